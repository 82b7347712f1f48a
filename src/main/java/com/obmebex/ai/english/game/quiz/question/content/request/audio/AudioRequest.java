/*
 * A request for audio written in a pane's data ("type=music_sequence,identifier=[a,b],
 * operation=async"): what kind of audio, the clips it names in order, and how it is played
 * (async: the script goes on while it plays). The quiz world turns it into media (resolveAudio).
 */
package com.obmebex.ai.english.game.quiz.question.content.request.audio;

import java.util.ArrayList;
import java.util.List;

public class AudioRequest {

    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_MUSIC_SEQUENCE = "music_sequence";
    public static final String OPERATION_ASYNC = "async";

    private final String type;
    private final List<String> identifiers;
    private final String operation;

    public AudioRequest(String type, List<String> identifiers, String operation) {
        this.type = type;
        this.identifiers = new ArrayList<>(identifiers);
        this.operation = operation;
    }

    public String getType() {
        return type;
    }

    public List<String> getIdentifiers() {
        return identifiers;
    }

    /** Whether the script goes on while the audio plays. */
    public boolean isAsync() {
        return OPERATION_ASYNC.equals(operation);
    }
}
