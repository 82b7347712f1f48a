/*
 * Builds the asset list for the same-pose game by taking the base list and appending rows for each
 * of three rounds. Each round gets an object spine, its animation name and three card images, all
 * derived from the game's item names through the item library. Attributes[0] of an item gives the
 * spine model file, and Attributes[1] gives the animation name the world plays after a correct
 * answer. With one item, every round reuses it; otherwise the first three names fill rounds 1 to
 * 3.
 */
package com.obmebex.ai.english.game.math.same.pose;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

import java.util.List;

public class MathSamePoseAsset extends BaseAiEnglishGameAsset {

    public MathSamePoseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // Adds the wrong-answer sound, which AnswerStep.showWrong plays, to the assets loaded for
        // this game.
        return createSoundAssetInfos(new AudioAsset[]{SoundEffects.WRONG}); // 按错音效
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        String[] names = getGame().getItemNames();
        // A single item fills all three slots, so the keys object_1 to wrong2_3 always exist even
        // though the world then runs only round 1.
        if (names.length == 1) {
            String name = names[0];
            String modelName = getGame().getItemLibrary().findItem(name).Attributes[0];
            String aniName = getGame().getItemLibrary().findItem(name).Attributes[1];


            for (int i = 1; i <= 3; i++) {
                JadeAssetInfo spine = new JadeAssetInfo("object_" + i, "SPINE", modelName, "", "");
                infos.add(spine);

                JadeAssetInfo ani = new JadeAssetInfo("object_animation_name_" + i, "VALUE", aniName, "", "");
                infos.add(ani);

                // Image paths take the form name.txt/right, so an item named cat yields
                // cat.txt/right under key right_1; the same pattern gives wrong1 and wrong2.
                JadeAssetInfo right = new JadeAssetInfo("right_" + i, "IMAGE", name + ".txt/right", "", "");
                infos.add(right);

                JadeAssetInfo wrong1 = new JadeAssetInfo("wrong1_" + i, "IMAGE", name + ".txt/wrong1", "", "");
                infos.add(wrong1);

                JadeAssetInfo wrong2 = new JadeAssetInfo("wrong2_" + i, "IMAGE", name + ".txt/wrong2", "", "");
                infos.add(wrong2);
            }
        } else {

            for (int i = 1; i <= 3; i++) {
                // This branch needs at least three names. Index i - 1 maps round 1 to names[0],
                // which matches the world's getItemNames()[round - 1] lookup for the reward voice.
                String name = names[i - 1];
                String modelName = getGame().getItemLibrary().findItem(name).Attributes[0];
                String aniName = getGame().getItemLibrary().findItem(name).Attributes[1];

                JadeAssetInfo spine = new JadeAssetInfo("object_" + i, "SPINE", modelName, "", "");
                infos.add(spine);

                JadeAssetInfo ani = new JadeAssetInfo("object_animation_name_" + i, "VALUE", aniName, "", "");
                infos.add(ani);

                JadeAssetInfo right = new JadeAssetInfo("right_" + i, "IMAGE", name + ".txt/right", "", "");
                infos.add(right);

                JadeAssetInfo wrong1 = new JadeAssetInfo("wrong1_" + i, "IMAGE", name + ".txt/wrong1", "", "");
                infos.add(wrong1);

                JadeAssetInfo wrong2 = new JadeAssetInfo("wrong2_" + i, "IMAGE", name + ".txt/wrong2", "", "");
                infos.add(wrong2);
            }
        }

        return infos;
    }
}
