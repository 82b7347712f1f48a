/*
 * The game stack of the program. Main games are launched on top of each other (goBack returns to
 * the one below); popup games (dialogs, overlays) are shown above the main game they were opened
 * on; transition games stay above everything while they run; embedded games are drawn inside an
 * entity (GameEntity) of their host's world. Only the top-most main game and what lies above it
 * are updated, drawn and touched (the top-most popup takes the touches). A game is loaded through
 * the shared AssetManager before it starts; callbacks run once it is on screen. The manager also
 * runs lesson actions and tweens (as an ActionManager), delayed and conditional tasks, and keeps
 * the launch properties (such as the lesson "category") that games read.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.animation.AnimationAssetLoader;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.game.handler.GameExceptionHandler;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TrueTypeFonts;

import engine.framework.base.action.ActionManager;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameManager extends ActionManager implements InputProcessor {

    private static final String TAG = "GameManager";

    // How a game sits on the stack
    private static final int MAIN = 0;
    private static final int POPUP = 1;
    private static final int TRANSITION = 2;
    private static final int EMBEDDED = 3;

    private static GameManager instance;

    public static synchronized GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    // One entry per game on the stack, bottom first
    private static class Entry {
        final JadeGame<?, ?> game;
        final int kind;
        final String name;
        GameEntity host;
        List<Runnable> onReady;
        boolean ready;
        // Put beneath the current game (getGameStack().add): its world is built once uncovered
        boolean deferred;

        Entry(JadeGame<?, ?> game, int kind, String name) {
            this.game = game;
            this.kind = kind;
            this.name = name;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Set<JadeGame<?, ?>> loadedGames = new LinkedHashSet<>();
    private final Set<JadeGame<?, ?>> keptAlive = new HashSet<>();
    private final Map<String, String> properties = new HashMap<>();

    // Transitions put on the stack by themselves that are still covering the screen, and the
    // launches and closes that wait until the screen is covered
    private final Set<Entry> covering = new HashSet<>();
    private final List<Runnable> afterCover = new ArrayList<>();

    private final List<Runnable> pending = new ArrayList<>();
    // Tasks to run once the games of the frame are drawn (runAfterRender)
    private final List<Runnable> afterRender = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, AssetOption[]> loadOptions = new HashMap<>();

    private AssetManager assetManager;
    private TransitionGame<?, ?> transition;
    private GameExceptionHandler exceptionHandler;
    private Runnable exitPrompt;
    private Thread renderThread;
    private int screenWidth, screenHeight;

    private static class Task {
        final Runnable runnable;
        final Condition condition;
        float remaining;

        Task(Runnable runnable, float delay, Condition condition) {
            this.runnable = runnable;
            this.remaining = delay;
            this.condition = condition;
        }
    }

    // ------------------------------------------------------------------ assets

    /**
     * The asset manager all games load through (local files first, then files inside the
     * package); Spine skeletons load as AnimationAsset.
     */
    public synchronized AssetManager getAssetManager() {
        if (assetManager == null) {
            assetManager = new AssetManager(new FileHandleResolver() {
                @Override
                public FileHandle resolve(String fileName) {
                    FileHandle local = Gdx.files.local(fileName);
                    return local.exists() ? local : Gdx.files.internal(fileName);
                }
            });
            AnimationAssetLoader.register(assetManager);
            assetManager.setErrorListener(new AssetErrorListener() {
                @Override
                public void error(AssetDescriptor descriptor, Throwable throwable) {
                    Gdx.app.error(TAG, "cannot load " + descriptor.fileName, throwable);
                    AssetOption[] options = loadOptions.remove(descriptor.fileName);
                    if (options != null) {
                        for (AssetOption option : options) {
                            option.onFailure(descriptor.fileName);
                        }
                    }
                }
            });
        }
        return assetManager;
    }

    /**
     * Queues a file; the options hear when it is loaded (or failed).
     */
    public <T> void loadAsset(String path, Class<T> type, AssetOption... options) {
        AssetManager manager = getAssetManager();
        if (manager.isLoaded(path, type)) {
            // Loaded by another game: this one holds a reference too, so that either one's unload
            // leaves it to the other
            manager.setReferenceCount(path, manager.getReferenceCount(path) + 1);
            for (AssetOption option : options) {
                option.onLoaded(path);
            }
            return;
        }
        AssetLoaderParameters<T> parameters = defaultParameters(type);
        if (options.length > 0) {
            AssetOption[] queued = loadOptions.get(path);
            if (queued != null) {
                AssetOption[] all = Arrays.copyOf(queued, queued.length + options.length);
                System.arraycopy(options, 0, all, queued.length, options.length);
                options = all;
            }
            loadOptions.put(path, options);
            if (parameters == null) {
                parameters = newParameters(type);
            }
            if (parameters != null) {
                parameters.loadedCallback = (assets, fileName, loadedType) -> {
                    AssetOption[] loaded = loadOptions.remove(fileName);
                    if (loaded != null) {
                        for (AssetOption option : loaded) {
                            option.onLoaded(fileName);
                        }
                    }
                };
            }
        }
        if (parameters != null) {
            manager.load(path, type, parameters);
        } else {
            manager.load(path, type);
        }
    }

    /**
     * Parameters every load of a class needs: fonts are flipped for the worlds' y-down cameras.
     */
    @SuppressWarnings("unchecked")
    public static <T> AssetLoaderParameters<T> defaultParameters(Class<T> type) {
        if (type == com.badlogic.gdx.graphics.g2d.BitmapFont.class) {
            com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter parameter =
                    new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
            parameter.flip = true;
            return (AssetLoaderParameters<T>) parameter;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> AssetLoaderParameters<T> newParameters(Class<T> type) {
        try {
            Object loader = getAssetManager().getLoader(type);
            if (loader == null) {
                return null;
            }
            // Each loader declares its parameter class as a nested Parameters / XxxParameter class
            for (Class<?> nested : loader.getClass().getClasses()) {
                if (AssetLoaderParameters.class.isAssignableFrom(nested)) {
                    return (AssetLoaderParameters<T>) nested.getDeclaredConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException e) {
            Gdx.app.error(TAG, "no parameters for " + type, e);
        }
        return new AssetLoaderParameters<T>() {
        };
    }

    // ------------------------------------------------------------------ the stack

    /**
     * The main games, bottom first, as a live list: a game added at an index is launched beneath
     * the main game at that index (it loads there and waits, paused, until the games above it
     * close); a game removed is closed.
     */
    public synchronized List<JadeGame<?, ?>> getGameStack() {
        return mainGames;
    }

    private final List<JadeGame<?, ?>> mainGames = new AbstractList<JadeGame<?, ?>>() {
        @Override
        public JadeGame<?, ?> get(int index) {
            return mainEntries().get(index).game;
        }

        @Override
        public int size() {
            return mainEntries().size();
        }

        @Override
        public void add(int index, JadeGame<?, ?> game) {
            insertMain(index, game);
        }

        @Override
        public JadeGame<?, ?> remove(int index) {
            JadeGame<?, ?> game = get(index);
            close(game);
            return game;
        }
    };

    private synchronized List<Entry> mainEntries() {
        List<Entry> mains = new ArrayList<>();
        for (Entry entry : stack) {
            if (entry.kind == MAIN) {
                mains.add(entry);
            }
        }
        return mains;
    }

    private synchronized void insertMain(int index, JadeGame<?, ?> game) {
        List<Entry> mains = mainEntries();
        if (index >= mains.size()) {
            push(game, MAIN, null, null);
            return;
        }
        Entry above = mains.get(index);
        Entry old = find(game);
        if (old != null) {
            stack.remove(old);
        }
        Entry entry = new Entry(game, MAIN, null);
        entry.onReady = new ArrayList<>();
        entry.deferred = true;
        stack.add(stack.indexOf(above), entry);
        game.load();
        loadedGames.add(game);
    }

    /**
     * Games whose assets are in memory.
     */
    public synchronized Set<JadeGame<?, ?>> getLoadedGames() {
        return loadedGames;
    }

    /**
     * Keeps a game's assets and world when it leaves the stack.
     */
    public synchronized void keepAlive(JadeGame<?, ?> game) {
        keptAlive.add(game);
    }

    /**
     * The top-most game that is not a transition (the one the user works with).
     */
    public synchronized JadeGame<?, ?> getCurrentGame() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.kind == MAIN || entry.kind == POPUP) {
                return entry.game;
            }
        }
        return null;
    }

    /**
     * The world of the current game.
     */
    @SuppressWarnings("unchecked")
    public synchronized <W extends JadeWorld> W getWorld() {
        JadeGame<?, ?> current = getCurrentGame();
        return current == null ? null : (W) current.getWorld();
    }

    /**
     * The game below the current one.
     */
    public synchronized JadeGame<?, ?> getPreviousGame() {
        JadeGame<?, ?> current = getCurrentGame();
        JadeGame<?, ?> previous = null;
        for (Entry entry : stack) {
            if (entry.game == current) {
                return previous;
            }
            if (entry.kind == MAIN || entry.kind == POPUP) {
                previous = entry.game;
            }
        }
        return null;
    }

    /**
     * The game that the popups on top stand over: the top-most main game.
     */
    public synchronized JadeGame<?, ?> getParentGame() {
        return getMainGame();
    }

    /**
     * The top-most main game.
     */
    public synchronized JadeGame<?, ?> getMainGame() {
        Entry main = topMain();
        return main == null ? null : main.game;
    }

    public String getMainGameName() {
        JadeGame<?, ?> main = getMainGame();
        return main == null ? "" : main.getAssetType();
    }

    /**
     * Types of the popup games above the main game, comma separated.
     */
    public synchronized String getPopupGameNames() {
        StringBuilder names = new StringBuilder();
        for (Entry entry : visibleEntries()) {
            if (entry.kind == POPUP) {
                names.append(names.length() > 0 ? "," : "").append(entry.game.getAssetType());
            }
        }
        return names.toString();
    }

    private Entry topMain() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).kind == MAIN) {
                return stack.get(i);
            }
        }
        return null;
    }

    private Entry find(JadeGame<?, ?> game) {
        for (Entry entry : stack) {
            if (entry.game == game) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The entries on screen: the top-most main game and everything above it.
     */
    private synchronized List<Entry> visibleEntries() {
        int start = 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).kind == MAIN) {
                start = i;
                break;
            }
        }
        return new ArrayList<>(stack.subList(start, stack.size()));
    }

    // Index below the transitions at the top
    private int insertionIndex() {
        int index = stack.size();
        while (index > 0 && stack.get(index - 1).kind == TRANSITION) {
            index--;
        }
        return index;
    }

    /**
     * Whether a launched game is still loading.
     */
    public synchronized boolean isSwitching() {
        for (Entry entry : stack) {
            if (!entry.ready && !(entry.deferred && !visibleEntries().contains(entry))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ launching

    /**
     * Launches a main game above the current one (through the transition set with setTransition,
     * if any); the callbacks run once it is on screen.
     */
    public void launch(JadeGame<?, ?> game, Runnable... onReady) {
        post(() -> {
            if (game instanceof TransitionGame) {
                // A transition game launched by itself covers the screen above everything
                pushTransition((TransitionGame<?, ?>) game, null, onReady);
                return;
            }
            if (!covering.isEmpty()) {
                afterCover.add(() -> launch(game, onReady));
                return;
            }
            TransitionGame<?, ?> using = transition;
            transition = null;
            if (using == null) {
                push(game, MAIN, null, null, onReady);
                return;
            }
            // The transition covers the screen, the game is launched beneath it, then it uncovers
            JadeGame<?, ?> from = getMainGame();
            push(using, TRANSITION, null, null, () -> using.startTransition(from, game, () -> {
                push(game, MAIN, null, null, onReady);
                using.endTransition(from, game, () -> remove(find(using)));
            }));
        });
    }

    /**
     * Shows a popup game (dialog, overlay) above the current game; a transition game goes on top.
     */
    public void show(JadeGame<?, ?> game, Runnable... onReady) {
        post(() -> {
            Entry existing = find(game);
            if (existing != null) {
                if (existing.ready) {
                    runAll(onReady);
                }
                return;
            }
            if (game instanceof TransitionGame) {
                pushTransition((TransitionGame<?, ?>) game, null, onReady);
            } else {
                push(game, POPUP, null, null, onReady);
            }
        });
    }

    /**
     * Embeds a game in an entity of the current world; with start the game starts once loaded.
     */
    public void show(JadeGame<?, ?> game, GameEntity host, boolean start, Runnable... onReady) {
        post(() -> {
            host.setGame(game);
            Entry entry = push(game, EMBEDDED, null, host, onReady);
            entry.host = host;
            if (!start && entry.ready) {
                game.pauseGame();
            } else if (!start) {
                entry.onReady.add(0, game::pauseGame);
            }
        });
    }

    /**
     * Removes an embedded game from its entity.
     */
    public void hide(JadeGame<?, ?> game, GameEntity host) {
        post(() -> {
            if (host != null && host.getGame() == game) {
                host.setGame(null);
            }
            remove(find(game));
        });
    }

    /**
     * Closes a popup game (or any game on the stack).
     */
    public void hide(JadeGame<?, ?> game) {
        post(() -> {
            Entry entry = find(game);
            if (entry != null && entry.kind == MAIN && entry == topMain()) {
                close(game);
            } else {
                // A popup, or a main game that another launched above it (a dialog opened as a
                // game that then opens the chosen one): it alone goes
                remove(entry);
            }
        });
    }

    /**
     * Loads a game and builds its world without showing it.
     */
    public void preload(JadeGame<?, ?> game, Runnable... onLoaded) {
        post(() -> {
            game.load();
            loadedGames.add(game);
            waitFor(() -> game.getAsset().isLoaded() || getAssetManager().update(), () -> {
                if (game.getWorld() == null) {
                    game.build();
                    resizeWorld(game);
                }
                runAll(onLoaded);
            });
        });
    }

    /**
     * The transition the next launch (or goBack) runs through.
     */
    public synchronized void setTransition(TransitionGame<?, ?> transition) {
        this.transition = transition;
    }

    /**
     * Closes the current main game (and its popups) and returns to the one below.
     */
    public void goBack() {
        post(() -> {
            Entry main = topMain();
            if (main != null) {
                close(main.game);
            }
        });
    }

    /**
     * Closes a game; a main game takes its popups with it and the game below resumes.
     */
    public void close(JadeGame<?, ?> game) {
        post(() -> {
            Entry entry = find(game);
            if (entry == null) {
                return;
            }
            if (entry.kind != MAIN) {
                remove(entry);
                return;
            }
            if (!covering.isEmpty()) {
                afterCover.add(() -> close(game));
                return;
            }
            TransitionGame<?, ?> using = transition;
            transition = null;
            Runnable closing = () -> {
                int index = stack.indexOf(entry);
                while (index >= 0 && index < stack.size()) {
                    Entry above = stack.get(index);
                    if (above.kind == TRANSITION) {
                        index++;
                        continue;
                    }
                    remove(above);
                }
                Entry below = topMain();
                if (below != null) {
                    for (Entry visible : visibleEntries()) {
                        if (visible.game.getWorld() != null && !visible.game.getWorld().isResumable()) {
                            // Built again: the new world takes the screen's size, as a launched one
                            visible.game.restart();
                            resizeWorld(visible.game);
                            continue;
                        }
                        visible.game.resumeGame();
                        // The uncovered world takes touches again; its entrance (onEnter) ran once
                        if (visible.game.getWorld() != null) {
                            visible.game.getWorld().enableInput();
                        }
                    }
                }
            };
            if (using == null) {
                closing.run();
                return;
            }
            JadeGame<?, ?> to = previousMain(entry);
            push(using, TRANSITION, null, null, () -> using.startTransition(game, to, () -> {
                closing.run();
                using.endTransition(game, to, () -> remove(find(using)));
            }));
        });
    }

    private JadeGame<?, ?> previousMain(Entry entry) {
        JadeGame<?, ?> previous = null;
        for (Entry e : stack) {
            if (e == entry) {
                break;
            }
            if (e.kind == MAIN) {
                previous = e.game;
            }
        }
        return previous;
    }

    /**
     * Closes the popups above the main game.
     */
    public void closePopups() {
        closeAll(POPUP);
    }

    public void closeEmbedded() {
        closeAll(EMBEDDED);
    }

    public void closeTransitions() {
        closeAll(TRANSITION);
    }

    private void closeAll(int kind) {
        post(() -> {
            for (Entry entry : new ArrayList<>(stack)) {
                if (entry.kind == kind) {
                    remove(entry);
                }
            }
        });
    }

    // ------------------------------------------------------------------ lesson runtime

    /**
     * Embeds a game in the entity named container of the host's world, under a name.
     */
    public void addEmbedded(JadeGame<?, ?> host, JadeGame<?, ?> game, String name, String container, Runnable onReady) {
        post(() -> {
            JadeWorld<?, ?> world = host != null ? host.getWorld() : null;
            GameEntity entity = world != null ? world.findEntity(container) : null;
            if (entity == null) {
                entity = new GameEntity();
                entity.setName(container);
                if (world != null) {
                    world.addEntity(entity);
                }
            }
            entity.setGame(game);
            Entry entry = push(game, EMBEDDED, name, entity, onReady);
            entry.host = entity;
        });
    }

    public void removeEmbedded(JadeGame<?, ?> host, String name) {
        post(() -> {
            for (Entry entry : new ArrayList<>(stack)) {
                if (entry.kind == EMBEDDED && name.equals(entry.name)) {
                    if (entry.host != null) {
                        entry.host.setGame(null);
                    }
                    remove(entry);
                }
            }
        });
    }

    public void addPopup(JadeGame<?, ?> game, String name, Runnable onReady) {
        post(() -> push(game, POPUP, name, null, onReady));
    }

    public void removePopup(String name) {
        post(() -> {
            for (Entry entry : new ArrayList<>(stack)) {
                if (entry.kind == POPUP && name.equals(entry.name)) {
                    remove(entry);
                }
            }
        });
    }

    public void addTransition(JadeGame<?, ?> game, Runnable onReady) {
        post(() -> {
            if (game instanceof TransitionGame) {
                pushTransition((TransitionGame<?, ?>) game, game.getAssetType(), onReady);
            } else {
                push(game, TRANSITION, game.getAssetType(), null, onReady);
            }
        });
    }

    /**
     * Returns from a game the lesson started as main to the main game below it.
     */
    public void goBackToMain(Runnable onDone) {
        post(() -> {
            Entry main = topMain();
            if (main != null && previousMain(main) != null) {
                close(main.game);
            }
            if (onDone != null) {
                onDone.run();
            }
        });
    }

    // ------------------------------------------------------------------ stack changes

    private Entry push(JadeGame<?, ?> game, int kind, String name, GameEntity host, Runnable... onReady) {
        Entry old = find(game);
        if (old != null) {
            stack.remove(old);
            // Launched again (a lesson's next step of the same type): its old world leaves, a new one is built
            if (!(game instanceof TransitionGame) && !keptAlive.contains(game) && game.getWorld() != null) {
                game.getWorld().onClose();
                game.onExit();
                game.reset();
            }
        }
        Entry entry = new Entry(game, kind, name);
        entry.host = host;
        entry.onReady = new ArrayList<>();
        if (onReady != null) {
            for (Runnable runnable : onReady) {
                if (runnable != null) {
                    entry.onReady.add(runnable);
                }
            }
        }
        if (kind == MAIN) {
            Entry previous = topMain();
            if (previous != null) {
                // The games the new one covers pause; transitions stay above it and play on
                for (Entry visible : visibleEntries()) {
                    if (visible.kind != TRANSITION) {
                        visible.game.pauseGame();
                    }
                }
            }
            properties.putAll(game.getParameters());
        }
        stack.add(kind == TRANSITION ? stack.size() : insertionIndex(), entry);
        game.load();
        loadedGames.add(game);
        return entry;
    }

    /**
     * A transition put on the stack by itself (shown, launched, or a lesson step): once on screen
     * it covers the current game; covered, the launches and closes that waited run and the
     * transition game completes (a lesson step goes on). When another game is current and running
     * beneath it, it uncovers and closes.
     */
    private void pushTransition(TransitionGame<?, ?> transition, String name, Runnable... onReady) {
        covering.remove(find(transition));
        Entry current = currentEntry();
        JadeGame<?, ?> from = current == null ? null : current.game;
        Entry entry = push(transition, TRANSITION, name, null, onReady);
        covering.add(entry);
        entry.onReady.add(() -> transition.startTransition(from, null, () -> {
            if (!stack.contains(entry)) {
                return;
            }
            covered(entry);
            transition.complete();
            runWhen(() -> !stack.contains(entry) || switchedFrom(current), () -> {
                if (stack.contains(entry)) {
                    transition.endTransition(from, getCurrentGame(), () -> remove(entry));
                }
            });
        }));
    }

    // The transition covers the screen no longer (or has left): the changes that waited run
    private void covered(Entry entry) {
        if (covering.remove(entry) && covering.isEmpty()) {
            List<Runnable> changes = new ArrayList<>(afterCover);
            afterCover.clear();
            runAll(changes.toArray(new Runnable[0]));
        }
    }

    // The top-most main or popup entry (the current game's)
    private Entry currentEntry() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).kind == MAIN || stack.get(i).kind == POPUP) {
                return stack.get(i);
            }
        }
        return null;
    }

    // Whether another game than the one before has become current and runs
    private boolean switchedFrom(Entry before) {
        Entry now = currentEntry();
        return now != null && now != before && now.ready
                && now.game.getState() == JadeGame.STATE_RUNNING;
    }

    private void remove(Entry entry) {
        if (entry == null || !stack.remove(entry)) {
            return;
        }
        covered(entry);
        JadeGame<?, ?> game = entry.game;
        if (game.getWorld() != null) {
            game.getWorld().onClose();
        }
        game.onExit();
        if (entry.host != null && entry.host.getGame() == game) {
            entry.host.setGame(null);
        }
        if (find(game) == null && !keptAlive.contains(game)) {
            if (game == updatingGame) {
                // Closed from its own update (a choice, an end): its world goes after the frame
                closedWhileUpdating.add(game);
            } else {
                game.reset();
                releaseWhenClosed(game);
            }
        }
    }

    // Once the closing is over (no transition left on screen), a game that has left the stack and
    // was not loaded again lets go of its assets (its unload: a lesson's scene stops its lesson
    // there); its next launch loads afresh
    private void releaseWhenClosed(JadeGame<?, ?> game) {
        runWhen(() -> {
            for (Entry entry : stack) {
                if (entry.kind == TRANSITION) {
                    return false;
                }
            }
            return true;
        }, () -> {
            if (find(game) == null && !keptAlive.contains(game) && game.getWorld() == null
                    && game.getState() == JadeGame.STATE_LOADED) {
                game.unload();
                loadedGames.remove(game);
            }
        });
    }

    // The game whose update runs now, and the games closed during their own update
    private JadeGame<?, ?> updatingGame;
    private final List<JadeGame<?, ?>> closedWhileUpdating = new ArrayList<>();

    private void resetClosedGames() {
        for (JadeGame<?, ?> game : new ArrayList<>(closedWhileUpdating)) {
            if (find(game) == null) {
                game.reset();
                releaseWhenClosed(game);
            }
        }
        closedWhileUpdating.clear();
    }

    /**
     * Starts the games whose assets have finished loading.
     */
    private void startReadyGames() {
        for (Entry entry : new ArrayList<>(stack)) {
            if (entry.ready || !stack.contains(entry) || entry.deferred && !visibleEntries().contains(entry)) {
                continue;
            }
            if (!entry.game.getAsset().isLoaded() && !getAssetManager().update()) {
                continue;
            }
            entry.ready = true;
            JadeGame<?, ?> game = entry.game;
            if (game.getWorld() == null) {
                game.build();
            }
            resizeWorld(game);
            game.start();
            if (entry.kind == POPUP || entry.kind == TRANSITION) {
                game.getWorld().onShow();
            }
            game.getWorld().start();
            // A main game launched beneath others waits paused until it is uncovered
            if (entry.kind == MAIN && !visibleEntries().contains(entry)) {
                game.pauseGame();
            }
            // A game that runs at once resumes as it starts, as after each pause
            if (game.isRunning()) {
                game.getWorld().onResume();
            }
            runAll(entry.onReady.toArray(new Runnable[0]));
        }
    }

    private void runAll(Runnable[] runnables) {
        if (runnables != null) {
            for (Runnable runnable : runnables) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    // ------------------------------------------------------------------ tasks

    /**
     * Runs a task on the game thread: now when called there, else at the next frame.
     */
    public void post(Runnable runnable) {
        if (Thread.currentThread() == renderThread) {
            runnable.run();
        } else {
            synchronized (pending) {
                pending.add(runnable);
            }
        }
    }

    /**
     * Runs a task on the game thread at the end of the current frame, once every game is drawn.
     */
    public void runAfterRender(Runnable runnable) {
        synchronized (afterRender) {
            afterRender.add(runnable);
        }
    }

    /**
     * Runs a task on the game thread after a delay in seconds.
     */
    public void runLater(Runnable runnable, float delay) {
        synchronized (tasks) {
            tasks.add(new Task(runnable, delay, null));
        }
    }

    /**
     * Runs a task once a condition holds (checked every frame).
     */
    public void runWhen(Condition condition, Runnable runnable) {
        synchronized (tasks) {
            tasks.add(new Task(runnable, 0, condition));
        }
    }

    /**
     * Runs a task once a game is on screen and running.
     */
    public void runOnReady(JadeGame<?, ?> game, Runnable runnable) {
        runWhen(game::isRunning, runnable);
    }

    private void waitFor(Condition condition, Runnable runnable) {
        runWhen(condition, runnable);
    }

    private void runTasks(float delta) {
        List<Runnable> due = new ArrayList<>();
        synchronized (pending) {
            due.addAll(pending);
            pending.clear();
        }
        synchronized (tasks) {
            for (Iterator<Task> iterator = tasks.iterator(); iterator.hasNext(); ) {
                Task task = iterator.next();
                task.remaining -= delta;
                if (task.remaining <= 0 && (task.condition == null || task.condition.value())) {
                    due.add(task.runnable);
                    iterator.remove();
                }
            }
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
    }

    // ------------------------------------------------------------------ properties

    /**
     * A launch property (parameters of the launched main games, e.g. "category"), or the current
     * main game's parameter of that name.
     */
    public synchronized String getString(String key) {
        String value = properties.get(key);
        if (value == null) {
            JadeGame<?, ?> main = getMainGame();
            value = main != null ? main.getParam(key) : null;
        }
        return value;
    }

    public synchronized void putString(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Sets the lesson the next games belong to, as a lesson's launch gives it: the launch
     * properties "category" and "day" that games read (their shared art lies per category).
     */
    public synchronized void setLesson(String category, int day) {
        properties.put("category", category);
        properties.put("day", String.valueOf(day));
    }

    public synchronized void setExceptionHandler(GameExceptionHandler handler) {
        this.exceptionHandler = handler;
    }

    /**
     * What the back key does when there is nothing left to go back to (the program asks before
     * it closes).
     */
    public synchronized void setExitPrompt(Runnable exitPrompt) {
        this.exitPrompt = exitPrompt;
    }

    // ------------------------------------------------------------------ frame

    /**
     * Sets the screen size the worlds are fitted to.
     */
    public void resize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        for (Entry entry : new ArrayList<>(stack)) {
            resizeWorld(entry.game);
        }
    }

    private void resizeWorld(JadeGame<?, ?> game) {
        if (game.getWorld() != null && screenWidth > 0 && screenHeight > 0) {
            game.getWorld().resize(screenWidth, screenHeight);
        }
    }

    /**
     * One frame: pending tasks, loading, actions and tweens, then the visible games update and
     * draw bottom to top.
     */
    public void render(Batch batch, float delta) {
        renderThread = Thread.currentThread();
        runTasks(delta);
        getAssetManager().update();
        startReadyGames();
        update(delta);
        ActionManager.getShared().update(delta);
        for (Entry entry : visibleEntries()) {
            if (!entry.ready) {
                continue;
            }
            try {
                updatingGame = entry.game;
                entry.game.update(delta);
                updatingGame = null;
                if (entry.game.getWorld() != null) {
                    if (entry.kind == EMBEDDED) {
                        renderEmbedded(entry, batch);
                    } else {
                        entry.game.getWorld().render(batch);
                    }
                }
            } catch (RuntimeException e) {
                updatingGame = null;
                if (exceptionHandler == null) {
                    throw e;
                }
                exceptionHandler.onException(entry.game, e);
            }
        }
        resetClosedGames();
        List<Runnable> drawn;
        synchronized (afterRender) {
            drawn = new ArrayList<>(afterRender);
            afterRender.clear();
        }
        for (Runnable runnable : drawn) {
            runnable.run();
        }
    }

    // Fits an embedded world's viewport to its host entity's rectangle on screen
    private void renderEmbedded(Entry entry, Batch batch) {
        GameEntity host = entry.host;
        JadeWorld<?, ?> world = entry.game.getWorld();
        if (host == null || host.getScene() == null || !host.isVisible()) {
            return;
        }
        Scene hostScene = host.getScene();
        Vector3 topLeft = new Vector3(host.getX(), host.getY(), 0);
        Vector3 bottomRight = new Vector3(host.getX() + host.getWidth(), host.getY() + host.getHeight(), 0);
        com.badlogic.gdx.utils.viewport.Viewport hostViewport = hostScene.getViewport();
        hostViewport.project(topLeft);
        hostViewport.project(bottomRight);
        int x = Math.round(Math.min(topLeft.x, bottomRight.x));
        int y = Math.round(Math.min(topLeft.y, bottomRight.y));
        int w = Math.round(Math.abs(bottomRight.x - topLeft.x));
        int h = Math.round(Math.abs(bottomRight.y - topLeft.y));
        if (w <= 0 || h <= 0) {
            return;
        }
        world.resize(w, h);
        world.getViewport().setScreenPosition(x, y);
        world.getOverlayViewport().setScreenPosition(x, y);
        world.render(batch);
    }

    public void pause() {
        JadeGame<?, ?> current = getCurrentGame();
        if (current != null) {
            current.pauseGame();
        }
    }

    public void resume() {
        JadeGame<?, ?> current = getCurrentGame();
        if (current != null) {
            current.resumeGame();
        }
    }

    /**
     * Back key: the top-most game handles it.
     */
    public void onBackPressed() {
        JadeGame<?, ?> current = getCurrentGame();
        if (current != null) {
            current.onBackPressed();
        }
    }

    public synchronized void dispose() {
        // Games that were shown and closed again still hold their worlds and assets
        Set<JadeGame<?, ?>> games = new LinkedHashSet<>(loadedGames);
        for (Entry entry : stack) {
            games.add(entry.game);
        }
        // The games leave the stack before they are released
        stack.clear();
        covering.clear();
        afterCover.clear();
        for (JadeGame<?, ?> game : games) {
            game.dispose();
        }
        loadedGames.clear();
        // Actions started with no runner of their own end with the program
        ActionManager.getShared().clearActions();
        if (assetManager != null) {
            assetManager.dispose();
            assetManager = null;
        }
        TrueTypeFonts.dispose();
    }

    // ------------------------------------------------------------------ input

    // Touches go to the top-most visible game that is ready; embedded games above their host
    private List<InputProcessor> inputTargets() {
        List<Entry> visible = visibleEntries();
        List<InputProcessor> targets = new ArrayList<>();
        for (int i = visible.size() - 1; i >= 0; i--) {
            Entry entry = visible.get(i);
            if (!entry.ready || entry.game.getWorld() == null || entry.kind == TRANSITION) {
                continue;
            }
            targets.add(entry.game.getWorld());
            if (entry.kind != EMBEDDED) {
                break;
            }
        }
        return targets;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back on the only main game, with nothing above it, asks before the program closes
        Entry main = topMain();
        if (keycode == Input.Keys.BACK && exitPrompt != null && main != null && main.ready
                && previousMain(main) == null && getCurrentGame() == main.game) {
            exitPrompt.run();
            return true;
        }
        for (InputProcessor target : inputTargets()) {
            if (target.keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (InputProcessor target : inputTargets()) {
            if (target.keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (InputProcessor target : inputTargets()) {
            if (target.keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor target : inputTargets()) {
            if (target.touchDown(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;
        for (InputProcessor target : inputTargets()) {
            handled |= target.touchUp(screenX, screenY, pointer, button);
        }
        return handled;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;
        for (InputProcessor target : inputTargets()) {
            handled |= target.touchCancelled(screenX, screenY, pointer, button);
        }
        return handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;
        for (InputProcessor target : inputTargets()) {
            handled |= target.touchDragged(screenX, screenY, pointer);
        }
        return handled;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        for (InputProcessor target : inputTargets()) {
            if (target.scrolled(amountX, amountY)) {
                return true;
            }
        }
        return false;
    }

    public List<JadeGame<?, ?>> getVisibleGames() {
        List<JadeGame<?, ?>> games = new ArrayList<>();
        for (Entry entry : visibleEntries()) {
            games.add(entry.game);
        }
        return Collections.unmodifiableList(games);
    }

    /**
     * Opens a game (launch).
     */
    public void open(JadeGame<?, ?> game) {
        launch(game);
    }

    /**
     * Opens a game (launch); the callbacks run once it is on screen.
     */
    public void openWithCallbacks(JadeGame<?, ?> game, Runnable... onReady) {
        launch(game, onReady);
    }

    /**
     * Whether a switch of screens is under way (isSwitching).
     */
    public boolean isTransitioning() {
        return isSwitching();
    }

    /**
     * Whether the memory the games use goes unchecked: the platform tells no memory figures.
     */
    public boolean shouldSkipMemoryCheck() {
        return engine.framework.base.context.GameContext.platform == null
                || engine.framework.base.context.GameContext.platform.getTotalMemory() <= 0;
    }

    /**
     * Closes a game and lets go of its assets, to free memory.
     */
    public void releaseGame(JadeGame<?, ?> game) {
        close(game);
        runWhen(() -> find(game) == null, () -> {
            if (loadedGames.remove(game)) {
                game.unload();
            }
        });
    }
}
