/*
 * Builds the user-center dialog, a panel of frame, cancel, login/logout, delete-account, coupon
 * and agreement links that slides in on show while the mask dims. init wires the buttons in a
 * fixed order, because setupCouponButton may shift the login, logout and delete-account buttons
 * and so needs them assigned first. A listener on the global event bus, registered in init and
 * removed in dispose, refreshes the login/logout pair on each login or logout event. Logout is
 * handed to LogoutClickListener, which reaches this world's package-visible button fields.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.ui.dialog.deleteaccount.UiDialogDeleteaccountGame;
import com.obmebex.ai.english.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.UserInfoEvent;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.action.tween.move.MoveToAction;
import engine.gdx.base.catalog.CatalogItem;
import engine.framework.base.context.GameContext;
import engine.gdx.base.context.UserContext;
import engine.framework.base.event.listener.UserEventListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class UiDialogUsercenterWorld extends DialogWorld<UiDialogUsercenterGame, UiDialogUsercenterAsset> {

	public static final float DURATION_APPEAR = 0.75f;
	public static final float DURATION_EXIT = 0.25f;

	/**
	 * Entities moved together by onShow; the set is created in init holding frame and cancel, and
	 * the setup methods add the rest.
	 */
	private EntitySet panel;

	/**
	 * Kept so that dispose can unregister exactly the listener that init registered.
	 */
	private UserEventListener loginListener;
	/** 登录按钮 */
	SpriteEntity loginButton;
	/** 登出按钮 */
	SpriteEntity logoutButton;
	/** 删除账户按钮 */
	private SpriteEntity deleteAccountButton;

	public static final float MAX_DIM = 0.8f;
	public static final Color COLOR = new Color(0x4a0000ff);

	public UiDialogUsercenterWorld(UiDialogUsercenterAsset asset) {
		super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
	}

	@Override
	public void init() {
		super.init();

		// This must be created before the setup calls below, which add their entities to it.
		this.panel = new EntitySet(findEntity("frame"), findEntity("cancel"));

		setupLoginButtons();
		setupDeleteAccountButton();
		setupPrivacyLinks();// 隐私协议相关
		setupCouponButton();
		setupCancelButton();

		// 监听登录登出事件
		this.loginListener = new UserEventListener() {
			@Override
			public void onEvent(UserLoginEvent event) {
				updateLoginButtons();
			}

			@Override
			public void onEvent(UserLogoutEvent event) {
				updateLoginButtons();
			}

			// UserInfoEvent is ignored; only the login state drives the buttons.
			@Override
			public void onEvent(UserInfoEvent event) {
			}
		};
		GameContext.eventBus.register(loginListener);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The listener is null if dispose runs before init has registered one.
		if(loginListener != null){
			GameContext.eventBus.unregister(loginListener);
		}
	}

	@Override
	public void start() {
		super.start();

		// cancel is focus-enabled and tagged tv_default_entity in setupCancelButton, so it gets
		// the initial focus each time the dialog is shown.
		((SpriteEntity) findEntity("cancel")).requestFocus();
	}

	/**
	 * 添加cancel键
	 */
	public void setupCancelButton() {
		SpriteEntity cancel = (SpriteEntity) findEntity("cancel");
		cancel.setProperty("tv_default_entity", true);
		cancel.enableFocus();
		cancel.addComponent(new EntityColor(0.8f, 0.2f).setDuration(0.5f));
		cancel.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				runLater(() -> {
					game.dismiss();
				}, 0.2f);
			}
		}.setInterval(0.5f));
	}

	/**
	 * 刷新登录/登出按钮
	 */
	private void updateLoginButtons() {
		// 显示并启用当前可用的登录/登出按钮
		if(UserContext.user.isLoggedIn()) /*是否已经登录*/{
			// Exactly one button of the pair is visible and touchable at a time; the two sit at
			// the same position, so the hidden one is also made untouchable.
			loginButton.setVisible(false);
			logoutButton.setVisible(true);
			loginButton.setEnabled(false);
			logoutButton.setEnabled(true);
		}else{
			loginButton.setVisible(true);
			logoutButton.setVisible(false);
			loginButton.setEnabled(true);
			logoutButton.setEnabled(false);
		}
	}

	/**
	 * 登录/登出按钮
	 */
	private void setupLoginButtons() {
		loginButton = (SpriteEntity) findEntity("login");
		logoutButton = (SpriteEntity) findEntity("logout");
		// Both buttons join the panel so they slide in with it, and updateLoginButtons sets their
		// first state from the current user.
		panel.add(loginButton, logoutButton);
		updateLoginButtons();

		loginButton.addComponent(new EntityColor(0.8f, 0.2f).setDuration(0.5f));
		loginButton.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				runLater(() -> {
					// With no connection, the disconnected notice is shown and the dialog stays
					// open.
					if(!GameContext.network.isConnected()){
						GameContext.network.showDisconnected();
					}else{
						game.dismiss();

						// Every catalog item id is collected and passed to the sign-in; an empty
						// catalog gives an empty array.
						List<String> list = new ArrayList<>();
						for (CatalogItem list2 : GameContext.catalog.getItems()) {
							list.add(list2.getId());
						}

						UserContext.user.login(list.toArray(new String[0]));
					}
				}, 0.2f);
			}
		}.setInterval(0.5f));

		(logoutButton).addComponent(new EntityColor(0.8f, 0.2f).setDuration(0.5f));
		logoutButton.addClickListener(new LogoutClickListener(this).setInterval(0.5f));

	}

	private void setupDeleteAccountButton() {
		this.deleteAccountButton = (SpriteEntity) findEntity("delete_account");
		deleteAccountButton.addComponent(new EntityColor(0.8f, 0.2f).setDuration(0.5f));
		deleteAccountButton.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				runLater(() -> {
					UiDialogDeleteaccountGame.getInstance().show();
				}, 0.2f);
			}
		}.setInterval(0.5f));
		panel.add(deleteAccountButton);
	}

	private void setupPrivacyLinks() {
		SpriteEntity linkPrivacy = (SpriteEntity) findEntity("privacy");
		linkPrivacy.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				// Links open the agreement pages at once, without the 0.2 s delay the buttons use.
				GameContext.agreement.showPrivacy();
			}
		}.setInterval(0.5f));
		SpriteEntity childrenPrivacy = (SpriteEntity) findEntity("privacy_child");
		childrenPrivacy.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				GameContext.agreement.showChildPrivacy();
			}
		}.setInterval(0.5f));
		SpriteEntity serviceLink = (SpriteEntity) findEntity("terms");
		serviceLink.addClickListener(new ClickListener<SpriteEntity>() {
			@Override
			public void onClick(SpriteEntity entity) {
				playSound("click_1");
				GameContext.agreement.showTerms();
			}
		}.setInterval(0.5f));
		panel.add(findEntity("text_protocol"), linkPrivacy, childrenPrivacy, serviceLink);
	}

	private void setupCouponButton() {
		// The coupon button is wired only when a user is logged in and the first argument is
		// MODE_CDKEY. The length check avoids indexing an empty argument array. This is decided
		// once, in init.
		SpriteEntity btn = (SpriteEntity) findEntity("coupon");

		// CDKey按钮
		if(UserContext.user.isLoggedIn() && game.getWords().length > 0 && game.getWords()[0].equals(UiDialogUsercenterGame.MODE_CDKEY)){
			btn.addComponent(new EntityColor(0.8f, 0.2f).setDuration(0.5f));
			btn.addClickListener(new ClickListener<SpriteEntity>() {
				@Override
				public void onClick(SpriteEntity entity) {
					playSound("click_1");
					runLater(() -> {
						// Login is checked again at click time, because the user may log out while
						// the dialog is open.
						if(UserContext.user.isLoggedIn()){
							UiDialogListcdkeyGame.getInstance().show();
						}else{
							GameContext.toast.show("需要登录后才能查看兑换码");
						}
					}, 0.2f);
				}
			});
		}else{
			// 未登录或不是cdkey模式时不显示cdkey按钮
			btn.setVisible(false);

			// 其余按钮相应移动位置
			loginButton.setAlignedY(loginButton.getCenterY() + 30);
			logoutButton.setAlignedY(logoutButton.getCenterY() + 30);
			// deleteAccountButton moves 70 rather than 30. For example, a centre Y of 418.5
			// becomes 488.5, and login's 299 becomes 329.
			deleteAccountButton.setAlignedY(deleteAccountButton.getCenterY() + 70);
		}

		panel.add(btn);
	}

	@Override
	public void onShow() {
		super.onShow();

		// The mask is shown at alpha 0 so that the tween below can raise it from fully
		// transparent.
		showMask();
		setDimAlpha(0f);
		// The panel starts at y equal to minus its height and moves to its laid-out position over
		// DURATION_APPEAR (0.75 s), in step with the mask fade.
		MoveToAction action = new MoveToAction(panel).from(panel.getX(), -panel.getHeight()).to(panel.getX(), panel.getY()).setDuration(DURATION_APPEAR);
		action.start();

		// 遮罩渐显
		Tween.to(dimLayer, 2001, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
	}

}
