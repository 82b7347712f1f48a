/*
 * Registers the assets for the machine game. For every word it loads three numbered skeleton
 * variants, plus one more entry under the bare word that points at a randomly chosen variant, and
 * it lists the game's sounds. The random variant order is kept in a public field, so the world can
 * use the same order for its textures and physics shapes.
 */
package com.obmebex.ai.english.game.object.find.machine;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindMachineAsset extends BaseAiEnglishAsrGameAsset {

    /**
     * Each word has skeletons numbered 1 to variantCount. The world polls exactly three indices
     * per word (two in loadTextures, one in createHintEntity), so it relies on this being 3.
     */
    private final int variantCount = 3;
    public List<List<Integer>> shuffledIndices;

    public ObjectFindMachineAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Builds one list per word holding 1..variantCount in random order, e.g. [3, 1, 2]. The outer
     * index matches the word's index in getWords().
     */
    private List<List<Integer>> buildShuffledIndices() {
        List<List<Integer>> shuffledIndices = new ArrayList<List<Integer>>();
        for (int i = 0; i < getGame().getWords().length; i++) {
            List<Integer> indices = new ArrayList<Integer>();
            for (int j = 0; j < variantCount; ++j) {
                indices.add(j + 1);
            }
            CollectionUtil.shuffle(indices);
            shuffledIndices.add(indices);
        }
        return shuffledIndices;
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> entries = super.getGameAssets();
        entries.addAll(getPhysicsAndCategoryAssets());
        return entries;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Rebuilt on every call, so each load picks a new order. The world reads shuffledIndices
        // after this runs, and a later call would replace the lists it indexes.
        shuffledIndices = buildShuffledIndices();
        String[] words = getGame().getWords();
        List<JadeAssetInfo> list = super.getAssetInfos();
        for (int i = 0; i < words.length; i++) {
            String name = words[i];
            List<Integer> shuffles = shuffledIndices.get(i);
            for (int j = 0; j < variantCount; j++) {
                String variantName = name + (j + 1);
                list.add(new JadeAssetInfo("spine_" + variantName, "SPINE",
                        "/game/spine/shared/{category}/six/" + variantName + ".skel", "", ""));
            }
            // The bare-word key points at the variant in the last shuffled position. With [3, 1,
            // 2] and the word cat it loads cat2.skel, which is the same variant the world's third
            // poll of itemOrder picks for the physics shape.
            list.add(new JadeAssetInfo("spine_" + name, "SPINE",
                    "/game/spine/shared/{category}/six/" + name + shuffles.get(2) + ".skel", "", ""));
        }
        return list;
    }


    @Override
    protected String[] getSoundNames() {
        return new String[]{"machine_on.wav", "bottle_tink", "button_boing", "machine_down", "stamp", "sound_machine"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"bouncy_sound", "object_slide_in", "object_slide_in2", "object_slide_out", "drop_5"};
    }
}
