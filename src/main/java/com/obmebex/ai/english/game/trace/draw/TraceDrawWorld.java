/*
 * Runs a tracing exercise for one word. Stroke data from the "trace" text asset is parsed into
 * Bezier curves and shifted into world coordinates. Stages then run in a set order: an intro that
 * shows every stroke as a guide path, the TraceStage where the child traces, right-answer audio,
 * an exit that keeps the traced lines, and a page controller that replays the word stroke by
 * stroke. All stages share strokes, wordId, audioName and the sprites built in init, so init must
 * run before onEnter hands the tracer to addStates. The last page reveals a coloured picture
 * through a shader, then a seal with the word's text and its English and Chinese audio.
 */
package com.obmebex.ai.english.game.trace.draw;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.hint.TraceHintAnimation;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.condition.media.MediaCompleteCondition;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierCurveEntity;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.PropertyTarget;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.stage.trace.TraceStage;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描红书写游戏Bezier版
 */
public class TraceDrawWorld extends BaseAiEnglishGameWorld<TraceDrawGame, TraceDrawAsset> {

    /**
     * Stroke data is authored with its origin shifted by these amounts; loadStrokes subtracts them
     * and adds the world offset instead.
     */
    private final static float TRACE_OFFSET_X = 300;
    private final static float TRACE_OFFSET_Y = 50;
    /**
     * Serves both as the line width of guides and traces and as the distance under which two curve
     * start points count as the same spot in the dot test.
     */
    private final static float HIT_RADIUS = 20;
    private final static Color GUIDE_COLOR = Color.valueOf("929090");
    private final static Color TRACE_LINE_COLOR = Color.valueOf("231f20");

    /**
     * Event name fired as the last step of onFinish.
     */
    public static String EVENT_FINISH = "finish";
    /**
     * First entry of game.getWords(); it selects the pos table row, forms the per-page audio names
     * and keys the grammar lookup.
     */
    private String wordId;
    /**
     * Name used for the spoken word; it differs from wordId only for "cherry" (plural form) and
     * "dumplings" (singular form).
     */
    private String audioName;

    /**
     * Zero-based page shown by PageController, used as an index into both strokes and
     * drawnEntities.
     */
    private int currentIndex;

    private TraceStage tracer;
    private SpriteEntity arrowSprite;
    private SpriteEntity previousButton, nextButton, colorSprite;
    /**
     * One list of curve entities per page drawn by PageController, appended when that page's
     * animation timer fires and removed by clearPage, so entry i belongs to page i.
     */
    private List<List<BezierCurveEntity>> drawnEntities;
    /**
     * Each inner list is one stroke made of consecutive curves; the outer index is also the page
     * index in PageController.
     */
    private List<List<BezierCurve>> strokes;

    public TraceDrawWorld(TraceDrawAsset asset) {
        super(asset);
    }

    /**
     * Creates the arrow that the TraceStage and the hint animation move, and the colour picture,
     * placed at the X/Y of the pos row whose Name equals wordId plus the world offset.
     */
    private void addGuideSprites() {
        // 启动动画箭头
        arrowSprite = new SpriteEntity(asset.getRegion("arrow"));
        arrowSprite.setZOrder(2);
        arrowSprite.setVisibility(Entity.INVISIBLE);
        addEntity(arrowSprite);

        // 着色画
        DataRow posRow = asset.getTable("pos").findRow("Name", wordId);
        colorSprite = new SpriteEntity(asset.getRegion("color"));
        colorSprite.setAlignedPosition(Float.parseFloat(posRow.getValue("X")) + getOffsetX(), Float.parseFloat(posRow.getValue("Y")) + getOffsetY());
        // Stays hidden until the final next click in PageController reveals it.
        colorSprite.setVisible(false);
        addEntity(colorSprite);
    }

    /**
     * Builds the TraceStage over the shifted strokes; arrowSprite must already exist, which is why
     * init calls addGuideSprites first.
     */
    private void initTracer() {
        (tracer = new TraceStage(this, strokes, arrowSprite) {

            @Override
            public void onStrokeStart(Runnable onComplete) {
                // Before each stroke the arrow fades over half a second, and the continuation runs
                // only in the completion callback, so tracing starts after the fade.
                arrowSprite.tweenAlphaNow(0f, 0.5f).setCallback((timeline, tween) -> {
                    arrowSprite.setVisibility(Entity.INVISIBLE);
                    onComplete.run();
                });
            }

            @Override
            public void onStrokeComplete(Runnable onComplete) {
                // The running arrow tweens are stopped first so they do not fight the
                // quarter-second fade that gates the continuation.
                playEffect("shine_4");
                getTweenManager().killTarget(arrowSprite);
                arrowSprite.tweenAlphaNow(0f, 0.25f).setCallback((timeline, tween) -> onComplete.run());
            }

            @Override
            public void onTouchMove(float x, float y) {
                // The base class applies normal trace progress first; the dot test below runs
                // after it on every move.
                super.onTouchMove(x, y);
                List<BezierCurve> currentStroke = strokes.get(getStrokeIndex());
                // A four-curve stroke is tested as a dot: the centroid of the four start points is
                // found, and the starts within HIT_RADIUS of it are counted.
                if (currentStroke.size() == 4) {
                    // Example: starts (0,10), (10,0), (0,-10) and (-10,0) give centre (0,0); each
                    // lies 10 from it, under 20, so pointCount becomes 4.
                    float centerX = (currentStroke.get(0).start.x + currentStroke.get(1).start.x + currentStroke.get(2).start.x + currentStroke.get(3).start.x) / 4;
                    float centerY = (currentStroke.get(0).start.y + currentStroke.get(1).start.y + currentStroke.get(2).start.y + currentStroke.get(3).start.y) / 4;
                    int pointCount = 0;
                    for (int i = 0; i < 4; i++) {
                        if (currentStroke.get(i).start.dst(centerX, centerY) < HIT_RADIUS) {
                            pointCount++;
                        }
                    }
                    // 四段曲线围成圆点时，直接补全整笔
                    if ((currentStroke.get(0).start.dst(currentStroke.get(2).start) < HIT_RADIUS
                            || currentStroke.get(1).start.dst(currentStroke.get(3).start) < HIT_RADIUS) && pointCount >= 2) {
                        // Each pass marks the current curve fully drawn and advances, so all four
                        // curves count as traced at once.
                        for (int i = 0; i < 4; i++) {
                            ((BezierCurveEntity) currentCurve).end = 1;
                            nextCurve();
                        }
                        // The stroke ends here without further dragging, so the right-answer sound
                        // plays and the looping trace sound is stopped.
                        SoundEffects.CORRECT.play(world.getGame());
                        SoundEffects.TRACE.stop(world.getGame());
                    }
                }
                // Called on every move, so the idle timer stays off while the child is dragging.
                disableIdleTimer();
            }

            @Override
            public void showHint() {
                // The hint shows the stroke that is current.
                hintEntity.showPath(strokes.get(getStrokeIndex()));
            }
        }).setGuideColor(GUIDE_COLOR);
        tracer.setGuideWidth(HIT_RADIUS);
        tracer.setTraceColor(TRACE_LINE_COLOR);
        tracer.setTraceWidth(HIT_RADIUS);
        tracer.setDrawMode(1);
    }

    /**
     * Subtracting (TRACE_OFFSET - offset) equals removing the authoring offset and adding the
     * world offset. Example: with getOffsetX() of 40, a start x of 500 becomes 500 - (300 - 40) =
     * 240.
     */
    private void loadStrokes() {
        String traceStr = asset.getText("trace");
        BezierPathParser pathParser = new BezierPathParser();
        strokes = pathParser.parse(traceStr);
        for (int i = 0; i < strokes.size(); i++) {
            for (int j = 0; j < strokes.get(i).size(); j++) {
                // All four points, control points included, get the same shift, so each curve
                // keeps its shape.
                strokes.get(i).get(j).start.x -= TRACE_OFFSET_X - getOffsetX();
                strokes.get(i).get(j).end.x -= TRACE_OFFSET_X - getOffsetX();
                strokes.get(i).get(j).control1.x -= TRACE_OFFSET_X - getOffsetX();
                strokes.get(i).get(j).control2.x -= TRACE_OFFSET_X - getOffsetX();
                strokes.get(i).get(j).start.y -= TRACE_OFFSET_Y - getOffsetY();
                strokes.get(i).get(j).end.y -= TRACE_OFFSET_Y - getOffsetY();
                strokes.get(i).get(j).control1.y -= TRACE_OFFSET_Y - getOffsetY();
                strokes.get(i).get(j).control2.y -= TRACE_OFFSET_Y - getOffsetY();
            }
        }
    }

    /**
     * The empty strokes list is replaced by loadStrokes straight after this in init.
     */
    private void initLists() {
        currentIndex = 0;
        drawnEntities = new ArrayList<>();
        strokes = new ArrayList<>();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The states are listed in the order they run: intro, tracing, right-answer audio, exit,
        // page controller.
        addStages(new IntroAnimation(), tracer, new RightAnswerFeedback(), new TracerExit(),
                new PageController());
    }

    @Override
    public void onFinish() {
        // Every word of the game is recorded as encoded (a score and a memory reinforcement)
        // before the base finish computes the result and the finish event fires.
        markEncode(game.getWords());

        super.onFinish();

        dispatchEvent(EVENT_FINISH);
    }

    @Override
    public void init() {
        super.init();
        // Only the first word is used; any others are ignored.
        wordId = game.getWords()[0];
        if (wordId.equals("cherry")) {
            audioName = Grammar.toPlural(wordId);
        } else if (wordId.equals("dumplings")) {
            audioName = Grammar.toSingular(wordId);
        } else {
            audioName = wordId;
        }
        // Order matters: lists are reset, strokes are parsed and shifted, the arrow is created,
        // and only then is the tracer built with both.
        initLists();
        loadStrokes();
        addGuideSprites();
        initTracer();
    }
    /**
     * Sums the curve lengths of one stroke; despite the variable name the result is a length,
     * which showPage divides by 1000 to get seconds.
     */
    private float getStrokeLength(List<BezierCurve> stroke) {
        float duration = 0;
        for (BezierCurve curve : stroke) {
            duration += curve.getLength();
        }
        return duration;
    }

    @Override
    public void scheduleTimers() {
        // The hint animation over all strokes plays only if the tracing stage is still the current
        // state when this timer fires.
        schedule(() -> {
            if (getCurrentStage() instanceof TraceStage) {
                new TraceHintAnimation(this, strokes, arrowSprite).play();
            }
        }, 3f);

        schedule(() -> {
            // The highlight applies only while the page controller runs, and nextButton is null
            // until that stage's setupButtons has run.
            if (getCurrentStage() instanceof PageController) {
                if (nextButton != null) {
                    highlightEntity(nextButton);
                }
            }
        }, 4f, 0.25f);
    }

    /**
     * Pulses the entity's scale to draw the eye to it; an entity that is disabled or already
     * moved by a tween (a pulse, or its show and hide) is left alone.
     */
    private void highlightEntity(Entity entity) {
        if (!entity.isEnabled() || getTweenManager().containsTarget(entity)) {
            return;
        }
        Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(1.15f))
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(1f))
                .start(getTweenManager());
    }

    /**
     * Replays the word one stroke per page: next draws the following stroke, previous removes the
     * newest one, and next on the last page colours the picture and ends with the seal.
     */
    private class PageController extends GameStage {

        /**
         * Both buttons start disabled at scale zero; showButtons enables them once a page
         * animation has ended.
         */
        private void setupButtons() {
            previousButton = new SpriteEntity(asset.getRegion("btn_previous"));
            previousButton.setAlignedPosition(100, getWorldHeight() - previousButton.getHeight() / 2 - 20);
            previousButton.setEnabled(false);
            previousButton.setAlpha(1);
            previousButton.setUniformScale(0);
            addEntity(previousButton);
            previousButton.addComponent(new EntityColor(0.8f, 0.1f));
            previousButton.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playEffect("click_1");
                    // The curves of the current page are removed before the index drops, so every
                    // earlier page stays drawn; reaching page 0 runs, after 0.1 s, the same kind
                    // of tween hideButtons uses on previousButton, with target 0.
                    if (currentIndex > 0) {
                        clearPage(currentIndex);
                        currentIndex--;
                        if (currentIndex == 0) {
                            schedule(() -> {
                                Tween.to(previousButton, EntityAccessor.ALPHA, 0.2f)
                                        .target(0)
                                        .start(getTweenManager());
                            }, 0.1f);
                        }
                    }
                }
            }.setInterval(0.2f));

            nextButton = new SpriteEntity(asset.getRegion("btn_next"));
            nextButton.setAlignedPosition(getWorldWidth() - 100, getWorldHeight() - nextButton.getHeight() / 2 - 20);
            nextButton.setEnabled(false);
            nextButton.setAlpha(1);
            nextButton.setUniformScale(0);
            addEntity(nextButton);
            nextButton.addComponent(new EntityColor(0.8f, 0.1f));
            nextButton.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playEffect("click_1");
                    // Example with three strokes: clicks on pages 0 and 1 draw pages 1 and 2, and
                    // the click on page 2 takes the colouring branch.
                    if (currentIndex < strokes.size() - 1) {
                        currentIndex++;
                        showPage(currentIndex);
                    } else if (currentIndex == strokes.size() - 1) {
                        hideButtons();
                        // 最后一页点击后着色。
                        ShowColorShader colorShader = new ShowColorShader(colorSprite.getX(), colorSprite.getY(), colorSprite.getWidth(), colorSprite.getHeight(), (float) (Math.PI / 18), 0);
                        colorSprite.setVisible(true);
                        colorSprite.addDrawable(new GrayscaleDecorator(colorShader));
                        Tween.to(colorShader.getPercentTween(), 2001, 1f)
                                .target(1f)
                                .ease(Linear.INOUT)
                                .setCallback((type, source) -> {
                                    playVoice(wordId + (strokes.size() + 1))
                                            .onComplete(() -> {
                                                playSealAnimation();
                                            });
                                })
                                .start(getTweenManager());
                    }
                }
            }.setInterval(0.2f));
        }

        /**
         * Buttons are disabled before shrinking so clicks are ignored during the tween; each scale
         * is set to zero in its own completion callback.
         */
        private void hideButtons() {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            Tween.to(previousButton, EntityAccessor.ALPHA, 0.2f)
                    .target(0)
                    .setCallback((timeline, tween) -> previousButton.setUniformScale(0))
                    .start(getTweenManager());
            Tween.to(nextButton, EntityAccessor.ALPHA, 0.2f)
                    .target(0)
                    .setCallback((timeline, tween) -> nextButton.setUniformScale(0))
                    .start(getTweenManager());
        }

        /**
         * The previous button only grows back when an earlier page exists, so on page 0 it is
         * enabled yet remains at scale zero.
         */
        private void showButtons() {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            if (currentIndex != 0) {
                previousButton.setAlpha(1);
                Tween.to(previousButton, EntityAccessor.SCALE, 0.2f)
                        .target(1)
                        .start(getTweenManager());
            }
            nextButton.setAlpha(1);
            Tween.to(nextButton, EntityAccessor.SCALE, 0.2f)
                    .target(1)
                    .start(getTweenManager());
        }

        /**
         * The seal and its text share one position above the picture, sit at z-order 10 and start
         * at alpha 0 so both fade in together.
         */
        private void playSealAnimation() {
            SpriteEntity seal = new SpriteEntity(asset.getRegion("seal"));
            seal.setAlignedPosition(getOffsetX() + 600, getOffsetY() + 742);
            seal.setZOrder(10);
            seal.setAlpha(0);
            addEntity(seal);

            String displayText;
            // The ids "2fish" and "2chicken" map to plain words, and "cherry" is shown in its
            // plural form.
            if (wordId.equals("cherry")) {
                displayText = Grammar.toPlural(wordId);
            } else if (wordId.equals("2fish")){
                displayText = "fish";
            } else if (wordId.equals("2chicken")){
                displayText = "chicken";
            } else {
                displayText = wordId;
            }
            // The first letter is capitalised and underscores become spaces, so "ice_cream" shows
            // as "Ice cream".
            displayText = displayText
                    .replaceFirst(displayText.substring(0, 1), displayText.substring(0, 1).toUpperCase())
                    .replace("_", " ");
            BitmapFont bitmapFont = asset.getFont("font_lyric");
            TextEntity seatText = new TextEntity(displayText, bitmapFont);
            seatText.setStyle(FontSpec.of(bitmapFont));
            seatText.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
            seatText.setAlignedPosition(getOffsetX() + 600, getOffsetY() + 742);
            seatText.setZOrder(10);
            seatText.setAlpha(0);
            addEntity(seatText);

            playEffect("achieve");
            Timeline.createParallel()
                    .push(
                            Tween.to(seal, EntityAccessor.ALPHA, 0.5f)
                                    .target(1)
                                    .delay(0.2f)
                    )
                    .push(
                            Tween.to(seatText, EntityAccessor.ALPHA, 0.5f)
                                    .target(1)
                                    .delay(0.2f)
                    )
                    .setCallback((timeline, tween) -> {
                        // 依次播放：英文单词，停顿，中文。
                        AudioSequence sequence = new AudioSequence(
                                new WordMusicBuilder(audioName).build(game),
                                createSilence(0.2f),
                                new WordMusicBuilder(AppContext.grammarTool.find(wordId).zh1).build(game));
                        // The media condition for the sequence is added as an action after
                        // playback starts.
                        playMedia(sequence);
                        addAction(new MediaCompleteCondition(sequence));
                    })
                    .start(getTweenManager());
        }

        @Override
        public void execute() {
            // Buttons must exist before showPage, because showPage calls hideButtons on them.
            setupButtons();
            showPage(currentIndex);

            // On TV the two buttons are registered with a non-cycling focus manager whose focus
            // order lists next, previous, next, next.
            if (LaunchConfig.launchType == LaunchType.TV) {
                TvEntityManager tvManager = new TvEntityManager(TraceDrawWorld.this);
                tvManager.setCycleMode(BaseTVIM.CycleMode.None);
                tvManager.setEntities(new Entity[]{nextButton, previousButton});
                registerManager(TVIMKey.class, tvManager);
                TvEntityManager.FocusOrder focusOrder = new TvEntityManager.FocusOrder();
                focusOrder.entities = new ArrayList<>(
                        Arrays.asList(nextButton, previousButton,
                                nextButton, nextButton));
                tvManager.focusOrder = focusOrder;
            }
        }

        private void showPage(int index) {
            // Page audio is one-based: page 0 plays wordId + "1".
            playVoice(wordId + (index + 1));
            hideButtons();

            // Duration is stroke length / 1000 seconds, with a 0.5-second minimum. Example: length
            // 300 gives 0.5 s; length 1200 gives 1.2 s, so each of four curves gets 0.3 s.
            float timelineDuration = getStrokeLength(strokes.get(index)) / 1000 < 0.5f ? 0.5f : getStrokeLength(strokes.get(index)) / 1000;
            List<BezierCurveEntity> entityList = new ArrayList<>();
            float averageDuration = timelineDuration / strokes.get(index).size();
            AnimationSequence timeline = new AnimationSequence();
            timeline.addCallback(() -> {
                SoundEffects.TRACE.play(game);
            });
            List<BezierCurve> currentStroke = strokes.get(index);
            // A dot stroke, by the same start-point test as onTouchMove without the centroid
            // count, is added fully drawn with only delays; other strokes grow curve by curve.
            if (currentStroke.size() == 4
                    && (currentStroke.get(0).start.dst(currentStroke.get(2).start) < HIT_RADIUS
                        || currentStroke.get(1).start.dst(currentStroke.get(3).start) < HIT_RADIUS)) {
                for (int j = 0; j < 4; j++) {
                    BezierCurve curveS = strokes.get(index).get(j);
                    BezierCurveEntity curveEntity = new BezierCurveEntity(curveS);
                    curveEntity.setColor(TRACE_LINE_COLOR);
                    curveEntity.setLineWidth(HIT_RADIUS);
                    addEntity(curveEntity);
                    entityList.add(curveEntity);
                    timeline.addDelay(averageDuration);
                }
            } else {
                for (int j = 0; j < strokes.get(index).size(); j++) {
                    BezierCurve curveS = strokes.get(index).get(j);
                    BezierCurveEntity curveEntity = new BezierCurveEntity(curveS);
                    // Start and end are both 0 so the curve begins empty, and its end is then
                    // tweened to 1 through a PropertyTarget.
                    curveEntity.setStart(0);
                    curveEntity.setEnd(0);
                    curveEntity.setColor(TRACE_LINE_COLOR);
                    curveEntity.setLineWidth(HIT_RADIUS);
                    addEntity(curveEntity);
                    entityList.add(curveEntity);
                    timeline.addTween(
                            Tween.to(new PropertyTarget(curveEntity::getEnd, curveEntity::setEnd), 2001, averageDuration)
                                    .target(1)
                                    .ease(Linear.INOUT)
                    );
                }
            }
            timeline.start(getActionManager());
            // Only after the whole duration are this page's curves recorded and the trace sound
            // stopped, so clearPage can find them at the page's index.
            schedule(() -> {
                drawnEntities.add(entityList);
                SoundEffects.TRACE.stop(game);
            }, timelineDuration);
            if (index <= strokes.size() - 1) {
                schedule(this::showButtons, timelineDuration);
            }
        }

        /**
         * Plays wordId + index, the audio name of the page before this one, since pages use index
         * + 1, then removes this page's curves.
         */
        private void clearPage(int index) {
            playVoice(wordId + index);
            List<BezierCurveEntity> toRemove = drawnEntities.remove(index);
            for (BezierCurveEntity curveEntity : toRemove) {
                removeEntity(curveEntity);
            }
        }
    }

    private class IntroAnimation extends GameStage {


        @Override
        public void execute() {
            // Every stroke is drawn at once as a full guide path in GUIDE_COLOR.
            EntityList<BezierPathEntity> entityList = new EntityList<>();
            for (List<BezierCurve> stroke : strokes) {
                BezierPathEntity pathEntity = new BezierPathEntity(stroke);
                addEntity(pathEntity);
                entityList.add(pathEntity);
                pathEntity.setLineWidth(HIT_RADIUS);
                pathEntity.setColor(GUIDE_COLOR);
                pathEntity.setDrawMode(1);
            }
            // All paths are grouped in one EntitySet so a single two-second tween towards
            // getWorldHeight() drives them together; on completion they are removed, the hint
            // is enabled and tracing begins.
            Tween.from(new EntitySet(entityList), EntityAccessor.Y, 2)
                    .target(getWorldHeight())
                    .setCallback((timeline, tween) -> {
                        for (BezierPathEntity temp : entityList) {
                            removeEntity(temp);
                        }
                        enableHint();
                        finish();
                    })
                    .start(getTweenManager());
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV one voice action carrying the word plays; elsewhere two voices play, then
                // hints are enabled with delays of 5 and 8.
                playMedia(getVoiceAction("tv").withParams(new VoiceParams().setWord(audioName)).setManager(getActionManager()));
            } else {
                playVoices("v_1_zh", "v_1_en")
                .onComplete(() -> {
                    enableHintWithDelays(5, 8);
                });
            }
        }
    }

    private class RightAnswerFeedback extends GameStage {

        @Override
        public void execute() {
            // 停顿，单词，停顿，中文
            AudioSequence sequence = new AudioSequence(
                    createSilence(0.2f),
                    new WordMusicBuilder(audioName).build(game),
                    createSilence(0.2f),
                    new WordMusicBuilder(AppContext.grammarTool.find(wordId).zh1).build(game));

            // Each step starts only when the previous one completes: praise, then a pause, the
            // word, a pause and its Chinese meaning zh1, then the next instructions, and finally
            // the hint.
            playVoice("v_1_right")
                    .onComplete(() -> {
                        playMedia(sequence)
                                .onComplete(() -> {
                                    playVoices("v_2_zh", "v_2_en")
                                        .onComplete(() -> {
                                            enableHint();
                                            finish();
                                        });
                                });
                    });
        }
    }

    private class TracerExit extends GameStage {

        @Override
        public void execute() {
            // The traced lines are added to this world so they remain visible after the tracer
            // stage ends.
            addEntity(tracer.getTraceEntities());
            // The guide entities are tweened over two seconds towards minus the world width, then
            // added to the world; timers are cleared, the hint is enabled and the pages follow.
            Tween.to(new EntitySet(tracer.getGuideEntities()), EntityAccessor.X, 2)
                    .target(-getWorldWidth())
                    .setCallback(((timeline, tween) -> {
                        addEntity(tracer.getGuideEntities());
                        clearTimers();
                        enableHint();
                        finish();
                    }))
                    .start(getTweenManager());
        }
    }
}
