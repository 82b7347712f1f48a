/*
 * The teacher says a clip: she talks to it while it plays; a scene without a teacher plays the
 * clip by itself.
 */
package com.obmebex.ai.english.scene.base.action.teacher;

import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;

public class TeacherSpeakAction {

    private final JadeWorld<?, ?> world;
    private final AiTeacherEntity teacher;
    private final MediaAction voice;

    public TeacherSpeakAction(JadeWorld<?, ?> world, AiTeacherEntity teacher, MediaAction voice) {
        this.world = world;
        this.teacher = teacher;
        this.voice = voice;
    }

    public void execute() {
        if (teacher != null) {
            teacher.speak(voice);
        } else if (voice != null) {
            world.playMedia(voice);
        }
    }
}
