/*
 * Tracing game: the child traces the letters of the word given as first argument on the
 * blackboard, then colours the picture. One shared instance; its asset type AssetInfo.TYPE picks
 * its asset table.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TraceDrawGame extends BaseAiEnglishGameGame<TraceDrawWorld, TraceDrawAsset> {

    private static TraceDrawGame instance;

    public static TraceDrawGame getInstance() {
        if (instance == null) {
            instance = new TraceDrawGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
