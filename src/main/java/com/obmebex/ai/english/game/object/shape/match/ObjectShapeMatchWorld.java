/*
 * Runs the shape-match game. init finds the board, papers and shadow targets, wraps the "select"
 * Spine animations as draggable match entities, shifts everything by the board offset, and on TV
 * builds a RoundTVIM with a highlight light. The enter steps tween the pieces in with staggered
 * random delays and pop sounds, then play a "put" prompt and enable hints; the phase steps tween
 * them out again. The match entities stay disabled until onTimelineEnd. startMatchRound cycles
 * drag hints through the entities, and createHintEntity starts speech recognition, which plays the
 * intro once a result arrives.
 */
package com.obmebex.ai.english.game.object.shape.match;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.shape.match.entity.ObjectShapeMatchEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.List;

public class ObjectShapeMatchWorld extends BaseAiEnglishGameWorld<ObjectShapeMatchGame, ObjectShapeMatchAsset> {

    /**
     * All the parallel arrays share this size, and index i in matchEntities, displayShadows and
     * papers refers to the same column.
     */
    public static final int NUM_DRAG_ENTITIES = 4;
    // 动画的固定缩放 (热区和正常)
    public static final float NORMAL_SCALE = 0.22f, HOT_SCALE = 0.3f;
    /**
     * 可供选择的拖拽物
     */
    private ObjectShapeMatchEntity[] matchEntities = new ObjectShapeMatchEntity[NUM_DRAG_ENTITIES];

    private SpriteEntity[] displayShadows = new SpriteEntity[NUM_DRAG_ENTITIES];
    private SpriteEntity[] papers = new SpriteEntity[NUM_DRAG_ENTITIES];
    private SpriteEntity board;

    private Vector2[] positions = new Vector2[NUM_DRAG_ENTITIES];

    public String targetWord;
    public int roundIndex;
    /**
     * Pieces dropped on their shadow so far.
     */
    public int matchedCount;
    public AudioSequence audioSequence;

    public ObjectShapeMatchWorld(ObjectShapeMatchAsset asset) {
        super(asset);
    }

    /**
     * Reads displayShadows, so setupPapersAndBoard must run first, as it does in init.
     */
    private void setupMatchEntities() {
        for (int i = 0; i < NUM_DRAG_ENTITIES; i++) {
            SpineAnimationEntity original = (SpineAnimationEntity) getEntity("select", i);
            ObjectShapeMatchEntity entity = new ObjectShapeMatchEntity(original);
            // Every entity takes its y from "select" 0 plus the board offset, so all four share
            // one row.
            entity.setY(getEntity("select", 0).getY() + getBoardOffset());
            entity.setShadow(displayShadows[i]);
            entity.setUniformScale(NORMAL_SCALE);
            entity.setEnabled(false);
            entity.playAnimation("idle", true);
            entity.lookAt("eye");
            // Repeats up to Integer.MAX_VALUE times, with the delay and interval each drawn
            // between 2 and 3, so the entity keeps looking at "eye" for the whole game.
            addRandomTimer(() -> {
                entity.lookAt("eye");
            }, RandomUtil.random(2f, 3f), RandomUtil.random(2f, 3f), Integer.MAX_VALUE);
            entity.play();
            matchEntities[i] = entity;
        }
        registerEntities(matchEntities);
        // Positions are saved only after the offset, scale and registration are applied, so the
        // saved spot already includes the board offset.
        for (ObjectShapeMatchEntity entity : matchEntities) {
            entity.savePosition();
        }
    }

    private void setupPapersAndBoard() {
        board = (SpriteEntity) getEntity("board");
        for (int i = 0; i < papers.length; i++) {
            papers[i] = (SpriteEntity) getEntity("paper", i);
        }
        for (int i = 0; i < displayShadows.length; i++) {
            displayShadows[i] = (SpriteEntity) getEntity("display_shadow", i);
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV the shadows start disabled; onTimelineEnd enables them again.
                displayShadows[i].disable();
            }
        }
    }

    private void playIntro() {
        MediaHandle handle = asset.playBgm("dance", new String[]{"aienglish/sound/game/bgm"});
        // The intro background music is started but muted.
        getBgm().setVolume(0);
        for (SpineAnimationEntity e : matchEntities) {
            e.playAnimation("hello", true);
            e.play();
        }
        handle.addListener(new MediaListener() {
            @Override
            public void onStart(MediaAction action) {
                // The round is cleared as soon as the intro starts playing.
                ObjectShapeMatchWorld.this.clearRound();
            }

            @Override
            public void onPause(MediaAction action) {
                MediaCallbacks.onPause(this, action);
            }

            @Override
            public void onStop(MediaAction action) {
                MediaCallbacks.onStop(this, action);
            }
        });
        handle.play();
    }

    @Override
    public void clearRound() {
        // The target word's audio is stopped before the base class clears the round.
        super.stopWords(new String[]{targetWord});
        super.clearRound();
    }

    @Override
    protected void triggerIdleHint() {
        // The hint runs from the first entity to its tag's anchor, so that tag must be a
        // SpriteEntity.
        hintEntity.showDrag(matchEntities[0].getPosition(),
                ((SpriteEntity) matchEntities[0].getTag()).getAnchorPosition());
    }

    // 初始化hint点
    public void createHintEntity() {
        Entity hint = new PlaceholderEntity();
        hint.setPosition(getWidth() / 2, getHeight() / 2);
        asrEntity.addEntities(new Entity[]{hint});
        // Recognition of the target word starts here, and any result starts the intro because the
        // result content is never checked.
        startAsr(targetWord, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult asrResult) {
                playIntro();
            }
        });
    }

    public boolean allSettled() {
        boolean allSettled = true;
        // Every entity is checked without an early exit, and the method returns true only when all
        // of them are settled.
        for (ObjectShapeMatchEntity matchEntity : matchEntities) {
            if (!matchEntity.isSettled()) {
                allSettled = false;
            }
        }
        return allSettled;
    }

    @Override
    protected void onTimelineEnd() {
        for (ObjectShapeMatchEntity e : matchEntities) {
            e.setEnabled(true);
        }
        if(LaunchConfig.launchType == LaunchType.TV) {
            for (SpriteEntity e : displayShadows) {
                e.enable();
            }
        }
    }

    @Override
    public void startMatchRound() {
        playAfter(new Runnable() {
            // 已经提示过的拖拽物
            private boolean[] shown = new boolean[matchEntities.length];

            @Override
            public void run() {
                // Successive runs hint entities 0, 1 and 2, marking each one; on the run for index
                // 3 every flag is reset and 3 is hinted unmarked, so the next run starts again at
                // 0.
                for (int i = 0; i < matchEntities.length; i++) {
                    if (shown[i]) {
                        continue;
                    }
                    if (i == matchEntities.length - 1) {
                        for (int j = 0, length = shown.length; j < length; j++) {
                            shown[j] = false;
                        }
                    }
                    Entity[] keys = new Entity[matchEntities.length], values = new Entity[matchEntities.length];
                    for (int j = 0, length = displayShadows.length; j < length; j++) {
                        // Entity i is paired with every shadow, so the hint accepts any target;
                        // this relies on matchEntities and displayShadows having the same length.
                        keys[j] = matchEntities[i];
                        values[j] = displayShadows[(i + j) % length];
                    }
                    addDraggable(keys, values, 0.7f, null);
                    if (i != matchEntities.length - 1) {
                        shown[i] = true;
                    }
                    return;
                }
            }
        }, 6f, 2f);
    }

    @Override
    public void init() {
        super.init();
        // The first game word is used as the target word.
        targetWord = game.getWords()[0];
        roundIndex = 0;
        setupPapersAndBoard();
        setupMatchEntities();
        loadSounds(game.getWords());
        List<Entity> entities = new ArrayList<>();
        entities.add(getEntity("board"));
        for (int i = 0; i < NUM_DRAG_ENTITIES; i++) {
            entities.add(getEntity("paper", i));
        }
        // The board and papers get the same board offset as the entities in setupMatchEntities, so
        // the whole layout moves together.
        for (Entity entity : entities) {
            entity.setY(entity.getY() + getBoardOffset());
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            final SpriteEntity tvLight = new SpriteEntity(asset.getImage("tv_light"));
            tvLight.setUniformScale(1.3f);
            tvLight.setAlpha(0);
            // The light is added to the camera at alpha 0, so it stays hidden until the TV focus
            // handler shows it.
            getOverlay().addChild(tvLight);
            RoundTVIM tvIm = new RoundTVIM(this) {
                @Override
                public void onEnter() {
                    super.onEnter();
                    tvLight.tweenOrigin(0f, 0.3f);
                }

                @Override
                public void onFocus() {
                    super.onFocus();
                    tvLight.tweenOrigin(1f, 0.3f).delay(0.2f);
                    // The light moves to the anchor of the newly focused target.
                    tvLight.setAlignedPosition(getTarget().getAnchorPosition());
                }
            };
            tvIm.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            tvIm.setDelay(1.5f);
            // The TV input starts disabled, and each shadow is registered as a drop target for all
            // of the match entities.
            tvIm.setEnabled(false);
            for (SpriteEntity entity : displayShadows) {
                tvIm.addDraggable(entity, matchEntities);
            }
            setTvIm(TVIMKey.class, tvIm);
        }
    }

    @Override
    protected void buildEnterSteps() {
        // 木板
        playTween(
            Tween.from(board, 204, 0.3f)
                .target(getWorldHeight())
                .delay(0.2f));
        playSoundAfter(getSoundEffect("object_slide_in"), 0.2f);
        for (int i = 0; i < displayShadows.length; i++) {
            SpriteEntity entity = displayShadows[i];
            // The shadows use a base delay of 0.4 while the papers and entities below use 1, so
            // the shadows arrive first.
            float delay = RandomUtil.random(0.3f) + 0.4f;
            playTween(Tween.from(entity, 303, 0.5f).target(0).delay(delay));
            playSoundAfter(getSoundEffect("button_pop_up2"), delay);
        }

        for (int i = 0; i < matchEntities.length; i++) {
            float delay = RandomUtil.random(0.3f) + 1;
            // Paper i and entity i share one delay, so each entity arrives together with its
            // paper.
            playTween(Tween.from(papers[i], 303, 0.5f).target(0).delay(delay));
            playTween(Tween.from(matchEntities[i], 303, 0.5f).target(0).delay(delay));
            playSoundAfter(getSoundEffect("button_pop_up1"), delay);
        }

        playWhenReady(new Runnable() {
            @Override
            public void run() {
                // The "put2" prompt is used only when the category is "occupation"; otherwise
                // "put1" plays.
                String feedback = "put1";
                if(game.hasCategory("category")) {
                    String category = game.getCategory("category");
                    if (category.equals("occupation")) {
                        feedback = "put2";
                    }
                }

                // Hints are enabled, and the idle hint is triggered, only after the prompt has
                // finished.
                playFeedbackAndThen(getFeedback(feedback), () -> {
                    enableHint();
                    triggerIdleHint();
                });
            }
        });
    }

    @Override
    protected void buildPhaseSteps() {
        // 木板移开
        for (int i = 0; i < matchEntities.length; i++) {
            // The entities, papers and board are all queued to slide out, followed by one
            // slide-out sound.
            queueTween(Tween.to(matchEntities[i], 204, 0.3f).target(-400).delay(0.2f));
        }
        for (int i = 0; i < papers.length; i++) {
            queueTween(Tween.to(papers[i], 204, 0.3f).target(getWorldHeight()).delay(0.2f));
        }
        queueTween(Tween.to(board, 204, 0.3f).target(getWorldHeight()).delay(0.2f));
        queueSoundAfter(getSoundEffect("object_slide_out"), 0.2f);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    /**
     * How far the board row moves down, so that it sits at the bottom of a screen taller than the
     * design.
     */
    private float getBoardOffset() {
        return Math.max(0, getInsetY());
    }

    /**
     * Runs the task after the delay and then at each interval, the given number of times.
     */
    private void addRandomTimer(Runnable task, float delay, float interval, int count) {
        schedule(task, delay, interval, count);
    }

    private void playAfter(Runnable task, float delay, float interval) {
        schedule(task, delay, interval);
    }

    /**
     * Loads the voices of the words, so the first match plays its word at once.
     */
    private void loadSounds(String[] words) {
        for (String word : words) {
            getVoice(word);
        }
    }

    private void setTvIm(Class<TVIMKey> key, TVIMKey manager) {
        registerManager(key, manager);
    }

    /**
     * The enter steps: tweens, sounds at a time of the enter timeline, and a task run when it has
     * played.
     */
    private void playTween(Tween tween) {
        addEnterTween(tween);
    }

    private void playSoundAfter(Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    private void playWhenReady(Runnable task) {
        float end = 0;
        for (BaseTween<?> tween : pendingTweens) {
            end = Math.max(end, tween.getFullDuration());
        }
        addEnterCall(task, end);
    }

    /**
     * The exit steps: tweens and sounds at a time of the phase timeline.
     */
    private void queueTween(Tween tween) {
        addPhaseTween(tween);
    }

    private void queueSoundAfter(final Sound sound, float delay) {
        addPhaseCall(new Runnable() {
            @Override
            public void run() {
                sound.play();
            }
        }, delay);
    }

    private Sound getSoundEffect(String name) {
        return getSound(name);
    }

    private MediaAction getFeedback(String key) {
        return asset.getMedia(key);
    }

    /**
     * Plays the prompt, then runs the task when it has played to the end.
     */
    private void playFeedbackAndThen(MediaAction feedback, Runnable then) {
        playMedia(feedback, then);
    }

    /**
     * The hint hand drags the first key to its value; the values are the targets the key may be
     * dropped on.
     */
    private void addDraggable(Entity[] keys, Entity[] values, float duration, Runnable onEnd) {
        hintEntity.showDrag(keys[0].getAnchorPosition(), values[0].getAnchorPosition());
    }
}
