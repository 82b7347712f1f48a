/*
 * Makes one animal on the post-matching board draggable and clickable. When a drag ends, it checks
 * which post the animal was dropped on. A post whose tag equals the animal's name starts the match
 * sequence: the post opens, its effect plays, sounds and the word play, and the animal settles
 * under the post. Any other drop sends it back to the position saved when it was built. It shares
 * state with the world: posts and postEffects in matching order, round counters, the input lock,
 * the idle timer and the hint entity.
 */
package com.obmebex.ai.english.game.animal.find.post.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.animal.find.post.AnimalFindPostGame;
import com.obmebex.ai.english.game.animal.find.post.AnimalFindPostWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

public class AnimalFindPostEntity extends SpineAnimationEntity {

    public static final float DURATION_SETTLE = 1.2f;
    public static final float DURATION_REVERT = 0.3f;

    private AnimalFindPostWorld mWorld;
    private String mName;
    private SpineAnimationEntity post;

    public AnimalFindPostEntity(AnimationAsset asset, String name) {
        super(new SpineAnimationEntity(asset));
        mWorld = AnimalFindPostGame.getInstance().getWorld();

        setAutoStart(false);

        mName = name;

        // Saves a copy of the start position so later moves don't change it; moveBackToOriginal
        // tweens back to this stored vector.
        setProperty(PROPERTY_ORIGINAL, getPosition().cpy());

        // Only the end of a drag is handled; the start, end and current coordinates go straight to
        // onDragged.
        addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float startX, float startY, float endX, float endY, float x, float y) {
                AnimalFindPostEntity.this.onDragged(startX, startY, endX, endY, x, y);
            }
        });

        // A click plays a sound and the "drag" animation once but never moves the entity.
        addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                mWorld.playSound("click_3");
                switchAnimation("drag", false);
            }
        });
    }

    /**
     * Plays the wrong feedback and tweens back over DURATION_REVERT; only when that tween ends is
     * the idle animation restored and the hint resumed, which onDragged had stopped.
     */
    private void moveBackToOriginal() {
        mWorld.playFeedback("wrong_l");
        moveTo((Vector2) getProperty(PROPERTY_ORIGINAL), DURATION_REVERT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                switchAnimation("idle", false);
                mWorld.resumeHint();
            }
        });
    }

    private void onMatched(SpineAnimationEntity sprite) {
        String animalNames[] = new String[]{mName};
        mWorld.setRightNames(animalNames);
        mWorld.inputLocked = true;
        mWorld.disableIdleTimer();
        // find the post that belongs to this animal
        int postIndex = 0;
        // Takes the first post whose tag equals this animal's name; onDragged calls this only
        // after such a tag matched, and postIndex then selects the effect at the same index in
        // postEffects.
        for (int i = 0; i < mWorld.posts.length; i++) {
            String name = mWorld.posts[i].getTag();
            if (name.equals(mName)) {
                postIndex = i;
                post = mWorld.posts[i];
                break;
            }
        }

        mWorld.playSound("animal_laugh");

        final SpineAnimationEntity effect = mWorld.postEffects[postIndex];

        effect.playMain("effect1");
        // The effect plays "effect1" once; its listener then removes itself and loops "idle", so
        // the one-shot does not fire again.
        effect.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                effect.clearAnimationListener();
                effect.playMain("idle", true);
                effect.play();
            }
        });
        effect.play();

        post.playMain("open");
        post.setSpeed(0.35f);
        post.play();

        mWorld.playSound("correct");
        mWorld.playWord(mName);


        AudioSequence word;
        // On the last round, for example currentRound 2 with roundCount 3 (2 + 1 >= 3), only the
        // word plays; earlier rounds add the right cue after it. Both paths call createHintEntity
        // when the audio ends.
        if (mWorld.currentRound + 1 >= mWorld.roundCount) {
            word = new AudioSequence((
                    new WordMusicBuilder(mName)).build(mWorld.getAudioContext())
            );
        } else {
            word = new AudioSequence((
                    new WordMusicBuilder(mName)).build(mWorld.getAudioContext()),
                    VoiceCues.rightCueList.build(mWorld.getAudioContext()));
        }

        mWorld.playAudio(word, () -> mWorld.createHintEntity());

        if (post != null) {
            // Settles the animal 105 units below the post's position over DURATION_SETTLE; the
            // hint entity is removed when that move ends.
            moveTo(new Vector2(post.getX(), post.getY() - 105), DURATION_SETTLE).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    mWorld.removeEntity(mWorld.hintEntity);
                }
            });
        }

        // Runs for the same DURATION_SETTLE as the settle move, so both finish together.
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(this, EntityAccessor.SCALE, DURATION_SETTLE).target(0.1f));
        timeline.start(mWorld.getTweenManager());

    }

    /**
     * Whether the animal's animation starts by itself; without, it stands still until the game
     * plays it.
     */
    private void setAutoStart(boolean autoStart) {
        if (!autoStart) {
            stop();
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Stops the hint first, then uses the first post that overlaps this entity. A post with the
     * wrong tag records the name as wrong before reverting; no post at all reverts without
     * recording anything.
     */
    public void onDragged(float startX, float startY, float endX, float endY, float x, float y) {
        mWorld.stopHint();

        SpineAnimationEntity drop = null;

        for (int i = 0; i < mWorld.posts.length; i++) {
            SpineAnimationEntity entity = mWorld.posts[i];
            if (entity.overlaps(this)) {
                drop = mWorld.posts[i];
                break;
            }
        }

        if (drop != null) {
            if (drop.getTag().equals(mName)) {
                onMatched(drop);
            } else {
                String animal[] = new String[]{mName};
                mWorld.setWrongNames(animal);
                moveBackToOriginal();
            }
        } else {
            moveBackToOriginal();
        }
    }


    private static final String PROPERTY_ORIGINAL = "original";
}
