/*
 * A draggable, clickable fruit for a game where fruits are joined by light beams. It keeps a list
 * of the fruits it is linked to, plus two chair animations that follow its position every frame.
 * Touch down, touch up and click are all passed on to the shared world. The constructor takes that
 * world from the game singleton and adds the fruit to it, so the world must exist before any fruit
 * is built. Selecting a fruit raises it and its chairs to z order 15, and deselect puts them back
 * to 10.
 */
package com.obmebex.ai.english.game.object.connect.lighting.entity;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.game.object.connect.lighting.ObjectConnectLightingGame;
import com.obmebex.ai.english.game.object.connect.lighting.ObjectConnectLightingWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.task.CancellableTask;

import java.util.ArrayList;
import java.util.List;

public class FruitEntity extends SpineAnimationEntity implements EntityTouchListener, Interactable {

    private SpineAnimationEntity chairFinalEntity;
    private SpineAnimationEntity chairEntity;
    private PlaceholderEntity tvPositionEntity;
    /**
     * Links are stored one way only: addConnectedEntity adds no reverse link and does not reject
     * duplicates.
     */
    private List<FruitEntity> connectedEntities = new ArrayList<>();//关联的节点
    private ObjectConnectLightingWorld world;
    private boolean isFinish;
    private boolean isSelected;
    private boolean isInteract = true;
    /**
     * Holds the most recently scheduled blink and is replaced every time the blink reschedules
     * itself.
     */
    private CancellableTask taskTimer;

    public FruitEntity(AnimationAsset animationAsset) {
        super(animationAsset);
        world = ObjectConnectLightingGame.getInstance().getWorld();
        world.addEntity(this);
    }

    public boolean hasConnectedEntities() {
        return connectedEntities.size() > 0;
    }

    public List<FruitEntity> getConnectedEntities() {
        return connectedEntities;
    }

    public void addConnectedEntity(FruitEntity entity) {
        connectedEntities.add(entity);
    }

    //注释eye循环播放
    public void startEyeBlink() {
        // Each run plays "eye" once without looping, then schedules the next run after a random 3
        // to 4 second delay. Blinking therefore goes on until cancelEyeBlink cancels the pending
        // task.
        taskTimer = world.schedule(new Runnable() {
            @Override
            public void run() {
                playAnimation("eye", false);
                startEyeBlink();
            }
        }, RandomUtil.randomFloat((float) 3, (float) 4));
    }

    public void cancelEyeBlink() {
        // The field is null until startEyeBlink has run. The stored task is always the latest one
        // in the chain, so cancelling it stops any further blinks.
        if (taskTimer != null) {
            taskTimer.cancel();
        }
    }

    public boolean isConnectedTo(FruitEntity entity) {
        return connectedEntities.contains(entity);
    }

    public boolean canConnectTo(FruitEntity entity) {
        // A fruit can't link to itself, and an existing link blocks a second one. For example, if
        // A stored B, then A.canConnectTo(B) is false, but B.canConnectTo(A) stays true unless B
        // also stored A.
        if (equals(entity)) {
            return false;
        }
        return !isConnectedTo(entity);
    }

    public PlaceholderEntity getTvPositionEntity() {
        return tvPositionEntity;
    }

    public void setTvPositionEntity(PlaceholderEntity tvPositionEntity) {
        this.tvPositionEntity = tvPositionEntity;
    }

    /**
     * 选中，拖动
     */
    @Override
    public void onTouchDown(Entity entity, float x, float y) {

        // Drags are ignored until the world reports that the game has started, while touch up
        // below is passed on without that check.
        if (!world.isGameStarted()) {
            return;
        }
        world.onFruitTouchDown(this, x, y);
    }

    /**
     * 弹起
     */
    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        world.onFruitTouchUp(this);
    }

    @Override
    public void onClick(Entity entity, float x, float y) {
        // Audio is stopped before the started check, so a click silences the current sound even
        // before the game starts.
        world.stopCurrentAudio();
        if (!world.isGameStarted()) {
            return;
        }
        // The show action raises the fruit and may play the chair animation. The remove action
        // then tells the world that this fruit was selected.
        ActionGroup actionSequence = new ActionGroup();
        actionSequence.add(createShowAction());
        actionSequence.add(createRemoveAction());
        actionSequence.start();
    }

    public SpineAnimationEntity getChairFinalEntity() {
        return chairFinalEntity;
    }

    public void setChairFinalEntity(SpineAnimationEntity chairFinalEntity) {
        this.chairFinalEntity = chairFinalEntity;
    }

    public SpineAnimationEntity getChairEntity() {
        return chairEntity;
    }

    public void setChairEntity(SpineAnimationEntity chairEntity) {
        this.chairEntity = chairEntity;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setInteract(boolean interact) {
        isInteract = interact;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean canInteract() {
        // A finished fruit stays non-interactive even if setInteract(true) is called.
        return isInteract && !isFinish;
    }

    /**
     * Whether the fruit takes part in the game now (canInteract).
     */
    @Override
    public boolean isInteractable() {
        return canInteract();
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public InteractionAction getInteractionAction() {
        return world.getFruitInteractionAction(this);
    }

    /*******************Animation********************/

    private void playSelectAnimation() {
        // Z order 15 lifts the fruit and both chairs above fruits left at 10 by deselect.
        isSelected = true;
        chairEntity.setZOrder(15);
        chairFinalEntity.setZOrder(15);
        setZOrder(15);
    }

    private SoundTask createRemoveAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                // The world is told about the selection before finish() ends this task, so the
                // group completes only after the world has handled it.
                FruitEntity.this.world.onFruitSelected(FruitEntity.this);
                finish();
            }
        };
    }

    public void deselect() {
        isSelected = false;
        chairEntity.setZOrder(10);
        chairFinalEntity.setZOrder(10);
        setZOrder(10);
        // The chair is made visible again, and a 0.2 second tween on this fruit is started on the
        // world's tween manager.
        chairEntity.setVisibility(INVISIBLE);
        Tween.to(this, 303, 0.2f).target(0.2f).start(world.getTweenManager());
    }

    public SoundTask createShowAction() {
        return new ActionBuilder() {
            @Override
            protected void build(ActionGroup sequence) {
                sequence.add(new RunAction(new Runnable() {
                    @Override
                    public void run() {
                        FruitEntity.this.playSelectAnimation();
                    }
                }));

                // The chair animation and the tween are skipped when the average scale is exactly
                // 0.24, the same value the tween ends at. A fruit already at that value gets only
                // the z order change.
                if (FruitEntity.this.getAverageScale() != 0.24f) {
                    sequence.add(ActionFactory.playAnimation(FruitEntity.this.chairEntity, null, "idle"));
                    sequence.add(new MoveAction(FruitEntity.this.world.getActionTweenManager(), Tween.to(FruitEntity.this, 303, 0.2f).target(0.24f)));
                }
            }
        };
    }

    @Override
    public void updateSelf(float dt) {
        super.updateSelf(dt);

        // Both chair entities must be set before the first update, because they are moved to the
        // fruit's position every frame.
        chairEntity.setPositionVector(getPosition());
        chairFinalEntity.setPositionVector(getPosition());
    }
}
