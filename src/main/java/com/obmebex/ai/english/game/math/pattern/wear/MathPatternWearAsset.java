/*
 * The assets of the wear pattern game: its table, and the two characters who wear the clothes
 * (the game's words), each a skeleton of the game's folder named after the character that the
 * world asks for as "spine://<name>"; the clothes are the idles the two skeletons share.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathPatternWearAsset extends BaseAiEnglishGameAsset {

    public final String[] actorNames;

    public MathPatternWearAsset(JadeGame<?, ?> game) {
        super(game);
        actorNames = game.getWords();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String name : actorNames) {
            infos.add(AssetPaths.spine("spine://" + name, "actor/" + name + ".skel"));
        }
        return infos;
    }
}
