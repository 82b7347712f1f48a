/*
 * Runs the blackboard tracing screen for one word. On init it parses that word's Bezier curve file
 * into point lists shifted to the "trace" entity's position, then sets up the character, the star
 * burst and the blackboard animation. startTracing waits 1.2, then draws the stroke at traceIndex
 * as an animated line, and update moves the assistant to the line's current point. When the
 * drawing time ends, the guess prompt plays, and after it the correct animation shows the strokes,
 * hides the character and plays the star. init must call initLists before loadTraceCurves, because
 * points are appended to tracePoints.
 */
package com.obmebex.ai.english.game.trace.draw.blackboard;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;

import engine.framework.base.action.spine.AnimationActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceDrawBlackboardWorld extends BaseAiEnglishIntroductionWorld<TraceDrawBlackboardGame, TraceDrawBlackboardAsset> {

    public static final String TAG = TraceDrawBlackboardWorld.class.getSimpleName();
    /**
     * Copied into lineWidth by initLists, and every trace entity made by createTraceEntity takes
     * lineWidth.
     */
    private static final float DEFAULT_LINE_WIDTH = 5;
    private static final Color TRACE_COLOR = Color.WHITE;

    /**
     * Set true only when the delayed step in startTracing runs; update moves the assistant only
     * while this is true and isGuiding is false.
     */
    private boolean isTracing;
    private float lineWidth;
    private int traceIndex;
    private List<TraceDrawEntity> traceEntities;
    /**
     * One point list per stroke, in world coordinates once loadTraceCurves has added the trace
     * entity's offset; getFontSize reads the list at traceIndex.
     */
    private List<List<Vector2>> tracePoints;
    private List<List<BezierCurve>> traceCurves;


    private TraceDrawEntity currentTrace;
    private SpineAnimationEntity starEffect;

    /**
     * Set when the guess prompt starts and cleared only by init, so the assistant stops following
     * the line once the stroke is drawn.
     */
    private boolean isGuiding;

    public TraceDrawBlackboardWorld(TraceDrawBlackboardAsset asset) {
        super(asset);
    }

    /**
     * Resets the width, the stroke index and all three lists, so points from an earlier init are
     * not kept.
     */
    private void initLists() {

        lineWidth = DEFAULT_LINE_WIDTH;
        traceIndex = 0;

        traceEntities = new ArrayList<>();
        tracePoints = new ArrayList<List<Vector2>>();

        traceCurves = new ArrayList<>();
    }

    /**
     * This value serves as the stroke's animation time and as the delay before the guess prompt
     * starts, not as a line width.
     */
    private float getTraceWidth() {
        return 7;
    }

    /**
     * Returns how many sample points each curve of one stroke is split into. The curve lengths are
     * summed first, but six words return fixed counts before that sum is tested.
     */
    private int buildTimelineCopy(List<BezierCurve> curveList) {
        float length = 0;
        for (BezierCurve curve : curveList) {
            length += curve.getLength();
        }

        if (currentWord.equals("apple")) return 120;
        if (currentWord.equals("axe")) return 80;
        if (currentWord.equals("notebook")) return 20;
        if (currentWord.equals("pig")) return 70;
        if (currentWord.equals("whale")) return 70;
        if (currentWord.equals("zebra")) return 30;

        // Strokes shorter than 200 take 20 points per curve and strokes longer than 800 take 40.
        if (length < 200) { // 小线段
            return 20;
        } else if (length > 800) { // 大线段
            return 40;
        } else { // 普通情况
            // In between, a summed length of 400 gives (400 + 800) / 30 = 40, and 200 gives 1000 /
            // 30, truncated to 33.
            return (int) ((length + 800) / 30);
        }

    }

    /**
     * Reads the curve file for currentWord and builds one point list per stroke, sampling every
     * curve of that stroke with the same count from buildTimelineCopy.
     */
    private void loadTraceCurves() {
        String curvesDataPath = asset.getAssetDir() + "/trace_" + currentWord + ".txt";
        String curvesDataString = asset.readText(curvesDataPath);
        traceCurves = new BezierPathParser().parse(curvesDataString);

        // 算点
        for (int i = 0; i < traceCurves.size(); i++) {
            List<BezierCurve> curves = traceCurves.get(i);

            int num = buildTimelineCopy(curves);
            List<Vector2> points = new ArrayList<>();
            for (int j = 0; j < curves.size(); j++) {
                // Each curve adds its own num points, so a stroke of 3 curves with num 20 holds 60
                // points.
                points.addAll(Arrays.asList(curves.get(j).getPoints(num)));
            }

            tracePoints.add(points);
        }

        // The parsed points are relative to the "trace" entity; adding its x and y to each vector
        // in place turns them into world coordinates.
        float traceX = findEntity("trace").getX();
        float traceY = findEntity("trace").getY();
        for (int i = 0; i < tracePoints.size(); i++) {
            for (int j = 0; j < tracePoints.get(i).size(); j++) {
                tracePoints.get(i).get(j).x += traceX;
                tracePoints.get(i).get(j).y += traceY;
            }
        }
    }

    /**
     * Draws stroke traceIndex: starts the looping trace sound, adds a new trace entity filled with
     * that stroke's points, animates it over getTraceWidth(), and when that time has passed stops
     * the sound and starts the guess prompt.
     */
    private void getFontSize(int traceIndex) {
        SoundEffects.TRACE_EFFECT.play(game);

        currentTrace = createTraceEntity();
        currentTrace.setZOrder(1);
        addEntity(currentTrace);
        // Kept in traceEntities so that playCorrectAnimation can set the visibility of every drawn
        // stroke.
        traceEntities.add(currentTrace);

        float totalTime = getTraceWidth();
        for (int i = 0; i < tracePoints.get(traceIndex).size(); i++) {
            Vector2 position = tracePoints.get(traceIndex).get(i);
            currentTrace.addPoint(position.x, position.y);
        }

        currentTrace.buildPath();

        // 这是线的动画时间
        currentTrace.animate(totalTime);

        runDelayed(() -> {
            SoundEffects.TRACE_EFFECT.stop(game);
            onGuessPrompt();
        }, totalTime);
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);

        if (currentTrace != null && currentTrace.getCurrentPoint() != null) {
            if (AppConfig.logEnabled) {
                Gdx.app.log(TAG, currentTrace.getCurrentPoint().x + ", " + currentTrace.getCurrentPoint().y);
            }

            if (isTracing && !isGuiding && GameContext.mainGame.isAssistantEnabled()) {
                GameContext.mainGame.getAssistant().moveTo(currentTrace.getCurrentPoint().x, currentTrace.getCurrentPoint().y);
            }
        }
    }

    @Override
    public void init() {
        super.init();

        initLists();
        loadTraceCurves();

        characterAnimation = (SpineAnimationEntity) findEntity("finish");
        characterAnimation.setZOrder(1);
        characterAnimation.setVisibility(Entity.INVISIBLE);
        // The animal_scale property must parse as a float, otherwise init throws
        // NumberFormatException.
        characterAnimation.setUniformScale(Float.parseFloat(asset.getProperty("animal_scale")));

        if (isDesktopDevice()) {
            AnimationActions.playLooping(characterAnimation, "ready")
                    .start(getActionManager());
        } else {
            AnimationActions.playLooping(characterAnimation, "effect2").start(getActionManager());
        }

        starEffect = new SpineAnimationEntity(asset.getAnimation("star"));
        starEffect.setSkin("silver_star");
        starEffect.setAnimationName("explode");
        addEntity((Entity) starEffect);
        // One layer above the character and at its position, so the star burst in
        // playCorrectAnimation plays over the spot where the character was.
        starEffect.setZOrder(characterAnimation.getZOrder() + 1);
        starEffect.setPositionVector(characterAnimation.getPosition());
        starEffect.setVisibility(Entity.INVISIBLE);

        SpineAnimationEntity blackboard = (SpineAnimationEntity) findEntity("blackboard");
        blackboard.setAnimationName("effect1");
        blackboard.play();


        isTracing = false;
        isGuiding = false;

        prepareIntroduction();

        asrEntity.setTargets(new Entity[]{characterAnimation});
    }

    @Override
    public MediaAction createVoice(String s) {
        return createVoiceRequest("complete")
                .withParams(new VoiceParams().put("zh", Grammar.lookup(currentWord).zh1))
                .bind(getActionManager());
    }

    @Override
    public void startTracing() {
        super.startTracing();
        resumeInteraction();
        if (GameContext.mainGame.isAssistantEnabled()) {
            GameContext.mainGame.getAssistant().play(createEmptyAudio());
        } else {
            playVoices((Runnable) null, new String[0]);
        }

        runDelayed(() -> {
            if (GameContext.mainGame.isAssistantEnabled()) {
                GameContext.mainGame.getAssistant().onTraceStart();
            }

            isTracing = true;
            getFontSize(traceIndex);
        }, 1.2f);
    }

    @Override
    public void playIntroTransition() {
        pauseInteraction();
        captureScreenshotOnce();

        EntitySet initialContent = new EntitySet(getContent().getChildren());

        Tween.to(initialContent, EntityAccessor.XY, 0.8f)
                .target(initialContent.getX(), initialContent.getY() - getWorldHeight())
                .setCallback((type, source) -> {
                   super.playIntroTransition();
                }).start(getTweenManager());
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Queries a GL string before each frame is drawn
        Gdx.gl.glGetString(33902);

        super.render(batch);
    }

    private void onGuessPrompt() {
        // isGuiding is set first so update stops steering the assistant while the prompt runs.
        isGuiding = true;

        if (GameContext.mainGame.isAssistantEnabled()) {
            GameContext.mainGame.getAssistant().onGuessStart();
        }

        MediaAction voiceAction = getVoice("guess");
        // Both the assistant path and the direct path end in this callback, which starts the
        // correct animation 1 after the guess voice ends.
        Runnable endCallback = () -> runDelayed(() -> {
            playCorrectAnimation();
        }, 1f);
        if (GameContext.mainGame.isAssistantEnabled()) {
            GameContext.mainGame.getAssistant().playThen(voiceAction, endCallback);
        } else {
            playMedia(voiceAction, endCallback);
        }
    }

    private TraceDrawEntity createTraceEntity() {
        TraceDrawEntity entity = new TraceDrawEntity();
        entity.setColor(TRACE_COLOR);
        entity.setLineWidth(lineWidth);
        return entity;
    }

    /**
     * Pauses input and captures a screenshot, then after a delay of 1 plays correct2, the speech
     * and bubbles, shows every drawn stroke, hides and fades the character and plays the star
     * burst in its place.
     */
    private void playCorrectAnimation() {
        pauseInteraction();
        captureScreenshotOnce();

        runDelayed(() -> {
            playEffect("correct2");
            if (((TraceDrawBlackboardAsset) asset).hasAsset("word")) {
                // With a "word" asset the speech waits for the bubble sequence; without one,
                // speech and the bubble intro start together.
                playBubbleSequence(() -> playSpeech(currentWord, () -> speak(currentWord)));
            } else {
                playSpeech(currentWord, () -> speak(currentWord));
                playBubbleIntro();
            }

            for (TraceDrawEntity traceEntity : traceEntities) {
                traceEntity.setVisibility(Entity.INVISIBLE);
            }

            characterAnimation.setVisibility(Entity.VISIBLE);
            characterAnimation.setAlpha(0f);
            starEffect.setVisibility(Entity.VISIBLE);
            starEffect.play();
            characterAnimation.tweenOrigin(1f, 1f);
        }, 1f);
    }
}
