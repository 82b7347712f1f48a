/*
 * Registers the game's voice clips by key, file path and subtitle text. The list covers five
 * shared family-game prompts with Chinese captions, five game instruction clips, and three text
 * clips with empty keys in the dynamic-prompt group.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

	public VoiceInfo() {
		// Each entry passes a key, a resource path, a caption and two further fields, which are
		// empty here; the instruction and text clips carry no caption.
		data = new JadeVoiceInfo[] {
				new JadeVoiceInfo("v.prepare", "/family/base/v.prepare.mp3", "跟着屏幕上的提示，把你的手机或者平板转个角度", "", ""),
				new JadeVoiceInfo("v.ready", "/family/base/v.ready.mp3", "你跟爸爸妈妈面对面准备好，就可以开始对战了", "", ""),
				new JadeVoiceInfo("v.start", "/family/base/v.start.mp3", "准备好了吗？点击确认键开始吧。加油哦。", "", ""),
				new JadeVoiceInfo("v.keep.a", "/family/base/v.keep.a.mp3", "加快速度来打败你的对手，加油哦", "", ""),
				new JadeVoiceInfo("v.keep.b", "/family/base/v.keep.b.mp3", "加快手速，赢得胜利", "", ""),

				new JadeVoiceInfo("family.listen.click_en.1", "/voice/instruction/game/family.listen.click_en.1.mp3", "", "", ""),
				new JadeVoiceInfo("family.listen.click_en.2", "/voice/instruction/game/family.listen.click_en.2.mp3", "", "", ""),
				new JadeVoiceInfo("family.listen.click.2", "/voice/instruction/game/family.listen.click.2.mp3", "", "", ""),
				new JadeVoiceInfo("family.listen.click.a.3", "/voice/instruction/game/family.listen.click.a.3.mp3", "", "", ""),
				new JadeVoiceInfo("family.listen.click.b.3", "/voice/instruction/game/family.listen.click.b.3.mp3", "", "", ""),


				// 动态语音 Prompts
				new JadeVoiceInfo("", "/voice/instruction/text/把.mp3", "", "", ""),

				new JadeVoiceInfo("", "/voice/instruction/text/再来一次.mp3", "", "", ""),
				new JadeVoiceInfo("", "/voice/instruction/text/最后一次.mp3", "", "", ""),
		};
	}
}
