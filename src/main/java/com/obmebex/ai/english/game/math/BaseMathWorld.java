/*
 * A base world for a math game played in stages. Subclasses supply each stage through createStage.
 * restart plays stage 0. createHintEntity runs the current stage's scene transition, and when that
 * transition finishes it advances stageIndex and plays the next stage, or it calls finish once
 * stageIndex reaches 2. The other methods fetch voice media from the asset by key and folder, and
 * the play methods pass that media to playMedia. isReplaying is cleared on enter and set on
 * restart and on every advance, and attemptCount counts the calls made while it is set.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.math.base.question.MathQuestion;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.Action;

public class BaseMathWorld<MG extends BaseAiEnglishGame, MA extends BaseAiEnglishAsset> extends
        BaseAiEnglishGameWorld<MG, MA> {

    public BaseMathWorld(MA asset) {
        super(asset);
    }

    // once the current scene ends, move on to the next stage; finish after stage 2
    public void createHintEntity() {
        // currentStage must already be set, either by restart or by an earlier advance, before a
        // scene can be created from it.
        Action transition = currentStage.createScene();

        if (isReplaying) {
            attemptCount++;
        }

        // Starting from 0, the advances go to stage 1 and then stage 2, and at 2 the world
        // finishes without starting the transition, so stages 0, 1 and 2 are played.
        if (stageIndex >= 2) {
            finish();
        } else {
            // The advance is registered before start so that it runs when the transition
            // completes.
            transition.onComplete(new Runnable() {

                @Override
                public void run() {
                    // 进行题目
                    stageIndex++;
                    isReplaying = true;
                    currentStage = createStage(stageIndex);
                    // 运行题目
                    currentStage.play(BaseMathWorld.this, null);
                }
            });

            transition.start(getCompletionCallback());
        }

    }

    public MediaHandle isDesktopDevice() {
        return ((BaseAiEnglishAsset) asset).getMedia("最后一次",
                new String[]{"aienglish/voice/instruction/text"});
    }

    public MediaAction shouldShowSkip() {
        return VoiceCues.rightCues.get(game);
    }

    // 重复题目（题目）
    public MediaHandle showPauseDialog() {
        return ((BaseAiEnglishAsset) asset).getMedia("再来一次",
                new String[]{"aienglish/voice/instruction/text"});
    }


    public MediaAction getWrongAnswerSound() {
        // One of the two reaction keys is picked at random on each call.
        return ((BaseAiEnglishAsset) asset).getMedia((String) RandomUtil.pick(new String[]{"wrong_1", "wrong_13"}),
                new String[]{"aienglish/voice/reaction"});
    }

    public void playPromptVoice() {
        playMedia(isDesktopDevice());
    }

    public void playHintSound() {
        playMedia(shouldShowSkip());
    }

    public void playWrongAnswerSound() {
        playMedia(getWrongAnswerSound());
    }

    public void playRepeatVoice() {
        playMedia(showPauseDialog());
    }

    // 记录指导的进度
    public int stageIndex;
    private int attemptCount;

    private MathQuestion currentStage;

    public boolean isReplaying;

    @Override
    public void onEnter(String... data) {
        super.onEnter(data);

        isReplaying = false;
    }

    /**
     * The base version returns null, and restart and each advance call play on the result, so a
     * subclass that uses them has to return a stage here.
     */
    protected MathQuestion createStage(int stageIndex) {
        return null;
    }

    public void restart() {
        // Restarting clears the attempt count and marks the world as replaying before stage 0
        // plays.
        attemptCount = 0;
        isReplaying = true;

        this.currentStage = createStage(0);
        currentStage.play(this, null);
    }

    @Override
    public void onExit(String... data) {
        super.onExit(data);
    }

    public void onLevelEnd() {

    }

}
