/*
 * Runs a matching round: six objects, each word placed twice, appear at object_pos slots, each
 * with a light and an eye. The word list is doubled and shuffled, and entities are built from it;
 * when the world shows, they appear one by one, then slide in once the enter voices end. A
 * repeating task reveals every entity's light, plus the partners of selectedEntity, and
 * createHintEntity reports when all eyes are fully open, which in TV mode enables the entities.
 * showPauseDialog hides the lights, shuffles the entities, then advances through nextStep.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.framework.layout.EntityShuffler;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.guess.onlyeye.entity.ObjectGuessOnlyeyeEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObjectGuessOnlyeyeWorld extends BaseAiEnglishGameWorld<ObjectGuessOnlyeyeGame, ObjectGuessOnlyeyeAsset> {

    public final static int NUM_RIGHT_MATCH = 3;

    // 背景动画
    private SpineAnimationEntity moonEntity;
    private SpineAnimationEntity cloudEntity;
    private SpineAnimationEntity grassEntity;

    private static final int SLOT_COUNT = 6;
    public static final float BASE_SCALE = 0.25F;
    /**
     * Every loop over this array assumes all six slots are filled, so GameWords must hold exactly
     * three words, which loadWordList doubles to six.
     */
    public ObjectGuessOnlyeyeEntity[] entities = new ObjectGuessOnlyeyeEntity[6];
    private List<String> wordList;

    public int matchCount;
    /**
     * When non-null, the reveal loop in onGameStart also reveals the other entities that share its
     * word.
     */
    public ObjectGuessOnlyeyeEntity selectedEntity;
    private final Set<ObjectGuessOnlyeyeEntity> revealListened = new HashSet<>();
    public ObjectGuessOnlyeyeWorld(ObjectGuessOnlyeyeAsset asset) {
        super(asset);
    }

    protected void onIdle() {

    }

    /**
     * Requires loadWordList to have run; entity i is built from wordList entry i, and
     * createEntities needs at most six entries to fit the array.
     */
    private void createEntities() {
        AnimationAsset light = gameAsset.getAnimation("light");
        AnimationAsset onlyeye = gameAsset.getAnimation("onlyeye");

        for (int i = 0; i < wordList.size(); i++) {
            String name = wordList.get(i);
            SpineAnimationEntity character = new SpineAnimationEntity(gameAsset.getAnimation(name));
            // Entity i takes its position from the i-th object_pos marker, and its character is
            // named select_i.
            ObjectGuessOnlyeyeEntity entity = new ObjectGuessOnlyeyeEntity(character, name, light, onlyeye, findEntityAt("object_pos", i).self());
            character.setName("select_" + i);
            entities[i] = entity;
        }
    }

    private void playIntroSequence() {
        for (int i = 0; i < entities.length; i++) {
            ObjectGuessOnlyeyeEntity entity = entities[i];

            // Staggered by 0.3 s per index: entity 0 appears at once and entity 5 after 1.5 s,
            // counted from the 1 s delay set in onShow.
            runLater(new Runnable() {
                @Override
                public void run() {
                    entity.playAppear();
                }
            }, 0.3f * i);
        }
    }

    private void playSlideInSequence() {
        playEffect("object_slide_in");
        for (ObjectGuessOnlyeyeEntity entity : entities) {
            entity.slideIn();
        }

        // The second slide sound follows the first by 0.4 s.
        runLater(new Runnable() {
            @Override
            public void run() {
                playEffect("object_slide_in2");
            }
        }, 0.4f);
    }


    /**
     * Adds each game word twice and then shuffles, so every word has exactly one partner; three
     * words give six entries.
     */
    private void loadWordList() {
        wordList = new ArrayList<>();

        Collections.addAll(wordList, game.getWords());
        Collections.addAll(wordList, game.getWords());

        CollectionUtil.shuffle(wordList);
    }

    private void playBackgroundAnimations() {
        moonEntity = (SpineAnimationEntity) findEntity("moon");
        moonEntity.playMain("idle", true);
        moonEntity.play();

        cloudEntity = (SpineAnimationEntity) findEntity("cloud");
        cloudEntity.playMain("idle", true);
        cloudEntity.play();

        grassEntity = (SpineAnimationEntity) findEntity("grass");
        grassEntity.playMain("idle", true);
        grassEntity.play();
    }

    @Override
    public void nextStep() {
        // Sets all game words as targets before the base step runs.
        super.setTargetWords(game.getWords());
        super.nextStep();
    }

    @Override
    protected void triggerIdleHint() {
        // Hints only the first game word: it taps one of that word's entities, then the next one 1
        // s later. Each word is placed twice, so matches normally holds two entries, which get(1)
        // relies on.
        String currentName = game.getWords()[0];
        final List<ObjectGuessOnlyeyeEntity> matches = new ArrayList<>();

        for (ObjectGuessOnlyeyeEntity entity : entities) {
            if (entity.getWord().equals(currentName) && !matches.contains(entity)) {
                matches.add(entity);
            }
        }

        if (matches.size() == 0) {
            return;
        }
        hintEntity.moveTo(matches.get(0).getAnchorPosition());
        runLater(new Runnable() {
            @Override
            public void run() {
                hintEntity.moveTo(matches.get(1).getAnchorPosition());
            }
        }, 1);
    }

    /**
     * 所有物体的眼睛是否都已完全显示
     *
     * @return 是否全部显示
     */
    public boolean createHintEntity() {
        ObjectList<ObjectGuessOnlyeyeEntity> hintCandidates = new ObjectList<>(entities);
        // Only reads state: true only when every entity passes EyeOpenCondition, meaning each eye
        // is visible at alpha exactly 1.
        if (hintCandidates.allMatch(EyeOpenCondition.INSTANCE)) {
            return true;
        }
        return false;
    }

    @Override
    protected  void onTimelineEnd(){
        super.onTimelineEnd();
    }

    /**
     * Plays each light's disappear animation at 2.5× speed and fades the background, then shuffles
     * one second later.
     */
    public void showPauseDialog() {
        for (int i = 0; i < entities.length; i++) {
            entities[i].mLight.setAnimation("disappear");
            entities[i].mLight.setTimeScale(2.5f);
            entities[i].mLight.play();
        }

        fadeBackground(0, 1);
        runLater(() -> shuffleEntities(), 1);
    }

    /**
     * Fades the background to an opacity over the given seconds.
     */
    private void fadeBackground(float alpha, float duration) {
        FloatObject value = new FloatObject(1).onChange(this::setBackgroundAlpha);
        Tween.to(value, FloatObject.VALUE, duration).target(alpha).start(getTweenManager());
    }

    public void shuffleEntities() {
        EntityShuffler shuffler = new EntityShuffler(this);
        // When the shuffle completes, each entity gets repeat count 0 and a listener that queues a
        // looping idle when an animation ends, then the round advances; every call adds one more
        // listener per entity.
        shuffler.shuffle(Arrays.asList(entities), 2, 3, new Runnable() {
            @Override
            public void run() {
                for (ObjectGuessOnlyeyeEntity objectEntity : entities) {
                    objectEntity.setRepeatCount(0);
                    objectEntity.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animation) {
                            objectEntity.queueAnimation("idle", true);
                        }
                    });
                }

                nextStep();

            }
        });
    }

    @Override
    public void scheduleTimers() {
        // Each run reveals every entity in turn. The partner pass for selectedEntity sits inside
        // the outer loop, so with six entities the partner's reveal is requested six times per
        // run.
        schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < entities.length; i++) {
                    revealEntity(entities[i].self());

                    // 选中物体时，对与其同名的其它物体也执行一次
                    for (int j = 0; j < entities.length; j++) {

                        // This break only leaves the inner loop; the outer loop still reveals
                        // every entity.
                        if (selectedEntity == null) {
                            break;
                        }

                        if (selectedEntity.getWord().equals(entities[j].getWord())) {
                            if (entities[j] != selectedEntity) {
                                revealEntity(entities[j].self());
                            }
                        }
                    }
                }
            }
        }, 6, 2);
    }

    @Override
    public void init() {
        super.init();
        // Reset before the entities are rebuilt.
        matchCount = 0;

        loadWordList();
        playBackgroundAnimations();

        createEntities();

        // TV模式下设置焦点管理
        if (LaunchConfig.launchType == LaunchType.TV) {

            // In TV mode, entities start disabled and are enabled once AllEyesOpenCondition holds,
            // and focus steps through the matching pairs.
            ObjectList<ObjectGuessOnlyeyeEntity> entitiesList = new ObjectList<>(entities);
            TvEntityManager tvEntityManager = new TvEntityManager(this);
            tvEntityManager.setEntities(entities);
            registerManager(TVIMKey.class, tvEntityManager);

            // 全部物体禁用
            entitiesList.each((EntityAction<ObjectGuessOnlyeyeEntity>) Entity::disable);

            // 监视自动遮挡的条件
            waitUntil(new AllEyesOpenCondition(this), new Runnable() {
                @Override
                public void run() {
                    // 全部物体启用
                    entitiesList.each((EntityAction<ObjectGuessOnlyeyeEntity>) Entity::enable);
                }
            });

            // 构建焦点流
            EntityList<ObjectGuessOnlyeyeEntity> focusFlow = new EntityList<>();
            // Pairs each entity with its first later partner of the same word, skipping pairs
            // already listed; words [cat, dog, cat, dog, pig, pig] give the focus order 0, 2, 1,
            // 3, 4, 5.
            for (int i = 0; i < entities.length; i++) {
                for (int j = i + 1; j < entities.length; j++) {
                    if (entities[i].getWord().equals(entities[j].getWord())) {
                        if (!focusFlow.contains(entities[i]) && !focusFlow.contains(entities[j])) {
                            focusFlow.add(entities[i]);
                            focusFlow.add(entities[j]);
                            break;
                        }
                    }
                }
            }

            // 焦点流设置
            TvEntityManager.TvFocusConfig tvFocusConfig = new TvEntityManager.TvFocusConfig();
            tvFocusConfig.entities = focusFlow;
            tvFocusConfig.delay = 0;
            tvFocusConfig.interval = 2;

            tvEntityManager.focusConfig = tvFocusConfig;
        }
    }

    @Override
    protected void buildEnterSteps() {
        setEnterCallback(new Runnable() {
            @Override
            public void run() {
                // Touch, the hint and the slide-in all wait until afterVoices runs this callback,
                // which is given an empty voice list.
                playVoice(new Runnable() {
                    @Override
                    public void run() {
                        enableTouch();
                        enableHint();
                        playSlideInSequence();
                    }
                }, new String[0]);
            }
        });
    }

    // Whether the world was shown in this run (onShow: the intro starts)
    private boolean shown;

    @Override
    public void onEnter() {
        shown = false;
        super.onEnter();
    }

    /**
     * A game started on its own (not shown above another one) shows its intro as play begins.
     */
    @Override
    public void start() {
        super.start();
        if (!shown) {
            onShow();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        shown = true;
        enableInput();

        // The intro appearance starts 1 s after the world shows.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playIntroSequence();
            }
        }, 1);
    }

    /**
     * Plays the light's appear animation at double speed; when it ends, the speed is reset and
     * both the light and the entity loop idle. The light gets this listener only once.
     */
    public void revealEntity(ObjectGuessOnlyeyeEntity entity) {
        entity.mLight.setAnimation("appear");
        entity.mLight.setTimeScale(2);
        entity.mLight.play();
        if (revealListened.add(entity)) {
            entity.mLight.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animation) {
                    entity.mLight.resetTimeScale();
                    entity.mLight.setAnimationLooping("idle", true);
                    entity.mLight.play();
                    entity.setAnimationLooping("idle", true);
                    entity.play();
                }
            });
        }
    }
}
