/*
 * Assets of the free drawing game: the table of AssetInfo, and the strokes of a word, read from
 * the path data of trace_<word>.txt in the game's folder (every move command starts a stroke).
 */
package com.obmebex.ai.english.game.object.draw.free;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathParser;

import java.util.List;

public class ObjectDrawFreeAsset extends BaseAiEnglishGameAsset {

    public ObjectDrawFreeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        assets.addAll(AssetBundles.of(getTracePath(getGame().getWords()[0]), "DOCUMENT"));
        return assets;
    }

    private String getTracePath(String word) {
        return getDirectory() + "/trace_" + word + ".txt";
    }

    /**
     * The strokes of the word's picture, each a list of curves in the coordinates of the scene.
     */
    public List<List<BezierCurve>> readStrokes(String word) {
        String text = getText(getTracePath(word));
        return new BezierPathParser().parse(text);
    }
}
