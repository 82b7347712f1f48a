/*
 * Runs a bathtub addition round as a fixed chain of stages: a transition animation, a tap on the
 * transition scene, a question intro, dragging two answer cards onto their mask slots, a spoken
 * formula for each answer, and a finish animation. Stages advance through nextStage, mostly from
 * animation listeners or runWhen conditions, so each stage's animation or condition has to finish
 * before the next one begins. init fills transitionEntity, bathtubEntity and answerEntities and
 * hides the cards. AnswerAction then stores the origin, the matched flag and the target highlight
 * on each card as entity data that the drag listener, the conditions and FormulaAction read.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaPlayListener;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.List;

public class MathCalculateBathtubWorld extends BaseAiEnglishGameWorld<MathCalculateBathtubGame, MathCalculateBathtubAsset> {

    /**
     * Property key for the anchor position a card had when AnswerAction started; onWrongAnswer
     * moves the card back there.
     */
    private static final String ORIGIN_POSITION_KEY = "ORIGIN_POSITION";

    /**
     * Property key for a Boolean that AnswerAction sets to false and onCorrectAnswer sets to true;
     * isAnswerPending unboxes it, so it has to be set before that condition is polled.
     */
    private static final String MATCHED_KEY = "MATCHED";

    /**
     * Property key for the formula1/formula2 asset strings, which FormulaAction reads as three
     * comma-separated integers.
     */
    private static final String FORMULA_KEY = "FORMULA";

    private SpineAnimationEntity transitionEntity;

    private SpineAnimationEntity bathtubEntity;

    /**
     * The two draggable cards, answer1 then answer2; the list index decides which mask bone each
     * card belongs on.
     */
    private EntityList<SpriteEntity> answerEntities;

    public MathCalculateBathtubWorld(MathCalculateBathtubAsset gameAsset) {
        super(gameAsset);
    }

    /**
     * The registration order is the play order, so answer1's formula is spoken before answer2's.
     * The answer entities are looked up here, so they must already exist when setup runs.
     */
    private void registerActions() {
        addStages(new SpineAnimationPlayer(this, "scene_transition", "scene_bathtub").setSound(SoundEffects.TRANSITION),
                new StartAction(),
                new QuestionIntroAction(),
                new AnswerAction(),
                new FormulaAction((SpriteEntity) findEntity("answer1")),
                new FormulaAction((SpriteEntity) findEntity("answer2")),
                new CompleteAction());
    }

    @Override
    public void setup() {
        super.setup();

        registerActions();
    }

    /**
     * True only while StartAction is the current stage; IsStartActionCondition uses it to limit
     * the tap hint to that stage.
     */
    public boolean isDesktopDevice() {
        return getCurrentStage() instanceof StartAction;
    }

    /**
     * True only in AnswerAction while both cards are enabled, which holds after their slide-in
     * tweens complete and ends once a correct drop disables a card; it gates the drag hint.
     */
    public boolean showPauseDialog() {
        return getCurrentStage() instanceof AnswerAction && answerEntities.allMatch(EnabledEntityPredicate.INSTANCE);
    }

    @Override
    public void init() {
        super.init();

        transitionEntity = (SpineAnimationEntity) findEntity("scene_transition");
        bathtubEntity = (SpineAnimationEntity) findEntity("scene_bathtub");
        answerEntities = new EntityList<>();
        answerEntities.add(findEntity("answer1"));
        answerEntities.add(findEntity("answer2"));

        // The cards stay hidden and untouchable until AnswerAction slides them in and enables
        // them.
        answerEntities.applyAll(Entity::setTouchable, false);
        answerEntities.applyAll(Entity::setVisible, false);

        findEntity("answer1").setProperty(FORMULA_KEY, asset.getString("formula1"));
        findEntity("answer2").setProperty(FORMULA_KEY, asset.getString("formula2"));
    }

    @Override
    public void scheduleTimers() {
        // hints for the current stage
        setHint(() -> {
            // The tap hint points at the bb_valve bone of the transition scene and only fires
            // during StartAction.
            runWhen(new IsStartActionCondition(this),
                    () -> showTapHint(transitionEntity.getSlotCenter("bb_valve")));

            // During answering, every card gets a drag hint toward its StageHighlight target, run
            // through schedule with the arguments 0 and 2.
            runWhen(new HasEnabledAnswerCondition(this),
                    () -> schedule(() -> {
                        for (SpriteEntity answerEntity : answerEntities) {
                            showDragHint(answerEntity, answerEntity.getBehavior(StageWidget.class).getTargetPosition());
                        }
                    }, 0, 2));
        }, 5);
    }

    /**
     * Waits for a tap on the transition scene; the tap plays the broken animation, and the stage
     * advances when that animation completes.
     */
    class StartAction extends GameStage {

        @Override
        public void start() {
            transitionEntity.addTouchListener(new ClickListener<SpineAnimationEntity>() {
                @Override
                public void onTouchUp(SpineAnimationEntity entity, float x, float y) {
                    transitionEntity.setAnimation("broken");
                    transitionEntity.setAnimationListener((AnimationListener) t -> nextStage());
                    transitionEntity.play();

                    // Disabling the entity after the first tap keeps a second tap from restarting
                    // the animation and calling nextStage twice.
                    transitionEntity.disable();
                }

                @Override
                public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
                    SoundEffects.TOUCH.play(game);
                }
            });

            playVoice("start");

            // On TV launches a FindTVIM handles input, and it is reset and started only after the
            // transition animation has finished.
            if (LaunchConfig.launchType == LaunchType.TV) {
                // TVIM
                FindTVIM tvim = new FindTVIM(MathCalculateBathtubWorld.this);
                registerManager(TVIMKey.class, tvim);

                runWhen(new IsStartFinishedCondition(this), () -> {
                    tvim.reset();
                    tvim.start();
                });
            }
        }

        /**
         * IsStartFinishedCondition polls this to start the TV manager; it reads whatever animation
         * the transition entity is currently playing.
         */
        public boolean isStartFinished() {
            return transitionEntity.isAnimationFinished();
        }
    }

    /**
     * Puts the two question textures into the transition skeleton, plays the question animation
     * and moves on when that animation ends.
     */
    private class QuestionIntroAction extends GameStage {

        @Override
        public void start() {
            transitionEntity.setAttachment("question1", asset.getTexture("question1"), true);
            transitionEntity.setAttachment("question2", asset.getTexture("question2"), true);

            transitionEntity.setAnimation("question");
            transitionEntity.setAnimationListener((AnimationListener) t -> {
                // nextStage is deferred through runLater rather than being called directly inside
                // the animation listener.
                runLater(() -> nextStage());
            });
            transitionEntity.play();

            playVoice("introduce1");
        }
    }

    /**
     * Slides both cards in, waits until each one is dropped on its own mask slot, and advances
     * once both are matched.
     */
    class AnswerAction extends GameStage {

        @Override
        public void start() {
            answerEntities.execute((e, index) -> {
                // Card index 0 uses mask1 and index 1 uses mask2, so answer1 belongs on mask1;
                // values from that bone become the card's StageHighlight target.
                String mask = "mask" + (index + 1);
                e.setBehavior(StageWidget.class,
                        new StageHighlight(transitionEntity.getSlotArea(mask), transitionEntity.getSlotCenter(mask)));

                // The origin is captured before the slide-in tween, so a wrong drop returns the
                // card to this stored anchor.
                e.setProperty(ORIGIN_POSITION_KEY, e.getAnchorPosition());
                // The flag is seeded with false because isAnswerPending unboxes this property for
                // every card.
                e.setProperty(MATCHED_KEY, false);

                e.setVisible(true);
                // The card tweens its origin point with getViewHeight() + 100 over 0.5s and is
                // enabled only when that tween completes, so it cannot be grabbed mid-slide.
                e.tweenOriginPoint(getViewHeight() + 100, 0.5f)
                        .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                        .setCallback((type, source) -> e.enable());

                e.addTouchListener(new EntityColor(1.1f, 0.15f));

                // AnswerDragListener judges the drop on touch up; DragListener is added after it.
                e.addTouchListener(new AnswerDragListener(this, e));
                e.addTouchListener(new DragListener());
            }, 0.25f);

            playVoice("introduce2");

            // Once both cards are matched, play moves to the FormulaAction for answer1.
            runWhen(new IsAnswerPendingCondition(this), () -> runLater(() -> nextStage()));

            if (LaunchConfig.launchType == LaunchType.TV) {
                // TVIM
                EntityList<PlaceholderEntity> l = new EntityList<>();
                // Placeholders at the two mask bones act as drop targets for the remote; every
                // card gets both placeholders as targets.
                for (int i = 0; i < 2; i++) {
                    l.add(new PlaceholderEntity(
                            transitionEntity.getSlotCenter("mask" + (i + 1))));
                }

                RoundTVIM tvim = new RoundTVIM(MathCalculateBathtubWorld.this);
                tvim.setEntities(answerEntities);
                tvim.setDelay(2);
                tvim.setLoop(false);
                for (SpriteEntity answerEntity : answerEntities) {
                    tvim.addTargets(answerEntity, l);
                }

                registerManager(TVIMKey.class, tvim);
            }
        }

        public boolean isAnswerPending() {
            // true once every answer is matched
            return answerEntities.allMatch(entity -> (Boolean) ((SpriteEntity) entity).getProperty(MATCHED_KEY));
        }

        /**
         * Locks a correctly dropped card at its target, marks it matched, and plays the bathtub's
         * right animation before returning the bathtub to a looping idle.
         */
        final void onCorrectAnswer(SpriteEntity entity) {
            SoundEffects.RIGHT.play(game);

            AiEffects.RIGHT.play(game);

            entity.disable();
            entity.moveTo(entity.getBehavior(StageWidget.class).getTargetPosition(), 0.25f);
            entity.setProperty(MATCHED_KEY, true);

            bathtubEntity.setAnimation("right");
            // The listener clears itself first, so the looping idle animation does not run this
            // callback again.
            bathtubEntity.setAnimationListener((AnimationListener) t -> {
                bathtubEntity.clearAnimationListener();
                bathtubEntity.setAnimation("idle", true);
                bathtubEntity.play();
            });
            bathtubEntity.play();
        }

        /**
         * A wrong drop leaves the card enabled with matched still false and sends it back to its
         * stored origin, so it can be tried again.
         */
        private void onWrongAnswer(SpriteEntity entity) {
            SoundEffects.WRONG.play(game);

            AiEffects.WRONG.play(game);

            entity.moveTo((Vector2) entity.getProperty(ORIGIN_POSITION_KEY), 0.5f);

            bathtubEntity.setAnimation("wrong");
            bathtubEntity.setAnimationListener((AnimationListener) t -> {
                bathtubEntity.clearAnimationListener();
                bathtubEntity.setAnimation("idle", true);
                bathtubEntity.play();
            });
            bathtubEntity.play();
        }
    }

    /**
     * Checks the card it was built for, not the entity passed to the touch event, against that
     * card's own target area from StageWidget. An overlap counts as correct and anything else as
     * wrong.
     */
    class AnswerDragListener extends ClickListener<SpriteEntity> {

        final AnswerAction answerAction;

        final SpriteEntity target;

        AnswerDragListener(AnswerAction answerAction, SpriteEntity target) {
            this.answerAction = answerAction;
            this.target = target;
        }

        @Override
        public void onTouchDown(SpriteEntity entity, float x, float y) {
            SoundEffects.TOUCH.play(game);
        }

        @Override
        public void onTouchUp(SpriteEntity entity, float x, float y) {
            if (target.overlaps((Shape2D) target.getBehavior(StageWidget.class).getTargetArea())) {
                answerAction.onCorrectAnswer(target);
            } else {
                answerAction.onWrongAnswer(target);
            }
        }
    }

    /**
     * Speaks and shows one answer's addition formula, then removes the glyphs and advances.
     */
    private class FormulaAction extends GameStage {

        private SpriteEntity answer;

        public FormulaAction(SpriteEntity entity) {
            answer = entity;
        }

        @Override
        public void execute() {
            // The formula is split on commas into three integers. For example, "2,3,5" is voiced
            // as 2 add 3 equal 5 and also names the textures "2", "3" and "5". Fewer than three
            // parts, or a part that is not an integer, throws here.
            String formula = (String) answer.getProperty(FORMULA_KEY);
            String[] value = formula.split(",");

            AudioSequence audio = new AudioSequence(
                    new NumberMusicBuilder(Integer.parseInt(value[0])).setMode(NumberMusicBuilder.MODE_NUMBER).build(game),
                    asset.getVoice("add", "aienglish/voice/word/math"),
                    new NumberMusicBuilder(Integer.parseInt(value[1])).setMode(NumberMusicBuilder.MODE_NUMBER).build(game),
                    asset.getVoice("equal", "aienglish/voice/word/math"),
                    new NumberMusicBuilder(Integer.parseInt(value[2])).setMode(NumberMusicBuilder.MODE_NUMBER).build(game));

            List<MediaAction> mediaActions = audio.getMediaList();

            List<SpriteEntity> entities = new ArrayList<SpriteEntity>();
            // Five media entries give five glyphs: even indices show the number textures value[0],
            // value[1] and value[2], index 1 shows add and index 3 shows equal. With x = 500 + i *
            // 150, the glyphs sit at 500, 650, 800, 950 and 1100 past the view's X, at view Y +
            // 700.
            for (int i = 0; i < mediaActions.size(); i++) {
                SpriteEntity entity = null;

                if (i % 2 == 0) {
                    entity = new SpriteEntity(asset.getTexture(value[i / 2]));
                } else {
                    if (i == 1) {
                        entity = new SpriteEntity(asset.getTexture("add"));
                    } else {
                        entity = new SpriteEntity(asset.getTexture("equal"));
                    }
                }

                entity.setScaleX(0.25f);
                // A Y scale of 0 keeps the glyph flat until its media handle triggers the listener
                // below.
                entity.setScaleY(0);
                entity.setAlignedPosition(500 + i * 150 + getViewX(), getViewY() + 700);
                addEntity(entity);

                entities.add(entity);

                MediaHandle mediaHandle = (MediaHandle) mediaActions.get(i);
                SpriteEntity fentity = entity;
                // When this glyph's media handle calls the listener, the glyph tweens both axes to
                // 1 over 0.5s. The listener then removes itself, so the tween runs only once.
                mediaHandle.setListener(o -> {
                    fentity.tweenX(1, 0.5f).ease(SpineDirection.HORIZONTAL);
                    fentity.tweenY(1, 0.5f).ease(SpineDirection.VERTICAL);

                    mediaHandle.setListener((MediaPlayListener) null);
                });
            }

            // The answer card is tweened to 0 before the spoken formula and back to 1 after it.
            // The glyphs are removed before nextStage, so the second formula starts on an empty
            // row.
            new AnimationSequence()
                    .add(Tween.to(answer, EntityAccessor.ALPHA, 0.25f).target(0))
                    .add(Audio.create(audio))
                    .add(Tween.to(answer, EntityAccessor.ALPHA, 0.25f).target(1))
                    .call(() -> {
                        removeEntities(entities);
                    })
                    .call(() -> nextStage())
                    .start(getTaskManager());
        }

        private VoiceParams buildVoiceData(String number1, String number2, String number3) {
            return new VoiceParams()
                    .put("number1", number1)
                    .put("number2", number2)
                    .put("number3", number3);
        }
    }

    /**
     * Plays both finish animations along with the complete voice; the stage advances only after
     * the bathtub's finish animation ends and its idle loop has started.
     */
    /**
     * Takes the formula's glyphs off the scene.
     */
    private void removeEntities(List<SpriteEntity> entities) {
        for (SpriteEntity entity : entities) {
            removeEntity(entity);
        }
    }

    private class CompleteAction extends GameStage {

        @Override
        public void start() {
            transitionEntity.clearAnimationListener();
            transitionEntity.setAnimation("finish");
            transitionEntity.play();

            bathtubEntity.setAnimation("finish");
            bathtubEntity.setAnimationListener((AnimationListener) t -> {
                bathtubEntity.clearAnimationListener();
                bathtubEntity.setAnimation("idle", true);
                bathtubEntity.play();

                runLater(() -> nextStage());
            });
            bathtubEntity.play();

            playVoice("complete");
        }
    }

}
