/*
 * The assets of the riddle game: the scene of its AssetInfo (cloud, curtain, horn, the three
 * boxes with their white copies, papers and word places, the particle effect), the skeleton of
 * each word (the app's folder), the riddle music of each answer and the game's sounds. roundItems holds, per round,
 * the names in the three boxes: the round's answer and two other words of the game, shuffled.
 */
package com.obmebex.ai.english.game.object.guess.riddle;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessRiddleAsset extends BaseAiEnglishAsrGameAsset {

    public String[][] roundItems;

    public ObjectGuessRiddleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String[] words = getGame().getWords();
        roundItems = new String[words.length][];
        for (int round = 0; round < words.length; round++) {
            List<String> names = new ArrayList<>();
            names.add(words[round]);
            for (int i = 1; names.size() < ObjectGuessRiddleWorld.NUM_CLICK_ENTITIES && i < words.length; i++) {
                names.add(words[(round + i) % words.length]);
            }
            roundItems[round] = CollectionUtil.shuffle(names).toArray(new String[0]);
        }
        for (String word : words) {
            infos.add(new JadeAssetInfo(word + "_spine", "SPINE", "//" + getBasePath() + "/" + word + ".skel"));
            infos.add(new JadeAssetInfo("riddle_music_" + word, "SOUND", "//" + getDirectory() + "/riddle_" + word + ".mp3"));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"curtain_off", "boxes_drop", "tap", "open_wrong_box", "open_right_box", "disappear_2",
                "bigger_animal"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_out"};
    }
}
