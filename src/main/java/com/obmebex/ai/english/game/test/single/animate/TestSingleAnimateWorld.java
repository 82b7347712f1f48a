/*
 * Plays the Spine animation effect once, without looping, on the entity named scene when the intro
 * starts.
 */
package com.obmebex.ai.english.game.test.single.animate;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class TestSingleAnimateWorld extends BaseAiEnglishTemplateGameWorld<TestSingleAnimateGame, TestSingleAnimateAsset> {

    public TestSingleAnimateWorld(TestSingleAnimateAsset data) {
        super(data);
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        // Throws ClassCastException if the entity named scene is not a SpineAnimationEntity.
        SpineAnimationEntity scene = (SpineAnimationEntity) findEntity("scene");
        scene.playMain("effect", false);
        scene.play();
    }

}
