/*
 * Extends the base asset list with one text asset per game name, built as "<name>.txt". The pong
 * world later loads its "att" region from the first of these files.
 */
package com.obmebex.ai.english.game.match.ai.pong;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import extra.lib.core.common.util.StringUtil;

import java.util.List;

public class MatchAiPongAsset extends BaseAiEnglishAsset {

    public MatchAiPongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public AnimationAsset getSpineAsset(String key) {
        return getSpine(key);
    }

    /**
     * A region of the atlas at the path.
     */
    public TextureRegion loadRegion(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }

    /**
     * The game's folder.
     */
    public String getRootPath() {
        return getDirectory();
    }

    /**
     * The frames of a list row (the digits of the score), first level first.
     */
    public TextureRegion[] getLevelAsset(String key) {
        return getFrameSet(key).getFrames();
    }

    public BitmapFont loadFont(String key) {
        return getFont(key);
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
