/*
 * Runs a tracing game with three rows, each pairing a word's house, a vehicle, a dashed road and a
 * connect-the-dots stroke. init builds the three HouseRoute objects in shuffled rows. IntroTask
 * plays the instructions and each row's intro, which reveals the vehicle, the trace control and
 * the road. While the child drags a row's control, the drawn circles and lines go into shared
 * shape sets that mask the scene and every road. When a row's trace completes, its vehicle drives
 * along the drawn path to the house. RoutesCompleteTask finishes the level once all three rows
 * report finished.
 */
package com.obmebex.ai.english.game.trace.line.home2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.demo.TraceRoute;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.component.FollowComponent;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.shape.PathEntity;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierRenderer;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.GameFont;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.trace.TraceControlEntity;
import com.obmebex.lib.gdx.core.trace.TraceData;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.render.MaskRenderer;
import engine.framework.gdx.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TraceLineHome2World extends BaseAiEnglishGameWorld<TraceLineHome2Game, TraceLineHome2Asset> {

    /**
     * Both loop while a finger is down; every route's touch listener starts them and the stroke
     * end or touch up stops them.
     */
    private Sound drawSound;
    private Sound roadSound;

    private SpriteEntity sceneEntity;

    /**
     * Last brush centre of the current drag, shared by all routes; null between touch up and the
     * next touch down, which makes drag events add nothing.
     */
    private Vector2 lastPoint;
    /**
     * Every shape drawn so far; all of them feed the mask applied to the scene and the road paths.
     */
    private Set<Shape2D> shapes;
    /**
     * Shapes drawn since the last reached point, so a failed stroke erases only that tail and
     * keeps lines already confirmed.
     */
    private Set<Shape2D> pendingShapes;

    /**
     * Filled in word order, but each element's index is its shuffled row.
     */
    private List<HouseRoute> houseRoutes;
    /**
     * Shuffled road image ids; each HouseRoute constructor takes the head, so it must hold three
     * entries before the routes are built.
     */
    private List<Integer> roadIds;

    public TraceLineHome2World(TraceLineHome2Asset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        startAsr("bgm");

        // Intro first, then the task that waits for all routes to finish.
        addTasks(new IntroTask(), new RoutesCompleteTask());
    }

    @Override
    protected void triggerIdleHint() {
        // Hints the route placed in the top row (index 0), whichever word was shuffled there.
        for (HouseRoute route : houseRoutes) {
            if (route.index == 0) {
                hintEntity.showPath(route.waypoints);
                break;
            }
        }
    }

    @Override
    public void init() {
        super.init();

        SpineAnimationEntity sceneForeground = (SpineAnimationEntity) getEntity("scene_fg");

        AnimationActions.play(sceneForeground, "idle_1").loop().start(getVoiceCallback());
        AnimationActions.play(sceneForeground, "idle_2").loop().start(getVoiceCallback());

        // 初始化顺序列表
        List<Integer> defaultOrder = Arrays.asList(0, 1, 2);
        List<Integer> order = new ArrayList<>(defaultOrder);
        // A shuffled permutation of rows, e.g. [2, 0, 1] puts word 0 in the bottom row and word 1
        // in the top row.
        CollectionUtil.shuffle(order);

        // 随机生成路线ID
        List<Integer> routes = Arrays.asList(1, 2, 3);
        roadIds = new ArrayList<>(routes);
        // Shuffled here, before the loop below, because every HouseRoute constructor removes the
        // first id.
        CollectionUtil.shuffle(roadIds);

        // 生成所有路径
        houseRoutes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            houseRoutes.add(new HouseRoute(GameWords.getWords()[i], order.get(i)));
        }

        // 加载音效并设置循环
        SoundEffects.preload.load(GameWords);
        drawSound = SoundEffects.drawLoop.getSound(GameWords);
        // Looping means the sound keeps playing until a listener calls stop.
        drawSound.setLooping(true);

        // 加载音效并设置循环
        roadSound = loadSound("sfx_road");
        roadSound.setLooping(true);

        // 加载画布实体
        sceneEntity = (SpriteEntity) getEntity("scene");

        // 保存所有画过的圆形和线形
        shapes = new LinkedHashSet<>();
        pendingShapes = new LinkedHashSet<>();

        // TV 遥控按键
        if (LaunchConfig.launchType == LaunchType.TV) {
            registerHandler(TVIMKey.class, new TvKeyHandler(this));
        }
    }

    @Override
    public void onStart() {
        // Each run staggers the routes' TraceRoute demos by i * 10.0f, giving delays of 0, 10 and
        // 20 for the three rows.
        schedule(() -> {
            for (int i = 0; i < houseRoutes.size(); i++) {
                HouseRoute route = houseRoutes.get(i);
                scheduleDelayed(() -> new TraceRoute(this, route.trace, route.control).play(), i * 10.0f);
            }
        }, 4.0f, 30.0f);
    }

    private Sound loadSound(String name) {
        return getSound(name);
    }

    private <T> void registerHandler(Class<T> key, T handler) {
        registerTvHandler(key, handler);
    }

    private void scheduleDelayed(Runnable task, float delay) {
        runDelayed(task, delay);
    }

    /** Plays the media; the action lets a step follow its end. */
    private com.obmebex.gdx.action.audio.AudioAction playActions(com.obmebex.gdx.media.MediaAction media) {
        return playAudio(media);
    }

    private void hideHint() {
        clearHints();
        disableIdleTimer();
    }

    /** Every vehicle is home: the game ends. */
    private void finishLevel() {
        finishGame();
    }

    /** The corner of the board the rows are laid out on (the "board" marker). */
    private float getBoardX() {
        return findEntity("board").getX();
    }

    private float getBoardY() {
        return findEntity("board").getY();
    }

    /**
     * Adding to both sets and then redrawing lets the drawn trail show as each shape arrives.
     */
    private void addShape(Shape2D shape) {
        shapes.add(shape);

        // 记录从落笔到抬笔之间画过的圆形和线形
        pendingShapes.add(shape);

        // 刷新画布
        redrawShapes(shapes);
    }

    private void redrawShapes(Set<Shape2D> shapes) {
        // A single renderer built from every shape is shared by the scene and all three roads, so
        // all of them reveal the same drawn area.
        MaskRenderer maskRenderer = new MaskRenderer(shapes.toArray(new Shape2D[0])).build();

        // 刷新画布
        sceneEntity.clearDrawables();
        sceneEntity.addDrawable(maskRenderer);

        // 刷新路径
        for (HouseRoute route : houseRoutes) {
            // Replaces each road's previous mask rather than stacking a new one on top.
            route.path.clearDrawables();
            route.path.addDrawable(maskRenderer);
        }
    }

    /**
     * 开始流程
     */
    private class IntroTask extends GameStage {

        @Override
        public void execute() {
            // 提示语
            AudioSequence seq = new AudioSequence();
            seq.add(AiEffects.transitionCue.create(GameWords));
            seq.add(getInstruction("introduce"));
            seq.add(getDefaultInstruction());
            // The idle hint becomes available only after the whole spoken sequence ends.
            playActions(seq).onFinish(() -> enableHint());

            // 转场音
            scheduleDelayed(() -> playEffect("sfx_transition"), 1.0f);

            // 播放小房子动画演示
            for (HouseRoute route : houseRoutes) {
                route.playHouseIntro();
            }

            // 最慢的那条路径
            int slowest = 0;
            // Finds the largest point count among the routes' first strokes; the point sound then
            // repeats every 0.1 with that count minus 2 as its last argument, e.g. 5 points pass
            // 3.
            for (HouseRoute route : houseRoutes) {
                if (route.trace.getStroke(0).length > slowest) {
                    slowest = route.trace.getStroke(0).length;
                }
            }

            // 按连接点数量播放提示音
            scheduleRepeat(() -> playEffect("sfx_point"), 0.0f, 0.1f, slowest - 2);

            // 结束任务
            finishLevel();
        }

    }

    class RoutesCompleteTask extends GameStage {

        /**
         * Registers RoutesDoneCondition, which calls allRoutesDone; once it holds, the hint is
         * hidden and the level ends 1.0 later.
         */
        @Override
        public void execute() {
            // 等待所有路线完成
            TraceLineHome2World.this.onCondition(new RoutesDoneCondition(this), () -> {
                hideHint();
                scheduleDelayed(TraceLineHome2World.this::finishLevel, 1.0f);
            });
        }

        /**
         * True only when every route has set finished, which happens at the end of its vehicle
         * drive; an empty route list would return true.
         */
        public boolean allRoutesDone() {
            for (HouseRoute route : houseRoutes) {
                if (!route.finished) {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * One row of the game: builds its house, vehicle, road, dashed path and trace control, and
     * reacts to trace events on that control until the vehicle reaches the house.
     */
    private class HouseRoute {

        /**
         * Interval used when the point markers are revealed one after another.
         */
        private final static float STEP = 0.1f;

        private SpineAnimationEntity vehicle;
        private SpineAnimationEntity house;
        private BackgroundPathEntity path;

        /**
         * Row number from the shuffled order; every vertical offset in the constructor is derived
         * from it.
         */
        private int index;
        private String houseKey;
        private List<BezierCurve> waypoints;

        private TraceData trace;
        private TraceDrawEntity drawEntity;
        private TraceControlEntity control;
        /**
         * Point markers of the current stroke, rebuilt on every stroke start.
         */
        private EntityList<EntitySet> sets;
        /**
         * Set to true only after the drive sequence ends; RoutesCompleteTask polls it.
         */
        private boolean finished;

        /**
         * Also takes the first entry of asset.templateIds, which picks the ai_, trace_ and tv_
         * data files for this row.
         */
        HouseRoute(String houseKey, int index) {
            this.houseKey = houseKey;
            this.index = index;

            // 房子模版
            int id = asset.templateIds.remove(0);

            // 1. 房子
            house = new SpineAnimationEntity(asset.loadSpine("house_" + houseKey));
            house.setX(getBoardX() + 1000);
            // Rows are 265 apart; for index 1 the house sits at boardY + 530 while the road below
            // starts at boardY + 285.
            house.setY(getBoardY() + 265 * (index + 1));
            addEntity(house);
            AnimationActions.playOnce(house, "in").start(getVoiceCallback());

            // 2.车
            vehicle = new SpineAnimationEntity(asset.loadSpine(houseKey));
            // Hidden until playHouseIntro; it is never moved directly but follows a placeholder,
            // lifted by half its height.
            vehicle.setShown(false);
            vehicle.setUniformScale(0.2f);
            vehicle.setZOrder(2);
            addEntity(vehicle);
            AnimationActions.play(vehicle, "idle").loop().start(getVoiceCallback());
            float x = getBoardX() + 20.0f;
            float y = getBoardY() + ((index + 1) * 265.0f - 10.0f);
            PlaceholderEntity position = new PlaceholderEntity(x, y);
            FollowComponent follow = new FollowComponent(position).setTypes(new int[] { 101 + 109 })
                    .setOffset(0.0f, -vehicle.getHeight() / 2.0f);
            vehicle.addComponent(follow);
            // Stored as a property so playHouseIntro, driveVehicle and moveTween can tween the
            // placeholder and the vehicle follows it.
            vehicle.setProperty("POSITION_ENTITY", position);

            // 3. 路
            SpriteEntity road = new SpriteEntity(asset.getRegion("scene_road_" + roadIds.remove(0)));
            // Placed after the path exists, because its position is copied from the path below.
            addEntity(road);

            // 4. 路径
            String filePath = asset.getDataPath() + "/ai_" + id + ".txt";
            // The first curve list of the parsed file is used for the road; any further lists are
            // ignored.
            String content = asset.readText(filePath);
            List<List<BezierCurve>> paths = new BezierPathParser().parse(content);
            path = new BackgroundPathEntity(paths.get(0));
            addEntity(path);
            path.setColor(Color.WHITE);
            path.setLineStyle(2);
            path.setLineWidth(5.0f);
            // Same offset as the waypoint copies below, e.g. index 2 places the road at boardX +
            // 90, boardY + 550.
            path.setPosition(getBoardX() + 90.0f, getBoardY() + 265 * index + 20.0f);
            path.setDashLength(30.0f);
            path.setGapLength(20.0f);

            // 切换到面板坐标
            waypoints = new ArrayList<>();
            for (BezierCurve waypoint : paths.get(0)) {
                // Cloned before translating so the curves held by the path keep their local
                // coordinates; the copies, in board coordinates, feed the idle hint.
                BezierCurve copy = waypoint.clone();
                copy.translate(getBoardX() + 90.0f, getBoardY() + 265 * index + 20.0f);
                waypoints.add(copy);
            }

            // 4. 路
            road.setPosition(path.getX(), path.getY());
            road.setZOrder(-1);

            // 5.笔画
            String content2;
            // TV launches read a separate trace file for the same template id.
            if (LaunchConfig.launchType == LaunchType.TV) {
                content2 = asset.getFile(asset.getDataPath() + "/tv_" + id + ".txt").readString();
            } else {
                content2 = asset.getFile(asset.getDataPath() + "/trace_" + id + ".txt").readString();
            }
            trace = new TraceData(content2);
            for (int i = 0; i < trace.getStrokeCount(); i++) {
                for (int j = 0; j < trace.getStroke(i).length; j++) {
                    // Shifts every point in place into board space by boardY + 265 * (index - 1),
                    // e.g. index 0 moves points by boardY - 265.
                    trace.getStroke(i)[j].add(getBoardX(), getBoardY() + 265 * (index - 1));
                }
            }

            // 6. 画笔线条
            TextureRegion icon = asset.getRegion("icon");
            TextureRegion mark = asset.getRegion("mark");

            drawEntity = new TraceDrawEntity();
            // Also the radius of every circle and the width of every line added to the mask.
            drawEntity.setBrushSize(mark.getRegionWidth() / 3.0f);
            drawEntity.setShown(false);
            addEntity(drawEntity);

            // 7. 画笔 listener
            control = new TraceControlEntity(icon, drawEntity, trace);
            // Set again further down with a value derived from both mark and icon.
            control.setTouchRange(icon.getRegionWidth() * 0.5f, icon.getRegionWidth());
            control.setZOrder(1);
            control.setShown(false);
            addEntity(control);

            // 8. 画笔效果与监听
            control.setPressEffect(new EntityColor(1.5f, 0.1f, 0.1f));
            // These listeners only paint the mask and drive sounds; stroke checking comes from the
            // trace listener below.
            control.setTouchListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {

                    // 播放点点点音
                    playEffect("sfx_point");

                    // 播放画线音效
                    drawSound.play();
                    roadSound.play();

                    // 关闭提示体验
                    disableIdleTimer();

                    // A touch down starts a new trail with one circle, so a tap without dragging
                    // still uncovers a dot.
                    lastPoint = new Vector2(entity.getCenterX(), entity.getCenterY());
                    Shape2D shape = new Circle(entity.getCenterX(), entity.getCenterY(), drawEntity.getBrushSize());
                    addShape(shape);
                }

                @Override
                public void onTouchDrag(Entity entity, float x, float y) {
                    // 关闭提示体验
                    disableIdleTimer();

                    // Each drag adds a line from the previous centre plus a circle at the new one,
                    // so consecutive segments join with round ends.
                    if (lastPoint != null) {
                        Shape2D shape = new LineShape(lastPoint.x, lastPoint.y, entity.getCenterX(),
                                entity.getCenterY(), drawEntity.getBrushSize());
                        addShape(shape);

                        shape = new Circle(entity.getCenterX(), entity.getCenterY(), drawEntity.getBrushSize());
                        addShape(shape);

                        lastPoint = new Vector2(entity.getCenterX(), entity.getCenterY());
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // Clearing lastPoint stops later drags from joining this trail to the next
                    // touch.
                    drawSound.stop();
                    roadSound.stop();
                    lastPoint = null;
                }
            });

            // E.g. mark.b() 60 and icon.b() 80 give (30 + 40) * 0.75 = 52.5, so the range becomes
            // 52.5 and 105.
            float diameter = (mark.getRegionWidth() / 2.0f + icon.getRegionWidth() / 2.0f) * 0.75f;
            control.setTouchRange(diameter, diameter * 2);
            control.setTraceListener(new TraceControlEntity.TraceListener() {
                @Override
                public void onStrokeStart(TraceData trace, int index) {
                    // 1. 创建所有连接点
                    Vector2[] points = trace.getStroke(index);
                    // Replaces the previous stroke's list; onPointReached and onStrokeEnd index
                    // into this list.
                    sets = new EntityList<>();

                    // Each marker pairs a dot with a number label starting at 1, both centred on
                    // the stroke point.
                    for (int i = 0; i < points.length; i++) {
                        Entity dot = new SpriteEntity(mark);
                        dot.setCenter(points[i].x, points[i].y);

                        Entity text = new TextEntity((i + 1) + "", 30, Color.WHITE,
                                TraceLineHome2World.this.asset.getFont(GameFont.BOLD));
                        text.setCenter(points[i].x, points[i].y);

                        EntitySet set = new EntitySet(dot, text);
                        set.setShown(false);
                        addEntity(set);
                        sets.add(set);
                    }

                    // 2. 逐个出现
                    sets.get(0).setShown(false);
                    // The first marker stays hidden while the rest appear in turn, STEP apart.
                    sets.exclude(sets.get(0)).execute((set) -> {
                        set.setShown(true);
                    }, STEP);
                }

                @Override
                public void onStrokeFailed(TraceData trace, int index, int lastSublineIndex) {
                    ServiceRegistry.feedback.trigger();

                    // 删除这一笔画出的线条
                    shapes.removeAll(pendingShapes);
                    // A failed stroke clears only shapes added since the last reached point, then
                    // rebuilds the mask without them.
                    pendingShapes.clear();
                    redrawShapes(shapes);
                }

                @Override
                public void onPointReached(TraceData trace, int subline, int point) {
                    // 提示响声
                    playEffect("sfx_point");

                    // 点击动画
                    Tween.to(sets.get(point), EntityAccessor.SCALE, 0.25f).target(1.25f + 0.15f).start(getTweenManager());
                    // The marker at the reached point is scaled up and faded to 0 over 0.25;
                    // clearing pendingShapes afterwards locks in the trail drawn so far.
                    Tween.to(sets.get(point), EntityAccessor.ALPHA, 0.25f).target(0f).ease(Quart.IN).start(getTweenManager());

                    // 清空点击数组
                    pendingShapes.clear();
                }

                @Override
                public void onStrokeEnd(TraceData trace, int subline, boolean subs) {
                    // 停止音效
                    drawSound.stop();
                    roadSound.stop();

                    // 删除所有连接点
                    for (EntitySet set : sets) {
                        // Children are removed before the set itself, so neither dot nor label
                        // stays in the world.
                        set.removeChildren();

                        removeEntity(set);
                    }
                }

                @Override
                public void onTraceComplete(TraceData trace) {
                    // 移除画笔
                    getWorld().removeEntity(control);

                    // 开始跑
                    driveVehicle(drawEntity.getPaths());
                }
            });

            finished = false;
        }

        /**
         * Steps run in order: show the vehicle and tween its placeholder, then reset and show the
         * control, then grow the dashed road from 0 to 1 over 1.0, then play the house entrance
         * with its looping idle.
         */
        private void playHouseIntro() {
            new AnimationSequence()
                    .thenRun(() -> vehicle.setShown(true))
                    .with(Tween.from(vehicle.getProperty("POSITION_ENTITY"), 200, 0.5f)
                            .target(-100))
                    .thenRun(() -> {
                        // Reset before showing, so the control starts from the beginning of the
                        // trace.
                        control.reset();
                        control.setShown(true);
                    })
                    .thenTween(Tween.to(path.endPoint, 2001, 1.0f).target(1.0f).ease(Linear.INOUT))
                    .then(AnimationActions.play(house, "in"))
                    .with((Action) AnimationActions.play(house, "idle_normal").loop())
                    .start(getVoiceCallback());
        }

        /**
         * Drives the vehicle through the points of the child's drawn paths, then plays the arrival
         * sounds and animations and sets finished.
         */
        private void driveVehicle(List<PathEntity> paths) {
            Set<Vector2> vectorSet = new LinkedHashSet<>();
            for (PathEntity path : paths) {
                for (int i = 0; i < path.getPointCount(); i++) {
                    // Copies go into a LinkedHashSet, which drops repeated equal points while
                    // keeping draw order.
                    Vector2 vector = path.getPoint(i).cpy();
                    vectorSet.add(vector);
                }
            }

            // Assumes at least one drawn point, since vectors[0] is read below.
            Vector2[] vectors = vectorSet.toArray(new Vector2[0]);

            AnimationSequence seq = new AnimationSequence();
            PlaceholderEntity position = (PlaceholderEntity) vehicle.getProperty("POSITION_ENTITY");
            Sound way = asset.getSound("sfx_" + houseKey + "_way");
            way.setLooping(true);
            seq.with(Audio.named("sfx_" + houseKey + "_ready"));
            seq.then(AnimationActions.play(vehicle, "vehicle_get"));
            seq.thenRun(() -> way.play());
            seq.with((Action) AnimationActions.play(vehicle, "vehicle_run").loop());
            // First leg runs from wherever the placeholder is to the first drawn point.
            seq.thenTween(moveTween(position.getPosition(), vectors[0]));
            Vector2 last = vectors[0];
            for (Vector2 vector : vectors) {
                // Points within 8 of the last kept point are skipped, e.g. steps of 3 each add a
                // leg only every third point, which avoids many tiny tweens.
                if (last.dst(vector) > 8.0f) {
                    seq.thenTween(moveTween(last, vector));
                    last = vector;
                }
            }
            seq.thenRun(() -> way.stop());
            seq.with(Audio.of(SoundEffects.finishSound.create(GameWords)));
            seq.with(Audio.named("sfx_" + houseKey + "_finish"));
            seq.with((Action) new AnimationSequence()
                    .then(AnimationActions.play(vehicle, "vehicle_get_off"))
                    .then(AnimationActions.play(vehicle, "hello"))
                    .with((Action) AnimationActions.play(vehicle, "idle").loop()));
            seq.with((Action) new AnimationSequence()
                    .then(AnimationActions.play(house, "effect"))
                    .with((Action) AnimationActions.play(house, "idle_home").loop()));
            // Final move to the house position lasts as long as the vehicle_get_off animation that
            // plays alongside it.
            seq.thenTween(Tween.to(position, EntityAccessor.XY, vehicle.getAnimation("vehicle_get_off").getDuration())
                    .target(house.getX(), house.getY())
                    .ease(Linear.INOUT));
            // Runs with the last move, after which the vehicle stops following the placeholder.
            seq.call(() -> vehicle.detach());
            // finished is set only here, after the whole drive, so RoutesCompleteTask waits for
            // the last vehicle to arrive.
            seq.onFinish(() -> {
                playActions(new WordMusicBuilder(houseKey).build(GameWords));
                finished = true;
            }).start(getVoiceCallback());
        }

        private Tween moveTween(Vector2 start, Vector2 end) {
            PlaceholderEntity position = (PlaceholderEntity) vehicle.getProperty("POSITION_ENTITY");
            // Speed is fixed at 400 per second: a 200-long leg takes 0.5; start only sets the
            // duration, because the tween moves the placeholder from its current position.
            float t = end.dst(start) / 400f;
            return Tween.to(position, EntityAccessor.XY, t).target(end.x, end.y).ease(Linear.INOUT);
        }

        /**
         * Gives the anonymous trace listener access to the enclosing world.
         */
        final TraceLineHome2World getWorld() {
            return TraceLineHome2World.this;
        }

    }

    /**
     * Dashed road drawn only up to a fraction of its full length, so it can be revealed by
     * tweening endPoint.
     */
    private class BackgroundPathEntity extends BezierPathEntity {

        /**
         * Drawn fraction from 0 to 1; it starts at 0, so nothing shows until playHouseIntro tweens
         * it to 1.
         */
        private FloatObject endPoint = new FloatObject(0f);

        /**
         * Sum of all segment lengths, fixed at construction; drawShape converts the fraction into
         * a length with it.
         */
        private float totalLength;

        BackgroundPathEntity(List<BezierCurve> pathPoints) {
            super(pathPoints);

            // 计算路径总长度
            for (BezierCurve point : pathPoints) {
                float length = point.getLength();
                totalLength += length;
            }
        }

        @Override
        public void drawShape(ShapeRenderer shapeRenderer) {
            // currentLength is what remains to draw; beforeLength tracks the same remainder as a
            // fraction of totalLength.
            float currentLength = endPoint.value * totalLength;
            float beforeLength = endPoint.value;
            float renderedLength = 0.0f;

            for (int i = 0; i < getSegments().size(); i++) {
                BezierCurve bezier = getSegments().get(i);
                if (color != null) {
                    shapeRenderer.setColor(color);
                } else {
                    shapeRenderer.setColor(bezier.getColor());
                }

                // Whole segments are drawn in full and subtracted; the returned rendered length is
                // fed to the next call.
                if (currentLength > bezier.getLength()) {
                    renderedLength += BezierRenderer.render(shapeRenderer, bezier, lineWidth, 1.0f, 1.0f,
                            getDashLength(), getGapLength(), renderedLength);
                    currentLength -= bezier.getLength();
                    beforeLength -= bezier.getLength() / totalLength;
                } else {
                    // With segments 100 and 300 and endPoint 0.5, the first is drawn whole and
                    // this one gets 0.25 * 400 / 300 = 0.33.
                    float singleProgress = beforeLength * totalLength / bezier.getLength();
                    renderedLength += BezierRenderer.render(shapeRenderer, bezier, lineWidth, 1.0f, singleProgress,
                            getDashLength(), getGapLength(), renderedLength);
                    break;
                }
            }
        }

    }

}
