/*
 * Assets of the antonym jigsaw game: the shared game assets and the board of its table; for each
 * word of the round a slot in the top row and a piece in the bottom row. The picture of a word is
 * the region of its name in the game's atlas (getWordPicture).
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class WordJigsawAntonymAsset extends BaseAiEnglishGameAsset {

    public WordJigsawAntonymAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        int count = getGame().getWords().length;
        for (int n = 1; n <= count; n++) {
            String x = (int) (1200f * (n - 0.5f) / count) + "c";
            infos.add(new JadeAssetInfo("groove_" + n, "IMAGE", "static.txt/groove", x, "260c"));
            infos.add(new JadeAssetInfo("card_" + n, "IMAGE", "static.txt/card", x, "620c"));
        }
        return infos;
    }

    /** The picture of a word of the round. */
    public TextureRegion getWordPicture(String word) {
        return getRegion(DEFAULT_ATLAS + "/" + word);
    }
}
