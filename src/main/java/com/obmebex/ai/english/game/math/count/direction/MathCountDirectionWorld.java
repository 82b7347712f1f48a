/*
 * Runs one round of a game where children count only the actors facing a randomly chosen
 * direction. The steps registered on reset run in a fixed order and share state through the
 * fields: the spawn step fills entities, the sort step turns some actors and splits entities into
 * firstGroup and secondGroup, the jump step brings them in, and the answer-board and spoken-count
 * steps both work on firstGroup. Actors in secondGroup get click listeners that only play
 * wrong-answer feedback. While the answer boards are up, a scheduled hint points at a random
 * board.
 */
package com.obmebex.ai.english.game.math.count.direction;

import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.numbergame.CircleChain;
import com.obmebex.ai.english.numbergame.CircleSequence;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.core.Effect;
import engine.framework.base.tween.effect.FadeEffect;
import engine.framework.core.effect.preset.JumpEffect;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.core.input.gesture.ClickDetector;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class MathCountDirectionWorld extends BaseAiEnglishGameWorld<MathCountDirectionGame, MathCountDirectionAsset> {

    /**
     * Seven actors are spawned, one per scene marker "pos1" to "pos7", so the scene must define
     * all seven.
     */
    private final int totalCount = 7;
    /**
     * Property key under which each spawned entity keeps the actor number it was built from, read
     * back when looking up its rotation.
     */
    private final String indexKey = "index";

    private String category;
    /**
     * Set to 4 in init; the sort step turns totalCount - groupSize actors, so 3 of the 7.
     */
    private int groupSize;
    private String direction;
    /**
     * Kept in step with direction: both come from one random draw in init.
     */
    private boolean isLeftDirection;

    /**
     * The animation a counted actor plays when its board comes in.
     */
    private static final String HAPPY_ANIMATION = "happy";

    private EntityList<SpineAnimationEntity> entities;
    private EntityList<SpineAnimationEntity> firstGroup;
    private EntityList<SpineAnimationEntity> secondGroup;

    public MathCountDirectionWorld(MathCountDirectionAsset data) {
        super(data);
    }

    @Override
    public void reset() {
        super.reset();
        // Registers the step sequence for the round.
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();

        category = game.getWords()[0];
        // Lists start empty here; the sort step only appends to the groups and never clears them.
        groupSize = 4;
        isLeftDirection = RandomUtil.nextBoolean();
        direction = isLeftDirection ? "left" : "right";
        entities = new EntityList<>();
        firstGroup = new EntityList<>();
        secondGroup = new EntityList<>();

        hideNonSceneEntities();
    }

    @Override
    public void scheduleTimers() {
        // While the answer boards are shown, point at one of them at random
        schedule(new Runnable() {
            @Override
            public void run() {
                // Only acts while the answer-board step is current, where the cast to
                // NumberBoardLevel holds and there are boards to pick from.
                if (getCurrentStep() instanceof HappyAnswerStep) {
                    final NumberBoardLevel level = (NumberBoardLevel) getCurrentStep();
                    Entity targetBoard = (Entity) RandomUtil.pick(level.getBoards());
                    hintAt(targetBoard);
                }
            }
        }, 1, 3);
    }

    private void createHintEntity() {
        // Order matters: each step reads what the one before it filled. The idle, answer and count
        // steps receive the list objects at construction, while they may still be empty. They see
        // the actors only because those same list objects are filled later.
        addSteps(new SceneTransitionStep(this),
                new SpawnActorsStep(),
                new SortActorsStep(),
                new IdleStep(this),
                new HappyAnswerStep(this),
                new SpeakCountStep(this));
    }

    private class SceneTransitionStep extends SpineAnimationPlayer {

        public SceneTransitionStep(JadeWorld world) {
            super(world, "scene_transition", "scene_animation");
            setSound(SoundEffects.TRANSITION);
        }

        @Override
        public void onStart() {
            super.onStart();
            // For a right-facing round with category "cat" the spoken key is "count.right.cat".
            playInstruction("count." + direction + "." + category);
        }

    }

    private class SpawnActorsStep extends GameStage {

        @Override
        public void onStart() {
            // Clearing keeps a repeated start from piling a second set of actors into the list.
            entities.clear();
            RandomPicker<Integer> randomPicker = new RandomPicker<>(CollectionUtil.range(1, 5, true));
            for (int i = 0; i < totalCount; i++) {
                // Each actor's number is drawn from CollectionUtil.range(1, 5, true) and picks the
                // loaded spine "actor" + index.
                int index = randomPicker.next();
                SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSpine("actor" + index));
                entity.setProperty(indexKey, Integer.valueOf(index));
                // The actor takes the position of the matching scene marker, so actor i+1 stands
                // on "pos" + (i+1).
                entity.setPositionVector(findEntity("pos" + (i + 1)).getPosition());
                entity.setUniformScale(0.25f);
                addEntity(entity);
                // The actor is added to the scene hidden.
                entity.setVisible(false);
                entities.add(entity);
            }
            finish();
        }
    }

    private class SortActorsStep extends GameStage {

        @Override
        public void onStart() {
            // Per-actor rotations are optional. Once "rotation1" exists, every actor number that
            // can be drawn needs a "rotation<n>" value, because Float.parseFloat throws on a
            // missing one. Example: rotation3 = 90 gives 270 - 90 = 180 degrees.
            if (asset.getValue("rotation1") != null) {
                entities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                    @Override
                    public void call(SpineAnimationEntity entity, int index, int count) {
                        int tag = (Integer) entity.getProperty(indexKey);
                        final float rotation = 270 - Float.parseFloat(asset.getValue("rotation" + tag));
                        entity.setRotation(rotation);
                    }
                });
            }
            // The chosen actors are turned around and face the other direction
            final List<SpineAnimationEntity> chosen = CollectionUtil.pickRandom(entities, totalCount - groupSize);
            entities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(SpineAnimationEntity entity, int index, int count) {
                    // Worked split: in a left round the 3 flipped actors go to secondGroup and the
                    // other 4 to firstGroup, so the answer is 4. In a right round the 3 flipped
                    // actors form firstGroup, the answer is 3, and the 4 unflipped ones are wrong.
                    if (chosen.contains(entity)) {
                        entity.setRotation(entity.getRotation() + 180);
                        if (isLeftDirection) {
                            secondGroup.add(entity);
                        } else {
                            firstGroup.add(entity);
                        }
                    } else {
                        if (isLeftDirection) {
                            firstGroup.add(entity);
                        } else {
                            secondGroup.add(entity);
                        }
                    }

                }
            });
            finish();
        }
    }

    private class IdleStep extends EntityTweenSequence {

        public IdleStep(JadeWorld world) {
            // Every spawned actor gets a jump effect in turn, with 0.15 between consecutive
            // actors.
            super(world, (Effect) new JumpEffect(48, 0.4f).create(),
                    0.15f, entities);
        }

        @Override
        public void onEntity(Entity entity, int index, int count) {
            super.onEntity(entity, index, count);
            // One appear sound per actor as its jump starts.
            SoundEffects.APPEAR.play(game);
        }

        @Override
        public void onFinished() {
            entities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(final SpineAnimationEntity spine, int i, int count) {
                    // A random delay of up to 0.3 keeps the idle loops from starting in lockstep.
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spine.setAnimation("idle", true);
                        }
                    }, RandomUtil.randomFloat(0.3f));
                }
            });
            // The step finishes right away, without waiting for the delayed idle calls.
            super.onFinished();
        }
    }

    private class SpeakCountStep extends CircleChain {

        public SpeakCountStep(JadeWorld world) {
            super(world, firstGroup);
        }

        @Override
        public void runAfterDelay(final Runnable onDone) {
            // Speaks the count of firstGroup, for example 4 in a left round. onDone only runs once
            // the audio completes, so the chain waits for it.
            new CountMusicBuilder(firstGroup.size(), category).playWithListener(game, new MusicCallback<MediaAction>() {
                @Override
                public void onFinish(MediaAction mediaAction) {
                    onDone.run();
                }
            });
        }
    }

    class HappyAnswerStep extends NumberBoardLevel<SpineAnimationEntity> {

        public HappyAnswerStep(JadeWorld world) {
            super(world, 3, firstGroup);
        }

        @Override
        protected void prepare() {
            super.prepare();
            for (final NumberBoard board : getBoards()) {
                // Each answer board is shifted 50 units along y after the base class has placed
                // it.
                board.setY(board.getY() + 50);
            }
        }

        @Override
        public void animateIn(Entity entity, int type, final Runnable onDone) {
            super.animateIn(entity, type, onDone);
            // Queues the spoken number for type alongside the base animation.
            new NumberMusicBuilder(type).setMode(NumberMusicBuilder.MODE_TEXT_2).queue(game);
            final SpineAnimationEntity spine = (SpineAnimationEntity) entity;
            // Plays the actor's configured happy animation, then returns it to the looping idle so
            // it doesn't freeze on the last frame.
            spine.playAnimation(HAPPY_ANIMATION, new Runnable() {
                @Override
                public void run() {
                    spine.setAnimation("idle", true);
                }
            });
            // Scissors rounds add their own sound effect on top.
            if (category.equals("scissors")) {
                SoundEffects.SCISSORS.play(game);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The instruction key for wrong taps has the form "wrong.<direction>.<category>",
            // built from this round's values.
            MediaAction mediaAction = getInstruction("wrong." + direction + "." + category);
            // Only secondGroup actors become clickable here, so tapping one gives wrong-answer
            // feedback and never counts toward the answer.
            secondGroup.forEachIndexed(new WrongEffectSetup(this, mediaAction));
        }

        class WrongEffectSetup implements EntityCallback.Indexed<SpineAnimationEntity> {

            private final MediaAction sound;
            final HappyAnswerStep step;

            WrongEffectSetup(HappyAnswerStep step, MediaAction sound) {
                this.step = step;
                this.sound = sound;
            }

            @Override
            public void call(SpineAnimationEntity entity, int index, int count) {
                // Each wrong actor gets a click detector and two listeners on click end: one plays
                // the tap sound, the other plays the wrong sound and the instruction.
                entity.addDetector(new ClickDetector(15));
                entity.addListener(new WrongEffectEndAction(this));
                entity.addListener(new WrongEffectDoneAction(this));
            }

            class WrongEffectEndAction extends ClickListener {
                final WrongEffectSetup setup;

                WrongEffectEndAction(WrongEffectSetup setup) {
                    this.setup = setup;
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.TAP.play(game);
                }
            }

            class WrongEffectDoneAction extends ClickListener {
                final WrongEffectSetup setup;

                WrongEffectDoneAction(WrongEffectSetup setup) {
                    this.setup = setup;
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.WRONG.play(game);
                    // Plays the instruction captured when the step started.
                    playAudio(setup.sound);
                }
            }
        }
    }

    class MoveAwayStep extends CircleSequence<SpineAnimationEntity> {

        public MoveAwayStep(JadeWorld world) {
            super(world, firstGroup);
        }

        @Override
        public void runAfterDelay(final Runnable onDone) {
            // All actors are disabled before anything else, so they take no further input while
            // this step runs.
            entities.forEach(new EntityAction<SpineAnimationEntity>() {
                @Override
                public void accept(SpineAnimationEntity entity) {
                    entity.disable();
                }
            });
            // The base behaviour starts after a delay of 1, and at that moment every number circle
            // gets a fade effect.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    MoveAwayStep.super.runAfterDelay(onDone);
                    circles.forEach(new EntityCallback.Simple<NumberCircle>() {
                        @Override
                        public void call(NumberCircle circle) {
                            circle.applyEffect(new FadeEffect(0, 0.5f));
                        }
                    });
                }
            }, 1);
        }

        @Override
        public void start() {
            super.start();
            // Uses the same wrong-tap key format as the answer step.
            MediaAction mediaAction = getInstruction("wrong." + direction + "." + category);
            secondGroup.forEachIndexed(new MoveAwayEffectSetup(this, mediaAction));
        }

        @Override
        public void animateIn(final Entity entity, final int total, final Runnable onDone) {
            // The base class is given null instead of onDone, so this step only advances when the
            // count audio completes.
            super.animateIn(entity, total, null);
            // The category is read again from the game's first parameter, the same value init
            // stored.
            new CountMusicBuilder(total, ((MathCountDirectionGame) game).getWords()[0])
                    .queueWithListener(game, new MusicCallback<MediaAction>() {
                        @Override
                        public void onFinish(MediaAction mediaAction) {
                            onDone.run();
                        }
                    });
        }

        class MoveAwayEffectSetup implements EntityCallback.Indexed<SpineAnimationEntity> {

            private final MediaAction sound;
            final MoveAwayStep step;

            MoveAwayEffectSetup(MoveAwayStep step, MediaAction sound) {
                this.step = step;
                this.sound = sound;
            }

            @Override
            public void call(SpineAnimationEntity entity, int i, int count) {
                // Same wiring as in the answer step: one click detector, then a tap-sound listener
                // and a wrong-feedback listener.
                entity.addDetector(new ClickDetector(15));
                entity.addListener(new MoveAwayEffectEndAction(this));
                entity.addListener(new MoveAwayEffectDoneAction(this));
            }

            class MoveAwayEffectEndAction extends ClickListener {
                final MoveAwayEffectSetup setup;

                MoveAwayEffectEndAction(MoveAwayEffectSetup setup) {
                    this.setup = setup;
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.TAP.play(game);
                }
            }

            class MoveAwayEffectDoneAction extends ClickListener {
                final MoveAwayEffectSetup setup;

                MoveAwayEffectDoneAction(MoveAwayEffectSetup setup) {
                    this.setup = setup;
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.WRONG.play(game);
                    // Plays the instruction captured in onStart.
                    playAudio(setup.sound);
                }
            }
        }
    }

}
