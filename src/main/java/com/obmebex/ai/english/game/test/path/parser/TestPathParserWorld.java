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
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierPathParser;

import engine.framework.base.stage.trace.TraceStage;

import java.util.ArrayList;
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

    // Width of the guides, as the stage draws them
    private static final float GUIDE_WIDTH = 20;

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

        // The guides' edges: wider lines beneath them, one colour for the stroke being traced
        private Color edgeColor;
        private Color currentEdgeColor;
        private float edgeWidth;
        private final List<BezierPathEntity> edges = new ArrayList<>();
        private int pointStep = 1;
        private int moves;
        private int segmentCount;

        void setStrokes(Color edge, Color currentEdge) {
            edgeColor = edge;
            currentEdgeColor = currentEdge;
        }

        /** Width of the edge on each side of a guide. */
        void setStrokeWidth(float width) {
            edgeWidth = width;
        }

        /** Colour inside the guides. */
        void setFillColor(Color color) {
            setGuideColor(color);
        }

        /** Only every step-th finger move is followed. */
        void setPointStep(int step) {
            pointStep = Math.max(1, step);
        }

        /** How many strokes show their guide at once, the current one first (0: all). */
        void setSegmentCount(int count) {
            segmentCount = count;
        }

        @Override
        public void onTouchMove(float x, float y) {
            if (moves++ % pointStep == 0) {
                super.onTouchMove(x, y);
            }
        }

        @Override
        public void onStrokeStart(Runnable onComplete) {
            List<BezierPathEntity> guides = getPathEntities();
            for (int i = edges.size(); edgeColor != null && i < guides.size(); i++) {
                BezierPathEntity edge = new BezierPathEntity(guides.get(i).getSegments());
                edge.setZOrder(guides.get(i).getZOrder() - 1);
                edges.add(edge);
                world.addEntity(edge);
            }
            int current = getStrokeIndex();
            for (int i = 0; i < guides.size(); i++) {
                boolean shown = segmentCount <= 0 || (i >= current && i < current + segmentCount);
                guides.get(i).setVisible(shown);
                if (i < edges.size()) {
                    edges.get(i).setColor(i == current ? currentEdgeColor : edgeColor);
                    edges.get(i).setLineWidth(GUIDE_WIDTH + 2 * edgeWidth);
                    edges.get(i).setVisible(shown);
                }
            }
            super.onStrokeStart(onComplete);
        }
    }

    /** Colour of the guides' edges. */
    Color getStroke() {
        return TRACE_COLOR;
    }

    /** Colour of the edge of the stroke being traced: the edge colour, lighter. */
    Color getScaleStroke() {
        return TRACE_COLOR.cpy().lerp(Color.WHITE, 0.5f);
    }
}
