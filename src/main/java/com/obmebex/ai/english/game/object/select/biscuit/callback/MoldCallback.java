/*
 * Decides where a mould of the word asked for may be pressed, and what pressing it makes.
 */
package com.obmebex.ai.english.game.object.select.biscuit.callback;

import com.obmebex.ai.english.game.object.select.biscuit.entity.MoldEntity;

public interface MoldCallback {

    /**
     * Whether the mould, dropped where it is now, is pressed into the dough.
     */
    boolean canAccept(MoldEntity mold);

    /**
     * The mould was pressed (it is hidden and disabled at this point).
     */
    void onAccepted(MoldEntity mold);
}
