/*
 * Lists the assets the color-ordering game must load: everything the base game asset supplies,
 * plus the drag, drop, success, whoosh, wrong and click sounds and the spine files for the drag
 * bone, the hand, the circle and the star.
 */
package com.obmebex.ai.english.game.math.color.order;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathColorOrderAsset extends BaseAiEnglishGameAsset {

    public MathColorOrderAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        list.add(AssetPaths.sound(SoundEffects.DRAG));
        list.add(AssetPaths.sound(SoundEffects.DROP));
        list.add(AssetPaths.sound(SoundEffects.SUCCESS));
        list.add(AssetPaths.sound(SoundEffects.WHOOSH));
        list.add(AssetPaths.sound(SoundEffects.WRONG));
        list.add(AssetPaths.sound(SoundEffects.CLICK));
        // Only bone_drag is registered under a name; the other spine files are added by path
        // alone.
        list.add(AssetPaths.spine("bone_drag", "/game/spine/shared/function/bone_drag.skel"));
        list.add(AssetPaths.spine("/spine/hand_1.skel"));
        list.add(AssetPaths.spine("/spine/circle_1.skel"));
        list.add(AssetPaths.spine("/spine/star.skel"));
        return list;
    }
}
