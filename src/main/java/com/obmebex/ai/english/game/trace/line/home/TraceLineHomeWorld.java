/*
 * Runs a screen of three rows, each with an actor, a trace control and a home image, stacked
 * vertically by the "trace_offset" entity's y. init copies the asset's choices, sets up sounds,
 * one control and actor per row, and a pair of transition animations per row showing that row's
 * trace and home images. On entry each row's transitions play with a staggered delay, and its
 * control starts 1 later; a repeating check shows hints for actors that have not reached their
 * path. Actors report back through onActorFinished, and the third completion starts the intro
 * transition.
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.spine.ActorProfile;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.trace.line.home.entity.TraceLineControl;
import com.obmebex.ai.english.game.trace.line.home.entity.TraceLineHomeActorEntity;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.trace.TraceControlEntity;

import engine.framework.base.action.Action;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceLineHomeWorld extends BaseAiEnglishGameWorld<TraceLineHomeGame, TraceLineHomeAsset> {
    public static final float DURATION_APPEAR_DELAY = 0.1f;
    public static final float DURATION_FADE = 1.5f;
    /**
     * Rows index traceIds, homeNames and actorProfiles from the asset, which hold three entries
     * each, so this count must not exceed those sizes.
     */
    public static final int NUM_ACTOR = 3;

    /**
     * Row i's transition trace sits at z order 30 * (i + 1) and its control 5 above that, so row 0
     * uses 30 and 35 and row 2 uses 90 and 95.
     */
    public static final int BASE_HOME_Z_ORDER = 30;
    public static final int TEXT_SIZE = 30;

    public SpineAnimationEntity grassAnimation;
    public List<TraceLineHomeActorEntity> actors;
    public List<SpineAnimationEntity> transitionAnimals;
    public List<SpineAnimationEntity> transitionTraces;
    public List<TraceLineControl> traceControls;

    public SpriteEntity backgroundSprite;
    public EntityList<TextEntity> labels;

    public Sound brushSound;
    public MediaHandle zombieWalkSound;

    public RandomPicker<MediaHandle> walkingSoundCycle;
    public RandomPicker<Color> colorCycle;
    /**
     * Spacing between rows: row i is offset by (i - 1) times this, so row 1 stays at the center
     * and rows 0 and 2 sit one spacing to either side.
     */
    public float traceOffsetY;
    private int completedCount;
    public String levelName;
    private List<String> homeNames;
    private List<Integer> traceIds;

    public TraceLineHomeWorld(TraceLineHomeAsset asset) {
        super(asset);
    }

    /**
     * The brush sound and the walking track both loop; the picker holds only the walking track.
     */
    private void initSounds() {
        brushSound = getSound("paint_brush.wav");
        brushSound.setLooping(true);
        MediaHandle walkingSound = asset.getMusic("walking_zombies");
        walkingSound.setLooping(true);
        walkingSoundCycle = new RandomPicker<>(Arrays.asList(walkingSound));
        zombieWalkSound = walkingSoundCycle.next();
    }

    /**
     * Needs initData first for traceIds. Control i gets trace id i, the row offset and its z
     * order; actor i is bound to control i and the word of profile i, and its root bone is
     * mirrored when the profile faces left.
     */
    private void initActors() {
        grassAnimation = (SpineAnimationEntity) findEntity("grass");
        grassAnimation.setAnimation("idle", true);
        grassAnimation.play();

        traceOffsetY = findEntity("trace_offset").getY();

        traceControls = new ArrayList<>();
        for (int i = 0; i < NUM_ACTOR; i += 1) {
            Vector2 offset = new Vector2(0, (i - 1) * traceOffsetY);
            TraceLineControl traceControl =
                    new TraceLineControl(traceIds.get(i), offset, i, BASE_HOME_Z_ORDER * (i + 1) + 5);
            traceControls.add(traceControl);
        }

        actors = new ArrayList<>();
        for (int i = 0; i < NUM_ACTOR; i += 1) {
            final ActorProfile profile = asset.actorProfiles.get(i);
            AnimationAsset actorAsset = this.asset.getActorAnimation(profile.getAssetName());
            SpineAnimationEntity actor = new TraceLineHomeActorEntity(actorAsset, traceControls.get(i), i, profile.word);
            if (profile.isFacingLeft) {
                actor.findBone("root").setScaleX(-1);
            }
            addEntity((Entity) actor);
            actors.add((TraceLineHomeActorEntity) actor);
        }
    }

    /**
     * Takes the asset's trace ids and home names so both classes pair rows the same way, and
     * resets completedCount so a new init counts from zero.
     */
    private void initData() {
        levelName = game.getWords()[0];
        traceIds = asset.traceIds;
        homeNames = asset.homeNames;
        colorCycle = new RandomPicker<>(Arrays.asList(
                new Color(-1459027457),
                new Color(-105184513),
                new Color(-150371585)
        ));

        completedCount = 0;
        labels = new EntityList<>();
    }

    /**
     * Uses traceOffsetY, so it must follow initActors. Each row gets an animal transition with
     * slot pos_3 hidden and a trace transition whose att_trace and att_home attachments show that
     * row's trace and home images.
     */
    private void initTransitions() {
        final AnimationAsset animalAsset = this.asset.getAnimation("transition_animal");
        transitionAnimals = new ArrayList<>();
        for (int i = 0; i < NUM_ACTOR; i += 1) {
            AnimationFrames animationFrames = new AnimationFrames(animalAsset, true);
            SpineAnimationEntity animation =
                    new SpineAnimationEntity(animationFrames);
            Vector2 offset = new Vector2(0, (i - 1) * traceOffsetY);
            animation.setPosition(getWorldWidth() / 2,
                    getWorldHeight() / 2 + offset.y);
            animation.setAnimationName("effect");
            addEntity((Entity) animation);
            animation.setSlotVisible("pos_3", false);
            transitionAnimals.add(animation);
        }

        final AnimationAsset traceAsset = this.asset.getAnimation("transition_trace");
        transitionTraces = new ArrayList<>();
        for (int i = 0; i < NUM_ACTOR; i += 1) {
            AnimationFrames animationFrames = new AnimationFrames(traceAsset, true);
            SpineAnimationEntity animation =
                    new SpineAnimationEntity(animationFrames);
            Vector2 offset = new Vector2(0, (i - 1) * traceOffsetY);
            animation.setPosition(getWorldWidth() / 2,
                    getWorldHeight() / 2 + offset.y);
            animation.setAnimationName("effect");
            animation.setZOrder((i + 1) * BASE_HOME_Z_ORDER);

            addEntity((Entity) animation);

            animation.setAttachment("att_trace", asset.getRegion("trace" + traceIds.get(i)), true);
            animation.setAttachment("att_home", asset.getRegion(homeNames.get(i)), true);
            transitionTraces.add(animation);
        }
    }

    /**
     * Called once per finished actor. Because the test is >= NUM_ACTOR, every call from the third
     * onward posts the intro transition.
     */
    public void onActorFinished() {
        if (DebugConfig.enabled && GameSettings.screenshotEnabled) {
            captureScreenshotOnce();
        }
        // Complete all
        if (++completedCount >= NUM_ACTOR) {
            post(this::playIntroTransition);
        }
    }

    public void checkActorPositions() {
        runRepeating(new Runnable() {
            @Override
            public void run() {
                if (traceControls != null && transitionAnimals.get(0).isVisible()) {
                    for (int i = 0; i < traceControls.size(); i += 1) {
                        List<Vector2> tempList = new ArrayList<>();
                        TraceControlEntity traceControlEntity = traceControls.get(i).controlEntity;
                        // Only the first point group of the curve path is read; its first and last
                        // x mark where the path begins and ends.
                        tempList.addAll(Arrays.asList(traceControls.get(i).curvePath.getPointGroups()[0]));
                        float x1 = actors.get(i).getPosition().x;
                        float x2 = tempList.get(0).x;
                        if (x1 < x2) {
                            showTraceHint(tempList, 6, traceControlEntity);
                        }
                        x1 = actors.get(i).getPosition().x;
                        x2 = tempList.get(tempList.size() - 1).x;
                        // Only the first actor that has not passed its trace end is checked
                        if (!(x1 > x2)) {
                            return;
                        }
                    }
                }
            }
        }, 5f, 14f);

    }

    @Override
    protected void triggerIdleHint() {
        // do nothing
    }

    @Override
    protected void onTimelineEnd() {
        resumeInteraction();
    }

    @Override
    public void init() {
        super.init();
        initData();
        initSounds();
        initActors();
        initTransitions();

        if (LaunchConfig.launchType == LaunchType.TV) {
            registerTvHandler(TVIMKey.class, new TvKeyHandler(this));
        }
    }

    /**
     * Builds the entry sequence for one row: a wait of index / 6 (0, about 0.167 and about 0.333
     * for rows 0 to 2), the boing sound, then the actor is bound to its animal transition while
     * both transitions play. After a further wait of 1, the row's trace control starts.
     */
    private Action createTraceAction(int index) {
        final TraceLineHomeActorEntity actor = actors.get(index);
        final SpineAnimationEntity transitionAnimal = transitionAnimals.get(index);
        final SpineAnimationEntity transitionTrace = transitionTraces.get(index);
        final TraceLineControl traceControl = traceControls.get(index);

        AnimationSequence sequence = new AnimationSequence();

        sequence.then(0.16666667f * index);
        sequence.then(Audio.of("button_boing"));
        sequence.call(() -> {
            actor.bindTransition(transitionAnimal);
        });
        sequence.with(
                AnimationActions.play(transitionAnimal, "effect").onComplete(actor::onTransitionEnd)
        );
        sequence.with(AnimationActions.play(transitionTrace, "effect"));
        sequence.then(1f);

        sequence.then(new RunAction(new Runnable() {
            @Override
            public void run() {
                traceControl.start();
            }
        }));

        return sequence;
    }

    @Override
    protected void buildEnterSteps() {
        // The slide-in sound is added first, then one trace action per row, all with the same 0.6
        // argument.
        addEnterAction(Audio.of("object_slide_in4"), 0.6f);

        for (int i = 0; i < NUM_ACTOR; i += 1) {
            addEnterAction(createTraceAction(i), 0.6f);
        }

        // Once entry ends, the level intro effect, the introduce voice and the default instruction
        // play as one sequence.
        runAfterEnter(new Runnable() {
            @Override
            public void run() {
                AudioSequence audioSequence = new AudioSequence();
                audioSequence.add(AiEffects.LEVEL_INTRO.toMedia(game));
                audioSequence.add(getVoice("introduce"));
                audioSequence.add(getDefaultInstruction());
                playAudios(new MediaAction[]{audioSequence});
            }
        });
    }

    /** The rows' actors are watched from the start of play (checkActorPositions). */
    @Override
    public void scheduleTimers() {
        super.scheduleTimers();
        checkActorPositions();
    }

    /** The hint hand drags along the first points of a row's path, from its knob. */
    private void showTraceHint(List<Vector2> points, int count, TraceControlEntity control) {
        Vector2 to = points.get(Math.min(count, points.size()) - 1);
        showDragHint(new Vector2(control.getCenterX(), control.getCenterY()), to);
    }

    /** Every actor is home: the level closes with its cheer and the game ends. */
    private void playIntroTransition() {
        playMediaThen(AiEffects.LEVEL_COMPLETE.toMedia(game), this::finishGame);
    }
}
