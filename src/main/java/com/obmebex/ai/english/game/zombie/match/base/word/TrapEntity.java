/*
 * A trap put into a box of the grid: it carries the word of the card it was made from and shows
 * that card's picture. Once set it catches the first zombie that runs into its box; the zombie's
 * word tells whether the catch holds.
 */
package com.obmebex.ai.english.game.zombie.match.base.word;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.game.common.match.core.manager.ZombieGameManager;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.touch.drag.DropBox;

public class TrapEntity extends SpineAnimationEntity {

    public static final float PICTURE_SIZE = 64f;
    public static final float APPEAR_DURATION = 0.3f;

    private final String word;
    private final String actorName;
    private final DropBox dropBox;
    private final Rectangle bounds = new Rectangle();
    private TextureRegion picture;
    private boolean active;

    public TrapEntity(AnimationAsset asset, String word, String actorName, DropBox dropBox) {
        super(asset);
        this.word = word;
        this.actorName = actorName;
        this.dropBox = dropBox;
        bounds.set(dropBox.getX(), dropBox.getY(), dropBox.getWidth(), dropBox.getHeight());
        setPosition(dropBox.getCenterX(), dropBox.getCenterY());
        setZOrder(BaseZombieWorld.Z_ORDER_TRAP);
        if (actorName != null) {
            BaseZombieWorld world = (BaseZombieWorld) ZombieGameManager.getInstance().getGame().getWorld();
            picture = world.createCardWordTexture(actorName);
        }
    }

    /** A trap of the word that shows no picture (the speech games: the word is said). */
    public TrapEntity(AnimationAsset asset, String word, DropBox dropBox) {
        this(asset, word, null, dropBox);
    }

    public String getWord() {
        return word;
    }

    public String getActorName() {
        return actorName;
    }

    public DropBox getDropBox() {
        return dropBox;
    }

    public boolean isActive() {
        return active;
    }

    /** Set in its box, idle, and ready to catch. */
    public void initState() {
        initialize();
        activate();
    }

    public void initialize() {
        setAnimation("idle", true);
        play();
    }

    public void activate() {
        active = true;
    }

    /** Back to idle, not set yet. */
    public void reset() {
        active = false;
        initialize();
    }

    /** Grows to its full size and is set once it has. */
    public void appear() {
        Tween.to(this, EntityAccessor.SCALE, APPEAR_DURATION).target(1f)
                .setCallback((type, source) -> activate())
                .start(getTweenManager());
    }

    /** A trap that has caught (or been broken) catches nothing more. */
    public void deactivate() {
        active = false;
    }

    public void showInstantly() {
        setAlpha(1f);
    }

    public void fadeIn() {
        fadeIn(0f, 0.3f);
    }

    @Override
    public Shape2D getShape() {
        return bounds;
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        if (picture != null) {
            batch.setColor(1f, 1f, 1f, getAlpha());
            batch.draw(picture, getX() - PICTURE_SIZE / 2, getY() - PICTURE_SIZE / 2, PICTURE_SIZE, PICTURE_SIZE);
            batch.setColor(1f, 1f, 1f, 1f);
        }
    }
}
