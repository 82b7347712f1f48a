/*
 * Runs the promotion screen. init takes the "btn" sprite, sets its scale to zero, disables it and
 * wires a click that opens the caution dialog. onShow builds a set of the title, word and button
 * entities and runs a tween on it. That tween's callback starts a second tween on the button, and
 * only that callback re-enables the button, so clicks are accepted after both tweens end.
 */
package com.obmebex.ai.english.game.ui.payment.promotion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.ui.dialog.caution.UiDialogCautionGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

public class UiPaymentPromotionWorld extends BaseAiEnglishGameWorld<UiPaymentPromotionGame, UiPaymentPromotionAsset> {

	private SpriteEntity button;

	public UiPaymentPromotionWorld(UiPaymentPromotionAsset jade) {
		super(jade);
	}

	@Override
	public void init() {
		super.init();

		button = (SpriteEntity) findEntity("btn");
		button.setUniformScale(0);
		button.disable();
		button.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.5f));
		button.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// Passes this game's first start argument on to the caution dialog before showing
				// it.
				UiDialogCautionGame.getInstance().setArgs(new String[] { game.getWords()[0] });
				UiDialogCautionGame.getInstance().show();
			}
		});
	}

	@Override
	public void onShow() {
		// Runs on every show, so each show starts from cleared entities before the group is
		// rebuilt.
		killAll();
		final Entity group = new EntitySet(findEntity("title"), findEntity("word"), findEntity("btn"));

		Tween.from(group, EntityAccessor.Y, 0.2f).target(-group.getHeight()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				Tween.to(button, EntityAccessor.SCALE, 0.2f).target(1).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						button.enable();
					}
				}).start(getTweenManager());

			}
		}).start(getTweenManager());
	}

	@Override
	protected void buildScreenshotSuffix() {

	}

	@Override
	protected void onHide() {

	}

}
