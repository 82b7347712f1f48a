/*
 * The assets of the reel game: the scene (AssetInfo), the drag skeleton the toys are made of, and
 * per word its hint picture (on its bag) and its six object pictures (on the toys and the reel). The
 * game's words are the names the rounds sort (ObjectNames.names).
 */
package com.obmebex.ai.english.game.object.guess.reel;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.object.guess.reel.data.ObjectNames;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessReelAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessReelAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        ObjectNames.names = getGame().getWords();
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(new JadeAssetInfo("drag", "SPINE", "drag.skel"));
        for (String name : ObjectNames.names) {
            infos.add(new JadeAssetInfo(ObjectNames.hintName(name), "IMAGE", name + ".txt/hint"));
            for (int i = 0; i < ObjectNames.count; i++) {
                infos.add(new JadeAssetInfo(ObjectNames.objectName(name, i), "IMAGE", name + ".txt/object" + (i + 1)));
            }
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"sound_correct", "sound_incorrect", "sound_correct_all", "bag_fx", "a", "b"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_in", "object_slide_in2", "object_slide_in3", "object_slide_out"};
    }
}
