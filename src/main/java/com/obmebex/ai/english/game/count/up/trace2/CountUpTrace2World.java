/*
 * Builds and runs a connect-the-dots round. init counts the scene's "pointN" markers and places
 * numbered CountUpTrace2Entity dots on them, starting at a random marker. buildEnterSteps animates
 * the room and the dots into view. prepareGame queues ReadyWaitSequence, which waits for readyFlag
 * to be set by createHintEntity, and then StartSequence, which plays the round word and starts the
 * celebration chain (AudioTimelineTask onward) whose last link completes that stage. The busy flag
 * decides whether render draws the guide lines and dots on top, and on TV launches an anonymous
 * TvEntityManager turns key presses into an automatic drag along the dots.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.count.up.trace2.entity.CountUpTrace2Entity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.foundation.base.function.Functions;
import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountUpTrace2World extends BaseAiEnglishGameWorld<CountUpTrace2Game, CountUpTrace2Asset> {
    public final static int Z_ORDER_ROUND = 1;
    public final static int Z_ORDER_NUMBER = 5000;

    /**
     * Anchor for layering: the puzzle sits at its z order plus 4, the dots at plus 5, and the
     * mascot is attached to its "egg" slot.
     */
    SpineAnimationEntity brickEntity;

    SpineAnimationEntity objectEntity;

    /**
     * Removed from the world by PopTweenCallback once the celebration starts.
     */
    SpriteEntity puzzleEntity;

    public Sound paintBrushSound;

    // 回合
    private String roundName;

    // 数字数量
    public int pointCount;

    // 第一个数字
    public int firstNumber;

    // 开始位置为下标为 startIndex 的点位
    public int startIndex;

    /**
     * Dot i shows number firstNumber + i and sits on marker (startIndex + i) % pointCount + 1, so
     * the numbering wraps around the markers.
     */
    public CountUpTrace2Entity[] pointEntities;

    public int currentIndex;

    public int nextIndex;

    /**
     * Count of finished segments; renderGuide draws segment i from dot i to dot i + 1, wrapping to
     * dot 0 after the last dot.
     */
    public int drawnCount;

    /**
     * While true, renderGuide draws the in-progress red line from drawStart to drawEnd.
     */
    public boolean drawing;

    public Vector2 drawStart = new Vector2();

    public Vector2 drawEnd = new Vector2();

    public int lastPointIndex;

    /**
     * render only draws the guide, the dots and the TV focus frame while this is true;
     * StartSequence clears it 2.5 s after it begins, and the enter instruction starts the idle
     * hint only when it is false.
     */
    public boolean busy = false;
    private boolean readyFlag;

    /** The game's item table: per round word, the x and y the object moves further at the end. */
    JadeItem levelData;

    /** The companion, shown in the brick's "egg" slot. */
    public SpineAnimationEntity mascotEntity;

    public CountUpTrace2World(CountUpTrace2Asset asset) {
        super(asset);
    }

    public final static int START_NUMBER_MIN = 1;
    public final static int START_NUMBER_MAX = 7;

    /**
     * Both entities must be SpineAnimationEntity instances, or the cast throws.
     */
    private void startIdleAnimations() {
        for (String identifier : new String[]{"flower", "book_b"}) {
            SpineAnimationEntity animation = (SpineAnimationEntity) findEntity(identifier);
            animation.setAnimation("idle", true);
            animation.play();
        }
    }

    /**
     * The wait stage is queued ahead of the start stage, so StartSequence's work depends on
     * readyFlag being set first.
     */
    private void addInitSteps() {
        addStages(new GameStage[]{new ReadyWaitSequence(), new StartSequence()});
    }

    class StartSequence extends GameStage {
        /**
         * The chained celebration callbacks reach the world through this field.
         */
        final CountUpTrace2World world = CountUpTrace2World.this;

        private StartSequence() {}

        @Override
        public void complete() {
            super.complete();
        }

        @Override
        public void execute() {
            CountUpTrace2World.this.stopIdleHint();
            CountUpTrace2World.this.playMedia(new MediaAction[] { new WordMusicBuilder(roundName).build(game) });
            // Attributes 0 and 1 of the round's level item must parse as floats, or
            // Float.parseFloat throws; they become the extra x and y used for the object's second
            // move in BoingTweenCallback.
            float offsetX = Float.parseFloat(levelData.getItem(roundName).Attributes[0]);
            float offsetY = Float.parseFloat(levelData.getItem(roundName).Attributes[1]);
            CountUpTrace2World.this.schedule(new AudioTimelineTask(this, offsetX, offsetY), 0.5f);
            CountUpTrace2World.this.schedule(new Timer.Task() {
                @Override
                public void run() {
                    busy = false;
                }
            }, 2.5f);
        }
    }

    class ReadyWaitSequence extends GameStage {
        private ReadyWaitSequence() {}

        @Override
        public void execute(){
            // ReadyCondition forwards to isReady, so this stage completes only once readyFlag is
            // true.
            CountUpTrace2World.this.waitFor(new ReadyCondition(this),
              () -> complete());
        }
        public boolean isReady(){
            return CountUpTrace2World.this.readyFlag;
        }
    }

    @Override
    public void prepareGame() {
        super.prepareGame();
        addInitSteps();
    }

    // The world is built: the stages are queued (prepareGame).
    @Override
    public void onReady() {
        super.onReady();
        prepareGame();
    }

    protected void saveScreenshot() {
        mascotEntity.setPosition(getOffsetX() + 536, getOffsetY() + 344);
        mascotEntity.setUniformScale(0.5f);
        mascotEntity.setZOrder(brickEntity.getZOrder());
        mascotEntity.attachTo(brickEntity,"egg");
    }

    /**
     * Gives each child a z order of its index times 10; for example, the child at index 3 gets 30,
     * leaving gaps so the puzzle (brick + 4) and the dots (brick + 5) fit between the brick and
     * the next child.
     */
    public void sortEntities() {
        for (int i = getContent().getChildren().size() - 1; i >= 0; i--) {
            ((Entity) getContent().getChildren().get(i)).setZOrder(i * 10);
        }
    }

    /**
     * Reads pointEntities[1], so at least two dots must exist when the idle hint fires.
     */
    @Override
    protected void triggerIdleHint() {
        hintEntity.showPath(pointEntities[0].getAnchorPosition(), pointEntities[1].getAnchorPosition());
    }


    /**
     * Only sets readyFlag, which releases ReadyWaitSequence and, on TV, enables the focus manager.
     */
    public void createHintEntity() {
        readyFlag = true;
    }

    /**
     * True only when every dot is at full scale and visible, which matches the isFocusable test.
     */
    public boolean shouldShowSkip() {
        return new ObjectList<>(pointEntities)
                .allMatch(CountUpTrace2World::isFocusable);
    }

    @Override
    public void init() {
        super.init();

        paintBrushSound = getSound("paint_brush.wav");
        paintBrushSound.setLooping(true);

        // Only the first round name is used; StartSequence plays its word and reads its level
        // attributes.
        roundName = game.getRoundNames()[0];
        levelData = game.getItem();
        setupYangyang();
        mascotEntity = mascot;
        // Must run before the brick's z order is read below, because it rewrites every child's z
        // order.
        sortEntities();

        pointCount = 0;
        firstNumber = 0;
        startIndex = 0;
        currentIndex = 0;
        nextIndex = 0;
        drawnCount = 0;
        busy = false;
        drawing = false;
        drawStart = new Vector2();
        drawEnd = new Vector2();
        lastPointIndex = -1;
        readyFlag = false;

        brickEntity = (SpineAnimationEntity) findEntity("brick");
        objectEntity = (SpineAnimationEntity) findEntity("object");
        puzzleEntity = (SpriteEntity) findEntity("puzzle");
        puzzleEntity.setZOrder(brickEntity.getZOrder()+4);

        drawing = false;

        // Counts consecutive markers from point1 and stops at the first gap: with point1 to point5
        // present and point6 absent, pointCount is 5.
        this.pointCount = 0;
        while (findEntity("point" + (pointCount + 1)) != null) {
            this.pointCount += 1;
        }

        this.firstNumber = START_NUMBER_MIN;

        // Random starting marker; with 5 markers and startIndex 3, dot 0 (number 1) sits on
        // point4, dot 1 on point5 and dot 2 on point1.
        this.startIndex = RandomUtil.nextInt(this.pointCount);

        pointEntities = new CountUpTrace2Entity[pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            int number = this.firstNumber + i;

            Vector2 position = findEntity("point" + ((this.startIndex + i) % this.pointCount + 1)).getAnchorPosition();

            // Looks up the region named "number" plus the dot's number in static.txt, so dot 0
            // with firstNumber 1 uses "number1".
            TextureRegion numberData = asset.getRegion(asset.getBasePath() + "/static.txt", "number" + number);

            pointEntities[i] = new CountUpTrace2Entity(new LevelListEntity(asset.getRegionList("round")),i, numberData);

            pointEntities[i].setAnchorPosition(position.x, position.y);

            pointEntities[i].setZOrder(brickEntity.getZOrder() + 5);

            addEntity(pointEntities[i]);
        }

        // each point is handed the next one, the last one is handed the first
        for (int i = 0; i < pointCount; i++) {
            pointEntities[i].removeComponent(pointEntities[(i + 1) % pointCount]);
        }

        // Tracing starts at dot 0 and heads for dot 1.
        currentIndex = 0;
        nextIndex = 1;

        startIdleAnimations();

        saveScreenshot();

        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager tvManager = new TvEntityManager(this) {
            // Non-null while an automatic drag has been built; startPath does nothing until
            // stopPath clears it.
            private Timeline pathTimeline;

            private boolean idleTimedOut = false;

            /** 上一次触碰时间 */
            private float lastTouchTime = 0;

            @Override
            public boolean onKeyUp() {
                // A key released more than 0.1 s after the last key down counts as a hold and
                // stops the path; a quicker release hides the focus and hands showFocus to
                // pathTimeline.
                if (CountUpTrace2World.this.getTime() - lastTouchTime > 0.1f) {
                    idleTimedOut = true;
                } else {
                    idleTimedOut = false;
                }

                if (focusedEntity != null) {
                    if (idleTimedOut) {
                        stopPath();
                    } else {
                        hideFocus();
                        CountUpTrace2World.this.waitUntil(pathTimeline::isFinished, this::showFocus);
                    }
                }
                return true;
            }

            @Override
            public boolean onKeyDown() {
                if (focusedEntity != null) {
                    lastTouchTime = CountUpTrace2World.this.getTime();
                    startPath();
                }
                return true;
            }

            // Collects anchor positions from the focused dot to the last dot, then dot 0 again to
            // close the loop, and turns each consecutive pair into a tween that drives touchDragTo
            // along that segment.
            private void startPath() {
                if (pathTimeline == null) {
                    pathTimeline = Timeline.createSequence();
                    List<CountUpTrace2Entity> pointCollection = new ArrayList<>(Arrays.asList(pointEntities));
                    List<Vector2> positionCollection = new ArrayList<>();

                    // If focusedEntity is not one of the dots, indexOf returns -1 and the loop
                    // starts by reading index -1, which throws.
                    for (int i = pointCollection.indexOf(focusedEntity); i < pointCollection.size(); i++) {
                        positionCollection.add(pointCollection.get(i).getAnchorPosition());
                    }
                    positionCollection.add(pointCollection.get(0).getAnchorPosition());
                    ObjectList.of(positionCollection)
                            .eachIndexed((position, index) -> {
                                // Entry 0 is skipped because each tween needs the previous
                                // position as its start.
                                if (index != 0) {
                                    Vector2 nextPosition = positionCollection.get(index);
                                    Vector2 currentPosition = positionCollection.get(index - 1);
                                    Vector2 direction = nextPosition.cpy().sub(currentPosition);
                                    // Duration is segment length / 600, so a 300-unit segment
                                    // takes 0.5 s; the tween value t moves from currentPosition
                                    // toward currentPosition + direction.
                                    Tween tween = Tween.to(new FloatObject().onChange(t ->
                                                    CountUpTrace2World.this.touchDragTo(currentPosition.cpy().mulAdd(direction, t))),
                                            2001,
                                            direction.len() / 600f)
                                            .target(1)
                                            .ease(Linear.INOUT);

                                    pathTimeline.push(tween);
                                }
                            });

                    // Input stays locked and the touch stays down on the focused dot for the whole
                    // drag; the lambda given at the end unlocks input and lifts the touch.
                    lock();
                    CountUpTrace2World.this.touchDownOn(focusedEntity);
                    hideFocusFrame();
                    ((Timeline) pathTimeline
                            .start(CountUpTrace2World.this.getTweenManager()))
                            .setCallback((type, source) -> {
                                unlock();
                                CountUpTrace2World.this.touchUpOn(focusedEntity);
                            });
                }
            }

            // Always releases the lock and the touch, even when no path is running, then refocuses
            // the first dot that is at full scale and visible, if there is one.
            private void stopPath() {
                unlock();
                CountUpTrace2World.this.touchUpOn(focusedEntity);

                if (pathTimeline != null && (pathTimeline.isStarted() && !pathTimeline.isFinished())) {
                    // The reference is dropped only when the timeline was running; otherwise
                    // pathTimeline stays set and startPath keeps doing nothing.
                    pathTimeline.kill();
                    pathTimeline = null;
                }

                List<CountUpTrace2Entity> pointCollection = new ArrayList<>(Arrays.asList(pointEntities));
                ObjectList<CountUpTrace2Entity> focusablePoints = (ObjectList<CountUpTrace2Entity>) new ObjectList<>(pointCollection)
                        .filter(CountUpTrace2World::isFocusable);
                if (focusablePoints.size() > 0) {
                    focus(focusablePoints.first());
                }
            }
        };
            registerManager(TVIMKey.class, tvManager);

            tvManager.focusConfig = new TvEntityManager.TvFocusConfig();
            tvManager.focusConfig.delay = 6;

            // disable all points; the manager is enabled once the world is ready
            new ObjectList<>(pointEntities).each((Functions.Consumer<CountUpTrace2Entity>) point -> {
                point.setEnabled(false);
            });
            tvManager.setEnabled(false);

            tvManager.hideFocus();

            // Once readyFlag is set, focus is reset and shown so it lands on a dot only after the
            // dots are enabled.
            waitUntil(() -> readyFlag, () -> {
                new ObjectList<>(pointEntities).each((Functions.Consumer<CountUpTrace2Entity>) point -> {
                    point.setEnabled(true);
                });
                tvManager.setEnabled(true);
                tvManager.resetFocus();
                tvManager.showFocus();
            });
        }
    }

    @Override
    protected void buildEnterSteps() {
      addEnterStep(showEntities(objectEntity, brickEntity));
      addEnterStep(showEntities(pointEntities));
      addEnterStep(slideInFromLeft(1.25f, new Entity[]{findEntity("sofa"), findEntity("bookshelf")})
            .ease(SpineDirection.SLIDE)
            .delay(0.5f));
      addEnterSound(getSound("object_slide_in"),0.5f);
      addEnterStep(slideInFromRight(1.25f,findEntity("desk"),findEntity("flower"))
          .ease(SpineDirection.SLIDE)
          .delay(0.5f));
      addEnterSound(getSound("object_slide_in"),0.5f);
      addEnterStep(slideInFromBottom(1.25f, new Entity[]{findEntity("carpet"),findEntity("book_a"),findEntity("book_b")})
            .ease(SpineDirection.SLIDE)
            .delay(0.5f));
      addEnterSound(getSound("object_slide_in"),0.5f);
      addEnterSound(getSound("object_slide_in2"), 0f);
      addEnterStep(popIn(0.5f, new Entity[]{puzzleEntity}).ease(SpineDirection.APPEAR));
      addEnterStep(hideEntities(brickEntity).delay(1.75f));
      addEnterStep(popInEach(0.25f, pointEntities, 0.05f).delay(1.75f));
      if ((GameSettings.hintEnabled)) {
          // The hint waits about 0.3 s per dot plus 1.75 s, so with 6 dots it comes after 3.55 s.
          addDelayedAction(this::showHint, pointEntities.length * 0.3f + 1.75f);
      }

     // After 1.75 s, repeat plays the pop effect, with a 0.05 spacing and the dot count passed in,
     // matching the staggered pop-in of the dots.
     addDelayedAction(() -> schedule(() -> playEffect("button_pop_up1"), 0, 0.05f, pointEntities.length), 1.75f);
     onEnterEnd(() -> {
         final String key;

         // The "occupation" and "meal" categories use the draw2 instruction and all others use
         // draw1; on TV the key gets a "tv." prefix, so category "meal" on TV plays "tv.draw2".
         if (game.hasParam("category") &&
           ((game.getParam("category").equals("occupation") ||
             (game.getParam("category").equals("meal"))))) {
             key = "draw2";
         } else {
             key = "draw1";
         }
         playThen(getInstruction(LaunchConfig.launchType == LaunchType.TV ? "tv." + key : key), () -> {
             if (!busy) {
                 startIdleHint();
             }
         });
     });
    }

    // The first hint: the hand drags from the first dot to the second.
    private void showHint() {
        handHint.show(pointEntities[0].getAnchorPosition(), pointEntities[1].getAnchorPosition());
    }

    // a point counts when it is at full scale and visible
    static boolean isFocusable(CountUpTrace2Entity entity) {
        return entity.getScale() == 1.0F && entity.isVisible();
    }


    @Override
    protected void buildPhaseSteps() {
    }

    private void renderGuide(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Drawn in filled mode, 10 units wide: the red line is the stroke in progress, and the
        // green lines are finished segments.
        ShapeRenderer shapeRenderer = beginShapes(batch, ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("da0000"));
        if (drawing) {
            shapeRenderer.rectLine(drawStart, drawEnd, 10f);
        }

        Color color = Color.valueOf("2eda00");
        // Green segments take dot 0's alpha so they fade together with the dots.
        color.a = pointEntities[0].getAlpha();
        shapeRenderer.setColor(color);

        if (drawnCount > 0) {
            // With drawnCount 3 this draws 0→1, 1→2 and 2→3; when drawnCount equals pointCount the
            // modulo adds the closing segment back to dot 0.
            for (int i = 0; i < drawnCount; i++) {
                shapeRenderer.rectLine(pointEntities[i].getAnchorPosition(), pointEntities[(i + 1) % pointCount].getAnchorPosition(), 10f);
            }
        }

        endShapes(batch);
    }

    private void renderPoints(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The scene has drawn its layers and ended the batch: the dots are drawn in a batch of their own
        boolean began = !batch.isDrawing();
        if (began) {
            batch.begin();
        }
        // Runs after renderGuide in render, so each dot is bound over the guide lines.
        for(int i = 0; i < pointCount; i++){
            pointEntities[i].bind(batch);
        }
        if (began) {
            batch.end();
        }
    }

    protected Tween hideEntities(Entity...entities) {
        // One EntitySet wraps the given entities so a single tween drives all of them;
        // showEntities is identical except for the value passed to e.
        return Tween.set(new EntitySet(entities), EntityAccessor.VISIBILITY)
                .target(0);
    }

    public void scheduleFingerHint(){
        // Each run pairs dot i with dot i + 1 and the last dot with dot 0, so 4 dots give 0→1,
        // 1→2, 2→3 and 3→0; it does nothing while pointEntities is still null.
        schedule(new Runnable() {
            @Override
            public void run() {
                if(pointEntities == null) return;
                Entity[] src = new Entity[pointEntities.length];
                Entity[] dst = new Entity[pointEntities.length];
                for(int i = 0; i < pointEntities.length - 1; i++) {
                    src[i] = pointEntities[i];
                    dst[i] = pointEntities[i + 1];
                }
                src[pointEntities.length - 1] = pointEntities[pointEntities.length - 1];
                dst[pointEntities.length - 1] = pointEntities[0];
                showFingerHints(src, dst, 0.3f, null);
            }
        }, 6.0f, 3.0f);
    }

    protected Tween showEntities(Entity...entities) {
        return Tween.set(new EntitySet(entities), EntityAccessor.VISIBILITY)
                .target(1);
    }


    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.render(batch);

        // The overlay draws the guide, then the dots, then the TV focus frame, so the frame ends
        // up above the dots.
        if (busy) {
            renderGuide(batch);
            renderPoints(batch);

            if (LaunchConfig.launchType == LaunchType.TV) {
                TvEntityManager tvEntityManager = (TvEntityManager) getManager(TVIMKey.class);
                if (tvEntityManager.getFocusFrame() != null && tvEntityManager.getFocusFrame().isVisible()) {
                    batch.begin();
                    tvEntityManager.getFocusFrame().bind(batch);
                    batch.end();
                }
            }
        }
    }

    public void isDesktopDevice() {
    }
}
