/*
 * Runs the tree-planting scene, in which a queue of three tool steps (spade, seed, spade) is used
 * up one step at a time by advanceStep, each step with its own prompt voice. When the queue is
 * empty the child must say or tap the target name, and the result grows the tree one stage and
 * then plays the result music before the game finishes. Setup is split across overridden hooks:
 * resetFinished fills the queue and picks the target, shouldShowSkip builds the spade, seed bag
 * and seed entities, and startIntro starts the first step.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import aurelienribon.tweenengine.Timeline;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.asr.AsrListener;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.interactive.callback.InteractionCallback;
import com.obmebex.ai.english.game.scene.planting.tree.effect.GrowthSequence;
import com.obmebex.ai.english.game.scene.planting.tree.effect.RainController;
import com.obmebex.ai.english.game.scene.planting.tree.entity.SeedEntity;
import com.obmebex.ai.english.game.scene.planting.tree.entity.SpadeEntity;
import com.obmebex.ai.english.game.scene.planting.tree.entity.SpineSeedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 种树
 */
public class ScenePlantingTreeWorld extends BaseAiEnglishTemplateGameWorld<ScenePlantingTreeGame, ScenePlantingTreeAsset> {

    /**
     * Also sets how many seed entities are built, and they index asset.objectNames from 0 to
     * NUM_CHOICES - 1, so the asset must supply at least this many names.
     */
    public static final int NUM_CHOICES = 3;

    private static final String SPADE_NAME = "spade";
    private static final String SEED_NAME = "seed";

    private GrowthSequence lemonTree;
    private String category;
    private String targetName;
    private String currentStep;
    public RainController dropAnimation;
    public SpadeEntity spade;
    public SeedEntity seed;
    /**
     * Pending steps: resetFinished fills it and advanceStep drains it, so its size decides which
     * prompt plays next.
     */
    private Queue<String> steps = new LinkedList<String>();
    public List<SpineSeedEntity> seedEntities = new ArrayList<>();
    /**
     * The game's table of trees (its item): the music of each.
     */
    private ScenePlantingTreeItem item;

    public ScenePlantingTreeWorld(ScenePlantingTreeAsset asset) {
        super(asset);
    }

    /**
     * The cheer cue is queued ahead of the tree music unless the category's first attribute starts
     * with "yay", and the game finishes only after the whole sequence ends.
     */
    private void playResultMusic() {
        String audio = item.findInfo(this.category).Attributes[0];

        AudioSequence seq = new AudioSequence();
        if (!audio.startsWith("yay")) {
            seq.add(AiEffects.yeahCue.forGame(game));
        }
        seq.add(asset.getMusic("music_tree"));

        playWithListener(seq, () -> {
            finishGame();
        });
    }

    private void setupTreeTap() {
        PlaceholderEntity pe = new PlaceholderEntity();
        pe.setPosition(getWidth() / 2, getHeight() + 520);
        asrEntity.addEntities(pe);

        // Waits for the target name, and a match advances the tree one stage, with the result
        // music starting only after that stage has finished.
        interact(this.targetName, new InteractionCallback() {

            @Override
            public void onInteract(Object entity) {

                lemonTree.playNextStage(new Runnable() {

                    @Override
                    public void run() {
                        playResultMusic();
                    }

                });

            }
        });
    }

    /**
     * 当前需要种的树木名称
     */
    public String getTargetName() {
        return targetName;
    }

    public boolean isSpadeFinished() {
        // This is an exact float comparison, so the spade counts as finished only when its average
        // scale is exactly 1.0.
        return this.spade.getAverageScale() == 1.0f;
    }

    public void advanceStep() {

        // The queue size picks the prompt before polling: 3 plays the queued voices, 2 plays "a"
        // with the target name and 1 plays "b". For example, the first call polls "spade" and
        // leaves 2, so the second call plays "a" and polls "seed".
        if (steps.size() == 0) {
            setupTreeTap();
        } else {

            if (this.steps.size() == 3) {
                playQueue(null);
            } else if (this.steps.size() == 2) {
                playWithCallback("a", null, this.targetName);
            } else if (this.steps.size() == 1) {
                playWithCallback("b", null);
            }

            // The polled name becomes currentStep, and the interaction manager is updated after
            // that change.
            this.currentStep = this.steps.poll();
            this.interactionManager.update();
        }
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        // Wraps the scene's lemon_tree spine so its growth stages can be played one after another.
        SpineAnimationEntity lemonTree = (SpineAnimationEntity) findEntity("lemon_tree");
        this.lemonTree = new GrowthSequence(lemonTree);

        this.dropAnimation = new RainController(asset.getSpine("drop_spine"));
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        // Speech recognition listens for the target name, and each recognized word is echoed with
        // voice "c" before the listener's completion runnable runs.
        this.startAsr(this.targetName);
        asrEntity.setListener(new AsrListener(this, asrEntity) {

            @Override
            public void onRecognized(String word, Runnable onDone) {
                playWithCallback("c", new Runnable() {

                    @Override
                    public void run() {
                        onDone.run();
                    }
                }, word, word);
            }

        });
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        findSoundByName("object_slide_in3").play();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        
        // The spade combines the scene's chanzi sprite, turned into a spine, with a separate
        // chanzi_spine animation, and its name equals the spade entries in the step queue.
        SpineAnimationEntity bianzhuang = new SpineAnimationEntity(asset.getSpine("chanzi_spine"));
        this.addEntity(bianzhuang);
        bianzhuang.setVisibility(Entity.INVISIBLE);

        SpineAnimationEntity bagChan = this.entityManager.toSpine((SpriteEntity) findEntity("chanzi"));
        this.spade = new SpadeEntity(bagChan, bianzhuang);
        this.spade.setName(SPADE_NAME);
        this.bindInteraction(this.spade);
        // judged where it is let go, and known to the manager while it waits for its step
        this.judgeRelease(this.spade);
        this.interactionManager.register(this.spade);

        this.spade.setVisibility(Entity.INVISIBLE);

        // The seed bag is built the same way from the seedbag sprite and bag_spine, named like the
        // seed entry in the queue.
        SpineAnimationEntity bagAnimation = new SpineAnimationEntity(asset.getSpine("bag_spine"));
        this.addEntity(bagAnimation);
        bagAnimation.setVisibility(Entity.INVISIBLE);
        SpineAnimationEntity bag = this.entityManager.toSpine((SpriteEntity) findEntity("seedbag"));
        this.seed = new SeedEntity(bag, bagAnimation);
        this.seed.setName(SEED_NAME);
        this.bindInteraction(this.seed);
        // judged where it is let go, and known to the manager while it waits for its step
        this.judgeRelease(this.seed);
        this.interactionManager.register(this.seed);
        this.seed.setVisibility(Entity.INVISIBLE);

        // One seed per choice: the i-th seedbag child gets the i-th object texture and name and a
        // random rotation between -30 and 30, so a seed's name is the object it shows.
        for(int i=0; i<NUM_CHOICES; i++) {
            SpineAnimationEntity element = (SpineAnimationEntity) findEntityAt("seedbag", i);
            SpineSeedEntity seed = new SpineSeedEntity(element);
            seed.setRotation(RandomUtil.random(-30.0f, 30.0f));
            
            seed.replaceAttachment("attachment", "attachment", asset.getRegion(VoicePaths.indexedId("object", i)));
            seed.setName(asset.objectNames[i]);
            seed.setVisibility(Entity.INVISIBLE);
            this.bindInteraction(seed);
            // judged where it is let go, and known to the manager while it waits for its step
            this.judgeRelease(seed);
            this.interactionManager.register(seed);
            this.seedEntities.add(seed);
        }
    }

    @Override
    public void onLoad() throws Exception {

        this.interactionManager.init();

    }

    @Override
    public void notifyGameStart() {
        this.playMedia(this.findVoiceByName("farmer"));
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        this.item = (ScenePlantingTreeItem) game.getItem();

        // The category is the first game argument; "fruits" targets apple, and any other category
        // targets its own name.
        this.category = game.getArgs()[0];

        if (this.category.equals("fruits")) {
            this.targetName = "apple";
        } else {
            this.targetName = category;
        }

        // The queue is rebuilt from scratch on every reset, always giving spade, seed, spade in
        // that order.
        steps.clear();
        steps.offer(SPADE_NAME);
        steps.offer(SEED_NAME);
        steps.offer(SPADE_NAME);
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        // This first call uses up the first spade step. A pop-up sound is then scheduled after
        // 1.5, next to the spade's pop-up tween.
        advanceStep();
        runAfter(new Runnable() {

            @Override
            public void run() {
                findSoundByName("button_pop_up1").play();
            }
        }, 1.5f);
        TweenFactory.popUp(new Entity[] {this.spade}, 0.5f).delay(1.5f).start(getTweenManager());
        interactionManager.update();

        // On TV launches the spade stays disabled until SpadeGrownCondition sees its average scale
        // at exactly 1.0.
        if(LaunchConfig.launchType == LaunchType.TV) {
            spade.disable();
            runWhen(new SpadeGrownCondition(this), () -> {
                spade.enable();
            });
        }
    }

    /**
     * Says the names of the trees asked for (a seed of the right tree was dropped).
     */
    public void showTarget(String[] names) {
        playWords(null, names);
    }

    /**
     * Stops saying the names of the trees asked for.
     */
    public void hideTarget(String[] names) {
        for (String name : names) {
            stopVoice(name);
        }
    }

    /**
     * Returns only the current step name, which stays null until advanceStep has polled once.
     */
    public String playIntroVoice() {
        return currentStep;
    }

}
