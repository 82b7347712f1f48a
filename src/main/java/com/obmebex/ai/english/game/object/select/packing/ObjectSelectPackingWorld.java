/*
 * Runs a gift-wrapping word game in which the child drags the item matching the target word into a
 * box, then picks a wrapping paper and a ribbon, and each choice is replaced by a Spine animation.
 * init reads the target word and item names, looks up the scene's fixed entities and builds six
 * draggable ItemEntity options. start registers five stages (IntroStep, BoxOpenStep, PaperStage,
 * RibbonStage, RibbonSlideIn), and each one hands over through nextStage from an animation or
 * voice callback. The paperAnim and ribbonAnim created by the paper and ribbon stages are shared
 * with buildPhaseSteps, update and getGoods, so those three need both stages to have finished
 * first.
 */
package com.obmebex.ai.english.game.object.select.packing;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.buy.checkout.ObjectBuyCheckoutWorld.GoodsItem;
import com.obmebex.ai.english.game.object.buy.checkout.ObjectBuyCheckoutWorld.GoodsSource;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityUtil;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.action.tween.transform.RotateAction;
import engine.frame.base.tween.ease.Easing;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.graphics.ScreenCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GoodsSource through getGoods, which hands out the wrapped gift as one captured
 * sprite.
 */
public class ObjectSelectPackingWorld extends BaseAiEnglishGameWorld<ObjectSelectPackingGame, ObjectSelectPackingAsset>
        implements GoodsSource {

    /**
     * One slot per select_N anchor, filled in order by shouldShowSkip; its size NUM_ITEMS also
     * sets how many itemNames entries are read.
     */
    public ItemEntity[] items = new ItemEntity[NUM_ITEMS];
    public SpineAnimationEntity boxAnim;
    /**
     * The item that BoxOpenStep puts into the box. shouldShowSkip sets it to the item whose name
     * equals targetName exactly. For school and home categories a correct drop overwrites it,
     * because there the names carry a digit suffix and an exact match may not exist.
     */
    public ItemEntity answerItem;
    // 目标词汇
    public String targetName;
    /**
     * Category of targetName from AppContext.CategoryUtil; it decides in dragEnd whether an item
     * name must equal the target or only match it plus one trailing digit.
     */
    public String category;
    public String[] itemNames;
    /**
     * Anchor of the position_drop entity; BoxOpenStep centres answerItem on it before the box
     * closes.
     */
    public Vector2 dropPosition;
    // 点击开盒标识
    public boolean canOpenBox;

    // 丝带和礼物纸选项
    private List<SpriteEntity> ribbons;
    private List<SpriteEntity> papers;

    private SpineAnimationEntity bowAnim;

    private SpineAnimationEntity transitionAnim;
    /**
     * Created by RibbonStage for the chosen ribbon and null until then.
     */
    private SpineAnimationEntity ribbonAnim;
    /**
     * Created by PaperStage for the chosen paper and null until then, so buildPhaseSteps, update
     * and getGoods rely on that stage having run.
     */
    private SpineAnimationEntity paperAnim;
    private SpineAnimationEntity handAnim;
    /**
     * While true, update shifts paperAnim and ribbonAnim by each frame's movement of the hand's
     * bone4. The transition action sets it, and the end of the hand's out animation clears it.
     */
    private boolean handTracking;
    /**
     * Position of bone4 at the previous frame, computed as the bone's world coordinates plus the
     * hand entity's x and y.
     */
    private Vector2 lastHandPosition;

    public static final float DRAG_ENTITY_NORMAL_SCALE = 1.0f;
    public static final float DRAG_ENTITY_HOT_SCALE = 1.3f;

    public static final int NUM_ITEMS = 6;
    public static final int NUM_PAPER = 4;
    public static final int NUM_COLORS = 3;
    public static final int NUM_RIBBON = 4;

    public static final int TEXT_NORMAL_SIZE = 56;

    /**
     * Property key holding each paper's and ribbon's 1-based index, which is appended to
     * spine_paper or spine_ribbon to pick the animation asset.
     */
    public static final String VIEW_STATE_INDEX = "view.state.index";
    /**
     * Seconds a wrongly chosen item takes to move back to where it was picked up.
     */
    private static final float RETURN_DURATION = 0.4f;
    /**
     * Seconds used to tween out the previous set of options and for each of the two steps of the
     * answer item's rotate-then-move.
     */
    private static final float ANIMATION_DURATION = 0.5f;

    public ObjectSelectPackingWorld(ObjectSelectPackingAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        playBackgroundMusic();

        handTracking = false;

        // Must run before shouldShowSkip, which reads the itemNames and targetName set here.
        showPauseDialog();

        // Looks up the fixed scene entities: transition, box, papers, ribbons, bow, drop anchor
        // and hand. The box plays its transition animation at zero alpha and becomes visible only
        // when IntroStep's hand animation completes.
        isDesktopDevice();

        // Builds the items; itemNames must hold at least NUM_ITEMS entries or the loop fails.
        shouldShowSkip();
    }

    private void isDesktopDevice() {
        transitionAnim = (SpineAnimationEntity) findEntity("scene_transition");
        transitionAnim.setAnimation("effect");

        boxAnim = (SpineAnimationEntity) findEntity("box");
        boxAnim.setAnimation("transition");
        boxAnim.setAlpha(0f);
        boxAnim.play();

        papers = new ArrayList<>();
        // Each paper stores index i + 1, so paper0 maps to spine_paper1 and paper3 to
        // spine_paper4; papers start at visibility 1 and PaperStage switches them to 0 when they
        // pop in.
        for (int i = 0; i < NUM_PAPER; i++) {
            SpriteEntity paper = (SpriteEntity) findIndexedEntity("paper", i);
            paper.setProperty(VIEW_STATE_INDEX, i + 1);
            paper.setVisibility(Entity.INVISIBLE);
            papers.add(paper);
        }

        ribbons = new ArrayList<>();
        // Same numbering for ribbons: ribbon0 maps to spine_ribbon1.
        for (int i = 0; i < NUM_RIBBON; i++) {
            SpriteEntity ribbon = (SpriteEntity) findIndexedEntity("ribbon", i);
            ribbon.setProperty(VIEW_STATE_INDEX, i + 1);
            ribbon.setVisibility(Entity.INVISIBLE);
            ribbons.add(ribbon);
        }

        bowAnim = (SpineAnimationEntity) findEntity("box_bow");
        bowAnim.setVisibility(Entity.INVISIBLE);

        dropPosition = findEntity("position_drop").getAnchorPosition();

        handAnim = (SpineAnimationEntity) findEntity("hand");
        // Only the in animation is set here; IntroStep plays it after the scene transition
        // completes.
        handAnim.setAnimation("in");
    }

    private void shouldShowSkip() {
        // 初始化选项
        for (int i = 0; i < NUM_ITEMS; i++) {
            String itemName = itemNames[i];
            // The texture is looked up by the item name itself, so every name in itemNames must
            // also be a texture key in the asset.
            SpriteEntity itemImage = new SpriteEntity(asset.getTexture(itemName));
            // This sprite is only a template on the anchor of select_i; the ItemEntity built from
            // it below takes its place.
            itemImage.setAlignedPosition(findIndexedEntity("select", i).getAnchorPosition());
            itemImage.setZOrder(1);
            addEntity(itemImage);

            items[i] = new ItemEntity(itemImage, itemName);
            items[i].setName("select_" + i);
            items[i].setVisibility(Entity.INVISIBLE);

            // Exact match only; for school and home the correct item is decided later by the
            // digit-suffix rule in dragEnd.
            if (items[i].getItemName().equals(targetName)) {
                answerItem = items[i];
            }
        }

        registerEntities(items);
    }

    private void showPauseDialog() {
        // Item names come from the asset; the target is always the first of the game's target
        // words.
        itemNames = ((ObjectSelectPackingAsset) asset).itemNames;

        String[] targetNames = game.getTargetWords();
        targetName = targetNames[0];

        category = CategoryUtil.getCategory(targetName);
        canOpenBox = true;
    }

    @Override
    public void start() {
        super.start();

        // Touch stays off until IntroStep enables it 3 seconds after it is entered. The stages
        // below run in the listed order, each leaving through nextStage.
        disableTouch();
        // 初始化游戏阶段
        addStages(new IntroStep(), new BoxOpenStep(), new PaperStage(), new RibbonStage(), new RibbonSlideIn());
    }

    @Override
    protected void buildPhaseSteps() {
        // Half a second into the phase transition, the chosen paper and ribbon are lifted above
        // the scene and carried out with the hand. This needs paperAnim and ribbonAnim to exist,
        // which means PaperStage and RibbonStage must both have completed.
        addTransitionAction(new Runnable() {

            @Override
            public void run() {
                // 包装纸和丝带跟随手移动
                paperAnim.setZOrder(20);
                // The ribbon sits one level above the paper (21 against 20), so the bow draws over
                // the wrapping.
                ribbonAnim.setZOrder(21);

                handAnim.setAlpha(1f);
                handAnim.resetPose();
                handAnim.setAnimation("out");
                handAnim.getChild("box").setLayoutRequested(false);
                handAnim.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        // Stops the follow in update once the hand has finished moving out.
                        handTracking = false;
                    }
                });

                // Starting point for the per-frame deltas. It is taken before handTracking is set,
                // so the first update moves the gift only by the hand's movement since this
                // moment.
                lastHandPosition = new Vector2(handAnim.findBone("bone4").getWorldX() + handAnim.getX(),
                        handAnim.findBone("bone4").getWorldY() + handAnim.getY());

                handTracking = true;

                handAnim.play();
            }
        }, 0.5f);

        // Scheduled 0.2 seconds after the hand action's 0.5-second slot.
        addTransitionSound(playSoundEffect("object_slide_out"), 0.7f);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void startHintLoop() {
        // Both timing arguments are 3 seconds. The hint depends on the current stage: all items in
        // IntroStep, a random paper in PaperStage, a random ribbon in RibbonStage, and nothing in
        // BoxOpenStep or RibbonSlideIn.
        runRepeated(() -> {
            if (getCurrentStage() instanceof IntroStep) {
                hintEntities(items, 0.1f, null);
            }
            if (getCurrentStage() instanceof PaperStage) {
                buildTimelineCopy(RandomUtil.randomElement(papers));
            }
            if (getCurrentStage() instanceof RibbonStage) {
                buildTimelineCopy(RandomUtil.randomElement(ribbons));
            }
        }, 3f, 3f);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Moves the gift by how far bone4 moved since the last frame. For example, last (100, 200)
        // and now (110, 195) give dx 10 and dy -5, so both paperAnim and ribbonAnim shift by (10,
        // -5) and keep their offset to the hand.
        if (handTracking) {
            Vector2 handPosition = new Vector2(handAnim.findBone("bone4").getWorldX() + handAnim.getX(),
                    handAnim.findBone("bone4").getWorldY() + handAnim.getY());

            float dx = handPosition.x - lastHandPosition.x;
            float dy = handPosition.y - lastHandPosition.y;

            paperAnim.setPosition(paperAnim.getX() + dx, paperAnim.getY() + dy);
            ribbonAnim.setPosition(ribbonAnim.getX() + dx, ribbonAnim.getY() + dy);

            // Without this the next delta would be measured from the start point, and the gift
            // would run ahead of the hand.
            lastHandPosition = handPosition;
        }

    }

    /**
     * A draggable option that remembers its name and its pick-up position. A drag end decides
     * right or wrong by the name alone; the drop position is never checked.
     */
    public class ItemEntity extends SpriteEntity {

        private String mName;
        /**
         * Position saved at touch down, used as the return target after a wrong answer.
         */
        private Vector2 mPosition;

        public ItemEntity(SpriteEntity entity, String name) {
            super(entity);
            EntityUtil.copyAttributes(entity, this, 9);

            // Takes the source sprite out of the scene and adds this entity, which copies its
            // attributes, in its place.
            removeEntity(entity);
            addEntity(this);

            mName = name;

            // hint on click
            addTouchEffect(new EntityColor(DRAG_ENTITY_HOT_SCALE, 0.2f));

            addClickListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    playSound("click");
                    // A copy, so the saved point stays fixed while the entity is dragged.
                    mPosition = getPosition().cpy();
                    // Lifts the dragged item 1000 levels above the rest, and showWrong subtracts
                    // the same amount on return, so 1 becomes 1001 and then 1 again.
                    setZOrder(getZOrder() + 1000);
                    // Disabled during the drag; only showWrong re-enables it, so a correct item
                    // stays disabled.
                    setEnabled(false);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {

                }
            });

            // 开盒
            addDragListener(new DragListener() {

                @Override
                public void onDragEnd(Entity entity, float x, float y, float localX, float localY, float changeX, float changeY) {
                    if (category.equals("school") || category.equals("home")) {
                        // The target name is used as a pattern followed by exactly one digit, so
                        // with target desk the names desk1 and desk2 count while desk and desk12
                        // do not. The matched item replaces answerItem, so BoxOpenStep animates
                        // the item actually dragged.
                        if (mName.matches(targetName + "\\d")) {
                            outerWorld().answerItem = ItemEntity.this;
                            showCorrect();
                        } else {
                            showWrong();
                        }
                    } else {
                        // All other categories accept only the exact name.
                        if (mName.equals(targetName)) {
                            showCorrect();
                        } else {
                            showWrong();
                        }
                    }
                }

            });
        }

        /**
         * Lets the listeners reach the world so dragEnd can reassign its answerItem.
         */
        final ObjectSelectPackingWorld outerWorld() {
            return ObjectSelectPackingWorld.this;
        }

        /**
         * Reports the miss and moves the item back over RETURN_DURATION. Only when that move
         * finishes is the item re-enabled and lowered, so it stays disabled while returning.
         */
        private void showWrong() {
            reportWrong(targetName);
            playFeedback("wrong_l");
            ((MoveToAction) new MoveToAction(this).setTarget(mPosition).setDuration(RETURN_DURATION).start())
                    .setCallback(new ActionCallback() {

                @Override
                public void onEvent(int arg0, BaseTween<?> arg1) {
                    setEnabled(true);
                    setZOrder(getZOrder() - 1000);
                }

            });
        }

        private void showCorrect() {
            reportCorrect(targetName);
            canOpenBox = false;

            // Idle hints stop once the right item has been found.
            disableIdleTimer();

            playSound("open_box");
            // Leads into BoxOpenStep.
            nextStage();
        }

        public String getItemName() {
            return mName;
        }
    }

    /**
     * First stage: waits for the scene transition, pops in the items, plays the intro voice and
     * then allows dragging.
     */
    private class IntroStep extends GameStage {

        /**
         * Picks the voice key: put2 when the argument's category is occupation and put1 otherwise,
         * with a tv. prefix on TV launches; a non-occupation target on TV gives tv.put1. The raw
         * argument, not its category, is compared with toys to fill arg1 with toy.
         */
        private MediaAction createCategoryAction(String category) {
            String key;

            if (CategoryUtil.getCategory(category).equals("occupation")) {
                key = "put2";
            } else {
                key = "put1";
            }

            if (LaunchConfig.launchType == LaunchType.TV) {
                key = "tv." + key;
            }

            VoiceAction action = getVoiceAction(key);

            if (category.equals("toys")) {
                action.setParams(new VoiceParams().put("arg1", "toy"));
            }

            return action.toMediaAction(getVoiceContext());
        }

        @Override
        public void enter() {
            // Everything visual waits for the scene transition; when it completes the items pop
            // in, and then the hand animation runs.
            transitionAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onComplete(AnimationEntity entity) {
                    // Each item starts at visibility 0 and scale 0. Its tween is built with i *
                    // 0.05, and its pop sound is delayed by that same amount, so the last sound
                    // plays 0.25 seconds after the first.
                    for (int i = 0; i < NUM_ITEMS; i++) {
                        Entity select = items[i];
                        select.setVisibility(Entity.VISIBLE);
                        select.setUniformScale(0f);
                        Tween.to(select, 303, 1f).target(1f).ease(Easing.POP)
                                .delay(i * 0.05f).start(getTweenManager());
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playSound("button_pop_up1");
                            }
                        }, i * 0.05f);
                    }

                    handAnim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animationEntity) {
                            // The hand gives way to the box, which has stayed at zero alpha since
                            // init and appears only now.
                            handAnim.setAlpha(0f);
                            boxAnim.setAlpha(1f);
                        }
                    });

                    handAnim.play();
                }

            });

            transitionAnim.play();

            // Two slide-in sounds 0.2 seconds apart start immediately, not after the transition.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    playSoundEffect("object_slide_in");
                }
            }, 0f);

            runDelayed(new Runnable() {
                @Override
                public void run() {
                    playSoundEffect("object_slide_in");
                }
            }, 0.2f);

            // Hints are enabled only once the category voice finishes.
            playMedia(createCategoryAction(targetName), () -> enableHint());

            // Touch turns on after a fixed 3 seconds, whether or not the voice or the pop-in has
            // finished.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    enableTouch();
                }
            }, 3f);
        }

    }

    /**
     * Entered after the box closes; clears the items and offers the wrapping papers.
     */
    private class PaperStage extends GameStage {
        @Override
        public void enter() {
            runPaperIntro();
        }

        private void runPaperIntro() {
            playVoice("a", (Runnable) null);

            playSound("object_slide_in");

            // Tweens each item out with a setup built from i * 0.05; the papers appear 1 second
            // later.
            for (int i = 0; i < items.length; i++) {
                Tween.to(items[i], 303, ANIMATION_DURATION).target(0).delay(i * 0.05f)
                        .ease(Cubic.OUT).start(getTweenManager());
            }

            runDelayed(new Runnable() {

                @Override
                public void run() {
                    // 展示可点击的包装纸
                    for (int i = 0; i < NUM_PAPER; i++) {
                        SpriteEntity paper = papers.get(i);
                        paper.setVisibility(Entity.VISIBLE);
                        paper.setUniformScale(0f);
                        // Each paper stays disabled until its own pop tween completes, so it
                        // cannot be dragged while still growing.
                        paper.setEnabled(false);
                        Tween.to(paper, 303, 1f).target(1f).ease(Easing.POP)
                                .delay(i * 0.05f).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                paper.setEnabled(true);
                            }
                        }).start(getTweenManager());
                    }

                    playSound("object_slide_in3");
                }
            }, 1f);

            // Touch is enabled at once, but a paper becomes usable only when its tween callback
            // re-enables it.
            enableTouch();

            for (SpriteEntity paper : papers) {
                paper.addTouchEffect(new EntityColor(DRAG_ENTITY_HOT_SCALE, 0.2f));
                paper.addClickListener(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        // Raises the touched paper to level 20 so it draws over the other papers.
                        paper.setZOrder(20);
                        playSound("click");
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {

                    }
                });
                boxAnim.getPosition();
                paper.addDragListener(new DragListener() {
                    @Override
                    public void onDragEnd(Entity entity, float x, float y, float localX, float localY, float changeX, float changeY) {
                        // The choice counts only if the release point is still inside the paper's
                        // bounds; otherwise nothing happens and the paper can be dragged again.
                        if (paper.containsPoint(x, y)) {
                            // Touch and all papers are disabled before the animation, so only one
                            // paper is ever applied.
                            disableTouch();
                            hidePapers();
                            playSound("correct2");
                            // The static paper turns transparent while its Spine animation takes
                            // its place.
                            paper.setAlpha(0f);
                            spawnPaperAnimation(paper);
                        }
                    }
                });
            }

        }

        private void hidePapers() {
            for (Entity paper : papers) {
                paper.setEnabled(false);
            }
        }

        private void spawnPaperAnimation(final SpriteEntity pack) {
            ObjectSelectPackingAsset a = (ObjectSelectPackingAsset) asset;
            // The stored index picks the asset, so the third paper (index 3) loads spine_paper3.
            AnimationAsset animationAsset = a.getAnimation("spine_paper" + pack.getProperty(VIEW_STATE_INDEX));
            paperAnim = new SpineAnimationEntity(animationAsset);

            // The wrapping animation sits exactly on the box and at the box's level.
            EntityUtil.copyPosition(boxAnim, paperAnim);
            paperAnim.setZOrder(boxAnim.getZOrder());
            addEntity(paperAnim);

            boxAnim.setVisibility(Entity.INVISIBLE);

            playSound("packaging1");
            paperAnim.setAnimation("effect");
            paperAnim.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animationEntity) {
                    // Waits half a second after the wrapping finishes before RibbonStage.
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextStage();
                        }
                    }, 0.5f);
                }
            });
            paperAnim.play();

        }
    }

    /**
     * Offers the ribbons after the paper animation and leads to RibbonSlideIn once the ribbon is
     * tied and voice c has played.
     */
    private class RibbonStage extends GameStage {
        @Override
        public void enter() {
            runRibbonIntro();
        }

        private void runRibbonIntro() {
            playVoice("b", (Runnable) null);
            playSound("object_slide_in");
            // Clears the papers the same way PaperStage cleared the items; the ribbons pop in 1
            // second later, each enabled only when its tween completes.
            for (int i = 0; i < papers.size(); i++) {
                Tween.to(papers.get(i), 303, ANIMATION_DURATION).target(0).delay(i * 0.05f)
                        .ease(Cubic.OUT).start(getTweenManager());
            }

            runDelayed(new Runnable() {

                @Override
                public void run() {
                    // 展示可点击的丝带
                    for (int i = 0; i < NUM_RIBBON; i++) {
                        SpriteEntity ribbon = ribbons.get(i);
                        ribbon.setVisibility(Entity.VISIBLE);
                        ribbon.setUniformScale(0f);
                        ribbon.setEnabled(false);
                        Tween.to(ribbon, 303, 1f).target(1f).ease(Easing.POP)
                                .delay(i * 0.05f).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                ribbon.setEnabled(true);
                            }
                        }).start(getTweenManager());
                    }

                    // 丝带入场
                    playSound("object_slide_in4");
                }
            }, 1f);

            enableTouch();

            for (final SpriteEntity ribbon : ribbons) {
                ribbon.addTouchEffect(new EntityColor(DRAG_ENTITY_HOT_SCALE, 0.2f));
                ribbon.addClickListener(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        playSound("click");
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {

                    }
                });

                ribbon.addDragListener(new DragListener() {
                    @Override
                    public void onDragEnd(Entity entity, float x, float y, float localX, float localY, float changeX, float changeY) {
                        // Unlike the papers, any release counts; nothing checks that the point is
                        // still on the ribbon.
                        ribbon.setAlpha(0f);

                        spawnRibbonAnimation(ribbon);
                        // Touch and all ribbons are disabled so that only one ribbon is applied.
                        disableTouch();
                        hideRibbons();
                    }
                });
            }
        }

        private void hideRibbons() {
            for (Entity ribbon : ribbons) {
                ribbon.setEnabled(false);
            }
        }

        private void spawnRibbonAnimation(final SpriteEntity ribbon) {
            ObjectSelectPackingAsset a = (ObjectSelectPackingAsset) asset;
            // The ribbon's stored index picks the asset, so index 2 loads spine_ribbon2.
            AnimationAsset animationAsset = a.getAnimation("spine_ribbon" + ribbon.getProperty(VIEW_STATE_INDEX));
            ribbonAnim = new SpineAnimationEntity(animationAsset);

            // The ribbon animation takes the bow's position and level, so it is drawn where the
            // bow stands in the scene.
            EntityUtil.copyPosition(bowAnim, ribbonAnim);
            ribbonAnim.setZOrder(bowAnim.getZOrder());
            addEntity(ribbonAnim);

            playSound("packaging2");
            ribbonAnim.setAnimation("effect4");
            ribbonAnim.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animationEntity) {
                   // Voice c must finish before the stage advances, so the ribbons slide out only
                   // after it.
                   playVoice("c", new Runnable() {
                       @Override
                       public void run() {
                           nextStage();
                       }
                   });
                }
            });
            ribbonAnim.play();
        }
    }

    private class RibbonSlideIn extends GameStage {

        /**
         * Tweens the ribbons out with the same per-index setup and advances after 0.5 seconds, the
         * same length as each tween.
         */
        private void playSlideIn() {
            playSound("object_slide_in");
            for (int i = 0; i < ribbons.size(); i++) {
                Tween.to(ribbons.get(i), 303, 0.5f).target(0).delay(i * 0.05f)
                        .ease(Cubic.OUT).start(getTweenManager());
            }
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            }, 0.5f);
        }

        @Override
        public void enter() {
            playSlideIn();
        }
    }


    /**
     * Entered on a correct drop; shows the answer item going into the box and the box closing.
     */
    private class BoxOpenStep extends GameStage {

        /**
         * Resets the box's pose before running onFinished, so the later close animation starts
         * from a reset pose.
         */
        private void playOpenAnimation(final Runnable onFinished) {
            boxAnim.setAnimation("open");
            boxAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onComplete(AnimationEntity entity) {
                    boxAnim.resetPose();

                    onFinished.run();
                }

            });
            boxAnim.play();
        }

        @Override
        public void enter() {
            disableTouch();

            // 展示盒子打开的动画
            playOpenAnimation(new Runnable() {

                @Override
                public void run() {
                    playSound("correct");
                    // Plays the target word, then the category voice through WordMusicBuilder.
                    playWord(targetName);

                    playCategoryVoice(outerWorld().targetName);

                    // 旋转并移动到投放位置
                    Vector2 targetPosition = new Vector2();
                    // Offsets by half the item's size so its centre lands on the anchor. For
                    // example, drop (640, 360) and a 200 × 100 item give the target (540, 310).
                    targetPosition.x = dropPosition.x - answerItem.getWidth() / 2;
                    targetPosition.y = dropPosition.y - answerItem.getHeight() / 2;

                    ((ActionSequence) ((ActionSequence) new ActionSequence()
                            .add(new RotateAction(answerItem).setRotation(720).setDuration(ANIMATION_DURATION)))
                                    .add(new MoveToAction(answerItem).setTarget(targetPosition).setDuration(ANIMATION_DURATION)).start())
                                            .setCallback(new ActionCallback() {
                                                // Runs after the sequence spins the item by 720 and
                                                // then moves it, each over ANIMATION_DURATION, so
                                                // about 1 second after the box opens.
                                                @Override
                                                public void onEvent(int arg0, BaseTween<?> arg1) {
                                                    answerItem.setVisibility(Entity.INVISIBLE);
                                                    showItem(outerWorld().answerItem.getRegion());
                                                }
                                            });
                }
            });
        }

        private void playCategoryVoice(String category) {
            // The name toys is voiced as toy; here the argument is the target word itself.
            if (category.equals("toys")) {
                new WordMusicBuilder("toy").play(game);
            } else {
                new WordMusicBuilder(category).play(game);
            }
        }

        /**
         * Disables every item so none can be dragged once the answer is in. Attaching the region
         * to the box's att_item slot puts the item inside the box as it closes, and the end of the
         * close animation leads to PaperStage.
         */
        private void showItem(TextureRegion region) {
            for (ItemEntity item : items) {
                item.setEnabled(false);
            }
            boxAnim.setAttachment("att_item", region, true);
            boxAnim.setAnimation("close");
            boxAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onComplete(AnimationEntity entity) {
                    nextStage();
                }

            });
            boxAnim.play();
        }

        /**
         * BoxOpenStep's own accessor, used to read the world's targetName and answerItem.
         */
        final ObjectSelectPackingWorld outerWorld() {
            return ObjectSelectPackingWorld.this;
        }

    }

    @Override
    public List<GoodsItem> getGoods() {
        // Shifts the finished paper and ribbon 600 units down in y before the capture; the capture
        // rectangle is computed afterwards from the shifted ribbon.
        paperAnim.setPositionVector(paperAnim.getPosition().cpy().sub(0, 600));
        ribbonAnim.setPositionVector(ribbonAnim.getPosition().cpy().sub(0, 600));
        // A 210 × 300 box centred horizontally on the ribbon and starting 120 below its centre; a
        // ribbon centred at (640, 480) gives x 535 to 745 and y 360 to 660.
        Rectangle rect = new Rectangle(ribbonAnim.getCenterX() - 105, ribbonAnim.getCenterY() - 120, 210, 300);

        // The render callback binds both animations to its argument and removes them from the
        // world; afterwards the sprite built from the captured result stands in for the gift.
        TextureRegion res = ScreenCapture.capture(this, new Drawable() {
            @Override
            public void draw(Batch atlas) {
                paperAnim.bind(atlas);
                ribbonAnim.bind(atlas);
                removeEntity(paperAnim);
                removeEntity(ribbonAnim);
            }

        }, rect);
        SpriteEntity entity = new SpriteEntity(res);
        addEntity(entity);
        List<GoodsItem> items = new ArrayList<GoodsItem>();
        // Always one goods item for the single wrapped gift, paired with the fixed vector (100,
        // 100).
        items.add(new GoodsItem(entity, new Vector2(100, 100)));
        return items;
    }

    @Override
    protected void triggerIdleHint() {

        // Points at the first item whose name equals targetName exactly; if none does, as can
        // happen when names carry digit suffixes, no hint is shown.
        for (ItemEntity item : items) {
            if (item.getItemName().equals(targetName)) {
                hintEntity.pointTo(item.getAnchorPosition());
                break;
            }
        }

    }
}
