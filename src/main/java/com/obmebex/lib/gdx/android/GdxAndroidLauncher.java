/*
 * Starts the program inside the Android activity and runs its frames (it is the libGDX
 * ApplicationListener). At create it sets up, in order: the server settings (setupServer), the
 * modules of games (registerModules), the device services (setupServices), the asset host of the
 * preloader (configWebPreloader), the launch parameters of the activity's intent
 * (setLaunchParams), the launch itself (setupLaunch), and then shows the splash (launchSplash).
 * Each frame it clears the screen and lets GameManager update and draw the game stack.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.obmebex.gdx.game.GameBatch;
import com.obmebex.gdx.event.EventBus;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameModule;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.android.platform.KeyValueStore;
import com.obmebex.lib.gdx.android.platform.PlatformStub;
import com.obmebex.lib.gdx.android.platform.ScreenshotShare;
import com.obmebex.lib.gdx.android.platform.VideoViewProvider;
import com.obmebex.lib.gdx.android.platform.VoiceActivityDetector;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.payment.ChannelPayment;

import engine.framework.base.context.GameContext;

import java.util.Map;

public abstract class GdxAndroidLauncher implements ApplicationListener {

    private static final String TAG = "GdxAndroidLauncher";

    protected final Activity activity;

    private GameBatch batch;
    private String assetRootPath = "";

    /**
     * The flags and log entries of the host's start are not read here.
     */
    public GdxAndroidLauncher(Activity activity, int flags, Map<String, String> logEntries) {
        this.activity = activity;
    }

    /**
     * The game the program returns to (shown after the splash).
     */
    public abstract JadeGame getHomeGame();

    // ------------------------------------------------------------------ set-up steps

    /**
     * Chooses the server settings of the build.
     */
    protected void setupServer() {
        ServerConfig.setBuildType(ServerConfig.buildType);
    }

    /**
     * Installs the device services: the Android platform, the key-value storage, screenshot
     * sharing, the video view and the voice recognizer.
     */
    protected void setupServices() {
        GameContext.setPlatform(new PlatformStub());
        GameContext.storage = new KeyValueStore();
        GameContext.screenshot = new ScreenshotShare();
        GameContext.video = new VideoViewProvider();
        GameContext.speechRecognizer = new VoiceActivityDetector();
    }

    /**
     * Registers the modules of games; the program registers its own.
     */
    protected void registerModules() {
    }

    /**
     * Points the preloader at the asset host.
     */
    public void configWebPreloader() {
        setWebPreloader(ServerConfig.preloadHost, assetRootPath, GameContext.eventBus);
    }

    /**
     * The asset host and the folder on it that holds the assets (the downloader reads the
     * result from ServerConfig.preloadHost); the event bus is not used here.
     */
    protected void setWebPreloader(String host, String rootPath, EventBus eventBus) {
        this.assetRootPath = rootPath == null ? "" : rootPath;
        if (host != null && !host.isEmpty()) {
            ServerConfig.preloadHost = this.assetRootPath.isEmpty() ? host : host + "/" + trimSlashes(this.assetRootPath);
        }
    }

    private static String trimSlashes(String path) {
        String result = path;
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Parameters the app was opened with (from another app: channel, class and source).
     */
    protected void setLaunchParams(String channelCode, String classCode, String super_) {
        GameManager manager = GameManager.getInstance();
        if (channelCode != null) {
            manager.putString("channel", channelCode);
        }
        if (classCode != null) {
            manager.putString("class", classCode);
        }
        manager.putString("source", super_ == null ? "" : super_);
    }

    /**
     * Sets up what is launched; the default shows the home game after the splash.
     */
    protected void setupLaunch() {
        LaunchConfig.homeGame = getHomeGame();
    }

    /**
     * Shows the first game; the default launches the home game.
     */
    public void launchSplash() {
        GameManager.getInstance().launch(LaunchConfig.homeGame != null ? LaunchConfig.homeGame : getHomeGame());
    }

    /**
     * Back was pressed with nothing left to go back to; the default closes the program.
     */
    public void onExitPrompt() {
        Gdx.app.exit();
    }

    /**
     * Sets up the payment channel of the program: channel, module name, environment, distribution
     * channel, package, WeChat app id, extra setting, the server's verification address and the
     * module the products belong to.
     */
    protected void configPayment(String channel, String appName, String environment, String channelCode,
                                 String packageName, String wechatAppId, String setting, String verifyUrl,
                                 GameModule module) {
        ChannelPayment payment = new ChannelPayment(activity, channel, module);
        payment.setParam(ChannelPayment.PAYMENT_APP_ID, appName);
        payment.setParam(ChannelPayment.CALLBACK_ACTION, packageName + ".PAYMENT");
        payment.setParam(ChannelPayment.WECHAT_APP_ID, wechatAppId);
        payment.setParam(ChannelPayment.VERIFY_URL, verifyUrl);
        payment.setParam(ChannelPayment.ENVIRONMENT, environment);
        payment.setParam(ChannelPayment.CHANNEL, channelCode);
        payment.setParam(ChannelPayment.SETTING, setting);
        GameContext.payment = payment;
    }

    // ------------------------------------------------------------------ application listener

    @Override
    public void create() {
        batch = new GameBatch();
        setupServer();
        // The program's services are configured for its registered module
        registerModules();
        setupServices();
        configWebPreloader();
        readLaunchParams();
        setupLaunch();
        Gdx.input.setInputProcessor(GameManager.getInstance());
        Gdx.input.setCatchKey(com.badlogic.gdx.Input.Keys.BACK, true);
        GameManager.getInstance().setExitPrompt(this::onExitPrompt);
        launchSplash();
    }

    private void readLaunchParams() {
        Intent intent = activity.getIntent();
        Uri data = intent != null ? intent.getData() : null;
        if (data != null && data.isHierarchical()) {
            setLaunchParams(data.getQueryParameter("channel"), data.getQueryParameter("class"),
                    data.getQueryParameter("source"));
        }
    }

    @Override
    public void resize(int width, int height) {
        GameManager.getInstance().resize(width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        GameManager.getInstance().render(batch, Math.min(Gdx.graphics.getDeltaTime(), 0.1f));
    }

    @Override
    public void pause() {
        GameManager.getInstance().pause();
    }

    @Override
    public void resume() {
        GameManager.getInstance().resume();
    }

    @Override
    public void dispose() {
        Gdx.app.log(TAG, "dispose");
        GameManager.getInstance().dispose();
        if (batch != null) {
            batch.dispose();
        }
    }

}
