/*
 * Keeps the mastery card dialog as a weakly held singleton and carries a callback that the world
 * runs right after dismissing the dialog.
 */
package com.obmebex.ai.english.ui.dialog.masterycard;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

import java.lang.ref.WeakReference;

/**
 * 掌握卡弹窗
 */
public class UiDialogMasterycardGame extends AiEnglishDialogGame<UiDialogMasterycardWorld, UiDialogMasterycardAsset> {

	// 单例
	private static WeakReference<UiDialogMasterycardGame> instance;

	/**
	 * Returns the cached game while something else still holds it strongly. Once that game is
	 * collected, a fresh one replaces it, and any callback set on the old instance is lost.
	 */
	public static UiDialogMasterycardGame getInstance() {
		UiDialogMasterycardGame game = instance == null ? null : instance.get();
		if (game == null) {
			game = new UiDialogMasterycardGame();
			instance = new WeakReference<>(game);
		}

		return game;
	}

	private Runnable callback;

	@Override
	public String getAppName() {
		return "aienglish";
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	public Runnable getCallback() {
		return this.callback;
	}

	/**
	 * The task runs right after the dialog is dismissed (setCallback).
	 */
	public void setOnFinish(Runnable callback) {
		setCallback(callback);
	}

	/**
	 * Runs the tasks once the shown dialog is on screen.
	 */
	public void ready(Runnable... tasks) {
		GameManager.getInstance().runWhen(() -> getWorld() != null && isActive(), () -> {
			for (Runnable task : tasks) {
				task.run();
			}
		});
	}
}
