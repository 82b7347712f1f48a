/*
 * Assets of a dialog game: its tables, with every file read as the given file type.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DialogAsset extends JadeAsset {

    public DialogAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public DialogAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

}
