/*
 * Supplies the assets of the photo sequence game: four sound effects through the base helper, plus
 * three selection skeletons, three name values and three enlarged-photo regions built from the
 * game's item names. getAssetList takes the base list first and then appends to it, so the
 * item-specific entries follow the shared ones.
 */
package com.obmebex.ai.english.game.math.sequence.photo;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.sequence.MathSequencePhotoBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSequencePhotoAsset extends MathSequencePhotoBaseAsset {

    public MathSequencePhotoAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // The four effects go to the base createSoundAssets helper in this order, and
        // MathSequencePhoto2Asset passes the same four.
        return super.createSoundAssets(SoundEffects.PHOTO_SHUTTER, SoundEffects.OPTION_SELECT,
                SoundEffects.ANSWER_CORRECT, SoundEffects.STAR_COLLECT);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        // Needs either one name or at least three; with zero or two names the else branch reads a
        // missing index and throws ArrayIndexOutOfBoundsException, and any names past the third
        // are ignored.
        String[] names = getGame().getItemNames();
        if (names.length == 1) {
            // a single name is shared by all three selections
            list.add(new JadeAssetInfo("select_1", "SPINE", names[0] + "1.skel", "210.5c", "714.0b"));
            // The slot digit is still appended in each slot, so names {"cup"} give cup1.skel,
            // cup2.skel and cup3.skel at the three board x positions.
            list.add(new JadeAssetInfo("select_2", "SPINE", names[0] + "2.skel", "605.5c", "714.0b"));
            list.add(new JadeAssetInfo("select_3", "SPINE", names[0] + "3.skel", "992.5c", "714.0b"));

            // These VALUE keys have no placeholder in AssetInfo, so they are new entries rather
            // than fills for existing slots.
            list.add(new JadeAssetInfo("select_1_name", "VALUE", names[0]));
            list.add(new JadeAssetInfo("select_2_name", "VALUE", names[0]));
            list.add(new JadeAssetInfo("select_3_name", "VALUE", names[0]));

            list.add(new JadeAssetInfo("att_photo_1", "IMAGE", names[0] + ".txt/object1", "", ""));
            list.add(new JadeAssetInfo("att_photo_2", "IMAGE", names[0] + ".txt/object2", "", ""));
            list.add(new JadeAssetInfo("att_photo_3", "IMAGE", names[0] + ".txt/object3", "", ""));
        } else {
            // one name per selection
            list.add(new JadeAssetInfo("select_1", "SPINE", names[0] + "1.skel", "210.5c", "714.0b"));
            list.add(new JadeAssetInfo("select_2", "SPINE", names[1] + "2.skel", "605.5c", "714.0b"));
            list.add(new JadeAssetInfo("select_3", "SPINE", names[2] + "3.skel", "992.5c", "714.0b"));

            list.add(new JadeAssetInfo("select_1_name", "VALUE", names[0]));
            list.add(new JadeAssetInfo("select_2_name", "VALUE", names[1]));
            list.add(new JadeAssetInfo("select_3_name", "VALUE", names[2]));

            list.add(new JadeAssetInfo("att_photo_1", "IMAGE", names[0] + ".txt/object1", "", ""));
            list.add(new JadeAssetInfo("att_photo_2", "IMAGE", names[1] + ".txt/object2", "", ""));
            list.add(new JadeAssetInfo("att_photo_3", "IMAGE", names[2] + ".txt/object3", "", ""));
        }
        return list;
    }
}
