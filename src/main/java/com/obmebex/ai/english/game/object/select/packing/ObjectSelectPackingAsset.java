/*
 * The assets of the packing game: the table (AssetInfo), the picture of each offered item (the
 * word's and five others of the item table, picked here for the world), the wrapping animation of
 * each paper and ribbon, and the sounds.
 */
package com.obmebex.ai.english.game.object.select.packing;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSelectPackingAsset extends BaseAiEnglishGameAsset {

    /** The offered items, the word's among them, in their places' order. */
    public String[] itemNames;

    public ObjectSelectPackingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Picked once: the list is built more than once (preload, load) and must name the same items
        if (itemNames == null) {
            itemNames = pickRandomItemNames(getGame().getItem(), ObjectSelectPackingWorld.NUM_ITEMS).toArray(new String[0]);
        }
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String name : itemNames) {
            infos.add(new JadeAssetInfo(name, "IMAGE", name + ".txt/object1"));
        }
        for (int i = 1; i <= ObjectSelectPackingWorld.NUM_PAPER; i++) {
            infos.add(new JadeAssetInfo("spine_paper" + i, "SPINE", "paper" + i + ".skel"));
        }
        for (int i = 1; i <= ObjectSelectPackingWorld.NUM_RIBBON; i++) {
            infos.add(new JadeAssetInfo("spine_ribbon" + i, "SPINE", "ribbon" + i + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"open_box", "packaging1", "packaging2", "wrong_l"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "correct2", "button_pop_up1", "object_slide_in", "object_slide_in3",
                "object_slide_in4", "object_slide_out"};
    }
}
