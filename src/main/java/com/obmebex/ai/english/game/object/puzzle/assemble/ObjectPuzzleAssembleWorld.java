/*
 * Runs a word puzzle in two stages: first a tap hint points at the paper showing the current word,
 * then a drag hint points from an item to its display slot after six items ride in on a scrolling
 * track. init builds the word state, binds named scene sprites, and fills three papers and six
 * items. The enter steps slide the board, table and machine in, and hints turn on once the
 * instruction has played. startScrolling brings the items in, sets up focus dragging on TV, and
 * moves stage to SECOND_STAGE. Separately, settleItems starts recognition of currentWord, which
 * leads to the fish's sentence and then completeRound.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.puzzle.assemble.entity.ObjectPuzzleAssembleEntity;
import com.obmebex.ai.english.game.object.puzzle.assemble.entity.ObjectPuzzleAssemblePaperEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.tween.entity.fade.FadeTween;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObjectPuzzleAssembleWorld extends BaseAiEnglishGameWorld<ObjectPuzzleAssembleGame, ObjectPuzzleAssembleAsset> {

    public static final String INDEX = "INDEX";
    /**
     * Offset for each paper, indexed like PAPER_NAMES; initPapers sets it on the paper, and
     * triggerIdleHint adds it to the paper position so the tap hint lands on the same spot.
     */
    private static final Vector2[] paperOffsets = new Vector2[]{new Vector2(-300, -240), new Vector2(0, -240), new Vector2(300, -240)};

    public static final String[] PAPER_NAMES = new String[]{"a", "b", "c"};
    public static final String[] PAPER_SLOTS = new String[]{"w_airplane", "w_train", "w_car"};
    /**
     * Values for stage: initWordState sets FIRST_STAGE, and startScrolling sets SECOND_STAGE;
     * triggerIdleHint shows no hint in any other stage.
     */
    public static final int FIRST_STAGE = 0;
    public static final int SECOND_STAGE = 1;
    public static final int TRANSITION_STAGE = 2;
    public static final int STATUS_SETTLE = 1;
    public static final int STATUS_UNSETTLE = 2;

    public static final int NUM_PAPERS = 3;
    public static final int NUM_ITEMS = 6;
    /**
     * Only the magnitude is used: the track scrolls at 400 units per second, and each item covers
     * its 1500-unit entry path in 1500 / 400 = 3.75 seconds.
     */
    public static final float SCROLL_SPEED = -400;

    public static final int Z_ORDER_BACKGROUND = 3;
    public static final int Z_ORDER_SHADOW = 6;
    public static final int Z_ORDER_DISPLAY_ITEM = 10;
    public static final int Z_ORDER_MACHINE_FOREGROUND = 17;
    public static final int Z_ORDER_ITEM_FINISH = 19;
    public static final int Z_ORDER_LINE = 20;

    /* 模块 */
    public ObjectPuzzleAssembleEntity[] items = new ObjectPuzzleAssembleEntity[NUM_ITEMS];
    public ObjectPuzzleAssemblePaperEntity[] papers = new ObjectPuzzleAssemblePaperEntity[NUM_PAPERS];
    /**
     * displaySprites[i] is the slot for items[i], and each item's tag refers to the same sprite
     * object.
     */
    public SpriteEntity[] displaySprites = new SpriteEntity[NUM_ITEMS];
    public String currentWord;
    public int stage;
    public int selectedIndex;
    /**
     * Filled from the comma-separated "zorder" config, mapping each entry to its position in the
     * list; initItems looks each display up by IndexFormatter.format(i).
     */
    private Map<String, Integer> zOrderMap;//display精灵的z-order

    /* 精灵 */
    public SpriteEntity line;
    public SpriteEntity shadow;
    public SpriteEntity machineFront;//机器的前景
    public SpineAnimationEntity table;
    public SpineAnimationEntity reel;
    private SpineAnimationEntity fish;
    public Sound conveyorBeltSound;
    private SpineAnimationEntity board;
    private SpineAnimationEntity secondTable;
    private ScrollingEntity track;
    private EntitySet machineSet;

    public ObjectPuzzleAssembleWorld(ObjectPuzzleAssembleAsset asset) {
        super(asset);
    }

    /**
     * Looks up scene entities by name and casts them, so each name must exist with the matching
     * type or the cast fails. machineSet groups machine_f, machine_b and the static track so that
     * the enter and exit tweens move them together.
     */
    private void bindSprites() {
        line = (SpriteEntity) get("line");
        line.setZOrder(Z_ORDER_LINE);
        line.setVisibility(Entity.INVISIBLE);

        shadow = (SpriteEntity) get("shadow");
        shadow.setZOrder(Z_ORDER_SHADOW);
        shadow.setVisibility(Entity.INVISIBLE);

        reel = (SpineAnimationEntity) get("reel_a");
        table = (SpineAnimationEntity) get("table_a");

        machineFront = (SpriteEntity) get("machine_f");
        machineFront.setZOrder(Z_ORDER_MACHINE_FOREGROUND);

        board = (SpineAnimationEntity) get("board_a");
        secondTable = (SpineAnimationEntity) get("table_a");

        List<Entity> tempList = new ArrayList<>();
        tempList.add(get("machine_f"));
        tempList.add(get("machine_b"));
        tempList.add(get("track"));
        machineSet = new EntitySet(tempList);

        // The fish field holds the entity named "finish"; it runs the intro and talk animations
        // and is the recognition target in listenForWord.
        fish = (SpineAnimationEntity) get("finish");
        fish.setVisibility(Entity.INVISIBLE);
        fish.setZOrder(Z_ORDER_ITEM_FINISH);
    }

    /**
     * Must run before initItems, which reads currentWord and zOrderMap. For example, a config of
     * "x,y" maps x to 0 and y to 1. Every formatted display index must appear in the config,
     * because initItems unboxes the lookup.
     */
    private void initWordState() {
        selectedIndex = 0;
        currentWord = game.getWords()[selectedIndex];

        // 控制z-order
        String[] zorder = asset.getConfig("zorder").split(",");
        zOrderMap = new HashMap<String, Integer>();
        for (int i = 0; i < zorder.length; i++) {
            zOrderMap.put(zorder[i], i);
        }

        stage = FIRST_STAGE;

    }

    /**
     * Plays the "start" animation once, with a waving sound. On completion the listener resets the
     * fish and branches on the "category" context string: "school" goes to playIdleTalk and
     * anything else to playTalkPrompt.
     */
    private void playFishIntro() {
        playSound("fish_waving");
        fish.startAnimation("start");

        fish.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                fish.reset();
                if (GameContext.gameManager.getString("category").equals("school")){
                    playIdleTalk();
                }else {
                    playTalkPrompt();
                }
            }
        });

        fish.play();
    }

    /**
     * Loops "talk" while the word_sentence media plays, then ends the round one second after the
     * media completes.
     */
    private void playTalkPrompt() {
        fish.setAnimation("talk", true);
        fish.play();
        MediaHandle workSentence = asset.getMedia("word_sentence");
        workSentence.setListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction action) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completeRound();
                    }
                }, 1);
            }
        });
        workSentence.play();
    }

    /**
     * Reached from createHintEntity after 0.5 seconds. It fades line to alpha 0 over 0.5 seconds,
     * sets the shadow, item and fish visibility, and then starts recognition of the current word.
     */
    private void settleItems() {
        // 阴影和物品隐藏，line淡出
        shadow.setVisibility(Entity.INVISIBLE);
        ((FadeTween) new FadeTween(line).alpha(0).duration(0.5f)).start();
        for (ObjectPuzzleAssembleEntity item : items) {
            item.setVisibility(Entity.INVISIBLE);
        }

        fish.setVisibility(Entity.VISIBLE);
        // 开始语音识别
        listenForWord();
    }

    /**
     * Works like playTalkPrompt, but sets a looping "idle" and adds a looping "talk". Clearing
     * "talk" when the media completes leaves "idle" running through the one-second wait before
     * completeRound.
     */
    private void playIdleTalk() {
        fish.setAnimation("idle", true);
        fish.addAnimation("talk", true);
        fish.play();
        MediaHandle workSentence = asset.getMedia("word_sentence");
        workSentence.setListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction action) {
                fish.clearAnimation("talk");
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completeRound();
                    }
                }, 1);
            }
        });
        workSentence.play();
    }

    /** 初始化物品，同时为其设置需要的子精灵 */
    private void initItems() {
        // Attributes[1] holds one comma-separated attribute per item; elementOrNull gives null to
        // items beyond the end of that list.
        String[] attArray = dictionary.getEntry(currentWord).Attributes[1].split(",");
        String[] conditionArray;
        // A condition list with only one entry counts as no conditions, so condition sprites come
        // only from lists of two or more entries.
        if (dictionary.getEntry(currentWord).Attributes[2].split(",").length == 1)
            conditionArray = null;
        else
            conditionArray = dictionary.getEntry(currentWord).Attributes[2].split(",");
        for (int i = 0; i < items.length; i++) {
            SpriteEntity display = (SpriteEntity) getIndexed("display", i);
            display.setVisibility(Entity.INVISIBLE);
            // The tag stores the display's z-order, its position in zOrderMap plus
            // Z_ORDER_DISPLAY_ITEM; for example, position 2 gives 12. The TV focus sprites reuse
            // this value.
            display.setTag(zOrderMap.get(IndexFormatter.format(i)) + Z_ORDER_DISPLAY_ITEM);
            display.setState(STATUS_UNSETTLE);
            displaySprites[i] = display;
            // select精灵只用来计算缩放和位置
            SpriteEntity place = (SpriteEntity) getIndexed("select", i);
            // The select sprite is removed from the world before its width and anchor are read, so
            // it serves only as a layout reference.
            removeEntity(place);
            // The scale fits the display texture to the select box; for example, a select 100 wide
            // over a display 200 wide gives 0.5.
            float scale = place.getWidth() / display.getWidth();
            Vector2 offset = place.getAnchorPosition();

            List<SpriteEntity> conditionSprites = new ArrayList<>();
            // Only an item whose formatted index is in the condition list gets conditions, and it
            // receives the display sprite for every listed entry, including its own.
            if (conditionArray != null && Arrays.asList(conditionArray).contains(IndexFormatter.format(i))) {
                for (int j = 0, conditionLength = conditionArray.length; j < conditionLength; j++) {
                    conditionSprites.add(get("display_" + conditionArray[j]));
                }
            }

            String attribution = elementOrNull(attArray, i);

            ObjectPuzzleAssembleEntity item = new ObjectPuzzleAssembleEntity(
                    new SpriteEntity(asset.getTexture("display_" + (char)(i + 'a'))),
                    scale, offset, attribution, conditionSprites);
            // 物品的tag指向对应的display精灵
            item.setTag(display);
            item.setZOrder(Z_ORDER_DISPLAY_ITEM);
            item.setVisibility(Entity.INVISIBLE);
            item.setProperty((Object) INDEX, (Object) IndexFormatter.format(i));
            items[i] = item;
        }
    }

    /** 下标越界时返回null，不会抛异常 */
    private String elementOrNull(String[] objects, int i) {
        if (objects.length > i) {
            return objects[i];
        } else {
            return null;
        }
    }

    private void initPapers() {
        // Shuffles the asset's paperWords list and takes the first three entries, so the list
        // needs at least NUM_PAPERS words. The shuffled order also decides which paper spine each
        // word goes to.
        List<String> rawWords = ((ObjectPuzzleAssembleAsset) asset).paperWords;
        CollectionUtil.shuffle(rawWords);

        for (int i = 0, papersLength = papers.length; i < papersLength; i++) {
            String rawWord = rawWords.get(i);
            TextureRegion texture = asset.getTexture("image://" + rawWord);

            // ImageFactory re-renders the word's image at 200 by 250 before it is attached to the
            // "att" slot of the paper spine.
            texture = ImageFactory.createImage(game, texture, rawWord, 200, 250);

            SpineAnimationEntity spine = (SpineAnimationEntity) get("paper_" + PAPER_NAMES[i]);
            ObjectPuzzleAssemblePaperEntity paper = new ObjectPuzzleAssemblePaperEntity(spine, i);
            paper.setAttachment("att", "word_bear", texture);
            // The tag holds the word; triggerIdleHint and autoPlay compare it with currentWord to
            // find the correct paper.
            paper.setTag(rawWord);
            paper.setOffset(paperOffsets[i]);
            // Papers stay untouchable until onTimelineEnd, so they can't be tapped while the enter
            // steps run.
            paper.setTouchable(false);
            papers[i] = paper;
        }
    }

    @Override
    protected void triggerIdleHint() {
        // First stage: a tap hint on every paper whose word equals currentWord. Second stage: a
        // drag hint from items[0] to the display sprite held in its tag.
        if (stage == FIRST_STAGE) {
            for (int i = 0; i < papers.length; i++) {
                if (papers[i].getTag().equals(currentWord)) {
                    hintEntity.showTap(papers[i].getPosition().add(paperOffsets[i]));
                }
            }
        } else if (stage == SECOND_STAGE) {
            Entity item = items[0];
            Entity slot = (SpriteEntity) item.getTag();
            hintEntity.showDrag(item.getAnchorPosition(), slot.getAnchorPosition());
        }
    }

    /**
     * Schedules settleItems after 0.5 seconds; no entity is created here.
     */
    public void createHintEntity() {
        runDelayed(new Runnable() {
            public void run() {
                settleItems();
            }
        }, 0.5f);
    }

    @Override
    protected void onTimelineEnd() {
        enableInput();
        // This is the only place the papers become tappable, after the enter timeline ends.
        for (ObjectPuzzleAssemblePaperEntity paper : papers) {
            paper.setTouchable(true);
        }
    }

    public void startScrolling() {
        // Input stays off while the items ride in and comes back in the timeline callback.
        disableInput();

        if (LaunchConfig.launchType == LaunchType.TV) {
            // 电视上的卡片不可以移动
            for (ObjectPuzzleAssembleEntity item : items) {
                item.setTouchable(false);
            }
        }

        conveyorBeltSound.play();
        TextureRegion img = asset.getTexture("track");
        // A new scrolling strip, sized to the screen width and aligned to the static track's
        // anchor, scrolls at the magnitude of SCROLL_SPEED.
        track = new ScrollingEntity(img, new Vector2(Math.abs(SCROLL_SPEED), 0));
        track.setWidth((float) getScreenWidth());
        track.setZOrder(Z_ORDER_BACKGROUND);
        track.setAlignedPosition(get("track").getAnchorPosition().cpy());
        addEntity(track);

        Timeline timeline = Timeline.createParallel();
        // delta = 1500 / 400 = 3.75 seconds, the time each item takes to cover its 1500-unit
        // shift.
        float delta = 1500 / Math.abs(SCROLL_SPEED);
        for (ObjectPuzzleAssembleEntity item : items) {
            item.setVisibility(Entity.VISIBLE);
            // Each item is moved 1500 to the left and tweened back to its original x, so it ends
            // where it started.
            item.setX(item.getX() - 1500);
            timeline.push(Tween.to(item, 200, delta)
                    .ease(Linear.INOUT)
                    .target(item.getX() + 1500));
        }

        // Runs when the timeline completes. It stops the belt sound and the track, restores input,
        // and on TV builds the focus sprites, hit shapes and focus manager.
        timeline.setCallback((type, source) -> {
            conveyorBeltSound.stop();
            track.stopScrolling();
            enableInput();
            if (LaunchConfig.launchType == LaunchType.TV) {
                List<Entity> focusEntities = new LinkedList<>();
                // 为每个display精灵创建对应的焦点精灵
                for (int i1 = 0, displaySpritesLength = displaySprites.length; i1 < displaySpritesLength; i1++) {
                    // Each focus sprite comes from the atlas "<path>/<currentWord>_tv.txt", region
                    // "tv_" plus the formatted index. It is placed at the display's anchor with
                    // the display's z-order and starts at alpha 0.
                    SpriteEntity sprite = new SpriteEntity(asset.getAtlasRegion(asset.getPath() + "/" + currentWord + "_tv.txt", "tv_" + IndexFormatter.format(i1)));
                    sprite.setAlignedPosition(displaySprites[i1].getAnchorPosition());
                    sprite.setZOrder(((Integer) displaySprites[i1].getTag()));
                    sprite.setAlpha(0);
                    addEntity(sprite);
                    //将焦点精灵作为属性，建立一对一引用
                    displaySprites[i1].setProperty((Object) "FOCUS", (Object) sprite);
                    focusEntities.add(sprite);
                }
                ArrayUtils.arrange(displaySprites);
                // 物品的碰撞区域为中心2*2的矩形，随物品移动
                for (ObjectPuzzleAssembleEntity item : items) {
                    item.setTouchable(true);
                    // Items get a 2 by 2 hit box and displays a 6 by 6 one, and bounds listeners
                    // keep both centred as the sprites move. Two such boxes overlap only when
                    // their centres are within 4 units on each axis.
                    Rectangle rectangle = new Rectangle(item.getCenterX() - 1, item.getCenterY() - 1, 2, 2);
                    item.setHitShape((Shape2D) rectangle);
                    item.addBoundsListener((sprite, b) -> rectangle.setCenter(sprite.getCenterX(), sprite.getCenterY()));
                }

                RoundTVIM tvim = new FocusTvManager(ObjectPuzzleAssembleWorld.this, ObjectPuzzleAssembleWorld.this);
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setMoveDuration(1.5f);
                // When focus reaches a display, that display's FOCUS sprite is removed from the
                // world.
                tvim.setFocusListener((key, e, focus) -> {
                    Entity dragFocus = (Entity) e.getProperty("FOCUS");
                    removeEntity(dragFocus);
                });

                // display精灵作为目标，目标区域为中心6*6的矩形
                for (SpriteEntity displaySprite : displaySprites) {
                    // Every display accepts any of the six items as a drop.
                    tvim.addDropTarget(displaySprite, items);
                    Rectangle rectangle = new Rectangle(displaySprite.getCenterX() - 3, displaySprite.getCenterY() - 3, 6, 6);
                    displaySprite.setHitShape((Shape2D) rectangle);
                    displaySprite.addBoundsListener((sprite, b) -> rectangle.setCenter(sprite.getCenterX(), sprite.getCenterY()));
                }
                //透明的选中框
                for (SpriteEntity displaySprite : displaySprites) {
                    // Displays become focusable but invisible, leaving the focus sprites to show
                    // the selection.
                    displaySprite.setFocusable(true);
                    displaySprite.setAlpha(0f);
                }

                registerManager(TVIMKey.class, tvim);
            }
        });
        timeline.start(getTweenManager());
        // stage becomes SECOND_STAGE one second after voice "a" ends, regardless of when the
        // scroll timeline finishes.
        play(getVoice("a"), () -> {
            runDelayed(() -> stage = SECOND_STAGE, 1);
        });
    }

    public void listenForWord() {
        // Recognition is aimed at the fish. Any result, not only a match, leads to playFishIntro
        // one second later.
        asrEntity.setTargets(new Entity[]{fish});
        recognize(currentWord, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playFishIntro();
                    }
                }, 1);
            }
        });
    }


    @Override
    public void autoPlay() {
        // Repeatedly hints at the paper that matches currentWord; the early return covers arrays
        // that have not been built yet.
        runRepeated(new Runnable() {
            @Override
            public void run() {
                if (items == null || papers == null) {
                    return;
                }
                for (int i = 0; i < papers.length; i++) {
                    if (papers[i].getTag().equals(currentWord)) {
                        showHint(papers[i]);
                    }
                }
            }
        }, 6, 2);
        ActionQueue actions = new ActionQueue(this);
        // Queues 36 tasks that place every item onto every item's display slot, correct and wrong
        // pairs alike, starting 4 seconds after the call. Each task calls finish() right after
        // placeItem so the queue can move on.
        for (int first = 0, itemsLength = items.length; first < itemsLength; first++) {
            for (int second = 0, itemsLength2 = items.length; second < itemsLength2; second++) {
                // Copies of the loop counters so the anonymous task can capture them.
                int index1 = first, index2 = second;
                actions.add(new SoundTask() {
                    @Override
                    public void execute() {
                        placeItem(items[index1], (SpriteEntity) items[index2].getTag());
                        finish();
                    }
                });
            }
        }
        runDelayed(new Runnable() {
            @Override
            public void run() {
                actions.start();
            }
        }, 4);
    }

    @Override
    public void init() {
        super.init();

        // The belt sound loops until the scroll timeline's callback stops it.
        conveyorBeltSound = getSound("conveyor_belt.wav");
        conveyorBeltSound.setLooping(true);

        // Order matters: initWordState supplies currentWord and zOrderMap to initItems, and the
        // papers and items must exist before the enter steps and hints use them.
        initWordState();
        bindSprites();
        initPapers();
        initItems();
        /* 开启声控 */
        startAsr(game.getWords());
    }

    @Override
    protected void buildEnterSteps() {
        // The board, table and machine come in at 0.3, 0.4 and 0.6 seconds, with the slide-in
        // sound at 0.
        addEnterStep(createEnterTween(0.3f, new Entity[]{board}));
        addEnterStep(createSlideTween(0.4f, new Entity[]{secondTable}));
        addEnterStep(createSlideTween(0.6f, new Entity[]{machineSet}));
        addEnterSound(getSound("object_slide_in"), 0);

        for (int i = 0, length = papers.length; i < length; i++) {
            ObjectPuzzleAssemblePaperEntity paper = papers[i];
            // Papers drop with delays of 0.6, 0.8 and 1.0 seconds, and a paper_down sound follows
            // each 0.2 seconds later, at 0.8, 1.0 and 1.2 seconds.
            float delay = 0.6f + i * 0.2f;
            addEnterStep(Tween.from(paper, 204, 0.8f)
                    .target(-board.getHeight())
                    .delay(delay));
            addEnterSound(getSound("paper_down"), delay + 0.2f);
        }
        // Hints are enabled only after the default instruction finishes playing.
        runAfterSteps(() -> play(getDefaultInstruction(), () -> enableHint()));
    }

    @Override
    protected void buildPhaseSteps() {
        List<Entity> tempList = new ArrayList<>();
        tempList.add(board);
        tempList.addAll(Arrays.asList(papers));
        EntitySet boardAndPapers = new EntitySet(tempList);
        // The board and papers leave together as one group.
        addExitStep(Tween.to(boardAndPapers, 204, 0.3f).target(-board.getHeight()));

        List<Entity> gameObjectsExitList = new ArrayList<>();
        gameObjectsExitList.addAll(machineSet.getEntities());
        gameObjectsExitList.add(table);
        gameObjectsExitList.add(reel);
        gameObjectsExitList.add(fish);
        // track is assigned only in startScrolling, so these exit steps depend on scrolling having
        // run first.
        gameObjectsExitList.add(track);
        EntitySet gameObjects = new EntitySet(gameObjectsExitList);
        addExitStep(Tween.to(gameObjects, 204, 0.3f).targetRelative(getScreenHeight()));

        addExitSound(getSound("object_slide_out"), 0);
    }

    /**
     * The entity last added to the world: the one a puzzle entity is made from, whose place it
     * takes in registerPuzzleEntity.
     */
    private Entity lastAdded;

    @Override
    public void addEntity(Entity entity) {
        lastAdded = entity;
        super.addEntity(entity);
    }

    /**
     * A paper or an item takes the place of the entity it was made from (added just before): that
     * one leaves the world, and the puzzle entity, which hears the touches, comes in at its layer.
     */
    public void registerPuzzleEntity(Entity puzzleEntity) {
        Entity source = lastAdded;
        if (source != null && source != puzzleEntity) {
            puzzleEntity.setZOrder(source.getZOrder());
            removeEntity(source);
        }
        addEntity(puzzleEntity);
    }

    /** The scene entity of the name. */
    public <T extends Entity> T get(String name) {
        return getEntity(name);
    }

    /** The scene entity of the name and index: "display", 2 gives "display_c". */
    public <T extends Entity> T getIndexed(String prefix, int index) {
        return get(prefix + "_" + IndexFormatter.format(index));
    }

    /** Listens for the word up to maxTry times; the callback hears the last result, passed or not. */
    public void recognize(String word, int maxTry, AsrCallback callback) {
        listenAsr(word, maxTry, callback);
    }

    /**
     * Puts the item on the place as a drag would drop it there: the item decides whether the place
     * takes it.
     */
    public void placeItem(ObjectPuzzleAssembleEntity item, SpriteEntity place) {
        if (!item.isEnabled()) {
            return;
        }
        float fromX = item.getCenterX();
        float fromY = item.getCenterY();
        item.setCenter(place.getCenterX(), place.getCenterY());
        for (Object component : new ArrayList<>(item.getComponents())) {
            if (component instanceof com.obmebex.gdx.touch.drag.DragListener) {
                ((com.obmebex.gdx.touch.drag.DragListener) component).onDragEnd(item, place.getCenterX(),
                        place.getCenterY(), fromX, fromY, place.getCenterX() - fromX, place.getCenterY() - fromY);
            }
        }
    }

    /** The entities come down from above the screen to where they stand. */
    private Tween createEnterTween(float duration, Entity[] entities) {
        return enterFromTop(duration, entities);
    }

    /** The entities come up from below the screen to where they stand. */
    private Tween createSlideTween(float duration, Entity[] entities) {
        return enterFromBottom(duration, entities);
    }

    /** Runs the task once the enter steps have played. */
    private void runAfterSteps(Runnable task) {
        runAfterEnter(task);
    }

    /** Queues a tween of the exit steps. */
    private void addExitStep(Tween tween) {
        addExitTween(tween);
    }

    public void playMediaActions(MediaAction media) {
        play(media);
    }

    /** Runs the task after the delay (seconds). */
    public void playDelayed(Runnable task, float delay) {
        runDelayed(task, delay);
    }

    /** Takes away the words that showWords wrote on the screen, if they are still there. */
    public void hideWords(String... words) {
        String text = String.join("\n", words);
        for (Entity entity : new ArrayList<>(getOverlay().getChildren())) {
            if (entity instanceof com.obmebex.gdx.text.TextEntity
                    && text.equals(((com.obmebex.gdx.text.TextEntity) entity).getText())) {
                removeEntity(entity);
            }
        }
    }

}
