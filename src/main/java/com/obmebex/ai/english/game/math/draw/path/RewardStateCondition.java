/*
 * Condition that holds only while the given world's current stage is its tracing reward stage; the
 * hint timer uses it.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.obmebex.gdx.condition.Condition;

public final class RewardStateCondition implements Condition {

	private final MathDrawPathWorld world;

	public RewardStateCondition(MathDrawPathWorld world) {
		this.world = world;
	}

	@Override
	public final boolean value() {
		return world.isInTraceRewardState();
	}
}
