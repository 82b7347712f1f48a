/*
 * A singleton Filter that accepts an object when it is a SpineAnimationEntity that reports itself
 * disabled; any other type fails the cast.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.predicate.Filter;

public final class AnimationDoneCondition implements Filter {

	public static final AnimationDoneCondition INSTANCE = new AnimationDoneCondition();

	private AnimationDoneCondition() {
	}

	@Override
	public final boolean accept(Object animation) {
		return ((SpineAnimationEntity) animation).isDisabled();
	}
}
