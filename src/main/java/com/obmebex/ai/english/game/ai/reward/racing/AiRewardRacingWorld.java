/*
 * Runs the racing reward round. A road and its scenery scroll endlessly behind a car, which the
 * player steers with two on-screen buttons. On TV, two key codes press and release those same
 * buttons. Once the game starts, a repeating task spawns a roadside tree or barricade on each side
 * plus a short column of coins, and each item is tweened along Y past the screen and then removed.
 * update() counts coins that overlap the car and moves the car while a direction is held. When the
 * coin budget runs out, endRace shows a finish road, stops everything, drives the car away and
 * reports the count.
 */
package com.obmebex.ai.english.game.ai.reward.racing;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.ai.reward.racing.entity.AiRewardingRacingTouchEntity;
import com.obmebex.ai.english.game.reward.BaseRewardWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TVKeyHandler;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.action.task.CancellableTask;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;

public class AiRewardRacingWorld extends BaseRewardWorld<AiRewardRacingGame, AiRewardRacingAsset> {
    private static final int MAX_COINS = 50;//最大数量
    /**
     * Used as a speed in units per second. Every duration is a distance divided by it, so coins,
     * props and the finish road move in step with the 500-per-second scroll vector.
     */
    private static final float ROAD_LENGTH = 500;//背景滚动速度
    private static final float SCROLL_SPEED = 1;
    private static final float MAX_SPAWN_DELAY = 0.75f;
    private static final int LANE_LEFT_INDEX = 1;

    private static final int SCENE_LAYER = 5;
    private static final int OBSTACLE_LAYER = 8;
    private static final int TREE_LAYER = 8;
    private static final int COIN_LAYER = 9;
    private static final int CAR_LAYER = 10;
    private static final int BUTTON_LAYER = 15;

    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_NONE_BASE = 0;
    private static final int STATE_LEFT = 1;
    private static final int STATE_RIGHT = 2;
    private static final int BUTTON_PRESS_RANGE = 15;

    /**
     * Used only as coin states. A coin in STATE_RUN can still be collected, and STATE_IDLE marks
     * one already counted.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_RUN = 2;
    private static final int STATE_STOP = 3;



    private ScrollingEntity roadScroll;
    private ScrollingEntity sceneScroll;
    private SpineAnimationEntity car;


    /**
     * Holds coins still in flight. A coin leaves the list only in its tween callback, so collected
     * coins stay here, marked idle, until then.
     */
    private List<SpineAnimationEntity> coins = new ArrayList<SpineAnimationEntity>();
    private int collectedCoins;//已经得到的coins数目
    /**
     * Decremented once per coin created. The first spawnCoins call that finds it at zero ends
     * the race instead of spawning.
     */
    private int remainingCoins;//还需要生成的coins数目
    private CancellableTask spawnTimer;
    /**
     * Set only inside endRace's finish callback. It stops roadside spawning and car movement.
     */
    private boolean finished;
    /**
     * Set when endRace first runs, so the finish sequence starts only once.
     */
    private boolean raceEnding;

    /**
     * Set in initState to half a lane beyond the outer road markers.
     */
    private float leftBound;
    private float rightBound;
    /**
     * Starts at 0. A press sets 1 or 2, and a release sets 3, which matches neither branch in
     * update, so the car straightens and stops moving.
     */
    private int moveDirection;

    public AiRewardRacingWorld(AiRewardRacingAsset data) {
        super(data);
    }

    @Override
    protected void initScene() {
        super.initScene();

        // Road and scenery share one scroll vector, and the road is drawn above the scenery (layer
        // 5 over 1).
        roadScroll = new ScrollingEntity(asset.getTexture("road_ing"), new Vector2(0, SCROLL_SPEED * ROAD_LENGTH), true);
        roadScroll.setCenterX(getWorldWidth() / 2);
        roadScroll.setHeight(getWorldHeight());
        roadScroll.setZOrder(SCENE_LAYER);
        addEntity(roadScroll);

        sceneScroll = new ScrollingEntity(asset.getTexture("scene"), new Vector2(0, SCROLL_SPEED * ROAD_LENGTH), true);
        sceneScroll.setCenterX(getWorldWidth() / 2);
        sceneScroll.setHeight(getWorldHeight());
        sceneScroll.setZOrder(1);
        addEntity(sceneScroll);

        // The car must already exist in the scene under "car" as a spine entity.
        car = (SpineAnimationEntity) findEntity("car");
        car.playMain("racing_idle1",true);
        car.play();
        car.setZOrder(CAR_LAYER);

        coins.clear();
    }

    @Override
    protected void initControls() {
        super.initControls();

        // A full-screen touch entity is registered but disabled, so steering comes only from the
        // two buttons.
        AiRewardingRacingTouchEntity touchEntity = new AiRewardingRacingTouchEntity();
        touchEntity.setTouchArea(new Rectangle(0, 0, getWorldWidth(), getWorldHeight()));
        setTouchEntity(touchEntity);
        addEntity(touchEntity);
        touchEntity.setEnabled(false);

        final SpriteEntity leftButton = (SpriteEntity) findEntity("button_left");
        leftButton.setZOrder(BUTTON_LAYER);

        // Each button stacks a click sound, a touch colour effect and a direction listener. Only
        // the last one changes game state.
        leftButton.addTouchListener(new EntityBehavior(asset.getSound("sound_click"), null));//音效 设置click音效

        leftButton.addTouchListener(new EntityColor(0.8f, 0.2f));//　触碰/移开 效果
        leftButton.addTouchListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                moveDirection = DIRECTION_LEFT;
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // LEFT + RIGHT gives 3, a value with no branch in update, so releasing either
                // button cancels steering.
                moveDirection = DIRECTION_LEFT + DIRECTION_RIGHT;
            }
        });
        final SpriteEntity rightButton = (SpriteEntity) findEntity("button_right");
        rightButton.setZOrder(BUTTON_LAYER);
        rightButton.addTouchListener(new EntityBehavior(asset.getSound("sound_click"), null));
        rightButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        rightButton.addTouchListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                moveDirection = DIRECTION_RIGHT;
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                moveDirection = DIRECTION_LEFT + DIRECTION_RIGHT;
            }
        });

        // On TV the buttons are made invisible but stay in use. Key down and key up for the two
        // configured codes are forwarded as press and release of those buttons, so the same
        // listeners run.
        if (LaunchConfig.launchType == LaunchType.TV) {
            leftButton.setAlpha(0.0f);
            rightButton.setAlpha(0.0f);
            TVKeyHandler keyHandler = new TVKeyHandler(this) {

                @Override
                public boolean onKey(int imKey) {
                    // Every callback returns true, back included, so every key is reported as
                    // handled.
                    return true;
                }

                @Override
                public boolean onKeyDown(int imKey) {
                    if (imKey == 101) {
                        AiRewardRacingWorld.this.pressEntity(leftButton);
                    } else if (imKey == 102) {
                        AiRewardRacingWorld.this.pressEntity(rightButton);
                    }
                    return true;
                }

                @Override
                public boolean onKeyUp(int imKey) {
                    if (imKey == 101) {
                        AiRewardRacingWorld.this.releaseEntity(leftButton);
                    } else if (imKey == 102) {
                        AiRewardRacingWorld.this.releaseEntity(rightButton);
                    }
                    return true;
                }

                @Override
                public boolean onBackPressed() {
                    return true;
                }

            };
            addKeyHandler(TVIMKey.class, keyHandler);
            TVKeyHandler.KeyConfig config = new TVKeyHandler.KeyConfig();
            config.keys = new int[]{101, 102};
            config.interval = 0.5f;
            keyHandler.keyConfig = config;
        }
    }

    /**
     * Snaps x to one of three road_pos markers using a margin of 160 around marker 2 and marker 0.
     * With markers at 200, 400 and 600, x = 500 is above 440 and goes to 600, x = 300 is below 360
     * and goes to 200, and x = 400 stays at 400.
     */
    public void moveCarToLane(float x, float y) {
        float targetX;
        float middleX = getEntityAt("road_pos", 2).getX();
        float offset = 160;
        if (x > middleX - offset) {
            targetX = getEntityAt("road_pos", 2).getX();
        } else if (x < getEntityAt("road_pos", 0).getX() + offset) {
            targetX = getEntityAt("road_pos", 0).getX();
        } else {
            targetX = getEntityAt("road_pos", 1).getX();
        }
        Tween.to(car, EntityAccessor.X, 0.2f).target(targetX).ease(Linear.INOUT).start(getTweenManager());
    }


    @Override
    protected void initState() {
        super.initState();
        remainingCoins = MAX_COINS;
        finished = false;
        raceEnding = false;

        // block is the spacing between markers 0 and 1. With markers at 200, 400 and 600, block is
        // 200 and the bounds become 100 and 700.
        float block = getEntityAt("road_pos", 1).getX() - getEntityAt("road_pos", 0).getX();
        float boundOffset = block / 2;
        leftBound = getEntityAt("road_pos", 0).getX() - boundOffset;//左边界
        rightBound = getEntityAt("road_pos", 2).getX() + boundOffset;//右边界
    }

    @Override
    protected void startGame() {
        super.startGame();
        hud.hide();

        playVoice((Runnable) null, new String[0]);

        // Spawning begins only here, so nothing moves toward the car before the game starts.
        startSpawning();
    }

    /**
     * 生成道路两旁的树或者栏杆，以及硬币
     */
    private void spawnRoadside() {
        // The repeating task keeps firing until it is cancelled, so this check stops spawning once
        // the race is finished.
        if (finished) {
            return;
        }

        // Each side independently gets either a tree or a barricade.
        if (RandomUtil.nextBoolean()) {
            spawnTree(true);
        } else {
            spawnBarricade(true);
        }
        if (RandomUtil.nextBoolean()) {
            spawnTree(false);
        } else {
            spawnBarricade(false);
        }
        spawnCoins();
    }

    /**
     * 生成coins，全部生成完后结束比赛
     */
    private void spawnCoins() {
        // Ends the race instead of spawning once the budget has run out.
        if (remainingCoins <= 0) {
            AiRewardRacingWorld.this.endRace();
            return;
        }

        // Picks the road_pos marker that the coin column lines up with.
        int footholder = RandomUtil.randomInt(0, 3);//中间三个点

        int num = RandomUtil.randomInt(1, 3, true);

        // 根据随机位置得到车道坐标点
        Vector2 pos = getEntityAt("road_pos", footholder).getPosition().cpy();

        // width is the column height at 85 per coin. The column travels the screen height plus
        // that height at ROAD_LENGTH speed. For example, with 2 coins and a height of 1080, length
        // is 1250 and duration is 2.5 s.
        float width = num * 85;
        float length = getWorldHeight() + width;
        float duration = length / ROAD_LENGTH;
        float delay = RandomUtil.randomFloat(0f, MAX_SPAWN_DELAY);//随机延迟

        // Also stops partway through a column if the budget runs out.
        for (int i = 0; i < num && remainingCoins > 0; i++) {
            final SpineAnimationEntity coin = new SpineAnimationEntity(asset.getSpine("coin"));
            coin.setAnimationDelay(RandomUtil.randomFloat(0.05f, 0.3f));
            coin.playMain("rotate", true);
            coin.play();
            // Each coin is offset by its own height plus i·85 from the marker, so the column is
            // stacked at 85-unit spacing.
            coin.setPosition(pos.cpy().sub(0, coin.getHeight() + i * 85));

            coin.setZOrder(COIN_LAYER);
            // Marks the coin as collectible for the overlap check in update.
            coin.setState(STATE_RUN);

            remainingCoins--;

            addEntity((Entity) coin);
            coins.add(coin);
            Tween.to(coin, EntityAccessor.Y, duration).target(coin.getY() + length).delay(delay).ease(Linear.INOUT)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            // Removing the coin from both the world and the list keeps the list
                            // limited to coins in flight.
                            removeEntity((Entity) coin);//跑出屏幕后移除
                            coins.remove(coin);
                        }
                    })
                    .start(getTweenManager());
        }
    }

    /**
     * 开始生成 道路旁边 树 或者 栏杆
     * 还有很多coin
     */
    private void startSpawning() {
        // 每隔1秒生产1堆硬币 和两个路边树或栏杆
        spawnTimer = schedule(new Runnable() {
            @Override
            public void run() {
                spawnRoadside();
            }
        }, 0, 1, -1);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // A collected coin is removed from the world but stays in the list as idle. The state
        // check stops it from being counted again.
        for (int i = 0; i < coins.size(); i++) {
            if (coins.get(i).overlaps(car) && coins.get(i).getState() == STATE_RUN) {
                collectedCoins++;
                coins.get(i).setState(STATE_IDLE);
                removeEntity((Entity) coins.get(i));
                asset.getSound("coin_basket").play();
            }
        }

        // Steering works only until the race is finished. The car X is treated as its centre and
        // moves 15 units per update call, with a tilt of ±10.
        if (!finished) {
            if (moveDirection == DIRECTION_LEFT) {
                // The bound is checked before the step, so the car can pass the bound by up to 15.
                if (car.getX() - car.getWidth() / 2 > leftBound) {
                    car.setX(car.getX() - 15);
                }
                car.setRotation(-10);
            } else if (moveDirection == DIRECTION_RIGHT) {
                if (car.getX() + car.getWidth() / 2 < rightBound) {
                    car.setX(car.getX() + 15);
                }
                car.setRotation(10);
            } else {
                car.setRotation(0);
            }
        }

    }

    /**
     * 结束比赛：终点动画完成后停止滚动，车开出屏幕并展示结果
     */
    private void endRace() {
        if (finished || raceEnding) {
            return;
        }
        raceEnding = true;
        // Everything is deferred until the finish road has passed. Only then is the spawn task
        // cancelled, scrolling and play stopped, and input blocked.
        playRoadOverAnimation(new Runnable() {
            @Override
            public void run() {
                spawnTimer.cancel();
                roadScroll.stopScrolling();
                sceneScroll.stopScrolling();
                stopPlay();
                // Set only after the finish road passes, so the roadside spawns that call
                // spawnCoins keep running until then.
                finished = true;
                stopInteraction();
                car.setRotation(0.0f);
                Tween.to(car, EntityAccessor.Y, 0.3f).target(getViewHeight() + 200.0f)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // The result uses collectedCoins and appears only after the car
                                // has left the screen.
                                showResult(collectedCoins);
                                finishGame();
                            }
                        })
                        .start(getTweenManager());
            }
        });
    }

    /**
     * 完成游戏时候 终点道路移动 到顶
     *
     * @param onFinish 动画完成后的回调，可以为null
     */
    private void playRoadOverAnimation(final Runnable onFinish) {
        SpriteEntity road = new SpriteEntity(asset.getTexture("road_over"));
        addEntity(road);
        road.setZOrder(OBSTACLE_LAYER);
        // The finish road is centred horizontally and starts at −height/2.
        road.moveTo(getWorldWidth() / 2, -road.getHeight() / 2);
        float targetY = getViewHeight() + 200;
        // The duration is the remaining distance divided by ROAD_LENGTH, so the finish road moves
        // at the same speed as the coins.
        float duration = (targetY - road.getY()) / ROAD_LENGTH;
        Tween.to(road, EntityAccessor.Y, duration)
                .target(targetY).ease(Linear.INOUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        }).start(getTweenManager());
    }

    /**
     * 生成树
     *
     * @param left 是否生成在道路左侧
     */
    private void spawnTree(boolean left) {
        // Picks one of two tree spines at random for each spawn.
        String imagePath = RandomUtil.pick(new String[]{"tree_a", "tree_b"});//随机树的种类

        final SpineAnimationEntity tree = new SpineAnimationEntity(asset.getSpine(imagePath));
        float x = 0f;
        if (left) {
            // The left range runs from −width/2 to the road's left edge minus width/2. The right
            // range starts at the road's right edge plus width/2, so a tree stays off the road.
            x = RandomUtil.randomFloat(-tree.getWidth() / 2, (roadScroll.getX() - tree.getWidth() / 2));
        } else {
            x = RandomUtil.randomFloat(roadScroll.getX() + roadScroll.getWidth() + tree.getWidth() / 2, getWorldWidth() + tree.getWidth() / 2);
        }

        Vector2 pos = new Vector2(x, 0f);//树的起始坐标
        // A tree starts at Y 0 and travels the screen height plus its own height.
        float length = getWorldHeight() + tree.getHeight();//移动距离
        float duration = length / ROAD_LENGTH;
        float delay = RandomUtil.randomFloat(0f, MAX_SPAWN_DELAY);//delay

        tree.setPosition(pos);
        tree.setZOrder(TREE_LAYER);
        tree.playMain("idle", true);
        tree.play();

        addEntity((Entity) tree);
        final SpineAnimationEntity finalTree = tree;
        Tween.to(tree, EntityAccessor.Y, duration)
                .delay(delay)
                .target(pos.y + length)
                .ease(Linear.INOUT)
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The removal in the callback is the only cleanup for a tree. Trees are
                        // not tracked in any list.
                        removeEntity((Entity) finalTree);
                    }
                });
    }

    /**
     * 生成栏杆
     *
     * @param left 是否生成在道路左侧
     */
    private void spawnBarricade(boolean left) {
        String imagePath = RandomUtil.pick(new String[]{"barricade_a", "barricade_b"});

        final SpriteEntity res = new SpriteEntity(asset.getTexture(imagePath));

        float x = 0f;
        if (left) {
            // The left range runs from −width to the road's left edge minus width, and the right
            // range runs from the road's right edge to the screen width plus width.
            x = RandomUtil.randomFloat(-res.getWidth(), (roadScroll.getX() - res.getWidth()));
        } else {
            x = RandomUtil.randomFloat(roadScroll.getX() + roadScroll.getWidth(), getWorldWidth() + res.getWidth());
        }

        // A barricade starts one height below Y 0, unlike a tree, and travels the screen height
        // plus its own height.
        Vector2 pos = new Vector2(x, -res.getHeight());//栏杆的起始坐标
        float length = getWorldHeight() + res.getHeight();//移动距离
        float duration = length / ROAD_LENGTH;
        float delay = RandomUtil.randomFloat(0f, MAX_SPAWN_DELAY);//delay

        res.setPosition(pos);
        res.setZOrder(OBSTACLE_LAYER);

        addEntity(res);
        final SpriteEntity tempRes = res;
        Tween.to(res, EntityAccessor.Y, duration)
                .delay(delay)
                .target(pos.y + length)
                .ease(Linear.INOUT)
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The removal in the callback is the only cleanup for a barricade.
                        removeEntity(tempRes);
                    }
                });
    }
}
