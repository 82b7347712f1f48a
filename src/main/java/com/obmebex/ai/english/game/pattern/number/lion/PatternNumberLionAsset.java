/*
 * Lists the lion number game's assets: the base list plus one atlas per game word, loaded from
 * "<word>.txt", and the game's sound and effect-sound names.
 */
package com.obmebex.ai.english.game.pattern.number.lion;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class PatternNumberLionAsset extends BaseAiEnglishGameAsset {

    public PatternNumberLionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        for (String name : getGame().getWords()) {
            // Each atlas is registered under the word itself, and the world fetches it with
            // getAtlas(word) for its dark, light, right and line regions.
            list.add(new JadeAssetInfo(name, "ATLAS", name + ".txt"));
        }

        return list;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"light", "lion-idle", "bingo", "lion_asleep", "treasure_sound", "gong1", "gong2", "gong3"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_in", "object_slide_in2", "object_slide_out", "bouncy_sound", "kid_jump"};
    }
}
