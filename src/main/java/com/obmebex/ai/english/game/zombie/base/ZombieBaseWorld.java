/*
 * Runs a wave-based zombie word game. init builds the layout, lives, waves and speech recognition
 * in a fixed order, onStart2 starts input and waves after a delay, and update checks trap
 * collisions every frame. Each wave spawns zombies that carry words. A recognized phrase
 * containing a zombie's word places a trap in the cell that gridLayout gives for that zombie. The
 * trap holds the zombie only if isTrappedBy agrees; otherwise the life controller records a
 * mistake. Placement, collision and spawning share the free-cell list dropBoxes, the trap list and
 * the zombie list. Subclasses supply level assets and the reaction to a trapped zombie.
 */
package com.obmebex.ai.english.game.zombie.base;

import engine.framework.base.platform.speech.RecognitionCallback;
import engine.framework.base.platform.speech.PhrasesCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import engine.framework.base.context.GameContext;
import com.obmebex.ai.english.game.common.core.model.card.word.CardContent;
import com.obmebex.ai.english.game.common.core.model.card.word.WordCard;
import com.obmebex.ai.english.game.common.core.model.life.LifeController;
import com.obmebex.ai.english.game.zombie.base.player.LifeBar;
import com.obmebex.ai.english.game.zombie.base.random.DefaultRandomizer;
import com.obmebex.ai.english.game.zombie.base.random.Randomizer;
import com.obmebex.ai.english.game.zombie.base.wave.WaveListener;
import com.obmebex.ai.english.game.zombie.base.wave.WaveManager;
import com.obmebex.ai.english.game.zombie.base.wave.WaveSettings;
import com.obmebex.ai.english.game.zombie.base.wave.ZombieProgressBar;
import com.obmebex.ai.english.game.zombie.base.word.GridLayout;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.ai.english.game.zombie.base.zombie.ZombieAssets;
import com.obmebex.ai.english.game.zombie.base.zombie.ZombieConfig;
import com.obmebex.ai.english.game.zombie.base.zombie.ZombieEntity;
import com.obmebex.ai.english.game.zombie.base.zombie.ZombieSpawner;
import com.obmebex.ai.english.game.zombie.controller.handler.session.SessionData;
import com.obmebex.ai.english.game.zombie.controller.handler.session.SessionDataController;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.mode.AsrMode;
import com.obmebex.gdx.asr.recognizer.AsrRecognizer;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.action.tween.move.MoveToAction;
import app.engine.base.service.AudioPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 僵尸游戏的基础世界
 */
public abstract class ZombieBaseWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishGameWorld<G, A> {

    // =====================================
    // 常量
    // =====================================
    public static final String KEY_CACHE_POSITION = "cached_position";

    public static final String SCENE_DESERT = "desert";
    public static final String SCENE_FOREST = "forest";
    public static final String SCENE_ICE = "ice";
    public static final String SCENE_VOLCANO = "volcano";
    public static final String SCENE_POOL = "pool";
    public static final String SCENE_ROOF = "roof";
    public static final String SCENE_HALLOWEEN = "halloween";
    public static final String SCENE_YARD = "yard";

    /**
     * Delay passed to runLater before the first wave spawns, and again between running out of
     * lives and the failure handling in shouldShowSkip.
     */
    public static final int PREPARATION_TIME = 2;

    public static final int ONE_WAVE_TIME = 25; // 一轮/波僵尸持续的时间
    // 僵尸初始化的行和列
    public static final int NUM_ROW = 3;
    /**
     * Trap cells form a NUM_ROW by NUM_COLUMN grid of 24 cells, built row by row in initDropBoxes;
     * rightLimit uses the last column index, 7.
     */
    public static final int NUM_COLUMN = 8;

    public static final int NUM_CARD = 6; // 可以选择的卡片数量

    public static final int NUM_PLAYER_INIT_LIVE = 5; // 初始生命值

    // 层级
    public static final int Z_ORDER_TRAP = 400;

    /**
     * Traps at 400 draw under every zombie row, and later rows draw over earlier ones; the HUD,
     * cards and player components all sit above the zombies.
     */
    public static final int Z_ORDER_ROW1_ZOMBIE = 500;
    public static final int Z_ORDER_ROW2_ZOMBIE = 600;
    public static final int Z_ORDER_ROW3_ZOMBIE = 700;
    public static final int Z_ORDER_HUD = 900;
    public static final int Z_ORDER_CARD = 1000;
    public static final int Z_ORDER_PLAYER_COMPONENT = 5000;

    // =====================================
    // 辅助类
    // =====================================
    protected Randomizer randomizer = new DefaultRandomizer();

    /**
     * Built by initLayout from marker entities, so it is null until init has run.
     */
    public GridLayout gridLayout;

    // =====================================
    // 系统变量
    // =====================================
    private String sceneKey;

    // =====================================
    // 资源
    // =====================================
    public AnimationAsset trapAnimation;

    public AnimationAsset auxAnimation;
    private AnimationAsset cardAnimation;

    protected TextureRegion cardPlaceholder;

    // =====================================
    // UI
    // =====================================
    private TextureRegion leftHighlight;

    private TextureRegion rightHighlight;

    protected TextureRegion helperImage;

    /**
     * Drawn from the life_panel sprite and refreshed by the life listener whenever the life count
     * changes.
     */
    private LifeBar lifeBar;

    private ZombieProgressBar progressBar;

    /**
     * Spine effect that draw moves onto the progress bar's indicator every frame.
     */
    private SpineAnimationEntity progressIndicator;

    /**
     * resetEntitySets pushes this group off to the left and playIntro slides it back in.
     */
    private EntitySet leftGroup = new EntitySet();

    private EntitySet topGroup = new EntitySet();

    // =====================================
    // 游戏逻辑变量
    // =====================================
    // 计分系统
    private SessionData sessionData;

    // 时间系统
    public WaveManager waveManager;

    protected WaveSettings waveSettings;

    // 僵尸系统
    protected ZombieSpawner zombieSpawner;

    /**
     * Holds only the current wave; spawnZombies replaces it and it is null before the first spawn,
     * which is why targeting and collision code check for null.
     */
    protected List<ZombieEntity> zombies;

    /**
     * Reset every frame; once true it stops both collision loops, so a removal from a list never
     * leaves the loops on a stale index.
     */
    protected boolean collisionFound;

    protected List<TrapEntity> traps = new ArrayList<>();

    protected CancellableTask spawnTimer;

    /**
     * Cells where an active trap has met a zombie; in the skip case the cell leaves this set again
     * when the zombie's skip callback fires.
     */
    protected Set<DropBox> occupiedBoxes = new HashSet<>();

    // 词汇系统
    protected List<WordCard> wordCards;

    // 布局
    protected List<Rectangle> cellBounds;

    /**
     * Free cells only: placeTrap removes a box and a skipped trap adds its box back, so
     * contains(box) means the cell holds no trap.
     */
    protected List<DropBox> dropBoxes;

    // 游戏目标词
    private ZombieEntity targetZombie;

    // 游戏逻辑
    private LifeController lifeController;

    /**
     * Set when the last wave starts with no trap on the field; cleared by a skipped trap and by
     * onRestart.
     */
    private boolean waveCleared;

    /**
     * Counts zombies that reached the end; shouldShowSkip uses it to choose the failure voice.
     */
    private int escapedCount;

    // 语音输入
    private AsrRecognizer asrRecognizer;

    /**
     * Becomes true only in the recognizer's prepare success callback; AsrReadyCondition polls it.
     */
    private boolean asrReady;

    /**
     * x of the last trap column, computed in init.
     */
    private float rightLimit;

    public ZombieBaseWorld(A asset) {
        super(asset);

    }

    /**
     * Chooses the untargeted zombie with the smallest x, left of camera left + 1200, whose word
     * the result contains; each match lowers the limit to its own x. For example, with the camera
     * at 0 and "dog" at 700 and "cat" at 900 both heard, 700 wins. A trap goes into the cell at
     * that zombie's trap position, and the zombie is marked targeted only if the trap is actually
     * placed.
     */
    private void handleRecognizedWord(AsrResult r) {
        this.targetZombie = null;
        if (zombies == null || traps == null) {
            return;
        }
        float rightDistance = getCameraLeft();
        rightDistance += 1200;
        for (int i = 0; i < zombies.size(); i++) {
            ZombieEntity zombie = zombies.get(i);
            if (zombie.getX() < rightDistance && !zombie.isTargeted() && r.contains(zombie.getWord())) {
                rightDistance = zombie.getX();
                this.targetZombie = zombie;
            }
        }
        if (this.targetZombie != null) {
            Vector2 pos = gridLayout.getTrapPosition(this.targetZombie);
            DropBox nearestBox = null;
            // If several free boxes contain the point, the last one in list order is used.
            for (int j = 0; j < dropBoxes.size(); j++) {
                DropBox box = dropBoxes.get(j);
                if (box.contains(pos.x, pos.y)) {
                    nearestBox = box;
                }
            }
            // A null box means that cell already holds a trap, so nothing is placed and the zombie
            // stays untargeted.
            if (nearestBox != null) {
                this.targetZombie.setTargeted(true);
                placeTrap(targetZombie.getWord(), nearestBox);
            }
        }

    }

    /**
     * Same choice and placement as handleRecognizedWord, but with no word match and bounded by the
     * world width instead of the camera.
     */
    private void targetLeftmostZombie() {
        if (zombies == null || traps == null) {
            return;
        }
        float rightDistance = getWorldWidth();
        for (int i = 0; i < zombies.size(); i++) {
            ZombieEntity zombie = zombies.get(i);
            if (zombie.getX() < rightDistance && !zombie.isTargeted()) {
                rightDistance = zombie.getX();
                this.targetZombie = zombie;
            }
        }
        if (this.targetZombie != null) {
            Vector2 pos = gridLayout.getTrapPosition(this.targetZombie);
            DropBox nearestBox = null;
            for (int j = 0; j < dropBoxes.size(); j++) {
                DropBox box = dropBoxes.get(j);
                if (box.contains(pos.x, pos.y)) {
                    nearestBox = box;
                }
            }
            if (nearestBox != null) {
                this.targetZombie.setTargeted(true);
                placeTrap(targetZombie.getWord(), nearestBox);
            }
        }
    }

    /**
     * LifeBar reads lifeController, so init must call initLifeController before this.
     */
    private void initLifeBar() {
        findEntity("point").setZOrder(Z_ORDER_PLAYER_COMPONENT);
        findEntity("life_panel").setZOrder(Z_ORDER_PLAYER_COMPONENT);
        lifeBar = new LifeBar((SpriteEntity) findEntity("life_panel"), lifeController);
        addEntity(lifeBar);
        findEntity("point").setVisibility(Entity.INVISIBLE);
    }

    /**
     * Sizes and margins are read from the positions of marker entities in the layout, so those
     * markers must be in place before init; rowY gets the y of row1 to row3 in order.
     */
    private void initLayout() {
        this.gridLayout = new GridLayout();
        this.gridLayout.trapOrigin = (findEntity("trap_origin").getPosition());
        this.gridLayout.trapSize = (findEntity("trap_rect").getPosition());
        this.gridLayout.trapMargin = (findEntity("trap_margin").getPosition());
        this.gridLayout.cardOrigin = (findEntity("card_origin").getPosition());
        this.gridLayout.cardSize = (findEntity("card_rect").getPosition());
        this.gridLayout.cardMargin = (findEntity("card_margin").getPosition());
        float[] rowPosition = new float[NUM_ROW];
        for (int i = 0; i < NUM_ROW; i++) {
            rowPosition[i] = findEntity("row" + (i + 1)).getY();
        }
        this.gridLayout.rowY = rowPosition;
    }

    /**
     * Reads waveSettings, which init sets before calling this.
     */
    private void initProgressBar() {
        Vector2 pos = findEntity("progress_pos").getPosition();
        progressBar = new ZombieProgressBar(0, 0, asset.getTexture("progress_container"), asset.getTexture("progress_bar"), asset.getTexture("ph_indicator"));
        progressBar.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        progressBar.setAlignedPosition(pos);
        addEntity(progressBar);

        SpriteEntity flag = new SpriteEntity(asset.getTexture("progress_flag"));
        flag.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        int length = waveSettings.getWaveCount();
        // The flag sits (n-1)/n of the way along the bar, at the start of the last of n equal
        // segments; with 3 waves and a bar 300 wide it lands 200 past the bar's left edge.
        flag.setAlignedPosition(progressBar.getX() + 1f * ((length - 1) * progressBar.getWidth()) / length, progressBar.getY() + flag.getHeight() / 6f);
        addEntity(flag);
        progressIndicator = new SpineAnimationEntity(asset.getAnimation("progress_indicator"));
        progressIndicator.setZOrder(Z_ORDER_PLAYER_COMPONENT);
        progressIndicator.setAnimation("effect");
        // A loop count of Integer.MAX_VALUE keeps the effect playing for the whole session.
        progressIndicator.setLoopCount(Integer.MAX_VALUE);
        progressIndicator.play();
        addEntity(progressIndicator);
    }

    /**
     * Cells are added row by row, so cell (r, c) is at index r * 8 + c and its corner is origin +
     * margin * (c, r). With origin (100, 50) and margin (120, 110), cell r=1, c=2 starts at (340,
     * 160). cellBounds and dropBoxes share the same indices.
     */
    private void initDropBoxes() {
        cellBounds = new ArrayList<>();
        dropBoxes = new ArrayList<>();
        for (int r = 0; r < NUM_ROW; r++) {
            for (int c = 0; c < NUM_COLUMN; c++) {
                Rectangle bound = new Rectangle(gridLayout.trapOrigin.x + gridLayout.trapMargin.x * c, gridLayout.trapOrigin.y + gridLayout.trapMargin.y * r, gridLayout.trapSize.x, gridLayout.trapSize.y);
                cellBounds.add(bound);
                DropBox box = new DropBox(bound);
                dropBoxes.add(box);

            }
        }
    }

    private void initLifeController() {
        lifeController = new LifeController(NUM_PLAYER_INIT_LIVE);
        lifeController.setLifeListener(new LifeController.LifeListener() {
            @Override
            public void onLifeChanged() {
                // Refreshes the bar only while the life count is not negative.
                if (lifeController.getLives() >= 0) {
                    lifeBar.refresh();
                }
            }

            @Override
            public void onLifeEmpty() {
                // Waits PREPARATION_TIME before ending the round through shouldShowSkip.
                ZombieBaseWorld.this.runLater(new Runnable() {

                    @Override
                    public void run() {
                        shouldShowSkip();

                    }
                }, PREPARATION_TIME);

            }
        });
        lifeController.setEventListener(new LifeController.EventListener() {
            @Override
            public void onHit() {

            }

            @Override
            public void onMiss() {

            }

            @Override
            public void onBonus() {

            }
        });
    }

    /**
     * Moves leftGroup exactly its own width to the left of x = 0, so playIntro can slide it back
     * to 0. Moves topGroup by its own height after caching its y under KEY_CACHE_POSITION.
     */
    private void resetEntitySets() {
        leftGroup.updateBounds();
        leftGroup.setX(-leftGroup.getWidth());

        topGroup.updateBounds();
        topGroup.setProperty(KEY_CACHE_POSITION, topGroup.getY());
        topGroup.setY(-topGroup.getHeight());
    }

    /**
     * Makes one card per game word, using the same word for both the word content and the graphic
     * content.
     */
    private void initWordCards() {
        wordCards = new ArrayList<>();

        String[] words = game.getWords();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            WordCard card = new WordCard(
                new CardContent("word", word),
                new CardContent("graphic", word));
            wordCards.add(card);
        }

    }

    /**
     * After the delay, advances the wave, sets waveCleared if that wave is the last and no trap is
     * out, then spawns the wave. The returned task is kept so it can be cancelled.
     */
    private CancellableTask startTimer(int delay) {
        CancellableTask timer = schedule(new Runnable() {
            @Override
            public void run() {
                waveManager.nextWave();
                if (waveManager.isLastWave() && traps.size() == 0) {

                    waveCleared = true;
                }
                spawnZombies();
            }
        }, delay);
        return timer;
    }

    /**
     * Starts the recognizer only after AsrReadyCondition reports that prepare succeeded.
     */
    private void scheduleAsrCheck() {
        runWhen(new AsrReadyCondition(this), () -> {
            this.asrRecognizer.start();
        });
    }

    private void playIntro() {
        this.leftGroup.updateBounds();
        MoveToAction slideIn = new MoveToAction(this.leftGroup);
        slideIn.setTarget(0f, leftGroup.getY());
        slideIn.setDuration(0.5f);
        slideIn.start();
        playSound("appear_1");
    }

    /**
     * The first spawn comes PREPARATION_TIME after this call, while the left group slides in.
     */
    private void startWaves() {
        // start game
        spawnTimer = startTimer(PREPARATION_TIME);
        playIntro();
    }

    private void clearSession() {
        SessionDataController.getInstance().clear();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        loadWords(game.getWords());
    }

    /**
     * Ends a failed round: stops pending waves, freezes every zombie and clears session data. It
     * plays "allfail" when no zombie escaped and "fail" otherwise, then re-enters the world once
     * the voice ends. Iterating zombies requires spawnZombies to have run at least once.
     */
    public void shouldShowSkip() {
        if (spawnTimer != null) {
            spawnTimer.cancel();
        }
        for (ZombieEntity zombie : zombies) {
            zombie.freeze();
        }

        clearSession();
        final String vo = escapedCount == 0 ? "allfail" : "fail";

        playVoice(vo, new Runnable() {
            @Override
            public void run() {
                onEnter();
            }
        });
    }

    protected void loadTrapAnimation() {
        trapAnimation = asset.getAnimation("trap");
    }

    protected void playSceneDeathEffects() {
        playDeathEffects(sceneKey);

    }

    /**
     * Loads every skin for the scene from the path built by showPauseDialog. It takes as many
     * cards and skins from the randomizer as the wave has templates and pairs them by index. The
     * wave manager is given the count so it can tell when the wave is finished.
     */
    protected void spawnZombies() {
        List<ZombieConfig> zombieTemplates = zombieSpawner.createZombies(this.waveManager.getCurrentWave());

        // random select assets
        List<AnimationAsset> animations = new ArrayList<>();
        for (int i = 0; i < ZombieAssets.getSkinCount(sceneKey); i++) {
            animations.add(asset.loadAnimation(showPauseDialog() + "/zombie_" + IndexFormatter.format(i) + ".skel"));
        }
        List<WordCard> card = randomizer.pick(wordCards, zombieTemplates.size());
        animations = randomizer.pick(animations, zombieTemplates.size());
        zombies = new ArrayList<>();
        for (int i = 0; i < zombieTemplates.size(); i++) {
            ZombieConfig template = zombieTemplates.get(i);
            WordCard cardSetting = card.get(i);
            AnimationAsset animationAsset = animations.get(i);
            ZombieEntity zombie = new ZombieEntity(animationAsset, cardSetting, template);
            addEntity(zombie);
            zombies.add(zombie);
        }
        waveManager.setZombieCount(zombieTemplates.size());
    }

    public void createHintEntity() {
    }

    /**
     * Asset path prefix for the scene; for example, scene "desert" gives
     * aienglish/zombie/shared/desert.
     */
    public String showPauseDialog() {
        return "aienglish/zombie/shared/" + sceneKey;
    }

    /**
     * Handles at most one zombie-trap overlap per frame, and an overlapping active trap first
     * marks its cell occupied. If isTrappedBy agrees, both leave their lists and onZombieTrapped
     * runs; the cell is not returned to dropBoxes. Otherwise the zombie skips, the trap is
     * removed, a mistake is recorded, the cell goes back into dropBoxes and waveCleared is reset.
     */
    protected void checkTrapCollisions() {
        collisionFound = false;
        if (zombies == null || traps == null) {
            return;
        }
        for (int i = 0; i < zombies.size() && !collisionFound; i++) {
            ZombieEntity zombie = zombies.get(i);
            for (int j = 0; j < traps.size() && !collisionFound; j++) {
                final TrapEntity trap = traps.get(j);
                if (trap.isActive() && zombie.overlaps(trap)) {
                    this.occupiedBoxes.add(trap.getDropBox());
                    if (zombie.isTrappedBy(trap)) {
                        // trapped, remove elements
                        collisionFound = true;
                        zombies.remove(zombie);
                        traps.remove(trap);
                        onZombieTrapped(zombie, trap);
                    } else {
                        // skip
                        zombie.skipTrap(new ZombieEntity.SkipCallback() {
                            @Override
                            public void onSkipped() {
                                ZombieBaseWorld.this.occupiedBoxes.remove(trap.getDropBox());
                            }
                        });
                        // hide and remove trap
                        removeEntity(trap);
                        traps.remove(trap);
                        lifeController.recordMistake();
                        dropBoxes.add(trap.getDropBox());
                        collisionFound = true;
                        this.waveCleared = false;
                    }
                }
            }
        }
    }

    protected abstract void onZombieTrapped(ZombieEntity zombie, TrapEntity trap);

    private void initHud() {

    }

    @Override
    public void dispose() {
        super.dispose();

    }

    /**
     * Also counts a zombie as done so the wave manager can still close the wave.
     */
    public void onGameOver() {
        playSound("boom");
        lifeController.endGame();

        waveManager.markZombieDone();
    }

    public PhrasesCallback getAsrConfig() {
        return new PhrasesCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(AsrException exception) {
                AppLog.error(exception);
            }
        };
    }

    protected void onLayoutReady() {

    }

    public boolean isAsrReady() {
        return asrReady;
    }

    public void onDropBoxFilled(DropBox box) {

    }

    /**
     * An escaped zombie costs a life, leaves the scene, counts toward the wave total and increases
     * escapedCount.
     */
    public void onZombieReachedEnd(ZombieEntity zombie) {
        lifeController.loseLife();
        removeEntity(zombie);
        zombies.remove(zombie);
        waveManager.markZombieDone();
        this.escapedCount++;
    }

    /**
     * Does nothing unless the box is still free. sortEntities runs right after adding the trap so
     * its z-order takes effect, and scale 0 is set before appear runs. Removing the box from
     * dropBoxes stops a second trap from going into the same cell.
     */
    public void placeTrap(final String word, DropBox box) {

        if (this.dropBoxes.contains(box)) {
            playSound("put");
            TrapEntity trap = new TrapEntity(this.trapAnimation, word, box);
            addEntity(trap);
            sortEntities();
            trap.reset();
            trap.setUniformScale(0);
            trap.appear();

            this.traps.add(trap);
            this.dropBoxes.remove(box);
        }

    }

    /**
     * Voices start at once; input, speech and the first wave follow after a delay of 4.
     */
    @Override
    public void onStart() {
        super.onStart();

        playVoices((Runnable) null);
        runLater(new Runnable() {
            @Override
            public void run() {
                enableInput();
                asrRecognizer.setListener(new RecognitionCallback() {
                    @Override
                    public void onResult(AsrResult result) {
                        // Results may arrive on another thread; posting them runs
                        // handleRecognizedWord on the render thread, where entities and lists are
                        // changed.
                        Gdx.app.postRunnable(new Runnable() {

                            @Override
                            public void run() {
                                handleRecognizedWord(result);
                            }
                        });
                    }

                    @Override
                    public void onPartialResult(AsrResult result) {
                    }

                    @Override
                    public void onError(AsrException exception) {

                    }
                });
                scheduleAsrCheck();
                startWaves(); // start spawning zombies
            }
        }, 4);
    }

    @Override
    public void restart() {
        // waveCleared is cleared before super.restart runs.
        waveCleared = false;
        super.restart();
    }

    @Override
    public void playYayEffect() {
        // Celebrates only while the player still has lives.
        if (lifeController.getLives() > 0) {
            super.playYayEffect();
        }
    }

    /**
     * Order matters: waveSettings comes before the spawner, the wave manager and the progress bar,
     * lifeController before the life bar, and layout before the drop boxes and rightLimit.
     */
    @Override
    public void init() {
        super.init();

        // Takes the second dot-separated part of the game key; for example, "zombie.desert" gives
        // "desert". A key with no dot throws.
        this.sceneKey = game.getGameKey().split("\\.")[1];

        // init game state related variables
        escapedCount = 0;
        initWordCards();

        GameContext.getInstance().setGame((ZombieBaseGame) game);

        this.waveSettings = new WaveSettings(3, 1);
        this.initLifeController();

        loadTrapAnimation();

        cardPlaceholder = asset.getTexture("ph_card");

        // 动画
        cardAnimation = asset.getAnimation("card");

        loadLevelAssets();

        // 僵尸进行系统
        sessionData = SessionDataController.getInstance().getSessionData();

        this.zombieSpawner = new ZombieSpawner(randomizer, this.waveSettings);

        waveManager = new WaveManager(this.waveSettings, new WaveListener() {

            @Override
            public void onStart() {
            }

            // When a wave is cleared, the pending timer is replaced with one that starts the next
            // wave after 2, unless all waves are finished.
            @Override
            public void onWaveCleared() {
                if (spawnTimer != null) {
                    if (!waveManager.isFinished()) {
                        spawnTimer.cancel();
                        spawnTimer = startTimer(2);
                    }
                }
            }

            // After the last wave, waits 2, clears session data and re-enters the world.
            @Override
            public void onFinished() {
                ZombieBaseWorld.this.runLater(new Runnable() {

                    @Override
                    public void run() {
                        clearSession();
                        onEnter();
                    }
                }, 2f);

            }

            @Override
            public void onProgress(float outOf) {
                // Passes the progress to the bar, measured out of 100.
                progressBar.setProgress(outOf, 100f, 2f);
            }
        });

        // 初始化放置
        this.targetZombie = null;
        // 初始化生命值
        initLifeBar();

        initProgressBar();

        this.isDesktopDevice();
        // init layout coordinates
        initLayout();
        initDropBoxes();
        initHud();
        resetEntitySets();
        // trapOrigin.x plus seven margins gives the x of column 7, the last of NUM_COLUMN.
        float width = gridLayout.trapOrigin.x + gridLayout.trapMargin.x * 7;

        rightLimit = width;
        asrReady = false;
        String[] keywords = game.getWords();
        asrRecognizer = new AsrRecognizer();
        asrRecognizer.setMode(AsrMode.KEYWORD);

        // asrReady becomes true only in onSuccess; on error it stays false, so AsrReadyCondition
        // never fires and the recognizer is never started.
        asrRecognizer.prepare(keywords, new PhrasesCallback() {
            @Override
            public void onSuccess() {
                asrReady = true;
            }

            @Override
            public void onError(AsrException exception) {
                if (AppConfig.debug) {
                    Gdx.app.log("zombie.base.world", "fail to prepare asr");
                }


            }
        });

    }

    protected abstract void loadLevelAssets();

    @Override
    protected String getGameId() {
        return "zombie.base";
    }

    @Override
    public void notifyGameStart() {

    }

    /**
     * Plays the death music and then one explosion sound, whose suffix comes from
     * RandomUtil.nextInt(1, 3, true).
     */
    protected void playDeathEffects(String death) {
        playSound("music_death");
        playSound("explosion_zombie_" + RandomUtil.nextInt(1, 3, true));
    }

    protected abstract void isDesktopDevice();

    public void removeZombie(ZombieEntity zombie) {
        removeEntity(zombie);
    }

    /**
     * Collisions are checked after super.update, so they use this frame's positions.
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        checkTrapCollisions();

    }

    /**
     * Moves the effect to the top centre of the bar's indicator every frame before drawing.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        if (progressIndicator != null) {
            progressIndicator.setPosition(progressBar.getIndicator().getX() + progressBar.getIndicator().getWidth() / 2,
                progressBar.getIndicator().getY() + progressBar.getIndicator().getHeight());
        }
        super.draw(batch);
    }

    private void handleCallback(Callback callback) {
    }

    private void initSceneHook() {

    }

    private void onWaveEnd() {

    }

    /**
     * The left edge of what the camera shows.
     */
    protected float getCameraLeft() {
        com.badlogic.gdx.graphics.Camera camera = getContentCamera();
        return camera.position.x - camera.viewportWidth / 2;
    }

    /**
     * The round's words: the ones the recognizer listens for.
     */
    protected void loadWords(String[] words) {
        setAsrWords(words);
    }

    /**
     * Puts the world's entities into their drawing order (by z order) now.
     */
    protected void sortEntities() {
        getContent().sortChildren();
    }

    private interface Callback {
        void execute();
    }

}
