/*
 * Runs a number-matching round. Each choice is dragged onto a slot, and the choice at index i
 * pairs with question, display, complete, animation and groove i. init links those entities to
 * each choice as properties and gives each choice a StageWidget aimed at its display. onReady
 * queues the steps in order: a start instruction, a reveal of the completes, a reset that hides
 * them and shows the play pieces, a slide, three shuffling shakes, and MatchStep for dragging. A
 * correct drop speaks the choice's number and swaps the pieces for a waving animation. The round
 * ends with the "complete" instruction. choicePositions is shared by SlideStep and ShakeStep.
 */
package com.obmebex.ai.english.game.math.number.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.tween.builder.SpriteGridTweenBuilder;
import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.List;

public class MathNumberMatchWorld extends BaseAiEnglishGameWorld<MathNumberMatchGame, MathNumberMatchAsset> {

    private EntityList<SpriteEntity> grooves;
    private EntityList<SpriteEntity> questions;
    private EntityList<SpriteEntity> choices;
    private EntityList<SpriteEntity> displays;
    private EntityList<SpriteEntity> completes;
    private EntityList<SpineAnimationEntity> animations;
    /**
     * Holds the choices' starting positions, recorded once in init before any tween moves them.
     * SlideStep reads the y of each entry; ShakeStep shuffles the entries and reads their x.
     */
    private List<Vector2> choicePositions;

    public MathNumberMatchWorld(MathNumberMatchAsset asset) {
        super(asset);
    }

    @Override
    public void onReady() {
        super.onReady();

        createHintEntity();
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // All these lists are used in parallel by index. init and MatchStep read index i of each
        // list for choice i or groove i, so each list needs at least as many entries as the list
        // it is indexed by.
        grooves = findEntitiesFrom("groove_", 1);
        questions = findEntitiesFrom("question_", 1);
        choices = findEntitiesFrom("choice_", 1);
        displays = findEntitiesFrom("display_", 1);
        completes = findEntitiesFrom("complete_", 1);

        animations = findEntitiesFrom("animation_", 1);
        animations.eachWith(Entity::setUniformScale, 0.4f);
        // Each animation is placed at the aligned position of the complete entity with the same
        // index. The same alignment argument, 17, is used on both sides, so the two entities line
        // up.
        animations.eachAt((SpineAnimationEntity animation, int index) -> {
            animation.setAlignedVectorAt(
                    completes.mapWith(Entity::getAlignedPosition, 17).get(index),
                    Entity.CENTER);
        });

        choicePositions = choices.map(Entity::getPosition);

        choices.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

            @Override
            public void call(SpriteEntity value, final int index, int size) {
                // Each choice reports display i's body shape and anchor as its target. The TV
                // branch of MatchStep reads this anchor to place its placeholders.
                value.setBehavior(StageWidget.class, new StageWidget() {

                    @Override
                    public Shape2D getTargetShape() {
                        return displays.get(index).getBodyShape();
                    }

                    @Override
                    public Vector2 getTargetPosition() {
                        return displays.get(index).getAnchorPosition();
                    }


                });
            }
        });

        choices.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

            @Override
            public void call(SpriteEntity value, final int index, int size) {
                // The properties let MatchStep's callbacks reach every related entity from the
                // choice alone. The number is parsed from the game's item at the same index; an
                // item that is not a number makes Integer.parseInt throw NumberFormatException
                // during init.
                value.setProperty("number", Integer.parseInt(((MathNumberMatchGame) game).getItems()[index]));
                value.setProperty("question", questions.get(index));
                value.setProperty("display", displays.get(index));
                value.setProperty("complete", completes.get(index));
                value.setProperty("animation", animations.get(index));
                value.setProperty("groove", grooves.get(index));
            }
        });
    }

    @Override
    public void startHintLoop() throws Exception {
        // positions lives outside the runnable, so the groove anchors are collected on the first
        // run that finds grooves and reused on every later run. Before MatchStep becomes the
        // current step, the scheduled runnable does nothing.
        final List<Vector2> positions = new ArrayList<Vector2>();

        this.schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStep() instanceof MathNumberMatchWorld.MatchStep) {
                    if (positions.size() == 0 && grooves != null) {
                        for (Entity groove : grooves) {
                            positions.add(groove.getAnchorPosition());
                        }
                    }
                    if (positions.size() != 0) {
                        showDragHints(choices, positions, false, 1, 1);
                    }
                }
            }
        }, 2f, 10f);
    }

    private class MatchStep extends DragReturnTask<SpriteEntity> {

        public MatchStep(JadeWorld world) {
            super(world, MathNumberMatchWorld.this.choices);
        }

        @Override
        public void onStart() {
            super.onStart();

            choices.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(final SpriteEntity choice, int index, int size) {
                    // While a choice is pressed it shows its display's region, and its own region
                    // is kept in savedRegion. touchUp puts the saved region back.
                    choice.addTouchListener(new ClickListener() {

                        private Sprite savedRegion;

                        @Override
                        public void onTouchDown(Entity source, float x, float y) {
                            savedRegion = new Sprite(choice.getRegion());
                            choice.setRegion((TextureRegion) ((SpriteEntity) choice.getProperty("display")).getRegion());
                        }

                        @Override
                        public void onTouchUp(Entity source, float x, float y) {
                            choice.setRegion((TextureRegion) savedRegion);
                        }
                    });
                }
            });

            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM im = new RoundTVIM(MathNumberMatchWorld.this);

                List<Entity> answers = new ArrayList<Entity>();
                for (SpriteEntity choice : choices) {
                    Entity answer = new PlaceholderEntity();
                    answer.setAlignedPosition(choice.getBehavior(StageWidget.class).getTargetPosition());
                    answer.setTouchable(true);
                    answer.setZOrder(0);
                    answers.add(answer);
                }

                CollectionUtil.shuffle(answers);
                CollectionUtil.shuffle(choices);

                // Each question gets a grayscale decorator that starts at intensity 0. Its update
                // listener copies the groove's grayscale intensity whenever the groove has one, so
                // a question grays in step with its groove. Every groove targets all choices;
                // Enter drags the chosen item to the focused groove. The loop runs over
                // grooves.size() but also indexes questions, so there must be at least as many
                // questions as grooves.
                for (int i = 0; i < grooves.size(); i++) {
                    final SpriteEntity question = questions.get(i);
                    final SpriteEntity groove = grooves.get(i);
                    GrayscaleDecorator decorator = new GrayscaleDecorator(asset.createShader(GrayscaleShader.class, 0f));
                    question.addDrawable(decorator);

                    question.addUpdateListener((source, delta) -> {
                        if (groove.getDrawable(GrayscaleDecorator.class) != null) {
                            GrayscaleShader pattern = (GrayscaleShader) groove.getDrawable(GrayscaleDecorator.class).getShader();
                            GrayscaleShader grayscale = (GrayscaleShader) source.getDrawable(GrayscaleDecorator.class).getShader();
                            grayscale.intensity = pattern.intensity;
                        }
                    });

                    im.addTargets(grooves.get(i), choices);
                }

                im.setFocusScale(1.5f);
                im.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                im.setFocusEntities(grooves);

                MathNumberMatchWorld.this.registerService(TVIMKey.class, im);
            }
        }

        @Override
        public void playEffect(final SpriteEntity choice, Runnable task) {
            // This runs on a correct drop: the choice's number is spoken, the choice, question and
            // groove tween their origin to 0, and the animation tweens its origin to 1.
            super.playEffect(choice, task);

            // 答对时
            new NumberMusicBuilder((Integer) choice.getProperty("number")).setMode(NumberMusicBuilder.MODE_TEXT_2).play(game);

            final SpriteEntity groove = (SpriteEntity) choice.getProperty("groove");
            final SpriteEntity question = (SpriteEntity) choice.getProperty("question");
            final SpineAnimationEntity animation = (SpineAnimationEntity) choice.getProperty("animation");

            animation.setVisible(true);
            choice.tweenOrigin(0, 0.5f);
            question.tweenOrigin(0, 0.5f);
            groove.tweenOrigin(0, 0.5f);
            animation.tweenOrigin(1, 0.5f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            choice.setVisible(false);
                            question.setVisible(false);

                            // Take three choices. hello plays while getSprites().size() is 0 or 1,
                            // because 1 < 3 and 2 < 3, but it is skipped at 2, because 3 < 3 is
                            // false. In that last case every animation plays hello through
                            // finishAfterFade. After hello, the animation loops idle and is
                            // scheduled with 5f and 5f to add "eye".
                            if (MatchStep.this.getCompletedEntities().size() + 1 < choices.size()) {
                                animation.playAnimationThen("hello", new Runnable() {
                                    @Override
                                    public void run() {
                                        animation.playMain("idle", true);

                                        MathNumberMatchWorld.this.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                animation.addAnimation("eye");
                                            }
                                        }, 5f, 5f);
                                    }
                                });
                            }
                        }
                    });
        }

        @Override
        public void returnToOriginThen(SpriteEntity choice, SpriteEntity target, Runnable task) {
            // This runs on a wrong drop: after the base return, a wrong sound plays through the
            // parent's game, followed by a wrong-answer cue.
            super.returnToOriginThen(choice, target, task);

            // 答错时
            SoundEffects.wrongSound.play(parent.getGame());
            AiEffects.wrongOneAndThirteenCue.playAny(game);
        }

        @Override
        public void finishAfterFade(final Runnable task) {
            // The task only runs once the "complete" instruction media has finished. Meanwhile
            // every animation plays hello and then loops idle.
            MathNumberMatchWorld.this.playMediaThen(MathNumberMatchWorld.this.getInstruction("complete"), new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
            animations.eachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(final SpineAnimationEntity animation, int index, int size) {
                    animation.playAnimationThen("hello", new Runnable() {
                        @Override
                        public void run() {
                            animation.playMain("idle", true);
                        }
                    });
                }
            });
        }
    }

    private class EmptyStep extends GameStage {

        @Override
        public void onStart() {
        }
    }

    /**
     * Reveals the complete entities in turn with a POP_IN ease, using the builder values 48 and
     * 0.75f and the step value 0.25f. Each revealed entity plays the reveal sound.
     */
    private class QuestionStep extends EntityTweenSequence {

        public QuestionStep(JadeWorld world) {
            super(world, new SpriteGridTweenBuilder(48, 0.75f).create().setEase(SpineDirection.POP_IN), 0.25f,
                    MathNumberMatchWorld.this.completes);
        }

        @Override
        public void onEntity(Entity entity, int index, int size) {
            super.onEntity(entity, index, size);

            SoundEffects.revealSound.play(game);
        }
    }

    private class ShakeStep extends GameStage {

        /**
         * Counts the shake rounds left. It is reset to 3 in onStart, so starting the step again
         * gives a fresh three rounds.
         */
        int remaining;

        @Override
        public void onStart() {
            remaining = 3;
            shakeChoices();
        }

        private void shakeChoices() {
            // The first round (remaining 3) plays the appear sound and later rounds play a whoosh.
            // Only the last choice's tween decrements the count: 3 becomes 2 and shakes again, 2
            // becomes 1 and shakes again, and 1 becomes 0 and calls nextStep, for three shakes in
            // all.
            if (remaining == 3) {
                SoundEffects.appearSound.play(game);
            } else {
                SoundEffects.whooshSound.play(game);
            }

            CollectionUtil.shuffle(choicePositions);

            choices.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(final SpriteEntity choice, int index, int size) {
                    // Each choice tweens to the x of the choicePositions entry at its own index,
                    // so a shuffle sends the choices to each other's columns.
                    BaseTween<?> tween = choice.tweenPositionNow(choicePositions.get(index).x, 0.75f)
                            .delay(0.25f);

                    if (index == (size - 1)) {
                        tween.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                if (--remaining > 0) {
                                    shakeChoices();
                                } else {
                                    MathNumberMatchWorld.this.nextStep();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private class SlideStep extends GameStage {
        @Override
        public void onStart() {
            SoundEffects.slideSound.play(game);

            choices.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(SpriteEntity choice, int index, int size) {
                    // Each choice's tween is given the y of its recorded starting position. Only
                    // the last choice's tween gets the lambda that calls nextStep.
                    BaseTween<?> tween = choice.tweenColorAt(choicePositions.get(index).y, 0.75f)
                            .ease(SpineDirection.SLIDE_IN);

                    if (index == (size - 1)) {
                        tween.setCallback((type, source) -> {
                            MathNumberMatchWorld.this.nextStep();
                        });
                    }
                }
            });
        }
    }

    private class ResetStep extends GameStage {
        @Override
        public void onStart() {
            // Undoes the reveal from QuestionStep: the completes are hidden, the play pieces are
            // shown, and each animation is moved onto display i's position with the same alignment
            // argument, 17. The stage then advances straight away, without waiting.
            completes.each(Entity::hide);
            grooves.each(Entity::show);
            questions.each(Entity::show);
            choices.each(Entity::show);
            animations.eachAt((SpineAnimationEntity animation, int index) -> {
                animation.setAlignedVectorAt(
                        displays.mapWith(Entity::getAlignedPosition, 17).get(index),
                        Entity.CENTER);
            });

            MathNumberMatchWorld.this.nextStep();
        }
    }

    private void createHintEntity() {
        // The step order matters. SlideStep and ShakeStep use choicePositions in turn, and
        // MatchStep's hint scheduling in showHint only acts once MatchStep is the current step.
        runSteps(
                new SpineAnimationPlayer(this)
                        .setAnimationName(getInstruction("start"))
                        .setSound(SoundEffects.startSound),
                new QuestionStep(this),
                new ResetStep(),
                new SlideStep(),
                new ShakeStep(),
                new MatchStep(this));
    }
}
