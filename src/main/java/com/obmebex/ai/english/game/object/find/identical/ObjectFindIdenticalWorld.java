/*
 * Runs the find-identical stages: ten animated entities appear in fixed slots, two of them share
 * the stage word, and the hint and highlights point at that pair before the word is checked by
 * speech. init sets stage 0 and the scale, takes the scene layers and builds the entities. The end
 * of the base timeline plays the pop-in intro, and hiding the timeline plays the instruction and
 * enables hints. After the pronunciation check, nextStage closes the curtain, swaps in the next
 * stage's entities while it is closed and reopens it, then finishes after the last word.
 * stageIndex, answerName and the entities array are shared by all of these steps.
 */
package com.obmebex.ai.english.game.object.find.identical;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.framework.tools.SpineTools;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.identical.entity.ObjectFindIdenticalEntity;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.jade.AssetPathResolver;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class ObjectFindIdenticalWorld extends BaseAiEnglishGameWorld<ObjectFindIdenticalGame, ObjectFindIdenticalAsset> {
    private static final int STAGE_ONE = 1;
    private static final int STAGE_TWO = 2;

    /**
     * Matches the slots "select" 0 to 9. setupEntities treats 0 to 4 and 5 to 9 as two halves and
     * puts one copy of the pair in each.
     */
    public static final int NUM_TOUCH_ENTITIES = 10;

    /**
     * Used when the category is missing or not one of the listed ones.
     */
    private static final float SCALE_DEFAULT = 0.2f;

    /**
     * Looked up by initSceneEntities and set to loop their idle animation.
     */
    private static final String[] sceneLayerNames = {
            "scene2_curtain",
            "scene2_light",
            "light1",
            "light2"};

    /**
     * Indexed by slot. disposeUnusedEntities may set entries to null between stages, and
     * setupEntities then refills all ten.
     */
    public ObjectFindIdenticalEntity[] entities = new ObjectFindIdenticalEntity[NUM_TOUCH_ENTITIES];

    /// Name of the word the player has to find in the current stage
    public String answerName;

    public ObjectFindIdenticalEntity selectedEntity;
    /**
     * Set in init and checked before enabling the hint after the instruction.
     */
    public boolean initialized;

    public SpineAnimationEntity circleAAnimation;
    public SpineAnimationEntity circleBAnimation;
    public SpineAnimationEntity answerAnimation;
    public SpineAnimationEntity smokeAnimation;
    public SpineAnimationEntity sceneAnimation;

    public float entityScale;
    /**
     * Indexes both game.getWords() and the asset config rows. It is 0 after init and advanced only
     * by nextStage.
     */
    public int stageIndex;

    public ObjectFindIdenticalWorld(ObjectFindIdenticalAsset asset) {
        super(asset);
    }

    private void playIntroAnimation() {
        Timeline tl = Timeline.createParallel();
        // Each entity starts invisible at scale zero, plays "eye" and then queues a looping
        // "idle", and uses its own random delay for both the pop sound and its tweens.
        for (int i = 0; i < entities.length; i++) {
            final float delay = RandomUtil.randomFloat(0.40f);
            runAfter(() -> playSound("button_pop_up1"), delay);
            ObjectFindIdenticalEntity entity = entities[i];
            entity.setVisibility(Entity.VISIBLE);
            entity.setUniformScale(0);
            entity.setAnimation("eye", true);
            entity.setMinBlinkDelay(RandomUtil.randomFloatRange(2.0f, 3.0f));
            entity.setMaxBlinkDelay(RandomUtil.randomFloatRange(2.0f, 3.0f));

            entity.play();
            entity.addAnimation("idle", true);
            // The three tweens start at delay, delay + 0.3 and delay + 0.45 with values 1.1, 0.9
            // and 1.0 times entityScale. For fruit (0.24) these are 0.264, 0.216 and 0.24.
            tl.push(Tween.to(entity, 303, 0.3f).delay(delay).target(entityScale * 1.1f));
            tl.push(Tween.to(entity, 303, 0.15f).delay(0.3f + delay).target(entityScale * 0.9f));
            tl.push(Tween.to(entity, 303, 0.15f).delay(0.45f + delay).target(entityScale));
        }
        tl.start(getTweenManager())
                .setCallback((i, baseTween) -> enableInput());
    }

    private void preloadAssets() {
        List<JadeAssetInfo> assets = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            assets.addAll(this.asset.getStageAssetInfos(i));
        }
        for (JadeAssetInfo ai : assets) {
            this.asset.loadAsset(ai);
        }
    }

    private void initEntityScale() {
        // The scale depends on the category in GameContext. For example, "meal" gives 0.30, and
        // null or an unknown category gives 0.2.
        String category = GameContext.gameManager.getString("category");
        if (category == null) {
            entityScale = SCALE_DEFAULT;
        } else if (category.equals("animal")) {
            entityScale = 0.23f;
        } else if (category.equals("fruit")) {
            entityScale = 0.24f;
        } else if (category.equals("transportation")) {
            entityScale = 0.27f;
        } else if (category.equals("meal")) {
            entityScale = 0.30f;
        } else {
            entityScale = SCALE_DEFAULT;
        }
    }

    private void setupEntities() {
        ActorProfileConfig[] wordConfigs = asset.wordConfigs[stageIndex];
        ActorProfileConfig[] numberConfigs = asset.numberConfigs[stageIndex];

        // The stack is filled from the shuffled distractor row, and one config is popped for every
        // slot that is not a pair slot, eight in all. So the row needs at least eight entries.
        Stack<ActorProfileConfig> stack = new Stack<>();

        for (ActorProfileConfig config : wordConfigs) {
            stack.push(config);
        }

        // Pick two numbers and set them to random position
        int randomNumberIndex1 = RandomUtil.randomIntRange(0, NUM_TOUCH_ENTITIES / 2);
        int randomNumberIndex2 = RandomUtil.randomIntRange(NUM_TOUCH_ENTITIES / 2, NUM_TOUCH_ENTITIES);

        for (int i = 0; i < NUM_TOUCH_ENTITIES; i++) {
            ActorProfileConfig config;
            if (i == randomNumberIndex1 || i == randomNumberIndex2) {
                if (i == randomNumberIndex1) {
                    config = numberConfigs[0];
                } else {
                    config = numberConfigs[1];
                }
            } else {
                config = stack.pop();
            }
            // A copy is taken so later moves of the entity do not change the slot's center.
            Vector2 location = this.findSlot("select", i).getCenterPosition().cpy();

            AnimationAsset asset = createConfigAnimation(config);
            SpineAnimationEntity animationEntity = new SpineAnimationEntity(asset);

            ObjectFindIdenticalEntity entity = new ObjectFindIdenticalEntity(animationEntity, config.word, config);
            // Scaled first: a skeleton scales about its root, so its middle goes on the slot at its
            // own size
            entity.setUniformScale(entityScale);
            entity.setPositionVector(location);
            entity.setVisibility(Entity.INVISIBLE);
            entity.setZOrder(2);
            entities[i] = entity;
        }

        // On TV, focus is limited to entities whose word appears in both halves. For each
        // first-half entity, its first same-word partner in the second half is added, and this set
        // includes the pair slots.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager tvManager = new TvEntityManager(this);
            tvManager.addEntities(entities);
            this.setBehavior(TVIMKey.class, tvManager);

            // Pairs of identical entities, one from each half
            EntityList<ObjectFindIdenticalEntity> validEntities = new EntityList<>();
            for (int i = 0; i < entities.length / 2; i++) {
                for (int j = entities.length / 2; j < entities.length; j++) {
                    if (entities[i].getWord().equals(entities[j].getWord())) {
                        validEntities.add(entities[i]);
                        validEntities.add(entities[j]);
                        break;
                    }
                }
            }

            TvEntityManager.TvFocusConfig config = new TvEntityManager.TvFocusConfig();
            config.entities = validEntities;
            tvManager.focusConfig = config;
        }
    }

    /**
     * The next stage is built while the curtain is closed. The callback runs after the close
     * animation completes and before "open" is selected, and answerAnimation is removed at that
     * same point.
     */
    private void switchScene(Runnable callback) {
        playSound("object_slide_in");
        sceneAnimation.selectAnimation("close");
        sceneAnimation.setAnimationListener(entity -> {
                    sceneAnimation.clearAnimation();
                    removeEntity(answerAnimation);
                    answerAnimation = null;
                    if (callback != null) {
                        callback.run();
                    }
                    sceneAnimation.selectAnimation("open");
                }
        );
        sceneAnimation.play();
    }

    private void removeWrongEntities() {
        // In nextStage this runs after resetAnswer. Every entity is taken off screen, since
        // setupEntities refills all ten slots with new entities.
        for (int i = 0; i < entities.length; i++) {
            removeEntity(entities[i]);
        }
    }

    /**
     * Returns the union of the distractor and pair words of every stage after the given one. For
     * example, stage 0 gives the words of stages 1 and 2, and stage 3 or more gives an empty list.
     */
    private List<String> getLaterStageNames(int stage) {
        if (stage >= 3) {
            return new ArrayList<>();
        } else {
            Set<String> names = new HashSet<>();
            for (int i = stage + 1; i < asset.wordConfigs.length; i++) {
                ActorProfileConfig[] wordConfigs = asset.wordConfigs[i];
                for (ActorProfileConfig config : wordConfigs) {
                    names.add(config.getWord());
                }
            }
            for (int i = stage + 1; i < asset.numberConfigs.length; i++) {
                ActorProfileConfig[] numberConfigs = asset.numberConfigs[i];
                for (ActorProfileConfig config : numberConfigs) {
                    names.add(config.getWord());
                }
            }
            return new ArrayList<>(names);
        }
    }

    private void resetAnswer() {
        answerName = game.getWords()[stageIndex];
        selectedEntity = null;
    }

    private void disposeUnusedEntities(int stage) {
        List<String> names = getLaterStageNames(stage);
        // An entity is disposed, and its skeleton unloaded through skelPaths, when neither a later
        // stage nor the current answer uses its word. Its slot is left null for setupEntities to
        // overwrite.
        for (int i = 0; i < entities.length; i++) {
            ObjectFindIdenticalEntity entity = entities[i];
            if (!names.contains(entity.profile.getWord()) && !entities[i].getWord().equals(answerName)) {
                entity.dispose();
                this.asset.unloadAsset(this.asset.skelPaths.get(entity.profile.getWord()));
                entities[i] = null;
            }
        }
    }

    private void initStage() {
        // Must run before setupEntities, which reads stageIndex and entityScale.
        stageIndex = 0;
        answerName = game.getWords()[stageIndex];
        initEntityScale();
    }

    private void initSceneEntities() {
        for (String name : sceneLayerNames) {
            SpineAnimationEntity entity = (SpineAnimationEntity) this.findEntity(name);
            // Only the curtain layer goes through SpineTools.prepare before its idle loop starts.
            if (name.equals("scene2_curtain")) {
                SpineTools.prepare(entity);
            }
            entity.setAnimation("idle", true);
            entity.play();
        }
        sceneAnimation = (SpineAnimationEntity) this.findEntity("scene1");
        sceneAnimation.setZOrder(1);
        // "open" is only selected here. switchScene later plays the close and then selects "open"
        // again.
        sceneAnimation.selectAnimation("open");

        circleAAnimation = (SpineAnimationEntity) this.findEntity("circle_a");
        circleAAnimation.setVisibility(Entity.INVISIBLE);
        circleAAnimation.setZOrder(1);

        circleBAnimation = (SpineAnimationEntity) this.findEntity("circle_b");
        circleBAnimation.setVisibility(Entity.INVISIBLE);
        circleBAnimation.setZOrder(1);

        smokeAnimation = (SpineAnimationEntity) this.findEntity("smoke");
        smokeAnimation.setVisibility(Entity.INVISIBLE);
    }

    private void playIntro() {
        this.playIntroAnimation();
    }

    @Override
    public void finish() {
        if (answerAnimation != null) {
            fadeOutTimeline();
        }
        super.finish();
    }

    /**
     * The two figures of the stage word have been picked: the word's actor comes out of a puff of
     * smoke at the centre, the figures take no more taps, and the learner is asked to say the word
     * (createHintEntity), after which the next stage comes.
     */
    public void onPairFound(ObjectFindIdenticalEntity first, ObjectFindIdenticalEntity second) {
        selectedEntity = null;
        onCorrectAnswer(new String[]{answerName});
        disableIdleTimer();
        playSound("correct");
        playSound("smoke_1");
        Vector2 centre = new Vector2(getWorldWidth() / 2, getWorldHeight() / 2);
        playEffectAt(smokeAnimation, centre);
        answerAnimation = new SpineAnimationEntity(createAssetAnimation(answerName));
        answerAnimation.setPositionVector(centre);
        answerAnimation.setZOrder(3);
        addEntity(answerAnimation);
        answerAnimation.playMain("idle", true);
        answerAnimation.play();
        createHintEntity();
    }

    /**
     * Points the hint entity at the matching entities
     */
    @Override
    protected void triggerIdleHint() {
        // Collects each entity showing the answer word once. The hint moves to the first match
        // and, 1.5 s later, to the second.
        List<ObjectFindIdenticalEntity> matches = new ArrayList<>();
        for (ObjectFindIdenticalEntity entity : entities) {
            if (entity.getWord().equals(answerName) && !matches.contains(entity)) {
                matches.add(entity);
            }
        }
        if (matches.size() == 0) {
            return;
        }

        this.hintEntity.moveTo(matches.get(0).getPosition());

        // Then point at the second matching entity
        runAfter(new Runnable() {
            @Override
            public void run() {
                ObjectFindIdenticalWorld.this.hintEntity.moveTo(matches.get(1).getPosition());
            }
        }, 1.5f);
    }

    public void createHintEntity() {
        // After answerName is loaded and run, a 1 s pause leads to a single screenshot and a
        // pronunciation check of answerName. That check's callback advances the stage.
        asrEntity.attachEntities(new Entity[]{answerAnimation});
        loadAndRun(answerName, 1, callback -> runAfter(() -> {
            captureScreenshotOnce();
            ((PronunciationChecker) asrEntity.getRecognizer()).checkPronunciation(answerName, answerAnimation, () -> {
                        nextStage();
                    }
            );
        }, 1.0F));
    }

    public void isDesktopDevice() {
        // Deactivates every entity in the array.
        for (ObjectFindIdenticalEntity entity : entities) {
            entity.deactivate();
        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        // Input is turned off before the intro. enableInput appears only in the lambda handed to
        // the intro timeline.
        disableInput();

        playIntro();
    }

    public void nextStage() {
        // With three words, stage 0 goes to 1, stage 1 goes to 2, and stage 2 calls finish.
        // stageIndex is raised before switchScene, so the callback builds the new stage and
        // disposes using stageIndex - 1.
        if (stageIndex + 1 >= game.getWords().length) {
            finish();
        } else {
            stageIndex++;
            switchScene(() -> {
                disableInput();
                resetAnswer();
                removeWrongEntities();
                disposeUnusedEntities(stageIndex - 1);
                setupEntities();
                playIntro();
                // Audio "a" follows entry into stage 1, and "b" follows every later stage.
                if (stageIndex == 1) {
                    getAudioAction("a");
                } else {
                    getAudioAction("b");
                }
            });
        }
    }

    public void resetAnimation(SpineAnimationEntity animationEntity) {
        animationEntity.stop();
        animationEntity.setVisibility(Entity.INVISIBLE);
    }

    @Override
    public void init() {
        super.init();

        // Order matters: stageIndex and entityScale are set before setupEntities reads them, and
        // the scene entities are taken before the intro needs them.
        initStage();

        initialized = true;

        initSceneEntities();
        setupEntities();

        prepareWords(game.getWords());
    }

    /**
     * Plays the instruction once loaded, then enables the hint
     */
    @Override
    protected void onTimelineHide() {
        runOnLoad(new Runnable() {
            @Override
            public void run() {
                // The instruction is "find2" when the game param category is "occupation", and
                // "find1" otherwise. This reads the game's params, unlike the GameContext category
                // used for scale and paths.
                String instruction;
                if (ObjectFindIdenticalWorld.this.game.hasParam("category")
                        && ObjectFindIdenticalWorld.this.game.getParam("category").equals("occupation")
                ) {
                    instruction = "find2";
                } else {
                    instruction = "find1";
                }
                playInstruction(getInstruction(instruction), () -> {
                    if (ObjectFindIdenticalWorld.this.initialized) {
                        ObjectFindIdenticalWorld.this.enableHint();
                        ObjectFindIdenticalWorld.this.scheduleHighlights();
                    }
                });
            }
        });
    }

    @Override
    protected void fadeOutTimeline() {
        // The tween on answerAnimation and the slide-out sound both use a 0.2 s delay.
        addTween(Tween.to(answerAnimation, 303, 0.3f).target(0.0f).delay(0.2f));
        this.playDelayed(this.getSoundEffect("object_slide_out"), 0.2f);
    }

    @Override
    public void pause() {
        super.pause();
    }

    public AnimationAsset createAssetAnimation(String word) {
        // Resolves the unscaled spine info for the word with the display's resolution, aspect and
        // variant, then fetches the loaded animation.
        String image = AssetPathResolver.resolve(AssetInfoFactory.createSpineInfo(word), getDisplayConfig().getResolution(), getDisplayConfig().getAspect(), getDisplayConfig().getVariant());
        return this.asset.getAnimationAsset(image);
    }

    private AnimationAsset createConfigAnimation(ActorProfileConfig config) {
        String path = this.getConfigPath(config);
        return this.asset.getAnimationAsset(path);
    }

    private String getConfigPath(ActorProfileConfig config) {
        // Uses the same 0.25-scaled spine info that getStageAssetInfos loads, so the entities use
        // assets already loaded for their stage.
        String image = AssetPathResolver.resolve(AssetInfoFactory.createScaledSpineInfo(config.getWord(), 0.25f), getDisplayConfig().getResolution(), getDisplayConfig().getAspect(), getDisplayConfig().getVariant());
        return image;
    }

    private Sound getSoundEffect(String name) {
        return getSound(name);
    }

    private void playDelayed(final Sound sound, float delay) {
        runAfter(() -> playSound(sound), delay);
    }

    // The answer figures grow a little and back
    private void highlightEntity(ObjectFindIdenticalEntity entity) {
        highlight(entity);
    }

    public void playEffectAt(final SpineAnimationEntity effect, Vector2 location) {
        effect.setVisibility(Entity.VISIBLE);
        effect.setPositionVector(location);
        // "effect" plays once. On completion the listener switches to a looping "idle" and then
        // clears itself, so it runs only once per call.
        effect.setAnimation("effect", false);
        effect.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                effect.setAnimation("idle", true);
                effect.play();
                effect.setAnimationListener((AnimationListener) null);
            }
        });
        effect.play();
    }

    @Override
    public void scheduleHighlights() {
        runRepeating(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < entities.length; i++) {
                    // Each run highlights every entity whose word is the current answer, which in
                    // setupEntities includes both pair slots.
                    if (entities[i].getWord().equals(answerName)) {
                        highlightEntity(entities[i]);
                    }
                }
            }
        }, 6.0f, 1.0f, 89000);
    }

    public void preloadStageAssets(int stageIndex) {
        // Only stages 0 to 2 have asset rows. The parameter shadows the stageIndex field, so any
        // stage can be preloaded without changing the current one.
        if (stageIndex >= 3) {
            return;
        }
        List<JadeAssetInfo> assets = new ArrayList<>();
        assets.addAll(asset.getStageAssetInfos(stageIndex));
        for (JadeAssetInfo ai : assets) {
            this.asset.loadAsset(ai);
        }
    }
}
