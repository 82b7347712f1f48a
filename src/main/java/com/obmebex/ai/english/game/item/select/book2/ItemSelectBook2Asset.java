/*
 * Assets of the picture-book matching game: for each of its three words (one a page) the word's
 * picture, its name in normal and highlighted writing and its skeleton, and the empty picture.
 * The cards of each page are the three words in a random order.
 */
package com.obmebex.ai.english.game.item.select.book2;

import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemSelectBook2Asset extends BaseAiEnglishGameAsset {

    /**
     * The words of the cards of each page, by page index.
     */
    public final Map<Integer, List<String>> cardWords = new HashMap<>();

    public ItemSelectBook2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String[] words = getGame().getWords();
        cardWords.clear();
        for (int page = 0; page < words.length; page++) {
            List<String> cards = new ArrayList<>(Arrays.asList(words));
            Collections.shuffle(cards);
            cardWords.put(page, cards);
        }
        for (String word : words) {
            infos.add(AssetPaths.image("image_pic_" + word, "pic_" + word + ".png"));
            infos.add(AssetPaths.image("image_word_normal_" + word, "word_normal_" + word + ".png"));
            infos.add(AssetPaths.image("image_word_highlight_" + word, "word_highlight_" + word + ".png"));
            infos.add(new JadeAssetInfo("spine_" + word, "SPINE", "//" + VoiceKeys.spinePath(word)));
        }
        infos.add(AssetPaths.image("image_pic_empty", "pic_empty.png"));
        return infos;
    }

    /**
     * The clip of the name in the first of the folders that has it.
     */
    public MediaHandle findAudio(String name, String[] folders) {
        return getMusicFromFolders(name, folders);
    }

    /**
     * The voice of the word.
     */
    public MediaHandle getWordAudio(String word) {
        return textVoice(word);
    }
}
