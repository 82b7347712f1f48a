/*
 * Assets of the zombie matching games: the game's table, the zombie sounds, and the words the
 * round plays with (selectedWords, chosen by the game's asset before the base list is built; the
 * world reads them as levelWords).
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.Sound;

import java.util.List;

public class BaseZombieAsset extends BaseAiEnglishGameAsset {

    /** The folder of the zombie games' sounds. */
    public final String soundDir = "/zombie/base/sound";
    /** The folder of the pictures written on the zombies' boards. */
    public final String wordImageDir = "/zombie/base/word";

    protected String[] selectedWords = new String[0];
    public String[] levelWords = new String[0];

    public BaseZombieAsset(JadeGame<?, ?> game) {
        super(game);
    }

    protected Sound loadSound(String path) {
        return super.getSound(path);
    }

    /**
     * The words are chosen once a launch: a later listing (the preload's, then the asset's own)
     * keeps the words of the first, so the pictures listed are the round's.
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        if (levelWords.length == 0) {
            levelWords = selectedWords;
        } else {
            selectedWords = levelWords;
        }
        return super.getAssetInfos();
    }
}
