/*
 * The lesson's teacher as the guide of a tracing screen opened over the lesson: her hand follows
 * the stroke as it draws, she says the screen's voice lines, and she turns to the child when the
 * tracing starts and when the child is to guess the word.
 */
package com.obmebex.ai.english.lesson.actor;

import com.obmebex.gdx.media.MediaAction;

public class TraceAssistant {

    private final TeacherActor teacher;

    public TraceAssistant(TeacherActor teacher) {
        this.teacher = teacher;
    }

    /**
     * The teacher's hand goes to the point.
     */
    public void moveTo(float x, float y) {
        teacher.alignHandBones(x, y);
    }

    public void play(MediaAction voice) {
        teacher.speak(voice);
    }

    /**
     * The teacher says the voice line, then the task runs.
     */
    public void playThen(MediaAction voice, Runnable then) {
        teacher.speak(voice, then);
    }

    public void onTraceStart() {
        teacher.enqueueAnimation(TeacherActor.INTRODUCE);
    }

    public void onGuessStart() {
        teacher.enqueueAnimation(TeacherActor.TALK);
    }
}
