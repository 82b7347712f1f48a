/*
 * Lists the sound effects of the song-learning screen: one clap SOUND and several MUSIC entries
 * for the record button and the tutorial steps, each given as name, kind, path and description.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

	public EffectInfo() {
		// The first tutorial line comes in _abc and _generic forms, matching the same split in the
		// voice table.
		data = new JadeEffectInfo[]{
				new JadeEffectInfo("clap", "SOUND", "clap.wav", "拍手"),

				new JadeEffectInfo("touch_down_1", "MUSIC", "", "点击录制按钮"),

				new JadeEffectInfo("transition_in", "MUSIC", "", "学唱儿歌引导：小精灵从下面飞上来"),
				new JadeEffectInfo("shuttle", "MUSIC", "", "学唱儿歌引导：小精灵头上出现光，穿梭"),

				new JadeEffectInfo("sfx_tutorial_1_abc", "MUSIC", "", "学唱儿歌引导：第一句语音（abc）"),
				new JadeEffectInfo("sfx_tutorial_1_generic", "MUSIC", "", "学唱儿歌引导：第一句语音（其他）"),
				new JadeEffectInfo("sfx_tutorial_2", "MUSIC", "", "学唱儿歌引导：第二句语音"),
				new JadeEffectInfo("sfx_tutorial_5", "MUSIC", "", "学唱儿歌引导：第五句语音"),
				new JadeEffectInfo("sfx_tutorial_6", "MUSIC", "", "学唱儿歌引导：第六句语音"),
				new JadeEffectInfo("sfx_tutorial_7", "MUSIC", "", "学唱儿歌引导：第七句语音")
		};
	}
}
