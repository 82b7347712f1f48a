/*
 * The launch parameters of a quiz game for one lesson day: its category and day.
 */
package com.obmebex.ai.english.game.quiz.question.content.param;

import java.util.HashMap;

public class ParamBuilder {

    private ParamBuilder() {
    }

    public static HashMap<String, String> build(String category, String day) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("category", category);
        parameters.put("day", day);
        return parameters;
    }
}
