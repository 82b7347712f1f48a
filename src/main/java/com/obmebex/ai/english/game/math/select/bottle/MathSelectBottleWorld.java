/*
 * Runs a two-bottle comparison round in which each bottle holds a random apple count from 1 to 8,
 * and a voice prompt asks for either the bigger or the smaller count. init builds state,
 * transition, bear and bottles in that order, and buildEnterSteps then plays the intro and reveals
 * the bottles, which accept input only once their reveal animation ends. Releasing the bottle
 * whose name equals answer disables both bottles and counts its apples with frames and voice; the
 * bear then catches it and leaves, and the world disables itself. Releasing the other bottle sends
 * it back to its shelf with a shake. While bearHoldingBottle is set, update pins caughtBottle to
 * the bear's bone19 every frame.
 */
package com.obmebex.ai.english.game.math.select.bottle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathSelectBottleWorld extends BaseMathWorld<MathSelectBottleGame, MathSelectBottleAsset> {

    /**
     * initBottles compares bottles[0] and bottles[1] directly, so this count must stay at 2.
     */
    private static final int BOTTLE_COUNT = 2;
    private static final int START_INDEX = 1;
    /**
     * These strings serve both as bottle names and as possible values of answer, and onUp compares
     * the two to judge a pick.
     */
    private static final String BIGGER = "bigger";
    private static final String SMALLER = "smaller";

    /**
     * Set only in the callback of the catch timeline, after caughtBottle has been assigned, so
     * update never reads a null bottle while this is true.
     */
    private boolean bearHoldingBottle;
    /**
     * Texture key for every apple skin, so initState must run before initBottles.
     */
    private String appleType;
    private String answer;

    private SpineAnimationEntity bearEntity;
    private SpineAnimationEntity transitionEntity;

    private Bottle[] bottles;
    private Bottle caughtBottle;

    public MathSelectBottleWorld(MathSelectBottleAsset asset) {
        super(asset);
    }

    private void initBear() {
        // The two crossfades of 0.2s cover the idle to catch and catch to out switches made after
        // a correct answer.
        bearEntity = (SpineAnimationEntity) findEntity("scene_bear");
        bearEntity.setZOrder(1);
        bearEntity.setAnimation("transition");
        bearEntity.setMix("idle", "catch", 0.2f);
        bearEntity.setMix("catch", "out", 0.2f);
    }

    private void initBottles() {
        // Each bottle gets its own frames from the "bottle" spine data and its own shelf entity
        // placed at the i-th "shelf_position" anchor.
        bottles = new Bottle[BOTTLE_COUNT];

        // Two values from 1 to 8; bottle i takes the i-th value, so their order decides which
        // shelf holds which count.
        List<Integer> apple1 = new ArrayList<>(CollectionUtil.pickRandom(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), 2));
        for (int i = 0; i < bottles.length; ++i) {
            AnimationFrames fx = new AnimationFrames(asset.getSpineData("bottle"), true);
            SpineAnimationEntity scene = new SpineAnimationEntity(asset.getSpineData("shelf"));
            scene.setPositionVector(findEntity("shelf_position", i).getAnchorPosition().cpy());
            addEntity(scene);
            int number = apple1.get(i).intValue();
            Bottle bottle = new Bottle(fx, scene, number);
            bottles[i] = bottle;
        }
        // For example, counts 6 and 3 make bottle 0 BIGGER and bottle 1 SMALLER; equal counts
        // would fall to the else branch.
        if (bottles[0].number > bottles[1].number) {
            bottles[0].setName(BIGGER);
            bottles[1].setName(SMALLER);
        } else {
            bottles[0].setName(SMALLER);
            bottles[1].setName(BIGGER);
        }
    }

    private void initTransition() {
        transitionEntity = (SpineAnimationEntity) findEntity("scene_transition");
        transitionEntity.setAnimation("transition");

    }

    private void disableBottles() {
        for (Bottle bottle : bottles) {
            bottle.setEnabled(false);
        }
    }

    private void initState() {
        appleType = game.getIds()[0];
        // Picks at random whether this round asks for the bigger or the smaller bottle.
        answer = RandomUtil.pick(new String[] {BIGGER, SMALLER});

        bearHoldingBottle = false;
    }

    @Override
    public void disable() {
        super.disable();

    }

    @Override
    protected void triggerIdleHint() {
        // A random sign makes the wiggle start to one side or the other.
        float hintAngle = RandomUtil.pick(new Float[] {-10f, 10f});

        for (final Bottle bottle : bottles) {
            // Rotation is reset first because the targets read getRotation() afterwards: with
            // hintAngle 10, the sequence goes to 10, -10, then 0 over 0.4s.
            bottle.setRotation(0);
            Timeline.createSequence()
                    .push(Tween.to(bottle, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT)
                            .target(bottle.getRotation() + hintAngle))
                    .push(Tween.to(bottle, EntityAccessor.ROTATION, 0.2f).ease(Linear.INOUT)
                            .target(bottle.getRotation() - hintAngle))
                    .push(Tween.to(bottle, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT)
                            .target(bottle.getRotation()))
                    .start(getTweenManager());
            // Scale is reset to 1 so the pulse always goes 1.0 to 1.1 and back, even if an earlier
            // tween left it elsewhere.
            bottle.setUniformScale(1f);
            Timeline.createSequence()
                    .push(Tween.to(bottle, EntityAccessor.SCALE, 0.2f).ease(Linear.INOUT).target(1.1f))
                    .push(Tween.to(bottle, EntityAccessor.SCALE, 0.2f).ease(Linear.INOUT).target(1.0f))
                    .start(getTweenManager());
        }
    }

    @Override
    public void init() {
        super.init();
        // initState must come first, since appleType and answer are read while the bottles are
        // built and entered.
        initState();
        initTransition();
        initBear();
        initBottles();
    }

    @Override
    protected void buildEnterSteps() {
        // The entry sequence is posted rather than run inline, so it starts only after the current
        // step has returned.
        post(new Runnable() {
            @Override
            public void run() {

                transitionEntity.play();
                // When the bear's transition animation ends, its tracks are cleared and it loops
                // idle until a correct answer.
                bearEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        bearEntity.clearTracks();
                        bearEntity.setAnimation("idle", true);
                        bearEntity.play();
                    }
                });
                bearEntity.play();

                // The reveals are staggered, with bottle 0 at 0.2s and bottle 1 at 0.4s.
                for (int i = 0; i < bottles.length; i++) {
                    final Bottle bottle = bottles[i];
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottle.reveal();
                        }
                    }, 0.2f + i * 0.2f);
                }

                onEnter("object_slide_in3");
                // Voice "a" asks for the bigger bottle and "b" for the smaller; the idle hint is
                // enabled only after the prompt finishes.
                String key = answer.equals(BIGGER) ? "a" : "b";
                getVoiceAction(key).onComplete(new Runnable() {
                    @Override
                    public void run() {
                        enableHint();
                    }
                }).start(getVoiceManager());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void scheduleTimers() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both bottles run animateBottles with 0.5f on the delays given here.
                animateBottles(bottles, 0.5f, null);
            }
        }, 6, 6);
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // The bone's world position is offset by the bear's position, so the bottle follows the
        // hand while the "out" animation moves it.
        if (bearHoldingBottle) {
            caughtBottle.setX(bearEntity.findBone("bone19").getWorldX() + bearEntity.getX());
            caughtBottle.setY(bearEntity.findBone("bone19").getWorldY() + bearEntity.getY());
        }
    }

    /**
     * One selectable bottle whose apple count, shelf and home position stay fixed for the round;
     * its name (BIGGER or SMALLER) decides the result of a click.
     */
    private class Bottle extends SpineAnimationEntity {

        private int number;
        private SpineAnimationEntity shelf;

        public Bottle(AnimationFrames fx, SpineAnimationEntity shelf, int number) {
            super(fx);

            // The bottle adds itself to the world as soon as it is constructed.
            addEntity(this);

            this.shelf = shelf;
            this.number = number;
            // One skin per apple, named apple1 to appleN, all using the appleType texture; the
            // apple slots are later found by these same names.
            for (int i = 1; i <= number; ++i) {
                addSkin("apple" + i, "apple" + i, asset.getTexture(appleType), true);
            }

            // The bottle is centred on the shelf's position, and the corner it then stands on goes
            // into the tag as the home that both answer paths tween back to.
            setPositionVector(shelf.getPosition().cpy());
            // The bottle stays disabled until reveal's animation ends, so it can't be clicked or
            // dragged during the intro.
            setEnabled(false);
            setTag(shelf.getPosition().cpy());
            setTag(getPosition().cpy()); // 210 moves the corner
            setAnimation("transition");
            this.shelf.setAnimation("transition");
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Raising the bottle's zOrder draws it above the other one while it is held.
                    setZOrder(1);
                    onEnter("click_2");

                    // Any hint tweens still running are killed and rotation and scale reset, so
                    // the press growth to 1.1 does not fight the hint animation.
                    if (getTweenManager().containsTarget(Bottle.this, 303)) {
                        getTweenManager().killTarget(Bottle.this, 303);
                    }
                    if (getTweenManager().containsTarget(Bottle.this, 100)) {
                        getTweenManager().killTarget(Bottle.this, 100);
                    }
                    setRotation(0);
                    setUniformScale(1);
                    Tween.to(Bottle.this, EntityAccessor.SCALE, 0.1f).target(1.1f).start(getTweenManager());
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // A release counts as an answer, whatever spot the bottle was dragged to.
                    if (getName().equals(answer)) {
                        showCorrectAnswer();
                    } else {
                        showWrongAnswer();
                    }
                }
            });
            addListener(new DragListener());
        }

        /**
         * 回答错误的处理方法
         */
        private void showWrongAnswer() {
            onEnter("wrong_s");
            // The tag holds the corner the bottle was put on in the constructor.
            Vector2 destPos = (Vector2) getTag();

            Tween.to(this, EntityAccessor.XY, 0.2f)
                    .target(destPos.x, destPos.y)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // zOrder returns to 0 only after the bottle is back on the shelf, so
                            // it stays on top while moving.
                            setZOrder(0);
                        }
                    }).start(getTweenManager());

            // A shake of 10, -10, then 0 degrees over 0.4s, while scale returns to 1 from the
            // press growth.
            setRotation(0);
            Timeline.createSequence()
                    .push(Tween.to(this, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT)
                            .target(getRotation() + 10))
                    .push(Tween.to(this, EntityAccessor.ROTATION, 0.2f).ease(Linear.INOUT)
                            .target(getRotation() - 10))
                    .push(Tween.to(this, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(getRotation()))
                    .start(getTweenManager());

            Tween.to(this, EntityAccessor.SCALE, 0.1f).target(1f).start(getTweenManager());
        }

        /**
         * 回答正确的处理方法
         */
        private void showCorrectAnswer() {
            // Both bottles and the idle timer are disabled first, so no further picks or hints can
            // run during the teaching.
            disableBottles();
            disableIdleTimer();
            onEnter("correct2");
            // Assigned before any tween starts, so it is in place before update can read it.
            caughtBottle = this;
            Vector2 destPos = (Vector2) getTag();

            // Order of steps: return to the shelf, count the apples, then the bear catches the
            // bottle and plays out, and last the world is disabled.
            Tween.to(this, EntityAccessor.XY, 0.2f)
                    .target(destPos.x, destPos.y)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            playTeaching(new Runnable() {
                                @Override
                                public void run() {
                                    // Catch chains to out through nested listeners, and only the
                                    // end of out disables the world.
                                    bearEntity.setAnimation("catch");
                                    bearEntity.setAnimationListener(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimationEntity entity) {
                                            bearEntity.clearTracks();
                                            bearEntity.setAnimation("out");
                                            bearEntity.setAnimationListener(new AnimationListener() {
                                                @Override
                                                public void onComplete(AnimationEntity entity) {
                                                    bearEntity.clearTracks();
                                                    MathSelectBottleWorld.this.disable();
                                                }
                                            });
                                            bearEntity.play();
                                            onEnter("object_slide_in");
                                        }
                                    });
                                    bearEntity.play();
                                    // The bear's draw frames are split at the slot of
                                    // bear_handx_1, one at the bottle's zOrder minus 1 and one at
                                    // its zOrder plus 1.
                                    int idx = bearEntity.indexOfSlot("bear_handx_1");
                                    bearEntity.setFrames(new AnimationFrame[] {
                                            new AnimationFrame(getZOrder() - 1, 0, idx),
                                            new AnimationFrame(getZOrder() + 1, idx)
                                    });
                                    // bone19's position is sampled once here; update only takes
                                    // over tracking after the timeline callback sets
                                    // bearHoldingBottle.
                                    Vector2 pos = new Vector2();
                                    pos.x = bearEntity.findBone("bone19").getWorldX() + bearEntity.getX();
                                    pos.y = bearEntity.findBone("bone19").getWorldY() + bearEntity.getY();
                                    // The x tween lasts 1/3s, matching the two 1/6s steps in y,
                                    // which first go to 150 below the current y and then to the
                                    // bone's y.
                                    Tween.to(Bottle.this, EntityAccessor.X, 1f / 3f).target(pos.x).start(getTweenManager());
                                    Timeline.createSequence()
                                            .push(Tween.to(Bottle.this, EntityAccessor.Y, 1f / 6f).target(
                                                    getY() - 150).ease(Linear.INOUT))
                                            .push(Tween.to(Bottle.this, EntityAccessor.Y, 1f / 6f).target(pos.y)
                                                    .ease(Linear.INOUT))
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    bearHoldingBottle = true;
                                                }
                                            })
                                            .start(getTweenManager());

                                    // The bottle shrinks to 0.56 while it moves into the bear's
                                    // hand.
                                    Tween.to(Bottle.this, EntityAccessor.SCALE, 0.2f).target(0.56f).start(getTweenManager());

                                    onEnter("bling");
                                }
                            });

                        }
                    }).start(getTweenManager());
        }

        /**
         * 瓶子出场
         */
        public void reveal() {
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    setEnabled(true);
                }
            });
            play();
            shelf.play();
        }

        /**
         * The count runs twice over apples 1 to number. The first pass plays number audio and
         * marks each apple with a random red frame and its label. The second pass plays the number
         * word and adds a white frame of the same colour index. All marks are then removed,
         * "teach" is voiced, and runnable runs if it is not null.
         */
        private void playTeaching(final Runnable runnable) {
            AudioSequence chain = new AudioSequence();
            chain.add(shouldShowSkip());
            // The picker draws from "1" to "4", matching the four red and four white frames loaded
            // by the asset.
            final RandomPicker picker = RandomUtil.createPicker(new String[] {"1", "2", "3", "4"});
            final List<SpriteEntity> views = new ArrayList<SpriteEntity>();
            final List<String> colors = new ArrayList<>();
            for (int i = 1; i <= number; ++i) {
                MediaHandle media;
                // Only the last count uses MODE_TEXT_2; the earlier numbers use the builder's
                // default mode.
                if (i == number) {
                    media = new NumberMusicBuilder(i)
                            .setMode(NumberMusicBuilder.MODE_TEXT_2)
                            .build(game);
                } else {
                    media = new NumberMusicBuilder(i)
                            .build(game);
                }
                final int index = i;
                // Each apple's mark is placed at its slot's bone offset by the bottle's position,
                // and the listener clears itself so the mark is added only once.
                media.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        Vector2 pos = new Vector2();
                        pos.x = findSlot("apple" + index).getBone().getWorldX() + getX();
                        pos.y = findSlot("apple" + index).getBone().getWorldY() + getY();
                        String number = (String) picker.next();
                        SpriteEntity frame = new SpriteEntity(asset.getRegion("frame_red" + number));
                        frame.setAlignedPosition(pos);
                        frame.setZOrder(1);
                        addEntity(frame);
                        // The chosen colour is stored in apple order; for example, if apple 3 gets
                        // "red2", the second pass gives it "white2".
                        colors.add(number);

                        SpriteEntity label = new SpriteEntity(asset.getRegion("label_" + index));
                        label.setAlignedPosition(pos);
                        label.setZOrder(1);
                        addEntity(label);

                        // Every frame and label is tracked here so all of them can be removed once
                        // the sequence ends.
                        views.add(frame);
                        views.add(label);

                        onEnter("drawbook_correct");
                        media.setListener((MediaListener2) null);
                    }
                });
                chain.add(media);
            }

            for (int i = 1; i <= number; ++i) {
                final int index = i;
                // The spoken number for each apple comes from the "aienglish/voice/word/number"
                // voice folder.
                MediaHandle media = asset.loadVoice(String.valueOf(i), new String[] {"aienglish/voice/word/number"});
                media.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        Vector2 pos = new Vector2();
                        pos.x = findSlot("apple" + index).getBone().getWorldX() + getX();
                        pos.y = findSlot("apple" + index).getBone().getWorldY() + getY();
                        // Index - 1 assumes the first pass has already stored a colour for this
                        // apple.
                        String number = colors.get(index - 1);
                        SpriteEntity frame = new SpriteEntity(asset.getTexture("frame_white" + number));
                        frame.setAlignedPosition(pos);
                        frame.setZOrder(1);
                        addEntity(frame);
                        colors.add(number);

                        SpriteEntity label = new SpriteEntity(asset.getTexture("label_" + index));
                        label.setAlignedPosition(pos);
                        label.setZOrder(1);
                        addEntity(label);

                        views.add(frame);
                        views.add(label);
                        onEnter("drawbook_correct");
                        media.setListener((MediaListener2) null);

                    }
                });
                chain.add(media);
            }

            // The marks are removed only after the whole chain, including any skip, has finished.
            playMedia(chain, new Runnable() {
                @Override
                public void run() {
                    for (SpriteEntity spriteEntity : views) {
                        removeEntity(spriteEntity);
                    }

                    // "teach" gets n as the count written out as a word by AppContext.grammarTool.
                    getVoiceAction("teach")
                            .withParams(new VoiceParams().put("n", AppContext.grammarTool.wordFor(number)))
                            .onComplete(new Runnable() {
                                @Override
                                public void run() {
                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                }
                            }).start(getVoiceManager());

                }
            });
        }
    }
}
