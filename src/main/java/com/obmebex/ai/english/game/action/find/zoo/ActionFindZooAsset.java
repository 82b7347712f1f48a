/*
 * Assets of the action.find.zoo game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ActionFindZooAsset extends BaseAiEnglishGameAsset {

    public ActionFindZooAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
