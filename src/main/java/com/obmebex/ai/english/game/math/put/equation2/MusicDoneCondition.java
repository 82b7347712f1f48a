/*
 * Condition whose value is the wrapped ClockMusicTween's isActive, so it is true whenever that
 * task is not paused; it is combined with the tween-finished check.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.gdx.condition.Condition;

public final class MusicDoneCondition implements Condition {

	private final MathPutEquation2World.Equation2Stages.HighlightStep.ClockMusicTween action;

	public MusicDoneCondition(MathPutEquation2World.Equation2Stages.HighlightStep.ClockMusicTween tween) {
		this.action = tween;
	}

	@Override
	public final boolean value() {
		return action.isActive();
	}

}
