/*
 * Condition that is true while the owning SendOutAction has any selectable bubble;
 * SendOutAction.enter waits on it.
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.obmebex.gdx.condition.Condition;

/**
 * 是否有可选对象
 */
public final class HasSelectableCondition implements Condition {

	private final MathCountTrace3World.SendOutAction owner;

	public HasSelectableCondition(MathCountTrace3World.SendOutAction owner) {
		this.owner = owner;
	}

	@Override
	public final boolean value() {
		return owner.hasSelectableEntity();
	}
}
