/*
 * Runs the biscuit rounds, one a word of the game. The three moulds show the shapes of the words;
 * the word of the round is voiced, and its mould, pressed into the dough, cuts a biscuit of that
 * shape there (a wrong mould is shaken back and the word is voiced again). The biscuit, dragged
 * onto the boy, is eaten and the next round starts; after the last word the game finishes.
 */
package com.obmebex.ai.english.game.object.select.biscuit;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.select.biscuit.callback.BiscuitCompleteListener;
import com.obmebex.ai.english.game.object.select.biscuit.callback.MoldCallback;
import com.obmebex.ai.english.game.object.select.biscuit.entity.BiscuitEntity;
import com.obmebex.ai.english.game.object.select.biscuit.entity.MoldEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class ObjectSelectBiscuitWorld extends BaseAiEnglishTemplateGameWorld<ObjectSelectBiscuitGame, ObjectSelectBiscuitAsset>
        implements MoldCallback, BiscuitCompleteListener {

    private static final int MOLD_COUNT = 3;

    /**
     * Whether the biscuit of the round has reached the boy; only the first one that does counts.
     */
    public boolean biscuitDelivered;

    public int currentIndex;

    public MoldEntity[] molds = new MoldEntity[MOLD_COUNT];

    /**
     * The biscuit cut in this round, until the boy has eaten it.
     */
    public BiscuitEntity biscuit;

    private SpineAnimationEntity biscuitSkeleton;

    private Entity dough;

    private SpineAnimationEntity boy;

    public ObjectSelectBiscuitWorld(ObjectSelectBiscuitAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        currentIndex = 0;
        dough = findEntity("dough");
        boy = findEntity("boy");
        boy.setAnimation("idle", true);
        // Only a pattern: each round's biscuit is a copy of it
        biscuitSkeleton = findEntity("biscuit");
        removeEntity(biscuitSkeleton);
        String[] words = game.getWords();
        for (int i = 0; i < MOLD_COUNT; i++) {
            SpineAnimationEntity skeleton = findEntity("mold" + (i + 1));
            MoldEntity mold = new MoldEntity(skeleton);
            removeEntity(skeleton);
            mold.setName(words[i % words.length]);
            mold.setAttachment("att", "att", asset.getRegion("shape_" + mold.getName()));
            mold.setRunnable(this);
            bindInteraction(mold);
            molds[i] = mold;
        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        startRound();
    }

    private void startRound() {
        biscuitDelivered = false;
        playWords(getTargetWord());
    }

    public String getTargetWord() {
        return game.getWords()[currentIndex];
    }

    public void playCorrectFeedback(String[] words) {
        markMatch(words);
        SoundEffects.CORRECT.play(game);
    }

    /**
     * A wrong move: it counts against the words, and they are voiced again.
     */
    public void playWrongFeedback(String[] words) {
        markWrong(words);
        game.onWrongAnswer();
        SoundEffects.WRONG.play(game);
        playWords(words);
    }

    @Override
    public boolean canAccept(MoldEntity mold) {
        return biscuit == null && mold.overlaps(dough);
    }

    @Override
    public void onAccepted(MoldEntity mold) {
        SoundEffects.STAMP.play(game);
        SpineAnimationEntity skeleton = new SpineAnimationEntity(biscuitSkeleton);
        skeleton.setPosition(dough.getCenterX(), dough.getCenterY());
        skeleton.setAttachment("att", "att", asset.getRegion("shape_" + mold.getName()));
        addEntity(skeleton);
        biscuit = new BiscuitEntity(skeleton, this);
        bindInteraction(biscuit);
        runLater(() -> mold.restore(null), 0.5f);
    }

    @Override
    public void onComplete() {
        playCorrectFeedback(new String[]{getTargetWord()});
        boy.playOnce("eat");
        runLater(() -> {
            removeEntity(biscuit);
            biscuit = null;
            boy.setAnimation("idle", true);
            currentIndex++;
            if (currentIndex < game.getWords().length) {
                startRound();
            } else {
                finishGame();
                finish();
            }
        }, 1.5f);
    }
}
