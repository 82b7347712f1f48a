/*
 * Runs a free-drawing round for one word: the stroke curves read for the first item name become
 * gray outlines, and each stroke also gets a rendered area and a dashed guide, while a full-screen
 * canvas takes the crayon lines. createHintEntity builds the scene from objectName, which
 * onPreInit sets. shouldShowSkip then adds the pencils, the eraser and the bubbles, and the enter
 * steps turn drawing on. strokeIndex, currentStroke and activePencil carry progress between
 * onStrokeFinished, hitStroke, selectPencil and the bubble listeners. After the last stroke, a
 * reward sound, the cheering music and a spine effect play, with the traces of all strokes placed
 * in its slots, before the game finishes.
 */
package com.obmebex.ai.english.game.object.draw.free;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.tool.StrokeAutoPlayer;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreeDrawEntity;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreeEraserEntity;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreePencilEntity;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreeStrokeEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.focus.EntityFocusArea;
import com.obmebex.gdx.entity.focus.FocusArea;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.tv.TVInputIndicator;
import com.obmebex.gdx.tv.manager.TvFocusListener;
import com.obmebex.gdx.tv.manager.TvFocusManager;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ObjectDrawFreeWorld extends BaseAiEnglishTemplateGameWorld<ObjectDrawFreeGame, ObjectDrawFreeAsset> {

    /**
     * Brush size of the canvas, half the width of each stroke's area band (88), and the margin
     * added around each stroke picture's bounds.
     */
    private static float strokeWidth = 44;
    /**
     * Passed to showGuide each time a stroke becomes the one to draw.
     */
    private static int strokeSpeed = 500;

    public ObjectDrawFreeWorld(ObjectDrawFreeAsset asset) {
        super(asset);
    }

    /**
     * The strokes of the word's picture, each a list of curves; the outline shows them all.
     */
    private List<List<BezierCurve>> strokePaths;
    /**
     * One translucent gray path per stroke, in the same order as strokePaths, so the whole figure
     * stays visible behind the strokes.
     */
    private BezierPathEntity[] outlines;
    /**
     * World-sized canvas at z 1000, above the stroke pictures at z 200 and just under the pencils
     * at z 1001.
     */
    private ObjectDrawFreeDrawEntity drawEntity;
    /**
     * Stroke that onStrokeFinished checks. It is null before onResume's post runs and while a
     * finished stroke animates out, because releaseDrawing clears it.
     */
    private ObjectDrawFreeStrokeEntity currentStroke;
    private String objectName;
    private SpineAnimationEntity objectAnimation;
    private EntityManager entityFactory;

    /**
     * Parallel to strokePaths: stroke i is built from strokePaths.get(i) and fills the spine slot
     * at letter 'a' + i in the finish animation.
     */
    private ObjectDrawFreeStrokeEntity[] strokes;
    /**
     * Index of the stroke being drawn, from 0. Only onStrokeFinished advances it, one step per
     * completed stroke.
     */
    public int strokeIndex;

    private ObjectDrawFreeEraserEntity eraser;
    
    /**
     * Created only on TV launches. It marks the start of the current stroke and is the entity the
     * focus manager keeps focused.
     */
    public PlaceholderEntity tvPlaceholder;
    /** Seconds of waiting before the hand shows the stroke to draw. */
    private float hintDelay = 10;

    /**
     * Pencil chosen by a tap or by a bubble of its colour, or null when none is chosen. While set,
     * its colour goes back onto the brush at every change of stroke.
     */
    ObjectDrawFreePencilEntity activePencil;
    /**
     * One pencil per scene entity pencil0, pencil1 and so on, coloured by the same index rule as
     * the strokes.
     */
    ObjectDrawFreePencilEntity[] pencils;
    /**
     * Bubbles now on screen. A popped bubble leaves this list before its replacement is spawned.
     */
    List<SpineAnimationEntity> bubbles;

    /**
     * Called only after the finished stroke has copied the canvas paths and animated out, so
     * wiping the canvas here does not lose that stroke's lines.
     */
    private void releaseDrawing() {
        drawEntity.clearDrawing();
        currentStroke = null;
    }

    /**
     * Clears every stroke's trace and hides display0, display1 and so on, so only the spine object
     * shows the finished picture.
     */
    private void resetStrokes() {
        for (ObjectDrawFreeStrokeEntity stroke : strokes) {
            stroke.hideTrace();
        }

        for (int i = 0; i < countIndexed("display"); ++i) {
            findEntityAt("display", i).setVisibility(Entity.INVISIBLE);
        }
    }

    /**
     * Reuses the list if it already exists. It must run after the pencils are built, because
     * spawnBubble picks a colour from pencils.length.
     */
    private void initBubbles() {
        if (bubbles == null) {
            bubbles = new ArrayList<SpineAnimationEntity>();
        } else {
            bubbles.clear();
        }
        
        // Five bubbles, one on each of the scene positions bubble_pos0 to bubble_pos4.
        for (int i = 0; i < 5; ++i) {
            spawnBubble(findEntityAt("bubble_pos", i).getPosition());
        }
    }
    
    /**
     * Stops the voice, plays the cheering music, and on its first media event turns the strokes'
     * traces into the spine object's picture. onFinish runs when the spine effect completes.
     */
    private void playFinishAnimation(Runnable onFinish) {
        stopCurrentAudio();
        MediaHandle cheering = asset.getMusic("cheering");
        cheering.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction mediaAction) {
                // The listener is removed first, so later events from the same music do not run
                // this setup a second time.
                cheering.setListener((MediaListener2) null);

                resetStrokes();

                // 每一笔的轨迹依次填入名为 a, b, c ... 的插槽
                for (int i = 0; i < strokes.length; ++i) {
                    String frame = "" + (char)('a' + i);
                    objectAnimation.setSlotRegion(frame, strokes[i].getTrace());
                }

                // The object has been invisible since createHintEntity. It only appears now, with
                // the traces already in its slots.
                objectAnimation.setVisibility(Entity.VISIBLE);
                objectAnimation.playMain("effect");
                // The listener is set before play() so that the completion of "effect" reaches
                // onFinish.
                objectAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }
                });
                objectAnimation.play();
            }
        });
        cheering.play();
    }

    public ObjectDrawFreeDrawEntity getDrawEntity() {
        return drawEntity;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();

        // The first item name is the key used to read the stroke curves in createHintEntity, so it
        // must be set before that runs.
        objectName = game.getItemNames()[0];
    }

    /** 检查当前笔画是否描完, 并切换到下一笔或进入结束流程 */
    public void onStrokeFinished() {
        // Each release restarts the idle countdown, so the hand only appears after hintDelay
        // seconds with no finished drag.
        enableHintWithDelays(hintDelay, hintDelay);
        // With no stroke to check, for example during another stroke's animate-out, the release
        // only re-arms interaction.
        if (currentStroke == null) {
            interactionManager.reset();
            return;
        }

        // Sampling restarts from the stroke's first point for the next drag, whatever
        // checkComplete decides.
        currentStroke.resetSamplePointIndex();

        if (currentStroke.checkComplete()) {
            // On TV, focus navigation is off while the stroke changes; the next-stroke branch
            // switches it back on.
            if (LaunchConfig.launchType == LaunchType.TV) {
                ((TvEntityManager) getManager(TVIMKey.class)).setEnabled(false);
            }
            
            // No drawing while the stroke animates out and the canvas is wiped.
            drawEntity.setInteract(false);
            // The crayon's lines of this stroke go to the stroke's picture before the canvas is
            // wiped.
            currentStroke.addPaths(new ArrayList<>(drawEntity.getPaths()));
            currentStroke.animateOut( () -> {
                releaseDrawing();

                // For example, with 3 strokes and strokeIndex 2, 2 + 1 >= 3, so the finish
                // sequence runs instead of advancing.
                if (strokeIndex + 1 >= strokes.length) {
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        Iterator<Entity> ie = getEntities().iterator();
                        while(ie.hasNext()) {
                            ie.next().setTouchable(false);
                        }
                    }
                    
                    // For this object, display_a was hidden at setup; here it is made visible
                    // again and faded.
                    if (objectName.equals("pencil_sharpener")) {
                        findEntity("display_a").setVisible(true);
                        findEntity("display_a").fadeTo(0, 0.4f);
                    }
                    
                    // Interaction stops for good. showResult plays the reward sound and waits 1 s,
                    // then the cheering and spine effect run, and only then are the words
                    // recorded.
                    interactionManager.stop();
                    showResult(() -> {

                        playFinishAnimation(() -> {
                            recordWords(((ObjectDrawFreeGame) game).getItemNames());

                            if (objectName.equals("")) {
                                // In this branch, a frame spine is placed 6 px left of the object
                                // and one z step below it, and it slides in before finishGame
                                // runs.
                                final SpineAnimationEntity frame = new SpineAnimationEntity(((ObjectDrawFreeAsset)asset).getSpine("frame_cat"));
                                frame.setPosition(objectAnimation.getX() - 6, objectAnimation.getY());
                                frame.setZOrder(objectAnimation.getZOrder() - 1);
                                frame.setAttachment("", (TextureRegion) null);
                                addEntity(frame);

                                TextureRegion size = strokes[0].getTrace();
                                // The first stroke's trace is fitted inside 377 by 421 without
                                // distortion. For example, a 754 by 421 trace gives scaleX 0.5 and
                                // scaleY 1.0, so the scale is 0.5.
                                float scaleX = (float) 377 / size.getRegionWidth();
                                float scaleY = (float) 421 / size.getRegionHeight();
                                float scale = Math.min(scaleX, scaleY);
                                
                                Tween.to(objectAnimation, 303, 0.5f).target(scale).start(getTweenManager());
                                
                                // The frame starts one world height off its place and returns in
                                // 0.5 s. Its "sign" animation is only set up in the tween
                                // callback.
                                Tween.from(frame, 204, 0.5f).target(frame.getY() + getWorldHeight()).setCallback((type, tween) -> {
                                    frame.playMain("sign");
                                    frame.setAnimationListener(new AnimationListener() {
                                        @Override
                                        public void onComplete(AnimationEntity animationEntity) {
                                            // finishGame is posted, so it runs after the spine's
                                            // completion callback returns rather than inside it.
                                            post(() -> {
                                                finishGame();
                                            });
                                        }
                                    });
                                    frame.play();
                                }).start(getTweenManager());
                                
                                asset.getMusic("package").play();
                                
                                playVoice("v_finish");
                            } else {
                                // In the other case, the game finishes once the finish voice
                                // completes.
                                playVoice("v_finish").onComplete(() -> {
                                    finishGame();
                                });
                            }
                        });
                    });
                } else {
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        // On TV, the placeholder moves to the start of the next stroke's first
                        // curve before focus is reset and the manager re-enabled.
                        tvPlaceholder.setCenter(strokePaths.get(strokeIndex + 1).get(0).start);
                        ((TvFocusManager) getManager(TVIMKey.class)).resetFocus();
                        ((TvEntityManager) getManager(TVIMKey.class)).setEnabled(true);
                        ((TvEntityManager) getManager(TVIMKey.class)).refresh();
                    }
                    
                    // The pre-increment moves to the next stroke. It gets setActive(0), as stroke
                    // 0 did at setup, while the later strokes keep the 1 they were given.
                    currentStroke = strokes[++strokeIndex];
                    currentStroke.setActive(0);
                    strokes[strokeIndex].showGuide(strokeSpeed);
                    // A chosen pencil's colour is kept across strokes.
                    if (activePencil != null) {
                        setDrawColor(activePencil.getColor());
                    }
                    drawEntity.setInteract(true);
                    interactionManager.reset();
                }
            });
        } else {
            // An incomplete stroke only re-arms input. On the first stroke, the hand hint also
            // plays at once.
            interactionManager.reset();

            if (strokeIndex == 0) {
                showTip();
            }
        }
    }

    @Override
    protected void triggerIdleHint() {
        // Runs when the countdown from enableHintWithDelays ends, and also from showTip. Either
        // way, it always shows the stroke at strokeIndex.
        playVoice("v_1_hint");

        // The hand goes along the stroke to draw now.
        BezierCurve[] curves = strokes[strokeIndex].getCurves();
        hintEntity.showPath(Arrays.asList(curves));
    }

    @Override
    protected void createHintEntity() {
        // Builds all the drawing content here, so objectName from onPreInit must already be set.
        // Layers: scene 0, outlines and object 100, stroke pictures 200, canvas 1000.
        super.createHintEntity();

        entityFactory = new EntityManager(game);

        EntityBinder.bind(game, 0, 2);
        findEntity("scene").setZOrder(0);

        // One outline per stroke read for the object name. The stroke count fixes the size of both
        // outlines and strokes.
        strokePaths = asset.readStrokes(objectName);
        outlines = new BezierPathEntity[strokePaths.size()];
        for (int i = 0; i < outlines.length; ++i) {
            outlines[i] = new BezierPathEntity(strokePaths.get(i));
            outlines[i].setColor(Color.GRAY);
            outlines[i].setLineWidth(60);
            outlines[i].setDrawMode(1);
            outlines[i].setZOrder(100);
            outlines[i].setAlpha(0.3f);
            addEntity(outlines[i]);
        }

        // The object spine stays hidden until playFinishAnimation fills its slots.
        objectAnimation = (SpineAnimationEntity) findEntity("object");
        objectAnimation.setVisibility(Entity.INVISIBLE);
        objectAnimation.setZOrder(100);

        drawEntity = new ObjectDrawFreeDrawEntity(getWorldWidth(), getWorldHeight());
        drawEntity.setBrushTexture(asset.getRegion("brush"));
        drawEntity.setBrushSize(strokeWidth);
        addEntity(drawEntity);
        // The canvas is given to the interaction manager, which onStrokeFinished and the enter
        // steps reset.
        bindInteraction(drawEntity);
        drawEntity.setZOrder(1000);

        strokes = new ObjectDrawFreeStrokeEntity[strokePaths.size()];

        for (int i = 0; i < strokes.length; ++i) {
            // Each stroke gets two pictures rendered from its curves: a broad pale area and a thin
            // dashed guide. They share the bounds rule of createStrokePicture.
            BezierCurve[] curves = strokePaths.get(i).toArray(new BezierCurve[0]);
            SpriteEntity areaEntity = createStrokeArea(curves);
            SpriteEntity guideEntity = createStrokeGuide(curves);
            strokes[i] = new ObjectDrawFreeStrokeEntity(areaEntity, guideEntity, curves);
            // The stroke shows a copy of its area; the guide goes on the scene with it.
            areaEntity.setVisibility(Entity.INVISIBLE);
            addEntity(guideEntity);
            // The name is the stroke's index, for example "2" for the third stroke.
            strokes[i].setName(String.valueOf(i));
            strokes[i].setStrokeZOrder(areaEntity.getZOrder());
            // Stroke i takes pencil colour i modulo 5, so stroke i and pencil i share a colour.
            strokes[i].setColor(getPencilColor(i));
            strokes[i].resetStroke();
            strokes[i].createTraceEntity();

            // Only stroke 0 starts with setActive(0). onStrokeFinished gives 0 to each later
            // stroke when its turn comes.
            if (i != 0) {
                strokes[i].setActive(1);
            } else {
                strokes[i].setActive(0);
            }
        }
        
        // Hidden here for this object only; the last stroke brings it back.
        if (objectName.equals("pencil_sharpener")) {
            findEntity("display_a").setVisible(false);
        }
        
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvPlaceholder = new PlaceholderEntity();
            tvPlaceholder.setVisibility(Entity.VISIBLE);
            addEntity(tvPlaceholder);
            // strokeIndex is 0 here, so the placeholder starts at the beginning of the first
            // stroke.
            tvPlaceholder.setCenter(strokePaths.get(strokeIndex).get(0).start);
            
            tvPlaceholder.addTouchListener(new TouchListener<Entity>() {
                @Override
                public void onTouchDown(Entity e, float x, float y) {
                    super.onTouchDown(e, x, y);
                }
                
            });

            // The supplier reads strokeIndex on each call, so the manager always gets the curves
            // of the stroke now being drawn.
            TvFocusManager im = new TvFocusManager(this, tvPlaceholder, () -> strokePaths.get(strokeIndex)) {
                @Override
                public aurelienribon.tweenengine.BaseTween moveIndicator(TVInputIndicator tv1, Entity entity) {
                    if (entity instanceof ObjectDrawFreePencilEntity) {
                        // For a pencil, the indicator goes 100 px left of the pencil's point at
                        // the indicator's anchor, over 0.25 s.
                        Vector2 center = entity.positionAt(tv1.getAnchorX(), tv1.getAnchorY());
                        center.add(-100, 0);
                        return tv1.moveTo(center, 0.25f);
                    }
                    return super.moveIndicator(tv1, entity);
                }

                @Override
                public boolean isFocusable(Entity entity) {
                    // The full-screen canvas is never a focus target.
                    return super.isFocusable(entity) && !(entity instanceof ObjectDrawFreeDrawEntity);
                }

                @Override
                public FocusArea getFocusArea(Entity e) {
                    if (e instanceof ObjectDrawFreePencilEntity) {
                        // The pencil's focus area uses the same -100 px offset as moveIndicator,
                        // so the indicator and the area match.
                        return new EntityFocusArea(e).setDirections(new int[] {210}).setOffset(-100f, 0f).setAnchor(indicator.getAnchorX(), indicator.getAnchorY());
                    }
                    return super.getFocusArea(e);
                }
            };
            im.addListener(new TvFocusListener() {
                @Override
                public void onEnter() {
                    
                }

                @Override
                public void onUpdate() {
                    Entity current = im.getFocused();
                    // Any focus that moves off the placeholder is set back to it on the next
                    // update.
                    if (current != tvPlaceholder) {
                        im.setFocused(tvPlaceholder);
                    }
                }
            });
            im.activate();
            // Registered under TVIMKey. onStrokeFinished gets this same object back and uses it
            // both as a TvFocusManager and as a TvEntityManager.
            putManager(TVIMKey.class, im);
        }
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        // The count comes from the consecutive pencilN entities. Pencil i gets colour i modulo 5,
        // the same colour as stroke i.
        pencils = new ObjectDrawFreePencilEntity[countIndexed("pencil")];
        for (int i = 0; i < pencils.length; ++i) {
            SpineAnimationEntity animation = (SpineAnimationEntity) findEntityAt("pencil", i);
            Color color = getPencilColor(i);
            ObjectDrawFreePencilEntity pencil = new ObjectDrawFreePencilEntity(animation, color);
            // At z 1001 the pencils sit above the canvas at 1000, so taps reach them.
            pencil.setZOrder(1001);
            bindInteraction(pencil);
            pencils[i] = pencil;
        }

        eraser = new ObjectDrawFreeEraserEntity((SpineAnimationEntity) findEntity("erase"));
        eraser.setZOrder(1000);
        bindInteraction(eraser);
        eraser.setVisibility(Entity.INVISIBLE);
        
        // Runs last, because spawnBubble needs the pencils array.
        initBubbles();
    }

    /** 检测坐标是否落在可见且未完成的笔画上 */
    public boolean hitStroke(float x, float y) {
        boolean flag = false;
        // Every visible, incomplete stroke is tested, not only the current one. A hit on any of
        // them counts.
        for (ObjectDrawFreeStrokeEntity stroke : strokes) {
            if (!stroke.isVisible() || stroke.isComplete()) {
                continue;
            }
            
            if (stroke.updateCoverage(x, y)) {
                flag = true;
            }
        }

        // A point that hits no stroke resets sampling on all strokes, so coverage has to continue
        // from the start of a stroke.
        if (!flag) {
            for (ObjectDrawFreeStrokeEntity stroke : strokes) {
                stroke.resetSamplePointIndex();
            }
        }
        return flag;
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        // The TV launch takes its own voice path through playTvVoice; other launches play
        // v_1_change.
        addEnterStep(() -> {
            if (LaunchConfig.launchType == LaunchType.TV) {
                playTvVoice("");
            } else {
                playVoices("v_1_change");
            }
        });
        addEnterStep(() -> {
            // Drawing and the idle countdown only start after the instruction step.
            drawEntity.setInteract(true);
            interactionManager.reset();
            enableHintWithDelays(hintDelay, hintDelay);
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // Puts the idle hint delay back to 10 s for a replayed round.
        hintDelay = 10;
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Input stays off until the posted task has reset every stroke's progress.
        disableInput();
        
        GameContext.gameManager.post(() -> {
            for (int i = 0; i < strokes.length; ++i) {
                strokes[i].resetStroke();
            }            
            
            // currentStroke is reset from strokeIndex, so a resume continues at the stroke that
            // was reached.
            currentStroke = strokes[strokeIndex];
            enableInput();
        });
    }
    
    public void playIntroVoice() {
        // Plays the eraser's "effect" once, then loops "idle". The current stroke's coverage and
        // all canvas lines are cleared, unless no stroke is current.
        eraser.changeAnimation("effect", false);
        eraser.showEffect();
        eraser.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                eraser.changeAnimation("idle", true);
            }
        });
        eraser.play();
        
        if (currentStroke == null) {
            return;
        }
        currentStroke.resetStroke();
        drawEntity.clearDrawing();
    }

    private void spawnBubble(Vector2 position) {
        // Random shape index from 0 to 4 in the spine_shape atlas, a random pencil colour, and a
        // drop delay of up to 2.
        int st = RandomUtil.randomInt(5);
        Color color = getPencilColor(RandomUtil.randomInt(pencils.length));
        float delay = RandomUtil.randomFloat(2.0f);
        
        final SpineAnimationEntity bubble = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("bubble"), true));
        bubble.setVisibility(Entity.INVISIBLE);
        bubble.setPosition(position);
        bubble.setZOrder(10000);
        // The bubble stays disabled until its appear animation ends, when dropBubble's callback
        // enables it.
        bubble.setEnabled(false);
        bubble.setInteractive(false);
        bubble.setAttachment("shape", asset.getAtlas("spine_shape").getRegions().get(st));
        for (int i = 1; i <= 18; ++i) {
            // All 18 numbered slots and the shape slot take the bubble's colour, which BubbleHit
            // later matches to a pencil.
            bubble.getSlot("slot" + i).getColor().set(color);
        }
        bubble.getSlot("shape").getColor().set(color);
        bubble.addClickListener(new BubbleHit(this, bubble, color, position));
        
        addEntity(bubble);
        
        bubbles.add(bubble);
        
        dropBubble(bubble, delay, new Runnable() {
            @Override
            public void run() {
                bubble.setEnabled(true);
            }
        });
    }
    
    public void setDrawColor(Color color) {
        drawEntity.setBrushColor(color);
    }

    @Override
    public void onLoad() {
        // The player gets a new list holding the same curve lists, plus a 5 by 5 placeholder at
        // the origin. It starts after a delay of 3.
        List<List<BezierCurve>> curves = new ArrayList<>();
        for (int i = 0; i < strokePaths.size(); ++i) {
            curves.add(strokePaths.get(i));
        }
        
        PlaceholderEntity bed = new PlaceholderEntity(0, 0,  5, 5);

        StrokeAutoPlayer helper = new StrokeAutoPlayer(this, curves, bed);
        runDelayed(helper::start, 3);
    }
    
    public void selectPencil(ObjectDrawFreePencilEntity pencil) {
        // Tapping the chosen pencil again deselects it, and the brush takes the current stroke's
        // own colour.
        if (activePencil == pencil) {
            activePencil.changeAnimation("idle", true);
            activePencil.play();
            activePencil = null;
            setDrawColor(strokes[strokeIndex].getColor());
            return;
        }
        activePencil = pencil;
        // Every pencil goes back to idle before the chosen one plays "effect1", so only one pencil
        // shows as selected.
        for (ObjectDrawFreePencilEntity other : pencils) {
            other.changeAnimation("idle", true);
            other.play();
        }
        setDrawColor(activePencil.getColor());
        activePencil.changeAnimation("effect1", false);
        activePencil.play();
        
        // Choosing a pencil also sets the eraser back to its idle loop.
        eraser.changeAnimation("idle", true);
        eraser.play();
    }
    
    private void dropBubble(SpineAnimationEntity bubble, float delay, Runnable onDone) {
        // Waits for the delay, plays the drop sound and the "appear" animation. onDone is run by
        // the callback added to the same sequence.
        ActionSequence action = new ActionSequence();
        action.append(new DelayAction(game, delay));
        action.append(new RunAction(new Runnable() {
            @Override
            public void run() {
                asset.getSound("bubble_drop_sound").play();
            }
        }));
        action.append(ActionFactory.playAnimation(bubble, new String[] {"appear"}, null));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        action.execute();
    }
    
    private void popBubble(SpineAnimationEntity bubble, Runnable onDone) {
        // Plays the pop sound and the "effect" animation. Any spine event during it fades the
        // bubble out in 0.1 s, and onDone comes from the sequence's callback.
        ActionSequence action = new ActionSequence();                
        action.append(new RunAction(new Runnable() {
            @Override
            public void run() {
                asset.getSound("bubble_bomb_sound").play();

                bubble.setEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity entity, String track, String key) {
                        TweenFactory.fadeOut(new Entity[] {bubble}, 0.1f)
                            .start(getTweenManager());
                    }
                });
            }
        }));
        action.append(ActionFactory.playAnimation(bubble, new String[] {"effect"}, null));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        action.execute();
    }

    /**
     * Click handler for one bubble. It keeps the bubble's colour and spawn position, which
     * BubblePopped and BubbleRespawn reach through it.
     */
    static class BubbleHit extends ClickListener {
        
        final ObjectDrawFreeWorld world;
        final SpineAnimationEntity bubble;
        final Color color;
        final Vector2 position;
        
        BubbleHit(ObjectDrawFreeWorld world, SpineAnimationEntity bubble, Color color, Vector2 position) {
            this.world = world;
            this.bubble = bubble;
            this.color = color;
            this.position = position;
        }
        
        @Override
        public void onClick(Entity entity) {
            // Disabled at once, so clicks on a bubble that is popping are not handled again.
            this.bubble.disable();
            ObjectDrawFreePencilEntity hit = null;
            for (ObjectDrawFreePencilEntity pencil : world.pencils) {
                // The colour decides which pencil is picked. If several pencils share the colour,
                // the last one in the array wins.
                if (pencil.getColor().equals(this.color)) {
                    hit = pencil;
                }
            }
            
            // This check keeps a bubble of the already chosen colour from deselecting that pencil,
            // since selectPencil toggles off on a repeat.
            if (hit != null && hit != world.activePencil) {
                world.selectPencil(hit);
            }
            world.popBubble(this.bubble, new BubblePopped(this));
        }
    }

    static class BubblePopped implements Runnable {
        
        final BubbleHit hit;
        
        BubblePopped(BubbleHit hit) {
            this.hit = hit;
        }
        
        public void run() {
            // The popped bubble leaves the scene and the list. A new one is spawned at the same
            // position after a random delay from 1 to 3.
            this.hit.world.removeEntity(this.hit.bubble);
            this.hit.world.bubbles.remove(this.hit.bubble);
            this.hit.world.runDelayed(new BubbleRespawn(this), RandomUtil.randomRange(1.0f, 3.0f));
        }
    }

    static class BubbleRespawn implements Runnable {
        
        final BubblePopped popped;
        
        BubbleRespawn(BubblePopped popped) {
            this.popped = popped;
        }
        
        public void run() {
            // The new bubble gets a fresh random shape, colour and drop delay at the old bubble's
            // position.
            this.popped.hit.world.spawnBubble(this.popped.hit.position);
        }
    }

    /**
     * The colours of the five pencils, which the strokes and the bubbles take too.
     */
    private static final String[] PENCIL_COLORS = {"e8413c", "f7a823", "f4e04d", "5cc65c", "3d8fe8"};

    private Color getPencilColor(int index) {
        // The index wraps at 5. For example, stroke or pencil 6 gets entry 6 % 5 = 1.
        return Color.valueOf(PENCIL_COLORS[index % PENCIL_COLORS.length]);
    }

    /**
     * How many entities of the scene are named the prefix and a number from 0 on.
     */
    private int countIndexed(String prefix) {
        // Counting stops at the first missing index. For example, pencil0, pencil1 and pencil3
        // give a count of 2.
        int count = 0;
        while (findEntityAt(prefix, count) != null) {
            count++;
        }
        return count;
    }

    /**
     * The place of a stroke in the scene: its curves and a margin for the crayon around them.
     */
    private com.badlogic.gdx.math.Rectangle getStrokeBounds(BezierCurve[] curves, float margin) {
        // Each curve is sampled at 20 points. The first point seeds the box and the others widen
        // it.
        com.badlogic.gdx.math.Rectangle bounds = null;
        for (BezierCurve curve : curves) {
            for (Vector2 point : curve.getPoints(20)) {
                if (bounds == null) {
                    bounds = new com.badlogic.gdx.math.Rectangle(point.x, point.y, 0, 0);
                } else {
                    bounds.merge(point);
                }
            }
        }
        // The margin is added on every side. A box at (10, 20) of 100 by 50 with margin 44 becomes
        // (-34, -24) of 188 by 138.
        bounds.x -= margin;
        bounds.y -= margin;
        bounds.width += margin * 2;
        bounds.height += margin * 2;
        return bounds;
    }

    /**
     * The area of a stroke: a picture of the stroke as a broad pale band, where the crayon draws.
     */
    private SpriteEntity createStrokeArea(BezierCurve[] curves) {
        // Half-transparent white band, twice the brush width (88), marking where the crayon counts
        // as on the stroke.
        BezierPathEntity band = new BezierPathEntity(Arrays.asList(curves));
        band.setColor(new Color(1, 1, 1, 0.5f));
        band.setLineWidth(strokeWidth * 2);
        band.setDrawMode(1);
        return createStrokePicture(band, curves);
    }

    /**
     * The guide of a stroke: its course as a dashed line.
     */
    private SpriteEntity createStrokeGuide(BezierCurve[] curves) {
        // Thin dark gray line, 6 wide, in line style 2, showing the stroke's course.
        BezierPathEntity line = new BezierPathEntity(Arrays.asList(curves));
        line.setColor(Color.DARK_GRAY);
        line.setLineWidth(6);
        line.setLineStyle(2);
        return createStrokePicture(line, curves);
    }

    private SpriteEntity createStrokePicture(final BezierPathEntity path, BezierCurve[] curves) {
        // Both pictures of a stroke use the same bounds, so the area and the guide line up.
        com.badlogic.gdx.math.Rectangle bounds = getStrokeBounds(curves, strokeWidth);
        TextureRegion region = engine.framework.base.render.FrameRenderer.render(this, batch -> path.draw(batch), bounds);
        SpriteEntity picture = new SpriteEntity(region);
        // Placing the sprite at the corner of the rendered bounds puts the texture's lines back on
        // the curves' world coordinates.
        picture.setPosition(bounds.x, bounds.y);
        // Every stroke picture sits at z 200. createHintEntity passes this z on through
        // setStrokeZOrder.
        picture.setZOrder(200);
        return picture;
    }

    /**
     * The drawing is done: the reward sound, and a moment later what follows.
     */
    private void showResult(Runnable then) {
        // The 1 s wait comes before then runs, so the reward sound starts ahead of the cheering
        // music.
        playCorrectAllSound();
        runLater(then, 1f);
    }

    /**
     * The TV instruction: a remote draws with the confirm key, so only the game's own line plays.
     */
    private void playTvVoice(String key) {
        playVoices(key);
    }

    /**
     * A stroke let go before it was drawn enough: the hand shows it again.
     */
    private void showTip() {
        // Same as the idle hint, voice included. onStrokeFinished calls it only for a failed first
        // stroke.
        triggerIdleHint();
    }
}
