/*
 * The area the drag line may reach: a line from a point inside to a point outside is cut where it
 * leaves the rectangle.
 */
package com.obmebex.ai.english.game.position.symmetry.linkline.data;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ModifiedRectangle extends Rectangle {

    private final Vector2 corner = new Vector2();
    private final Vector2 next = new Vector2();
    private final Vector2 crossing = new Vector2();

    public ModifiedRectangle(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /**
     * When the line from start to end leaves the rectangle, writes the crossing nearest to start
     * into out and returns true; false when end lies inside or the line never crosses an edge.
     */
    public boolean intersect(Vector2 start, Vector2 end, Vector2 out) {
        if (contains(end)) {
            return false;
        }
        float[][] corners = {{x, y}, {x + width, y}, {x + width, y + height}, {x, y + height}};
        boolean found = false;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            corner.set(corners[i][0], corners[i][1]);
            next.set(corners[(i + 1) % 4][0], corners[(i + 1) % 4][1]);
            if (Intersector.intersectSegments(start, end, corner, next, crossing)) {
                float distance = crossing.dst2(start);
                if (distance < best) {
                    best = distance;
                    out.set(crossing);
                    found = true;
                }
            }
        }
        return found;
    }
}
