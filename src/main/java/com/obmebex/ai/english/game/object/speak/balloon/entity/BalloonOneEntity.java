/*
 * Balloon carrying one word and one image: it matches only that exact word, and its single match
 * completes it; once the star arrives it plays the boom animation and then rises away.
 */
package com.obmebex.ai.english.game.object.speak.balloon.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.util.RandomUtil;

public class BalloonOneEntity extends BalloonBaseEntity implements AnimationNames {

    private String word;

    public BalloonOneEntity(AnimationFrames animationFrames, String word) {
        super(animationFrames);
        this.word = word;
    }

    @Override
    public void burst() {
        // Picks one of the numbered balloon_pop sounds at random; the listener clears itself
        // before riseAndRemove so it cannot fire a second time.
        world.findSoundByName("balloon_pop"+RandomUtil.randomInt(1, 4)).play();
        setAnimation("boom", false);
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
    public boolean matches(String word) {
        // Case-sensitive equals; a null argument returns false.
        return this.word.equals(word);
    }

    @Override
    public void match(String word) {
        isAllMatched = true;
        super.match(word);
    }

    @Override
    public Vector2 getAnchor() {
        // A copy of the position with y reduced by 223, so callers may change it freely.
        return getPosition().cpy().sub(0, 223);
    }

    @Override
    public boolean isIdle(){
        return getAnimationState().getCurrent(0).getAnimation().getName().equals("idle");
    }

    @Override
    public void setAttachments() {
        TextureRegion image = asset.getImage("img_" + word);
        setAttachment("attachment", "attachment", image);
    }
}
