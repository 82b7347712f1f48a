/*
 * Loads Bezier paths from the "trace" text asset and runs one tracing stage over them, starting
 * from the "start" sprite. init must parse the paths before it builds the stage. That is because
 * the stage's constructor reads bezierPaths through the enclosing instance. The stage takes its
 * stroke, point step, widths, fill colour, segment count and trace colour from this world's
 * constants and getters.
 */
package com.obmebex.ai.english.game.test.path.parser;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathParser;

import engine.framework.base.stage.trace.TraceStage;

import java.util.List;

public class TestPathParserWorld extends BaseAiEnglishTemplateGameWorld {
    private static final Color TRACE_COLOR = new Color(0xAE8E43FF);
    private static final float TRACE_RADIUS = 15;

    private static final float STROKE_WIDTH = 10.0f;

    private static final int SEGMENT_COUNT = 3;

    private static final int TOTAL_POINTS = 10;
    private static final int POINT_STEP = 2;

    private static final int FINISH_POINT_INDEX = 9;

    private List<List<BezierCurve>> bezierPaths;

    private static final int HINT_POINT_COUNT = 6;

    // 状态类型
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_PAUSED = 4;

    public static final int NUM_BEFORE_FINISH_POINTS = 1;

    private static final int START_INDEX = 1;

    public TestPathParserWorld(TestPathParserAsset game) {
        super(game);
    }

    private int segmentLimit = 100;

    @Override
    public void init() {
        super.init();
        //初始化路径
        bezierPaths = new BezierPathParser().parse(asset.getText("trace"));

        //创建路径临摹GameStage
        GameStage[] stages = {new PathTraceEntity(this, (SpriteEntity) findEntity("start"))};
        // The array holds a single stage, so the tracing stage is the only one this world adds.
        addStages(stages);
    }

    /**
     * 路径临摹GameStage
     */
    private class PathTraceEntity extends TraceStage {
        /**
         * As an inner class it sees the outer bezierPaths field, which must be non-null by now.
         */
        public PathTraceEntity(JadeWorld world, SpriteEntity startScene) {
            super(world, bezierPaths, startScene);

            // Both stroke sources come from the enclosing world, not from the stage.
            setStrokes(TestPathParserWorld.this.getStroke(), TestPathParserWorld.this.getScaleStroke());
            setPointStep(POINT_STEP);
            setStrokeWidth(STROKE_WIDTH);

            // The fill colour is Color.e and the trace colour on the next line is a separate
            // literal, so the two can differ.
            setFillColor(Color.WHITE);

            //分段数量
            setSegmentCount(2);

            //路径描边线条
            setTraceColor(new Color(0xF2531CFF));
            // The trace width uses TRACE_RADIUS, 15, which is wider than the stroke width of 10.
            setTraceWidth(TRACE_RADIUS);
        }
    }
}
