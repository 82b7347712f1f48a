/*
 * The assets of the flashlight game: for each word its drawing (a picture, and a skeleton that the
 * flashlight shows through its light), and for each round the three names of its picture cards,
 * the word's and two others of the item table, in a random order (itemNames), with their
 * pictures.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessFlashlightAsset extends BaseAiEnglishAsrGameAsset {

    /**
     * The names of the cards of each round (round i: the word i and two others).
     */
    public String[][] itemNames;

    // The words itemNames was drawn for
    private String[] itemWords;

    public ObjectGuessFlashlightAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String[] words = getGame().getWords();
        List<String> names = new ArrayList<>(getGame().getItem().getItems().size());
        for (com.obmebex.gdx.jade.JadeItemInfo info : getGame().getItem().getItemInfos()) {
            names.add(info.Name);
        }
        // The cards are drawn once for the words the game is played with (the list is asked for
        // more than once)
        if (itemNames == null || !java.util.Arrays.equals(itemWords, words)) {
            itemWords = words;
            itemNames = new String[words.length][];
            for (int i = 0; i < words.length; i++) {
                List<String> others = new ArrayList<>(names);
                others.remove(words[i]);
                List<String> round = CollectionUtil.pickRandom(others, ObjectGuessFlashlightWorld.NUM_CLICK_ENTITIES - 1);
                round.add(words[i]);
                CollectionUtil.shuffle(round);
                itemNames[i] = round.toArray(new String[0]);
            }
        }
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (int i = 0; i < words.length; i++) {
            for (String name : itemNames[i]) {
                infos.add(AssetInfoFactory.createImageAsset(name, 1f));
            }
            infos.add(new JadeAssetInfo("draw_" + words[i], "IMAGE", "draw/" + words[i] + ".png"));
            infos.add(new JadeAssetInfo("draw_spine_" + words[i], "SPINE", "draw/" + words[i] + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"flashlight_noise.wav", "big_frame_boing39", "flashlight39", "button_pop_up39"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_in", "object_slide_out", "click", "correct", "wrong_s"};
    }
}
