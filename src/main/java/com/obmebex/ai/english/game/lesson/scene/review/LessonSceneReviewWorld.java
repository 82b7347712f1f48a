/*
 * Plays the review scene for one word category. A looping background effect runs while an
 * AnimationSequence of SoundTasks plays in order: an intro clip, a second fixed clip, then each
 * word's English and Chinese audio. When a word's English clip ends, the effect switches to that
 * word's transition and then to its own looping animation. After the last task, the effect's
 * origin is tweened and the game's onResume is called.
 */
package com.obmebex.ai.english.game.lesson.scene.review;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.core.task.Task;

import java.util.Locale;

/**
 * 游戏主世界
 */
public class LessonSceneReviewWorld extends BaseAiEnglishWorld<LessonSceneReviewGame, LessonSceneReviewAsset> {
    
    public LessonSceneReviewWorld(LessonSceneReviewAsset asset) {
        super(asset);
    }
    
    @Override
    public void init() {
        super.init();
        // The category is named by argument 0 and indexed by argument 1 parsed as an int, so a
        // non-numeric second argument makes Integer.parseInt throw a NumberFormatException.
        String[] words = CategoryUtil.getWords(game.getArgs()[0], Integer.parseInt(game.getArgs()[1])).toArray(new String[]{});

        // 背景
        final SpineAnimationEntity effect = new SpineAnimationEntity(asset.getSkeleton("vfx"));
        effect.setPosition(getViewWidth() / 2.0f, getViewHeight() / 2.0f);
        addEntity(effect);
        // The "effect" loop stays on screen until the first word's English clip ends and replaces
        // it.
        effect.playMain("effect", true);
        effect.play();

        AnimationSequence sequence = new AnimationSequence();
        // A category of exactly three words selects hy_20_1_1. Any other count, zero included,
        // selects hy_20_2_1. Either way hy_20_1_2 always plays next.
        if (words.length == 3) {
            sequence.add(new SoundTask(asset.getAudio("hy_20_1_1")));
        } else {
            sequence.add(new SoundTask(asset.getAudio("hy_20_2_1")));
        }
        sequence.add(new SoundTask(asset.getAudio("hy_20_1_2")));

        for (final String word : words) {
            MediaHandle soundEn = new WordMusicBuilder(Grammar.getText(Locale.ENGLISH, word)).build(this.game);
            MediaHandle soundZh = new WordMusicBuilder(Grammar.getText(Locale.CHINESE, word)).build(this.game);

            // The listener is attached to the English clip only, so the transition starts between
            // a word's English and Chinese audio. The skeleton must contain animations named
            // "transition_<word>" and "effect_<word>" for every word.
            soundEn.addListener(new MediaListener2() {
                @Override
                public void onEvent(MediaAction action) {
                    SoundEffects.TRANSITION.play(game);
                    effect.playMain("transition_" + word);

                    // The delay is the transition animation's own duration, so the word's looping
                    // animation is added only after the transition has had time to play through.
                    runAfterDelay(new Runnable() {
                        @Override
                        public void run() {
                            effect.addAnimation("effect_" + word, true);
                        }
                    }, effect.getAnimation("transition_" + word).getDuration());
                }
            });
            AudioSequence soundSequence = new AudioSequence(soundEn, soundZh);
            sequence.add(new SoundTask(soundSequence));
        }

        // This callback runs after every task in the sequence has stopped running. The 0.5-second
        // origin tween then hands control back through the game's onResume.
        sequence.setCallback(new Runnable() {
            @Override
            public void run() {
                effect.tweenOrigin(0, 0.5f)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                ((LessonSceneReviewGame)game).onResume();
                            }
                        })
                        .start(getTweenManager());
            }
        }).start(getEndCallback());
    }
    
    @Override
    public void onEnter() {
    }

    /**
     * A SoundTask counts as running from construction until the sound player's completion runnable
     * clears the flag. The flag is never set back to true, so each instance plays its sound once.
     */
    private class SoundTask implements engine.framework.core.task.Task {
        private MediaAction sound;
        private boolean running = true;

        public SoundTask(MediaAction audio) {
            sound = audio;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            AppContext.mainGame.getSoundPlayer().play(sound, new Runnable() {
                @Override
                public void run() {
                    running = false;
                }
            });
        }
    }


    /**
     * Runs the review's sequence: the world's actions.
     */
    private engine.framework.base.action.ActionRunner getEndCallback() {
        return getActionManager();
    }
}
