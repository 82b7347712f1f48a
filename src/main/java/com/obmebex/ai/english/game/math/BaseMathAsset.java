/*
 * Base asset of the math games. Besides the game asset's lists (the game's own sounds, the shared
 * effect sounds, extra rows) it loads the interface sounds that a math game names in
 * getUiSoundNames (the click of a bubble or a card) from the shared sfx folder.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseMathAsset extends BaseAiEnglishGameAsset {

    /**
     * Folder of the interface sounds, under the app's base path.
     */
    public static final String UI_SOUND_FOLDER = "/sfx/";

    public BaseMathAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> result = super.getAssetInfos();
        for (String name : getUiSoundNames()) {
            result.add(AssetPaths.sound(name, UI_SOUND_FOLDER + (name.endsWith(".wav") ? name : name + ".mp3")));
        }
        return result;
    }

    /**
     * The interface sounds the game plays by name; none by default.
     */
    protected String[] getUiSoundNames() {
        return new String[]{};
    }

    /**
     * The folder of the game's files (getDirectory).
     */
    public String getAssetFolder() {
        return getDirectory();
    }

    /**
     * The picture of a path (getRegion).
     */
    public com.badlogic.gdx.graphics.g2d.TextureRegion loadTexture(String path) {
        return getRegion(path);
    }
}
