/*
 * How the program's text data files are laid out.
 */
package com.obmebex.gdx.config;

public final class FileConfig {

    /** Ends each line of a data file (a carriage return before it is trimmed off with the line). */
    public static final String LINE_SEPARATOR = "\n";

    private FileConfig() {
    }
}
