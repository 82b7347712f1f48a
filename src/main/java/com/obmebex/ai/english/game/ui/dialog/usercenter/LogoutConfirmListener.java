/*
 * Reacts to the logout confirmation. On confirm it dismisses the user-center dialog and calls
 * logout; on success it shows a toast and switches the world to the logged-out button state.
 * Cancel does nothing.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import com.obmebex.gdx.game.type.ConfirmGame;

import engine.framework.base.context.GameContext;
import engine.gdx.base.context.UserContext;
import engine.gdx.base.context.UserService;

class LogoutConfirmListener implements ConfirmGame.Callback {

	final LogoutClickListener clickListener;

	LogoutConfirmListener(LogoutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {
		((UiDialogUsercenterGame)clickListener.world.game).dismiss();

		UserContext.user.logout(new UserService.Callback() {
			@Override
			public void onSuccess() {
				GameContext.toast.show("登出成功");
				// This is the same logged-out state that updateLoginButtons sets: login visible
				// and touchable, logout hidden and untouchable.
				clickListener.world.loginButton.setVisible(true);
				clickListener.world.logoutButton.setVisible(false);
				clickListener.world.loginButton.setEnabled(true);
				clickListener.world.logoutButton.setEnabled(false);
			}

			@Override
			public void onFailure(Throwable t) {
				// A failed logout leaves both buttons as they were.
				GameContext.toast.show("登出失败");
			}
		});
	}

	@Override
	public void onCancel() {
	}

}
