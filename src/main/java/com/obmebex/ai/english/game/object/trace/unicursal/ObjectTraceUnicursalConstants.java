/*
 * Shared values for the trace world: pencil count, stage state codes, stroke width, touch radius
 * and guide colour.
 */
package com.obmebex.ai.english.game.object.trace.unicursal;

import com.badlogic.gdx.graphics.Color;

public interface ObjectTraceUnicursalConstants {

	/**
	 * Number of pen entities looked up by index in the world, from 0 to 8.
	 */
	public static final int PEN_COUNT = 9;
	public static final int STATE_START = 1, STATE_DRAG = 2, STATE_END = 3;

	public static final float LINE_WIDTH = 10, TOUCH_RADIUS = 15;
	public static final Color TRACE_COLOR = new Color(0xAE8E43FF);

}
