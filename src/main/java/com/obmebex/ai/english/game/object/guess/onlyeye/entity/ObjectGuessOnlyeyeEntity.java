/*
 * One hidden object of the only-eye game: the object's animation standing at its place, its eye
 * that peeps out of the dark first, and the light that shows it now and then. The entity adds
 * itself and its eye and light to the world, which keep to its place as it moves. A tap picks it;
 * a second tap on the other object of its word makes a pair (both stay shown), a tap on another
 * word is wrong. The last pair ends the game, the others shuffle the rest.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye.entity;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.game.object.guess.onlyeye.ObjectGuessOnlyeyeGame;
import com.obmebex.ai.english.game.object.guess.onlyeye.ObjectGuessOnlyeyeWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.input.touch.ClickListener;

public class ObjectGuessOnlyeyeEntity extends SpineAnimationEntity {

    /**
     * How far below its place the object starts before it slides in.
     */
    public static final float SLIDE_DISTANCE = 120f;

    public final SpineAnimationEntity mLight;

    public final SpineAnimationEntity eyeEntity;

    private final String word;

    private boolean matched;

    private final ObjectGuessOnlyeyeWorld world = ObjectGuessOnlyeyeGame.getInstance().getWorld();

    public ObjectGuessOnlyeyeEntity(SpineAnimationEntity character, String word, AnimationAsset light,
                                    AnimationAsset onlyeye, Entity place) {
        super(character);
        this.word = word;
        setAlignedPosition(place.getCenterX(), place.getCenterY());

        mLight = new SpineAnimationEntity(light);
        eyeEntity = new SpineAnimationEntity(onlyeye);
        eyeEntity.setVisibility(INVISIBLE);
        eyeEntity.setAlpha(0);

        world.addEntity(mLight);
        world.addEntity(this);
        world.addEntity(eyeEntity);
        setZOrder(1);
        mLight.setZOrder(0);
        eyeEntity.setZOrder(2);
        followPlace();

        addComponent(new ClickListener<ObjectGuessOnlyeyeEntity>() {
            @Override
            public void onClick(ObjectGuessOnlyeyeEntity entity) {
                pick();
            }
        });
    }

    public String getWord() {
        return word;
    }

    public boolean isMatched() {
        return matched;
    }

    /**
     * The eye opens: it fades in where the object hides.
     */
    public void playAppear() {
        eyeEntity.setVisibility(VISIBLE);
        world.playEffect("button_pop_up2");
        Tween.to(eyeEntity, EntityAccessor.ALPHA, 0.3f).target(1).start(world.getTweenManager());
    }

    /**
     * The object comes up to its place from below.
     */
    public void slideIn() {
        Tween.from(this, EntityAccessor.Y, 0.5f).targetRelative(SLIDE_DISTANCE).start(world.getTweenManager());
    }

    private void pick() {
        if (matched) {
            return;
        }
        ObjectGuessOnlyeyeEntity selected = world.selectedEntity;
        if (selected == null || selected == this) {
            world.selectedEntity = this;
            world.playEffect("click");
            world.revealEntity(this);
            return;
        }
        world.selectedEntity = null;
        if (selected.getWord().equals(word)) {
            matched = true;
            selected.matched = true;
            world.matchCount++;
            world.playEffect("correct");
            world.markMatch(word);
            if (world.matchCount >= ObjectGuessOnlyeyeWorld.NUM_RIGHT_MATCH) {
                world.disableInput();
                world.runLater(world::finish, 1f);
            } else {
                world.showPauseDialog();
            }
        } else {
            world.playEffect("wrong_s");
            world.markWrong(word);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        followPlace();
    }

    // The eye and the light stand centred on the object
    private void followPlace() {
        if (mLight != null) {
            mLight.setAlignedPosition(getCenterX(), getCenterY());
            eyeEntity.setAlignedPosition(getCenterX(), getCenterY());
        }
    }
}
