/*
 * The picture of one word of the sentence game. It waits at its home (the place it scattered to,
 * turned by its home rotation) and is dragged onto the frame of its word: there it settles and
 * the world counts it; dropped anywhere else it goes home again. When every item of the sentence
 * is in its frame, the world reads the sentence.
 */
package com.obmebex.ai.english.game.object.select.sentence.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.element.entity.DraggableEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.object.select.sentence.ObjectSelectSentenceGame;
import com.obmebex.ai.english.game.object.select.sentence.ObjectSelectSentenceWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class ObjectSelectSentenceEntity extends SpriteEntity implements DraggableEntity, Interactable {

    private static final float RETURN_DURATION = 0.3f;

    private final String word;

    private final Vector2 slot;

    private Vector2 homePosition;

    private final float homeRotation;

    private final AnimationAsset animation;

    private boolean placed;

    private boolean dragging;

    public ObjectSelectSentenceEntity(TextureRegion region, String word, String name, Vector2 slot, Vector2 away,
                                      float rotation, AnimationAsset animation) {
        super(region);
        this.word = word;
        this.slot = slot.cpy();
        setHomePosition(away);
        this.homeRotation = rotation;
        this.animation = animation;
        setName(name);
        setEnabled(false);
    }

    public String getWord() {
        return word;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isPlaced() {
        return placed;
    }

    /**
     * Where the item waits to be dragged from, and goes back to after a drop that is not taken: the
     * corner that centres it on the place given to setHomePosition.
     */
    public Vector2 getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(Vector2 position) {
        homePosition = position.cpy().sub(getWidth() / 2, getHeight() / 2);
    }

    public float getHomeRotation() {
        return homeRotation;
    }

    /**
     * Plays the word's animation over the item once, when the word has one.
     */
    public void play() {
        if (animation == null) {
            return;
        }
        SpineAnimationEntity effect = new SpineAnimationEntity(animation);
        effect.placeAt(getCenter());
        effect.setZOrder(getZOrder() + 1);
        effect.setCompleteListener(a -> world().removeEntity(effect));
        world().addEntity(effect);
        effect.play();
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        dragging = true;
        world().getTweenManager().killTarget(this);
        setZOrder(getZOrder() + 1000);
        Timeline.createParallel()
                .push(Tween.to(this, 100, RETURN_DURATION).target(0f))
                .push(Tween.to(this, 303, RETURN_DURATION).target(1f))
                .start(world().getTweenManager());
    }

    @Override
    public void onDragMove(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
    }

    @Override
    public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        ObjectSelectSentenceWorld world = world();
        dragging = false;
        setZOrder(getZOrder() - 1000);
        ObjectSelectSentenceFrame frame = null;
        for (ObjectSelectSentenceFrame candidate : world.frames) {
            if (candidate.accepts(this)) {
                frame = candidate;
                break;
            }
        }
        if (frame == null) {
            world.playIncorrectSound();
            setEnabled(false);
            Timeline.createParallel()
                    .push(Tween.to(this, 210, RETURN_DURATION).target(homePosition.x, homePosition.y))
                    .push(Tween.to(this, 100, RETURN_DURATION).target(homeRotation))
                    .push(Tween.to(this, 303, RETURN_DURATION).target(0.9f))
                    .setCallback((type, source) -> setEnabled(true))
                    .start(world.getTweenManager());
            return;
        }
        placed = true;
        frame.setItem(this);
        setEnabled(false);
        setRotation(0);
        setUniformScale(1f);
        setCenter(frame.getCenterX(), frame.getCenterY());
        world.playCorrectSound();
        world.playMedia(new WordMusicBuilder(word).build(world.getGame()));
        world.answerCount++;
        if (world.answerCount == world.entities.length) {
            world.playSentence();
        }
    }

    private ObjectSelectSentenceWorld world() {
        return ObjectSelectSentenceGame.getInstance().getWorld();
    }

    /**
     * Dragged onto its frame while it waits.
     */
    @Override
    public InteractionAction getInteractionAction() {
        if (!isInteractable()) {
            return null;
        }
        for (ObjectSelectSentenceFrame frame : world().frames) {
            if (frame.getWord().equals(word) && frame.getItem() == null) {
                return new EntityPointAction(this, frame.getCenter());
            }
        }
        return null;
    }

    @Override
    public boolean isInteractable() {
        return !placed && isEnabled() && isVisible();
    }
}
