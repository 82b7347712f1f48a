/*
 * Assets of the category picker of the test menu: the test menu fonts of BaseTestAsset; the
 * buttons come from its AssetInfo table.
 */
package com.obmebex.ai.english.test.config.category;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestConfigCategoryAsset extends BaseTestAsset {

    public TestConfigCategoryAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
