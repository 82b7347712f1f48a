/*
 * Turns an existing spine animation into a clickable answer choice for the theater identify game.
 * On touch down it plays a tap sound and disables itself, so a second touch is ignored while the
 * answer plays. On click it compares its word with the world's target word. A wrong answer marks
 * the target wrong and plays an effect; the choice is enabled again once the effect ends. A
 * correct answer marks the target correct and plays the word. It then locks every registered
 * choice, plays an effect on the others, and stamps this one before the pause dialog appears.
 */
package com.obmebex.ai.english.game.animal.identify.theater.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.animal.identify.theater.AnimalIdentifyTheaterGame;
import com.obmebex.ai.english.game.animal.identify.theater.AnimalIdentifyTheaterWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

public class AnimalIdentifyTheaterEntity extends SpineAnimationEntity {
    private AnimalIdentifyTheaterWorld mWorld;
    private String mWord;

    /**
     * The world comes from the game singleton, so the world must exist before any choice is built.
     * Attaching the wrapped entity and registering this wrapper adds it to the world's entities
     * list, which playCorrectAnswer later walks.
     */
    public AnimalIdentifyTheaterEntity(SpineAnimationEntity entity, String word) {
        super(entity);
        mWorld = AnimalIdentifyTheaterGame.getInstance().getWorld();

        mWorld.attachEntity((Entity) entity);
        mWorld.registerEntity(this);

        mWord = word;

        addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                // Answer the question
                if (mWord.equals(mWorld.targetWord)) {
                    playCorrectAnswer();
                }
                else {
                    playWrongAnswer();
                }
            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("tap");

                // Only the wrong-answer path turns the entity back on, so after a correct click
                // the choice stays disabled.
                AnimalIdentifyTheaterEntity.this.setEnabled(false);
            }
        });
    }

    private void playWrongAnswer() {
        mWorld.markWrong(new String[]{mWorld.targetWord});

        mWorld.playOutroAudio();

        // Play the animation
        playAnimation("effect_2", false);

        // Enable self-revoking.
        addAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {

                // Re-enable this entity while the world is still active.
                if (mWorld.isEnabled()) {
                    AnimalIdentifyTheaterEntity.this.setEnabled(true);
                }
            }
        });

        play();
    }

    private void playCorrectAnswer() {
        // Touch to capture
        mWorld.showTouchAndCapture();

        // Mark correct
        mWorld.markCorrect(new String[]{mWorld.targetWord});

        // Play correct sound.
        mWorld.playSound("correct");

        // Play the word.
        mWorld.playWord(mWord);

        mWorld.playVoices(new MediaAction[]{new WordMusicBuilder(mWord).build(mWorld.getGame())});

        // Clear the remaining entities.
        mWorld.clearEntities();
        // Every registered choice, including this one, is disabled so no further answer can be
        // given after the correct one.
        for (AnimalIdentifyTheaterEntity entity : mWorld.entities) {
            entity.setEnabled(false);
        }

        // Set all other entities to play effect.
        for (SpineAnimationEntity entity : mWorld.entities) {
            if (entity == this) {
                continue;
            }
            entity.setAnimation("effect_3");
            entity.play();
        }

        // Play stamp
        Vector2 pos = getPosition().cpy();

        // The stamp lands a quarter of this entity's width to the right and 25 up. For example, a
        // 200-wide entity at (100, 300) gives a stamp at (150, 325).
        pos.x += getWidth() / 4;
        pos.y += 25;

        // One z step above this entity keeps the stamp drawn over it.
        mWorld.stampEntity.setZOrder(getZOrder() + 1);
        mWorld.stampEntity.setPositionVector(pos);

        // The pause dialog opens 1.5 after the stamp finishes. The stamp sound below is timed
        // separately, 1.0 after this method runs, and does not wait for the stamp animation.
        mWorld.stampEntity.setOnFinish(new Runnable() {
            @Override
            public void run() {
                mWorld.runAfter(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.showPauseDialog();
                    }
                }, 1.5f);
            }
        });

        mWorld.runAfter(new Runnable() {
            @Override
            public void run() {
                mWorld.playSound("stamp");
            }
        }, 1.0f);
    }

    public String getWord() {
        return mWord;
    }
}
