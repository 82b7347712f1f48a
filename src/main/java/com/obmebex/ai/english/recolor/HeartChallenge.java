/*
 * Runs a find-the-items challenge on a Spine animation. A tap on an item whose q() is true counts
 * it, a tap on any other item goes to the onItemTouched hook, and a miss shakes the animation with
 * a wrong sound. Counted items sit in pending while their hit animation plays and move to correct
 * when it finishes. Two world conditions watch correct: onComplete fires when one item is still
 * unfound, and onAllCorrect exits once all items are found. An optional heart bar at the right
 * edge advances once per counted item.
 */
package com.obmebex.ai.english.recolor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.widget.HeartBar;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.follow.SlotFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.callback.AnimationCallback;
import com.badlogic.gdx.math.Vector2;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击找出所有目标
 */
public class HeartChallenge extends GameStage {

    private SpineAnimationEntity animation;

    private List<Slot> items;

    /**
     * Items whose hit animation is still playing, and items whose animation has finished; together
     * they hold every accepted hit.
     */
    private List<Slot> correct, pending;

    private HeartBar heartBar;

    private boolean showHearts = false;

    private ClickListener clickListener;

    /**
     * Scale applied to the hit animation.
     */
    private float tweenScale = 1f;

    public HeartChallenge(JadeWorld world, SpineAnimationEntity animation, List<Slot> items) {
        super(world);
        this.animation = animation;
        this.items = items;
    }

    public HeartChallenge(JadeWorld world, SpineAnimationEntity animation, String... items) {
        super(world);
        this.animation = animation;
        this.items = new ArrayList<>();
        for (String item : items) {
            // Looks each name up with findSlot, so the list order follows the argument order.
            this.items.add(animation.getSlot(item));
        }
    }

    public HeartChallenge setTweenScale(float tweenScale) {
        this.tweenScale = tweenScale;
        return this;
    }

    public HeartChallenge setShowHearts(boolean showHearts) {
        this.showHearts = showHearts;
        return this;
    }

    @Override
    public void execute() {

        world.enableInput();

        // New lists on each entry, so re-entering starts the count at zero.
        correct = new ArrayList<>();
        pending = new ArrayList<>();

        if (showHearts) {
            heartBar = new HeartBar(world, items.size());
            world.add(heartBar);
            heartBar.setZOrder(400);
            heartBar.setRotation(0);
            heartBar.setPosition(world.getWorldWidth() - heartBar.getWidth(), 0);
        }

        if (clickListener == null) {
        animation.addListener(clickListener = new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                if (correct.size() >= items.size()) {
                    return;
                }
                // The first item hit wins and ends the scan; a tap that hits no item counts as
                // wrong.
                for (Slot item : items) {
                    if (animation.isSlotHit(item, x, y)) {
                        if (!pending.contains(item) && !correct.contains(item)) {
                            markCorrect(item);
                        } else {
                            onItemTouched(item);
                        }
                        return;
                    }
                }
                onWrong();
            }

            @Override
            public void onTouchUp(Entity entity, float v, float v1) {

            }
        });
        }

        // Fires when one item is still unfound, for example at 4 of 5 correct; with a single item
        // it holds at 0 correct right away.
        world.when(new Condition() {
            @Override
            public boolean value() {
                return correct.size() >= items.size() - 1;
            }
        }, new Runnable() {
            @Override
            public void run() {
                HeartChallenge.this.onComplete();
            }
        });

        // Exits only after every item's animation has finished, because correct grows inside the
        // animation callback.
        world.when(new Condition() {
            @Override
            public boolean value() {
                return correct.size() >= items.size();
            }
        }, new Runnable() {
            @Override
            public void run() {
                onAllCorrect();
            }
        });
    }

    protected void onAllCorrect() {
        runNow(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        });
    }

    public void runNow(Runnable runnable) {
        runnable.run();
    }

    private void onItemTouched(Slot item) {
        onItemAnimated(item);
    }

    protected void markCorrect(Slot item) {
        if (showHearts) {
            heartBar.advance();
        }
        pending.add(item);
        // Input is turned off once the last item is accepted, so no more taps arrive while its
        // animation plays.
        if (pending.size() + correct.size() == items.size()) {
            world.disableInput();
        }
        animateItem(item, new Runnable() {
            @Override
            public void run() {
                pending.remove(item);
                correct.add(item);
            }
        });
    }

    protected void onWrong() {
        // The animation stays disabled during the shake so taps cannot stack failures; the
        // callback re-enables it.
        animation.disable();
        playFailAnimation(new Runnable() {
            @Override
            public void run() {
                animation.enable();
            }
        });
    }

    public void playFailAnimation(Runnable onDone) {
        SoundEffects.WRONG.play(world.getAsset());
        ShakeEffect effect = new ShakeEffect(2.0F, 3, 0.5F, 1);
        // The shake runs on the world's tween manager, and its callback signals the end to the
        // caller.
        effect.apply(animation, world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                onDone.run();
            }
        });
    }

    public void animateItem(Slot item, Runnable onDone) {
        SoundEffects.ITEM.play(world.getAsset());
        // Plays the hit animation at item.g() and attaches a SlotFollower built from the item to
        // the played entity; onDone runs when the animation finishes.
        AnimationNames.HEART_HIT.scale(tweenScale).play(world.getAsset(), new Vector2(item.getSkeleton().getX() + item.getBone().getWorldX(), item.getSkeleton().getY() + item.getBone().getWorldY()),
                new AnimationCallback<SpineAnimationEntity>() {
                    @Override
                    public void onComplete(SpineAnimationEntity entity) {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                }).addComponent(new SlotFollower(item));
    }

    /**
     * Hook: an item was found and is about to play its hit animation; the callback plays it.
     * Subclasses that react to a find call super with the callback.
     */
    public void onCorrect(Slot item, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Empty hook, called for touched items that are not counted.
     */
    public void onItemAnimated(Slot item) {

    }

    /**
     * Empty hook, called once when only one item is left to find.
     */
    public void onComplete() {

    }

    /**
     * Hook: a target was found, before its hit animation (onCorrect); the callback plays it.
     */
    public void onTargetFound(Slot item, Runnable callback) {
        onCorrect(item, callback);
    }

    /**
     * Hook: every target is found; the effect of the win plays, then end lets the stage go on.
     * The base has no effect of its own and goes on at once.
     */
    public void playCompleteEffect(Runnable end) {
        end.run();
    }
}
