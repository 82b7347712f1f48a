/*
 * Click handler attached to every pen when RoundController starts. A click plays the pen click
 * sound, queues that pen's number through NumberMusicBuilder in MODE_TEXT_2, switches the recolor
 * color to the pen's color, and highlights the pen while the other pens are reset.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class PenAnimationListener extends ClickListener {
    final MathNumberColoring2World.RoundController controller;
	final SpineAnimationEntity pen;

	PenAnimationListener(MathNumberColoring2World.RoundController controller, SpineAnimationEntity pen) {
		this.controller = controller;
		this.pen = pen;
	}

	@Override
	public void onClick(Entity entity) {
		SoundEffects.PEN_CLICK.play(controller.getWorld().game);

		// The pen's position in the world's pen list indexes both numbers and colors, so the two
		// arrays must follow pen order.
		new NumberMusicBuilder(controller.getWorld().numbers[controller.getWorld().pen.indexOf(pen)])
				.setMode(NumberMusicBuilder.MODE_TEXT_2).queue(controller.getWorld().game);
		controller.recolorSlot(controller.getWorld().colors[controller.getWorld().pen.indexOf(pen)]);
		this.controller.highlightPen(this.pen);
	}
}
