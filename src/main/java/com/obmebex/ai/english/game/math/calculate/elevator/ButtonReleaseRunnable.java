/*
 * Runs shortly after a button is released. It restores the normal image, turns the button back on
 * and, in TV mode, moves focus to ok after any digit or back press so the next key confirms.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

class ButtonReleaseRunnable implements Runnable {

	final ButtonTouchListener touchListener;

	ButtonReleaseRunnable(ButtonTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		touchListener.button.unhighlight();
		touchListener.button.enable();

		// TV 模式下，非确定按钮松开后焦点移回确定按钮
		if (LaunchConfig.launchType == LaunchType.TV
				&& touchListener.button != touchListener.binder.world.okButton) {

			TvEntityManager manager = (TvEntityManager) touchListener.binder.world.getManager(TVIMKey.class);
			manager.focus(touchListener.binder.world.okButton);
		}
	}
}
