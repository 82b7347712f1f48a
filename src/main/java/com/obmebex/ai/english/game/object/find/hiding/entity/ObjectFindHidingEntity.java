/*
 * A draggable hiding-game piece that wraps a spine entity and judges a drop by comparing its tag
 * with the world's target tag. A wrong drop shakes the piece and returns it to where it started. A
 * correct drop locks the piece and jumps it onto the board at a slot chosen by how many pieces
 * were already found, then plays that slot's letter animation. After landing, updateSelf keeps its
 * x on that board bone every frame. The third correct piece to finish landing unbinds every piece,
 * plays the board's closing animation and then finishes the game.
 */
package com.obmebex.ai.english.game.object.find.hiding.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.action.DragInteractionAction;
import com.obmebex.ai.english.framework.interactive.action.EmptyInteractionAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.find.hiding.ObjectFindHidingGame;
import com.obmebex.ai.english.game.object.find.hiding.ObjectFindHidingWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.gdx.core.audio.PlaybackListener;
import engine.framework.base.physics.PhysicsBody;
import engine.framework.base.entity.effect.EntityColor;
import engine.gdx.core.tween.path.JumpTween;

/**
 * 可拖拽的查找对象
 */
public class ObjectFindHidingEntity extends BaseDraggableSpineEntity implements Interactable {
    private ObjectFindHidingWorld mWorld;
    /**
     * Home position used on every drag start; it must be set before the first drag, because
     * onDragStart reads it without a null check.
     */
    private Vector2 orgPosition;
    public float mScale;
    /**
     * Half the height read right after scaling to 0.25; slideInAndSpell lowers the jump target by
     * this amount.
     */
    private float halfHeight;
    private int originZOrder;
    private boolean isPlayHintAnimation;
    private boolean isSettle;
    /**
     * Slot this piece took on the board, from the world's correct counter before it was
     * incremented: the first correct piece gets 0.
     */
    private int order;
    /**
     * Stays -1 until the slide-in completes and then holds the slot; any other value makes
     * updateSelf pin x to the slot's bone.
     */
    private int rightIndex;
    /**
     * Starts true and becomes false once the piece is answered correctly, so later drags get no
     * drag effect.
     */
    private boolean isInteract=true;
    private PhysicsBody registeredPhysicsBody;

    public ObjectFindHidingEntity(SpineAnimationEntity entity) {
        super(entity);
        mWorld = ObjectFindHidingGame.getInstance().getWorld();
        // Swaps the wrapped entity for this wrapper in the world so that only the wrapper is
        // updated and touched.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        setUniformScale(0.25f);
        rightIndex = -1;
        mScale = getAverageScale();
        halfHeight = getHeight() / 2;
    }

    @Override
    protected void initDragEffect() {
        // 不可交互时不显示拖拽效果
        if (!InteractionHelper.canInteract(this)) {
            // The EntityColor listener is never added to a piece that cannot interact, so it gets
            // no scale or alpha feedback when touched.
            return;
        }

        // 添加拖拽反馈效果
        final float scale = 1.2f;
        final float timeScale = .25f;
        final float alpha = .2f;
        addListener(new EntityColor(scale, timeScale, .1f, alpha));
    }

    //记录该实体原本的Zorder，方便回正之后把Zorder设成该值
    public void setOriginZOrder(int originZOrder) {
        this.originZOrder = originZOrder;
    }

    /**
     * Returns the hint-animation flag, not a drag state.
     */
    public boolean beginDrag() {
        return isPlayHintAnimation;
    }

    public boolean isSettle() {
        return isSettle;
    }

    public void setOrgPosition(Vector2 orgPosition) {
        this.orgPosition = orgPosition;
    }

    public void setPlayHintAnimation(boolean playHintAnimation) {
        isPlayHintAnimation = playHintAnimation;
    }

    public void setSettle(boolean settle) {
        isSettle = settle;
    }

    @Override
    public boolean isInteractable() {
        return isInteract;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Example: with order 1 the x is half the view width plus the world X of "bone75", so the
        // piece follows the bone as the board animates.
        if (rightIndex != -1) {
            setX(new Vector2().x = mWorld.getViewWidth() / 2
                    + mWorld.boardAnimation.findBone("bone" + (rightIndex + 74)).getWorldX());
        }
    }

    public void setRegisteredPhysicsBody(PhysicsBody registeredPhysicsBody) {
        this.registeredPhysicsBody = registeredPhysicsBody;
    }

    @Override
    public void onDragStart(Entity touchOwner, float x, float y) {
        super.onDragStart(touchOwner, x, y);
        // Drags always return to the stored home position, not to wherever the piece was last
        // left.
        normalPosition.set(orgPosition.x, orgPosition.y);
    }

    @Override
    public InteractionAction getInteractionAction() {
        // Only the piece whose tag equals the current target gets a drag action; getTag() must be
        // non-null.
        if (getTag().equals(mWorld.targetTag)) {
            return new DragInteractionAction(this);
        } else {
            return new EmptyInteractionAction();
        }
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public void onDragEnd(Entity touchOwner, float x, float y, float downX, float downY, float deltaX, float deltaY) {
        String tag = (String) getTag();

        // The piece is disabled before feedback plays; only the wrong path enables it again.
        setEnabled(false);
        if (tag.equals(mWorld.targetTag)) {
            setZOrder(50);
            playCorrectFeedback();
        } else {
            setZOrder(50);
            playWrongFeedback();
        }
    }

    private void playWrongFeedback() {
        // A wrong drop plays the sound for the target tag, not for this piece, and the recorder is
        // reset before recordWrong.
        mWorld.playSound(mWorld.targetTag);
        mWorld.getAnswerRecorder().reset();
        ((Timeline) createShakeTimeline(this).start(mWorld.getTweenManager())).setCallback(new TweenCallback() {
            // When the shake timeline ends, the piece goes back home over 0.15 and only then gets
            // its z-order restored and input enabled.
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                playReturnSequence(0.15f, new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setZOrder(originZOrder);
                        setEnabled(true);
                    }
                });
            }
        });
        mWorld.getAnswerRecorder().recordWrong(this, null);
    }

    private void playCorrectFeedback() {
        mWorld.markFound(mWorld.targetTag);
        onDragRelease();
        setEnabled(false);
        isInteract=false;
        // Post-increment: the first correct piece gets order 0 and the counter becomes 1, so three
        // answers fill slots 0, 1 and 2.
        order = mWorld.correctCount++;
        mWorld.getAnswerRecorder().reset();
        // On the third find, hints stop and, on TV, every hiding entity is disabled through a
        // copied list.
        if (mWorld.correctCount == 3) {
            mWorld.disableHint();
            if(LaunchConfig.launchType == LaunchType.TV) {
                ObjectList<ObjectFindHidingEntity> entitylist=new ObjectList<>(mWorld.hidingEntities);
                entitylist.forEach(Entity::disable);
            }
        }
        slideInAndSpell(new Runnable() {
            @Override
            public void run() {
                rightIndex = order;
                // This check runs when the slide-in finishes, so only a piece that lands after the
                // third find can end the game, and isFinished makes that happen just once.
                if (mWorld.correctCount == 3 && !mWorld.isFinished) {
                    if (mWorld.canFinish()) {
                        for (int i = 0; i < mWorld.hidingEntities.length; i++) {
                            mWorld.hidingEntities[i].unbind();
                        }
                        mWorld.isFinished = true;
                        mWorld.disableHint();
                        mWorld.onAllFound();
                        mWorld.boardAnimation.setAnimation("effect_2", false);
                        mWorld.boardAnimation.play();
                        mWorld.boardAnimation.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity entity) {
                                mWorld.finishGame();
                            }
                        });
                    }
                }
            }
        });
        // The recorder is finished before the third right answer is recorded.
        if (mWorld.correctCount == 3) {
            mWorld.getAnswerRecorder().finish();
        }
        mWorld.getAnswerRecorder().recordRight(this, null);
    }

    /**
     * 跳到对应骨骼位置并播放字母动画
     */
    private void slideInAndSpell(final Runnable onComplete) {

        // 目标位置
        Vector2 desPos = new Vector2();
        // The same bone formula as updateSelf: order 2 gives "bone76" and, later, the animation
        // "letter_2".
        desPos.x = mWorld.getViewWidth() / 2 + mWorld.boardAnimation.findBone("bone" + (order + 74)).getWorldX();
        // The fixed 725.5 above the view's y is the landing height; the jump ends halfHeight
        // lower.
        desPos.y = mWorld.getViewY() + 725.5f;

        final BaseTween<?> jumpTween = new JumpTween(desPos.cpy().sub(0, halfHeight),
                0.5f).zOrder(50).heightRange(400f, 700f).repeatCount(2).build(ObjectFindHidingEntity.this);
        ActionSequence sequence = new ActionSequence();
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                group.add(new MoveAction(mWorld.getScene(), jumpTween));
                // Runs together with the jump in the same group and schedules the letter animation
                // 0.5 later, when the 0.5 jump is over.
                group.add(new RunAction(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWorld.boardAnimation.playAnimation("letter_" + order, "letter_" + order,
                                        (PlaybackListener) null);
                            }
                        }, 0.5f);

                    }
                }));

            }
        });
        // The scale step runs only after the jump group, and isSettle becomes true only after the
        // scale step.
        sequence.add(new DelayAction(mWorld.getScene(), 1.2f));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                isSettle = true;
            }
        }));
        // The caller's callback is the last step, so rightIndex is set only after the piece has
        // settled.
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        sequence.start();
    }

    /**
     * 移动到指定位置
     *
     * @param entity 要移动的实体
     * @param endpos 终点位置
     */
    private Timeline buildSlideTimeline(Entity entity, Vector2 endpos) {
        // The first tween uses type 200 toward endpos.x; the next two both use type 204, first
        // toward 170 and then toward endpos.y.
        Timeline timeline = Timeline.createParallel();
        //设置一个移动动画
        timeline.push(Tween.to(entity, 200, 0.525f).target(endpos.x).ease(aurelienribon.tweenengine.equations.Linear.INOUT));
        timeline.push(Tween.to(entity, 204, 0.3f).target(170.0f).ease(aurelienribon.tweenengine.equations.Quad.OUT));
        timeline.push(Tween.to(entity, 204, 0.22499996f).target(endpos.y).ease(aurelienribon.tweenengine.equations.Quad.IN).delay(0.3f));
        return timeline;
    }

    public static Timeline createShakeTimeline(Entity... entities) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            // Targets are read from getX() when the timeline is built: for x = 300 the steps go to
            // 275, 325 and back to 300.
            timeline.push(Tween.to(entity, 200, 0.05f).target(entity.getX() + -25.0f)
                    .ease(aurelienribon.tweenengine.equations.Linear.INOUT));
            timeline.push(Tween.to(entity, 200, 0.10f).target(entity.getX() + 25.0f).delay(0.05f)
                    .ease(aurelienribon.tweenengine.equations.Linear.INOUT));
            timeline.push(Tween.to(entity, 200, 0.05f).target(entity.getX()).delay(0.15f)
                    .ease(aurelienribon.tweenengine.equations.Linear.INOUT));
        }
        return timeline;
    }
}
