/*
 * Runs the home screen. onCreate reads the launch type and whether the opening was already played,
 * picks the course and opening games, wires the scene animation and four buttons, and registers a
 * login listener that dispose removes. The start button launches either the opening sequence
 * (first run) or the course category game. onStart skips straight to the course game when the
 * opening was played before. The user, contact and complaint buttons open dialogs, some behind a
 * parental check that depends on launch type or platform.
 */
package com.obmebex.ai.english.game.ui.home;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.game.ai.scene.opening.AiSceneOpeningGame;
import com.obmebex.ai.english.game.ai.scene.opening2.AiSceneOpening2Game;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.ai.english.game.ui.dialog.complaint.UiDialogComplaintGame;
import com.obmebex.ai.english.game.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.usercenter.UiDialogUsercenterGame;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserStatusEvent;
import com.obmebex.gdx.event.object.UserUpdateEvent;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.Analytics;
import engine.framework.base.context.FeatureSwitch;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.event.listener.UserEventListener;

/**
 * "游戏主界面"游戏场景。
 */
public class UiHomeWorld extends BaseAiEnglishUiWorld<UiHomeGame, UiHomeAsset> {

    /**
     * Preference key holding whether the opening has been launched once; the start button sets it
     * and onCreate reads it.
     */
    private static String openingKey = "com.obmebex.ai.english.ui.home.play.opening";

    private JadeGame courseGame;
    private JadeGame openingGame;

    /**
     * Cached at creation so button setup can choose entry animations without re-reading the launch
     * config.
     */
    private boolean notSpeakerLaunch;
    /**
     * Read only in onCreate; setting the preference on click does not change this field for the
     * rest of the session.
     */
    private boolean openingPlayed;

    private UserEventListener loginListener;

    private SpineAnimationEntity sceneEntity;

    public UiHomeWorld(UiHomeAsset asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Speaker launches skip the entry ("in") animations and start directly in idle.
        notSpeakerLaunch = LaunchConfig.launchType != LaunchType.Speaker;
        openingPlayed = Boolean.TRUE.equals(GameContext.storage.get(openingKey, Boolean.class));

        // Must run before setupStartButton and onStart, which use courseGame and openingGame.
        initGames();
        // Must run before attachLogo, which needs sceneEntity.
        setupHomeScene();
        setupStartButton();
        setupUserButton();
        setupContactButton();
        setupComplaintButton();
        attachLogo();
        resetUserState();

        trackScreen();

        registerLoginListener();
    }

    /**
     * 监听用户登录事件
     */
    private void registerLoginListener() {
        // Only login events act; on login the lesson data is reloaded so the course screen
        // reflects the new user.
        loginListener = new UserEventListener() {
            @Override
            public void onEvent(UserLoginEvent event) {
                AppContext.lessonManager.initLessonData();
            }

            @Override
            public void onEvent(UserStatusEvent event) {
            }

            @Override
            public void onEvent(UserUpdateEvent event) {
            }
        };
        // Kept in a field so dispose can unregister the same object.
        GameContext.eventBus.register(loginListener);
    }

    /**
     * 初始化子游戏
     */
    private void initGames() {
        courseGame = UiCourseCategoryGame.getInstance();
        // Android uses the second opening game, every other platform the first.
        openingGame = Gdx.app.getType() != Application.ApplicationType.Android ? AiSceneOpeningGame.getInstance() : AiSceneOpening2Game.getInstance();
    }

    /**
     * 播放场景动画
     */
    private void setupHomeScene() {
        sceneEntity = (SpineAnimationEntity) findEntity("scene");
        // Speaker launches go straight to the looping idle layers; other launches first play
        // "actor_in" and "bg_in" and switch to the idle loops only when each finishes.
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            schedule(() -> playSound("fly"), 4f, 13f);
            sceneEntity.playMain("actor_idle").loop();
            // Starts the 18 background idle tracks, "bg_idle_1" through "bg_idle_18", in parallel
            // on top of the actor track.
            for (int i = 1; i <= 18; i++) {
                sceneEntity.playSpine("bg_idle_" + i).loop();
            }
        } else {
            sceneEntity.playMain("actor_in").onComplete(() -> {
                // The "fly" sound is scheduled only once the actor has entered, matching the start
                // of the idle loop.
                schedule(() -> playSound("fly"), 4f, 13f);
                sceneEntity.playMain("actor_idle").loop();
            });
            sceneEntity.playSpine("bg_in").onComplete(() -> {
                for (int i = 1; i <= 18; i++) {
                    sceneEntity.playSpine("bg_idle_" + i).loop();
                }
            });
        }
    }



    /**
     * 更新用户数据
     */
    private void resetUserState() {
        // Calls the account update with null each time the home screen is created; the user button
        // repeats this before opening the user center.
        GameContext.accountManager.update(null);
    }

    /**
     * 关联启动启动按钮
     */
    private void setupStartButton() {
        // The start button gets 20 units of extra touch padding so near misses still count.
        SpineAnimationEntity j = (SpineAnimationEntity)findEntity("btn_start");
        // 防误操作
        j.setTouchPadding(20f);
        // Marks this button with the tv_default_entity property.
        j.setProperty((Object) "tv_default_entity", (Object) Boolean.valueOf(true));

        // 进入动画
        if (notSpeakerLaunch) {
            // Non-speaker launches play "in" once, then "idle".
            j.playSequence("in").then("idle");
        } else {
            j.playMain("idle");
        }

        // 按钮变色
        j.addComponent(new EntityColor(0.8f, 0.2f));

        // 点击事件
        j.addComponent(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                // The opening runs only when it has not been played and either debug is off or
                // skipOpening is off. Example: debug on with skipOpening on goes straight to the
                // course game. The preference is written before launch, so a later session starts
                // with openingPlayed true.
                playSound("click_start");
                //noinspection unchecked
                j.disableFor(0.5f);

                // 启动游戏
                if (!openingPlayed && (!DebugConfig.enabled || !GameSettings.skipOpening)) {
                    // 播放开场动画
                    GameContext.storage.put(openingKey, true);
                    // The transition overlay is shown with "cover_in" on top before the opening
                    // game launches.
                    LessonSceneTransitionGame.getInstance().setArgs("cover_in");
                    GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
                    GameContext.gameManager.launch(openingGame);
                } else {

                    // On speakers, when the course game has not finished loading, a
                    // "cover_loading" overlay covers the wait; otherwise this world fades out.
                    if (LaunchConfig.launchType == LaunchType.Speaker && !courseGame.isLoaded()) {
                        LessonSceneTransitionGame.getInstance().setArgs("cover_loading");
                        GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
                    } else {
                        showTransition();
                    }
                    // The course game launches in both branches; only the covering effect differs.
                    GameContext.gameManager.launch(courseGame);
                }
            }
        });
    }

    /**
     * 挂在用户按钮事件
     */
    private void setupUserButton() {
        SpineAnimationEntity j = (SpineAnimationEntity) findEntity("btn_user");
        // Speaker launches leave the button without its entry animation.
        if (notSpeakerLaunch) {
            j.playMain("in");
        }

        j.addComponent(new EntityColor(0.8f, 0.2f));
        j.addComponent(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_button");
                //noinspection unchecked
                j.disableFor(0.5f);
                // Refreshes account data before the user center reads its records.
                GameContext.accountManager.update(null);
                Runnable runnable = () -> {
                    playSound("show_dialog");

                    // 打开用户中心
                    UiDialogUsercenterGame instance = UiDialogUsercenterGame.getInstance();
                    // With the feature switch on and at least one account record, the user center
                    // opens with "cdkey"; otherwise it opens with no arguments.
                    if (FeatureSwitch.instance.isEnabled() && GameContext.accountManager.getRecords().size() > 0) {
                        instance.setArgs("cdkey");
                    } else {
                        instance.setArgs();
                    }
                    instance.show();
                };

                // Every launch type except TV goes through the parental check first, and
                // "show_dialog" plays once here and again when the dialog opens. TV opens it
                // directly.
                if (LaunchConfig.launchType != LaunchType.TV) {
                    playSound("show_dialog");
                    UiDialogParentalGame.getInstance().runWithAccess(runnable);
                } else {
                    // 直接打开
                    runnable.run();
                }
            }
        });
    }
	@Override
	protected void setupContactButton(){

		SpineAnimationEntity j = (SpineAnimationEntity) findEntity("btn_contact");

		if (notSpeakerLaunch) {
			j.playMain("in");
		}

		// On the "SHN" channel the contact button is hidden, but it is still wired below.
		if (DebugConfig.channel.equals("SHN")) {
			j.hide();
		}

		j.addComponent(new EntityColor(0.8f, 0.2f));
		j.addComponent(new ClickListener() {

			@Override
			public void onClick(Entity entity) {
				playSound("click_button");
				//noinspection unchecked
				j.disableFor(0.5f);

				Runnable runnable = () -> {
					playSound("show_dialog");

					UiDialogContactGame contactGame = UiDialogContactGame.getInstance();
					contactGame.setArgs("home");
					contactGame.show();
				};

				// Only iOS requires the parental check before the contact dialog; other platforms
				// open it directly with "home" as argument.
				if (Gdx.app.getType() == Application.ApplicationType.iOS) {
					playSound("show_dialog");
					UiDialogParentalGame.getInstance().runWithAccess(runnable);
				} else {
					// 直接打开
					runnable.run();
				}
			}
		});
	}
	@Override
    protected void setupComplaintButton(){

		SpineAnimationEntity j = (SpineAnimationEntity) findEntity("btn_complaint");

		if (notSpeakerLaunch) {
			j.playMain("in");
		}

		// Hidden on the "SHN" channel, like the contact button.
		if (DebugConfig.channel.equals("SHN")) {
			j.hide();
		}

		j.addComponent(new EntityColor(0.8f, 0.2f));
		j.addComponent(new ClickListener() {

			@Override
			public void onClick(Entity entity) {
				playSound("click_button");
				//noinspection unchecked
				j.disableFor(0.5f);

				playSound("show_dialog");
				// The complaint dialog always goes behind the parental check, on every platform
				// and launch type.
				UiDialogParentalGame.getInstance().runWithAccess(new Runnable() {
					@Override
					public void run() {
						UiDialogComplaintGame complaintGame = UiDialogComplaintGame.getInstance();

						// TV and speaker launches open the dialog in "tv" mode, all others in
						// "app" mode.
						if (LaunchConfig.launchType == LaunchType.TV || LaunchConfig.launchType == LaunchType.Speaker) {
							complaintGame.setArgs("tv");
						} else {
							complaintGame.setArgs("app");
						}

						playSound("show_dialog");
						complaintGame.show();
					}
				});
			}
		});
	}
    /**
     * Records a page view only when analytics is available.
     */
    private void trackScreen() {
        Analytics analytics = GameContext.analytics;
        if (analytics != null) {
            analytics.trackPage("UiHomeWorld");
        }
    }

    private void attachLogo() {
        // Only speaker launches attach a logo; the region is absent unless UiHomeAsset added it
        // for the channel, and then nothing is attached.
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            TextureRegion logo = asset.getRegion("logo");
            if (logo != null) {
                sceneEntity.setAttachment("att_logo", logo, true);
            }
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Background music restarts on every entry to this world, not only on creation.
        playMusic("bgm");
    }

	/**
	 * Left empty, so the home screen has no back button.
	 */
	@Override
	public void setupBackButton() {
	}

	@Override
    public void onStart() {
        super.onStart();
        // When the opening was played in an earlier session, the course game launches as soon as
        // the home screen starts, with no completion callback.
        if (openingPlayed) {
            GameContext.gameManager.launch(courseGame, (Runnable) null);
        }
    }

    @Override
    public void init() {
        super.init();
        // The version label appears only in debug builds.
        if (DebugConfig.enabled) {
            showVersionLabel();
        }
    }

    /**
     * 显示版本
     */
    private void showVersionLabel() {
        // Example: version "1.2.345" splits into ["1","2","345"], so build is "345" and the label
        // reads "v" + versionName + "<345>".
        String[] parts = GameContext.appInfo.getVersion().split("\\.");
        String build = parts.length > 0 ? parts[parts.length - 1] : "";
        String game = "v" + DebugConfig.versionName + "<" + build + ">";
        TextEntity entity = new TextEntity(game, 24, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        // Places the label 30 units in from the top-right corner of the world.
        entity.setPosition(getWorldWidth() - entity.getWidth() - 30, getWorldHeight() - entity.getHeight() - 30);
        // A high z-order keeps the label above the scene entities.
        entity.setZOrder(1000);
        addEntity(entity);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregisters only when both the bus and the listener exist, so dispose is harmless if
        // onCreate never ran.
        if (GameContext.eventBus != null && loginListener != null) {
            GameContext.eventBus.unregister(loginListener);
        }
    }
}
