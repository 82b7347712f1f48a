/*
 * Replaces a scene's Spine board entity with itself and attaches a second Spine animation, built
 * from the given asset, to the board's "hint_board_4" slot. It also remembers the word the board
 * stands for. The attached animation starts on a looping "idle"; playHighlight and playIdle switch
 * it between a one-shot "effect2" and that loop.
 */
package com.obmebex.ai.english.game.object.sort.split.entity;

import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitGame;
import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ObjectSortSplitBoardEntity extends SpineAnimationEntity {

	private ObjectSortSplitWorld mWorld;
	private SpineAnimationEntity drawable;
	private String mWord;

	public ObjectSortSplitBoardEntity(SpineAnimationEntity entity, AnimationAsset asset, String word) {
		super(entity);
		mWorld = ObjectSortSplitGame.getInstance().getWorld();
		// The passed entity leaves the world before this wrapper is added, so the two are never
		// both present.
		mWorld.removeEntity(entity);
		mWorld.addEntity(this);
		drawable = new SpineAnimationEntity(asset);
		drawable.setUniformScale(0.1f);
		drawable.setAlpha(0f);
		drawable.playMain("idle", true);
		drawable.play();
		mWorld.addEntity(drawable);

		// Binds the drawable's renderable to the board's own slot, so it is drawn as part of the
		// board.
		attach("hint_board_4", "hint_board_4", drawable.getRenderable());
		mWord = word;
	}

	public String getWord() {
		return mWord;
	}

	public void playHighlight() {
		drawable.playMain("effect2");
		drawable.play();
	}

	public void playIdle() {
		drawable.playMain("idle", true);
		drawable.play();
	}
	
}
