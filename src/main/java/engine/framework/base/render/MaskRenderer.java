/*
 * Clips an entity's drawing to a set of shapes (rectangles, circles, ellipses, polygons, strokes,
 * or the current shapes of shape entities): only what falls inside one of the shapes shows. The
 * shapes are written into the stencil buffer before the entity draws, and the stencil test is
 * switched off again after, so the GL surface needs stencil bits. With no shapes nothing shows.
 */
package engine.framework.base.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.utils.ShortArray;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.shape.ShapeEntity;

import engine.core.base.mask.RenderMask;

import java.util.ArrayList;
import java.util.List;

public class MaskRenderer implements RenderMask {

    /**
     * Circles and ellipses are filled as this many triangle segments; a higher count smooths their
     * edges in the stencil.
     */
    private static final int CIRCLE_SEGMENTS = 48;
    private static final EarClippingTriangulator TRIANGULATOR = new EarClippingTriangulator();
    /**
     * The renderer is made on the first begin and shared by every mask.
     */
    private static ShapeRenderer renderer;

    private Shape2D[] shapes;
    private final ShapeEntity<?>[] shapeEntities;
    // Triangles of the polygons among the shapes, as vertex index triples, worked out by build.
    private final List<ShortArray> triangles = new ArrayList<>();
    /**
     * False until build runs. setErasers clears it, so the next begin triangulates the new shapes.
     */
    private boolean built;

    public MaskRenderer(Shape2D... shapes) {
        this.shapes = shapes;
        this.shapeEntities = new ShapeEntity<?>[0];
    }

    /**
     * Entity shapes are read from the entities at every begin and are never triangulated ahead, so
     * a polygon here is triangulated on each draw.
     */
    public MaskRenderer(ShapeEntity<?>... shapeEntities) {
        this.shapes = new Shape2D[0];
        this.shapeEntities = shapeEntities;
    }

    /**
     * Replaces the shapes the drawing is clipped to.
     */
    public void setErasers(Shape2D[] shapes) {
        this.shapes = shapes;
        built = false;
    }

    /**
     * Works out the triangles of the polygon shapes now rather than on the first draw.
     */
    public MaskRenderer build() {
        // The list keeps one entry per shape, null for shapes that are not polygons, so entry i in
        // begin lines up with shapes[i].
        triangles.clear();
        for (Shape2D shape : shapes) {
            if (shape instanceof Polygon) {
                // The triangulation uses the vertices as they are now. Each draw reuses these
                // index triples with the polygon's vertices at that time, until build runs again.
                float[] vertices = ((Polygon) shape).getTransformedVertices();
                // The triangulator hands back an array it reuses on its next call, so the result
                // is copied.
                triangles.add(new ShortArray(TRIANGULATOR.computeTriangles(vertices)));
            } else {
                triangles.add(null);
            }
        }
        built = true;
        return this;
    }

    @Override
    public void begin(Batch batch, Entity entity) {
        if (!built) {
            build();
        }
        // Ending the batch flushes the sprites queued so far, so they are drawn unclipped. The
        // shape renderer cannot draw while the batch is running; the batch starts again at the end
        // of this method.
        batch.end();

        GL20 gl = Gdx.gl;
        // Stencil writes are enabled and the stencil is cleared to 0. With colour writes off, the
        // filled shapes only set stencil value 1 and draw nothing visible.
        gl.glStencilMask(0xFF);
        gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
        gl.glEnable(GL20.GL_STENCIL_TEST);
        gl.glColorMask(false, false, false, false);
        gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFF);
        gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);

        ShapeRenderer shapeRenderer = getRenderer();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < shapes.length; i++) {
            fill(shapeRenderer, shapes[i], i < triangles.size() ? triangles.get(i) : null);
        }
        for (ShapeEntity<?> shapeEntity : shapeEntities) {
            fill(shapeRenderer, shapeEntity.getShape(), null);
        }
        shapeRenderer.end();

        // Colour writes come back on and stencil writes are frozen. From here the batch draws only
        // where the stencil equals 1; with no shapes it stays 0 everywhere, so nothing shows.
        gl.glColorMask(true, true, true, true);
        gl.glStencilMask(0x00);
        gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);

        batch.begin();
    }

    @Override
    public void end(Batch batch, Entity entity) {
        // The flush draws the entity's queued sprites while the stencil test is still on; without
        // it they would be drawn later, unclipped.
        batch.flush();
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
    }

    private static void fill(ShapeRenderer out, Shape2D shape, ShortArray polygonTriangles) {
        if (shape instanceof Rectangle) {
            Rectangle r = (Rectangle) shape;
            out.rect(r.x, r.y, r.width, r.height);
        } else if (shape instanceof Circle) {
            Circle c = (Circle) shape;
            out.circle(c.x, c.y, c.radius, CIRCLE_SEGMENTS);
        } else if (shape instanceof Ellipse) {
            Ellipse e = (Ellipse) shape;
            // The ellipse's x and y are its centre, but the renderer takes the lower-left corner.
            // A centre (50, 40) with size 20 by 10 gives a corner at (40, 35).
            out.ellipse(e.x - e.width / 2, e.y - e.height / 2, e.width, e.height, CIRCLE_SEGMENTS);
        } else if (shape instanceof LineShape) {
            LineShape line = (LineShape) shape;
            out.rectLine(line.start, line.end, line.width);
        } else if (shape instanceof com.obmebex.gdx.shape.LineSegment) {
            com.obmebex.gdx.shape.LineSegment line = (com.obmebex.gdx.shape.LineSegment) shape;
            out.rectLine(line.start, line.end, line.width);
        } else if (shape instanceof Polygon) {
            float[] v = ((Polygon) shape).getTransformedVertices();
            ShortArray t = polygonTriangles != null ? polygonTriangles : TRIANGULATOR.computeTriangles(v);
            for (int i = 0; i + 2 < t.size; i += 3) {
                // Triangle indices count points, and each point takes two floats. Index 3 reads
                // v[6] and v[7].
                int a = t.get(i) * 2, b = t.get(i + 1) * 2, c = t.get(i + 2) * 2;
                out.triangle(v[a], v[a + 1], v[b], v[b + 1], v[c], v[c + 1]);
            }
        } else if (shape instanceof Polyline) {
            float[] v = ((Polyline) shape).getTransformedVertices();
            // Each pair of neighbouring points gets a quad one unit wide. Three points (six
            // floats) run i = 0 and 2, which gives two segments.
            for (int i = 0; i + 3 < v.length; i += 2) {
                out.rectLine(v[i], v[i + 1], v[i + 2], v[i + 3], 1);
            }
        } else if (shape != null) {
            throw new IllegalArgumentException("Unsupported mask shape: " + shape.getClass().getName());
        }
    }

    private static ShapeRenderer getRenderer() {
        if (renderer == null) {
            renderer = new ShapeRenderer();
        }
        return renderer;
    }
}
