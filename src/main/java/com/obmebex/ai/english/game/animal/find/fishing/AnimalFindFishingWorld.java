/*
 * Runs a fishing round in which the child must catch NUM_ANSWERS fish whose type matches the first
 * target name. init builds the fish from the names the asset picked and reads hook, slot and boat
 * positions from the scene. The enter steps slide in the board and boat and read the target word,
 * and onTimelineEnd starts the fish swimming in staggered lanes. A touch casts the hook through
 * hookLine, and onCorrectFish and onWrongFish handle the two outcomes, each re-enabling input when
 * done. Each fish's tag holds a FishMotion that the scare and return tweens read to rebuild its
 * path; buildPhaseSteps shrinks the caught fish and moves the boat away.
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.animal.find.fishing.entity.AnimalFindFishingEntity;
import com.obmebex.ai.english.game.animal.find.fishing.entity.AnimalFindFishingLine;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.motion.effect.RippleMotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AnimalFindFishingWorld extends BaseAiEnglishGameWorld<AnimalFindFishingGame, AnimalFindFishingAsset> {

    // 鱼的数量
    public static final int NUM_FISHES = 8;

    // 代表正确答案的个数
    public static final int NUM_ANSWERS = 4;

    public static final float DURACTION_MATCH = 0.5f;

    // 鱼挂上速度
    public static final float DURATION_HOOK = 0.3f;

    // 收钩时间
    public static final float DURATION_PULL = 1.0f;
    public static final float DURATION_PULL_EMPTY = 0.5f;

    // 图层顺序
    public static final int ZORDER_HOOK = 1;
    public static final int ZORDER_FISH = 2;
    public static final int ZORDER_ITEM_TOP = 100;

    // 震动时间
    public static final float DURATION_SHAKE = 10.0f;

    // 震动距离
    public static final float SHAKE_HORIZONTAL_DISTANCE = 200.0f;
    public static final float SHAKE_VERTICAL_DISTANCE = 5.0f;

    // 鱼的游动时间会影响鱼的游动速度
    public static final float DURATION_SWIM_MIN = 5.0f;
    public static final float DURATION_SWIM_MAX = 40.0f;

    // 鱼出现间隔
    public static final float DURATION_APPEAR_DELAY = 1.5f;

    public static final float LINE_WIDTH = 1.0f;

    private static final String TWEEN_STATE = "view.state.fish.tween";

    /**
     * Becomes true only when the boat's entry animation reports completion.
     */
    public boolean boatArrived;

    /**
     * Index of the icon slot the next caught fish flies to; it is incremented only when a
     * replacement fish is spawned, so it runs 0 to 3 and never passes the last slot.
     */
    public int answerCount;
    public boolean gameFinished;
    /**
     * Fixed size; a caught fish is replaced at the same index, so the array always holds
     * NUM_FISHES entries.
     */
    public AnimalFindFishingEntity[] fishes; // 鱼们
    /**
     * Set only when a name equals targetName exactly; scheduleHint checks it for null and does
     * nothing in that case.
     */
    public AnimalFindFishingEntity targetFish; // 答案鱼
    public String targetName;

    public Vector2 hookStart;
    public Vector2 hookEnd;
    /**
     * Rest position of the hook end; a wrong catch pulls the hook back here.
     */
    public Vector2 hookTarget;
    public float hookLength;

    public SpineAnimationEntity yangyangAnimation2;
    public SpineAnimationEntity boardAnimation;

    /**
     * Each slot is removed from the scene in init and kept only for its anchor position.
     */
    public PlaceholderEntity[] iconSlots;

    public float initialBoatX;

    public AnimalFindFishingLine hookLine;

    /** The pause button of the table, when the scene has one; touches on it cast no hook. */
    private Entity pauseButton;

    /**
     * Kept in catch order; buildPhaseSteps uses that order to stagger the shrink tweens.
     */
    public List<Entity> caughtFishes; // 已钓到的鱼

    public AnimalFindFishingWorld(AnimalFindFishingAsset asset) {
        super(asset, 2);
    }

    @Override
    public void init() {
        super.init();
        answerCount = 0;
        // Only the first target name is used for the whole round.
        targetName = game.getTargetNames()[0]; // 目标
        boatArrived = false;
        gameFinished = false;
        fishes = new AnimalFindFishingEntity[NUM_FISHES];
        iconSlots = new PlaceholderEntity[NUM_ANSWERS];
        caughtFishes = new ArrayList<>();
        // 背景图定位
        findEntity("bg_sky").setY(findEntity("bg_sky").getY() - getOffsetY());
        fishes = new AnimalFindFishingEntity[NUM_FISHES];
        List<String> fishNames = ((AnimalFindFishingAsset) asset).fishNames;
        // 根据给定的鱼的名字生成鱼组
        for (int i = 0; i < fishNames.size(); i++) {
            String fishName = fishNames.get(i);
            // Spine 动画
            SpineAnimationEntity fishSpineEntity = new SpineAnimationEntity(asset.getSpine("spine_" + fishName));
            // Every name starting with "fish" shares the type "fish", while other names are their
            // own type; hint and answer checks compare this type with targetName.
            fishes[i] = new AnimalFindFishingEntity(fishSpineEntity, fishName.startsWith("fish") ? "fish" :
                    fishName);
            fishes[i].setZOrder(ZORDER_FISH);
            fishes[i].setVisibility(Entity.INVISIBLE);
            // Fish stay disabled until onTimelineEnd, so they cannot be picked during the intro.
            fishes[i].setEnabled(false);
            addEntity((Entity) fishes[i]);
            // 名字与答案相同的鱼就是答案鱼
            if (fishName.equals(targetName)) {
                targetFish = fishes[i];
            }

            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, a fish counts as selectable only while its x lies between 0 and the view
                // width.
                fishes[i].addUpdater((entity1, deltaTime) -> {
                    // 在屏幕外则不可选
                    if (entity1.getX() > getViewWidth() || entity1.getX() < 0.0f) {
                        entity1.disable();
                    } else {
                        entity1.enable();
                    }
                });
            }
        }
        registerEntities(fishes);

        for (int i = 0; i < iconSlots.length; i++) {
            // ('a' + i) produces the names icon_a to icon_d for the four slots.
            iconSlots[i] = (PlaceholderEntity) findEntity("icon_" + (char) ('a' + i));
            removeEntity(iconSlots[i]);
        }
        // 阳阳动画
        yangyangAnimation2 = (SpineAnimationEntity) findEntity("yangyang");
        yangyangAnimation2.selectAnimation("effect");
        // 板子动画
        boardAnimation = (SpineAnimationEntity) findEntity("board");
        boardAnimation.selectAnimation("effect");

        // 点位
        hookStart = findEntity("hook_position_a").getPosition(); // 起始点
        hookTarget = findEntity("hook_position_b").getPosition(); // 目标点
        hookEnd = findEntity("hook_position_c").getPosition(); // 远点
        // Distance from the start point to the hook's rest point, computed on copies so the stored
        // points stay unchanged.
        hookLength = hookTarget.cpy().sub(hookStart).len(); // 钩子长度

        // 初始船的 X 位置
        initialBoatX = yangyangAnimation2.getX();

        pauseButton = findEntity("pause");
        playWaterWaves();
        // 绳子
        hookLine = new AnimalFindFishingLine((SpriteEntity) findEntity("line"), hookStart, hookTarget, hookEnd.cpy().sub(hookStart));
        // Shifts the board and the slots to the right on narrow views; this must run after
        // iconSlots is filled.
        createHintEntity();
        // 点钩子事件
        getContent().addClickListener(new ClickListener() {
            @Override
            public void onTouchEvent(Entity entity, int button, float x, float y, float pointer, float event) {
                onHookTouch(button, x, y);
            }
        });

        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV, the focus manager covers the whole view and starts with all fish registered.
            BaseTVIM tvim = new TvEntityManager(this) {
            };
            tvim.setBounds(new Rectangle(0, 0, getViewWidth(), getViewHeight()));
            tvim.addEntities(fishes);
            putManager(TVIMKey.class, tvim);
        }
    }

    @Override
    protected void buildEnterSteps() {
        // 板子滑入
        addStep(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in");
                boardAnimation.play();
            }
        }, 0f);

        // 木头敲打音效
        addSoundStep(getSound("wood_hit"), 0.7f);

        // 小孩划船进场
        addStep(new Runnable() {
            @Override
            public void run() {
                // The listener is set before play() so that boatArrived flips when this animation
                // completes.
                yangyangAnimation2.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onComplete(AnimationEntity animation) {
                        boatArrived = true;
                    }
                });
                yangyangAnimation2.setDuration(1.5f);
                playSound("child_boat_in");
                yangyangAnimation2.play();
            }
        }, 0f);

        // 读出目标单词后开启提示
        addLastStep(new Runnable() {
            @Override
            public void run() {
                playThen(getWordSound(targetName), () -> {
                    enableHint();
                });
            }
        });
    }

    @Override
    protected void buildPhaseSteps() {
        // Runs across all entities, but the matching branch below is empty.
        for (Entity entity : getEntities()) {
            if (entity instanceof AnimalFindFishingEntity) {
                for (int i = 0; i < caughtFishes.size(); i++) {
                    // 如果 caughtFishes 的对象有该 entity
                    if (caughtFishes.get(i).equals(entity)) {

                    }
                }
            }
        }
        // 每隔 0.2s 将钓到的鱼缩小到 0
        for (int i = 0; i < caughtFishes.size(); i++) {
            float delaySec = 0.2f * i;
            addTween(Tween.to(caughtFishes.get(i), EntityAccessor.ALPHA, 0.2f).target(0).delay(delaySec));
            // 消失音效
            addSound(getSound("button_pop_up1"), delaySec);
        }

        // The board tween starts at 1.6 s, after the last shrink has ended at 0.8 s, and takes the
        // negative board height as its end value.
        addTween(Tween.to(findEntity("board"), EntityAccessor.Y, 0.4f).target(-findEntity("board").getHeight()).delay(1.6f));
        addSound(getSound("object_slide_in"), 1f);
        // 绳子和小船一起离开
        List<Entity> entities = new ArrayList<>();
        entities.add(hookLine);
        entities.add(yangyangAnimation2);
        addTween(Tween.to(new EntitySet(entities), EntityAccessor.X, 1.5f)
                .target(-getViewWidth() * 0.4f).delay(1f).ease(Linear.INOUT));
        // 划船音效
        addSound(getSound("child_boat_in"), 1f);
    }

    /** Plays a sound at a time (seconds) of the steps being built. */
    private void addSound(com.obmebex.gdx.media.Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    public void playWaterWaves() {
        // Each wave layer gets its own ripple settings; the two background water layers use a 5 s
        // period and the four wave strips a 10 s period.
        findEntity("bg_water_back").addMotion(new RippleMotion(1, 5.0f).setPeriod(5.0f).setRepeatCount(-1));
        findEntity("bg_water_front").addMotion(new RippleMotion(3, 5.0f).setPeriod(5.0f).setRepeatCount(-1));
        findEntity("wave_a").addMotion(new RippleMotion(2, 200.0f).setPeriod(10.0f).setRepeatCount(-1));
        findEntity("wave_b").addMotion(new RippleMotion(0, 200.0f).setPeriod(10.0f).setRepeatCount(-1));
        findEntity("wave_c").addMotion(new RippleMotion(2, 200.0f).setPeriod(10.0f).setRepeatCount(-1));
        findEntity("wave_d").addMotion(new RippleMotion(0, 200.0f).setPeriod(10.0f).setRepeatCount(-1));
    }

    @Override
    protected void triggerIdleHint() {
        // Picks the first on-screen fish of the target type; flipped fish swim right, so the
        // positive offset puts the hint ahead of the fish, and frogs get a wider gap (70 versus
        // 50).
        for (AnimalFindFishingEntity fish : fishes) {
            if (fish.getTypeName().equals(targetName) && fish.getX() > 0.0f && fish.getX() < getViewWidth()) {
                Vector2 offset = new Vector2();
                if (targetName.equals("frog")) {
                    if (fish.getSpineAnimation().getSkeleton().getScaleX() < 0) {
                        offset.set(70.0f, 0.0f);
                    } else {
                        offset.set(-70.0f, 0.0f);
                    }
                } else {
                    if (fish.getSpineAnimation().getSkeleton().getScaleX() < 0) {
                        offset.set(50.0f, 0.0f);
                    } else {
                        offset.set(-50.0f, 0.0f);
                    }
                }
                hintEntity.moveTo(fish.getPosition().add(offset));
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onTimelineEnd() {
        // 鱼游起来
        isDesktopDevice();
        // Fish are enabled only once the intro timeline has ended, and input is enabled after
        // them.
        for (AnimalFindFishingEntity fish : fishes) {
            fish.setEnabled(true);
        }
        enableInput();
    }

    @Override
    protected void onTimelineShow() {
        gameFinished = true;
    }

    @Override
    // hint 提示
    public void scheduleHint() {
        runRepeatedly(new Runnable() {
            @Override
            public void run() {
                if (targetFish == null) {
                    return;
                }
                // Unlike triggerIdleHint, this takes the first fish of the target type even when
                // it is off screen.
                for (int i = 0; i < fishes.length; i++) {
                    if (fishes[i].getTypeName().equals(targetName)) {
                        showHint(fishes[i].getAnchorPosition());
                        break;
                    }
                }
            }
        }, 6.0f, 3.0f);
    }

    private void isDesktopDevice() {
        // 鱼依次出场
        for (int i = 0; i < NUM_FISHES; i++) {
            fishes[i].setAnimation("swim", true); // 游动
            fishes[i].play();
            AnimalFindFishingEntity fish = fishes[i];
            int index = i;
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    // The fish is made visible only when its scheduled entrance fires.
                    fish.setVisibility(Entity.VISIBLE);
                    ((Tween) createEnterTween(fish, index).repeat(-1, DURATION_APPEAR_DELAY))
                            .start(getTweenManager());
                }
            }, i * DURATION_APPEAR_DELAY);
        }
        // 绳子和阳阳来回摆动
        Vector2 yangyangA1 = new Vector2(yangyangAnimation2.getX(), yangyangAnimation2.getY());
        // 相对阳阳位置的向量
        RelativeVector2 relaStart = new RelativeVector2(hookLine.lineStart, yangyangA1);
        RelativeVector2 relaEnd = new RelativeVector2(hookLine.lineEndRotPosition, yangyangA1);

        ((Timeline) Timeline.createParallel()
                .push(Tween.to(relaStart, 4, 2f).target(relaStart.angle() + 5))
                .push(Tween.to(relaEnd, 4, 2f).target(relaEnd.angle() + 5))
                .push(Tween.to(yangyangAnimation2, EntityAccessor.ROTATION, 2f).target(5))
                .repeatYoyo(-1, 0)
        ).start(getTweenManager());
    }

    // 屏幕宽度不足 1200 时，板子和图标位置右移
    private void createHintEntity() {
        // For example, a 1000-wide view moves the board and every slot 200 to the right; views
        // 1200 wide or wider are left unchanged.
        if (getViewWidth() < 1200) {
            float offset = 1200 - getViewWidth();
            boardAnimation.setX(boardAnimation.getX() + offset);
            for (Entity entity : iconSlots) {
                entity.setX(entity.getX() + offset);
            }
        }
    }

    private Tween createEnterTween(AnimalFindFishingEntity fish, int index) {
        // 从左到右，从右到左的动画
        float x, direction;
        // Even indexes start just off the left edge and are flipped to face right; odd indexes
        // start off the right edge facing left.
        if (index % 2 == 0) { // 从左到右
            x = 0 - fish.getWidth();
            direction = 1;
            fish.getSpineAnimation().getSkeleton().setScaleX(-1);
        } else { // 从右到左
            x = getViewWidth() + fish.getWidth();
            direction = -1;
            fish.getSpineAnimation().getSkeleton().setScaleX(1);
        }
        // Four lanes 120 apart: index 0 gives y 320, 1 gives 440, 2 gives 560, 3 gives 680, and 4
        // wraps back to 320.
        float y = 320 + index % 4 * 120;
        fish.setPosition(x, y); // 设置位置
        float motionDuration = DURATION_SWIM_MIN + (float) Math.random() * (DURATION_SWIM_MAX - DURATION_SWIM_MIN);
        // Frog, turtle and knife replace the random 5–40 s time with their own range; frog and
        // knife ranges scale with view width, so a 1200-wide view gives the frog 6–8 s.
        if (fish.getTypeName().equals("frog")) {
            motionDuration = RandomUtil.randomFloat(getViewWidth() / 200f, getViewWidth() / 150f);
        } else if (fish.getTypeName().equals("turtle")) {
            motionDuration = RandomUtil.randomFloat(15f, 40f);
        } else if (fish.getTypeName().equals("knife")) {
            motionDuration = RandomUtil.randomFloat(getViewWidth() / 100f, getViewWidth() / 75f);
        }
        // Scales the time by fish width over 168 (200 × 0.84): a 168-wide fish keeps its time, and
        // an 84-wide fish takes half as long.
        motionDuration = motionDuration / (200 * 0.84f) * fish.getWidth();
        // The tag keeps the start point, direction and full-crossing time, which scareFish and
        // onWrongFish later read back.
        fish.setTag(new FishMotion(x, y, direction, motionDuration));
        // The end value is just past the opposite edge, so the fish leaves the screen completely.
        float x1 = direction > 0 ? getViewWidth() + (fish.getWidth()) : 0 - fish.getWidth();
        return Tween.to(fish, EntityAccessor.X, motionDuration).target(x1).ease(Linear.INOUT);
    }

    /**
     * The tag is overwritten with the given motion, and the fish is placed at motion.x, motion.y
     * before the remaining distance is measured.
     */
    private Tween createReturnTween(AnimalFindFishingEntity fish, FishMotion motion) {
        fish.setTag(motion);
        fish.setPosition(motion.x, motion.y);
        float rightLimit = getViewWidth() + fish.getWidth();
        float startPoint;
        float endPoint;
        // 向右游
        if(motion.direction > 0){
            startPoint = fish.getX() + fish.getWidth();
            endPoint = getViewWidth() + fish.getWidth();
        } else { // 向左游
            startPoint = getViewWidth() - fish.getX();
            endPoint = 0 - fish.getWidth();
        }
        // 取最小的值
        startPoint = Math.min(startPoint, rightLimit);
        // 按剩余距离计算时长
        float motionDuration = motion.speed / rightLimit * (rightLimit - startPoint);
        return Tween.to(fish, EntityAccessor.X, motionDuration).target(endPoint).ease(Linear.INOUT);
    }

    public void scareFish(AnimalFindFishingEntity fish, float delay) {
        // Fish without a FishMotion tag have not entered yet and are left alone; the delay
        // argument is not read.
        if (fish == null || fish.getTag() == null) {
            return;
        }
        // Stops the fish's current tweens before the escape tween is added.
        getTweenManager().killTarget(fish);
        final FishMotion motion = (FishMotion) fish.getTag();
        // A crossing time of 5 s makes the fish dart out from where it is now, in its original
        // direction.
        BaseTween tw = createReturnTween(fish, new FishMotion(fish.getX(), fish.getY(),
                motion.direction, 5)).start(getTweenManager());
        // createReturnTween stored the temporary 5 s motion in the tag, so the original is
        // restored here for later scares and returns.
        fish.setTag(motion);
        // When the escape tween completes, the fish re-enters from its original start point at its
        // original pace and returns to state 0.
        tw.setCallback(new TweenCallback() {
            // 游出屏幕后再按原来的方式游
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                ((Tween) createReturnTween(fish, motion).repeat(-1, DURATION_APPEAR_DELAY)).start(getTweenManager());
                if (fish != null) {
                    fish.setState(0);
                }
            }
        });
    }

    public void onWrongFish(AnimalFindFishingEntity fish) {
        // The wrong answer is reported with the target name, not with the fish's own name.
        super.onWrongAnswer(new String[]{targetName});
        // 鱼挣扎
        if (fish != null) {
            fish.setState(1);
        }
        playFeedback("wrong_s");
        // 钩子收回
        Tween tempTw = Tween.to(hookLine.lineEnd, 3, DURATION_PULL_EMPTY);
        ((Tween) (tempTw.target(hookTarget.x, hookTarget.y).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 8：动画完成
                if (type == 8) {
                    hookLine.resetHook();
                    enableInput();
                }
            }
        }))).start(getTweenManager());

        // Only a fish that has entered and carries a FishMotion gets spooked.
        if (fish != null && fish.getTag() != null) {
            // 音效——惊吓
            asset.getAudio("spook").play();
            getTweenManager().killTarget(fish);
            FishMotion motion = (FishMotion) fish.getTag();
            // 受惊的鱼加速游走
            BaseTween tw = createReturnTween(fish, new FishMotion(fish.getX(), fish.getY(),
                    motion.direction, motion.speed / 10)).start(getTweenManager());
            // The tag is set back to the original motion so that the completion callback and any
            // later scare use the normal pace.
            fish.setTag(motion);
            tw.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    final FishMotion finalMotion = motion;
                    ((Tween) createReturnTween(fish, finalMotion)
                            .repeat(-1, DURATION_APPEAR_DELAY)).start(getTweenManager());
                    if (fish != null) {
                        fish.setState(0);
                    }
                }
            });
        }
    }

    // 对正确的鱼
    public void onCorrectFish(AnimalFindFishingEntity fish) {
        super.onCorrectAnswer(new String[]{targetName});
        // 小孩收杆动作
        yangyangAnimation2.setAttachment("att", "yangyang2");
        // On TV, the caught fish loses its on-screen updater and the focus manager is paused until
        // a replacement has been registered.
        if (LaunchConfig.launchType == LaunchType.TV) {
            fish.clearUpdaters();
            TvEntityManager tvim = (TvEntityManager) getManager(TVIMKey.class);
            tvim.setActive(false);
        }
        fish.disable();
        caughtFishes.add(fish);
        // The caught fish is at distance 0 from itself and is passed to scareFish too, before its
        // tweens are stopped below with getTweenManager().killTarget(fish).
        for (int i = 0; i < fishes.length; i++) {
            // 附近的鱼受惊
            float distance = Vector2.dst(fish.getX(), fish.getY(), fishes[i].getX(), fishes[i].getY());
            if (distance < 500) {
                scareFish(fishes[i], 5f);
            }
        }
        // 播放正确答案音效
        playSound("correct");
        recordAnswer(targetName);
        // 最后一个答案只读单词
        if (caughtFishes.size() >= NUM_ANSWERS) {
            playMedia(new MediaAction[] {new WordMusicBuilder(targetName).build(game)});
        } else {
            playMedia(new MediaAction[] {new AudioSequence(new WordMusicBuilder(targetName).build(game), AiEffects.correct.create(game))});
        }

        getTweenManager().killTarget(fish); // 停止鱼的动画
        hookLine.setState(2);
        // The slot is read before answerCount changes, so catches one to four go to slots a to d.
        PlaceholderEntity slot = iconSlots[answerCount];
        // 绳子和鱼一起被拉上来
        ((Timeline) Timeline.createParallel().push(Tween.to(hookLine.lineEnd, 3, DURATION_PULL)
                .target(hookEnd.x, hookEnd.y)).push(Tween.to(fish, EntityAccessor.XY,
                DURATION_PULL).target(hookEnd.x, hookEnd.y)).start(getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getSound("board").play();
                yangyangAnimation2.setAttachment("att", "yangyang1");
                playSound("fish_escape");
                hookLine.resetHook();
                // Every caught fish is turned to face the same way before it flies to its slot.
                fish.getSpineAnimation().getSkeleton().setScaleX(1);
                // Used as the end value of the last tween: 0.5 for alligator, 0.7 for every other
                // target.
                float finalXpos = 0.5f;
                if (targetName.equals("alligator")) {
                    finalXpos = 0.5f;
                } else {
                    finalXpos = 0.7f;
                }

                {
                    Timeline timeline = Timeline.createParallel();

                    // 鱼移动到图标位置
                    timeline.push(Tween.to(fish, EntityAccessor.XY, 0.5f)
                            .target(slot.getAnchorPosition().x, slot.getAnchorPosition().y));

                    // A water target tilts back and then swings to 90; other targets rock 20 and
                    // -20 and then settle at 0.
                    if (targetName.equals("water")) {
                        timeline.push(Tween.to(fish, EntityAccessor.ROTATION, 0.2f)
                                .target(-20).delay(0.5f));
                        timeline.push(Tween.to(fish, EntityAccessor.ROTATION, 1.1f)
                                .target(90).delay(0.7f));
                    } else {
                        timeline.push(Tween.to(fish, EntityAccessor.ROTATION, 0.2f)
                                .target(20).delay(0.5f));
                        timeline.push(Tween.to(fish, EntityAccessor.ROTATION, 0.4f)
                                .target(-20).delay(0.7f));
                        timeline.push(Tween.to(fish, EntityAccessor.ROTATION, 0.2f)
                                .target(0).delay(1.1f));
                    }
                    timeline.push(Tween.to(fish, EntityAccessor.SCALE, 0.7f).target(finalXpos));
                    timeline.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // The fish's animation stops once it has settled in its slot.
                            fish.stop();
                        }
                    });
                    timeline.start(getTweenManager());
                }

                List<String> fishNames = ((AnimalFindFishingAsset) asset).fishNames;
                // Keeps drawing random names until one starts with targetName, so the
                // replacement's skeleton matches the target.
                String nextFishName = RandomUtil.pick(fishNames);
                while (!nextFishName.startsWith(targetName)) { // 从所有鱼中随机一条，如果不是 targetName 开头的，继续循环
                    nextFishName = RandomUtil.pick(fishNames);
                }
                // 还有答案未完成时补一条新的答案鱼
                if (answerCount + 1 < NUM_ANSWERS) {
                    SpineAnimationEntity fishSpineEntity = new SpineAnimationEntity(asset.getSpine("spine_" + nextFishName));
                    AnimalFindFishingEntity nextFish = new AnimalFindFishingEntity(
                            fishSpineEntity, targetName);
                    nextFish.setZOrder(ZORDER_FISH);
                    addEntity((Entity) nextFish);

                    nextFish.setAnimation("swim", true);
                    nextFish.play();

                    // 新鱼替换被钓走的鱼
                    int index = Arrays.asList(fishes).indexOf(fish);
                    fishes[index] = nextFish;

                    // The focus list is rebuilt from the updated array so that the caught fish is
                    // no longer selectable.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        TvEntityManager tvim = (TvEntityManager) getManager(TVIMKey.class);
                        tvim.setActive(true);
                        tvim.clearEntities();
                        tvim.addEntities(fishes);
                        nextFish.addUpdater((entity1, deltaTime) -> {
                            // 在屏幕外则不可选
                            if (entity1.getX() > getViewWidth() || entity1.getX() < 0.0f) {
                                entity1.disable();
                            } else {
                                entity1.enable();
                            }
                        });
                    }
                    ((Tween) createEnterTween(nextFish, new Random()
                            .nextInt(fishes.length)).repeat(-1, DURATION_APPEAR_DELAY))
                            .start(getTweenManager());

                    // answerCount moves on only after a replacement has been spawned, and input
                    // returns 0.5 s later.
                    answerCount++;
                    runLater(new Runnable() {
                        @Override
                        public void run() {
                            enableInput();
                        }
                    }, 0.5f);
                } else {
                    runLater(new Runnable() {
                        @Override
                        public void run() {
                            // After the last catch, onResume runs 0.5 s later instead of input
                            // being re-enabled, and the game is cleared: the exit steps
                            // (buildPhaseSteps) play, then it ends.
                            onResume();
                            onGameClear();
                        }
                    }, 0.5f);
                }
            }
        });
    }

    // 触摸事件捕获
    public void onHookTouch(int button, float x, float y) {
        // Only button 1 is handled; touches on the pause button are ignored.
        if (button == 1) {
            if (pauseButton != null && pauseButton.contains(x, y)) {
                return;
            }
            // Stops the fishing sound before playing it again, so rapid casts restart it rather
            // than overlap.
            getSound("fishing").stop();
            playSound("fishing");
            // A cast happens only when the touch is not already on the line.
            if (!hookLine.contains(x, y)) {
                hookLine.castHook(new Vector2(x, y), DURATION_HOOK);
            }
        }
    }

    // 鱼当前的运动方式
    static class FishMotion {
        float x, y;
        float direction, speed;

        public FishMotion(float x, float y, float direction, float speed) {
            this.x = x;
            this.y = y;
            this.direction = direction;
            this.speed = speed;
        }
    }

}
