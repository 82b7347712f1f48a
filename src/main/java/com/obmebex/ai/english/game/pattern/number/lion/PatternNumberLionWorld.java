/*
 * Runs a lion number game built around three gongs, each tied to one word, and five number slots.
 * init builds a shuffled sequence holding every gong number once plus two random repeats, gives
 * the number slots and gongs regions from each word's atlas, creates one hit entity per gong and,
 * on TV, sets the focus order along that sequence. The enter steps bring in the lamp, treasure,
 * lion and gongs, enabling each gong when its entry animation ends. Every frame, update drives two
 * frame-counting FlashTimers that replay the number blink and the lion idle, and pins yangyang to
 * the treasure's egg bone. createHintEntity closes the round: it disables the gongs, puts the lion
 * to sleep, opens the treasure and then calls finish.
 */
package com.obmebex.ai.english.game.pattern.number.lion;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.number.lion.entity.PatternNumberLionEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PatternNumberLionWorld extends BaseAiEnglishGameWorld<PatternNumberLionGame, PatternNumberLionAsset> {
    /**
     * Passed to every gong hit entity as its radius.
     */
    public static final int RADIUS = 70;//锣的半径
    public static final int GONGS = 3;
    /**
     * Five slots: one for each of the three gongs plus two random repeats.
     */
    public static final int NUMBERS = GONGS + 2;
    public String[] words;
    /**
     * Values are one-based gong numbers from 1 to GONGS, which is why every use subtracts 1 before
     * indexing gongs or words.
     */
    public List<Integer> numberSequence;//number index+1
    public SpineAnimationEntity[] numberAnimations = new SpineAnimationEntity[NUMBERS];
    public SpineAnimationEntity lampAnimation;
    public SpineAnimationEntity[] gongAnimations = new SpineAnimationEntity[GONGS];
    public PatternNumberLionEntity[] gongEntities = new PatternNumberLionEntity[GONGS];
    public SpineAnimationEntity lionAnimation;
    public SpineAnimationEntity treasureAnimation;
    public Vector2 gongInitPosition = new Vector2();
    public Vector2 gongSize = new Vector2();
    public Vector2 gongCenter = new Vector2();
    public Random random = new Random();
    /**
     * Filled in init with the same values as numberSequence; the TV focus order is built from it.
     */
    public int[] gongNumbers = new int[NUMBERS];//数字序列
    public boolean replayEnabled;
    private SpineAnimationEntity yangyangAnimation3;
    /**
     * update's blink only runs while active is true, and active is cleared just before finish.
     */
    public FlashTimer lightTimer;
    /**
     * update's lion idle only runs while enabled is true, and createHintEntity clears it so the
     * idle does not override the sleep animation.
     */
    public FlashTimer lionTimer;
    /**
     * update re-dresses the number slots from this index onward; init resets it to 0.
     */
    public int currentIndex;

    public PatternNumberLionWorld(PatternNumberLionAsset asset) {
        super(asset);
    }

    @Override
    public void finish() {
        // The game's words are submitted before the base class finishes.
        super.submitWords(game.getWords());
        super.finish();
    }

    @Override
    protected void triggerIdleHint() {
        // The first sequence entry is one-based, so for a sequence of [2,1,3,3,1] the hint appears
        // over gongAnimations[1].
        int index = numberSequence.get(0);
        hintEntity.moveTo(gongAnimations[index - 1].getAnchorPosition());
    }

    //游戏结束 锣不可点击 狮子睡觉 打开宝箱 人物出来
    public void createHintEntity() {

        for (int i = 0; i < gongEntities.length; i++) {
            gongEntities[i].setEnabled(false);
        }

        // Stops update from replaying the lion idle, which would otherwise cut into the sleep
        // animation scheduled below.
        lionTimer.enabled = false;

        yangyangAnimation3.setVisibility(Entity.VISIBLE);


        // After 0.6 seconds the lion plays "asleep" once; when that ends it loops "sleep" and
        // starts the looping lion_sleep music, which onTimelineShow and onLeave stop.
        schedule(new Timer.Task() {
            @Override
            public void run() {

                playSound("lion_asleep");
                lionAnimation.playMain("asleep", false);

                lionAnimation.setAnimationListener(animation -> {
                    // Clearing the listener first makes this callback run only once, before the
                    // looping sleep animation starts.
                    lionAnimation.clearAnimationListener();
                    playMusic("lion_sleep",true);

                    lionAnimation.playMain("sleep", true);
                    lionAnimation.play();
                });

                lionAnimation.play();
            }
        }, 0.6f);

        //宝箱
        treasureAnimation.playMain("animation");

        // After 8.6 seconds the treasure plays; when it ends yangyang jumps with effect_6, then
        // loops idle_2, and one second later the light blink stops and the game finishes.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound("treasure_sound");
                treasureAnimation.setAnimationListener(animation -> {
                    playSound("kid_jump");
                    yangyangAnimation3.playMain("effect_6");

                    yangyangAnimation3.setAnimationListener(animation1 -> {
                        yangyangAnimation3.clearAnimationListener();
                        yangyangAnimation3.playMain("idle_2", true);
                        yangyangAnimation3.play();

                        runLater(() -> {
                            lightTimer.active = false;
                            finish();
                        }, 1.0f);

                    });
                    yangyangAnimation3.play();
                });
                treasureAnimation.play();
            }
        }, 8.6f);
    }

    @Override
    protected void onExitTimelineEnd() {
        exit();
    }

    @Override
    protected void onTimelineShow() {
        stopMusic("lion_sleep");
    }

    /**
     * Each run schedules the next one, so a single call keeps the blink repeating every 2.5
     * seconds.
     */
    public void startLightBlink() {
        schedule(new Timer.Task() {
            @Override
            public void run() {
                for (int i = 0; i < NUMBERS; i++) {
                    numberAnimations[i].playMain("idle", false);

                    numberAnimations[i].play();
                }

                playSound("light");
                startLightBlink();
            }
        }, 2.5f);
    }

    /**
     * Reschedules itself the same way, replaying the lion idle every 5.7 seconds.
     */
    public void startLionIdleLoop() {
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound("lion-idle");
                lionAnimation.playMain("idle", false);
                lionAnimation.play();
                startLionIdleLoop();
            }
        }, 5.7f);
    }

    @Override
    public void showDemo() {
        runLater(new Runnable() {
            @Override
            public void run() {
                // Returns early if init has not yet built the sequence.
                if (numberSequence == null)
                    return;

                Entity[] entities = new Entity[numberSequence.size()];

                for (int i = 0; i < numberSequence.size(); i++) {
                    // Gongs are highlighted in sequence order, duplicates included, converting
                    // each one-based value to an array index.
                    entities[i] = gongAnimations[numberSequence.get(i) - 1];
                }

                PatternNumberLionWorld.this.highlightEntities(entities, 0.5f, null);
            }
        }, 6.0f);
    }

    @Override
    public void init() {
        super.init();

        currentIndex = 0;

        words = this.GameWords.getWords();

        replayEnabled = true;

        numberSequence = new ArrayList<>();
        // The first GONGS entries are 1 to GONGS, so every gong appears at least once; only the
        // last two entries are random gong numbers, so before the shuffle the list could be
        // [1,2,3,2,2].
        for (int i = 1; i <= NUMBERS; i++) {
            if (i > GONGS) {
                numberSequence.add(RandomUtil.randomInt(1, GONGS, true));//[1,3] 也能重复
            } else {
                numberSequence.add(i);

            }
        }

        // Shuffling changes which slot asks for which gong from round to round.
        CollectionUtil.shuffle(numberSequence);

        lightTimer = new FlashTimer();
        lionTimer = new FlashTimer();

        lightTimer.active = true;

        lionAnimation = (SpineAnimationEntity) findEntity("bg_lion");
        lionAnimation.setZOrder(15);
        lionAnimation.playMain("transition2");

        lionTimer.enabled = true;

        //宝箱
        treasureAnimation = (SpineAnimationEntity) findEntity("treasure");
        treasureAnimation.playMain("transition");
        // The egg attachment is cleared, and yangyang is placed on the egg bone instead; update
        // keeps that placement in step every frame.
        treasureAnimation.setSlotVisible("egg", false);

        yangyangAnimation3 = new SpineAnimationEntity(asset.getSpine("yangyang"));
        addEntity(yangyangAnimation3);
        yangyangAnimation3.setPosition(treasureAnimation.getBone("egg").getWorldX() + treasureAnimation.getX(), treasureAnimation.getBone("egg").getWorldY() + treasureAnimation.getY());

        yangyangAnimation3.setVisibility(Entity.INVISIBLE);
        yangyangAnimation3.setZOrder(10);
        yangyangAnimation3.playMain("idle_2", true);
        yangyangAnimation3.play();


        lampAnimation = (SpineAnimationEntity) findEntity("lamp");
        lampAnimation.playMain("transition");
        lampAnimation.play();

        gongInitPosition = findEntity("gong_init").getAnchorPosition();
        gongSize = findEntity("gong_size").getAnchorPosition();
        gongCenter = findEntity("gong_center").getAnchorPosition();

        for (int i = 0; i < NUMBERS; i++) {
            numberAnimations[i] = (SpineAnimationEntity) findIndexedEntity("number", i);
            // One-based gong number for slot i; words[index - 1] picks the atlas of the word tied
            // to that gong.
            final int index = numberSequence.get(i);


            numberAnimations[i].setLooping(false);
            numberAnimations[i].replaceAttachment("dark", "dark", asset.getAtlas(words[index - 1]).findRegion("dark"));
            numberAnimations[i].replaceAttachment("light", "light", asset.getAtlas(words[index - 1]).findRegion("light"));
            numberAnimations[i].replaceAttachment("right", "right", asset.getAtlas(words[index - 1]).findRegion("right"));
            numberAnimations[i].playMain("idle1", false);

            findEntity("number" + (i + 1)).getAnchorPosition();//数字坐标

            numberAnimations[i].setPosition(getViewWidth() / 2 - 10, getViewHeight() / 2);

            gongNumbers[i] = index;

            lightTimer.enabled = true;

        }


        //gong
        for (int i = 0; i < GONGS; i++) {
            gongAnimations[i] = (SpineAnimationEntity) findIndexedEntity("gong", i);
            gongAnimations[i].playMain("transition");
            // gongSize is used as a step between gongs, not as a size: gong 2 sits at
            // gongInitPosition plus twice gongSize.
            gongAnimations[i].setPosition(gongInitPosition.x + gongSize.x * i, gongInitPosition.y + gongSize.y * i);
            gongAnimations[i].setEnabled(false);
            // Gong i takes the line region of words[i], so sequence value i + 1 always refers to
            // gong i and its word.
            gongAnimations[i].replaceAttachmentFitted("number1", "number1", asset.getAtlas(words[i]).findRegion("line"), true);
            //center of gong
            Vector2 gongCenterTemp = new Vector2();
            gongCenterTemp.set(gongCenter.x + gongSize.x * i, gongCenter.y + gongSize.y * i);
            // The hit centre is stepped from gongCenter in the same way as the gong itself, so the
            // circle follows each gong.
            gongEntities[i] = new PatternNumberLionEntity(gongCenterTemp, RADIUS, i, words[i]);
            gongEntities[i].setCorrectRegion(asset.getAtlas(words[i]).findRegion("right"));
            // Stays disabled until that gong's entry animation finishes in buildEnterSteps.
            gongEntities[i].setEnabled(false);
            addEntity(gongEntities[i]);

        }


        // On TV the focus list walks gongNumbers and adds the gong whose getIndex() + 1 equals
        // each number, so focus follows the sequence with repeats: [3,1,2,1,3] gives gongs 2, 0,
        // 1, 0, 2.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager cTvEntityManager = new TvEntityManager(this);
            cTvEntityManager.addEntities(gongAnimations);
            registerManager(TVIMKey.class, cTvEntityManager);

            //设置焦点
            List<Entity> tmp = new EntityList<Entity>();
            for (int j : gongNumbers) {

                for (int i = 0; i < gongEntities.length; i++) {
                    if (gongEntities[i].getIndex() + 1 == j) {
                        tmp.add(gongAnimations[i]);
                    }
                }
            }

            final TvEntityManager.TvFocusConfig tvFocusConfig = new TvEntityManager.TvFocusConfig();
            tvFocusConfig.entities = tmp;
            tvFocusConfig.interval = 1.0f;
            cTvEntityManager.focusConfig = tvFocusConfig;
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();

        stopMusic("lion_sleep");
    }

    @Override
    protected void buildEnterSteps() {
        addStep(() -> {
            // The lamp first plays its transition; when that ends it loops "animation".
            lampAnimation.setAnimationListener(animation -> {
                lampAnimation.playMain("animation", true);
                lampAnimation.play();
            });
            lampAnimation.play();
        }, 0f);

        //宝箱
        addStep(() -> {
            playSound("object_slide_in");
            treasureAnimation.play();
        }, 0.25f);

        addStep(() -> {
            playSound("object_slide_in2");
            lionAnimation.setAnimationListener(animation -> {
                lionAnimation.playMain("idle");
            });
            lionAnimation.play();
        }, 0.5f);

        //锣 音效
        addStep(() -> {
            for (int i = 0; i < gongAnimations.length; i++) {
                SpineAnimationEntity gong = gongAnimations[i];
                final PatternNumberLionEntity entity = gongEntities[i];

                // Each gong starts 0.25 seconds after the one before it, and its bouncy sound is
                // scheduled with the same delay so sound and motion line up.
                final float delay = i * 0.25f;
                gong.setStartDelay(delay);

                // When a gong's entry ends, the listener removes itself, the gong loops idle, and
                // both the gong and its hit entity become clickable.
                gong.setAnimationListener((AnimationListener) animation -> {
                    gong.clearAnimationListener();
                    gong.setEnabled(true);
                    gong.playMain("idle", true);
                    gong.play();
                    entity.setEnabled(true);

                });
                gong.play();

                runLater(() -> playSound("bouncy_sound"), delay);
            }
        }, 1f);

        addFinalStep(() -> {
            // No voices are given, so the completion callback enables the hint once playback is
            // done, provided replayEnabled is still set.
            playVoices(() -> {
                if (replayEnabled) enableHint();
            }, new String[0]);

        });

    }

    @Override
    protected void buildPhaseSteps() {
        addActionAt(() -> {

            yangyangAnimation3.playMain("effect_6", true);
            yangyangAnimation3.play();

            Tween.to(yangyangAnimation3, EntityAccessor.Y, 1f)
                    .target(-getViewHeight() / 2)
                    .setCallback((i, baseTween) -> yangyangAnimation3.setVisibility(Entity.INVISIBLE))
                    .start(getTweenManager());


        }, 0.1f);

        addStep(soundStep("object_slide_out"), 0.1f);

        // The gongs and their hit entities slide out left as one set after 1.1 seconds, with
        // slide-out sounds at 0.1 and 1.1 seconds.
        addAnimationStep(
                slideOut(0.5f, new Entity[]{new EntitySet(gongAnimations).add(gongEntities)})
                        .setDirection(SpineDirection.LEFT)
                        .setDelay(1.1f)
        );

        addStep(soundStep("object_slide_out"), 1.1f);
    }


    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void update(float delta) {
        // 时间到
        if (lightTimer.counter >= 3.5f / delta) {
            lightTimer.counter = 0;
            lightTimer.tick = true;
        } else {
            lightTimer.counter++;
            lightTimer.tick = false;
        }

        if (lightTimer.tick && lightTimer.active) {
            // Slots from currentIndex onward are given their word's regions again and replay
            // idle1, followed by a single light sound.
            for (int i = currentIndex; i < NUMBERS; i++) {
                numberAnimations[i].replaceAttachment("dark", "dark", asset.getAtlas(words[numberSequence.get(i) - 1]).findRegion("dark"));
                numberAnimations[i].replaceAttachment("light", "light", asset.getAtlas(words[numberSequence.get(i) - 1]).findRegion("light"));
                numberAnimations[i].replaceAttachment("right", "right", asset.getAtlas(words[numberSequence.get(i) - 1]).findRegion("right"));
                numberAnimations[i].playMain("idle1", false);
                numberAnimations[i].play();
            }

            playSound("light");
        }

        // 时间到
        if (lionTimer.counter >= 5.7f / delta) {
            lionTimer.counter = 0;
            lionTimer.tick = true;
        } else {
            lionTimer.counter++;
            lionTimer.tick = false;
        }

        if (lionTimer.enabled && lionTimer.tick) {

            playSound("lion-idle");
            lionAnimation.playMain("idle", false);
            lionAnimation.play();

        }


        //yangyang
        yangyangAnimation3.setPosition(treasureAnimation.getBone("egg").getWorldX() + treasureAnimation.getX(), treasureAnimation.getBone("egg").getWorldY() + treasureAnimation.getY());
        yangyangAnimation3.setScale(treasureAnimation.getBone("egg").getScaleX() * .45f);

        int yangyangZcount = yangyangAnimation3.getZOrder();
        int treasureZcount = treasureAnimation.indexOfSlot("treasure_d3");

        // The treasure's slot z orders are rebuilt every frame from yangyang's z order minus and
        // plus one, split at the index of slot treasure_d3, so the layering follows any change to
        // yangyang's z order.
        treasureAnimation.setSlotZOrders(new AnimationFrame[]{
                new AnimationFrame(yangyangZcount - 1, 0, treasureZcount),
                new AnimationFrame(yangyangZcount + 1, treasureZcount),
        });

        super.update(delta);
    }

    /**
     * A frame counter plus flags: update sets counter and tick, while enabled and active decide
     * whether the lion idle or the blink may run. The world reads and writes the fields directly.
     */
    public class FlashTimer {
        int counter;
        boolean tick;
        boolean enabled;
        boolean active;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isActive() {
            return active;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
