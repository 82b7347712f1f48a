/*
 * Assets of the count.up.trace2 game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.Sound;

public class CountUpTrace2Asset extends BaseAiEnglishGameAsset {

    public CountUpTrace2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    /** The sound of a row key or path (getSound): silence when the file is missing. */
    public Sound loadSound(String keyOrPath) {
        return getSound(keyOrPath);
    }
}
