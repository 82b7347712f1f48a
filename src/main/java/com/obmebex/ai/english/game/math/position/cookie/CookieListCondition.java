/*
 * Condition polled during the drag stage; it reports true once that stage's isAllPlaced says every
 * cookie in the given list has been placed.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.EntityList;

public final class CookieListCondition implements Condition {

	private final MathPositionCookieWorld.DragCookiesStage stage;
	private final EntityList list;

	public CookieListCondition(MathPositionCookieWorld.DragCookiesStage stage, EntityList list) {
		this.stage = stage;
		this.list = list;
	}

	@Override
	public final boolean value() {
		return stage.isAllPlaced(list);
	}

}
