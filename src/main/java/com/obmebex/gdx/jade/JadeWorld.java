/*
 * The world of a game: a Scene bound to its game and asset. init builds one entity for every row of
 * the asset table that has a position (IMAGE as a sprite, SPINE as a Spine animation, POSITION as a
 * placeholder), named by the row's key so findEntity finds it. The world plays the game's music,
 * sounds and voices, dims what lies below it (dialogs), keeps the TV input managers that receive
 * remote keys, and dispatches named events to listeners (other games waiting on this one). Its
 * life-cycle hooks run in this order: init, onCreate, onLayout, onStart, onEnter, onShow (when
 * shown above another game), start; then onPause/onResume, onExit, onFinish, dispose.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.widget.ButtonEntity;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;
import engine.framework.base.action.ActionRunner;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.function.Predicate;
import com.obmebex.gdx.condition.Condition;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class JadeWorld<G extends JadeGame, A extends JadeAsset> extends Scene implements ActionRunner {

    public G game;
    public A asset;

    // Place of the world among the games on screen (higher above)
    private final int zOrder;

    // Entities made from the asset table, by key
    private final Map<String, Entity> tableEntities = new LinkedHashMap<>();

    // Darkening drawn below the world's own content; its value is the alpha
    protected final FloatObject dimLayer = new FloatObject(0);
    // Dim alpha of showMask
    public static final float MASK_ALPHA = 0.6f;
    private Texture dimTexture;
    private final Color dimColor = new Color(Color.BLACK);

    private MediaHandle music;

    private final Map<Class<?>, Object> managers = new HashMap<>();
    // Managers set aside by saveManager, brought back when the newer manager of their key goes
    private final Map<Class<?>, Object> savedManagers = new HashMap<>();
    private final List<GameEventListener> eventListeners = new CopyOnWriteArrayList<>();

    // Stages of play, in order
    private final List<GameStage> stages = new ArrayList<>();
    private GameStage currentStage;

    // Actions (animations, sequences) running in this world
    private final ActionManager actionManager = new ActionManager();

    private boolean finished;
    private boolean created;

    public JadeWorld(A asset) {
        this(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    public JadeWorld(A asset, int width, int height) {
        this(asset, width, height, 0);
    }

    @SuppressWarnings("unchecked")
    public JadeWorld(A asset, int width, int height, int zOrder) {
        super(width, height);
        this.asset = asset;
        this.game = (G) asset.getGame();
        this.zOrder = zOrder;
        getBackdrop().addChild(new DimEntity());
    }

    public G getGame() {
        return game;
    }

    public A getAsset() {
        return asset;
    }

    public A getAssets() {
        return asset;
    }

    /** The width of the world's design area. */
    public float getWidth() {
        return getWorldWidth();
    }

    /** Plays the media, as playMedia. */
    public AudioAction play(MediaAction media) {
        return playMedia(media);
    }

    /** The height of the world's design area. */
    public float getHeight() {
        return getWorldHeight();
    }

    /** The game the world belongs to, as the context of sounds and effects. */
    public G getContext() {
        return game;
    }

    /** The camera the world's content is seen through. */
    public com.badlogic.gdx.graphics.Camera getCamera() {
        return getContentCamera();
    }

    /**
     * Draws the world's content into a batch that is already begun, through the batch's matrices
     * (a transition drawing the games it passes between).
     */
    public void draw(Batch batch) {
        getBackdrop().draw(batch);
        getContent().draw(batch);
    }

    public void add(Entity entity) {
        addEntity(entity);
    }

    public void remove(Entity entity) {
        removeEntity(entity);
    }

    public void runAfter(Runnable task, float delay) {
        runLater(task, delay);
    }

    /** What runs the world's actions and tasks: the world itself. */
    public ActionRunner getTaskManager() {
        return this;
    }

    /** Runs the task once after the delay in seconds. */
    public void delay(Runnable task, float seconds) {
        schedule(task, seconds);
    }

    public void addTrigger(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /** The game whose asset plays the world's sounds. */
    public G getAudio() {
        return game;
    }

    private final Map<com.obmebex.gdx.entity.UpdateListener<?>, com.obmebex.gdx.entity.Updater<Entity>> updateListeners =
            new java.util.HashMap<>();

    /** Tells the listener, with the world, of every update of the world's content. */
    @SuppressWarnings("unchecked")
    public void addUpdateListener(final com.obmebex.gdx.entity.UpdateListener listener) {
        com.obmebex.gdx.entity.Updater<Entity> updater = (entity, delta) -> listener.onUpdate(this, delta);
        updateListeners.put(listener, updater);
        getContent().addUpdater(updater);
    }

    public void removeUpdateListener(com.obmebex.gdx.entity.UpdateListener<?> listener) {
        com.obmebex.gdx.entity.Updater<Entity> updater = updateListeners.remove(listener);
        if (updater != null) {
            getContent().removeUpdater(updater);
        }
    }

    /** Left edge of the design area in world coordinates, as getOffsetX. */
    public float getViewX() {
        return getOffsetX();
    }

    /** Top edge of the design area in world coordinates, as getOffsetY. */
    public float getViewY() {
        return getOffsetY();
    }

    public int getZOrder() {
        return zOrder;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Builds the entities of the asset table. Subclasses call super.init() first.
     */
    public void init() {
        for (JadeAssetInfo info : asset.infos()) {
            if (info.hasPosition() && !tableEntities.containsKey(info.Name)) {
                Entity entity = createTableEntity(info);
                if (entity != null) {
                    entity.setName(info.Name);
                    tableEntities.put(info.Name, entity);
                    addEntity(entity);
                }
            }
        }
        created = true;
        onCreate();
    }

    /**
     * Makes the entity of one positioned table row, or null for rows that are not drawn.
     */
    protected Entity createTableEntity(JadeAssetInfo info) {
        Entity entity;
        String type = info.Type == null ? "" : info.Type;
        switch (type) {
            case "IMAGE":
            case "BUTTON": {
                TextureRegion region = asset.getRegion(info.Name);
                if (region == null) {
                    return null;
                }
                entity = "BUTTON".equals(type) ? new ButtonEntity(region) : new SpriteEntity(region);
                break;
            }
            case "SPINE": {
                AnimationAsset animation = asset.getSpine(info.Name);
                if (animation == null) {
                    return null;
                }
                entity = new SpineAnimationEntity(animation);
                break;
            }
            case "LIST": {
                TextureRegion[] frames = asset.getFrameSet(info.Name).getFrames();
                if (frames.length == 0) {
                    return null;
                }
                entity = new LevelListEntity(frames);
                break;
            }
            case "POSITION":
                entity = new PlaceholderEntity();
                // "!" on both values: numbers kept as they are (a size, an offset), not a place
                // measured on the screen
                if (info.X.startsWith("!") && info.Y.startsWith("!")) {
                    entity.setPosition(Float.parseFloat(info.X.substring(1)), Float.parseFloat(info.Y.substring(1)));
                    return entity;
                }
                break;
            default:
                return null;
        }
        placeEntity(entity, info.X, info.Y);
        return entity;
    }

    /**
     * Places an entity by table coordinates: a number in design units, "c" at the end to place the
     * entity's centre there (else its top-left corner), "!" in front of a centre to measure it from
     * the right or bottom edge of the design area ("!116c"); in front of a corner the number stands
     * as it is (the tables' full-screen scenes at "!0", "!0", the summary's scenes stacked at "!512"
     * steps down its content).
     */
    public void placeEntity(Entity entity, String x, String y) {
        boolean centreX = x.endsWith("c");
        boolean centreY = y.endsWith("c");
        // "b": the number is where the entity's bottom edge lies (the y axis points down)
        boolean bottomY = y.endsWith("b");
        float px = parseCoordinate(x, centreX ? getWorldWidth() : 0);
        float py = parseCoordinate(y, centreY ? getWorldHeight() : 0);
        entity.setX(centreX ? px - entity.getOffsetX(Entity.CENTER_HORIZONTAL) : px);
        entity.setY(centreY ? py - entity.getOffsetY(Entity.CENTER_VERTICAL) : bottomY ? py - entity.getHeight() : py);
    }

    private float parseCoordinate(String value, float extent) {
        String v = value.trim();
        boolean fromEnd = v.startsWith("!");
        if (fromEnd) {
            v = v.substring(1);
        }
        if (v.endsWith("c") || v.endsWith("b")) {
            v = v.substring(0, v.length() - 1);
        }
        float number = v.isEmpty() ? 0 : Float.parseFloat(v);
        return fromEnd && extent > 0 ? extent - number : number;
    }

    /**
     * Runs once after init has built the table entities.
     */
    public void onCreate() {
    }

    /**
     * Builds what the world needs once its whole init has run (the subclasses' init included),
     * before onLoad; nothing by default.
     */
    public void prepare() {
    }

    /**
     * Runs once the world is fully built (after init and the subclasses' init), before the
     * layout; a failure is logged by the game.
     */
    public void onLoad() throws Exception {
    }

    /**
     * The world is built and loaded (after init and onLoad, the subclasses' whole init included).
     */
    public void onReady() {
    }

    /**
     * Lays the world out after it was built.
     */
    public void onLayout() {
    }

    /**
     * The game has started.
     */
    public void onStart() {
        finished = false;
    }

    /**
     * The world comes on screen.
     */
    public void onEnter() {
        enableInput();
    }

    /**
     * The world is shown above another game (dialogs, overlays).
     */
    public void onShow() {
    }

    /**
     * Play begins after the world entered.
     */
    public void start() {
    }

    /**
     * Play ends as the world leaves the screen (the counterpart of start): music and sounds stop.
     */
    public void stop() {
        stopAll();
    }

    public void onPause() {
        actionManager.pause();
        if (music != null) {
            music.pause();
        }
    }

    public void onResume() {
        actionManager.resume();
        if (music != null) {
            music.resume();
        }
    }

    /**
     * Back key or back button: the default leaves the game.
     */
    /**
     * Leaves the game (see JadeGame.exit).
     */
    public void exit() {
        game.exit();
    }

    public void onBackPressed() {
        game.exit();
    }

    /**
     * A dialog world is closed by its game.
     */
    public void onClose() {
    }

    // Whether the world has left in this run (a world that leaves by itself, as a template game's
    // finishGame, is not made to leave again when its game is closed)
    boolean left;

    /**
     * The world leaves the screen: music and sounds stop and input is off.
     */
    public void onExit() {
        left = true;
        disableInput();
        stop();
    }

    /**
     * The game is finished; listeners get the "finish" event.
     */
    public void onFinish() {
        finished = true;
        dispatchEvent(GameEventListener.EVENT_FINISH);
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Whether the world carries on as it was when the games above it close; a world that is not
     * resumable is built again from the start instead.
     */
    public boolean isResumable() {
        return true;
    }

    /**
     * The world is going away: its actions stop and what it plays stops.
     */
    public void onDestroy() {
        actionManager.clearActions();
        stopAll();
    }

    @Override
    public void dispose() {
        actionManager.clearActions();
        stopAll();
        managers.clear();
        savedManagers.clear();
        tableEntities.clear();
        if (physics != null) {
            removeUpdateListener(physicsListener);
            heldBodies.clear();
            physics.dispose();
            physics = null;
        }
        super.dispose();
        if (dimTexture != null) {
            dimTexture.dispose();
            dimTexture = null;
        }
    }

    /**
     * Runs the world's actions, then the scene (tasks, tweens, entities).
     */
    @Override
    public void update(float delta) {
        actionManager.update(delta);
        super.update(delta);
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    @Override
    public void addAction(Action action) {
        // An action handed to the world runs on it: one not started yet starts here
        if (action.isStarted()) {
            actionManager.addAction(action);
        } else {
            action.start(actionManager);
        }
    }

    @Override
    public void removeAction(Action action) {
        actionManager.removeAction(action);
    }

    // ------------------------------------------------------------------ entities

    /**
     * Every entity of the content, in tree order.
     */
    public EntityList<Entity> getEntities() {
        return findEntities(entity -> true);
    }

    /**
     * The entities built for the table rows, by key.
     */
    public Map<String, Entity> getEntityMap() {
        return tableEntities;
    }

    /**
     * The entities of the content that take touches.
     */
    public EntityList<Entity> getTouchables() {
        return findEntities(entity -> !entity.getComponents().isEmpty() && entity.isVisible());
    }

    /**
     * The entity built for a table row, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getTableEntity(String key) {
        return (T) tableEntities.get(key);
    }

    /**
     * The first entity of the content that the predicate accepts, or null.
     */
    /**
     * The entity of that name. A row of the table that has no position gets its entity when the
     * world first asks for it by name, after init (the world then places it).
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(String name) {
        T entity = super.findEntity(name);
        Entity row = name != null ? tableEntities.get(name) : null;
        if (entity == null && row != null && row.getParent() != null) {
            // A row's entity that the world has named otherwise is still found by its row's name
            return (T) row;
        }
        if (entity == null && created && name != null && !tableEntities.containsKey(name)) {
            JadeAssetInfo info = asset.getAssetInfo(name);
            if (info != null && !info.hasPosition()) {
                Entity made = createTableEntity(info);
                if (made != null) {
                    made.setName(name);
                    tableEntities.put(name, made);
                    addEntity(made);
                    return (T) made;
                }
            }
        }
        return entity;
    }

    public <T extends Entity> T findEntity(Predicate<? super Entity> predicate) {
        return getContent().findEntity(predicate);
    }

    /**
     * The entities of the content that pass a test, in tree order.
     */
    public <T extends Entity> EntityList<T> findEntities(Predicate<? super Entity> predicate) {
        return getContent().findEntities(predicate);
    }

    /**
     * The entities named prefix + index, for each index from first to last (inclusive), that
     * exist, in index order.
     */
    public <T extends Entity> EntityList<T> findEntities(String prefix, int first, int last) {
        EntityList<T> found = new EntityList<>();
        for (int i = first; i <= last; i++) {
            T entity = findEntity(prefix + i);
            if (entity != null) {
                found.add(entity);
            }
        }
        return found;
    }

    /**
     * The entities named prefix + index for index = first, first + 1, ... up to the first name
     * that is missing.
     */
    public Entity[] getEntities(String prefix, int first) {
        List<Entity> found = new ArrayList<>();
        for (int i = first; findEntity(prefix + i) != null; i++) {
            found.add(findEntity(prefix + i));
        }
        return found.toArray(new Entity[0]);
    }

    /**
     * The entity of one member of a numbered set: named prefix and the letter code of the index
     * ("question_a" for 0), else prefix + index ("line1"), else prefix_index ("select_1"); null
     * when there is none. The letter name comes first: a table may hold "box1" beside the set
     * "box_a", "box_b".
     */
    public <T extends Entity> T findIndexedEntity(String prefix, int index) {
        T entity = findEntity(prefix + "_" + engine.framework.base.format.IndexFormatter.format(index));
        if (entity == null) {
            entity = findEntity(prefix + index);
        }
        if (entity == null) {
            entity = findEntity(prefix + "_" + index);
        }
        return entity;
    }

    /**
     * The entities named prefix and a letter, from the first letter on ("shadow_a", "shadow_b"...),
     * up to the first letter that has none.
     */
    public <T extends Entity> com.obmebex.gdx.entity.EntityList<T> findLetteredEntities(String prefix, char first) {
        com.obmebex.gdx.entity.EntityList<T> entities = new com.obmebex.gdx.entity.EntityList<>();
        for (char letter = first; letter <= 'z'; letter++) {
            T entity = findEntity(prefix + letter);
            if (entity == null) {
                break;
            }
            entities.add(entity);
        }
        return entities;
    }

    /**
     * The member of a numbered set at an index (findIndexedEntity).
     */
    public <T extends Entity> T getEntityAt(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * What runs the world's actions and sequences (its action manager).
     */
    public engine.framework.base.action.ActionRunner getScheduler() {
        return getActionManager();
    }

    /**
     * Plays the media of a key of the game (a voice of the voice table, or a clip).
     */
    public AudioAction playMedia(String key) {
        return playMedia(key, new MediaAction[0]);
    }

    /**
     * The member index of a numbered set, named as findIndexedEntity names it.
     */
    public <T extends Entity> T findEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * The members of a lettered set ("display_a", "display_b"...) from the letter first on, up to
     * the first letter that has none.
     */
    public <T extends Entity> EntityList<T> findEntities(String prefix, char first) {
        EntityList<T> found = new EntityList<>();
        for (char letter = first; ; letter++) {
            T entity = findEntity(prefix + letter);
            if (entity == null) {
                return found;
            }
            found.add(entity);
        }
    }

    /**
     * The members of a numbered set from index first on, up to the first index that has none.
     */
    public <T extends Entity> EntityList<T> findEntities(String prefix, int first) {
        EntityList<T> found = new EntityList<>();
        for (int i = first; ; i++) {
            T entity = findIndexedEntity(prefix, i);
            if (entity == null) {
                return found;
            }
            found.add(entity);
        }
    }

    /**
     * The entity of one member of a numbered set (findIndexedEntity).
     */
    public <T extends Entity> T findEntityAt(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    // ------------------------------------------------------------------ stages

    /**
     * Queues stages after the ones already queued; the first one starts when nothing runs.
     */
    /**
     * Queues stages to run next, before the stages queued already, in their order.
     */
    public void insertStages(GameStage... inserted) {
        for (int i = inserted.length - 1; i >= 0; i--) {
            inserted[i].attach(this);
            stages.add(0, inserted[i]);
            staged = true;
        }
        if (currentStage == null) {
            nextStage();
        }
    }

    /**
     * The world as the runner of actions (sequences and animations play on it).
     */
    public engine.framework.base.action.ActionRunner getWorldManager() {
        return this;
    }

    /**
     * The runner of the world's animations and sequences: its action manager.
     */
    public engine.framework.base.action.ActionRunner getAnimationManager() {
        return getActionManager();
    }

    public void addStages(GameStage... added) {
        for (GameStage stage : added) {
            // A null stands for a stage the caller leaves out
            if (stage == null) {
                continue;
            }
            stage.attach(this);
            stages.add(stage);
            staged = true;
        }
        if (currentStage == null) {
            nextStage();
        }
    }

    /**
     * Replaces the queued stages and starts the first.
     */
    public void playStages(GameStage... sequence) {
        stages.clear();
        currentStage = null;
        addStages(sequence);
    }

    public GameStage getCurrentStage() {
        return currentStage;
    }

    /**
     * Ends the current stage (if it runs) and starts the next queued one.
     */
    public void nextStage() {
        GameStage finishing = currentStage;
        currentStage = null;
        if (finishing != null && finishing.isRunning()) {
            finishing.finish();
            return;
        }
        if (!stages.isEmpty()) {
            currentStage = stages.remove(0);
            currentStage.begin();
        } else {
            onStagesComplete();
        }
    }

    /**
     * Queues stages (addStages).
     */
    public void addTask(GameStage... tasks) {
        addStages(tasks);
    }

    /**
     * Runs stages that build the world at once, in order (while the world is made, before its
     * play stages).
     */
    public void addInitTask(GameStage... tasks) {
        for (GameStage task : tasks) {
            task.attach(this);
            task.execute();
        }
    }

    /**
     * Play moves on to the next stage (nextStage).
     */
    public void nextStep() {
        nextStage();
    }

    void onStageFinished(GameStage stage) {
        if (stage == currentStage || currentStage == null) {
            currentStage = null;
            nextStage();
        }
        StageRun run = stageRuns.remove(stage);
        if (run != null) {
            run.end();
        }
    }

    // Whether play stages were ever queued (a world that queues none has no stages to run out of)
    private boolean staged;

    /**
     * Whether play stages were ever queued in this world.
     */
    protected boolean hasStaged() {
        return staged;
    }

    /**
     * All queued stages have finished; nothing by default (a game world ends its game here).
     */
    protected void onStagesComplete() {
    }

    // ------------------------------------------------------------------ tasks

    /**
     * Runs a task again and again: first after delay seconds, then every interval seconds.
     */
    public CancellableTask scheduleRepeat(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Runs a task count times: first after delay seconds, then every interval seconds.
     */
    public CancellableTask scheduleRepeat(Runnable task, float delay, float interval, int count) {
        return schedule(task, delay, interval, count);
    }

    /**
     * Runs a task once after a delay in seconds (as schedule).
     */
    public CancellableTask delayCall(Runnable task, float delay) {
        return schedule(task, delay);
    }

    /**
     * Runs a task after a delay in seconds as an action of this world; the returned task can be
     * cancelled (or repeated) until it ran.
     */
    public CancellableTask schedule(Runnable task, float delay) {
        CancellableTask scheduled = CancellableTask.create(task);
        scheduled.setStartDelay(delay);
        scheduled.start(this);
        return scheduled;
    }

    /**
     * Runs a task after a delay and then every interval seconds until cancelled.
     */
    public CancellableTask schedule(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval, -1);
    }

    /**
     * Runs a task once after a delay in seconds (as schedule).
     */
    public CancellableTask runDelayed(Runnable task, float delay) {
        return schedule(task, delay);
    }

    /**
     * Starts a tween on the world's tween manager.
     */
    public <T extends aurelienribon.tweenengine.BaseTween<?>> T startTween(T tween) {
        tween.start(getTweenManager());
        return tween;
    }

    /**
     * Runs a task once after a delay in seconds (as schedule).
     */
    public CancellableTask postDelayed(Runnable task, float delay) {
        return schedule(task, delay);
    }

    /**
     * Runs a task after a delay and then every interval seconds until cancelled (schedule).
     */
    public CancellableTask postDelayed(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Runs a task after a delay and then every interval seconds until cancelled (as schedule).
     */
    public CancellableTask runRepeating(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Runs a task after a delay and then every interval seconds until cancelled (as schedule).
     */
    public CancellableTask runRepeated(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Runs a task count times (a negative count: until cancelled), first after a delay, then every
     * interval seconds.
     */
    public CancellableTask schedule(Runnable task, float delay, float interval, int count) {
        CancellableTask scheduled = CancellableTask.create(task);
        scheduled.repeat(count < 0 ? Integer.MAX_VALUE : Math.max(0, count - 1), interval);
        scheduled.setStartDelay(delay);
        scheduled.start(this);
        return scheduled;
    }

    /**
     * Cancels every scheduled task of the world.
     */
    public void clearTimers() {
        for (Action action : actionManager.getActions()) {
            if (action instanceof CancellableTask) {
                actionManager.removeAction(action);
            }
        }
    }

    /**
     * Runs a task at the next frame of the world.
     */
    public void post(Runnable task) {
        runLater(task, 0);
    }

    /**
     * Runs a task once a condition holds (checked every frame while the world runs).
     */
    public void waitUntil(Condition condition, Runnable task) {
        CancellableTask[] waiting = new CancellableTask[1];
        boolean[] done = new boolean[1];
        waiting[0] = schedule(() -> {
            if (!done[0] && condition.value()) {
                done[0] = true;
                // The first check runs while the task is being scheduled, before waiting[0] is set
                if (waiting[0] != null) {
                    actionManager.removeAction(waiting[0]);
                }
                task.run();
            }
        }, 0, 0, -1);
        if (done[0]) {
            actionManager.removeAction(waiting[0]);
        }
    }

    public void runWhen(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * Runs a task once the condition holds (runWhen).
     */
    public void onCondition(Condition condition, Runnable task) {
        runWhen(condition, task);
    }

    /**
     * The sounds of the world: its asset, which plays them.
     */
    public A getAudioManager() {
        return getAsset();
    }

    /**
     * Runs a task once no tween moves the entity any more.
     */
    public void runWhenIdle(Entity entity, Runnable task) {
        waitUntil(() -> !getTweenManager().containsTarget(entity), task);
    }

    /**
     * Seconds the game has been played.
     */
    public float getPlayTime() {
        return game.getPlayTime();
    }

    // ------------------------------------------------------------------ content size

    /**
     * Width of the content (wider than the design area when it scrolls).
     */
    public void setContentWidth(int width) {
        getContent().setWidth(width);
    }

    public void setContentHeight(int height) {
        getContent().setHeight(height);
    }

    // ------------------------------------------------------------------ input

    public void enableInput() {
        setTouchEnabled(true);
    }

    public void disableInput() {
        setTouchEnabled(false);
    }

    public void enableTouch() {
        enableInput();
    }

    public void disableTouch() {
        disableInput();
    }

    /**
     * Recognises gestures (fling, pan, long press...) in the touches that reach the world's
     * content itself, in screen coordinates, and reports them to the listener.
     */
    public void addGestureListener(com.badlogic.gdx.input.GestureDetector.GestureListener listener) {
        final com.badlogic.gdx.input.GestureDetector detector = new com.badlogic.gdx.input.GestureDetector(listener);
        getContent().addComponent(new engine.framework.base.touch.handler.TouchListener<Entity>() {
            @Override
            public void onTouchEvent(Entity entity, int type, float x, float y, float screenX, float screenY) {
                switch (type) {
                    case TOUCH_DOWN:
                        detector.touchDown(screenX, screenY, 0, Input.Buttons.LEFT);
                        break;
                    case TOUCH_DRAG:
                        detector.touchDragged(screenX, screenY, 0);
                        break;
                    case TOUCH_UP:
                        detector.touchUp(screenX, screenY, 0, Input.Buttons.LEFT);
                        break;
                    case TOUCH_CANCEL:
                        detector.touchCancelled((int) screenX, (int) screenY, 0, Input.Buttons.LEFT);
                        break;
                }
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            onBackPressed();
            return true;
        }
        for (Object manager : managers.values()) {
            if (manager instanceof com.obmebex.gdx.tv.manager.TVIMKey
                    && ((com.obmebex.gdx.tv.manager.TVIMKey) manager).keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A key comes up: the remote's focus managers hear it (a confirm key held and let go).
     */
    @Override
    public boolean keyUp(int keycode) {
        for (Object manager : managers.values()) {
            if (manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM
                    && ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers a manager (TV input managers under TVIMKey.class) replacing the previous one.
     */
    public <T> void registerManager(Class<T> key, T manager) {
        Object previous = managers.put(key, manager);
        if (previous instanceof com.obmebex.gdx.tv.manager.TVIMKey && previous != manager
                && previous != savedManagers.get(key)) {
            ((com.obmebex.gdx.tv.manager.TVIMKey) previous).dispose();
        }
    }

    public <T> void setInputManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Registers a manager under its key (registerManager).
     */
    public <T> void register(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * The manager kept under the key (getManager), e.g. the TV input manager under TVIMKey.class.
     */
    public <T> T getBehavior(Class<T> key) {
        return getManager(key);
    }

    public <T> T getTVIM(Class<T> key) {
        return getManager(key);
    }

    public <T> void registerTVIM(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /** Registers the world's TV key handler under its key (registerManager). */
    public <T> void registerTvHandler(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Replaces the queued stages by these steps and starts the first (runStages).
     */
    public StageRun runSteps(GameStage... steps) {
        return runStages(steps);
    }

    /**
     * Sets a manager aside: a later registerManager under the key keeps it alive, and when the
     * newer manager is removed, this one is registered again.
     */
    public <T> void registerInputManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    public <T> void saveManager(Class<T> key, T manager) {
        if (manager != null) {
            savedManagers.put(key, manager);
        }
    }

    public void removeManager(Class<?> key) {
        Object previous = managers.remove(key);
        if (previous instanceof com.obmebex.gdx.tv.manager.TVIMKey) {
            ((com.obmebex.gdx.tv.manager.TVIMKey) previous).dispose();
        }
        restoreManager(key, previous);
    }

    /**
     * Stops sending input to the manager, wherever it is registered, without disposing it.
     */
    public void unregisterManager(Object manager) {
        for (Class<?> key : new java.util.ArrayList<>(managers.keySet())) {
            if (managers.get(key) == manager) {
                managers.remove(key);
                restoreManager(key, manager);
            }
        }
    }

    private void restoreManager(Class<?> key, Object removed) {
        Object saved = savedManagers.remove(key);
        if (saved != null && saved != removed && !managers.containsKey(key)) {
            managers.put(key, saved);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getManager(Class<T> key) {
        return (T) managers.get(key);
    }

    public Map<Class<?>, Object> getManagers() {
        return managers;
    }

    // ------------------------------------------------------------------ simulated touches

    /**
     * The point a simulated touch of an entity aims at (its centre).
     */
    public Vector2 getTouchPoint(Entity entity) {
        return new Vector2(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
    }

    private Vector2 toScreen(Vector2 worldPoint) {
        com.badlogic.gdx.math.Vector3 point = new com.badlogic.gdx.math.Vector3(worldPoint.x, worldPoint.y, 0);
        getViewport().project(point);
        // project gives y up from the bottom; touches count y down from the top
        return new Vector2(point.x, com.badlogic.gdx.Gdx.graphics.getHeight() - point.y);
    }

    public boolean touchDown(Vector2 worldPoint) {
        Vector2 screen = toScreen(worldPoint);
        return touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
    }

    public boolean touchDrag(Vector2 worldPoint) {
        Vector2 screen = toScreen(worldPoint);
        return touchDragged((int) screen.x, (int) screen.y, 0);
    }

    public boolean touchUp(Vector2 worldPoint) {
        Vector2 screen = toScreen(worldPoint);
        return touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
    }

    public boolean touchMove(int x, int y) {
        return touchDrag(new Vector2(x, y));
    }

    /**
     * A simulated tap at a world point.
     */
    public void tap(Vector2 worldPoint) {
        touchDown(worldPoint);
        touchUp(worldPoint);
    }

    /**
     * Taps the entity as a touch of the learner would.
     */
    public void simulateClick(Entity entity) {
        tap(getTouchPoint(entity));
    }

    /**
     * A simulated drag from one world point to another.
     */
    public void drag(Vector2 from, Vector2 to) {
        touchDown(from);
        touchDrag(from.cpy().lerp(to, 0.5f));
        touchDrag(to);
        touchUp(to);
    }

    public void beginDrag(Entity entity) {
        touchDown(getTouchPoint(entity));
    }

    public void endDrag(Entity entity) {
        touchUp(getTouchPoint(entity));
    }

    // ------------------------------------------------------------------ view

    /**
     * Left edge of the design area in world coordinates.
     */
    public float getOffsetX() {
        Camera camera = getContentCamera();
        return camera.position.x - getWorldWidth() / 2;
    }

    /**
     * Top edge of the design area in world coordinates.
     */
    public float getOffsetY() {
        Camera camera = getContentCamera();
        return camera.position.y - getWorldHeight() / 2;
    }

    /**
     * How far the design area lies below the top of the world (getOffsetY).
     */
    public float getVerticalOffset() {
        return getOffsetY();
    }

    /**
     * Size of the design area (getWorldWidth, getWorldHeight).
     */
    public float getSceneWidth() {
        return getWorldWidth();
    }

    public float getSceneHeight() {
        return getWorldHeight();
    }

    /**
     * How far a piece travels to slide fully in or out of view: the visible height.
     */
    public float getSlideOffset() {
        return getViewHeight();
    }

    public float getSlideDistance() {
        return getSlideOffset();
    }

    /**
     * The game, as the context that word and sound builders take.
     */
    public G getMediaContext() {
        return game;
    }

    /**
     * Centre of the design area in world coordinates.
     */
    public float getCenterX() {
        return getOffsetX() + getWorldWidth() / 2;
    }

    public float getCenterY() {
        return getOffsetY() + getWorldHeight() / 2;
    }

    /**
     * The design area in world coordinates.
     */
    public com.badlogic.gdx.math.Rectangle getWorldBounds() {
        return new com.badlogic.gdx.math.Rectangle(getOffsetX(), getOffsetY(), getWorldWidth(), getWorldHeight());
    }

    /**
     * Left edge of the visible area in world coordinates.
     */
    public float getLeftX() {
        return getContentCamera().position.x - getViewWidth() / 2;
    }

    /**
     * Top edge of the visible area in world coordinates.
     */
    public float getViewportY() {
        return getTopY();
    }

    /**
     * Top edge of the visible area in world coordinates.
     */
    public float getTopY() {
        return getContentCamera().position.y - getViewHeight() / 2;
    }

    /**
     * Width of the visible margin beyond each side of the design area (0 when the screen has the
     * design ratio or is narrower).
     */
    public float getInsetX() {
        return getOffsetX() - getLeftX();
    }

    /**
     * Height of the visible margin above and below the design area.
     */
    public float getInsetY() {
        return getOffsetY() - getTopY();
    }

    // ------------------------------------------------------------------ dim

    public void setDimAlpha(float alpha) {
        dimLayer.set(alpha);
    }

    /**
     * Colour of the dim (black by default); its alpha comes from the dim value.
     */
    public void setDimColor(Color color) {
        dimColor.set(color);
    }

    public float getDimAlpha() {
        return dimLayer.get();
    }

    /**
     * Shows the dim at the level dialogs use over the games below them.
     */
    public void showMask() {
        setDimAlpha(MASK_ALPHA);
    }

    /**
     * Tweens the dim to an alpha over a duration; the started tween is returned (for a callback).
     */
    public aurelienribon.tweenengine.Tween fadeDim(float alpha, float duration) {
        return aurelienribon.tweenengine.Tween.to(dimLayer, FloatObject.VALUE, duration).target(alpha).start(getTweenManager());
    }

    // Draws the dim over the visible area, below everything else of the world
    private class DimEntity extends Entity {

        DimEntity() {
            setZOrder(Integer.MIN_VALUE);
            // Named as every entity of the content is, for the worlds that read their names
            setName("world.dim");
        }

        @Override
        public void drawSelf(Batch batch) {
            float alpha = dimLayer.get();
            if (alpha <= 0) {
                return;
            }
            if (dimTexture == null) {
                Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                pixmap.setColor(Color.WHITE);
                pixmap.fill();
                dimTexture = new Texture(pixmap);
                pixmap.dispose();
            }
            Color old = batch.getColor().cpy();
            batch.setColor(dimColor.r, dimColor.g, dimColor.b, alpha);
            batch.draw(dimTexture, getLeftX(), getTopY(), getViewWidth(), getViewHeight());
            batch.setColor(old);
        }
    }

    // ------------------------------------------------------------------ sound

    /**
     * Plays the music of an asset key (or path) as the world's looping background music.
     */
    public MediaHandle playMusic(String key) {
        stopMusic();
        music = asset.getMusic(key);
        if (music != null) {
            music.setLooping(true);
            music.play();
        }
        return music;
    }

    public MediaHandle getMusic() {
        return music;
    }

    /**
     * Plays a media as the world's looping background music.
     */
    public void setMusic(MediaHandle media) {
        stopMusic();
        music = media;
        if (music != null) {
            music.setLooping(true);
            music.play();
        }
    }

    public MediaHandle createSilence(float seconds) {
        return asset.createSilence(seconds);
    }

    /**
     * Changes the music's volume to a value over a duration in seconds.
     */
    public void fadeMusic(float volume, float duration) {
        MediaHandle playingMusic = music;
        if (playingMusic == null) {
            return;
        }
        FloatObject level = new FloatObject(playingMusic.getVolume());
        level.setOnChange(value -> playingMusic.setVolume(value));
        aurelienribon.tweenengine.Tween.to(level, FloatObject.VALUE, duration).target(volume).start(getTweenManager());
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
            music = null;
        }
    }

    /**
     * Plays a sound effect of an asset key (or path).
     */
    public void playSound(String key) {
        playMedia(asset.getSound(key));
    }

    /**
     * Stops the sounds of an asset key (or path) that the world is playing.
     */
    public void stopSound(String key) {
        String path = asset.getSound(key).getPath();
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction) {
                MediaAction media = ((AudioAction) action).getMedia();
                if (media instanceof MediaHandle && path.equals(((MediaHandle) media).getPath())) {
                    actionManager.removeAction(action);
                }
            }
        }
    }

    /**
     * Stops the voice of a key (a clip of the asset) that the world is playing.
     */
    public void stopVoice(String key) {
        MediaHandle voice = asset.getMedia(key);
        if (voice == null) {
            return;
        }
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction) {
                MediaAction media = ((AudioAction) action).getMedia();
                if (media instanceof MediaHandle && voice.getPath().equals(((MediaHandle) media).getPath())) {
                    actionManager.removeAction(action);
                }
            }
        }
    }

    /**
     * Plays an effect of the game's effect table (or an effect sound by name).
     */
    public AudioAction playEffect(String name) {
        return playMedia(asset.getSound(name));
    }

    /**
     * Plays the voices of the keys one after the other, then runs the task (when given).
     */
    public void playVoices(Runnable onComplete, String... keys) {
        AudioAction voices = playVoices(keys);
        if (onComplete != null) {
            voices.whenDone(onComplete);
        }
    }

    /**
     * Plays voices of the voice table one after the other (e.g. the Chinese, then the English).
     */
    public AudioAction playVoices(String... keys) {
        MediaAction[] voices = new MediaAction[keys.length];
        for (int i = 0; i < keys.length; i++) {
            voices[i] = asset.composeVoice(keys[i]);
        }
        return playMedia(new AudioSequence(voices));
    }

    /**
     * Plays a voice of the game's voice table, stitched from its parts; the action completes when
     * it ends.
     */
    public AudioAction playVoice(String key) {
        return playMedia(asset.composeVoice(key));
    }

    /**
     * Plays media one after the other in this world; the action completes when the last ends and
     * stops them when cancelled.
     */
    public AudioAction playMedia(MediaAction... media) {
        MediaAction action = media.length == 1 ? media[0] : new AudioSequence(media);
        AudioAction audio = new AudioAction(action);
        audio.start(this);
        return audio;
    }

    /**
     * The tween manager that moves the world's entities (the world's own).
     */
    public aurelienribon.tweenengine.TweenManager getEntityTweenManager() {
        return getTweenManager();
    }

    /**
     * Stops the world's tweens of the target.
     */
    public void stopTweens(Object target) {
        killTarget(target);
    }

    /**
     * Plays the voice of the voice table row key with the given clips in its argN parts (e.g. a
     * number said in the middle of a sentence).
     */
    public AudioAction playMedia(String key, MediaAction[] arguments) {
        return playMedia(asset.createMedia(key, arguments));
    }

    /**
     * Plays media and runs a task when it completes.
     */
    public AudioAction playMedia(MediaAction media, Runnable onComplete) {
        AudioAction audio = playMedia(media);
        if (onComplete != null) {
            audio.onComplete(onComplete);
        }
        return audio;
    }

    /**
     * Pauses the music and every sound the world plays.
     */
    public void pauseAll() {
        if (music != null) {
            music.pause();
        }
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction && ((AudioAction) action).getMedia() != null) {
                ((AudioAction) action).getMedia().pause();
            }
        }
    }

    /**
     * The layer the world's entities are in (its content).
     */
    public com.obmebex.gdx.entity.ContainerEntity getEntityLayer() {
        return getContent();
    }

    /**
     * Stops the music and every sound the world plays.
     */
    public void stopAll() {
        stopMusic();
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction) {
                actionManager.removeAction(action);
            }
        }
    }

    // ------------------------------------------------------------------ events

    public void addEventListener(GameEventListener listener) {
        eventListeners.add(listener);
    }

    public List<GameEventListener> getEventListeners() {
        return new ArrayList<>(eventListeners);
    }

    public void dispatchEvent(String event, Object... args) {
        for (GameEventListener listener : eventListeners) {
            listener.onEvent(event, args);
        }
    }

    /**
     * Runs the task once the condition holds, as waitUntil.
     */
    public void when(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * Registers a TV input manager under its key, as registerManager.
     */
    public <T> void addTvListener(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Runs a task after a delay, then every interval seconds until cancelled, as schedule.
     */
    public CancellableTask scheduleTask(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    public CancellableTask scheduleTask(Runnable task, float delay) {
        return schedule(task, delay);
    }

    /**
     * Runs the task on the next update, after what runs now.
     */
    public CancellableTask runDelayed(Runnable task) {
        // The least wait there is: a task of no wait would run at once, inside what runs now
        return schedule(task, Float.MIN_VALUE);
    }

    public void runLater(Runnable task) {
        runLater(task, 0);
    }

    /**
     * The stage that plays now, as getCurrentStage.
     */
    public GameStage getCurrentStep() {
        return getCurrentStage();
    }

    /**
     * Queues stages after the ones already queued, as addStages.
     */
    public void addSteps(GameStage... steps) {
        addStages(steps);
    }

    /**
     * Whether a media started by playMedia (or another audio action of the world) still plays.
     */
    public boolean isMediaPlaying() {
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction && action.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSpeaking() {
        return isMediaPlaying();
    }

    /** Whether the world takes touches (not while a scripted part runs). */
    public boolean isEnabled() {
        return isTouchEnabled();
    }

    public boolean isVoicePlaying() {
        return isMediaPlaying();
    }

    public void lockInput() {
        disableInput();
    }

    public void unlockInput() {
        enableInput();
    }

    /**
     * Replaces the queued stages by these and starts the first, as playStages. The returned stage
     * stands for the whole run: its completion work (setOnComplete) runs once the last of them has
     * finished.
     */
    public StageRun runStages(GameStage... sequence) {
        final StageRun run = new StageRun();
        final GameStage last = sequence.length > 0 ? sequence[sequence.length - 1] : null;
        playStages(sequence);
        // The run ends with its last stage (onStageFinished), not on a timer: a world's timers
        // are cleared when it resumes, its stages go on
        if (last == null || last.isFinished()) {
            run.end();
        } else {
            stageRuns.put(last, run);
        }
        return run;
    }

    // The runs of stages (runStages) by their last stage
    private final Map<GameStage, StageRun> stageRuns = new HashMap<>();

    /**
     * Stands for a run of stages (runStages); it does nothing itself.
     */
    public static class StageRun extends GameStage {

        @Override
        public void execute() {
        }

        public StageRun onComplete(Runnable callback) {
            setOnComplete(callback);
            return this;
        }

        private boolean ended;

        // The last stage has finished: the completion work runs, now or as soon as it is set
        void end() {
            ended = true;
            runOnComplete();
        }

        @Override
        public GameStage setOnComplete(Runnable callback) {
            super.setOnComplete(callback);
            if (ended) {
                runOnComplete();
            }
            return this;
        }
    }

    /**
     * The member index of a numbered set (findIndexedEntity); a member of the asset table is found
     * also once it has been taken out of the world (the riddle's next round puts its boxes back).
     */
    public <T extends Entity> T findEntityByIndex(String prefix, int index) {
        T entity = findIndexedEntity(prefix, index);
        return entity != null ? entity : getEntity(prefix + "_" + engine.framework.base.format.IndexFormatter.format(index));
    }


    /**
     * A simulated tap at a world point (tap).
     */
    public void simulateTouch(Vector2 worldPoint) {
        tap(worldPoint);
    }

    /**
     * Sets the manager kept under a key (registerManager).
     */
    // Tasks (rounds the learner plays) begun and not ended yet
    private int openTasks;

    /**
     * A task of the learner begins (e.g. a drag round); hints wait while none is open.
     */
    public void beginTask() {
        openTasks++;
    }

    /**
     * The task begun last has ended.
     */
    public void endTask() {
        openTasks = Math.max(0, openTasks - 1);
    }

    public boolean isTaskOpen() {
        return openTasks > 0;
    }

    /**
     * Runs the task once the condition holds (see waitUntil).
     */
    public void waitFor(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * The world's asset, under the name the stages load files through.
     */
    public A getAssetManager() {
        return asset;
    }

    /**
     * Where the design area starts in world coordinates (see getOffsetX, getOffsetY).
     */
    public float getOriginX() {
        return getOffsetX();
    }

    public float getOriginY() {
        return getOffsetY();
    }

    /**
     * Plays the media, then runs the task (see playAudioSequence).
     */
    public void playAudio(MediaAction media, Runnable onComplete) {
        playAudioSequence(media, onComplete);
    }

    public <T> void setManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Readies the world for the learner as it comes on screen: no touch of an earlier visit is
     * still held, and input is on.
     */
    public void prepareEnter() {
        cancelTouches();
        enableInput();
    }


    /**
     * Runs a task once after a delay (runDelayed), and a task repeated after a delay every
     * interval (count times, or until cancelled when count is -1), as the games name them.
     */
    public CancellableTask runAfterDelay(Runnable task, float delay) {
        return runDelayed(task, delay);
    }

    public CancellableTask scheduleRepeating(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    public CancellableTask scheduleRepeating(Runnable task, float delay, float interval, int count) {
        return schedule(task, delay, interval, count);
    }

    public CancellableTask runRepeatedly(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Takes an entity into the world's content (addEntity): an entity its owner built apart, such
     * as a wrapper or a layout that a widget later takes in.
     */
    public void registerEntity(Entity entity) {
        addEntity(entity);
    }

    /**
     * What hands out the world's fonts by key: its asset.
     */
    public A getFontManager() {
        return asset;
    }


    /**
     * The entity of that name (findEntity); an entity of the asset table is found also once it has
     * been taken out of the world (its place stays readable).
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getEntity(String name) {
        T entity = findEntity(name);
        return entity != null ? entity : (T) tableEntities.get(name);
    }

    /**
     * The entity of one member of a numbered set (findIndexedEntity).
     */
    public <T extends Entity> T getEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /** Runs a task once after a delay (schedule). */
    public CancellableTask scheduleRunnable(Runnable task, float delay) {
        return schedule(task, delay);
    }

    public CancellableTask scheduleRunnableAfter(Runnable task, float delay) {
        return schedule(task, delay);
    }

    /** Runs a task after a delay and then every interval seconds (schedule). */
    public CancellableTask runDelayed(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /** Runs the task on the next update (runDelayed). */
    public CancellableTask runOnNextFrame(Runnable task) {
        return runDelayed(task);
    }

    /**
     * Kills the tweens of the world's tween manager that are of the class (Tween, Timeline).
     */
    public void killAllOfType(Class<?> type) {
        for (aurelienribon.tweenengine.BaseTween<?> tween : new java.util.ArrayList<>(getTweenManager().getObjects())) {
            if (type.isInstance(tween)) {
                tween.kill();
            }
        }
    }

    /**
     * Plays a sequence of clips, then the task (playMedia).
     */
    public AudioAction playAudioSequence(MediaAction sequence, Runnable onComplete) {
        return playMedia(sequence, onComplete);
    }

    /**
     * Registers a manager under its key (registerManager).
     */
    public <T> void putManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }


    /**
     * Runs a task after a delay and then every interval seconds, count times in all.
     */
    public CancellableTask runRepeating(Runnable task, float delay, float interval, int count) {
        return schedule(task, delay, interval, count);
    }


    /**
     * Runs a task after a delay and then every interval seconds, count times in all (runRepeating).
     */
    public CancellableTask runRepeated(Runnable task, float delay, float interval, int count) {
        return schedule(task, delay, interval, count);
    }

    /**
     * The member (row, column) of a numbered grid: named prefix + row + "_" + column
     * ("animal0_2"), else prefix_row_column ("animal_0_2").
     */
    public <T extends Entity> T findNumberedEntity(String prefix, int row, int column) {
        T entity = findEntity(prefix + row + "_" + column);
        return entity != null ? entity : findEntity(prefix + "_" + row + "_" + column);
    }

    /**
     * Logs the world's entities (name, kind, position, size, visibility), for debug builds.
     */
    public void showDebugInfo() {
        for (Entity entity : getEntities()) {
            com.badlogic.gdx.Gdx.app.log(getClass().getSimpleName(), entity.getName() + " " + entity.getClass().getSimpleName()
                    + " at (" + entity.getX() + ", " + entity.getY() + ") size " + entity.getWidth() + "x"
                    + entity.getHeight() + (entity.isVisible() ? " visible" : " hidden"));
        }
    }

    /**
     * Bottom edge of the visible area in world coordinates (the y axis points down).
     */
    public float getScreenBottom() {
        return getTopY() + getViewHeight();
    }

    /**
     * Registers a manager (a TV input manager) under its key, as registerManager.
     */
    public <T> void addManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }


    /**
     * The member index of a numbered set (findIndexedEntity).
     */
    public <T extends Entity> T getIndexedEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }


    /**
     * How far the design area lies right of the left of the world (getOffsetX).
     */
    public float getHorizontalOffset() {
        return getOffsetX();
    }

    /**
     * Plays media one after the other now (playMedia).
     */
    public AudioAction play(MediaAction[] media) {
        return playMedia(media);
    }

    /**
     * The entity of one member of a numbered set, as findIndexedEntity.
     */
    public <T extends Entity> T getLayoutEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * A task that plays the sound of the key when it runs.
     */
    public Runnable createSoundTask(final String key) {
        return () -> playSound(key);
    }

    /**
     * Removes the entities of the list from the world.
     */
    public void removeEntities(EntityList<? extends Entity> entities) {
        for (Entity entity : entities) {
            removeEntity(entity);
        }
    }

    /**
     * Plays the media, then runs the task, as playMedia.
     */
    public AudioAction play(MediaAction media, Runnable onComplete) {
        return playMedia(media, onComplete);
    }

    /**
     * The current stage is done: the next one starts, as nextStage.
     */
    public void completeStage() {
        nextStage();
    }

    /**
     * A silence of the given seconds, to put between media, as createSilence.
     */
    public MediaHandle createPause(float seconds) {
        return createSilence(seconds);
    }

    /**
     * Stops the voices the world plays (its audio actions); the music goes on.
     */
    public void stopInstruction() {
        for (Action action : actionManager.getActions()) {
            if (action instanceof AudioAction) {
                actionManager.removeAction(action);
            }
        }
    }

    /**
     * Moves the content camera smoothly over duration seconds: its centre to (x, y) and, for an
     * orthographic camera, its zoom to zoom (1 shows the design size).
     */
    public void moveCamera(final float x, final float y, final float zoom, final float duration) {
        final Camera camera = getContentCamera();
        final float fromX = camera.position.x;
        final float fromY = camera.position.y;
        final float fromZoom = camera instanceof com.badlogic.gdx.graphics.OrthographicCamera
                ? ((com.badlogic.gdx.graphics.OrthographicCamera) camera).zoom : 1f;
        new Action() {
            private float time;

            @Override
            public void execute() {
                time = 0;
                place(duration <= 0 ? 1f : 0f);
                if (duration <= 0) {
                    complete();
                }
            }

            @Override
            protected void onUpdate(float delta) {
                time += delta;
                float progress = Math.min(1f, time / duration);
                place(com.badlogic.gdx.math.Interpolation.smooth.apply(progress));
                if (progress >= 1f) {
                    complete();
                }
            }

            private void place(float t) {
                camera.position.x = fromX + (x - fromX) * t;
                camera.position.y = fromY + (y - fromY) * t;
                if (camera instanceof com.badlogic.gdx.graphics.OrthographicCamera) {
                    ((com.badlogic.gdx.graphics.OrthographicCamera) camera).zoom = fromZoom + (zoom - fromZoom) * t;
                }
                camera.update();
            }
        }.start(this);
    }

    /**
     * The entities named prefix + first to prefix + last (findEntities).
     */
    public <T extends Entity> EntityList<T> findEntityRange(String prefix, int first, int last) {
        return findEntities(prefix, first, last);
    }

    /**
     * The entities that pass the test (findEntities).
     */
    public <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> predicate) {
        return findEntities(predicate);
    }

    /**
     * Queues stages after the ones already queued, as addStages.
     */
    public void registerStages(GameStage... added) {
        addStages(added);
    }

    /**
     * The stage that plays now, as getCurrentStage.
     */
    public GameStage currentStage() {
        return getCurrentStage();
    }

    /**
     * Plays a voice, as playMedia.
     */
    public AudioAction playVoices(MediaAction voice) {
        return playMedia(voice);
    }

    /**
     * Runs the task on the next update, as post.
     */
    public void postRunnable(Runnable task) {
        post(task);
    }

    /**
     * Registers a manager (a TV input manager) under its key, as registerManager.
     */
    public <T> void registerService(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * The asset the world's sound effects play through (AudioAsset.play).
     */
    public A getSoundChannel() {
        return asset;
    }

    // The opacity and visibility of each table entity when a layout was first put back (as the
    // world's init left the scene, before a round showed, hid or lit a thing)
    private final Map<Entity, float[]> layoutLooks = new HashMap<>();

    /**
     * Puts the entities of the asset table back in a layout: an entity goes where the table's row
     * "<layout>_<entity>" says, else, in the "default" layout, where its own row says. Each entity
     * placed gets back its size and turn, and the opacity and visibility it had at the first
     * reset: what a round showed does not stay on the scene.
     */
    public void resetLayout(String layout) {
        for (Map.Entry<String, Entity> entry : tableEntities.entrySet()) {
            JadeAssetInfo row = asset.getAssetInfo(layout + "_" + entry.getKey());
            if (row == null && "default".equals(layout)) {
                row = asset.getAssetInfo(entry.getKey());
            }
            if (row == null || !row.hasPosition()) {
                continue;
            }
            Entity entity = entry.getValue();
            entity.setScale(1);
            entity.setRotation(0);
            float[] look = layoutLooks.computeIfAbsent(entity, e -> new float[]{e.getAlpha(), e.getVisibility()});
            entity.setAlpha(look[0]);
            entity.setVisibility((int) look[1]);
            placeEntity(entity, row.X, row.Y);
        }
    }

    /**
     * Plays these steps (stages) in order from the first, in place of any queued (playStages).
     */
    public void setSteps(GameStage... steps) {
        playStages(steps);
    }

    /**
     * Runs the task now if the condition holds.
     */
    public void runIf(Condition condition, Runnable task) {
        if (condition.value()) {
            task.run();
        }
    }

    /**
     * The members of a numbered set from index first on (findEntities).
     */
    public <T extends Entity> EntityList<T> findEntitiesFrom(String prefix, int first) {
        return findEntities(prefix, first);
    }

    /**
     * Registers a manager of the world under its key (setManager).
     */
    public <T> void putComponent(Class<T> key, T manager) {
        setManager(key, manager);
    }

    /**
     * Takes the remote's keys through a key handler of a kind (such as TvKeyManager): the world
     * hands it its key presses (as its TVIMKey service).
     */
    public void registerKeyHandler(Class<?> kind, com.obmebex.gdx.tv.manager.TVIMKey handler) {
        registerService(com.obmebex.gdx.tv.manager.TVIMKey.class, handler);
    }

    /**
     * Bottom edge of the visible area (getScreenBottom).
     */
    public float getBottomY() {
        return getScreenBottom();
    }

    /**
     * The current stage is done: the world goes on to the next one (nextStage).
     */
    public void next() {
        nextStage();
    }

    /**
     * Puts the manager under its key (a TV focus manager under TVIMKey), as registerManager.
     */
    public <T> void setBehavior(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Runs the task once the condition holds, as waitUntil.
     */
    public void waitThen(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * The entity of the table row (or named entity) of the name (findEntity).
     */
    public Entity getSprite(String name) {
        return findEntity(name);
    }

    /**
     * The entities named prefix plus a number from first on ("tv_pos1", "tv_pos2"...), up to the
     * first number no entity has.
     */
    public <T extends Entity> com.obmebex.gdx.entity.EntityList<T> findNumberedEntities(String prefix, int first) {
        com.obmebex.gdx.entity.EntityList<T> entities = new com.obmebex.gdx.entity.EntityList<>();
        for (int i = first; ; i++) {
            T entity = findEntity(prefix + i);
            if (entity == null) {
                return entities;
            }
            entities.add(entity);
        }
    }

    /**
     * Queues tasks (addStages).
     */
    public void addTasks(GameStage... tasks) {
        addStages(tasks);
    }

    /**
     * Queues the stages of the list after the ones already queued (addStages).
     */
    public void addStages(java.util.List<? extends GameStage> added) {
        addStages(added.toArray(new GameStage[0]));
    }

    /**
     * The input manager registered under the key (getManager), e.g. the TV one under TVIMKey.class.
     */
    public <T> T getInputManager(Class<T> key) {
        return getManager(key);
    }

    /** What runs the actions of the running stage (the world's action manager). */
    public ActionRunner getStageScope() {
        return getActionManager();
    }

    /** A simulated tap on the entity's centre. */
    public void simulateTouch(Entity entity) {
        simulateTouch(entity.getCenter());
    }

    /**
     * Whether the world's content shows.
     */
    public boolean isVisibleFlag() {
        return getContent().isVisible();
    }

    /**
     * Builds the entities of the game's scene, the positioned rows of its asset tables, that are
     * not built yet.
     */
    public void loadScene() {
        for (JadeAssetInfo info : asset.infos()) {
            if (info.hasPosition() && !tableEntities.containsKey(info.Name)) {
                Entity entity = createTableEntity(info);
                if (entity != null) {
                    entity.setName(info.Name);
                    tableEntities.put(info.Name, entity);
                    addEntity(entity);
                }
            }
        }
    }

    /**
     * Builds the scene again: the entities of the asset tables are made anew, for the game's
     * words as they are now.
     */
    public void rebuildScene() {
        for (Entity entity : new ArrayList<>(tableEntities.values())) {
            removeEntity(entity);
        }
        tableEntities.clear();
        loadScene();
    }

    /**
     * Auto play: taps entities of the list that take touches, count of them (random ones, or in
     * order when inOrder), one every interval seconds.
     */
    public void simulateClick(java.util.List<? extends Entity> entities, boolean inOrder, int count, float interval) {
        java.util.List<Entity> candidates = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.isEnabled() && entity.isVisible()) {
                candidates.add(entity);
            }
        }
        if (!inOrder) {
            java.util.Collections.shuffle(candidates);
        }
        for (int i = 0; i < Math.min(count, candidates.size()); i++) {
            Entity entity = candidates.get(i);
            runDelayed(() -> simulateClick(entity), i * interval);
        }
    }

    /**
     * Runs the stages that build the world at once, in order (each as its own run), before the
     * play's stages: they set things up and take no turn in the play.
     */
    public void setInitStages(GameStage... initStages) {
        for (GameStage stage : initStages) {
            stage.attach(this);
            stage.runAlone();
        }
    }

    /**
     * The runner of the world's actions, where sequences are queued (getActionManager).
     */
    public ActionManager getActionQueue() {
        return getActionManager();
    }

    /**
     * Removes the entities from the world.
     */
    public void removeEntities(Entity... entities) {
        for (Entity entity : entities) {
            removeEntity(entity);
        }
    }

    // The world's physics (enablePhysics), in world units with y down; null until enabled
    private com.badlogic.gdx.physics.box2d.World physics;
    // What steps the physics with each update of the world (enablePhysics)
    private com.obmebex.gdx.entity.UpdateListener physicsListener;
    // Bodies held out of the simulation by setPhysicsEnabled(false)
    private final List<com.badlogic.gdx.physics.box2d.Body> heldBodies = new ArrayList<>();
    // Contacts found in the last step, told to the bodies' listeners after it (begin, then end)
    private final List<Object[]> contacts = new ArrayList<>();

    // Gravity of the world's physics, world units a second squared (y down)
    private static final float PHYSICS_GRAVITY = 1500f;
    // Steps a second: Box2D moves a body at most 2 units a step, so up to 4000 units a second
    private static final int PHYSICS_STEP_RATE = 2000;
    // How far outside the scene a body may go before it leaves the physics
    private static final float PHYSICS_MARGIN = 400f;

    /**
     * Starts the world's physics: bodies fall, touch each other as their filters allow, and
     * leave the physics once outside the scene (their removed listeners hear it).
     */
    public void enablePhysics() {
        if (physics != null) {
            return;
        }
        com.badlogic.gdx.physics.box2d.Box2D.init();
        physics = new com.badlogic.gdx.physics.box2d.World(new Vector2(0, PHYSICS_GRAVITY), true);
        physics.setContactFilter((a, b) -> {
            engine.framework.base.physics.PhysicsBody first = bodyOf(a);
            engine.framework.base.physics.PhysicsBody second = bodyOf(b);
            if (first == null || second == null) {
                return true;
            }
            return (first.getContactFilter() == null || first.getContactFilter().shouldCollide(second))
                    && (second.getContactFilter() == null || second.getContactFilter().shouldCollide(first));
        });
        physics.setContactListener(new com.badlogic.gdx.physics.box2d.ContactListener() {
            @Override
            public void beginContact(com.badlogic.gdx.physics.box2d.Contact contact) {
                contacts.add(new Object[]{true, bodyOf(contact.getFixtureA()), bodyOf(contact.getFixtureB()), contact});
            }

            @Override
            public void endContact(com.badlogic.gdx.physics.box2d.Contact contact) {
                contacts.add(new Object[]{false, bodyOf(contact.getFixtureA()), bodyOf(contact.getFixtureB()), contact});
            }

            @Override
            public void preSolve(com.badlogic.gdx.physics.box2d.Contact contact, com.badlogic.gdx.physics.box2d.Manifold manifold) {
            }

            @Override
            public void postSolve(com.badlogic.gdx.physics.box2d.Contact contact, com.badlogic.gdx.physics.box2d.ContactImpulse impulse) {
            }
        });
        physicsListener = (object, delta) -> stepPhysics(delta);
        addUpdateListener(physicsListener);
    }

    /**
     * The bodies of a physics file, made in the world's physics (enablePhysics first).
     */
    public engine.core.gdx.physics.PhysicsScene loadPhysicsScene(com.badlogic.gdx.files.FileHandle file) {
        return new engine.core.gdx.physics.PhysicsScene(physics, file);
    }

    private static engine.framework.base.physics.PhysicsBody bodyOf(com.badlogic.gdx.physics.box2d.Fixture fixture) {
        Object data = fixture.getBody().getUserData();
        return data instanceof engine.framework.base.physics.PhysicsBody ? (engine.framework.base.physics.PhysicsBody) data : null;
    }

    private void stepPhysics(float delta) {
        int steps = (int) Math.ceil(Math.min(delta, 0.1f) * PHYSICS_STEP_RATE);
        for (int i = 0; i < steps; i++) {
            physics.step(Math.min(delta, 0.1f) / steps, 6, 2);
        }
        List<Object[]> found = new ArrayList<>(contacts);
        contacts.clear();
        for (Object[] event : found) {
            engine.framework.base.physics.PhysicsBody a = (engine.framework.base.physics.PhysicsBody) event[1];
            engine.framework.base.physics.PhysicsBody b = (engine.framework.base.physics.PhysicsBody) event[2];
            com.badlogic.gdx.physics.box2d.Contact contact = (com.badlogic.gdx.physics.box2d.Contact) event[3];
            if (a == null || b == null) {
                continue;
            }
            tellContact(a, b, (Boolean) event[0], contact);
            tellContact(b, a, (Boolean) event[0], contact);
        }
        com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> bodies = new com.badlogic.gdx.utils.Array<>();
        physics.getBodies(bodies);
        for (com.badlogic.gdx.physics.box2d.Body body : bodies) {
            Vector2 at = body.getPosition();
            if (body.getType() != com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody
                    || (at.x > -PHYSICS_MARGIN && at.x < getWorldWidth() + PHYSICS_MARGIN
                    && at.y > -PHYSICS_MARGIN * 4 && at.y < getWorldHeight() + PHYSICS_MARGIN)) {
                continue;
            }
            Object data = body.getUserData();
            if (data instanceof engine.framework.base.physics.PhysicsBody
                    && ((engine.framework.base.physics.PhysicsBody) data).getRemovedListener() != null) {
                ((engine.framework.base.physics.PhysicsBody) data).getRemovedListener().onRemoved((engine.framework.base.physics.PhysicsBody) data);
            }
            // The listener may have taken the body out already (an entity unbound from it)
            com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> left = new com.badlogic.gdx.utils.Array<>();
            physics.getBodies(left);
            if (left.contains(body, true)) {
                physics.destroyBody(body);
            }
        }
    }

    private static void tellContact(engine.framework.base.physics.PhysicsBody self, engine.framework.base.physics.PhysicsBody other,
                                    boolean begin, com.badlogic.gdx.physics.box2d.Contact contact) {
        engine.framework.base.physics.BodyContactListener listener = self.getContactListener();
        if (listener == null) {
            return;
        }
        if (begin) {
            listener.onBeginContact(other, contact);
        } else {
            listener.onEndContact(other, contact);
        }
    }

    /**
     * The gravity of the world's physics (world units a second squared, y down); starts the
     * physics (enablePhysics).
     */
    public void setGravity(Vector2 gravity) {
        enablePhysics();
        physics.setGravity(gravity);
    }

    /**
     * Runs the task once the condition holds (waitUntil).
     */
    public void whenMet(Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * Starts the world's physics (enablePhysics).
     */
    public void initPhysics() {
        enablePhysics();
    }

    /**
     * Wakes every body of the world's physics, so resting ones move again.
     */
    public void wakeUpBodies() {
        if (physics == null) {
            return;
        }
        com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> bodies = new com.badlogic.gdx.utils.Array<>();
        physics.getBodies(bodies);
        for (com.badlogic.gdx.physics.box2d.Body body : bodies) {
            body.setAwake(true);
        }
    }

    /**
     * The entities of the world of the class (or a subclass).
     */
    public <T extends Entity> List<T> findEntitiesByClass(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : findEntities(type::isInstance)) {
            found.add(type.cast(entity));
        }
        return found;
    }

    /** A touch going down at the entity's touch point, as a finger would press it. */
    public boolean touchDownOn(Entity entity) {
        return touchDown(getTouchPoint(entity));
    }

    /** The touch that is down moves to a world point (touchDrag). */
    public boolean touchDragTo(Vector2 worldPoint) {
        return touchDrag(worldPoint);
    }

    /** The touch comes up at the entity's touch point. */
    public boolean touchUpOn(Entity entity) {
        return touchUp(getTouchPoint(entity));
    }

    private final long createdNanos = com.badlogic.gdx.utils.TimeUtils.nanoTime();

    /** Seconds since the world was made. */
    public float getTime() {
        return (com.badlogic.gdx.utils.TimeUtils.nanoTime() - createdNanos) / 1e9f;
    }

    // The physics file laid out last (loadPhysics), or null
    protected engine.gdx.core.physics.PhysicsLayout physicsEngine;

    /**
     * Lays out the bodies of a physics file in the world's physics, started if it was not.
     */
    public engine.gdx.core.physics.PhysicsLayout loadPhysics(com.badlogic.gdx.files.FileHandle file) {
        enablePhysics();
        physicsEngine = new engine.gdx.core.physics.PhysicsLayout(physics, file);
        return physicsEngine;
    }

    /**
     * Starts the world's physics (enablePhysics).
     */
    public void startPhysics() {
        enablePhysics();
    }

    /**
     * Runs the action on this world; once it completes, the task.
     */
    public void runAction(engine.framework.base.action.Action action, Runnable then) {
        action.onComplete(then);
        action.start(this);
    }

    /**
     * An entity that has done its part leaves the world: its tweens stop and it is removed.
     */
    public void finishEntity(Entity entity) {
        entity.killTweens();
        removeEntity(entity);
    }

    /**
     * Puts the entities again in the drawing order, in the list's order: each goes after the
     * others of its z order in its parent (as a z order change does).
     */
    public void refreshEntities(java.util.List<? extends Entity> entities) {
        for (Entity entity : entities) {
            if (entity.getParent() != null) {
                entity.getParent().getChildren().remove(entity);
                entity.getParent().getChildren().add(entity);
            }
        }
    }

    /** Left edge of the design area in world coordinates (getOffsetX). */
    public float getStageOffsetX() {
        return getOffsetX();
    }

    /** Top edge of the design area in world coordinates (getOffsetY). */
    public float getStageOffsetY() {
        return getOffsetY();
    }

    /** Plays a sound of the app's tables for this world's game. */
    public AudioAction playMedia(com.obmebex.gdx.media.AudioAsset sound) {
        return playMedia(sound.getSound(game));
    }

    /** Whether the game has ended (isFinished). */
    public boolean isLevelOver() {
        return isFinished();
    }

    /**
     * The stage that plays now (getCurrentStage), or null.
     */
    public GameStage getCurrentAction() {
        return getCurrentStage();
    }

    /**
     * The stage that plays now (getCurrentStage), or null.
     */
    public GameStage getCurrentState() {
        return getCurrentStage();
    }

    /**
     * Runs a task after a delay and then every interval seconds until cancelled (schedule).
     */
    public CancellableTask runAfter(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /**
     * Where the world's pictures are looked up by path or key: its asset.
     */
    public A getAtlas() {
        return asset;
    }

    /**
     * Runs the task with the world's next update (runLater).
     */
    public void runThen(Runnable task) {
        runLater(task);
    }

    /**
     * Plays a sound or other media of the world as an effect (playMedia).
     */
    public AudioAction playEffect(com.obmebex.gdx.media.MediaAction media) {
        return playMedia(media);
    }

    /**
     * Runs the stages that build the world at once, in order, before its play stages
     * (addInitTask).
     */
    public void addPreStages(GameStage... stages) {
        addInitTask(stages);
    }

    /** Whether a voice (any media of the world) plays now (isVoicePlaying). */
    public boolean isPlayingVoice() {
        return isVoicePlaying();
    }

    /**
     * Starts the world's physics (enablePhysics), or holds it: every body stays where it is, out
     * of the simulation.
     */
    public void setPhysicsEnabled(boolean enabled) {
        if (enabled) {
            enablePhysics();
            com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> bodies = new com.badlogic.gdx.utils.Array<>();
            physics.getBodies(bodies);
            for (com.badlogic.gdx.physics.box2d.Body body : heldBodies) {
                if (bodies.contains(body, true)) {
                    body.setActive(true);
                }
            }
            heldBodies.clear();
        } else if (physics != null) {
            com.badlogic.gdx.utils.Array<com.badlogic.gdx.physics.box2d.Body> bodies = new com.badlogic.gdx.utils.Array<>();
            physics.getBodies(bodies);
            for (com.badlogic.gdx.physics.box2d.Body body : bodies) {
                if (body.isActive()) {
                    heldBodies.add(body);
                    body.setActive(false);
                }
            }
        }
    }

    /**
     * The bodies of a physics file, made in the world's physics (started if it is not yet).
     */
    public engine.framework.base.physics.PhysicsWorld createPhysicsWorld(com.badlogic.gdx.files.FileHandle file) {
        enablePhysics();
        return new engine.framework.base.physics.PhysicsWorld(physics, file);
    }

    /**
     * Auto play: taps count of the entities that take touches, one every interval seconds
     * (simulateClick).
     */
    public void updateEntities(java.util.List<? extends Entity> entities, boolean inOrder, int count, float interval) {
        simulateClick(entities, inOrder, count, interval);
    }

    /**
     * Queues stages after the ones already queued (addStages).
     */
    public void addStates(GameStage... added) {
        addStages(added);
    }
}
