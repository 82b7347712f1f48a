/*
 * Runs a theater round where the child names animals. Two stages first open the curtains and then
 * show boards holding the current group's word images. showPauseDialog slides the boards away and
 * brings the animal in behind smoke. The end of that tween starts speech listening, and any result
 * leads to a pronunciation check. The game then moves to the next word or finishes the theater.
 * wordIndex, currentWord and animalEntity are shared by all these steps. Every createSmokeEffect
 * call replaces the smokeEffect field.
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.animal.identify.theater.entity.AnimalIdentifyTheaterEntity;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.util.RandomUtil;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AnimalIdentifyTheaterWorld extends BaseAiEnglishGameWorld<AnimalIdentifyTheaterGame, AnimalIdentifyTheaterAsset> {

    private static final int MAX_SLOTS = 2;
    /**
     * Target y the boards slide to in showPauseDialog.
     */
    private static final float SLIDE_OFFSET_Y = -300f;
    /**
     * Raises the animal above the world's vertical centre in showAnimalEntity.
     */
    private static final float HOVER_OFFSET = 240f;
    public static final int NUM_CLICK_ENTITIES = 3;
    private static final float DEFAULT_DURATION = 0.5f;

    private String[][] wordGroups;

    private SpineAnimationEntity leftCurtain;
    private SpineAnimationEntity rightCurtain;
    private SpineAnimationEntity animalEntity;
    private SpineAnimationEntity frontLight;
    private SpineAnimationEntity backLight;
    private SpineAnimationEntity smokeEffect;

    /**
     * createBoards writes index i for each word of the current group, so a group may hold at most
     * three words.
     */
    public AnimalIdentifyTheaterEntity[] boards = new AnimalIdentifyTheaterEntity[3];

    public String currentWord;

    /**
     * The word asked now (currentWord), which the boards compare their word with.
     */
    public String targetWord;

    /**
     * The boards of the round, as they register (registerEntity).
     */
    public final List<AnimalIdentifyTheaterEntity> entities = new ArrayList<>();
    public int wordIndex;
    public int wordCount;

    /**
     * Asset names left out when showNextWord reloads assets.
     */
    private final String[] excludedNames = { "curtain_left", "curtain_right", "scene", "check", "light_front", "light_back", "smoke" };

    public AnimalIdentifyTheaterWorld(AnimalIdentifyTheaterAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        initSteps();
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }


    /**
     * Builds a new animal for currentWord on each call. Its y is centre + HOVER_OFFSET + vertical
     * offset − 0.3 × its height; for a height of 400 that is centre + 240 + offset − 120. It sits
     * one z-level above the back light, and the front light and smoke sit above it.
     */
    private void showAnimalEntity() {
        createSmokeEffect();
        animalEntity = new SpineAnimationEntity(asset.getSpineAsset("animal_spine_"+currentWord));
        animalEntity.setPositionVector(new Vector2(getWorldWidth() / 2, getWorldHeight() / 2));
        animalEntity.setY(getWorldHeight() / 2 + HOVER_OFFSET + getVerticalOffset() - (animalEntity.getHeight() * 0.6f) / 2.0f);
        animalEntity.setUniformScale(0);
        animalEntity.switchAnimation("idle", true);
        animalEntity.play();
        addEntity((Entity)animalEntity);

        animalEntity.setZOrder(backLight.getZOrder() + 1);
        frontLight.setZOrder(animalEntity.getZOrder() + 1);
        smokeEffect.setZOrder(animalEntity.getZOrder() + 1);
        smokeEffect.setVisibility(Entity.VISIBLE);
        smokeEffect.play();
        getSound("smoke_sound").play();
        animalEntity.setAlpha(0);
        animalEntity.setUniformScale(0.6f);
        ((Tween)Tween.to(this.animalEntity, EntityAccessor.ALPHA, DEFAULT_DURATION).target(1.0f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int n, BaseTween<?> baseTween) {
                AnimalIdentifyTheaterWorld.this.createHintEntity();
            }
        })).start(this.getTweenManager());
    }

    /**
     * Ends the last word: when the tween ends, the animal and smoke are removed, both lights stop,
     * and the next stage runs.
     */
    private void finishTheater() {
        createSmokeEffect();
        smokeEffect.setZOrder(animalEntity.getZOrder() + 1);
        smokeEffect.setVisibility(Entity.VISIBLE);
        smokeEffect.play();
        getSound("smoke_sound").play();

        ((Tween)((Tween)Tween.to(this.animalEntity, EntityAccessor.ALPHA, DEFAULT_DURATION).target(0.0f)).setCallback(new TweenCallback() {
            public void onEvent(int n, BaseTween<?> baseTween) {
                AnimalIdentifyTheaterWorld.this.removeEntity((Entity)AnimalIdentifyTheaterWorld.this.animalEntity);
                AnimalIdentifyTheaterWorld.this.removeEntity((Entity)AnimalIdentifyTheaterWorld.this.smokeEffect);
                AnimalIdentifyTheaterWorld.this.frontLight.stopAnimation();
                AnimalIdentifyTheaterWorld.this.frontLight.setVisibility(Entity.INVISIBLE);
                AnimalIdentifyTheaterWorld.this.backLight.stopAnimation();
                AnimalIdentifyTheaterWorld.this.backLight.setVisibility(Entity.INVISIBLE);
                AnimalIdentifyTheaterWorld.this.nextStage();
            }
        })).start(this.getTweenManager());
    }

    /**
     * Starts at the first word; wordGroups[i] is the board group for word i.
     */
    private void initWords() {
        wordIndex = 0;
        wordCount =  game.getWords().length;
        currentWord =  game.getWords()[wordIndex];
        targetWord = currentWord;
        wordGroups = ((AnimalIdentifyTheaterAsset)asset).wordGroups;
    }

    /**
     * Each call makes a new smoke entity and stores it in smokeEffect; when its "effect" animation
     * completes, the listener removes that same entity.
     */
    private void createSmokeEffect() {
        smokeEffect = new SpineAnimationEntity(asset.getSpineAsset("smoke2"));
        final SpineAnimationEntity smoke = smokeEffect;
        smokeEffect.setSpeed(0.8f);
        smokeEffect.setPosition(getWorldWidth() / 2, getWorldHeight() / 2 + 210 + getVerticalOffset());
        smokeEffect.setVisibility(Entity.INVISIBLE);
        smokeEffect.setUniformScale(2.8f);
        smokeEffect.setAnimation("effect");
        smokeEffect.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                removeEntity(smoke);
            }
        });
        addEntity(smokeEffect);
    }

    /**
     * Once evaluation finishes, a screenshot is taken once, and 0.5 s later nextWord runs.
     */
    private void checkPronunciation() {
        playSound("wave");
        playLightEffects();
        ((PronunciationChecker) asrEntity.getEvaluator()).evaluate(currentWord, animalEntity, new Runnable() {
            @Override
            public void run() {
                captureScreenshotOnce();
                runDelayed(new Runnable() {
                    @Override
                    public void run() { nextWord(); }
                }, 0.5f);
            }
        });
    }

    /**
     * With wordCount 3, index 2 gives 2 + 1 >= 3 and ends the theater; lower indexes advance to
     * the next word.
     */
    private void nextWord() {
        if (wordIndex + 1 >= wordCount) {
            finishTheater();
        }
        else {
            wordIndex++;
            showNextWord();
        }
    }

    /**
     * Runs after wordIndex has been advanced. It fades out the old animal, reloads assets,
     * rebuilds the boards and, after 1.5 s, plays the prompt; the boards appear 2 s after that.
     */
    private void showNextWord() {
        createSmokeEffect();
        smokeEffect.setZOrder(animalEntity.getZOrder() + 1);
        smokeEffect.setVisibility(Entity.VISIBLE);
        smokeEffect.play();
        getSound("smoke_sound").play();
        ((Tween)Tween.to(this.animalEntity, EntityAccessor.ALPHA, DEFAULT_DURATION).target(0.0f).setCallback(new TweenCallback() {
            public void onEvent(int n, BaseTween<?> baseTween) {
                AnimalIdentifyTheaterWorld.this.removeEntity((Entity)AnimalIdentifyTheaterWorld.this.animalEntity);
                AnimalIdentifyTheaterWorld.this.removeEntity((Entity)AnimalIdentifyTheaterWorld.this.smokeEffect);
                AnimalIdentifyTheaterWorld.this.frontLight.stopAnimation();
                AnimalIdentifyTheaterWorld.this.frontLight.setVisibility(Entity.INVISIBLE);
                AnimalIdentifyTheaterWorld.this.backLight.stopAnimation();
                AnimalIdentifyTheaterWorld.this.backLight.setVisibility(Entity.INVISIBLE);
            }
        })).start(this.getTweenManager());

        // Updated after the fade tween starts; the tween's callback removes whatever animalEntity
        // holds when it fires.
        currentWord = game.getWords()[wordIndex];
        targetWord = currentWord;

        // reload every asset except the stage scenery
        List<JadeAssetInfo> assets = new ArrayList<>();
        List<JadeAssetInfo> load = ((AnimalIdentifyTheaterAsset)asset).getAllAssetInfos();
        // Keeps every asset whose name is not in excludedNames.
        for (int i=0; i<load.size(); i++) {
            final JadeAssetInfo asset = load.get(i);
            if (isAnimalAsset(asset.Name)) {
                assets.add(asset);
            }
        }

        loadAssets(assets, 1);

        frontLight.setAnimation("appear");
        frontLight.setVisibility(Entity.INVISIBLE);
        backLight.setAnimation("appear");
        backLight.setVisibility(Entity.INVISIBLE);

        createBoards();

        runDelayed(new Runnable() {
            public void run() {
                // The second word picks prompt "a" or "b" at random; later words use "c".
                if (wordIndex == 1) {
                    getAudioAction(RandomUtil.randomItem(new String[]{"a", "b"}));
                }
                else {
                    getAudioAction("c");
                }
                runDelayed(new Runnable() {
                    public void run() {
                        showBoards();
                    }
                }, 2f);
                resumeHint();
                // Boards are enabled when the prompt starts, about 2 s before showBoards plays
                // their animation.
                for (AnimalIdentifyTheaterEntity board : boards) {
                    board.setEnabled(true);
                }
            }
        }, 1.5f);
    }

    /**
     * Moves each curtain outward by the horizontal offset, shifts both by the vertical offset, and
     * sets them to z-order 2. It also binds both lights and sets them to "appear".
     */
    private void bindCurtains() {
        leftCurtain = (SpineAnimationEntity) findEntity("curtain_left");
        leftCurtain.setX(leftCurtain.getX() - getHorizontalOffset());
        leftCurtain.setY(leftCurtain.getY() - getVerticalOffset());
        leftCurtain.setZOrder(2);

        leftCurtain.setAnimation("in");

        rightCurtain= (SpineAnimationEntity) findEntity("curtain_right");
        rightCurtain.getSkeleton().findBone("root").setScaleX(-1);
        rightCurtain.setX(rightCurtain.getX() + getHorizontalOffset());
        rightCurtain.setY(rightCurtain.getY() - getVerticalOffset());
        rightCurtain.setZOrder(2);

        rightCurtain.setAnimation("in");

        frontLight = (SpineAnimationEntity) findEntity("light_front");
        frontLight.setAnimation("appear");
        frontLight.setVisibility(Entity.INVISIBLE);

        backLight = (SpineAnimationEntity) findEntity("light_back");
        backLight.setAnimation("appear");
        backLight.setVisibility(Entity.INVISIBLE);
    }

    /**
     * Both curtains play "in" once, then loop "effect". Only the right curtain's completion
     * advances the stage, so the left one is not waited for. A second curtain sound plays 0.2 s
     * after the first.
     */
    private class OpenCurtainsStep extends GameStage {
        @Override
        public void execute() {
            playSound("curtain_off");

            getDefaultAudioAction();

            leftCurtain.setAnimation("in");
            leftCurtain.setAnimationListener((entity)->{
                leftCurtain.clearAnimationListener();
                leftCurtain.switchAnimation("effect", true);
                leftCurtain.play();
            });
            leftCurtain.play();

            rightCurtain.setAnimation("in");
            rightCurtain.setAnimationListener((entity)->{
                rightCurtain.clearAnimationListener();
                rightCurtain.switchAnimation("effect", true);
                rightCurtain.play();
                nextStage();
            });
            rightCurtain.play();

            runDelayed(()->{
                playSound("curtain_off");
            },0.2f);
        }
    }
        /**
         * Each word's image is resized to 148×145 under a fresh random UUID, so every call
         * registers a new region name. The image then replaces the "word_chicken" attachment on
         * the i-th "board" entity in the scene.
         */
        private void createBoards() {
        List<String> words = Arrays.asList(wordGroups[wordIndex]);

        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);

            TextureRegion imageRegion = asset.getTextureRegion("image://" + word);
            TextureRegion newImageRegion = ImageFactory.resize(game, imageRegion, String.valueOf(UUID.randomUUID()), 148, 145);
            SpineAnimationEntity board = (SpineAnimationEntity) findEntityAt("board", i);

            AnimalIdentifyTheaterEntity staticBoard = new AnimalIdentifyTheaterEntity(board, word);
            staticBoard.replaceAttachment("word_chicken", "word_chicken", newImageRegion);
            staticBoard.setVisibility(Entity.INVISIBLE);
            boards[i] = staticBoard;
            boards[i].setName(word);
        }
    }

    private void showBoards() {
        playSound("object_slide_in2");

        // Sets every board visible and plays "effect_1" on it once.
        for (AnimalIdentifyTheaterEntity staticBoard : boards) {
            staticBoard.setVisibility(Entity.VISIBLE);
            staticBoard.switchAnimation("effect_1", false);
            staticBoard.play();
        }
    }

    /**
     * OpenCurtainsStep calls nextStage when it finishes, which moves the round on to ReadyStep.
     */
    private void initSteps() {
        setStages(new GameStage[] {
                new OpenCurtainsStep(),
                new ReadyStep(),
        });
    }

    private class ReadyStep extends GameStage {
        @Override
        public void execute() {
            resumeHint();
            showBoards();
        }
    }

    /**
     * Returns true for any name not listed, so word images and animal spines are all reloaded.
     */
    private boolean isAnimalAsset(String name) {
        for (int i = 0; i< excludedNames.length; i++) {
            if (name.equals(excludedNames[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Instead of drawing a hint, this starts speech listening for the current word.
     */
    public void createHintEntity() {
        startListening();
    }

    /**
     * Slides every board to SLIDE_OFFSET_Y, keeping its x. The animal appears only after the whole
     * sequence ends.
     */
    public void showPauseDialog() {
        playSound("object_slide_in");
        ActionSequence slideAction = new ActionSequence();

        for (Entity board : boards) {
            slideAction.add(new MoveToAction(board).setTarget(board.getX(), SLIDE_OFFSET_Y).setDuration(DEFAULT_DURATION));
        }

        ((ActionSequence) slideAction.start()).setCallback(new ActionCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                showAnimalEntity();
            }
        });
    }

    /**
     * The listeners stay attached, so each time a light finishes an animation it sets and plays
     * "effect" again.
     */
    public void playLightEffects() {
        frontLight.setVisibility(Entity.VISIBLE);
        frontLight.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                frontLight.setAnimation("effect");
                frontLight.play();
            }
        });
        frontLight.play();

        backLight.setVisibility(Entity.VISIBLE);
        backLight.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                backLight.setAnimation("effect");
                backLight.play();
            }
        });
        backLight.play();
    }

    /**
     * The success and failure callbacks both call checkPronunciation, so the game moves on
     * whatever the recognition result.
     */
    public void startListening() {
        asrEntity.setTargets(new Entity[] {animalEntity});
        listen(currentWord, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                checkPronunciation();
            }
        }, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                checkPronunciation();
            }
        });
    }

    @Override
    protected void addStampEntity() {
        super.addStampEntity();
        stampEntity.setDuration(DEFAULT_DURATION);
    }

    /**
     * Returns the board whose word equals currentWord; if no board matches, the single element
     * stays null.
     */
    @Override
    protected Entity[] getSpawnEntities() {
        Entity[] spawnEntities = new Entity[1];
        for (int i = 0; i < boards.length; i++) {
            if (boards[i].getWord().equals(currentWord)) {
                spawnEntities[0] = boards[i];
                break;
            }
        }
        return spawnEntities;
    }

    /**
     * initWords must run before createBoards, which reads wordGroups[wordIndex]. Speech
     * recognition is started with all of the game's words at once.
     */
    @Override
    public void init() {
        super.init();

        initWords();
        createBoards();
        bindCurtains();

        addStampEntity();
        startAsr(game.getWords());
    }


    /**
     * A board of the round takes its place among the world's entities and the boards.
     */
    @Override
    public void registerEntity(Entity entity) {
        super.registerEntity(entity);
        if (entity instanceof AnimalIdentifyTheaterEntity) {
            entities.add((AnimalIdentifyTheaterEntity) entity);
        }
    }

    /**
     * The layout's board that a board was made from: it stays as the board's place, unseen.
     */
    public void attachEntity(Entity entity) {
        entity.setVisible(false);
    }

    /**
     * The round is answered: the hint and the waiting prompts go away.
     */
    public void clearEntities() {
        disableIdleTimer();
        clearTimers();
    }
}
