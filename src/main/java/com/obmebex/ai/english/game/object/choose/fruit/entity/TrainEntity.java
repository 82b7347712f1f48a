/*
 * A train wagon that holds up to three fruits at spine slots named fruit1 to fruit3. Fruit
 * positions are the train's own position plus the slot bones' world coordinates.
 * getNextFruitPosition places fruits one at a time and layoutFruits places them all at once.
 * createMoveOutAction builds the departure that sets the isMovingOut and isFinish flags.
 */
package com.obmebex.ai.english.game.object.choose.fruit.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.script.task.DeferredSequence;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.manager.TrainManager;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车厢实体
 */
public class TrainEntity extends SpineAnimationEntity {
    /**
     * isFull is true at 3 fruits, and wouldBeFull is already true at 2.
     */
    private static final int NUM_FRUITS = 3;

    private ObjectChooseFruitWorld world;
    private List<FruitEntity> fruitEntities;

    private int index;
    private boolean isMovingOut;
    private boolean isFinish;

    public TrainEntity(AnimationAsset asset, ObjectChooseFruitGame game) {
        super(asset);
        this.world = game.getWorld();
        fruitEntities = new ArrayList<>();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only fruits marked in the train are moved. Fruit i goes to slot fruit(i+1), so the second
     * fruit in the list uses fruit2 even if the first is not yet in the train. Each is offset
     * right by 10 percent of the last fruit's width and placed 30 less in y.
     */
    public void layoutFruits(float dx) {
        for (int i = 0; i < fruitEntities.size(); i++) {
            FruitEntity fruit = fruitEntities.get(i);
            if (fruit.isInTrain()) {
                Vector2 fruitPosition = new Vector2();
                String nextFruitSlotName = "fruit" + (i + 1);
                fruitPosition.x = getX() + findSlot(nextFruitSlotName).getBone().getWorldX() + fruitEntities.get(fruitEntities.size() - 1).getWidth() * 0.1f;
                fruitPosition.y = getY() + findSlot(nextFruitSlotName).getBone().getWorldY() - 30;
                fruit.setPositionVector(fruitPosition);
            }
        }
    }

    public SpineSequencePlayable createTransitionInTween() {
        return new SpineSequencePlayable(this, new String[]{"transition_in"}, "idle");
    }

    /**
     * 获得下一个 fruit slot 的位置
     */
    public Vector2 getNextFruitPosition() {
        // There must be at least one fruit in the list, because the slot is "fruit" plus the
        // current count and the last fruit's width is read. The fruit being placed must already
        // have been added. With two fruits it targets fruit2, offset by 5 percent of the second
        // fruit's width and 30 less in y.
        Vector2 fruitPosition = new Vector2();
        String nextFruitSlotName = "fruit" + fruitEntities.size();
        fruitPosition.x = getX() + findSlot(nextFruitSlotName).getBone().getWorldX() + fruitEntities.get(fruitEntities.size() - 1).getWidth() * 0.05f;
        fruitPosition.y = getY() + findSlot(nextFruitSlotName).getBone().getWorldY() - 30;
        return fruitPosition;
    }

    public void addFruit(FruitEntity fruitEntity) {
        fruitEntities.add(fruitEntity);
    }

    public boolean isFull() {
        return fruitEntities.size() >= NUM_FRUITS;
    }

    public boolean wouldBeFull() {
        return (fruitEntities.size() + 1) >= NUM_FRUITS;
    }

    public boolean isMovingOut() {
        return isMovingOut;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Build a sequence of transition actions for train move out
     *
     * @param manager the train manager for train entity
     * @return the move out sequence
     */
    public DeferredSequence createMoveOutAction(final TrainManager manager) {
        // The steps are built when the sequence reaches them. isMovingOut turns true, then the
        // car_out sound and the transition_out animation are added to one group. Once that group
        // is done, isMovingOut turns false and isFinish turns true.
        return new DeferredSequence() {
            @Override
            protected void buildSequence(ActionSequence sequence) {
                sequence.add(new RunAction(new Runnable() {
                    @Override
                    public void run() {
                        isMovingOut = true;
                    }
                }));
                sequence.add(new ActionBuilder() {
                    @Override
                    protected void build(ActionGroup group) {
                        group.add(new PlaySoundAction(world.getSound("car_out")));
                        group.add(new ActionWrapper(new SpineSequencePlayable(TrainEntity.this,
                                new String[]{"transition_out"},
                                null)));
                    }
                });
                sequence.add(new RunAction(new Runnable() {
                    @Override
                    public void run() {
                        isMovingOut = false;
                        isFinish = true;
                    }
                }));
            }
        };
    }
}
