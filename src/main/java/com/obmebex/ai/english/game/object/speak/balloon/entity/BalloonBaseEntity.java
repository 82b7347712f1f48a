/*
 * Base for balloons in the speaking game: a Spine entity that crosses the view, takes a flying
 * star when a word matches, then bursts, rises and leaves the world. Subclasses decide which words
 * match, where the star lands, how bursting plays and what counts as idle. The path runs
 * flyAcrossScreen, then match, then burst (called from AnimationEndListener), then riseAndRemove,
 * which each subclass calls when its final burst animation completes.
 */
package com.obmebex.ai.english.game.object.speak.balloon.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.object.speak.balloon.ObjectSpeakBalloonAsset;
import com.obmebex.ai.english.game.object.speak.balloon.ObjectSpeakBalloonGame;
import com.obmebex.ai.english.game.object.speak.balloon.ObjectSpeakBalloonWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.util.RandomUtil;

public abstract class BalloonBaseEntity extends SpineAnimationEntity implements AnimationNames {

    private static final float DEFAULT_FLY_DURATION = 20;
    protected ObjectSpeakBalloonWorld world;
    protected ObjectSpeakBalloonAsset asset;

    protected String matchingWord;
    /**
     * Subclasses set this once all their words are matched: the one-word balloon on its first
     * match, the two-word balloon on its second.
     */
    public boolean isAllMatched = false;

    private Rectangle mPHViewBound;

    /**
     * World and asset come from the ObjectSpeakBalloonGame singleton, so that game must already
     * hold both when a balloon is built.
     */
    public BalloonBaseEntity(AnimationFrames animationFrames) {
        super(animationFrames);
        this.world = ObjectSpeakBalloonGame.getInstance().getWorld();
        this.asset = ObjectSpeakBalloonGame.getInstance().getAsset();
    }

    /**
     * Unbinds, then hands a tween to the world's tween manager; the balloon is removed from the
     * world only when that tween's callback fires.
     */
    public void riseAndRemove() {
        unbind();
        Tween.to(this, 204, 1.5f).target(world.getViewHeight() + 300).ease(aurelienribon.tweenengine.equations.Quad.OUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.removeBalloon(BalloonBaseEntity.this);
            }
        }).start(world.getTweenManager());
    }

    public void playEffectTwo() {
        setAnimation("effect2", true);
        play();
    }

    public void flyAcrossScreen() {
        Vector2 startPos = new Vector2();
        Vector2 endPos = new Vector2();
        // Start and end sit 300 beyond the balloon's width outside the view, so it enters and
        // leaves hidden: width 120 and view width 1280 give x from -420 to 1700.
        startPos.x = -this.getWidth() - 300f;
        // Height is random between 250 and 200 below the view height, shifted by the view's y
        // origin; endPos copies it so the path is level.
        startPos.y = RandomUtil.randomFloat(250f, world.getViewHeight() - 200) + world.getViewY();
        endPos.x = world.getViewWidth() + this.getWidth() + 300f;
        endPos.y = startPos.y;
        TweenFactory.move(this, DEFAULT_FLY_DURATION, startPos, endPos).start(world.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.removeBalloon(BalloonBaseEntity.this);
            }
        });
        playIdle();
    }

    /**
     * Stores the word first because subclass getAnchor and burst read matchingWord; the star then
     * moves from (1000, 650), offset by the view origin, to 50 right of the anchor, and
     * StarShootCallback gets both balloon and star.
     */
    public void match(String word) {
        this.matchingWord = word;
        world.findSoundByName("star").play();
        SpineAnimationEntity star = world.getEntityManager().createSpine("star_shoot");
        star.setZOrder(500);
        star.setScale(1.5f);
        star.setAnimation("move", false);
        star.play();
        // Both subclasses return a copy here, so the add below does not move the balloon.
        Vector2 anchor = this.getAnchor();
        anchor.add(50f,0);
        TweenFactory.move(star, 0.3f, new Vector2(1000, 650).add(world.getViewX(), world.getViewY()), anchor).start(world.getTweenManager()).setCallback(new StarShootCallback(this, star));
    }

    public void playIdle() {
        setAnimation("idle", true);
        play();
    }

    public abstract boolean matches(String word);

    public abstract void setAttachments();

    public abstract void burst();

    public abstract Vector2 getAnchor();

    public abstract boolean isIdle();

    /**
     * Overlap test against 0 to view width and 0 to view height with strict comparisons; bounds at
     * x -100 with width 100 end exactly at 0 and count as off screen.
     */
    public boolean isOnScreen() {
        mPHViewBound = getBounds();
        float x = mPHViewBound.x;
        float y = mPHViewBound.y;
        if (x + mPHViewBound.width > 0 && x < world.getViewWidth()) {
            if (y + mPHViewBound.height > 0 && y < world.getViewHeight()) {
                return true;
            }
        }
        return false;
    }
}
