/*
 * A sprite for one laser bolt that can be linked to the twin bolt fired in the same volley. The
 * player ship creates, positions, animates and removes these bolts; this class only records the
 * link between the two.
 */
package com.obmebex.ai.english.game.space.shoot.ship.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipAsset;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipGame;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipWorld;
import com.obmebex.gdx.entity.SpriteEntity;

public class SpaceShootShipBulletEntity extends SpriteEntity {
    
    public static final int L = 0;
    public static final int R = 1;
    
    /**
     * Horizontal offset from the ship's x for each bolt: the left bolt sits at x - 60 and the
     * right at x + 60, so a volley spans 120 units.
     */
    public static final float BULLET_PADDING = 60f;
    
    private SpaceShootShipWorld world;
    private SpaceShootShipAsset asset;
    
    /**
     * Set on both bolts right after a volley is built, so each one can reach the other.
     */
    private SpaceShootShipBulletEntity pair;
    
    private static final int PLACEHOLDER_WIDTH = 2;
    
    public SpaceShootShipBulletEntity(TextureRegion region, int id) {
        super(region);
        
        setZOrder(99);
        
        world = SpaceShootShipGame.getInstance().getWorld();
        asset = SpaceShootShipGame.getInstance().getAsset();
        
    }

    public SpaceShootShipBulletEntity getPair() {
        return pair;
    }

    public void setPair(SpaceShootShipBulletEntity pair) {
        this.pair = pair;
    }
}
