/*
 * Lists the narrated lines of the song-learning tutorial, the two clap count voices and the
 * microphone permission prompts. Each entry holds a name and the spoken text, and for tutorial
 * steps the last two fields say when the line plays and which button it points at.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

	public VoiceInfo() {
		// Steps 1 and 4 come in _abc and _generic forms, matching the first-line split in the
		// effect table; steps 2, 3, 5, 6, 7 and 9 name the button the learner is led to tap, while
		// steps 1, 4 and 8 name none. v_clap_1 and v_clap_2 are the spoken counts, and the two
		// permission lines cover the request and the refusal.
		data = new JadeVoiceInfo[]{
				new JadeVoiceInfo("v_tutorial_1_abc", "",
						"你好呀，我是小精灵Joy。你想跟我一起来学唱儿歌吗？今天我们来唱ABC song。先来听一听第一句吧",
						"",
						"",
						"一进界面就说", "无"),
				new JadeVoiceInfo("v_tutorial_1_generic", "",
						"你好呀，我是小精灵Joy。你想跟我一起来学唱儿歌吗？先来听一听第一句吧",
						"",
						"", "", ""),
				new JadeVoiceInfo("v_tutorial_2", "",
						"好棒哦，你听清楚了吗？如果没听清楚，可以点一点这里，再听一遍",
						"",
						"", "第一句放好之后，强制点击", "播放原唱键"),
				new JadeVoiceInfo("v_tutorial_3", "",
						"学会了吗？现在可以点一点这个小麦克风跟唱一遍。听到两个拍手声过了以后就可以开始了。",
						"",
						"", "重放结束之后，强制点击", "录音键"),
				new JadeVoiceInfo("v_tutorial_4_abc", "",
						"abcdefg 唱一句",
						"",
						"", "一边录音，一边放 Joy 唱的", "无"),
				new JadeVoiceInfo("v_tutorial_4_generic", "",
						"空白",
						"",
						"", "", ""),
				new JadeVoiceInfo("v_tutorial_5", "",
						"你有跟着我一起唱吗？让我们来听一听。点一点这里就能听到你的录音了。",
						"",
						"", "录完之后放", "播放录音键"),
				new JadeVoiceInfo("v_tutorial_6", "",
						"如果觉得可以唱的更好，可以再点一下小麦克风，再唱一遍哦。practice makes perfect. 好了，现在你来试一试吧。",
						"",
						"", "录完之后放", "录音键"),
				new JadeVoiceInfo("v_tutorial_7", "",
						"如果你已经学会了第一句，可以点一点右边的箭头进入下一句。",
						"",
						"", "录完之后放", "右边的箭头"),
				new JadeVoiceInfo("v_tutorial_8", "",
						"你超棒的，我们来把后面的儿歌一起唱完吧。",
						"",
						"", "第二页录完之后", "无"),
				new JadeVoiceInfo("v_tutorial_9", "",
						"耶，真不错。试试看点这个绿色的按键，合成录音，来听一听自己的作品吧。",
						"",
						"", "第二页录完之后", "合成键"),

				new JadeVoiceInfo("v_clap_1", "", "1", "", "", "", ""),
				new JadeVoiceInfo("v_clap_2", "", "2", "", "", "", ""),

				new JadeVoiceInfo("v_permission_request", "", "请允许打开麦克风，就可以听到自己的录音了。", "", "", "请求权限", ""),
				new JadeVoiceInfo("v_permission_denied", "", "好客气，没有允许麦克风权限，现在不能唱儿歌哦。", "", "", "权限请求被拒绝", ""),
		};
	}
}
