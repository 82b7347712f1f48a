/*
 * An enemy ship drawn with a Spine animation that shows a word picture in its "att" attachment. It
 * leaves play in one of two ways. fall() sends it down past the bottom of the view at a constant
 * speed. onHit() plays the word's audio and a "boom" animation. Either way, the entity is then
 * handed back to world.findSpawnX. The isHit flag lets callers tell ships that were struck from
 * ones still falling.
 */
package com.obmebex.ai.english.game.space.shoot.ship.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipAsset;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipGame;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;

public class SpaceShootShipEnemyEntity extends SpineAnimationEntity {
    
    private String itemName;
    private boolean isHit;

    private SpaceShootShipWorld world;
    private SpaceShootShipAsset asset;

    public static final float SPEED = 300f;

    public SpaceShootShipEnemyEntity(AnimationFrames frames, String itemName) {
        super(frames);
        
        world = SpaceShootShipGame.getInstance().getWorld();
        asset = SpaceShootShipGame.getInstance().getAsset();
        isHit = false;
        
        this.itemName = itemName;
        
        String bitmapPrefix = "word://";
        String itemPath = bitmapPrefix + itemName;
        setAttachment("att", ImageFactory.create(world.getGame(), asset.getItemImage(itemName), itemPath, 90, 90), false);
    }

    public void onHit() {
        // Set before the explosion plays, so the ship already reads as hit while "boom" runs and
        // until findSpawnX deals with it.
        isHit = true;
        world.playMedia(new WordMusicBuilder(itemName).build(world.getGame()));
        setAnimation("boom");
        setAnimationListener(new AnimationListener() {
            
            @Override
            public void onComplete(AnimationEntity entity) {
                world.removeEntity(SpaceShootShipEnemyEntity.this);
            }
        });
        play();
    }
    
    public void fall() {
        // The target is SPEED, or 300 units, past the view height, so the ship is fully off screen
        // before it is recycled.
        float endY = world.getViewHeight() + SPEED;
        
        // The duration is the distance divided by SPEED, which keeps the rate at 300 units per
        // second wherever the ship starts. For example, with a view height of 1080 and y = 180,
        // endY is 1380 and the duration is 1200 / 300 = 4 s.
        float duration = (endY - getY()) / SPEED;
        
        Tween.to(this, EntityAccessor.Y, duration).ease(Linear.INOUT).target(endY).setCallback(new TweenCallback() {
            
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Runs once the fall tween completes. It shares the recycle path with the end of
                // the "boom" animation in onHit.
                world.removeEntity(SpaceShootShipEnemyEntity.this);
            }
            
        }).start(world.getTweenManager());
    }
    
    public boolean isHit() {
        return isHit;
    }

}
