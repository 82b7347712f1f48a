/*
 * Wraps SendOutAction.isSelectable as a one-argument predicate, casting each tested object to
 * SpineAnimationEntity; hasSelectableEntity passes it to anyMatch over the bubbles.
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;

/**
 * 是否可以选择
 *
 */
public final class SelectableEntityPredicate implements Predicate {

	private final MathCountTrace3World.SendOutAction owner;

	public SelectableEntityPredicate(MathCountTrace3World.SendOutAction owner) {
		this.owner = owner;
	}

	/**
	 * @param context SpineAnimationEntity
	 */
	@Override
	public final boolean test(Object context) {
		return owner.isSelectable((SpineAnimationEntity)context);
	}
}
