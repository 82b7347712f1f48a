/*
 * Declares the screen's voice lines: the v_locked hint that the helper says for a locked word, and
 * one category title per topic. The world looks the title up as v_<category>_zh when it starts.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

	{
		// The fourth field names topics per line; empty and demo sit with animal, which matches
		// the world showing the animal category for both.
		data = new JadeVoiceInfo[] {
			// 提示
			new JadeVoiceInfo("v_locked", "", "简笔画还没有学过哦，上完课以后再来吧", "", "", ""),
			// 动物王国
			new JadeVoiceInfo("v_animal_zh", "aienglish/ui/gallery/base/v_animal_zh.mp3", "动物王国",
					"empty,demo,animal", "", ""),
			// 水果派对
			new JadeVoiceInfo("v_fruit_zh", "aienglish/ui/gallery/base/v_fruit_zh.mp3", "水果派对",
					"fruit", "", ""),
			// 交通工具
			new JadeVoiceInfo("v_transportation_zh", "aienglish/ui/gallery/base/v_transportation_zh.mp3", "交通工具",
					"transportation", "", ""),
			// 神奇职业
			new JadeVoiceInfo("v_occupation_zh", "aienglish/ui/gallery/base/v_occupation_zh.mp3", "神奇职业",
					"occupation", "", ""),
			// 食物城堡
			new JadeVoiceInfo("v_meal_zh", "aienglish/ui/gallery/base/v_meal_zh.mp3", "食物城堡",
					"meal", "", ""),
			// 魔法学校
			new JadeVoiceInfo("v_school_zh", "aienglish/ui/gallery/base/v_school_zh.mp3", "魔法学校",
					"school", "", ""),
			// 植物庄园
			new JadeVoiceInfo("v_vegetable_zh", "aienglish/ui/gallery/base/v_vegetable_zh.mp3", "植物庄园",
					"vegetable", "", ""),
			// 家庭时光
			new JadeVoiceInfo("v_home_zh", "aienglish/ui/gallery/base/v_home_zh.mp3", "家庭时光",
					"home", "", ""),
		};
	}
}
