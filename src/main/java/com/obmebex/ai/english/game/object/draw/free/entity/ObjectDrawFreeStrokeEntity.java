/*
 * Models one stroke to be traced as Bezier curves sampled into points and checks how much of it
 * the player has covered. resetStroke samples the curves and clears one flag per sample.
 * updateCoverage flags the samples near each touch, walking outward from the last matched sample.
 * checkComplete then applies per-curve and whole-stroke coverage thresholds, which are stricter on
 * TV. A separate trace-drawing entity holds the player's paths. animateOut plays a sound, builds a
 * trace snapshot of that entity and tweens the stroke away.
 */
package com.obmebex.ai.english.game.object.draw.free.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.draw.trace.batch.TraceDrawBatchEntity;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeGame;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeWorld;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.shape.PathEntity;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierSampler;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.gdx.support.graphics.BatchState;
import engine.gdx.support.render.TraceRenderer;
import engine.gdx.support.trace.TraceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectDrawFreeStrokeEntity extends SpriteEntity {

    private static String TAG = ObjectDrawFreeStrokeEntity.class.getSimpleName();

    /**
     * Phone-style thresholds. Each curve and the whole stroke need at least 60% of their samples
     * covered.
     */
    private static float THRESHOLD_CURVE_COVERAGE_RATIO = 0.60f;
    private static float THRESHOLD_STROKE_COVERAGE_RATIO = 0.60f;

    /**
     * TV launches require 99% coverage, close to every sample.
     */
    private static float TV_THRESHOLD_CURVE_COVERAGE_RATIO = 0.99f;
    private static float TV_THRESHOLD_STROKE_COVERAGE_RATIO = 0.99f;

    /**
     * A sample counts as covered when a touch lands within 25 units of it.
     */
    private static float THRESHOLD_COVER_DISTANCE = 25f;
    /**
     * The first touch after a reset must land within 40 units of some sample to anchor tracking.
     */
    private static float THRESHOLD_MAX_DISTANCE_OUT_OF_BOUNDARY = 40f;

    private TextureRegion trace;
    private SpriteEntity dashLineEntity;
    /**
     * Concatenates all curves' samples in curve order. strokeSamplePointFlags runs parallel to
     * this list, index for index.
     */
    private List<Vector2> strokeSamplePoints = new ArrayList<>();

    private BezierCurve[] curves;

    /**
     * A value of -1 means no anchor yet, and the next updateCoverage will search for the nearest
     * sample. Otherwise it is the index of the sample closest to the latest covering touch.
     */
    private int currentSamplePointIndex; // 绘画时存在的已绘制的索引点

    /**
     * Per-curve sample arrays are kept so isCoverageEnough can split the flat flag array back into
     * curves by their lengths.
     */
    private Vector2[][] curveSamplePoints;
    private boolean[] strokeSamplePointFlags;

    private ObjectDrawFreeWorld mWorld;
    private boolean isComplete;

    private TraceDrawBatchEntity traceDrawEntity;

    private Color color;

    private float minStrokeCoverageRatio;
    private float minCurveCoverageRatio;


    public ObjectDrawFreeStrokeEntity(SpriteEntity pencil, SpriteEntity dashLineEntity, BezierCurve[] curves) {
        super(pencil);
        mWorld = ObjectDrawFreeGame.getInstance().getWorld();
        mWorld.addEntity(pencil);
        mWorld.registerEntity(this);

        this.dashLineEntity = dashLineEntity;
        this.curves = curves;

        // The thresholds are chosen once, here, from the launch type.
        if (LaunchConfig.launchType == LaunchType.TV) {
            minStrokeCoverageRatio = TV_THRESHOLD_STROKE_COVERAGE_RATIO;
            minCurveCoverageRatio = TV_THRESHOLD_CURVE_COVERAGE_RATIO;
        } else {
            minStrokeCoverageRatio = THRESHOLD_STROKE_COVERAGE_RATIO;
            minCurveCoverageRatio = THRESHOLD_CURVE_COVERAGE_RATIO;
        }
    }

    private boolean markCoveredSamples(float x, float y) {

        // Only samples contiguous with the current one are examined. The walk stops at the first
        // sample farther than 25 units in each direction, so a touch near an unrelated part of the
        // stroke flags nothing.
        int index = currentSamplePointIndex;
        int bestIndex = index;
        float bestDistance = Float.MAX_VALUE;
        boolean anyCoveredSample = false;

        // check forward samples
        while (true) {
            // Indices wrap around the sample list, so walking forward past the last sample
            // continues at the first.
            index = nextIndex(index);
            if (index == currentSamplePointIndex) {
                break;
            }
            float distance = strokeSamplePoints.get(index).dst(x, y);
            // Example: the current sample is 10 and samples 11, 12 and 13 lie 20, 8 and 15 units
            // from the touch, with 14 at 30. Samples 11 to 13 are flagged and the walk stops at
            // 14. Sample 12 becomes the best candidate.
            if (distance < THRESHOLD_COVER_DISTANCE) {
                anyCoveredSample = true;
                if (distance < bestDistance) {
                    bestIndex = index;
                    bestDistance = distance;
                }
                strokeSamplePointFlags[index] = true;
            }
            else {
                break;
            }
        }

        // check backward samples
        index = currentSamplePointIndex;
        // The backward walk starts again from the original index, not from where the forward walk
        // ended.
        while (true) {
            index = previousIndex(index);
            if (index == currentSamplePointIndex) {
                break;
            }
            float distance = strokeSamplePoints.get(index).dst(x, y);
            if (distance < THRESHOLD_COVER_DISTANCE) {
                anyCoveredSample = true;
                if (distance < bestDistance) {
                    bestIndex = index;
                    bestDistance = distance;
                }
                strokeSamplePointFlags[index] = true;
            }
            else {
                break;
            }
        }

        // The closest covered sample becomes the new anchor. With nothing covered, bestIndex is
        // still the old index and the anchor stays put.
        currentSamplePointIndex = bestIndex % strokeSamplePoints.size();
        return anyCoveredSample;
    }

    private void buildSamplePoints() {
        // Rebuilding replaces the list, so any flags array sized for the old list must be
        // recreated too, as resetStroke does.
        strokeSamplePoints = new ArrayList<>();
        curveSamplePoints = new Vector2[curves.length][];
        for (int i = 0; i < curves.length; ++i) {
            // The returned arrays are appended in curve order. isCoverageEnough relies on that
            // order.
            curveSamplePoints[i] = BezierSampler.sample(curves[i], 100, 5.0f);
            strokeSamplePoints.addAll(Arrays.asList(curveSamplePoints[i]));
        }
    }

    private boolean isCoverageEnough() {
        // if any curve coverage is too low then return false
        int coveredCount[] = new int[curveSamplePoints.length];
        int curveId = 0;
        int curveIndex = 0;
        // The flat flags are consumed in curve order. curveIndex counts positions inside the
        // current curve, and when it reaches that curve's sample count the curve's ratio is
        // judged.
        for (boolean flag : strokeSamplePointFlags) {
            if (flag) {
                coveredCount[curveId]++;
            }
            curveIndex++;
            if (curveIndex == curveSamplePoints[curveId].length) {
                // Example: a curve with 20 samples and 11 covered gives 0.55. That is below 0.60,
                // so the stroke fails at once even if the overall total is high.
                float coverageRatio = (float) coveredCount[curveId] / curveSamplePoints[curveId].length;
                if (DebugConfig.enabled) {
                    Gdx.app.log(TAG, (curveId + 1) + " curve coverage:" +
                            (float) coveredCount[curveId] / curveSamplePoints[curveId].length);
                }
                if (coverageRatio < minCurveCoverageRatio) {
                    return false;
                }

                curveId++;
                curveIndex = 0;
            }
        }

        // return total coverage ratio
        int totalCoveredCount = 0;
        for (boolean flag : strokeSamplePointFlags) {
            if (flag) {
                totalCoveredCount++;
            }
        }
        // The total ratio is checked only after every curve passes on its own.
        float coverageRatio = (float) totalCoveredCount / strokeSamplePointFlags.length;
        if (DebugConfig.enabled) {
            Gdx.app.log(TAG, "stroke coverage:" + coverageRatio);
        }
        // The negated comparison means a ratio exactly equal to the threshold passes.
        return !(coverageRatio < minStrokeCoverageRatio);
    }

    /**
     * 绘制路径
     */
    private void initTrace() {
        // This assumes the entity's shape is a Rectangle. The cast throws otherwise.
        Rectangle shape = (Rectangle) getShape();
        // 扩大camera的包围形状，填充camera与entity之间的空隙
        Rectangle cameraShape = new Rectangle();
        // The trace area is grown by 50 units on each side, hence width and height plus 100.
        cameraShape.x = shape.x - 50;
        cameraShape.y = shape.y - 50;
        cameraShape.width = shape.width + 100;
        cameraShape.height = shape.height + 100;
        // 关卡position与相机position存在偏差，则需要调整相机视角所包含的形状
        Vector2 worldCenter = new Vector2(cameraShape.x + cameraShape.width / 2, cameraShape.y + cameraShape.height / 2);
        Vector2 cameraCenter = new Vector2(mWorld.getWorldWidth() / 2, mWorld.getWorldHeight() / 2);
        // 中心点的偏移量
        Vector2 delta = worldCenter.cpy().sub(cameraCenter);
        cameraShape.x = cameraShape.x - delta.x;
        cameraShape.y = cameraShape.y - delta.y;

        Vector2 position = traceDrawEntity.getPosition().cpy();
        // The trace entity is shifted by the same delta so its drawing stays aligned with the
        // recentred area.
        traceDrawEntity.setPosition(position.x - delta.x, position.y - delta.y);

        trace = TraceFactory.createTrace(mWorld, new TraceRenderer() {
            @Override
            public void render(Batch batch) {
                // The trace entity is drawn between BatchState begin and end calls.
                BatchState.instance.begin(batch, null);
                traceDrawEntity.draw(batch);
                BatchState.instance.end(batch, null);

                // After drawing, the entity is put back at the position saved before the shift.
                traceDrawEntity.setPositionVector(position.cpy());
            }
        }, cameraShape);
    }

    private int nextIndex(int index) {
        ++index;
        // Wrapping to 0 treats the stroke samples as cyclic for both walking directions.
        if (index == strokeSamplePoints.size()) {
            index = 0;
        }
        return index;
    }

    private int previousIndex(int index) {
        if (index == 0) {
            index = strokeSamplePoints.size();
        }
        return index - 1;
    }

    /**
     * 更新已经划过的路径
     */
    public boolean updateCoverage(float x, float y) {
        // Coverage is tracked only after resetStroke has built samples and flags. Otherwise every
        // touch reports false.
        if (strokeSamplePoints != null && strokeSamplePoints.size() != 0 &&
                strokeSamplePointFlags != null && strokeSamplePointFlags.length != 0) {
            if (currentSamplePointIndex == -1) {
                // The anchor search covers all samples but accepts only those within 40 units. A
                // touch farther away leaves the anchor at -1 and is retried on the next call.
                currentSamplePointIndex = findNearestIndex(new Vector2(x, y), strokeSamplePoints);
                if (currentSamplePointIndex != -1) {
                    strokeSamplePointFlags[currentSamplePointIndex] = true;
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return markCoveredSamples(x, y);
            }
        }
        return false;
    }

    /**
     * 隐藏轨迹
     */
    public void hideTrace() {
        // Sets visibility value 1, the same value createTraceEntity starts the trace entity with.
        traceDrawEntity.setVisibility(INVISIBLE);
    }

    public BezierCurve[] getCurves() {
        return curves;
    }

    public List<Vector2> getStrokeSamplePoints() {
        return strokeSamplePoints;
    }

    public TextureRegion getTrace() {
        // Until animateOut has run initTrace, callers get createDefaultTrace() instead of a stored
        // trace.
        return trace == null ? createDefaultTrace() : trace;
    }

    /**
     * 当完成笔画，完成了当前控制点的制造，判定为true
     */
    public boolean isComplete() {
        return isComplete;
    }

    public boolean checkComplete() {
        // An empty stroke counts as complete but leaves isComplete unchanged. isCoverageEnough
        // requires resetStroke to have sized the flags array first.
        if (strokeSamplePoints == null) {
            buildSamplePoints();
        }
        if (strokeSamplePoints.size() == 0) {
            return true;
        }
        isComplete = isCoverageEnough();
        return isComplete;
    }

    public void finishTrace(){
        traceDrawEntity.finish();
    }

    public void resetSamplePointIndex(){
        // Forces the next updateCoverage to re-anchor with a nearest-sample search, while keeping
        // the flags already set.
        currentSamplePointIndex = -1;
    }

    public void resetStroke(){
        // Resampling, clearing every flag and dropping the anchor together start a fresh attempt.
        buildSamplePoints();
        strokeSamplePointFlags = new boolean[strokeSamplePoints.size()];
        currentSamplePointIndex = -1;
    }

    public void createTraceEntity() {
        // The trace entity must exist before hideTrace, finishTrace, addPaths or animateOut, since
        // all of them dereference it.
        traceDrawEntity = new TraceDrawBatchEntity(mWorld.getWorldWidth() / 2, mWorld.getWorldHeight() / 2);
        traceDrawEntity.setPositionVector(mWorld.getDrawEntity().getPositionVector());
        // Placed 50 above this stroke's Z order so the traced paths draw over it.
        traceDrawEntity.setZOrder(getZOrder() + 50);
        mWorld.registerEntity(traceDrawEntity);
        traceDrawEntity.setVisibility(INVISIBLE);
    }

    public Color getColor() {
        return color;
    }

    public void setActive(int active) {
        // Value 0 applies visibility 0 to both this entity and its dash line, and pushes this
        // stroke's colour to the world as the draw colour. Any other value applies visibility 1
        // and leaves the colour alone.
        if (active == 0) {
            setVisibility(VISIBLE);
            dashLineEntity.setVisibility(VISIBLE);
            mWorld.setDrawColor(color);
        } else {
            setVisibility(INVISIBLE);
            dashLineEntity.setVisibility(INVISIBLE);
        }
    }

    public void setStrokeZOrder(int zOrder) {
        // The dash line shares the stroke's Z order so the two stay layered together.
        setZOrder(zOrder);
        dashLineEntity.setZOrder(zOrder);
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * 寻找距离指定点(x, y）最近的self点列表中点的索引
     */
    private int findNearestIndex(Vector2 point, List<Vector2> self) {
        int index = -1;
        float dist = Float.MAX_VALUE;
        for (int i = 0; i < self.size(); i++) {
            Vector2 curPoint = self.get(i);
            float distance = point.dst(curPoint);
            // The 40-unit cap means the result is -1 when no sample is that close. Otherwise it is
            // the closest one, with the earliest index winning ties.
            if (distance < dist && distance < THRESHOLD_MAX_DISTANCE_OUT_OF_BOUNDARY) {
                dist = distance;
                index = i;
            }
        }
        return index;
    }

    /**
     * 添加尚未包含的路径
     */
    public void addPaths(List<PathEntity> paths) {
        for (PathEntity pathEntity : paths) {
            // Paths already held are skipped, so calling this repeatedly with overlapping lists
            // adds each path only once.
            if (!traceDrawEntity.getPaths().contains(pathEntity)) {
                traceDrawEntity.getPaths().add(pathEntity);
            }
        }
    }

    public void animateOut(Runnable finishCallback) {
        mWorld.playCorrectAllSound();
        // initTrace runs here, so getTrace only returns the built trace after this method has been
        // called.
        initTrace();
        Timeline animateOut = Timeline.createParallel();
        // Both tweens use a duration argument of 0.5f, applied first to the dash line and then to
        // this entity.
        animateOut.push(Tween.to(dashLineEntity, 400, 0.5f).target(0));
        animateOut.push(Tween.to(this, 400, 0.5f).target(0));
        animateOut.start(mWorld.getTweenManager());
        animateOut.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // When the timeline finishes, the trace entity is set to visibility 0 before the
                // optional callback runs.
                traceDrawEntity.setVisibility(VISIBLE);
                if (finishCallback != null) {
                    finishCallback.run();
                }
            }
        });
    }

    /**
     * The picture of the stroke before it has been drawn: its area.
     */
    private TextureRegion createDefaultTrace() {
        return getRegion();
    }

    /**
     * The stroke to draw now: its area and guide show, and the crayon takes its colour.
     */
    public void showGuide(int speed) {
        setActive(0);
    }
}
