/*
 * Assets of the diy.food.cook game. The food (first word) has its own folder: its scene, the cook
 * animation (a prepare and a finish animation per step, the finish of the whole food), the
 * pictures of the pieces put in at each step with their voices, and the number of steps. The
 * salad's cut steps have no piece: the child taps the knife's place on the cook animation.
 */
package com.obmebex.ai.english.game.diy.food.cook;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyFoodCookAsset extends BaseAiEnglishGameAsset {

    /** The steps of each food, and (after them) the steps that are cuts, without a piece. */
    static final Map<String, int[]> FOODS = new HashMap<>();

    static {
        FOODS.put("salad", new int[]{3, 2});
        FOODS.put("porridge", new int[]{4});
        FOODS.put("pumpkin", new int[]{4});
        FOODS.put("tree", new int[]{4});
        FOODS.put("soap", new int[]{4});
        // step 7 of the pie is the drag of the rolling pin
        FOODS.put("pie", new int[]{11});
    }

    public DiyFoodCookAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String food = getGame().getWords()[0];
        int[] spec = FOODS.containsKey(food) ? FOODS.get(food) : new int[]{0};
        int steps = spec[0];
        List<Integer> cuts = new java.util.ArrayList<>();
        for (int i = 1; i < spec.length; i++) {
            cuts.add(spec[i]);
        }
        infos.add(new JadeAssetInfo("scene_back", "IMAGE", food + "/scene.jpg", "600c", "400c"));
        infos.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "60c", "60c"));
        infos.add(new JadeAssetInfo("cook", "SPINE", food + "/cook.skel", "560c", "430c"));
        infos.add(new JadeAssetInfo("steps", "VALUE", String.valueOf(steps)));
        for (int step = 1; step <= steps; step++) {
            if (!cuts.contains(step)) {
                // the pieces wait in a column at the right, the pie's pin in its drag range
                String y = food.equals("pie") && step == 7 ? "515c" : (120 + (step - 1) % 6 * 110) + "c";
                infos.add(new JadeAssetInfo("step_img" + step, "IMAGE", food + "/step_img" + step + ".png",
                        (step <= 6 ? 1060 : 940) + "c", y));
            }
            infos.add(new JadeAssetInfo("step_" + step, "SOUND", food + "/step_" + step + ".mp3"));
        }
        return infos;
    }
}
