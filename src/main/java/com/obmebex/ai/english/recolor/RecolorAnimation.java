/*
 * Runs a colouring step on a Spine animation. Tapping a slot in answers recolours the slot at the
 * same index in targets, using either one fixed colour or the next colour of a cycle. An update
 * listener checks every frame whether each target's p() is non-null. Once that holds, any target
 * whose colour differs from originalColors is tweened; when none differ, the listener removes
 * itself and the stage exits after half a second. answers, targets and originalColors are parallel
 * lists matched by index.
 */
package com.obmebex.ai.english.recolor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.UpdateListener;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 给动画上色
 */
public class RecolorAnimation extends GameStage {

    private SpineAnimationEntity animation;

    /**
     * Palette cycled by recolorSlot when no single colour is set.
     */
    private Color[] colors;

    /**
     * Single colour that, when set, takes precedence over colors.
     */
    private Color color;

    private List<Slot> targets;

    private List<Slot> answers;

    /**
     * Compared by index against each target's l() to tell whether that target has changed.
     */
    private List<Color> originalColors;

    /**
     * Kept so recolorRemaining can unregister it.
     */
    private UpdateListener completionCheck;

    /**
     * The palette index each slot was last coloured with; no entry (or null) when not coloured yet.
     */
    private static final java.util.Map<Slot, Integer> colorIndex = new java.util.WeakHashMap<>();

    public RecolorAnimation(JadeWorld world, SpineAnimationEntity animation, List<Slot> targets, List<Slot> answers,
                            List<Color> originalColors) {
        super(world);
        this.animation = animation;
        this.targets = targets;
        this.answers = answers;
        this.originalColors = originalColors;
    }

    public RecolorAnimation setColors(Color... colors) {
        this.colors = colors;
        return this;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void execute() {

        world.enableInput();
        animation.enable();

        // 点哪染哪
        animation.addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                SoundEffects.TAP.play(world.getAsset());

                // Scans answers in order and stops at the first slot hit, so overlapping slots
                // resolve to the earlier one.
                for (Slot slot : answers) {
                    if (animation.isSlotHit(slot, x, y)) {
                        // 染色答案，逻辑对应
                        int index = answers.indexOf(slot);
                        recolorSlot(targets.get(index));
                        // Only on TV, and only when the target's colour now differs from its
                        // original, the change is tweened at once instead of waiting for the
                        // completion check.
                        if (LaunchConfig.launchType == LaunchType.TV && !targets.get(index).getColor().equals(originalColors.get(index))) {
                            // 真染，逻辑对应
                            recolorTargets(Collections.singletonList(targets.get(index)));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onTouchUp(Entity entity, float v, float v1) {

            }
        });

        // 检查是否染完
        completionCheck = new UpdateListener() {
            @Override
            public void onUpdate(Object object, float v) {

                boolean completed = true;
                for (int i = 0; i < targets.size(); i++) {
                    // Completion needs every target's p() to be non-null; a single null keeps the
                    // check running next frame.
                    if (colorIndex.get(targets.get(i)) == null) {
                        completed = false;
                        break;
                    }
                }
                if (completed) {
                    // Runs on every frame the condition holds, not just once.
                    recolorRemaining();
                }
            }
        };
        world.addUpdateListener(completionCheck);
    }

    protected void recolorRemaining() {

        // 是否染过色
        List<Slot> remaining = new ArrayList<>();
        for (int i = 0; i < targets.size(); i++) {
            // Collects the targets whose colour differs from the original at the same index.
            if (!targets.get(i).getColor().equals(originalColors.get(i))) {
                remaining.add(targets.get(i));
            }
        }

        // The listener is removed and the stage finished only when no target differs; otherwise
        // those targets are tweened.
        if (remaining.size() == 0) {
            world.removeUpdateListener(completionCheck);
            finish();
        } else {
            recolorTargets(remaining);
        }
    }

    public void finish() {
        // Input stays off during the 0.5 second delay before exit.
        world.disableInput();
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        });
    }

    public void runAfterDelay(Runnable runnable) {
        world.runLater(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, 0.5f);
    }

    public void onRecolored(Slot slot) {

    }

    protected void recolorSlot(Slot slot) {

        // 单一颜色
        if (this.color != null) {
            // A fixed colour wins over the palette.
            slot.getColor().set(this.color);
            colorIndex.put(slot, 0); // 永远是1号色
        }
        // 循环颜色
        else if (colors != null && colors.length > 0) {
            // Cycles through colors: a null p() starts at 0, otherwise p()+1 wraps around, so with
            // three colours a p() of 2 gives (2+1)%3 = 0.
            int nextIndex = 0;
            if (colorIndex.get(slot) != null) {
                nextIndex = ((int) colorIndex.get(slot) + 1) % colors.length;
            }
            slot.getColor().set(colors[nextIndex]);
            colorIndex.put(slot, nextIndex);
        }

        // Fires even when neither a colour nor a palette is set.
        onRecolored(slot);
    }

    protected void recolorTargets(List<Slot> targets) {
        // 让目标可反复点击
        world.disableInput();
        for (Slot slot : targets) {
            colorIndex.put(slot, null);
        }

        tweenTargets(targets, new Runnable() {
            @Override
            public void run() {
                world.enableInput();
            }
        });
    }

    public void tweenTargets(List<Slot> targets, Runnable onDone) {

        for (Slot slot : targets) {
            Tween t = (Tween) Tween.to(slot, 2,
                    0.5f).target(0).repeatYoyo(
                    4, 0f).start(world.getTweenManager());

            // 最后一个
            if (slot == targets.get(targets.size() - 1)) {
                t.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        onDone.run();
                    }
                });
            }
        }
        // 声音
        world.schedule(new Runnable() {
            @Override
            public void run() {
                SoundEffects.CORRECT.play(world.getAsset());
            }
        }, 0, 1, 2);
    }

    /**
     * The colour further taps give (setColor), as the games that pick a pen name it.
     */
    public void recolorSlot(Color color) {
        setColor(color);
    }

    /**
     * Marks the slot as coloured with the palette colour of the index (null: not coloured yet), as
     * a tap would (a game that colours some areas itself).
     */
    public static void setColorIndex(Slot slot, Integer index) {
        colorIndex.put(slot, index);
    }
}
