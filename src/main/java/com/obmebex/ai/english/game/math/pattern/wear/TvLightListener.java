/*
 * Remote-control input manager that keeps a light sprite on the focused entity. A focus change
 * shows the light, tweens its origin to 1 and places it at the focused anchor shifted one unit
 * right. A cleared focus tweens the origin back to 0.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.RoundTVIM;

class TvLightListener extends RoundTVIM {
    final BoardListener boardListener;
    final SpriteEntity lightEntity;

    TvLightListener(BoardListener boardListener, JadeWorld asset, SpriteEntity light) {
        super(asset);
        this.boardListener = boardListener;
        this.lightEntity = light;
    }

    @Override
    public void onFocusCleared() {
        super.onFocusCleared();
        lightEntity.tweenOrigin(0, 0.5f);
    }

    @Override
    public void onFocusChanged() {
        super.onFocusChanged();
        lightEntity.setVisible(true);
        lightEntity.tweenOrigin(1, 0.5f);
        lightEntity.setAlignedPosition(getFocusedEntity().getAnchorPosition().add(1, 0));
    }

}
