/*
 * A picture that stretches as a nine-patch: its corners keep their size, its edges stretch along
 * one side and its middle both ways, so a frame or box can take any size. It is still a texture
 * region (the whole picture) for code that only needs that; draw lays out the nine pieces. The
 * scenes' cameras are y-down, so the pieces are drawn through a mirrored transform to stay upright.
 */
package engine.framework.base.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

public class NinePatchRegion extends TextureRegion {

    private final NinePatch patch;
    private final Matrix4 saved = new Matrix4();
    private final Matrix4 mirrored = new Matrix4();

    /**
     * border is the size in pixels of the fixed edges on all four sides.
     */
    public NinePatchRegion(Texture texture, int border) {
        this(new TextureRegion(texture), border, border, border, border);
    }

    /**
     * A region (e.g. from an atlas) with fixed edges of border pixels on all four sides.
     */
    public NinePatchRegion(TextureRegion region, int border) {
        this(region, border, border, border, border);
    }

    public NinePatchRegion(TextureRegion region, int left, int right, int top, int bottom) {
        super(region);
        this.patch = new NinePatch(region, left, right, top, bottom);
    }

    /**
     * Draws the nine pieces over the rectangle whose top-left corner is at x, y, tinted by the
     * colour.
     */
    public void draw(Batch batch, float x, float y, float width, float height, Color tint) {
        saved.set(batch.getTransformMatrix());
        // Mirrors around the rectangle's middle line, so y-up drawing comes out upright.
        mirrored.set(saved).translate(0, 2 * y + height, 0).scale(1, -1, 1);
        batch.setTransformMatrix(mirrored);
        patch.setColor(tint);
        patch.draw(batch, x, y, width, height);
        batch.setTransformMatrix(saved);
    }
}
