/*
 * Path helpers of the asset tables: joining a name to a folder and reading a file's extension.
 * Voice clips are stored as mp3, so a name without an extension gets ".mp3" when resolved.
 */
package com.obmebex.gdx.jade;

public class JadePaths {

    public static final String VOICE_EXTENSION = ".mp3";

    /**
     * The clip path of a name in a folder: folder/name, with ".mp3" when the name has no
     * extension.
     */
    public static String resolve(String name, String folder) {
        String file = extension(name).isEmpty() ? name + VOICE_EXTENSION : name;
        return join(folder, file);
    }

    /**
     * folder/name with exactly one slash between them.
     */
    public static String join(String folder, String name) {
        if (folder == null || folder.isEmpty()) {
            return name;
        }
        if (folder.endsWith("/")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return folder + (name.startsWith("/") ? name : "/" + name);
    }

    /**
     * Lower-case extension without the dot, or "" when the last path part has none.
     */
    public static String extension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }

}
