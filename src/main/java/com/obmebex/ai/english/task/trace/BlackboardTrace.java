/*
 * Sets up a tracing goal on an animated blackboard. The constructor parses the Bezier path from a
 * text file named by the resource key, then configures the line, the fill and a hidden arrow
 * sprite. start loads the paths, adds the blackboard Spine animation and pins every path to the
 * animation's control bone. When the transition clip ends, it shows the arrow and starts tracing.
 * submitTrace hands the point lists of all paths to a TraceEvaluation.
 */
package com.obmebex.ai.english.task.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.evaluation.TraceEvaluation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.gdx.shape.bezier.BezierPoint;

import engine.gdx.core.trace.path.TraceGoal;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑板描线组件。加载描线路径、指引箭头与黑板动画，黑板动画过渡完成后显示箭头并开始描线。
 */
public class BlackboardTrace extends TraceGoal {

    /**
     * Board, line and arrow are layered in that order, so the arrow draws over the trace and the
     * trace draws over the board.
     */
    protected static final int BOARD_Z = 800;

    protected static final int LINE_Z = 801;

    protected static final int ARROW_Z = 802;

    protected static final String BLACKBOARD_DIR = "aienglish/math/trace/blackboard";

    private static final float LINE_WIDTH = 50;

    private static final Color LINE_COLOR = new Color(0x091E24FF);

    private static final Color FILL_COLOR = Color.WHITE;

    protected SpineAnimationEntity animation;

    /**
     * @param resourceKey 描线路径文件名称
     */
    public BlackboardTrace(final JadeWorld world, final String resourceKey) {
        // The path file is BLACKBOARD_DIR plus the key plus .txt, so a key of "3" reads
        // aienglish/math/trace/blackboard/3.txt.
        super(world,
                new BezierPathParser().parse(world.getAsset().getText(BLACKBOARD_DIR + "/" + resourceKey+".txt")),
                new SpriteEntity(world.getAsset().getRegion(BLACKBOARD_DIR + "/arrow.png"))); // 指引箭头

        // 配置描线与箭头
        setArrowPosition(world.getCenterX() + (-150), world.getCenterY() * 2f + (-50));
        setLineColor(LINE_COLOR);
        setLineWidth(LINE_WIDTH);
        setLineZOrder(LINE_Z);
        setFillColor(FILL_COLOR);
        setFillWidth(LINE_WIDTH);
        getArrow().setVisible(false); // 默认没有显示
        getArrow().setZOrder(ARROW_Z);
        getArrow().setBodyShape(new Shape2D() {

            // The hit circle's radius is half of the arrow texture's b() value; its centre is
            // moved onto the arrow on every query, so the touch area follows the arrow as it
            // moves.
            Circle circle = new Circle(0f, 0f, world.getAsset().getRegion(BLACKBOARD_DIR + "/arrow.png").getRegionWidth() / 2f);

            @Override
            public boolean contains(Vector2 point) {
                return this.contains(point.x, point.y);
            }

            @Override
            public boolean contains(float pointX, float pointY) {
                circle.x = getArrow().getCenterX();
                circle.y = getArrow().getCenterY();
                return circle.contains(pointX, pointY);
            }

        });

    }

    public void submitTrace() {
        // Evaluation only runs in a BaseAiEnglishWorld; in any other world this call does nothing.
        if (!(world instanceof BaseAiEnglishWorld)) {
            return;
        }
        List<List<BezierPoint>> allTraces = new ArrayList<List<BezierPoint>>();
        for (BezierPathEntity path : getPaths()) {
            allTraces.add(path.getPoints());
        }
        new TraceEvaluation(world, allTraces, getArrow()).start();
    }

    @Override
    public void start() {
        // Paths are loaded first because the loop below attaches a follower to each of them.
        loadPaths();

        // 构造黑板动画
        animation = new SpineAnimationEntity(world.getAsset().getSkeletonData(BLACKBOARD_DIR + "/blackboard.skel"));
        animation.place(world.getWidth() / 2f, world.getHeight() + 5, Entity.CENTER, Entity.BOTTOM);
        animation.prepare();
        animation.setZOrder(BOARD_Z);
        world.add(animation);
        // the arrow the learner moves along the lines
        world.add(getArrow());

        // 将描线路径绑定到对应的动画控制点(骨架)上
        Bone followBone = animation.getBone("bone_control");
        for (BezierPathEntity path : getPaths()) {
            // Each path follows bone_control, offset by the bone's negated f() and g() values, so
            // the line moves with the board during the transition.
            path.addComponent(new EntityFollower(followBone).setFlags(new int[]{204})
                    .setOffset(-followBone.getX(), -followBone.getY()));
        }

        animation.playMain("transition", new Runnable() {
            @Override
            public void run() {
                getArrow().setVisible(true); // 显示描线箭头

                // 启动描线
                BlackboardTrace.this.startTrace();
            }
        });
    }
}
