/*
 * Runs a cooking mini-game driven by one Spine entity named cook. init reads the food type from
 * the first game word and the step count from the asset, and onEnter then queues an idle
 * animation, a start stage, one FoodStepTask per step and a finish stage through runSteps. Each
 * stage calls nextStep when it is done, which is the only way the sequence moves on. A food step
 * plays its prepare animation, then waits for one of three inputs: a tap on the cook slot (a step
 * without an image), a vertical drag (pie step 7), or a touch and release on the step image. It
 * then plays that step's finish animation. onHint polls the current step and highlights where the
 * player should act.
 */
package com.obmebex.ai.english.game.diy.food.cook;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.PropertyTarget;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.input.touch.event.listener.BoundsListener;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食DIY-cook world
 */
public class DiyFoodCookWorld extends BaseAiEnglishGameWorld<DiyFoodCookGame, DiyFoodCookAsset> {

    /**
     * Number of FoodStepTask stages, read from the asset's steps value; it also bounds which
     * progress values onHint treats as food steps.
     */
    private int stepCount;
    /**
     * The first game word, such as salad or pie; it picks instructions, hint style, TV input and
     * interaction mode.
     */
    private String foodType;
    /**
     * Shared by every stage; init disables it, and only a cut step enables it again.
     */
    private SpineAnimationEntity cookAnimation;

    public DiyFoodCookWorld(DiyFoodCookAsset asset) {
        super(asset);
    }

    /**
     * Despite its name it shows nothing: it returns the progress's current step, or 0 when there
     * is no progress, so every hint range check below is false until progress exists.
     */
    private int showPauseDialog(){
        if(getProgress() != null){
            return getProgress().getCurrentStep();
        }else {
            return 0;
        }
    }

    private void addStepTasks() {

        // Order matters. Position 0 is the idle animation, 1 the start stage, 2 through
        // stepCount+1 the food steps 1..stepCount, and the finish stage is last; onHint's mapping
        // of current step n to step_img(n-1) follows this layout.
        List<GameStage> tasks = new ArrayList<>();
        tasks.add(new SpineAnimationPlayer(this).setAnimationName(SoundEffects.IDLE_ANIMATION));

        // init
        tasks.add(new StartStep());

        // 根据美食步骤数循环添加具体步骤任务
        for (int i = 1; i <= stepCount; ++i) {
            // Steps count from 1 so names like step1_prepare and step_img1 line up; with stepCount
            // 0 only the start and finish stages run.
            tasks.add(new DiyFoodCookWorld.FoodStepTask(i));
        }

        // finish
        tasks.add(new FinishStep());

        runSteps(tasks);
    }

    /**
     * Collects, in list order, the entries of the cook entity's animation list whose m().e()
     * string starts with namePrefix; food steps call it with their stepN group name and flip those
     * entries with b().
     */
    private List<Slot> findSpineAnimations(String namePrefix) {
        List<Slot> tracks = new ArrayList<>();
        Array<Slot> animations = cookAnimation.getSkeleton().getSlots();
        for (int i = 0; i < animations.size; ++i) {
            if (animations.get(i).getData().getName().startsWith(namePrefix)) {
                tracks.add(animations.get(i));
            }
        }
        return tracks;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Runs after init, which has already set foodType and stepCount; the loop and the
        // FoodStepTask constructors rely on both.
        addStepTasks();
    }

    /**
     * The hints of the food run from the start of play (onHint).
     */
    @Override
    public void startHintLoop() {
        onHint();
    }

    public void onHint() {
        // Despite the X names, these are used as y coordinates of the pie sweep at a fixed x of
        // 700; dragDelX splits the 186-unit span into 10 parts of 18.6 each.
        final float startX = getLeft()+ 422;
        final float endX = getLeft()+ 608;
        final float dragDelX = (endX - startX) / 10;
        // Food types not listed here get no hint task at all.
        switch (foodType) {
            case "salad":
                // Each run re-reads the current step, so the highlight follows the player; with
                // stepCount 3, values 2, 3 and 4 map to step_img1, step_img2 and step_img3, while
                // 1 and 5 show nothing.
                schedule(() -> {
                    if (showPauseDialog() > 1 && showPauseDialog() < stepCount + 2) {
                        if( findEntity("step_img"+(showPauseDialog() - 1)) != null ) {
                            highlightAt(findEntity("step_img" + (showPauseDialog() - 1)).getAnchorPosition());
                        }else{
                            // 没有材料图片时提示屏幕中间偏上的位置
                            highlightAt(new Vector2(getWorldWidth() / 2f, getWorldHeight() / 2f + 200));
                        }
                    }
                }, 1f, 4f);
                break;
            case "porridge":
                schedule(() -> {
                    if (showPauseDialog() > 1 && showPauseDialog() < stepCount + 2) {
                        if( findEntity("step_img"+(showPauseDialog() - 1)) != null ) {
                            highlightAt(findEntity("step_img" + (showPauseDialog() - 1)).getAnchorPosition());
                        }else{
                            // A step with no sprite highlights the k().d() value of bone
                            // bb_step(n-1) instead.
                            highlightAt(bonePoint("bb_step" + (showPauseDialog()-1)));
                        }
                    }
                }, 1f, 4f);
                break;
            case "pumpkin":
            case "tree":
            case "soap":
                schedule(() -> {
                    if (showPauseDialog() > 1 && showPauseDialog() < stepCount + 2) {
                        if( findEntity("step_img"+(showPauseDialog() - 1)) != null ) {
                            highlightAt(findEntity("step_img" + (showPauseDialog() - 1)).getAnchorPosition());
                        }else{
                            highlightAt(bonePoint("bb_step" + (showPauseDialog()-1)));
                        }
                    }
                }, 1f, 4f);
                break;
            case "pie":
                schedule(() -> {
                    // Pie uses fixed bounds: values 2 to 12, except 8, highlight step_img(n-1), so
                    // each of those steps needs an image. Value 8 is food step 7, the drag step,
                    // which gets the sweep below.
                    if (showPauseDialog() != 8 && showPauseDialog() > 1 && showPauseDialog() < 13 ) {
                        highlightAt(findEntity("step_img" + (showPauseDialog() - 1)).getAnchorPosition());
                    }
                }, 1f, 4f);
                schedule(() -> {
                    if(showPauseDialog() == 8 ){
                        // Queues 20 sweeps with delays 0 to 19. The first ten climb one dragDelX
                        // at a time from startX; for example, i=0 goes from 422 to 440.6,
                        // plus getLeft(). The last ten descend from endX in the same way.
                        for(int j = 0; j < 20; j++) {
                            final int i = j;
                            runAfter(() -> {
                                if (i < 10) {
                                    sweepPath(new Vector2(700, i * dragDelX + startX), new Vector2(700, startX + dragDelX * (i + 1)), 10, 0.1f);
                                } else {
                                    sweepPath(new Vector2(700, endX - (i - 10) * dragDelX), new Vector2(700, endX - dragDelX * (i - 10 + 1)), 10, 0.1f);
                                }
                            }, j);
                        }
                    }
                }, 1f, 20f);
                break;
        }

    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // The scene must hold an entity named cook that is a SpineAnimationEntity, or this cast
        // fails.
        cookAnimation = (SpineAnimationEntity) findEntity("cook");
        cookAnimation.disable();

        // Only the first game word is read; later words are ignored here.
        foodType = game.getWords()[0];
        stepCount = asset.getInt("steps");
    }


    private class FinishStep extends GameStage {
        @Override
        public void execute() {
            // Loops the finish animation while the finish.<foodType> instruction plays, then
            // advances.
            cookAnimation.setAnimation("finish", true);
            playInstruction(getInstruction("finish." + foodType), new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            });
        }
    }

    class FoodStepTask extends GameStage {

        private int stepIndex;
        private String prepareAnimName;
        private String finishAnimName;
        private String bbStepName;
        private String stepAssetName;
        private String stepGroupName; // 材料所受动画约束的名字
        /**
         * Null when the scene has no step_imgN; this marks a cut step rather than a tap
         * step.
         */
        private SpriteEntity stepImage;

        private long dragMillis;// 记录拖拽时间累计
        private long lastTouchMillis;//记录最后一次触摸时间

        private FoodStepTask(int stepIndex) {
            this.stepIndex = stepIndex;
            prepareAnimName = "step" + stepIndex + "_prepare";
            finishAnimName = "step" + stepIndex + "_finish";
            bbStepName = "bb_step" + stepIndex;
            stepAssetName = "step_" + stepIndex;
            stepGroupName = "step" + stepIndex;
            stepImage = (SpriteEntity) findEntity("step_img" + stepIndex);
            // A zero lastTouchMillis is what onTouchDrag reads as no drag seen yet.
            dragMillis = 0;
            lastTouchMillis = 0;
        }

        @Override
        public void execute() {
            // On TV, input goes through a registered manager. Pie steps focus the step image with
            // the drag hint manager, cut steps focus a placeholder at the cut bone, and all
            // other steps get an empty manager.
            if (LaunchConfig.launchType == LaunchType.TV) {
                if (foodType.equals("pie")) {
                    PieDragTVIM im = new PieDragTVIM(this, getWorld());
                    im.setEntities(new Entity[]{stepImage});
                    registerTvim(TVIMKey.class, im);
                } else if (stepImage == null) {
                    TvEntityManager im = new TvEntityManager(getWorld());
                    Entity knife = new PlaceholderEntity();
                    // The placeholder carries no image; it only gives the TV manager a focus
                    // position, taken from bone bbStepName's g() value.
                    knife.setAlignedPosition(bonePoint(bbStepName));
                    DiyFoodCookWorld.this.addEntity(knife);
                    im.addEntities(new Entity[]{knife});
                    registerTvim(TVIMKey.class, im);
                } else {
                    registerTvim(TVIMKey.class, new TvEntityManager(getWorld()));
                }
            }
            // Step audio starts at once, alongside the prepare animation, without waiting for it.
            playMedia(asset.getMedia(stepAssetName));

            // 准备
            cookAnimation.playAnimation(prepareAnimName, new Runnable() {
                @Override
                public void run() {

                    // Interaction is set up only when the prepare animation ends, so touches
                    // during it do nothing.
                    if (stepImage == null) { // 创建切割任务
                        cookAnimation.enable();
                        cookAnimation.clearComponents();
                        cookAnimation.addListener(new ClickListener() {
                            @Override
                            public void onTouchDown(Entity entity, float x, float y) {
                                // Only touches over the slot named bbStepName count; the entity is
                                // disabled before the finish animation plays and the stage
                                // advances.
                                if (cookAnimation.overlapsSlot(bbStepName, x, y)) {

                                    // 开始切
                                    cookAnimation.disable();
                                    cookAnimation.playAnimation(finishAnimName, new Runnable() {
                                        @Override
                                        public void run() {
                                            nextStep();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // 创建点击/拖动任务
                        stepImage.setInteractive(true);
                        // The image starts invisible and only appears, at alpha 1, on the first
                        // touch.
                        // (hidden with the other table pieces until its step)
                        stepImage.show();
                        stepImage.setAlpha(0);
                        stepImage.addBoundsListener(new BoundsListener(1000, 1000, 0));
                        // Pie step 7 is the only drag-to-scrub step; onHint's special value 8
                        // matches it.
                        if (foodType.equals("pie") && stepIndex == 7) {
                            // 拖动控制动画进度
                            final float dragMinY = getLeft()+ 422;
                            final float dragMaxY = getLeft()+ 608;
                            // Selects the finish animation without playing it; frames are then set
                            // by hand from drag time.
                            cookAnimation.setAnimationName(finishAnimName);
                            // One looping sound per step, started during a drag and stopped on
                            // release.
                            Sound sound = SoundEffects.DRAG_TOOL.getSound(gameWords);
                            sound.setLooping(true);
                            stepImage.addListener(new ClickListener() {
                                @Override
                                public void onTouchDown(Entity entity, float x, float y) {
                                    for (Slot t : getWorld().findSpineAnimations(stepGroupName)) {
                                        cookAnimation.setSlotVisible(t.getData().getName(), false);
                                    }
                                    stepImage.setAlpha(1);
                                }

                                @Override
                                public void onTouchDrag(Entity entity, float x, float y) {
                                    super.onTouchDrag(entity, x, y);
                                    // The first drag event sets the baseline, so it adds 0 to
                                    // dragMillis.
                                    if(lastTouchMillis ==0){ //记录最后一次触摸时间,只一次
                                        lastTouchMillis = System.currentTimeMillis();
                                    }
                                    // Each event adds the time since lastTouchMillis.
                                    // lastTouchMillis only moves when that gap exceeds 20 ms, and
                                    // such an event then adds 0. For example, with a reset at T,
                                    // events at T+10 and T+18 add 10 and 18, and an event at T+25
                                    // resets and adds nothing.
                                    if((System.currentTimeMillis()- lastTouchMillis)/1000f > 0.02f){//过长时间未触摸
                                        lastTouchMillis = System.currentTimeMillis();
                                    }
                                    // 拖动一帧的时间 （每次滑动的时间累计）
                                    dragMillis = dragMillis + System.currentTimeMillis() - lastTouchMillis;
                                    // 移动帧（每秒30帧）
                                    cookAnimation.setFrame((dragMillis/1000f < 0? 0:(dragMillis/1000f>5.0f/3f ? 5f/3f:dragMillis/1000f) ) * 30f);
                                    // The frame just set is dragMillis in seconds, clamped to 0 to
                                    // 5/3 and times 30, so it runs from 0 to 50; one counted
                                    // second shows frame 30.
                                    if(!sound.isPlaying()){
                                        sound.play();
                                    }
                                }

                                @Override
                                public void onTouchUp(Entity entity, float x, float y) {
                                    if(sound.isPlaying()){
                                        sound.stop();
                                    }
                                    // Success needs at least 5/3 s of counted drag, about 1667 ms.
                                    // An earlier release keeps dragMillis, so later drags add to
                                    // it.
                                    if((dragMillis/1000f) >= 5.0f/3f){
                                        // 成功
                                        stepImage.disable();
                                        // stepImage is disabled first to end further touches. A
                                        // frame tween then plays on, and tweenOrigin, with a
                                        // duration from the same a() expression, calls nextStep
                                        // when it finishes.
                                        Tween.to(new PropertyTarget(cookAnimation::getFrame, cookAnimation::setFrame), 2001, getWorld().cookAnimation.getAnimation(finishAnimName).getDuration() - 5.0f/3f)
                                                .ease(Linear.INOUT)
                                                .target(getWorld().cookAnimation.getAnimation(finishAnimName).getDuration() * 30f)
                                                .start(getTweenManager());
                                        stepImage.tweenOrigin(0, getWorld().cookAnimation.getAnimation(finishAnimName).getDuration() - 5.0f/3f)
                                                .setCallback(new TweenCallback() {
                                                    @Override
                                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                                        nextStep();
                                                    }
                                                });
                                        SoundEffects.SUCCESS.play(gameWords);
                                    }
                                }
                            });
                            stepImage.addListener(new DragListener() {
                                @Override
                                public void onDrag(Entity entity, float x, float y, float previousX, float previousY, float deltaX, float deltaY) {
                                    // Passing 0 as deltaX keeps the image on a vertical line, and
                                    // its center y is then clamped to getLeft()+422 through
                                    // getLeft()+608.
                                    super.onDrag(entity, x, y, previousX, previousY, 0, deltaY);
                                    if(stepImage.getCenterY() > dragMaxY){
                                        stepImage.setAlignedY(dragMaxY);
                                    }
                                    if(stepImage.getCenterY() < dragMinY){
                                        stepImage.setAlignedY(dragMinY);
                                    }
                                }
                            });
                        } else {
                            // For an ordinary step, a touch plays the drop sound, shows the image
                            // and calls b(false) on the step's group entries. Release calls
                            // b(true), makes the image non-interactive and plays the finish
                            // animation before advancing.
                            stepImage.addListener(new ClickListener() {
                                @Override
                                public void onTouchDown(Entity entity, float x, float y) {
                                    SoundEffects.dropSound.play(gameWords);
                                    for (Slot t : getWorld().findSpineAnimations(stepGroupName)) {
                                        cookAnimation.setSlotVisible(t.getData().getName(), false);
                                    }
                                    stepImage.setAlpha(1);
                                }

                                @Override
                                public void onTouchUp(Entity entity, float x, float y) {
                                    stepImage.setInteractive(false);
                                    for (Slot t : getWorld().findSpineAnimations(stepGroupName)) {
                                        cookAnimation.setSlotVisible(t.getData().getName(), true);
                                    }
                                    cookAnimation.playAnimation(finishAnimName, new Runnable() {
                                        @Override
                                        public void run() {
                                            nextStep();
                                        }
                                    });
                                }
                            });
                            // A plain DragListener lets the image follow the finger between touch
                            // and release.
                            stepImage.addListener(new DragListener());
                        }
                    }
                }
            });
        }

        /**
         * Gives PieDragTVIM and the anonymous listeners the outer world, with its cookAnimation
         * and findSpineAnimations.
         */
        public final DiyFoodCookWorld getWorld(){
            return DiyFoodCookWorld.this;
        }
    }

    private class StartStep extends GameStage {
        @Override
        public void execute() {
            // Every event name reaches onAnimationEvent, knife_cut and knife_cut_2 included.
            cookAnimation.setInteractive(true);
            // the cook, hidden with the table pieces at init, comes into view as play starts
            cookAnimation.show();
            cookAnimation.setEventListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimationEntity entity, String animationName, String eventName) {
                    if (eventName.equals("knife_cut") || eventName.equals("knife_cut_2")) {
                        onAnimationEvent(eventName);
                    } else {
                        onAnimationEvent(eventName);
                    }
                }
            });
            // Advances only after the start.<foodType> instruction finishes.
            playInstruction(getInstruction("start." + foodType), new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            });
        }
    }

    /** Where a bone of the cook animation is in the world. */
    private Vector2 bonePoint(String boneName) {
        com.esotericsoftware.spine.Bone bone = cookAnimation.getBone(boneName);
        return new Vector2(cookAnimation.getX() + bone.getWorldX(), cookAnimation.getY() + bone.getWorldY());
    }

    /**
     * The edge the pie's drag bounds are measured from: the top of the design area (the pie is
     * dragged up and down).
     */
    private float getLeft() {
        return getOffsetY();
    }

    /** Points the hand at a place. */
    private void highlightAt(Vector2 position) {
        if (hintEntity != null) {
            hintEntity.moveTo(position);
        }
    }

    /** The hand sweeps from one place to another in the given steps over the duration. */
    private void sweepPath(Vector2 from, Vector2 to, int steps, float duration) {
        if (hintEntity == null) {
            return;
        }
        Vector2[] points = new Vector2[steps + 1];
        for (int i = 0; i <= steps; i++) {
            points[i] = from.cpy().lerp(to, i / (float) steps);
        }
        hintEntity.showPath(points);
    }

    /** Moves the hand from one place to another over the duration (the TV drag hint). */
    void moveBetween(Vector2 from, Vector2 to, float duration) {
        if (hintEntity != null) {
            hintEntity.placeAt(from);
            hintEntity.showDrag(from, to);
        }
    }

    private void registerTvim(Class<com.obmebex.gdx.tv.manager.TVIMKey> key, com.obmebex.gdx.tv.manager.TVIMKey manager) {
        registerManager(key, manager);
    }

    // The food steps in the order they run (runSteps)
    private List<GameStage> steps;

    /** Runs the stages in order, each moving on with nextStep. */
    private void runSteps(List<GameStage> tasks) {
        steps = tasks;
        playStages(tasks.toArray(new GameStage[0]));
    }

    /** How far the food steps have come: null before they run. */
    private StepProgress getProgress() {
        return steps == null ? null : new StepProgress();
    }

    private class StepProgress {
        /** The position of the stage playing now in the run (0 the first), -1 when none plays. */
        int getCurrentStep() {
            return steps.indexOf(getCurrentStage());
        }
    }

    /** An event of the cook animation (a knife cut, a pour...) plays the sound of its name. */
    private void onAnimationEvent(String eventName) {
        if (asset.hasAsset(eventName)) {
            playEffect(eventName);
        }
    }
}
