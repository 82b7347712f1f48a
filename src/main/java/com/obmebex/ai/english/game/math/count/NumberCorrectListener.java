/*
 * Handles taps on counting pictures during the guide stage. Every tap plays the group's animal
 * sound if one is set. A correct item raises the world's guideState and then plays a chain: the
 * count effect, the numbered bubble, the site appearing, a greeting and the count music. When
 * guideState reaches targetNumber, the bubbles are disabled and onFinish runs after the chain
 * ends. A wrong item shows the pause dialog and wobbles the picture. released disables the entity,
 * so each picture counts only once unless the wrong path enables it again.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.sound.AnimalSound;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.effect.WobbleAction;

class NumberCorrectListener extends ClickListener<SpineAnimationEntity> {
    final MathCountTraceBaseWorld<?, ?>.GuideAction owner;
    /**
     * The TraceItem supplies this picture's correctness and its optional sound group.
     */
    final MathCountTraceBaseWorld.TraceItem info;
    NumberCorrectListener(MathCountTraceBaseWorld.GuideAction guideAction, MathCountTraceBaseWorld.TraceItem traceItem) {
        super();
        this.owner = guideAction;
        this.info = traceItem;
    }
    @Override
    public void onClick(SpineAnimationEntity entity, float f, float f2) {
        // The sound is skipped for an empty group and also when the builder returns null.
        if (!StringUtils.isEmpty(this.info.group)) {
            MediaHandle build = new AnimalSound(this.info.group).build(this.owner.world.game);
            if (build != null) {
                build.play();
            }
        }
        if (this.info.correct) {
            // One more correct picture counted. For example, with guideState 1, this tap makes it
            // 2, and 2 selects both the bubble image and the count music below.
            this.owner.world.guideState++;
            this.owner.world.updateProgress();
            SoundEffects.count.play(this.owner.world.game);
            // The effect is optional: without a "vfx_count" asset the counting still goes on.
            if (((BaseAiEnglishGameAsset) this.owner.world.asset).findAsset("vfx_count") != null) {
                SpineAnimationEntity spineAnimationEntity = new SpineAnimationEntity(((BaseAiEnglishGameAsset) this.owner.world.asset).findAsset("vfx_count"));
                // The largest z-order draws the effect above everything else, and the entity
                // removes itself when its "effect" animation ends.
                spineAnimationEntity.setZOrder(Integer.MAX_VALUE);
                spineAnimationEntity.setPositionVector(entity.getPosition());
                this.owner.world.addEntity(spineAnimationEntity);
                AnimationActions.action(spineAnimationEntity, "effect").onEnd(() -> {
                    this.owner.world.removeEntity(spineAnimationEntity);
                }).start(this.owner.world.getDefaultAction());
            }
            // Each picture must carry "SITE" and "BUBBLE" entity properties; the bubble is used at
            // once, so a missing one throws here.
            SpineAnimationEntity leftIds = (SpineAnimationEntity) entity.getProperty("SITE");
            SpineAnimationEntity leftEntity = (SpineAnimationEntity) entity.getProperty("BUBBLE");
            leftEntity.resetAnimation();
            // The bubble shows the new count. For example, guideState 2 loads region
            // "aienglish/game/image/shared/math_bubble/2.png".
            leftEntity.setAttachment("att_number", this.owner.stage
                .getAtlas()
                .findRegion("aienglish/game/image/shared/math_bubble/" + this.owner.world.guideState + ".png"), true);
            // Steps run in order: a pause, a light sound, the bubble shown and its transition, the
            // site shown and animated, the greeting, then the count music.
            AnimationSequence animationSequence = new AnimationSequence();
            animationSequence.delay(1.0f);
            animationSequence.add(Audio.of(((BaseAiEnglishGameAsset) this.owner.world.asset)
                .findSound("number_light_1", new String[]{"aienglish/sfx"})));
            animationSequence.then(() -> {
                leftEntity.setVisible(true);
            });
            animationSequence.add(AnimationActions.action(leftEntity, "transition"));
            animationSequence.then(() -> {
                leftIds.setVisible(true);
            });
            animationSequence.then(() -> {
                leftIds.playSequence(new String[]{"appear"}).then("idle");
            });
            // The picture greets with "hi" when it has that flag and with "hello" otherwise, then
            // loops "idle".
            animationSequence.add(new AnimationSequence()
                .then(AnimationActions.action(entity, !entity.hasFlag("hi") ? "hello" : "hi"))
                .add(AnimationActions.action(entity, "idle").loop())
                .start(this.owner.world.getDefaultAction()));
            animationSequence.then(() -> {
                this.owner.world.playMedia(new CountMusicBuilder(this.owner.world.guideState, this.owner.world.category).build(this.owner.world.game));
            });
            // The tap that reaches the target ends the stage. For example, with targetNumber 3,
            // the third correct tap disables all bubbles and then calls onFinish once the sequence
            // ends.
            if (this.owner.world.guideState == this.owner.world.targetNumber) {
                animationSequence.onEnd(() -> {
                    this.owner.world.runThen(() -> {
                        this.owner.world.finishStage();
                    });
                });
                this.owner.world.bubbles.apply(Entity::setEnabled, false);
            }
            animationSequence.start(this.owner.world.getDefaultAction());
            return;
        }
        // Wrong tap: no count change. The picture is unrotated and wobbled, and the wobble
        // callback enables it again so it can be tapped once more.
        this.owner.world.playMedia(new MediaAction[]{this.owner.world.showPauseDialog()});
        entity.setRotation(0.0f);
        ((WobbleAction) new WobbleAction(2, 5.0f).setDuration(0.5f).setTarget(entity).setCallback((tween, progress) -> {
            entity.setEnabled(true);
        })).start(this.owner.world.getDefaultAction());
    }
    @Override
    public void onTouchUp(SpineAnimationEntity entity, float f, float f1) {
        // Disabling on release stops repeated taps on the same picture; only the wrong-answer
        // wobble enables it again.
        entity.setEnabled(false);
    }
}
