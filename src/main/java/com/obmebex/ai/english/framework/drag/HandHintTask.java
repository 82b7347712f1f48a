/*
 * Plays a hint sound and then restarts the linked InstructionHint. perform gives the sound to the
 * hint so its timer repeats it. It then plays the sound and finishes either when playback ends, if
 * persistent, or at once. When playback ends, finishHint re-enables and resumes the hint. If no
 * target carries the touched state under HandHint.STATE_KEY, it also resets the world's idle time
 * and enables the world's hint. setHint registers the task with the hint so that
 * InstructionHint.cancel can later detach it through clearHint.
 */
package com.obmebex.ai.english.framework.drag;

import com.obmebex.ai.english.framework.hint.HandHint;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;

import java.util.ArrayList;
import java.util.List;

public class HandHintTask extends GameStage {
    /**
     * Entities whose touched state decides whether idle time is reset; addTargets copies elements
     * into this list.
     */
    private List<Entity> targets = new ArrayList<Entity>();
    private InstructionHint hint;
    private MediaAction sound;
    /**
     * Game world that plays the sound and whose idleTime and hint switch finishHint resets.
     */
    protected BaseAiEnglishGameWorld world;

    // 为 true 时等声音播放完再完成任务
    private boolean persistent;

    public HandHintTask(BaseAiEnglishGameWorld world) {
        this.world = world;
    }

    private boolean allTargetsUntouched() {
        // No targets counts as untouched, so the idle reset always happens.
        if (targets.isEmpty()) return true;

        for (Entity target : targets) {
            // 当前如果仍有元素已被用户点击，中断任务(null 意味着没点击过)
            if (!target.hasProperty(HandHint.STATE_KEY)) continue;

            // Only the exact touched state blocks the reset; targets with any other value, or no
            // value, are skipped.
            if (target.getProperty(HandHint.STATE_KEY).equals(HandHint.STATE_TOUCHED)) {
                return false;
            }
        }
        return true;
    }

    private void finishHint() {
        if (hint != null) {
            // 重启提示
            hint.schedule();
            hint.resume();

            // 没有目标被点击时，重置空闲时间并开启提示
            if (allTargetsUntouched()) {
                // Setting idleTime to 0 is also what the HandHint debug label detects as a
                // restart.
                world.idleTime = 0;
                world.enableHint();
            }
        }
    }

    @Override
    public void perform() {

        // Without a sound the stage finishes at once and the hint is left alone.
        if (sound != null) {
            if (hint != null) {
                hint.sound = sound;
            }

            // 等声音播放完再完成任务
            if (persistent) {
                world.playMedia(sound, new Runnable() {
                    @Override
                    public void run() {
                        finishHint();
                        finish();
                    }
                });
            }
            // 立即完成任务，声音继续播放
            else {
                // finishHint still runs when playback ends even though the stage has already
                // finished; after clearHint the hint is null and it does nothing.
                world.playMedia(sound, new Runnable() {
                    @Override
                    public void run() {
                        finishHint();
                    }
                });
                finish();
            }
        } else {
            finish();
        }
    }

    public HandHintTask setPersistent() {
        this.persistent = true;
        return this;
    }

    public void clearHint() {
        hint = null;
    }

    @Override
    public HandHintTask setSound(MediaAction sound) {
        this.sound = sound;
        return this;
    }


    public HandHintTask setHint(InstructionHint hint) {
        this.hint = hint;
        // A null hint is accepted and simply not registered.
        if (hint != null) {
            hint.addTask(this);
        }

        return this;
    }

    /**
     * The hint's sound: the instruction the task plays (setSound).
     */
    public HandHintTask setHint(MediaAction sound) {
        return setSound(sound);
    }

    public HandHintTask addTarget(Entity entity) {
        targets.add(entity);
        return this;
    }


    public <T extends Entity> HandHintTask addTargets(List<T> targets) {
        this.targets.addAll(targets);
        return this;
    }

    /**
     * The hint's sound (setSound).
     */
    public HandHintTask setAudio(MediaAction audio) {
        return setSound(audio);
    }

    /**
     * The hint's sound, given as what the task plays (setSound).
     */
    public HandHintTask addTarget(MediaAction sound) {
        return setSound(sound);
    }

    /**
     * Makes what the task plays, just before it starts (a sound built from the round's data);
     * nothing by default.
     */
    public void prepare() {
    }

    @Override
    public void start() {
        prepare();
        super.start();
    }
}
