/*
 * The belt of a fruit train round: once started it puts a fruit at the belt's start every
 * FRUIT_INTERVAL seconds, each of the kind of a train that still waits for fruits, and steps the
 * fruits along; a fruit that reaches the end or was let go off its train leaves. It hands each
 * drop to the round controller and keeps which trains are still pending (not yet full).
 */
package com.obmebex.ai.english.game.object.choose.fruit.manager;

import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.config.FruitConstants;
import com.obmebex.ai.english.game.object.choose.fruit.controller.FruitRoundController;
import com.obmebex.ai.english.game.object.choose.fruit.entity.FruitEntity;
import com.obmebex.ai.english.game.object.choose.fruit.entity.TrainEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class FruitSelectionTracker {

    private final ObjectChooseFruitGame game;
    private final ObjectChooseFruitWorld world;
    private final FruitRoundController controller;
    private final List<FruitEntity> fruits = new ArrayList<>();
    private final List<Integer> pending = new ArrayList<>();
    private boolean started;
    private float sinceLast;
    private int made;

    public FruitSelectionTracker(ObjectChooseFruitGame game, FruitRoundController controller) {
        this.game = game;
        this.world = game.getWorld();
        this.controller = controller;
    }

    /** The belt starts: every train is pending, and the first fruit comes at once. */
    public void start() {
        pending.clear();
        for (TrainEntity train : controller.getTrainManager().getTrains()) {
            pending.add(train.getIndex());
        }
        started = true;
        sinceLast = FruitConstants.FRUIT_INTERVAL;
    }

    public void update(float delta) {
        if (!started) {
            return;
        }
        for (int i = fruits.size() - 1; i >= 0; i--) {
            FruitEntity fruit = fruits.get(i);
            if (fruit.isFinished()) {
                fruits.remove(i);
                world.removeEntity(fruit);
            } else if (!fruit.isInTrain()) {
                fruit.updateStep();
            }
        }
        sinceLast += delta;
        if (sinceLast >= FruitConstants.FRUIT_INTERVAL && !pending.isEmpty()) {
            sinceLast = 0;
            addFruit();
        }
    }

    /** A fruit for one of the pending trains, at the belt's start. */
    private void addFruit() {
        TrainEntity train = controller.getTrainManager().getTrains()[pending.get(RandomUtil.randomInt(pending.size()))];
        FruitEntity fruit = new FruitEntity(world.getAsset().getSpine("fruit_" + train.getName()), train, game);
        fruit.setName(train.getName() + "_" + (++made));
        fruit.setUniformScale(0.6f);
        Entity start = world.findEntity("fruit_start");
        fruit.setPosition(start.getX(), start.getY());
        fruit.setEnabled(false);
        fruit.setFruitContainer(this);
        fruit.setHintPosition(train.getPosition().cpy());
        fruit.initStepOperator();
        world.addEntity(fruit);
        world.bindInteraction(fruit);
        fruits.add(fruit);
        fruit.onActivate();
    }

    /** A fruit was let go: the round controller judges where. */
    public InteractionListener onFruitDropped(FruitEntity fruit, float x, float y) {
        return controller.matchFruit(fruit, x, y);
    }

    public boolean isPending(Integer trainIndex) {
        return pending.contains(trainIndex);
    }

    /** The train is full: no more fruits of its kind come. */
    public void complete(Integer trainIndex) {
        pending.remove(trainIndex);
    }

    public List<FruitEntity> getFruits() {
        return fruits;
    }

    /** The belt stops and its fruits leave the world. */
    public void clear() {
        started = false;
        for (FruitEntity fruit : fruits) {
            if (!fruit.isInTrain()) {
                world.removeEntity(fruit);
            }
        }
        fruits.clear();
    }
}
