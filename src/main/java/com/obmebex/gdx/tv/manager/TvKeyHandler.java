/*
 * A TV input manager without focus targets, for worlds that map remote keys to their own actions:
 * subclasses override the key hooks (onEnterKey, onLeft...), which do nothing by default.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.game.Scene;

public class TvKeyHandler extends BaseTVIM {

    public TvKeyHandler(Scene world) {
        super(world);
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        return false;
    }

    @Override
    public boolean onEnterKey() {
        return false;
    }
}
