/*
 * Flow step of things sliding in: it plays the slide-in sound (the one given, or the game's
 * "object_slide_in" effect) and finishes after the slide's seconds, at once when none are given.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.Sound;

public class SlideInAction extends SoundTask {

    private final Sound sound;

    private final float seconds;

    public SlideInAction(Sound sound) {
        this.sound = sound;
        this.seconds = 0;
    }

    public SlideInAction(JadeGame game, float seconds) {
        this.sound = game.getSound("object_slide_in");
        this.seconds = seconds;
    }

    @Override
    public void execute() {
        if (sound != null) {
            sound.play();
        }
        if (seconds <= 0) {
            finish();
        } else {
            runAfterDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, seconds);
        }
    }
}
