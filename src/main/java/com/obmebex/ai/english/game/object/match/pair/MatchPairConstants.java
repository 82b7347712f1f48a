/*
 * Shared constants for the pair world: loop start 0 and step 1, the glow z order, and six slots.
 */
package com.obmebex.ai.english.game.object.match.pair;

public interface MatchPairConstants
{
	public static final int START_INDEX = 0;
	public static final int STEP_INDEX = 1;
	public static final int LIGHT_Z_ORDER = 1003;
	public static final int SLOT_COUNT = 6;
	public static final float FULL_SCALE = 1.0f;
}
