/*
 * Makes one plate in the plate-matching game that the player turns around the world's center by
 * dragging. Touch-down records the touch vector from mWorld.center and the plate's current
 * rotation. Each drag sets the rotation to that stored rotation plus the angle swept since
 * touch-down. Touch-up snaps angles near zero to 0, then checks the three plates in mWorld.plates.
 * When all three read exactly 0, the round ends: touch is disabled, success audio plays, and word
 * audio and the hint entity are scheduled.
 */
package com.obmebex.ai.english.game.pattern.match.plate.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.match.plate.PatternMatchPlateGame;
import com.obmebex.ai.english.game.pattern.match.plate.PatternMatchPlateWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

public class PatternMatchPlateEntity extends SpriteEntity {
    /**
     * 初始坐标
     */
    private Vector2 origin = new Vector2();
    /**
     * 滑动停止的坐标
     */
    private Vector2 drag = new Vector2();

    /**
     * Angle in degrees swept during the current drag, as returned by angleBetween.
     */
    private float newRotation;

    private float newRotationCompare;

    /**
     * Rotation captured at touch-down; each drag adds to this fixed value rather than to the live
     * rotation, so angles from successive drag events do not pile up.
     */
    private float originRotation;
    
    private PatternMatchPlateWorld mWorld;
    /**
     * 热点区域
     */
    private TextureRegion mHotRegion;
    
    /**
     * 普通区域
     */
    private TextureRegion mNormalRegion;

    /**
     * The given sprite is taken out of the world and this entity is added in its place, so the
     * game's world must already exist when a plate is constructed.
     */
    public PatternMatchPlateEntity(SpriteEntity entity, int index, TextureRegion hotRegion, TextureRegion normalRegion) {
        super(entity);
        mWorld = PatternMatchPlateGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        mHotRegion = hotRegion;
        mNormalRegion = normalRegion;

        ClickListener clickListener = new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                PatternMatchPlateEntity.this.setTextureRegion(mHotRegion);
                //将点击的元素提到最顶层
                if(mWorld.getEntityLayer().contains(PatternMatchPlateEntity.this)){
                    mWorld.getEntityLayer().bringToFront(PatternMatchPlateEntity.this);
                }
                mWorld.playSound("click");
                PatternMatchPlateEntity.this.origin.x = x;
                PatternMatchPlateEntity.this.origin.y = y;
                // Both origin and drag are measured from mWorld.center, so their angles describe
                // rotation about that point.
                PatternMatchPlateEntity.this.origin.sub(mWorld.center);
                originRotation = getRotation();
            }


            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                super.onTouchDrag(entity, x, y);
                PatternMatchPlateEntity.this.drag.x = x;
                PatternMatchPlateEntity.this.drag.y = y;

                PatternMatchPlateEntity.this.drag.sub(mWorld.center);

                newRotation = angleBetween(origin, PatternMatchPlateEntity.this.drag);

                // Example: originRotation 0, start vector at 350 degrees and drag vector at 10
                // degrees gives newRotation -340. Java's % keeps the sign, so -340 stays -340; it
                // is past -180, so 360 is added and the plate turns to 20. Results always land in
                // -180..180.
                float rotation = (originRotation + newRotation) % 360;
                if(Math.abs(rotation) > 180){
                    if (rotation > 0){
                        rotation -= 360;
                    }else {
                        rotation += 360;
                    }
                }
                PatternMatchPlateEntity.this.setRotation(rotation);
                mWorld.onPlateRotate();
            }


            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // Drag rotations stay within -180..180, so this snaps anything from -15 to 15
                // exclusive to 0. For example, 12 or -14 becomes 0, which counts as solved below.
                if (Math.abs(getRotation() % 360) < 15.0){
                    setRotation(0);
                }
                PatternMatchPlateEntity.this.setTextureRegion(mNormalRegion);

                mWorld.shouldShowSkip();
                if(getRotation() == 0){
                    mWorld.playSound("correct");
                }
                // Assumes mWorld.plates holds at least three plates. It starts true and clears on
                // the first plate whose rotation is not exactly 0.
                mWorld.isFinished = true;
                for (int i = 0; i < 3; i++){
                    if(mWorld.plates[i].getRotation() == 0){
                        continue;
                    }else{
                        mWorld.isFinished = false;
                        break;
                    }
                }

                if (mWorld.isFinished){
                    mWorld.stopIdleHint();
                    mWorld.disableInput();
                    mWorld.playSound("correct2");
                    // The word audio runs after a delay of 1 and the hint entity is created after
                    // a delay of 2, so the hint follows the word.
                    mWorld.runLater(() -> {
                        mWorld.playMedia(
                                new MediaAction[]{new WordMusicBuilder(mWorld.levelName).build(mWorld.getVoiceConfig())});
                        mWorld.playWord(mWorld.levelName);
                    }, 1);
                    mWorld.runLater(() -> {
                        mWorld.createHintEntity();
                    }, 2);
                }
            }
        };

        this.addTouchListener(clickListener);
    }

    @Override
    public Rectangle getBoundsRect() {
        return this.getBounds();
    }

    /**
     * Difference of the two vectors' angles in degrees, where Vector2.angle() gives 0 to 360. The
     * result therefore ranges over -360 to 360 and is wrapped by the caller.
     */
    public float angleBetween(Vector2 v, Vector2 w ) {
        return w.angle() - v.angle();
    }
}
