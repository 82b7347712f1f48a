/*
 * Makes a draggable toy that wraps a Spine entity and is tied to its bag's front. Its constructor
 * adds the wrapped entity to the reel world and registers the toy for interaction. A click marks
 * the toy matched and asks the world whether all toys or all other toys are matched. It then runs
 * in parallel a fly-into-the-bag timeline built by buildMoveTimeline, the bag's effect animation,
 * and a callback that ends the round. A press clears the matched flag, and a release plays the
 * incorrect sound and returns the toy before it can be touched again.
 */
package com.obmebex.ai.english.game.object.guess.reel.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.DisplayInteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.guess.reel.ObjectGuessReelGame;
import com.obmebex.ai.english.game.object.guess.reel.ObjectGuessReelWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import java.util.List;

public class ToyEntity extends BaseDraggableSpineEntity implements Draggable {

    //是否可抓取
    private boolean isInteract;
    //对应袋子的前部
    public SpineAnimationEntity bagEntity;

    private ObjectGuessReelWorld mWorld;
    private ObjectGuessReelGame game;

    /**
     * Set true on click and false on press; beginDrag and the world's matching and hint checks
     * read it.
     */
    public boolean isMatched;

    public ToyEntity(SpineAnimationEntity entity, SpineAnimationEntity bagEntity) {
        super(entity);
        this.bagEntity = bagEntity;
        game = ObjectGuessReelGame.getInstance();
        mWorld = game.getWorld();
        // The toy (which draws the wrapped skeleton) is what the world shows and what gets
        // registered for interaction.
        mWorld.addEntity(this);

        mWorld.registerInteractable(this);
    }

    /**
     * Returns only the matched flag; the world's isAllMatched and isOthersMatched use it as their
     * match test.
     */
    public boolean beginDrag() {
        return isMatched;
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        super.onDragStart(entity, x, y);

        isInteract = false;
    }

    public void setInteract(boolean interact) {
        this.isInteract = interact;
    }

    @Override
    public InteractionAction createInteractionAction() {
        return null;
    }

    @Override
    public InteractionListener createInteractionListener() {
        // The toy is paired with its own bag front as the display target.
        return new DisplayInteractionListener(ToyEntity.this, bagEntity);
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick() {
        mWorld.disableIdleTimer();

        mWorld.playVoice(this.getName());

        // isMatched is set before isAllMatched runs, so this toy counts. If it was the last
        // unmatched one, allMatched is true and the group's callback calls playIntroVoice.
        isMatched = true;
        final boolean allMatched = mWorld.isAllMatched();

        // Holds the [back, front] pair for this toy's name; buildMoveTimeline takes the back as
        // target1 and the front as target2.
        final List<SpineAnimationEntity> bags = mWorld.loadSharedVoice(this.getName());

        ActionGroup actionGroup = new ActionGroup();

        actionGroup.addAction(ActionFactory.playSoundEffect(mWorld, "sound_correct"));

        //拖放特效
        actionGroup.addAction(new SequenceBuilder() {
            @Override
            protected void build(ActionSequence actionSequence) {
                // After a 0.2 s wait, the toy runs a 0.75 s timeline toward its bag and is then
                // hidden.
                actionSequence.addAction(new DelayAction(game, 0.2f));
                actionSequence.addAction(new MoveAction(game, buildMoveTimeline(ToyEntity.this,
                        bags.get(0), bags.get(1), 0.75f, 0, null)));
                actionSequence.addAction(ActionFactory.hideEntities(new Entity[]{ToyEntity.this}));
            }
        });

        actionGroup.addAction(new SequenceBuilder() {
            @Override
            protected void build(ActionSequence actionSequence) {
                // The two delays run one after the other, so the bag sound and its "effect"
                // animation (ending in "idle") start after 0.6 s.
                actionSequence.addAction(new DelayAction(game, 0.2f));
                actionSequence.addAction(new DelayAction(game, 0.4f));
                actionSequence.addAction(ActionFactory.playSoundEffect(mWorld, "bag_fx"));
                actionSequence.addAction(ActionFactory.playAnimations(mWorld.loadSharedVoice(getName()).toArray(new SpineAnimationEntity[0]), new String[]{"effect"}, "idle"));
            }
        });

        //如果全部匹配完成
        actionGroup.addAction(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (allMatched) {
                    mWorld.playIntroVoice();
                }
            }
        });

        actionGroup.start();

        //如果其他都已结束
        if (mWorld.isOthersMatched(ToyEntity.this)) {
            mWorld.getInteractionManager().finishInteraction();
        }
    }

    @Override
    public void onPress() {
        // A press re-enables interaction and clears the matched flag, so a pressed toy no longer
        // counts toward isAllMatched.
        isInteract = true;
        isMatched = false;
    }

    @Override
    public void onRelease() {
        mWorld.stopVoice(this.getName());
        // On release the incorrect sound always plays, then the toy returns over 0.2 s and only
        // becomes interactable again in the return callback.
        mWorld.playIncorrectSound();
        //挂回去
        this.playReturnSequence(0.2f, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                isInteract = true;
                mWorld.getInteractionManager().resetInteraction();
            }
        });
    }

    @Override
    public void onDragEnd(Entity entity, float stageX, float stageY, float deltaX, float deltaY, float deltaStageX, float deltaStageY) {
        // Any drag end resets the interaction manager, whether or not the toy was matched.
        mWorld.getInteractionManager().resetInteraction();
    }

    public Timeline buildMoveTimeline(SpineAnimationEntity from, SpineAnimationEntity target1, SpineAnimationEntity target2, float duration, float lowerPercent, final Runnable callback) {
        // The z-order is saved so the outer callback can restore it once the whole move is done.
        final int oldIndex = from.getZOrder();

        Timeline fromTimeline = Timeline.createSequence();
        Timeline timelinePart = Timeline.createParallel();
        // Three tweens of duration/2 each are grouped first, then one tween of the full duration.
        // With 0.75 each part is 0.375. The first tween's callback sets from's z-order to one
        // above target1's.
        timelinePart.push(Tween.to(from, 204, duration / 2)
                .target(target2.getY() - target2.getHeight() * 0.5f)
                .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        from.setZOrder(target1.getZOrder() + 1);
                    }
                }));

        timelinePart.push(Tween.to(from, 200, duration / 2)
                .target(target2.getX()));

        timelinePart.push(Tween.to(from, 303, duration / 2)
                .target(0.75f));

        fromTimeline.push(timelinePart);
        fromTimeline.push(Tween.to(from, 204, duration)
                .target(target2.getY() + target2.getHeight() * 0.17f)
                .ease(aurelienribon.tweenengine.equations.Bounce.OUT));

        // When the timeline ends, the saved z-order is restored and callback runs only if
        // non-null; onClick passes null.
        fromTimeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                from.setZOrder(oldIndex);

                if (callback != null) {
                    callback.run();
                }
            }
        });

        return fromTimeline;
    }

    @Override
    public String getTypeName() {
        return "ToyEntity";
    }
}
