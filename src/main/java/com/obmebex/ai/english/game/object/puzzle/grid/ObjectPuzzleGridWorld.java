/*
 * Runs a grid puzzle with several levels. init reads every level's cell list from a text file into
 * boundInfoMap and registers one display entity per level. shouldShowSkip starts a level:
 * showPauseDialog builds bounds and boundMap for currentIndex, and transitionShapes swaps in that
 * level's shape choices. When a choice is selected and dropped, onShapeDropped queues cells of the
 * same shape type and fills them one by one through markBoundSolved. Each filled cell spreads the
 * fill again until allBoundsSolved holds, which moves to the next level or plays the completion
 * animation. selectedShape, bounds, highlightedBounds and currentIndex are shared by all of these
 * steps.
 */
package com.obmebex.ai.english.game.object.puzzle.grid;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridBound;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridShapeEntity;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridWordEntity;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.config.FileConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.decorator.GrayscaleDecorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObjectPuzzleGridWorld extends BaseAiEnglishGameWorld<ObjectPuzzleGridGame, ObjectPuzzleGridAsset> {

    /**
     * Region name of the one correct word; initWordEntities mixes it with two wrong words.
     */
    public static final String WORD_RIGHT = "word_right";
    public static final int SHAPE_LEVEL_NORMAL = 1; //正常图层
    public static final int SHAPE_LEVEL_SELECTED = 2; //被选中放大后的图层
    public static final float SHAPE_DISPLAY_SCALE = 0.65822786f; //展示的缩放
    public static final float WORD_NORMAL_SCALE = 1f; //单词正常缩放大小
    public static final float SHAPE_NORMAL_SCALE = 1f; //形状正常缩放大小
    public static final float WORD_DRAG_SCALE = 1.2f; //单词被点击缩放大小
    public static final float SHAPE_SETTLE_SCALE = SHAPE_DISPLAY_SCALE;//形状落下缩放大小
    public static final int Z_ORDER_WORDS = 5; //单词层级
    /**
     * Higher than Z_ORDER_WORDS (8 against 5), so the check entity is drawn above the word
     * entities.
     */
    public static final int Z_ORDER_CHECK = 8;
    public static final int NUM_DRAG_WORD_ENTITIES = 3; //单词个数
    public static final int NUM_DRAG_SHAPE_ENTITIES = 5; //形状个数

    public ObjectPuzzleGridWorld(ObjectPuzzleGridAsset asset) {
        super(asset);
    }

    /**
     * Slot i is placed at the i-th "word" entity and receives whatever name the random picker
     * returns for that turn.
     */
    public ObjectPuzzleGridWordEntity wordEntities[] = new ObjectPuzzleGridWordEntity[NUM_DRAG_WORD_ENTITIES]; //单词实体
    /**
     * One entry per level, in the order each level number first appears in the text file, so index
     * currentIndex is the current level; each tag holds that level's shape-name prefix.
     */
    public List<SpriteEntity> displayEntities = new ArrayList<>();// display图层
    /**
     * Cells of the current level only; showPauseDialog rebuilds this list for every level.
     */
    public List<ObjectPuzzleGridBound> bounds = new ArrayList<>();
    /**
     * Choice shapes on screen; slots whose animation is missing are never added, so this can hold
     * fewer than NUM_DRAG_SHAPE_ENTITIES.
     */
    public List<ObjectPuzzleGridShapeEntity> shapeEntities = new ArrayList<>();
    /**
     * Filled by highlightNeighbors or collectMatchingBounds, and emptied at the end of each
     * onShapeDropped once its fills are scheduled.
     */
    public List<ObjectPuzzleGridBound> highlightedBounds = new ArrayList<>();//用于点击某个格子时，临时保存其周围相同颜色的格子
    /**
     * The key is the zero-based row followed directly by the zero-based column, so row 2, column 3
     * gives "23".
     */
    public HashMap<String, ObjectPuzzleGridBound> boundMap = new HashMap<>();//存储所有格子，键为行和列的组合
    /**
     * Set from the game's first word; it names both the touchboundinfo text file and the animation
     * text file used for every shape.
     */
    public String levelName; // 当前关卡名字
    private GrayscaleShader grayscaleShader;

    /**
     * Zero-based, while boundInfoMap keys are one-based, so lookups use currentIndex + 1.
     */
    public int currentIndex;//当前关卡
    public SpriteEntity checkEntity;
    /**
     * Cleared while a batch of fills runs and set again after the last one; it is separate from
     * enableInput and disableInput.
     */
    public boolean inputEnabled;
    /**
     * collectMatchingBounds and highlightNeighbors read this without a null check, so a shape must
     * be selected before a drop. It is cleared once every cell of a level is solved, which makes
     * still-pending fill runnables do nothing.
     */
    private ObjectPuzzleGridShapeEntity selectedShape; // 当前选中的形状
    /**
     * Keys are the level numbers as strings, taken from the first field of each line.
     */
    public HashMap<String, List<TouchBoundInfo>> boundInfoMap = new HashMap<>();//每个关卡的格子信息

    /**
     * Builds the current level's cells. The "grid_init" position is the origin and the "grid_size"
     * position gives the cell width and height. Example: origin (100, 200), size (50, 50), file
     * values row 2, column 3 become zero-based (1, 2), so the rectangle starts at (200, 250). If
     * boundInfoMap has no entry for currentIndex + 1, get returns null and the loop throws.
     */
    private void showPauseDialog() {
        //创建bound
        bounds.clear();
        boundMap.clear();
        Vector2 rootPosition = getEntity("grid_init").getPosition();
        Vector2 size = getEntity("grid_size").getPosition();
        List<TouchBoundInfo> touchBoundInfos = boundInfoMap.get(String.valueOf(currentIndex + 1));
        for (int i = 0; i < touchBoundInfos.size(); i++) {
            TouchBoundInfo touchBoundInfo = touchBoundInfos.get(i);
            // The file is one-based; row, column and shape type are all shifted to zero-based
            // here.
            int rowi = touchBoundInfo.row - 1, columni = touchBoundInfo.column - 1, shapeTypei = touchBoundInfo.shapeType - 1;
            ObjectPuzzleGridBound rect = new ObjectPuzzleGridBound(rootPosition.x + size.x * columni, rootPosition.y + size.y * rowi, size.x, size.y);
            // Flag 1 marks an unsolved cell; markBoundSolved changes it to 2.
            rect.setFlagInfo(1);
            rect.setShapeType(shapeTypei);
            rect.setArrayInfo(rowi, columni);
            bounds.add(rect);
            String position = "" + rowi + columni;
            boundMap.put(position, rect);//存储当前关卡所有格子信息
        }
    }

    /**
     * Starts one tween per display entity on a single timeline. When the timeline completes,
     * finish is queued through post rather than called directly inside the tween callback.
     */
    private void playCompleteAnimation() {// 完成动画
        playAudio("complete");

        Timeline timeline = Timeline.createParallel();

        for (int i = 0; i < displayEntities.size(); i++) {
            timeline.push(Tween.to(displayEntities.get(i), 400, 0.5f).target(0));
        }
        timeline.delay(1.0f);
        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                ObjectPuzzleGridWorld.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectPuzzleGridWorld.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Queues cells to fill after a drop. On TV every cell of the selected shape type is queued and
     * input is disabled; on touch, only cells connected to droppedBound through same-type
     * neighbours are queued. Filling a cell calls onBoundSolved, which calls this method again
     * from that cell, so fills keep spreading until the level is solved.
     */
    private void onShapeDropped(ObjectPuzzleGridBound droppedBound) { // 方块落下时
        if (LaunchConfig.launchType == LaunchType.TV) {
            collectMatchingBounds();
            disableInput();
        } else {
            highlightNeighbors(droppedBound);
        }
        float timeDiff = 0.001f;
        // Spacing between fills: with 31 queued cells it is 0.05 s, so the last fill starts at 1.5
        // s and input returns at 1.55 s. With 30 or fewer cells the fills run almost together.
        if (highlightedBounds.size() > 30) {// 根据高亮块的数量设置动画的延迟时间
            timeDiff = 0.05f;
        }
        // 使用延迟来依次执行动画
        for (int i = 0; i < highlightedBounds.size(); i++) {
            // Each runnable keeps its own reference to the cell, so clearing highlightedBounds
            // below does not affect fills that are already scheduled.
            ObjectPuzzleGridBound highlightedBound = highlightedBounds.get(i);

            runLater(new Runnable() {
                @Override
                public void run() {
                    Vector2 center = highlightedBound.getCenterPosition();
                    // selectedShape may already be null if an earlier fill completed the level;
                    // the runnable then does nothing.
                    if (selectedShape != null) {
                        for (int i = 0; i < bounds.size(); i++) {
                            // Only the first cell whose rectangle contains the queued cell's
                            // center is checked, and the search stops there even when that cell is
                            // skipped.
                            if (bounds.get(i).contains(center.x, center.y)) {
                                ObjectPuzzleGridBound bound = bounds.get(i);
                                // Cells that are already solved (flag 2) or of another shape type
                                // are skipped, so queuing a cell more than once is harmless.
                                if (bound.getFlagInfo() == 1 && selectedShape.getShapeType() == bound.getShapeType()) {
                                    if (inputEnabled) {
                                        inputEnabled = false;
                                    }
                                    markBoundSolved(bound, selectedShape.getColorType(), selectedShape.getShapeType());
                                }
                                return;
                            }
                        }
                    }
                }
            }, i * timeDiff);
        }
        // Scheduled after the last fill's delay, computed from the size before the list is
        // cleared.
        runLater(new Runnable() {
            @Override
            public void run() {
                inputEnabled = true;
                enableInput();
            }
        }, highlightedBounds.size() * timeDiff);
        highlightedBounds.clear(); // 清空高亮块列表
    }

    private void finishLevel() {
        playCompleteAnimation();
    }

    /**
     * Adds every cell of the selected type, solved ones included; the flag check in onShapeDropped
     * skips those already filled.
     */
    private void collectMatchingBounds() {
        for (ObjectPuzzleGridBound bound : bounds) {
            if (bound.getShapeType() == selectedShape.getShapeType()) {
                highlightedBounds.add(bound);
            }
        }
    }

    /**
     * index is the one-based level number, so level 1 uses the "display" entity at position 0.
     */
    private void addDisplayEntity(String key, int index) {// display图层
        SpriteEntity displayEntity = (SpriteEntity) getEntityAt("display", index - 1);
        displayEntity.setVisibility(Entity.INVISIBLE);
        displayEntity.setTag(key);
        displayEntities.add(displayEntity);
    }

    /**
     * Each line reads "level;prefix;row,column,type;row,column,type...". For example,
     * "1;star;1,1,2;1,2,2" adds two cells to level "1". Only the first line seen for a level
     * registers a display entity; later lines for that level add more cells. A blank line splits
     * to a single field, so reading levelInfo[1] throws.
     */
    private void loadBoundInfo() {// 解析txt里面的数据
        String[] data = asset.readText(asset.getFolder() + "/touchboundinfo_" + levelName + ".txt").split(FileConfig.LINE_SEPARATOR);//读取txt文件

        for (int j = 0; j < data.length; j++) {
            String[] levelInfo = data[j].trim().split(";");
            String level = levelInfo[0];//关卡编号
            String key = levelInfo[1];//形状名称前缀

            if (!boundInfoMap.containsKey(level)) {
                List<TouchBoundInfo> touchBoundInfos = new ArrayList<>();
                boundInfoMap.put(level, touchBoundInfos);
                addDisplayEntity(key, Integer.parseInt(level));
            }
            // Fields from index 2 on are cells; fields 0 and 1 are the level and the prefix.
            for (int j1 = 2; j1 < levelInfo.length; j1++) {
                List<TouchBoundInfo> touchBoundInfo = boundInfoMap.get(level);
                String[] rowcolumni = levelInfo[j1].trim().split(",");
                TouchBoundInfo touchBoundInfo1 = new TouchBoundInfo();
                touchBoundInfo1.row = Integer.parseInt(rowcolumni[0]);
                touchBoundInfo1.column = Integer.parseInt(rowcolumni[1]);
                touchBoundInfo1.shapeType = Integer.parseInt(rowcolumni[2]);
                touchBoundInfo.add(touchBoundInfo1);
                boundInfoMap.put(level, touchBoundInfo);
            }
        }
    }

    /**
     * Returns true for an empty bounds list. The loop checks every cell with no early exit.
     */
    private boolean allBoundsSolved() {// 检查是否所有格子都已被点亮
        boolean allSolved = true;
        for (int i = 0; i < bounds.size(); i++) {
            if (bounds.get(i).getFlagInfo() != 2) {
                allSolved = false;//只要有一个格子没有亮起，则为false
            }
        }
        return allSolved;
    }

    private void initWordEntities() { // 创建单词
        String[] names = new String[NUM_DRAG_WORD_ENTITIES];
        names[0] = WORD_RIGHT;
        names[1] = "word_wrong1";
        names[2] = "word_wrong2";

        RandomPicker picker = RandomUtil.createPicker(names);

        for (int i = 0; i < NUM_DRAG_WORD_ENTITIES; i++) {
            String name = (String) picker.next();
            ObjectPuzzleGridWordEntity wordEntity = new ObjectPuzzleGridWordEntity(asset.getRegion(name), name);
            wordEntity.setAlignedPosition(this.getEntityAt("word", i).getAnchorPosition());
            wordEntity.setZOrder(Z_ORDER_WORDS);
            wordEntity.setVisibility(Entity.INVISIBLE);
            wordEntities[i] = wordEntity;
        }
    }

    private void playWordIntro() { // 故事里面出现三个单词
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < wordEntities.length; i++) {
            ObjectPuzzleGridWordEntity spriteEntity = wordEntities[i];
            spriteEntity.setVisibility(Entity.VISIBLE);
            spriteEntity.setUniformScale(0);
            timeline.push(Tween.to(spriteEntity, 303, 0.5f).target(1f));
        }
        timeline.start(getTweenManager());
        playAudio("start");
    }

    /**
     * Replaces the choice shapes for a level. It runs from the transitionShapes callback, after
     * shouldShowSkip has already rebuilt bounds for the new level, so the TV targets below match
     * that level.
     */
    private void showShapeChoices(String levelName) { // 创建选项形状
        int i;
        // 移除旧的选项形状
        for (i = 0; i < shapeEntities.size(); i++) {
            ObjectPuzzleGridShapeEntity shapeEntity = shapeEntities.get(i);
            removeEntity(shapeEntity);
        }
        shapeEntities.clear();
        // Tries five slots; slots whose animation is missing return null and are left out.
        for (i = 0; i < NUM_DRAG_SHAPE_ENTITIES; i++) {
            createShapeChoice(levelName, i);
        }

        if (LaunchConfig.launchType == LaunchType.TV) {
            List<ObjectPuzzleGridShapeEntity> targets = new ArrayList<>();
            Set<Integer> shapeTypeSet = new HashSet<>();

            // On TV each cell gets a hidden, greyscale shape of its type. shapeTypeSet keeps each
            // distinct type once, in HashSet order rather than sorted.
            for (ObjectPuzzleGridBound bound : bounds) {
                ObjectPuzzleGridShapeEntity shapeEntity = createPlacedShape(bound, levelName, bound.getShapeType());
                targets.add(shapeEntity);
                shapeTypeSet.add(bound.getShapeType());
            }
            Integer[] shapeTypes = shapeTypeSet.toArray(new Integer[0]);

            RoundTVIM tvim = new RoundTVIM(this) {
                @Override
                public boolean handleConfirm() {
                    // Confirm is consumed without action while focus is on a placeholder.
                    if (focusedEntity != null && focusedEntity instanceof PlaceholderEntity)
                        return true;
                    return super.handleConfirm();
                }

                @Override
                public boolean handleMove() {
                    // Movement is consumed while the world is disabled or focus is on a
                    // placeholder.
                    if (!ObjectPuzzleGridWorld.this.isEnabled())
                        return true;
                    if (focusedEntity != null && focusedEntity instanceof PlaceholderEntity)
                        return true;
                    return super.handleMove();
                }

                @Override
                public void onGroupFocused(int groupID) {
                    super.onGroupFocused(groupID);
                    for (ObjectPuzzleGridShapeEntity entity : targets) {
                        // groupID is used directly as an index into shapeTypes, the array whose
                        // order the addGroup loop below follows. Every hidden target of that type
                        // is tweened.
                        if (entity.getShapeType() == shapeTypes[groupID]) {
                            entity.tweenOrigin(0.4f, 1.5f).repeatYoyo(Tween.INFINITY, 0).ease(aurelienribon.tweenengine.equations.Quart.OUT);
                        }
                    }
                }
            };

            tvim.setFocusScale(1.5f);
            tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            tvim.setLoopEnabled(false);

            // One group per shape type, anchored on the first target of that type, with a
            // placeholder at a fixed offset from the view and all choice shapes as members.
            for (Integer shapeType : shapeTypes) {
                for (ObjectPuzzleGridShapeEntity target : targets) {
                    if (target.getShapeType() == (int) shapeType) {
                        tvim.addGroup(target, new PlaceholderEntity(getViewX() + 155, getViewY() + 460), shapeEntities);
                        break;
                    }
                }
            }
            registerManager(TVIMKey.class, tvim);
        }
    }

    /**
     * The outgoing choices are tweened first, and showShapeChoices runs only in the completion
     * callback, so old and new choices never appear together.
     */
    private void transitionShapes(String levelName) { // 形状过渡
        Timeline timeline = Timeline.createParallel();
        // 淡出当前的选项形状
        for (int i = 0; i < shapeEntities.size(); i++) {
            ObjectPuzzleGridShapeEntity shapeEntity = shapeEntities.get(i);
            timeline.push(Tween.to(shapeEntity, 303, 0.5f).target(0f));
        }
        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                showShapeChoices(levelName);
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Tweens the three words and the check entity together. When the timeline completes it removes
     * them, plays "start2" and starts the first level through shouldShowSkip.
     */
    public void createHintEntity() {
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < wordEntities.length; i++) { // 移除三个单词
            ObjectPuzzleGridWordEntity wordEntity = wordEntities[i];
            timeline.push(Tween.to(wordEntity, 303, 0.5f).target(0f));
        }
        timeline.push(Tween.to(checkEntity, 303, 0.5f).target(0f));
        timeline.delay(0.2f).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                for (int i = 0; i < wordEntities.length; i++) {
                    removeEntity(wordEntities[i]);
                }
                removeEntity(checkEntity);
                playAudio("start2");
                shouldShowSkip();
            }
        });
    }

    /**
     * Starts the level at currentIndex, which must be below displayEntities.size(). The tag of
     * that level's display entity is the shape prefix used for the choice animations.
     * showPauseDialog runs right away, while the new choices are built only after the fade-out
     * completes.
     */
    public void shouldShowSkip() {
        inputEnabled = true;
        displayEntities.get(currentIndex).setVisibility(Entity.VISIBLE);
        transitionShapes((String) displayEntities.get(currentIndex).getTag());
        showPauseDialog();
    }

    // 创建选项形状
    public ObjectPuzzleGridShapeEntity createShapeChoice(String levelName, int i) {
        // The levelName parameter is the shape prefix, and this.levelName names the animation
        // file. The suffix letter comes from the slot: i = 0 gives "_a", i = 4 gives "_e".
        FrameAnimation animation = asset.loadAnimation(asset.getFolder() + "/" + this.levelName + ".txt", levelName + "_" + (char) (i + 97));
        // A missing animation, one with no frames, or one whose first frame is the empty region
        // means the slot does not exist for this level.
        if (animation == null || animation.getFrames().length <= 0 || animation.getFrames()[0] == asset.getEmptyRegion()) {
            return null;
        }
        ObjectPuzzleGridShapeEntity choiceEntity = new ObjectPuzzleGridShapeEntity(animation, levelName, i);
        choiceEntity.setAlignedPosition(getEntityAt("shape_select", i).getAnchorPosition());
        choiceEntity.setUniformScale(SHAPE_NORMAL_SCALE); // 设置实体的缩放,参数为缩放比例
        addEntity((Entity) choiceEntity);
        shapeEntities.add(choiceEntity);
        // Scale is reset to 0 just before the tween, so the earlier SHAPE_NORMAL_SCALE call has no
        // visible effect; enableInput runs after each choice's tween completes.
        choiceEntity.setUniformScale(0);
        Tween.to(choiceEntity, 303, 0.35f).target(1f).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                enableInput();
            }
        });

        if (LaunchConfig.launchType == LaunchType.TV) {
            // 电视模式下使用跟随实体中心的小点击区域
            Rectangle rect = new Rectangle(choiceEntity.getCenterX() - 1, choiceEntity.getCenterY() - 1, 2, 2);
            choiceEntity.setHitShape(rect);
            choiceEntity.addUpdater((obj, dt) -> {
                rect.setCenter(obj.getAnchorPosition());
            });
        }

        return choiceEntity;
    }

    public void showHint() throws Exception {
        // After 1 s the words are hinted. Then a repeating task, scheduled with 2f and 2f, waits
        // until the previous sequence has had time to play, then stops it and builds a new one
        // that pairs every choice with every unsolved
        // cell, with 0.2 s between hints; for example, 5 choices and 4 unsolved cells make 20
        // hints. The one-element array lets the lambda replace the sequence it captured.
        this.runLater(()->{
            this.hintEntities(wordEntities, 0.1f, null);
            final AnimationSequence[] wordAnimseq = {new AnimationSequence()};
            final float[] wordAnimLeft = {0f};
            schedule(()->{
                wordAnimLeft[0] -= 2f;
                if (wordAnimLeft[0] > 0) {
                    return;
                }
                wordAnimLeft[0] = 0f;
                wordAnimseq[0].stop(getScheduler());
                wordAnimseq[0] = new AnimationSequence();
                for (ObjectPuzzleGridShapeEntity entity :shapeEntities) {
                    for (ObjectPuzzleGridBound bound : bounds) {
                        if(bound.getFlagInfo() == 1) {
                            wordAnimseq[0].addAction(()->{
                                this.showDragHint(entity, new PlaceholderEntity(bound.getCenterPosition()));
                            });
                            wordAnimseq[0].addDelay(0.2f);
                            wordAnimLeft[0] += 0.2f;
                        }
                    }
                }
                wordAnimseq[0].play(getScheduler());
            }, 2f, 2f);
        },1f);
    }

    @Override
    public void init() {
        super.init();
        if (LaunchConfig.launchType == LaunchType.TV) {
            grayscaleShader = asset.create(GrayscaleShader.class, 1.0f);
        }
        levelName = game.getWords()[0];

        // 重置变量
        currentIndex = 0;
        displayEntities.clear();
        bounds.clear();
        shapeEntities.clear();
        boundInfoMap.clear();
        selectedShape = null;
        boundMap.clear();

        checkEntity = (SpriteEntity) getEntity("check");
        checkEntity.setVisibility(Entity.INVISIBLE);
        checkEntity.setZOrder(Z_ORDER_CHECK);

        initWordEntities(); // 创建单词
        loadBoundInfo();
        inputEnabled = true; // 启用输入
    }

    @Override
    public void onStart() {
        super.onStart();
        playWordIntro();
    }

    private void spawnShapeAtBound(ObjectPuzzleGridBound bound, String levelName, int i) {
        FrameAnimation animation = asset.loadAnimation(asset.getFolder() + "/" + this.levelName + ".txt", levelName + "_" + (char) (i + 97));
        ObjectPuzzleGridShapeEntity choiceEntity = new ObjectPuzzleGridShapeEntity(animation, levelName, i);
        choiceEntity.setEnabled(false);
        choiceEntity.setUniformScale(SHAPE_DISPLAY_SCALE); // 设置实体的缩放,参数为缩放比例
        choiceEntity.setAlignedPosition(bound.getCenterPosition());
        addEntity((Entity) choiceEntity);
        ((Tween) Tween.to(choiceEntity, 204, 0.5f).target(getViewHeight() + 200).start(getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                removeEntity(choiceEntity);
            }
        });
    }

    /**
     * Returns the previous choice to the normal layer and raises the new one. A null argument
     * throws at setLevel.
     */
    public void selectShape(ObjectPuzzleGridShapeEntity shape) {
        // 重置之前选中的形状
        if (selectedShape != null) {

            selectedShape.setLevel(SHAPE_LEVEL_NORMAL);
        }
        // 设置选中的形状为大图标
        selectedShape = shape;
        selectedShape.setLevel(SHAPE_LEVEL_SELECTED);
    }

    /**
     * Builds a hidden, disabled-looking TV target: alpha 0, components cleared, drawn through the
     * greyscale decorator. It relies on grayscaleShader, which init creates only on TV.
     */
    private ObjectPuzzleGridShapeEntity createPlacedShape(ObjectPuzzleGridBound bound, String levelName, int i) {
        FrameAnimation animation = asset.loadAnimation(asset.getFolder() + "/" + this.levelName + ".txt", levelName + "_" + (char) (i + 97));
        ObjectPuzzleGridShapeEntity choiceEntity = new ObjectPuzzleGridShapeEntity(animation, levelName, i);
        choiceEntity.setLevel(SHAPE_LEVEL_NORMAL);
        choiceEntity.setUniformScale(SHAPE_DISPLAY_SCALE); // 设置实体的缩放,参数为缩放比例
        choiceEntity.setAlignedPosition(bound.getCenterPosition());
        choiceEntity.setAlpha(0);
        choiceEntity.clearComponents();
        addEntity((Entity) choiceEntity);
        choiceEntity.addDrawable(new GrayscaleDecorator(grayscaleShader));
        return choiceEntity;
    }

    /**
     * Called with the selected shape's color type as the animation prefix. It adds a disabled copy
     * that grows from 0 to SHAPE_SETTLE_SCALE, marks the cell solved (flag 2), and then lets
     * onBoundSolved decide whether to spread, advance or finish.
     */
    private void markBoundSolved(ObjectPuzzleGridBound bound, String levelName, int i) {
        FrameAnimation animation = asset.loadAnimation(asset.getFolder() + "/" + this.levelName + ".txt", levelName + "_" + (char) (i + 97));
        Entity choiceEntity = new ObjectPuzzleGridShapeEntity(animation, levelName, i);
        choiceEntity.setEnabled(false);
        choiceEntity.setAlignedPosition(bound.getCenterPosition());
        addEntity(choiceEntity);
        choiceEntity.setUniformScale(0);
        Tween.to(choiceEntity, 303, 0.1f).target(SHAPE_SETTLE_SCALE).start(getTweenManager());
        bound.setFlagInfo(2);
        onBoundSolved(bound);
    }

    /**
     * If the level is done, it clears the selection and either moves to the next level or ends the
     * game; otherwise it spreads the fill from the cell just solved.
     */
    public void onBoundSolved(ObjectPuzzleGridBound currentBound) {
        if (allBoundsSolved()) { // 检查是否点亮所有格子
            selectedShape = null; // 重置选中的实体
            if (currentIndex + 1 < displayEntities.size()) {// 设置下一个关卡
                ++currentIndex;
                shouldShowSkip();
            } else {
                finishLevel(); // 如果是最后一个关卡，则结束游戏
            }
        } else {
            onShapeDropped(currentBound); // 点亮相邻的格子
        }
    }

    /**
     * Depth-first search over the eight surrounding cells, using boundMap keys. A cell is added
     * only if it belongs to the current bounds, is not already in highlightedBounds (which serves
     * as the visited set), and matches the selected shape type. For cell (1, 1) it checks "01",
     * "21", "10", "12", "00", "22", "20" and "02"; keys with -1 are never present. The start cell
     * is reached again through its neighbours.
     */
    private void highlightNeighbors(ObjectPuzzleGridBound currentBound) {
        int arridex = currentBound.getArrayInfo()[0], arridey = currentBound.getArrayInfo()[1];//获取当前格子的位置信息
        List<String> neighbors = new ArrayList<>();
        String up = "" + (arridex - 1) + arridey;
        String down = "" + (arridex + 1) + arridey;
        String left = "" + arridex + (arridey - 1);
        String right = "" + arridex + (arridey + 1);
        String upleft = "" + (arridex - 1) + (arridey - 1);
        String downright = "" + (arridex + 1) + (arridey + 1);
        String downleft = "" + (arridex + 1) + (arridey - 1);
        String upright = "" + (arridex - 1) + (arridey + 1);
        neighbors.add(up);
        neighbors.add(down);
        neighbors.add(left);
        neighbors.add(right);
        neighbors.add(upleft);
        neighbors.add(downright);
        neighbors.add(downleft);
        neighbors.add(upright);

        for (int i = 0; i < neighbors.size(); i++) {
            if (boundMap.containsKey(neighbors.get(i))) {
                ObjectPuzzleGridBound nextBound = boundMap.get(neighbors.get(i));
                if (bounds.contains(nextBound) && !highlightedBounds.contains(nextBound) && nextBound.getShapeType() == selectedShape.getShapeType()) {// 保证格子存在并且共享同一个颜色
                    highlightedBounds.add(nextBound);
                    highlightNeighbors(nextBound); // 递归地检查相邻格子
                }
            }
        }
    }


    /**
     * The game's own hints run from the start of play (showHint).
     */
    @Override
    public void startHintLoop() throws Exception {
        showHint();
    }

    /**
     * A word card of the answer step: it shows in the world (wordEntities holds it by its slot).
     */
    public void addWordEntity(ObjectPuzzleGridWordEntity entity) {
        addEntity(entity);
    }

    /**
     * A shape went into its cell: the learner is on the way, the hint hand goes.
     */
    public void onShapeSnapped() {
        onCorrectAnswer();
    }

    /**
     * Holds one cell's one-based row, column and shape type as read from the file; showPauseDialog
     * converts them to zero-based.
     */
    public class TouchBoundInfo {
        public int row, column, shapeType;
    }

}
