/*
 * The assets of the choose-and-count game: the items of the cards are the skeletons of the
 * game's words (itemNames, keyed "item_" + word, a quarter of their size), the numbers, labels
 * and red frames of the count-along, the plus and equal signs of the sum and their voices, and
 * the counting voices of a number.
 */
package com.obmebex.ai.english.game.math.choose.count;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.List;

public class MathChooseCountAsset extends BaseMathAsset {

    /**
     * The most items a card holds, and so the highest number of the game (both cards together).
     */
    public static final int MAX_NUMBER = 18;

    /**
     * The words whose pictures fill the cards.
     */
    public final String[] itemNames;

    public MathChooseCountAsset(JadeGame<?, ?> game) {
        super(game);
        itemNames = game.getWords();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        for (String item : itemNames) {
            list.add(AssetInfoFactory.createVariantAsset("item_" + item, item, 0.25f));
        }
        for (int i = 0; i <= MAX_NUMBER; i++) {
            list.add(new JadeAssetInfo("number_" + i, "IMAGE", "number.txt/" + i));
            list.add(new JadeAssetInfo("label_" + i, "IMAGE", "label.txt/" + i));
        }
        for (int i = 1; i <= 4; i++) {
            list.add(new JadeAssetInfo("red_frame_" + i, "IMAGE", "frame.txt/red" + i));
        }
        for (String operator : new String[]{"plus", "equal"}) {
            list.add(new JadeAssetInfo(operator, "IMAGE", "static.txt/" + operator));
            list.add(new JadeAssetInfo("voice_" + operator, "SOUND", "voice_" + operator + ".mp3"));
        }
        list.add(new JadeAssetInfo("tape", "SPINE", "tape.skel"));
        list.add(new JadeAssetInfo("board", "SPINE", "board.skel"));
        return list;
    }

    /**
     * The voice that counts up to a number ("one, two, three").
     */
    public MediaHandle getCountSound(int number) {
        return getMedia("count_" + number, new String[]{"aienglish/voice/word/count", getVoicePath()});
    }

    /**
     * The voice of a number's word.
     */
    public MediaHandle getNumberSound(int number) {
        return getMedia(String.valueOf(number), new String[]{"aienglish/voice/word/number"});
    }

    @Override
    protected String[] getUiSoundNames() {
        return new String[]{"click_2"};
    }
}
