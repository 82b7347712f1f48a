/*
 * A Condition whose value is read fresh from WrongPhase.hasCorrectItem() on every poll rather than
 * cached.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.gdx.condition.Condition;

public final class WorldConditionAdapter implements Condition {

	private final MathSideCountWorld.WrongPhase world;

	public WorldConditionAdapter(MathSideCountWorld.WrongPhase world) {
		this.world = world;
	}

	@Override
	public final boolean value() {
		return world.hasCorrectItem();
	}
}
