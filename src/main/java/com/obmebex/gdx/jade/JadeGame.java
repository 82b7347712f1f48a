/*
 * A game: one screen of the program with its world (entities, touch, tweens) and its asset class
 * (the art and sound it loads). Concrete games are singletons reached through getInstance(). A game
 * has a type, its folder under the module's game package written with dots ("ui.home"), the
 * arguments it was launched with (usually words) and named parameters. GameManager loads it
 * (load: asset tables into the AssetManager), builds its world (init), starts, pauses, resumes,
 * stops and completes it; completion reports to the game's callback and listener.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameCallback;
import com.obmebex.gdx.game.GameListener;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.media.MediaQueue;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public abstract class JadeGame<W extends JadeWorld, A extends JadeAsset> {

    private static final String TAG = "JadeGame";

    // Life states
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    protected W world;
    protected A asset;
    protected JadeItem item;

    private String[] arguments = new String[0];
    private HashMap<String, String> parameters = new HashMap<>();
    private GameModule module;

    private int mode;
    private int state = STATE_IDLE;
    private boolean completed;
    private float playTime;

    private MediaQueue mediaQueue;
    private GameCallback callback;
    private GameListener gameListener;

    /**
     * The game's type: its folder under the module's game package written with dots. Games
     * override it with the TYPE of their asset table; the default is derived from the package.
     */
    public String getAssetType() {
        String name = getClass().getPackage().getName();
        String prefix = getModule() != null ? getModule().getGamePackage() + "." : null;
        if (prefix != null && name.startsWith(prefix)) {
            return name.substring(prefix.length());
        }
        int game = name.indexOf(".game.");
        return game >= 0 ? name.substring(game + ".game.".length()) : name;
    }

    /**
     * Name of the module (app) the game belongs to; its assets live under this folder.
     */
    public String getAppName() {
        return getModule() != null ? getModule().getName() : "";
    }

    /**
     * The folder (repository) the game's assets come from: its app's (getAppName).
     */
    public String getRepositoryName() {
        return getAppName();
    }

    public GameModule getModule() {
        if (module == null) {
            module = GameModuleRegistry.findByGame(this);
        }
        return module;
    }

    public void setModule(GameModule module) {
        this.module = module;
    }

    /**
     * Category of the game's words; the default reads the launch property "category".
     */
    public String getCategory() {
        String category = getParam("category");
        return category != null ? category : GameManager.getInstance().getString("category");
    }

    // ------------------------------------------------------------------ arguments and parameters

    public String[] getWords() {
        return arguments;
    }

    /**
     * The language the game teaches in: the launch parameter "language", English by default.
     */
    public String getLanguage() {
        String language = getParam("language");
        return language != null ? language : "en";
    }

    /**
     * The ids of the items the game plays with: its arguments, rows of its item table.
     */
    public String[] getItemIds() {
        return getWords();
    }

    /**
     * The item table the ids are looked up in (as getItem).
     */
    public JadeItem getItemRepository() {
        return getItem();
    }

    /**
     * The words of the game (its arguments).
     */
    public String[] getWordNames() {
        return getWords();
    }

    /**
     * The launch arguments (the same array as getWords).
     */
    public String[] getNames() {
        return arguments;
    }

    /**
     * A launch parameter by its key (getParam).
     */
    public String getArg(String key) {
        return getParam(key);
    }

    /**
     * The game's type (getAssetType).
     */
    public String getTypeName() {
        return getAssetType();
    }

    /**
     * The launch arguments (the same array as getWords).
     */
    public String[] getArgs() {
        return arguments;
    }

    /**
     * The launch arguments under the other names the games read them by (getWords).
     */
    public String[] getArguments() {
        return arguments;
    }

    public String[] getParams() {
        return arguments;
    }

    /**
     * The names of the objects the game is about (its arguments).
     */
    public String[] getObjectNames() {
        return arguments;
    }

    public String[] getKeywords() {
        return arguments;
    }

    public String[] getIds() {
        return arguments;
    }

    public String[] getPrefixes() {
        return arguments;
    }

    /**
     * The items the game is launched with (its words).
     */
    public String[] getItems() {
        return arguments;
    }

    public void setArgs(String... args) {
        this.arguments = args == null ? new String[0] : args;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters == null ? new HashMap<>() : new HashMap<>(parameters);
    }

    public String getParam(String key) {
        return parameters.get(key);
    }

    public String getParameter(String key) {
        return getParam(key);
    }

    public boolean hasParam(String key) {
        return parameters.containsKey(key);
    }

    public boolean hasParameter(String key) {
        return hasParam(key);
    }

    /**
     * Whether the launch gave the named parameter (such as "category").
     */
    public boolean hasCategory(String key) {
        return hasParam(key);
    }

    /**
     * The value of the named launch parameter (such as "category"), or null.
     */
    public String getCategory(String key) {
        return getParam(key);
    }

    public void putParam(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * The launch config of the game as it stands: its type, arguments and parameters.
     */
    public JadeLaunchConfig getConfig() {
        return new JadeLaunchConfig(getAssetType(), getArgs(), getParameters());
    }

    /**
     * Takes the arguments and parameters of a launch config.
     */
    public void configure(JadeLaunchConfig config) {
        setArgs(config.arguments);
        setParameters(config.parameters);
        if (config.seed != 0) {
            putParam("seed", String.valueOf(config.seed));
        }
    }

    /**
     * The files the game needs on the device (for the preloader).
     */
    public java.util.List<AssetEntry> getAssets() {
        java.util.List<AssetEntry> entries = new java.util.ArrayList<>(getAsset().getGameAssets());
        java.util.Collections.addAll(entries, getAssetInit());
        return entries;
    }

    /**
     * Files the game needs beyond its asset table (e.g. a data file picked by an argument); none by
     * default. They join the files of getAssets.
     */
    public AssetEntry[] getAssetInit() {
        return new AssetEntry[0];
    }

    /**
     * Paths of the files the game needs on the device.
     */
    public java.util.List<String> getAssetPaths() {
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (AssetEntry entry : getAssets()) {
            paths.add(entry.path);
        }
        return paths;
    }

    /**
     * Queue of the game's voices and sounds that play one after the other.
     */
    public MediaQueue getMediaQueue() {
        if (mediaQueue == null) {
            mediaQueue = new MediaQueue();
        }
        return mediaQueue;
    }

    /**
     * The game's media player: its media line (getMediaQueue).
     */
    public MediaQueue getMediaPlayer() {
        return getMediaQueue();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // ------------------------------------------------------------------ world, asset, item

    public W getWorld() {
        return world;
    }

    public A getAsset() {
        if (asset == null) {
            asset = createAsset();
        }
        return asset;
    }

    /** The skeleton of a row key or path of the game's asset. */
    public com.obmebex.gdx.animation.AnimationAsset getAnimation(String keyOrPath) {
        return getAsset().getSpine(keyOrPath);
    }

    /** A sound of the game's asset, as JadeAsset.getSound. */
    public com.obmebex.gdx.media.Sound getSound(String keyOrPath) {
        return getAsset().getSound(keyOrPath);
    }

    /** A font of the game's asset, as JadeAsset.getFont. */
    public com.badlogic.gdx.graphics.g2d.BitmapFont getFont(String keyOrPath) {
        return getAsset().getFont(keyOrPath);
    }

    /** What loads the game's files: its asset. */
    public A getAssetLoader() {
        return getAsset();
    }

    /**
     * The item table of the game (ItemInfo classes in its folder), made on first use.
     */
    public JadeItem getItemInfo() {
        return getItem();
    }

    /**
     * The items the game may choose from besides its words (getItem).
     */
    public JadeItem getUnlockItem() {
        return getItem();
    }

    /**
     * The item table of the game (ItemInfo classes in its folder), made on first use.
     */
    public JadeItem getItemData() {
        return getItem();
    }

    public JadeItem getItem() {
        if (item == null) {
            item = createItem();
        }
        return item;
    }

    /**
     * The game's item table (getItem).
     */
    public JadeItem getItemStore() {
        return getItem();
    }

    protected JadeItem createItem() {
        return new JadeItem(this);
    }

    /**
     * Makes the asset class named by the game's second type parameter, through its constructor
     * that takes the game.
     */
    @SuppressWarnings("unchecked")
    protected A createAsset() {
        Class<?> assetClass = typeArgument(1);
        return (A) construct(assetClass, this);
    }

    /**
     * Makes the world class named by the game's first type parameter, through its constructor that
     * takes the asset (or, failing that, the game).
     */
    @SuppressWarnings("unchecked")
    protected W createWorld() {
        Class<?> worldClass = typeArgument(0);
        Object world = construct(worldClass, getAsset());
        if (world == null) {
            world = construct(worldClass, this);
        }
        if (world == null) {
            throw new AppRuntimeException("No constructor of " + worldClass.getName() + " takes the asset or the game");
        }
        return (W) world;
    }

    private Object construct(Class<?> type, Object argument) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(argument)) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(argument);
                } catch (ReflectiveOperationException e) {
                    throw new AppRuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        return null;
    }

    /**
     * Resolves type parameter index (0 world, 1 asset) of JadeGame as bound by this class.
     */
    private Class<?> typeArgument(int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = getClass();
        while (current != null && current != JadeGame.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < actual.length; i++) {
                    Type t = actual[i];
                    while (t instanceof TypeVariable && bound.containsKey(t)) {
                        t = bound.get(t);
                    }
                    bound.put(vars[i], t);
                }
            }
            current = superClass;
        }
        Type type = bound.get(JadeGame.class.getTypeParameters()[index]);
        while (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            type = bounds.length > 0 ? bounds[0] : Object.class;
        }
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        if (!(type instanceof Class)) {
            throw new AppRuntimeException("Cannot tell the " + (index == 0 ? "world" : "asset") + " class of " + getClass().getName());
        }
        return (Class<?>) type;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Queues the game's assets in the asset manager. GameManager finishes the loading and then
     * calls init.
     */
    public void load() {
        if (state == STATE_IDLE) {
            state = STATE_LOADING;
            getAsset().load();
        }
    }

    public boolean isLoaded() {
        return state >= STATE_LOADED && state != STATE_STOPPED || (state == STATE_LOADING && getAsset().isLoaded());
    }

    /**
     * Readies the game for its arguments without loading or building anything: its asset is made
     * for them, so that its files can be read (a group reads the files of the games it launches).
     */
    public void init() {
        getAsset();
    }

    /**
     * Builds the world once the assets are in memory.
     */
    public void build() {
        getAsset().finishLoading();
        if (world == null) {
            world = createWorld();
        }
        state = STATE_LOADED;
        world.init();
        world.prepare();
        try {
            world.onLoad();
        } catch (Exception e) {
            logError(e);
        }
        world.onReady();
        world.onLayout();
    }

    /**
     * Starts a loaded game: its world enters and runs.
     */
    public void start() {
        if (world == null) {
            build();
        }
        state = STATE_RUNNING;
        completed = false;
        playTime = 0;
        world.left = false;
        onStart();
        world.onStart();
        world.onEnter();
    }

    public void onStart() {
    }

    public boolean isActive() {
        return state == STATE_RUNNING || state == STATE_PAUSED;
    }

    /**
     * Running, or built ahead by a preload and not yet started: its world's init has begun its
     * work (a screen's list asked of the server), and it has not left.
     */
    public boolean isRunning() {
        return state == STATE_RUNNING || state == STATE_LOADED && world != null;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getState() {
        return state;
    }

    public void update(float delta) {
        if (state == STATE_RUNNING && world != null) {
            playTime += delta;
            world.update(delta);
        }
    }

    public float getPlayTime() {
        return playTime;
    }

    public void pauseGame() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
            if (world != null) {
                world.onPause();
            }
        }
    }

    public void resumeGame() {
        if (state == STATE_PAUSED) {
            state = STATE_RUNNING;
            if (world != null) {
                world.onResume();
            }
        }
    }

    /**
     * Stops the running game: its world stops updating and leaves (unless it has left already).
     */
    public void stop() {
        if (isActive()) {
            state = STATE_STOPPED;
            if (world != null && !world.left) {
                world.onExit();
            }
        }
    }

    /**
     * Ends the game as finished: the world finishes, then the callback and listener are told.
     */
    /**
     * Ends the game as finished (see complete).
     */
    public void finish() {
        complete();
    }

    public void complete() {
        if (completed) {
            return;
        }
        completed = true;
        if (world != null) {
            world.onFinish();
        }
        notifyFinished(null);
    }

    /**
     * Ends the game with a result report (see complete).
     */
    public void submitReport(Object report) {
        if (completed) {
            return;
        }
        completed = true;
        if (world != null) {
            world.onFinish();
        }
        notifyFinished(report);
    }

    private void notifyFinished(Object result) {
        if (callback != null) {
            callback.onGameFinished(this, result);
        }
        if (gameListener != null) {
            gameListener.onFinished(true, result);
        }
    }

    /**
     * Plays the game again from its start.
     */
    public void restart() {
        stop();
        reset();
        start();
    }

    /**
     * Starts the game again after a failure in its update or drawing.
     */
    public void recover() {
        Gdx.app.error(TAG, "recovering " + getAssetType());
        restart();
    }

    /**
     * Called when the game leaves the screen (closed by the manager).
     */
    public synchronized void onExit() {
        stop();
    }

    /**
     * Clears the play state so that the next start begins fresh; the world is built again.
     */
    public synchronized void reset() {
        completed = false;
        playTime = 0;
        stopClips();
        if (world != null) {
            world.dispose();
            world = null;
        }
        if (state != STATE_IDLE && state != STATE_LOADING) {
            state = STATE_LOADED;
        }
    }

    // The game's clips stop while the entities that hear them still stand
    private void stopClips() {
        if (asset != null) {
            for (com.obmebex.gdx.media.MediaHandle handle : asset.getMediaHandles()) {
                handle.stop();
            }
        }
    }

    /**
     * Releases the world and the assets; the next launch loads again.
     */
    public void unload() {
        stopClips();
        if (world != null) {
            world.dispose();
            world = null;
        }
        if (asset != null) {
            asset.unload();
            asset = null;
        }
        item = null;
        state = STATE_IDLE;
    }

    public void dispose() {
        unload();
    }

    /**
     * Exits the game through the manager (back to the previous game).
     */
    public void exit() {
        GameManager.getInstance().close(this);
    }

    public void onBackPressed() {
        if (world != null) {
            world.onBackPressed();
        } else {
            exit();
        }
    }

    /**
     * Shows the game above the current one (dialog games).
     */
    public void show() {
        GameManager.getInstance().show(this);
    }

    /**
     * Shows the game above the current one; the tasks run once it is ready.
     */
    public void show(Runnable... onReady) {
        GameManager.getInstance().show(this, onReady);
    }

    // ------------------------------------------------------------------ listeners

    public void setCallback(GameCallback callback) {
        this.callback = callback;
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    protected void logError(Throwable throwable) {
        AppLog.error(TAG, throwable);
    }

    @Override
    public String toString() {
        return getAssetType();
    }

    /**
     * The game's type (getAssetType) under the names the games compare it by.
     */
    public String getGameType() {
        return getAssetType();
    }

    public String getName() {
        return getAssetType();
    }

    public String getGameId() {
        return getAssetType();
    }

    /**
     * The launch arguments (getWords) as the item names of the round.
     */
    public String[] getItemNames() {
        return getWords();
    }

    /**
     * The launch parameter under the key, as getParam.
     */
    public String get(String key) {
        return getParam(key);
    }

    /**
     * The launch arguments (getWords) as the names of the textures the round shows.
     */
    public String[] getTextureNames() {
        return getWords();
    }

    /**
     * The game's item table, as getItem.
     */
    public JadeItem getItemLibrary() {
        return getItem();
    }

    /**
     * The launch parameter of a key (getParam).
     */
    public String getArgument(String key) {
        return getParam(key);
    }

    /**
     * The answers the game is launched with (its words).
     */
    public String[] getAnswers() {
        return arguments;
    }

    /**
     * The launch arguments (the same array as getWords).
     */
    public String[] getParam() {
        return arguments;
    }

    /**
     * The game's item table (getItem).
     */
    public JadeItem getJadeItem() {
        return getItem();
    }

    /** The words the game may pick from besides its own: the rows of its item (getItem). */
    public JadeItem getCandidateWords() {
        return getItem();
    }

    /**
     * Stops what the game's world plays (its sounds and voices).
     */
    public void stopAll() {
        if (getWorld() != null) {
            getWorld().stopAll();
        }
    }

    /**
     * The game's word library (its item table, getItem).
     */
    public JadeItem getLibrary() {
        return getItem();
    }

    /**
     * The game's words (its launch arguments) from now on (setArgs).
     */
    public void setWords(String... words) {
        setArgs(words);
    }

    /**
     * The game's keys, the words its rounds are about (getWords).
     */
    public String[] getKeys() {
        return getWords();
    }

    public void setKeys(String[] keys) {
        setWords(keys);
    }

    /**
     * The categories the game sorts into: its words (getWords).
     */
    public String[] getCategories() {
        return getWords();
    }

    /**
     * The world's current stage is done: the next one starts (JadeWorld.nextStage).
     */
    public void nextStage() {
        getWorld().nextStage();
    }

    /**
     * How hard the game is played, from the launch parameter "difficulty" (0 without it).
     */
    public int getDifficulty() {
        String value = parameters == null ? null : parameters.get("difficulty");
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * The item table of the game (getItem).
     */
    public JadeItem getItemTable() {
        return getItem();
    }
    /** The words the game may draw others from: the rows of its item table (getItem). */
    public JadeItem getWordLibrary() {
        return getItem();
    }

    /**
     * Whether the game was launched with the parameter (hasParam).
     */
    public boolean contains(String key) {
        return hasParam(key);
    }
}
