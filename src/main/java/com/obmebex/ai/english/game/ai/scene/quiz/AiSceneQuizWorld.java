/*
 * Runs a vocabulary quiz scene made of a speaking part and a picture-choice part, with the whole
 * lesson queued on one ActionSequence. loadData reads the item's preset round words and choice
 * words and builds every audio script into roundAudioMap, which createEntities and createActions
 * then depend on through wordSounds. In each speaking round a preset word's figure appears on the
 * reel and RoundPlayback holds the queue until speech recognition reports back. The select phase
 * then fills selectAction with four picture cards per distinct word, judged through
 * interactionManager. buildFlow must finish queuing before startFlow starts actionQueue.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.entity.StampEntity;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.flow.action.SlideInAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.Interactive;
import com.obmebex.ai.english.framework.interactive.InteractiveManager;
import com.obmebex.ai.english.framework.interactive.judge.AnswerJudge;
import com.obmebex.ai.english.framework.interactive.select.SelectInteraction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionPlaylist;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.ai.scene.quiz.entity.SelectEntity;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.scene.base.entity.transition.DefaultSceneTransition;
import com.obmebex.ai.english.scene.base.transition.SceneTransition;
import com.obmebex.ai.english.scene.base.voice.AiSceneQuizAudio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.foundation.base.action.control.RunnableWait;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.function.Predicate;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.graphics.ScreenCapture;
import engine.foundation.base.runtime.GameRuntime;
import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 英文场景游戏
 */
public class AiSceneQuizWorld extends BaseLessonSceneModuleWorld<AiSceneQuizGame, AiSceneQuizAsset> {

    // 常量
    public static final int NUM_CHOICES = 4; // 选项数
    /**
     * The whole layering ladder, low to high: blackboard, reel, choice cards, option figures,
     * star, stamp; a figure is dropped to Z_ORDER_DEFAULT when its select round begins.
     */
    public static final int MAX_REVIEW_WORDS = 10; // 最大复习词汇量

    private static final int Z_ORDER_DEFAULT = 0;
    private static final int Z_ORDER_BLACKBOARD = 100;
    private static final int Z_ORDER_REEL = 102;
    private static final int Z_ORDER_SELECT = 103;
    private static final int Z_ORDER_OPTION = 104;
    private static final int Z_ORDER_STAR = 105;
    private static final int Z_ORDER_STAMP = 106;

    // 缩放
    private static final float SPEAK_SCALE = 0.23F;
    /**
     * Reference scales that the image builders divide by: a word at its normal scale gives a
     * factor of 1 and keeps the raw region, while an occupation word in speaking gives 0.3 / 0.23,
     * about 1.30, and gets redrawn.
     */
    private static final float SELECT_SCALE = 0.15F;

    // 音频
    private static final String ASR_ROUND_1 = "asr_round_1";
    /**
     * The key strings must match the "asr_round_%d" and "select_round_%d" patterns, because
     * RoundAsrListener and addSelectRound rebuild the keys from a round index instead of using
     * these constants.
     */
    private static final String ASR_ROUND_2 = "asr_round_2";
    private static final String ASR_ROUND_3 = "asr_round_3";
    private static final String ASR_ROUND_4 = "asr_round_4";
    private static final String SELECT_START = "select_start";
    private static final String SELECT_ROUND_1 = "select_round_1";
    private static final String SELECT_ROUND_2 = "select_round_2";
    private static final String SELECT_ROUND_3 = "select_round_3";
    private static final String SELECT_ROUND_4 = "select_round_4";
    private static final String SELECT_FINISH = "select_finish";

    private static final Locale[] LOCALES = {Locale.ENGLISH, Locale.CHINESE};

    // 黑板
    private SpineAnimationEntity blackboardEntity;
    // 黑板上的卷
    private SpineAnimationEntity reelEntity;
    // 星星奖励
    private SpineAnimationEntity starEntity;
    // 场景动画
    private SceneTransition sceneQueue;
    // 主动作队列
    private ActionSequence actionQueue;
    // 选择动作
    private ActionPlaylist selectAction;

    // 单词合集
    private String[] words;
    // 答案合集
    private String[] wordSounds;

    // 回合词汇
    private String[] roundWords;

    // 选项物件
    private List<SpineAnimationEntity> optionEntities = new ArrayList<>();

    // 当前答案词汇
    String currentWord;
    // 当前实体
    private SpineAnimationEntity currentEntity;
    // 忙碌状态
    private boolean busy;
    // 加载完毕状态
    public boolean loaded;

    // 音频地图
    private HashMap<String, String[]> roundAudioMap = new HashMap<>();

    // The learner's turn of each select round: the round's cards and the pick that ends it
    protected final InteractiveManager interactionManager = new InteractiveManager();

    // The scene's item: its choice words, preset words and the names of the cards
    private JadeItem item;

    public AiSceneQuizWorld(AiSceneQuizAsset data) {
        super(data);
    }

    @Override
    protected void createEntities() {
        // Takes the blackboard, reel and star from the loaded scene, creates the stamp from its
        // skeleton, then builds one figure per distinct word.
        super.createEntities();
        // 黑板
        blackboardEntity = (SpineAnimationEntity)getEntity("blackboard");
        blackboardEntity.setZOrder(Z_ORDER_BLACKBOARD);
        blackboardEntity.setVisibility(Entity.INVISIBLE);
        // 卷轴
        reelEntity = (SpineAnimationEntity)getEntity("reel");
        reelEntity.setZOrder(Z_ORDER_REEL);
        reelEntity.setVisibility(Entity.INVISIBLE);
        // 星星
        starEntity = (SpineAnimationEntity)getEntity("star");
        starEntity.setZOrder(Z_ORDER_STAR);
        starEntity.setVisibility(Entity.INVISIBLE);
        // 图章奖励
        stampEntity = new StampEntity(asset.getSkeleton("stamp"));
        stampEntity.setZOrder(Z_ORDER_STAMP);
        stampEntity.setVisibility(Entity.INVISIBLE);
        stampEntity.setAlpha(0.75F);
        addEntity(stampEntity);

        // Clearing first keeps a rebuild from appending a second set of figures, which findEntity
        // would never reach because it returns the first name match.
        optionEntities.clear();

        // 遍历所有单词
        for (int i = 0; i < wordSounds.length; i++) {
            // wordSounds is already de-duplicated, so each word gets exactly one figure, named
            // after the word so findEntity can look it up; the skeleton path uses the first game
            // tag.
            String word = wordSounds[i];
            // 预加载所有可能出现的答案
            SpineAnimationEntity e = new SpineAnimationEntity(asset.loadSkeleton(StringFormatter.format("aienglish/game/spine/shared/%s/main/%s.skel", new String[]{game.getTags()[0], wordSounds[i]})));
            float scale = getSpeakScale(word);
            e.setScale(scale);
            e.setZOrder(Z_ORDER_OPTION);
            e.setVisibility(Entity.INVISIBLE);
            e.setName(word);
            addEntity(e);

            optionEntities.add(e);
        }
    }

    @Override
    protected void createActions() {
        super.createActions();
        // Both queues are created fresh here and filled later by buildFlow, so createActions has
        // to run before buildFlow.
        actionQueue = new ActionSequence();
        selectAction = new ActionPlaylist();

        loadWords(wordSounds);
        // sceneQueue is never null after this, so runSceneFinish always queues its transition.
        sceneQueue = new DefaultSceneTransition();
    }

    @Override
    protected void buildFlow() {
        super.buildFlow();
        // Queue order: bounce sound, blackboard effect1, the speaking rounds (or only the scene
        // finish transition on TV), the select start prompt, the select phase, the finish prompt,
        // blackboard slide-out, then finishModule.
        actionQueue.add(ActionFactory.playSound(this, "bouncy_sound"));

        // 黑板进入
        actionQueue.add(ActionFactory.show(blackboardEntity));
        actionQueue.add(new ActionWrapper(new SpineSequencePlayable(blackboardEntity, new String[]{"effect1"}, null)));

        // On TV the speaking rounds are skipped entirely and the lesson goes straight to the
        // select phase.
        if (LaunchConfig.launchType != LaunchType.TV) {
            // 添加所有回合动作
            for (int i = 0; i < roundWords.length; i++) {
                addRoundActions(i);
            }
        } else {
            // TV下直接开始选择阶段
            runSceneFinish();
        }

        // 开始语音
        if(LaunchConfig.launchType != LaunchType.TV) {
            // The task calls finish() only from the prompt's completion callback, so the queue
            // waits until every sentence of the prompt has played.
            actionQueue.add(new SoundTask() {
                @Override
                public void execute() {
                    playRound(SELECT_START, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }

        // Select rounds are appended to selectAction only when this task runs, one per entry of
        // wordSounds, followed by a callback that calls finish(). Interaction is switched off
        // before the rounds are built.
        actionQueue.add(new SoundTask() {
            @Override
            public void execute() {
                interactionManager.setActive(false);
                for (int i = 0; i < wordSounds.length; i++) {
                    addSelectRound(selectAction, i);
                }
                selectAction.add(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        finish();
                    }
                });
            }
        });

        // 完成语音
        actionQueue.add(new SoundTask() {
            @Override
            public void execute() {
                playRound(SELECT_FINISH, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

        // 关闭黑板
        actionQueue.add(ActionFactory.playSound(this, "object_slide_in"));
        // Moves the blackboard one screen height lower over 0.5 seconds; cpy() keeps sub from
        // altering the vector that getPosition returned.
        actionQueue.add(new MoveAction(game, TweenFactory.moveTo(blackboardEntity, 0.5f, blackboardEntity.getPosition().cpy().sub(0, getScreenHeight()))));
        // 播放结束动画
        actionQueue.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                finishModule();
            }
        });

        // On TV a TvEntityManager for the current world is registered under TVIMKey.
        if (LaunchConfig.launchType == LaunchType.TV) {
            // TV互动管理器
            JadeWorld world = GameRuntime.game.getCurrentWorld();
            TvEntityManager tvEntityManager = new TvEntityManager(world);
            GameRuntime.game.getCurrentWorld().registerManager(TVIMKey.class, tvEntityManager);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        item = game.getItem();
        // 单词
        words = ((AiSceneQuizItem)item).choiceWords;
        // words keeps the item's order and duplicates; wordSounds holds the distinct words that
        // drive figures, select prompts, select answers and the round count.
        wordSounds = ArrayUtils.distinct(words);
        // 回合词汇
        roundWords = ((AiSceneQuizItem)item).presetWords;

        roundAudioMap.clear();

        // 回合音频
        roundAudioMap.put(ASR_ROUND_1, buildWordAudio("df_10_b1", String.valueOf(roundWords.length), roundWords[0]));
        roundAudioMap.put(ASR_ROUND_2, buildWordAudio("df_20_b1", String.valueOf(roundWords.length), roundWords[1]));
        roundAudioMap.put(ASR_ROUND_3, buildWordAudio("df_30_b1", String.valueOf(roundWords.length), roundWords[2]));
        // A fourth script is built whenever the count is not exactly three, so any other count
        // must be at least four for roundWords[3] to exist.
        if (!hasThreeRounds()) {
            roundAudioMap.put(ASR_ROUND_4, buildWordAudio("df_40_b1", String.valueOf(roundWords.length), roundWords[3]));
        }

        // 选择音频
        roundAudioMap.put(SELECT_START, buildChoiceAudio("gh_5_b1", null));
        // Select prompt keys are numbered from 1. With three distinct words this yields
        // select_round_1, select_round_2 and select_round_3, matching index + 1 in addSelectRound.
        for (int i = 0; i < wordSounds.length; i++) {
            roundAudioMap.put(StringFormatter.format("select_round_%d", i + 1), buildChoiceAudio("gh_10_b1", wordSounds[i]));
        }
        roundAudioMap.put(SELECT_FINISH, buildChoiceAudio("gh_20_b1", null));

        // Resets busy and marks data as loaded once every script is in roundAudioMap.
        busy = false;
        loaded = true;
    }

    @Override
    protected void startFlow() {
        super.startFlow();
        // Starting here runs every step that buildFlow queued, in order.
        actionQueue.start();
    }

    /**
     * 添加回合动作
     */
    private void addRoundActions(final int index) {
        // The figure is looked up when the round is queued, so it is null if the preset word is
        // not among the choice words.
        final String word = roundWords[index];
        // 次处单词对应的实体
        final SpineAnimationEntity entity = findEntity(word);

        // 替换当前单词
        actionQueue.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                currentWord = word;
                currentEntity = entity;
                // 替换图片
                TextureRegion img = createSpeakImage(currentWord);
                reelEntity.setAttachment("attachment", img);
            }
        }));

        // 黑板滑入, 卷轴打开
        actionQueue.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                group.add(new SequenceBuilder() {
                    @Override
                    protected void build(ActionSequence sequence) {
                        sequence.add(ActionFactory.playSound(AiSceneQuizWorld.this, "object_slide_in"));
                        sequence.add(new SlideInAction(game, 0.5f));
                        sequence.add(ActionFactory.playSound(AiSceneQuizWorld.this, "paper_open"));
                    }
                });
                group.add(ActionFactory.show(reelEntity));
                group.add(ActionFactory.playAnimation(reelEntity, new String[]{"open"}, null));
            }
        });

        // 实体入场
        actionQueue.add(ActionFactory.appear(entity, getSpeakScale(word)));
        // 实体归位
        actionQueue.add(ActionFactory.moveTo(entity, new Vector2(reelEntity.getX() + reelEntity.findBone("bone3").getWorldX(), reelEntity.getY() + reelEntity.findBone("bone3").getWorldY())));
        // 实体待机
        actionQueue.add(ActionFactory.playAnimation(entity, null, "idle"));

        // The scene finish transition is queued only inside the first round, after the figure
        // settles, so it plays once in total.
        if (index == 0) {
            runSceneFinish();
        }

        // 回合结束语音播放并且等待说话
        actionQueue.add(new RoundPlayback(this, entity, index));

        actionQueue.add(ActionFactory.playAnimation(entity, new String[]{"effect2"}, "idle"));

        // 实体退场
        actionQueue.add(ActionFactory.exit(new Entity[]{entity}));

        // 黑板滑出, 卷轴关闭
        actionQueue.add(ActionFactory.playSound(this, "object_slide_out"));
        actionQueue.add(ActionFactory.playAnimation(reelEntity, new String[]{"close"}, null));

        // 卷轴退场
        actionQueue.add(ActionFactory.exit(new Entity[]{reelEntity}));
    }

    /**
     * 添加选择动作
     */
    public void addSelectRound(ActionPlaylist playList, final int index) {
        // A shuffled copy of the item's entries is the pool of distractor names.
        List<JadeItemInfo> entityInfos = CollectionUtil.shuffledCopy(Arrays.asList(item.getItemInfos()));

        final List<String> choicesList = new ArrayList<>();
        // The answer goes in first and pool names are added only if not already present, until
        // there are four. The pool therefore needs at least three distinct names besides the
        // answer.
        choicesList.add(wordSounds[index]);
        for (int i = 0; choicesList.size() < NUM_CHOICES; i++) {
            if (!choicesList.contains(entityInfos.get(i).Name)) {
                choicesList.add(entityInfos.get(i).Name);
            }
            if (i + 1 >= entityInfos.size()) {
                AppLog.error("AiSceneQuizWorld", new GdxRuntimeException("cannot select enough choices"));
            }
        }

        // 随机选项
        RandomUtil.shuffle(choicesList);
        final String[] choices = choicesList.toArray(new String[0]);

        // 替换当前单词
        playList.add(new SoundTask() {
            @Override
            public void execute() {
                currentWord = wordSounds[index];
                // 找到实体
                currentEntity = findEntity(currentWord);
                // The figure switches to its select-phase scale and drops to the default layer
                // while cards are shown.
                currentEntity.setScale(getSelectScale(currentWord));
                currentEntity.setZOrder(Z_ORDER_DEFAULT);

                interactionManager.reset();
                // The last round is marked when index equals wordSounds.length - 1.
                if (index == wordSounds.length - 1) {
                    interactionManager.markLastRound();
                }

                // i is advanced inside the skeleton name via ++i, so choices[0] uses
                // select_paper_1 and also sits at select_paper_pos_1. Both names are 1-based.
                for (int i = 0; i < choices.length; ) {
                    final String t = choices[i];
                    TextureRegion img = createSelectImage(t);
                    SelectEntity se = new SelectEntity(asset.getSkeleton(StringFormatter.format("select_paper_%d", ++i)));
                    se.setAttachment("attachment", img);
                    se.setImage(img);
                    se.setVisibility(Entity.INVISIBLE);
                    se.setZOrder(Z_ORDER_SELECT);
                    se.setName(t);

                    // 坐标
                    se.setPosition(getEntity(StringFormatter.format("select_paper_pos_%d", i)).getPosition());

                    final int value = index;
                    se.setIndex(value);

                    // 选择互动
                    se.setInteraction(new SelectInteraction(se));
                    // 答案判断
                    se.setJudge(new AnswerJudge(se, currentWord));
                    addEntity(se);
                    addInteractive(se);
                    // On TV the cards start unclickable and disabled; the prompt callback enables
                    // them later.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        se.setClickable(false);
                        se.setEnabled(false);
                    }
                }

                // Input stays off until the round prompt finishes, so no card can be picked while
                // the question is playing.
                disableInput();
                finish();
            }
        });

        // Plays this round's select prompt, then turns input back on and enables every
        // SelectEntity in the world.
        playList.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                playRound(StringFormatter.format("select_round_%d", index + 1), new Runnable() {
                    @Override
                    public void run() {
                        enableInput();
                        for (Entity e : findEntities(new Predicate<Entity>() {
                            @Override
                            public boolean test(Entity v) {
                                return v instanceof SelectEntity;
                            }
                        })) {
                            e.setEnabled(true);
                            ((SelectEntity)e).setClickable(true);
                        }

                    }
                });
            }
        }));

        // 卷轴向下播放, 卡片出现
        playList.add(ActionFactory.playSound(this, "paper_open"));
        // Every interactive opens together as one group.
        playList.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                for (Interactive img : interactionManager.getInteractives()) {
                    group.add(ActionFactory.show((SpineAnimationEntity)img));
                    group.add(ActionFactory.playAnimation((SpineAnimationEntity)img, new String[]{"open"}, null));
                }
            }
        });
        // interactionManager itself is queued as a step between the open and close animations.
        playList.add(interactionManager);
        // 卷轴向上播放, 卡片消失
        playList.add(ActionFactory.playSound(this, "object_slide_out"));
        playList.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                for (Interactive e : interactionManager.getInteractives()) {
                    group.add(ActionFactory.playAnimation((SpineAnimationEntity)e, new String[]{"close"}, null));
                }
            }
        });
        // All cards exit together once their close animations are done.
        playList.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                for (Interactive img : interactionManager.getInteractives()) {
                    group.add(ActionFactory.exit(new Entity[]{(SpineAnimationEntity)img}));
                }
            }
        });
    }

    @Override
    public AiSceneQuizGame getGame() {
        return game;
    }

    private String[] buildChoiceAudio(String name, String word) {
        // word may be null, as it is for the start and finish scripts, which are built with null.
        return AiSceneQuizAudio.getInstance().getScript(name, game.getTags()[0], 0, new String[]{word});
    }

    private String[] buildWordAudio(String name, String round, String word) {
        return AiSceneQuizAudio.getInstance().getRoundScript(name, round, game.getTags()[0], 0, new String[]{word});
    }

    /**
     * 创建答案图像
     */
    private TextureRegion createSpeakImage(String word) {
        float scale = getSpeakScale(word);
        TextureRegion img = createSceneImage(word, scale / SPEAK_SCALE);
        return ImageFactory.compose(game, img, "actor_speak://" + word, 230, 230);
    }

    /**
     * 获取最终说出的比例
     */
    private float getSpeakScale(final String word) {
        // 职业
        if (AppContext.categoryManager.getCategory(word).equals("occupation")) {
            return 0.3F;
        }
        return SPEAK_SCALE;
    }

    /**
     * 创建选项图像
     */
    private TextureRegion createSelectImage(String word) {
        // Same approach as createSpeakImage, but relative to SELECT_SCALE and composed at 150 x
        // 150.
        float scale = getSelectScale(word);
        TextureRegion img = createSceneImage(word, scale / SELECT_SCALE);
        return ImageFactory.compose(game, img, "actor_select://" + word, 150, 150);
    }

    /**
     * 获取最终选择的比例
     */
    private float getSelectScale(final String word) {
        // 职业
        if (AppContext.categoryManager.getCategory(word).equals("occupation")) {
            return 0.2F;
        }
        return SELECT_SCALE;
    }

    /**
     * 创建场景图像
     */
    private TextureRegion createSceneImage(String word, float scale) {
        // The region "main_" plus the word is redrawn only when scale is not 1. The target
        // rectangle keeps the width and height read before setScale.
        TextureRegion img = asset.getRegion("main_" + word);
        if (scale != 1.0f) {
            final SpriteEntity se = new SpriteEntity(img);
            final float width = se.getWidth();
            final float height = se.getHeight();
            se.setScale(scale);
            img = ScreenCapture.capture(this, new Drawable() {
                @Override
                public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
                    se.draw(batch);
                }
            }, new Rectangle(0, 0, width, height));
        }
        return img;
    }

    /**
     * 查找场上实体
     */
    public SpineAnimationEntity findEntity(String word) {
        // A linear search by name that returns the first match, or null when no figure carries the
        // word.
        for (SpineAnimationEntity entity : optionEntities) {
            if (entity.getName().equals(word)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 执行场景开始动画
     */
    private void runSceneStart() {
        // Queues the start transition behind whatever actionQueue already holds, but only if
        // sceneQueue has been set.
        if (sceneQueue != null) {
            actionQueue.add(new SoundTask() {
                @Override
                public void execute() {
                    sceneQueue.playStart(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * 执行场景结束动画
     */
    private void runSceneFinish() {
        if (sceneQueue != null) {
            actionQueue.add(new SoundTask() {
                @Override
                public void execute() {
                    sceneQueue.playFinish(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    public void playRound(String round, final Runnable callback) {
        // Each call builds and starts its own sequence, apart from actionQueue. Any id containing
        // "gap_1.0" becomes a one-second wait through runLater instead of audio.
        String[] audios = roundAudioMap.get(round);
        ActionSequence actionSequence = new ActionSequence();
        for (String id : audios) {
            if (id.contains("gap_1.0")) {
                actionSequence.add(new SoundTask() {
                    @Override
                    public void execute() {
                        runLater(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1.0f);
                    }
                });
            } else {
                actionSequence.add(new PlaySoundAction(asset.getMedia(id)));
            }
        }
        actionSequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The callback may be null, in which case the sequence simply ends after the last
                // sentence.
                if (callback != null) {
                    callback.run();
                }
            }
        });
        actionSequence.start();
    }

    @Override
    public void scheduleAutoSelect() {
        schedule(new Runnable() {
            @Override
            public void run() {
                EntityList<SelectEntity> selectEntities = new EntityList<>();
                for (Entity e : getContent().getChildren()) {
                    // Only SelectEntities with state 0 are candidates; when none remain the
                    // scheduled run does nothing.
                    if (e instanceof SelectEntity && e.getState() == 0) {
                        selectEntities.add((SelectEntity)e);
                    }
                }
                if (selectEntities.size() == 0) {
                    return;
                }

                SelectEntity e = (SelectEntity) selectEntities.pick(SelectEntityPredicate.INSTANCE);
                autoSelect(e);
            }
        }, 6.0F, 0.1F, 89000);
    }

    public AudioSequence getRoundAudio(String round) {
        // Uses the same ids as playRound but returns them as an AudioSequence, with a one-second
        // silence in place of each gap id.
        String[] audios = roundAudioMap.get(round);
        AudioSequence audioSequence = new AudioSequence();
        for (String id : audios) {
            if (id.contains("gap_1.0")) {
                audioSequence.add(asset.createSilence(1.0F));
            } else {
                audioSequence.add(asset.getAudio(id));
            }
        }
        return audioSequence;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public SpineAnimationEntity getStarEntity() {
        return starEntity;
    }

    public ActionPlaylist getSelectAction() {
        return selectAction;
    }

    public SpineAnimationEntity getCurrentEntity() {
        return currentEntity;
    }

    public boolean isBusy() {
        return busy;
    }

    public int indexOfCurrentWord(String currentWord) {
        for (int i = 0; i < wordSounds.length; i++) {
            if (wordSounds[i].equals(this.currentWord)) {
                return i;
            }
        }
        return 1;
    }

    class PlaybackWait extends RunnableWait {
        /**
         * The wait runs a PlaybackStart, which plays the given audio through the ASR entity's
         * player.
         */
        public PlaybackWait(MediaAction audio) {
            super(new PlaybackStart(AiSceneQuizWorld.this, audio));
        }

        @Override
        public boolean isRunning() {
            return false;
        }
    }

    private boolean hasThreeRounds() {
        // True only for exactly three preset words.
        return roundWords.length == 3;
    }

    /**
     * Readies the words of the scene: their voices (preloadWords) and the speech recognition of
     * the speaking rounds (setupWords).
     */
    private void loadWords(String[] words) {
        preloadWords(words);
        setupWords(words);
    }

    /**
     * The card joins the select round: the round's turn judges the learner's tap on it.
     */
    public void addInteractive(final SelectEntity entity) {
        interactionManager.add(entity);
        entity.addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity source) {
                entity.onClick(source);
            }
        });
    }

    /**
     * The card is picked (by the learner or by automatic play): the right one ends the round's
     * turn. Returns whether it was taken as the answer.
     */
    public boolean select(SelectEntity entity) {
        return interactionManager.select(entity);
    }

    public void autoSelect(SelectEntity entity) {
        select(entity);
    }

    /**
     * The timer of the select rounds' hints, held while a card shows its outcome.
     */
    public InteractiveManager.HintTimer getHintTimer() {
        return interactionManager.getHintTimer();
    }

    /** The turn of the select round being played. */
    public InteractiveManager getInteractionManager() {
        return interactionManager;
    }

    @Override
    public void autoRun() throws Exception {
        scheduleAutoSelect();
    }
}
