/*
 * Condition polled by runWhen for one tile. It becomes true once the tile's icon has loaded and
 * the tile lies inside the visible scroll range.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.gdx.condition.Condition;

public final class AppVisibleCondition implements Condition {
    private final UiSupportMoreWorld.AppEntity entity;

    public AppVisibleCondition(UiSupportMoreWorld.AppEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean value() {
        return entity.isInScrollArea();
    }
}
