/*
 * The trains of a fruit train round, one for each of the game's words (at most MAX_TRAINS), named
 * by the word and standing at the table's train places. It finds the train a fruit is dropped on,
 * queues the trains that filled up until they are driven out, keeps the fruits of a leaving train
 * in their slots, and tells when every train has left.
 */
package com.obmebex.ai.english.game.object.choose.fruit.manager;

import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.config.FruitConstants;
import com.obmebex.ai.english.game.object.choose.fruit.entity.FruitEntity;
import com.obmebex.ai.english.game.object.choose.fruit.entity.TrainEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;

import java.util.ArrayList;
import java.util.List;

public class TrainManager {

    private final ObjectChooseFruitWorld world;
    private final TrainEntity[] trains;
    private final List<TrainEntity> fullTrains = new ArrayList<>();

    public TrainManager(ObjectChooseFruitGame game) {
        world = game.getWorld();
        String[] words = game.getWords();
        trains = new TrainEntity[Math.min(words.length, FruitConstants.MAX_TRAINS)];
        for (int i = 0; i < trains.length; i++) {
            TrainEntity train = new TrainEntity(world.getAsset().getSpine("train"), game);
            train.setIndex(i);
            train.setName(words[i]);
            Entity place = world.findEntity("train_" + i);
            train.setPosition(place.getX(), place.getY());
            train.setAttachment("sign", "sign", world.getAsset().getImage("img_" + words[i]));
            world.addEntity(train);
            trains[i] = train;
        }
    }

    public TrainEntity[] getTrains() {
        return trains;
    }

    /** The train still in place that the fruit was let go on, or null. */
    public TrainEntity findTrain(FruitEntity fruit) {
        for (TrainEntity train : trains) {
            if (!train.isMovingOut() && !train.isFinish()
                    && train.getBounds().contains(fruit.getCenterX(), fruit.getCenterY())) {
                return train;
            }
        }
        return null;
    }

    /** The trains roll in together; then the task runs. */
    public void playEntrance(final Runnable onEntered) {
        final int[] waiting = {trains.length};
        for (TrainEntity train : trains) {
            SpineSequencePlayable entrance = train.createTransitionInTween();
            entrance.setListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    if (--waiting[0] == 0 && onEntered != null) {
                        onEntered.run();
                    }
                }
            });
            entrance.play();
        }
        if (trains.length == 0 && onEntered != null) {
            onEntered.run();
        }
    }

    /** The fruits of a leaving train stay in its slots. */
    public void update(float delta) {
        for (TrainEntity train : trains) {
            if (train.isMovingOut()) {
                train.layoutFruits(0);
            }
        }
    }

    public void addFullTrain(TrainEntity train) {
        if (!fullTrains.contains(train)) {
            fullTrains.add(train);
        }
    }

    /** The full trains waiting to be driven out (callers take them off as they drive them). */
    public List<TrainEntity> getFullTrains() {
        return fullTrains;
    }

    public boolean hasFullTrains() {
        return !fullTrains.isEmpty();
    }

    public boolean hasMovingTrains() {
        for (TrainEntity train : trains) {
            if (train.isMovingOut()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllFinished() {
        for (TrainEntity train : trains) {
            if (!train.isFinish()) {
                return false;
            }
        }
        return true;
    }

    /** On a TV, the focus goes to the first train still in place. */
    public RunAction createFocusAction() {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                TvEntityManager tvManager = (TvEntityManager) world.getManager(TVIMKey.class);
                if (tvManager == null) {
                    return;
                }
                for (TrainEntity train : trains) {
                    if (!train.isFinish() && !train.isMovingOut()) {
                        tvManager.focus(train);
                        return;
                    }
                }
            }
        });
    }

    /** The trains leave the world. */
    public void clear() {
        for (TrainEntity train : trains) {
            world.removeEntity(train);
        }
        fullTrains.clear();
    }
}
