/*
 * Assets of the action.find.zoo game: the rows of its AssetInfo table (backgrounds, the eight
 * animal places, the prompt place, sounds) and the skeletons of the eight animals of the round:
 * the one to find (the first word) and seven others of its category, in random places.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionFindZooAsset extends BaseAiEnglishGameAsset {

    /** Category whose animals fill the zoo when the word has none. */
    public static final String DEFAULT_CATEGORY = "animal";

    /** The animals of the round, the one to find among them. */
    public String[] animalNames;

    /** The skeleton file of each animal, by its word. */
    public Map<String, String> animalMap;

    // The target word the animals were drawn for
    private String drawnFor;

    public ActionFindZooAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String target = getGame().getWords()[0];
        String category = CategoryUtil.getCategory(target);
        if (category == null) {
            category = DEFAULT_CATEGORY;
        }
        // The list is asked for more than once (loading, then the world): the animals are drawn
        // once per target word
        if (!target.equals(drawnFor)) {
            List<String> others = CollectionUtil.exclude(CategoryUtil.getWords(category), new Object[]{target});
            List<String> names = new ArrayList<>(CollectionUtil.pickRandom(others, ActionFindZooWorld.NUM_ANIMALS - 1));
            names.add(target);
            animalNames = CollectionUtil.shuffle(names).toArray(new String[0]);
            drawnFor = target;
        }

        List<JadeAssetInfo> infos = super.getAssetInfos();
        animalMap = new HashMap<>();
        for (String name : animalNames) {
            String path = "/game/spine/shared/" + category + "/main/" + name + "_0.25.skel";
            animalMap.put(name, path);
            infos.add(new JadeAssetInfo(name, "SPINE", path));
        }
        return infos;
    }

    /** The skeleton of the animal of the word. */
    public AnimationAsset getAnimationData(String name) {
        return getSpine(name);
    }

    /** Releases an animal's skeleton file (an animal that has left the round). */
    public void unloadAnimation(String path) {
        unload(path);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"button_pop_up2", "object_slide_in", "object_slide_in2", "bigger_animal",
                "animal_laugh", "correct", "jump"};
    }
}
