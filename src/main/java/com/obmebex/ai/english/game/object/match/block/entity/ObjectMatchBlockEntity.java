/*
 * A block of the block-matching game: the picture or the written word of one word, shown on the
 * block place it takes over from the table. A tap picks the block; a tap on the other block of the
 * same word then pairs them, and when every block is paired the game finishes. A tap on a block of
 * another word is wrong: the pick is dropped and the block shakes.
 */
package com.obmebex.ai.english.game.object.match.block.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.object.match.block.ObjectMatchBlockGame;
import com.obmebex.ai.english.game.object.match.block.ObjectMatchBlockWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.core.base.action.sequence.motion.ShakeAction;

public class ObjectMatchBlockEntity extends SpriteEntity implements ClickableEntity, Interactable {

    /** Share of the block's size that its content fills. */
    private static final float CONTENT_FILL = 0.8f;

    private final ObjectMatchBlockWorld world;

    private final Entity content;

    private final String type;

    private TextureRegion restLook;

    private TextureRegion pickedLook;

    public boolean isMatched;

    public ObjectMatchBlockEntity(SpriteEntity placeholder, Entity content, String type) {
        super(placeholder);
        this.world = ObjectMatchBlockGame.getInstance().getWorld();
        this.content = content;
        this.type = type;
        setName(content.getName());
        world.removeEntity(placeholder);
        world.addEntity(this);
        world.addEntity(content);
        content.setZOrder(getZOrder() + 1);
        follow();
    }

    public String getType() {
        return type;
    }

    /**
     * The look at rest (the place's first look).
     */
    public void setScaleData(TextureRegion look) {
        restLook = look;
        sprite.setRegion(look);
    }

    /**
     * The look while picked (the place's second look).
     */
    public void setPositionData(TextureRegion look) {
        pickedLook = look;
    }

    private void setPicked(boolean picked) {
        TextureRegion look = picked ? pickedLook : restLook;
        if (look != null) {
            sprite.setRegion(look);
        }
    }

    // The content sits in the middle of the block, fitted into it, and shows and scales with it
    private void follow() {
        float fit = Math.min(getWidth() / Math.max(1, content.getWidth()), getHeight() / Math.max(1, content.getHeight()));
        content.setUniformScale(Math.min(1f, fit * CONTENT_FILL) * getScaleX());
        content.setAlignedPosition(getCenterX(), getCenterY());
        content.setVisibility(getVisibility());
        content.setAlpha(getAlpha());
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        follow();
    }

    @Override
    public void onClick(Entity entity) {
        if (isMatched) {
            return;
        }
        ObjectMatchBlockEntity picked = world.playIntroVoice();
        if (picked == null) {
            world.setSelectedEntity(this);
            setPicked(true);
            world.getInteractionManager().playWord(this, null);
        } else if (picked == this) {
            setPicked(false);
            world.clearSelection();
        } else if (picked.getName().equals(getName()) && !picked.type.equals(type)) {
            picked.settle();
            settle();
            world.clearSelection();
            world.playCorrectSound();
            world.markMatch(getName());
            if (world.findUnmatched() == null) {
                world.finishGame();
            }
        } else {
            picked.setPicked(false);
            world.clearSelection();
            world.playIncorrectSound();
            world.getGame().onWrongAnswer();
            new ShakeAction(this).amplitude(10).direction(1, 0).duration(0.3f).start();
        }
    }

    private void settle() {
        isMatched = true;
        setPicked(true);
        setEnabled(false);
    }

    /**
     * Taps the block while it waits to be paired.
     */
    @Override
    public InteractionAction getInteractionAction() {
        return isMatched ? null : new EntityAction(this);
    }

    @Override
    public boolean isInteractable() {
        return !isMatched && isVisible();
    }
}
