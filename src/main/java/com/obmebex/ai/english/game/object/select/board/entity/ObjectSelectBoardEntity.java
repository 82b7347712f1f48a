/*
 * One of the seven figures of the board game, holding up a board with the picture of a word. It
 * copies the scene's figure and stands at the figure's place, hidden until it comes in. A tap on a board of the target word
 * is right (the figure cheers and stays done), the last of the four ends the round; a tap on
 * another word is wrong and the figure shakes.
 */
package com.obmebex.ai.english.game.object.select.board.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.select.board.ObjectSelectBoardGame;
import com.obmebex.ai.english.game.object.select.board.ObjectSelectBoardWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;

public class ObjectSelectBoardEntity extends SpineAnimationEntity {

    /**
     * How many boards of the target word the round shows.
     */
    public static final int TARGET_COUNT = 4;

    public static final String BACKGROUND_EFFECT = "background_effect";

    private final String word;

    private TextureRegion image;

    private boolean interactive;

    private boolean chosen;

    public ObjectSelectBoardEntity(SpineAnimationEntity figure, String word, Vector2 place) {
        super(figure);
        this.word = word;
        setPositionVector(place);
        addComponent(new ClickListener<ObjectSelectBoardEntity>() {
            @Override
            public void onClick(ObjectSelectBoardEntity entity) {
                choose();
            }
        });
    }

    public String getWord() {
        return word;
    }

    /**
     * The picture on the board (shown once the board turns round).
     */
    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public TextureRegion getImage() {
        return image;
    }

    /**
     * Whether a tap counts as an answer.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isChosen() {
        return chosen;
    }

    /**
     * Plays an animation once (the figure goes back to what it was doing when a completion
     * listener says so).
     */
    public void setOneShotAnimation(String animationName) {
        setAnimation(animationName, false);
    }

    /**
     * The figure is hidden until it comes in with its "background_effect" animation.
     */
    @Override
    public AnimationActions playMain(String animationName, boolean loop) {
        if (BACKGROUND_EFFECT.equals(animationName)) {
            setVisibility(VISIBLE);
        }
        return super.playMain(animationName, loop);
    }

    private void choose() {
        if (!interactive || chosen) {
            return;
        }
        ObjectSelectBoardWorld world = ObjectSelectBoardGame.getInstance().getWorld();
        if (word.equals(world.targetWord)) {
            chosen = true;
            world.counter++;
            world.playSound("correct");
            world.reportCorrect(word);
            setAnimation("effect_3", true);
            play();
            if (world.counter >= TARGET_COUNT) {
                world.disableInput();
                world.playIntroVoice();
            }
        } else {
            world.playSound("wrong_s");
            world.reportWrong(word);
            if (!world.getTweenManager().containsTarget(this, EntityAccessor.X)) {
                Tween.to(this, EntityAccessor.X, 0.05f).targetRelative(10).repeatYoyo(3, 0)
                        .start(world.getTweenManager());
            }
        }
    }
}
