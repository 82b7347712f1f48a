/*
 * Runs a lane-defence word-matching round: zombies carrying words advance in waves across a
 * NUM_ROW × NUM_COLUMN grid of drop boxes, and the player places word traps to stop them. init
 * wires shared state in a fixed order: life counter, then life bar, progress bar, trap layout and
 * drop boxes, with optional TV input at the end. onEnter later starts the wave timer, and each
 * wave spawns zombies. Every update matches at most one zombie against a trap, moving the drop box
 * between the free list, the trap list and the occupied set, while the WaveManager and LifeCounter
 * get kills, hits and misses.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.common.match.core.manager.ZombieGameManager;
import com.obmebex.ai.english.game.common.match.core.model.life.LifeCounter;
import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfo;
import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfoPair;
import com.obmebex.ai.english.game.zombie.match.animation.ZombieAnimationFactory;
import com.obmebex.ai.english.game.zombie.match.animation.ZombieAnimator;
import com.obmebex.ai.english.game.zombie.match.base.player.LifeBar;
import com.obmebex.ai.english.game.zombie.match.base.random.DefaultRandomizer;
import com.obmebex.ai.english.game.zombie.match.base.random.Randomizer;
import com.obmebex.ai.english.game.zombie.match.base.wave.WaveConfig;
import com.obmebex.ai.english.game.zombie.match.base.wave.WaveListener;
import com.obmebex.ai.english.game.zombie.match.base.wave.WaveManager;
import com.obmebex.ai.english.game.zombie.match.base.wave.ZombieProgressBar;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapLayout;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieInfo;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieInfoGenerator;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieTypes;
import com.obmebex.ai.english.game.zombie.match.controller.handler.session.SessionData;
import com.obmebex.ai.english.game.zombie.match.controller.handler.session.SessionManager;
import com.obmebex.ai.english.game.zombie.match.put.ZombieMatchPutWorld;
import com.obmebex.ai.english.game.zombie.match.put.entity.CardEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.foundation.base.action.basic.RunnableAction;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.function.EntityAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 僵尸模板世界
 */
public abstract class BaseZombieWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishGameWorld<G, A> {
    /**
     * NUM_COLUMN by NUM_ROW gives the 24 drop boxes built in isDesktopDevice, numbered row by row.
     */
    public static final int NUM_COLUMN = 8;
    public static final int NUM_ROW = 3;
    public static final int NUM_CARD = 6;
    /**
     * Starting lives given to the LifeCounter.
     */
    public static final int NUM_PLAYER_INIT_LIVE = 5;
    /**
     * Delay used before each wave starts, before game-over handling after lives run out, and
     * before completion after the last wave.
     */
    public static final int PREPARATION_TIME = 2;
    public static final int ONE_WAVE_TIME = 25;     //一波多少秒

    public static final String SCENE_FOREST = "forest";
    public static final String SCENE_VOLCANO = "volcano";
    public static final String SCENE_ICE = "ice";
    public static final String SCENE_HALLOWEEN = "halloween";
    public static final String SCENE_ROOF = "roof";
    public static final String SCENE_YARD = "yard";
    public static final String SCENE_POOL = "pool";
    public static final String SCENE_DESERT = "desert";

    /**
     * Draw order: traps (400) sit under zombies, HUD (900) and cards (1000) sit over them, and
     * player components (5000) sit over everything.
     */
    public static final int Z_ORDER_HUD = 900;
    public static final int Z_ORDER_CARD = Z_ORDER_HUD + 100;
    public static final int Z_ORDER_TRAP = 400;
    public static final int Z_ORDER_PLAYER_COMPONENT = 5000;
    /**
     * Each later row draws 100 above the previous one, so zombies in row 3 (700) overlap those in
     * row 1 (500).
     */
    public static final int Z_ORDER_ROW1_ZOMBIE = 500;
    public static final int Z_ORDER_ROW2_ZOMBIE = Z_ORDER_ROW1_ZOMBIE + 100;
    public static final int Z_ORDER_ROW3_ZOMBIE = Z_ORDER_ROW2_ZOMBIE + 100;

    public static final String KEY_CACHE_POSITION = "cached_position";
    /**
     * Holds only the current wave's zombies; spawnZombies replaces the list each wave, and a
     * matched zombie is taken out of it at once.
     */
    public EntityList<ZombieEntity> zombies;
    private LifeBar lifeBar;
    private ZombieProgressBar progressBar;
    private SpineAnimationEntity progressIndicator;
    private int killCount;
    protected List<WordInfoPair> wordPairs;
    public TrapLayout trapLayout;

    protected ZombieInfoGenerator zombieSpawner;

    protected CancellableTask timer;
    public WaveManager waveManager;
    protected WaveConfig waveConfig;
    private SessionData session;
    private LifeCounter lifeCounter;
    /**
     * Set once a collision has been handled in the current checkTrapCollisions pass, so at most
     * one zombie-trap pair is resolved per frame.
     */
    protected boolean trapHandled;

    private String sceneId;
    private ZombieAnimator animator;

    public String[] words;
    protected EntityList<RectangleEntity> rectangleEntities;

    protected List<Rectangle> dropRects;
    /**
     * Holds only free boxes: placeTrap removes a box when a trap goes in, and a wrong-trap miss
     * puts it back.
     */
    public EntityList<DropBox> dropBoxes;

    public AnimationAsset trapAnimation;
    public AnimationAsset hitAnimation;

    protected TextureRegion placeholderCard;
    protected TextureRegion zombieBackground;

    protected Randomizer randomizer = new DefaultRandomizer();

    /**
     * Maps each level word to a picker over the names word1 to word6.
     */
    public Map<String, RandomPicker<String>> wordPools;
    /**
     * Filled through addZombieWord and keyed by id; createZombieWordTexture reads from it.
     */
    private Map<String, ZombieWordPool> zombieWordPools;
    private Map<String, RandomPicker<String>> backupWordPools;

    /*
     * 当前是否有某个洞被占用（即有zombie在洞上方等待陷阱或正在攻击）
     */
    public Set<DropBox> occupiedBoxes = new HashSet<>();
    /**
     * Traps still on the field; a trap is removed from this list when a zombie resolves it.
     */
    public List<TrapEntity> traps = new ArrayList<>();

    public BaseZombieWorld(A asset) {
        super(asset);
    }

    private void runCallback(Callback callback) {
    }

    private void onCleanup() {
    }

    /**
     * Wraps a delayed task that starts the next wave in the WaveManager and then spawns its
     * zombies; the returned task is stored in timer so it can be cancelled.
     */
    private CancellableTask scheduleWave(int delay) {
        return schedule(new Runnable() {
            @Override
            public void run() {
                waveManager.startWave();
                spawnZombies();
            }
        }, delay);
    }

    /**
     * lifeCounter must already exist, because the LifeBar is built on it; init therefore calls
     * initLifeCounter first.
     */
    private void initLifeBar() {
        findEntity("point").setZOrder(Z_ORDER_PLAYER_COMPONENT);
        findEntity("life_panel").setZOrder(Z_ORDER_PLAYER_COMPONENT);
        lifeBar = new LifeBar((SpriteEntity) findEntity("life_panel"), lifeCounter);
        addEntity(lifeBar);
        findEntity("point").setVisibility(Entity.INVISIBLE);
    }

    /**
     * Reads layout from marker entities in the scene: the positions of the *_rect markers serve as
     * box width and height, and those of the *_margin markers as the step between neighbouring
     * boxes.
     */
    private void initTrapLayout() {
        trapLayout = new TrapLayout();
        trapLayout.trapOrigin = findEntity("trap_origin").getPosition();
        trapLayout.trapRect = findEntity("trap_rect").getPosition();
        trapLayout.trapMargin = findEntity("trap_margin").getPosition();

        trapLayout.cardOrigin = findEntity("card_origin").getPosition();
        trapLayout.cardRect = findEntity("card_rect").getPosition();
        trapLayout.cardMargin = findEntity("card_margin").getPosition();
        trapLayout.rowYs = new float[NUM_ROW];
        for (int i = 0; i < NUM_ROW; i++) {
            trapLayout.rowYs[i] = findEntity("row" + (i + 1)).getY();
        }
        trapLayout.update();
    }

    private void clearSession() {
        SessionManager.getInstance().save();
    }

    /**
     * Builds the wave progress bar at the progress_pos marker, adds a flag near the end of the
     * bar, and starts the looping indicator that draw keeps pinned to the bar.
     */
    private void initProgressBar() {
        progressBar = new ZombieProgressBar(0, 0,
                asset.getRegion("progress_container"),
                asset.getRegion("progress_bar"),
                asset.getRegion("ph_indicator"));
        progressBar.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        progressBar.setAlignedPosition(findEntity("progress_pos").getPosition());
        addEntity(progressBar);

        int count = waveConfig.getWaveCount();
        Entity flag = new SpriteEntity(asset.getRegion("progress_flag"));
        flag.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        // The flag sits at (count-1)/count of the bar width; with 5 waves and a 400-wide bar that
        // is 320 from the left edge, the start of the last wave. The float cast avoids integer
        // truncation.
        flag.placeAt(
                progressBar.getX() + (float) progressBar.getWidth() * (count - 1) / count,
                progressBar.getY() + flag.getHeight() / 6);
        addEntity(flag);

        progressIndicator = new SpineAnimationEntity(asset.getAnimation("progress_indicator"));
        progressIndicator.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        progressIndicator.setAnimation("effect", true);
        progressIndicator.play();
        addEntity(progressIndicator);
    }

    /**
     * Lives start at NUM_PLAYER_INIT_LIVE. Every change refreshes the life bar, and running out of
     * lives triggers shouldShowSkip after PREPARATION_TIME.
     */
    private void initLifeCounter() {
        lifeCounter = new LifeCounter(NUM_PLAYER_INIT_LIVE);
        lifeCounter.setListener(new LifeCounter.Listener() {
            @Override
            public void onChanged() {
                // lifeBar is only refreshed while the count is zero or more.
                if (lifeCounter.getLives() >= 0) {
                    lifeBar.refresh();
                }
            }

            @Override
            public void onDepleted() {
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        shouldShowSkip();
                    }
                }, PREPARATION_TIME);
            }
        });
        lifeCounter.setEventListener(new LifeCounter.EventListener() {
            @Override
            public void onKill() {
            }

            @Override
            public void onHit() {
            }

            @Override
            public void onMiss() {
            }
        });
    }

    /**
     * Pairs every level word with itself, once as the "word" form and once as the "graphic" form;
     * spawnZombies draws from these pairs.
     */
    private void initWordPairs() {
        wordPairs = new ArrayList<>();
        for (String w : words) {
            WordInfoPair p = new WordInfoPair(
                    new WordInfo("word", w),
                    new WordInfo("graphic", w)
            );
            wordPairs.add(p);
        }
    }

    protected void playZombieDeath(String scene) {
        playSound("music_death");
        playSound("explosion_zombie_" + RandomUtil.nextInt(1, 3, true));
    }

    /**
     * Ends play after lives run out: cancels any pending wave, returns every current zombie to
     * idle and saves the session.
     */
    public void shouldShowSkip() {
        if (timer != null) {
            timer.cancel();
        }
        Iterator<ZombieEntity> it = zombies.iterator();
        while (it.hasNext()) {
            it.next().resetToIdle();
        }
        clearSession();
    }

    /**
     * The returned action starts the game and schedules the first wave PREPARATION_TIME later;
     * onEnter runs it.
     */
    protected Action showPauseDialog() {
        return new RunnableAction(new Runnable() {
            @Override
            public void run() {
                startGame();
                startTimer();
            }
        });
    }

    protected void loadTrapAnimation() {
        trapAnimation = asset.getAnimation("trap");
    }

    /**
     * A zombie reaching the player costs a life and also counts as removed for the wave, so the
     * wave can still finish without a kill.
     */
    public void onLifeLost() {
        playSound("boom");
        lifeCounter.recordHit();
        waveManager.onZombieRemoved();
    }

    protected void onTrapHit(ZombieEntity zombie, TrapEntity trap){

    }

    protected void onTrapsCleared(){

    }

    protected void updateTraps() {

    }

    public void playSceneDeath() {
        playZombieDeath(sceneId);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Asks the generator for the current wave's zombie infos, then gives each one a randomly
     * picked word pair and one of the scene's ZombieTypes.getCount animations zombie_<index>.
     */
    protected void spawnZombies() {
        List<ZombieInfo> infoList = zombieSpawner.createZombieInfos(waveManager.getCurrentWave());
        List<AnimationAsset> zombieAnimations = new ArrayList<>();
        for (int i = 0; i < ZombieTypes.getCount(sceneId); i++) {
            String imageName = "zombie_" + IndexFormatter.format(i);
            zombieAnimations.add(asset.getAnimation(imageName));
        }
        // Both picks are sized to the number of infos so that the three lists line up index by
        // index.
        List<WordInfoPair> wordInfoList = randomizer.pick(wordPairs, infoList.size());
        List<AnimationAsset> animationAssetList = randomizer.pick(zombieAnimations, infoList.size());
        zombies = new EntityList<>();
        for (int i = 0; i < infoList.size(); i++) {
            ZombieInfo info = infoList.get(i);
            WordInfoPair wordPair = wordInfoList.get(i);
            AnimationAsset animationAsset = animationAssetList.get(i);
            ZombieEntity entity = new ZombieEntity(animationAsset, wordPair, info);
            addEntity(entity);
            zombies.add(entity);
        }
        // Tells the WaveManager how many removals, through kills or lives lost, end this wave.
        waveManager.setZombieCount(infoList.size());
    }

    /**
     * Checks every zombie against every active trap it overlaps. A matching word removes both from
     * their lists and plays the kill animation. A wrong word makes the zombie laugh, destroys the
     * trap, records a miss and frees the drop box again.
     */
    protected void checkTrapCollisions() {
        trapHandled = false;
        if (zombies == null || traps == null) return;
        // Both loops stop as soon as trapHandled is set, so removing from zombies and traps inside
        // the loop never affects a later iteration.
        for (int i = 0; i < zombies.size() && !trapHandled; i++) {
            ZombieEntity zombie = zombies.get(i);
            for (int j = 0; j < traps.size() && !trapHandled; j++) {
                final TrapEntity trap = traps.get(j);
                if (trap.isActive() && zombie.overlaps(trap)) {
                    // The box is marked occupied before the outcome is known; on a miss it is
                    // released only when the laugh animation completes.
                    occupiedBoxes.add(trap.getDropBox());
                    if (zombie.matchesTrap(trap)) {
                        showLastTouch();
                        //命中
                        trapHandled = true;
                        zombies.remove(zombie);
                        traps.remove(trap);
                        animator.playKill(zombie, trap);
                    } else {
                        zombie.laugh(new ZombieEntity.ActionCallback() {
                            @Override
                            public void onComplete() {
                                occupiedBoxes.remove(trap.getDropBox());
                            }
                        });
                        removeEntity(trap);
                        traps.remove(trap);
                        lifeCounter.recordMiss();
                        // The box returns to the free list at once, so a new trap can be dropped
                        // there while the zombie is still laughing.
                        dropBoxes.add(trap.getDropBox());
                        trapHandled = true;
                    }
                }
            }
        }
    }

    protected void startTimer() {
        timer = scheduleWave(PREPARATION_TIME);
    }

    /**
     * Order matters: the life counter comes before the life bar, the wave manager before the
     * progress bar (which reads the wave count), and the trap layout before the drop boxes.
     */
    @Override
    public void init() {
        super.init();
        words = ((BaseZombieAsset) asset).levelWords;
        // The first launch argument selects the scene, which picks the animator and the number of
        // zombie types.
        sceneId = ((BaseAiEnglishGame) game).getLaunchArgs()[0];
        animator = ZombieAnimationFactory.create(this, sceneId);
        killCount = 0;

        hintDelay = 1;
        maxHintDelay = 3;

        initWordPairs();
        ZombieGameManager.getInstance().setGame((BaseZombieGame) game);
        waveConfig = new WaveConfig(5, 1);
        initLifeCounter();
        loadTrapAnimation();


        placeholderCard = asset.getRegion("ph_card");
        wordPools = new HashMap<>();
        backupWordPools = new HashMap<>();
        zombieWordPools = new HashMap<>();
        // Each picker gets its own list copy of word1 to word6; backupWordPools holds a second
        // picker over the same list.
        for (String word : words) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i < 7; i++) {
                list.add(word + i);
            }
            wordPools.put(word, new RandomPicker<>(list));
            backupWordPools.put(word, new RandomPicker<>(list));
        }
        session = SessionManager.getInstance().getData();
        zombieSpawner = new ZombieInfoGenerator(randomizer, waveConfig);
        waveManager = new WaveManager(waveConfig, new WaveListener() {
            @Override
            public void onProgress(float percent) {
                progressBar.animateTo(percent, 100, 2.0F);
            }

            @Override
            public void onWaveCleared() {
                // The next wave is only queued once the timer has been started and waves remain;
                // the last wave ends through onAllWavesCleared.
                if (timer != null && !waveManager.isLastWave()) {
                    timer.cancel();
                    timer = scheduleWave(PREPARATION_TIME);
                }
            }

            @Override
            public void onAllWavesCleared() {
                // Saves the session, then finishes the round and shows the word review, after
                // PREPARATION_TIME.
                schedule(() -> {
                    clearSession();
                    onComplete();
                }, PREPARATION_TIME);
            }

            @Override
            public void onStart() {

            }
        });
        initLifeBar();
        initProgressBar();
        animator.prepare();
        initTrapLayout();
        // Builds the drop boxes from trapLayout, so it must follow initTrapLayout.
        isDesktopDevice();
        initOptions();
        animator.start();
        onInitialized();

        // On TV the confirm key sends the focused card to a drop box chosen automatically, in
        // place of dragging.
        if (LaunchConfig.launchType == LaunchType.TV) {
            // TV绑定IMKey
            TvEntityManager manager = new TvEntityManager(this) {
                @Override
                public boolean onConfirm() {
                    // Input is consumed but ignored while the world is disabled.
                    if (!isEnabled()) {
                        //禁用状态下不允许任何操作
                        return true;
                    }
                    Entity selected = focusedEntity;
                    if (selected instanceof CardEntity) {
                        handleCardDrop((CardEntity) selected);
                    }
                    return true;
                }

                @Override
                public boolean onBack() {
                    // The back key is consumed and does nothing.
                    return true;
                }
            };
            manager.setGlobal(true);
            manager.setRepeatEnabled(false);
            manager.setCycleMode(BaseTVIM.CycleMode.None);
            rectangleEntities.forEachEntity((EntityAction<RectangleEntity>) (entity) -> {
                entity.disable();
            });
            registerInputManager(TVIMKey.class, manager);
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }

    /**
     * Builds one Rectangle and one DropBox per grid cell and tags each box with its ROW and COLUMN
     * indexes for the filters.
     */
    protected void isDesktopDevice() {

        dropRects = new ArrayList<>();
        dropBoxes = new EntityList<DropBox>();
        for (int i = 0; i < NUM_ROW; i++) {
            for (int j = 0; j < NUM_COLUMN; j++) {
                // For row i=1 and column j=2 the box starts at (trapOrigin.x + 2*trapMargin.x,
                // trapOrigin.y + trapMargin.y) and has trapRect's size.
                Rectangle rect = new Rectangle(
                        trapLayout.trapOrigin.x + trapLayout.trapMargin.x * j,
                        trapLayout.trapOrigin.y + trapLayout.trapMargin.y * i,
                        trapLayout.trapRect.x,
                        trapLayout.trapRect.y
                );
                dropRects.add(rect);
                DropBox box = new DropBox(rect);
                box.setProperty("ROW", i);
                box.setProperty("COLUMN", j);
                dropBoxes.add(box);
            }
        }
    }

    protected void prepareScene() {

    }

    @Override
    public void onComplete() {
        finish();
        showWordReview(words);
    }

    protected void initOptions() {
    }

    public void showHint() {
        showLastTouch();
        super.triggerIdleHint();
    }

    /**
     * Idle prompts stop once no lives are left.
     */
    @Override
    public void playIdlePrompt() {
        if (lifeCounter.getLives() > 0) {
            super.playIdlePrompt();
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The pause dialog action, which starts the game and the wave timer, runs after a delay of
        // 4 once the world is entered, and hints are turned on at the same time.
        schedule(new Runnable() {
            @Override
            public void run() {
                showPauseDialog().runOn(getActionTarget());
                enableHint();
            }
        }, 4);
    }

    public TextureRegion createCardWordTexture(String word) {
        String textureName = "card_word://" + word;
        TextureRegion data = ImageFactory.createTexture(game, asset.getRegion(word), textureName, 86, 86);
        return data;
    }

    /**
     * Needs addZombieWord to have been called for this id; the variant is picked from that pool
     * and rendered at 79×64.
     */
    public TextureRegion createZombieWordTexture(String word) {
        String w = zombieWordPools.get(word).nextWord();
        String textureName = "zombie_word://" + w;
        TextureRegion data = ImageFactory.createTexture(game, asset.getRegion(w), textureName, 79, 64);
        return data;
    }

    public void removeZombie(ZombieEntity zombieEntity) {
        removeEntity(zombieEntity);
        zombies.remove(zombieEntity);
    }

    @Override
    public void notifyGameStart() {
    }

    /**
     * Chooses a drop box for the card without dragging. It targets the leftmost zombie whose word
     * matches the card and uses the free box just before it in its row. If no box fits, the card
     * returns home with failure feedback. The input manager stays locked until the move or the
     * shake ends.
     */
    private void handleCardDrop(CardEntity card) {
        TvEntityManager manager = (TvEntityManager) getInputManager(TVIMKey.class);
        DropBox dropBox = null;
        if (zombies != null) {

            // X_ASCENDING makes first() the matching zombie furthest to the left.
            ZombieEntity target = (ZombieEntity) zombies
                    .filter(new CardMatchFilter(card))
                    .sortWith(EntityComparators.X_ASCENDING)
                    .first();
            if (target != null) {
                // dropBoxes holds free boxes only, so this comes back null both when no box lies
                // under the zombie and when that box already holds a trap.
                dropBox = (DropBox) dropBoxes.find(new ZombiePositionFilter(target));
                if (dropBox != null) {
                    int column = (Integer) dropBox.getProperty("COLUMN");
                    // For a zombie over row 1 column 3, ColumnBeforeFilter keeps columns 0 to 2 of
                    // row 1, and X_DESCENDING picks column 2, the box just before it.
                    if (column > 0) {
                        // center and right
                        int row = (Integer) dropBox.getProperty("ROW");
                        int col = (Integer) dropBox.getProperty("COLUMN");
                        dropBox = (DropBox) dropBoxes
                                .filter(new ColumnBeforeFilter(row, col))
                                .sortWith(EntityComparators.X_DESCENDING)
                                .first();
                    } else if (column != 0) {
                        dropBox = null;
                    }
                } else {
                    // no drop area beneath zombie
                    // pick a drop box in the zombie's row
                    if (target.getX() > getWorldWidth() / 2) {
                        // A zombie in the right half with no free box under it gets the rightmost
                        // free box in its lane, found by ZombieLaneFilter.
                        dropBox = (DropBox) dropBoxes
                                .filter(new ZombieLaneFilter(target))
                                .sortWith(EntityComparators.X_DESCENDING)
                                .first();
                    } else {
                        dropBox = null;
                    }
                }
            }
        }
        // The lock is set right after the move starts, and the move's completion callback releases
        // it.
        if (dropBox != null) {
            moveTo(card, dropBox, 0.5f, () -> manager.unlock());
            manager.lock();
        } else {
            // Failure path: the card goes back, failure sound and effect play, and the card
            // shakes; input is released only when the shake finishes.
            returnToOrigin(card);
            manager.lock();
            SoundEffects.FAILURE.play(game);
            AiEffects.FAILURE.play(game);
            card.getCardView().runEffect(new ShakeEffect(0, 20, 6, 0.5f, 1))
                    .onFinish(() -> manager.unlock());
        }
    }

    /**
     * Creates the pool for an id on first use, then records the word as one nextWord may return.
     */
    public void addZombieWord(String id, String word){
        if(!zombieWordPools.containsKey(id)){
            zombieWordPools.put(id, new ZombieWordPool(id));
        }
        zombieWordPools.get(id).addWord(word);
    }

    /**
     * Traps update before collisions are checked, and the animator updates after, so it sees the
     * result of this frame's collision.
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        updateTraps();
        checkTrapCollisions();
        animator.update();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Keeps the indicator at the top centre of the bar's fill, so it follows the fill while
        // animateTo runs.
        if(progressIndicator != null) {
            progressIndicator.setAlignedPosition(progressBar.getBar().getX() + (float) progressBar.getBar().getWidth() / 2, progressBar.getBar().getY() + progressBar.getBar().getHeight());
        }
        super.draw(batch);
    }

    /**
     * Only a box still in the free list accepts a trap, so one box never holds two traps. The box
     * leaves the free list once the trap is placed.
     */
    public void placeTrap(final String wordId, String id, final DropBox dropBox){
        if(dropBoxes.contains(dropBox)) {
            playSound("put");

            TrapEntity trap = new TrapEntity(trapAnimation,  wordId,  id, dropBox);
            addEntity(trap);
            notifyInteraction();
            trap.initState();
            // ZombieMatchPutWorld shows the trap at once; other worlds fade it in from alpha 0.
            if (this instanceof ZombieMatchPutWorld){
                trap.showInstantly();
            } else {
                trap.setAlpha(0);
                trap.fadeIn();
            }
            traps.add(trap);
            dropBoxes.remove(dropBox);
        }
    }

    /**
     * Records the kill, removes the zombie from the scene and counts it toward clearing the wave.
     */
    public void onZombieKilled(ZombieEntity zombieEntity){
            lifeCounter.recordKill();
            removeEntity(zombieEntity);
            waveManager.onZombieRemoved();
            killCount++;
    }

    /**
     * Seconds of waiting before the first hint and between the later ones (enableHint).
     */
    protected float hintDelay = FIRST_HINT_DELAY;
    protected float maxHintDelay = REPEAT_HINT_DELAY;
    /**
     * Cleared by updateHint when no hint can be shown now; the wait for the next one then starts
     * again.
     */
    protected boolean idleTimerEnabled = true;

    /** The pause button (initPauseButton): a tap pauses the round, another goes on. */
    protected SpriteEntity pauseButton;

    @Override
    public void enableHint() {
        enableHintWithDelays(hintDelay, maxHintDelay);
    }

    /**
     * After each wait the hint is worked out anew (updateHint).
     */
    @Override
    protected void triggerIdleHint() {
        idleTimerEnabled = true;
        updateHint();
        if (!idleTimerEnabled) {
            resetIdleTimer();
        }
    }

    /**
     * What the hint shows after a wait; the hand where it rests by default.
     */
    protected void updateHint() {
        showHint();
    }

    /**
     * Init is done: the layout markers have been read and leave the world; the pause button is
     * set up.
     */
    protected void onInitialized() {
        for (String marker : new String[]{"trap_origin", "trap_rect", "trap_margin", "card_origin", "card_rect",
                "card_margin", "row1", "row2", "row3", "progress_pos"}) {
            Entity entity = findEntity(marker);
            if (entity != null) {
                removeEntity(entity);
            }
        }
        initPauseButton();
    }

    /**
     * Makes the pause button from the table's "pause" picture, when the game has one.
     */
    protected void initPauseButton() {
        if (!asset.hasAsset("pause")) {
            return;
        }
        pauseButton = new SpriteEntity(asset.getRegion("pause"));
        pauseButton.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        pauseButton.setClickListener(new engine.framework.base.input.touch.ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity button) {
                if (game.isPaused()) {
                    game.resumeGame();
                } else {
                    game.pauseGame();
                }
            }
        });
        addEntity(pauseButton);
    }

    @Override
    public void startGame() {
        super.startGame();
        onGameStart();
    }

    /**
     * Play has begun: the wait for the first hint counts from now.
     */
    public void onGameStart() {
        resetIdleTimer();
    }

    /**
     * The learner acted: the wait for the next hint starts again and the hand hides.
     */
    protected void notifyInteraction() {
        resetIdleTimer();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * A trap is about to be put: that counts as the learner acting.
     */
    protected void beforeTrapPlaced() {
        playSound("put");
        notifyInteraction();
    }

    /**
     * The words of the round count as learnt.
     */
    protected void showWordReview(String[] words) {
        recordWords(words);
    }

    protected engine.framework.base.action.ActionRunner getActionTarget() {
        return this;
    }

    /** Where the zombies' word voices come from. */
    public com.obmebex.gdx.jade.JadeAsset getMediaSource() {
        return asset;
    }

    /**
     * Puts a trap of the word (and of the picture id) into the box (placeTrap).
     */
    public void createTrap(String wordId, String id, DropBox dropBox) {
        placeTrap(wordId, id, dropBox);
    }

    /**
     * Moves the card into the box within duration and puts its trap there; the card then goes
     * back to its place and onEnd runs.
     */
    protected void moveTo(final CardEntity card, final DropBox dropBox, float duration, final Runnable onEnd) {
        card.moveInto(dropBox, duration, (type, source) -> {
            createTrap(card.getWord(), card.actorName, dropBox);
            card.reset();
            returnToOrigin(card);
            onEnd.run();
        });
    }

    protected void returnToOrigin(CardEntity card) {
        card.returnToStart();
    }

    /**
     * Puts the world's entities into their drawing order (by z order) now.
     */
    protected void sortEntities() {
        getContent().sortChildren();
    }

    private interface Callback {
        void call();
    }


    /**
     * Draws zombie word variants for one id: the picker covers id0 to id6, and nextWord returns
     * only names that were passed to addWord.
     */
    public class ZombieWordPool {
        public RandomPicker<String> picker;
        public List<String> added;
        public boolean active;

        public ZombieWordPool(String id) {
            List<String> s = new ArrayList<>();
            // Seven names, id + 0 to id + 6, unlike the 1 to 6 range used for wordPools.
            for (int i = 0; i < 7; i++) {
                s.add(id + i);
            }
            picker = new RandomPicker<>(s);
            added = new ArrayList<>();
            active = true;
        }

        public void addWord(String word) {
            added.add(word);
        }

        /**
         * Keeps drawing from the picker until it returns a name present in added.
         */
        public String nextWord() {
            String r = picker.next();
            while (!added.contains(r)) {
                r = picker.next();
            }
            return r;
        }
    }

}
