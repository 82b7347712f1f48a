/*
 * A picture card of the flashlight game: the paper card with the picture of a word. A tap on the
 * card of the word hidden on the board is right (a check mark over the card, and the drawing is
 * shown); a tap on another card is wrong and the card shakes.
 */
package com.obmebex.ai.english.game.object.guess.flashlight.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.guess.flashlight.ObjectGuessFlashlightGame;
import com.obmebex.ai.english.game.object.guess.flashlight.ObjectGuessFlashlightWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.input.touch.ClickListener;

public class ObjectGuessFlashlightClickEntity extends SpineAnimationEntity {

    private final String word;

    private final int index;

    public ObjectGuessFlashlightClickEntity(AnimationFrames frames, Vector2 position, TextureRegion icon, String word, int index) {
        super(frames);
        this.word = word;
        this.index = index;
        setPosition(position.x, position.y);
        replaceAttachment("att", icon, true);
        addComponent(new ClickListener<ObjectGuessFlashlightClickEntity>() {
            @Override
            public void onClick(ObjectGuessFlashlightClickEntity entity) {
                choose();
            }
        });
    }

    public String getWord() {
        return word;
    }

    public int getIndex() {
        return index;
    }

    private void choose() {
        ObjectGuessFlashlightWorld world = ObjectGuessFlashlightGame.getInstance().getWorld();
        if (word.equals(world.currentWord)) {
            world.disableInput();
            world.phase = ObjectGuessFlashlightWorld.TRANSITION_HINT;
            world.playSound("correct");
            world.reportCorrect(word);
            world.checkAnimation.setPosition(getX(), getY());
            world.checkAnimation.setVisibility(VISIBLE);
            world.checkAnimation.playMain("effect_1");
            world.createHintEntity();
        } else {
            world.playSound("wrong_s");
            world.reportWrong(word);
            if (!world.getTweenManager().containsTarget(this, EntityAccessor.X)) {
                Tween.to(this, EntityAccessor.X, 0.05f).targetRelative(12).repeatYoyo(3, 0)
                        .start(world.getTweenManager());
            }
        }
    }
}
