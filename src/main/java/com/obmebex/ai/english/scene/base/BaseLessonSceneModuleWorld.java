/*
 * Base world of the lesson scene modules (story, high five, review, homework, age, name...):
 * small games the lesson main scene embeds over itself, drawn above it, using the main scene's
 * teacher. A module is part of the lesson around it, so it never shows a finish dialog (see
 * BaseAiEnglishGame.shouldShowFinish); finishModule completes it, which lets the lesson go on.
 */
package com.obmebex.ai.english.scene.base;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.ContainerEntity;

public abstract class BaseLessonSceneModuleWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    public BaseLessonSceneModuleWorld(A asset) {
        super(asset, Z_ORDER_CURRENT_GAME);
    }

    protected void finishModule() {
        game.complete();
    }


    // ------------------------------------------------------------------ the module's life

    /**
     * The world is built: the module reads its data, makes its entities and its flow, in that
     * order (each a hook the modules fill).
     */
    @Override
    public void onReady() {
        super.onReady();
        loadData();
        initData();
        createEntities();
        initEntities();
        createActions();
        buildFlow();
        onWorldInit();
    }

    /**
     * The module starts to play: its flow starts and it takes the learner's input.
     */
    @Override
    public void start() {
        super.start();
        playBgm();
        startModule();
        startFlow();
        startInteraction();
    }

    @Override
    public void onResume() {
        super.onResume();
        onWorldResume();
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void createEntities() {
    }

    protected void initEntities() {
    }

    protected void createActions() {
    }

    protected void buildFlow() {
    }

    protected void onWorldInit() {
    }

    protected void startModule() {
    }

    /**
     * Starts the module's own music; modules without one keep the lesson's.
     */
    public void playBgm() {
    }

    protected void startFlow() {
    }

    protected void onWorldResume() {
    }

    /**
     * Readies a module that plays as stages: it takes the learner's touches. Its stages
     * (setupStages) are queued when the world starts (reset), after all that init sets up.
     */
    public void setupModule() {
        enableInput();
    }

    public void setupStages() {
    }

    /**
     * Automatic play of the module (tests, demonstrations): the module's own moves.
     */
    @Override
    public void autoPlay() throws Exception {
        autoRun();
    }

    public void autoRun() throws Exception {
    }

    /**
     * The module is done (finishModule): the lesson goes on.
     */
    protected void completeModule() {
        finishModule();
    }

    // ------------------------------------------------------------------ the choice modules' steps

    /**
     * The module's asset and the root of what it shows, as the choice modules (age, name) name
     * them.
     */
    protected final A sceneAsset = asset;

    protected final ContainerEntity contentEntity = getContent();

    /**
     * The item table of the module's game, as the homework scene reads it.
     */
    protected final com.obmebex.gdx.jade.JadeItem worldInfo = game.getItem();

    /**
     * Once the module's entities are made: the choice modules make their interactive entities
     * (createHintEntity), show them (isDesktopDevice) and lay them out (shouldShowSkip).
     */
    @Override
    public void onLayout() {
        super.onLayout();
        createHintEntity();
        isDesktopDevice();
        shouldShowSkip();
    }

    protected void createHintEntity() {
    }

    protected void isDesktopDevice() {
    }

    protected void shouldShowSkip() {
    }

    /**
     * The item table of the module's game (the names of the name scene...).
     */
    public com.obmebex.gdx.jade.JadeItem getJadeItem() {
        return game.getItem();
    }

    /**
     * The teacher of the scene the module plays over (the current game's, when it is a teacher's
     * scene), or null.
     */
    public com.obmebex.ai.english.scene.base.entity.AiTeacherEntity getAiTeacher() {
        com.obmebex.gdx.jade.JadeGame<?, ?> current = com.obmebex.gdx.game.GameManager.getInstance().getCurrentGame();
        if (current != null && current.getWorld() instanceof BaseAiSceneWorld) {
            return ((BaseAiSceneWorld<?, ?>) current.getWorld()).getAiTeacher();
        }
        return null;
    }

    /**
     * Automatic play of a module whose learner picks among choices: the module picks the right
     * ones by itself from then on. Modules with choices fill it.
     */
    public void scheduleAutoSelect() {
    }
}
