/*
 * The program's shared runtime: the game stack, the registry of modules, the device services
 * (platform, toasts, network, permissions, storage), the event bus, the asset downloader, HTTP
 * access to the app's server, the user's account and redeem codes, analytics, learning records,
 * speech hints and background threads. The Android launcher installs the device's platform at
 * start (setPlatform).
 */
package engine.framework.base.context;

import com.obmebex.gdx.event.EventBus;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameModuleRegistry;

import engine.framework.base.download.AssetDownloader;
import engine.framework.base.platform.KeyValueStorage;
import engine.framework.base.platform.PaymentService;
import engine.framework.base.platform.PermissionHelper;
import engine.framework.base.platform.ScreenshotService;
import engine.framework.base.platform.VideoService;
import engine.framework.base.platform.recognizer.SpeechRecognizerBase;
import engine.framework.base.platform.defaults.DefaultPlatform;
import engine.framework.core.context.NetworkService;
import engine.framework.core.context.PlatformService;
import engine.framework.core.context.ToastService;

import app.core.cloud.service.OssService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameContext {

    public static final GameModuleRegistry registry = new GameModuleRegistry();

    public static final GameManager gameManager = GameManager.getInstance();

    /** The device's buzz when an answer is wrong. */
    public static final engine.framework.gdx.service.ServiceRegistry.Feedback feedback = engine.framework.gdx.service.ServiceRegistry.feedback;

    public static PlatformService platform;

    // Toasts and the network are served by the installed platform
    public static final ToastService toast = new ToastService() {
        @Override
        public void show(String message) {
            ((ToastService) platform).show(message);
        }

        @Override
        public void showLoading(String message) {
            ((ToastService) platform).showLoading(message);
        }

        @Override
        public void hideLoading() {
            ((ToastService) platform).hideLoading();
        }
    };

    public static final NetworkService network = new NetworkService() {
        @Override
        public boolean isConnected() {
            return ((NetworkService) platform).isConnected();
        }

        @Override
        public boolean isMeteredConnection() {
            return ((NetworkService) platform).isMeteredConnection();
        }

        @Override
        public void showDisconnected() {
            ((NetworkService) platform).showDisconnected();
        }
    };

    public static final PermissionHelper permissions = new PermissionHelper();

    public static KeyValueStorage storage;

    // The payment channel the launcher configures
    public static PaymentService payment;

    // Device pieces the launcher installs: sharing screenshots, the video view, the voice recognizer
    public static ScreenshotService screenshot;

    public static VideoService video;

    public static SpeechRecognizerBase speechRecognizer;

    public static final EventBus eventBus = new EventBus();

    public static final AssetDownloader downloader = new AssetDownloader();

    public static final HttpService httpService = new HttpService();

    public static final OssService ossService = new OssService();

    public static final AccountManager accountManager = new AccountManager();

    public static final Navigator navigator = new Navigator();

    public static final CdkeyManager cdkeyManager = new CdkeyManager();

    public static final AppInfo appInfo = new AppInfo();

    public static final Agreement agreement = new Agreement();

    public static final engine.gdx.base.catalog.Catalog catalog = new engine.gdx.base.catalog.Catalog();

    public static final Analytics analytics = Analytics.events;

    public static final ProgressRecorder recorder = new ProgressRecorder();

    public static final SpeechSettings speech = new SpeechSettings();

    public static final Session session = new Session();

    public static final MasteryStore masteryStore = new MasteryStore();

    public static final VideoManager videoManager = new VideoManager();

    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "game-worker");
        thread.setDaemon(true);
        return thread;
    });

    static {
        setPlatform(new DefaultPlatform());
    }

    /**
     * Installs the device's platform; it also serves toasts and the network.
     */
    public static <T extends PlatformService & ToastService & NetworkService> void setPlatform(T service) {
        platform = service;
    }

    /**
     * The context as an object, for the callers that reach the playing world through it.
     */
    public static final GameContext instance = new GameContext();

    /**
     * The settings of the game that runs (its parameters, e.g. its category): the game manager
     * keeps them.
     */
    public static final GameManager settings = gameManager;

    /**
     * The world that plays now, which keeps the game's TV input managers (register them on it).
     */
    public <W extends com.obmebex.gdx.jade.JadeWorld<?, ?>> W getTvController() {
        return gameManager.getWorld();
    }

    public <W extends com.obmebex.gdx.jade.JadeWorld<?, ?>> W getInputManager() {
        return getTvController();
    }

    public <W extends com.obmebex.gdx.jade.JadeWorld<?, ?>> W getManagers() {
        return getTvController();
    }

    // The game being played, for the parts of it that are not handed their game
    private com.obmebex.gdx.jade.JadeGame<?, ?> game;

    public static GameContext getInstance() {
        return instance;
    }

    public void setGame(com.obmebex.gdx.jade.JadeGame<?, ?> game) {
        this.game = game;
    }

    @SuppressWarnings("unchecked")
    public <T extends com.obmebex.gdx.jade.JadeGame<?, ?>> T getGame() {
        return (T) game;
    }

    /**
     * Picks words at random for the games that draw from a list (the choices of a quiz).
     */
    public static final WordPicker wordPicker = new WordPicker();

    public static class WordPicker {

        /**
         * Up to count different words of the list in random order, as a new list.
         */
        public java.util.List<String> pick(int count, java.util.List<String> words) {
            java.util.List<String> pool = new java.util.ArrayList<>(new java.util.LinkedHashSet<>(words));
            java.util.Collections.shuffle(pool);
            return new java.util.ArrayList<>(pool.subList(0, Math.max(0, Math.min(count, pool.size()))));
        }
    }
}
