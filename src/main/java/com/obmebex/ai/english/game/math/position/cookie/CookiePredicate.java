/*
 * Singleton predicate that counts a cookie as placed once it is disabled, which the drag stage
 * does on a successful drop.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import engine.framework.base.function.Predicate;

public final class CookiePredicate implements Predicate {

	public static final CookiePredicate INSTANCE = new CookiePredicate();

	private CookiePredicate() {
	}

	@Override
	public final boolean test(Object o) {
		return ((MathPositionCookieWorld.Cookie) o).isDisabled();
	}
}
