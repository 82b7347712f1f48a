/*
 * Base game that sets game mode 1 and gathers assets from launch configs. Subclasses override
 * getLaunchConfigs. The default empty array makes getLaunchConfigAssets return an empty list and
 * makes the asset class fall back to its default game assets.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAiEnglishGameGame<U extends BaseAiEnglishWorld, V extends BaseAiEnglishAsset> extends BaseAiEnglishGame<U, V> {

    public BaseAiEnglishGameGame() {
        setMode(1);
    }

    public List<AssetEntry> getLaunchConfigAssets() {
        List<AssetEntry> result = new ArrayList<>();
        for (JadeLaunchConfig launchConfig : getLaunchConfigs()) {
            // A game this program lacks (a drawbook page may name one) has no files to load; its
            // page logs it and goes on
            if (JadeGameFactory.findGame(GameContext.registry.get(launchConfig.module), launchConfig.type) == null) {
                continue;
            }
            // Every config is loaded again on each call, and the assets are appended in config
            // order.
            result.addAll(JadeGameFactory.create(launchConfig).getAssets());
        }

        return result;
    }

    public JadeLaunchConfig[] getLaunchConfigs() {
        return new JadeLaunchConfig[0];
    }

    /**
     * A wrong answer was given: it counts as one more attempt.
     */
    public void onWrongAnswer() {
        incrementAttempts();
    }

    /**
     * The kinds of pets the game plays with become its words (and its launch config's pet names).
     */
    public void setPetTypes(String... types) {
        setArgs(types);
    }

    /**
     * How many rounds one play of the game has; one unless the game says otherwise.
     */
    protected int getRoundCount() {
        return 1;
    }

    /**
     * Gets what the asset tables read ready (from the game's arguments) before they are read, for
     * loading and for the preloader; games whose tables read more than the arguments fill it.
     */
    public void prepareAssets() {
    }

    @Override
    public void load() {
        prepareAssets();
        super.load();
    }

    @Override
    public List<AssetEntry> getAssets() {
        prepareAssets();
        return super.getAssets();
    }
}
