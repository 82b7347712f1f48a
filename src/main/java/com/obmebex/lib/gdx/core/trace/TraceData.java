/*
 * The strokes of a trace document: a stroke a line, its points as "x,y" pairs apart by spaces;
 * blank lines and lines starting with '#' are skipped. The points are the data's own, so a game
 * may move them into place.
 */
package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class TraceData {

    private final List<Vector2[]> strokes = new ArrayList<>();

    public TraceData(String content) {
        for (String line : content.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] pairs = line.split("\\s+");
            Vector2[] stroke = new Vector2[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                String[] xy = pairs[i].split(",");
                stroke[i] = new Vector2(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
            }
            strokes.add(stroke);
        }
    }

    public TraceData(List<Vector2[]> strokes) {
        this.strokes.addAll(strokes);
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    public Vector2[] getStroke(int index) {
        return strokes.get(index);
    }
}
