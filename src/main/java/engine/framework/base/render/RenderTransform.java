/*
 * A change of how an entity is drawn that holds only while it draws (a moved matrix, a clip):
 * begin sets it up on the batch and end puts the batch back (see
 * SpineAnimationEntity.drawTransformed).
 */
package engine.framework.base.render;

import engine.core.base.mask.RenderMask;

public interface RenderTransform extends RenderMask {
}
