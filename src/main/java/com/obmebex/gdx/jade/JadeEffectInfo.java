/*
 * One row of a game's sound-effect table (EffectInfo in a game folder): the effect's key, whether
 * it plays as SOUND or MUSIC, its file, and a note on where the game uses it. A table class fills
 * data with its rows.
 */
package com.obmebex.gdx.jade;

public class JadeEffectInfo extends JadeAssetInfo {

    public JadeEffectInfo() {
    }

    public JadeEffectInfo(String name, String type, String path) {
        this(name, type, path, "");
    }

    public JadeEffectInfo(String name, String type, String path, String description) {
        super(name, type, path, "", "", description);
    }

    public JadeEffectInfo(String name, String type, String path, String x, String y, String description) {
        super(name, type, path, x, y, description);
    }

}
