/*
 * Runs a six-round drag-and-match puzzle in which a machine hand brings in two pieces per round,
 * one correct and one wrong, and ends with a spoken-sentence check. init looks up the scene
 * entities and builds one correct piece per round, copied from a display entity, and one wrong
 * piece per round from the assets. onEnter queues the stages: an intro, six RoundSequence stages
 * and FinishRoundAction. prepareChoices loads the shared choiceEntities list with the current
 * pair, which the hint timer, the hand animations and the drag handler all read.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameRound;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.util.RandomPicker;

import aurelienribon.tweenengine.Tween;
import engine.framework.core.animation.Animations;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityCallback;

import java.util.Arrays;

public class ObjectPuzzleAssemble2World
        extends BaseAiEnglishGameWorld<ObjectPuzzleAssemble2Game, ObjectPuzzleAssemble2Asset>
        implements PuzzleConstants {

    private SpineAnimationEntity sceneTransition;
    private SpineAnimationEntity machineHand;

    /**
     * Correct pieces, one per round in round order; each copies its display entity's region and
     * carries a StageHighlight at that display's center as its drag target.
     */
    private EntityList<SpriteEntity> selectEntities;
    /**
     * Wrong pieces, one per round, built from the textures wrong1 to wrong6.
     */
    private EntityList<SpriteEntity> wrongEntities;
    /**
     * The pair for the current round; it is assigned only once in initEntities, then cleared and
     * refilled by prepareChoices, so the drag handler and hint timer always read the same live
     * list.
     */
    private EntityList<SpriteEntity> choiceEntities;
    private EntityList<SpriteEntity> displayEntities;
    private SpriteEntity lineEntity;
    private SpriteEntity shadowEntity;
    /**
     * Groups the line and shadow so they are hidden, shown and slid in together.
     */
    private EntitySet lineShadowSet;
    private SpineAnimationEntity objectAnimation;

    // Randomly decides whether the correct and the wrong piece swap places
    private RandomPicker<Boolean> reverseFlags;

    /**
     * The game's first sentence, used both to start ASR in init and for the final listen in
     * FinishRoundAction.
     */
    private String currentSentence;

    public ObjectPuzzleAssemble2World(ObjectPuzzleAssemble2Asset asset) {
        super(asset);
    }

    /**
     * Uses the wrong piece's position in choiceEntities to pick its bone, e.g. position 1 follows
     * att2, with the same offset prepareChoices uses. A wrong piece is always present because
     * prepareChoices always adds one.
     */
    private void attachWrongEntityToHand() {
        SpriteEntity wrongEntity = choiceEntities.find(new WrongEntityPredicate(this));
        int index = choiceEntities.indexOf(wrongEntity);
        wrongEntity.addComponent(new EntityFollower(machineHand.getBone("att" + (index + 1))).setFlags(232, 100));
    }

    /**
     * The stage order is intro, rounds 0 to 5 (one per ROUND_COUNT), then the finishing sentence
     * check.
     */
    private void queueStages() {
        setStages(new IntroAction(this),
                new RoundSequence(this, 0),
                new RoundSequence(this, 1),
                new RoundSequence(this, 2),
                new RoundSequence(this, 3),
                new RoundSequence(this, 4),
                new RoundSequence(this, 5),
                new FinishRoundAction());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        queueStages();
    }

    @Override
    public void init() {
        super.init();
        currentSentence = game.getSentences()[0];

        initEntities();
        startAsr(currentSentence);
    }

    private void initEntities() {
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.hide();

        machineHand = (SpineAnimationEntity) findEntity("machine_hand");

        lineEntity = (SpriteEntity) findEntity("line");
        lineEntity.setZOrder(LINE_DEPTH);

        shadowEntity = (SpriteEntity) findEntity("shadow");
        shadowEntity.setZOrder(LINE_DEPTH - 2);

        lineShadowSet = new EntitySet(lineEntity, shadowEntity);
        lineShadowSet.hide();

        objectAnimation = (SpineAnimationEntity) findEntity("object");
        objectAnimation.setZOrder(LINE_DEPTH - 1);
        objectAnimation.hide();

        displayEntities = findEntities("display", 1, 6);

        selectEntities = new EntityList<>();
        wrongEntities = new EntityList<>();

        SpriteEntity sampleEntity;
        // index is incremented at the top of the body, so texture names run select1..select6 and
        // wrong1..wrong6 while list positions run 0..5; e.g. the first pass uses select1 with
        // displayEntities.get(0).
        for (int index = 0; index < ROUND_COUNT; ) {
            JadeAsset asset0 = this.asset;
            index++;

            TextureRegion select = asset0.getRegion("select" + index);
            sampleEntity = displayEntities.get(index - 1);
            TextureRegion selectSample = sampleEntity.getRegion();
            // The correct piece reuses the display entity's region, scaled by the ratio of the
            // select texture's b() to that region's b().
            SpriteEntity selectSpriteEntity = new SpriteEntity(selectSample);
            selectSpriteEntity.setScale(((float) select.getRegionWidth()) / selectSample.getRegionWidth());
            // Its drag target is the center of the display entity it was copied from.
            selectSpriteEntity.setComponent(StageWidget.class,
                    new StageHighlight(sampleEntity.getCenterX(), sampleEntity.getCenterY()));

            selectEntities.add(selectSpriteEntity);
            wrongEntities.add(new SpriteEntity(this.asset.getRegion("wrong" + index)));
        }

        // Every piece is added hidden; prepareChoices shows only the current pair.
        selectEntities.each((EntityCallback.Action<SpriteEntity>) entity -> {
            addEntity(entity);
            entity.setZOrder(LINE_DEPTH - 1);
            entity.hide();
        });

        wrongEntities.each((EntityCallback.Action<SpriteEntity>) entity -> {
            addEntity(entity);
            entity.setZOrder(LINE_DEPTH - 1);
            entity.hide();
        });

        choiceEntities = new EntityList<>();

        reverseFlags = new RandomPicker<>(Arrays.asList(true, false));
    }

    /**
     * Loads the round's correct and wrong piece, swaps their order when the random flag is true,
     * then attaches position 0 to bone att1 and position 1 to att2; e.g. a true flag puts the
     * wrong piece on att1.
     */
    private void prepareChoices(int round) {
        choiceEntities.clear();
        choiceEntities.add(selectEntities.get(round));
        choiceEntities.add(wrongEntities.get(round));
        if (reverseFlags.next()) {
            choiceEntities.reverse();
        }
        choiceEntities.eachIndexed((entity, i) -> {
            entity.addComponent(new EntityFollower(machineHand.getBone("att" + (i + 1))).setFlags(232, 100));
            entity.show();
        });
    }

    /**
     * Checks membership in wrongEntities rather than choiceEntities, so the wrong piece of any
     * round counts.
     */
    public boolean isWrongEntity(SpriteEntity entity) {
        return wrongEntities.contains(entity);
    }

    @Override
    public void startHintLoop() throws Exception {
        // While the player is matching, regularly hint where the correct piece belongs
        scheduleRepeating(() -> {
            // The timer keeps running across stages; outside a MatchHandler stage each tick does
            // nothing.
            if (getCurrentStage() instanceof RoundSequence.MatchHandler) {
                for (Entity entity : choiceEntities) {
                    // Membership in selectEntities picks out the correct piece; its target is the
                    // display center set in initEntities.
                    if (selectEntities.contains(entity)) {
                        showDragHint(entity, entity.getComponent(StageWidget.class).getTarget());
                    }
                }
            }
        }, 5, 5);
    }

    /**
     * Plays the scene transition with its sound and start instruction, then brings in round 0's
     * pair.
     */
    private class IntroAction extends SpineAnimationPlayer {
        public IntroAction(JadeWorld world) {
            super(world, sceneTransition);

            setSound(SoundEffects.TRANSITION_SOUND);
            setInstruction(ObjectPuzzleAssemble2World.this.getInstruction("start"));
        }

        @Override
        public void execute() {
            super.execute();

            // Round 0's pair is attached before the hand plays in, so the pieces arrive with it,
            // which is why round 0 needs no HandHintAction.
            prepareChoices(0);

            machineHand.playMain("in");

            SoundEffects.MACHINE_HAND_SOUND.play(ObjectPuzzleAssemble2World.this.game);

            lineShadowSet.show();
            // Slides the line and shadow in together from a value 50 past the world width over 0.4
            // seconds.
            lineShadowSet.tweenFrom(EntityAccessor.Y, ObjectPuzzleAssemble2World.this.getWidth() + 50, 0.4f);
        }
    }

    /**
     * One stage per round; getIndex is the round whose pair is matched.
     */
    private class RoundSequence extends GameRound {
        public RoundSequence(JadeWorld world, int index) {
            super(world, index);
        }

        @Override
        public GameStage[] createStages(int round) {
            // Round 0 has only matching because IntroAction already brought in its pair; later
            // rounds first swap pieces with HandHintAction.
            if (round == 0) {
                return new GameStage[]{
                        new MatchHandler(getWorld())};
            } else {
                return new GameStage[]{
                        new HandHintAction(),
                        new MatchHandler(getWorld())};
            }
        }

        @Override
        public void onStageChanged(int round) {

        }

        /**
         * Swaps in the next pair. When this runs, choiceEntities still holds the previous round's
         * pair, so the wrong piece found is the previous one, which is attached to the hand,
         * carried out and hidden. prepareChoices runs only after the hide step, so the new pair is
         * attached before the hand plays in again.
         */
        private class HandHintAction extends GameStage {
            @Override
            public void execute() {
                Animations.sequence()
                        .push(() -> {
                            attachWrongEntityToHand();
                        })
                        .push(AnimationActions.play(machineHand, "out"))
                        .push(wrongEntities.get(RoundSequence.this.getIndex() - 1)::hide)
                        .push(() -> {
                            prepareChoices(RoundSequence.this.getIndex());
                        })
                        .push(SoundEffects.MACHINE_HAND_SOUND.toAction(ObjectPuzzleAssemble2World.this.game))
                        .push(AnimationActions.play(machineHand, "in"))
                        .onComplete(this::complete)
                        .start(getTweenManager());
            }
        }

        private class MatchHandler extends DragReturnTask<SpriteEntity> {
            public MatchHandler(JadeWorld world) {
                super(world, choiceEntities);
            }

            @Override
            public void execute() {
                // Touch is enabled again each round on the current pair before the base drag task
                // starts, since choiceEntities now holds new pieces.
                choiceEntities.each((EntityCallback.Action<SpriteEntity>) Entity::enableTouch);

                super.execute();
            }

            @Override
            public void moveToTarget(SpriteEntity entity, Runnable runnable) {
                // After the base move, the piece also tweens type 303 to 1 over 0.4 seconds, and
                // the round's word plays followed by the match sound, e.g. en_1 for round 0.
                super.moveToTarget(entity, runnable);
                entity.tweenTo(EntityAccessor.SCALE, 1, 0.4f);

                ObjectPuzzleAssemble2World.this.playAll(new AudioSequence(
                        ObjectPuzzleAssemble2World.this.asset.getSound("en_" + (RoundSequence.this.getIndex() + 1)),
                        AiEffects.MATCH_SOUND.toMedia(ObjectPuzzleAssemble2World.this.game)));
            }

            @Override
            public void returnToOriginThen(SpriteEntity entity1, SpriteEntity entity2, Runnable runnable) {
                super.returnToOriginThen(entity1, entity2, runnable);
                if (wrongEntities.contains(entity1)) {
                    ObjectPuzzleAssemble2World.this.getAudioAction("wrong");
                }
            }
        }
    }

    /**
     * Runs after all six rounds: the ASR entity is placed on the line and the game listens for the
     * first sentence.
     */
    private class FinishRoundAction extends GameStage {
        @Override
        public void execute() {
            ObjectPuzzleAssemble2World.this.asrEntity.alignTo(lineEntity);
            // A recognised sentence starts the closing sequence: it hides the matched pieces and
            // the shadow, shows the object set to its effect animation and tweens the line, then
            // plays the effect with its sound and, 1.5 seconds later, the sentence audio. The
            // stage completes only when that audio ends.
            ObjectPuzzleAssemble2World.this.listenFor(currentSentence, 1, sentence ->
                    Animations.sequence()
                            .push(() -> {
                                selectEntities.each((EntityCallback.Action<SpriteEntity>) Entity::hide);
                            })
                            .push(shadowEntity::hide)
                            .push(objectAnimation::show)
                            .push(() -> objectAnimation.setAnimation("effect"))
                            .push(Tween.to(lineEntity, 400, 0.3f).target(0))
                            .thenRun(() -> {
                                AnimationActions.play(objectAnimation, "effect")
                                        .start(ObjectPuzzleAssemble2World.this.getAnimationManager());
                                SoundEffects.OBJECT_EFFECT_SOUND.play(ObjectPuzzleAssemble2World.this.game);
                                ObjectPuzzleAssemble2World.this.delay(() -> {
                                    ObjectPuzzleAssemble2World.this.playThen(
                                            ObjectPuzzleAssemble2World.this.asset.getSound("sentence"), this::complete);
                                }, 1.5f);
                            }).start(getTweenManager())

            );
        }
    }
}
