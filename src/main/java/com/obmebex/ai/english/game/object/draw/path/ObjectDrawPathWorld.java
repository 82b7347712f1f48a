/*
 * Runs the draw-path round, in which the player traces the points of one or more paths and then
 * sees and hears the finished object. The path points are collected into pathPoints first; the
 * intro, the finish sequence, the bling, the reveal and the TV controls all walk that list in the
 * same order. objectName, taken from the first item name, picks the reveal effects, the voice and
 * the hidden-at-start case, and InitAction reads it directly. On TV launches a focus manager
 * replaces touch: a press plays a timed drag along the rest of the focused path through the same
 * touchDown, touchDrag and touchUp calls a finger would make.
 */
package com.obmebex.ai.english.game.object.draw.path;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.draw.trace.shape.BaseLineEntity;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.game.object.draw.path.entity.ObjectDrawPathEntity;
import com.obmebex.ai.english.game.object.draw.path.trace.PathPoint;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class ObjectDrawPathWorld extends BaseAiEnglishTemplateGameWorld<ObjectDrawPathGame, ObjectDrawPathAsset> {
    /**
     * Package-visible so InitAction can read it; it is set in onPreInit and must be set before
     * createHintEntity or any sequence runs.
     */
    String objectName;
    private SpriteEntity displayEntity;
    /**
     * Package-visible so InitAction can read its bone positions and offset.
     */
    SpineAnimationEntity finishAnimation;
    /**
     * Set in resetFinished. On TV it decides whether the automatic trace returns to the path's
     * first point.
     */
    private boolean loop;
    /**
     * Filled once by shouldShowSkip and then shared by the intro, the finish, the bling and the TV
     * tracing code.
     */
    private List<PathPoint> pathPoints = new ArrayList<>();

    public ObjectDrawPathWorld(ObjectDrawPathAsset data) {
        super(data);
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        // Probes ids built from "point", idx and 1, with idx starting at 1, and stops at the first
        // id with no entity. So paths 1, 2 and 4 give only two PathPoints.
        int idx = 1;
        while (true) {
            String id = VoicePaths.compose("point", idx, 1);
            if (EntityBinder.exists(gameWords, id)) {
                PathPoint pathPoint = new PathPoint(gameWords, idx);
                // Each PathPoint is initialized before it is stored, so later code never sees one
                // that has not been set up.
                pathPoint.init();
                pathPoints.add(pathPoint);
                ++idx;
            } else {
                return;
            }
        }
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();

        // Runs before createHintEntity, which compares objectName against fixed names.
        objectName = gameWords.getItemNames()[0];
    }

    private SoundTask createPlaceholderAction() {
       return new InitAction(this);
    }

    /**
     * Names that match none of the branches play no sound at all.
     */
    private void loadSharedVoice(String objectName) {
        if (objectName.equals("teacher")) {
            SoundEffects.TEACHER.play(gameWords);
        } else if (objectName.equals("backpack")) {
            SoundEffects.BACKPACK.play(gameWords);
        } else if (objectName.equals("calculator")) {
            SoundEffects.CALCULATOR.play(gameWords);
        } else if (objectName.equals("leaf")) {
            SoundEffects.LEAF.play(gameWords);
        }
    }

    private SpineSequencePlayable createEffectAction() {
        // Plays "effect" on the finish animation and then "idle". The shared voice starts right
        // after the animation starts, so the two overlap.
        return new SpineSequencePlayable(finishAnimation, new String[] {"effect"}, "idle") {
            @Override
            public void play() {
                super.play();

                loadSharedVoice(objectName);
            }
        };
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // Attribute 0 of the first item must be present, because equals is called on it directly;
        // only the exact value "loop" sets loop to true.
        loop = ItemInfoHelper.getAttribute(itemStore.getItem(gameWords.getItemNames()[0]), 0).equals("loop");
    }

    /**
     * Builds and starts a chain of steps. The display is shown and moved by one world height, then
     * a group slides it back by one world height while every path point slides at the same time.
     * After that the points trace one after another, and a screenshot is taken last if screenshots
     * are turned on.
     */
    private void playFinishSequence() {
        ActionSequence actionSequence = new ActionSequence();

        //显示图片
        actionSequence.add(ActionFactory.show(new Entity[] {displayEntity}));

        //滑动画面
        actionSequence.add(ActionFactory.place(displayEntity, displayEntity.getAnchorPosition().cpy().sub(0, getWorldHeight())));
        actionSequence.add(new ActionBuilder() {

            @Override
            protected void build(ActionGroup group) {
                // The target is computed from the position when the group is built, which is why
                // the place step must run before this builder.
                group.add(new MoveAction(gameWords, TweenFactory.moveTo(displayEntity, 0.5f,  (displayEntity.getPosition().cpy().add(0, getWorldHeight())) )));
                for (PathPoint pathPoint : pathPoints) {
                    group.add(pathPoint.createSlideAction());
                }
            }
        });

        // These trace actions go straight into the sequence, not into a group, so each path
        // finishes tracing before the next one starts.
        for (PathPoint pathPoint : pathPoints) {
            actionSequence.add(pathPoint.createTraceAction());
        }

        if (GameSettings.screenshotEnabled) {
            actionSequence.add(new RunAction(new Runnable() {
                @Override
                public void run() {
                    captureScreenshotOnce();
                }
            }));
        }

        actionSequence.start();
    }

    private SoundTask createBlingAction() {
        return new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {

                // j goes from 0 to 2, so the three "bling" sounds wait 0.5, 1.5 and 2.5 seconds.
                // Each sits in its own sequence inside the group, so the waits overlap instead of
                // adding up.
                for (int j = 0; j < 3; j++) {
                    // The value is copied into a final local because the anonymous builder cannot
                    // capture the changing loop counter.
                    final float i = j + 0.5f;
                    group.add(new SequenceBuilder() {
                        @Override
                        protected void build(ActionSequence seq) {
                            seq.add(new DelayAction(gameWords, i));
                            seq.add(ActionFactory.playSound(ObjectDrawPathWorld.this, "bling"));
                        }
                    });
                }

                for (PathPoint pathPoint : pathPoints) {
                    group.add(pathPoint.createBlingAction());
                }

            }
        };
    }

    /**
     * Swaps the traced drawing for the finished picture: it hides the display and every path's
     * line, then shows the finish animation.
     */
    private SoundTask createSpineStartAction() {
        return new ActionBuilder() {

            @Override
            protected void build(ActionGroup group) {
                group.add(ActionFactory.hide(new Entity[] {displayEntity}));

                for (PathPoint pathPoint : pathPoints) {
                    group.add(ActionFactory.hide(new Entity[] {pathPoint.getLineEntity()}));
                }

                group.add(ActionFactory.show(new Entity[] {finishAnimation}));

                // Only these five names play "effect" at this step; every other object shows the
                // animation without starting it.
                if (objectName.equals("teacher") || objectName.equals("painter") || objectName.equals("pancakes") || objectName.equals("backpack") || objectName.equals("calculator")) {
                    group.add(new RunAction(new Runnable() {
                        @Override
                        public void run() {
                            finishAnimation.playMain("effect");
                        }
                    }));
                }
            }
        };
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        findSoundByName("object_slide_in_3").play();
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * Runs the end of the round in a fixed order: bling, reveal, voice and ASR placement, present
     * the object, effect and shared voice, then a 1 second pause. Only after all of that are the
     * items completed and the round finished.
     */
    public void playSequence() {
        ActionSequence sequence = new ActionSequence();

        sequence.add(new DelayAction(gameWords, 0.5f));
        sequence.add(createBlingAction());
        sequence.add(createSpineStartAction());
        sequence.add(createPlaceholderAction());
        sequence.add(new DelayAction(gameWords, 0.5f));
        // Both steps come after InitAction, so they run only after the ASR entity has been placed.
        sequence.add(ActionFactory.prepare(this));
        sequence.add(ActionFactory.present(this, entityManager.find(objectName)));
        sequence.add(new ActionWrapper(createEffectAction()));
        sequence.add(new DelayAction(gameWords, 1.0f));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                completeItems(gameWords.getItemNames());
                finishRound();
            }
        });
        sequence.start();
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        // ASR starts for every item name, not just the first.
        startAsr(gameWords.getItemNames());
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        // The new line entity is added before the named entities are looked up.
        BaseLineEntity lineEntity = new BaseLineEntity();
        addEntity(lineEntity);

        // The casts assume the asset table defines "display" as an image and "finish" as a Spine
        // animation; any other type throws ClassCastException.
        displayEntity = (SpriteEntity) findEntity("display");
        displayEntity.setVisibility(Entity.INVISIBLE);
        finishAnimation = (SpineAnimationEntity) findEntity("finish");
        finishAnimation.setVisibility(Entity.INVISIBLE);

        // For these three names the finish animation stays hidden until createSpineStartAction
        // shows it.
        if (objectName.equals("teacher") || objectName.equals("painter") || objectName.equals("pancakes")) {
            finishAnimation.setVisibility(Entity.VISIBLE);
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        // The boing sound is scheduled 1.2 seconds into the enter steps, while the instruction
        // below runs as a normal enter task.
        scheduleEnterTask(new Runnable() {
            @Override
            public void run() {
                findSoundByName("button_boing").play();
            }
        },  1.2f);

        addEnterTask(new Runnable() {
            @Override
            public void run() {
                String soundName;

                // The instruction is chosen by category. "occupation" or "meal" gives "draw2" and
                // any other category gives "draw1"; on a TV launch a "meal" round plays
                // "tv.draw2".
                if (GameContext.gameManager.getString("category").equals("occupation") || GameContext.gameManager.getString("category").equals("meal")) {
                    soundName = "draw2";
                } else {
                    soundName = "draw1";
                }

                if (LaunchConfig.launchType == LaunchType.TV) {
                    soundName = "tv." + soundName;
                }

                playInstruction(soundName);
            }
        });

    }

    @Override
    protected void startIntro() {
        super.startIntro();

        // Only the first entity of each path point is made active at the start.
        for (PathPoint pathPoint : pathPoints) {
            pathPoint.getEntity(0).setActive(true);
        }

        interactionManager.reset();

        // The finish sequence starts 2 seconds after the intro, whatever the player does.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                playFinishSequence();
            }
        }, 2.0f);

        if (LaunchConfig.launchType == LaunchType.TV) {
            // Replaces touch on TV with the remote. onPress starts an automatic trace from the
            // focused point, update decides between finishing it and pausing input, and
            // focusConfig sets a 6 unit focus margin on both axes.
            TvEntityManager tvManager = new TvEntityManager(this) {

                // held is set to true by update and back to false by each press.
                private boolean held = false;
                private Timeline traceTimeline;
                // pressTime starts at 0, so held becomes true once the elapsed time passes 0.1
                // seconds, even before any press.
                private float pressTime = 0;

                @Override
                public boolean onPress() {
                    // A press with no focused entity is still consumed, because the method returns
                    // true either way.
                    if (this.focusedEntity != null) {
                        this.pressTime = ObjectDrawPathWorld.this.getElapsedTime();
                        this.held = false;
                        startTrace();
                    }

                    return true;
                }

                private void startTrace() {
                    // Only one trace timeline exists at a time; further presses do nothing until
                    // it completes or finishTrace clears it.
                    if (traceTimeline == null) {
                        traceTimeline = Timeline.createSequence();

                        // The trace covers the focused entity and every later entity in its own
                        // path. With loop set, the first entity's anchor is added at the end to
                        // close the shape.
                        List<ObjectDrawPathEntity> entities = findPointContaining((ObjectDrawPathEntity) this.focusedEntity).getEntities();
                        List<Vector2> points = new ArrayList<>();
                        for (int i = entities.indexOf(this.focusedEntity); i < entities.size(); i++) {
                            points.add(entities.get(i).getAnchorPosition());
                        }

                        if (loop) {
                            points.add(entities.get(0).getAnchorPosition());
                        }

                        // One tween is added per segment between neighbouring points; index 0 is
                        // skipped because it has no segment before it.
                        ObjectList.of(points).forEachIndexed((point, index) -> {
                            if (index != 0) {
                                Vector2 to = points.get(index);
                                Vector2 from = points.get(index - 1);
                                Vector2 distance = to.cpy().sub(from);
                                // Time grows with length: a segment from (0,0) to (300,400) is 500
                                // units long, so tweenTime is 500 / 600, about 0.83.
                                float tweenTime = distance.len() / 600f;
                                // The FloatObject listener turns each value f into from + distance
                                // * f and passes it to touchDrag, so f = 0.5 drags at the middle
                                // of the segment.
                                aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(new FloatObject().setListener(f -> ObjectDrawPathWorld.this.touchDrag(from.cpy().mulAdd(distance, f))), 2001, tweenTime).target(1.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                                this.traceTimeline.push(tween);
                            }
                        });

                        // Focus is locked and the entity disabled before the trace plays, so the
                        // remote cannot move focus mid-trace. The trace end tween is added last,
                        // and its completion unlocks focus and sends touchUp.
                        lockFocus();
                        ObjectDrawPathWorld.this.touchDown(this.focusedEntity);
                        this.focusedEntity.disable();
                        hideFocus();

                        ((Timeline) traceTimeline.push(ObjectDrawPathWorld.this.createTraceEndTween())).setCallback((type, source) -> {
                            unlockFocus();
                            ObjectDrawPathWorld.this.touchUp(this.focusedEntity);
                            traceTimeline = null;
                        }).start(ObjectDrawPathWorld.this.getTweenManager());
                    }
                }

                // Ends the trace early: it releases focus, sends touchUp, and stops and clears a
                // running timeline so the next press can build a new one.
                private void finishTrace() {
                    unlockFocus();
                    ObjectDrawPathWorld.this.touchUp(this.focusedEntity);

                    if (traceTimeline != null && (traceTimeline.isStarted() && !traceTimeline.isFinished())) {
                        traceTimeline.kill();
                        traceTimeline = null;
                    }

                    // Moves focus to the first entity in the same path that is still enabled; if
                    // none remain, focus stays hidden.
                    ObjectList<ObjectDrawPathEntity> entities = (ObjectList<ObjectDrawPathEntity>) new ObjectList<>(findPointContaining((ObjectDrawPathEntity) this.focusedEntity).getEntities()).filter(EnabledEntityPredicate.ENABLED);
                    if (entities.size() > 0) {
                        setFocus(entities.first());
                        showFocus();
                    }
                }

                @Override
                public boolean update() {
                    // The hold test uses elapsed time since the last press, so a press counts as
                    // held after 0.1 seconds.
                    if (ObjectDrawPathWorld.this.getElapsedTime() - pressTime > 0.1f) {
                        held = true;
                    }

                    // When not held, input is paused and resumes when the trace timeline
                    // completes.
                    if (this.focusedEntity != null){
                        if (held) {
                            finishTrace();
                        } else {
                            pauseInput();
                            ObjectDrawPathWorld.this.waitUntil(traceTimeline::isFinished, ObjectDrawPathWorld.this::resumeInput);
                        }
                    }

                    return true;
                }
            };
            addManager(TVIMKey.class, tvManager);

            TvEntityManager.TvFocusConfig c = new TvEntityManager.TvFocusConfig();
            c.marginX = 6f;
            c.marginY = 6f;
            tvManager.focusConfig = c;

        }
    }

    /**
     * Linear search through pathPoints; returns null when no path holds the entity.
     */
    private PathPoint findPointContaining(ObjectDrawPathEntity entity) {
        for (PathPoint pathPoint : pathPoints) {
            if (pathPoint.getEntities().contains(entity)) {
                return pathPoint;
            }
        }

        return null;
    }

    /**
     * Returns true only when every path point is completed, and also when pathPoints is empty.
     */
    public boolean playIntroVoice() {
        for (PathPoint pathPoint : pathPoints) {
            if (!pathPoint.isCompleted()) {
                return false;
            }
        }

        return true;
    }

}
