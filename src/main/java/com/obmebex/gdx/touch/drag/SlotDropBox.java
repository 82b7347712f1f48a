/*
 * A drop box over a Spine slot: a point is in it when it lies inside the slot's bounding-box or
 * region attachment as the skeleton stands at the moment of the drop.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;

public class SlotDropBox extends DropBox {

    private final Slot slot;

    public SlotDropBox(Slot slot) {
        super(new Rectangle());
        this.slot = slot;
    }

    @Override
    public boolean contains(float x, float y) {
        Attachment attachment = slot.getAttachment();
        float[] vertices;
        if (attachment instanceof RegionAttachment) {
            vertices = new float[8];
            ((RegionAttachment) attachment).computeWorldVertices(slot.getBone(), vertices, 0, 2);
        } else if (attachment instanceof VertexAttachment) {
            VertexAttachment shape = (VertexAttachment) attachment;
            vertices = new float[shape.getWorldVerticesLength()];
            shape.computeWorldVertices(slot, 0, vertices.length, vertices, 0, 2);
        } else {
            return false;
        }
        return vertices.length >= 6 && new Polygon(vertices).contains(x - slot.getSkeleton().getX(), y - slot.getSkeleton().getY());
    }
}
