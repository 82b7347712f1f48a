/*
 * Reacts to one lid entity being dragged and answered. onWait plays a drag sound, disables the lid
 * and lifts it above the others. onAnswer then checks the lid's name against the world's selected
 * word. A right answer sends the lid into the box, sends the other lids back, builds a
 * word-specific magician that follows a box bone, and runs a box-opening sequence that ends the
 * round. A wrong answer returns the lid to its stored position, shakes it and re-enables it. Both
 * branches make the shared magicianScene play a one-off reaction and then loop idle; all shared
 * state, including the magician, is reached through outerScene.roundStep.
 */
package com.obmebex.ai.english.game.item.guess.box;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.function.EntityAction;
import engine.framework.base.input.touch.ClickListener;

/** 处理盖子的拖放与答题 */
class BoxAnswerHandler extends ClickListener<SpineAnimationEntity> {
    /**
     * Route to roundStep and its world; every effect of this handler goes through it.
     */
    final ItemGuessBoxWorld.RoundStep.DragEnableAction outerScene;
    /**
     * The lid this handler serves; both callbacks act on this field rather than on their entity
     * parameter.
     */
    final SpineAnimationEntity entity;

    BoxAnswerHandler(ItemGuessBoxWorld.RoundStep.DragEnableAction outerScene, SpineAnimationEntity entity) {
        this.outerScene = outerScene;
        this.entity = entity;
    }

    /**
     * The right/wrong decision compares this.entity's name, not the passed entity e, with
     * selectedWord, so a lid counts as correct only when its name equals the word exactly.
     */
    @Override
    public void onTouchUp(SpineAnimationEntity e, float x, float y) {
        if (entity.getName().equals(outerScene.roundStep.world.selectedWord)) {
            outerScene.roundStep.world.answerRight(new String[]{outerScene.roundStep.world.selectedWord});
            // Every board entity has its components cleared, this lid included, once the right
            // answer is accepted.
            outerScene.roundStep.world.boardEntities
                    .forEachEntity((EntityAction<SpineAnimationEntity>) Entity::clearComponents);

            SoundEffects.ANSWER_RIGHT.play(outerScene.roundStep.world.game);
            outerScene.roundStep.world.playWord(outerScene.roundStep.world.selectedWord);

            outerScene.roundStep.world.playMedia(new MediaAction[]{
                    new WordMusicBuilder(outerScene.roundStep.world.selectedWord).setRandom(true)
                            .build(outerScene.roundStep.world.game)});

            // The bone position is read once here, so the lid heads for where bone4 is now even if
            // the box moves later.
            Vector2 boxPosition = this.outerScene.roundStep.world.boxScene.findBoneEntity("bone4").getWorldPosition();

            // 盖子飞进箱子
            new AnimationSequence()
                    .with(Audio.named("sfx_board_paste"))
                    .then(Tween.to(entity, EntityAccessor.XY, 0.5f).target(boxPosition.x, boxPosition.y))
                    .call(() -> {
                        // Hidden only after the d_2 step with the box position has run, and before
                        // the answer text is attached.
                        entity.setVisible(false);
                    })
                    .call(() -> {
                        // The attachment text comes from "<asset path>/<selectedWord>.txt" under
                        // key "word"; for "cat" that is "<path>/cat.txt".
                        outerScene.roundStep.world.boxScene
                                .setAttachment("att_answer", ((ItemGuessBoxAsset) outerScene.roundStep.world.asset)
                                        .loadText(((ItemGuessBoxAsset) outerScene.roundStep.world.asset).getPath() + "/"
                                                + outerScene.roundStep.world.selectedWord + ".txt", "word"), true);
                    })
                    .then(AnimationActions.play(this.outerScene.roundStep.world.boxScene, "ab_right").async())
                    .start(outerScene.roundStep.world.getActionManager());

            // 其他盖子移到后面
            outerScene.roundStep.world.boardEntities
                    .filter(new EntityFilter(entity))
                    .each((SpineAnimationEntity i) -> {
                        // Only lids rejected by EntityFilter's test reach here, meaning every
                        // board entity except the answered lid.
                        AnimationActions.play(i, "to_back").start(outerScene.roundStep.world.getActionManager());
                    });

            // Spine data is looked up by the selected word, so each word needs its own magician
            // asset.
            outerScene.roundStep.magician = new SpineAnimationEntity(((ItemGuessBoxAsset) outerScene.roundStep.world.asset)
                    .getSpineData(outerScene.roundStep.world.selectedWord));
            // It starts hidden; the box_open/to_animate event below makes it visible, so it never
            // shows before the box opens.
            outerScene.roundStep.magician.setVisible(false);
            outerScene.roundStep.magician.setUniformScale(0.25f);
            outerScene.roundStep.magician.setZOrder(1);
            // The follower keeps the magician offset by (17, 80) from the box's "site" bone.
            outerScene.roundStep.magician.addComponent(new EntityFollower(outerScene.roundStep.world.boxScene
                    .findBone("site")).setTweenTypes(new int[]{210}).setOffset(17, 80));
            outerScene.roundStep.world.addEntity(outerScene.roundStep.magician);

            // Only the word "cat" gets the extra clothes_wear layer played on top.
            if (outerScene.roundStep.world.selectedWord.equals("cat")) {
                AnimationActions.playLayer(outerScene.roundStep.magician, "clothes_wear")
                        .start(outerScene.roundStep.world.getActionManager());
            }

            // The magician is shown on box_open/to_animate and removed from the world on
            // box_out/to_image, with the hint slot toggled the opposite way each time.
            outerScene.roundStep.world.boxScene.setEventListener((source, s, a) -> {
                if (s.equals("box_open") && a.equals("to_animate")) {
                    // 隐藏 hint
                    outerScene.roundStep.world.boxScene.setSlotVisible("att_hint", false);

                    // 魔术师闪现出来
                    this.outerScene.roundStep.magician.setVisible(true);
                    AnimationActions.play(this.outerScene.roundStep.magician, "idle").loop()
                            .start(this.outerScene.roundStep.world.getActionManager());

                } else if (s.equals("box_out") && a.equals("to_image")) {
                    // 显示 hint
                    this.outerScene.roundStep.world.boxScene.setSlotVisible("att_hint", true);

                    // 魔术师消失
                    this.outerScene.roundStep.world.removeEntity(this.outerScene.roundStep.magician);
                }
            });

            // 魔术师从箱子里出来
            new AnimationSequence()
                    .with(Audio.of(SoundEffects.BOX_OPEN.getSound(outerScene.roundStep.world.game)))
                    .then(AnimationActions.play(outerScene.roundStep.world.boxScene, "box_open"))
                    .then(() -> {
                        // The effect sound is optional per word: for "cat" it plays
                        // "sfx_cat_effect" only if the asset reports that sound.
                        if (((ItemGuessBoxAsset) outerScene.roundStep.world.asset).hasSound(
                                "sfx_" + outerScene.roundStep.world.selectedWord + "_effect")) {
                            outerScene.roundStep.world.playSound("sfx_"
                                    + outerScene.roundStep.world.selectedWord
                                    + "_effect");
                        }
                    })
                    .then(AnimationActions.play(
                            this.outerScene.roundStep.magician,
                            this.outerScene.roundStep.magician.hasAnimation("effect2") ? "effect2"
                                    : "hello"))
                    .with(AnimationActions.play(outerScene.roundStep.magician, "idle").loop())
                    .with(AnimationActions.play(this.outerScene.roundStep.magician, "talk").loop().async())
                    .then(Audio.ofMedia(new MediaAction[]{
                            new SentenceMusicBuilder(this.outerScene.roundStep.world.selectedWord)
                                    .build(outerScene.roundStep.world.game)}))
                    .call(() -> {
                        // The talk loop was started async, so it keeps running until the sentence
                        // audio ends and this step stops it.
                        this.outerScene.roundStep.magician.stopAnimation("talk");
                    })
                    .onComplete(() -> {
                        // The round completes only after the whole opening, greeting and sentence
                        // sequence has finished.
                        outerScene.roundStep.world.completeRound();
                    })
                    .start(outerScene.roundStep.world.getActionManager());

            outerScene.roundStep.world.playSound("sfx_kid_whoosh");
            outerScene.roundStep.world.magicianScene.setAnimation("right");
            // The listener first clears every animation listener on magicianScene, not just
            // itself, then loops idle.
            outerScene.roundStep.world.magicianScene.addAnimationListener((AnimationListener) scene -> {
                // 播放结束后恢复 idle 循环
                outerScene.roundStep.world.magicianScene.clearAnimationListeners();
                outerScene.roundStep.world.magicianScene.setAnimation("idle", true);
                outerScene.roundStep.world.magicianScene.play();
            });
            outerScene.roundStep.world.magicianScene.play();
        } else {
            // 答错
            outerScene.roundStep.world.answerWrong(new String[]{outerScene.roundStep.world.selectedWord});
            // 放错声音
            SoundEffects.ANSWER_WRONG.play(outerScene.roundStep.world.game);
            AiEffects.WRONG.play(outerScene.roundStep.world.game);

            // 移回原位
            Vector2 originalPosition = (Vector2) this.entity.getProperty("POSITION");
            // Re-enabling happens only when the return finishes, undoing the disable done in
            // onWait, so the lid cannot be answered again mid-flight.
            Tween.to(this.entity, EntityAccessor.XY, 0.5f).target(originalPosition.x, originalPosition.y).setCallback((type, source) -> entity.setEnabled(true))
                    .start(outerScene.roundStep.world.getTweenManager());

            // 抖动
            new ShakeEffect(5, 2, 0.5f, 0.5f).apply(entity, outerScene.roundStep.world.getTweenManager());

            outerScene.roundStep.world.magicianScene.setAnimation("wrong");
            // Same one-off pattern as the right branch: clear all listeners, then loop idle.
            outerScene.roundStep.world.magicianScene.addAnimationListener((AnimationListener) scene -> {
                // 播放结束后恢复 idle 循环
                outerScene.roundStep.world.magicianScene.clearAnimationListeners();
                outerScene.roundStep.world.magicianScene.setAnimation("idle", true);
                outerScene.roundStep.world.magicianScene.play();
            });
            outerScene.roundStep.world.magicianScene.play();
        }
    }

    @Override
    public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
        // 拖拽声
        SoundEffects.DRAG.play(outerScene.roundStep.world.game);

        // Disabled until a wrong answer brings it back; after a right answer it stays disabled.
        this.entity.setEnabled(false);
        // 远离其他盖子
        this.entity.setZOrder(10);
    }
}
