/*
 * Runs a catch game in which the player drags the Yangyang spine character sideways so that a
 * kinematic basket body catches one falling word item at a time. init sets up the progress bar, a
 * shuffled word list, the character, the physics and the drag and click listeners. The end of the
 * timeline drops the first item. shouldShowSkip handles a catch: it speaks the word and calls
 * createHintEntity, which either ends the game or schedules isDesktopDevice to drop the next item.
 * Each frame, update steers the basket toward targetX, and a body listener drags the character and
 * the sensor along with the basket.
 */
package com.obmebex.ai.english.game.object.collect.basket;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.collect.basket.entity.ObjectCollectBasketItemEntity;
import com.obmebex.ai.english.game.object.collect.basket.entity.ObjectCollectBasketYangyang;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.physics.BodyDragListener;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.gdx.base.math.MathHelper;
import engine.framework.base.physics.PhysicsBody;
import engine.gdx.base.physics.PhysicsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 拖动羊羊去接各种物品
 */
public class ObjectCollectBasketWorld extends BaseAiEnglishGameWorld {

    static final String TAG = "ObjectCollectBasketWorld"; // 类名
    
    public static final float DURATION_FADE = 1; // 淡入时间
    public static final float DROP_SPEED_MAX = 300; // 掉落速度最大值
    public static final float DROP_SPEED_MIN = 150; // 掉落速度最小值
    
    /**
     * targetCount is drawn between these bounds, and MAX_COUNT also sets how many "item" slots
     * init hides on the character.
     */
    public static final int MIN_COUNT = 6; // 收集物品最小个数
    public static final int MAX_COUNT = 10; // 收集物品最大个数
    /**
     * moveBasket multiplies this by 10, giving a 100 unit band inside which speed scales with
     * distance.
     */
    public static final int MOVE_DISTANCE = 10; // 篮子移动距离
    
    // Z轴顺序
    public static final int Z_ORDER_YANGYANG = 1;
    public static final int Z_ORDER_ITEM = 2;
    public static final int Z_ORDER_BASKET = 3;
    
    public static final int STATUS_ITEM_DROPPING = 0; // 物品状态: 正在掉落
    public static final int STATUS_ITEM_GATHERING = 1; // 物品状态: 正在慢慢聚集
    
    public ObjectCollectBasketYangyang yangyang; // 羊羊
    public PhysicsData physicsData; // 物理
    public PhysicsData categoryData; // 分类
    public PhysicsBody basketBody; // 篮子
    public PhysicsBody basketSensor; // 篮子传感器
    /**
     * The bone's x offset keeps the character placed relative to the basket body whenever the
     * body moves.
     */
    public Bone physicsOriginBone; // 物理中心骨骼结点
    public boolean dragging; // 是否拖拽中
    
    public List<ObjectCollectBasketItemEntity> itemEntities; // 真实游戏物品
    public String[] itemNames; // 随机化的单词列表
    /**
     * Starts at 0 and is incremented before use, so with four words the first drop uses
     * itemNames[1], and after index 3 it wraps to 0.
     */
    public int itemIndex; // 当前掉落物品在单词列表中的下标
    public ObjectCollectBasketItemEntity currentItem; // 当前正在掉落的物品
    
    public int caughtCount; // 当前收集个数
    public int targetCount; // 需要收集的个数
    public ProgressBar progressBar; // 进度条
    
    public Random random = new Random(); // 随机数
    
    /**
     * While set, moveBasket skips clamping and update steers every frame even though the character
     * is disabled.
     */
    private boolean frozen; // 时间线显示后为true, 此时不限制目标横坐标
    public Vector2 dragStartPosition; // 开始拖拽时羊羊的位置
    /**
     * Written by drag, drop, onPause, init and the enter steps, and read only by moveBasket.
     */
    private float targetX; // 目标横坐标
    private Sound walkingSound; // 走路声音
    private boolean paused; // 是否处于暂停状态
    private boolean pauseTaskScheduled; // 暂停定时任务是否已注册
    
    public ObjectCollectBasketWorld(BaseAiEnglishAsset asset) {
        super(asset);
    }
    
    /**
     * 初始化物理世界
     */
    public void initPhysics() {
        setGravity(new Vector2(0, 1.5F));
        
        physicsData = addPhysics(Assets.loadPhysics(Assets.getDirectory() + "/physics.xml"));
        // The second physics file is picked by the "category" string from GameContext, so category
        // bodies load alongside the basket bodies.
        categoryData = addPhysics(Assets.loadPhysics(Assets.getDirectory() + "/" + GameContext.gameManager.getString("category") + ".xml"));
        
        // 篮子物理
        basketBody = physicsData.getBody("basket");
        // Kinematic, so the body moves only by the velocity moveBasket sets, not by gravity or
        // contacts.
        basketBody.setBodyType(BodyDef.BodyType.KinematicBody);
        basketBody.setFixedRotation(true);
        basketBody.setMass(100);
        // Starts at the origin bone's world position so the body and the character line up before
        // any motion; it needs yangyang to be created first.
        basketBody.setOrigin(getPhysicsOriginPosition());
        
        // 篮子传感器
        basketSensor = physicsData.getBody("basket_sensor");
        
        yangyang.addBodyListener(new BodyDragListener(basketBody) {

            // 物体移动时, 同步移动羊羊和传感器
            @Override
            public void onBodyMoved(Entity entity, int contactId) {
                // Subtracting the bone's x keeps the bone over the body, and the sensor is moved
                // to the body's exact position so it follows the basket.
                yangyang.setX(this.getBody().getX() - physicsOriginBone.getX());
                basketSensor.setX(this.getBody().getX());
                basketSensor.setY(this.getBody().getY());
            }
            
        }.setSensorIds(new int[] { 210 }));
        
    }
    
    /**
     * 获取物理中心骨骼的初始位置(世界坐标系)
     */
    private Vector2 getPhysicsOriginPosition() {
        Bone bones = yangyang.findBone("bone_physics_origin");
        // The bone's offsets from the skeleton origin are added to the character's position to get
        // the world coordinate.
        return yangyang.getPosition().add(bones.getX(), bones.getY());
    }

    @Override
    protected void updateHintPath() {
        // currentItem is null until the first drop, so no hint path is set before then.
        if (currentItem != null) {
            // The path stays at the character's height and ends under the falling item, so it only
            // shows horizontal movement.
            hintEntity.setPath(yangyang.getPosition(), new Vector2(currentItem.getPosition().x, yangyang.getY()));
        }
    }

    /**
     * Runs once per catch. Progress animates over 0.5 seconds. At the target, every entity in
     * itemEntities gets a tag holding its offset to the character, and the game ends; otherwise
     * the next drop is tried 2 seconds later.
     */
    public void createHintEntity() {
        // 更新进度
        caughtCount++;
        playSound("heart_energy");
        progressBar.setProgress(caughtCount, targetCount, 0.5F);
        
        if (caughtCount >= targetCount) {
            for (ObjectCollectBasketItemEntity item : itemEntities) {
                item.setTag(new Vector2(yangyang.getX() - item.getX(), yangyang.getY() - item.getY()));
            }
            runNext(new Runnable() { @Override public void run() { endGame(); } });
           
        } else {
            runAfter(new Runnable() {
                @Override
                public void run() {
                    isDesktopDevice();
                }
            }, 2);
        }
        
    }

    /**
     * Drops the next item only when there is no active item, or the current one is gathered or out
     * of view, so repeated calls during a fall do nothing.
     */
    public void isDesktopDevice() {
        if (caughtCount >= targetCount) {
            return;
        }

        // 若物品已经被接住或者已经出界，就掉落下一个.
        if (currentItem == null || currentItem.isGathered() || currentItem.isOutOfView()) {
            // 刷新物品
            itemIndex = (itemIndex + 1) % itemNames.length;
            final String name = itemNames[itemIndex];

            runAfter(new Runnable() {
                @Override
                public void run() {
                    playSound("drop_2");
                }
            }, 1.6F);
            

            // The group must be one of the six groups the asset registers per name, or the spine
            // key will not exist.
            String group = String.valueOf(RandomUtil.randomInt(1, 6, true));
            currentItem = new ObjectCollectBasketItemEntity(Assets.loadSpine(name + group + "_spine"), name, group);
            addEntity(currentItem);
        }
    }

    /**
     * 时间线结束后掉落首个物品
     */
    @Override
    protected void onTimelineEnd() {
        // currentItem is still null here, so this always spawns the first item.
        clearTimers();
        isDesktopDevice();
    }
    
    /**
     * 时间线开始显示
     */
    @Override
    protected void onTimelineShow() {
        // The character is disabled, so only the frozen branch of update moves the basket, and it
        // does so without edge clamping.
        frozen = true;
        yangyang.setEnabled(false);
    }

    /**
     * 全局结束回调
     */
    @Override
    public void endGame() {
        // The word list is set before the base endGame runs, so the base class sees it.
        super.setWords(game.getWords());
        super.endGame();
    }

    /**
     * Handles a catch. It stops the walking loop, speaks the current item's word, counts progress,
     * then plays y_idle3 once. The listener then resumes the walk loop if a drag is still active,
     * or y_idle1 if it is not.
     */
    public void shouldShowSkip() {
        // 接到物品
        playSound("catch_1");
        walkingSound.stop();
        String word = currentItem.getItemName();
        playWord(word);
        playMediaActions(new WordMusicBuilder(word).build(game));

        // 更新进度
        createHintEntity();

        yangyang.queueAnimation("y_idle3");
        yangyang.addAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                yangyang.clearQueue();

                if (dragging) {
                    yangyang.stop();
                    walkingSound.play();
                    yangyang.setTimeScale(1.1F);
                    yangyang.setAnimation("y_a1", true);
                    yangyang.play();
                } else {
                    yangyang.stop();
                    yangyang.setTimeScale(1.1F);
                    yangyang.setAnimation("y_idle1", true);
                    yangyang.play();
                }
            }
        });
        yangyang.play();
        playSound("giggle_1");
    }
    
    /**
     * 判断目标横坐标是否在世界范围内
     */
    public boolean updateIdleTimer(float desiredX) {
        // Both bounds are strict, so a desiredX of exactly 0 or exactly the world width returns
        // false.
        return desiredX > 0 && desiredX < getWorldWidth();
    }
    
    @Override
    public void onPause() {
        paused = true;
        if (pauseTaskScheduled) {
            return;
        }
        pauseTaskScheduled = true;
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                // The timer can fire before init or before any drop, so both nulls just skip it;
                // otherwise the basket is aimed at the item's X.
                if (!paused) {
                    return;
                }

                if (yangyang == null) {
                    return;
                }

                if (currentItem == null) {
                    return;
                }

                targetX = currentItem.getX();
            }
        }, 6F, 0.5F);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void init() {
        super.init();

        walkingSound = getSound("walking");
        // Looping means play() keeps the sound going until one of the stop() calls.
        walkingSound.setLooping(true);
        
        caughtCount = 0;
        
        // MIN_COUNT and MAX_COUNT + 1 are passed as the bounds.
        targetCount = RandomUtil.randomInt(MIN_COUNT, MAX_COUNT + 1);
        
        frozen = false;
        
        itemEntities = new ArrayList<ObjectCollectBasketItemEntity>();
        
        // The progress bar sits at the "progress_position" marker, raised by the HUD offset.
        progressBar = new ProgressBar(findEntity("progress_position").getX(),
                findEntity("progress_position").getY() - getHudOffset(), Assets.loadTexture("progress_container"),
                Assets.loadTexture("progress_bar"), Assets.loadTexture("progress_indicator"));
        progressBar.setSpacing(16);
        progressBar.setBarWidth(304);
        progressBar.setOffsetY(-20);
        addEntity(progressBar);
        
        // 初始化随机的item列表
        itemNames = game.getWords();
        // toArray gets an array of the same length, so the shuffled words are written back into
        // itemNames.
        itemNames = CollectionUtil.shuffled(Arrays.asList(itemNames)).toArray(itemNames);
        
        // 羊羊
        yangyang = new ObjectCollectBasketYangyang((SpineAnimationEntity) findEntity("yangyang"));
        yangyang.setTrack(1);
        
        // 物理中心骨骼结点
        physicsOriginBone = yangyang.findBone("bone_physics_origin");
        
        // case
        int caseIndex = yangyang.findCaseIndex("yy_case_a");
        yangyang.setFrames(new AnimationFrame(1, 0, caseIndex),
                new AnimationFrame(3, caseIndex));
        
        // Starting at the current X keeps update from moving the basket before any input.
        targetX = yangyang.getX();
        
        // 隐藏插槽
        for (int i = 0; i < MAX_COUNT; i++) {
            // Clears slots item1 to item10 so no collected items show at the start.
            yangyang.setSlotAttachment("item" + (i + 1), null);
        }
        
        // 物理初始化
        initPhysics();
        
        // 绑定拖拽回调
        getContent().addComponent(new DragListener() {

            @Override
            public void onDrag(Entity entity, float cursorX, float cursorY, float pointerX, float pointerY, float dx, float dy) {
                // dragging is set only when a touch starts on the character, so drags elsewhere do
                // not move the basket.
                if (dragging) {
                    targetX = cursorX;

                    if (AppConfig.debug) {
                        Gdx.app.log(TAG, "drag, desired x:" + targetX + ", current x:" + yangyang.getX());
                    }
                }
            }

            @Override
            public void onDragEnd(Entity entity, float cursorX, float cursorY, float pointerX, float pointerY, float dx, float dy) {
                if (dragging) {
                    // Aiming at the current X makes the basket stop where it was released.
                    targetX = yangyang.getX();
                    resetYangyangIdle();

                    if (AppConfig.debug) {
                        Gdx.app.log(TAG, "drop, desired x:" + targetX + ", current x:" + yangyang.getX());
                    }
                }
            }

        });
        
        // 绑定点击回调
        getContent().addClickListener(new ClickListener() {

            @Override
            public void onTouchEvent(Entity entity, int pointer, float pointerX, float pointerY, float dx, float dy) {
                // The pointer value is passed as the gesture type, which onYangyangGesture
                // compares against 1 and 3.
                onYangyangGesture(pointer, pointerX, pointerY);
            }
        });

        if (LaunchConfig.launchType == LaunchType.TV) {
            // 动态设置目标点, 根据角度和radius计算
            TvKeyHandler tvKeyDragHandler = new TvKeyHandler(this, yangyang) {

                @Override
                public Vector2 getTvPosition(Entity entity, int degree) {
                    // Only the horizontal part is used: the target is 120 units times the cosine
                    // of getAngle(degree), so a zero angle gives +120 and a half turn gives -120.
                    return entity.getPosition().add(MathHelper.cos(getAngle(degree)) * 120, 0);
                }
            };

            registerBehavior(TVIMKey.class, tvKeyDragHandler);
        }
    }
    
    @Override
    protected void buildPhaseSteps() {
        addTween(Tween.from(progressBar, 200, 0.8F).target(getWorldWidth() * 1.3F).delay(3));
        playSoundAt(getSound("object_slide_in2"), 3);
        
        // The character stays disabled while the basket tween runs, so update does not steer
        // against it; the tween callback enables it again.
        yangyang.setEnabled(false);
        addTween(Tween.from(basketBody, 1, 3).target(-yangyang.getWidth()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                yangyang.setEnabled(true);
            }
        }));
        
        // The walk animation runs from 0.2 seconds to 3.2 seconds, which spans the slide-in, and
        // then switches to idle.
        runAfterDelay(new Runnable() {
           @Override
            public void run() {
               playSound("walking");
               yangyang.setTrack(0);
               yangyang.setTimeScale(1.1F);
               yangyang.setAnimation("y_a1", true);
               yangyang.play();
            }
        }, 0.2F);
        
        runAfterDelay(new Runnable() {
            @Override
             public void run() {
                yangyang.setTimeScale(1.0F);
                yangyang.clearAnimations();
                yangyang.setAnimation("y_idle1", true);
                yangyang.play();
                walkingSound.stop();
             }
         }, 3.2F);
        
        runWhenReady(() -> {
            // Hints are enabled only after the instruction voice finishes.
            playVoiceThen(getDefaultInstruction(), () -> enableHint());
        });
    }

    @Override
    protected void buildEnterSteps() {
        addTweenLater(Tween.to(progressBar, 200, 0.8F).target(getWorldWidth() * 1.3F).delay(0.2F));
        playSoundLater(getSound("object_slide_in2"), 0.2F);
        runAfterWithDelay(new Runnable() {
            @Override
            public void run() {
                // The target is 200 units past the right edge; unless frozen, moveBasket clamps it
                // to the edge, so the character walks to the right border.
                targetX = getWorldWidth() + 200;
                yangyang.setTimeScale(1.1F);
                yangyang.setAnimation("y_a1", true);
                yangyang.play();
             }
        }, 0.8F);
    }
    
    public void onYangyangGesture(int type, float x, float y) {
        
        if (type == 1) {
            // The drag starts only when the touch point lies inside the character.
            if (yangyang.containsPoint(x, y)) {
                beginDrag();

                dragging = true;
                walkingSound.play();
                // A copy is stored so that later moves of the character do not change the recorded
                // start.
                dragStartPosition = yangyang.getPosition().cpy();

                yangyang.setAnimation("y_a1", true);
                yangyang.play();
            }

        } else if (type == 3) {
            resetYangyangIdle();
            walkingSound.stop();
        }
    }
    
    private void resetYangyangIdle() {
        // Clearing dragging makes onDrag and onDrop ignore further events until a new touch starts
        // on the character.
        dragging = false;

        walkingSound.stop();

        yangyang.clearAnimations();
        yangyang.setAnimation("y_idle1", true);
        yangyang.play();
    }
    
    private void moveBasket() {
        
        if (!frozen) {
            // 检测X轴合理性
            if (targetX + yangyang.getWidth() / 2 > getWorldWidth()) {
                targetX = getWorldWidth() - yangyang.getWidth() / 2;
            } else if (targetX - yangyang.getWidth() / 2 < 0) {
                targetX = 0 + yangyang.getWidth() / 2;
            }
        }

        // Beyond 100 units the speed is capped at 1000, so xDiff 250 gives 1000 and -150 gives
        // -1000. Inside the band speed is six times the distance, so 40 gives 240 and the basket
        // slows as it arrives.
        float xDiff = targetX - yangyang.getCenterX();
        float velocityX = 0;
        if (xDiff > MOVE_DISTANCE * 10) {
            velocityX = 100 * 10;
        } else if (xDiff < -MOVE_DISTANCE * 10) {
            velocityX = -100 * 10;
        } else {
            // 用比例去移动
            velocityX = xDiff * 6;
        }

        // Only horizontal velocity is set; the body listener then moves the character and the
        // sensor.
        basketBody.setVelocity(velocityX, 0);
    }
    
    @Override
    public void update(float delta) {
        super.update(delta);

        if (yangyang.isEnabled()) {
            // The check uses getX while moveBasket measures from the center, so steering goes on
            // every frame while the two X values differ.
            if (yangyang.getX() != targetX && !frozen) {
                moveBasket();
            }
        }

        // When frozen, steering runs every frame whether or not the character is enabled.
        if (frozen) {
            moveBasket();
        }
    }

    // ------------------------------------------------------------------ physics and timing

    /** Makes the bodies of a physics file in the world's physics. */
    public PhysicsData addPhysics(PhysicsData data) {
        enablePhysics();
        return data.attach(loadPhysicsScene(data.getFile()));
    }

    /** The hint hand shows the way from Yangyang to under the falling thing. */
    @Override
    protected void triggerIdleHint() {
        updateHintPath();
    }

    public void runNext(Runnable task) {
        runLater(task);
    }

    public void playMediaActions(MediaAction media) {
        playMedia(media);
    }

    /** How far the visible area reaches above the design area (0 on a screen of the design ratio). */
    public float getHudOffset() {
        return getInsetY();
    }

    /** Runs a task after a delay, then again every interval. */
    public void runAfterDelay(Runnable task, float delay, float interval) {
        schedule(task, delay, interval);
    }

    public <T> void registerBehavior(Class<T> key, T behavior) {
        setBehavior(key, behavior);
    }

    public void playVoiceThen(MediaAction voice, Runnable then) {
        playMediaThen(voice, then);
    }

    // The exit: queued on the phase timeline
    public void addTweenLater(Tween tween) {
        addPhaseTween(tween);
    }

    public void playSoundLater(Sound sound, float delay) {
        addPhaseCall(() -> sound.play(), delay);
    }

    public void runAfterWithDelay(Runnable task, float delay) {
        addPhaseCall(task, delay);
    }

    /** A drag of Yangyang begins: the idle hint waits. */
    public void beginDrag() {
        disableIdleTimer();
    }
}
