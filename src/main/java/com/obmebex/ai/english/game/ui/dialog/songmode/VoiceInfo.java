/*
 * Voice lines for the song-mode dialog, keyed by the names the world passes to playVoice. Mode
 * voices are v_ plus the button name, and v_song_title uses a file path with a {0} placeholder.
 */
package com.obmebex.ai.english.game.ui.dialog.songmode;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

	public VoiceInfo() {
		// 语音资源
		super();
		data = new JadeVoiceInfo[]{
				new JadeVoiceInfo("v_listen", "", "听儿歌", "", ""),
				new JadeVoiceInfo("v_learn", "", "学唱儿歌", "", ""),
				new JadeVoiceInfo("v_recording", "", "我的录音", "", ""),
				new JadeVoiceInfo("v_play", "", "玩儿歌", "", ""),
				new JadeVoiceInfo("v_tutorial", "", "点一点这里进入学唱儿歌模式，试一试学唱一首儿歌吧", "", ""),
				new JadeVoiceInfo("v_song_title", "aienglish/letter/song/rhythm/title_{0}.mp3", "", "", ""),
		};
	}
}
