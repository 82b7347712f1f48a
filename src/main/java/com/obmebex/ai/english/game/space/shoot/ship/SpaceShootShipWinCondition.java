/*
 * Adapts the world's finish test for waitUntil: value() is true once no enemies remain or the
 * finish timer reaches 10000.
 */
package com.obmebex.ai.english.game.space.shoot.ship;

import com.obmebex.gdx.condition.Condition;

public final class SpaceShootShipWinCondition implements Condition {

	private final SpaceShootShipWorld world;

	public SpaceShootShipWinCondition(SpaceShootShipWorld world) {
		this.world = world;
	}

	@Override
	public final boolean value() {
		return world.createHintEntity();
	}

}
