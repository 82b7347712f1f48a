/*
 * The dialogs the engine opens on behalf of the program: the confirm dialog asks the user to
 * confirm an action (logout, downloading over mobile data). The program sets it when its dialog
 * games are registered.
 */
package com.obmebex.gdx.config;

import com.obmebex.gdx.game.type.ConfirmGame;

public class DialogConfig {

    public static ConfirmGame<?, ?> confirmDialog;

}
