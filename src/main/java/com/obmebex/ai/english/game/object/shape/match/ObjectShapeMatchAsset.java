/*
 * Builds the asset list for the shape-match game by extending the base list: it adds a "tv_light"
 * image only on TV launches and names the voice sounds and effect sounds the world plays.
 */
package com.obmebex.ai.english.game.object.shape.match;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class ObjectShapeMatchAsset extends BaseAiEnglishAsrGameAsset {

    public ObjectShapeMatchAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The list returned by the parent is changed in place, so it must be a modifiable list.
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        if (LaunchConfig.launchType == LaunchType.TV) {
            assetInfos.add(new JadeAssetInfo("tv_light", "IMAGE", "tv_light.png", "", ""));
        }
        return assetInfos;
    }

    /**
     * Makes the music of the name, found in the folders, the world's background music and hands
     * it back.
     */
    public MediaHandle playBgm(String name, String[] folders) {
        MediaHandle bgm = getMedia(name, folders);
        ((JadeWorld<?, ?>) getGame().getWorld()).setMusic(bgm);
        return bgm;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "correct",
                "wrong"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        // These names are the keys the world passes to getSoundEffect during the slide-in, pop-up
        // and slide-out steps.
        return new String[]{
            "button_pop_up1",
            "button_pop_up2",
            // 木板滑入
            "object_slide_in",
            // 木板滑出
            "object_slide_out",
            "click",
        };
    }
}
