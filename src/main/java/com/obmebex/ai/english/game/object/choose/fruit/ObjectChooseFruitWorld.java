/*
 * World of the fruit train game. Its round controller (FruitRoundController) makes the trains,
 * the belt of fruits and the hints when the world is built, starts the round once the world is
 * entered, and steps the belt and the trains on every frame; once every train has left full, the
 * game ends. On a TV its focus manager walks over the trains.
 */
package com.obmebex.ai.english.game.object.choose.fruit;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.choose.fruit.controller.FruitRoundController;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class ObjectChooseFruitWorld extends BaseAiEnglishTemplateGameWorld<ObjectChooseFruitGame, ObjectChooseFruitAsset> {

    /** The spoken instruction; the end of the game stops it. */
    public MediaHandle narration;
    /** Trains that have left full. */
    public int completedTrains;
    /** Whether every train has left and the game is ending. */
    private boolean over;

    private FruitRoundController roundController;

    public ObjectChooseFruitWorld(ObjectChooseFruitAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        narration = getVoice(game.getWords()[0]);
        roundController = new FruitRoundController(game);
        roundController.initialize();
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On a TV the focus walks over the trains; the controller moves it as trains leave
            TvEntityManager tvManager = new TvEntityManager(this);
            tvManager.setEntities(roundController.getTrainManager().getTrains());
            registerManager(TVIMKey.class, tvManager);
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(() -> {
            if (narration != null) {
                narration.play();
            }
            roundController.startRound();
        });
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (roundController != null) {
            roundController.update(delta);
            // Every train has left full: the round is over, and the game ends
            if (!over && completedTrains == roundController.getTrainManager().getTrains().length
                    && roundController.getTrainManager().isAllFinished()) {
                over = true;
                roundController.checkTrainFull();
            }
        }
    }

    public FruitRoundController getRoundController() {
        return roundController;
    }

    /** A train is full and leaves: it counts. */
    public void onTrainCompleted() {
        completedTrains++;
    }
}
