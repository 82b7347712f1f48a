/*
 * Click handler for one right entity: it hides that entity, shows its finish partner and sets
 * STATUS to true, which the wait stage polls. It adds the partner to boardSet so it slides out
 * with the board, and turns hints off. It plays the asset's "sound" if present and falls back to
 * the correct sound otherwise.
 */
package com.obmebex.ai.english.game.drawbook.popup.click;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.event.touch.ClickListener;

class RightEntityTouchAction extends ClickListener {
    final DrawbookPopupClickWorld.WaitAllMatchedAction owner;

    RightEntityTouchAction(DrawbookPopupClickWorld.WaitAllMatchedAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Entity selfEntity) {
        selfEntity.setVisible(false);
        SpriteEntity finishEntity = (SpriteEntity) selfEntity.getProperty("FINISH");
        finishEntity.setVisible(true);

        selfEntity.setProperty("STATUS", true);

        owner.world.boardSet.addEntity(finishEntity);

        owner.world.setHintsEnabled(false);

        if (((DrawbookPopupClickAsset) owner.world.asset).getSound("sound") != null) {
            ((DrawbookPopupClickAsset) owner.world.asset).getSound("sound").play();
        } else {
            owner.world.playCorrectSound2();
        }
    }

}
