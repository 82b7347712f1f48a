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
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tween.target.FloatObject;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;
import engine.framework.base.action.ActionRunner;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class JadeWorld<G extends JadeGame, A extends JadeAsset> extends Scene implements ActionRunner {

    protected G game;
    protected A asset;

    // Place of the world among the games on screen (higher above)
    private final int zOrder;

    // Entities made from the asset table, by key
    private final Map<String, Entity> tableEntities = new LinkedHashMap<>();

    // Darkening drawn below the world's own content; its value is the alpha
    protected final FloatObject dimLayer = new FloatObject(0);
    private Texture dimTexture;

    private MediaHandle music;

    private final Map<Class<?>, Object> managers = new HashMap<>();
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
        getContent().addChild(new DimEntity());
    }

    public G getGame() {
        return game;
    }

    public A getAsset() {
        return asset;
    }

    public int getZOrder() {
        return zOrder;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Builds the entities of the asset table. Subclasses call super.init() first.
     */
    public void init() {
        for (JadeAssetInfo info : asset.getAssetInfos()) {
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
                entity = new SpriteEntity(region);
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
            case "POSITION":
                entity = new PlaceholderEntity();
                break;
            default:
                return null;
        }
        placeEntity(entity, info.X, info.Y);
        return entity;
    }

    /**
     * Places an entity by table coordinates: a number in design units, "c" at the end to place the
     * entity's centre there (else its top-left corner), "!" in front to measure from the right or
     * bottom edge of the design area.
     */
    public void placeEntity(Entity entity, String x, String y) {
        boolean centreX = x.endsWith("c");
        boolean centreY = y.endsWith("c");
        float px = parseCoordinate(x, getWorldWidth());
        float py = parseCoordinate(y, getWorldHeight());
        entity.setX(centreX ? px - entity.getWidth() / 2 : px);
        entity.setY(centreY ? py - entity.getHeight() / 2 : py);
    }

    private float parseCoordinate(String value, float extent) {
        String v = value.trim();
        boolean fromEnd = v.startsWith("!");
        if (fromEnd) {
            v = v.substring(1);
        }
        if (v.endsWith("c")) {
            v = v.substring(0, v.length() - 1);
        }
        float number = v.isEmpty() ? 0 : Float.parseFloat(v);
        return fromEnd ? extent - number : number;
    }

    /**
     * Runs once after init has built the table entities.
     */
    public void onCreate() {
    }

    public boolean isCreated() {
        return created;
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
    public void onBackPressed() {
        game.exit();
    }

    /**
     * A dialog world is closed by its game.
     */
    public void onClose() {
    }

    /**
     * The world leaves the screen: music and sounds stop and input is off.
     */
    public void onExit() {
        disableInput();
        stopAll();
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

    @Override
    public void dispose() {
        actionManager.clearActions();
        stopAll();
        managers.clear();
        tableEntities.clear();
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
        actionManager.addAction(action);
    }

    @Override
    public void removeAction(Action action) {
        actionManager.removeAction(action);
    }

    // ------------------------------------------------------------------ entities

    /**
     * The entity built for a table row, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getTableEntity(String key) {
        return (T) tableEntities.get(key);
    }

    /**
     * The entities of the content that pass a test, in tree order.
     */
    public <T extends Entity> EntityList<T> findEntities(Predicate<? super Entity> predicate) {
        return getContent().findEntities(predicate);
    }

    // ------------------------------------------------------------------ stages

    /**
     * Queues stages after the ones already queued; the first one starts when nothing runs.
     */
    public void addStages(GameStage... added) {
        for (GameStage stage : added) {
            stage.attach(this);
            stages.add(stage);
        }
        if (currentStage == null) {
            nextStage();
        }
    }

    /**
     * Replaces the queued stages and starts the first.
     */
    public void playStages(GameStage[] sequence) {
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

    void onStageFinished(GameStage stage) {
        if (stage == currentStage || currentStage == null) {
            currentStage = null;
            nextStage();
        }
    }

    /**
     * All queued stages have finished.
     */
    protected void onStagesComplete() {
    }

    // ------------------------------------------------------------------ tasks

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

    // ------------------------------------------------------------------ input

    public void enableInput() {
        setTouchEnabled(true);
    }

    public void disableInput() {
        setTouchEnabled(false);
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
     * Registers a manager (TV input managers under TVIMKey.class) replacing the previous one.
     */
    public <T> void registerManager(Class<T> key, T manager) {
        Object previous = managers.put(key, manager);
        if (previous instanceof com.obmebex.gdx.tv.manager.TVIMKey && previous != manager) {
            ((com.obmebex.gdx.tv.manager.TVIMKey) previous).dispose();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getManager(Class<T> key) {
        return (T) managers.get(key);
    }

    public Map<Class<?>, Object> getManagers() {
        return managers;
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
     * Left edge of the visible area in world coordinates.
     */
    public float getLeftX() {
        return getContentCamera().position.x - getViewWidth() / 2;
    }

    /**
     * Top edge of the visible area in world coordinates.
     */
    public float getTopY() {
        return getContentCamera().position.y - getViewHeight() / 2;
    }

    // ------------------------------------------------------------------ dim

    public void setDimAlpha(float alpha) {
        dimLayer.set(alpha);
    }

    public float getDimAlpha() {
        return dimLayer.get();
    }

    /**
     * Tweens the dim to an alpha over a duration.
     */
    public void fadeDim(float alpha, float duration) {
        aurelienribon.tweenengine.Tween.to(dimLayer, FloatObject.VALUE, duration).target(alpha).start(getTweenManager());
    }

    // Draws the dim over the visible area, below everything else of the world
    private class DimEntity extends Entity {

        DimEntity() {
            setZOrder(Integer.MIN_VALUE);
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
            batch.setColor(0, 0, 0, alpha);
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
     * Plays media and runs a task when it completes.
     */
    public AudioAction playMedia(MediaAction media, Runnable onComplete) {
        AudioAction audio = playMedia(media);
        audio.onComplete(onComplete);
        return audio;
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

    public void removeEventListener(GameEventListener listener) {
        eventListeners.remove(listener);
    }

    public List<GameEventListener> getEventListeners() {
        return new ArrayList<>(eventListeners);
    }

    public void dispatchEvent(String event) {
        dispatchEvent(event, null);
    }

    public void dispatchEvent(String event, Object data) {
        for (GameEventListener listener : eventListeners) {
            listener.onEvent(event, data);
        }
    }

}
