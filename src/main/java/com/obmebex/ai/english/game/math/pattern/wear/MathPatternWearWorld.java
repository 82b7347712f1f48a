/*
 * Runs a two-round drag-and-match game in which each actor wearing each clothing must be dropped
 * onto its own cell of a 2x2 board. init keeps the two actor names and picks four clothing names
 * that both actors have as idle animations. Each RoundStep takes two of those names, picks one
 * cell as a pre-filled hint, builds the three draggable choices, the board and the choice strip,
 * and plays their entrance animations. When the board animation completes, BoardListener creates
 * the grooves and enables dragging. Each drop is tested against the nearest overlapping unmatched
 * groove, and checkFinished advances the stage once every groove is matched.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.entity.ActorEntity;
import com.obmebex.ai.english.framework.tween.TweenActions;
import com.obmebex.ai.english.framework.tween.Tweens;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.GameSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MathPatternWearWorld extends BaseMathWorld<MathPatternWearGame, MathPatternWearAsset> {

    /**
     * Spine board whose named bones carry the column actors, the row clothing sprites and the hint
     * actor. All pieces are created and added to the world here, but they are only bound to the
     * bones in playEntrance.
     */
    class Board extends SpineAnimationEntity {

        public Board(AnimationAsset animation) {
            super(animation);
            this.setVisible(false);
            setAnimation("transition");

            // These column actors get a null clothing name, so playIdle plays no clothing idle and
            // updateSelf never syncs their frame. They stay disabled, and BoardListener enables
            // only the world's actors list, so they can never be dragged.
            this.actors = new Actor[NUM_COLUMN];
            this.actorBones = new Bone[NUM_COLUMN];
            for (int i = 0; i < NUM_COLUMN; i++) {
                Actor actor = new Actor(actorNames.get(i), null);
                MathPatternWearWorld.this.add(actor);
                actor.disable();
                actor.frame.setVisible(false);
                actors[i] = actor;
                // Bone names are 1-based, so column 0 follows "bone_actor1".
                actorBones[i] = findBone("bone_actor" + (i + 1));
            }

            this.clothings = new SpriteEntity[NUM_ROW];
            this.clothingBones = new Bone[NUM_ROW];
            for (int i = 0; i < NUM_ROW; i++) {
                TextureAtlas.AtlasRegion region = MathPatternWearWorld.this.asset.getAtlas("parts")
                        .findRegion(clothingNames.get(i));
                if (!region.isFlipY()) region.flip(false, true);
                SpriteEntity sprite = new SpriteEntity(region);
                MathPatternWearWorld.this.add(sprite);
                // One z-level above the board, so the clothing is drawn on top of it.
                sprite.setZOrder(getZOrder() + 1);
                clothings[i] = sprite;
                clothingBones[i] = findBone("bone_clothing" + (i + 1));
            }

            // The hint actor is the only board actor with a clothing name. Its card bone is named
            // actor index + 1 followed by clothing index + 1, the same order createGrooves uses,
            // so hintActorIndex 1 with hintClothingIndex 0 gives "bone_card21". That is the cell
            // whose groove starts out matched.
            String actorName = actorNames.get(hintActorIndex);
            String clothingName = clothingNames.get(hintClothingIndex);
            hintActor = new Actor(actorName, clothingName);
            hintActor.setVisible(false);
            hintActor.disable();
            MathPatternWearWorld.this.add(hintActor);
            boneHintActor = findBone("bone_card" + (hintActorIndex + 1) + (hintClothingIndex + 1));
        }

        /**
         * row and column are 1-based and joined into the bone name, so (2, 1) reads "bone_card21".
         * The bone's z() and A() values are offset by the board's x and y to get a world position
         * for a Groove.
         */
        private Vector2 getCardPosition(int row, int column) {
            Bone bone = findBone("bone_card" + row + column);
            Vector2 position = new Vector2(bone.getWorldX() + getX(), bone.getWorldY() + getY());
            return position;
        }

        private void bindPieceBones() {
            for (int i = 0; i < NUM_COLUMN; i++) {
                actors[i].setFollower(new EntityFollower(actorBones[i]));
            }
            for (int i = 0; i < NUM_ROW; i++) {
                EntityFollower follower = new EntityFollower(clothingBones[i]);
                follower.setProperties(new int[]{232});
                clothings[i].setFollower(follower);
            }
            // Unlike the default follower, this one places the hint at the bone's r() position
            // plus its z() and A() values. ChoiceTransition binds its choices the same way.
            EntityFollower follower = new EntityFollower(boneHintActor) {
                @Override
                public void follow(Entity entity) {
                    entity.setX(bone.getSkeleton().getX() + bone.getWorldX());
                    entity.setY(bone.getSkeleton().getY() + bone.getWorldY());
                }
            };
            hintActor.setFollower(follower);
        }

        /**
         * Binding happens here rather than in the constructor, so the pieces track the bones only
         * once the board is shown. BoardListener is attached before play, so grooves and dragging
         * arrive only when the transition completes.
         */
        private void playEntrance() {
            this.setVisible(true);
            hintActor.setVisible(true);
            bindPieceBones();
            setAnimation("transition");
            setAnimationListener(new BoardListener(this, MathPatternWearWorld.this));
            play();
        }

        private SpriteEntity[] clothings;
        private Actor[] actors;
        private Bone[] actorBones;
        private Bone[] clothingBones;
        private Bone boneHintActor;
        private Actor hintActor;

        /**
         * Called by BoardListener when the entrance animation ends, to drop any actions still
         * running on the board pieces.
         */
        final void resetPieces() {
            for (int i = 0; i < NUM_COLUMN; i++) {
                actors[i].clearActions();
            }
            for (int i = 0; i < NUM_ROW; i++) {
                clothings[i].clearActions();
            }
            hintActor.clearActions();
        }
    }

    /**
     * Draggable character animation that owns a "frame2" sprite drawn behind it. Press raises and
     * pulses it, and drop either locks it into a matching groove, bounces it off a wrong one, or
     * returns it to its saved place.
     */
    class Actor extends ActorEntity {
        private boolean isMatched = false;

        public Actor(String actorName, String clothingName) {
            super(new AnimationFrames(MathPatternWearWorld.this.asset.getAnimation("spine://" + actorName), true));
            this.actorName = actorName;
            this.clothingName = clothingName;
            setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            setZOrder(100);
            playIdle();
            createFrame();
            // This must come after createFrame, because frame is null before it; the hit shape is
            // the frame's shape, not the character's.
            setBodyShapeProvider(frame::getShape);

            addClickListener(new ClickListener() {
                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                }

                // z-order 10000 lifts the dragged actor above every other piece. Each drop outcome
                // restores originalZOrder in its completion callback.
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.pick.playSound(MathPatternWearWorld.this.game);
                    setZOrder(10000);
                    playCorrectPulse();
                }
            });
            addComponent(new DragListener() {
                @Override
                public void onDrag(Entity entity, float grabbedX, float grabbedY, float x, float y,
                        float deltaX, float deltaY) {
                    super.onDrag(entity, grabbedX, grabbedY, x, y, deltaX, deltaY);

                }

                // A drop over no free groove simply returns the actor; a drop over a free groove
                // first moves the actor into it and only then judges right or wrong.
                @Override
                public void onDragEnd(Entity entity, float grabbedX, float grabbedY, float x, float y,
                        float deltaX, float deltaY) {
                    super.onDragEnd(entity, grabbedX, grabbedY, x, y, deltaX, deltaY);
                    Groove groove = findNearestGroove();

                    if (groove != null) {
                        if (matches(groove)) {
                            onCorrect(groove);
                        } else {
                            onWrong(groove);
                        }
                    } else {
                        playWrongSwitch();
                    }
                }
            });
        }

        private SpriteEntity frame;
        private String actorName;
        private String clothingName;
        private Vector2 originalCenterPosition;
        private int originalZOrder;

        private void createFrame() {
            TextureRegion data = MathPatternWearWorld.this.asset.getRegion("frame2");
            frame = new SpriteEntity(data);
            MathPatternWearWorld.this.add(frame);
        }

        /**
         * Only grooves this actor overlaps that are not yet matched can be candidates; the one
         * whose anchor is closest to this actor's anchor wins. With distances 40 and 25, the 25
         * groove is returned; on a tie the earlier groove in the list is kept. The result is null
         * when nothing overlaps.
         */
        private Groove findNearestGroove() {
            List<Groove> candidates = new ArrayList<>();
            for (Groove groove : grooves) {
                if (overlaps(groove) && !groove.isMatched) {
                    candidates.add(groove);
                }
            }

            float minDistance = Float.MAX_VALUE;
            Groove bestChoice = null;
            for (Groove groove : candidates) {
                float distance = groove.getAnchorPosition().cpy().dst(getAnchorPosition().cpy());
                if (distance < minDistance) {
                    minDistance = distance;
                    bestChoice = groove;
                }
            }

            return bestChoice;
        }

        /**
         * The clothing idle plays only when the skeleton has "idle_" plus the clothing name. The
         * "eye" overlay is scheduled for every actor, with a start delay up to 2 s and a period of
         * 2 to 4 s. Both values are drawn once per actor, so each one blinks at its own steady
         * rate.
         */
        private void playIdle() {
            if (clothingName != null) {
                if (hasAnimation("idle_" + clothingName)) {
                    switchAnimation("idle_" + clothingName, true);
                    play();
                }
            }
            MathPatternWearWorld.this.schedule(new Runnable() {
                @Override
                public void run() {
                    playOverlay("eye");
                }
            }, RandomUtil.randomFloat(2.0f), RandomUtil.randomFloat(2.0f, 4.0f));
        }

        /**
         * Every actor is disabled while this actor slides back. The callback re-enables only the
         * unmatched ones, so filled pieces stay locked.
         */
        private void playWrongSwitch() {
            MathPatternWearWorld.this.disableAll(actors);
            createShakeTimeline().setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    setZOrder(originalZOrder);
                    for (Actor actor : actors) {
                        if (!actor.isMatched) {
                            actor.enable();
                        }
                    }
                }
            }).start(MathPatternWearWorld.this.getTweenManager());
        }

        /**
         * Returns to the centre stored by saveOriginal and to scale 1, which undoes the 1.2 pulse
         * from playCorrectPulse. saveOriginal must have run first, or originalCenterPosition is
         * null.
         */
        private Timeline createShakeTimeline() {
            return Timeline.createParallel()
                    .push(Tweens.move(this, originalCenterPosition, 0.2f))
                    .push(Tweens.scale(this, 1, 0.2f));
        }

        private void playCorrectPulse() {
            Tweens.scale(this, 1.2f, 0.2f)
                    .ease(Quad.INOUT)
                    .start(MathPatternWearWorld.this.getTweenManager());
        }

        /**
         * ChoiceTransition calls this when its animation completes, so the saved position and
         * z-order are where the choice bone left the actor, and the frame becomes visible only
         * then.
         */
        public void saveOriginal() {
            frame.setVisible(true);
            originalCenterPosition = getPosition().cpy();
            originalZOrder = getZOrder();
        }

        /**
         * For clothed actors, the frame is kept two z-levels behind and is aligned and scaled with
         * the actor. The bounds are recentred on the position every frame, so the overlap test in
         * findNearestGroove uses where the actor is now.
         */
        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            if (clothingName != null) {
                frame.setZOrder(getZOrder() - 2);
                frame.setAlignedPosition(getPosition());
                frame.setUniformScale(getAverageScale());
                ((Rectangle) getBounds()).setCenter(getPosition());
            }
        }

        /**
         * Moves the actor onto the target's anchor in 0.3 s while tweening rotation, used both for
         * a correct placement and before the wrong-answer shake.
         */
        private Timeline createMoveTimeline(Entity target) {
            return Timeline.createParallel()
                    .push(tweenPosition(target.getAnchorPosition(), 0.3f))
                    .push(tweenRotation(1, 0.3f));
        }

        /**
         * Both names must match, so an actor dropped on the right actor's cell with the wrong
         * clothing is still wrong.
         */
        private boolean matches(Groove groove) {
            return actorName.equals(groove.actorName) && clothingName.equals(groove.clothingName);
        }

        /**
         * Both flags are set at once, so this groove stops being a candidate for other drops while
         * the move tween still runs.
         */
        private void onCorrect(Groove groove) {
            isMatched = true;
            groove.isMatched = true;
            MathPatternWearWorld.this.onEnter("correct2");

            AudioSequence seq;
            // For the painter and boxer pair, the spoken word follows the clothing rather than the
            // dragged actor: gloves or hat_boxer say "boxer" and anything else says "painter".
            // Every other pair says the dragged actor's own name.
            if (MathPatternWearWorld.this.asset.actorNames[0].equals("painter")
                    && MathPatternWearWorld.this.asset.actorNames[1].equals("boxer")) {
                if (this.clothingName.equals("gloves") || this.clothingName.equals("hat_boxer")) {
                    seq = new AudioSequence(new WordMusicBuilder("boxer").build(MathPatternWearWorld.this.game),
                            AiEffects.praise.toMedia(MathPatternWearWorld.this.game));
                } else {
                    seq = new AudioSequence(new WordMusicBuilder("painter").build(MathPatternWearWorld.this.game),
                            AiEffects.praise.toMedia(MathPatternWearWorld.this.game));
                }
            } else {
                seq = new AudioSequence(new WordMusicBuilder(this.actorName).build(MathPatternWearWorld.this.game),
                        AiEffects.praise.toMedia(MathPatternWearWorld.this.game));
            }
            MathPatternWearWorld.this.playMedia(seq);

            // This actor stays disabled after the callback because it is now matched.
            // checkFinished is reached only after the move ends, so the last placement is on
            // screen before the round can finish.
            MathPatternWearWorld.this.disableAll(actors);
            createMoveTimeline(groove).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    isMatched = true;
                    setZOrder(originalZOrder);
                    for (Actor actor : actors) {
                        if (!actor.isMatched) {
                            actor.enable();
                        }
                    }

                    ((RoundStep) MathPatternWearWorld.this.getCurrentStage()).checkFinished();
                }
            }).start(MathPatternWearWorld.this.getTweenManager());
        }

        /**
         * The actor first slides into the wrong groove. After 0.2 s the wrong sound plays, then it
         * shakes, and the shake timeline carries it back to its saved place and scale before the
         * unmatched actors are re-enabled.
         */
        private void onWrong(Groove groove) {
            MathPatternWearWorld.this.disableAll(actors);
            createMoveTimeline(groove).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    AnimationSequence seq = new AnimationSequence();
                    seq.addDelay(0.2f);
                    seq.call(new Runnable() {
                        @Override
                        public void run() {
                            MathPatternWearWorld.this.onEnter("wrong_s");
                            AiEffects.wrong.play(MathPatternWearWorld.this.game);
                        }
                    });
                    seq.addAction(TweenActions.shake(Actor.this));
                    seq.add(createShakeTimeline());
                    seq.onComplete(new Runnable() {
                        @Override
                        public void run() {
                            setZOrder(originalZOrder);
                            for (Actor actor : actors) {
                                if (!actor.isMatched) {
                                    actor.enable();
                                }
                            }
                        }
                    }).start(MathPatternWearWorld.this.getActionManager());
                }
            }).start(MathPatternWearWorld.this.getTweenManager());
        }
    }

    /**
     * Invisible (alpha 0) frame-sized drop target centred on one board card. isMatched is set when
     * the correct actor lands, or from the start for the hint cell.
     */
    class Groove extends SpriteEntity {
        public boolean isMatched = false;
        private String actorName;
        private String clothingName;

        public Groove(String actorName, String clothingName, Vector2 position) {
            super(MathPatternWearWorld.this.asset.getRegion("frame2"));
            setAlpha(0);
            setAlignedPosition(position);
            this.actorName = actorName;
            this.clothingName = clothingName;
        }
    }

    private class Clothing extends SpriteEntity {

        public Clothing(TextureRegion data) {
            super(data);

        }

    }

    /**
     * One stage per round. Index 0 builds the first round with intro audio and starts the wall
     * animation, while any later index first clears the previous round's pieces.
     */
    private class RoundStep extends GameStage {
        int stepIndex;

        public RoundStep(int stepIndex) {
            this.stepIndex = stepIndex;
        }

        /**
         * Returns true for an empty list as well.
         */
        private boolean allGroovesMatched() {
            for (Groove groove : grooves) {
                if (!groove.isMatched) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The parent's proceed is posted 1.8 s after the last match rather than called straight
         * away.
         */
        private void checkFinished() {
            if (allGroovesMatched()) {
                MathPatternWearWorld.this.runLater(new Runnable() {
                    @Override
                    public void run() {
                        MathPatternWearWorld.this.post(MathPatternWearWorld.this::proceed);
                    }
                }, 1.8f);
            }
        }

        /**
         * The exit set holds the board, every Actor in the world (board columns, hint and choices)
         * and the board's clothing sprites. They move left by one world width in 0.6 s and are
         * detached when the tween ends.
         */
        private Tween createExitTween() {
            EntitySet exitSet = new EntitySet(board);
            exitSet.addEntities(MathPatternWearWorld.this.findEntitiesByClass(Actor.class));
            exitSet.addEntityArray(board.clothings);
            Tween tween =
                    Tweens.moveX(exitSet, exitSet.getX() - MathPatternWearWorld.this.getWorldWidth(), 0.6f)
                            .ease(Quart.IN);
            tween.setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    exitSet.detachAll();
                }
            });
            return tween;
        }

        /**
         * Each round takes the next two names off the front of the candidate list. With
         * NUM_SELECTS + NUM_DISPLAY = 4 picked, the two rounds use up all four.
         */
        @Override
        public void execute() {
            clothingNames = new ArrayList<>();
            clothingNames.add(candidateClothingNames.remove(0));
            clothingNames.add(candidateClothingNames.remove(0));

            // pickRound must run before createActors and createBoard, because both read the hint
            // indices and the Board constructor reads the name lists.
            if (stepIndex == 0) {
                pickRound();
                createActors();
                createBoard();
                AudioSequence introduce = new AudioSequence(
                        AiEffects.intro.toMedia(MathPatternWearWorld.this.game),
                        MathPatternWearWorld.this.getInstruction(
                                "introduce." + engine.framework.base.context.GameContext.settings.getString("category")),
                        MathPatternWearWorld.this.getDefaultInstruction());
                MathPatternWearWorld.this.playMedia(introduce);
                board.playEntrance();
                choiceTransition.playEntrance();
                wallEntity.playMain("transition");
                wallEntity.play();
            } else {
                // A later round plays the pause dialog audio, slides the old pieces away, waits
                // 0.5 s, then builds and plays the new round. The sequence runs on the parent
                // stage.
                AnimationSequence seq = new AnimationSequence();
                seq.addAction(Audio.of(MathPatternWearWorld.this.showPauseDialog()));
                seq.addTween(createExitTween());
                seq.thenRun(() -> {
                    beforeNextRound();
                });
                seq.delay(0.5f);
                seq.thenRun(() -> {
                    pickRound();
                    createActors();
                    createBoard();
                    board.playEntrance();
                    choiceTransition.playEntrance();
                });
                seq.start(parent);
            }
        }

        private void beforeNextRound() {
        }

    }

    /**
     * Three choices fill the four cells minus one hint. NUM_SELECTS + NUM_DISPLAY is the four
     * clothing names needed for two rounds of two.
     */
    public static final int NUM_SELECTS = 3;
    public static final int NUM_DISPLAY = 1;
    public static final int NUM_ROW = 2;
    public static final int NUM_COLUMN = 2;
    public static final int Z_ORDER_BLOCK = 31;

    private Board board;
    private SpineAnimationEntity wallEntity;
    private ChoiceTransition choiceTransition;
    /**
     * The draggable choices of the current round, rebuilt by createActors each round; bound in
     * order to choice bones 1 to 3.
     */
    EntityList<Actor> actors;
    /**
     * Null until the first board entrance completes, because BoardListener calls createGrooves
     * only then; startHintTimer checks for that.
     */
    List<Groove> grooves;

    private List<String> actorNames;
    private List<String> candidateClothingNames;
    private List<String> clothingNames;
    /**
     * Draws the hint cell, 0 to 3, for each round.
     */
    private RandomPicker<Integer> randomPairPicker;

    private int hintActorIndex;
    private int hintClothingIndex;

    public MathPatternWearWorld(MathPatternWearAsset data) {
        super(data);

    }

    /**
     * Builds one actor per actor and clothing pair except the hint cell, so three choices. They
     * start hidden, so the choice transition can reveal them, and disabled, so BoardListener can
     * enable them. The shuffle randomises which choice bone each actor rides.
     */
    private void createActors() {
        actors = new EntityList<>();
        for (int clothing = 0; clothing < 2; clothing++) {
            for (int actor = 0; actor < 2; actor++) {
                if (clothing == hintClothingIndex && actor == hintActorIndex) {
                    continue;
                }
                Actor entity = new Actor(actorNames.get(actor), clothingNames.get(clothing));
                add(entity);
                entity.setVisible(false);
                actors.add(entity);
            }
        }
        CollectionUtil.shuffle(actors);
        actors.applyAll(Entity::disable);
    }

    /**
     * Creates all four cells, including the hint cell, which is pre-matched. It therefore counts
     * toward allGroovesMatched and is never a drop candidate. Needs the board of this round to
     * exist.
     */
    final void createGrooves() {
        grooves = new ArrayList<>();
        for (int clothing = 0; clothing < 2; clothing++) {
            for (int actor = 0; actor < 2; actor++) {
                Vector2 position = board.getCardPosition(actor + 1, clothing + 1);
                Groove groove = new Groove(actorNames.get(actor), clothingNames.get(clothing),
                        position);
                add(groove);
                grooves.add(groove);
                if (clothing == hintClothingIndex && actor == hintActorIndex) {
                    groove.isMatched = true;
                }
            }
        }
    }

    /**
     * Only the first two actor names are used. A clothing name is kept when the first actor has an
     * "idle_" animation whose exact name the second actor also has. For example, first [idle_hat,
     * idle_gloves, run] and second [idle_hat] give [hat]. A name is added once per matching
     * animation of the second actor.
     */
    private void loadNameLists() {
        actorNames = new ArrayList<>(Arrays.asList(asset.actorNames));

        AnimationAsset firstActor = asset.getAnimation("spine://" + actorNames.get(0));
        AnimationAsset secondActor = asset.getAnimation("spine://" + actorNames.get(1));

        // Clothing names are the idle animations both actors share
        List<String> candidates = new ArrayList<>();
        for (Animation item : firstActor.getSkeletonData().getAnimations()) {
            String name = item.getName();
            if (!name.startsWith("idle_")) {
                continue;
            }
            for (Animation second : secondActor.getSkeletonData().getAnimations()) {
                if (name.equals(second.getName())) {
                    candidates.add(name.replace("idle_", ""));
                }
            }
        }

        candidateClothingNames = CollectionUtil.pickRandom(candidates, NUM_SELECTS + NUM_DISPLAY);
        randomPairPicker = new RandomPicker<>(CollectionUtil.range(0, NUM_ROW * NUM_COLUMN));
    }

    /**
     * Reversing the two names each round swaps which actor takes the first board column. The pair
     * splits into actor and clothing index: 3 gives (1, 1) and 2 gives (1, 0). Dividing and taking
     * the remainder by NUM_COLUMN works because the board is square.
     */
    private void pickRound() {
        Collections.reverse(actorNames);
        int pair = randomPairPicker.next();

        // The picked cell of the 2x2 board is shown as the hint
        hintActorIndex = pair / NUM_COLUMN;
        hintClothingIndex = pair % NUM_COLUMN;
    }

    /**
     * A new board and choice strip are built every round. The wall is an entity that already
     * exists, looked up by name and raised to z-order 900.
     */
    private void createBoard() {
        board = new Board(asset.getAnimation("board"));
        board.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        add(board);

        choiceTransition = new ChoiceTransition(asset.getAnimation("choice_transition"));
        choiceTransition.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        add(choiceTransition);

        wallEntity = ((SpineAnimationEntity) findEntity("wall"));
        wallEntity.setZOrder(900);
    }

    /**
     * Spine strip that carries the three choices on its bones "bone_choice1" to "bone_choice3"
     * during their entrance. It hides itself once the animation completes.
     */
    private class ChoiceTransition extends SpineAnimationEntity {
        private Bone[] controlBones;

        public ChoiceTransition(AnimationAsset animation) {
            super(animation);
            setAnimation("transition");
            controlBones = new Bone[NUM_SELECTS];
            for (int i = 0; i < NUM_SELECTS; i++) {
                controlBones[i] = findBone("bone_choice" + (i + 1));
            }
        }

        /**
         * Clears actions on the first NUM_SELECTS actors, one per control bone.
         */
        private void resetChoices() {
            for (int i = 0; i < controlBones.length; i++) {
                actors.get(i).clearActions();
            }
        }

        private void bindChoiceBones() {
            for (int i = 0; i < controlBones.length; i++) {
                EntityFollower follower = new EntityFollower(controlBones[i]) {
                    @Override
                    public void follow(Entity entity) {
                        entity.setX(bone.getSkeleton().getX() + bone.getWorldX());
                        entity.setY(bone.getSkeleton().getY() + bone.getWorldY());
                    }
                };
                actors.get(i).setFollower(follower);
            }
        }

        /**
         * Choices start hidden and are shown one by one by the animation's events. When the
         * animation completes, each choice saves its landing spot for later returns.
         */
        private void playEntrance() {
            for (Actor actor : actors) {
                actor.setVisible(false);
                actor.frame.setVisibility(Entity.INVISIBLE);
            }

            setEventListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimationEntity entity, String eventName, String animationName) {
                    // The trailing digit ('1'-based) names the choice to show
                    int actorIndex = animationName.charAt(animationName.length() - 1) - 0x31;
                    // An animation name ending in "3" gives index 2, the last of the three
                    // choices.
                    actors.get(actorIndex).setVisible(true);
                }
            });
            bindChoiceBones();
            setAnimation("transition");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    resetChoices();
                    for (Actor actor : actors) {
                        actor.saveOriginal();
                    }
                    ChoiceTransition.this.setVisible(false);
                }

            });
            play();
        }

    }

    /**
     * Two round stages, matching the two pairs of clothing names each round removes.
     */
    @Override
    public void addRounds() {
        super.addRounds();
        addStages(new RoundStep(0), new RoundStep(1));
    }

    @Override
    public void onEnter() {
        super.setDifficulty(game.getDifficulty());
        super.onEnter();
    }

    /**
     * loadNameLists needs the asset set up by super.init, and it must run before the first
     * RoundStep removes clothing names.
     */
    @Override
    public void init() {
        super.init();
        loadNameLists();
    }

    /**
     * The first tick comes after 2 s and then every 10 s. While both lists are empty, a tick only
     * records actor and groove anchors, and only once both exist. Every later tick shows the drag
     * hint from those recorded positions.
     */
    @Override
    public void startHint() {
        final List<Vector2> origins = new ArrayList<>();
        final List<Vector2> titles = new ArrayList<>();
        schedule(new Runnable() {
            @Override
            public void run() {
                if (origins.size() == 0 && titles.size() == 0) {
                    if (actors != null && grooves != null) {
                        for (Entity entity : actors) {
                            origins.add(entity.getAnchorPosition());
                        }
                        for (Entity entity : grooves) {
                            titles.add(entity.getAnchorPosition());
                        }
                    }
                } else {
                    showDragHint(origins, titles, false, NUM_ROW, NUM_COLUMN);
                }
            }
        }, 2.0f, 10.0f);
    }

    @Override
    protected void triggerIdleHint() {
    }
}
