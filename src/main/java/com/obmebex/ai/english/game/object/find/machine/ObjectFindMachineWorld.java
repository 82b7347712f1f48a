/*
 * Runs the machine game. After the machine, cars and desk animate in, three ItemSteps each take
 * one word: a bottle slides in, the step waits for a speech recognition result, and then the child
 * may drag the bottle into the machine. A correct drop plays a chain of machine animations that
 * ends with the word's model dropping into the car as a physics body, and then the step completes.
 * Each step's begin overwrites the state shared between the steps and the world callbacks
 * (targetWord, the two textures, bottleItem and itemOrder), so only one step may be active at a
 * time. Once the steps are done, the machine, desk and cars slide off screen, taking the collected
 * models with them.
 */
package com.obmebex.ai.english.game.object.find.machine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.game.AnswerRecorder;
import com.obmebex.ai.english.asr.AsrListener;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.render.SpineSnapshot;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.context.GameContext;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.physics.PhysicsBody;
import engine.framework.core.physics.PhysicsBodySet;
import engine.framework.base.graphics.ScreenCapture;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ObjectFindMachineWorld extends BaseAiEnglishGameWorld<ObjectFindMachineGame, ObjectFindMachineAsset> {
    /**
     * One round for the word at index slot. The slot also selects the shuffled variant list and
     * the instruction letters.
     */
    public class ItemStep extends GameStage {
        private int slot;

        public ItemStep(int slot) {
            this.slot = slot;
        }

        /**
         * Composes the paper badge: a 104x86 snapshot of the item drawn over the paper region,
         * both centred on the world's centre. The paper is drawn first so the model sits on top.
         * The result is later attached to the bottle's att slot and to the machine's word_flower_a
         * slot.
         */
        private TextureRegion createPaperTexture(AnimationAsset item) {
            TextureRegion model = new SpineSnapshot(104, 86).capture(ObjectFindMachineWorld.this.game, item);
            TextureRegion paper = ObjectFindMachineWorld.this.asset.getRegion("paper");
            Sprite modelSprite = new Sprite(model);
            Sprite paperSprite = new Sprite(paper);
            modelSprite.setCenter(ObjectFindMachineWorld.this.getWorldWidth() / 2, ObjectFindMachineWorld.this.getWorldHeight() / 2);
            paperSprite.setCenter(ObjectFindMachineWorld.this.getWorldWidth() / 2, ObjectFindMachineWorld.this.getWorldHeight() / 2);

            return ScreenCapture.capture(ObjectFindMachineWorld.this, new Drawable() {
                @Override
                public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
                    batch.setShader(null);
                    paperSprite.draw(batch);
                    modelSprite.draw(batch);
                }
            }, paperSprite.getBoundingRectangle());
        }

        private TextureRegion createItemTexture(AnimationAsset item) {
            return new SpineSnapshot(240, 240).capture(ObjectFindMachineWorld.this.game, item);
        }

        /**
         * Order matters here: targetWord must be set before loadTextures and createBottle, which
         * build asset keys and the bottle tag from it. The bottle tweens in over 0.7s after the
         * step delay, and 0.2s after it lands the machine shines and the speech attempt starts.
         */
        @Override
        public void execute() {
            // The looping machine sound starts only with the first step, and onExit stops it.
            if (slot == 0) {
                machineSound.play();
            }
            targetWord = ObjectFindMachineWorld.this.game.getWords()[slot];
            loadTextures();
            createBottle();
            ObjectFindMachineWorld.this.getSound("object_slide_in2").play();
            ((Tween) Tween.from(bottleItem, 204, 0.7f).targetRelative(ObjectFindMachineWorld.this.getWorldHeight())
                    .start(ObjectFindMachineWorld.this.getStepDelay()))
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            ObjectFindMachineWorld.this.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    machineView.triggerEffect("shining");
                                    runAttempt();
                                }
                            }, 0.2f);
                        }
                    });
        }

        /**
         * Copies this step's shuffled list so that polling leaves the asset's list untouched. The
         * first polled variant becomes the paper texture and the second becomes the machine's
         * flower view, while the third stays in itemOrder for createHintEntity. It reads slot
         * through getCurrentStep, so it must run while this step is current, as it does when
         * called from begin.
         */
        private void loadTextures() {
            ItemStep step = ((ItemStep) (ObjectFindMachineWorld.this.getCurrentStep()));
            itemOrder = new LinkedList<Integer>(ObjectFindMachineWorld.this.asset.shuffledIndices.get(step.slot));

            attTexture = createPaperTexture(ObjectFindMachineWorld.this.asset.getSpine("spine_" + targetWord + itemOrder.poll()));

            flowerViewTexture = createItemTexture(ObjectFindMachineWorld.this.asset.getSpine("spine_" + targetWord + itemOrder.poll()));
        }

        /**
         * Wraps the scene's bottle in an ItemEntity, which swaps itself into the world in place of
         * the original (the table's bottle, also once an earlier step took it off the world). The
         * bottle starts disabled so it can't be dragged before the spoken answer, and runAttempt
         * enables it later.
         */
        private void createBottle() {
            bottleItem = new ItemEntity((SpineAnimationEntity) ObjectFindMachineWorld.this.getEntity("bottle"));
            bottleItem.setZIndex(10);
            bottleItem.setAnimation("idle1", true);
            bottleItem.play();
            bottleItem.setTag(targetWord);
            bottleItem.setVisibility(Entity.VISIBLE);
            bottleItem.setEnabled(false);
        }

        private void runAttempt() {
            ObjectFindMachineWorld.this.asrEntity.setTargets(new Entity[]{bottleItem});

            // instruction keys are letters: b, d, ... before later slots; a, c, e after a recognized answer
            MediaAction action;
            // Worked keys: slot 1 gives (0*2+98) = 'b' and slot 2 gives (1*2+98) = 100 = 'd',
            // while slot 0 uses the default instruction.
            if (slot == 0) {
                action = ObjectFindMachineWorld.this.getDefaultInstruction();
            } else {
                action = ObjectFindMachineWorld.this.getInstruction(String.valueOf((char) ((slot - 1) * 2 + 98)));
            }
            ObjectFindMachineWorld.this.asrEntity.getInstructionPlayer().setInstruction(action);

            // The callback never inspects the result, so any result moves the round on: the paper
            // is stamped onto the bottle and dragging is allowed 0.9s later.
            ObjectFindMachineWorld.this.startAsrDirect(targetWord, 1, new AsrCallback() {
                @Override
                public void onResult(AsrResult result) {
                    ObjectFindMachineWorld.this.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectFindMachineWorld.this.playSound("stamp");
                        }
                    }, 0.3f);
                    bottleItem.setAttachmentRegion("att", "att", attTexture);
                    bottleItem.triggerEffect("effect");
                    bottleItem.setAnimation("idle2", true);
                    bottleItem.play();

                    ObjectFindMachineWorld.this.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectFindMachineWorld.this.unlockInput();
                            bottleItem.setEnabled(true);
                        }
                    }, 0.9f);

                    // After the answer, slot 0 plays 97 = 'a', slot 1 plays 'c' and slot 2 plays
                    // 'e'. The drag hint is switched on only after the first word's instruction.
                    ObjectFindMachineWorld.this.playMediaThen(ObjectFindMachineWorld.this.getInstruction(String.valueOf((char) (slot * 2 +97))), () -> {
                        if(slot == 0) {
                            ObjectFindMachineWorld.this.enableHint();
                        }
                        ObjectFindMachineWorld.this.captureScreenshotOnce();
                    });
                }
            });
        }
    }

    /**
     * A draggable bottle that either returns to where it started or settles into the machine,
     * where it starts the hint animation chain.
     */
    public class ItemEntity extends SpineAnimationEntity {
        private Vector2 mPosition;
        private String mName;

        private final Vector2 OFFSET = new Vector2(94, -80);
        private Vector2 settlePosition;
        private final float BOTTLE_IN_MACHINE_SCALE = 0.87f;

        public ItemEntity(SpineAnimationEntity animation) {
            super(animation);

            // Replaces the source entity in the world with this wrapper, so touches and drawing go
            // to the wrapper.
            scene = ObjectFindMachineGame.getInstance().getWorld();
            scene.removeEntity(animation);
            scene.addEntity(this);

            // Keeps a copy of the start position for returnToStart, since the entity's own
            // position changes while it is dragged.
            mPosition = getPosition().cpy();
            setOriginVector(getPosition());

            // The settle point is bone25 in world space plus OFFSET; e.g. a bone at (100, 200) in
            // a machine at (300, 50) gives (494, 170). machineView must already be set, which init
            // does through initViews before any step runs.
            SpineAnimationEntity machine = machineView;
            settlePosition = new Vector2(
                    machine.getBone("bone25").getWorldX() + machine.getX(),
                    machine.getBone("bone25").getWorldY() + machine.getY()
            ).add(OFFSET);

            addTouchListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    ObjectFindMachineWorld.this.playSound("bottle_tink");
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    ItemEntity.this.setUniformScale(1);
                }
            });

            addComponent(new DragListener() {
                @Override
                public void onDragEnd(Entity entity, float x1, float y1, float x2, float y2, float x3, float y3) {
                    // Disabled at once, so a second drag can't start during the return or settle
                    // move.
                    ItemEntity.this.setEnabled(false);

                    String name = (String) ItemEntity.this.getTag();
                    // createBottle tags the bottle with targetWord, so within a step the overlap
                    // with the machine is what decides the outcome.
                    if (machineView.overlaps(ItemEntity.this) && name.equals(targetWord)) {
                        onCorrectDrop();
                    } else {
                        returnToStart();
                    }
                }
            });
        }

        /**
         * Counts a mistake, moves back to mPosition over 0.5s, and re-enables dragging only once
         * the bottle arrives.
         */
        private void returnToStart() {
            ObjectFindMachineWorld.this.getProgress().addMistake();
            ObjectFindMachineWorld.this.playSound("incorrect");

            MoveToAction action = (MoveToAction) new MoveToAction(this).target(mPosition).duration(0.5f).start();
            action.setCallback(new ActionCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ItemEntity.this.setEnabled(true);
                }
            });
        }

        /**
         * Input stays locked until the next step's runAttempt unlocks it after that step's answer.
         * The 0.87 scale and the move to the settle point run together for 0.5s. Only when the
         * move ends is the bottle removed and the machine animation chain started.
         */
        private void onCorrectDrop() {
            ObjectFindMachineWorld.this.playSound("bottle_tink");
            ObjectFindMachineWorld.this.lockInput();
            ObjectFindMachineWorld.this.onItemPlaced();

            ScaleToAction scaleAction = (ScaleToAction)
                    new ScaleToAction(this).scaleTo(BOTTLE_IN_MACHINE_SCALE).duration(0.5f);
            scaleAction.start();

            MoveToAction action = (MoveToAction) new MoveToAction(ItemEntity.this).target(settlePosition).duration(0.5f).start();
            action.setCallback(new ActionCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ItemEntity.this.setVisibility(Entity.INVISIBLE);
                    ObjectFindMachineWorld.this.removeEntity(ItemEntity.this);

                    ObjectFindMachineWorld.this.createHintEntity();
                }
            });
        }

        public String getName() {
            return mName;
        }

        public void setName(String text) {
            mName = text;
        }

        public Vector2 getSettlePosition() {
            return settlePosition;
        }
    }

    private static final String[] FLOWER_NAMES = new String[]{"flower", "flower2", "flower3"};
    private static final String[] EFFECT_NAMES = new String[]{"effect_1", "effect_4", "effect_5"};

    /**
     * physicsBodies holds the world body. itemShapes holds the per-variant shapes for the current
     * category, named word plus variant number.
     */
    private PhysicsBodySet physicsBodies;
    private PhysicsBodySet itemShapes;

    /**
     * Holds every model spawned by createHintEntity, so buildPhaseSteps can send them all off with
     * the cars.
     */
    private List<SpineAnimationEntity> placedItems;
    private SpineAnimationEntity machineView;
    private SpineAnimationEntity carBackView;
    private SpineAnimationEntity carFrontView;

    private ItemEntity bottleItem;
    private SpriteEntity desk;

    private String targetWord;
    private TextureRegion attTexture;
    private TextureRegion flowerViewTexture;
    private Sound machineSound;
    /**
     * The variant indices not yet used for the current word. loadTextures fills it, and each poll
     * drains one index per use.
     */
    private LinkedList<Integer> itemOrder;

    /**
     * The Box2D world the models fall in (createPhysicsWorld), stepped with the world.
     */
    private World physicsWorld;

    private static final float PHYSICS_STEP = 1 / 60f;
    private static final Vector2 GRAVITY = new Vector2(0, 980);

    public ObjectFindMachineWorld(ObjectFindMachineAsset asset) {
        super(asset);
    }

    /**
     * Makes the physics world the models fall in: y grows down the screen, in world units.
     */
    private void createPhysicsWorld() {
        Box2D.init();
        physicsWorld = new World(GRAVITY, true);
    }

    /**
     * The bodies of a physics file, made in the physics world as they are asked for.
     */
    private PhysicsBodySet loadBodies(FileHandle file) {
        return new PhysicsBodySet(physicsWorld, file);
    }

    /**
     * The answers the learner gave in this game (getAnswerRecorder).
     */
    private AnswerRecorder getProgress() {
        return getAnswerRecorder();
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        if (physicsWorld != null) {
            physicsWorld.step(Math.min(delta, PHYSICS_STEP * 3), 6, 2);
        }
    }

    /**
     * Sets up the physics world and loads both body files, with the category parameter choosing
     * which shape file supplies the item bodies. The world body is shifted by the world offsets,
     * with y negated.
     */
    private void showPauseDialog() {
        createPhysicsWorld();
        physicsBodies = loadBodies(asset.getFile(asset.getBasePath() + "/physics.xml"));
        itemShapes = loadBodies(asset.getFile(asset.getBasePath() + "/" + GameContext.gameManager.getString("category") + ".xml"));

        PhysicsBody worldBody = physicsBodies.getBody("world");
        worldBody.setPosition(worldBody.getPosition().add(getOffsetX(), -getOffsetY()));
        // only contacts that involve the world body or an unnamed body collide
        physicsWorld.setContactFilter(new ContactFilter() {
            @Override
            public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
                PhysicsBody a = (PhysicsBody) fixtureA.getBody().getUserData();
                PhysicsBody b = (PhysicsBody) fixtureB.getBody().getUserData();

                // As a result, item bodies pass through each other but land on the world body. A
                // pair that includes one unnamed body also collides.
                if (a.getName() == null ||
                        a.getName().equals("world") ||
                        b.getName() == null ||
                        b.getName().equals("world"))
                    return true;
                return false;
            }
        });
    }

    private void initViews() {
        machineView = (SpineAnimationEntity) findEntity("machine");
        machineView.setZOrder(2);
        machineView.setTouchEnabled(false);
        machineView.setAttachment("flower_view", (String) null);
        machineView.setDefaultAnimation("appear");

        carBackView = (SpineAnimationEntity) findEntity("car_back");
        carBackView.setDefaultAnimation("appear");

        carFrontView = (SpineAnimationEntity) findEntity("car_front");
        carFrontView.setDefaultAnimation("appear");
        carFrontView.setZOrder(10);

        desk = (SpriteEntity) findEntity("desk");
    }

    @Override
    public void onExit() {
        machineSound.stop();
        stopAsr(game.getWords());
        super.onExit();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (physicsWorld != null) {
            physicsWorld.dispose();
            physicsWorld = null;
        }
    }

    @Override
    protected void triggerIdleHint() {
        // The hint drags from the bottle's anchor to the same point where a correct drop settles.
        Vector2 from = this.bottleItem.getAnchorPosition();
        Vector2 to = this.bottleItem.getSettlePosition();
        this.hintEntity.showDrag(from, to);
    }

    /**
     * Runs the machine's animation chain after a correct drop: effect_2 shows the paper texture,
     * effect_3 shows the flower view texture, and then EFFECT_NAMES[2] drops the word's model into
     * the car. Each onComplete clears its listener before setting the next one, so a listener
     * never fires again when the following animation completes.
     */
    public void createHintEntity() {
        machineView.stop();
        machineView.setAttachmentRegion("word_flower_a", "word_flower_a", attTexture);
        machineView.playMain("effect_2", false);

        captureScreenshotOnce();

        machineView.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                machineView.clearAnimationListener();

                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSound("drop_5");
                    }
                }, 2f);

                machineView.setAttachmentRegion("flower_view", "flower_view", flowerViewTexture);
                playSound("sound_machine");
                machineView.playMain("effect_3", false);
                machineView.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        machineView.clearAnimationListener();

                        captureScreenshotOnce();

                        machineView.playMain(EFFECT_NAMES[2], false);
                        machineView.setEventListener(new AnimationEventListener() {
                            @Override
                            public void onEvent(AnimationEntity entity, String name, String data) {
                                machineView.setAttachment("leaf", (String) null);
                                machineView.setAttachment(FLOWER_NAMES[2], (String) null);
                                machineView.setAttachment(FLOWER_NAMES[0], (String) null);

                                // Spawns the bare-word skeleton, which the asset mapped to the
                                // third shuffled variant, at the flower slot, 50 units to its left
                                // and at 15% size.
                                SpineAnimationEntity sp = new SpineAnimationEntity(asset.getSpine("spine_" + targetWord));
                                sp.setUniformScale(0.15f);
                                sp.placeAt(machineView.getSlot(FLOWER_NAMES[0]).getBone().getWorldX() + machineView.getX() - 50,
                                        machineView.getSlot(FLOWER_NAMES[0]).getBone().getWorldY() + machineView.getY());

                                addEntity(sp);
                                sp.setZOrder(1);

                                sp.playMain("idle", true);
                                sp.play();

                                // The third poll returns the same variant as that skeleton, so the
                                // body shape matches the model; e.g. the list [3, 1, 2] gives the
                                // shape cat2 for cat. The body is placed at the sprite position
                                // minus half its width and plus half its height.
                                PhysicsBody item = itemShapes.createBody(targetWord + itemOrder.poll(), 0.3f, 0.3f);
                                item.setPosition(sp.getPosition().sub(sp.getWidth() / 2, -sp.getHeight() / 2));
                                sp.setBody(item);

                                placedItems.add(sp);

                                playSound("button_boing");
                                playMedia(new MediaAction[]{new WordMusicBuilder(targetWord).build(game)});
                            }
                        });
                        // The start listener removes itself before the machine is restarted on
                        // idle below, so that play does not trigger it again. completeStep is
                        // deferred by 0.2s.
                        machineView.setStartListener(new AnimationStartListener() {
                            @Override
                            public void onStart(AnimationEntity entity) {
                                runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        completeStep();
                                        captureScreenshotOnce();
                                    }
                                }, 0.2f);
                                machineView.setStartListener((AnimationStartListener) null);

                                machineView.stop();

                                machineView.setAttachment("flower_view", (String) null);
                                machineView.playMain("idle", true);
                                machineView.play();
                            }
                        });

                        machineView.play();
                    }
                });
                machineView.play();
            }
        });

        machineView.play();
    }

    /**
     * Order matters here: the machine sound exists before the first step plays it, initViews sets
     * machineView before any ItemEntity reads it, and the physics setup comes before
     * createHintEntity builds bodies.
     */
    @Override
    public void init() {
        super.init();

        machineSound = getSound("machine_on.wav");
        machineSound.setLooping(true);

        placedItems = new ArrayList<SpineAnimationEntity>();

        initViews();

        findEntity("bottle").setVisibility(Entity.INVISIBLE);
        showPauseDialog();

        startAsr(game.getWords());
        asrEntity.setListener(new AsrListener(this, asrEntity));
    }

    /**
     * The machine plays appear and then loops idle, the cars and desk come in, and the three steps
     * are queued 1s later. Each slot indexes both getWords() and shuffledIndices, so at least
     * three words are needed.
     */
    @Override
    public void buildEnterSteps() {
        queueRunnable(new Runnable() {
            @Override
            public void run() {
                machineView.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        machineView.clearAnimationListener();
                        machineView.playMain("idle", true);
                        machineView.play();
                    }
                });
                machineView.play();
                carBackView.play();
                carFrontView.play();
            }
        }, 0.2f);

        scheduleSound(getSound("machine_down"), 0.2f);
        scheduleSound(getSound("bouncy_sound"), 0.5f);
        addTween(Tween.from(desk, 204, 0.7f).targetRelative(getWorldHeight()).delay(1f));

        queueRunnable(new Runnable() {
            @Override
            public void run() {
                addSteps(new GameStage[]{
                        new ItemStep(0),
                        new ItemStep(1),
                        new ItemStep(2)
                });
            }
        }, 1f);
    }

    /**
     * Slides the machine out by its own height and the desk and bottle by the world height. It
     * then moves the cars and every placed model left by the front car's width.
     */
    @Override
    public void buildPhaseSteps() {
        queueTween(Tween.to(machineView, 204, 0.5f).target(-machineView.getHeight()).delay(0.5f));
        queueTween(Tween.to(new EntitySet(desk, bottleItem), 204, 0.5f).target(getWorldHeight()).delay(0.5f));

        scheduleSound(getSound("object_slide_in"), 0.5f);

        EntitySet set = new EntitySet(carFrontView).add(carBackView);
        for (SpineAnimationEntity item : placedItems) {
            item.unbind();
            set.add(item);
        }

        queueSound(getSound("object_slide_out"), 0.5f);
        queueTween(Tween.to(set, 200, 0.5f).target(-carFrontView.getWidth()).delay(0.5f));
    }

    @Override
    protected void onTimelineEnd() {

    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Input stays locked from entry until runAttempt unlocks it, 0.9s after the first answer.
        disableInput();
    }
}
