/*
 * The opposites game. The game's words come in pairs of opposites ("big", "small", "hot", "cold"):
 * each pair is a round, in which the hippo holds the two pictures, one in each hand in random
 * order, and names one of them. A tap on the named picture makes it cheer and the next round
 * comes; a tap on the other counts as a wrong answer and the name is heard again. After the last
 * round the game finishes. The idle hint taps the named picture.
 */
package com.obmebex.ai.english.game.antonym.find.hippo;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.antonym.find.hippo.entity.AntonymFindHippoEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.util.RandomUtil;

public class AntonymFindHippoWorld extends BaseAiEnglishGameWorld<AntonymFindHippoGame, AntonymFindHippoAsset> {

    /**
     * The skin the pictures are shown in.
     */
    public String skinName = "default";

    /**
     * Per round the two pictures, [1] in the left hand and [0] in the right, and the one named.
     */
    public String[][] optionNames;
    public String[] answerNames;

    public int roundIndex;

    private AntonymFindHippoEntity hippo;

    // Whether a tap is taken now (between the naming and the answer)
    private boolean answering;

    public AntonymFindHippoWorld(AntonymFindHippoAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        int rounds = Math.max(1, words.length / 2);
        optionNames = new String[rounds][];
        answerNames = new String[rounds];
        for (int round = 0; round < rounds; round++) {
            String first = words[(2 * round) % words.length];
            String second = words[(2 * round + 1) % words.length];
            optionNames[round] = RandomUtil.randomInt(2) == 0 ? new String[]{first, second} : new String[]{second, first};
            answerNames[round] = RandomUtil.randomInt(2) == 0 ? first : second;
        }
        roundIndex = 0;
        SpineAnimationEntity scene = findEntity("hippo");
        hippo = new AntonymFindHippoEntity(scene, asset.getSpine("side_" + optionNames[0][1]),
                asset.getSpine("side_" + optionNames[0][0]));
        hippo.playMain("idle", true);
        hippo.play();
        hippo.setPicNames();
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            askRound();
            enableHint();
        });
    }

    // The hippo holds the round's pictures and names the one to tap
    private void showRound() {
        hippo.setLeftAnimation(asset.getSpine("side_" + optionNames[roundIndex][1]));
        hippo.setRightAnimation(asset.getSpine("side_" + optionNames[roundIndex][0]));
        hippo.setPicNames();
        askRound();
    }

    private void askRound() {
        answering = true;
        int side = sideOf(answerNames[roundIndex]);
        hippo.playTalk(side);
        playMedia(new WordMusicBuilder(answerNames[roundIndex]).build(game), () -> hippo.resetIdle(side));
    }

    // The side (1 left, 0 right, as the hippo's animations take it) that holds the word
    private int sideOf(String word) {
        return optionNames[roundIndex][1].equals(word) ? 1 : 0;
    }

    /**
     * The named picture was tapped (answer 1: the left one): it cheers, and the next round comes
     * or the game finishes.
     */
    public void onAnswerCorrect(int answer) {
        if (!answering) {
            return;
        }
        answering = false;
        resetIdleTimer();
        playSound("correct");
        reportCorrect(answerNames[roundIndex]);
        hippo.playEffect(answer == 1 ? 1 : 0);
        runDelayed(() -> {
            if (roundIndex + 1 < answerNames.length) {
                roundIndex++;
                showRound();
            } else {
                disableHint();
                finish();
            }
        }, 1.5f);
    }

    /**
     * The other picture was tapped (left: the one in the left hand): a wrong answer, and the name
     * is heard again.
     */
    public void onAnswerWrong(boolean left) {
        if (!answering) {
            return;
        }
        playSound("wrong_s");
        reportWrong(answerNames[roundIndex]);
        hippo.playTalkOnce(left ? 1 : 0);
        playMedia(new WordMusicBuilder(answerNames[roundIndex]).build(game));
    }

    @Override
    protected void triggerIdleHint() {
        if (answering) {
            String slot = sideOf(answerNames[roundIndex]) == 1 ? "bb_left_pic" : "bb_right_pic";
            showTapHint(hippo.getBoundingBox(slot).getCenter(new Vector2()));
        }
    }
}
