/*
 * Adapts a Check from LessonCollectionEnergy3World's task steps to Condition, so value() returns
 * the check's isMet() result each time it is polled.
 */
package com.obmebex.ai.english.game.lesson.collection.energy3;

import com.obmebex.gdx.condition.Condition;

public final class Energy3Condition implements Condition {
	private final LessonCollectionEnergy3World.Task.Step.Check source;

	public Energy3Condition(LessonCollectionEnergy3World.Task.Step.Check source) {
		this.source = source;
	}

	@Override
	public final boolean value() {
		return source.isMet();
	}
}
