/*
 * Runs a riddle game in rounds: a horn plays a riddle music clip, the player taps one of three
 * boxes, and a right pick reveals the item, enlarges its image and asks the player to say the
 * word. init builds round 0's boxes and starts speech recognition, and prepare queues an opening
 * curtain stage followed by one RoundSequence per answer. The fields answer, items, paperSprites,
 * wordSprites, riddleMusic and selectedItem are shared by all stages and rewritten each round by
 * NextRoundStep and setupRound. CopyImageStep and createHintEntity read selectedItem, which only
 * onRightChoice sets. Play moves forward only when a stage calls finish, or when proceed runs
 * after the pronunciation check.
 */
package com.obmebex.ai.english.game.object.guess.riddle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.framework.util.SceneUtils;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.render.RegionBuilder;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageSequence;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.Predicate;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.format.IndexFormatter;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.gdx.core.tween.action.impl.AlphaAction;
import engine.framework.base.action.tween.move.MoveToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessRiddleWorld extends BaseAiEnglishGameWorld<ObjectGuessRiddleGame, ObjectGuessRiddleAsset> {

    final static String TAG = ObjectGuessRiddleWorld.class.getSimpleName();

    public ObjectGuessRiddleWorld(ObjectGuessRiddleAsset asset) {
        super(asset);
    }

    /**
     * setupRound sizes its three arrays to this, but its loop runs over asset.roundItems[round],
     * so every round's name list must have exactly this many entries.
     */
    public static final int NUM_CLICK_ENTITIES = 3;

    /**
     * setupRound adds i * 100 to these values, so each box gets its own band. For box 1 that gives
     * box 110, board 113 and text 116. Adding Z_ORDER_CLICK (1000) to a pressed box lifts all its
     * layers above every other band, since the highest unpressed layer is 216.
     */
    public static final int Z_ORDER_BOX = 10;
    public static final int Z_ORDER_ITEM = 20;
    public static final int Z_ORDER_BOARD = 13;
    public static final int Z_ORDER_TEXT = 16;
    public static final int Z_ORDER_CLICK = 1000;

    // item
    ItemEntity[] items;

    // answer
    private String answer;

    // scene
    SpriteEntity[] paperSprites;
    SpriteEntity[] wordSprites;

    private MediaHandle riddleMusic;

    private SpineAnimationEntity horn;
    private SpineAnimationEntity curtain;

    private ItemEntity selectedItem;

    /**
     * The stage list needs game.getAnswers(), so it is built after the base preparation.
     */
    @Override
    public void prepare() {
        super.prepare();
        setupSteps();
    }

    /**
     * Removes the current round's box, paper and word entities before setupRound replaces the
     * arrays. Every slot must be filled, or removeEntity gets null. selectedItem's image entity
     * was added separately and is not removed here.
     */
    private void disableItems() {
        for (int i = 0; i < NUM_CLICK_ENTITIES; i++) {
            removeEntity(items[i]);
            removeEntity(paperSprites[i]);
            removeEntity(wordSprites[i]);
        }
    }

    /**
     * Starts the cloud loop and fits the curtain to the screen, keeping it hidden until
     * OpenCurtainStep shows it. It also loads the riddle music for the current answer, so init
     * must set answer before calling this.
     */
    private void shouldShowSkip() {
        SpineAnimationEntity cloud = (SpineAnimationEntity) findEntity("cloud");
        cloud.playMain("effect_1", true);
        cloud.play();

        curtain = (SpineAnimationEntity) findEntity("curtain");
        SceneUtils.fitToScreen(curtain);
        curtain.setVisible(false);

        riddleMusic = asset.getMusic("riddle_music_" + answer);
    }

    /**
     * Leaves the horn idle, disabled and hidden. It becomes tappable only when playHornThen's
     * music callback enables it. A tap replays the riddle with no follow-up action.
     */
    private void showPauseDialog() {
        horn = (SpineAnimationEntity) findEntity("horn");
        horn.playMain("idle");
        horn.setEnabled(false);
        horn.setTapListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                playHornThen(null);
            }
        });
        horn.setVisible(false);
    }

    /**
     * On TV launches the horn is re-enabled as well, because a right choice on TV disables the
     * horn along with every ItemEntity.
     */
    private void enableItems() {
        for (ItemEntity item : items) {
            item.setEnabled(true);
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            findEntity("horn").setEnabled(true);
        }
    }

    /**
     * One opening stage, then one RoundSequence per answer. For example, three answers give four
     * stages, with rounds 0, 1 and 2.
     */
    private void setupSteps() {
        List<GameStage> steps = new ArrayList<GameStage>();
        steps.add(new OpenCurtainStep());
        for (int i = 0; i < game.getAnswers().length; i++) {
            steps.add(new RoundSequence(this, i));
        }
        setStages(steps);
    }

    /**
     * Shows the curtain at 0.2 s and slides the horn in at 0.4 s while the default instruction
     * plays. It does not call finish itself: DropBoxesRunnable finishes it after the riddle music
     * ends and the boxes have dropped.
     */
    public class OpenCurtainStep extends GameStage {

        // outer world, used by DropBoxesRunnable
        final ObjectGuessRiddleWorld world = ObjectGuessRiddleWorld.this;

        @Override
        public void execute() {
            runLater(new Runnable() {
                @Override
                public void run() {
                    curtain.setVisible(true);
                    curtain.playMain("effect");
                    playSound("curtain_off");
                }
            }, 0.2f);
            runLater(new Runnable() {
                @Override
                public void run() {
                    SoundEffects.HORN_SLIDE_IN.play(game);
                    horn.setVisible(true);
                    horn.tweenPosition(-horn.getWidth(), 0.5f).start(getTweenManager());
                }
            }, 0.4f);
            // The idle timer stops once the instruction ends. The boxes drop only after
            // playHornThen's riddle music has played to the end.
            playThen(getDefaultInstruction(), () -> {
                disableIdleTimer();
                playHornThen(new DropBoxesRunnable(this));
            });
        }
    }

    /**
     * Round 0's boxes were already built by init and dropped by the opening stage, so that round
     * only enables them and waits. Later rounds clear the old boxes, copy the previous pick's
     * image, build and drop new boxes, then wait. NoOpStep never finishes; the only advancing call
     * in this file is proceed, after the pronunciation check in createHintEntity.
     */
    public class RoundSequence extends StageSequence {

        public RoundSequence(JadeWorld world, int round) {
            super(world, round);
        }

        @Override
        public GameStage[] createStages(int round) {
            if (round == 0) {
                return new GameStage[]{
                        new EnableItemsStep(),
                        new NoOpStep()
                };
            } else {
                return new GameStage[]{
                        new NextRoundStep(),
                        new CopyImageStep(),
                        new SetupRoundStep(round),
                        new NoOpStep()
                };
            }
        }

        @Override
        public void onRoundChanged(int round) {
        }

        public class SetupRoundStep extends GameStage {

            /**
             * Index into asset.roundItems for this round's boxes.
             */
            private int roundIndex;

            private SetupRoundStep(int roundIndex) {
                this.roundIndex = roundIndex;
            }

            /**
             * finish is called straight away, so NoOpStep starts while the speech, music and drop
             * callbacks are still pending. Items and input stay disabled until the riddle has
             * played.
             */
            @Override
            public void execute() {
                setupRound(roundIndex);
                // Spoken with roundIndex - 1, so round 1 formats 0.
                speak(IndexFormatter.format(roundIndex - 1), new Runnable() {
                    @Override
                    public void run() {
                        playHornThen(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < items.length; i++) {
                                    SpriteEntity paperSprite = paperSprites[i];
                                    SpriteEntity wordSprite = wordSprites[i];
                                    ItemEntity item = items[i];

                                    // Only the paper sprite is added here: setupRound already
                                    // added the word sprites, and the ItemEntity constructor added
                                    // each box.
                                    addEntity(paperSprite);

                                    // Paper and word move together as one EntitySet, so they stay
                                    // aligned while dropping.
                                    EntitySet boxes = new EntitySet(paperSprite, wordSprite);
                                    item.resetAndAppear();
                                    Tween.set(boxes, 601).target(0).start(getTweenManager());
                                    Tween.from(boxes, 204, 0.25f).target(-boxes.getHeight() - 300).start(getTweenManager());
                                    // Unlike DropBoxesRunnable, all three boxes drop at once here,
                                    // so their three drop sounds play together 0.4 s after the
                                    // riddle ends.
                                    runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playSound("boxes_drop");
                                        }
                                    }, 0.4f);
                                }
                                // Input was disabled by the previous round's onRightChoice and is
                                // restored here only after the riddle music ends.
                                enableItems();
                                enableInput();
                            }
                        });
                    }
                }, new String[]{});
                finish();
            }

        }

        /**
         * Must run before SetupRoundStep, because disableItems reads the arrays that setupRound
         * then replaces. Answer and music switch to this sequence's index.
         */
        public class NextRoundStep extends GameStage {

            @Override
            public void execute() {
                disableItems();

                answer = game.getAnswers()[RoundSequence.this.getIndex()];
                riddleMusic = asset.getMusic("riddle_music_" + answer);
                finish();
            }
        }

        /**
         * Spawns the copy animation at the previous round's selected image, one z step above it.
         * On the animation's event it hides the original image and finishes. selectedItem must
         * already be set, which holds for rounds after 0 because each round ends on a right
         * choice.
         */
        public class CopyImageStep extends GameStage {

            @Override
            public void execute() {
                SpineAnimationEntity itemImage = selectedItem.getImageEntity();
                SpineAnimationEntity screenshot = AnimationNames.COPY_ITEM.spawn(game, itemImage.getAnchorPosition());
                screenshot.setZOrder(itemImage.getZOrder() + 1);
                SoundEffects.COPY_ITEM.play(game);
                screenshot.setEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity animationEntity, String s, String s1) {
                        itemImage.setVisible(false);
                        finish();
                    }
                });
            }
        }

        /**
         * Used only in round 0, where init and the opening stage already built and dropped the
         * boxes.
         */
        public class EnableItemsStep extends GameStage {

            @Override
            public void execute() {
                enableItems();
                finish();
            }
        }

        /**
         * Never calls finish, so the sequence waits here until proceed is called.
         */
        public class NoOpStep extends GameStage {

            @Override
            public void execute() {
                // pause here
            }
        }

    }

    /**
     * answer is set first because shouldShowSkip loads the music for it. setupRound(0) builds the
     * boxes that DropBoxesRunnable later drops. The recognizer is started with every answer of the
     * game.
     */
    @Override
    public void init() {
        super.init();

        answer = game.getAnswers()[0];
        shouldShowSkip();
        showPauseDialog();

        setupRound(0);
        startAsr(game.getAnswers());
    }

    /**
     * Returns a one-element array holding the box whose name matches answer. If no box matches,
     * the single slot stays null.
     */
    @Override
    protected Entity[] getSpawnEntities() {
        Entity[] entities = new Entity[1];
        for (int i = 0; i < items.length; i++) {
            if (items[i].getAnswerName().equals(answer)) {
                entities[0] = items[i];
                return entities;
            }
        }
        return entities;
    }

    /**
     * getName and getAnswerName both return mName. If two boxes shared the answer name, the hint
     * would end on the last one.
     */
    @Override
    protected void triggerIdleHint() {
        for (ItemEntity item : items) {
            if (item.getName().equals(answer)) {
                hintEntity.moveTo(item.getPosition());
            }
        }
    }

    /**
     * Points the speech entity at the selected image and listens once for the answer.
     * PronunciationChecker then checks the result, and 1.5 s after its callback proceed moves the
     * game out of NoOpStep. It is reached from finishAfterTween once the enlarge sequence ends,
     * and needs selectedItem.
     */
    public void createHintEntity() {
        asrEntity.setTargets(new Entity[]{selectedItem.getImageEntity()});
        startAsrDirect(answer, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                ((PronunciationChecker) asrEntity.getEvaluator()).check(answer, selectedItem.getImageEntity(), new Runnable() {
                    @Override
                    public void run() {
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                proceed();
                            }
                        }, 1.5f);
                    }
                });
            }
        });
    }

    /**
     * Slides the horn and the last selected image out with the slide-out sound. It depends on
     * selectedItem from the final right pick.
     */
    @Override
    protected void buildPhaseSteps() {
        addPhaseTween(Tween.to(horn, 200, 0.5f).target(-horn.getWidth()).delay(0.2f));
        addPhaseTween(Tween.to(selectedItem.getImageEntity(), 200, 0.5f).target(selectedItem.getWidth() + getWorldWidth()).delay(0.2f));
        addPhaseSound(getSound("object_slide_out"), 0.2f);
    }

    // --- Private Methods --- //

    private void playHornThen(Runnable runnable) {
        // The horn is disabled while riddle music plays, so a tap cannot restart it mid-clip. When
        // the music ends, the hint is enabled, the horn returns to idle and becomes tappable, and
        // then the optional runnable runs. A null runnable is allowed, as the horn's tap listener
        // passes one.
        horn.setEnabled(false);
        horn.stop();
        horn.playMain("effect_2", true);
        horn.play();

        playThen(riddleMusic, new Runnable() {
            @Override
            public void run() {
                enableHint();

                horn.setEnabled(true);
                horn.stop();
                horn.playMain("idle");
                horn.play();

                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Pairs each name in asset.roundItems[round] with the i-th select_box, select_box1,
     * select_word and select_boxpaper scene entities, and resets each one for reuse across rounds.
     */
    private void setupRound(int round) {
        items = new ItemEntity[NUM_CLICK_ENTITIES];
        paperSprites = new SpriteEntity[NUM_CLICK_ENTITIES];
        wordSprites = new SpriteEntity[NUM_CLICK_ENTITIES];

        // This local name array shadows the items field, so the field is written through
        // this.items below.
        String[] items = asset.roundItems[round];
        for (int i = 0; i < items.length; i++) {
            String itemName = items[i];
            SpineAnimationEntity boxEntity = (SpineAnimationEntity) findEntityByIndex("select_box", i);
            AnimationAsset itemAsset = asset.getAnimation(itemName + "_spine");

            SpineAnimationEntity whiteBox = (SpineAnimationEntity) findEntityByIndex("select_box1", i);
            whiteBox.stop();
            whiteBox.reset();
            whiteBox.setAlpha(1);

            // One built actor is attached to the white box's chicken slot and also wrapped as the
            // word sprite, so both show the same rendering.
            TextureRegion itemActor = new RegionBuilder(200, 80).setAutoFit(true).build(game, itemAsset);
            whiteBox.setRegionAttachment("chicken", "chicken", itemActor, true);
            whiteBox.playMain("effect_3", false);

            SpriteEntity wordEntity = new SpriteEntity(itemActor);
            wordEntity.setAlignedPosition(findEntityByIndex("select_word", i).getAnchorPosition());
            wordEntity.setZOrder(i * 100 + Z_ORDER_TEXT);
            wordEntity.setAlpha(1);
            wordEntity.setVisibility(Entity.INVISIBLE);
            addEntity(wordEntity);
            wordSprites[i] = wordEntity;

            SpriteEntity boardEntity = (SpriteEntity) findEntityByIndex("select_boxpaper", i);
            boardEntity.setZOrder(i * 100 + Z_ORDER_BOARD);
            boardEntity.setAlpha(1);
            boardEntity.setVisibility(Entity.INVISIBLE);
            paperSprites[i] = boardEntity;

            // The constructor swaps boxEntity out of the world for this wrapper. After that the
            // wrapper is stopped, reset and left disabled until enableItems runs.
            ItemEntity item = new ItemEntity(boxEntity, boardEntity, wordEntity, whiteBox, itemName, itemAsset, itemActor);
            item.stop();
            item.reset();
            item.setVisibility(Entity.INVISIBLE);
            item.setAnimation("effect_3", false);
            item.setZOrder(i * 100 + Z_ORDER_BOX);
            item.setEnabled(false);
            // Must follow construction, because createImage places the image from this item's getX
            // and getY.
            item.createImage(itemAsset);
            this.items[i] = item;
        }
    }

    // --- Public Methods --- //

    public void playFinishThen(final Runnable runnable, String answer) {
        // Speaks the finish line with the answer as its argument, then runs the runnable if it is
        // not null.
        speak("finish", new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, new String[]{answer});
    }

    @Override
    public void scheduleIdleHint() {
        // Hints every box of the current round, not only the answer. Each run reads the items
        // field, so it follows the arrays setupRound replaces.
        schedule(new Runnable() {
            @Override
            public void run() {
                hintEntities(items, 0.5f, null);
            }
        }, 5.f, 1.5f);
    }

    /**
     * Wraps a scene box spine and owns the board, the word sprite and a white copy box. It also
     * holds a hidden item animation, whose skeleton is shown inside the box when it opens, and the
     * large image that the right pick enlarges.
     */
    public class ItemEntity extends SpineAnimationEntity {

        private String mName;

        private SpineAnimationEntity animationEntity;
        private SpineAnimationEntity mIdenticalEntity;
        private SpineAnimationEntity mImageEntity;
        private TextureRegion regionActor;

        private SpriteEntity mBoardEntity;
        private SpriteEntity mSpriteEntity;

        public ItemEntity(SpineAnimationEntity spine, SpriteEntity boardEntity, SpriteEntity spriteEntity,
                          final SpineAnimationEntity identical, final String name, AnimationAsset itemAsset, TextureRegion itemActor) {
            super(spine);
            // Replaces the scene's spine with this wrapper so the world holds a single copy.
            ObjectGuessRiddleWorld.this.removeEntity(spine);
            ObjectGuessRiddleWorld.this.addEntity(this);
            mName = name;
            mBoardEntity = boardEntity;
            mSpriteEntity = spriteEntity;
            mIdenticalEntity = identical;
            regionActor = itemActor;
            // The copy stays invisible at z 1500, above every box band even when lifted (at most
            // 1216), until the right-choice event sets its alpha to 1.
            mIdenticalEntity.setAlpha(0f);
            mIdenticalEntity.setZOrder(1500);

            // Kept at alpha 0: only its skeleton is borrowed into the box's chicken slot when the
            // box opens. updateSelf advances it so the borrowed skeleton animates.
            animationEntity = new SpineAnimationEntity(itemAsset);
            EntityUtils.fitSize(animationEntity, itemActor.getRegionWidth(), itemActor.getRegionHeight());
            animationEntity.playMain("idle", true);
            animationEntity.play();
            animationEntity.setAlpha(0);
            ObjectGuessRiddleWorld.this.addEntity(animationEntity);

            // Touch down lifts all three layers by Z_ORDER_CLICK. A wrong choice lowers them again
            // when its animation completes; a right choice leaves them lifted.
            addComponent(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    playSound("tap");

                    setZOrder(getZOrder() + Z_ORDER_CLICK);
                    mBoardEntity.setZOrder(mBoardEntity.getZOrder() + Z_ORDER_CLICK);
                    mSpriteEntity.setZOrder(mSpriteEntity.getZOrder() + Z_ORDER_CLICK);
                }

                @Override
                public void onTouchUp(Entity entity, float screenX, float screenY) {
                    if (mName.equals(answer)) {
                        // On TV every box and the horn are disabled so no second pick can follow.
                        // enableItems re-enables them in the next round.
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            for (Object item : findEntities(new Predicate<Entity>() {
                                @Override
                                public boolean test(Entity object) {
                                    return object instanceof ItemEntity ||
                                            (object.getName() != null && object.getName().equals("horn"));
                                }
                            })) {
                                ((Entity) item).setEnabled(false);
                            }
                        }
                        onRightChoice();
                    } else {
                        onWrongChoice();
                    }
                }
            });
        }

        // --- Private Methods --- //

        @Deprecated
        private void playIntroEffect() {
            setAnimation("effect_5", false);
            setTimeScale(2.5f);
            play();
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    createHintEntity();
                }
            });
        }

        /**
         * The box is disabled while effect_4 plays, with the item's skeleton in the chicken slot.
         * On completion its layers return to their bands and it becomes tappable again.
         */
        private void onWrongChoice() {
            markWrong(new String[]{answer});
            setEnabled(false);
            playEffect("open_wrong_box");
            setSkeletonAttachment("chicken", "chicken", animationEntity.getSkeleton());
            setAnimation("effect_4", false);
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    setZOrder(getZOrder() - Z_ORDER_CLICK);
                    mBoardEntity.setZOrder(mBoardEntity.getZOrder() - Z_ORDER_CLICK);
                    mSpriteEntity.setZOrder(mSpriteEntity.getZOrder() - Z_ORDER_CLICK);
                    setEnabled(true);
                }
            });
            play();
        }

        /**
         * Sets selectedItem, stops idle hints and input, plays the finish speech and then the
         * word, and shakes the box. When the shared particle effect starts, the box and its copy
         * play effect_3. At the animation event, the draw order is split at the chicken slot and
         * the copy is shown. On completion the attachments are cleared and the fade and enlarge
         * chain begins.
         */
        private void onRightChoice() {
            markRight(new String[]{answer});
            disableIdleTimer();
            disableInput();

            playSound("open_right_box");
            playFinishThen(new Runnable() {
                @Override
                public void run() {
                    playWord(answer);
                }
            }, answer);

            selectedItem = this;
            stop();
            selectAnimation("shake");
            play();
            setSkeletonAttachment("chicken", "chicken", animationEntity.getSkeleton());

            final SpineAnimationEntity particleEffect = (SpineAnimationEntity) findEntity("particle_effect");
            particleEffect.setZOrder(Z_ORDER_CLICK + Z_ORDER_ITEM);
            particleEffect.setPositionVector(getPosition());
            particleEffect.playMain("effect", false);
            particleEffect.setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimationEntity entity) {
                    setAnimation("effect_3", false);
                    play();
                    mIdenticalEntity.playMain("effect_3", false);
                    mIdenticalEntity.play();

                    setEventListener(new AnimationEventListener() {
                        @Override
                        public void onEvent(AnimationEntity entity, String number, String orientation) {
                            int anchorIndex = findSlotIndex("chicken");
                            // Two frames, at z 1010 and 1020, split around the chicken slot's
                            // index.
                            setDrawOrder(new AnimationFrame[]{
                                    new AnimationFrame(Z_ORDER_CLICK + Z_ORDER_ITEM - 10, 0, anchorIndex),
                                    new AnimationFrame(Z_ORDER_CLICK + Z_ORDER_ITEM, anchorIndex),
                            });
                            setAttachment("chicken", (String) null);
                            mIdenticalEntity.setAlpha(1);
                        }
                    });
                    setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            getController();
                            setAttachment("chicken", (String) null);
                            mIdenticalEntity.setAttachment("chicken", (String) null);
                            mImageEntity.setVisibility(Entity.VISIBLE);
                            finishAfterTween();
                        }
                    });
                    // particle_effect is one shared scene entity, so its start listener is cleared
                    // after the first start. Otherwise replaying it in a later round would rerun
                    // this round's handlers.
                    particleEffect.setStartListener((AnimationStartListener) null);
                }
            });
            particleEffect.play();
        }

        /**
         * Chain: fade every box, then capture the screenshot and run playBiggerAnimation, whose
         * callback calls createHintEntity.
         */
        private void finishAfterTween() {
            final ActionCallback playFinishThen = new ActionCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    createHintEntity();
                }
            };
            tweenAllBoxes(new ActionCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    captureScreenshotOnce();
                    playBiggerAnimation(playFinishThen);
                }
            });
        }

        // --- Public Methods --- //

        public SpriteEntity getBoardEntity() {
            return mBoardEntity;
        }

        public SpineAnimationEntity getIdenticalEntity() {
            return mIdenticalEntity;
        }

        public SpineAnimationEntity getImageEntity() {
            return mImageEntity;
        }

        public String getName() {
            return mName;
        }

        public SpriteEntity getSpriteEntity() {
            return mSpriteEntity;
        }

        public String getAnswerName() {
            return mName;
        }

        public void resetAndAppear() {
            setVisibility(Entity.VISIBLE);
            stop();
            selectAnimation("appear");
            play();
        }

        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            animationEntity.updateSelf(delta);
        }

        /**
         * Moves the image to (worldWidth / 2 + 80, worldHeight / 3 * 2) and scales it to 0.5, each
         * over 0.5 s. For a 1280 by 720 world the target is (720, 480). The disappear sound is
         * scheduled 1.2 s after the first sound.
         */
        private void playBiggerAnimation(ActionCallback runnable) {
            parent.runDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound("disappear_2");
                }
            }, 1.2f);
            playSound("bigger_animal");
            ActionSequence sequence = new ActionSequence();
            sequence = (ActionSequence) sequence.add(new MoveToAction(mImageEntity).setTarget(ObjectGuessRiddleWorld.this.getWorldWidth() / 2 + 80, ObjectGuessRiddleWorld.this.getWorldHeight() / 3 * 2).setDuration(0.5f));
            sequence = (ActionSequence) sequence.add(new ScaleToAction(mImageEntity).setScale(0.5f).setDuration(0.5f));
            ((ActionSequence) sequence.start()).setCallback(runnable);
        }

        /**
         * z is Z_ORDER_ITEM * 100 = 2000, above any lifted box layer. The scale is regionActor.a()
         * divided by the image's own height. The image is placed 76.58 above the box's position.
         */
        public void createImage(AnimationAsset itemAsset) {
            mImageEntity = new SpineAnimationEntity(itemAsset);
            mImageEntity.setZOrder(Z_ORDER_ITEM * 100);
            mImageEntity.setUniformScale(regionActor.getRegionHeight() / mImageEntity.getHeight());
            mImageEntity.placeAt(getX(), getY() + 76.58f);
            mImageEntity.playMain("idle", true);
            ObjectGuessRiddleWorld.this.addEntity(mImageEntity);
            mImageEntity.play();
            mImageEntity.setVisibility(Entity.INVISIBLE);
        }

        public void playEffect2(final AnimationListener listener) {
            // The listener is attached after play starts.
            mImageEntity.playMain("effect2");
            mImageEntity.play();
            mImageEntity.setAnimationListener(listener);
        }

        /**
         * Fades all four layers of every box in one sequence, then runs the callback.
         */
        private void tweenAllBoxes(ActionCallback callback) {
            ActionSequence sequence = new ActionSequence();
            for (int i = 0; i < items.length; i++) {
                ItemEntity item = items[i];
                Entity sprite = item.getSpriteEntity();
                Entity board = item.getBoardEntity();
                Entity identical = item.getIdenticalEntity();

                sequence.add(new AlphaAction(item).setAlpha(0).setDuration(0.5f));
                sequence.add(new AlphaAction(sprite).setAlpha(0).setDuration(0.5f));
                sequence.add(new AlphaAction(board).setAlpha(0).setDuration(0.5f));
                sequence.add(new AlphaAction(identical).setAlpha(0).setDuration(0.5f));
                // A box opened by a wrong guess still holds the item skeleton in its chicken slot,
                // so it is cleared here. The right box's slot was already cleared in onComplete.
                if (!item.mName.equals(answer)) {
                    item.setAttachment("chicken", (String) null);
                }
            }
            ((ActionSequence) sequence.start()).setCallback(callback);
        }

    }

}
