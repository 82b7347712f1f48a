/*
 * The assets of the bubble sums game: the rows of its folder's tables and what its base asset adds,
 * and the word's picture (in the box) and skeleton (the treasure) under image:// and spine:// with
 * the word.
 */
package com.obmebex.ai.english.game.math.calculate.bubble;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCalculateBubbleAsset extends BaseAiEnglishGameAsset {

    public MathCalculateBubbleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        String word = getGame().getWords()[0];
        list.add(new JadeAssetInfo("image://" + word, "IMAGE", "/game/image/shared/word/" + word + ".png"));
        list.add(new JadeAssetInfo("spine://" + word, "SPINE", AssetInfoFactory.MAIN_SPINE_PATH + word + ".skel"));
        return list;
    }


    /**
     * The spoken number, from the number voices.
     */
    public com.obmebex.gdx.media.MediaHandle getNumberVoice(int number) {
        return getVoice(String.valueOf(number), new String[]{"aienglish/voice/word/number"});
    }
}
