/*
 * Builds the asset list for the word tangram puzzle from the base list, the puzzle and common
 * sound effects, and, for the word "cat", one Cat table chosen by the second argument.
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Arrays;
import java.util.List;

public class WordPuzzleTangramAsset extends BaseAiEnglishIntroductionAsset {

    public WordPuzzleTangramAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createSoundAssetInfos(SoundEffects.PUZZLE_SOUND, SoundEffects.COMMON_SOUND);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        // Arguments are read as the word, then the count; with fewer than two arguments nothing is
        // added. For example, {"cat","5"} appends the 19 AssetInfoCat5 entries. Any other word, or
        // a count other than 3, 5 or 7, leaves the base list unchanged.
        if (getGame().getWords().length > 1) {
            String length = getGame().getWords()[1];
            String word = getGame().getWords()[0];

            if(word.equals("cat"))
            {
                switch(length)
                {
                    case "3":
                        infos.addAll(Arrays.asList(new AssetInfoCat3().data));
                        break;
                    case "5":
                        infos.addAll(Arrays.asList(new AssetInfoCat5().data));
                        break;
                    case "7":
                        infos.addAll(Arrays.asList(new AssetInfoCat7().data));
                        break;
                }
            }
        }

        return infos;
    }
}
