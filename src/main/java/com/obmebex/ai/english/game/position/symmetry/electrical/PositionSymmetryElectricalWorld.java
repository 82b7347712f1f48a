/*
 * Runs the symmetry-drawing level. The player traces lines on an 8 by 10 grid of dots that is
 * mirrored left or right at random, either by dragging between dots or, on TV, by stepping a
 * cursor along the expected path. init loads the level's trace file into a LinkLineModel and
 * routes a full-screen touch area to onPress, onDrag and onRelease. Those handlers hit-test dots,
 * ask the model to connect them and, once it reports complete, start the closing sequence.
 * gridToScreen maps cells to screen using the point_init and point_size marker entities and the
 * side sign, and draw paints the live and connected lines each frame.
 */
package com.obmebex.ai.english.game.position.symmetry.electrical;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.position.symmetry.electrical.light.LightController;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.GridPoint;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.LinkLineAdapter;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.LinkLineModel;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.LinkSegment;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.ModifiedRectangle;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositionSymmetryElectricalWorld extends BaseAiEnglishGameWorld<PositionSymmetryElectricalGame, PositionSymmetryElectricalAsset> {
    private static final String SIDE_LEFT = "left";
    private static final String SIDE_RIGHT = "right";
    /**
     * This is the horizontal sign for column offsets. On the left side, columns grow rightwards
     * from point_init; on the right side they grow leftwards.
     */
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = -1;
    private static final int MAX_ROWS = 20;
    private static final int ROW_COUNT = 10;
    private static final int COLUMN_COUNT = 8;
    /**
     * Touch radius, in screen units, around each dot centre used by hitTestPoint.
     */
    private static final float HIT_RADIUS = 30;
    private static final int CANDIDATE_ROWS = 10;
    private static final String COLOR_RED_HEX = "da0000";
    private static final String COLOR_GREEN_HEX = "2eda00";
    private static final String[] SIDE_NAMES = new String[]{ SIDE_LEFT, SIDE_RIGHT };
    private static final HashMap<String, Integer> SIDE_SIGNS = new HashMap<>();
    /**
     * These cells are skipped by hit testing. The second entry works out to column 8 - 8 = 0, row
     * 10 - 1 = 9.
     */
    private static final List<GridPoint> BLOCKED_POINTS = new ArrayList<GridPoint>() {{
        // 加入无效点
        add(new GridPoint(0, 0));
        add(new GridPoint(COLUMN_COUNT - 8, ROW_COUNT - 1));
    }};
    static {
        SIDE_SIGNS.put(SIDE_LEFT, DIRECTION_LEFT);
        SIDE_SIGNS.put(SIDE_RIGHT, DIRECTION_RIGHT);
    }

    /**
     * Scratch objects shared by hitTestPoint, onDrag and onPress; every call overwrites them.
     */
    private transient Vector2 hitPoint;
    private transient Circle hitCircle;
    /**
     * Both line colours take this value; init sets it to 1.
     */
    private transient FloatObject alphaTween;

    private LightController light;
    private TvCursorController tvController;
    private SpineAnimationEntity electricalAnimation;
    private PlaceholderEntity touchArea;

    private String levelId;
    private String side;
    private int sideSign;
    private LinkLineModel linkLines;
    private ModifiedRectangle boundary;

    /**
     * True from init until shouldShowSkip starts; it gates line drawing and the TV indicator.
     */
    private boolean isActive;
    /**
     * Set by a press that lands on a dot and cleared on release. onDrag ignores moves while it is
     * false.
     */
    private boolean isDragging;
    /**
     * startPoint receives whichever dot hitTestPoint last hit; currentPoint is the dot that the
     * live line is anchored to.
     */
    private transient GridPoint startPoint;
    private transient GridPoint currentPoint;
    private transient Vector2 lineStart;
    private transient Vector2 lineEnd;
    private static final float SPARK_SECONDS = 0.2f;
    private final List<Vector2[]> sparks = new ArrayList<>();

    public PositionSymmetryElectricalWorld(PositionSymmetryElectricalAsset gameAsset) {
        super(gameAsset);
    }

    /**
     * Closes a finished level. It stops input and the TV cursor, fills both side slots so the
     * whole figure shows, and then queues a sequence: the closing voice, the looping electric
     * sound, the side's bingo animation, the light effect, mascot idle, the open animation and
     * finally completeLevel.
     */
    private void shouldShowSkip() {
        // Cleared first so draw stops painting lines over the now complete figure.
        isActive = false;
        disableInput();
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvController.deactivate();
        }
        playSound("correct2");

        // Both regions come from the same levelId file, left into the left slot and right into the
        // right, whichever side was traced.
        TextureRegion openData = asset.getRegion(asset.getBasePath() + "/" + levelId + ".txt", SIDE_LEFT);
        TextureRegion closeData = asset.getRegion(asset.getBasePath() + "/" + levelId + ".txt", SIDE_RIGHT);
        electricalAnimation.stop();
        electricalAnimation.replaceAttachment(SIDE_LEFT, SIDE_LEFT, openData);
        electricalAnimation.replaceAttachment(SIDE_RIGHT, SIDE_RIGHT, closeData);

        final Sound electricSound = loadSound("electric.wav");
        // Because the sound loops, it keeps playing until the light callback stops it.
        electricSound.setLooping(true);

        ActionSequence sequence = new ActionSequence();
        sequence.add(new SoundTask() {
            @Override
            public void execute() {
                PositionSymmetryElectricalWorld world = PositionSymmetryElectricalWorld.this;
                // Plays the voice chosen by showPauseDialog, then calls finish() when it ends.
                world.playMediaThen(world.showPauseDialog(), () -> finish());
            }
        });
        sequence.add(new PlaySoundAction(electricSound));
        // The animation name carries the traced side, for example bingo_left.
        sequence.add(ActionFactory.playAnimation(electricalAnimation, new String[]{ "bingo_" + side }, null));
        sequence.add(new SoundTask() {
            @Override
            public void execute() {
                // The electric sound is stopped and door_open played only when the light effect
                // calls back.
                PositionSymmetryElectricalWorld.this.light.play(new Runnable() {
                    @Override
                    public void run() {
                        electricSound.stop();
                        PositionSymmetryElectricalWorld.this.playSound("door_open");
                        finish();
                    }
                });
            }
        });
        sequence.add(ActionFactory.playAnimation(mascot, null, "idle_2"));
        sequence.add(ActionFactory.playAnimation(electricalAnimation, new String[]{ "open" }, null));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // This is the last step of the sequence, reached after the open animation.
                PositionSymmetryElectricalWorld.this.completeLevel();
            }
        }));
        sequence.start();
    }

    /**
     * Picks the closing voice from the level word. Words in the meal group get AiEffects.itIsCue
     * followed by the word's own music. The word carpet gets its word voice followed by the
     * trailing voice. Every other word gets the voice named a.
     */
    private MediaAction showPauseDialog() {
        if (GameContext.wordLists.findCategoryOfWord(game.getWords()[0]).equals("meal")) {
            return new AudioSequence(AiEffects.IT_IS.build(game),
                                        new WordMusicBuilder(game.getWords()[0]).build(game));
        } else if (game.getWords()[0].equals("carpet")) {
            return getWordVoice("carpet").followedBy(getTrailingVoice());
        }

        return getVoice("a");
    }

    /**
     * 触摸按下时触发事件
     * @param x 触摸处x轴位置
     * @param y 触摸处y轴位置
     */
    private void onPress(float x, float y) {
        if (LaunchConfig.launchType != LaunchType.TV) {
            playSound("click");
        }
        // hitTestPoint writes the touched dot into startPoint. Both line ends are then put on that
        // dot and currentPoint copies it, so the live line starts with zero length.
        if (hitTestPoint(startPoint, hitPoint, hitCircle, x, y)) {
            isDragging = true;

            gridToScreen(lineStart, startPoint);
            gridToScreen(lineEnd, startPoint);

            currentPoint.setColumn(startPoint.getColumn());
            currentPoint.setRow(startPoint.getRow());
        }
    }

    /**
     * 拖拽
     */
    private void onDrag(float x, float y) {
        if (!isDragging) {
            return;
        }

        // Passing over a dot other than currentPoint asks the model to connect the two; the line
        // sound plays only when connect returns true.
        if (hitTestPoint(startPoint, hitPoint, hitCircle, x, y) && !currentPoint.equals(startPoint)) {
            // success, add segment
            if (linkLines.connect(currentPoint, startPoint)) {
                playSound("sound_line"); // play sound
                currentPoint.setColumn(startPoint.getColumn());
                currentPoint.setRow(startPoint.getRow());
            }
        }

        // The live line always starts at currentPoint's screen position and ends at the finger.
        gridToScreen(lineStart, currentPoint);
        lineEnd.set(x, y); // handle boundary
        // If the line from the anchor to the finger crosses the boundary rectangle, its end is
        // replaced by the hitPoint that intersect filled in.
        if (boundary.intersect(lineStart, lineEnd, hitPoint)) {
            lineEnd.set(hitPoint);
        }
    }

    /**
     * 触摸松开时触发事件
     * @param x 触摸结束时x轴坐标
     * @param y 触摸结束时y轴坐标
     */
    private void onRelease(float x, float y) {
        isDragging = false;
        // Completion is checked only on release, so a path finished mid-drag ends the level when
        // the finger lifts.
        if (linkLines.isComplete()) {
            shouldShowSkip();
        }
    }

    @Override
    public void onReady() {
        // The intro starts after a 1.0 delay. onIntroFinished later enables input and the hint
        // timer.
        runDelayed(() -> game.startIntro(), 1.0f);
    }

    @Override
    public void startGame() {
        // Target words are set before the base startGame runs.
        super.setTargetWords(game.getWords());

        super.startGame();
    }

    /**
     * Returns the live model itself, so callers see the same segments the player is drawing.
     */
    public LinkLineModel createHintEntity() {
        return linkLines;
    }

    @Override
    public void onStart() {
        // The origin is centred horizontally. point_size supplies the dot spacing as its x and y,
        // and its y plus the world's y offset also sets the origin height.
        final Vector2 origin = new Vector2(getWidth() / 2, findEntity("point_size").getY() + getOffsetY());
        final float stepX = findEntity("point_size").getX();
        final float stepY = findEntity("point_size").getY();

        final List<Vector2> points = new ArrayList<>();
        // After a 2 delay, this builds 10 rows of 8 points from the origin, with x steps negated
        // on the right side. It then schedules connectPoints from every point to each of its 16
        // neighbours.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < ROW_COUNT; j++) {
                    Vector2 base = origin.cpy().add(0, j * stepY);
                    for (int i = 0; i < COLUMN_COUNT; i++) {
                        if (side.equals(SIDE_LEFT)) {
                            points.add(base.cpy().add(i * stepX, 0));
                        } else { // SIDE_RIGHT
                            points.add(base.cpy().add(-i * stepX, 0));
                        }
                    }
                }

                for (int i = 0; i < points.size(); ++i) {
                    final Vector2 point = points.get(i);
                    final List<Vector2> surroundingPoints = getSurroundingPoints(point, stepX, stepY);
                    for (int j = 0; j < surroundingPoints.size(); j++) {
                        final Vector2 target = surroundingPoints.get(j);
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectPoints(point, target);
                            }
                        }, (i * 16 + j) * 0.2f);
                    }
                }
            }
        }, 2f);
    }

    /**
     * 游戏数据初始化
     */
    @Override
    public void init() {
        super.init();

        isActive = true;
        isDragging = false;
        // Fresh grid points and scratch vectors are created on every init, so no drag state
        // carries over between runs.
        currentPoint = GridPoint.create();
        startPoint = GridPoint.create();

        alphaTween = new FloatObject();
        alphaTween.value = 1;

        lineStart = new Vector2();
        lineEnd = new Vector2();

        hitPoint = new Vector2();
        hitCircle = new Circle();

        // The clipping boundary is built from the positions of the boundary_init and boundary_size
        // marker entities.
        boundary = new ModifiedRectangle(findEntity("boundary_init").getX(), findEntity("boundary_init").getY(),
                findEntity("boundary_size").getX(), findEntity("boundary_size").getY());

        levelId = game.getWords()[0];
        // The side is chosen at random on each init, and sideSign follows it through SIDE_SIGNS.
        // gridToScreen and the TV cursor both depend on this value.
        side = RandomUtil.pick(SIDE_NAMES);
        sideSign = SIDE_SIGNS.get(side);

        linkLines = new LinkLineModel();
        // The level word's trace file is parsed into a new model, so any earlier connections are
        // discarded.
        linkLines.load(LinkLineAdapter.parse(asset.readText(asset.getBasePath()
                + "/trace_" + levelId + ".txt")));

        // 资源
        electricalAnimation = (SpineAnimationEntity)findEntity("electrical");
        electricalAnimation.setClickable(false);
        // Both side slots are emptied first, then only the chosen side's region is attached. The
        // other slot stays empty until shouldShowSkip fills both.
        for (String sideName : SIDE_NAMES) {
            electricalAnimation.setSlotAttachment(sideName, null);
        }

        TextureRegion data = asset.getRegion(asset.getBasePath() + "/" + levelId + ".txt", side);
        electricalAnimation.replaceAttachment(side, side, data);

        // A placeholder covering the whole world receives every touch and forwards down, drag and
        // up to onPress, onDrag and onRelease.
        touchArea = new PlaceholderEntity();
        touchArea.setBounds(new Rectangle(0, 0, getWidth(), getHeight()));
        touchArea.setHitShape((Shape2D) new Rectangle(0, 0, getWidth(), getHeight()));
        touchArea.addTouchListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity actor, float x, float y) {
                PositionSymmetryElectricalWorld.this.onPress(x, y);
            }

            @Override
            public void onTouchDrag(Entity actor, float x, float y) {
                super.onTouchDrag(actor, x, y);
                PositionSymmetryElectricalWorld.this.onDrag(x, y);
            }

            @Override
            public void onTouchUp(Entity actor, float x, float y) {
                super.onTouchUp(actor, x, y);
                PositionSymmetryElectricalWorld.this.onRelease(x, y);
            }
        });

        addEntity(touchArea);

        light = new LightController(this, asset.loadAnimation("light"));

        // This must run after electricalAnimation is assigned, because isNotTvLaunch reads its egg
        // slot.
        isNotTvLaunch();
        // On TV, a cursor controller that walks the model's first path is installed instead of
        // relying on free dragging.
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvController = new TvCursorController(this);
            addTvManager(TVIMKey.class, tvController);
            tvController.setup();
        }
    }

    @Override
    public void onIntroFinished() {
        super.onIntroFinished();
        // Input stays disabled until the intro has finished.
        enableInput();
        startHintTimer();
    }

    @Override
    protected void isNotTvLaunch() {
        super.isNotTvLaunch();
        // The mascot is centred at 630 above the offset with z-order 20. The electrical
        // animation's draw order is then built from that z-order minus and plus one and from the
        // egg slot index.
        mascot.setPosition(getWidth() / 2, getOffsetY() + 630);
        mascot.setZOrder(20);

        int aniEggZ = mascot.getZOrder();
        int zOrder = electricalAnimation.findSlotIndex("egg");
        electricalAnimation.setDrawOrder(new AnimationFrame[]{
                new AnimationFrame(aniEggZ - 1, 0, zOrder),
                new AnimationFrame(aniEggZ + 1, zOrder)
        });
    }

    private void drawLines(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The red colour is for the live drag line, drawn only while dragging. The green colour is
        // for every segment the model marks connected, with both ends mapped through gridToScreen.
        // Both colours take alphaTween's value.
        com.badlogic.gdx.graphics.Color color = com.badlogic.gdx.graphics.Color.valueOf(COLOR_RED_HEX);
        color.a = alphaTween.value;

        ShapeRenderer renderer = beginShapes(batch, ShapeRenderer.ShapeType.Filled);
        renderer.setColor(color);
        if (isDragging) {
            renderer.rectLine(lineStart, lineEnd, 10);
        }

        color = com.badlogic.gdx.graphics.Color.valueOf(COLOR_GREEN_HEX);
        color.a = alphaTween.value;
        renderer.setColor(color);
        for (LinkSegment segment : linkLines.getSegments()) {
            if (segment.isConnected()) {
                renderer.rectLine(
                        gridToScreen(new Vector2(), segment.getStart()),
                        gridToScreen(new Vector2(), segment.getEnd()),
                        10);
            }
        }

        endShapes(batch);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);

        // Lines and the TV indicator are painted over the base scene only while isActive, so they
        // disappear once the closing sequence begins.
        if (isActive) {
            drawLines(batch);
            drawSparks(batch);
        }

        if (LaunchConfig.launchType == LaunchType.TV) {
            if (tvController != null && tvController.getIndicator() != null && isActive) {
                tvController.getIndicator().draw(batch);
            }
        }
    }

    /**
     * Computes x = point_init.x + sideSign * column * point_size.x and y = point_init.y + row *
     * point_size.y. For example, point_init x 100 and step 50 at column 3 on the right side gives
     * 100 - 150 = -50. The result is written into outVec, which is also returned.
     */
    private Vector2 gridToScreen(Vector2 outVec, GridPoint point) {
        outVec.x = findEntity("point_init").getX() + sideSign * point.getColumn() * findEntity("point_size").getX();
        outVec.y = findEntity("point_init").getY() + point.getRow() * findEntity("point_size").getY();
        return outVec;
    }

    /**
     * Scans row by row and returns true at the first unblocked dot whose 30-unit circle contains
     * (x, y), leaving that cell in outPoint and its centre in outVec. On a miss, the outputs still
     * hold the last cell scanned, column 7 and row 9, so callers must check the result first.
     */
    private boolean hitTestPoint(GridPoint outPoint, Vector2 outVec, Circle tempCircle, float x, float y) {
        for (int j = 0; j < ROW_COUNT; j++) {
            for (int i = 0; i < COLUMN_COUNT; i++) {
                outPoint.setColumn(i);
                outPoint.setRow(j);
                // Blocked cells are matched by equals through List.contains, so they are never hit
                // even when touched.
                if (!BLOCKED_POINTS.contains(outPoint)) {
                    gridToScreen(outVec, outPoint);
                    tempCircle.set(outVec, HIT_RADIUS);
                    if (tempCircle.contains(x, y)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns 16 points around the given one: the 8 adjacent steps plus 8 offsets of two steps on
     * one axis and one on the other. The delay formula in onStart assumes exactly 16.
     */
    public List<Vector2> getSurroundingPoints(Vector2 point, float stepX, float stepY) {
        final List<Vector2> list = new ArrayList<>();

        list.add(point.cpy().add(stepX, 0));
        list.add(point.cpy().add(-stepX, 0));
        list.add(point.cpy().add(0, stepY));
        list.add(point.cpy().add(0, -stepY));
        list.add(point.cpy().add(stepX, stepY));
        list.add(point.cpy().add(stepX, -stepY));
        list.add(point.cpy().add(-stepX, stepY));
        list.add(point.cpy().add(-stepX, -stepY));
        list.add(point.cpy().add(2 * stepX, stepY));
        list.add(point.cpy().add(2 * stepX, -stepY));
        list.add(point.cpy().add(-2 * stepX, stepY));
        list.add(point.cpy().add(-2 * stepX, -stepY));
        list.add(point.cpy().add(-stepX, 2 * stepY));
        list.add(point.cpy().add(stepX, 2 * stepY));
        list.add(point.cpy().add(-stepX, -2 * stepY));
        list.add(point.cpy().add(stepX, -2 * stepY));

        return list;
    }

    private Sound loadSound(String name) {
        return getSound(name);
    }

    /** The level is done: the game ends with the level word as its result. */
    private void completeLevel() {
        setResultWords(game.getWords());
        finishGame();
    }

    private MediaAction getWordVoice(String word) {
        return getWordSound(word);
    }

    /** The voice that follows a word at the close (the game's voice "b"). */
    private MediaAction getTrailingVoice() {
        return getVoice("b");
    }

    private void startHintTimer() {
        scheduleIdleHint();
    }

    /**
     * A spark runs between two dots of the grid while the figure waits to be traced: the line
     * shows for SPARK_SECONDS.
     */
    private void connectPoints(Vector2 from, Vector2 to) {
        final Vector2[] spark = new Vector2[]{from, to};
        sparks.add(spark);
        runDelayed(() -> sparks.remove(spark), SPARK_SECONDS);
    }

    private void drawSparks(com.badlogic.gdx.graphics.g2d.Batch batch) {
        if (sparks.isEmpty()) {
            return;
        }
        com.badlogic.gdx.graphics.Color color = com.badlogic.gdx.graphics.Color.valueOf(COLOR_GREEN_HEX);
        color.a = alphaTween.value * 0.5f;
        ShapeRenderer renderer = beginShapes(batch, ShapeRenderer.ShapeType.Filled);
        renderer.setColor(color);
        for (Vector2[] spark : new ArrayList<>(sparks)) {
            renderer.rectLine(spark[0], spark[1], 4);
        }
        endShapes(batch);
    }

    private void showFocusAt(Vector2 position) {
        tvController.showCursorAt(position);
    }

    private void updateFocus(Entity entity) {
        tvController.setFocus(entity);
    }

    private void performClick(Entity entity) {
        tvController.onSelect(entity);
    }

    /**
     * Replaces dragging on TV. The cursor may rest only on the ordered stops of the model's first
     * path, and any step off that chain is undone after 0.5, which also disconnects the segments
     * from the last valid stop onward.
     */
    private class TvCursorController extends TvEntityManager {
        private PlaceholderEntity cursor;

        private Vector2 cursorPosition;
        private GridPoint cursorPoint;
        private List<GridPoint> candidatePoints;
        private List<LinkSegment> candidateSegments;
        private int selectedIndex;

        private TvCursorController(JadeWorld parent) {
            super(parent);
            cursorPosition = new Vector2();
            candidatePoints = new ArrayList<>();
            candidateSegments = new ArrayList<>();
        }

        @Override
        public void setup() {
            super.setup();

            // Every segment at index count or later is pre-connected, so only the first count
            // segments are left as candidates for the player.
            List<LinkSegment> linkSegments = linkLines.getPath(0);
            int count = linkSegments.size();
            for (int i = count; i < linkLines.getSegments().size(); ++i) {
                linkLines.getSegments().get(i).setConnected(true);
            }

            for (int i = 0; i < count; ++i) {
                candidateSegments.add(linkLines.getSegments().get(i));
            }

            for (int i = 0; i < count; ++i) {
                candidatePoints.add(linkLines.getSegments().get(i).getStart());
            }
            // The stops are each candidate segment's start plus the last one's end, so n segments
            // give n + 1 stops. This requires the first path to be non-empty.
            candidatePoints.add(linkLines.getSegments().get(count - 1).getEnd());

            cursor = new PlaceholderEntity();
            cursor.setEnabled(true);
            cursor.setVisibility(Entity.VISIBLE);

            gridToScreen(cursorPosition, candidatePoints.get(0));
            cursor.setPositionVector(cursorPosition);

            parent.addEntity(cursor);
            addFocusableEntities(new Entity[]{cursor});
            setFocusedEntity(cursor);

            // cursorPoint is a separate copy, so moving the cursor never changes the candidate
            // list.
            cursorPoint = new GridPoint(candidatePoints.get(0).getColumn(), candidatePoints.get(0).getRow());
        }

        // 回到最后一个有效的候选点，并取消其后的连线
        private void snapCursor() {
            cursorPoint.setColumn(candidatePoints.get(selectedIndex).getColumn());
            cursorPoint.setRow(candidatePoints.get(selectedIndex).getRow());
            // Every candidate segment from selectedIndex onward is disconnected; with
            // selectedIndex 2, segments 2 and later are cleared.
            for (int i = selectedIndex; i < candidateSegments.size(); ++i) {
                candidateSegments.get(i).setConnected(false);
            }

            gridToScreen(cursorPosition, cursorPoint);
            cursor.setAlignedPosition(cursorPosition);
        }

        @Override
        public boolean onNavigate(final int k) {
            if (!cursor.isEnabled()) {
                return true;
            }

            if (focusedEntity == null) {
                return true;
            }

            // Keys 101 and 102 change the column by -sideSign and +sideSign. Through gridToScreen,
            // 101 therefore always moves x by -point_size.x on either side. Keys 103 and 104
            // change the row by -1 and +1.
            if (k == 101) {
                cursorPoint.setColumn(cursorPoint.getColumn() - sideSign);
            } else if (k == 102) {
                cursorPoint.setColumn(cursorPoint.getColumn() + sideSign);
            } else if (k == 103) {
                cursorPoint.setRow(cursorPoint.getRow() - 1);
            } else if (k == 104) {
                cursorPoint.setRow(cursorPoint.getRow() + 1);
            }

            // The bounds are chained with else-if, so at most one is corrected per call. A single
            // key changes only one coordinate by one step, so one correction is enough.
            if (cursorPoint.getColumn() < 0) {
                cursorPoint.setColumn(0);
            } else if (cursorPoint.getColumn() > 7) {
                cursorPoint.setColumn(7);
            } else if (cursorPoint.getRow() < 0) {
                cursorPoint.setRow(0);
            } else if (cursorPoint.getRow() > 9) {
                cursorPoint.setRow(9);
            }

            gridToScreen(cursorPosition, cursorPoint);
            cursor.setAlignedPosition(cursorPosition);

            PositionSymmetryElectricalWorld.this.showFocusAt(cursor.getPosition());

            // Off the chain, the cursor is shown briefly and then snapped back after 0.5, provided
            // it is still enabled. On the chain, selectedIndex is set from indexOf, which matches
            // by equals.
            if (!candidatePoints.contains(cursorPoint)) {
                final Entity target = focusedEntity;
                PositionSymmetryElectricalWorld.this.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cursor.isEnabled()) {
                            PositionSymmetryElectricalWorld.this.updateFocus(target);
                            snapCursor();
                        }
                    }
                }, 0.5f);
            } else {
                int index = candidatePoints.indexOf(cursorPoint);
                if (index == selectedIndex + 1) {
                    candidateSegments.get(selectedIndex).setConnected(true);
                    PositionSymmetryElectricalWorld.this.playSound("sound_line");
                }
                selectedIndex = index;

                PositionSymmetryElectricalWorld.this.updateFocus(focusedEntity);
                if (linkLines.isComplete()) {
                    PositionSymmetryElectricalWorld.this.shouldShowSkip();
                }
            }

            return true;
        }

        @Override
        public boolean onConfirm(int k) {
            if (!cursor.isEnabled()) {
                return true;
            }

            Entity entity = focusedEntity;
            if (entity == null) {
                return true;
            }

            // Confirm performs a click on whichever entity currently holds focus.
            PositionSymmetryElectricalWorld.this.performClick(entity);

            return true;
        }
    }
}
