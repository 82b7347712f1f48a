/*
 * Builds the asset list for the book-selection game. It first takes a 3 by 3 image grid from the
 * game's item, then adds the base assets, a spine animation and a word texture for every game
 * word, and one texture for every image in the flattened grid.
 */
package com.obmebex.ai.english.game.item.select.book;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;

import java.util.List;

public class ItemSelectBookAsset extends BaseAiEnglishAsrGameAsset {

    /**
     * 希望显示的图片，每一轮取其中一行
     * */
    public String[][] imageGrid;

    public ItemSelectBookAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The skeleton row of a word under the key: the word's shared skeleton (VoiceKeys.spinePath).
     */
    private JadeAssetInfo createSpineInfo(String word, String key) {
        return new JadeAssetInfo(key, "SPINE", "//" + VoiceKeys.spinePath(word));
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Assigned only here, so imageGrid stays null until the asset list has been requested.
        imageGrid = ((ItemSelectBookItem) getGame().getItem()).getImageGrid(3,3);

        List<JadeAssetInfo> result = super.getAssetInfos();

        String[] words = getGame().getWords();
        for (String word : words) {
            result.add(createSpineInfo(word, "spine_" + word));
            result.add(AssetPaths.image("word_" + word, "word_" + word + ".png"));
        }

        // Each image is keyed "img_" plus its name, the same key placeChoices uses to fetch the
        // texture.
        String[] images = ArrayUtils.flatten(imageGrid);
        for (String image : images) {
            result.add(AssetPaths.image("img_" + image, image + ".png"));
        }

        return result;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "turn_page",
                "paste",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {
                "object_slide_in",
                "object_slide_out",
                "click",
                "correct",
                "wrong_s",
                "bouncy_sound"
        };
    }
}
