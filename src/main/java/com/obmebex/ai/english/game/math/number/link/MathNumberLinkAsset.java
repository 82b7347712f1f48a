/*
 * Builds the asset list for the number-link world. It adds extra sound effects to the base list,
 * then three question images whose source sheet depends on the launch context. The images come
 * from egg.txt only when the context category is "meal" and the game's point parameter is "egg";
 * in every other case they come from point.txt.
 */
package com.obmebex.ai.english.game.math.number.link;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.GameContext;

import java.util.List;

public class MathNumberLinkAsset extends BaseAiEnglishGameAsset {

    public MathNumberLinkAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createSimpleAssetInfos(
                SoundEffects.appearSound,
                SoundEffects.selectSound,
                SoundEffects.wrongSound,
                SoundEffects.whooshSound,
                SoundEffects.connectSound);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        // The test is negated, so point.txt is the default branch. Both branches use the same
        // keys, image_question_1 to image_question_3, so MathNumberLinkWorld.init can load them by
        // name without knowing which sheet was picked. The three entries differ only in their {0},
        // {1} and {2} placeholder.
        if (!(GameContext.gameManager.getString("category").equals("meal") && getGame().hasParam("point") && getGame().getParam("point").equals("egg"))) {
            infos.add(new JadeAssetInfo("image_question_1", "IMAGE", "point.txt/number{0}", "", ""));
            infos.add(new JadeAssetInfo("image_question_2", "IMAGE", "point.txt/number{1}", "", ""));
            infos.add(new JadeAssetInfo("image_question_3", "IMAGE", "point.txt/number{2}", "", ""));
        } else {
            infos.add(new JadeAssetInfo("image_question_1", "IMAGE", "egg.txt/number{0}", "", ""));
            infos.add(new JadeAssetInfo("image_question_2", "IMAGE", "egg.txt/number{1}", "", ""));
            infos.add(new JadeAssetInfo("image_question_3", "IMAGE", "egg.txt/number{2}", "", ""));
        }

        return infos;
    }

    /**
     * The picture of a key: the images of the questions and answers and the line's pieces
     * (indicator, point2 to point5).
     */
    public TextureRegion getSoundNames(String key) {
        return getRegion(key);
    }
}
