/*
 * A failure of the speech recognizer: it is missing, or could not load or listen.
 */
package com.obmebex.gdx.asr;

public class AsrException extends Exception {

    public AsrException(String message) {
        super(message);
    }

    public AsrException(String message, Throwable cause) {
        super(message, cause);
    }
}
