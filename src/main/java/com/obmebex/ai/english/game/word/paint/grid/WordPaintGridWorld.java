/*
 * Runs a grid-painting word game: three randomly labelled papers animate in, then on the next
 * round the 9×9 cell grid slides into place, the pencils slide in, a house animation plays and
 * drawing is enabled. init must build the papers, grid and pencils before resetAll touches them,
 * and every cell's target color comes from a per-word color text file. Each frame, update compares
 * the cells' current colors with their targets and either finishes the game once or fades out
 * wrongly painted cells for another try. On TV launches a cursor manager walks the player through
 * the target colors one at a time, gating key input with tvSelectionActive.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridEntity;
import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridPaper;
import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridPencilEntity;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.FileConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityAction;

import java.util.LinkedList;

public class WordPaintGridWorld extends BaseAiEnglishGameWorld<WordPaintGridGame, WordPaintGridAsset> {

    public WordPaintGridWorld(WordPaintGridAsset data) {
        super(data);
    }

    public SpineAnimationEntity housePaper;

    public SpriteEntity hintSprite;

    public SpriteEntity light;

    public SpriteEntity blockGroove;

    public SpriteEntity hintLine;

    private final static int GRID_ROWS = 9;

    private final static int GRID_COLUMNS = 9;

    private final static int PENCIL_COUNT = 6;

    private final static int PAPER_COUNT = 3;

    private final static int COLOR_FILE_SCALE = 10;

    /**
     * Indexed [row][column]; cells holds the paintable entities, and cellBackgrounds holds a
     * matching layer built from the same level regions and added to the world in initGrid.
     */
    public WordPaintGridEntity[][] cells = new WordPaintGridEntity[GRID_ROWS][GRID_COLUMNS];

    public LevelListEntity[][] cellBackgrounds = new LevelListEntity[GRID_ROWS][GRID_COLUMNS];

    /**
     * Index 0 holds the eraser (color 1) and index k holds the pencil for color k + 1, so
     * pencils[color - 1] finds the pencil for any color; hence one slot more than PENCIL_COUNT.
     */
    public WordPaintGridPencilEntity[] pencils = new WordPaintGridPencilEntity[PENCIL_COUNT + 1];

    public WordPaintGridPaper[] papers = new WordPaintGridPaper[PAPER_COUNT];

    public WordPaintGridPencilEntity eraserPencil;

    /** The pencil the cells are painted with (none until one is tapped). */
    public WordPaintGridPencilEntity selectedPencil;

    /**
     * First word of the game; it picks the atlas file that the pencil bling regions are loaded
     * from.
     */
    public String colorSet;

    /**
     * Set once the grid is complete and correct, so update stops checking and the completion path
     * runs only once.
     */
    public boolean gameFinished;

    /**
     * Each name is used both as the texture region on a paper's word slot and as that paper's
     * type.
     */
    private static final String[] PAPER_TYPES = new String[] { "right", "wrong1", "wrong2" };

    private static final int MAX_WRONG_ATTEMPTS = 5;

    /**
     * TV only: target colors in the order their lines appear in the color file; selectNextColor
     * consumes it from the front.
     */
    private LinkedList<Integer> colorQueue;

    // TV版活动色
    private int activeColor;

    // TV版选择状态
    private boolean tvSelectionActive;

    @Override
    public void init() {
        super.init();

        // 重置参数
        gameFinished = false;

        colorSet = game.getWords()[0];

        eraserPencil = null;

        // The queue has to exist before initGrid, which appends to it on TV launches.
        if (LaunchConfig.launchType == LaunchType.TV) {
            colorQueue = new LinkedList<>();

            // 初始化时候关闭选择
            tvSelectionActive = false;

        }

        // 查找游戏实体
        initPapers();

        // resetAll below needs the papers, cells, backgrounds and all pencil slots filled, so
        // these init steps must run first.
        initGrid();

        initPencils();

        // 重置所有实体
        resetAll();

        // On TV, one placeholder per paper's word slot becomes a focus target for the entity
        // manager.
        if (LaunchConfig.launchType == LaunchType.TV) {
            EntityList enableList = new EntityList();
            for (SpineAnimationEntity paper : papers) {
                PlaceholderEntity placeHolder = new PlaceholderEntity(paper.getSlot("word").getBone().localToWorld(new Vector2()));
                enableList.add(placeHolder);
            }

            BaseTVIM tvim = new TvEntityManager(this);
            tvim.setEntities(enableList);
            setTvim(TVIMKey.class, tvim);

            // The placeholders stay disabled until every paper is enabled, which happens as each
            // paper's entry animation ends in playPaperEffects.
            enableList.forEachEntity((EntityAction<PlaceholderEntity>) entity -> entity.disable());

            runWhen(new AllPapersEnabledCondition(this), () -> {
                enableList.forEachEntity((EntityAction<PlaceholderEntity>) entity -> entity.enable());
            });

        }
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // 等待0.5秒后显示纸张
        runDelayed(new Runnable() {

            @Override
            public void run() {
                // Papers animate in half a second after entering; their animation listeners then
                // enable them.
                playPaperEffects();
            }
        }, 0.5F);
    }

    @Override
    public void startHintLoop() {
        // After four seconds this points at the papers, then waits until all 81 cells are visible
        // and enabled before queuing a pointer walk through the cells in row order.
        runDelayed(() -> {
            pointAtAll(papers, 0.1F, null);

            WordPaintGridEntity[] des = ArrayUtils.flatten(cells);
            runWhen(() -> new ObjectList<>(des).allMatch(EntityEnabledPredicate.INSTANCE), () -> {

                AnimationSequence animationSequence = new AnimationSequence();
                WordPaintGridPencilEntity pEntity = null;
                for (WordPaintGridEntity entity : des) {

                    int newColor = entity.getTargetColor();

                    // Cells whose target is 1 need no paint and are skipped; otherwise the
                    // matching pencil is pointed at first, but only when it differs from the
                    // previous one. For targets 3, 3, 5 in that order the pointer visits
                    // pencils[2], both cells, pencils[4], then the last cell, with 0.1 seconds
                    // between steps.
                    if (newColor != 1) {
                        if (pEntity != pencils[newColor - 1]) {

                            pEntity = pencils[newColor - 1];
                            animationSequence.addAction(() -> {
                                pointAt(pencils[newColor - 1].getAnchorPosition());
                            });

                            animationSequence.addDelay(0.1F);
                        }

                        animationSequence.addAction(() -> {
                            pointAt(entity.getAnchorPosition());
                        });

                        animationSequence.addDelay(0.1F);
                    }
                }

                // Appended last so the hint finish action follows the final cell.
                animationSequence.addAction(hintFinishAction());

            });
        }, 4.0F);
    }

    @Override
    public void exit() {
        // Completion is delayed by one second and goes through the game object held in GameWords.
        runDelayed(() -> ((WordPaintGridGame) game).complete(), 1.0F);
    }

    @Override
    public void finishGame() {
        super.finishGame();
    }

    private void initPapers() {
        // 提示跟随线
        hintLine = ((SpriteEntity) findEntity("hint_line"));
        hintLine.setZOrder(100);
        hintLine.setVisibility(Entity.INVISIBLE);

        // hint
        hintSprite = (SpriteEntity) findEntity("hint");

        // 画纸
        housePaper = (SpineAnimationEntity) findEntity("house_paper");
        housePaper.replaceRegion("1", asset.getRegion("house_paper_hint"), true);
        housePaper.setVisibility(Entity.INVISIBLE);
        housePaper.setZOrder(10);

        // 插槽后面的凹槽
        blockGroove = (SpriteEntity) findEntity("block_groove");
        light = (SpriteEntity) findEntity("light");
        light.setVisibility(Entity.INVISIBLE);

        // 图纸
        RandomPicker<String> paperChoice = RandomUtil.createPicker(PAPER_TYPES);
        // Each paper gets a freshly built select_paper animation, a type name from the picker and
        // that name's region on its word slot, and is placed at the matching indexed paper entity.
        for (int i = 0; i < papers.length; i++) {
            String paper = paperChoice.next();
            String hint = paper;
            TextureRegion numberData = asset.getRegion(hint);

            AnimationFrames animationFrames = new AnimationFrames(asset.getAnimationData("select_paper"), true);
            WordPaintGridPaper paperEntity = new WordPaintGridPaper(animationFrames, paper);
            paperEntity.setAttachmentRegion("word", "word", numberData, true);

            paperEntity.setPositionVector(findIndexedEntity("paper", i).getPosition());
            paperEntity.updateLayout();

            papers[i] = paperEntity;
            papers[i].setVisibility(Entity.INVISIBLE);
            // Papers start disabled; playPaperEffects enables each one when its entry effect ends,
            // and allPapersEnabled and the TV placeholders depend on that.
            papers[i].setEnabled(false);

        }

    }

    private void initPencils() {
        SpriteEntity eraserEntity = (SpriteEntity) findEntity("eraser");
        TextureRegion circleBlingBase = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "circle");

        SpriteEntity eraserCircleBling = new SpriteEntity(circleBlingBase);
        eraserCircleBling.setAlignedPosition(eraserEntity.getAnchorPosition());
        addEntity(eraserCircleBling);

        // 橡皮擦占用第0位
        WordPaintGridPencilEntity eraserPencil = new WordPaintGridPencilEntity(eraserEntity, 1, eraserCircleBling);
        // Color 1 belongs to the eraser; it is also the value every cell starts with and returns
        // to on retry.
        pencils[0] = eraserPencil;

        for (int i = 0; i < PENCIL_COUNT; i++) {

            SpriteEntity entity = (SpriteEntity) findIndexedEntity("pencil", i);
            // 97 is 'a', so pencil index 0 loads pencil_a_bling, index 1 loads pencil_b_bling, and
            // so on.
            char alphabet = (char) (97 + i);
            TextureRegion circleBlingName = asset.getAtlasRegion(
                    asset.getDirectory() + "/" + colorSet + ".txt",
                    "pencil_" + alphabet + "_bling");

            SpriteEntity circleBling = new SpriteEntity(circleBlingName);
            circleBling.setAlignedPosition(entity.getAnchorPosition());
            addEntity(circleBling);

            // Pencil i paints color i + 2 and sits at slot i + 1; for example, pencil index 1
            // (letter b) paints color 3 and is pencils[2].
            WordPaintGridPencilEntity pencil = new WordPaintGridPencilEntity(entity, i + 2, circleBling);
            pencils[i + 1] = pencil;
        }

    }

    private void initGrid() {
        // Every cell defaults to color 1 unless the color file names it.
        int[][] cellsColor = new int[GRID_ROWS][GRID_COLUMNS];

        for (int i = 0; i < GRID_ROWS; i++) {
            for (int j = 0; j < GRID_COLUMNS; j++) {
                cellsColor[i][j] = 1;
            }
        }

        String colorName = asset.getDirectory() + "/color_" + game.getWords()[0] + ".txt";

        String lines = asset.readText(colorName);

        String[] colors = lines.split(FileConfig.LINE_SEPARATOR);

        for (int i = 0; i < colors.length; i++) {
            String colorInfo = colors[i].trim();

            String[] bones = colorInfo.split(";");

            int color = Integer.parseInt(bones[0]);

            for (int j = 1; j < bones.length; j++) {
                String pos = bones[j];
                String[] posInfo = pos.split(",");
                // The first number of a pair is the column and the second is the row.
                int row = Integer.parseInt(posInfo[1]);
                int column = Integer.parseInt(posInfo[0]);

                cellsColor[row][column] = color;
            }

            if (LaunchConfig.launchType == LaunchType.TV) {
                // A color listed on two lines is queued twice.
                colorQueue.add(color);
            }
        }

        Vector2 blockInit = findEntity("block_init").getAnchorPosition();
        Vector2 blockSize = findEntity("block_size").getAnchorPosition();

        // 所有格子参考同一底板图层
        LevelListEntity levelList = (LevelListEntity) findEntity("color");
        // The template layer is taken out of the world and only its level regions are reused, so
        // each cell gets its own LevelListEntity.
        removeEntity(levelList);
        TextureRegion[] levels = levelList.getLevels();

        for (int i = 0; i < GRID_ROWS; i++) {
            for (int j = 0; j < GRID_COLUMNS; j++) {
                Vector2 position = new Vector2();

                // Column j steps along x and row i along y by the block_size anchor values from
                // the block_init anchor, shifted by half of the first level region's b() value;
                // with block_init at (100, 200) and block_size 60, cell [1][2] starts from (220,
                // 260) before that shift.
                position.x = blockInit.x + j * blockSize.x - levels[0].getRegionWidth() / 2.0F;
                position.y = blockInit.y + i * blockSize.y - levels[0].getRegionWidth() / 2.0F;

                cellBackgrounds[i][j] = new LevelListEntity(position.x, position.y, levels);
                cellBackgrounds[i][j].setZOrder(5);
                addEntity(cellBackgrounds[i][j]);

                // The cell is given a second LevelListEntity at the same spot rather than the
                // background's instance.
                levelList = new LevelListEntity(position.x, position.y, levels);
                WordPaintGridEntity gridEntity = new WordPaintGridEntity(levelList, i, j, cellsColor[i][j]);
                gridEntity.withRotation(1);
                gridEntity.setZOrder(5);

                cells[i][j] = gridEntity;
            }
        }

    }

    /**
     * Sets visibility 1 on all backgrounds, cells, the seven pencil slots, the hint sprite and the
     * groove; it needs every init step done first.
     */
    private void resetAll() {

        for (int i = 0; i < cellBackgrounds.length; i++) {
            for (int j = 0; j < cellBackgrounds[i].length; j++) {
                cellBackgrounds[i][j].setVisibility(Entity.INVISIBLE);
            }
        }

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setVisibility(Entity.INVISIBLE);
            }
        }

        for (int i = 0; i < pencils.length; i++) {
            pencils[i].setVisibility(Entity.INVISIBLE);
        }

        hintSprite.setVisibility(Entity.INVISIBLE);
        blockGroove.setVisibility(Entity.INVISIBLE);

    }

    private void hideCells() {
        for (int i = 0; i < cellBackgrounds.length; i++) {
            for (int j = 0; j < cellBackgrounds[i].length; j++) {
                cellBackgrounds[i][j].setVisibility(Entity.VISIBLE);
            }
        }
    }

    /**
     * The eraser is scaled from 0 toward 1 over half a second; input, the hint line and every cell
     * are enabled only when that tween completes.
     */
    private void startDrawing() {
        // 执行缩放动画
        pencils[0].setVisibility(Entity.VISIBLE);
        pencils[0].setUniformScale(0.0F);
        Tween.to(pencils[0], EntityAccessor.SCALE, 0.5F).target(1.0F).start(getTweenManager()).setCallback(
                new TweenCallback() {

                    @Override
                    public void onEvent(int arg0, BaseTween<?> arg1) {
                        enableInput();
                        showHintLine();
                        for (int i = 0; i < cells.length; ++i) {
                            for (int j = 0; j < cells[i].length; ++j) {
                                cells[i][j].setEnabled(true);
                            }
                        }

                        // 点击自动选颜色
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            Vector2 blockInit = findEntity("block_init").getAnchorPosition();
                            Vector2 blockSize = findEntity("block_size").getAnchorPosition();

                            // On TV, a cursor-driven manager replaces the paper manager installed
                            // in init. Its instance initializer gives each cell an updater that,
                            // when the cursor anchor falls inside that cell and it is not the cell
                            // last recorded, records it and applies its focus scale.
                            FindTVIM digitalTvim = new FindTVIM(WordPaintGridWorld.this) {
                                private WordPaintGridEntity hoveredCell;
                                {
                                    for (int i = 0; i < cells.length; ++i) {
                                        for (int j = 0; j < cells[i].length; ++j) {

                                            // 光标进入新格子时设置该格子的缩放
                                            cells[i][j].addUpdater((entity, delta) -> {
                                                if (entity.hasProperty(getCursor().getAnchorPosition())) {
                                                    if (hoveredCell == null || hoveredCell != entity) {

                                                        if (hoveredCell != null) {
                                                            hoveredCell.setScale(1.0F, 1.0F);
                                                        }

                                                        hoveredCell = (WordPaintGridEntity) entity;

                                                        hoveredCell.setScale(hoveredCell.getFocusScaleX(),
                                                                hoveredCell.getFocusScaleY());
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public boolean onKeyDown() {
                                    // While selection is inactive, key events are reported as
                                    // handled without reaching FindTVIM, so the cursor cannot move
                                    // during fades or after the queue runs out.
                                    if (!tvSelectionActive) {
                                        return true;
                                    }
                                    return super.onKeyDown();
                                }

                                @Override
                                public boolean onKeyUp() {
                                    if (!tvSelectionActive) {
                                        return true;
                                    }
                                    return super.onKeyUp();
                                }

                                @Override
                                public boolean onEnterKey() {
                                    if (!tvSelectionActive) {
                                        return true;
                                    }

                                    return super.onEnterKey();
                                }

                            };

                            // Bounds start 25 in from the first block's half-size edge and span
                            // nine blocks less 50 in each direction; with block_size 80 × 80 the
                            // rectangle is 670 wide and 670 high.
                            digitalTvim.setBounds(new Rectangle(blockInit.x - blockSize.x / 2 + 25.0F,
                                    blockInit.y - blockSize.y / 2 + 25.0F,
                                    blockInit.x + blockSize.x * (GRID_ROWS - 0.5F) - 25.0F
                                            - (blockInit.x - blockSize.x / 2 + 25.0F),
                                    blockInit.y + blockSize.y * (GRID_COLUMNS - 0.5F) - 25.0F
                                            - (blockInit.y - blockSize.y / 2 + 25.0F)));

                            digitalTvim.setMoveSpeed(8.0F);

                            setTvim(TVIMKey.class, digitalTvim);
                            // Starts the TV color walk with the first queued color.
                            selectNextColor();
                        }
                    }
                });
    }

    /**
     * Returns true once every cell with a target other than 1 holds any color other than 1,
     * correct or not; for example, a target-4 cell painted 2 counts as filled. With no such cells
     * it returns true at once.
     */
    public boolean createHintEntity() {
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (cells[i][j].getTargetColor() != 1) {

                    if (!(cells[i][j].getCurrentColor() != 1)) {
                        return false;
                    }

                }
            }
        }

        return true;
    }

    /**
     * Plays the complete instruction, then finishGame; on TV, the cursor manager installed in
     * startDrawing is deactivated right away.
     */
    public void isDesktopDevice() {

        playThen(getInstruction("complete"), () -> {
            finishGame();
        });

        if (LaunchConfig.launchType == LaunchType.TV) {
            FindTVIM digitalTvim = (FindTVIM) getTvim(TVIMKey.class);
            digitalTvim.setActive(false);
        }
    }

    /**
     * Unlike createHintEntity, this checks all 81 cells, including those whose target is 1.
     */
    public boolean shouldShowSkip() {
        // 所有格子都涂对颜色时返回true
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                if (!cells[i][j].isPaintedCorrectly()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Drawing starts from this animation's start listener, not from its end.
     */
    private void playHouseEffect() {
        housePaper.setVisibility(Entity.VISIBLE);
        housePaper.setAnimation("effect", false);
        housePaper.setTimeScale(1.4F);
        housePaper.play();
        housePaper.setStartListener(new AnimationStartListener() {

            @Override
            public void onStart(AnimationEntity entity) {
                startDrawing();
            }

        });
    }

    /**
     * Each pencil except the eraser at slot 0 is dropped 300 units and tweened back toward its
     * original Y; the house effect runs after the whole timeline completes.
     */
    private void movePencilsIn() {
        for (int i = 1; i < pencils.length; i++) {
            pencils[i].setVisibility(Entity.VISIBLE);
            pencils[i].setY(pencils[i].getY() + 300);
        }

        Timeline timeline = Timeline.createParallel();

        for (int i = 1; i < pencils.length; i++) {
            timeline.push(Tween.to(pencils[i], EntityAccessor.Y, 0.5F).target(pencils[i].getY() - 300));
        }

        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                playHouseEffect();
            }
        }).start(getTweenManager());
    }

    /**
     * Input is disabled while the grid and groove are shifted down by the groove height and
     * tweened back to their starting Y over 0.3 seconds; cells stay disabled until startDrawing
     * re-enables them.
     */
    private void startNextRound() {
        getAudioAction("start2");

        // 关闭实体的enable
        disableInput();

        // For a groove 120 high, a cell at y 500 is set to 380 and tweened to 500.
        float delta = blockGroove.getHeight();
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].setVisibility(Entity.VISIBLE);
                cells[i][j].setEnabled(false);
                cells[i][j].setY(cells[i][j].getY() - delta);
            }
        }

        blockGroove.setVisibility(Entity.VISIBLE);
        blockGroove.setY(blockGroove.getY() - delta);

        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                timeline.push(Tween.to(cells[i][j], EntityAccessor.Y, 0.3F).target(cells[i][j].getY() + delta));
            }
        }

        timeline.push(Tween.to(blockGroove, EntityAccessor.Y, 0.3F).ease(aurelienribon.tweenengine.equations.Quad.IN)
                .target(blockGroove.getY() + delta));

        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                // After the slide, the separate background layer is hidden and the pencils enter.
                hideCells();

                movePencilsIn();
            }

        }).start(getTweenManager());

    }

    /**
     * Each paper plays effect_1 once; its listener calls finishEffect and enables the paper, which
     * is what AllPapersEnabledCondition waits for.
     */
    private void playPaperEffects() {
        getAudioAction("start");

        for (int i = 0; i < papers.length; i++) {
            WordPaintGridPaper paper = papers[i];
            paper.setVisibility(Entity.VISIBLE);
            paper.setAnimation("effect_1", false);
            paper.setAnimationListener((AnimationListener) entity -> {
                paper.finishEffect();
                paper.setEnabled(true);
            });
            paper.play();
        }
    }

    public void showHintLine() {
        hintLine.setVisibility(Entity.VISIBLE);
        hintLine.setAlpha(0.0F);
        // Alpha starts at 0, so the tween toward 1 over half a second reads as a fade-in.
        Tween.to(hintLine, EntityAccessor.ALPHA, 0.5F).target(1.0F).repeatYoyo(5, 0.0F).start(getTweenManager());
    }

    /**
     * Input stays off while each wrongly painted cell fades out over 0.4 seconds (1.2 seconds with
     * its yoyo repeats) and is reset to color 1 at full alpha in the tween callback; input returns
     * after the same 1.2 seconds.
     * Correctly painted cells are left untouched.
     */
    public void retryRound() {
        disableInput();

        SoundEffects.instance.playRetry(game);
        getAudioAction("retry");

        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {

                WordPaintGridEntity cell = cells[i][j];
                if (!cell.isPaintedCorrectly()) {

                    Tween ani = cell.fadeTo(0.0F, 0.4F).repeatYoyo(2, 0.0F);

                    ani.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> Tween) {
                            cell.setCurrentColor(1);
                            cell.setAlpha(1.0F);
                        }
                    });

                    cell.withRotation(1);

                }

            }
        }

        runDelayed(new Runnable() {

            @Override
            public void run() {
                enableInput();
            }

        }, 1.2F);

    }

    public void nextRound() {

        startNextRound();

    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);

        boolean fillOver = false;
        // Each frame, while not finished: once every target cell holds some paint, a fully correct
        // grid stops the music, marks the game finished and runs the completion path; otherwise
        // retryRound clears the wrong cells.
        if (!gameFinished) {

            fillOver = createHintEntity();
            if (fillOver) {
                if (shouldShowSkip()) {
                    SoundEffects.instance.getMusic(game).stop();
                    gameFinished = true;
                    isDesktopDevice();
                } else {
                    retryRound();
                }

            }

        }

    }

    /**
     * True when every paper is enabled; polled through AllPapersEnabledCondition.
     */
    public boolean allPapersEnabled() {
        ObjectList<WordPaintGridPaper> orgList = new ObjectList<>(papers);

        return orgList.allMatch(PaperEnabledPredicate.INSTANCE);
    }

    /**
     * TV only. Pops the next color, selects its pencil via pencils[color - 1], gathers the cells
     * with that target and moves the cursor onto the first of them. The cursor fades in over 0.5
     * seconds before keys are accepted; once all those cells match, keys are blocked again, the
     * cursor fades out and the next color follows. An empty queue just returns, leaving keys
     * blocked.
     */
    private void selectNextColor() {
        if (colorQueue.size() == 0) {
            return;
        }

        activeColor = colorQueue.pop();
        selectEntity(pencils[activeColor - 1]);

        EntityList activeCells = new EntityList();
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {

                if (cells[i][j].getTargetColor() == activeColor) {
                    activeCells.add(cells[i][j]);
                }
            }
        }

        FindTVIM digitalTvim = (FindTVIM) getTvim(TVIMKey.class);

        digitalTvim.getCursor().setAlignedPosition(((WordPaintGridEntity) activeCells.first()).getAnchorPosition());
        digitalTvim.getCursorView().setAlpha(0.0F);
        digitalTvim.getCursorView().fadeTo(1.0F, 0.5F).setCallback((type, source) -> {

            tvSelectionActive = true;
        });

        runWhen(new EntityListMatchCondition(activeCells), () -> {

            tvSelectionActive = false;
            digitalTvim.getCursorView().fadeTo(0.0F, 0.5F).setCallback((type, source) -> {
                selectNextColor();
            });
        });

    }

    /** The pencil paints from now on (its ring shows). */
    private void selectEntity(WordPaintGridPencilEntity pencil) {
        pencil.select();
    }
}
