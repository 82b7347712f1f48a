/*
 * Builds the entrance of an entity from an offset below its place (Offset).
 */
package engine.framework.base.motion.builder;

import engine.framework.base.motion.model.Offset;

public class OffsetBuilder {

    private final float offset;
    private final float duration;

    public OffsetBuilder(float offset, float duration) {
        this.offset = offset;
        this.duration = duration;
    }

    public Offset build() {
        return new Offset(offset, duration);
    }
}
