/*
 * Builds the asset list for the snake game: the base list plus one text asset per word name, named
 * by appending ".txt".
 */
package com.obmebex.ai.english.game.object.snake.eat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSnakeEatAsset extends BaseAiEnglishGameAsset {

    public ObjectSnakeEatAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The list returned by the base class is extended and returned, so the base assets come
        // first.
        List<JadeAssetInfo> result = super.getAssetInfos();

        String[] shapeNames = getGame().getWordNames();
        for (String name : shapeNames) {
            result.add(AssetPaths.create(name + ".txt"));
        }
        return result;
    }

    /**
     * The picture of a word's food: the region of the word's name in the word's atlas.
     */
    public TextureRegion getFoodRegion(String word) {
        return getRegion(word + ".txt/" + word);
    }
}
