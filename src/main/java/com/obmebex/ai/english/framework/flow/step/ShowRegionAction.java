/*
 * A step that shows a picture over the running world, at its centre, for the rest of the
 * scene; it takes no touches.
 */
package com.obmebex.ai.english.framework.flow.step;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;

public class ShowRegionAction extends SoundTask {

    /** Drawn over the scene's entities. */
    public static final int Z_ORDER = 1000;

    private final TextureRegion region;

    private SpriteEntity entity;

    public ShowRegionAction(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void execute() {
        JadeWorld<?, ?> world = GameManager.getInstance().getWorld();
        if (region != null && world != null) {
            entity = new SpriteEntity(region);
            entity.setTouchable(false);
            entity.setZOrder(Z_ORDER);
            entity.setPosition(world.getWorldWidth() / 2 - entity.getWidth() / 2,
                    world.getWorldHeight() / 2 - entity.getHeight() / 2);
            world.addEntity(entity);
        }
        finish();
    }

    /** The picture shown, once the step ran. */
    public SpriteEntity getEntity() {
        return entity;
    }
}
