/*
 * An effect shown over a scene while it is entered or left (a curtain, paper, light, water). start
 * queues the effect's skeletons on the game's asset and runs the completion; init, once loaded,
 * makes the effect entities (loadAnimation puts one over the game's world); finish plays the effect
 * and then runs the callback.
 */
package com.obmebex.ai.english.scene.base.transition;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

public abstract class SceneTransition {

    public static final String FOLDER = "/game/spine/shared/transition/";
    /** Effects are drawn over everything of the scene. */
    public static final int Z_ORDER = 10000;

    protected JadeGame game;
    protected boolean started;

    public SceneTransition(JadeGame game) {
        this.game = game;
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts the transition; complete, when given, runs once it is under way. */
    public void start(Runnable complete) {
        if (complete != null) {
            complete.run();
        }
        started = true;
    }

    /** Makes the effect entities once the files queued in start are loaded. */
    public void init() {
        game.getAsset().finishLoading();
    }

    /** Plays the effect; the callback runs when it is over. */
    public abstract void finish(Runnable callback);

    protected abstract String getName();

    /** Where the transition's sounds come from: the game's asset. */
    protected JadeAsset getMedia() {
        return game.getAsset();
    }

    /** The effect skeleton of the name, shown over the middle of the game's world. */
    protected SpineAnimationEntity loadAnimation(String name) {
        JadeWorld world = game.getWorld();
        SpineAnimationEntity animation = new SpineAnimationEntity(game.getAsset().getSpine(FOLDER + name + ".skel"));
        animation.setWorld(world);
        animation.setPosition(world.getWorldWidth() / 2, world.getWorldHeight() / 2);
        world.getOverlay().addChild(animation);
        animation.setZOrder(Z_ORDER);
        return animation;
    }

    @Override
    public String toString() {
        return getName();
    }

    /** Starts the transition into the scene (start); the callback runs once it is under way. */
    public void playStart(Runnable callback) {
        start(callback);
    }

    /** Plays the transition out of the scene (finish); the callback runs when it is over. */
    public void playFinish(Runnable callback) {
        finish(callback);
    }
}
