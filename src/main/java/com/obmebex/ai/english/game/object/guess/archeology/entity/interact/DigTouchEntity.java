/*
 * Turns drags over an empty placeholder entity into digging in the archeology world. Each drag
 * event is ignored unless the world reports itself interactive and unlocked; otherwise it calls
 * the world's TV or non-TV dig method and refreshes the world's interaction handler. Press and
 * release do nothing, and the interaction action, listener and interactive flag all come from the
 * shared world.
 */
package com.obmebex.ai.english.game.object.guess.archeology.entity.interact;

import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyGame;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class DigTouchEntity extends PlaceholderEntity implements EntityTouchListener, Interactable {

	/**
	 * Read once from the game singleton when the entity is built, so the game's world must already
	 * exist at that point.
	 */
	private ObjectGuessArcheologyWorld mWorld = ObjectGuessArcheologyGame.getInstance().getWorld();

	public DigTouchEntity() {

	}

	@Override
	public void onTouchMove(Entity entity, float pointerX, float pointerY) {
		if (isInteractable() && !mWorld.isLocked()) {
			// The launch type picks `digAtTv` for TV launches and `digAt` for all others; both get
			// the raw pointer coordinates.
			if (LaunchConfig.launchType != LaunchType.TV) {
				mWorld.digAt(pointerX, pointerY);
			} else {
				mWorld.digAtTv(pointerX, pointerY);
			}
			// Refreshes after every accepted drag step, so the handler sees each new dig.
			mWorld.getInteractionHandler().refresh();
		}
	}

	@Override
	public void onTouchDown(Entity entity, float pointerX, float pointerY) {
	}

	@Override
	public void onTouchUp(Entity entity, float pointerX, float pointerY) {
	}

	@Override
	public InteractionAction getInteractionAction() {
		return mWorld.getInteractionAction();
	}

	@Override
	public InteractionListener getInteractionListener() {
		return mWorld.getInteractionListener();
	}

	@Override
	public boolean isInteractable() {
		return mWorld.isInteractive();
	}

}
