/*
 * Wraps a fruit spine animation as a draggable entity. While it is dragged, it asks the world
 * whether the fruit can go into the glass. A correct drop plays the word, restores the fruit slot
 * and runs the world's drop action; a wrong drop moves the fruit away and resets it. drop() tweens
 * the fruit into position, then binds it to a DropBinding, and updateSelf tracks its height to
 * report three drop stages, in order, to a DropCallback.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.diy.fruit.juicer.DiyFruitJuicerGame;
import com.obmebex.ai.english.game.diy.fruit.juicer.DiyFruitJuicerWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.binding.BindListener;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import common.engine.base.body.DropBinding;

public class FruitEntity extends BaseDraggableSpineEntity implements Draggable {

    private DiyFruitJuicerWorld world;

    private int index;

    private boolean isInteract;

    private Vector2 tempPos;

    /**
     * The world is taken from the game singleton, so the game world must exist before a fruit is
     * constructed. The wrapped entity is swapped out of the world and replaced by this wrapper,
     * which keeps only one of the two in the scene.
     */
    public FruitEntity(SpineAnimationEntity entity) {
        super(entity);
        world = DiyFruitJuicerGame.getInstance().getWorld();
        world.removeEntity((Entity) entity);
        world.addEntity((Entity) this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onRelease(Entity entity, float touchPointerX, float touchPointerY) {
        super.onRelease(entity, touchPointerX, touchPointerY);
        isInteract = false;
        // On TV launches, focus is cleared and the fruit is disabled after release, so the same
        // fruit cannot be picked again from the remote.
        if (LaunchConfig.launchType == LaunchType.TV) {
            ((TvEntityManager) world.getManager(TVIMKey.class)).clearFocus();
            setEnabled(false);
        }
    }

    public void setInteract(boolean value) {
        isInteract = value;
    }

    @Override
    public InteractionListener createInteractionListener() {
        return new InteractionListener() {
            @Override
            public void setup() {
                // Uses the last drag position recorded by onDrag. State 1 means the position is
                // inside the drop area and the glass is not full; every other case is state 2.
                // tempPos exists only after onInit has run.
                if (world.isInDropArea(tempPos.x, tempPos.y) && !world.isGlassFull()) {
                    resultCode = 1;
                } else {
                    resultCode = 2;
                }
            }
        };
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onClick() {
        ActionSequence as = new ActionSequence();
        // 播放voice
        as.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // The voice is built from this entity's name, so the name must be a word that
                // WordMusicBuilder can resolve.
                world.playMedia(new MediaAction[]{new WordMusicBuilder(getName()).build(world.getContext())});
            }
        }));
        // The slot at this fruit's index is restored before the fruit itself is dropped into the
        // glass.
        as.add(world.createRestoreAction(index, getHeight() / 2));
        as.add(world.createDropAction(this));
        as.start();
        // Resumes the interaction manager that onDrag paused, so other fruits can be dragged while
        // the drop sequence plays.
        world.getInteractionManager().resume();
    }

    @Override
    public void onInit() {
        tempPos = new Vector2();
        isInteract = true;
    }

    @Override
    public void onPress() {

    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Stage tracking runs only while the fruit is bound and a callback is set. dropState stays
        // 0 until finishDrop sets it, so no stage fires before that.
        if (getBinding() == null || dropCallback == null) {
            return;
        }
        // Each stage fires once because the state only moves forward: above water, then past y 368
        // it enters the water, then past y 550 it reaches the bottom. After that, nothing more is
        // reported.
        if (dropState == DROP_ABOVE_WATER && getY() > 368) {
            dropState = DROP_UNDER_WATER;
            dropCallback.onEnterWater();
        } else if (dropState == DROP_UNDER_WATER && getY() > 550) {
            dropState = DROP_BOTTOM;
            dropCallback.onReachBottom();
        }
    }

    @Override
    public void onRelease() {
        ActionSequence as = new ActionSequence();
        // Tweens the fruit over 0.5 seconds by one view height along y. Only after that does the
        // world reset the fruit and restore its slot.
        as.add(new MoveAction(world.getContext(), TweenFactory.moveTo(this, 0.5f, getPosition().cpy().add(0, world.getViewHeight()))));
        as.add(new RunAction(new Runnable() {
            public void run() {
                world.resetFruit(FruitEntity.this);
            }
        }));
        as.add(world.createRestoreAction(index, getHeight() / 2));
        as.start();
    }

    @Override
    public InteractionAction createInteractionAction() {
        return null;
    }

    @Override
    public String getTypeName() {
        return "FruitEntity";
    }

    @Override
    public void onDrag(Entity entity, float x, float y, float offsetX, float offsetY, float velocityX, float velocityY) {
        super.onDrag(entity, x, y, offsetX, offsetY, velocityX, velocityY);
        // Interaction is paused during the drag and resumed in onCorrect.
        world.getInteractionManager().pause();
        tempPos.set(x, y);
    }

    /**
     * Receives the drop stages in the order onStart, onEnterWater, onReachBottom.
     */
    public interface DropCallback {
        void onStart();

        void onEnterWater();

        void onReachBottom();
    }

    private void finishDrop(final DropBinding binding) {
        if (dropCallback != null) {
            dropCallback.onStart();
        }
        // The binding is anchored at this fruit's current anchor and activated before binding. The
        // listener then copies its aligned x, interact flag and rotation on every update.
        binding.setAnchor(getAnchorPosition());
        binding.setActive(true);
        bindWith(binding, new BindListener(binding) {
            @Override
            public void onUpdate(Entity entity) {
                // 同步绑定对象的状态
                setAlignedX(binding.getAlignedX());
                setInteract(binding.isInteract());
                setRotation(binding.getRotation());
            }
        });
        setZOrder(25);
        // Setting this state starts the stage tracking in updateSelf.
        dropState = DROP_ABOVE_WATER;
    }

    private static final int DROP_ABOVE_WATER = 1;
    private static final int DROP_UNDER_WATER = 2;
    private static final int DROP_BOTTOM = 3;

    private DropCallback dropCallback;
    private int dropState;

    public void setDropCallback(DropCallback callback) {
        dropCallback = callback;
    }

    public void drop(final DropBinding binding) {
        // A fruit below y 170 is first tweened to y 140 near viewX plus 600, with up to 30 units
        // of random offset on x, and finishDrop runs when the tween ends. The duration is
        // proportional to the distance: from y 440 it takes (440 - 140) / 300 = 1 second. Fruits
        // at or above y 170 finish the drop at once.
        if (getY() > 170) {
            TweenFactory.moveTo(this, (getY() - 140) / 300f, new Vector2(world.getViewX()
                    + 600 + RandomUtil.randomFloat(-30f, 30f), 140))
                    .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                    .start(world.getTweenManager())
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            finishDrop(binding);
                        }
                    });
        } else {
            finishDrop(binding);
        }
    }

    /**
     * The body the fruit fell into the juicer with, once dropped.
     */
    @Override
    public DropBinding getBinding() {
        return (DropBinding) super.getBinding();
    }
}
