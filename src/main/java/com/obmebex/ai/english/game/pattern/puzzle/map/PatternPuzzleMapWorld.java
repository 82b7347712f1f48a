/*
 * Runs a six-piece picture puzzle. init pairs six layout frames with six display sprites to build
 * the pieces. buildEnterSteps plays a scene transition and fragment animations, then the guide
 * audio, then startGame. shouldShowSkip plays the ending: light, finished picture, topic audio and
 * a jumping yangyang. Every piece's tag is treated as its drop target. On TV, init also builds a
 * RoundTVIM with one hidden placeholder and one light sprite per piece, which onTimelineEnd
 * registers. onLoad performs all six drops automatically through an ActionChain.
 */
package com.obmebex.ai.english.game.pattern.puzzle.map;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionChain;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.puzzle.map.entity.PatternPuzzleMapEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.tv.listener.TVFocusListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.gdx.base.graphics.RegionUtil;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PatternPuzzleMapWorld extends BaseAiEnglishGameWorld<PatternPuzzleMapGame, PatternPuzzleMapAsset> {

    /**
     * init fills this from the layout's display entities. shouldShowSkip disposes them, so entries
     * are not usable after the ending.
     */
    public SpriteEntity[] displaySprites = new SpriteEntity[APPEAR_NUMBERS];   // 底下背景层的图片数组
    /**
     * Entry i is built from layout frame select i and display sprite i. Its tag is read as its
     * drop target in triggerIdleHint, the TV setup and onLoad.
     */
    public PatternPuzzleMapEntity[] mapEntities = new PatternPuzzleMapEntity[APPEAR_NUMBERS];      // 框框内包含的图片元素的数组
    public int currentRound;
    public String topicName;

    // Z轴顺序
    public static final int Z_ORDER_APPEAR = 2;    //  底下展示的图片Z轴顺序
    public static final int APPEAR_NUMBERS = 6;              // 展示的图片元素数量
    public static final int Z_ORDER_LIGHT = 1;               // 背景Spine的发出光芒的序号
    public static final int Z_ORDER_SELECT = 10;             // 框框元素的Z轴顺序
    public static final int Z_ORDER_BOARD = 9;               // TV的待选框板子
    public static final int Z_ORDER_FINISH = 20;             // 完成图片
    public static final int Z_ORDER_GARRET = 3;              // 角色出现的顺序
    public static final int SELECT_NUMBER = 6;               // 需要选择的框框数量
    public static final int Z_ORDER_YANGYANG = 25;           // 杨杨的Z轴顺序

    public SpineAnimationEntity lightAnimation;              // 最后破损图片发出光芒
    public SpineAnimationEntity finishAnimation;             // 完整图片Spine动画
    public SpriteEntity finishBackground;                    // 完整图片的静态背景
    public SpriteEntity focusedEntity;

    /* ================= TV模式变量 ================= */
    private RoundTVIM tvManager;

    public PatternPuzzleMapWorld(PatternPuzzleMapAsset t) {
        super(t);
    }


    /**
     * Prepares the scene transition Spine to run "effect" once with the "base" region attached.
     * The first enter step plays it.
     */
    private void showPauseDialog() {
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.playMain("effect");
        sceneTransition.setLooping(false);
        sceneTransition.setAttachment("base", asset.getRegion("base"));
    }


    @Override
    public void onEnter() {
        clearEntities();

        super.preloadWords(game.getWords());

        super.onEnter();
    }

    private SpineAnimationEntity sceneTransition;       // 场景过渡SPINE
    private AnimationAsset fragmentAsset;     // 碎纸片动画资源

    @Override
    protected void triggerIdleHint() {
        // The hint always uses the first piece, dragged toward the centre of its tag. The cast
        // requires that tag to be a SpriteEntity.
        Entity targetSelectEntity = mapEntities[0];
        Entity targetPlaceHolderEntity = (SpriteEntity) targetSelectEntity.getTag();
        hintEntity.showDrag(targetSelectEntity.getCenterPosition(), targetPlaceHolderEntity.getCenterPosition());
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        // tvManager is created only in TV launches, so the same check guards its registration
        // here.
        if (LaunchConfig.launchType == LaunchType.TV) {
            registerInputManager(TVIMKey.class, tvManager);
        }
    }

    /**
     * The TV board is tweened with its y offset by 300. After a one-second scheduled delay, the
     * pieces are removed, and the light, finish and yangyang animations chain through completion
     * listeners.
     */
    public void shouldShowSkip() {
        if (LaunchConfig.launchType == LaunchType.TV) {
            Tween.to(findEntity("tv_board"), EntityAccessor.Y, 0.3f)
                    .target(findEntity("tv_board").getY() + 300).start(getUiTweenManager());
        }
        schedule(new Timer.Task() {
            @Override
            public void run() {
                for (int i = 0; i < APPEAR_NUMBERS; i++) {
                    // Z_ORDER_APPEAR + 17 = 19, which puts the display sprites above the pieces'
                    // 10 but below Z_ORDER_FINISH at 20.
                    displaySprites[i].setVisibility(Entity.VISIBLE);
                    displaySprites[i].setZOrder(Z_ORDER_APPEAR + 17);
                }
                int i = 0;
                while (i < APPEAR_NUMBERS) {
                    // Each piece is removed from the world before it is disposed. Nothing later in
                    // this sequence touches mapEntities.
                    removeEntity(mapEntities[i]);
                    mapEntities[i].dispose();
                    i++;
                }
                // 播放声音
                playEffect("correct2");
                // 光芒Spine动画
                lightAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        // Once the light finishes, the finished picture rises to Z_ORDER_FINISH,
                        // and the display sprites are removed and disposed.
                        finishBackground.setVisibility(Entity.VISIBLE);
                        finishAnimation.setVisibility(Entity.VISIBLE);
                        finishBackground.setZOrder(Z_ORDER_FINISH);
                        finishAnimation.setZOrder(Z_ORDER_FINISH);
                        for (int i = 0; i < APPEAR_NUMBERS; i++) {
                            removeEntity(displaySprites[i]);
                            displaySprites[i].dispose();
                        }
                        // 最终状态Spine与语音
                        finishAnimation.playMain("talk", true);

                        // The finish animation loops "talk" while the topic sentence plays. When
                        // the audio completes, yangyang is set 400 above its y, tweened back to
                        // that y, and starts jumping in the tween's callback.
                        MediaAction topicAction = createTopicAudio();
                        topicAction.setListener(new MediaListener() {
                            @Override
                            public void onComplete(MediaAction action) {
                                finishAnimation.removeSpine("talk");
                                yangyangAnimation.setZOrder(Z_ORDER_YANGYANG);
                                float startY = yangyangAnimation.getY();
                                yangyangAnimation.setY(startY + 400);
                                yangyangAnimation.setVisibility(Entity.VISIBLE);
                                Tween.to(yangyangAnimation, EntityAccessor.Y, 0.5f).target(startY).ease(aurelienribon.tweenengine.equations.Cubic.IN).setCallback(
                                        new TweenCallback() {
                                            @Override
                                            public void onEvent(int i, BaseTween<?> baseTween) {
                                                playKidJumpAnimation();
                                            }
                                        }).start(getTweenManager());
                            }
                        });
                        topicAction.play();
                    }
                });
                lightAnimation.play();
            }
        }, 1);
    }

    @Override
    public void init() {
        super.init();
        currentRound = 0;
        topicName = game.getWords()[0];

        setupBackground();
        showPauseDialog();

        lightAnimation = (SpineAnimationEntity) findEntity("light");
        lightAnimation.playMain("animation",false);

        finishBackground = (SpriteEntity) findEntity("finish_bg");
        finishBackground.setVisibility(Entity.INVISIBLE);
        finishBackground.setZOrder(Z_ORDER_GARRET);
        finishAnimation = (SpineAnimationEntity) findEntity("finish");
        // The "finish_scale" property must parse as a float, or init fails here.
        finishAnimation.setUniformScale(Float.parseFloat(asset.getProperty("finish_scale")));
        finishAnimation.setVisibility(Entity.INVISIBLE);
        finishAnimation.setZOrder(Z_ORDER_GARRET);

        // 碎纸片出现Spine
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        fragmentAsset = asset.getAnimationAsset("fragment");


        // 根据layout信息获取底下展示的图片
        for (int i = 0; i < APPEAR_NUMBERS; i++) {
            // On TV, each display sprite's hit shape is cut to a 4 by 4 square at its centre. For
            // example, a centre of (500, 300) gives a rectangle from (498, 298) to (502, 302).
            displaySprites[i] = (SpriteEntity) findEntityAt("display", i);
            displaySprites[i].setZOrder(Z_ORDER_APPEAR);

            if (LaunchConfig.launchType == LaunchType.TV) {
                displaySprites[i].setHitShape(new Rectangle(displaySprites[i].getCenterX() - 2, displaySprites[i].getCenterY() - 2, 4, 4));
            }
        }

        for (int i = 0; i < APPEAR_NUMBERS; i++) {
            displaySprites[i].setVisibility(Entity.INVISIBLE);
        }
        // Pieces must be built after the display sprites, because piece i takes display sprite i
        // plus the regions named with the formatted index i.
        for (int i = 0; i < APPEAR_NUMBERS; i++) {
            // 获取Layout上的框框元素
            SpriteEntity frameEntity = (SpriteEntity) findEntityAt("select", i);
            // 通过框框元素构建选中元素实体类
            mapEntities[i] = new PatternPuzzleMapEntity(frameEntity, displaySprites[i],
                    asset.getRegion("select_" + IndexFormatter.format(i)),
                    asset.getRegion("display_" + IndexFormatter.format(i)));
            mapEntities[i].setVisibility(Entity.INVISIBLE);
            this.addEntity(mapEntities[i]);
            mapEntities[i].setZOrder(Z_ORDER_SELECT);
        }

        setupYangyang();

        setupWords(game.getWords());

        asrEntity.setSpeakers(new Entity[]{finishAnimation});
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV, each piece starts on tv_select position i, and that spot is also stored as
            // its original position.
            for (int i = 0; i < mapEntities.length; i++) {
                mapEntities[i].setPosition(findEntityAt("tv_select", i).getPosition());
                mapEntities[i].setOriginalPosition(mapEntities[i].getPosition());
            }

            findEntity("tv_board").setZOrder(Z_ORDER_BOARD);
            Tween.from(findEntity("tv_board"), EntityAccessor.CENTER_XY, 0.5f).target(
                    findEntity("tv_board").getCenterX(), findEntity("tv_board").getCenterY() + 300).start(getUiTweenManager());


            tvManager = new RoundTVIM(this);
            List<Entity> targetPlaceholders = new ArrayList<>();

            // Each piece gets a hidden placeholder at the centre of its tag, which serves as a
            // focus target. Its update listener copies the world's enabled flag every frame, so
            // the placeholder follows the world's enabled state.
            for (int i = 0; i < mapEntities.length; i++) {
                Entity target = mapEntities[i];
                Entity placeholder = new PlaceholderEntity();
                placeholder.setEnabled(true);
                placeholder.setVisibility(Entity.VISIBLE);
                addEntity(placeholder);
                placeholder.setPosition(((Entity) target.getTag()).getCenterPosition());
                placeholder.addUpdateListener((self, delta) -> self.setEnabled(isTouchEnabled()));
                targetPlaceholders.add(placeholder);

                String name = "tv_";
                // (char)(97 + i) is 'a' + i, so i = 2 gives "tv_c", matching the tv_light atlas
                // regions.
                name += ((char) (97+i));

                TextureAtlas.AtlasRegion light = asset.getAtlas("tv_light").findRegion(name);
                light.flip(false, true);

                Entity lightEntity = new SpriteEntity(light);
                lightEntity.setVisible(false);
                lightEntity.setZOrder(Z_ORDER_BOARD);
                addEntity(lightEntity);
                placeholder.setTag(lightEntity);
            }

            // Shuffling only randomises the order in which targets are added to tvManager. Each
            // placeholder keeps its own position and light.
            CollectionUtil.shuffle(targetPlaceholders);

            for (Entity placeholder : targetPlaceholders) {
                tvManager.addTarget(placeholder, mapEntities);
            }

            tvManager.setFocusListener(new TVFocusListener() {
                @Override
                public void onFocusChanged(Entity placeholder, boolean focused) {
                    // The placeholder's tag is its light sprite. If the light's visibility is
                    // already 1, nothing changes. Otherwise the light is moved onto the
                    // placeholder, shown at alpha 0, tweened, and kept as focusedEntity.
                    SpriteEntity target = (SpriteEntity) placeholder.getTag();
                    if (target.getVisibility() == 1) {
                        return;
                    }

                    target.setPosition(placeholder.getPosition());
                    target.setVisible(true);
                    target.setAlpha(0);

                    Tween.to(target, EntityAccessor.ALPHA, 0.5f).target(1).repeatYoyo(4, 0).start(getTweenManager());
                    focusedEntity = target;
                }
            });
            tvManager.setWrapAround(false);
            tvManager.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            tvManager.setFocusScale(1);
        }
    }

    @Override
    protected void buildEnterSteps() {
        // First step: two slide-in sounds play 0.5 s apart while the transition plays once. Its
        // listener then restarts it on the looping "idle" animation.
        addStep(new Runnable() {
            @Override
            public void run() {
                playEffect("object_slide_in2");
                // 间隔 0.5s后播放
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playEffect("object_slide_in");
                    }
                }, 0.5f);
                sceneTransition.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        sceneTransition.resetAnimation();
                        sceneTransition.playMain("idle", true);
                        sceneTransition.play();
                    }
                });
                sceneTransition.play();
            }
        }, 0.2f);
        addStep(new Runnable() {
            @Override
            public void run() {
                playEffect("floating_paper");

                // Each piece gets its own fragment Spine at its centre and z order, wearing the
                // piece's region as "display_d". bone24 is scaled by values read from that region,
                // divided by 300 and 200.
                for (PatternPuzzleMapEntity m : mapEntities) {
                    SpineAnimationEntity anim = new SpineAnimationEntity(new AnimationFrames(fragmentAsset, true));
                    anim.setCenterPosition(m.getCenterPosition());
                    anim.setZOrder(m.getZOrder());
                    addEntity(anim);
                    TextureRegion region = RegionUtil.getRegion(m);
                    anim.setAttachment("display_d", region);
                    anim.getBone("bone24").getData().setScaleX(region.getRegionWidth() / 300f);
                    anim.getBone("bone24").getData().setScaleY(region.getRegionHeight() / 200f);
                    anim.getBone("bone24").setScaleX(region.getRegionWidth() / 300f);
                    anim.getBone("bone24").setScaleY(region.getRegionHeight() / 200f);
                    // The random time scale and start delay stagger the fragments. When a fragment
                    // completes, it is removed and its piece's visibility is set to 0.
                    anim.setTimeScale(RandomUtil.randomFloat(1.6f, 2));
                    anim.setStartDelay(RandomUtil.randomFloat(3));
                    anim.playMain("effect");


                    anim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animationEntity) {
                            removeEntity(anim);
                            m.setVisibility(Entity.VISIBLE);
                        }
                    });
                    anim.play();
                }
            }
        }, 0.2f);
        addLastStep(() -> {
            // TV launches use the "tv" guide audio, and startGame runs only after the guide
            // finishes.
            playThen(getGuideAudio(LaunchConfig.launchType == LaunchType.TV ? "tv" : ""), () -> startGame());
        });
    }

    @Override
    public void onShow() {
        super.onShow();

        restoreEntities();
    }

    @Override
    protected void setupYangyang() {
        super.setupYangyang();
        // Yangyang starts at (originX + 450, originY + 500) on Z_ORDER_GARRET, and the ending
        // raises it to Z_ORDER_YANGYANG.
        yangyangAnimation.setLocation(getOriginX() + 450, getOriginY() + 500);
        yangyangAnimation.setZOrder(Z_ORDER_GARRET);
    }

    /**
     * Returns requestNumber distinct values from 0 to arraySize - 1 in random order. requestNumber
     * must not exceed arraySize, or nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    public int[] pickRandomIndices(int arraySize, int requestNumber)
    {
        int array[] = new int[arraySize];
        int finalValueResult[] = new  int[requestNumber];
        for(int i = 0; i < array.length; i++)
        {
            array[i] = i;
        }

        Random rn = new Random();
        //generating the random value and storing it in the final array
        for(int j = 0; j < finalValueResult.length; j++)
        {
            // Only the first arraySize - j slots still hold unpicked values. The chosen slot is
            // closed by shifting the rest left, and the freed tail gets -1. Example with 4 and 2:
            // [0,1,2,3] with rand 1 picks 1, leaving [0,2,3,-1]; then nextInt(3) giving 2 picks 3.
            int rand = rn.nextInt(array.length - j);
            finalValueResult[j] = array[rand];


            for(int k = rand; k < array.length - 1; k++)
            {
                array[k] = array[k+1];
            }
            array[array.length - 1] = -1;
        }
        if (AppConfig.debug) {
            for(int i = 0; i < finalValueResult.length; i++) {
                Gdx.app.log("PositionGridWindowWorld","the result number is :"+finalValueResult[i]);
            }
        }

        return finalValueResult;
    }

    private MediaAction createTopicAudio() {
        SentenceMusicBuilder builder;
        // "dumplings" gets the extra "zh_4" argument, and every other topic uses the one-argument
        // builder. topicName is set in init, so init must run first.
        if (topicName.equals("dumplings")) {
            builder = new SentenceMusicBuilder(topicName, "zh_4");
        } else {
            builder = new SentenceMusicBuilder(topicName);
        }
        return builder.build(game);
    }

    @Override
    public void onLoad() throws Exception {
        // One task per piece drops it onto its tag and calls complete() so the chain moves to the
        // next piece. The chain starts six seconds after load.
        final ActionChain chain = new ActionChain(this);

        for (int i = 0; i < mapEntities.length; i++) {
            // The loop variable keeps changing, so each task captures its own final copy of the
            // index.
            final int index = i;

            chain.addTask(new SoundTask() {
                @Override
                public void execute() {
                    PatternPuzzleMapWorld.this.simulateDrop(mapEntities[index], (SpriteEntity)mapEntities[index].getTag());
                    finish();
                }
            });
        }


        runLater(new Runnable() {
            @Override
            public void run() {
                chain.start();
            }
        }, 6);
    }
}
