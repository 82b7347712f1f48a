/*
 * Repeats an instruction sound while the player is idle. resume cancels any running timer and
 * schedules restartRunnable on the world with offsetX, offsetY and -1 as the timing arguments. The
 * runnable stops the timer, plays the current sound and calls resume when playback ends, so
 * playbacks never overlap and the wait starts again after each one. pause only cancels the timer,
 * while cancel also detaches finished HandHintTasks and disables the hint until schedule is
 * called. In debug builds a status label shows the timer's remaining time as a whole number, and a
 * HandHint label is created too.
 */
package com.obmebex.ai.english.framework.hint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.CoreAssets;
import engine.framework.base.action.task.CancellableTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 指令提示
public class InstructionHint {
    private final static String STATUS_PREFIX = "Instruction hint status: ";
    private final static String CANCEL_ACTION = "cancel";
    private final static String PAUSE_ACTION = "pause";
    private final static String RESUME_ACTION = "resume";

    /**
     * Only created when DebugConfig.enabled is set, and every use of it sits inside the same check.
     */
    private TextEntity statusLabel;

    private final static float DEFAULT_OFFSET_X = 8f;   // 首次延迟时间
    private final static float DEFAULT_OFFSET_Y = 8; // 间隔时间

    private float offsetX = DEFAULT_OFFSET_X;
    private float offsetY = DEFAULT_OFFSET_Y;


    private JadeWorld world;
    /**
     * While false, resume and pause return at once; cancel sets it false and schedule sets it
     * true.
     */
    private boolean enabled = true;
    /**
     * Task from the latest resume, or null when nothing is scheduled; the debug label reads its
     * time.
     */
    private CancellableTask timer;
    private Runnable restartRunnable;
    /**
     * Filled by HandHintTask.setHint and only shrunk by cancel.
     */
    private List<HandHintTask> pendingTasks = new ArrayList<HandHintTask>();
    /**
     * Assigned by HandHintTask.perform; while it is null the timer fires without doing anything.
     */
    public MediaAction sound;

    public InstructionHint(JadeWorld world) {
        this.world = world;

        restartRunnable = new Runnable() {
            @Override
            public void run() {

                if (sound != null) {
                    // Pausing first keeps the timer from firing again during playback; the
                    // completion callback then re-arms it from the start.
                    pause();
                    world.playMedia(sound, new Runnable() {
                        @Override
                        public void run() {
                            resume();
                        }
                    });
                }
            }
        };
        if (DebugConfig.enabled) {
            statusLabel = new TextEntity(STATUS_PREFIX + CANCEL_ACTION, 32, Color.WHITE, world.getGame().getFont(CoreAssets.DEFAULT_FONT));
            statusLabel.setZOrder(1000);
            statusLabel.setAlignedPosition(world.getWorldWidth(), 0, 53);
            world.addEntity(statusLabel);

            statusLabel.addUpdater((entity, delta) -> {
                // The time is truncated to an int, so 7.6 shows as 7.
                if (timer != null) {
                    statusLabel.setText(STATUS_PREFIX + (int) timer.getTime());
                } else {
                    statusLabel.setText(STATUS_PREFIX + CANCEL_ACTION);
                }
            });

            // Hand hint
            new HandHint((BaseAiEnglishGameWorld) world);
        }
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void resume() {
        if (!enabled) return;
        // Cancelling first keeps at most one timer alive, so calling resume twice never stacks two
        // timers.
        pause();
        timer = world.schedule(restartRunnable, offsetX, offsetY, -1);
        if (DebugConfig.enabled) {
            Gdx.app.log("InstructionHint", "resume");
            statusLabel.setText(STATUS_PREFIX + RESUME_ACTION);
        }
    }

    public void schedule() {
        // Only re-enables the hint and starts no timer, so resume must follow, as
        // HandHintTask.finishHint does.
        enabled = true;
        if (DebugConfig.enabled) {
            Gdx.app.log("InstructionHint", "schedule");
        }
    }

    public void pause() {
        if (!enabled) return;
        // With no timer there is nothing to cancel, so the debug text is not changed.
        if (timer == null) return;
        timer.cancel();
        timer = null;
        if (DebugConfig.enabled) {
            Gdx.app.log("InstructionHint", "pause");
            statusLabel.setText(STATUS_PREFIX + PAUSE_ACTION);
        }
    }

    public void cancel() {
        // pause has to run while enabled is still true, because it returns early once the hint is
        // disabled.
        pause();

        // 取消与之相关的提示任务
        Iterator<HandHintTask> it = pendingTasks.iterator();
        while (it.hasNext()) {
            HandHintTask task = it.next();
            // Only finished tasks lose their hint and leave the list, so when their sound ends
            // they no longer restart this hint; unfinished tasks stay.
            if (task.isFinished()) {
                task.clearHint();
                it.remove();
            }
        }
        enabled = false;
        if (DebugConfig.enabled) {
            Gdx.app.log("InstructionHint", "cancel");
            statusLabel.setText(STATUS_PREFIX + CANCEL_ACTION);
        }
    }

    public void addTask(HandHintTask task) {
        // The same task can be added more than once, because nothing checks for duplicates.
        pendingTasks.add(task);
    }
}
