/*
 * Builds the voice table for the listen-select game as an array of JadeVoiceInfo entries held in
 * the inherited data field. Each entry gives a voice key, an audio resource path and three further
 * text fields. The first five entries point to shared prompts under the family base folder and
 * carry a Chinese caption in the third field, while the rest point to game instruction audio.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

    /**
     * The table is filled in the constructor, so every instance carries the full set of entries.
     */
    public VoiceInfo() {
        // The instruction entries come in three groups, plain, a and b, each with an _en variant
        // and numbered .1 and .2 variants, followed by the bare family.listen.select key. Each key
        // repeats the file name of its path.
        this.data = new JadeVoiceInfo[] {
                new JadeVoiceInfo(
                    "v.prepare", "/family/base/v.prepare.mp3",
                    "跟着屏幕上的提示，把你的手机或者平板转个角度", "", ""),
                new JadeVoiceInfo(
                    "v.ready", "/family/base/v.ready.mp3",
                    "你跟爸爸妈妈面对面准备好，就可以开始对战了", "", ""),
                new JadeVoiceInfo(
                    "v.start", "/family/base/v.start.mp3",
                    "准备好了吗？点击确认键开始吧。加油哦。", "", ""),
                new JadeVoiceInfo(
                    "v.keep.a", "/family/base/v.keep.a.mp3",
                    "加快速度来打败你的对手，加油哦", "", ""),
                new JadeVoiceInfo(
                    "v.keep.b", "/family/base/v.keep.b.mp3",
                    "加快手速，赢得胜利", "", ""),

                // 游戏
                // 听什么点什么
                new JadeVoiceInfo(
                    "family.listen.select_en", "/voice/instruction/game/family.listen.select_en.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.1", "/voice/instruction/game/family.listen.select.1.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.2", "/voice/instruction/game/family.listen.select.2.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.a_en", "/voice/instruction/game/family.listen.select.a_en.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.a.1", "/voice/instruction/game/family.listen.select.a.1.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.a.2", "/voice/instruction/game/family.listen.select.a.2.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.b_en", "/voice/instruction/game/family.listen.select.b_en.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.b.1", "/voice/instruction/game/family.listen.select.b.1.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select.b.2", "/voice/instruction/game/family.listen.select.b.2.mp3", "", "", ""),
                new JadeVoiceInfo(
                    "family.listen.select", "/voice/instruction/game/family.listen.select.mp3", "", "", ""),
        };
    }

}
