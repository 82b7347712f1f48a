/*
 * Runs a washing-up game for one actor through eight stages in a fixed order: intro, brushing,
 * pouring, cup rinse, shower, soap, nozzle rinse and drying. Each stage's h() plays voice clips,
 * loads a word into the shared WordBubble and readies one tool. The inner tool classes
 * (Toothbrush, Soap, Nozzle, Dryer, Cup) keep their own counters, and their updateSelf pushes
 * those counters into the shared progressBar. Condition objects registered in the tool
 * constructors call each tool's finishing method, and that method ends by calling j(). On TV
 * launches a stage installs a TvEntityManager that walks the tool along a fixed list of points,
 * while the timed callbacks in h() check n() against a stage type before acting. The world-level
 * bubbles list links the soap stage, which fills it, to the nozzle stage, whose water drops empty
 * it.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.data.DataTable;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.shape.ShapeUtil;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AnimalActionWashupWorld extends BaseAiEnglishGameWorld<AnimalActionWashupGame, AnimalActionWashupAsset> implements WashupListener {

    /**
     * 定义状态标志
     */
    static class StageFlags {
        boolean showerRunning;
        boolean dryingRunning;
        boolean nozzleRunning;
        boolean brushRunning;
        boolean soapRunning;
    }

    /**
     * First entry of game.k(). It selects the brush speed ("farmer" and "soldier" get 450,
     * everyone else 600) and the drying finale ("cat"). It also builds the per-actor voice asset
     * name actorName + "_" + actorName, so "cat" gives "cat_cat".
     */
    private String actorName;
    private Actor actor;
    Toothbrush toothbrush;
    private SpineAnimationEntity teethShine;
    private Soap soap;
    Nozzle nozzle;
    private Dryer dryer;
    private Cup cup;
    private ProgressBar progressBar;
    private WordBubble wordBubble;
    /**
     * Soap bubbles created by Soap.addBubbleAt. The list is assigned in the Soap constructor, so
     * Soap must be constructed before Nozzle reads it. Nozzle.updateSelf removes every bubble a
     * water drop overlaps, and isBubblesCleared is true once the list is empty. Toothbrush bubbles
     * never enter this list.
     */
    private List<Entity> bubbles;
    /**
     * These three handles are loaded and have a() called once in init. Cup.drinkWater plays them
     * at 0 s, about 1.17 s and about 3.07 s, timed against the actor's effect_rinse_water
     * animation.
     */
    private MediaHandle drinkWaterSound;
    private MediaHandle gargleSound;
    private MediaHandle spitSound;

    public AnimalActionWashupWorld(AnimalActionWashupAsset asset) {
        super(asset);
    }

    //==========================================
    // 
    // stage 流程注册
    // 
    //==========================================
    private void registerStages() {
        // The order of arguments is the order the stages run in. The timed callbacks and the
        // updateSelf checks compare n() with these exact classes, so a stage class may not be
        // reused or subclassed without changing those checks.
        addStages(new IntroStage(),
                new BrushStage(),
                new PourStage(),
                new CupStage(),
                new ShowerStage(),
                new SoapStage(),
                new NozzleStage(),
                new DryingStage()
        );
    }

    /**
     * 游戏使用多舞台情况下的复写，在content中注册stage。
     */
    @Override
    public void onReady() {
        // The superclass A0 runs before the stages are registered.
        super.onReady();
        registerStages();
    }

    @Override
    public void start() {
        super.start();
        disableInput();
    }

    /**
     * 初始化界面，只在游戏启动时执行一次.
     */
    @Override
    public void init() {
        super.init();

        // game.k() must have at least one entry. Toothbrush.updateTeethDirt reads the same entry
        // again to look up the actor's tooth count.
        actorName = game.getArguments()[0];

        // The actor must exist before Toothbrush, Soap, Nozzle and Cup are built, because their
        // constructors call actor.t, actor.a and actor.B on it. Both actor.a calls pass 0.2f
        // between the shower start and stop animation names, one for each direction.
        actor = new Actor((SpineAnimationEntity) findEntity("scene"));
        actor.setMix("effect_start_shower", "effect_stop_shower", 0.2f);
        actor.setMix("effect_stop_shower", "effect_start_shower", 0.2f);

        // The Toothbrush constructor reads the slot mouth1_dirty1 and registers the
        // ToothbrushCondition. Like the other tool constructors, it runs once here.
        toothbrush = new Toothbrush((LevelListEntity) findEntity("toothbrush"));
        toothbrush.disable();

        teethShine = (SpineAnimationEntity) findEntity("teeth_shine");
        teethShine.setVisible(false);

        // The Soap constructor sizes its coverage grids from s1(), counts coverageMax against the
        // actor's bb_body, and creates the shared bubbles list.
        soap = new Soap((SpineAnimationEntity) findEntity("soap"));
        soap.disable();
        soap.setZOrder(10001);
        soap.setVisibility(Entity.INVISIBLE);

        // The Nozzle constructor copies its current position into originalPosition. Nothing may
        // move the nozzle before this line, because returnHome later snaps the nozzle back to that
        // copy.
        nozzle = new Nozzle((SpriteEntity) findEntity("nozzle"));
        nozzle.disable();
        nozzle.setVisibility(Entity.INVISIBLE);

        dryer = new Dryer((SpriteEntity) findEntity("dryer"));
        dryer.disable();
        dryer.setVisibility(Entity.INVISIBLE);

        cup = new Cup((SpineAnimationEntity) findEntity("cup"));
        cup.disable();

        drinkWaterSound = asset.getSound("drink_water");
        gargleSound = asset.getSound("gargle");
        spitSound = asset.getSound("spit");
        drinkWaterSound.prepare();
        gargleSound.prepare();
        spitSound.prepare();

        // The bar starts at d(0f). Each stage that tracks progress calls startFilling, which sets
        // the target back to 0.
        progressBar = new ProgressBar((SpineAnimationEntity) findEntity("progress_bar"));
        progressBar.setAlpha(0f);

        wordBubble = new WordBubble((SpineAnimationEntity) findEntity("word_bubble"));
        wordBubble.setZOrder(1);
        wordBubble.setVisible(false);
        wordBubble.setSkin("BUBBLE");
    }

    /**
     * 初始化游戏逻辑
     */
    @Override
    public void startAutoPlay() throws Exception {
        // One StageFlags instance is captured by every lambda below, so all timed sequences share
        // it for as long as those callbacks exist.
        StageFlags flags = new StageFlags();

        //==========================================
        // 定时事件
        //==========================================
        // 定时刷牙
        scheduleRepeat(() -> {
            // Acts only while n() is a BrushStage. The path uses the left and right ends of the
            // mouth's horizontal centre line, listed three times, which gives six points and five
            // left-right sweeps. For example, a mouth 300 wide at velocity 600 gives five legs of
            // 0.5 s each, 2.5 s in total.
            if (getCurrentStage() instanceof BrushStage && !flags.brushRunning) {
                Rectangle mouth = actor.getBoundingBox("bb_mouth");
                Vector2[] horizontals = {new Vector2(mouth.x, mouth.y + mouth.height / 2),
                        new Vector2(mouth.x + mouth.width, mouth.y + mouth.height / 2)};
                List<Vector2> paths = new ArrayList<>();
                paths.addAll(Arrays.asList(horizontals));
                paths.addAll(Arrays.asList(horizontals));
                paths.addAll(Arrays.asList(horizontals));

                // The tween duration is distance divided by this speed. A 300-unit leg takes 0.67
                // s for farmer or soldier and 0.5 s for everyone else.
                float velocity = actorName.equals("farmer") || actorName.equals("soldier") ? 450 : 600;
                Timeline seq = Timeline.createSequence();
                ObjectList.of(paths).forEachIndexed((point, index) -> {
                    // A leg needs a previous point, so index 0 adds no tween. Each later index
                    // tweens from paths[index-1] to paths[index], passing startingPoint + diff *
                    // progress to d().
                    if (index == 0) {
                        return;
                    }
                    Vector2 destinationPoint = paths.get(index);
                    Vector2 startingPoint = paths.get(index - 1);
                    Vector2 diff = destinationPoint.cpy().sub(startingPoint);
                    Tween tween = Tween.to(new FloatObject()
                            .onChange(progress -> touchDrag(startingPoint.cpy().mulAdd(diff, progress))), 2001, diff.len() / velocity)
                            .target(1).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                    seq.push(tween);
                });

                // h(toothbrush) is called before the timeline starts, and i(toothbrush) runs in
                // the timeline's completion callback, so the two calls bracket exactly one pass of
                // the path.
                flags.brushRunning = true;
                beginDrag(toothbrush);
                seq.start(getTweenManager());
                seq.setCallback((type, source) -> {
                    endDrag(toothbrush);
                    flags.brushRunning = false;
                });
            }
        }, 0, 5);

        // 定时喝水
        scheduleRepeat(() -> {
            // Calls b(cup, actor) only during CupStage. It needs no flag because nothing else is
            // scheduled here.
            if (getCurrentStage() instanceof CupStage) {
                dragTo(cup, actor);
            }
        }, 0, 5);

        // 定时洗澡
        scheduleRepeat(() -> {
            // The sequence sets the flag, calls h(nozzle), waits 10, calls i(nozzle) and then
            // clears the flag. Without the flag, a second timed firing inside those 10 s would
            // start an overlapping run.
            if (getCurrentStage() instanceof ShowerStage && !flags.showerRunning) {
                Actions.sequence()
                        .call(() -> flags.showerRunning = true)
                        .call(() -> beginDrag(nozzle))
                        .delay(10)
                        .call(() -> endDrag(nozzle))
                        .call(() -> flags.showerRunning = false)
                        .start(this);
            }
        }, 0, 5);

        // 定时抹肥皂
        scheduleRepeat(() -> {
            // Visits a grid of 8 columns (x 400 to 1100) by 7 rows (y 200 to 800) at 100-unit
            // spacing, which is 56 points. It then waits 1 before clearing soapRunning.
            if (getCurrentStage() instanceof SoapStage && !flags.soapRunning) {
                AnimationSequence seq = Actions.sequence();
                seq.call(() -> flags.soapRunning = true);
                for (int i = 4; i < 12; i += 1) {
                    for (int j = 2; j < 9; j += 1) {
                        Vector2 pos = new Vector2(i * 100, j * 100);
                        // The wait comes before each point, so the 56 points take about 56 × 0.016
                        // = 0.9 s to visit.
                        seq.delay(0.016f);
                        seq.call(() -> dragTo(soap, pos, true));
                    }
                }
                seq.delay(1);
                seq.call(() -> flags.soapRunning = false).start(this);
            }
        }, 0, 5);

        // 定时冲洗
        scheduleRepeat(() -> {
            // Covers 22 columns (x 100 to 1150) by 3 rows (y 50 to 150) at 50-unit spacing, which
            // is 66 points. Each point waits 1, so one run lasts about 67 s, and i(nozzle) is
            // called only after the last point.
            if (getCurrentStage() instanceof NozzleStage && !flags.nozzleRunning) {
                AnimationSequence seq = Actions.sequence();
                seq.call(() -> flags.nozzleRunning = true);
                for (int i = 2; i < 24; i += 1) {
                    for (int j = 1; j < 4; j += 1) {
                        Vector2 pos = new Vector2(i * 50, j * 50);
                        seq.delay(1); // 延迟1000ms再产生
                        seq.call(() -> dragTo(nozzle, pos, false, 1, 1));
                    }
                }
                seq.call(() -> endDrag(nozzle));
                seq.delay(1);
                seq.call(() -> flags.nozzleRunning = false).start(this);
            }
        }, 0, 5);

        // 定时吹干
        scheduleRepeat(() -> {
            // Works the same way as the shower sequence, but for the dryer, with a 10 s hold.
            if (getCurrentStage() instanceof DryingStage && !flags.dryingRunning) {
                Actions.sequence()
                        .call(() -> flags.dryingRunning = true)
                        .call(() -> beginDrag(dryer))
                        .delay(10f)
                        .call(() -> endDrag(dryer))
                        .call(() -> flags.dryingRunning = false)
                        .start(this);
            }
        }, 0, 5);
    }

    private class IntroStage extends GameStage {
        @Override
        public void execute() {
            // The first clip is v_1_zh joined with the per-actor name clip, followed by the
            // English clip and a hint. The same three-part pattern repeats in most of the later
            // stages.
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    new AudioSequence(AnimalActionWashupWorld.this.asset.getVoice("v_1_zh"),
                            AnimalActionWashupWorld.this.asset.getSound(actorName + "_" + actorName)
                    ),
                    AnimalActionWashupWorld.this.asset.getVoice("v_1_en"),
                    AnimalActionWashupWorld.this.asset.getVoice("v_1_hint")
            ));

            // j() is called from the actor's AnimationListener once the enter-room animation
            // reports.
            actor.enterRoom(() -> {
                AnimalActionWashupWorld.this.nextStage();
            });
        }
    }

    class BrushStage extends GameStage {
        final AnimalActionWashupWorld washupWorld = AnimalActionWashupWorld.this;

        private BrushStage() {}

        @Override
        public void execute() {
            // Everything that makes brushing possible waits for the open-mouth start listener. The
            // toothbrush does not become usable and the bar does not start filling until the actor
            // is in idle_brush.
            actor.openMouth(() -> {
                // 这次动画播放完了，到下次动画之前都可以刷了
                toothbrush.completeBrushing();

                progressBar.startFilling();

                if (LaunchConfig.launchType == LaunchType.TV) {
                    // 设置管理器，运动路径，速度
                    Rectangle mouth = actor.getBoundingBox("bb_mouth");
                    // The mouth box is shifted 150 left and its top edge is moved in by 10 before
                    // the TV path is built from it.
                    mouth.x -= 150;

                    mouth.y += 10;
                    mouth.height -= 10;

                    // The path has 27 points: five alternating along the top edge, five along the
                    // bottom edge, a return to the top-left, and then sixteen points zig-zagging
                    // between the bottom and top. Each point is inset 40 from the box edge.
                    List<Vector2> paths = new ArrayList<>();
                    // 左右扫到底
                    {
                        paths.add(new Vector2(mouth.x, mouth.y).add(40, 40));
                        paths.add(new Vector2(mouth.x + mouth.width, mouth.y).add(-40, 40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(40, 40));
                        paths.add(new Vector2(mouth.x + mouth.width, mouth.y).add(-40, 40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(40, 40));
                    }
                    // 下方左右扫到底
                    {
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(40, -40));
                        paths.add(new Vector2(mouth.x + mouth.width, mouth.y + mouth.height).add(-40, -40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(40, -40));
                        paths.add(new Vector2(mouth.x + mouth.width, mouth.y + mouth.height).add(-40, -40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(40, -40));
                    }
                    {
                        paths.add(new Vector2(mouth.x, mouth.y).add(40, 40));
                    }
                    // 对角线扫
                    {
                        // The diagonal x offsets go 85, 130 … 400 in steps of 45 and then come
                        // back down to 40, alternating between bottom (−40) and top (+40). This
                        // sweeps right and then back left.
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(85, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(130, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(175, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(220, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(265, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(310, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(355, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(400, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(355, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(310, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(265, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(220, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(175, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(130, 40));
                        paths.add(new Vector2(mouth.x, mouth.y + mouth.height).add(85, -40));
                        paths.add(new Vector2(mouth.x, mouth.y).add(40, 40));
                    }

                    // Uses the same speed rule as the timed brushing callback, so TV and timed
                    // paths move at matching rates.
                    float velocity = actorName.equals("farmer") || actorName.equals("soldier") ? 450 : 600;
                    ScrubPathTimelines im = new ScrubPathTimelines(this, AnimalActionWashupWorld.this, paths, velocity);
                    im.setEntities(toothbrush);
                    im.setAutoFocus(false);
                    AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
                    im.focusConfig = new TvEntityManager.TvFocusConfig();
                    im.focusConfig.marginX = 5;
                    im.focusConfig.marginY = 5;
                }
            });

            // The word bubble loads straight away, without waiting for the mouth animation.
            wordBubble.loadWord(1);
        }
    }

    private class PourStage extends GameStage {
        @Override
        public void execute() {
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    new AudioSequence(AnimalActionWashupWorld.this.asset.getVoice("v_2_zh"),
                            AnimalActionWashupWorld.this.asset.getSound(actorName + "_" + actorName)
                    ),
                    AnimalActionWashupWorld.this.asset.getVoice("v_2_en")
            ));

            wordBubble.loadWord(2);

            // The actor loops idle_rinse while the cup plays effect_pour_water. The two sounds are
            // scheduled 0.8 s and 1.5 s after this point.
            actor.setAnimation("idle_rinse", true);
            actor.play();
            AnimalActionWashupWorld.this.delayCall(() -> AnimalActionWashupWorld.this.playSound("water_pouring_r"), 0.8f);
            AnimalActionWashupWorld.this.delayCall(() -> AnimalActionWashupWorld.this.playSound("meow"), 1.5f);
            actor.addAnimation("effect_pour_water");
            cup.pourWater();

            // The delay before j() is read from the cup's effect_pour_water animation value a().
            // The stage therefore lasts exactly that long, with no input from the user.
            AnimalActionWashupWorld.this.delayCall(() -> AnimalActionWashupWorld.this.nextStage(),
                    cup.getAnimation("effect_pour_water").getDuration()
            );
        }
    }

    private class CupStage extends GameStage {
        @Override
        public void execute() {
            // cup.setupInput adds new listeners every time it is called. This stage is the only
            // caller, so the listeners are added only once.
            actor.enable();
            AnimalActionWashupWorld.this.enableInput();
            cup.setupInput();
            // On TV a plain TvEntityManager focuses the cup. No path is needed because dropping
            // the cup anywhere triggers drinkWater.
            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM im = new TvEntityManager(AnimalActionWashupWorld.this);
                im.setEntities(cup);
                AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
            }
        }
    }

    class ShowerStage extends GameStage {
        final AnimalActionWashupWorld washupWorld = AnimalActionWashupWorld.this;

        private ShowerStage() {}

        @Override
        public void execute() {
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    new AudioSequence(AnimalActionWashupWorld.this.asset.getVoice("v_3_zh"),
                            AnimalActionWashupWorld.this.asset.getSound(actorName + "_" + actorName)
                    ),
                    AnimalActionWashupWorld.this.asset.getVoice("v_3_en"),
                    AnimalActionWashupWorld.this.asset.getVoice("v_3_hint")
            ));

            wordBubble.loadWord(3);

            // The toothbrush is set aside before entering the shower. The nozzle is prepared only
            // inside the enterShower start listener.
            toothbrush.setVisibility(Entity.INVISIBLE);
            actor.enterShower(() -> {
                // 进入后淋浴，安置喷头
                nozzle.setVisibility(Entity.VISIBLE);
                // I0, M0, resetNozzle and the TV manager run only after the returnHome tween
                // completes. The nozzle therefore cannot be used while it is sliding back into
                // place.
                nozzle.returnHome(() -> {
                    AnimalActionWashupWorld.this.enableInput();
                    nozzle.enable();
                    nozzle.resetNozzle();
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        RotateWobbleTask im = new RotateWobbleTask(this, AnimalActionWashupWorld.this);
                        im.setEntities(nozzle);
                        im.setAutoFocus(false);
                        AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
                        im.focusConfig = new TvEntityManager.TvFocusConfig();
                        im.focusConfig.marginX = 5;
                        im.focusConfig.marginY = 1;
                    }
                });

                // startFilling runs as soon as returnHome starts, not when it ends, so the bar
                // resets while the nozzle is still moving.
                progressBar.startFilling();
            });
        }
    }

    private class SoapStage extends GameStage {

        @Override
        public void execute() {
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    new AudioSequence(AnimalActionWashupWorld.this.asset.getVoice("v_4_zh"),
                            AnimalActionWashupWorld.this.asset.getSound(actorName + "_" + actorName)
                    ),
                    AnimalActionWashupWorld.this.asset.getVoice("v_4_en"),
                    AnimalActionWashupWorld.this.asset.getVoice("v_4_hint")
            ));

            wordBubble.loadWord(4);
            soap.showSoap();

            progressBar.startFilling();

            if (LaunchConfig.launchType == LaunchType.TV) {
                // 设置管理器，运动路径，速度
                Rectangle body = actor.getBoundingBox("bb_body");
                // The body box is stretched from its y down to e1(), so the path reaches the
                // bottom of the world height.
                body.height = AnimalActionWashupWorld.this.getHeight() - body.y;

                List<Vector2> paths = new ArrayList<>();
                // The body height is divided into 3.5 bands. The eight points zig-zag between the
                // left and right edges, and each point steps down by half a band. For example,
                // with a height of 700, grid is 200 and the y offsets are 40, 140, 240 … 740.
                float grid = body.height / 3.5f;
                // 一个抹肥皂滚
                {
                    // Every point, including those on the right edge, adds +40 to x, so the path
                    // sits 40 to the right of the box.
                    paths.add(new Vector2(body.x, body.y).add(40, 40));
                    paths.add(new Vector2(body.x + body.width, body.y).add(40, grid * 1 / 2 + 40));
                    paths.add(new Vector2(body.x, body.y).add(40, grid * 1 + 40));
                }

                // 一个抹肥皂滚
                {
                    paths.add(new Vector2(body.x + body.width, body.y).add(40, grid * 3 / 2 + 40));
                    paths.add(new Vector2(body.x, body.y).add(40, grid * 2 + 40));
                }

                // 一个抹肥皂滚
                {
                    paths.add(new Vector2(body.x + body.width, body.y).add(40, grid * 5 / 2 + 40));
                    paths.add(new Vector2(body.x, body.y).add(40, grid * 3 + 40));
                }

                {
                    paths.add(new Vector2(body.x + body.width, body.y).add(40, grid * 7 / 2 + 40));
                }

                TvEntityManager im = new TvEntityManager(AnimalActionWashupWorld.this) {
                    // 是否可以开始新一轮路径
                    private boolean ready = true;
                    // 确认键是否按住
                    private boolean keyHeld;
                    private List<Timeline> timelines;

                    {
                        keyHeld = false;
                        timelines = new ArrayList<>();
                        // The eight points give 8 / 2 = 4 segments. The first three take the
                        // 3-point sublists starting at 0, 2 and 4, which overlap at their ends so
                        // each segment starts where the last one stopped. The last segment takes
                        // points 6 and 7 only.
                        for (int i = 0; i < paths.size() / 2; i++) {
                            List<Vector2> segment;
                            // Each segment tweens at 800 units per second, so a segment from the
                            // left edge to the right edge of a 400-wide box lasts about 0.5 s.
                            if (i < paths.size() / 2 - 1) {
                                segment = paths.subList(i * 2, i * 2 + 3);
                            } else {
                                segment = paths.subList(i * 2, i * 2 + 2);
                            }
                            Timeline timeline = Timeline.createSequence();
                            ObjectList.of(segment).forEachIndexed((point, index) -> {
                                if (index != 0) {
                                    Vector2 destinationPoint = segment.get(index);
                                    Vector2 startingPoint = segment.get(index - 1);
                                    Vector2 diff = destinationPoint.cpy().sub(startingPoint);
                                    Tween tween = Tween.to(new FloatObject()
                                                    .onChange(progress -> AnimalActionWashupWorld.this.touchDrag(startingPoint.cpy().mulAdd(diff, progress))),
                                            2001, diff.len() / 800.0f).target(1.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                                    timeline.push(tween);
                                }
                            });
                            timelines.add(timeline);
                        }
                    }

                    // Pops and plays one segment. When that segment completes, the next one starts
                    // only if the confirm key is still held. Otherwise the soap is released with
                    // i(soap) and ready is set so the next press can continue. The list is never
                    // refilled, so each segment plays once per stage.
                    private void playNextTimeline() {
                        if (soap.isLocked()) {
                            return;
                        }
                        ready = false;
                        // Once every segment has played, the soap is released, and ready stays
                        // false, so later presses return early from P().
                        if (timelines.size() == 0) {
                            AnimalActionWashupWorld.this.endDrag(soap);
                        } else {
                            timelines.remove(0).push(Tween.call((type, source) -> {
                                if (keyHeld) {
                                    playNextTimeline();
                                } else {
                                    AnimalActionWashupWorld.this.endDrag(soap);
                                    ready = true;
                                }
                            })).start(AnimalActionWashupWorld.this.getTweenManager());
                        }
                    }

                    @Override
                    public boolean onReleased() {
                        keyHeld = false;
                        return true;
                    }

                    @Override
                    public boolean onPressed() {
                        keyHeld = true;
                        if (!ready) {
                            return true;
                        }
                        AnimalActionWashupWorld.this.beginDrag(soap);
                        playNextTimeline();
                        return true;
                    }
                };
                im.setEntities(soap);
                im.setAutoFocus(false);
                AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
                im.focusConfig = new TvEntityManager.TvFocusConfig();
                im.focusConfig.marginX = 5;
                im.focusConfig.marginY = 1;
            }
        }
    }

    class NozzleStage extends GameStage {
        final AnimalActionWashupWorld washupWorld = AnimalActionWashupWorld.this;

        private NozzleStage() {}

        @Override
        public void execute() {
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    AnimalActionWashupWorld.this.asset.getVoice("v_5_zh"),
                    AnimalActionWashupWorld.this.asset.getVoice("v_5_en")
            ));

            // Index 5 is loaded by the Soap stage's SoapCondition callback, so this stage
            // continues the word order with 6.
            wordBubble.loadWord(6);

            nozzle.setVisibility(Entity.VISIBLE);
            // Unlike ShowerStage, this stage calls onReleased after returnHome, which starts the
            // reset wobble by way of resetNozzle.
            nozzle.returnHome(() -> {
                AnimalActionWashupWorld.this.enableInput();
                nozzle.enable();
                nozzle.onReleased();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    RotateWobbleAltTask im = new RotateWobbleAltTask(this, AnimalActionWashupWorld.this);
                    im.setEntities(nozzle);
                    im.setAutoFocus(false);
                    AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
                    im.focusConfig = new TvEntityManager.TvFocusConfig();
                    im.focusConfig.marginX = 5;
                    im.focusConfig.marginY = 1;
                }
            });
        }
    }

    private class DryingStage extends GameStage {

        @Override
        public void execute() {
            AnimalActionWashupWorld.this.playMedia(new AudioSequence(
                    new AudioSequence(AnimalActionWashupWorld.this.asset.getVoice("v_6_zh"),
                            AnimalActionWashupWorld.this.asset.getSound(actorName + "_" + actorName)
                    ),
                    AnimalActionWashupWorld.this.asset.getVoice("v_6_en")
            ));

            wordBubble.loadWord(7);

            AnimalActionWashupWorld.this.enableInput();
            dryer.setVisibility(Entity.VISIBLE);

            // hideDryer and wobbleDryer both start tweens at once. hideDryer also calls M0 when
            // its tween completes.
            dryer.hideDryer();
            dryer.wobbleDryer();
            progressBar.startFilling();

            if (LaunchConfig.launchType == LaunchType.TV) {
                // 设置管理器，运动路径，速度
                Rectangle body = actor.getBoundingBox("bb_body");
                // Uses the same stretch to e1() as SoapStage, so the vertical legs run to the
                // bottom of the world height.
                body.height = AnimalActionWashupWorld.this.getHeight() - body.y;

                // The four left points alternate between the top and bottom of the left edge,
                // offset by −40 in x. The four right points do the same on the right edge, offset
                // by +40.
                List<Vector2> paths = new ArrayList<>();
                {
                    paths.add(new Vector2(body.x, body.y).add(-40, 40));
                    paths.add(new Vector2(body.x, body.y + body.height).add(-40, 40));
                    paths.add(new Vector2(body.x, body.y).add(-40, 40));
                    paths.add(new Vector2(body.x, body.y + body.height).add(-40, 40));

                    paths.add(new Vector2(body.x + body.width, body.y).add(40, 40));
                    paths.add(new Vector2(body.x + body.width, body.y + body.height).add(40, 40));
                    paths.add(new Vector2(body.x + body.width, body.y).add(40, 40));
                    paths.add(new Vector2(body.x + body.width, body.y + body.height).add(40, 40));
                }

                TvEntityManager im = new TvEntityManager(AnimalActionWashupWorld.this) {
                    // 是否可以开始新一轮路径
                    private boolean ready = true;
                    // 确认键是否按住
                    private boolean keyHeld = false;
                    private List<Timeline> timelines = new ArrayList<>();

                    {
                        // Builds four timelines that are identical, so each key hold replays the
                        // same left-then-right sweep. At 500 units per second, a 600-high body
                        // gives 1.2 s per vertical leg and 6 s for the five legs.
                        for (int i = 0; i < 4; i++) {
                            Timeline timeline = Timeline.createSequence();
                            // The left sublist covers points 0–2, which is two legs. The right
                            // sublist covers points 4–7, which is three legs. The first right
                            // tween starts at point 4, not at point 2.
                            List<Vector2> leftSide = paths.subList(0, 3);
                            ObjectList.of(leftSide).forEachIndexed((point, index) -> {
                                if (index != 0) {
                                    Vector2 destinationPoint = leftSide.get(index);
                                    Vector2 startingPoint = leftSide.get(index - 1);
                                    Vector2 diff = destinationPoint.cpy().sub(startingPoint);
                                    Tween tween = Tween.to(new FloatObject()
                                                    .onChange(progress -> AnimalActionWashupWorld.this.touchDrag(startingPoint.cpy().mulAdd(diff, progress))),
                                            2001, diff.len() / 500.0f).target(1.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                                    timeline.push(tween);
                                }
                            });
                            List<Vector2> rightSide = paths.subList(4, paths.size());
                            ObjectList.of(rightSide).forEachIndexed((point, index) -> {
                                if (index != 0) {
                                    Vector2 destinationPoint = rightSide.get(index);
                                    Vector2 startingPoint = rightSide.get(index - 1);
                                    Vector2 diff = destinationPoint.cpy().sub(startingPoint);
                                    Tween tween = Tween.to(new FloatObject()
                                                    .onChange(progress -> AnimalActionWashupWorld.this.touchDrag(startingPoint.cpy().mulAdd(diff, progress))),
                                            2001, diff.len() / 500.0f).target(1.0f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                                    timeline.push(tween);
                                }
                            });
                            timelines.add(timeline);
                        }
                    }

                    // Uses the same press-and-hold chaining as the soap manager. Here the
                    // timelines played are the four drying sweeps, and the dryer is released with
                    // i(dryer).
                    private void playNextTimeline() {
                        if (dryer.isLocked()) {
                            return;
                        }
                        ready = false;
                        if (timelines.size() == 0) {
                            AnimalActionWashupWorld.this.endDrag(dryer);
                        } else {
                            timelines.remove(0).push(Tween.call((type, source) -> {
                                if (keyHeld) {
                                    playNextTimeline();
                                } else {
                                    AnimalActionWashupWorld.this.endDrag(dryer);
                                    ready = true;
                                }
                            })).start(AnimalActionWashupWorld.this.getTweenManager());
                        }
                    }

                    @Override
                    public boolean onReleased() {
                        keyHeld = false;
                        return true;
                    }

                    @Override
                    public boolean onPressed() {
                        keyHeld = true;
                        if (!ready) {
                            return true;
                        }
                        AnimalActionWashupWorld.this.beginDrag(dryer);
                        playNextTimeline();
                        return true;
                    }
                };
                im.setEntities(dryer);
                im.setAutoFocus(false);
                AnimalActionWashupWorld.this.registerTVIM(TVIMKey.class, im);
                im.focusConfig = new TvEntityManager.TvFocusConfig();
                im.focusConfig.marginX = 5;
                im.focusConfig.marginY = 1;
            }
        }
    }

    /**
     * Wraps the "scene" entity. Each helper switches to an effect animation and installs a
     * one-time listener that moves on to the next idle loop or callback.
     */
    private class Actor extends SpineAnimationEntity {
        private Actor(SpineAnimationEntity entity) {
            super(entity, true);
        }

        // 进入房间，动画结束后执行回调
        private void enterRoom(Runnable runnable) {
            // Installs an AnimationListener, not a start listener. Its callback calls L1 and then
            // hands control to the caller's runnable.
            AnimalActionWashupWorld.this.playSound("object_in");
            setAnimation("effect_enter_room");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    Actor.this.clearAnimationListener();
                    runnable.run();
                }
            });
            play();
        }

        // 淋湿后进入抹肥皂待机
        private void getWet() {
            // The start listener clears itself first, so idle_soap is set only once even if the
            // listener is reported again.
            AnimalActionWashupWorld.this.playSound("meow_2");
            setAnimation("effect_get_wet");
            setStartListener((AnimationStartListener) entity -> {
                setStartListener((AnimationStartListener) null);
                setAnimation("idle_soap", true);
            });
            play();
        }

        // 显示牙齿闪光
        private void showTeethShine() {
            // teethShine is given the actor's t1() plus one before it is shown. showTeethShine is
            // called from finishBrush and hideTeethShine from Cup.drinkWater.
            teethShine.setZOrder(actor.getZOrder() + 1);
            teethShine.setAnimation("effect", true);
            teethShine.play();
            teethShine.setVisible(true);
        }

        // 停止牙齿闪光并隐藏牙刷
        private void hideTeethShine() {
            teethShine.stop();
            toothbrush.setVisible(false);
        }

        // 在整个动画结束后再刷牙
        private void openMouth(Runnable runnable) {
            // Clearing the listener first keeps later animations from calling runnable again.
            // runnable is what enables brushing in BrushStage.
            AnimalActionWashupWorld.this.playSound("smile_teeth");
            setAnimation("effect_open_mouth");
            setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimationEntity entity) {
                    Actor.this.setStartListener((AnimationStartListener) null);
                    Actor.this.setAnimation("idle_brush", true);
                    runnable.run();
                }
            });
            play();
        }

        // 进入淋浴，动画结束后执行回调
        private void enterShower(Runnable runnable) {
            // Uses the same one-time start-listener pattern as openMouth, and sets idle_rinse
            // before handing control to ShowerStage's nozzle setup.
            SoundEffects.ENTER.play(AnimalActionWashupWorld.this.game);
            setAnimation("effect_enter_shower");
            setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimationEntity entity) {
                    Actor.this.setStartListener((AnimationStartListener) null);
                    Actor.this.setAnimation("idle_rinse", true);
                    runnable.run();
                }
            });
            play();
        }

        // 离开淋浴，动画结束后执行回调
        private void leaveShower(Runnable runnable) {
            // Uses the same one-time listener pattern as enterShower, but without the sound.
            setAnimation("effect_leave_shower");
            setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimationEntity entity) {
                    Actor.this.setStartListener((AnimationStartListener) null);
                    Actor.this.setAnimation("idle_rinse", true);
                    runnable.run();
                }
            });
            play();
        }
    }

    // 牙刷组件
    class Toothbrush extends LevelListEntity {
        /**
         * Brushing seconds needed to take the dirt alpha from 1 to 0 and the bar from 0 to full.
         */
        private static final float NEED_BRUSH_SECONDS = 2.5f;
        /**
         * One bubble is spawned per 0.25 s of counted brushing, which comes to about ten bubbles
         * over the 2.5 s target.
         */
        private static final float BRUSH_INTERVAL_SECONDS = 0.25f;

        private TextureRegion toothBubble = AnimalActionWashupWorld.this.asset.getRegion("tooth_bubble");

        private Sound brushSound = AnimalActionWashupWorld.this.asset.getSound("wav_teeth_brush");
        private Slot teeth;

        /**
         * totalBrushTime counts only the time the brush head spends inside bb_mouth during a drag.
         * lastBrushTime is 0 whenever no earlier sample exists, and it is reset to 0 at drag end
         * so the pause between strokes is not counted. bubbleNum counts bubbles already spawned.
         */
        private float totalBrushTime;
        private float lastBrushTime;
        private int bubbleNum;

        private Toothbrush(LevelListEntity entity) {
            super(entity, true);
            brushSound.setLooping(true);
            // The first dirty slot is kept for isTeethClean. updateTeethDirt writes the same alpha
            // to every dirty slot, so checking this one slot is enough.
            teeth = actor.findSlot("mouth1_dirty1");
            totalBrushTime = 0;
            lastBrushTime = 0;
            bubbleNum = 0;

            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    AnimalActionWashupWorld.this.playSound("click_2");
                    Toothbrush.this.raiseBrush();
                    Toothbrush.this.setLevel(3);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    Toothbrush.this.lowerBrush();
                    Toothbrush.this.setLevel(2);
                }
            });

            addListener(new DragListener() {
                @Override
                public void onDrag(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDrag(entity, x, y, x2, y2, dx, dy);

                    // The brushing point is the head of the brush at 80% of its width and at its
                    // vertical centre, not the touch point.
                    float brushX = Toothbrush.this.getX() + Toothbrush.this.getWidth() * 0.8f;
                    float brushY = Toothbrush.this.getCenterY();

                    // The looping brush sound is started only when the head enters the mouth and
                    // stopped when it leaves. The isPlaying checks stop the sound from restarting
                    // on every drag event.
                    if (actor.hitsBoundingBox("bb_mouth", brushX, brushY)) {
                        if (!brushSound.isPlaying()) {
                            brushSound.play();
                        }

                        Toothbrush.this.brushAt(brushX, brushY);
                    } else {
                        if (brushSound.isPlaying()) {
                            brushSound.stop();
                        }
                    }
                }

                @Override
                public void onDragEnd(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDragEnd(entity, x, y, x2, y2, dx, dy);
                    entity.returnTo(getStartPosition(), 1);
                    if (brushSound.isPlaying()) {
                        brushSound.stop();
                    }
                    // Resetting to 0 makes the next brushAt restart timing instead of adding the
                    // time between strokes.
                    Toothbrush.this.lastBrushTime = 0;
                }
            });

            // When ToothbrushCondition is met, this callback finishes the brush, fills the bar and
            // dismisses the word.
            AnimalActionWashupWorld.this.addTrigger(new ToothbrushCondition(this), () -> {
                finishBrush();
                progressBar.finishFilling();
                wordBubble.dismiss();
            });
        }

        private void brushAt(float x, float y) {
            // The first sample after a reset only records the time. Later samples add the time
            // elapsed since the previous sample.
            if (lastBrushTime == 0) {
                lastBrushTime = AnimalActionWashupWorld.this.getPlayTime();
            } else {
                totalBrushTime += AnimalActionWashupWorld.this.getPlayTime() - lastBrushTime;
                lastBrushTime = AnimalActionWashupWorld.this.getPlayTime();
            }

            // At most one bubble is added per call. For example, with samples 0.1 s apart, the
            // second sample gives 0.1 / 0.25 = 0.4 > 0 and spawns bubble 1, and the third gives
            // 1.2 > 1 and spawns bubble 2.
            if (totalBrushTime / BRUSH_INTERVAL_SECONDS > bubbleNum) {
                spawnBubble(x, y);
                bubbleNum++;
            }

            updateTeethDirt();
        }

        private void spawnBubble(float x, float y) {
            // The bubble gets a random angle from 0 to 360 and l(0). It is tweened to 0.95 over
            // 0.5 s, held, tweened to 0 over 2.5 s after a 2 s delay, and then passed to b.
            SpriteEntity bubble = new SpriteEntity(toothBubble);
            bubble.setCenter(x, y);
            bubble.setRotation((float) RandomUtil.randomFloat(360));
            bubble.setScale(0.0f);

            AnimalActionWashupWorld.this.addEntity(bubble);

            new AnimationSequence()
                    .then(Tween.to(bubble, EntityAccessor.SCALE, 0.5f).target(0.95f))
                    .then(Tween.to(bubble, EntityAccessor.SCALE, 2.5f).target(0.0f).delay(2f))
                    .then(() -> AnimalActionWashupWorld.this.removeEntity(bubble)).start(AnimalActionWashupWorld.this);
        }

        private void completeBrushing() {
            // Reached from the openMouth start listener. It sets level 2, calls I0 and M0, and
            // starts lowerBrush's repeating tween.
            setStateBrushing();
            AnimalActionWashupWorld.this.enableInput();
            toothbrush.enable();
            toothbrush.lowerBrush();
        }

        private void setStateBrushing() {
            setLevel(2);
        }

        private void setStateIdle() {
            setLevel(1);
        }

        private void raiseBrush() {
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            setScale(1.0f);
        }

        private void lowerBrush() {
            Tween.to(this, EntityAccessor.SCALE, 0.5f)
                    .target(1.2f)
                    .repeatYoyo(-1, 0f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void updateTeethDirt() {
            // The alpha falls linearly from 1 to 0 as brushing time grows. For example, 1.0 s
            // gives (2.5 − 1) / 2.5 = 0.6, and anything at or past 2.5 s is clamped to 0.
            float alpha = (NEED_BRUSH_SECONDS - totalBrushTime) / NEED_BRUSH_SECONDS;
            if (alpha < 0) {
                alpha = 0;
            }

            // The tooth count comes from the actors table row whose Name matches the actor, using
            // its Teeth column. The value is parsed as a float and truncated, so "3.0" gives 3,
            // and it updates slots mouth1_dirty1 through mouth1_dirtyN.
            DataTable actors = AnimalActionWashupWorld.this.asset.getTable("actors");
            String[] words = AnimalActionWashupWorld.this.game.getArguments();
            int numTeeth = (int) Float.parseFloat(actors.findRow("Name", words[0]).getValue("Teeth"));
            for (int i = 0; i < numTeeth; i++) {
                actor.findSlot("mouth1_dirty" + (i + 1)).getColor().a = alpha;
            }
        }

        private void finishBrush() {
            AnimalActionWashupWorld.this.disableInput();
            AnimalActionWashupWorld.this.cancelTouches();
            if (brushSound.isPlaying()) {
                brushSound.stop();
            }
            setStateIdle();
            AnimalActionWashupWorld.this.playSound("object_slide_out");
            Tween.to(this, EntityAccessor.XY, 1)
                    .target(-getWidth(), (int) getScene().getWorldHeight())
                    .setCallback((i, baseTween) -> {
                        AnimalActionWashupWorld.this.nextStage();
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
            actor.showTeethShine();
        }

        public boolean isTeethClean() {
            // True only when the dirt alpha is exactly 0, which updateTeethDirt's clamp guarantees
            // after 2.5 s, and GameContext.J.a(this) is false.
            return teeth.getColor().a == 0 && !AnimalActionWashupWorld.this.isTouched(this);
        }

        @Override
        public void setLevel(int level) {
            // The anchor is read before the level change and restored after it, so switching
            // levels keeps the brush anchored at the same spot.
            Vector2 anchor = getAnchorPosition();
            super.setLevel(level);
            setAnchorPosition(anchor);
        }

        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            // Matches the class exactly, so progress is reported only during BrushStage.
            // ProgressBar.update clamps any value above 1.
            if (AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == BrushStage.class) {
                progressBar.setProgress(totalBrushTime / NEED_BRUSH_SECONDS);
            }
        }
    }

    class Soap extends SpineAnimationEntity {
        /**
         * Minimum time in seconds between two bubble-adding scrub calls, as compared against V().
         */
        private static final float BUBBLE_INTERVAL_MILLS = 0.1f;

        /**
         * Soaping is complete when at least 85% of coverageMax cells are covered and timeCount has
         * reached 3.
         */
        private static final float TIME_REQUIREMENT = 3f;
        private static final float COVERAGE_REQUIREMENT = 0.85f;
        /**
         * Side of one grid cell. Coverage and touch tracking both work per 50×50 cell.
         */
        private static final int GRID_LENGTH = 50;

        /**
         * Marks cells that already spawned a bubble cluster, so each cell spawns only one cluster.
         */
        private boolean[][] touchState;
        /**
         * Marks body cells counted in coverageCount, so no cell is counted twice.
         */
        private boolean[][] coverageState;

        private TextureRegion trBubble;

        private Sound scrubbing;

        private int coverageCount;
        private float timeCount;
        private int coverageMax;

        private float lastSoapTime;

        private Soap(SpineAnimationEntity entity) {
            super(entity, true);

            // The grid is sized from s1() to cover the whole area plus one extra cell. For
            // example, 1280 × 720 gives 26 × 15 cells.
            touchState = new boolean[(int) getScene().getWorldWidth() / GRID_LENGTH + 1]
                    [(int) getScene().getWorldHeight() / GRID_LENGTH + 1];
            coverageState = new boolean[(int) getScene().getWorldWidth() / GRID_LENGTH + 1]
                    [(int) getScene().getWorldHeight() / GRID_LENGTH + 1];

            trBubble = AnimalActionWashupWorld.this.asset.getRegion("soap_bubble");
            scrubbing = AnimalActionWashupWorld.this.asset.getSound("wav_scrubbing");
            scrubbing.setLooping(true);

            // count soap area
            for (int i = 0; i < coverageState.length; i += 1) {
                for (int j = 0; j < coverageState[i].length; j += 1) {
                    // A cell counts towards coverageMax when its centre (i × 50 + 25, j × 50 + 25)
                    // lies inside bb_body.
                    if (actor.hitsBoundingBox("bb_body", i * GRID_LENGTH + GRID_LENGTH / 2, j * GRID_LENGTH + GRID_LENGTH / 2)) {
                        coverageMax += 1;
                    }
                }
            }

            bubbles = new ArrayList<>();

            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    AnimalActionWashupWorld.this.playSound("click_2");
                    Soap.this.liftSoap();
                    if (!scrubbing.isPlaying()) {
                        scrubbing.play();
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // The wobble restarts on release only while the soap is still enabled.
                    if (Soap.this.isEnabled()) {
                        Soap.this.restartWobble();
                    }
                    if (scrubbing.isPlaying()) {
                        scrubbing.stop();
                    }
                }
            });
            addListener(new DragListener() {
                @Override
                public void onDrag(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDrag(entity, x, y, x2, y2, dx, dy);

                    // The body check uses the touch point. scrub then places bubbles relative to
                    // the soap's own centre.
                    if (actor.hitsBoundingBox("bb_body", x, y)) {
                        Soap.this.scrub();
                    }
                }

                @Override
                public void onDragEnd(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDragEnd(entity, x, y, x2, y2, dx, dy);
                    entity.returnTo(getStartPosition(), 1);
                }
            });

            // When SoapStateCondition is met, this callback hides the soap, fills the bar and
            // dismisses the word.
            AnimalActionWashupWorld.this.addTrigger(new SoapStateCondition(this), () -> {
                hideSoap(); // 隐藏
                progressBar.finishFilling();
                wordBubble.dismiss();
            });
        }

        private void showSoap() {
            // Show soap
            setVisible(true);

            AnimalActionWashupWorld.this.playSound("object_slide_in2");
            // The slide-in tween calls M0 when it completes. I0 is called at once, before that
            // tween ends.
            Tween.from(this, EntityAccessor.Y, 0.5f)
                    .target(-this.getHeight())
                    .setCallback((type, source) -> enable()).start(AnimalActionWashupWorld.this.getTweenManager());


            setAnimation("idle", true);
            play();

            AnimalActionWashupWorld.this.enableInput();

            // 晃
            wobbleSoap();

            // When SoapCondition is met, the v_4_bubble clip plays and the bubble switches to word
            // 5 after a 0.2 s gap, still within SoapStage.
            AnimalActionWashupWorld.this.addTrigger(new SoapCondition(this), () -> {
                AnimalActionWashupWorld.this.playVoice("v_4_bubble");

                new AnimationSequence()
                        .then(() -> {
                            wordBubble.dismiss();
                        })
                        .delay(0.2f)
                        .then(() -> {
                            wordBubble.loadWord(5);
                        })
                        .start(AnimalActionWashupWorld.this.getAnimationManager());
            });
        }

        private void addBubbleAt(float x, float y) {
            // Converts the point to a cell. Points outside the grid are ignored, and so are cells
            // that already have a cluster.
            int xi = (int) x / GRID_LENGTH;
            int yi = (int) y / GRID_LENGTH;
            if (xi < 0 || xi >= coverageState.length
                    || yi < 0 || yi >= coverageState[0].length) {
                return;
            }

            if (touchState[xi][yi]) {
                return;
            }
            touchState[xi][yi] = true;

            SpriteEntity bubble = new SpriteEntity(trBubble);
            bubble.setCenter(x, y);
            bubble.setRotation(RandomUtil.randomFloat(360f));
            bubble.setScale(0.0f);
            bubble.setZOrder(10000 - bubbles.size());

            Tween.to(bubble, EntityAccessor.SCALE, 0.5f)
                    .target(RandomUtil.randomFloat(0.65f, 0.9f))
                    .start(AnimalActionWashupWorld.this.getTweenManager());

            AnimalActionWashupWorld.this.addEntity(bubble);
            bubbles.add(bubble);

            // The centre cell is marked covered right away. markCovered still rejects it if it
            // lies outside bb_body.
            markCovered(x, y);

            // 四个角度
            Rectangle rect = new Rectangle(0, 0, (int) getScene().getWorldWidth(), (int) getScene().getWorldHeight());

            float r0 = RandomUtil.randomFloat(360f);
            for (int i = 0; i < 4; i += 1) {
                // Four satellites are spaced 90° apart from a random start, each with ±15° of
                // jitter. Each one is moved 50 units from (x, y) over 1.5 s.
                float r = i * 90 + r0 + RandomUtil.randomFloat(-15f, 15f);

                float x1 = MathUtils.cosDeg(r) * GRID_LENGTH + x;
                float y1 = MathUtils.sinDeg(r) * GRID_LENGTH + y;

                SpriteEntity bubble1 = new SpriteEntity(trBubble);
                AnimalActionWashupWorld.this.addEntity(bubble1);
                bubbles.add(bubble1);

                bubble1.setCenter(x, y);
                bubble1.setRotation(RandomUtil.randomFloat(360f));
                bubble1.setAlpha(RandomUtil.randomFloat(0.5f, 1f));
                bubble1.setScale(0.0f);
                bubble1.setZOrder(10000 - bubbles.size());

                bubble1.scaleTo(RandomUtil.randomFloat(0.65f, 0.9f), 0.25f);
                // When the move completes, a satellite is removed from the world and from bubbles
                // unless ShapeUtil.a(bubble1.p1(), rect) holds for the grid-sized rect.
                bubble1.moveTo(x1, y1, 1.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> baseTween) {
                        // 如果显示框全部在展示框内，那就是ok的
                        if (!rect.contains(bubble1.getBounds())) {
                            AnimalActionWashupWorld.this.removeEntity(bubble1);
                            bubbles.remove(bubble1);
                        }
                    }
                });

                // The target cell is marked covered as soon as the satellite is created, before
                // the move ends. One call can therefore cover up to five cells.
                markCovered(x1, y1);
            }
        }

        private void markCovered(float x, float y) {
            // Uses the same bounds rule as addBubbleAt. The y bound uses row 0's length, and every
            // row has that same length.
            int xi = (int) x / GRID_LENGTH;
            int yi = (int) y / GRID_LENGTH;
            if (xi < 0 || xi >= coverageState.length
                    || yi < 0 || yi >= coverageState[0].length) {
                return;
            }

            // Only cells whose point lies inside bb_body count, so satellites landing off the body
            // add nothing.
            if (!actor.hitsBoundingBox("bb_body", x, y)) {
                return;
            }
            if (coverageState[xi][yi]) {
                return;
            }
            coverageState[xi][yi] = true;
            coverageCount += 1;
        }

        private void scrub() {
            // Calls within 0.1 s of the last bubble-adding call only add their distance from
            // lastSoapTime to timeCount and return. Only calls outside that window add bubbles.
            if (AnimalActionWashupWorld.this.getPlayTime() - lastSoapTime < BUBBLE_INTERVAL_MILLS) {
                timeCount += AnimalActionWashupWorld.this.getPlayTime() - lastSoapTime;
                return;
            }
            lastSoapTime = AnimalActionWashupWorld.this.getPlayTime();

            // Three probe points lie on the soap's centre line: the centre and ±35% of its width.
            // Each one adds bubbles only if it lies inside bb_body.
            if (actor.hitsBoundingBox("bb_body", getCenterX(), getCenterY())) {
                addBubbleAt(getCenterX(), getCenterY());
            }
            if (actor.hitsBoundingBox("bb_body", getCenterX() + getWidth() / 2 * -0.7f, getCenterY())) {
                addBubbleAt(getCenterX() + getWidth() / 2 * -0.7f, getCenterY());
            }
            if (actor.hitsBoundingBox("bb_body", getCenterX() + getWidth() / 2 * 0.7f, getCenterY())) {
                addBubbleAt(getCenterX() + getWidth() / 2 * 0.7f, getCenterY());
            }

            Tween.to(this, EntityAccessor.SCALE, 0.15f)
                    .target(1)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void hideSoap() {
            AnimalActionWashupWorld.this.cancelTouches();
            AnimalActionWashupWorld.this.disableInput();
            soap.disable();
            if (scrubbing.isPlaying()) {
                scrubbing.stop();
            }
            AnimalActionWashupWorld.this.playSound("object_slide_out");
            Tween.to(this, EntityAccessor.XY, 1)
                    .target(-getWidth(), (int) getScene().getWorldHeight())
                    .start(AnimalActionWashupWorld.this.getTweenManager());

            // j() is delayed 2 s, which lets the slide-out tween finish first.
            AnimalActionWashupWorld.this.delayCall(() -> {
                AnimalActionWashupWorld.this.nextStage();
            }, 2);
        }

        private void liftSoap() {
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.2f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void wobbleSoap() {
            Tween.to(this, EntityAccessor.SCALE, 0.5f)
                    .target(1.2f)
                    .repeatYoyo(-1, 0f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void restartWobble() {
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.0f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            Soap.this.wobbleSoap();
                        }
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        public boolean isPartlyCovered() {
            // Partial coverage needs a quarter of the full threshold. For example, with
            // coverageMax 200, the partial check passes at 42.5, so 43 cells, and the full check
            // at 170 cells.
            return AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == SoapStage.class
                    && coverageCount >= coverageMax * COVERAGE_REQUIREMENT / 4;
        }

        public boolean isFullyCovered() {
            // Needs both coverage and time. Covering the body quickly is not enough until
            // timeCount reaches 3.
            return AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == SoapStage.class
                    && coverageCount >= coverageMax * COVERAGE_REQUIREMENT
                    && timeCount >= TIME_REQUIREMENT;
        }

        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            if (AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == SoapStage.class) {
                // Progress is the product of the coverage ratio and the time ratio, each capped at
                // 1. For example, 85 of 170 cells with 1.5 s gives 0.5 × 0.5 = 0.25.
                float cpct = Math.min(coverageMax * COVERAGE_REQUIREMENT, coverageCount) / (coverageMax * COVERAGE_REQUIREMENT);
                float tpct = Math.min(timeCount, TIME_REQUIREMENT) / TIME_REQUIREMENT;
                progressBar.setProgress(cpct * tpct);
            }
        }
    }

    class Nozzle extends SpriteEntity {
        /**
         * Seconds of pressing needed in ShowerStage. isShowering needs strictly more than this.
         */
        private static final float SHOWER_DURATION = 5f;
        /**
         * Minimum time between drops, which allows at most about 28 drops per second.
         */
        private static final float WATER_INTERVAL_MILLS = 0.035f;

        /**
         * Each frame checks only the drops whose index modulo 5 equals the current round, so every
         * drop is tested once in five frames.
         */
        private static final int NUM_WATER_UPDATE_ROUNDS = 5;

        /**
         * Grows whenever GameContext.J.a(this) holds in updateSelf, in any stage, but it is
         * reported to the bar only in ShowerStage.
         */
        private float showerDuration;
        private Vector2 originalPosition;

        private float lastWaterTime;

        private List<Entity> waters = new ArrayList<>();
        private int waterUpdateRoundIndex = 0;

        private TextureRegion trWater;
        private Sound waterSound;

        private RandomPicker<Float> randomSequence;

        private Nozzle(SpriteEntity entity) {
            super(entity, true);

            setZOrder(10002);
            setTouchPadding(10f);

            trWater = AnimalActionWashupWorld.this.asset.getRegion("water");
            waterSound = AnimalActionWashupWorld.this.getSound("bathing.wav");
            waterSound.setLooping(true);

            // Five horizontal offsets spread across 80% of the half-width. For example, a width of
            // 100 gives −40, −20, 0, 20 and 40.
            float xRange = getWidth() / 2 * 0.8f;
            randomSequence = new RandomPicker<>(new Float[]{
                    -xRange,
                    -xRange / 2,
                    0f,
                    xRange / 2,
                    xRange
            });

            originalPosition = getPosition().cpy();

            setLayoutOrigin(49);

            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    AnimalActionWashupWorld.this.playSound("click_2");
                    Nozzle.this.onPressed();

                    if (!waterSound.isPlaying()) {
                        waterSound.play();
                    }

                    // Only in ShowerStage does pressing make the actor play effect_start_shower
                    // and then loop idle_shower.
                    if (AnimalActionWashupWorld.this.getCurrentStage().getClass() == ShowerStage.class) {
                        actor.setAnimation("effect_start_shower");
                        actor.setAnimationListener((AnimationListener) entity1 -> {
                            actor.setAnimation("idle_shower");
                            actor.play();
                        });
                        actor.play();
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    Nozzle.this.onReleased();

                    if (waterSound.isPlaying()) {
                        waterSound.stop();
                    }

                    // On release, L1 is called and then a listener chain plays effect_stop_shower
                    // before going back to looping idle_rinse.
                    if (AnimalActionWashupWorld.this.getCurrentStage().getClass() == ShowerStage.class) {
                        actor.clearAnimationListener();
                        actor.setAnimationListener((AnimationListener) entity1 -> {
                            actor.clearAnimationListener();
                            actor.setAnimation("effect_stop_shower");
                            actor.setAnimationListener((AnimationListener) entity2 -> {
                                actor.setAnimation("idle_rinse", true);
                                actor.play();
                            });
                            actor.play();
                        });
                    }
                }

                @Override
                public void onTouchDrag(Entity entity, float x, float y) {
                    Nozzle.this.aimAt(x, y);
                }
            });

            // NozzleCondition ends the shower stage by wetting the actor. NozzleAltCondition ends
            // the rinse stage by stopping after a 2 s delay, without filling the bar.
            AnimalActionWashupWorld.this.addTrigger(new NozzleCondition(this), () -> {
                actor.getWet();
                stopShower();
                progressBar.finishFilling();
                wordBubble.dismiss();
            });

            AnimalActionWashupWorld.this.addTrigger(new NozzleAltCondition(this), () -> AnimalActionWashupWorld.this.delayCall(() -> {
                stopShower();
                wordBubble.dismiss();
            }, 2));
        }

        private void returnHome(Runnable runnable) {
            // Resets s and l, snaps back to the position saved in the constructor, and then
            // tweens. runnable runs from the tween callback, which is why the callers put their
            // setup there.
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            setRotation(0.0f);
            setScale(1.0f);
            SoundEffects.TOOL_ENTER_SOUND.play(AnimalActionWashupWorld.this.game);

            setPositionVector(originalPosition);
            Tween.from(this, EntityAccessor.Y, 0.5f)
                    .target(-getHeight())
                    .setCallback((i, baseTween) -> {
                        runnable.run();
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void aimAt(float x, float y) {
            // The angle is measured from the +Y axis to the vector from (horizontal centre,
            // getY()) to the touch point. FINGER is changed by sub, but it is not used afterwards.
            Vector2 ORIGIN = new Vector2(getX() + getWidth() / 2, getY());
            Vector2 AXIS = new Vector2(0, 1);
            Vector2 FINGER = new Vector2(x, y);

            float angle = MathUtils.atan2(AXIS.crs(FINGER.sub(ORIGIN)), AXIS.dot(FINGER)) * MathUtils.radDeg;
            setRotation(angle);
        }

        private void spawnWater() {
            // Uses the throttle in WATER_INTERVAL_MILLS. lastWaterTime is stamped only after a
            // drop is actually created.
            if (AnimalActionWashupWorld.this.getPlayTime() - lastWaterTime < WATER_INTERVAL_MILLS) {
                return;
            }

            Vector2 p0 = new Vector2(getX() + getWidth() / 2, getY());
            // The spawn point starts from getAlignedPosition(81), shifted by a picked offset and
            // −30. It is then passed through MathUtil.a with p0 and the current rotation.
            Vector2 mouth = getAlignedPosition(81).add(randomSequence.next(), -30).sub(p0).rotateDeg(getRotation()).add(p0);

            SpriteEntity water = new SpriteEntity(trWater);
            water.setPositionVector(mouth);
            water.setZOrder(10001);

            AnimalActionWashupWorld.this.addEntity(water);
            waters.add(water);

            Tween.from(water, EntityAccessor.SCALE, 0.1f)
                    .target(0)
                    .start(AnimalActionWashupWorld.this.getTweenManager());

            // Both 0.8 s tweens take part in the same timeline. Its callback removes the drop from
            // the world and from waters, so waters holds only drops still in flight.
            Timeline timeline = Timeline.createParallel();
            timeline.push(Tween.to(water, EntityAccessor.X, 0.8f)
                    .targetRelative(MathUtils.sinDeg(getRotation()) * -300)
                    .ease(Quad.OUT));
            timeline.push(Tween.to(water, EntityAccessor.Y, 0.8f)
                    .target((int) getScene().getWorldHeight())
                    .ease(Quad.IN));
            timeline.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> baseTween) {
                    AnimalActionWashupWorld.this.removeEntity(water);
                    waters.remove(water);
                }
            });
            timeline.start(AnimalActionWashupWorld.this.getTweenManager());

            lastWaterTime = AnimalActionWashupWorld.this.getPlayTime();
        }

        private void stopShower() {
            // On TV the nozzle's tween of type 100 is cleared if m0 reports one, and i(nozzle) is
            // called before the common teardown.
            if (LaunchConfig.launchType == LaunchType.TV) {
                if (AnimalActionWashupWorld.this.getTweenManager().containsTarget(nozzle, 100)) {
                    AnimalActionWashupWorld.this.getTweenManager().killTarget(nozzle, 100);
                }
                AnimalActionWashupWorld.this.endDrag(nozzle);
            }
            AnimalActionWashupWorld.this.cancelTouches();
            AnimalActionWashupWorld.this.disableInput();
            nozzle.disable();
            if (waterSound.isPlaying()) {
                waterSound.stop();
            }
            SoundEffects.SLIDE_OUT.play(AnimalActionWashupWorld.this.game);
            Tween.to(this, EntityAccessor.ROTATION, 0.5f)
                    .target(0)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
            // j() runs when this slide tween completes, so the next stage starts only after the
            // nozzle has left.
            Tween.to(this, EntityAccessor.Y, 0.5f)
                    .target(getY() - AnimalActionWashupWorld.this.getHeight())
                    .setCallback((i, baseTween) -> {
                        AnimalActionWashupWorld.this.nextStage();
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void onPressed() {
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.2f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void resetNozzle() {
            setScale(1.0f);
            Tween.to(this, EntityAccessor.ROTATION, 0.5f)
                    .target(0)
                    .start(AnimalActionWashupWorld.this.getTweenManager());

            Tween.to(this, EntityAccessor.SCALE, 0.5f)
                    .target(1.2f)
                    .repeatYoyo(-1, 0f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void onReleased() {
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.0f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            Nozzle.this.resetNozzle();
                        }
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        public boolean isShowering() {
            // Uses a strict greater-than comparison. Exactly 5.0 s is not enough.
            return AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == ShowerStage.class
                    && showerDuration > SHOWER_DURATION;
        }

        public boolean isBubblesCleared() {
            // True as soon as the list is empty. Bubbles are taken out of the list when they are
            // hit, before their 2 s fade finishes.
            return AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == NozzleStage.class
                    && bubbles.size() == 0;
        }

        @Override
        public void updateSelf(float delta) {
            // When D1() is false, even super.updateSelf is skipped, so no timers or water advance.
            if (!isVisible()) {
                return;
            }
            super.updateSelf(delta);

            if (AnimalActionWashupWorld.this.isTouched(this)) {
                spawnWater();

                showerDuration += delta;
            }

            if (AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == NozzleStage.class) {
                // 每帧只检测一部分水滴
                for (int i = 0; i < waters.size(); i += 1) {
                    // For example, with 12 drops and waterUpdateRoundIndex 2, only drops 2 and 7
                    // are tested this frame.
                    if (i % NUM_WATER_UPDATE_ROUNDS != waterUpdateRoundIndex) {
                        continue;
                    }

                    Entity water = waters.get(i);
                    // A hit bubble is removed from bubbles through the iterator straight away, and
                    // is passed to b only after its 2 s tween. It therefore stops counting at once
                    // while it is still visible.
                    Iterator<Entity> iter = bubbles.iterator();
                    while (iter.hasNext()) {
                        Entity bubble = iter.next();
                        if (water.overlaps(bubble)) {
                            Tween.to(bubble, EntityAccessor.SCALE, 2f)
                                    .target(0f)
                                    .setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> baseTween) {
                                            AnimalActionWashupWorld.this.removeEntity(bubble);
                                        }
                                    })
                                    .start(AnimalActionWashupWorld.this.getTweenManager());

                            iter.remove();
                        }
                    }
                }

                // The round index advances only in NozzleStage and cycles 0 to 4.
                waterUpdateRoundIndex = (waterUpdateRoundIndex + 1) % NUM_WATER_UPDATE_ROUNDS;
            }

            if (AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == ShowerStage.class) {
                // For example, 2.5 s of pressing gives 0.5. ProgressBar.update clamps any value
                // above 1.
                progressBar.setProgress(showerDuration / SHOWER_DURATION);
            }
        }
    }

    class Dryer extends SpriteEntity {
        /**
         * Seconds of dragging needed. isBlowTimeReached needs strictly more than this.
         */
        static final float BLOW_DURATION = 6f;

        private MediaHandle dryerStartSound = AnimalActionWashupWorld.this.asset.getSound("hair_drier_start");
        private Sound dryerSound = AnimalActionWashupWorld.this.asset.getSound("hair_drier.wav");
        private MediaHandle impactSound;

        /**
         * Set by press and cleared by release or stopBlowing. updateSelf steers the dryer and
         * counts blowDuration only while this is set.
         */
        private boolean isDragging;
        private float blowDuration;

        private Dryer(SpriteEntity entity) {
            super(entity, true);

            dryerSound.setLooping(true);
            impactSound = AnimalActionWashupWorld.this.asset.getSound("meow_3");
            impactSound.setLooping(true);

            // The listener starts the two loops when the start sound reports. If
            // isEnabled() is false by then, the loops stay silent.
            dryerStartSound.addListener(new MediaListener() {
                @Override
                public void onComplete(MediaAction action) {
                    if (!Dryer.this.isEnabled()) {
                        return;
                    }

                    if (!dryerSound.isPlaying()) {
                        dryerSound.play();
                    }
                    if (!impactSound.isPlaying()) {
                        impactSound.play();
                    }
                }
            });

            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    AnimalActionWashupWorld.this.playSound("click_2");

                    Dryer.this.liftDryer();
                    isDragging = true;
                    actor.setAnimation("idle_dryer", true);
                    actor.play();

                    dryerStartSound.play();
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // Release restarts the wobble only while the dryer is still enabled, and
                    // always returns the actor to idle_soap and stops all three sounds.
                    if (Dryer.this.isEnabled()) {
                        Dryer.this.startDryerWobble();
                    }

                    isDragging = false;
                    actor.setAnimation("idle_soap", true);
                    actor.play();
                    if (dryerStartSound.isPlaying()) {
                        dryerStartSound.stop();
                    }
                    if (dryerSound.isPlaying()) {
                        dryerSound.stop();
                    }
                    if (impactSound.isPlaying()) {
                        impactSound.stop();
                    }
                }
            });

            addListener(new DragListener() {
                @Override
                public void onDragEnd(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDragEnd(entity, x, y, x2, y2, dx, dy);
                    entity.returnTo(getStartPosition(), 1);
                }
            });

            // When DryerCondition is met, this callback stops blowing, fills the bar and dismisses
            // the word.
            AnimalActionWashupWorld.this.addTrigger(new DryerCondition(this), () -> {
                stopBlowing();
                progressBar.finishFilling();
                wordBubble.dismiss();
            });
        }

        private void stopBlowing() {
            AnimalActionWashupWorld.this.cancelTouches();
            AnimalActionWashupWorld.this.disableInput();
            disable();
            isDragging = false;

            if (dryerStartSound.isPlaying()) {
                dryerStartSound.stop();
            }
            if (dryerSound.isPlaying()) {
                dryerSound.stop();
            }
            if (impactSound.isPlaying()) {
                impactSound.stop();
            }

            SoundEffects.slideOutSound.play(AnimalActionWashupWorld.this.game);

            Tween.to(this, EntityAccessor.XY, 0.5f).target(-getWidth(), getScene().getWorldHeight()).start(AnimalActionWashupWorld.this.getTweenManager());
            AnimalActionWashupWorld.this.playSound("bouncy_sound");


            // The finale sequence decides when j() is called. For "cat" that happens after the
            // Chinese clip and the talk loop. For everyone else it happens after v_finish_en.
            AnimationSequence seq = new AnimationSequence();
            // The cat finale adds a relax sound, effect_finish and a talk loop during v_finish_zh,
            // then stops talk before calling j().
            if (actorName.equals("cat")) {
                seq.then(AnimationActions.play(actor, "effect_get_dry")
                        .delay(0.5f));
                seq.with(Audio.effect("sfx_cat_relax"));
                seq.then(AnimationActions.play(actor, "effect_finish").delay(1.0f));
                seq.with(AnimationActions.play(actor, "idle_finish").loop());

                seq.then(Audio.voice("v_finish_en"));

                seq
                        .delay(0.5f)
                        .with(AnimationActions.play(actor, "talk").loop().overlay())
                        .then(Audio.voice("v_finish_zh"))
                        .then(() -> actor.removeAnimation("talk"))
                        .then(() -> AnimalActionWashupWorld.this.nextStage());
            } else {
                seq.then(AnimationActions.play(actor, "effect_get_dry")
                        .delay(0.5f));
                seq.with(AnimationActions.play(actor, "idle_finish").loop());

                seq.then(Audio.voice("v_finish_en"))
                        .then(() -> AnimalActionWashupWorld.this.nextStage());
            }
            seq.start(AnimalActionWashupWorld.this.getAnimationManager());
        }

        private void hideDryer() {
            SoundEffects.SLIDE_IN.play(AnimalActionWashupWorld.this.game);
            Tween.from(this, EntityAccessor.Y, 0.5f)
                    .target(-this.getHeight())
                    .setCallback((type, source) -> enable())
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void liftDryer() {
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            setScale(1.2f);
        }

        private void wobbleDryer() {
            Tween.to(this, EntityAccessor.ROTATION, 0.5f).target(0).start(AnimalActionWashupWorld.this.getTweenManager());
            Tween.to(this, EntityAccessor.SCALE, 0.5f).target(1.2f)
                    .repeatYoyo(-1, 0f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void startDryerWobble() {
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.0f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            Dryer.this.wobbleDryer();
                        }
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        public boolean isBlowTimeReached() {
            // Requires DryingStage by exact class and more than 6 s of counted dragging.
            return AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == DryingStage.class
                    && blowDuration > BLOW_DURATION;
        }

        @Override
        public void updateSelf(float delta) {
            if (!isVisible()) {
                return;
            }
            super.updateSelf(delta);

            if (isDragging) {
                float x = getX();
                float y = getY();

                // The dryer is flipped when it crosses the horizontal midpoint. Rotation is
                // negated on each flip, so the tilt mirrors instead of jumping.
                float width = (int) getScene().getWorldWidth();
                float height = (int) getScene().getWorldHeight();
                // 根据所在半边翻转吹风机
                if (x < width / 2) {
                    if (getSprite().isFlipX()) {
                        getSprite().setFlip(false, true);
                        setRotation(-getRotation());
                    }
                } else {
                    if (!getSprite().isFlipX()) {
                        getSprite().setFlip(true, true);
                        setRotation(-getRotation());
                    }
                }

                // Rotation moves 5° per frame towards a target. In the y < height/2 half the
                // target is 0. Elsewhere it is −45 on the left and +45 on the right. For example,
                // going from 0 to 45 takes 9 frames.
                if (y < height / 2) {
                    if (getRotation() < 0f) {
                        setRotation(getRotation() + 5);
                    } else if (getRotation() > 0f) {
                        setRotation(getRotation() - 5);
                    }
                } else {
                    if (x < width / 2) {
                        if (getRotation() < -45f) {
                            setRotation(getRotation() + 5);
                        } else if (getRotation() > -45f) {
                            setRotation(getRotation() - 5);
                        }
                    } else {
                        if (getRotation() < 45f) {
                            setRotation(getRotation() + 5);
                        } else if (getRotation() > 45f) {
                            setRotation(getRotation() - 5);
                        }
                    }
                }

                // Only dragging time counts, so holding the dryer still still fills the bar.
                blowDuration += delta;
            }
            if (AnimalActionWashupWorld.this.getCurrentStage() != null
                    && AnimalActionWashupWorld.this.getCurrentStage().getClass() == DryingStage.class) {
                progressBar.setProgress(blowDuration / BLOW_DURATION);
            }
        }
    }

    private class Cup extends SpineAnimationEntity {
        /**
         * Frame data of bone11 in effect_rinse_water. adjustRinseOffset rewrites frame 0 so the
         * rinse animation starts where the cup was dropped.
         */
        private com.esotericsoftware.spine.Animation.TranslateTimeline timelineRinse;
        private Vector2 originalPos;

        private Cup(SpineAnimationEntity entity) {
            super(entity, true);
            disable();
            timelineRinse = getTimeline("effect_rinse_water", "bone11");
            // The home spot is 350 right of and 275 above the world centre, measured with f1() and
            // e1(). Drops always snap back here.
            originalPos = new Vector2(AnimalActionWashupWorld.this.getWidth() / 2.0f + 350.0f,
                    AnimalActionWashupWorld.this.getHeight() / 2.0f + 275.0f);
            setPositionVector(originalPos.cpy());
            int waterpipeIndex = actor.indexOfSlot("scene1_waterpipe");
            setZOrder(1);
            actor.setSlotOrder(new AnimationFrame[]{new AnimationFrame(0, 0, waterpipeIndex), new AnimationFrame(2, waterpipeIndex)});
        }

        // 按拖动偏移调整漱口动画中水杯的位置
        private void adjustRinseOffset(float dx, float dy) {
            // Elements 1 and 2 of d() are read as the frame's x and y. The drag dx is added and dy
            // is subtracted before writing them back to frame 0.
            float x = timelineRinse.getFrames()[1];
            float y = timelineRinse.getFrames()[2];
            timelineRinse.setFrame(0, 0.0f, x + dx, y - dy);
            getSkeleton().setToSetupPose();
        }

        private void liftCup() {
            AnimalActionWashupWorld.this.getTweenManager().killTarget(this);
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.2f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void pulseCup() {
            Tween.to(this, EntityAccessor.SCALE, 0.4f).target(1.1f).repeatYoyo(1, 0f).start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void wobbleCup() {
            Tween.to(this, EntityAccessor.SCALE, 0.5f)
                    .target(1.2f)
                    .repeatYoyo(-1, 0f)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        private void restartWobble() {
            Tween.to(this, EntityAccessor.SCALE, 0.2f)
                    .target(1.0f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            Cup.this.wobbleCup();
                        }
                    })
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        /**
         * The three sounds are scheduled at offsets that line up with effect_rinse_water. The
         * start listener sets idle_rinse and chains j() after the v_2_finish clip.
         */
        private void drinkWater() {
            disable();
            actor.hideTeethShine();
            drinkWaterSound.play();
            AnimalActionWashupWorld.this.delayCall(() -> gargleSound.play(), 1.1666666f);
            AnimalActionWashupWorld.this.delayCall(() -> spitSound.play(), 3.0666666f);
            actor.setAnimation("effect_rinse_water");
            actor.setStartListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimationEntity entity) {
                    actor.clearAnimationListener();
                    actor.setStartListener(null);
                    actor.setAnimation("idle_rinse", true);
                    AnimalActionWashupWorld.this.playVoice("v_2_finish").whenDone(() -> AnimalActionWashupWorld.this.nextStage());
                }
            });
            actor.play();
            rinse();
        }

        public void pourWater() {
            setAnimation("effect_pour_water");
            play();
        }

        public void setupInput() {
            enable();
            wobbleCup();
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    AnimalActionWashupWorld.this.playSound("click_2");
                    // Lifting happens only while the cup is enabled, but s(1000) is applied on
                    // every press.
                    if (Cup.this.isEnabled()) {
                        Cup.this.liftCup();
                    }
                    Cup.this.setZOrder(1000);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                }
            });
            addListener(new DragListener() {
                @Override
                public void onDrag(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDrag(entity, x, y, x2, y2, dx, dy);
                }

                @Override
                public void onDragEnd(Entity entity, float x, float y, float x2, float y2, float dx, float dy) {
                    super.onDragEnd(entity, x, y, x2, y2, dx, dy);
                    // On drag end the cup snaps home, the last drag delta moves the rinse frame,
                    // and drinking starts. Any drop position triggers this.
                    Cup.this.setPositionVector(originalPos.cpy());
                    Cup.this.adjustRinseOffset(dx, dy);
                    Cup.this.drinkWater();
                    wordBubble.dismiss();
                }
            });
        }

        public void rinse() {
            setAnimation("effect_rinse_water");
            play();
        }
    }

    class ProgressBar extends SpineAnimationEntity {
        /**
         * The bar animation is driven over 0 to 100 frames, and a progress of 1 maps to frame 100.
         */
        private static final float MAX_FRAME = 100;
        private static final float MAX_PROGRESS = 1.0f;
        /**
         * Moves towards progress × 100 at 30 frames per second and is clamped at that value. From
         * empty, a full bar is reached after about 3.3 s.
         */
        private float currentFrame;

        private float progress;

        private ProgressBar(SpineAnimationEntity entity) {
            super(entity);
            AnimalActionWashupWorld.this.removeEntity((Entity) entity);
            AnimalActionWashupWorld.this.addEntity((Entity) this);
        }

        private void startFilling() {
            // Setting progress to 0 makes the next update clamp currentFrame to 0, so the visible
            // fill restarts without resetting currentFrame here.
            progress = 0f;
            setAlpha(progress);
            Tween.to(this, EntityAccessor.ALPHA, 0.5f)
                    .target(1)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
            saveScreenshot();
            AnimationActions.playOnce(this, "progress").start(AnimalActionWashupWorld.this.getAnimationManager());
            AnimationActions.play(this, "idle").loop().overlay().start(AnimalActionWashupWorld.this.getAnimationManager());

            // Each call registers another ProgressBarCondition, whose callback plays
            // reach_progress.
            AnimalActionWashupWorld.this.addTrigger(new ProgressBarCondition(this), () -> {
                AnimalActionWashupWorld.this.playSound("reach_progress");
            });
        }

        private void finishFilling() {
            // Jumps straight to full. currentFrame still climbs at 30 per second, so isFull lags
            // behind.
            progress = MAX_PROGRESS;
            setAlpha(MAX_PROGRESS);
            Tween.to(this, EntityAccessor.ALPHA, 0.5f)
                    .target(0)
                    .start(AnimalActionWashupWorld.this.getTweenManager());
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public boolean isFull() {
            // True only after the displayed frame has caught up to 100, which needs progress at 1.
            return currentFrame >= MAX_FRAME;
        }

        @Override
        public void update(float delta) {
            super.update(delta);
            // Caps progress at 1, because the tools pass raw ratios such as showerDuration / 5
            // that can go above 1.
            if (progress > MAX_PROGRESS) {
                progress = MAX_PROGRESS;
            }
            // For example, going from 0 to a progress of 0.5 reaches frame 50 after 50 / 30 ≈ 1.67
            // s. A lower progress makes the frame drop at once.
            currentFrame += delta * 30;
            if (currentFrame > progress * MAX_FRAME) {
                currentFrame = progress * MAX_FRAME;
            }

            setFrame(currentFrame);
        }
    }

    private class WordBubble extends SpineAnimationEntity {
        /**
         * Text and picture swap first after 2 s and then every 4 s.
         */
        private static final float CHANGE_IMAGE_INITIAL_DELAY = 2f;
        private static final float CHANGE_IMAGE_REPEAT_DELAY = 4f;
        private SpineAnimationEntity wordPicture;
        private TextureRegion wordText;

        private CancellableTask changeImageTimer;
        // Swaps made since the word was loaded; their parity picks the direction of the next
        private int imageSwaps;

        private WordBubble(SpineAnimationEntity entity) {
            super(entity);

            AnimalActionWashupWorld.this.removeEntity((Entity) entity);
            AnimalActionWashupWorld.this.addEntity((Entity) this);
        }

        private void loadWord(int index) {
            imageSwaps = 0;
            // Each call creates a new wordPicture and starts a new timer. dismiss must run before
            // the next loadWord, or the old picture and timer are left behind.
            wordText = AnimalActionWashupWorld.this.asset.getRegion("image_word" + index);

            wordPicture = new SpineAnimationEntity(AnimalActionWashupWorld.this.asset.getSpine("spine_word" + index));
            wordPicture.setZOrder(getZOrder());
            wordPicture.setAlpha(0f);
            AnimalActionWashupWorld.this.addEntity((Entity) wordPicture);

            // The picture follows the bubble through an EntityFollower built from
            // getVoice("word"), and starts at d(0f) so only the text shows at first.
            wordPicture.setFollower(new EntityFollower(getVoice("word")));
            wordPicture.setAnimation("idle", true);
            wordPicture.play();

            setAttachment("word", "word", wordText, true);
            AnimalActionWashupWorld.this.playMedia(SoundEffects.BUBBLE_IN.getSound(AnimalActionWashupWorld.this.game));

            setVisible(true);

            // The idle loop and the swap timer start only after the "in" animation completes.
            playMain("in").whenDone(() -> {
                playMain("idle").loop();

                Slot wordSlot = findSlot("word");

                // 文字和图片交替显示
                changeImageTimer = AnimalActionWashupWorld.this.scheduleRepeat(() -> {
                    // The parity of changeImageTimer.n() picks the direction. One parity fades the
                    // text slot to 0 and the picture to 1, and the other reverses both, over 0.1 s
                    // each.
                    if (imageSwaps++ % 2 == 0) {
                        Tween.to(wordSlot, 2, 0.1f).target(0).start(AnimalActionWashupWorld.this.getTweenManager());
                        Tween.to(wordPicture, EntityAccessor.ALPHA, 0.1f).target(1).start(AnimalActionWashupWorld.this.getTweenManager());
                    } else {
                        Tween.to(wordSlot, 2, 0.1f).target(1).start(AnimalActionWashupWorld.this.getTweenManager());
                        Tween.to(wordPicture, EntityAccessor.ALPHA, 0.1f).target(0).start(AnimalActionWashupWorld.this.getTweenManager());
                    }
                }, CHANGE_IMAGE_INITIAL_DELAY, CHANGE_IMAGE_REPEAT_DELAY);
            });
        }

        private void dismiss() {
            // Must follow a loadWord, because the first tween targets wordPicture, which this
            // sequence then sets to null. The clean-up steps run only after both 0.2 s fades.
            SpineAnimationEntity picture = wordPicture;
            new AnimationSequence()
                    .with(Tween.to(picture, EntityAccessor.ALPHA, 0.2f).target(0))
                    .then(Tween.to(this, EntityAccessor.ALPHA, 0.2f).target(0))
                    .then(() -> {
                        // clean up
                        if (changeImageTimer != null) {
                            changeImageTimer.cancel();
                        }
                        // The picture is removed with b and the fields are cleared unless a newer
                        // loadWord has already replaced them.
                        AnimalActionWashupWorld.this.removeEntity(picture);
                        if (wordPicture == picture) {
                            wordPicture = null;
                            wordText = null;
                        }
                    })
                    .then(() -> {
                        stop();
                    })
                    .then(() -> {
                        saveScreenshot();
                    })
                    .then(() -> {
                        setSkin("BUBBLE");
                    })
                    .start(AnimalActionWashupWorld.this.getAnimationManager());
        }
    }

    // The remote-control helpers press, move and release a tool through the world's touches.
    @Override
    public void beginAnimation(Entity tool) {
        beginDrag(tool);
    }

    @Override
    public void endAnimation(Entity tool) {
        endDrag(tool);
    }

    @Override
    public void moveToothbrushTo(Vector2 point) {
        touchDrag(point);
    }
}
