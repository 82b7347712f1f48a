/*
 * Drives the lesson's teacher character. A lesson script calls playAction with an action name, and
 * the actor turns it into appearing, disappearing, talking, entering or leaving a portal, a high
 * five, attached extras or idle play. Queued animation names feed the main animation listener,
 * which plays the next name each time an animation completes. When the queue is empty, that
 * listener runs and clears the pending actionCallback, then picks the next idle. activeActions
 * holds the names of running actions: each is added when the action starts and removed in its
 * completion callback, which also stamps lastActionFinishTime so callers can poll isActionActive.
 * The lightning flag and the sleeping flag override the idle rotation, and touch events steer the
 * lightning pose.
 */
package com.obmebex.ai.english.lesson.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.attachments.Attachment;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.framework.data.profile.WordProfile;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomGenerator;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.actor.talk.Talker;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 小洋
 */
public class TeacherActor extends TalkingActor implements Talker {

    public static String APPEAR = "appear";

    public static String DISAPPEAR = "disappear";

    public static String TALK = "talk";

    public static String INTRODUCE = "introduce";

    public static String ENTER_PORTAL = "enter_portal";

    public static String EXIT_PORTAL = "exit_portal";

    public static String IDLE = "idle";

    public static String HIGH_FIVE = "high_five";

    public static String ATTACH_EXTRA = "attach_extra";

    public static String DETACH_EXTRA = "detach_extra";

    public static String INIT = "init";

    /**
     * Pool behind playfulAnimationSequence; one of these plays between runs of IDLE_ANIMATION in
     * playNextIdle.
     */
    private static String[] PLAYFUL_ANIMATIONS = new String[]{"yy_idle_3", "yy_idle_4", "yy_idle_5",
            "yy_idle_6", "yy_idle_8",
            "yy_idle_9", "yy_idle_10", "yy_idle_11",
            "yy_idle_12", "yy_idle_13", "yy_idle_14",
            "yy_idle_15", "yy_idle_16", "yy_idle_17"};

    /**
     * Number of extra slots, extra_1 up to extra_5, that attachExtraEntities tries to fill and
     * detachExtraEntities clears.
     */
    public static int ATTACH_COUNT = 5;

    public static String NAME = "teacher";

    /**
     * Default idle that playNextIdle plays while idleAnimationCount counts down.
     */
    public static String IDLE_ANIMATION = "yy_idle_7_talk";

    /**
     * 讲话动画
     */
    public static String[] TALK_CONTINUOUS = new String[]{"talk_1"};

    public static String[] TALK_SHORT = new String[]{
            "talk_short_1",
            "talk_short_2",
            "talk_short_3",
            "talk_short_4"
    };

    public static String[] TALK_LONG = new String[]{
            "talk_long_1",
            "talk_long_2"
    };

    /**
     * Millisecond timestamp from TimeUtils.millis, written whenever a tracked action completes.
     */
    protected long lastActionFinishTime;

    /**
     * playNextIdle replays this while isLighteningVisible is set, so the lightning pose repeats
     * through the completion listener.
     */
    public static String LIGHTNING_ANIMATION = "effect_x_2";

    public static String SLEEP_IN = "sleep_in";

    public static String SLEEP_OUT = "sleep_out";

    public static String SLEEPY_IDLE = "sleep_idle";

    public static float SLEEP_TRIGGER_DURATION = 10f;

    /**
     * Checked by playNextIdle after the lightning flag; when true, SLEEPY_IDLE is chosen instead
     * of the idle rotation.
     */
    protected boolean isSleeping;

    /**
     * Number of default idles left before the next playful idle; 0 means the next idle call plays
     * a playful one.
     */
    protected int idleAnimationCount;

    /**
     * The looping laser sound started by startLightning; it is stopped before a new one starts and
     * again in stopLightning.
     */
    protected MediaHandle currentLighteningSound;

    protected boolean isLighteningVisible;

    /**
     * Copy of the actor's home position taken in moveToScene; the "game" scene, exitPortal and the
     * high-five return all move the actor back to it.
     */
    protected Vector2 orgPosition;

    protected RandomGenerator randomGenerator = new RandomGenerator();

    /**
     * FIFO of animation names; the main listener takes one name each time an animation completes.
     */
    protected Queue<String> animationQueue = new LinkedList<String>();

    protected EntityManager entityFactory;

    /**
     * Names of running actions. Duplicates are possible, and each remove call drops only one
     * occurrence.
     */
    protected List<String> activeActions = new ArrayList<String>();

    /**
     * Every name passed to playAction or recordHistory, in call order; getLastNonTalkAction scans
     * it from the end.
     */
    protected List<String> historyActions = new ArrayList<String>();

    /**
     * Created by moveToScene for class_room, music_room and library, then reused by enterPortal
     * and exitPortal.
     */
    protected SpineAnimationEntity portalEntity;

    protected String lastAction;

    protected JadeWorld world;

    protected JadeAsset asset;

    /**
     * One-shot hook. The main listener runs it once the queue is drained and then sets it to null.
     */
    protected Runnable actionCallback;

    /**
     * First stage of the high five; the wave listener runs it once after the press and clears it.
     */
    private Runnable highFiveCallback;

    /**
     * Extras loaded by attachExtraEntities, kept so detachExtraEntities can remove them and unload
     * their assets.
     */
    protected List<SpineAnimationEntity> extraEntities = new ArrayList<SpineAnimationEntity>();

    /**
     * Created anew by createHighFiveEntities on every highFive call.
     */
    protected SpineAnimationEntity highFiveStarEntity;

    protected SpineAnimationEntity highFiveWaveEntity;

    private static String HIGH_FIVE_ASSET_NAME = "high_five_star";

    private static String YANG_WAVE_ASSET_NAME = "yangyang_wave";

    private static String PATH_SPINE = "/game/spine/shared/aiteacher/";

    /**
     * Skeleton paths for the two high-five effects, built from PATH_SPINE and the asset names.
     */
    private static String HIGH_FIVE_STAR_ANIMATION_ASSET = PATH_SPINE +
            HIGH_FIVE_ASSET_NAME + ".skel";

    private static String YANG_WAVE_ASSET = PATH_SPINE +
            YANG_WAVE_ASSET_NAME + ".skel";

    /**
     * Size of the lightning sound set; startLightning fills it from laser1.wav through laser3.wav.
     */
    private static int NUM_LIGHTENING_SOUNDS = 3;

    /**
     * Filled lazily on the first startLightning call and reused on every later call.
     */
    protected MediaHandle[] lighteningSounds;

    /**
     * Built from PLAYFUL_ANIMATIONS by randomGenerator.createSequence; each call to next() gives
     * the next playful idle.
     */
    protected RandomPicker<String> playfulAnimationSequence;

    /**
     * Holds the voice name that getVoiceByName looks up in the exercise voice folder.
     */
    public static class StartLesson {
        public static String LETS_START = "lets_start";
    }

    /**
     * 构造器
     *
     * @param animationAsset
     */
    public TeacherActor(JadeWorld world, AnimationAsset animationAsset) {
        // The superclass must receive the animation asset before any talk animation sets or
        // listeners are installed.
        super(animationAsset);
        // Gives the talking logic of the superclass the three sets of talk animations it chooses
        // from.
        setContinuousTalkAnimations(TALK_CONTINUOUS);
        setShortTalkAnimations(TALK_SHORT);
        setLongTalkAnimations(TALK_LONG);
        this.world = world;
        this.asset = world.getAsset();
        // entityFactory creates the portal and high-five entities and loads or unloads their
        // assets.
        this.entityFactory = new EntityManager(world.getGame());
        this.playfulAnimationSequence = randomGenerator.createSequence(PLAYFUL_ANIMATIONS);

        /**
         * 监听动画结束
         */
        setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity ee) {
                // Queued names play back to back: each completion starts the next one. The
                // callback and the idle only run once nothing is left in the queue.
                if (!animationQueue.isEmpty()) {
                    String animation = animationQueue.poll();
                    playMain(animation);
                    play();
                } else {
                    // The callback runs before playNextIdle and is then cleared, so it fires at
                    // most once from this path.
                    if (actionCallback != null) {
                        actionCallback.run();
                        actionCallback = null;
                    }
                    playNextIdle();
                }
            }
        });
    }

    /**
     * Passes both the VoiceKeys-resolved form of name and name itself to entityFactory.createSpine.
     */
    private SpineAnimationEntity createSpineEntity(String name) {
        return entityFactory.createSpine(VoiceKeys.resolve(name), name);
    }

    /**
     * Puts both effect entities at the press point and plays their "effect" animation.
     */
    public void showHighFiveEffect(float x, float y) {
        highFiveStarEntity.setPosition(x, y);
        highFiveStarEntity.setVisibility(VISIBLE);
        highFiveStarEntity.playMain("effect");
        highFiveStarEntity.play();

        highFiveWaveEntity.setPosition(x, y);
        highFiveWaveEntity.setVisibility(VISIBLE);
        highFiveWaveEntity.playMain("effect");
        highFiveWaveEntity.play();

        // When the wave finishes, highFiveCallback runs; in highFive this is the first stage, which
        // queues the closing animations and sends the actor home.
        highFiveWaveEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity ee) {
                if (highFiveCallback != null) {
                    Runnable stage = highFiveCallback;
                    highFiveCallback = null;
                    stage.run();
                }
            }
        });
    }

    /**
     * Turns the target point into offsets from the actor's position. For an actor at (100, 200)
     * and a touch at (400, 500), dx = 300 and dy = 300. The offsets are corrected by the control
     * bone's current values, and y is negated, before being handed to the control bone.
     */
    public void alignHandBones(final float x, final float y) {
        Bone control = getSkeleton().findBone("control");
        float dx = x - getX();
        float dy = y - getY();
        control.setPosition(dx - control.getParent().getWorldX(), -(dy - control.getParent().getWorldY()));
        // Refreshing here lets the bone reads below see the pose just changed.
        getAnimationDrawable().updateWorldTransform();

        // it_1 is derived from bone121 after the first refresh, so it follows the updated hand
        // pose; a second refresh then applies it.
        Bone rect = getSkeleton().findBone("bone121");
        Bone it = getSkeleton().findBone("it_1");
        it.setRotation(rect.getWorldRotationX() - 34 - it.getParent().getWorldRotationX());
        getAnimationDrawable().updateWorldTransform();
    }

    /**
     * Counts down from ATTACH_COUNT to 1 and builds a name of the form lessonName_extra_i.skel
     * under the asset root. For lessonName "lesson1" and i = 3 the path is root +
     * "/lesson1_extra_3.skel". Only files that exist are loaded, each one asynchronously, and a
     * failed load leaves that slot empty.
     */
    public void attachExtraEntities(String lessonName) {

        for (int i = ATTACH_COUNT; i >= 1; i--) {
            // Declared final so the anonymous loader can still use the name and path after the
            // loop moves on.
            final String extraName = "extra_" + i;
            final String name = lessonName + "_" + extraName + ".skel";
            final String path = asset.getBasePath() + "/" + name;
            if (asset.exists(path)) {
                asset.loadAsset(path,
                        AnimationAsset.class, new AssetOption() {

                            @Override
                            public void onLoaded(String s) {
                                // Runs once the asset is ready: builds the entity from the loaded
                                // asset, centers it in the world and adds it.
                                SpineAnimationEntity e = new SpineAnimationEntity(
                                        asset.getSpine(path));
                                e.setPosition(world.getWorldWidth() / 2, world.getWorldHeight() / 2);
                                // Alpha 0 hides the standalone entity while its looping idle keeps
                                // running; its skeleton is then attached into the teacher's slot
                                // of the same extra name.
                                e.setAlpha(0);
                                world.addEntity(e);
                                e.playMain("idle", true);
                                e.play();
                                extraEntities.add(e);

                                setAttachment(extraName, extraName, e.getSkeleton());
                            }

                            @Override
                            public void onFailure(String s) {

                            }
                        });
            }
        }
    }

    /**
     * A queued name only starts when the current animation completes, through the constructor's
     * listener; nothing here starts playback.
     */
    public void enqueueAnimation(String animationName) {
        animationQueue.add(animationName);
    }

    public void clearAnimationQueue() {
        animationQueue.clear();
    }

    /**
     * Tries the name as a media key first. If that fails, it maps the special keys to per-user or
     * per-scene folders; any other name becomes a day1 narrative voice, tried first with .label
     * and then with .mp3. For "hello" it looks up ".../narrative/day1/hello.label" and then
     * ".../hello.mp3". Returns null when nothing matches.
     */
    public MediaHandle getVoiceByName(String name) {
        MediaHandle voice = asset.getMedia(name);

        if (voice != null) {
            return voice;
        }

        // 用户相关
        if (name.equals("name")) {
            // The user's name is lowercased before being looked up in the user-name voice folder.
            return asset.findMedia(UserProfile2.getInstance().getName().toLowerCase(), new String[]{"aienglish/voice/user/name"});
        } else if (name.equals("gender")) {
            return asset.findMedia((UserProfile2.getInstance().getGender().equals("boy") ? "hi_boy" : "hi_girl"), new String[]{"aienglish/voice/user/gender"});
        } else if (name.equals("age")) {
            return asset.findMedia("age_" + UserProfile2.getInstance().getAge(), new String[]{"aienglish/voice/user/age"});
        } else if (name.equals("category")) {
            return asset.findMedia(WordProfile.getInstance().getCategory(), new String[]{"aienglish/voice/word/text"});
        } else if (name.equals("exercise")) {
            // The clip suffix comes from randomGenerator.nextInt(1, 8), so repeated calls can
            // return different exercise prompts.
            return asset.findMedia("exercise" + randomGenerator.nextInt(1, 8), new String[]{"aienglish/voice/scene/exercise"});
        } else if (name.startsWith("homework") || name.startsWith("answer")) {
            return asset.findMedia(name, new String[]{"aienglish/voice/scene/homework"});
        } else if (name.equals(StartLesson.LETS_START)) {
            return asset.findMedia(name, new String[]{"aienglish/voice/scene/exercise"});
        }

        // LESSON VOICE
        String path = "aienglish/voice/scene/narrative/day1/" + name;
        voice = asset.getMedia(path + ".label");
        if (voice == null) {
            voice = asset.getMedia(path + ".mp3");
        }

        return voice;
    }

    /**
     * Both entities get the same starting visibility value; the wave gets a higher z-order than
     * the star.
     */
    public void createHighFiveEntities() {
        this.highFiveStarEntity = createSpineEntity(HIGH_FIVE_ASSET_NAME);
        highFiveStarEntity.setZOrder(1000);
        highFiveStarEntity.setVisibility(INVISIBLE);

        this.highFiveWaveEntity = createSpineEntity(YANG_WAVE_ASSET_NAME);
        highFiveWaveEntity.setZOrder(1100);
        highFiveWaveEntity.setVisibility(INVISIBLE);
    }

    /**
     * Each room places the actor at a fixed offset from the scene center and stores a copy of that
     * spot in orgPosition. For a scene 1920 wide and 1080 high, class_room gives (560, 540). cpy()
     * keeps later moves from changing the stored spot.
     */
    public void moveToScene(String name) {
        if (name.equals("class_room")) {
            setPosition(getScene().getWorldWidth() / 2 - 400, getScene().getWorldHeight() / 2);
            orgPosition = getPosition().cpy();

            portalEntity = createSpineEntity("portal");
            portalEntity.setVisibility(INVISIBLE);
            setVisibility(INVISIBLE);
        } else if (name.equals("music_room") || name.equals("library")) {
            setPosition(getScene().getWorldWidth() / 2 - 200, getScene().getWorldHeight() / 2 + 150);
            orgPosition = getPosition().cpy();

            portalEntity = createSpineEntity("portal");
            portalEntity.setVisibility(INVISIBLE);
            setVisibility(INVISIBLE);
        } else if (name.equals("game")) {
            // Reuses the spot from the last room; if no room was entered before, the position
            // stays as it is.
            if (orgPosition != null) {
                setPositionVector(orgPosition);
            }

            setVisibility(INVISIBLE);
        } else if (name.equals("portal")) {
            // Seeking to getMainFrameCount() leaves the actor resting on the last frame of DISAPPEAR.
            stop();
            playMain(DISAPPEAR);
            setFrame(getMainFrameCount());
        }
    }

    /**
     * Empties every extra slot first, then removes each loaded entity from the world and unloads
     * its asset by the path kept in its animation data.
     */
    public void detachExtraEntities() {
        for (int i = 1; i <= ATTACH_COUNT; i++) {
            getSlot("extra_" + i).setAttachment((Attachment) null);
        }

        for (SpineAnimationEntity e : extraEntities) {
            world.removeEntity(e);
            asset.unload(((AnimationFrames) e.getAnimationDrawable()).getAsset().getName());
        }
        // Clearing the list makes a second call touch no entities.
        extraEntities.clear();
    }

    /**
     * A null name is ignored. ENTER_PORTAL jumps into the actor's portal animation at a frame
     * derived from that animation. Any other name goes through playAction(IDLE), which also adds
     * IDLE to the history.
     */
    public void handleEvent(String name) {
        if (name == null) {
            return;
        }

        if (name.equals(ENTER_PORTAL)) {
            playMain("portal");
            setFrame(getAnimation("portal").getDuration() * 30);
        } else {
            playAction(IDLE);
        }
    }

    /**
     * Unloads the star and wave skeletons by their full asset paths.
     */
    public void unloadHighFiveAssets() {
        entityFactory.getAsset().unload("aienglish/game/spine/shared/aiteacher/high_five_star.skel");
        entityFactory.getAsset().unload("aienglish/game/spine/shared/aiteacher/yangyang_wave.skel");
    }

    /**
     * Adds to the same history that playAction writes, without running an action.
     */
    public void recordHistory(String actionName) {
        historyActions.add(actionName);
    }

    /**
     * Appends twelve names: three rounds of yy_idle_1 three times followed by yy_idle_14. They
     * play only as the current animation finishes.
     */
    public void queueIdleSequence() {
        for (int i = 0; i < 3; i++) {
            enqueueAnimation("yy_idle_1");
            enqueueAnimation("yy_idle_1");
            enqueueAnimation("yy_idle_1");
            enqueueAnimation("yy_idle_14");
        }
    }

    /**
     * Walks the history from the end and returns the newest entry that is not TALK. For [INIT,
     * APPEAR, TALK, TALK] it returns APPEAR; for an empty history, or one holding only TALK, it
     * returns null.
     */
    public String getLastNonTalkAction() {
        List<String> actions = historyActions;
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (!StringUtils.isEqual(actions.get(i), TALK)) {
                return actions.get(i);
            }
        }
        return null;
    }

    /**
     * The first animation is set directly and the six others are queued; once the queue drains,
     * the listener goes back to playNextIdle.
     */
    public void playIntroduce() {
        playMain("yy_idle_17");
        enqueueAnimation("yy_idle_1");
        enqueueAnimation("yy_idle_1");
        enqueueAnimation("yy_idle_1");
        enqueueAnimation("yy_idle_3");
        enqueueAnimation("yy_idle_14");
        enqueueAnimation("yy_idle_1");
        play();
    }

    /**
     * Drops anything pending and queues yy_idle_26 without calling play, so it starts when the
     * current animation completes.
     */
    public void resetToIdle() {
        clearAnimationQueue();
        enqueueAnimation("yy_idle_26");
    }

    /**
     * Priority order: the lightning loop, then the sleepy idle, then the idle rotation. At count 0
     * a playful idle plays and the count is reset by nextIntRange(3, 5, true). If that returns 4,
     * the next four calls play IDLE_ANIMATION, and the fifth plays another playful idle.
     */
    public void playNextIdle() {
        if (isLighteningVisible) {
            playMain(LIGHTNING_ANIMATION);
            play();
        } else if (isSleeping) {
            playMain(SLEEPY_IDLE);
            play();
        } else {
            if (idleAnimationCount == 0) {
                String idle = playfulAnimationSequence.next();
                playMain(idle);
                play();
                idleAnimationCount = randomGenerator.nextIntRange(3, 5, true);
            } else {
                playMain(IDLE_ANIMATION);
                play();
                idleAnimationCount--;
            }
        }
    }

    /**
     * Loads both high-five skeletons through AssetPaths.resolve, with no asset options.
     */
    public void loadHighFiveAssets() {
        entityFactory.getAsset().load(
                AssetPaths.create(HIGH_FIVE_STAR_ANIMATION_ASSET), new AssetOption[]{});
        entityFactory.getAsset().load(
                AssetPaths.create(YANG_WAVE_ASSET), new AssetOption[]{});
    }

    /**
     * Builds a tween on this actor with the world center and the world's tween manager. Its
     * callback queues high_1 and ten high_idle, then arms a click listener for the high-five
     * press.
     */
    public void startHighFive() {
        final Vector2 center = new Vector2(
                entityFactory.getWorld().getWorldWidth() / 2, entityFactory.getWorld().getWorldHeight() / 2);

        Tween.to(this, EntityAccessor.XY, 0.5f).target(center.x, center.y).start(world.getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The ten high_idle entries keep the raised pose looping while the actor waits for
                // the press.
                enqueueAnimation("high_1");

                for (int i = 0; i < 10; i++) {
                    enqueueAnimation("high_idle");
                }

                setClickListener(new ClickListener() {

                    @Override
                    public void onTouchDown(Entity e, float x, float y) {
                        // The listener removes itself first, so only the first press shows the
                        // effect.
                        removeClickListener();
                        showHighFiveEffect(x, y);
                    }

                    @Override
                    public void onTouchUp(Entity e, float x, float y) {
                    }
                });
            }
        });
    }

    /**
     * synchronized with stopLightning so the flag and the current sound are switched together.
     */
    public synchronized void startLightning() {
        isLighteningVisible = true;

        if (lighteningSounds == null) {
            lighteningSounds = new MediaHandle[NUM_LIGHTENING_SOUNDS];
            for (int i = 0; i < lighteningSounds.length; i++) {
                String path = "aienglish/effect/laser" + (i + 1) + ".wav";
                lighteningSounds[i] = entityFactory.getWorld().getAsset().getMedia(path);
            }
        }

        // The previous loop is stopped before a new sound is picked, so only one laser loop plays
        // at a time.
        if (currentLighteningSound != null) {
            currentLighteningSound.stop();
            currentLighteningSound = null;
        }

        currentLighteningSound = randomGenerator.pick(lighteningSounds);
        currentLighteningSound.setLooping(true);
        currentLighteningSound.play();

        // Clearing the queue stops pending idles from replacing the lightning. After effect_x_1
        // completes, playNextIdle sees the flag and keeps replaying LIGHTNING_ANIMATION.
        clearAnimationQueue();
        stop();
        playMain("effect_x_1");
        play();
        // lighting and ik_1 are added as extra looping track animations on top of the main
        // animation.
        playOnTrack(-1, "lighting").loop();
        playOnTrack(-1, "ik_1").loop();
    }

    public synchronized void stopLightning() {
        // The flag is cleared first, so when effect_x_3 completes, playNextIdle returns to the
        // normal idle rotation.
        isLighteningVisible = false;
        currentLighteningSound.stop();
        currentLighteningSound = null;

        clearAnimationQueue();
        stop();
        playMain("effect_x_3");
        play();
    }

    @Override
    public void playAction(String actionName, String... args) {
        // The name is recorded before dispatch, so even unmatched names end up in the history.
        historyActions.add(actionName);

        if (actionName.equals(INIT)) {
            // INIT and ATTACH_EXTRA read args[0]; TALK needs at least one argument.
            moveToScene(args[0]);
        } else if (actionName.equals(APPEAR)) {
            appear(null);
        } else if (actionName.equals(DISAPPEAR)) {
            disappear(null);
        } else if (actionName.equals(INTRODUCE)) {
            playIntroduce();
        } else if (actionName.equals(TALK)) {
            talk(args);
        } else if (actionName.equals(ATTACH_EXTRA)) {
            attachExtraEntities(args[0]);
        } else if (actionName.equals(DETACH_EXTRA)) {
            detachExtraEntities();
        } else if (actionName.equals(ENTER_PORTAL)) {
            enterPortal(args);
        } else if (actionName.equals(EXIT_PORTAL)) {
            exitPortal(args);
        } else if (actionName.equals(HIGH_FIVE)) {
            highFive(args);
        } else if (actionName.equals(IDLE)) {
            playNextIdle();
        }
    }

    public void speak(MediaAction action) {
        speak(action, null);
    }

    /**
     * Stops speech and animation and drops queued names. The timestamp is updated only when
     * actionName was actually active.
     */
    @Override
    public void finishAction(String actionName) {
        stopTalking();
        stop();
        if (activeActions.remove(actionName)) {
            lastActionFinishTime = TimeUtils.millis();
        }

        clearAnimationQueue();
    }

    // type: 1 = start lightning, 2 = follow, 3 = stop lightning
    public void onTouch(int type, float x, float y) {
        // Type 1 starts the lightning before aligning the hand, so the pose is set on top of the
        // lightning animations; other type values do nothing.
        if (type == 1) {
            startLightning();
            alignHandBones(x, y);
        } else if (type == 2) {
            alignHandBones(x, y);
        } else if (type == 3) {
            stopLightning();
        }
    }

    /**
     * Chain: the portal plays "open"; when it completes, the portal loops idle and the actor plays
     * "portal". When that actor animation starts, the portal plays "close", and close completion
     * resets the portal and ends ENTER_PORTAL. The portal sits one z-order below the actor, at an
     * offset from the actor's position.
     */
    public void enterPortal(String[] args) {
        activeActions.add(ENTER_PORTAL);
        portalEntity.setVisibility(VISIBLE);
        portalEntity.setZOrder(getZOrder() - 1);
        portalEntity.setPosition(getX() + 787, getY() - 187);
        portalEntity.playMain("open");
        portalEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity eee) {
                portalEntity.stop();
                portalEntity.playMain("idle", true);
                portalEntity.play();

                stop();
                playMain("portal");
                setStartListener(new AnimationStartListener() {

                    @Override
                    public void onStart(AnimationEntity ee) {
                        // The start listener removes itself first, so later animations of the
                        // actor do not trigger the close again.
                        setStartListener((AnimationStartListener) null);

                        portalEntity.playMain("close");
                        portalEntity.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onComplete(AnimationEntity e) {
                                portalEntity.stop();
                                portalEntity.setVisibility(INVISIBLE);
                                activeActions.remove(ENTER_PORTAL);
                                lastActionFinishTime = TimeUtils.millis();
                            }
                        });
                        portalEntity.play();
                    }
                });
                play();
            }
        });
        portalEntity.play();
    }

    @Override
    public boolean isActionActive(String actionName) {
        return activeActions.contains(actionName);
    }


    /**
     * Sets up a two-stage callback. The wave completion runs stage one: it drops the remaining
     * high_idle entries, queues high_2 and high_3, installs stage two and tweens back toward
     * orgPosition. Stage two runs from the main listener once that queue drains, ending HIGH_FIVE.
     */
    public void highFive(String[] args) {
        activeActions.add(HIGH_FIVE);
        createHighFiveEntities();
        startHighFive();

        highFiveCallback = new Runnable() {

            @Override
            public void run() {
                clearAnimationQueue();
                enqueueAnimation("high_2");
                enqueueAnimation("high_3");

                actionCallback = new Runnable() {

                    @Override
                    public void run() {
                        activeActions.remove(HIGH_FIVE);
                        lastActionFinishTime = TimeUtils.millis();
                    }
                };
                Tween.to(TeacherActor.this, EntityAccessor.XY, 0.5f).target(
                        orgPosition.x, orgPosition.y).start(world.getTweenManager());
            }
        };
    }

    /**
     * With two or more arguments, args[1] is the single folder passed to findMedia; with one
     * argument, getVoiceByName resolves it. A missing voice is only logged, at debug level when
     * GameConfig.DEBUG is set and as an error otherwise. TALK is then never added, so
     * isActionActive(TALK) stays false.
     */
    public void talk(String[] args) {
        MediaHandle voice;

        if (args.length > 1) {
            voice = world.getAsset().findMedia(args[0], new String[]{args[1]});
        } else {
            voice = getVoiceByName(args[0]);
        }

        if (voice != null) {
            speak(voice);
        } else {
            if (GameConfig.DEBUG) {
                AppLog.debug(new AppRuntimeException("Fail to get voice music, name:" +
                        args[0]));
            } else {
                AppLog.error(new AppRuntimeException("Fail to get voice music, name:" +
                        args[0]));
            }
        }
    }

    /**
     * Wraps onComplete so TALK is removed and the timestamp set before the caller's own callback
     * runs.
     */
    @Override
    public void speak(MediaAction action, final Runnable onComplete) {
        activeActions.add(TALK);
        super.speak(action, new Runnable() {

            @Override
            public void run() {
                activeActions.remove(TALK);
                lastActionFinishTime = TimeUtils.millis();

                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    /**
     * The actor is moved back to orgPosition first, so the portal offset is measured from the home
     * spot. The sequence then mirrors enterPortal with portal_out, and close completion ends
     * EXIT_PORTAL.
     */
    public void exitPortal(String[] args) {
        activeActions.add(EXIT_PORTAL);
        setPositionVector(orgPosition);

        portalEntity.setVisibility(VISIBLE);
        portalEntity.setZOrder(getZOrder() - 1);
        portalEntity.setPosition(getX() - 135, getY() - 186);
        portalEntity.getSkeleton().findBone("root").setScaleX(-1);
        portalEntity.playMain("open");
        portalEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity ee) {
                portalEntity.stop();
                portalEntity.playMain("idle", true);
                portalEntity.play();

                stop();
                playMain("portal_out");
                setStartListener(new AnimationStartListener() {

                    @Override
                    public void onStart(AnimationEntity ee) {
                        // Removed on first start, just as in enterPortal, so the close plays only
                        // once.
                        setStartListener((AnimationStartListener) null);
                        portalEntity.playMain("close");
                        portalEntity.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onComplete(AnimationEntity eeeeee) {
                                portalEntity.stop();
                                portalEntity.setVisibility(INVISIBLE);
                                activeActions.remove(EXIT_PORTAL);
                                lastActionFinishTime = TimeUtils.millis();
                            }
                        });
                        portalEntity.play();
                    }
                });
                play();
            }
        });
        portalEntity.play();
    }

    /**
     * Not tracked in activeActions. onComplete runs through actionCallback after DISAPPEAR and any
     * queued names have finished.
     */
    public void disappear(final Runnable onComplete) {
        SoundEffects.DISAPPEAR.play(world.getGame());

        actionCallback = new Runnable() {

            @Override
            public void run() {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        };
        playMain(DISAPPEAR);
        play();
    }

    /**
     * Readies the actor to say a word for a game shown in its scene: queued idles are dropped and
     * a clip still being spoken is cut off, so the word's voice starts at once.
     */
    public void prepareVoice(String word) {
        clearAnimationQueue();
        stopTalking();
    }

    /**
     * Runs the task once the actor has no action in progress (appearing, talking, a portal...).
     */
    public void whenReady(Runnable task) {
        world.waitUntil(() -> activeActions.isEmpty(), task);
    }

    /**
     * Starts an appearance that the scene plays itself (the theatre's light): APPEAR is active
     * and the actor stays hidden and still until the scene shows it.
     */
    public void prepareAppear() {
        activeActions.add(APPEAR);
        setVisibility(INVISIBLE);
        stop();
    }

    /**
     * Ends an appearance started with prepareAppear: APPEAR is cleared and the time stamped.
     */
    public void finishAppear() {
        activeActions.remove(APPEAR);
        lastActionFinishTime = TimeUtils.millis();
    }

    /**
     * Resets the actor to the class_room spot and plays appear4. The callback clears APPEAR and
     * stamps the time once the animation and any queued names have finished.
     */
    public void appear(final Runnable onComplete) {
        activeActions.add(APPEAR);
        setVisibility(VISIBLE);
        setPosition(getScene().getWorldWidth() / 2 - 400, getScene().getWorldHeight() / 2);
        SoundEffects.APPEAR.play(world.getGame());
        stop();
        playMain("appear4");
        play();

        actionCallback = new Runnable() {

            @Override
            public void run() {
                activeActions.remove(APPEAR);
                lastActionFinishTime = TimeUtils.millis();
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        };
    }

    /**
     * A touch of the game on the scene's board, of a type (1 down, 2 moved, 3 up) at a point: the
     * lightning follows it (onTouch).
     */
    public void track(int type, float x, float y) {
        onTouch(type, x, y);
    }

    /**
     * Says the clip for a game on the lesson's board, then runs onComplete (speak).
     */
    public void play(MediaAction action, Runnable onComplete) {
        speak(action, onComplete);
    }

    /**
     * The word the next clip is about: its voice is made ready (prepareVoice).
     */
    public void setWord(String word) {
        prepareVoice(word);
    }
}
