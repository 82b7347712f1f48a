/*
 * Runs a three-round cooking game on one main skeleton animation. The player opens a fridge, drags
 * the right food onto a dish, picks one of three cookers (microwave, boil or fry), watches it
 * cook, and then a cat eats the result. init() queues pre-stages that build the scene and fill
 * shared fields such as mainAnimation, the bone positions and selectableEntities. onStart() then
 * queues the intro stages and three CookRounds, which read those fields. Each round's createStages
 * joins the shared select and pick stages, the stages for the round's cook method, a one-time
 * side-scene build in round 0, and the eating stage. heldSprite carries the chosen food from stage
 * to stage within a round.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.FeedbackVoices;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.DropZone;
import com.obmebex.ai.english.stage.widget.ShapeDropZone;
import com.obmebex.ai.english.step.camera.ZoomStage;
import com.obmebex.ai.english.step.drag.DragSelectStage;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationClip;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntityPlacement;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeRound;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.SoundGroup;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.graphics.RegionUtils;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.input.touch.TouchScaleHandler;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.callback.Callback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Most fields stay null until a pre-stage or stage assigns them, so later stages rely on the
 * queued order and not on construction.
 */
public class VegetableActionCookWorld
        extends BaseAiEnglishGameWorld<VegetableActionCookGame, VegetableActionCookAsset> {

    public static final String TYPE = "type";
    public static final String MICROWAVE = "microwave";
    public static final String BOIL = "boil";
    public static final String FRY = "fry";
    /**
     * Index order of the cook methods. The hint frames, the TV placeholders and the skeleton names
     * "bone_", "bbx_" and "area_" plus a name are all built from these strings, so changing one
     * needs matching names in the skeleton and the atlas.
     */
    public static final String[] COOK_NAMES = new String[] { MICROWAVE, BOIL, FRY };
    /**
     * Same string as the attribute key PickCookStep uses on heldSprite to store where the food
     * returns to after a drag that is missed or wrong.
     */
    public static final String ORIGINAL = "original";

    // 背景
    private SpriteEntity sceneSprite;

    // 动画
    private SpineAnimationEntity mainAnimation;

    // 控制显示
    private EntityList sceneEntities;

    /**
     * Offset used to stack the side scene above the main animation during slides; food dropped
     * into the dish uses the same value as a literal.
     */
    public static final int Z_ORDER_DISH = 1000;
    /**
     * Matches the literal 5 that food is reset to after a drag, which undoes the +100 added in
     * onDragStart.
     */
    public static final int Z_ORDER_FRIDGE_OBJECTS = 5;

    /**
     * Nine foods: six "wrong" distractors plus one per cook name. They are shuffled once, follow
     * bones att1 to att9, and are reused by every round.
     */
    private EntityList<SpriteEntity> selectableEntities;
    /**
     * Built lazily by the first PickCookStep and then kept for later rounds and for autoPlay,
     * which drags toward one of them.
     */
    private EntityList<SpriteEntity> cookTargets;

    /**
     * Picks the atlas file "<folder>/<label>.txt" from which every food region and cooked frame is
     * loaded.
     */
    private String labelText;
    private String[] cookWords;
    /**
     * Maps each word to the first attribute in its dictionary entry; getCookName compares this
     * value against COOK_NAMES to choose a round's stages.
     */
    private Map<String, String> wordAttributeMap;
    /**
     * Created and registered only on TV launches; code that touches tvSelector or cookPlaceholders
     * checks the launch type first.
     */
    private TvEntityManager tvSelector;
    private PlaceholderEntity[] cookPlaceholders;

    public VegetableActionCookWorld(VegetableActionCookAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        // super.init() runs first so that game, the dictionary and the asset helpers used below
        // are ready.
        super.init();
        if (game.hasParameter("label")) {
            labelText = game.getParameter("label");
        } else {
            AppLog.error(new Throwable("parameter label is null"));
        }
        // Round n uses cookWords[n], so three rounds need at least three words. A word whose first
        // attribute is "fry" gets the fry stages in its round.
        cookWords = game.getWords();
        wordAttributeMap = new HashMap<>();
        for (String word : cookWords) {
            String attribute = getDictionary().lookup(word).Attributes[0];
            wordAttributeMap.put(word, attribute);
        }
        maxHintDelay = 10;
        // Order matters. InitSceneStep assigns mainAnimation and sceneEntities,
        // CreateSelectEntitiesStep needs the att bones and adds to sceneEntities, and
        // InitBonePositionsStep fills foodBonePos before any SelectFoodStep builds drop zones.
        addPreStages(new InitSceneStep(),
                new CreateSelectEntitiesStep(),
                new InitBonePositionsStep(),
                new HideMainStep(),
                new FridgeCloseStep()
        );
        // This TV block reads mainAnimation, so it needs the pre-stages above to have assigned it
        // by this point.
        if (LaunchConfig.launchType == LaunchType.TV) {
            final PlaceholderEntity fridgePlaceholder = new PlaceholderEntity();
            // A focus target covering the fridge's bbx slot, so a remote can select the fridge
            // during the intro.
            fridgePlaceholder.setBounds(mainAnimation.getBoundingBox("bbx_fridge"));
            addEntity(fridgePlaceholder);

            // One placeholder per cook name, in COOK_NAMES order, placed at that cooker's bone;
            // PickCookStep makes them focusable only while an answer is expected.
            cookPlaceholders = new PlaceholderEntity[COOK_NAMES.length];
            for (int i = 0; i < COOK_NAMES.length; i++) {
                cookPlaceholders[i] = new PlaceholderEntity();
                cookPlaceholders[i].setCenterPosition(mainAnimation.findBone("bone_" + COOK_NAMES[i]).localToWorld(new Vector2()));
                addEntity(cookPlaceholders[i]);
            }

            tvSelector = new TvEntityManager(this);
            // While the current stage is IntroduceStep, the fridge is made the only focus target
            // and gets focus; the condition returns false when no stage is running.
            addTrigger(
                    new Condition() {
                        @Override
                        public boolean value() {
                            if (getCurrentStage() == null) {
                                return false;
                            }
                            if (getCurrentStage() instanceof IntroduceStep) {
                                return true;
                            }
                            return false;
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            tvSelector.setEntities(new Entity[] { fridgePlaceholder });
                            tvSelector.focus(fridgePlaceholder);
                        }
                    });
            registerService(TVIMKey.class, tvSelector);
        }
    }

    /**
     * Despite its name, this queues the main sequence: the cat intro, the fridge intro, asset
     * preload, then one CookRound for each index 0, 1 and 2.
     */
    private void createHintEntity() {
        addStages(
                new CatEffectStep(),
                new IntroduceStep(),
                new PreloadAssetsStep(),
                new CookRound(this, 0),
                new CookRound(this, 1),
                new CookRound(this, 2));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The main stages are queued here, at start, so they run after the pre-stages queued in
        // init().
        createHintEntity();
        startStages();
    }

    /**
     * Starts the queued stages unless a stage plays already.
     */
    private void startStages() {
        if (getCurrentStage() == null) {
            nextStage();
        }
    }

    /**
     * The learner has acted: the hint that shows goes away and the idle hint stops.
     */
    private void stopHint() {
        clearHints();
    }

    /**
     * Builds the entities of the asset table's placed rows that the world does not hold yet (init
     * builds them first).
     */
    private void buildScene() {
        for (JadeAssetInfo info : asset.getAssetInfos()) {
            if (info.hasPosition() && findEntity(info.Name) == null) {
                Entity entity = createTableEntity(info);
                if (entity != null) {
                    entity.setName(info.Name);
                    addEntity(entity);
                }
            }
        }
    }

    @Override
    protected void triggerIdleHint() {
        // The idle hint fires only while a food is being chosen and no voice is playing, so it
        // never talks over a prompt.
        if (getCurrentStage() != null && getCurrentStage() instanceof CookRound.SelectFoodStep) {
            if (!isPlayingVoice()) {
                ((CookRound.SelectFoodStep) getCurrentStage()).playHint();
            }
        }
    }

    // 微波炉的骨骼位置
    private Vector2 microwaveBonePos;
    // 放进去之前先放的原点
    private Vector2 microwaveOrigin;
    // 食物的骨骼位置
    private Vector2 foodBonePos;
    /**
     * This vector and the three above are filled once by InitBonePositionsStep. The microwave and
     * food vectors add the animation's position to values read from the bone, while
     * microwaveOrigin is taken straight from the bone.
     */
    private Vector2 bone11Pos;

    // 遮罩
    private RectangleEntity moveBlocker;

    /**
     * The fry and boil side scenes are created in CreateFryBoilStep. boilBackground is the same
     * object as fryBackground, and each scene's blocker is a full-view rectangle used as its mask
     * during slides.
     */
    private SpriteEntity fryBackground;
    private SpineAnimationEntity fryAnimation;
    private RectangleEntity fryBlocker;

    private SpriteEntity boilBackground;
    private SpineAnimationEntity boilAnimation;
    private RectangleEntity boilBlocker;

    /**
     * Assigned from the bbx_dish slot polygon by InitBonePositionsStep.
     */
    private Shape2D dishBounds;

    /**
     * One round of the game. The round index selects cookWords[round] and, through it, the cook
     * method whose stages createStages builds.
     */
    class CookRound extends JadeRound {

        /**
         * The food dropped into the dish this round. SelectFoodStep.onCorrect sets it;
         * PickCookStep and MicrowaveFoodStep use it; ReleaseStep or the CatEatStep event removes
         * it.
         */
        private SpriteEntity heldSprite;

        public CookRound(JadeWorld world, int round) {
            super(world, round);
        }

        /**
         * A null check makes this a no-op before any food was chosen. Listeners are cleared before
         * removal so no follower keeps moving a hidden sprite.
         */
        private void releaseHeldSprite() {
            if (heldSprite != null) {
                heldSprite.clearComponents();
                heldSprite.setVisible(false);
                removeEntity(heldSprite);
            }
        }

        /**
         * Placed right after each method's cooking stage, so the raw food sprite is gone by the
         * time the cooked frame appears on the dish.
         */
        private class ReleaseStep extends GameStage { @Override public void execute() { releaseHeldSprite(); finish(); } }

        /**
         * Drag stage for the nine foods. Only the food whose type matches this round's cook name
         * can land on the dish.
         */
        class SelectFoodStep extends DragSelectStage<SpriteEntity> {

            public SelectFoodStep(JadeWorld world) {
                super(world, selectableEntities);
            }

            @Override
            public void begin() {
                // Clears TV focus targets so the remote cannot reach the fridge or the cookers
                // while food is being picked.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    tvSelector.getEntities().clear();
                    tvSelector.refresh();
                }
                MediaAction voice = createVoice("select" + (getRound() + 1))
                        .setData(new VoiceParams().setWord(cookWords[getRound()]))
                        .toMedia(getVoiceConfig());
                // After the prompt "select1", "select2" or "select3" finishes, one hint follows 5
                // seconds later; after that, triggerIdleHint repeats it.
                playVoiceThen(voice, () -> delay(() -> playHint(), 5.0F));
                Shape2D dishArea = mainAnimation.getSlotArea("bbx_dish");
                // A zero-size drop area, so a wrong food can never be accepted even when released
                // over the dish.
                Rectangle emptyArea = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
                selectableEntities.eachIndexed((entity, index, count) -> {
                    entity.stopTweens();
                    entity.clearComponents();
                    entity.clearMask();
                    entity.clearTouchListeners();
                    // Positions, tweens, masks and listeners are reset because the same nine
                    // entities were dragged or moved in earlier rounds.
                    entity.setPosition(entity.getInitialPosition());
                    // Only the matching food gets the dish polygon as its target. Both zones use
                    // foodBonePos, so InitBonePositionsStep must already have run.
                    if (isCorrectType((String) entity.getAttribute("type"))) {
                        entity.bindComponent(DropZone.class, new ShapeDropZone(dishArea, foodBonePos));
                    } else {
                        entity.bindComponent(DropZone.class, new ShapeDropZone(emptyArea, foodBonePos));
                    }
                });
                // super.begin() comes last so the drop zones above exist before dragging is
                // enabled.
                super.begin();
            }

            public void playHint() {
                MediaAction voice = createVoice("hint")
                        .setData(new VoiceParams().setWord(cookWords[getRound()]))
                        .toMedia(getVoiceConfig());
                playVoices(new MediaAction[] { voice });
            }

            @Override
            public void hideEntity(SpriteEntity entity, Runnable runnable) {
                // Hides at once with no animation, then tells the caller it is done.
                entity.setVisible(false);
                runnable.run();
            }

            /**
             * Undoes the touch enlargement by sending a touch-up at (-1, -1) to the
             * TouchScaleHandler stored under "scale_handler".
             */
            @Override
            public void resetEntity(SpriteEntity entity) {
                ((TouchScaleHandler) entity.getAttribute("scale_handler")).onTouchUp(entity, -1.0F, -1.0F);
            }

            // 选中的食物落进盘子
            private void dropIntoDish(final SpriteEntity food) {
                // Drops the chosen food into the dish. Every food loses its touch listeners so
                // nothing else can be dragged, and the dish attachment is blanked so only the
                // moving sprite shows. The food follows bone_food during food_drop. The delay
                // before finishing is taken from the food_drop animation, and the follower is then
                // removed so the sprite stays where the animation left it.
                stopHint();
                selectableEntities.each(Entity::clearTouchListeners);
                food.setVisible(true);
                food.setScale(1.5F);
                mainAnimation.replaceAttachment("dish_food", asset.getEmptyRegion(), true);
                food.addComponent(new EntityFollower(mainAnimation.findBone("bone_food"))
                        .setAlign(new int[] { 232, 100 }));
                // Raised to 1000 so the falling food draws above the fridge items at 5.
                food.setZOrder(1000);
                mainAnimation.playAnimation("food_drop");
                delay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        food.clearComponents();
                    }
                }, mainAnimation.findAnimation("food_drop").getDuration());
            }

            @Override
            public void onDrop(final SpriteEntity food, Runnable runnable) {
                // The type attribute always comes from CreateSelectEntitiesStep, so it is never
                // null here.
                if (isCorrectType((String) food.getAttribute("type"))) {
                    onCorrect(food, runnable);
                } else {
                    // Wrong food: the base stage handles the rejection, and 0.5 seconds later the
                    // z-order returns to 5. For example, 105 during the drag goes back to 5.
                    super.onDrop(food, runnable);
                    delay(new Runnable() {
                        @Override
                        public void run() {
                            food.setZOrder(5);
                        }
                    }, 0.5F);
                }
            }

            @Override
            public void onCorrect(final SpriteEntity food, final Runnable runnable) {
                // Stored before the delay so later stages in the round can read it even if they
                // start quickly.
                heldSprite = food;
                SoundEffects.PICK.playFor(world.getGame());
                delay(new Runnable() {
                    @Override
                    public void run() {
                        // The base stage's callback runs before the drop animation starts, 0.2
                        // seconds after the pick sound.
                        runnable.run();
                        dropIntoDish(food);
                    }
                }, 0.2F);
            }

            @Override
            public void onDragStart(SpriteEntity entity) {
                super.onDragStart(entity);
                // Lifts a dragged food 100 above its current order, from 5 to 105, so it passes
                // over the other foods; onDrop and onSwap put it back.
                entity.setZOrder(entity.getZOrder() + 100);
            }

            @Override
            public void onSwap(final SpriteEntity food, SpriteEntity other, Runnable runnable) {
                // After a swap, the dragged food's order returns to 5 once 0.5 seconds have
                // passed, in the same way as a rejected drop.
                super.onSwap(food, other, runnable);
                delay(new Runnable() {
                    @Override
                    public void run() {
                        food.setZOrder(5);
                    }
                }, 0.5F);
            }

            private boolean isCorrectType(String type) {
                // Distractors carry "wrong", which matches no entry of COOK_NAMES, so only the one
                // food of this round's method passes.
                return type.equals(getCookName(getRound()));
            }
        }

        /**
         * Asks which cooker to use. The player can tap a cooker region on the main animation, or
         * drag heldSprite onto one of the hint frames; both paths lead to onCorrectCook or
         * onWrongCook.
         */
        private class PickCookStep extends GameStage {

            /**
             * answered stops the first-round blink once any choice is made; wrongPlaying stops
             * cat_wrong from restarting while it plays; dropHandled tells onDragEnd whether a
             * target took the drop.
             */
            private boolean answered;
            private boolean wrongPlaying;
            private boolean dropHandled;

            private void blinkHints() {
                // Each hint frame gets a timeline of 0.3-second alpha tweens toward 1 and 0,
                // handed to the world's tween manager. The hint sound plays now and again 0.9
                // seconds later.
                cookTargets.eachIndexed((entity, index, count) -> Timeline.createSequence()
                        .push(entity.alphaTween(1.0F, 0.3F))
                        .push(entity.alphaTween(0.0F, 0.3F).delay(0.3F))
                        .push(entity.alphaTween(1.0F, 0.3F))
                        .push(entity.alphaTween(0.0F, 0.3F).delay(0.3F))
                        .start(getTweenManager()));
                SoundEffects.HINT.playFor(game);
                delay(new Runnable() {
                    @Override
                    public void run() {
                        SoundEffects.HINT.playFor(game);
                    }
                }, 0.9F);
            }

            private void createHints() {
                // Runs once: the frames from round 0 are reused, so later rounds skip building
                // them.
                if (cookTargets != null) {
                    return;
                }
                cookTargets = new EntityList<>();
                for (String s : COOK_NAMES) {
                    SpriteEntity entity = new SpriteEntity(asset.getImage("hint_frame"));
                    Vector2 position = findEntity("area_" + s).getPosition();
                    entity.setX(position.x);
                    entity.setY(position.y);
                    entity.setZOrder(1000);
                    // Frames start fully transparent and only become visible while blinkHints
                    // runs. userData keeps the cook name that onDragEnd compares.
                    entity.setAlpha(0.0F);
                    entity.setUserData(s);
                    entity.setCenterPosition(mainAnimation.findBone("bone_" + s).localToWorld(new Vector2()));
                    addEntity(entity);
                    cookTargets.add(entity);
                }
            }

            @Override
            public void execute() {
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // On TV the three cooker placeholders become the only focus targets, and the
                    // first one gets focus.
                    for (PlaceholderEntity entity : cookPlaceholders) {
                        entity.setFocusable(true);
                    }
                    tvSelector.setEntities(cookPlaceholders);
                    tvSelector.focusFirst();
                }
                // Flags are reset in begin() so each new answer starts clean.
                answered = false;
                wrongPlaying = false;
                dropHandled = false;
                final String cookName = getCookName(getRound());
                createHints();
                MediaAction voice = createVoice("cook." + cookName)
                        .setData(new VoiceParams().setWord(cookWords[getRound()]))
                        .toMedia(getVoiceConfig());
                // Only round 0 blinks the frames, and only if the player has not answered before
                // the prompt ends.
                playVoiceThen(voice, () -> {
                    // 第一轮没有作答时闪烁提示框
                    if (getRound() == 0 && !answered) {
                        blinkHints();
                    }
                });
                mainAnimation.clearTouchListeners();
                mainAnimation.addTouchListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity, float x, float y) {
                        // Checks cookers in COOK_NAMES order and acts on the first region hit; a
                        // tap outside all three does nothing.
                        for (String s : COOK_NAMES) {
                            if (!mainAnimation.isHit("bbx_" + s, x, y)) {
                                continue;
                            }
                            if (s.equals(cookName)) {
                                onCorrectCook(s);
                            } else {
                                onWrongCook(s);
                            }
                            break;
                        }
                    }
                });
                // Keeps the food's initial position under "original" so a missed or wrong drag can
                // send it back there.
                heldSprite.setAttribute("original", heldSprite.getInitialPosition());
                heldSprite.clearTouchListeners();
                heldSprite.enableTouch();
                // The food grows to 1.1 times its current scale while touched.
                heldSprite.addTouchListener(new TouchScaleHandler(heldSprite.getScale() * 1.1F, 0.2F));
                heldSprite.addTouchListener(new DragListener() {
                    @Override
                    public void onDragEnd(Entity entity, float x, float y, float originX, float originY,
                                          float deltaX, float deltaY) {
                        // Frames are checked in COOK_NAMES order and the first one containing the
                        // release point decides. A correct frame fades the food out over 0.5
                        // seconds; a wrong one sends it back over 0.2 seconds.
                        super.onDragEnd(entity, x, y, originX, originY, deltaX, deltaY);
                        Iterator<SpriteEntity> iterator = cookTargets.iterator();
                        while (iterator.hasNext()) {
                            SpriteEntity target = iterator.next();
                            if (!target.containsPoint(x, y)) {
                                continue;
                            }
                            dropHandled = true;
                            String s = (String) target.getUserData();
                            if (s.equals(cookName)) {
                                onCorrectCook(s);
                                heldSprite.alphaTo(0.0F, 0.5F);
                            } else {
                                onWrongCook(s);
                                heldSprite.moveTo((Vector2) heldSprite.getAttribute("original"), 0.2F)
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) {
                                                // Cleared only when the return tween ends, so the
                                                // next drag starts unhandled again.
                                                dropHandled = false;
                                            }
                                        });
                            }
                            break;
                        }
                        // The release landed on no frame: play the wrong sound and return the food
                        // without calling onWrongCook.
                        if (!dropHandled) {
                            SoundEffects.WRONG.playFor(game);
                            heldSprite.moveTo((Vector2) heldSprite.getAttribute("original"), 0.2F);
                        }
                    }
                });
            }

            private void onCorrectCook(String s) {
                // TV placeholders stop being focusable so the remote cannot make a second choice.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    for (PlaceholderEntity entity : cookPlaceholders) {
                        entity.setFocusable(false);
                    }
                }
                answered = true;
                // Touch on the food and the tap listener are both removed before the effect, so
                // neither can trigger a second answer.
                heldSprite.disableTouch();
                mainAnimation.clearTouchListeners();
                SoundEffects.CORRECT.playFor(game);
                FeedbackVoices.PRAISE.speak(game);
                // The step finishes only when the correct-mark effect at the chosen cooker's bone
                // reports its result.
                AiEffects.CORRECT_MARK.spawnThen(game, mainAnimation.getBone("bone_" + s).localToWorld(new Vector2()),
                        new Callback<SpineAnimationEntity>() {
                            @Override
                            public void onResult(SpineAnimationEntity entity) {
                                finish();
                            }
                        });
            }

            private void onWrongCook(String s) {
                // Marks the step as answered so the first-round blink is skipped; the player can
                // keep trying.
                answered = true;
                SoundEffects.WRONG.playFor(game);
                FeedbackVoices.ENCOURAGE.speak(game);
                // cat_wrong starts only if it is not already playing. wrongPlaying is cleared
                // after a delay taken from the cat_wrong animation, so quick repeated mistakes do
                // not restart it.
                if (!wrongPlaying) {
                    mainAnimation.playAnimation("cat_wrong");
                    wrongPlaying = true;
                    delay(new Runnable() {
                        @Override
                        public void run() {
                            wrongPlaying = false;
                        }
                    }, mainAnimation.findAnimation("cat_wrong").getDuration());
                }
                mainAnimation.playAnimation("wrong_" + s);
            }
        }

        /**
         * Zooms the scene by 3.0 around microwaveOrigin. The food is shown by a copy placed
         * relative to heldSprite, and the copy is added to sceneEntities so it zooms with the
         * scene while heldSprite is hidden.
         */
        private class MicrowaveFoodStep extends ZoomStage {

            private SpriteEntity foodCopy;

            public MicrowaveFoodStep(JadeWorld world) {
                // cpy() passes a separate vector, so the stage gets its own origin and the field
                // keeps its value.
                super(world, 3.0F, microwaveOrigin.cpy(), sceneEntities);
            }

            @Override
            public void finish() {
                // The copy is hidden and dropped from sceneEntities after the base finish, so it
                // does not move in later slides or zooms.
                super.finish();
                foodCopy.setVisible(false);
                sceneEntities.remove(foodCopy);
            }

            @Override
            public void begin() {
                TextureRegion region = RegionUtils.copyRegion(heldSprite);
                foodCopy = new SpriteEntity(region);
                addEntity(foodCopy);
                EntityPlacement.place(heldSprite, foodCopy, 22, 9);
                sceneEntities.add(foodCopy);
                heldSprite.setVisible(false);
                super.begin();
            }
        }

        private class MicrowaveOpenStep extends GameStage {

            @Override
            public void execute() {
                // The door sound plays now and the running sound 1.4 seconds later.
                playSound("sfx_openclose");
                delay(new Runnable() {
                    @Override
                    public void run() {
                        playSound("sfx_microwave");
                    }
                }, 1.4F);
                String cookName = getCookName(getRound());
                // Loads the raw and cooked frames for this method from the atlas into the
                // animation's food slots before microwave_cook plays.
                mainAnimation.replaceAttachment("food_start", loadStartFrame(cookName), true);
                mainAnimation.replaceAttachment("food_finish", loadFinishFrame(cookName), true);
                playAndWait(mainAnimation, "microwave_cook", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }

        /**
         * 0.33333334 is 1/3, the reciprocal of the 3.0 used by MicrowaveFoodStep around the same
         * origin, since 3.0 × 1/3 = 1.
         */
        private class MicrowaveTimerStep extends ZoomStage {

            public MicrowaveTimerStep(JadeWorld world) {
                super(world, 0.33333334F, microwaveOrigin, sceneEntities);
            }
        }

        /**
         * Two sparkle effects in sequence: the first takes the food out of the microwave, the
         * second serves it onto the dish; the round then advances.
         */
        private class MicrowaveCookStep extends GameStage {

            private void takeOutOfMicrowave(final Runnable callback) {
                SoundEffects.SPARKLE.playFor(game);
                SpineAnimationEntity effect = AiEffects.SPARKLE.withScale(0.7F)
                        .spawn(getGame(), microwaveBonePos);
                effect.addEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity entity, String animation, String event) {
                        // The cooked food in the microwave is hidden when the sparkle fires its
                        // event, not when it ends.
                        mainAnimation.setSlotVisible("food_finish", false);
                    }
                });
                effect.addCompleteListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        delay(new Runnable() {
                            @Override
                            public void run() {
                                // The microwave closes 0.2 seconds after the sparkle ends;
                                // callback runs at once without waiting for that.
                                mainAnimation.playAnimation("microwave_close");
                            }
                        }, 0.2F);
                        callback.run();
                    }
                });
            }

            private void serveToDish(final Runnable callback) {
                SoundEffects.SPARKLE.playFor(game);
                TextureRegion data = loadFinishFrame(currentCookName());
                mainAnimation.replaceAttachment("dish_food", data, true);
                SpineAnimationEntity effect = AiEffects.SPARKLE.withScale(0.7F).withZOrder(1001)
                        .spawn(getGame(), foodBonePos);
                effect.addEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity entity, String animation, String event) {
                        // When this sparkle fires its event, a color component of the dish_food
                        // slot is set to 1.
                        mainAnimation.getSlot("dish_food").getColor().a = 1.0F;
                    }
                });
                effect.addCompleteListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        callback.run();
                    }
                });
            }

            @Override
            public void execute() {
                takeOutOfMicrowave(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the round on with world::nextStage after both effects, not with
                        // this step's finish().
                        serveToDish(world::nextStage);
                    }
                });
            }
        }

        private class BoilEnterStep extends GameStage {

            @Override
            public void execute() {
                // 移动镜头
                SoundEffects.SLIDE_IN.playFor(game);
                // The side scene is placed one view width to the right. With a view width of 1920
                // and the scene at x 0, the background starts at 1920, and both groups then shift
                // 1920 to the left in 0.5 seconds.
                boilBackground.setVisible(true);
                boilBackground.setLeft(sceneSprite.getX() + getViewWidth());
                boilBlocker.setLeft(getViewWidth());
                // The background sits 1000 above the main animation and the boil animation another
                // 1000 above, so the side scene covers the main one.
                boilBackground.setZOrder(mainAnimation.getZOrder() + Z_ORDER_DISH);
                boilAnimation.setZOrder(boilBackground.getZOrder() + Z_ORDER_DISH);
                // Masks use the boil blocker, which moves with the background, so the side scene
                // shows only inside the visible area while it slides.
                boilAnimation.setMask(new MaskRenderer(boilBlocker));
                boilBackground.setMask(new MaskRenderer(boilBlocker));
                EntitySet allMove = new EntitySet(sceneEntities);
                // moveBlocker moves with the main scene so its mask stays lined up through the
                // slide.
                allMove.addMember(moveBlocker);
                EntitySet allInBoil = new EntitySet(boilBackground, boilBlocker);
                allMove.moveXTo(allMove.getX() - getViewWidth(), 0.5f);
                allInBoil.moveXTo(allInBoil.getX() - getViewWidth(), 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // After the slide, the boil animation appears and its effect leads to the
                        // next stage; masks are cleared because nothing is sliding anymore.
                        boilAnimation.setVisible(true);
                        boilAnimation.playAnimationThen("effect", world::nextStage);
                        boilAnimation.clearMask();
                        boilBackground.clearMask();
                        mainAnimation.clearMask();
                        sceneSprite.clearMask();
                    }
                });
            }
        }

        private class BoilCookStep extends GameStage {

            @Override
            public void execute() {
                // The boil sound starts 0.5 seconds in and keeps going through food_drop, cook and
                // 1 second of looping idle, then stops as the step ends.
                final MediaAction boilSound = asset.getSound("sfx_boil");
                delay(new Runnable() {
                    @Override
                    public void run() {
                        boilSound.play();
                    }
                }, 0.5f);
                String cookName = getCookName(getRound());
                // Raw and cooked frames for this method go into the boil animation before the food
                // drops in.
                boilAnimation.replaceAttachment("food_start", loadStartFrame(cookName), true);
                boilAnimation.replaceAttachment("food_finish", loadFinishFrame(cookName), true);
                boilAnimation.playAnimationThen("food_drop",
                        new Runnable() {
                            @Override
                            public void run() {
                                boilAnimation.playAnimationThen("cook",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                boilAnimation.setAnimation("idle", true);
                                                delay(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        boilSound.stop();
                                                        finish();
                                                    }
                                                }, 1);
                                            }
                                        });
                            }
                        });
            }
        }

        private class SmokeDishStep extends GameStage {

            @Override
            public void execute() {
                // Puts the cooked frame in the dish, sets a color component of the dish_food slot
                // to 1, starts smoke, and finishes at once. The smoke keeps playing until
                // CatEatStep stops it.
                String cookName = getCookName(getRound());
                TextureRegion data = loadFinishFrame(cookName);
                mainAnimation.replaceAttachment("dish_food", data, true);
                mainAnimation.getSlot("dish_food").getColor().a = 1;
                mainAnimation.playAnimation("smoke");
                finish();
            }
        }

        /**
         * Used for boiling rounds: slides back to the main scene by reversing BoilEnterStep. The
         * boil animation goes just below the main animation and the background just below the
         * scene sprite, then both groups move right by one view width in 0.5 seconds.
         */
        private class MicrowaveSlideStep extends GameStage {

            @Override
            public void execute() {
                // 移动镜头
                SoundEffects.SLIDE_BACK.playFor(game);
                boilAnimation.setZOrder(mainAnimation.getZOrder() - 1);
                boilBackground.setZOrder(sceneSprite.getZOrder() - 1);
                boilAnimation.setMask(new MaskRenderer(boilBlocker));
                boilBackground.setMask(new MaskRenderer(boilBlocker));
                mainAnimation.setMask(new MaskRenderer(moveBlocker));
                sceneSprite.setMask(new MaskRenderer(moveBlocker));
                EntitySet allMove = new EntitySet(sceneEntities);
                allMove.addMember(moveBlocker);
                EntitySet allInFry = new EntitySet(boilBackground,
                        boilAnimation,
                        boilBlocker);
                allMove.moveXTo(allMove.getX() + getViewWidth(), 0.5f);
                allInFry.moveXTo(allInFry.getX() + getViewWidth(), 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        boilAnimation.setVisible(false);
                        boilBackground.setVisible(false);
                        boilAnimation.clearMask();
                        boilBackground.clearMask();
                        mainAnimation.clearMask();
                        sceneSprite.clearMask();
                        // After the slide, the boil animation is hidden, unmasked, then unloaded
                        // and disposed through removeAndDispose before the step finishes.
                        removeAndDispose(boilAnimation);
                        finish();
                    }
                });
            }
        }

        /**
         * Slides the fry scene in from the right with the same layout as BoilEnterStep, using the
         * fry animation and fryBlocker. The main animation and the scene sprite are also masked by
         * moveBlocker during the move.
         */
        private class FryEnterStep extends GameStage {

            @Override
            public void execute() {
                // 移动镜头
                SoundEffects.SLIDE_IN.playFor(game);
                fryBackground.setVisible(true);
                fryBackground.setLeft(sceneSprite.getX() + getViewWidth());
                fryBlocker.setLeft(getViewWidth());
                fryBackground.setZOrder(mainAnimation.getZOrder() + Z_ORDER_DISH);
                fryAnimation.setZOrder(fryBackground.getZOrder() + Z_ORDER_DISH);
                fryAnimation.setMask(new MaskRenderer(fryBlocker));
                fryBackground.setMask(new MaskRenderer(fryBlocker));
                mainAnimation.setMask(new MaskRenderer(moveBlocker));
                sceneSprite.setMask(new MaskRenderer(moveBlocker));
                EntitySet allMove = new EntitySet(sceneEntities);
                allMove.addMember(moveBlocker);
                EntitySet allInFry = new EntitySet(fryBackground, fryBlocker);
                allMove.moveXTo(allMove.getX() - getViewWidth(), 0.5f);
                allInFry.moveXTo(allInFry.getX() - getViewWidth(), 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        fryAnimation.setVisible(true);
                        fryAnimation.playAnimationThen("effect", world::nextStage);
                        fryAnimation.clearMask();
                        fryBackground.clearMask();
                        mainAnimation.clearMask();
                        sceneSprite.clearMask();
                    }
                });
            }
        }

        private class FryCookStep extends GameStage {

            @Override
            public void execute() {
                // The fry sound starts 0.5 seconds in and stops 1 second after the looping idle
                // starts, right after finish().
                final MediaAction frySound = asset.getSound("sfx_fry");
                delay(new Runnable() {
                    @Override
                    public void run() {
                        frySound.play();
                    }
                }, 0.5f);
                String cookName = getCookName(getRound());
                fryAnimation.replaceAttachment("food_start", loadStartFrame(cookName), true);
                fryAnimation.replaceAttachment("food_finish", loadFinishFrame(cookName), true);
                fryAnimation.playAnimationThen("food_drop",
                        new Runnable() {
                            @Override
                            public void run() {
                                fryAnimation.playAnimationThen("cook",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                fryAnimation.setAnimation("idle", true);
                                                delay(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                        frySound.stop();
                                                    }
                                                }, 1);
                                            }
                                        });
                            }
                        });
            }
        }

        private class FryDishStep extends GameStage {

            @Override
            public void execute() {
                // Puts the cooked frame in the dish and sets a color component of the dish_food
                // slot to 1, with no smoke, then finishes at once.
                String cookName = getCookName(getRound());
                TextureRegion data = loadFinishFrame(cookName);
                mainAnimation.replaceAttachment("dish_food", data, true);
                mainAnimation.getSlot("dish_food").getColor().a = 1;
                finish();
            }
        }

        /**
         * Slides back to the main scene after frying, in the same way as the boil slide-back. The
         * fry animation is disposed at the end.
         */
        private class FrySlideStep extends GameStage {

            @Override
            public void execute() {
                // 移动镜头
                SoundEffects.SLIDE_BACK.playFor(game);
                fryAnimation.setZOrder(mainAnimation.getZOrder() - 1);
                fryBackground.setZOrder(sceneSprite.getZOrder() - 1);
                fryAnimation.setMask(new MaskRenderer(fryBlocker));
                fryBackground.setMask(new MaskRenderer(fryBlocker));
                mainAnimation.setMask(new MaskRenderer(moveBlocker));
                sceneSprite.setMask(new MaskRenderer(moveBlocker));
                EntitySet allMove = new EntitySet(sceneEntities);
                allMove.addMember(moveBlocker);
                EntitySet allInFry = new EntitySet(fryBackground,
                        fryAnimation,
                        fryBlocker);
                allMove.moveXTo(allMove.getX() + getViewWidth(), 0.5f);
                allInFry.moveXTo(allInFry.getX() + getViewWidth(), 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        fryAnimation.setVisible(false);
                        fryBackground.setVisible(false);
                        fryAnimation.clearMask();
                        fryBackground.clearMask();
                        mainAnimation.clearMask();
                        sceneSprite.clearMask();
                        removeAndDispose(fryAnimation);
                        finish();
                    }
                });
            }
        }

        /**
         * Closes a round: the "complete" voice for the round's word, then the cat eats.
         */
        private class CatEatStep extends GameStage {

            private void playEat() {
                delay(new Runnable() {
                    @Override
                    public void run() {
                        // The two eating sounds start together as one group, 0.5 seconds after
                        // eating begins.
                        new SoundGroup(asset.getSound("sfx_eat"), asset.getSound("sfx_eat2")).play();
                    }
                }, 0.5F);
                // Any event from mainAnimation now releases heldSprite; the null check in
                // releaseHeldSprite covers a round where it was never set.
                mainAnimation.addEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity entity, String animation, String event) {
                        releaseHeldSprite();
                    }
                });
                // Stops the smoke a boiling round may have left running before cat_eat plays;
                // cat_idle loops once eating ends.
                mainAnimation.stopAnimation("smoke");
                mainAnimation.playAnimationThen("cat_eat", new Runnable() {
                    @Override
                    public void run() {
                        mainAnimation.setAnimation("cat_idle", true);
                        finish();
                    }
                });
            }

            @Override
            public void execute() {
                MediaAction voice = createVoice("complete")
                        .setData(new VoiceParams().setWord(cookWords[getRound()]))
                        .toMedia(getVoiceConfig());
                playVoiceThen(voice, () -> playEat());
            }
        }

        /**
         * Cooked frame "<key>_finish" from the round's atlas. For the key boil, this reads region
         * boil_finish from "<folder>/<label>.txt".
         */
        private TextureRegion loadFinishFrame(String key) {
            return asset.getRegion(asset.getFolder() + "/" + labelText + ".txt",
                    key + "_finish");
        }

        /**
         * Raw frame "<key>_start" from the same atlas, shown in the cooker before cooking.
         */
        private TextureRegion loadStartFrame(String key) {
            return asset.getRegion(asset.getFolder() + "/" + labelText + ".txt",
                    key + "_start");
        }

        private String currentCookName() {
            return getCookName(getRound());
        }

        @Override
        public void prepareRound(int round) {

        }

        /**
         * Builds the round's stage list. A microwave round runs SelectFood, PickCook, then
         * CreateFryBoil only in round 0, then MicrowaveFood, MicrowaveOpen, Release,
         * MicrowaveTimer, MicrowaveCook, then CatEat. A cook name matching none of the three gives
         * no method stages.
         */
        @Override
        public GameStage[] createStages(int round) {
            // 所有轮都有的流程：选择食物，选择烹饪方式
            GameStage[] both = new GameStage[] {
                    new SelectFoodStep(getWorld()),
                    new PickCookStep(),
            };
            GameStage[] eachStages = new GameStage[] {};
            String cookName = getCookName(round);

            if (cookName.equals(MICROWAVE)) {
                eachStages = new GameStage[] {
                        new MicrowaveFoodStep(getWorld()),
                        new MicrowaveOpenStep(),
                        new ReleaseStep(),
                        new MicrowaveTimerStep(getWorld()),
                        new MicrowaveCookStep()
                };
            } else if (cookName.equals(FRY)) {
                eachStages = new GameStage[] {
                        new FryEnterStep(),
                        new FryCookStep(),
                        new ReleaseStep(),
                        new FryDishStep(),
                        new FrySlideStep()
                };
            } else if (cookName.equals(BOIL)) {
                eachStages = new GameStage[] {
                        new BoilEnterStep(),
                        new BoilCookStep(),
                        new ReleaseStep(),
                        new SmokeDishStep(),
                        new MicrowaveSlideStep()
                };
            }
            // 第一轮生成煎和煮的场景
            GameStage[] createSceneStage;
            // Only round 0 includes CreateFryBoilStep; it is placed before that round's method
            // stages so the side scenes exist when an enter step runs.
            if (getRound() == 0) {
                createSceneStage = new GameStage[] {
                        new CreateFryBoilStep(),
                };
            } else {
                createSceneStage = new GameStage[] {};
            }
            // 猫吃食物
            GameStage[] catEatStage = new GameStage[] {
                    new CatEatStep(),
            };
            // The four groups are joined in this order into one flat stage array.
            return ArrayUtils.concat(new GameStage[][] { both, createSceneStage, eachStages, catEatStage });
        }
    }

    /**
     * cookWords[round] throws if there are fewer words than rounds, and a word missing from the
     * map returns null.
     */
    private String getCookName(int round) {
        String word = cookWords[round];
        return wordAttributeMap.get(word);
    }

    /**
     * Null is ignored. The entity's assets are unloaded, then it is unmasked, removed from the
     * world and disposed; a skeleton entity also has its frames set to null.
     */
    public void removeAndDispose(Entity entity) {
        if (entity == null) {
            return;
        }
        asset.unload(entity);
        entity.clearMask();
        removeEntity(entity);
        entity.dispose();
        if (entity instanceof SpineAnimationEntity) {
            ((SpineAnimationEntity) entity).setFrames((AnimationFrames) null);
        }
    }

    @Override
    public void autoPlay() throws Exception {
        // Drives play by itself: it taps right of center during the intro, taps a random food
        // while choosing, and drags to a random hint frame while picking a cooker. Other stages
        // are left to run on their own.
        repeat(new Runnable() {
            @Override
            public void run() {
                GameStage stage = getCurrentStage();
                if (getCurrentStage() instanceof IntroduceStep) {
                    simulateClickAt(getViewWidth() / 2 + 300, getViewHeight() / 2);
                }
                if (getCurrentStage() instanceof CookRound.SelectFoodStep) {
                    simulateClick(RandomUtil.pick(selectableEntities));
                }
                if (getCurrentStage() instanceof CookRound.PickCookStep) {
                    simulateDragTo(RandomUtil.pick(cookTargets).getInitialPosition());
                }
            }
        }, 0.5f, 0.1f);
    }

    /**
     * Scales the sprite so its width becomes 300: a 150-wide region gets scale 2.0. It then
     * follows bone_food above the dish.
     */
    private void addDishSprite(TextureRegion region) {
        SpriteEntity entity = new SpriteEntity(region);
        entity.setZOrder(1000);
        entity.setScale(300.0F / entity.getWidth());
        addEntity(entity);
        entity.addComponent(new EntityFollower(mainAnimation.findBone("bone_food"))
                .setAlign(new int[] { 232, 100 }));
    }

    // 播放动画，结束后回调
    private void playAndWait(SpineAnimationEntity entity, String animation, final Runnable callback) {
        // The callback's delay is taken from the named animation; a null callback only plays the
        // animation.
        entity.playAnimation(animation);
        delay(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        }, entity.findAnimation(animation).getDuration());
    }

    private class PreloadAssetsStep extends GameStage {

        @Override
        public void execute() {
            // Loads every deferred asset before finishing. It runs after the fridge opens, so the
            // intro does not wait on it.
            for (JadeAssetInfo info : asset.getDeferredAssets()) {
                asset.load(info, new AssetOption[0]);
            }
            finish();
        }
    }

    private class IntroduceStep extends GameStage {

        @Override
        public void execute() {
            // Plays the intro voice and shows the foods hidden by HideMainStep. Only a tap inside
            // bbx_fridge counts.
            MediaAction voice = loadVoice("introduce");
            playVoices(new MediaAction[] { voice });
            selectableEntities.each(Entity::reveal);
            mainAnimation.clearTouchListeners();
            mainAnimation.addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    if (mainAnimation.isHit("bbx_fridge", x, y)) {
                        SoundEffects.CLICK.playFor(game);
                        SoundEffects.FRIDGE_OPEN.playFor(game);
                        mainAnimation.playAnimation("fridge_open");
                        // The listener removes itself so the fridge can open only once; the stage
                        // advances 1 second after the open animation starts.
                        mainAnimation.clearTouchListeners();
                        delay(world::nextStage, 1.0F);
                    }
                }
            });
        }
    }

    private class CatEffectStep extends GameStage {

        @Override
        public void execute() {
            // First main stage: shows the main animation hidden by HideMainStep, plays its effect,
            // then leaves the cat idle looping and starts idle_bg1.
            mainAnimation.setVisible(true);
            mainAnimation.playAnimationThen("effect", new Runnable() {
                @Override
                public void run() {
                    mainAnimation.setAnimation("cat_idle", true);
                    mainAnimation.playAnimation("idle_bg1");
                    mainAnimation.playAnimation("idle_bg1");
                    finish();
                }
            });
        }
    }

    private class HideMainStep extends GameStage {

        @Override
        public void execute() {
            // Hides the scene and foods during setup so nothing shows before CatEffectStep and
            // IntroduceStep reveal them.
            mainAnimation.setVisible(false);
            selectableEntities.each(Entity::hide);
        }
    }

    private class FridgeCloseStep extends GameStage {

        @Override
        public void execute() {
            // 关上冰箱门
            int doorCloseFrame = mainAnimation.getEventFrame("refrigerator_door_close");
            // The door animation is split into two clips at the frame of the
            // refrigerator_door_close event.
            mainAnimation.playClips(new AnimationClip[] {
                    new AnimationClip(4, 0, doorCloseFrame),
                    new AnimationClip(6, doorCloseFrame)
            });
        }
    }

    private class InitBonePositionsStep extends GameStage {

        @Override
        public void execute() {
            dishBounds = mainAnimation.getSlotArea("bbx_dish");
            Bone foodBone = mainAnimation.getBone("bone_food");
            // Food and microwave positions add the animation's x and y to two values read from
            // each bone, giving positions in the world's space used by the drop zones and sparkle
            // effects.
            foodBonePos = new Vector2(mainAnimation.getX() + foodBone.getWorldX(),
                    mainAnimation.getY() + foodBone.getWorldY());
            Bone microwaveBone = mainAnimation.getBone("bone_microwave");
            microwaveBonePos = new Vector2(mainAnimation.getX() + microwaveBone.getWorldX(),
                    mainAnimation.getY() + microwaveBone.getWorldY());
            microwaveOrigin = mainAnimation.getBone("bone_microwave_origin").localToWorld(new Vector2());
            bone11Pos = mainAnimation.getBone("bone11").localToWorld(new Vector2());
        }
    }

    private class CreateSelectEntitiesStep extends GameStage {

        @Override
        public void execute() {
            // Six distractors typed "wrong" plus one food per cook name typed with that name, nine
            // entities in all.
            selectableEntities = new EntityList<>();
            for (int i = 1; i <= 6; i++) {
                SpriteEntity entity = new SpriteEntity(loadRegion("wrong" + i));
                entity.setAttribute("type", "wrong");
                selectableEntities.add(entity);
            }
            for (String s : COOK_NAMES) {
                SpriteEntity entity = new SpriteEntity(loadRegion(s + "_select"));
                entity.setAttribute("type", s);
                selectableEntities.add(entity);
            }
            // Shuffled before bones are assigned, so the slot att1 to att9 each food gets changes
            // between sessions.
            RandomUtil.shuffle(selectableEntities);
            selectableEntities.eachIndexed((entity, index, count) -> {
                String boneName = "att" + (index + 1);
                entity.addComponent(new EntityFollower(mainAnimation.findBone(boneName)).setAlign(new int[] { 232 }));
                entity.setZOrder(5);
                addEntity(entity);
            });
            // Added to sceneEntities so the foods zoom and slide with the main scene.
            sceneEntities.addAll(selectableEntities);
        }

        private TextureRegion loadRegion(String name) {
            // Same atlas lookup as the round's frame loaders, keyed by the plain region name.
            return asset.getRegion(asset.getFolder() + "/" + labelText + ".txt", name);
        }
    }

    private class CreateFryBoilStep extends GameStage {

        @Override
        public void execute() {
            // Loads both side-scene skeletons, centers them in the view, and hides them until an
            // enter step shows them.
            fryAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getFolder() + "/scene_extra_fry.skel"));
            boilAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getFolder() + "/scene_extra_boil.skel"));
            fryAnimation.setZOrder(10000);
            boilAnimation.setZOrder(10000);
            fryAnimation.setCenterPosition(getViewWidth() / 2.0F, getViewHeight() / 2.0F);
            boilAnimation.setCenterPosition(getViewWidth() / 2.0F, getViewHeight() / 2.0F);
            fryBackground = new SpriteEntity(asset.loadImage(asset.getFolder() + "/scene_extra.jpg"));
            // 煎和煮共用同一张背景
            boilBackground = fryBackground;
            fryBackground.setZOrder(10000);
            boilBackground.setZOrder(10000);
            fryBackground.setCenterPosition(getViewWidth() / 2.0F, getViewHeight() / 2.0F);
            addEntity(fryAnimation);
            addEntity(boilAnimation);
            addEntity(fryBackground);
            // Each side scene gets its own full-view blocker starting at x 0; the enter steps move
            // it to one view width before sliding.
            boilBlocker = new RectangleEntity(0.0F, 0.0F, getViewWidth(), getViewHeight());
            fryBlocker = new RectangleEntity(0.0F, 0.0F, getViewWidth(), getViewHeight());
            fryAnimation.setVisible(false);
            boilAnimation.setVisible(false);
            fryBackground.setVisible(false);
            boilBackground.setVisible(false);
            finish();
        }
    }

    private class InitSceneStep extends GameStage {

        @Override
        public void execute() {
            // buildScene() must run before the lookups, since scene_main and scene come from it.
            buildScene();
            mainAnimation = (SpineAnimationEntity) findEntity("scene_main");
            sceneEntities = new EntityList<>();
            sceneSprite = (SpriteEntity) findEntity("scene");
            // A full-view rectangle that masks the main scene during slides.
            moveBlocker = new RectangleEntity(0.0F, 0.0F, getViewWidth(), getViewHeight());
            // The group zoomed by the microwave steps and moved by the slide steps;
            // CreateSelectEntitiesStep adds the foods to it later.
            sceneEntities = new EntityList<>(mainAnimation, sceneSprite);
        }
    }
}
