/*
 * Supplies assets for the word move-puzzle game. On each load it picks CARD_COUNT random candidate
 * words into wordList and adds one "main_" image per word on top of the base asset list, then
 * declares its sound and effect-sound names.
 */
package com.obmebex.ai.english.game.word.move.puzzle;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class WordMovePuzzleAsset extends BaseAiEnglishAsrGameAsset{

    /**
     * Filled only when getAssetInfos runs. The world reads it to name its cards and removes the
     * target word from it.
     */
    public List<String> wordList;
    // The words picked, kept whole (the world takes the target out of wordList)
    private List<String> pickedWords;

    public WordMovePuzzleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    // The launch (its words) the cards were picked for: the table is read again while the game
    // loads and plays, and must name the same pictures each time
    private String[] pickedFor;

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        if (pickedFor == getGame().getWords() && wordList != null) {
            List<JadeAssetInfo> infos = super.getAssetInfos();
            for (String word : pickedWords) {
                infos.add(AssetInfoFactory.createImageInfo("main_" + word, word, 0.5f));
            }
            return infos;
        }
        pickedFor = getGame().getWords();
        //选词
        wordList = pickRandomItemNames(getGame().getCandidateWords(), WordMovePuzzleConstants.CARD_COUNT);
        pickedWords = new java.util.ArrayList<String>(wordList);

        // The base list is obtained after wordList is chosen, and the word images are appended to
        // it.
        List<JadeAssetInfo> infos = super.getAssetInfos();

        for (String word : wordList) {
            infos.add(AssetInfoFactory.createImageInfo("main_" + word, word, 0.5f));
        }

        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] {
                "big_frame_boing",   //音效
                "button_boing31",
                "cartoon_slide_whistle_up_fast",
                "cheer31",
                "correct5",
                "shift_pic31",
                "wrong5l"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {
                "click",
        };
    }
}
