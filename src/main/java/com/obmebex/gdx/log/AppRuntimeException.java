/*
 * The program's own unchecked exception. Besides a message or a cause it can carry a numeric code,
 * which the download code sets so that the preload dialog can tell its failures apart.
 */
package com.obmebex.gdx.log;

public class AppRuntimeException extends RuntimeException {

    private final int code;

    public AppRuntimeException(String message) {
        this(0, message);
    }

    public AppRuntimeException(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public AppRuntimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AppRuntimeException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * The code given at construction; 0 when none was given.
     */
    public int getCode() {
        return code;
    }
}
