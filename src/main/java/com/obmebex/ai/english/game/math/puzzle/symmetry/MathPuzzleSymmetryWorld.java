/*
 * Runs a two-stage symmetry lesson: first the child drags pieces onto hidden dest targets to
 * complete a picture, then the child marks three pictures as right or wrong. init loads the scene
 * name, piece names and question list, builds one Piece from each src_ and dest_ entity pair, and
 * sets up the scene spine and line; createStages then queues IntroSequence before Judge. Each
 * snapped Piece reports to IntroSequence, which, once every piece is matched, bakes the pieces
 * into the spine's part_right attachment, fades the scene and plays the object's exit before
 * finishLevel. Judge consumes the shared remainingQuestions list one actor at a time, moves each
 * answered actor into one of three boxes, and ends with a timed results display. On TV launches,
 * shrunken hit areas plus RoundTVIM and later TvEntityManager replace touch dragging.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.tween.TweenUtil;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.gdx.base.graphics.RegionUtil;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathPuzzleSymmetryWorld extends BaseMathWorld<MathPuzzleSymmetryGame, MathPuzzleSymmetryAsset> {

    private static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;

    public static final int QUESTION_NUMBER = 3;
    public static final int RIGHT_QUESTION_NUMBER = 22;
    public static final int WRONG_QUESTION_NUMBER = 22;

    /**
     * The "object" spine, used only at completion, where it plays "effect" and then leaves through
     * exitObject.
     */
    private SpineAnimationEntity objectEntity;
    /**
     * Spine holding the part_left, part_right and line attachments; completeLevel later swaps
     * part_right for a capture of the placed pieces.
     */
    private SpineAnimationEntity sceneSpine;
    /**
     * Standalone line sprite positioned from the spine's line slot once "turn" finishes; the TV
     * manager's canFocus requires it to be displayed.
     */
    private SpriteEntity lineEntity;
    private SpriteEntity separateLine;
    /**
     * Maps each piece name listed in the "same" property to a group key; names sharing a key may
     * snap onto each other's dest targets. Empty when the property is absent.
     */
    private Map<String, String> pairGroups;
    /**
     * One Piece per entry of pieceNames, in the same order; IntroSequence reads isMatched on all
     * of them to decide completion.
     */
    private List<Piece> pieces;
    private String sceneName;
    /**
     * Comma-separated list from the scene's config entry; every name must have matching src_ and
     * dest_ entities, or the casts and lookups in initPieces fail.
     */
    private String[] pieceNames;
    // 剩余的问题
    private List<String> remainingQuestions;
    /**
     * The game's item table: per scene, the names of its pieces.
     */
    private JadeItem configLoader;

    public MathPuzzleSymmetryWorld(MathPuzzleSymmetryAsset asset) {
        super(asset);
    }

    /**
     * Needs pieceNames, so loadConfig must run first. Every dest_ entity gets tag 0 here, meaning
     * free; snapToTarget sets tag 1 when a piece claims it, and both drop checks refuse tag 1.
     */
    private void initPieces() {
        resetScene();
        getEntity("scene").setZOrder(-1);

        // Example: same = "p1-p2,p3" maps p1 and p2 to IndexFormatter.format(0) and p3 to
        // IndexFormatter.format(1), so p1 and p2 end up in one group.
        pairGroups = new HashMap<>();
        if (asset.getProperty("same") != null) {
            String[] strings = asset.getProperty("same").split(",");

            for (int i = 0; i < strings.length; i++) {
                String[] ss = strings[i].split("-");
                for (String s : ss) {
                    pairGroups.put(s, IndexFormatter.format(i));
                }
            }
        }


        pieces = new ArrayList<>();
        // 匹配图形
        for (String name : pieceNames) {
            SpriteEntity src = (SpriteEntity) getEntity("src_" + name);
            SpriteEntity dest = (SpriteEntity) getEntity("dest_" + name);

            // getGroupMembers returns the name itself as well, so a grouped piece's own dest is
            // also in this list; an ungrouped piece gets an empty list and can only land on its
            // own target.
            List<SpriteEntity> additionTarget = new ArrayList<>();

            for (String group : getGroupMembers(name)) {
                additionTarget.add((SpriteEntity) getEntity("dest_" + group));
            }

            dest.setTag(0);
            // The Piece constructor hides dest, so from here on the piece itself stands in for the
            // visible shape.
            Piece piece = new Piece(src, dest);
            piece.setName(name);
            piece.setVisible(false);
            piece.setAdditionTargets(additionTarget);
            pieces.add(piece);

            // TV模式中调整触摸范围
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, dest gets a 4x4 body square and the piece a 2x2 one, both centred, so the
                // two only count as touching when their centres nearly coincide.
                dest.setBodyShape((Shape2D) new Rectangle(dest.getCenterX() - 2, dest.getCenterY() - 2, 4, 4));

                Rectangle srcSensor = new Rectangle(piece.getCenterX() - 1, piece.getCenterY() - 1, 2, 2);
                piece.setBodyShape((Shape2D) srcSensor);
                // The 2x2 sensor is a fixed Rectangle, so this listener re-centres it on every
                // update; without it the sensor would stay where the piece started.
                piece.addUpdateListener((entity, delta) -> {
                    srcSensor.setCenter(piece.getCenterX(), piece.getCenterY());
                });
            }
        }
    }

    /**
     * Example: if the first word of gameId is s1, the config entry s1's first attribute "p1,p2"
     * becomes pieceNames [p1, p2].
     */
    private void loadConfig() {
        sceneName = game.getWords()[0];
        pieceNames = configLoader.getEntry(sceneName).Attributes[0].split(",");

        // Copied into a new list because Judge removes entries as questions are asked, leaving
        // asset.questions itself unchanged.
        remainingQuestions = new ArrayList<>(asset.questions);
    }

    /**
     * 设置场景
     */
    private void setupSymmetryScene() {
        // Built from the same "line" region the spine's line slot uses, so it can take the slot's
        // place once the spine animation ends.
        lineEntity = new SpriteEntity(asset.getRegion("line"));
        lineEntity.setDisplayMode(1);
        lineEntity.setZOrder(100);
        addEntity(lineEntity);

        objectEntity = (SpineAnimationEntity) getEntity("object");
        objectEntity.setDisplayMode(1);
        sceneSpine = (SpineAnimationEntity) getEntity("scene_spine");
        sceneSpine.setDisplayMode(1);
        // The attachments set below plus the "turn" animation are only played later, when
        // slideOutScene's tween completes.
        sceneSpine.setCached(true);

        // 配置spine
        sceneSpine.setAttachment("part_left", asset.getRegion("part_left"), true);
        sceneSpine.setAttachment("part_right", asset.getRegion("part_right"), true);
        sceneSpine.setAttachment("line", asset.getRegion("line"), true);
        sceneSpine.setAnimation("turn");

        separateLine = (SpriteEntity) getEntity("separate_line");
        separateLine.setDisplayMode(1);

        // The three boxes later serve as Judge's destinations for answered actors, one box per
        // question.
        for (int i = 0; i < 3; i++) {
            Entity entity = getIndexedEntity("box", i);
            entity.setDisplayMode(1);
        }

        // Tv模式下隐藏线条
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV the spine's line slot is switched off through b(false) from the start.
            sceneSpine.setSlotVisible("line", false);
        }
    }

    @Override
    public void createSteps() {
        super.createSteps();

        // Stage order matters: Piece callbacks cast the current stage to IntroSequence, and the
        // hint task only acts once Judge is current.
        addStages(new IntroSequence(), new Judge());
    }

    @Override
    public void init() {
        super.init();

        // Config, pieces, scene, then the TV manager: each step uses fields set by the one before,
        // and the TV block iterates pieces.
        configLoader = game.getItem();
        loadConfig();

        // The hint paths run from the src_ entities, which the pieces take the place of
        try {
            setupTimeline();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        initPieces();

        setupSymmetryScene();

        // TV版本，设置TVItemManager
        if (LaunchConfig.launchType == LaunchType.TV) {
            // Drives piece placement with keys instead of drags; each piece's dest is registered
            // as the drop target for that piece.
            RoundTVIM tvManager = new RoundTVIM(this) {

                // Looks the name up through findEntity and defers to the entity's own interactive
                // flag.
                public boolean isEntityInteractive(String entityName) {
                    Entity entity = MathPuzzleSymmetryWorld.this.findEntity(entityName);
                    return entity.isInteractive();
                }

                public boolean canFocus() {
                    // Focus is only allowed when both a focus and a selection exist and lineEntity
                    // is displayed, which ties key input to slideOutScene having positioned the
                    // line.
                    return focusEntity != null && selectedEntity != null
                            && lineEntity.isDisplayed();
                }

                @Override
                public void onKeyAction(int action) {
                    super.onKeyAction(action);

                    MathPuzzleSymmetryWorld.this.runAction(new TvSelectAction(this), () -> {
                        // Drops the first five characters, so a focus name such as dest_p1 gives
                        // p1, the key used for the tv_ region, the dest_ position and the Piece's
                        // z-order via findEntity.
                        String group = focusEntity.getName().substring(5);
                        // A temporary highlight sprite from the scene's _tv atlas, placed over the
                        // dest and faded in over 0.25s while the drop action runs; it is removed
                        // once TvDropAction finishes.
                        SpriteEntity destTarget = new SpriteEntity(MathPuzzleSymmetryWorld.this.asset.getAtlasRegion(
                                MathPuzzleSymmetryWorld.this.asset.getBasePath() + "/" + sceneName + "_tv.txt", "tv_" + group));
                        destTarget.setCenter(MathPuzzleSymmetryWorld.this.getEntity("dest_" + group).getCenter());
                        destTarget.setZOrder(MathPuzzleSymmetryWorld.this.findEntity(group).getZOrder());
                        MathPuzzleSymmetryWorld.this.addEntity(destTarget);
                        destTarget.fadeIn(0, 0.25f);

                        MathPuzzleSymmetryWorld.this.runAction(new TvDropAction(this, group), () -> {
                            MathPuzzleSymmetryWorld.this.finishEntity(destTarget);
                        });
                    });
                }
            };

            // Enter drags the selected piece to the focused target rather than just focusing it;
            // the focus marker itself is not drawn.
            tvManager.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            tvManager.setShowFocus(false);
            // Targets are made visible but at alpha 0, so the TV manager can use them while they
            // stay unseen.
            for (Piece piece : pieces) {
                piece.pieceTarget.setVisible(true);
                piece.pieceTarget.setAlpha(0);
                tvManager.addTarget(piece.pieceTarget, pieces);
            }

            // 设置TVItemManager
            registerManager(TVIMKey.class, tvManager);
        }
    }

    @Override
    protected void layoutPauseButton() {
        super.layoutPauseButton();

        if (pauseButton != null) {
            // Mirrors the button horizontally, e.g. world width 1200 and centre x 60 gives 1140,
            // then gives it a circular touch area of radius 47 at the new centre.
            pauseButton.setCenterX(getWorldWidth() - pauseButton.getCenterX());
            pauseButton.setTouchArea(new Circle(pauseButton.getCenter(), 47));
            pauseButton.setProperty((Object) "tv_ui_entity", (Object) Boolean.TRUE);
        }
    }

    /**
     * Builds the scene's entities anew for the scene of the game's words (rebuildScene).
     */
    private void resetScene() {
        rebuildScene();
    }

    /**
     * After a piece went back: the learner's wait for the idle hint starts again.
     */
    private void resetState() {
        resetIdleTimer();
    }

    // 获取同一组的成员
    private List<String> getGroupMembers(String name) {
        // Returns every name whose group key equals name's, including name itself; an empty list
        // when name is in no group.
        List<String> ret = new ArrayList<>();
        // 找到组中的所有成员
        if (!pairGroups.containsKey(name)) {
            return ret;
        }
        String group = pairGroups.get(name);
        // HashMap iteration order is unspecified, so member order is not fixed; findClosestTarget
        // chooses by distance, so order matters only on exact ties.
        for (String key : pairGroups.keySet()) {
            if (pairGroups.get(key).equals(group)) {
                ret.add(key);
            }
        }

        return ret;
    }

    /**
     * Hint paths pair each src_ centre with its dest_ centre in pieceNames order, for the dragging
     * stage.
     */
    @Override
    public void setupTimeline() throws Exception {
        // 创建click提示路径点
        List<Vector2> shapePoints = new ArrayList<>();
        List<Vector2> targetPoints = new ArrayList<>();

        for (String name : pieceNames) {
            shapePoints.add(getEntity("src_" + name).getCenter());
            targetPoints.add(getEntity("dest_" + name).getCenter());
        }

        connectPaths(shapePoints, targetPoints, false, 15, 2);

        List<Vector2> judgeAnchors = new ArrayList<>();
        schedule(new Runnable() {
            @Override
            public void run() {
                // 判断阶段,提示点放到对错标记上
                if (getCurrentStage() instanceof Judge) {

                    // The first run during Judge only records the centres of the two marks (index
                    // 0 right, 1 wrong); later runs show a hint at one of them chosen at random.
                    if (judgeAnchors.size() == 0) {
                        judgeAnchors.add(((Judge) getCurrentStage()).marks.get(0).getCenter());
                        judgeAnchors.add(((Judge) getCurrentStage()).marks.get(1).getCenter());
                    } else {
                        showHintAt((Vector2) RandomUtil.pick(judgeAnchors));
                    }
                }
            }
        }, 2, 2);
    }

    /**
     * 关掉默认的提示
     */
    @Override
    protected void triggerIdleHint() {
    }

    /**
     * Draggable copy of a src_ entity that wears its dest's region, scaled so it first looks the
     * size of the src; it snaps to its own dest or a free group target, otherwise flies back to
     * where it started.
     */
    private class Piece extends SpriteEntity {
        /**
         * Set only when a snap tween finishes; allPiecesMatched reads it to end the first stage.
         */
        boolean isMatched;
        /**
         * The own dest, hidden in the constructor; tag 0 means free, 1 means claimed.
         */
        private SpriteEntity pieceTarget;

        /**
         * Ratio that makes the dest-sized region show at src size, and the scale returnToStart and
         * showPieces go back to.
         */
        private float originalScale;
        private Vector2 originalPosition;
        private int originalZOrder;

        private List<SpriteEntity> additionTargets;

        /**
         * Reused by getBodyShape on every call instead of allocating a new Rectangle.
         */
        private Rectangle pieceTouchBound;

        public Piece(SpriteEntity src, SpriteEntity dst) {
            super(src, true);

            // Twenty above the dest so the piece draws over the target area it lands on.
            setZOrder(dst.getZOrder() + 20);
            pieceTarget = dst;
            //  目标隐藏
            dst.setVisible(false);

            // Example: a src region whose b() is 100 and a dest region whose b() is 200 gives 0.5,
            // so the swapped-in dest region is drawn at half size.
            this.originalScale = src.getRegion().getRegionWidth() / (float) dst.getRegion().getRegionWidth();
            setRegion((TextureRegion) dst.getRegion());
            setScale(originalScale);
            // Position is captured while at originalScale, before the scale drops to 0, so
            // returnToStart restores this exact layout.
            originalPosition = getPosition().cpy();
            originalZOrder = getZOrder();

            pieceTouchBound = new Rectangle();

            // Starts invisible at scale 0; showPieces later grows it to originalScale.
            setScale(0f);

            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Lifts the pressed piece above everything else during the drag; snap and
                    // return both restore originalZOrder.
                    setZOrder(1000);
                    bounceFeedback();
                    SoundEffects.TAP.play(game);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                }
            });

            // 设置拖曳器
            addListener(new DragListener() {
                @Override
                public void onDrag(Entity e, float x, float y, float lastX, float lastY, float pivotX, float pivotY) {
                    super.onDrag(e, x, y, lastX, lastY, pivotX, pivotY);

                }

                @Override
                public void onDragEnd(Entity e, float x, float y, float lastX, float lastY, float pivotX, float pivotY) {
                    super.onDragEnd(e, x, y, lastX, lastY, pivotX, pivotY);

                    // Own target first if overlapping and still free; otherwise the nearest
                    // overlapping group target; with neither, the piece goes back to its start.
                    if (overlaps(pieceTarget) && pieceTarget.<Integer>getTag() != 1) {
                        snapToTarget(pieceTarget);
                    } else {
                        // 寻找最近的目标
                        SpriteEntity closestTarget = findClosestTarget();
                        if (closestTarget != null) {
                            snapToTarget(closestTarget);
                        } else {
                            // 没有找到最近的元素,回到初始位置
                            returnToStart();
                        }
                    }
                }
            });
        }

        /**
         * clearTweens stops any running press bounce so the 0.3s move back is not fought by
         * another scale tween; z-order is restored only when it arrives.
         */
        private void returnToStart() {
            SoundEffects.WRONG.play(game);

            // 移除所有的Tween
            clearTweens();

            ((Timeline) TweenUtil.moveAndScale(this, originalPosition, originalScale, 0.30f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // Reset the original z-order
                    setZOrder(originalZOrder);

                    resetState();
                }
            })).start(getEntityTweenManager());
        }

        /**
         * Scans every group target overlapping the piece and keeps the one whose centre is nearest
         * the piece's centre; null when none overlaps.
         */
        private SpriteEntity findClosestTarget() {
            SpriteEntity closestTarget = null;
            float minDistance = Float.MAX_VALUE;

            for (SpriteEntity target : additionTargets) {
                if (overlaps(target) && target.<Integer>getTag() != 1) {
                    float distance = Vector2.dst(getCenterX(), getCenterY(), target.getCenterX(), target.getCenterY());
                    if (distance < minDistance) {
                        minDistance = distance;
                        closestTarget = target;
                    }
                }
            }

            // 删除已经被占用的
            if (closestTarget != null && closestTarget.<Integer>getTag() == 1) {
                closestTarget = null;
            }

            return closestTarget;
        }

        // 按压回弹效果
        private void bounceFeedback() {
            // Grows the piece to scale 1, the full dest size, as feedback on press.
            TweenUtil
                    .scaleTo(this, 1f, 0.2f)
                    .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                    .start(getEntityTweenManager());
        }

        @Override
        public Shape2D getBodyShape() {
            // Example: width 100 at scale 0.5 gives a 55x55 box centred on the piece, a 5-unit
            // margin over the drawn size.
            pieceTouchBound.width = getWidth() * getScale() + 5;
            pieceTouchBound.height = getHeight() * getScale() + 5;
            pieceTouchBound.x = getCenterX() - pieceTouchBound.width / 2;
            pieceTouchBound.y = getCenterY() - pieceTouchBound.height / 2;

            return pieceTouchBound;
        }

        /**
         * Claims target by tag 1 as soon as the snap starts, so no other piece can take it during
         * the 0.3s move; isMatched is only set when the move ends.
         */
        private void snapToTarget(SpriteEntity target) {
            playMedia(SoundEffects.CORRECT);

            // Pieces whose name starts with "local" get no spoken word, only the correct sound.
            if (!getName().startsWith("local")) {
                playMedia(asset.getSound(getName()));
            }

            clearTweens();

            ((Timeline) TweenUtil
                    .moveAndScale(this, target.getPosition(), 1f, 0.30f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Set before notifying the stage so allPiecesMatched counts this
                            // piece.
                            isMatched = true;

                            // 恢复初始层级
                            setZOrder(originalZOrder);

                            // 通知开场动画单匹配完成
                            ((IntroSequence) getCurrentStage()).onPieceMatched();
                        }
                    })).start(getEntityTweenManager());

            // 锁定图形
            target.setTag(1);
            setTouchEnabled(false);
        }

        private void setAdditionTargets(List<SpriteEntity> additionTargets) {
            this.additionTargets = additionTargets;
        }
    }

    /**
     * 开场动画的部分
     */
    class IntroSequence extends GameStage {
        /**
         * The five intro spine shapes, created on enter and animated by playShapeAnimations and
         * fadeInShapes.
         */
        private List<SpineAnimationEntity> introShapes;

        private IntroSequence() {

        }

        /**
         * Builds five shapes using regions shape1 to shape5 from static.txt, placed at the fixed
         * points offset by the stage offset and starting at scale 0.
         */
        private void createShapes() {
            final Vector2[] positions = {
                new Vector2(300, 200), new Vector2(600, 200), new Vector2(900, 200),
                new Vector2(400, 500), new Vector2(800, 500)
            };
            introShapes = new ArrayList<>();
            // The count of 5 must stay equal to the length of positions, otherwise positions[i]
            // fails.
            for (int i = 0; i < 5; i++) {
                final TextureRegion finalRegion = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "shape" + (i + 1));
                SpineAnimationEntity backShape =
                        new SpineAnimationEntity(new AnimationFrames(asset.getSpineData("intro_shape"), true));
                backShape.setAttachment("att", finalRegion, true);
                backShape.moveTo(positions[i].cpy().add(getStageOffsetX(), getStageOffsetY()));
                backShape.setScale(0);
                addEntity((Entity) backShape);
                introShapes.add(backShape);
            }
        }

        /**
         * Scales each shape back to 0 over 0.2s, staggered by 0.1s, so the fifth starts 0.4s after
         * the first.
         */
        private void fadeInShapes() {
            for (int i = 0; i < introShapes.size(); i++) {
                final SpineAnimationEntity finalEntity = introShapes.get(i);
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        TweenUtil.scaleTo(finalEntity, 0f, 0.2f)
                            .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                            .start(getEntityTweenManager());
                    }
                }, i * 0.1f);
            }
        }

        /**
         * True for an empty pieces list, so a scene with no pieces would complete on the first
         * check.
         */
        private boolean allPiecesMatched() {
            for (Piece piece : pieces) {
                if (!piece.isMatched) return false;
            }
            return true;
        }

        /**
         * Shape i pops to scale 0.4 at i seconds, so the fifth appears at 4s; all shapes start
         * "close" together at 5.7s at time scale 0.8, then switch to "open" at speed 1.
         */
        private void playShapeAnimations() {
            for (int i = 0; i < introShapes.size(); i++) {
                final SpineAnimationEntity finalEntity = introShapes.get(i);

                // 显示图形
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        TweenUtil.scaleTo(finalEntity, 0.4f, 0.30f)
                            .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                            .start(getEntityTweenManager());

                        SoundEffects.POP.play(game);
                    }
                }, i * 1.0f);

                // 图形闪烁
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        finalEntity.setTimeScale(0.8f);
                        finalEntity.setAnimation("close");
                        finalEntity.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity entity) {
                                finalEntity.reset();
                                finalEntity.setPlaySpeed(1.0f);
                                finalEntity.setAnimation("open");
                                finalEntity.play();
                            }
                        });
                        finalEntity.play();
                    }
                }, 5.70f);
            }
        }

        /**
         * Sequence: pop the shapes, play the teach voice and default voice action, shrink the
         * shapes, wait 0.7s, then bring out the scene and pieces.
         */
        private void runIntro() {

            final AnimationSequence sequence = new AnimationSequence();

            sequence.thenRun(() -> {
                playShapeAnimations();
            });
            sequence.addVoice(getVoice("teach"));
            sequence.addVoiceAction(getDefaultVoiceAction());
            sequence.thenRun(() -> {
                fadeInShapes();
            });
            sequence.thenDelay(0.70f);

            sequence.thenRun(() -> {
                slideOutScene();

                showPieces();
            });
            sequence.start(MathPuzzleSymmetryWorld.this);

            // Scheduled from when runIntro starts, not from the end of the sequence, so startGame
            // runs 1.1s in regardless of voice length.
            schedule(() -> startGame(), 1.10f);
        }

        /**
         * Piece i grows to originalScale starting 0.5 + 0.1*i seconds after this call, e.g. the
         * fourth piece at 0.8s, each with a pop sound.
         */
        private void showPieces() {
            for (int i = 0; i < pieces.size(); i++) {
                Piece piece = pieces.get(i);
                piece.setVisible(true);
                piece.setScale(0f);

                schedule(new Runnable() {
                    @Override
                    public void run() {
                        TweenUtil
                                .scaleTo(piece, piece.originalScale, 0.35f)
                                .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                                .start(getEntityTweenManager());

                        SoundEffects.POP.play(game);
                    }
                }, 0.5f + 0.1f * i);
            }
        }

        /**
         * Sets the spine's tween value 601 to 0, then runs a 0.5s tween 204 toward -worldHeight/2;
         * only when that finishes does the "turn" animation play.
         */
        private void slideOutScene() {
            Tween.set(sceneSpine, EntityAccessor.VISIBILITY).target(0).start(getEntityTweenManager());
            ((Tween) Tween.from(sceneSpine, EntityAccessor.Y, 0.5f)
                    .target(-getWorldHeight() / 2f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            sceneSpine.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    // After "turn" ends the spine's own line slot is switched off
                                    // and lineEntity takes its place, centred from the slot's
                                    // k().z() and k().A() values negated and offset by the spine
                                    // position.
                                    sceneSpine.setSlotVisible("line", false);

                                    // 将line以实体的形式展现
                                    lineEntity.setCenterX(
                                            - sceneSpine.getSlot("line").getBone().getWorldX() + sceneSpine.getX());
                                    lineEntity.setCenterY(
                                            - sceneSpine.getSlot("line").getBone().getWorldY() + sceneSpine.getY());
                                    lineEntity.setDisplayMode(0);

                                    // On TV the line stays displayed but at alpha 0, so it is
                                    // invisible while canFocus still sees it as displayed.
                                    if (LaunchConfig.launchType == LaunchType.TV) {
                                        lineEntity.setAlpha(0);
                                    }
                                }
                            });

                            sceneSpine.play();
                        }
                    })).start(getEntityTweenManager());

            // separateLine gets the same pair of tweens, moving 204 to its centre y minus the
            // world height over 0.5s.
            Tween.set(separateLine, EntityAccessor.VISIBILITY).target(0).start(getEntityTweenManager());
            Tween.from(separateLine, EntityAccessor.Y, 0.5f)
                    .target(separateLine.getCenterY() - getWorldHeight())
                    .start(getEntityTweenManager());

            playMedia(SoundEffects.SLIDE);
        }

        /**
         * Moves the object down by the world height over 0.5s and calls finishLevel when that move
         * ends, which ends this stage.
         */
        private void exitObject() {
            ((Tween) TweenUtil
                    .moveYTo(objectEntity, objectEntity.getY() - getWorldHeight(), 0.5f)
                    .ease(aurelienribon.tweenengine.equations.Quad.IN)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            finishLevel();
                        }
                    })).start(getEntityTweenManager());


            SoundEffects.EXIT.play(game);
        }

        @Override
        public void execute() {
            // Shapes must exist before runIntro, whose scheduled steps iterate introShapes.
            createShapes();

            prepareIntro();

            runIntro();
        }

        /**
         * Runs after every snap; only the snap that completes the set triggers MatchCompleteAction
         * and then completeLevel.
         */
        public void onPieceMatched() {
            if (allPiecesMatched()) {
                runAction(new MatchCompleteAction(this), () -> completeLevel());
            }
        }

        public boolean canAdvance() {
            return !isLevelOver();
        }

        /**
         * Plays the scene word, shows the object, bakes the pieces into the spine, then chains:
         * line fades over 1.5s, spine fades over 1.5s, 0.8s pause, then the object's "effect"
         * animation and its exit.
         */
        public void completeLevel() {
            playMedia(new WordMusicBuilder(sceneName).build(game));

            objectEntity.setDisplayMode(0);

            List<Piece> sortedPieces = new ArrayList<>(pieces);
            // 根据层级进行排序
            Collections.sort(sortedPieces, (Piece s1, Piece s2) -> {
                return s1.getZOrder() > s2.getZOrder() ? 1 : -1;
            });
            // Example: spine at x 100, y 400, width 600, height 300 captures the rectangle x 100,
            // y 250, 300 wide, 300 high, the half beside the spine's x position.
            TextureRegion groupRegion = RegionUtil.capture(MathPuzzleSymmetryWorld.this, batch -> {
                for (Piece piece : sortedPieces) {
                    piece.draw(batch);
                }

            }, new Rectangle(sceneSpine.getX(),
                    sceneSpine.getY() - sceneSpine.getHeight() / 2f,
                    sceneSpine.getWidth() / 2f,
                    sceneSpine.getHeight()));
            // From here the spine shows the assembled pieces, so they can be finished later
            // without the picture disappearing.
            sceneSpine.replaceAttachment("part_right", groupRegion);

            refreshEntities(pieces);

            // The two lines fade together as one EntitySet before the spine itself fades.
            List<Entity> entities = new ArrayList<>();
            entities.add(separateLine);
            entities.add(lineEntity);

            ((Tween) TweenUtil
                    .fadeTo(new EntitySet(entities),
                            0, 1.5f)
                    .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int step, BaseTween<?> source) {
                            ((Tween) TweenUtil.fadeTo(sceneSpine, 0f, 1.5f)
                                    .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                                    .setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int step, BaseTween<?> source) {
                                            schedule(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // sfx_complete is optional; nothing plays when the
                                                    // asset has no such sound.
                                                    MediaAction ma = asset.getSound("sfx_complete");
                                                    if (ma != null) {
                                                        ma.play();
                                                    }

                                                    objectEntity.setAnimation("effect");
                                                    objectEntity.setAnimationListener(new AnimationListener() {
                                                        @Override
                                                        public void onComplete(AnimationEntity entity) {
                                                            exitObject();
                                                        }
                                                    });
                                                    objectEntity.play();

                                                    // 清除所有图形
                                                    for (Piece piece : pieces) {
                                                        // Pieces are removed only after their image lives in
                                                        // the spine attachment.
                                                        finishEntity(piece);
                                                    }
                                                }
                                            }, 0.80f);
                                        }
                                    })).start(getEntityTweenManager());
                        }
                    })).start(getEntityTweenManager());
        }
    }

    /**
     * 判断对错的部分
     */
    private class Judge extends GameStage {
        /**
         * box0 to box2 in index order; question n ends in box n.
         */
        private List<SpriteEntity> boxes;
        /**
         * Built from options, so index 0 is the right mark and 1 the wrong mark; setupTimeline
         * relies on this order for hint anchors.
         */
        private List<Mark> marks;
        /**
         * Every actor created so far, in question order; showFinalResults lays them out by this
         * index.
         */
        private List<Actor> actors;
        private Actor currentActor;
        /**
         * The text before the first underscore of the question key, compared with a mark's side on
         * release.
         */
        private String currentAnswer;
        private SpriteEntity currentBox;
        private int questionIndex;

        /**
         * One of the two answer buttons; it shrinks to 0.8 on press, returns to 1 on release, and
         * judges the current actor against its side.
         */
        private class Mark extends SpriteEntity {
            public Mark(TextureRegion mask, String side) {
                super(mask);
                addListener(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        SoundEffects.TAP.play(game);

                        TweenUtil
                            .scaleTo(entity, 0.8f, 0.2f)
                            .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                            .start(getEntityTweenManager());
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {
                        TweenUtil
                            .scaleTo(entity, 1f, 0.2f)
                            .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                            .start(getEntityTweenManager());

                        // Correct: praise then nextRound, attach a sign, send the actor to its box
                        // and lock the marks. Wrong: reset rotation, shake the actor, and leave
                        // the marks active for another try.
                        if (currentAnswer.equals(side)) {
                            SoundEffects.CORRECT.play(game);
                            AiEffects.PRAISE.playThen(game, () -> {
                                nextRound();
                            });

                            // 为actor添加sign
                            final SpriteEntity sign = new SpriteEntity(
                                    asset.getRegion(currentAnswer + "_sign"));
                            // The sign starts on the actor's right edge; Actor.updateSelf keeps it
                            // there as the actor moves and shrinks.
                            sign.setCenterY(currentActor.getCenterY());
                            sign.setCenterX(currentActor.getCenterX() + currentActor.getWidth() / 2f);
                            sign.setZOrder(20);
                            addEntity(sign);
                            currentActor.setSign(sign);

                            currentActor.moveToBox();

                            // Marks stay locked until askNextQuestion re-enables them 1s after the
                            // next question loads; on the last question they stay locked.
                            disableMarks();
                        } else {
                            // Rotation is zeroed before shaking so the effect starts from upright.
                            currentActor.setRotation(0f);

                            new ShakeEffect(10f, 4, 0.5f, 1f).apply(currentActor, getEntityTweenManager());
                            SoundEffects.WRONG.play(game);
                            AiEffects.ENCOURAGE.play(game);
                        }
                    }
                });
            }

        }

        @Override
        public void execute() {
            // Three boxes are fetched, matching how loadNextQuestion indexes them by 2 minus the
            // remaining count.
            boxes = new ArrayList<>();
            // 收集问题盒子
            for (int i = 0; i < 3; i++) {
                SpriteEntity box = (SpriteEntity) getIndexedEntity("box", i);
                boxes.add(box);
            }

            // 创建对错标记
            marks = new ArrayList<>();
            for (int i = 0; i < options.length; i++) {
                String side = options[i];

                Mark mark = new Mark(asset.getRegion(side), side);
                // 位置
                mark.moveTo(getWorldWidth() / 2 + (i * 2 - 1) * 200, getWorldHeight() / 2 + 270);
                mark.setDisplayMode(1);

                addEntity(mark);
                marks.add(mark);
            }

            // Reset at each enter, since loadNextQuestion appends to it and showFinalResults walks
            // it.
            actors = new ArrayList<>();
            // 第0题
            questionIndex = 0;

            // 加载第一个问题
            loadNextQuestion();

            // 开始播放动画
            AnimationSequence sqc = new AnimationSequence();
            // Boxes animate in first, the marks 0.8s later, and the first question's voice and
            // actor 0.4s after that.
            sqc.addAction(new Runnable() {
                @Override
                public void run() {
                    animateBoxesIn();
                }
            });
            sqc.addDelay(0.8f);
            sqc.addAction(new Runnable() {
                @Override
                public void run() {
                    animateMarksIn();
                }
            });
            sqc.addDelay(0.4f);
            sqc.addAction(new Runnable() {
                @Override
                public void run() {
                    showAnswerFeedback();
                }
            });
            sqc.start(MathPuzzleSymmetryWorld.this);
        }

        /**
         * Called from the praise callback after each correct answer; the results show once the
         * copied question list is empty.
         */
        private void nextRound() {
            if (remainingQuestions.size() == 0) {
                showFinalResults();
            } else {
                askNextQuestion();
            }
        }

        /**
         * These strings double as region names for the marks and as answers matched against
         * question-key prefixes.
         */
        final String[] options = {"right", "wrong"};

        /**
         * Removes the first remaining question, so each key is asked once in list order, and
         * builds its actor in the centre, 100 below the vertical middle.
         */
        private void loadNextQuestion() {
            String key = remainingQuestions.remove(0);

            // With three questions, the first call leaves 2 remaining and picks box 0, then box 1,
            // then box 2; a list longer than three would give a negative index.
            currentBox = boxes.get(2 - remainingQuestions.size());
            // Example: key right_1 gives answer "right", the actor region right_1, and later the
            // sign region right_sign.
            currentAnswer = key.split("_")[0];
            currentActor = new Actor(asset.getRegion(key));
            currentActor.moveTo(getWorldWidth() / 2f, getWorldHeight() / 2f - 100f);
            currentActor.setDisplayMode(1);
            currentActor.setZOrder(20);
            currentActor.setName(currentAnswer);
            addEntity(currentActor);

            actors.add(currentActor);
        }

        private void disableMarks() {
            for (Judge.Mark mark : marks) {
                mark.setTouchEnabled(false);
            }
        }

        private void enableMarks() {
            for (Judge.Mark mark : marks) {
                mark.setTouchEnabled(true);
            }
        }

        /**
         * Box i starts 0.2*i seconds late: its 601 value is set to 0, its 303 value to 1.2, then
         * 303 tweens to 1 over 0.2s.
         */
        private void animateBoxesIn() {
            for (int i = 0; i < boxes.size(); i++) {
                final SpriteEntity box = boxes.get(i);

                Tween.set(box, EntityAccessor.VISIBILITY).target(0).delay(i * 0.20f).start(getEntityTweenManager());
                Tween.set(box, EntityAccessor.SCALE).target(1.2f).delay(i * 0.20f).start(getEntityTweenManager());
                Tween.to(box, EntityAccessor.SCALE, 0.2f)
                        .target(1)
                        .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                        .delay(i * 0.20f)
                        .start(getEntityTweenManager());

            }
        }

        /**
         * Each mark's 601 value is set to 0, then a 0.4s tween 206 runs from the world height via
         * f.
         */
        private void animateMarksIn() {

            for (Judge.Mark mark : marks) {
                Tween.set(mark, EntityAccessor.VISIBILITY).target(0).start(getEntityTweenManager());
                Tween.from(mark, EntityAccessor.CENTER_Y, 0.4f)
                        .targetRelative(getWorldHeight())
                        .start(getEntityTweenManager());
            }
        }

        /**
         * Question index 0 uses the voice "a", 1 and 2 the asset's second and third sounds; any
         * other index plays nothing.
         */
        private void showAnswerFeedback() {
            switch (questionIndex) {
                case 0:
                    getVoice("a").start(getTweenManager());
                    break;
                case 1:
                    playMedia(asset.getSoundSecond());
                    break;
                case 2:
                    playMedia(asset.getSoundThird());
                    break;
            }

            // The actor's 601 value is zeroed and a 0.5s tween 206 targets its centre y minus the
            // world height; the callback runs at its end.
            Tween.set(currentActor, EntityAccessor.VISIBILITY).target(0).start(getEntityTweenManager());
            ((Tween) Tween.from(currentActor, EntityAccessor.CENTER_Y, 0.5f)
                    .target(currentActor.getCenterY() - getWorldHeight())
                    .setCallback((type, source) -> {
                        // TV模式下激活Mark
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            // Once the actor has arrived on TV, a fresh manager over the two marks
                            // replaces the one used for piece placement.
                            BaseTVIM tvIM = new TvEntityManager(MathPuzzleSymmetryWorld.this);
                            tvIM.setEntities(marks);
                            registerManager(TVIMKey.class, tvIM);
                        }
                    })).start(getEntityTweenManager());
        }

        /**
         * questionIndex must advance before showAnswerFeedback so the matching sound plays for the
         * new question.
         */
        private void askNextQuestion() {
            questionIndex++;

            loadNextQuestion();
            showAnswerFeedback();
            // 延迟后重新启用标记
            schedule(new Runnable() {
                @Override
                public void run() {
                    enableMarks();
                }
            }, 1f);
        }

        /**
         * Lays out every answered actor with its verdict word, then reveals them one at a time and
         * calls finishLevel after 8s.
         */
        private void showFinalResults() {
            List<TextEntity> texts = new ArrayList<>();
            // 隐藏标记
            for (Mark mark : marks) {
                Tween.to(mark, EntityAccessor.CENTER_Y, 0.2f).targetRelative(getWorldHeight()).start(getEntityTweenManager());
            }

            for (int i = 0; i < actors.size(); i++) {
                Actor actor = actors.get(i);
                // Example for i 0, 1, 2: y is worldHeight/2 minus 250, then the middle, then plus
                // 250; each actor starts moving 0.3 + 0.6*i seconds in and shrinks to 0.35.
                float targetX = actor.getCenterX() + 350 + getStageOffsetX();
                float targetY = getWorldHeight() / 2 - (1 - i) * 250;

                // 移动到结果位置
                Tween.to(actor, EntityAccessor.CENTER_XY, 0.5f)
                        .target(targetX, targetY)
                        .delay(0.3f + i * 0.6f)
                        .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                        .start(getEntityTweenManager());

                // 缩小
                Tween.to(actor, EntityAccessor.SCALE, 0.5f).target(0.35f)
                        .delay(0.3f + i * 0.6f)
                        .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                        .start(getEntityTweenManager());
                Tween.set(SoundEffects.RESULT.load(game), 1).target(1f)
                        .delay(0.3f + i * 0.6f)
                        .start(getEntityTweenManager());

                // The actor's name was set to its answer, so "right" reads symmetric and anything
                // else asymmetric.
                String answer = actor.getName().equals("right") ? "symmetric" : "asymmetric";

                TextEntity text = new TextEntity(answer, 50, com.badlogic.gdx.graphics.Color.WHITE, asset.getFont(FontKeys.TEXT));
                text.setWrapWidth(400);
                // Text starts at alpha 0, 200 right of the actor's target x, and fades in during
                // the reveal.
                text.setX(targetX + 200);
                text.setAlignedY(targetY);
                text.setAlpha(0);
                addEntity(text);
                texts.add(text);
            }

            // Reveal i runs at 2 + 2*i seconds: 2s, 4s and 6s for three actors, each adding a
            // light behind the actor, fading in the text and speaking the word.
            for (int i = 0; i < actors.size(); i++) {
                final TextEntity text = texts.get(i);
                final Actor actor = actors.get(i);
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        SpriteEntity light = new SpriteEntity(asset.getRegion("light"));
                        light.setScale(0.35f);
                        light.setAlpha(0f);
                        light.setCenter(actor.getCenter());
                        // One below the actor so the light draws behind it.
                        light.setZOrder(actor.getZOrder() - 1);
                        addEntity(light);

                        Tween.to(light, EntityAccessor.ALPHA, 0.2f)
                        .target(1f)
                        .start(getEntityTweenManager());

                        Tween.to(text, EntityAccessor.ALPHA, 1f)
                        .target(1f)
                        .start(getEntityTweenManager());

                        String correct = actor.getName().equals("right") ? "symmetric" : "asymmetric";

                        playMedia(asset.getSound(correct));
                    }
                }, 2f + i * 2);
            }

            // Fixed at 8s, after the third reveal at 6s.
            schedule(new Runnable() {
                @Override
                public void run() {
                    finishLevel();
                }
            }, 8);
        }

        /**
         * Question picture that can carry a sign sprite which tracks it on every update.
         */
        private class Actor extends SpriteEntity {
            private SpriteEntity sign;
            public Actor(TextureRegion region) {
                super(region);
            }

            /**
             * Moves to the box centre over 0.5s while shrinking to 0.2, and removes the box once
             * it arrives; the box is read from currentBox at that moment.
             */
            private void moveToBox() {
                ((Tween) Tween.to(this, EntityAccessor.CENTER_XY, 0.5f)
                        .target(currentBox.getCenterX(), currentBox.getCenterY())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                finishEntity(currentBox);
                            }
                        })).start(getEntityTweenManager());

                Tween.to(this, EntityAccessor.SCALE, 0.5f)
                        .target(0.2f)
                        .start(getEntityTweenManager());
            }

            /**
             * Keeps the sign on the actor's right edge at the actor's current scale, e.g. width
             * 200 at scale 0.2 puts the sign 20 right of centre.
             */
            @Override
            public void updateSelf(float delta) {
                super.updateSelf(delta);

                if (sign != null) {
                    sign.setCenterX(getCenterX() + (getWidth() * getScale()) / 2);
                    sign.setCenterY(getCenterY());
                    sign.setScale(getScale());
                }
            }

            public void setSign(SpriteEntity sign) {
                this.sign = sign;
            }
        }
    }
}
