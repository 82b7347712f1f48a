/*
 * Balloon carrying two words, each with its own image, that needs two matches before it leaves.
 * The first burst hands one side's boom and effect animations and that side's idle to
 * SpineSequencePlayable and keeps the balloon in play; the second burst plays that same side's
 * second boom and then rises away. matchCount, matchingWord and isBurstLeft carry the state
 * between match, getAnchor and burst, and match raises the count before the base class reads the
 * anchor.
 */
package com.obmebex.ai.english.game.object.speak.balloon.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;

import engine.foundation.behavior.bind.Binding;

public class BalloonTwoEntity extends BalloonBaseEntity implements AnimationNames {

    private int matchCount;
    private String wordLeft, wordRight;
    /**
     * Side chosen by the first burst; the second burst and later anchors reuse it.
     */
    private boolean isBurstLeft;


    public BalloonTwoEntity(AnimationFrames animationFrames, String wordLeft, String wordRight) {
        super(animationFrames);
        this.wordLeft = wordLeft;
        this.wordRight = wordRight;
        matchCount = 0;
    }

    private void playLeftBurst() {
        new SpineSequencePlayable(this, new String[]{"left_boom1", "left_effect1"}, "left_idle").play();
    }

    private void burstLeft() {
        world.playSoundByName("stamp_1");
        bind((Binding) null);
        setAnimation("left_boom2", false);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                setAnimationListener((AnimationListener) null);
                riseAndRemove();
            }
        });
        play();
    }


    private void playRightBurst() {
        new SpineSequencePlayable(this, new String[]{"right_boom1", "right_effect1"}, "right_idle").play();
    }

    private void burstRight() {
        world.playSoundByName("stamp_1");
        bind((Binding) null);
        setAnimation("right_boom2", false);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                setAnimationListener((AnimationListener) null);
                riseAndRemove();
            }
        });
        play();
    }

    @Override
    public void burst() {
        // At count 1 the side comes from matchingWord, so when both words are equal the left side
        // wins.
        if (matchCount == 1) {
            if (this.matchingWord.equals(wordLeft)) {
                playLeftBurst();
                this.isBurstLeft = true;
            } else {
                playRightBurst();
                this.isBurstLeft = false;
            }
            return;
        }

        // Any other count, normally 2, finishes the balloon on the side recorded earlier.
        if (this.isBurstLeft) {
            burstLeft();
        } else {
            burstRight();
        }
    }

    @Override
    public boolean matches(String word) {
        // Calls equals on the argument, so a null word throws NullPointerException, unlike
        // BalloonOneEntity.
        return word.equals(wordLeft) || word.equals(wordRight);
    }

    @Override
    public void match(String word) {
        this.matchCount++;
        // Only the second match completes the balloon.
        if (matchCount == 2) {
            isAllMatched = true;
        }
        super.match(word);
    }

    @Override
    public Vector2 getAnchor() {
        // Worked example for position (500, 600): left anchor (424, 388), right anchor (568, 404);
        // after the first burst the side stored in isBurstLeft picks between the same two points.
        if (matchCount == 1) {
            if (this.matchingWord.equals(wordLeft)) {
                return getPosition().cpy().sub(76, 212);
            } else {
                return getPosition().cpy().sub(-68, 196);
            }
        }

        if (isBurstLeft) {
            return getPosition().cpy().sub(76, 212);
        } else {
            return getPosition().cpy().sub(-68, 196);
        }
    }

    @Override
    public boolean isIdle() {
        // Accepts the shared idle and both one-sided idles used after the first burst.
        return getAnimationState().getCurrent(0).getAnimation().getName().equals("idle") || getAnimationState().getCurrent(0).getAnimation().getName().equals("left_idle") || getAnimationState().getCurrent(0).getAnimation().getName().equals("right_idle");
    }

    @Override
    public void setAttachments() {
        TextureRegion left = asset.getImage("img_" + wordLeft);
        TextureRegion right = asset.getImage("img_" + wordRight);
        setAttachment("attachment1", "attachment1", left);
        setAttachment("attachment2", "attachment2", right);
    }
}
