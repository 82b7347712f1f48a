/*
 * Assets of the maze-and-puzzle game: the shared game assets and the table (AssetInfo): the maze
 * scene and the puzzle scene.
 */
package com.obmebex.ai.english.game.object.collect.mazepuzzle;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.Sound;

public class ObjectCollectMazepuzzleAsset extends BaseAiEnglishGameAsset {

    public ObjectCollectMazepuzzleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /** The sound of a key of the table, to play in a sequence. */
    public Sound createSoundAction(String key) {
        return getSound(key);
    }
}
