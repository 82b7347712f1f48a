/*
 * Runs the synonym choice rounds: each round shows two choice creatures, one named by the target
 * word and one distractor. init builds the scenery, the first round's choices, the speech
 * recognition and the optional TV focus handling. createHintEntity calls recognizeSpeech, and a
 * result leads to onCorrectChoice and then isDesktopDevice. isDesktopDevice either finishes the
 * game or tears down the choices, moves to the next word, rebuilds the choices with
 * showPauseDialog and starts the round. roundIndex, targetWord, choiceEntities and remainingNames
 * are shared across these steps.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.select.synonym.entity.ObjectSelectSynonymEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.entity.follower.ShapeFollower;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.transform.RotateAction;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class ObjectSelectSynonymWorld extends BaseAiEnglishGameWorld<ObjectSelectSynonymGame, ObjectSelectSynonymAsset> {
    /**
     * choiceEntities is sized by this value, but buildEnterSteps and buildPhaseSteps index choices
     * 0 and 1 directly, so changing it means updating those methods too.
     */
    public static final int NUM_CLICK_ENTITIES = 2;
    private static final int DESK_DEPTH = 5;
    /**
     * The choices get a lower z order (3) than the desks (5) and the background objects (6).
     */
    private static final int MONSTER_DEPTH = 3;

    public ObjectSelectSynonymEntity alienEntity;

    public String targetWord;

    /**
     * roundCount comes from the word count, and roundIndex counts up from 0 as each word's round
     * is completed.
     */
    public int roundCount;
    public int roundIndex;

    public SpineAnimationEntity starAnimation;

    private SpriteEntity leftDesk;
    private SpriteEntity rightDesk;
    private SpriteEntity[] bgObjects = new SpriteEntity[4];
    private SpineAnimationEntity flowerAnimation;
    private SpriteEntity clockHand;
    /**
     * Stored target angle of the clock hand. It grows in steps of 6 and is reset to 0 at 360.
     */
    private float clockAngle;
    /**
     * Same list object as asset.options, so removing names here also empties that list.
     */
    private List<String> remainingNames;

    public ObjectSelectSynonymEntity[] choiceEntities = new ObjectSelectSynonymEntity[NUM_CLICK_ENTITIES];

    public PlaceholderEntity tvFocusEntity; // 关卡初始聚焦物

    public ObjectSelectSynonymWorld(ObjectSelectSynonymAsset asset) {
        super(asset);
    }

    private void showPauseDialog() {


        // Picks slot 0 or 1 at random to hold targetWord. The other slot takes the next
        // distractor.
        int rightBg = RandomUtil.nextInt(NUM_CLICK_ENTITIES);

        for (int i = 0; i < NUM_CLICK_ENTITIES; i++) {
            boolean isRight = false;
            String name;
            if (i == rightBg) {
                name = targetWord;
                isRight = true;
            } else {
                // Requires at least one name left. With one distractor per word, the last round
                // uses the last name.
                name = remainingNames.get(0);
                remainingNames.remove(0);
            }

            AnimationAsset animationAsset = asset.getSpine(name + "_spine");
            // Each choice wraps the scene's indexed "monster" entity, using the same index as its
            // desk.
            SpineAnimationEntity bgObject = (SpineAnimationEntity) findIndexedEntity("monster", i);
            final ObjectSelectSynonymEntity pauseEntity = new ObjectSelectSynonymEntity(bgObject, animationAsset, isRight, i);
            pauseEntity.setName(name);
            // Stays disabled until its raise animation completes or, in the first round, until
            // onTimelineEnd enables it.
            pauseEntity.setEnabled(false);

            // In later rounds the new choice plays "raise" first and is enabled in the listener
            // once it switches to a looping "idle"; it clears itself first, so the creature's
            // later animations (right, wrong2) do not enable it again. The first round starts idle
            // at once because the enter steps bring it in.
            if (roundIndex != 0) {
                //播放新生物出现动画
                pauseEntity.attachSkeleton("slot", "slot", pauseEntity.getAnimationEntity().getSkeleton());
                pauseEntity.setAnimation("raise", false);
                pauseEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        pauseEntity.clearAnimationListener();
                        pauseEntity.setAnimation("idle", true);
                        pauseEntity.play();
                        pauseEntity.setEnabled(true);
                    }
                });
                pauseEntity.play();
            } else {
                pauseEntity.attachSkeleton("slot", "slot", pauseEntity.getAnimationEntity().getSkeleton());
                pauseEntity.setAnimation("idle", true);
                pauseEntity.play();
            }

            pauseEntity.setZOrder(MONSTER_DEPTH);
            choiceEntities[i] = pauseEntity;

            findIndexedEntity("desk", i).setZOrder(DESK_DEPTH);

        }
    }

    private void setupScenery() {
        // 桌子等场景物体
        leftDesk = (SpriteEntity) getEntity("desk_a");
        rightDesk = (SpriteEntity) getEntity("desk_b");

        for (int i = 0; i < bgObjects.length; i++) {
            bgObjects[i] = (SpriteEntity) findIndexedEntity("bg_object", i);
            bgObjects[i].setZOrder(DESK_DEPTH + 1);
        }

        flowerAnimation = (SpineAnimationEntity) getEntity("flower");
        flowerAnimation.playMain("idle", true);
        flowerAnimation.play();

        // The star starts fully transparent.
        starAnimation = new SpineAnimationEntity(asset.getSpine("star"));
        starAnimation.setAlpha(0f);
        addEntity(starAnimation);

        // 时钟
        clockHand = (SpriteEntity) getEntity("clock_branch3");
        // Puts the hand at the clock_back position before the endless rotation starts.
        clockHand.moveTo(getEntity("clock_back").getPosition().x, getEntity("clock_back").getPosition().y);
        rotateClock();
    }

    private void onCorrectChoice() {
        // The choice whose name equals targetWord plays its slot effect.
        final ObjectSelectSynonymEntity choice = findChoice(targetWord);
        if (choice != null) {
            choice.showSlotEffect();

            // Waits 1.5 s, returns the slot to idle, then waits 2 s more before advancing the
            // round, 3.5 s in all.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    choice.showSlotIdle();
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDesktopDevice();
                        }
                    }, 2f);
                }
            }, 1.5f);
        }
    }

    /**
     * 时钟指针旋转，每次6度，转满一圈后归零
     */
    private void rotateClock() {

        // Each call tweens 6 degrees past the stored angle over 1 s, and its callback calls this
        // method again, so the hand ticks once a second without end. After 60 ticks the angle
        // reaches 360 and is reset to 0 along with the hand's rotation, so the next target is 6.
        RotateAction clock = (RotateAction) new RotateAction(clockHand)
                .target(clockAngle + 6f)
                .delay(0.0F)
                .duration(1.0F)
                .ease(Linear.INOUT)
                .start();
        clock.callback(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                clockAngle += 6f;
                if (clockAngle >= 360f) {
                    clockAngle = 0;
                    clockHand.setRotation(clockAngle);
                }
                rotateClock();
            }
        });
    }

    /*
     * 关卡的正常流程，下一关逻辑为createHintEntity->isDesktopDevice(这里接下一关)
     */

    private ObjectSelectSynonymEntity findChoice(String name) {
        // Returns the first choice whose name matches, or null when none does.
        for (ObjectSelectSynonymEntity entity : choiceEntities) {
            if (entity.getName().equals(name)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void finishGame() {
        super.finishGame();
    }

    public void createHintEntity() {
        recognizeSpeech(targetWord);
    }

    public void isDesktopDevice() {

        // With roundCount 3, completing roundIndex 2 gives 3 >= 3 and the game finishes. Otherwise
        // the index advances before the teardown.
        if ((roundIndex + 1) >= roundCount) {
            finishGame();
        } else {
            roundIndex++;
            // Teardown waits until the alien's "wrong2" animation completes.
            alienEntity.switchAnimation("wrong2");

            alienEntity.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    //动画播放完
                    for (int i = 0; i < choiceEntities.length; i++) {
                        // Each choice's name must be read to find its skeleton path before its
                        // slot is set to null.
                        removeEntity(choiceEntities[i]);
                        choiceEntities[i].setAnimationEntity((SpineAnimationEntity) null);
                        asset.unload(asset.skeletonPaths.get(choiceEntities[i].getName()));
                        choiceEntities[i] = null;
                    }


                    // roundIndex was already incremented, so this is the next round's word.
                    targetWord = gameWords.getWords()[roundIndex];

                    showPauseDialog();
                    //如果TV，则聚焦到聚焦物
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        //为第一个聚焦物
                        tvFocusEntity.setEnabled(true);
                        ((TvEntityManager) getTVIM(TVIMKey.class)).focus(tvFocusEntity);
                    }

                    //下一关
                    if (roundIndex == 1) {
                        // The second round plays "a" or "b" at random, and every later round plays
                        // "c".
                        getAudioAction(RandomUtil.randomElement(new String[]{"a", "b"}));
                    } else {
                        getAudioAction("c");
                    }

                    // Starts the next round 1 s after the new choices are built.
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectSelectSynonymWorld.this.startRound();
                        }
                    }, 1.0F);
                }
            });

            alienEntity.play();
        }
    }

    /**
     * The new choices are up: the idle hint counts again.
     */
    private void startRound() {
        enableHint();
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        // Enables both choices once the timeline ends, so the first round's choices become
        // clickable here.
        for (ObjectSelectSynonymEntity entity : choiceEntities) {
            entity.setEnabled(true);
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            //为第一个聚焦物
            tvFocusEntity.setEnabled(true);
        }
    }

    @Override
    protected Entity[] getSpawnEntities() {
        // Holds only one entity, the right choice.
        Entity[] entities = new Entity[1];
        for (int i = 0; i < choiceEntities.length; i++) {
            if (choiceEntities[i].isRight()) {
                entities[0] = choiceEntities[i];
                break;
            }
        }

        return entities;
    }

    @Override
    public void init() {
        super.init();

        // Round state and scenery must be set before showPauseDialog, which reads targetWord and
        // remainingNames and needs asset.options already filled by getAssetInfos.
        roundIndex = 0;
        roundCount = game.getWords().length;
        clockAngle = 0f;

        addStampEntity();
        setupScenery();

        targetWord = game.getWords()[roundIndex];
        remainingNames = asset.options;

        showPauseDialog();

        // The recognizer is started with every word of the game, not just the current target.
        startAsr(game.getWords());

        //如果TV，则添加TV的聚焦物
        if (LaunchConfig.launchType == LaunchType.TV) {
            // A centred, disabled placeholder that isDesktopDevice focuses at the start of each
            // later round.
            tvFocusEntity = new PlaceholderEntity();
            tvFocusEntity.setAlignedPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            addEntity(tvFocusEntity);
            tvFocusEntity.addListener(new ClickListener() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    super.onClick(entity, x, y);
                }
            });
            tvFocusEntity.setEnabled(false);


            // Choice entities get a follower built from the "slot" shape of currentEntity with a
            // margin of 210. Spine entities are focused at their slot shape's centre. Selecting
            // anything disables the placeholder.
            TvEntityManager tvManager = new TvEntityManager(this) {
                @Override
                public EntityFollower createFollower(Entity entity) {
                    if (entity instanceof ObjectSelectSynonymEntity) {
                        return new ShapeFollower(((SpineAnimationEntity) entity).getSlotBox("slot"))
                                .setMargins(new int[]{210});
                    }
                    return super.createFollower(entity);
                }

                @Override
                public Vector2 getFocusPosition(Entity entity) {
                    if (entity instanceof SpineAnimationEntity) {
                        return ((SpineAnimationEntity)entity).getSlotBox("slot").getCenter();
                    }
                    return super.getFocusPosition(entity);
                }

                @Override
                public void onSelect(Entity entity) {
                    tvFocusEntity.setEnabled(false);
                    super.onSelect(entity);
                }
            };
            // With no cycling and no auto focus, focus moves only through explicit focus calls
            // such as the one in isDesktopDevice.
            tvManager.setCycleMode(BaseTVIM.CycleMode.None);
            tvManager.setAutoFocus(false);
            registerTVIM(TVIMKey.class, tvManager);

        }
    }

    @Override
    protected void buildEnterSteps() {
        // Indexes choiceEntities 0 and 1, so showPauseDialog must have filled them in init before
        // these steps are built.
        addEnterStep(Tween.from(choiceEntities[0], 204, 0.5F).targetRelative(getWorldHeight()).delay(0.4F));
        addEnterStep(Tween.from(choiceEntities[1], 204, 0.5F).targetRelative(getWorldHeight()).delay(0.4F));

        // The left desk moves with background objects 0 and 1, and the right desk with 2 and 3.
        addEnterStep(Tween.from(new EntitySet(leftDesk).add(bgObjects[0]).add(bgObjects[1]), 204, 0.5F).targetRelative(getWorldHeight()).delay(0.1F));
        addEnterStep(Tween.from(new EntitySet(rightDesk).add(bgObjects[2]).add(bgObjects[3]), 204, 0.5F).targetRelative(getWorldHeight()).delay(0.1F));

        addDelayedEnterStep(createStep("alien_up"), 0.4F);

        // Once the enter steps finish, the "tv" audio plays on TV, and on other launch types the
        // empty audio name is used.
        whenFinished(() -> getAudioAction(LaunchConfig.launchType == LaunchType.TV ? "tv" : ""));
    }

    @Override
    protected void buildPhaseSteps() {
        // Each choice is grouped with its side's desk and background objects, and the groups are
        // tweened using 1.3 times the world height.
        addPhaseStep(Tween.to(new EntitySet(leftDesk).add(bgObjects[0]).add(bgObjects[1]).add(choiceEntities[0]), 204, 0.4F).target(getWorldHeight() * 1.3F).delay(0.4F));
        addPhaseStep(Tween.to(new EntitySet(rightDesk).add(bgObjects[2]).add(bgObjects[3]).add(choiceEntities[1]), 204, 0.4F).target(getWorldHeight() * 1.3F).delay(0.4F));

        addDelayedPhaseStep(createStep("object_slide_in"), 0.4F);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void recognizeSpeech(String expectText) {
        // Listens for the expected text with a count of 1, and the callback goes to
        // onCorrectChoice.
        startAsrDirect(expectText, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                onCorrectChoice();
            }
        });
    }

    @Override
    public void scheduleHint() {
        // Plays the hint animation on both choices repeatedly, with 4.0 and 2.0 passed as timing
        // arguments.
        schedule(new Runnable() {
            @Override
            public void run() {
                animateEntities(choiceEntities, 1.0f, null);
            }
        }, 4.0f, 2.0f);
    }

}
