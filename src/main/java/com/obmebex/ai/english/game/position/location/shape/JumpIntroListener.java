/*
 * Chains the kid's intro into the game. When the intro animation completes, it plays the jump
 * sound and the effect_6 animation. Only when that animation completes does the kid loop idle_2
 * and the world start the game.
 */
package com.obmebex.ai.english.game.position.location.shape;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

class JumpIntroListener implements AnimationListener {

    final PositionLocationShapeWorld world;

    JumpIntroListener(PositionLocationShapeWorld world) {
        this.world = world;
    }

    @Override
    public void onComplete(AnimationEntity entity) {
        world.playSound("kid_jump");
        world.kidAnimation.switchAnimation("effect_6");
        // The listener is replaced before play() is called, so the jump's completion, not the
        // intro's, is what triggers startGame.
        world.kidAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                world.kidAnimation.setAnimation("idle_2", true);
                world.kidAnimation.play();
                world.startGame();
            }
        });
        world.kidAnimation.play();
    }
}
