/*
 * Runs a flashlight guessing game on a blackboard. init looks up the scene entities, builds the
 * word drawing, three picture cards and the draggable flashlight, then starts speech recognition
 * over the game's word list. During a round the word's spine drawing is drawn only inside a square
 * mask that drawFlashlight moves. createHintEntity then removes the mask, sends the flashlight
 * away and listens for the word. playEffectAndSpeak and advanceWord either finish the game or
 * slide everything out. prepareRound then rebuilds the drawing and cards for the next wordIndex.
 * wordIndex, currentWord, drawSpine and clipMask are shared by all these steps, so
 * setupDrawEntities must run before any drawing.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.guess.flashlight.entity.ObjectGuessFlashlightClickEntity;
import com.obmebex.ai.english.game.object.guess.flashlight.entity.ObjectGuessFlashlightDragEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.render.MaskRenderer;
import engine.core.base.mask.RenderMask;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 手电筒猜物游戏界面
 */
public class ObjectGuessFlashlightWorld extends BaseAiEnglishGameWorld<ObjectGuessFlashlightGame, ObjectGuessFlashlightAsset> {

    // 词汇
    public static final int NUM_CLICK_ENTITIES = 3;
    /**
     * Index into GameWords.getWords() and asset.itemNames for the current round; resetState sets
     * it to 0 and only advanceWord increments it.
     */
    public int wordIndex;
    /**
     * Word at wordIndex, used to build the entity keys "draw_", "draw_spine_" and "draw_front_"
     * and as the recognition target.
     */
    public String currentWord;
    /**
     * Looked-up entry for currentWord; its first attribute is parsed as animationScale.
     */
    private JadeItemInfo itemInfo;
    /**
     * Guards onTimelineEnd so touch enabling and the first card pop-in happen only once.
     */
    public boolean started;

    // 手电光宽度
    public static final int FLASH_LIGHT_WIDTH = 182;

    // 控件
    public SpriteEntity drawSprite, lightSprite, blackboard, frame, drawFront;
    public SpineAnimationEntity checkAnimation, starAnimation;
    /**
     * Rebuilt by createClickEntities each round and then holds exactly NUM_CLICK_ENTITIES cards,
     * which showPauseDialog indexes directly.
     */
    public List<ObjectGuessFlashlightClickEntity> clickEntities;
    public ObjectGuessFlashlightDragEntity dragEntity;

    /** 正常缩放比例 */
    public final static float SPRITE_NORMAL_SCALE = 1.2f;
    /** setupDrawEntities中创建的单词动画实体 */
    private SpineAnimationEntity drawSpine;
    /** 从单词条目属性中读取的缩放 */
    private float animationScale;

    // Mask
    private MaskRenderer clipMask;
    /**
     * Square clip rectangle, FLASH_LIGHT_WIDTH on each side, shared with clipMask; drawFlashlight
     * moves it so the drawing shows only inside that window.
     */
    private Rectangle bounds;

    /**
     * TRANSITION_HINT, FLASHLIGHT_HINT and TOUCHABLE_ENTITY_HINT are the values of phase that
     * triggerIdleHint switches on.
     */
    public static final int TRANSITION_HINT = 2;
    public static final int FLASHLIGHT_HINT = 0;
    public static final int TOUCHABLE_ENTITY_HINT = 1;

    /**
     * resetState sets this to FLASHLIGHT_HINT (0), so the first idle hint is the drag hint.
     */
    public int phase;
    /** 拖动手电筒时循环播放的噪音音效 */
    public Sound noiseSound;

    /**
     * Keeps the check animation above the drawing, sprites and blackboard, which setupDrawEntities
     * puts at z order 0.
     */
    public static final int Z_ORDER_CHECK_ENTITY = 10;

    public ObjectGuessFlashlightWorld(ObjectGuessFlashlightAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        // The order matters. resetState must come before setupDrawEntities and
        // createClickEntities, because both read currentWord and wordIndex. setupBoardEntities
        // must come before createDragEntity, which takes its z order from blackboard.
        super.init();

        noiseSound = getSound("flashlight_noise.wav");
        // Looping, so the noise keeps repeating until it is stopped.
        noiseSound.setLooping(true);

        clickEntities = new ArrayList<ObjectGuessFlashlightClickEntity>();

        started = false;

        resetState();
        setupBoardEntities();
        setupDrawEntities();
        createClickEntities();
        createDragEntity();

        startAsr(game.getWords());
    }

    /**
     * Builds a five-point zigzag across the blackboard, alternating between left and right edges
     * and rising a quarter of the usable height each step. Example: a board of 800x600 at (100,0)
     * gives bp=(150,150), w=720 and h=520. The points are then (150,150), (870,280), (150,410),
     * (870,540) and (150,670).
     */
    final void setupDragPath() {
        Vector2 bp = this.blackboard.getPosition().add(50f, 150f);
        float w = this.blackboard.getWidth() - 80f;
        float h = this.blackboard.getHeight() - 80f;
        List<Vector2> points = new ArrayList<Vector2>();

        points.add(new Vector2(bp.x    , bp.y));
        points.add(new Vector2(bp.x + w, bp.y + h / 4f));
        points.add(new Vector2(bp.x    , bp.y + 2f * h / 4f));
        points.add(new Vector2(bp.x + w, bp.y + 3f * h / 4f));
        points.add(new Vector2(bp.x    , bp.y + h));

        this.dragEntity.setEnabled(false);
        this.dragEntity.setPath(points);
    }

    @Override
    protected void buildEnterSteps() {

        EntitySet blackboardEntities = new EntitySet(blackboard, frame, drawSprite, drawSpine);
        // The blackboard, frame and drawing move as one set, so the drawing stays in place over
        // the board.
        addEnterTween(Tween.from(blackboardEntities, 204, 1f).target(-blackboardEntities.getHeight()).delay(0.2F).ease(Bounce.OUT));

        addEnterSound(getSound("big_frame_boing39"), 0.2F);
        addEnterTween(Tween.from(dragEntity, 200, 0.4f).target(getViewWidth()).delay(1f));
        addEnterSound(getSound("flashlight39"), 1F);
        // The voice action key depends on launch type: "tv" on TV, otherwise an empty key.
        addEnterAction(getVoiceAction(LaunchConfig.launchType == LaunchType.TV ? "tv" : ""));
    }

    @Override
    protected void buildPhaseSteps() {
        EntitySet blackboardEntities = new EntitySet(blackboard, frame, drawSprite, drawSpine);

        // Only some words have a front sprite; findEntity returns null for the others, so it joins
        // the set only when found.
        if (findEntity("draw_front_" + currentWord) != null) {
            blackboardEntities.add(findEntity("draw_front_" + currentWord));
        }
        addPhaseTween(Tween.to(blackboardEntities, 204, 1f).target(-blackboardEntities.getHeight()).delay(0.2F));

        List<Entity> lsitEntity = new ArrayList<Entity>();
        lsitEntity.addAll(clickEntities);
        lsitEntity.add(checkAnimation);
        // Cards and the check animation are grouped so they move together, using the view height
        // plus 100.
        addPhaseTween(Tween.to(new EntitySet(lsitEntity), 204, 0.4f).target(getViewHeight() + 100).delay(0.2F));
        addPhaseSound(getSound("object_slide_in"), 0.2F);
    }

    /**
     * Chains the reveal. effect2 plays first. When it ends, a looping idle starts, plus a looping
     * talk track if the spine has one, and currentWord is spoken. When the voice completes, the
     * talk track is dropped and advanceWord runs 1 second later.
     */
    private void playEffectAndSpeak() {
        drawSpine.playMain("effect2");
        drawSpine.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                drawSpine.playMain("idle", true);
                if (drawSpine.hasAnimation("talk")) {
                    drawSpine.addAnimation("talk", true);
                }
                drawSpine.play();
                playVoice(currentWord, new MediaListener() {
                    @Override
                    public void onComplete(MediaAction mediaAction) {
                        if (drawSpine.hasAnimation("talk")) {
                            drawSpine.removeAnimation("talk");
                        }
                        runLater(new Runnable() {
                            @Override
                            public void run() {
                                advanceWord();
                            }
                        }, 1f);
                    }
                });
            }
        });
        drawSpine.play();
    }

    /**
     * Draws the eye to a card: its scale pulses up and back.
     */
    private void highlightEntity(Entity entity) {
        ActionFactory.highlight(entity).start(this);
    }

    /**
     * Plays the voice of a word; the listener hears it end.
     */
    private void playVoice(String word, MediaListener listener) {
        MediaAction voice = getVoice(word);
        voice.addListener(listener);
        playMedia(voice);
    }

    /**
     * Example: with 5 words and wordIndex 4, 4 + 1 >= 5 calls finishGame; at wordIndex 2 it moves
     * to 3 and starts the slide-out.
     */
    private void advanceWord() {
        if(wordIndex + 1 >= game.getWords().length) {
            finishGame();
        } else {
            wordIndex++;
            animateObjectSlideIn();
        }
    }

    /**
     * Animates the new board set in, then 0.8 seconds later places the flashlight at origin +
     * (1068, 502) and animates it. NextRoundCallback is attached to that tween, so the next
     * round's voice and card pop-in wait for the flashlight's arrival.
     */
    private void animateFlashlightIn() {

        EntitySet blackboardEntities = new EntitySet(blackboard, frame, drawSprite, drawSpine);

        if (drawFront != null) {
            blackboardEntities.add(drawFront);
        }
        Tween.from(blackboardEntities, 204, 1f).target(-blackboardEntities.getHeight()).ease(Bounce.OUT).start(getTweenManager());
        playSound("big_frame_boing39");

        runLater(() -> {
                dragEntity.setAlignedPosition(getOriginX() + 700f + 368f, getOriginY() + 414f + 88f);
                Tween.from(dragEntity, 200, 0.4f).target(getViewWidth()).start(getTweenManager()).setCallback(new NextRoundCallback(this));
                playSound("flashlight39");
            }
        , 0.8F);
    }

    /**
     * Both groups run in one timeline. prepareRound runs only in its completion callback, so the
     * old drawing and cards are removed after their animation has finished.
     */
    private void animateObjectSlideIn() {

        playSound("object_slide_in");

        EntitySet blackboardEntities = new EntitySet(blackboard, frame, drawSprite, drawSpine);

        // currentWord still holds the finished round's word here; prepareRound updates it later.
        if (findEntity("draw_front_" + currentWord) != null) {
            blackboardEntities.add(findEntity("draw_front_" + currentWord));
        }
        List<Entity> entities = new ArrayList<Entity>();
        entities.addAll(clickEntities);
        entities.add(checkAnimation);

        Timeline.createParallel()
                .push(Tween.to(blackboardEntities, 204, 1f).target(-blackboardEntities.getHeight()))
                .push(Tween.to(new EntitySet(entities), 204, 0.4f).target(getViewHeight() + 100))
                .start(getTweenManager())
                .setCallback((i, baseTween) -> {
                    prepareRound();
                });
    }

    /**
     * Removes the old drawing, resets the check animation, then updates currentWord, itemInfo and
     * animationScale from the new wordIndex. That update must happen before createClickEntities
     * and setupDrawEntities read them.
     */
    private void prepareRound() {
        removeEntity((Entity) drawSpine);
        drawSpine = null;
        removeEntity(drawSprite);
        drawSprite = null;
        if (drawFront != null) {
            // Cleared so setupDrawEntities does not reuse the previous word's front sprite when
            // the new word has none.
            removeEntity(drawFront);
            drawFront = null;
        }

        checkAnimation.resetAnimation();
        checkAnimation.playMain("effect_1");
        checkAnimation.setVisibility(Entity.INVISIBLE);
        starAnimation.setVisibility(Entity.INVISIBLE);
        currentWord = game.getWords()[wordIndex];
        itemInfo = JadeItemLookup.getItem(currentWord);
        // Float.parseFloat throws if the first attribute is not a number.
        animationScale = Float.parseFloat(itemInfo.Attributes[0]);

        createClickEntities();
        setupDrawEntities();

        // Fixed positions and full alpha are restored because createHintEntity animates the
        // blackboard.
        blackboard.setAlignedPosition(getOriginX() + 589.2f, getOriginY() + 294f);
        blackboard.setAlpha(1f);
        frame.setAlignedPosition(getOriginX() + 590f, getOriginY() + 278f);

        animateFlashlightIn();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Disables touch, which showPauseDialog re-enables when its pop-in ends. Then builds one card
     * per name in asset.itemNames[wordIndex]: each uses the paper animation, the position of the
     * matching indexed "paper" entity and an icon made from that name's image. The names array
     * needs at least NUM_CLICK_ENTITIES entries.
     */
    private void createClickEntities() {
        disableTouch();
        clickEntities.clear();

        String[] names = asset.itemNames[wordIndex];

        AnimationAsset appearAnimation = asset.getAnimation("paper");
        for (int i = 0; i < NUM_CLICK_ENTITIES; i++) {
            String word = names[i];
            ObjectGuessFlashlightClickEntity entity;
            AnimationFrames frames = new AnimationFrames(appearAnimation, true);
            // cpy keeps the placeholder entity's own position from being shifted by add.
            Vector2 position = findIndexedEntity("paper", i).getPosition().cpy().add(0, getOriginY());

            TextureRegion spriteIcon = asset.getImage("image://" + word);
            // A random UUID gives each generated icon a distinct id every round.
            TextureRegion iconId = ImageFactory.createIcon(game, spriteIcon, String.valueOf(UUID.randomUUID()), 140, 140, 20, 20);

            entity = new ObjectGuessFlashlightClickEntity(frames, position, iconId, word, i);
            entity.setVisibility(Entity.INVISIBLE);
            addEntity(entity);

            clickEntities.add(entity);

            // On TV the cards start disabled; onTimelineEnd or NextRoundCallback enables them
            // after setting the drag path.
            if(LaunchConfig.launchType == LaunchType.TV) {
                entity.disable();
            }
        }

        if(LaunchConfig.launchType == LaunchType.TV) {
            // A new TV focus manager over the rebuilt card list is registered each round.
            BaseTVIM im = new TvEntityManager(this);
            im.setEntities(clickEntities);
            this.registerManager(TVIMKey.class, im);
        }
    }

    /**
     * Builds the flashlight from the "flashlight_a" plate sprite and the flashlight spine. It is
     * aligned to the plate with its origin at the "flashlight_b" anchor, and its z order is one
     * above blackboard, so setupBoardEntities must already have run.
     */
    private void createDragEntity() {
        SpriteEntity dragPlate = (SpriteEntity)findEntity("flashlight_a");
        SpriteEntity anchor = (SpriteEntity)findEntity("flashlight_b");
        anchor.setVisibility(Entity.INVISIBLE);

        SpineAnimationEntity flashlight = (SpineAnimationEntity)findEntity("flashlight");

        dragEntity = new ObjectGuessFlashlightDragEntity(dragPlate, flashlight);
        dragEntity.alignTo(dragPlate.getAlignedPosition());
        dragEntity.setOriginVector(anchor.getAlignedPosition());
        dragEntity.setZOrder(this.blackboard.getZOrder() + 1);
    }

    /**
     * Returns to the first word and reads its scale from the item attributes.
     */
    private void resetState() {
        wordIndex = 0;
        currentWord = game.getWords()[wordIndex];
        itemInfo = JadeItemLookup.getItem(currentWord);
        animationScale = Float.parseFloat(itemInfo.Attributes[0]);

        phase = 0;
    }

    /**
     * Looks up the sprite and spine for currentWord and adds each to the content only if absent,
     * so repeated calls never add duplicates. It also creates a fresh bounds and clipMask each
     * call and attaches the mask to the spine, which drawFlashlight then relies on.
     */
    private void setupDrawEntities() {
        // 1) Static word sprite
        drawSprite = (SpriteEntity) findEntity("draw_" + currentWord);
        drawSprite.setAlignedPosition(getOriginX() + 590, getOriginY() + 295);
        if(!this.getContent().getChildren().contains(drawSprite)) {
            addEntity(drawSprite);
        }

        bounds = new Rectangle(0, 0, FLASH_LIGHT_WIDTH, FLASH_LIGHT_WIDTH);
        clipMask = new MaskRenderer(bounds);

        String spineKey = "draw_spine_" + currentWord;
        drawSpine = (SpineAnimationEntity) findEntity(spineKey);
        drawSpine.setUniformScale(animationScale);
        drawSpine.playMain("idle", true);
        drawSpine.play();
        // Attach clipMask
        drawSpine.addDrawable(clipMask);
        if(!this.getContent().getChildren().contains(drawSpine)) {
            addEntity((Entity) drawSpine);
        }

        drawSprite.setZOrder(0);
        drawSpine.setZOrder(0);

        // 2) Front sprite
        if (findEntity("draw_front_" + currentWord) != null) {
            drawFront = (SpriteEntity) findEntity("draw_front_" + currentWord);
            drawFront.setZOrder(0);
        }

        // Add front sprite
        if (drawFront != null && !this.getContent().getChildren().contains(drawFront)) {
            addEntity(drawFront);
        }

        // Everything on the board starts at z order 0; createHintEntity later reorders them.
        this.blackboard.setZOrder(0);
    }

    /**
     * Caches the board entities. The "light" sprite is taken out of the scene and "board" is
     * shifted down by the origin Y offset.
     */
    private void setupBoardEntities() {
        checkAnimation = (SpineAnimationEntity) findEntity("check");
        checkAnimation.setUniformScale(0.5f);
        checkAnimation.playMain("effect_1");
        checkAnimation.setVisibility(Entity.INVISIBLE);
        checkAnimation.setZOrder(Z_ORDER_CHECK_ENTITY);

        blackboard = (SpriteEntity) findEntity("blackboard");
        lightSprite = (SpriteEntity) findEntity("light");
        removeEntity(lightSprite);
        starAnimation = (SpineAnimationEntity) findEntity("star");
        starAnimation.setVisibility(Entity.INVISIBLE);
        frame = (SpriteEntity) findEntity("frame");
        Entity board = findEntity("board");
        board.setY(board.getY() + getOriginY());
    }

    /**
     * Sends the flashlight off with a delay of 0.2. It raises drawSprite to z 1 and blackboard to
     * z 2, and removes the mask so the full drawing shows. Once the blackboard animation ends,
     * recognition of currentWord starts on drawSpine. Both callbacks call playEffectAndSpeak, so
     * the round advances whatever the recognition result.
     */
    public void createHintEntity() {
        playSound("object_slide_out");

        Tween.to(dragEntity, 200, 0.4f).target(getViewWidth() + 100).delay(0.2f).start(getTweenManager());
        drawSprite.setZOrder(1);
        blackboard.setZOrder(drawSprite.getZOrder() + 1);
        drawSpine.removeDrawable(clipMask);
        drawSpine.setZOrder(drawSprite.getZOrder());
        if (drawFront != null) {
            drawFront.setZOrder(drawSprite.getZOrder());
        }
        Tween.to(blackboard, 400, 1f)
            .target(0f)
            .start(getTweenManager())
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    captureScreenshotOnce();
                    asrEntity.setTargets(new Entity[]{drawSpine});
                    startAsr(currentWord, 1, new AsrCallback() {
                        @Override
                        public void onResult(AsrResult asrResult) {
                            playEffectAndSpeak();
                        }
                    }, new AsrCallback() {
                        @Override
                        public void onResult(AsrResult asrResult) {
                            playEffectAndSpeak();
                        }
                    });
                }
            });
    }

    @Override
    protected void triggerIdleHint() {
        // TRANSITION_HINT shows nothing.
        switch (phase) {
            case TRANSITION_HINT:
                break;
            case FLASHLIGHT_HINT:
                // The drag hint runs from the flashlight's anchor to the drawing.
                hintEntity.showDrag(dragEntity.getAnchorPosition(), drawSprite.getAnchorPosition());
                break;
            case TOUCHABLE_ENTITY_HINT:
                for (ObjectGuessFlashlightClickEntity entity : clickEntities) {
                    if (entity.getWord().equals(currentWord)) {
                        hintEntity.moveTo(entity.getPosition());
                        // Leaves only the for loop after the first card matching currentWord.
                        break;
                    }
                }
                break;
        }
    }

    // 定时提示所有点击实体
    @Override
    public void scheduleTimers() {
        // Reads clickEntities on every run, so later rounds highlight the rebuilt cards.
        schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < clickEntities.size(); i++) {
                    highlightEntity(clickEntities.get(i));
                }
            }
        }, 6f, 2f, 89000);
    }

    @Override
    protected void onTimelineEnd() {

        // The first timeline end enables touch and pops the cards in.
        if(!started) {
            enableTouch();

            this.showPauseDialog();

            started = true;
        }

        if(LaunchConfig.launchType == LaunchType.TV) {
            // On TV, 1.5 seconds later the drag path is set and the cards become enabled.
            runLater(() -> {
                setupDragPath();
                for (ObjectGuessFlashlightClickEntity entity : clickEntities) {
                    entity.enable();
                }
            }, 1.5f);
        }
    }

    /**
     * Hides each card at scale 0, plays a pop sound and appends a scale tween to
     * SPRITE_NORMAL_SCALE to one timeline. Touch is enabled only after every card has grown.
     */
    public void showPauseDialog() {
        Timeline t = Timeline.createParallel();

        for (int i = 0;i < NUM_CLICK_ENTITIES;i++) {
            ObjectGuessFlashlightClickEntity entity = clickEntities.get(i);
            entity.setVisibility(Entity.VISIBLE);
            entity.setUniformScale(0);
            playSound("button_pop_up39");
            t.push(Tween.to(entity, 303, 0.5f).target(SPRITE_NORMAL_SCALE));
        }
        t.start(getTweenManager()).setCallback((i, baseTween) -> {
            enableTouch();
        });
    }

    @Override
    public void finishGame() {
        super.finishGame();
    }

    public void drawFlashlight(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y) {
        // Moves the clip rectangle's corner to (x, y) before drawing, so the spine appears only
        // inside that square.
        bounds.setPosition(x, y);
        drawSpine.drawWithMasks(batch, new RenderMask[]{clipMask});
    }
}
