/*
 * Extends the base asset list with one text asset per game name, built as "<name>.txt". The pong
 * world later loads its "att" region from the first of these files.
 */
package com.obmebex.ai.english.game.match.ai.pong;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import extra.lib.core.common.util.StringUtil;

import java.util.List;

public class MatchAiPongAsset extends BaseAiEnglishAsset {

    public MatchAiPongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String[] names = getGame().getNames();
        for (int i = 0, length = names.length; i < length; ++i) {
	        // New entries follow the base entries, in the order of getNames().
	        infos.add(AssetPaths.createInfo(StringUtil.format("%s.txt", names[i])));
        }
        return infos;
    }

}
