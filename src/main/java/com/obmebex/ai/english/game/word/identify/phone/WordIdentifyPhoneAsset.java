/*
 * Builds the asset list for the phone word game: the game's first word as the correct answer plus
 * four random distinct item names. The five names are shuffled and each is registered as an atlas
 * so the world can draw all of them. Three sound effects are added as extra assets.
 */
package com.obmebex.ai.english.game.word.identify.phone;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class WordIdentifyPhoneAsset extends BaseAiEnglishAsrGameAsset {
    public List<String> m_wordDecoyList;
    public WordIdentifyPhoneAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createAssetInfos(SoundEffects.SOUND_T, SoundEffects.SOUND_A, SoundEffects.SOUND_S);
    }
    /**
     * Returns five distinct names. The item must offer at least four names other than the answer,
     * or the retry loop below never ends.
     */
    public List<String> pickWords() {
        JadeItem item = (WordIdentifyPhoneItem) getGame().getItem();
//  加入正确答案
        List<String> result = new ArrayList<>();
        String realAnswer = getGame().getWords()[0];
        result.add(realAnswer);

//  随机四个项目
        for (int i = 0; i < 4; i++) {
            String itemName = item.randomItem().Name;
            while (result.contains(itemName)) {
                itemName = item.randomItem().Name;
            }

            result.add(itemName);
        }

        // Shuffling moves the correct answer to a random slot instead of leaving it first.
        CollectionUtil.shuffle(result);
        return result;
    }
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The names are picked anew on every call, so the list stored here always matches the
        // atlases added below.
        m_wordDecoyList = pickWords();

        List<JadeAssetInfo> infos = super.getAssetInfos();

        for (String name : m_wordDecoyList) {
            infos.add(new JadeAssetInfo(name, "ATLAS", name + ".txt"));

        }
        return infos;
    }
}
