/*
 * Looks up a time clip in the time folder, named by the hours, a dot, then the minutes.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;

/**
 * 时间生成器
 */
public class TimeMusicBuilder extends MusicBuilder {
    private int hours;
    private int minutes;

    public TimeMusicBuilder(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public MediaAction build(JadeGame game) {
        String tstr = "";
        // Zero minutes become "00", but other minutes are not padded. So 9:05 looks up "9.5" and
        // 9:30 looks up "9.30".
        if (minutes == 0) {
            tstr = "" + hours + ".00";
        } else {
            tstr = "" + hours + "." + minutes;
        }
        return game.getAsset().findMusic(tstr, new String[]{"aienglish/voice/word/time"});
    }
}
