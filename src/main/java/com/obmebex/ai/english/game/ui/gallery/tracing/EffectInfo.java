/*
 * Lists the background music and two click sounds: touch_down_1 plays for a locked word and
 * touch_down_2 for an unlocked one.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

	{
		data = new JadeEffectInfo[] {
			// 音乐
			new JadeEffectInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_88.mp3", ""),

			// 音效
			new JadeEffectInfo("touch_down_1", "SOUND", "", "简笔画馆单击未解锁的课程"),
			new JadeEffectInfo("touch_down_2", "SOUND", "", "简笔画馆单击解锁的课程"),
		};
	}
}
