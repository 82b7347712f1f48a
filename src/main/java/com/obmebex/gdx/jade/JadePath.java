/*
 * Paths of a game's assets: a bare name is taken inside a folder; a path that starts from the
 * asset root ("//", "app:") or the app's folder ("/") stays as it is.
 */
package com.obmebex.gdx.jade;

public final class JadePath {

    private JadePath() {
    }

    public static String resolve(String name, String folder) {
        if (name == null || folder == null || folder.isEmpty() || name.startsWith("/") || name.startsWith("app:")) {
            return name;
        }
        return folder.endsWith("/") ? folder + name : folder + "/" + name;
    }
}
