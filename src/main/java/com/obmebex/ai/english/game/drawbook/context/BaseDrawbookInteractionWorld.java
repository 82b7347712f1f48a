/*
 * Runs the shared machinery of a drawbook page world: each reset reads the game's first word into
 * category, indexes the item table by name and rebuilds a map from word type to voice keys, which
 * the page games built on this class use through its helpers. Voice lines go through
 * playVoiceThenRun, which picks one voice list for a type, plays it and, while hints are on,
 * schedules a short reminder. Right and wrong answers play as action groups or sequences that
 * combine a sound effect, a voice line, slide tweens and Spine animations before a callback. On TV
 * launches startIntro installs a focus handler whose select plays out as a simulated drag to
 * targets kept in the session data map. The hint round, the idle refresh and the reminder are kept
 * in fields so that stopHint and cleanup can cancel them.
 */
package com.obmebex.ai.english.game.drawbook.context;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.animation.ParallelPlayable;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.support.tv.DefaultTVIM;
import com.obmebex.ai.english.game.drawbook.book.drag.entity.TouchEntity;
import com.obmebex.ai.english.game.lesson.data.CategoryEntry;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.lexicon.WordIndex;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.context.GameContext;
import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;
import engine.framework.base.input.touch.ClickListener;
import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘本画面交互对象
 */
public class BaseDrawbookInteractionWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishTemplateGameWorld<G, A> {

    /**
     * Log tag for the debug messages and for the error logged when setupHint throws in onReady.
     */
    private static final String TAG = BaseDrawbookInteractionWorld.class.getSimpleName();
    /**
     * Delay handed to runDelayed before playVoiceThenRun plays the short reminder that follows a
     * voice line.
     */
    private static final float HINT_DELAY = 6; // 提示延迟
    private static final int TIMEOUT = 50000;
    /**
     * Both TV select handlers pass this to dragStepwise together with 0.15f, so a TV select plays
     * out as a drag of this many moves from the selected entity's centre.
     */
    private static final int DRAG_STEPS = 5; // moves of a simulated drag

    /**
     * These keys name word types in wordVoiceMap, not audio files: collectVoices picks one of the
     * voice lists whose type equals the key.
     */
    protected static final String INSTRUCTION_KEY = "instruction"; // 字符串指令key
    protected static final String INSTRUCTION_SHORT_KEY = "instruction_short"; // 短语指令
    protected static final String INSTRUCTION_STEP2_KEY = "instruction_step2";
    protected static final String MATCH_KEY = "match"; // 配对成功反馈词
    protected static final String FAIL_KEY = "fail"; // 配对失败反馈词

    /**
     * The game-2 flow (playGame2Instruction, playGame2WrongFeedback, playMatchSequence) uses these
     * types, with GAME2_INSTRUCTION_SHORT_KEY as its reminder.
     */
    protected static final String GAME2_INSTRUCTION_KEY = "game2_instruction"; // game2字符串指令key
    protected static final String GAME2_INSTRUCTION_SHORT_KEY = "game2_instruction_short"; // game2短语指令
    protected static final String GAME2_MATCH_KEY = "game2_match"; // game2 配对成功反馈词
    protected static final String GAME2_FAIL_KEY = "game2_fail"; // game2 配对失败反馈词

    /**
     * The slide tweens read these from an element's String tag: left and right shift x by half the
     * world width, the empty tag lowers y and "down" raises y by half the world height, and any
     * other tag leaves the position unchanged. "right" also serves as the animation name played on
     * a picked element.
     */
    protected static final String DIRECTION_LEFT = "left"; // 左滑动
    protected static final String DIRECTION_RIGHT = "right"; // 右滑动
    protected static final String DIRECTION_CENTER = "";
    protected static final String DIRECTION_DOWN = "down"; // 向下滑动

    private static final String VOICE_WORD_PATH = "aienglish/drawbook/interaction/asset/voice_word"; // 词音频路径
    private static final String VOICE_PATH = "aienglish/drawbook/interaction/asset/voice"; // 音频路径
    private static final String USER_NAME_VOICE_PATH = "aienglish/voice/user/name"; // 用户姓名音频路径
    /**
     * buildWordVoiceMap stores this marker followed by the user's name for entries whose text
     * starts with it, and buildHintSounds cuts the marker off again.
     */
    private static final String NAME_PLACEHOLDER = "[name]";
    /**
     * buildVoiceSounds removes this marker from a word key and, when WordIndex knows the bare
     * word, plays its plural form from Grammar instead.
     */
    private static final String PLURAL_PLACEHOLDER = "[plural]";

    protected static final boolean SKIP_INTRO = false;

    /**
     * Asset types for which startIntro installs the find-style TV handler of setupFindTvMode.
     */
    private static final String[] CLICK_SOUND_KEYS = {"drawbook.click.sound", "drawbook.click.find", // 点击
            "drawbook.click.multifind", "drawbook.click.cut", "drawbook.click.book"};

    /**
     * Asset types for which startIntro installs the drag-style handler of setupDragTvMode; every
     * other type goes to setupTvHandler. The select handlers simulate drags only for these two
     * exact strings.
     */
    private static final String[] OBJECT_DRAG_KEYS = {"drawbook.object.in", "drawbook.book.drag"}; // 拖拽
    
    protected boolean paused;
    
    /**
     * Set true on each reset. While it is false, playVoiceThenRun schedules no reminder and the
     * delayed hand hints of showHintAt and showDragHint do nothing. Unlike skipHints, it can be
     * turned back on at any time.
     */
    boolean hintsEnabled;
    /**
     * Set in resetFinished to the first of the game's words; buildWordVoiceMap matches entry keys
     * against it, and getSpinePositions uses it as the row name of config.
     */
    public String category;

    /**
     * The rows of the game's item table by name; getSpinePositions reads the page's row.
     */
    protected Map<String, JadeItemInfo> config;

    /**
     * The same table (config) under the names some page games read it by.
     */
    protected Map<String, JadeItemInfo> wordData;
    /**
     * A third name for the same map as config and wordData; resetFinished assigns one instance to
     * all three, so a change made through any of them shows in all.
     */
    protected Map<String, JadeItemInfo> assets;

    /**
     * The game's assets, where the page games take their sounds (getSound).
     */
    protected final A soundBank;

    /**
     * The game's assets, where the page games read the page's settings (getInt, getProperty).
     */
    protected final A properties;

    /**
     * Loads the page's sounds: a file of the interaction sound folder, or an animal sound.
     */
    protected final PageAudio audio = new PageAudio();

    /**
     * The pending start of the next playHintAnimation round; each round overwrites it, and
     * stopHint, buildTimelineCopy and cleanup cancel it.
     */
    private CancellableTask hintTween;
    /**
     * The repeating interaction refresh started in onLoad; finishInteraction and cleanup cancel
     * it.
     */
    private CancellableTask idleTween;
    /**
     * The one pending short reminder. playVoiceThenRun cancels the old one before scheduling a new
     * one, so lines played in quick succession leave a single reminder.
     */
    private CancellableTask reminderTask;
    /**
     * Filled by buildWordVoiceMap during resetFinished. collectVoices iterates it, so playing any
     * voice line before the first reset fails on a null map.
     */
    private HashMap<String, List<String>> wordVoiceMap; // K: 类别; V: 声音key
    /**
     * Built once in onAfterInit and handed out by the BaseInteractEntity registered there.
     */
    private InteractionAction interaction;
    /**
     * Created by the first registerEntity call and kept in registration order;
     * buildEntityPositions turns it into tap points and returns null while it is still null.
     */
    private List<Entity> entities;

    /**
     * Set by stopHint and buildTimelineCopy and cleared only in resetFinished; while it is set,
     * hint rounds stop rescheduling and no reminder or hand hint starts.
     */
    private boolean skipHints;

    // Values of the page's TV interaction, e.g. the drag targets of "drag_entities_to_each_position"
    private final Map<Object, Object> sessionData = new HashMap<>();

    /**
     * The one asset object is exposed again under soundBank and properties, so page games reach
     * sounds and settings through whichever name they use.
     */
    public BaseDrawbookInteractionWorld(A asset) {
        super(asset);
        soundBank = asset;
        properties = asset;
    }

    /**
     * Collects every voice list whose type equals entityType and returns one chosen by
     * RandomUtil.pick, so a type stored under several suffixed keys gets a random variant each
     * time. buildHintSounds treats a null result as nothing to play.
     */
    private List<String> collectVoices(String entityType) {
        List<List<String>> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : wordVoiceMap.entrySet()) {
            String key = entry.getKey();
            // 去除k末尾的数字
            if (key.lastIndexOf("_") == key.length() - 2) {
                key = key.substring(0, key.length() - 2);
            }
            if (!key.equals(entityType)) {
                continue;
            }
            result.add(entry.getValue());
        }
        // 随机选择同一类词音频
        return (List<String>) RandomUtil.pick(result);
    }

    /**
     * Returns the first entry of GameCategories.lessonCategories that is a substring of category,
     * in list order, or null when none is; an earlier shorter entry wins over a later longer one.
     */
    private String findMatchingCategory() {
        String lessonType = null;
        for (String lc : GameCategories.lessonCategories) {
            if (!category.contains(lc)) continue;
            lessonType = lc;
            break;
        }
        return lessonType;
    }

    /**
     * A failed load is only logged: getAll is returned all the same, so buildWordVoiceMap works
     * with whatever the loader left.
     */
    private CategoryEntry[] loadCategoryEntries() {
        String lessonType = findMatchingCategory();
        CategoryEntry.load(lessonType);
        if (CategoryEntry.isInvalid()) {
            AppLog.error(new IllegalArgumentException("category is wrong"));
        }
        return CategoryEntry.getAll();
    }

    /**
     * Makes one PointAction per registered entity, placed at its centre and in registration order.
     * Returns null when nothing was registered, which leaves the world's interaction null.
     */
    private GroupAction buildEntityPositions() {
        if (entities == null) {
            return null;
        }
        GroupAction action = new GroupAction();
        for (Entity v : entities) {
            Vector2 pos = EntityBinder.getCenter(v);
            recordPosition(pos.x, pos.y);
            action.add(new PointAction(pos));
        }
        return action;
    }

    private void recordPosition(float x, float y) {
    }

    /**
     * Groups lesson entry keys by word type. A key containing category, e.g. "match_cat" with
     * category "cat", gives indexOf 6, and the text before index 5, "match", becomes its type. A
     * key needs at least one character before the category, or substring throws.
     */
    private void buildWordVoiceMap() {
        CategoryEntry[] entries = loadCategoryEntries();
        // Rebuilt from scratch on each reset, so types of an earlier category do not linger.
        wordVoiceMap = new HashMap<>();
        for(int i=0; i<entries.length; i++) {
            CategoryEntry entry = entries[i];
            String key = entry.key;
            if (!key.contains(category)) {
                continue;
            }
            String type = key.substring(0, key.indexOf(category) - 1);
            if (!wordVoiceMap.containsKey(type)) {
                wordVoiceMap.put(type, new ArrayList<String>());
            }
            List<String> keys = wordVoiceMap.get(type);
            // The name entry is listed before the line's own key, so it comes first in any
            // sequence built from this list.
            if (entry.text.startsWith(NAME_PLACEHOLDER)) {
                keys.add(NAME_PLACEHOLDER + UserProfile2.getInstance().getName());
                keys.add(key);
            } else {
                keys.add(key);
            }
        }
    }

    /**
     * Installs a FindTVIM whose select becomes a simulated drag on the two drag asset types and
     * falls back to the normal select otherwise. The world is asked to pause the handler once
     * isInputLocked is true.
     */
    private void setupFindTvMode() {
        FindTVIM tvHandler = new FindTVIM(GameContext.gameManager.getWorld()) {
            @Override
            public boolean onSelect() {
                if (selectedEntity == null) {
                    return true; // 没找到 stop tipping
                }
                // A "drawbook.object.in" page that stored a single drop point under this key: the
                // selected entity is dragged from its centre to that point.
                if (BaseDrawbookInteractionWorld.this.hasData((Object) "drag_entities_to_one_position") && ((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.object.in")) { // 点击所有主要元素到一个位置
                    Vector2 position = (Vector2) BaseDrawbookInteractionWorld.this.getData((Object) "drag_entities_to_one_position");
                    BaseDrawbookInteractionWorld.this.dragStepwise(EntityBinder.getCenter(selectedEntity), position, DRAG_STEPS, 0.15f);
                    return true;
                } else if (BaseDrawbookInteractionWorld.this.hasData((Object) "drag_entities_to_each_position")
                        && ((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.book.drag")) { // 点击所有元素到多个位置
                    // A "drawbook.book.drag" page stores a map from each TouchEntity to its drop
                    // point. The target is the first TouchEntity that overlaps the selection, and
                    // the drag ends at that entity's point.
                    Map<Entity, Vector2> positions = (Map<Entity, Vector2>) BaseDrawbookInteractionWorld.this.getData((Object) "drag_entities_to_each_position");
                    Entity touchedEntity = selectedEntity;
                    // Only test has logic; the other three overrides just delegate to Predicates.
                    Entity falseEntity = BaseDrawbookInteractionWorld.this.findEntity(new Predicate<Entity>() {
                        @Override
                        public boolean test(Entity v) {
                            if (v instanceof TouchEntity) {
                                return v.overlaps(selectedEntity);
                            }
                            return false;
                        }
        
                        @Override
                        public Predicate and(Predicate arg0) {
                            return Predicates.and(this, arg0);
                        }
        
                        @Override
                        public Predicate or(Predicate arg0) {
                            return Predicates.or(this, arg0);
                        }
        
                        @Override
                        public Predicate negate() {
                            return Predicates.negate(this);
                        }
                    });
                    // No TouchEntity overlaps the selection, so the select is consumed and nothing
                    // moves.
                    if (falseEntity == null) {
                        return true;
                    }
                    BaseDrawbookInteractionWorld.this.dragStepwise(EntityBinder.getCenter(touchedEntity), (Vector2) positions.get(falseEntity), DRAG_STEPS, 0.15f);
                    return true;
                } else {
                    return super.onSelect();
                }
            }

            @Override
            public boolean onAutoFocus() {
                if (((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.book.drag")
                        || ((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.object.in")) {
                    return true; // 不直接自动找主要元素
                }
                return super.onAutoFocus();
            }

            @Override
            public void dispose() {
                // The handler unregisters itself from the world before the base dispose runs.
                GameContext.gameManager.getWorld().unregisterManager(this);
                super.dispose();
            }
        };
        GameContext.gameManager.getWorld().waitUntil(() -> isInputLocked(), () -> tvHandler.pause());
        onFindTvAttached(tvHandler);
        setTvHandler(tvHandler);
    }

    /**
     * Runs the same drag simulation as setupFindTvMode on a TvEntityManager, adding a lock after
     * each drag. The world pauses the handler once isInteractionLocked is true, and auto focus
     * keeps the base behaviour.
     */
    private void setupDragTvMode() {
        TvEntityManager tvHandler = new TvEntityManager(GameContext.gameManager.getWorld()) {
            @Override
            public boolean onSelect() {
                if (selectedEntity == null) {
                    return true; // 没找到 stop tipping
                }
                if (BaseDrawbookInteractionWorld.this.hasData((Object) "drag_entities_to_one_position") && ((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.object.in")) { // 点击所有主要元素到一个位置
                    Vector2 position = (Vector2) BaseDrawbookInteractionWorld.this.getData((Object) "drag_entities_to_one_position");
                    BaseDrawbookInteractionWorld.this.dragStepwise(EntityBinder.getCenter(selectedEntity), position, DRAG_STEPS, 0.15f);
                    // The handler stays locked until runLater unlocks it 0.16 later, a little past
                    // the 0.15 handed to dragStepwise.
                    lock();
                    BaseDrawbookInteractionWorld.this.runLater(() -> unlock(), 0.16f);
                    return true;
                } else if (BaseDrawbookInteractionWorld.this.hasData((Object) "drag_entities_to_each_position")
                        && ((BaseAiEnglishGame) BaseDrawbookInteractionWorld.this.game).getAssetType().equals("drawbook.book.drag")) { // 点击所有元素到多个位置
                    Map<Entity, Vector2> positions = (Map<Entity, Vector2>) BaseDrawbookInteractionWorld.this.getData((Object) "drag_entities_to_each_position");
                    Entity touchedEntity = selectedEntity;
                    Entity falseEntity = BaseDrawbookInteractionWorld.this.findEntity(new Predicate<Entity>() {
                        @Override
                        public boolean test(Entity v) {
                            if (v instanceof TouchEntity) {
                                return v.overlaps(selectedEntity);
                            }
                            return false;
                        }
        
                        @Override
                        public Predicate and(Predicate arg0) {
                            return Predicates.and(this, arg0);
                        }
        
                        @Override
                        public Predicate or(Predicate arg0) {
                            return Predicates.or(this, arg0);
                        }
        
                        @Override
                        public Predicate negate() {
                            return Predicates.negate(this);
                        }
                    });
                    if (falseEntity == null) {
                        return true;
                    }
                    BaseDrawbookInteractionWorld.this.dragStepwise(EntityBinder.getCenter(touchedEntity), (Vector2) positions.get(falseEntity), DRAG_STEPS, 0.15f);
                    lock();
                    BaseDrawbookInteractionWorld.this.runLater(() -> unlock(), 0.16f);
                    return true;
                } else {
                    return super.onSelect();
                }
            }

            @Override
            public boolean onAutoFocus() {
                return super.onAutoFocus();
            }
        };
        GameContext.gameManager.getWorld().waitUntil(() -> isInteractionLocked(), () -> tvHandler.pause());
        onDragTvAttached(tvHandler);
        setTvHandler(tvHandler);
    }

    /**
     * Builds a two-step sequence on tween type 303 of the entity: to 1.2 over 0.3, then to 1 over
     * 0.05. playEntityTransition plays it on the entity that appears.
     */
    private <T extends Entity> Timeline createBlinkTimeline(T entity) {
        Timeline timeline = Timeline.createSequence();
        timeline.push(Tween.to(entity, 303, 0.3f).target(1.2f));
        timeline.push(Tween.to(entity, 303, 0.05f).target(1f));
        return timeline;
    }

    /**
     * The default rules are the tap points of the registered entities. This runs once, from
     * onAfterInit, so entities registered afterwards are not in the rules unless an override
     * builds them another way.
     */
    protected InteractionAction buildInteractionRules() {
        return buildEntityPositions();
    }

    /**
     * Plays the asset's "sound_correct" effect at once; the feedback groups start it alongside the
     * voice line.
     */
    public void playCorrectSound2() {
        ((BaseAiEnglishAsset) asset).getSound("sound_correct").play();
    }

    /**
     * Reads region "circle" + voiceId from the category's atlas in the asset directory; e.g.
     * voiceId "2" with category "cat" reads "circle2" from "<directory>/cat.txt". The sprite is
     * added to the world hidden and returned for the caller to show.
     */
    protected final SpriteEntity loadSharedVoice(String voiceId) {
        com.badlogic.gdx.graphics.g2d.TextureRegion data = ((BaseAiEnglishAsset) asset).getRegion(((BaseAiEnglishAsset) asset).getDirectory() + "/" + category + ".txt",
                "circle" + voiceId);
        SpriteEntity voiceEntity = new SpriteEntity(data);
        voiceEntity.setVisibility(Entity.INVISIBLE);
        addEntity(voiceEntity);
        return voiceEntity;
    }

    /**
     * On TV, and only when a TVIMKey manager is registered, locks and pauses that manager; any
     * other launch type returns at once. The manager is cast to TvEntityManager.
     */
    protected final void resetTvHint() {
        if (LaunchConfig.launchType != LaunchType.TV
                || GameContext.gameManager.getWorld().getGame() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld().getManager(TVIMKey.class) == null) {
            return;
        }
        TvEntityManager tvHandler = (TvEntityManager) GameContext.gameManager.getWorld().getManager(TVIMKey.class);
        tvHandler.lock();
        tvHandler.pause();
    }

    /**
     * On TV with a registered TVIMKey manager, unlocks and resumes it; elsewhere it does nothing.
     */
    protected final void pauseTvHint() {
        if (LaunchConfig.launchType != LaunchType.TV
                || GameContext.gameManager.getWorld().getGame() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld().getManager(TVIMKey.class) == null) {
            return;
        }
        TvEntityManager tvHandler = (TvEntityManager) GameContext.gameManager.getWorld().getManager(TVIMKey.class);
        tvHandler.unlock();
        tvHandler.resume();
    }

    /**
     * Stops all media and the idle refresh, then hands over to the game's interaction listener
     * when one is set, or else exits the game. game has to be a BaseDrawbookInteractionGame for
     * the cast.
     */
    protected final void finishInteraction() {
        if (DebugConfig.enabled) {
            Gdx.app.log(TAG, "finish drawbook interaction");
        }
        stopAll();
        if (idleTween != null) idleTween.cancel();
        if (((BaseDrawbookInteractionGame) game).getInteractionListener() != null) {
            ((BaseDrawbookInteractionGame) game).getInteractionListener().onInteractionFinished();
        } else {
            ((BaseAiEnglishGame) game).exit();
        }
    }

    /**
     * Pauses the TVIMKey manager of the current game's world, looked up through GameManager rather
     * than GameContext. It does nothing off TV or without such a manager.
     */
    protected final void startTvHint() {
        if (LaunchConfig.launchType != LaunchType.TV
                || GameManager.getInstance().getCurrentGame() == null) {
            return;
        }
        if (GameManager.getInstance().getCurrentGame().getWorld() == null) {
            return;
        }
        if (GameManager.getInstance().getCurrentGame().getWorld().getManager(TVIMKey.class) == null) {
            return;
        }
        TvEntityManager tvHandler = (TvEntityManager) GameManager.getInstance().getCurrentGame().getWorld().getManager(TVIMKey.class);
        tvHandler.pause();
    }

    /**
     * Plays the asset's "sound_incorrect" effect; the wrong-answer groups start it alongside the
     * fail line.
     */
    public void playIncorrectSound2() {
        ((BaseAiEnglishAsset) asset).getSound("sound_incorrect").play();
    }

    /**
     * Backing store for the page's TV drag values. A second put under an equal key replaces the
     * first. The select handlers read the map each time they fire, so values can be set after the
     * handler is installed.
     */
    public void putSessionData(Object key, Object value) {
        sessionData.put(key, value);
    }

    public boolean hasData(Object key) {
        return sessionData.containsKey(key);
    }

    public Object getData(Object key) {
        return sessionData.get(key);
    }

    /**
     * True whenever the manager's current game is not this world's game, compared by identity.
     */
    public boolean isOtherGameActive() {
        return GameManager.getInstance().getCurrentGame() != game;
    }

    /**
     * Both lock checks are the negation of isTouchEnabled; the find handler uses this one to know
     * when to pause, and the drag handler uses isInteractionLocked.
     */
    public boolean isInputLocked() {
        return !isTouchEnabled();
    }

    public boolean isInteractionLocked() {
        return !isTouchEnabled();
    }

    /**
     * On TV launches that have one, removes whatever manager is registered under TVIMKey.
     */
    protected final void removeTvHandler() {
        if (LaunchConfig.launchType != LaunchType.TV
                || GameContext.gameManager.getWorld().getGame() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld() == null) {
            return;
        }
        if (GameContext.gameManager.getWorld().getManager(TVIMKey.class) == null) {
            return;
        }
        TvEntityManager tvHandler = (TvEntityManager) GameContext.gameManager.getWorld().getManager(TVIMKey.class);
        GameContext.gameManager.getWorld().removeManager(TVIMKey.class);
    }

    /**
     * Resumes the current game's TVIMKey manager on TV; it does nothing otherwise.
     */
    protected final void stopTvHint() {
        if (LaunchConfig.launchType != LaunchType.TV
                || GameManager.getInstance().getCurrentGame() == null) {
            return;
        }
        if (GameManager.getInstance().getCurrentGame().getWorld() == null) {
            return;
        }
        if (GameManager.getInstance().getCurrentGame().getWorld().getManager(TVIMKey.class) == null) {
            return;
        }
        TvEntityManager tvHandler = (TvEntityManager) GameManager.getInstance().getCurrentGame().getWorld().getManager(TVIMKey.class);
        tvHandler.resume();
    }

    /**
     * Fallback for asset types without a drag-style handler: hides the cursor of an existing
     * FindTVIM, and for the ObjectSpeakDrawbookGame only, registers a fresh DefaultTVIM over it.
     */
    protected final void setupTvHandler() {
        if (LaunchConfig.launchType != LaunchType.TV) {
            return;
        }
        if (GameContext.gameManager.getWorld().getManager(TVIMKey.class) instanceof FindTVIM) {
            ((FindTVIM) GameContext.gameManager.getWorld().getManager(TVIMKey.class)).getCursor().hide();
        }
        if (GameContext.gameManager.getWorld().getGame() == ObjectSpeakDrawbookGame.getInstance()) {
            DefaultTVIM tvEntityManager = new DefaultTVIM(GameContext.gameManager.getWorld());
            GameContext.gameManager.getWorld().registerManager(TVIMKey.class, tvEntityManager);
        }
    }

    /**
     * Plays "sound_correct_all" from the asset.
     */
    protected void playAllCorrectSound() {
        ((BaseAiEnglishAsset) asset).getSound("sound_correct_all").play();
    }

    /**
     * After the base handling, forgets every registered entity; the interaction already built
     * keeps its points.
     */
    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        if (entities != null) {
            entities.clear();
        }
    }

    /**
     * super runs first, so entities registered during the base init are in the rules. The
     * registered entity reads the field on each call, so assigning interaction later changes what
     * it reports.
     */
    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        interaction = buildInteractionRules();
        interactionManager.register(new BaseInteractEntity() {
            @Override
            public InteractionAction getInteractionAction() {
                return BaseDrawbookInteractionWorld.this.interaction;
            }
        });
    }

    /**
     * When the base lookup gives null or an invalid handle, a media handle from the asset is tried
     * instead; callers such as buildVoiceSounds still check isValid on the result.
     */
    @Override
    public MediaHandle getVoice(String data) {
        MediaHandle voice = super.getVoice(data);
        if (voice == null || !voice.isValid()) {
            voice = ((BaseAiEnglishAsset) asset)
                    .getMedia(StringFormatter.format("", new String[] {}));
        }
        return voice;
    }

    /**
     * Duplicates are kept, so an entity registered twice gets two tap points.
     */
    public final void registerEntity(Entity entity) {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        entities.add(entity);
    }

    /**
     * Runs on each reset: the first of the game's words becomes category (an empty word array
     * throws), item infos are indexed by Name with later duplicates replacing earlier ones, hints
     * are re-enabled and the voice map is rebuilt. category has to be set before
     * buildWordVoiceMap, which reads it.
     */
    @Override
    protected void resetFinished() {
        super.resetFinished();
        category = ((BaseAiEnglishGame) game).getWords()[0];
        config = new HashMap<>();
        for (JadeItemInfo info : game.getItem().getItemInfos()) {
            config.put(info.Name, info);
        }
        wordData = config;
        assets = config;
        skipHints = false;
        hintsEnabled = true;
        buildWordVoiceMap();
    }

    /**
     * Refreshes the interaction, and only on TV goes on to prepare the session, lay out, register
     * a DefaultTVIM and install the handler picked by asset type. Off TV it returns before
     * playIntroVoice, so that hook is called only on TV.
     */
    @Override
    protected void startIntro() {
        super.startIntro();
        interactionManager.refresh();
        if (LaunchConfig.launchType != LaunchType.TV) {
            return;
        }
        if (DebugConfig.enabled) {
            Gdx.app.log(TAG, "start new TVIM");
        }
        prepareTvSession();
        initTvLayout();
        // For the ObjectSpeakDrawbookGame no DefaultTVIM is registered here; setupTvHandler
        // registers one on the world when the asset type falls through to it.
        if (GameManager.getInstance().getCurrentGame() != ObjectSpeakDrawbookGame.getInstance()) {
            registerManager(TVIMKey.class, new DefaultTVIM(this));
        }
        if (Arrays.asList(CLICK_SOUND_KEYS).contains(((BaseAiEnglishGame) game).getAssetType())) {
            setupFindTvMode();
        } else if (Arrays.asList(OBJECT_DRAG_KEYS).contains(((BaseAiEnglishGame) game).getAssetType())) {
            setupDragTvMode();
        } else {
            setupTvHandler();
        }
        playIntroVoice();
    }

    /**
     * Hook called last in startIntro on TV launches; empty by default.
     */
    protected void playIntroVoice() {
    }

    /**
     * Tween.from makes the element start offset by half the world in its tag's direction and move
     * back to where it stands, over 0.5 with linear easing. E.g. with world width 1280, tag "left"
     * and x 400, it starts at x -240 and ends at 400. The tag has to be a non-null String.
     */
    private <T extends SpineAnimationEntity> Tween createSlideOutTween(T element) {
        Vector2 position = element.getPosition().cpy();
        String direction = (String) element.getTag();
        if (direction.equals(DIRECTION_LEFT)) {
            position.x -= (float) (getWorldWidth() / 2);
        } else if (direction.equals(DIRECTION_RIGHT)) {
            position.x += (float) (getWorldWidth() / 2);
        } else if (direction.equals(DIRECTION_CENTER)) {
            position.y -= (float) (getWorldHeight() / 2);
        } else if (direction.equals(DIRECTION_DOWN)) {
            position.y += (float) (getWorldHeight() / 2);
        }
        return Tween.from(element, 210, 0.5f)
                .target(position.x, position.y)
                .ease(aurelienribon.tweenengine.equations.Linear.INOUT);
    }

    /**
     * Returns null for a null list, which playVoiceThenRun treats as nothing to play. Missing or
     * invalid media are skipped, so the result can be empty.
     */
    private AudioSequence buildHintSounds(List<String> keys) {
        if (keys == null)
            return null;
        AudioSequence sequence = new AudioSequence();
        for (String key : keys) {
            MediaHandle voice;
            String prefix;
            if (key.startsWith(NAME_PLACEHOLDER)) {
                key = key.substring(NAME_PLACEHOLDER.length());
                prefix = "";
            } else {
                prefix = "";
            }
            voice = ((BaseAiEnglishAsset) asset).getMedia(StringFormatter.format("", new String[] {}));
            if (voice == null || !voice.isValid()) {
                continue; // 跳过没找到的音频
            }
            sequence.add(voice);
        }
        return sequence;
    }

    /**
     * Wraps the line for key in a SoundTask, with INSTRUCTION_SHORT_KEY as its reminder. The task
     * calls finish when the line is over, or at once when there is no audio, so the sequence
     * holding it waits for the line.
     */
    private SoundTask createInstructionAction(final String key, final String category) {
        return new SoundTask() {
            @Override
            public void execute() {
                playInstructionAndRun(key, category, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }

    protected final void playInstructionAndRun(String key, final String category, final Runnable r) {
        playVoiceThenRun(key, INSTRUCTION_SHORT_KEY, category, r);
    }

    /**
     * Each reminder is itself played with INSTRUCTION_SHORT_KEY as its own reminder. So while
     * hints are on and the audio exists, it repeats every HINT_DELAY after finishing, until
     * stopHint, cleanup or a new line cancels reminderTask.
     */
    public final void playShortInstruction(String key, final String category) {
        playVoiceThenRun(key, INSTRUCTION_SHORT_KEY, category, null);
    }

    /**
     * Wraps playCountedFeedback so that an action sequence waits for the word, number or match
     * line before its next step.
     */
    private SoundTask createWordAction(final String category, final String wordKey, final String shortKey) {
        return new SoundTask() {
            @Override
            public void execute() {
                playCountedFeedback(wordKey, shortKey, category, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }

    /**
     * Handles three cases: a null word plays only the match line; "countN" speaks the number N and
     * then the match line, e.g. "count3" calls playNumberSound(3); any other key plays its word
     * voices and then the match line. A "count" key with no number after it throws
     * NumberFormatException.
     */
    protected final void playCountedFeedback(String wordKey, String shortKey, final String category, final Runnable r) {
        if (wordKey == null) {
            playInstructionAndRun(MATCH_KEY, category, r);
        } else if (wordKey.startsWith("count")) {
            int number = Integer.valueOf(wordKey.replace("count", ""));
            playNumberSound(number, new Runnable() {
                @Override
                public void run() {
                    playInstructionAndRun(MATCH_KEY, category, r);
                }
            });
            return;
        } else {
            AudioSequence sequence = buildVoiceSounds(wordKey, shortKey);
            if (sequence == null || sequence.getItems().isEmpty()) {
                playInstructionAndRun(MATCH_KEY, category, r);
            } else {
                // The match line and r follow only a playback that completed, so an interrupted
                // word sequence never runs r.
                playMedia(new MediaAction[] { sequence }).onComplete(result -> {
                    if (result.isCompleted()) {
                        playInstructionAndRun(MATCH_KEY, category, r);
                    }
                });
            }
        }
    }

    /**
     * Same as playCountedFeedback with no short key, so the word's phrase from Grammar is added
     * when WordIndex knows the word.
     */
    public final void playInstructionThenCallback(String wordKey, String category, Runnable r) {
        playCountedFeedback(wordKey, null, category, r);
    }

    /**
     * A reminder already scheduled still plays when this turns hints off; only the next one is not
     * scheduled.
     */
    public void setHintsEnabled(boolean enable) {
        hintsEnabled = enable;
    }

    /**
     * The mirror of createSlideOutTween, using Tween.to: the element leaves its place for the spot
     * half a world away in its tag's direction. E.g. tag "right" at x 400 in a 1280-wide world
     * ends at 1040.
     */
    protected <T extends SpineAnimationEntity> Tween createSlideInTween(T element) {
        Vector2 position = element.getPosition().cpy();
        String direction = (String) element.getTag();
        if (direction.equals(DIRECTION_LEFT)) {
            position.x -= (float) (getWorldWidth() / 2);
        } else if (direction.equals(DIRECTION_RIGHT)) {
            position.x += (float) (getWorldWidth() / 2);
        } else if (direction.equals(DIRECTION_CENTER)) {
            position.y -= (float) (getWorldHeight() / 2);
        } else if (direction.equals(DIRECTION_DOWN)) {
            position.y += (float) (getWorldHeight() / 2);
        }
        return Tween.to(element, 210, 0.5f)
                .target(position.x, position.y)
                .ease(aurelienribon.tweenengine.equations.Linear.INOUT);
    }

    /**
     * Builds nothing: it stops further hint rounds, cancels a pending one and puts every element
     * back on its "idle" animation. skipHints stays set until the next reset.
     */
    protected <T extends SpineAnimationEntity> void buildTimelineCopy(List<T> list) {
        skipHints = true;
        if (hintTween != null && hintTween.isScheduled()) {
            hintTween.cancel();
        }
        for (T element : list) {
            element.playMain("idle");
        }
    }

    /**
     * All slide-outs run in parallel, so the choices arrive from off-screen together; each
     * element's tag decides its side.
     */
    protected <T extends SpineAnimationEntity> Timeline buildTimeline(List<T> list) {
        Timeline timeline = Timeline.createParallel();
        for (T element : list) {
            timeline.push(createSlideOutTween(element));
        }
        return timeline;
    }

    protected final void playInstructionOnly(String wordKey, String shortKey, final String category) {
        playVoiceThenRun(wordKey, shortKey, category, null);
    }

    /**
     * Picks one voice list for key; with nothing to play, r runs at once and no reminder is
     * scheduled. After playback, while hints are on and not stopped, the pending reminder is
     * replaced by shortKey after HINT_DELAY, and then r runs.
     */
    protected final void playVoiceThenRun(String key, String shortKey, final String category, final Runnable r) {
        List<String> keys = collectVoices(key);
        AudioSequence sequence = buildHintSounds(keys);
        if (sequence == null || sequence.getItems().isEmpty()) {
            if (r != null) {
                r.run();
            }
            return;
        }
        playMedia(sequence, () -> {
            if (hintsEnabled && !skipHints) {
                if (reminderTask != null) {
                    reminderTask.cancel();
                }
                reminderTask = runDelayed(() -> playShortInstruction(shortKey, category), HINT_DELAY);
            }
            if (r != null) {
                r.run();
            }
        });
    }

    /**
     * Starts every part of the group together: the correct sound; a sequence of the game-2 match
     * line followed by the picked element sliding away; the other elements sliding away; the
     * "right" animation on the picked element; and the callback.
     */
    protected final <T extends SpineAnimationEntity> void playMatchSequence(List<T> list, T element, final Runnable r) {
        ActionGroup group = new ActionGroup();
        group.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 当前正确音效
                playCorrectSound2();
            }
        }));
        group.add(new SequenceBuilder() {
            @Override
            protected void build(ActionSequence s) {
                s.add(new SoundTask() {
                    @Override
                    public void execute() {
                        playVoiceThenRun("game2_match", GAME2_INSTRUCTION_SHORT_KEY, category, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                });
                // The picked element leaves only once its line is done, while the others leave at
                // the start.
                s.add(new MoveAction(BaseDrawbookInteractionWorld.this.game, BaseDrawbookInteractionWorld.this.createSlideInTween(element)));
            }
        });
        for (T v : list) {
            if (v.equals(element))
                continue;
            group.add(new MoveAction(game, BaseDrawbookInteractionWorld.this.createSlideInTween(v)));
        }
        group.add(ActionFactory.playAnimation(element, new String[] { DIRECTION_RIGHT }, null));
        group.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        group.start();
    }

    /**
     * Feedback with no word key, which plays only the match line before the picked element leaves.
     */
    protected final <T extends SpineAnimationEntity> void playCorrectFeedback(List<T> list, T element, Runnable r) {
        playEntityFeedback(list, element, null, r);
    }

    protected final <T extends SpineAnimationEntity> void playEntityFeedback(List<T> list, T element, String wordKey,
            Runnable r) {
        playEntityFeedbackFull(list, element, wordKey, null, r);
    }

    /**
     * Builds the same group as playMatchSequence, but the line comes from createWordAction, so a
     * word key of "count3" speaks three before the match line.
     */
    protected final <T extends SpineAnimationEntity> void playEntityFeedbackFull(List<T> list, T element,
            String wordKey, String shortKey, Runnable r) {
        ActionGroup group = new ActionGroup();
        group.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 当前正确音效
                playCorrectSound2();
            }
        }));
        group.add(new SequenceBuilder() {
            @Override
            protected void build(ActionSequence s) {
                s.add(createWordAction(category, wordKey, shortKey));
                s.add(new MoveAction(BaseDrawbookInteractionWorld.this.game, BaseDrawbookInteractionWorld.this.createSlideInTween(element)));
            }
        });
        for (T v : list) {
            if (v.equals(element))
                continue;
            group.add(new MoveAction(game, BaseDrawbookInteractionWorld.this.createSlideInTween(v)));
        }
        group.add(ActionFactory.playAnimation(element, new String[] { DIRECTION_RIGHT }, null));
        group.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        group.start();
    }

    /**
     * Builds up to two clips: the word (its plural when marked and known to WordIndex), then
     * shortKey when one is given, or else the word's phrase when WordIndex knows it. Invalid
     * handles are dropped, so the result can be empty.
     */
    protected final AudioSequence buildVoiceSounds(String wordKey, String shortKey) {
        AudioSequence sequence = new AudioSequence();
        if (wordKey != null && !wordKey.equals("")) {
            MediaHandle handle;
            if (wordKey.contains(PLURAL_PLACEHOLDER)) {
                // The marker is removed before the phrase check below, so "[plural]cat" plays the
                // plural of "cat" and then the phrase of "cat".
                wordKey = wordKey.replace(PLURAL_PLACEHOLDER, "");
                if (WordIndex.contains(wordKey)) {
                    handle = getVoice(Grammar.lookup(wordKey).plural);
                } else {
                    handle = getVoice(wordKey);
                }
            } else {
                handle = getVoice(wordKey);
            }
            if (handle != null && handle.isValid()) {
                sequence.add(handle);
            }
        }
        
        if (shortKey != null && !shortKey.equals("")) {
            MediaHandle handle = getVoice(shortKey);
            if (handle != null && handle.isValid()) {
                sequence.add(handle);
            }
        } else if (wordKey != null && !wordKey.equals("") && WordIndex.contains(wordKey)) {
            MediaHandle handle = getVoice(Grammar.lookup(wordKey).phrase);
            if (handle != null && handle.isValid()) {
                sequence.add(handle);
            }
        }
        return sequence;
    }

    /**
     * Runs its steps one after another: the game-2 instruction line; then the choices are shown,
     * enabled and slid in together; the "hint2" loop is scheduled to start after 1; and r runs. r
     * does not wait for the hint loop.
     */
    protected final <T extends SpineAnimationEntity> void playGame2Instruction(final List<T> list, final Runnable r) {
        ActionSequence sequence = new ActionSequence();
        sequence.add(new SoundTask() {
            @Override
            public void execute() {
                playVoiceThenRun(GAME2_INSTRUCTION_KEY, GAME2_INSTRUCTION_SHORT_KEY, category, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        // The choices wait hidden until the instruction is over
        sequence.add(ActionFactory.show(list.toArray(new SpineAnimationEntity[] {})));
        sequence.add(ActionFactory.enable(list.toArray(new SpineAnimationEntity[] {})));
        sequence.add(new MoveAction(game, BaseDrawbookInteractionWorld.this.buildTimeline(list)));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                playHintAnimation(list, "hint2", 1);
            }
        }));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        sequence.start();
    }

    /**
     * Starts together the incorrect sound, the game-2 fail line with GAME2_INSTRUCTION_SHORT_KEY
     * as its reminder, the "wrong" animation of the picked element, and the callback.
     */
    protected final <T extends SpineAnimationEntity> void playGame2WrongFeedback(List<T> list, T element,
            final Runnable r) {
        ActionGroup group = new ActionGroup();
        group.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 当前错误音效
                playIncorrectSound2();
            }
        }));
        group.add(new SoundTask() {
            @Override
            public void execute() {
                playVoiceThenRun(GAME2_FAIL_KEY, GAME2_INSTRUCTION_SHORT_KEY, category, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        group.add(ActionFactory.playAnimation(element, new String[] { "wrong" }, null));
        group.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        group.start();
    }

    /**
     * Like playGame2WrongFeedback, but the fail line is FAIL_KEY and its reminder is
     * INSTRUCTION_SHORT_KEY.
     */
    protected final <T extends SpineAnimationEntity> void playWrongFeedback(List<T> list, T element,
            final Runnable r) {
        ActionGroup group = new ActionGroup();
        group.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 当前错误音效
                playIncorrectSound2();
            }
        }));
        group.add(createInstructionAction(FAIL_KEY, category));
        group.add(ActionFactory.playAnimation(element, new String[] { "wrong" }, null));
        group.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        group.start();
    }

    /**
     * Like playGame2Instruction with INSTRUCTION_KEY; the choices slide in only after the line has
     * finished.
     */
    protected final <T extends SpineAnimationEntity> void playInstructionSequence(final List<T> list, final Runnable r) {
        ActionSequence sequence = new ActionSequence();
        sequence.add(createInstructionAction(INSTRUCTION_KEY, category));
        // The choices wait hidden until the instruction is over
        sequence.add(ActionFactory.show(list.toArray(new SpineAnimationEntity[] {})));
        sequence.add(ActionFactory.enable(list.toArray(new SpineAnimationEntity[] {})));
        sequence.add(new MoveAction(game, BaseDrawbookInteractionWorld.this.buildTimeline(list)));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                playHintAnimation(list, "hint2", 1);
            }
        }));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        sequence.start();
    }

    /**
     * Disables out, brings in to full alpha at scale 0, plays the correct sound and blinks in,
     * then re-enables out and tweens it from 0 on type 303 over 0.1 before r runs. out may be
     * null, in which case only in is handled.
     */
    protected final <T extends Entity> void playEntityTransition(T in, T out, final Runnable r) {
        ActionSequence sequence = new ActionSequence();
        if (out != null) {
            sequence.add(ActionFactory.disable(new Entity[] { out }));
        }
        sequence.add(ActionFactory.enable(new Entity[] { in }));
        sequence.add(ActionFactory.setAlpha(in, 1));
        sequence.add(ActionFactory.setScale(in, 0));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                playCorrectSound2();
            }
        }));
        sequence.add(new MoveAction(game, createBlinkTimeline(in)));
        if (out != null) {
            sequence.add(ActionFactory.enable(new Entity[] { out }));
            sequence.add(new MoveAction(game, Tween.from(out, 303, 0.1f)
                    .target(0)));
        }
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (r != null) {
                    r.run();
                }
            }
        });
        sequence.start();
    }

    /**
     * Reads column index of the category's row through ItemInfoHelper. Each value is "x,y" shifted
     * by the scene offset, e.g. "100,200" with offsets 40 and 0 gives (140, 200). A value without
     * a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
     * NumberFormatException.
     */
    protected final Vector2[] getSpinePositions(int index) {
        String[] coords = ItemInfoHelper.getValues(config, category, index);
        Vector2[] positions = new Vector2[coords.length];
        for (int i = 0; i < coords.length; i++) {
            String[] coord = coords[i].split(",");
            positions[i] = new Vector2(
                Float.valueOf(coord[0]) + getOffsetX(),
                Float.valueOf(coord[1]) + getOffsetY()
            );
        }
        return positions;
    }

    /**
     * Averages the vertices of the slot's bounding-box attachment, adding each x to the entity's X
     * and subtracting each y from its Y. E.g. vertices (0,0), (10,0), (10,-20), (0,-20) at
     * (100,300) give (105,310). Returns null for a missing slot; an attachment that is not a
     * BoundingBoxAttachment throws ClassCastException.
     */
    protected final Vector2 getAttachmentCenter(SpineAnimationEntity entity, String detailName) {
        com.esotericsoftware.spine.Slot slot = entity.getSlot(detailName);
        if (slot == null) {
            return null;
        }
        Vector2 center = new Vector2();
        float[] byteData = ((com.esotericsoftware.spine.attachments.BoundingBoxAttachment) slot.getAttachment()).getVertices();
        float[] points = new float[byteData.length];
        for (int idx = 0; idx < points.length; idx += 2) {
            points[idx] = entity.getX() + byteData[idx];
            points[(idx + 1)] = entity.getY() - byteData[(idx + 1)];
            center.x += points[idx];
            center.y += points[(idx + 1)];
        }
        // points.length / 2 is an int vertex count; with no vertices it is 0, and the float
        // division gives NaN.
        center.x /= points.length / 2;
        center.y /= points.length / 2;
        releaseArray(points);
        return center;
    }

    private void releaseArray(float[] points) {
        // no-op
    }

    /**
     * Returns null when the slot is missing. The centre is worked out at call time, so a later
     * move of the entity is not reflected.
     */
    protected final PointAction createAttachmentPoint(SpineAnimationEntity entity, String detailName) {
        Vector2 center = getAttachmentCenter(entity, detailName);
        if (center == null) {
            return null;
        }
        recordPosition(center.x, center.y);
        return new PointAction(center);
    }

    /**
     * A missing slot adds a null entry to the group rather than being skipped.
     */
    protected final GroupAction createAttachmentPoints(SpineAnimationEntity entity, String[] detailNames) {
        GroupAction g = new GroupAction();
        for (int i = 0; i < detailNames.length; i++) {
            String d = detailNames[i];
            g.add(createAttachmentPoint(entity, d));
        }
        return g;
    }

    /**
     * Unless hints are stopped, schedules the key animation on all elements in parallel after
     * delay. When the group completes, it calls itself again with a random delay from 1 to 3,
     * looping until skipHints is set. Only the latest schedule is kept in hintTween.
     */
    protected <T extends SpineAnimationEntity> void playHintAnimation(final List<T> list, final String key,
            final float delay) {
        if (skipHints) {
            return;
        }
        final String[] keys = new String[] { key };
        final ParallelPlayable group = new ParallelPlayable();
        for (T v : list) {
            group.addChild(new SpineSequencePlayable(v, keys, null));
        }
        group.setListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                playHintAnimation(list, key, RandomUtil.randomFloat(1.0f, 3.0f));
            }
        });
        hintTween = schedule(new Runnable() {
            @Override
            public void run() {
                group.play();
            }
        }, delay);
    }

    /**
     * Resets the interaction manager and starts its periodic refresh with the arguments 2, 2, -1,
     * keeping the task so that finishInteraction and cleanup can stop it.
     */
    @Override
    public void onLoad() throws Exception {
        interactionManager.reset();
        idleTween = schedule(new Runnable() {
            @Override
            public void run() {
                interactionManager.refresh();
            }
        }, 2, 2, -1);
    }

    /**
     * Takes the world position of each named slot's bone origin and makes a placeholder there; a
     * missing slot throws NullPointerException.
     */
    protected final EntityList<PlaceholderEntity> createPlaceholders(SpineAnimationEntity parentEntity, Entity mainParent, String ...positionNames) {
        Vector2[] positions = new Vector2[positionNames.length];
        for(int i=0; i<positionNames.length; i++) {
            positions[i] = parentEntity.getSlot(positionNames[i]).getBone().localToWorld(new Vector2());
        }
        return createPlaceholderEntities(mainParent, positions);
    }

    /**
     * Each placeholder starts enabled and visible at its point and is added to the world. Its
     * listener copies mainParent's enabled state onto it each time it fires, so it follows the
     * parent.
     */
    protected final EntityList<PlaceholderEntity> createPlaceholderEntities(Entity mainParent, Vector2 ...positions) {
        EntityList<PlaceholderEntity> result = new EntityList<PlaceholderEntity>();
        for(Vector2 pos : positions) {
            final Entity parent = mainParent;
            final Entity placeholder = new PlaceholderEntity();
            placeholder.setEnabled(true); // 必须可点击
            placeholder.setVisibility(Entity.VISIBLE);
            placeholder.setPositionVector(pos);
            placeholder.addListener(target -> {
                target.setEnabled(parent.isEnabled());
            });
            addEntity(placeholder);
            result.add((PlaceholderEntity) placeholder);
        }
        return result;
    }

    /**
     * Works only on TV and only while the world's game is the ObjectSpeakDrawbookGame: the current
     * TVIMKey manager is saved and the new handler is registered in its place. For other games,
     * the handler built by the TV setups is not registered here.
     */
    protected final void setTvHandler(TVIMKey tvHandler) {
        if (LaunchConfig.launchType != LaunchType.TV) {
            return;
        }
        if (GameContext.gameManager.getWorld().getGame() != ObjectSpeakDrawbookGame.getInstance()) {
            return;
        }
        GameContext.gameManager.getWorld().saveManager(TVIMKey.class, GameContext.gameManager.getWorld().getManager(TVIMKey.class));
        GameContext.gameManager.getWorld().registerManager(TVIMKey.class, tvHandler);
    }

    /**
     * Called before setTvHandler, so a page can configure the handler before it is registered.
     */
    protected void onFindTvAttached(FindTVIM tvHandler) {
    }

    protected void onDragTvAttached(TvEntityManager tvHandler) {
    }

    /**
     * Called by startIntro on TV, before initTvLayout and the handler setup.
     */
    protected void prepareTvSession() {
        // no-op
    }

    protected void initTvLayout() {
        // no-op
    }

    /**
     * Gives null for any number outside 0 to 9.
     */
    protected final String getNumberSuffix(int number) {
        String suffix = null;
        switch (number) {
            case 0:
                suffix = "";
                break;
            case 1:
                suffix = "";
                break;
            case 2:
                suffix = "";
                break;
            case 3:
                suffix = "";
                break;
            case 4:
                suffix = "";
                break;
            case 5:
                suffix = "";
                break;
            case 6:
                suffix = "";
                break;
            case 7:
                suffix = "";
                break;
            case 8:
                suffix = "";
                break;
            case 9:
                suffix = "";
                break;
        }
        return suffix;
    }

    /**
     * Returns false: this world reports that it cannot be skipped.
     */
    @Override
    protected boolean isSkippable() {
        return false;
    }

    protected final void playNumberSound(int index, Runnable r) {
        playNumberSoundVariant(index, true, r);
    }

    /**
     * Plays two clips: the number as text (MODE_TEXT for plural, MODE_TEXT_2 otherwise), then
     * MODE_NUMBER. When the sequence ends up empty, it returns without running r, which also stops
     * the match line of playCountedFeedback.
     */
    protected final void playNumberSoundVariant(int index, boolean isPlural, Runnable r) {
        AudioSequence sequence = new AudioSequence();
        int numberMode = isPlural ? NumberMusicBuilder.MODE_TEXT : NumberMusicBuilder.MODE_TEXT_2;
        sequence.add(new NumberMusicBuilder(index).setMode(numberMode).build(game));
        sequence.add(new NumberMusicBuilder(index).setMode(NumberMusicBuilder.MODE_NUMBER).build(game));
        if (sequence.getItems().isEmpty()) {
            return;
        }
        playMedia(sequence, () -> {
            if (r == null) {
                return;
            }
            r.run();
        });
    }

    // ------------------------------------------------------------------ members of the page games

    /**
     * Keeps a group of tap targets under a key for the page's TV interaction (session data).
     */
    protected void addSlotGroup(String key, EntityList<PlaceholderEntity> slots) {
        // Stored in the same session map the TV select handlers read, so a key equal to theirs
        // replaces their value.
        putSessionData(key, slots);
    }

    protected void registerTvAction(String key, EntityList<PlaceholderEntity> slots) {
        addSlotGroup(key, slots);
    }

    protected final EntityList<PlaceholderEntity> createClickSlots(SpineAnimationEntity parentEntity, Entity mainParent, String... slotNames) {
        return createPlaceholders(parentEntity, mainParent, slotNames);
    }

    /**
     * The automatic tap at the centre of a slot of the scene (createAttachmentPoint).
     */
    protected final InteractionAction createSlotInteraction(SpineAnimationEntity entity, String slotName) {
        return createAttachmentPoint(entity, slotName);
    }

    protected final InteractionAction createSlotsInteraction(SpineAnimationEntity entity, String[] slotNames) {
        return createAttachmentPoints(entity, slotNames);
    }

    /**
     * Lets an entity take the page's touches (bindInteraction) rather than only the TV focus; an
     * EntityTouchListener also hears each tap through onClick.
     */
    @Override
    public void registerTouchable(Entity entity) {
        // bindInteraction runs for every entity. The click component is added only for an
        // EntityTouchListener, and it forwards the source entity and tap coordinates.
        bindInteraction(entity);
        if (entity instanceof EntityTouchListener) {
            entity.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity source, float x, float y) {
                    ((EntityTouchListener) source).onClick(source, x, y);
                }
            });
        }
    }

    public final void registerTouchTarget(Entity entity) {
        registerTouchable(entity);
    }

    public void setHintEnabled(boolean enable) {
        setHintsEnabled(enable);
    }

    /**
     * Stops the hint animations and the spoken reminder of the page for good (the child has found
     * the answer).
     */
    protected final void stopHint() {
        // hintsEnabled is left as it is. skipHints stays set until the next reset, so later voice
        // lines schedule no reminders.
        skipHints = true;
        if (hintTween != null) {
            hintTween.cancel();
        }
        if (reminderTask != null) {
            reminderTask.cancel();
        }
    }

    /**
     * Width and height of the design area (getWorldWidth, getWorldHeight).
     */
    public float getWidth() {
        return getWorldWidth();
    }

    public float getHeight() {
        return getWorldHeight();
    }

    /**
     * Left and top edges of the design area (getOffsetX, getOffsetY).
     */
    public float getSceneX() {
        return getOffsetX();
    }

    public float getSceneY() {
        return getOffsetY();
    }

    /**
     * The positions of a column of the page's row (getSpinePositions).
     */
    protected final Vector2[] readPositions(int index) {
        // Same as getSpinePositions; index picks the column of the category's row.
        return getSpinePositions(index);
    }

    protected final Vector2[] getPositions(int index) {
        return getSpinePositions(index);
    }

    /**
     * Plays a voice line of the page (key) and then the short reminder (shortKey) after a while;
     * the callback runs when the line is over.
     */
    protected final void playVoice(String key, String shortKey, String category) {
        // Without r only the callback is skipped; the reminder is still scheduled.
        playVoiceThenRun(key, shortKey, category, null);
    }

    protected final void playVoice(String key, String shortKey, String category, Runnable r) {
        playVoiceThenRun(key, shortKey, category, r);
    }

    protected final void playVoiceThen(String key, String shortKey, String category, Runnable r) {
        playVoiceThenRun(key, shortKey, category, r);
    }

    /**
     * Shows a revealed answer: it pops up from nothing to its size, with the sound of the key if
     * given, and the callback runs when it has popped up.
     */
    protected final void playRevealEffect(final Entity entity, String soundKey, final Runnable r) {
        // The sound plays only when a key is given and the asset has it.
        if (soundKey != null && ((BaseAiEnglishAsset) asset).hasSound(soundKey)) {
            ((BaseAiEnglishAsset) asset).getSound(soundKey).play();
        }
        // The current X scale is the pop's end value. The entity is set to scale 0 and tweens back
        // to that value over 0.3 with Back.OUT, which overshoots slightly before settling, and r
        // runs on the tween's callback.
        float scale = entity.getScaleX();
        entity.setScale(0f);
        Tween.to(entity, EntityAccessor.SCALE, 0.3f).target(scale)
                .ease(aurelienribon.tweenengine.equations.Back.OUT)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (r != null) {
                            r.run();
                        }
                    }
                })
                .start(getTweenManager());
    }

    /**
     * Loads the sounds a page plays after a right tap.
     */
    protected class PageAudio {

        /**
         * A file of the page (a path under the app's folder).
         */
        public MediaHandle loadMusic(String path) {
            return ((BaseAiEnglishAsset) asset).createMedia(path);
        }

        /**
         * One of the numbered files of an animal's sound, picked at random.
         */
        public MediaHandle loadSound(String name) {
            // The file name is ANIMAL_SOUND_PATH, then the name, then the drawn number; e.g. "dog"
            // and 2 give ANIMAL_SOUND_PATH + "dog2.mp3". count + 1 is passed as the upper bound of
            // the draw.
            int count = SoundEffects.getSoundCount(name);
            return ((BaseAiEnglishAsset) asset).getMusic(SoundEffects.ANIMAL_SOUND_PATH + name + RandomUtil.random(1, count + 1) + ".mp3");
        }
    }


    /**
     * Clears what the page draws over the scene to guide the child: the hint animations stop and
     * the hand hides.
     */
    protected final void clearDrawables() {
        // stopHint also cancels the pending reminder, so the page goes quiet as well.
        stopHint();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }


    /**
     * Runs the page's stages in order (runStages); the returned stage stands for the whole run.
     */
    protected final StageRun add_stage(GameStage... stages) {
        return runStages(stages);
    }

    /**
     * The stage that plays now is done: the next one starts (nextStage).
     */
    public void next() {
        nextStage();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Errors from setupHint are logged, not rethrown, so a failing hint setup does not stop
        // onReady.
        try {
            setupHint();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    public void setupHint() throws Exception {
    }

    /**
     * After the delay, the hand taps the points in turn (while hints are on); then the callback
     * runs.
     */
    protected final void showHintAt(final Vector2[] points, float delay, final Runnable onShown) {
        // Returns at once when there is no hand or no points. hintsEnabled and skipHints are
        // checked when the delay ends, so stopHint during the wait still prevents the hint.
        if (hintEntity == null || points.length == 0) {
            return;
        }
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hintsEnabled || skipHints) {
                    return;
                }
                hintEntity.pointAt(points);
                if (onShown != null) {
                    onShown.run();
                }
            }
        }, delay);
    }

    /**
     * The hand taps the entities in turn (showHintAt at their centres).
     */
    public void showHint(Entity[] entities, float delay, Runnable onShown) {
        // Centres are taken now, so an entity moved during the delay is pointed at where it was.
        Vector2[] points = new Vector2[entities.length];
        for (int i = 0; i < entities.length; i++) {
            points[i] = EntityBinder.getCenter(entities[i]);
        }
        showHintAt(points, delay, onShown);
    }

    protected final void showClickHint(Entity[] entities, float delay, Runnable onShown) {
        showHint(entities, delay, onShown);
    }

    protected final void highlight(Entity[] entities, float delay, Runnable onShown) {
        showHint(entities, delay, onShown);
    }

    /**
     * After the delay, the hand drags the first of the pieces to the first of the targets.
     */
    protected final void showDragHint(final Entity[] pieces, final Entity[] targets, float delay, final Runnable onShown) {
        // Only the first piece and the first target are used, and their centres are taken when the
        // delay ends.
        if (hintEntity == null || pieces.length == 0 || targets.length == 0) {
            return;
        }
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hintsEnabled || skipHints) {
                    return;
                }
                hintEntity.showDrag(EntityBinder.getCenter(pieces[0]), EntityBinder.getCenter(targets[0]));
                if (onShown != null) {
                    onShown.run();
                }
            }
        }, delay);
    }

    /**
     * Shuffles the places of the entities: each ends on the position of another (or its own).
     */
    protected final void shufflePositions(Entity[] entities) {
        // Positions are copied before any entity moves, so no entity reads a position that has
        // already changed; the shuffle is seeded from RandomUtil. E.g. A, B and C at p1, p2 and p3
        // may end at p3, p1 and p2.
        List<Vector2> positions = new ArrayList<>();
        for (Entity entity : entities) {
            positions.add(entity.getPosition().cpy());
        }
        java.util.Collections.shuffle(positions, new java.util.Random(RandomUtil.randomInt(Integer.MAX_VALUE)));
        for (int i = 0; i < entities.length; i++) {
            entities[i].setPosition(positions.get(i));
        }
    }

    /**
     * The result is cast to T unchecked; a wrong T fails at the caller's assignment.
     */
    public <T extends Entity> T findFirst(Predicate<? super Entity> predicate) {
        return findEntity(predicate);
    }

    public <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> predicate) {
        return findEntities(predicate);
    }

    /**
     * Plays a line of the page and, after a while, its short reminder (playVoice).
     */
    protected final void playInstruction(String key, String shortKey, String category) {
        playVoiceThenRun(key, shortKey, category, null);
    }

    /**
     * The page's "match" line, then the callback (a right answer).
     */
    public final <T extends SpineAnimationEntity> void playMatchSequence(List<T> list, String category, Runnable r) {
        playInstructionAndRun(MATCH_KEY, category, r);
    }

    public final void speak(String key, String category) {
        playShortInstruction(key, category);
    }

    public final void speakThen(String key, String category, Runnable r) {
        playInstructionAndRun(key, category, r);
    }

    public float getViewportHeight() {
        return getViewHeight();
    }

    /**
     * Brings the groups of entities up to date with their members (their bounds).
     */
    protected final void updateEntities() {
        // Only the world's EntitySet members are touched.
        for (Entity entity : getEntities()) {
            if (entity instanceof com.obmebex.gdx.entity.EntitySet) {
                ((com.obmebex.gdx.entity.EntitySet) entity).updateBounds();
            }
        }
    }


    /**
     * The game (gameWords), read for its launch arguments.
     */
    public final G gameInfo = game;

    @Override
    protected void createHintEntity() {
        // The page hook runs after the base has created the hand.
        super.createHintEntity();
        fadeInHint();
    }

    /**
     * The page's entities exist: pages find theirs here; nothing by default.
     */
    protected void fadeInHint() {
    }

    /**
     * The right answer of the page: automatic play taps it.
     */
    protected final void setAnswerEntity(Entity entity) {
        // Goes into the entities list; automatic play taps it only if this happens before
        // onAfterInit builds the interaction.
        registerEntity(entity);
    }

    /**
     * The page's game-2 "match" line for a right pick (playMatchSequence).
     */
    protected final <T extends SpineAnimationEntity> void playGame2CorrectFeedback(List<T> list, T element, Runnable r) {
        // Forwards to the group-based playMatchSequence, whose line is the game-2 match type.
        playMatchSequence(list, element, r);
    }

    /**
     * A sign placed on a counted object: it pops up there, then the callback runs.
     */
    protected final void playPlaceAnimation(Entity target, Entity sign, Runnable r) {
        // The sign pops up with no sound.
        playRevealEffect(sign, null, r);
    }


    // The pieces the child moves on the page (registerInteractiveEntity)
    private final EntityList<Entity> interactiveEntities = new EntityList<>();

    /**
     * The centre of a slot's box of the scene, in world coordinates.
     */
    protected final Vector2 getBoundingBoxPosition(SpineAnimationEntity entity, String slotName) {
        return entity.getBoundingBox(slotName).getCenter();
    }

    /**
     * Keeps a value of the page's TV interaction (putSessionData), e.g. the point the pieces are
     * dragged to.
     */
    protected final void setTvInteraction(String key, Object value) {
        putSessionData(key, value);
    }

    /**
     * A piece the child moves: it takes the page's touches and automatic play moves it.
     */
    protected final void registerInteractiveEntity(Entity entity) {
        // The piece goes into three places: this list, the entities used for tap points, and the
        // world's touch binding.
        interactiveEntities.add(entity);
        registerEntity(entity);
        bindInteraction(entity);
    }

    public EntityList<Entity> getInteractiveEntities() {
        return interactiveEntities;
    }

    /**
     * A right answer (onCorrectAnswer): the idle wait starts again and the hand goes away.
     */
    public void onAnswerCorrect() {
        // onAnswerCorrect, onCorrect and markCompleted all run onCorrectAnswer.
        onCorrectAnswer();
    }

    public void onCorrect() {
        onCorrectAnswer();
    }

    public void markCompleted() {
        onCorrectAnswer();
    }

    /**
     * A wrong answer: it counts as one (reportWrong).
     */
    public void onWrong() {
        // Reported under the current category.
        reportWrong(category);
    }




    /**
     * Plays the page's voice for the key and category (playVoice without a short key).
     */
    protected final void playVoice(String key, String category) {
        // No short key is given; playVoiceThenRun still schedules its reminder step when hints are
        // on.
        playVoiceThenRun(key, null, category, null);
    }

    /**
     * Plays the page's voice for the key and category, then runs r (playVoiceThen without a short
     * key).
     */
    protected final void playVoiceThen(String key, String category, Runnable r) {
        playVoiceThenRun(key, null, category, r);
    }

    /**
     * Plays the page's instruction for the key and category, then runs r (playInstructionAndRun).
     */
    protected final void playInstructionThen(String key, String category, Runnable r) {
        playInstructionAndRun(key, category, r);
    }

    @Override
    public void onDestroy() {
        // cleanup runs before the base destroy, so the tasks are cancelled while the world still
        // exists.
        cleanup();
        super.onDestroy();
    }

    /**
     * Puts away what the page still runs when its world goes away: the hint and idle waits and
     * its voices.
     */
    protected void cleanup() {
        if (hintTween != null) {
            hintTween.cancel();
        }
        if (idleTween != null) {
            idleTween.cancel();
        }
        if (reminderTask != null) {
            reminderTask.cancel();
        }
        stopAll();
    }

    /**
     * Plays the page's line for the key and category, then runs r (playInstructionAndRun).
     */
    protected final void playInstruction(String key, String category, Runnable r) {
        playInstructionAndRun(key, category, r);
    }
}
