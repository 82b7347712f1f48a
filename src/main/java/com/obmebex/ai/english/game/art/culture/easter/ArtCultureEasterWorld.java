/*
 * Runs an Easter lesson scene as a fixed chain of stages. init hides non-scene entities, ties the
 * rabbit hint to the question sprite and shuffles the matching entities. onStart queues the
 * stages: a cover reveal, a slot choice on the question sprite, a slide guide, staggered entrances
 * for questions, carpets and rabbits, and a drag task where rabbits are sorted left to right into
 * the question order. The stages read questionSprite, rabbitSprite, questions, carpets and
 * rabbits, so init must fill these fields before onStart builds the stages.
 */
package com.obmebex.ai.english.game.art.culture.easter;

import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.recolor.HeartChallenge;
import com.obmebex.ai.english.dragmatch.DragSortMatchGame;
import com.obmebex.ai.english.effect.EntityPopEffect;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.entity.tween.AttachTweener;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.effect.core.Effect;
import engine.framework.base.effect.motion.MotionEffectBuilder;
import engine.framework.base.effect.motion.ShakeEffect;

public class ArtCultureEasterWorld extends BaseAiEnglishGameWorld<ArtCultureEasterGame, ArtCultureEasterAsset> {

    private static final String valueKey = "value";

    private SpineAnimationEntity questionSprite, rabbitSprite;

    private SpineAnimationEntity coverSprite;

    private EntityList<SpineAnimationEntity> questions;
    private EntityList<SpineAnimationEntity> carpets;
    private EntityList<SpineAnimationEntity> rabbits;

    public ArtCultureEasterWorld(ArtCultureEasterAsset asset) {
        super(asset);
    }


    private void createHintEntity() {
        questionSprite = (SpineAnimationEntity) findEntity("s2_question");
        rabbitSprite = (SpineAnimationEntity) findEntity("s2_rabbit");
        coverSprite = (SpineAnimationEntity) findEntity("s2_cover");
        // attach rabbit to question
        AttachTweener attachTweener = new AttachTweener(questionSprite);
        rabbitSprite.addTween(attachTweener.withFlags(new int[]{204})
                .withOffset(rabbitSprite.getPosition().sub(questionSprite.getPosition())));
    }

    private void isDesktopDevice() {
        questions = findEntities("s3_question_", 1);
        carpets = findEntities("s3_carpet_", 1);
        rabbits = findEntities("s3_rabbit_", 1);

        // Each tag records an entity's index in the list as found, before any shuffle.
        for (int i = 0; i < questions.size(); i++) questions.get(i).setTag(i);
        for (int i = 0; i < rabbits.size(); i++) rabbits.get(i).setTag(i);

        questions.shuffle();
        rabbits.shuffle(Entity.CENTER, Entity.BOTTOM);

        // Rabbits are reshuffled for as long as their left-to-right order already matches the
        // question tags, so the drag task never starts solved.
        while (DragSortMatchGame.allInCorrectOrder(rabbits, questions.map(Entity::getTag), DirectionOrder.LEFT_TO_RIGHT))
            rabbits.shuffle(Entity.CENTER, Entity.BOTTOM);
    }

    private class CoverOpenTask extends GameStage {
        @Override
        public void execute() {
            coverSprite.setVisible(true);
            // The cover plays close, then question and rabbit are shown, then it plays open, and
            // only after open ends does controller.next move to the following stage.
            coverSprite.playMain("close", new Runnable() {
                @Override
                public void run() {
                    questionSprite.setVisible(true);
                    rabbitSprite.setVisible(true);
                    coverSprite.playMain("open", CoverOpenTask.this::finish);
                }
            });
        }
    }

    private class SlotChoiceTask extends HeartChallenge {
        private SlotChoiceTask(JadeWorld world) {
            // The slot names come from the asset property s2_slot_names split at commas, so each
            // comma-separated entry becomes one slot.
            super(world, questionSprite,
                    ((ArtCultureEasterAsset) ArtCultureEasterWorld.this.asset).getProperty("s2_slot_names").split(","));
            setTweenScale(0.5f);
        }

        @Override
        public void onCorrect(Slot event, Runnable callback) {
            super.onCorrect(event, callback);
            rabbitSprite.playSequence(new String[]{"right"}).thenLoop("idle");
            // The animation name is the event string with bb replaced by effect, so bb_egg would
            // trigger effect_egg.
            questionSprite.triggerAnimation(event.getData().getName().replace("bb", "effect"));
        }

        @Override
        public void animateItem(Slot item, Runnable onDone) {
            onCorrect(item, () -> SlotChoiceTask.super.animateItem(item, onDone));
        }

        @Override
        public void playFailAnimation(Runnable callback){
            AiEffects.wrongOneAndThirteenCue.play(ArtCultureEasterWorld.this.game);
            rabbitSprite.playSequence(new String[]{"wrong"}).thenLoop("idle");
            // The callback runs only when the shake on the question sprite completes, not when the
            // sound or rabbit animation ends.
            new ShakeEffect(0.5f, 2, 0.4f, 0.75f).setCallback((type, source) -> callback.run()).start(questionSprite, getTweenManager());
        }

        @Override
        public void execute() {
            super.execute();
            questionSprite.setVisible(true);
            rabbitSprite.setVisible(true);

            // idle1 is started and idle2 and idle3 are added after it on the question sprite.
            questionSprite.playMain("idle1", true);
            questionSprite.addAnimation("idle2", true);
            questionSprite.addAnimation("idle3", true);
            rabbitSprite.playMain("idle", true);
        }
    }

    class PickDropTask extends DragSortMatchGame<SpineAnimationEntity> {
        @Override
        public void runOrSkip(Runnable callback) {
            // Before the base runOrSkip runs, every rabbit plays right twice.
            for (SpineAnimationEntity rabbit : ArtCultureEasterWorld.this.rabbits) {
                rabbit.playSequence(new String[]{"right", "right"});
            }
            super.runOrSkip(callback);
        }

        @Override
        public void onEntityPressed(Entity entity) {
            SpineAnimationEntity rabbit = (SpineAnimationEntity) entity;
            rabbit.playOnce("click_pick");
        }

        @Override
        public void onEntityReleased(Entity entity) {
            SpineAnimationEntity rabbit = (SpineAnimationEntity) entity;
            rabbit.playOnce("click_drop");
        }

        @Override
        public void onStart() {
            super.onStart();
            ArtCultureEasterWorld.this.questions.each(question -> {
                // Each question gets its own ShakeEffectHandler, so clicking a question shakes it
                // during the drag task.
                question.addClickListener(new ShakeEffectHandler(this));
            });
        }

        private PickDropTask(JadeWorld world) {
            // The target order is the question tags after shuffling, read left to right, so
            // rabbits must be placed in the questions' on-screen order.
            super(world, ArtCultureEasterWorld.this.rabbits,
                    ArtCultureEasterWorld.this.questions.map(Entity::getTag),
                    DirectionOrder.LEFT_TO_RIGHT);
        }
    }

    /**
     * Last stage; its onEnter does nothing and never calls controller.next.
     */
    private class EmptyStep extends GameStage {
        @Override
        public void execute() {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stages run in the listed order, and each later one starts when the one before it
        // advances.
        addStages(new SpineAnimationPlayer(this),
                new CoverOpenTask(),
                new SlotChoiceTask(this),
                new ItemSlideGuide(this, 21, questionSprite),
                new EntityTweenSequence(this, (Effect) new MotionEffectBuilder(48, 0.5f).build(), 0.15f, questions),
                new EntityTweenSequence(this, (Effect) new MotionEffectBuilder(80, 0.5f).build(), 0.15f, carpets),
                new EntityPopEffect(this, 0.15f, rabbits),
                new PickDropTask(this),
                new EmptyStep()
        );
    }

    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();
        createHintEntity();
        isDesktopDevice();
    }


}
