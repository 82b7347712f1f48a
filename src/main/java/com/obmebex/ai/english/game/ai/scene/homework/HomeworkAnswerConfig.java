/*
 * Which lessons show their homework's answer as a picture of its own: those whose answer
 * skeleton (answer_<category>_<day>.skel) is in the homework scene's folder.
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import com.badlogic.gdx.Gdx;

public class HomeworkAnswerConfig {

    public static final String FOLDER = "aienglish/ai/scene/homework/";

    private HomeworkAnswerConfig() {
    }

    public static boolean hasAnswerSpine(String category, int day) {
        return Gdx.files.internal(FOLDER + "answer_" + category + "_" + day + ".skel").exists();
    }
}
