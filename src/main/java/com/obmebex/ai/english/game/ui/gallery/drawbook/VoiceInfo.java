/*
 * Holds the voice lines of the gallery screen: a spoken notice for tapping a locked book and a
 * Chinese title line for each category. The world builds the title key as "v_" plus the category
 * plus "_zh", so a new category needs an entry under that name, or onStart has no title line to
 * play.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

    public VoiceInfo() {
        data = new JadeVoiceInfo[] {
                new JadeVoiceInfo("v_locked", "", "绘本还没有学过，上完课以后再来吧", "", "", ""),

                new JadeVoiceInfo("v_animal_zh", "aienglish/ui/gallery/base/v_animal_zh.mp3", "动物王国", "animal", "", ""),
                new JadeVoiceInfo("v_fruit_zh", "aienglish/ui/gallery/base/v_fruit_zh.mp3", "水果派对", "fruit", "", ""),
                new JadeVoiceInfo("v_transportation_zh", "aienglish/ui/gallery/base/v_transportation_zh.mp3", "交通工具", "transportation", "", ""),
                new JadeVoiceInfo("v_occupation_zh", "aienglish/ui/gallery/base/v_occupation_zh.mp3", "神奇职业", "occupation", "", ""),
                new JadeVoiceInfo("v_meal_zh", "aienglish/ui/gallery/base/v_meal_zh.mp3", "食物城堡", "meal", "", ""),
                new JadeVoiceInfo("v_school_zh", "aienglish/ui/gallery/base/v_school_zh.mp3", "魔法学校", "school", "", ""),
                new JadeVoiceInfo("v_vegetable_zh", "aienglish/ui/gallery/base/v_vegetable_zh.mp3", "植物庄园", "vegetable", "", ""),
                new JadeVoiceInfo("v_home_zh", "aienglish/ui/gallery/base/v_home_zh.mp3", "家庭时光", "home", "", ""),
        };
    }
}
