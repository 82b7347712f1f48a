/*
 * How a video is fitted into its entity's box.
 */
package com.obmebex.gdx.video;

public enum VideoResizeMode {
    /** Scaled evenly until it covers the whole box; the overflow is cut off. */
    Zoom,
    /** Stretched to the box on both axes. */
    Fill
}
