/*
 * Connects this app to the shared GDX launch framework. It sets the locale and payment service,
 * picks the home game and the preload source, and drives the splash screen. The splash wait task
 * fires the game-start hook. When the "source" property is empty, it then runs auto-login before
 * starting the launch service. If auto-login reports failure, the splash game is paused and a
 * confirm dialog can retry through LauncherConfirmCallback. Each LaunchListener hook forwards to
 * the matching static LaunchHandler method, passing this launcher.
 */
package com.obmebex.ai.english.android;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppConfig;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.LaunchHandler;
import com.obmebex.ai.english.LaunchListener;
import com.obmebex.ai.english.game.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.module.AppModule;
import com.obmebex.gdx.config.AndroidConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.PreloadType;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;

import engine.framework.base.context.GameContext;
import engine.framework.core.context.PlatformService;
import engine.framework.core.context.ServiceContext;
import engine.framework.core.launch.LaunchCallback;
import engine.framework.base.i18n.LanguageManager;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class AiEnglishAndroidLauncher extends GdxAndroidLauncher implements LaunchListener {

    /**
     * Threshold for showLowMemoryDialog: 512 * 1024 * 1024 = 536,870,912 bytes, which still fits
     * in int before it is widened to long.
     */
    private static long MIN_MEMORY_BYTES = 512 * 1024 * 1024;

    public AiEnglishAndroidLauncher(Activity activity, int flags, Map<String, String> logEntries) {
        super(activity, flags, logEntries);
    }

    @Override
    public void configWebPreloader() {
        // The preloader fetches from ServerConfig.preloadHost under AppConfig.ASSET_DIR and
        // reports on the shared event bus.
        setWebPreloader(ServerConfig.preloadHost, AppConfig.ASSET_DIR, GameContext.eventBus);
    }

    @Override
    protected void setupServices() {
        // Base services are set up first, so they exist before the locale and payment are
        // configured.
        super.setupServices();

        LanguageManager.setLocale(Locale.CHINESE);

        // The environment string chooses the WeChat app id: an empty one takes wechatAppIdB, and
        // anything else takes wechatAppIdA.
        String wechatAppId = DebugConfig.environment.equals("") ? AppConfig.wechatAppIdB : AppConfig.wechatAppIdA;
        // The module registered as "aienglish" supplies both the product name and the last
        // argument. The verify endpoint is the server URL with "/payment/gdx/v1/verify" appended.
        configPayment("alipay", GameContext.registry.get("aienglish").getName(),
                DebugConfig.environment, DebugConfig.channel, AppConfig.androidPackage, wechatAppId,
                AppConfig.extraKey, ServerConfig.serverUrl + "/payment/gdx/v1/verify",
                GameContext.registry.get("aienglish"));
    }

    @Override
    public JadeGame getHomeGame() {
        return UiHomeGame.getInstance();
    }

    @Override
    protected void setupLaunch() {
        // 设置启动游戏
        if (!DevConfig.enabled) {
            // Outside dev mode this runs before onDataReady, so LaunchConfig.homeGame already
            // holds UiHomeGame by then.
            DebugConfigurator.initHomeGame();
        }

        onDataReady();

        // 选择预加载源
        if (DebugConfig.enabled && AndroidConfig.useInternalPreload) {
            LaunchConfig.preloadType = PreloadType.Internal;
        } else {
            LaunchConfig.preloadType = PreloadType.Web;
        }

        if (!DevConfig.enabled) {
            // 调试配置
            DebugConfigurator.applyDebugFlags();
        }

    }

    @Override
    protected void setupServer() {
        ServerConfig.setBuildType(BuildConfig.BUILD_TYPE);
    }

    @Override
    public void launchSplash() {
        // Only TV launches check memory. The dialog is queued as a splash show task rather than
        // shown at once.
        if (LaunchConfig.launchType == LaunchType.TV) {
            showLowMemoryDialog();
        }

        final UiSplashGame splash = UiSplashGame.getInstance();
        // With a non-empty source, the wait task only fires the game-start hook and starts no
        // login or launch.
        splash.setWaitTask(new Runnable() {
            @Override
            public void run() {
                AiEnglishAndroidLauncher.this.onGameStart();
                if (isSourceEmpty()) { // source参数为空时, 登录后进入首页
                    launchGameAfterLogin(splash);
                }
            }
        });
        // Tapping the splash only forwards to the splash-finish hook.
        splash.setClickTask(new Runnable() {
            @Override
            public void run() {
                AiEnglishAndroidLauncher.this.onSplashFinish();
            }
        });
        splash.setNextGame(LaunchConfig.homeGame);
        splash.startSplash();
    }

    @Override
    protected void registerModules() {
        GameContext.registry.register(new AppModule());
    }

    private void showLowMemoryDialog() {
        // Devices at or below 536,870,912 bytes of total memory get the dialog; larger ones get no
        // show task from here.
        if (GameContext.platform.getTotalMemory() <= MIN_MEMORY_BYTES) {
            UiSplashGame.getInstance().setShowTask(new Runnable() {
                @Override
                public void run() {
                    // 提示-配置过低停止运行
                    if (GameContext.gameManager.getCurrentGame() != null) GameContext.gameManager.getCurrentGame().pauseGame();
                    GameContext.platform.showDialog(null, "很抱歉，由于您的设备配置太低，导致本课程无法使用。", "", null, new PlatformService.DialogListener() {
                        @Override
                        public void onConfirm() {
                            Gdx.app.exit();
                        }

                        @Override
                        public void onCancel() {
                            Gdx.app.exit();
                        }
                    });
                }
            });
        }
    }

    /**
     * source参数是否为空
     */
    private boolean isSourceEmpty() {
        // Compares against the empty string, the value AiEnglishActivity sets for app-scheme
        // intents.
        return StringUtils.isEqual(System.getProperty("source"), "");
    }

    @Override
    protected void setLaunchParams(String channelCode, String classCode, String super_) {
        // With an empty source, the third launch parameter is forced to empty, so the value passed
        // in is dropped.
        if (isSourceEmpty()) {
            super.setLaunchParams(channelCode, classCode, "");
        } else {
            super.setLaunchParams(channelCode, classCode, super_);
        }

    }

    /**
     * 先进行自动登录, 自动登录失败时请求用户确认, 确认后再次自动登录
     */
    private void launchGameAfterLogin(final JadeGame game) {
        // Shared by the first login and the confirmed retry: it loads lesson data, then starts the
        // launch service with no callback.
        final Runnable doneRunnable = () -> {
            AppContext.lessonManager.initLessonData();
            ServiceContext.launchService.launch((LaunchCallback) null);
        };

        // On success doneRunnable runs. On failure the splash game is paused and the user is asked
        // to confirm.
        startAutoLoginSafely(doneRunnable, () -> {
            game.pauseGame();
            // 自动登录失败 需要用户确认登录
            UiDialogConfirmGame.getInstance().showConfirm(new LauncherConfirmCallback(this, game, doneRunnable));
        });
    }

    /**
     * Package-private so LauncherConfirmCallback can retry. It looks up a static
     * startAutoLogin(Activity, Runnable, Runnable) by reflection and invokes it with this activity
     * and both runnables. Any Throwable from the lookup or the call is caught and ignored, and
     * then nothing here runs either runnable.
     */
    void startAutoLoginSafely(Runnable doneRunnable, Runnable failRunnable) {
        try {
            Class<?> clazz = Class.forName("");
            Method autoLogin = clazz.getMethod("startAutoLogin", Activity.class, Runnable.class, Runnable.class);
            autoLogin.invoke(null, activity, doneRunnable, failRunnable);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onGameStart() {
        // Each hook from here down passes this launcher to the static LaunchHandler method of the
        // same name.
        LaunchHandler.onGameStart(this);
    }

    @Override
    public void onDataReady() {
        LaunchHandler.onDataReady(this);
    }

    @Override
    public void onLoginReady() {
        LaunchHandler.onLoginReady(this);
    }

    @Override
    public void onSplashFinish() {
        LaunchHandler.onSplashFinish(this);
    }

    @Override
    public void onUpdateCheck() {
        LaunchHandler.onUpdateCheck(this);
    }

    @Override
    public void onExitPrompt() {
        LaunchHandler.onExitPrompt(this);
    }

}
