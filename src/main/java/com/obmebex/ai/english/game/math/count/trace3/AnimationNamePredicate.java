/*
 * Stateless singleton test that casts its arguments to an entity and an animation name and asks
 * the entity whether it has that animation. SendOutAction uses it to find bubbles with "eye".
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.BiPredicate;

/**
 * 判断对象是否有某个动画
 */
public final class AnimationNamePredicate implements BiPredicate {

	public static final AnimationNamePredicate INSTANCE = new AnimationNamePredicate();

	private AnimationNamePredicate() {

	}

	/**
	 * @param context SpineAnimationEntity
	 * @param animations String
	 */
	@Override
	public final boolean test(Object context, Object animations) {
		return ((SpineAnimationEntity)context).hasAnimation((String)animations);
	}

}
