/*
 * A round-based TV input manager for the assemble world: when a target gains focus, it takes the
 * sprite stored under the scene's FOCUS property and tweens its origin scale to 1 over 0.25
 * seconds.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.RoundTVIM;

class FocusTvManager extends RoundTVIM {

    final ObjectPuzzleAssembleWorld world;

    /** The target that has the focus: its FOCUS property holds its focus sprite. */
    private Entity scene;

    FocusTvManager(ObjectPuzzleAssembleWorld world, JadeWorld jade) {
        super(jade);
        this.world = world;
    }

    /** 显示当前目标对应的焦点精灵 */
    @Override
    public void onFocus() {
        SpriteEntity focusPreview = (SpriteEntity) scene.getProperty("FOCUS");
        float desiredScale = 1f;
        focusPreview.tweenOrigin(desiredScale, 0.25f);
    }

    @Override
    public void onFocus(Entity entity) {
        scene = entity;
        super.onFocus(entity);
    }
}
