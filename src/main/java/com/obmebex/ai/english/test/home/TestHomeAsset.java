/*
 * Assets of the test home page: the base UI assets; the scene and fonts come from its AssetInfo
 * table.
 */
package com.obmebex.ai.english.test.home;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestHomeAsset extends BaseAiEnglishUiAsset {

    public TestHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
