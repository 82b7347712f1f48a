/*
 * One row's trace: the path of its trace document (trace_<id>.txt, or tv_<id>.txt on TV; a group
 * of "x,y" points a line), moved by the row's offset, and the knob the finger drags along it. The
 * knob is hidden and takes no touch until start; a drag moves it forward along the path (the knob
 * follows the finger itself) while the brush sound plays.
 */
package com.obmebex.ai.english.game.trace.line.home.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.trace.line.home.TraceLineHomeAsset;
import com.obmebex.ai.english.game.trace.line.home.TraceLineHomeGame;
import com.obmebex.ai.english.game.trace.line.home.TraceLineHomeWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.trace.TraceControlEntity;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceLineControl {

    /** The points of a trace document, a group a line. */
    public static class CurvePath {
        private final Vector2[][] pointGroups;

        public CurvePath(Vector2[][] pointGroups) {
            this.pointGroups = pointGroups;
        }

        public static CurvePath parse(String text, Vector2 offset) {
            List<Vector2[]> groups = new ArrayList<>();
            for (String line : text.split("\r?\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] pairs = line.split("\\s+");
                Vector2[] group = new Vector2[pairs.length];
                for (int i = 0; i < pairs.length; i++) {
                    String[] xy = pairs[i].split(",");
                    group[i] = new Vector2(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])).add(offset);
                }
                groups.add(group);
            }
            return new CurvePath(groups.toArray(new Vector2[0][]));
        }

        public Vector2[][] getPointGroups() {
            return pointGroups;
        }

        /** All the points, group after group. */
        public List<Vector2> getPoints() {
            List<Vector2> points = new ArrayList<>();
            for (Vector2[] group : pointGroups) {
                points.addAll(Arrays.asList(group));
            }
            return points;
        }
    }

    public final int traceId;
    public final int index;
    public final CurvePath curvePath;
    public final TraceControlEntity controlEntity;
    private boolean started;

    public TraceLineControl(int traceId, Vector2 offset, int index, int zOrder) {
        this.traceId = traceId;
        this.index = index;
        final TraceLineHomeWorld world = TraceLineHomeGame.getInstance().getWorld();
        String prefix = LaunchConfig.launchType == LaunchType.TV ? "/tv_" : "/trace_";
        TraceLineHomeAsset asset = TraceLineHomeGame.getInstance().getAsset();
        curvePath = CurvePath.parse(asset.readText(asset.getAssetDir() + prefix + traceId + ".txt"), offset);
        controlEntity = new TraceControlEntity(curvePath.getPoints());
        controlEntity.setZOrder(zOrder);
        controlEntity.setVisible(false);
        controlEntity.setTouchable(false);
        controlEntity.setTouchListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity actor, float x, float y) {
                super.onTouchDown(actor, x, y);
                world.brushSound.play();
            }

            @Override
            public void onTouchUp(Entity actor, float x, float y) {
                super.onTouchUp(actor, x, y);
                world.brushSound.stop();
            }
        });
        world.addEntity(controlEntity);
    }

    /** The knob shows and takes the finger. */
    public void start() {
        started = true;
        controlEntity.setVisible(true);
        controlEntity.setTouchable(true);
    }

    public boolean isStarted() {
        return started;
    }
}
