/*
 * Runs a spoken drawbook. Pages whose item names start with a category-and-variant prefix are
 * shown one at a time. The child is asked to say the page word, the speech result is graded and
 * stored, and the book slides to the next page. resetFinished builds the page list,
 * createHintEntity picks up the first page's entities, and onResume plays the opening voices
 * before the first startListening. Each answer, and each failed or skipped listen, goes through
 * recordResult and playPageSequence into advancePage, which either finishes the game or slides in
 * the preloaded next page and calls finishPageTransition to free the old page and listen again.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import engine.framework.base.platform.speech.PhrasesCallback;
import aurelienribon.tweenengine.Timeline;
import com.obmebex.gdx.jade.JadeGameFactory;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.control.input.TvKeyListener;
import com.obmebex.ai.english.framework.animation.ParallelPlayable;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.record.ResultStore;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.task.action.EmptyAction;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.task.action.PlayWordsAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.engine.base.service.AudioPlayer;
import engine.framework.base.context.GameContext;
import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds both the visible page (currentScene, currentObjects) and the incoming one (nextScene,
 * nextObjects); the incoming page is built one world width to the right and becomes current only
 * after the slide finishes.
 */
public class ObjectSpeakDrawbookWorld extends BaseAiEnglishTemplateGameWorld<ObjectSpeakDrawbookGame, ObjectSpeakDrawbookAsset> {
    /**
     * Set when the next page's word was handed to voiceHelper successfully or when the opening
     * voices end; startListening calls listen only while this and pageReady are both true, and
     * otherwise takes the failure path at once.
     */
    private boolean listeningReady;
    /**
     * True once a page has finished sliding in or the opening voices have ended; cleared during
     * playPageSequence and onPause.
     */
    private boolean pageReady;
    /**
     * Fired from onExit after the base class exit work.
     */
    public static String EVENT_FINISH = "finish";
    private static final String LOG_TAG = "ObjectSpeakDrawbookWorld";
    /**
     * Set by onLoad; runGame starts a mini game's controller only after this is true.
     */
    private boolean loaded;
    private static final String DRAWBOOK_SCENE = "drawbook_scene";
    private static final String DRAWBOOK_OBJECT = "drawbook_object";
    private static final String GAME_ENTITY = "game_entity";
    /**
     * Zero-based position in pageNames; resetFinished may start it from the optional third game
     * argument.
     */
    private int pageIndex;
    private String category;
    private String variant;
    private String bookPrefix;
    /**
     * Page item names in the order itemInfoSource returns them, so page order follows that source.
     */
    private List<String> pageNames = new ArrayList<>();
    private HashMap<String, JadeItemInfo> pageInfos = new HashMap<>();
    private SpriteEntity currentScene;
    private List<SpineAnimationEntity> currentObjects = new ArrayList<>();
    private SpriteEntity nextScene;
    private List<SpineAnimationEntity> nextObjects = new ArrayList<>();
    /**
     * Skeleton names for the page after the current one, filled by buildNextSceneNames during
     * preloading and read by loadPage when that page is built.
     */
    private List<String> nextSceneNames = new ArrayList<>();
    /**
     * Shared host entity for every mini game; runGame adds it and each game's finish handler
     * removes it again, so games must run one at a time.
     */
    private GameEntity gameEntity;


    /**
     * Mini games for the current page, rebuilt on every startListening; null when the page has no
     * attribute 3 text.
     */
    private BaseDrawbookInteractionGame[] games;
    /**
     * Word the speech result is compared with; refreshed from the current page in createHintEntity
     * and finishPageTransition.
     */
    private String expectedWord;

    public ObjectSpeakDrawbookWorld(ObjectSpeakDrawbookAsset asset) {
        super(asset);
    }

    /**
     * Reads attribute 1 of the current page's item, which feeds expectedWord and the names of the
     * word audio clips.
     */
    private String getCurrentWord() {
        return ItemInfoHelper.getAttribute(pageInfos.get(pageNames.get(pageIndex)), 1);
    }


    /**
     * Builds one interaction game per entry of the page's semicolon list. Every game gets the page
     * item name as its first argument, is shown on the stage right away and is stored in list
     * order, so playGameAt later runs them by index. If any created game is not a
     * BaseDrawbookInteractionGame, an error is logged and null is returned, while games created
     * before it stay shown.
     */
    private BaseDrawbookInteractionGame[] createGames() {
        String[] candidateWords = getCandidateWords();
        BaseDrawbookInteractionGame[] games = new BaseDrawbookInteractionGame[candidateWords.length];
        for (int i = 0; i < candidateWords.length; i++) {
            String word = candidateWords[i];
            // Games are looked up in the aienglish registry by the candidate text before any comma.
            JadeGame game = JadeGameFactory.findGame(GameContext.registry.get("aienglish"), word.split(",")[0]);
            if (!(game instanceof BaseDrawbookInteractionGame)) {
                AppLog.error(LOG_TAG, new AppRuntimeException("game must be drawbook interaction game"));
                return null;
            }
            List<String> args = new ArrayList<>();
            args.add(pageInfos.get(pageNames.get(pageIndex)).Name);
            if (word.startsWith("drawbook.select.identify")) {
                if (word.split(",").length > 1) {
                    args.add(word.split(",")[1]);
                } else {
                    args.add(pageInfos.get(pageNames.get(pageIndex)).Name);
                }
            }
            ((BaseDrawbookInteractionGame) game).setArgs(args.toArray(new String[0]));
            GameContext.gameManager.show((JadeGame) game, null);
            games[i] = (BaseDrawbookInteractionGame) game;
        }

        return games;
    }

    // 翻页动画结束后，释放上一页资源并切换到新页面
    private void finishPageTransition() {
        // Old entities are removed before their names are used to unload assets, and the list swap
        // comes after, so currentScene and currentObjects still hold the outgoing page here.
        removeEntity(currentScene);
        for (SpineAnimationEntity currentObject : currentObjects) {
            removeEntity((Entity) currentObject);
        }
        List<String> assetNames = new ArrayList<>();
        assetNames.add(currentScene.getName() + ".jpg");
        for (SpineAnimationEntity currentObject : currentObjects) {
            assetNames.add(currentObject.getName() + ".skel");
        }
        unloadAssets(assetNames);
        // advancePage has already moved pageIndex on, so this reads the word of the page that just
        // slid in.
        expectedWord = getCurrentWord();
        currentObjects.clear();
        currentObjects.addAll(nextObjects);
        currentScene = nextScene;
        // Preloading is skipped on the last page because buildNextSceneNames reads the item at
        // pageIndex + 1.
        if (pageIndex + 1 < pageNames.size()) {
            preloadNextPage();
        }
        if (GameSettings.screenshotEnabled) {
            captureScreenshotOnce();
        }
        // listeningReady was set earlier by the phrase priming in playPageSequence; if that
        // priming failed or has not reported yet, the new page is graded mismatch without
        // listening.
        pageReady = true;
        startListening();
    }

    /**
     * Called after each page's sequence. Example with three pages: at pageIndex 2, 2 + 1 >= 3, so
     * v_finish plays and finishGame runs; at pageIndex 0 the index becomes 1, and the new page is
     * built off-screen and slid in.
     */
    private void advancePage() {
        if (pageIndex + 1 >= pageNames.size()) {
            playEffect("v_finish").onComplete(() -> {
                finishGame();
            });
        } else {
            pageIndex++;
            // loadPage relies on nextSceneNames, which preloadNextPage built for this page while
            // the previous page was current.
            loadPage();
            slideScenes(() -> {
                finishPageTransition();
            });
        }

    }

    /**
     * Stores the grade under the value ItemInfoHelper returns for index -1 of the current item,
     * the same key playPageSequence uses for the extra mp3.
     */
    private void recordResult(String grade) {
        String itemWordEn = ItemInfoHelper.getAttribute(pageInfos.get(pageNames.get(pageIndex)), -1);
        ResultStore.addItem(itemWordEn);
        ResultStore.setGrade(itemWordEn, grade);
    }

    /**
     * Builds the page at pageIndex as the incoming page. The background is placed exactly one
     * world width right of currentScene, and the objects are centred one world width to the right,
     * so a slide of one width brings both to the centre. Example: with a world width of 1920, the
     * objects start at x 2880 and end at 960 after slideScenes.
     */
    private void loadPage() {
        String fileName = pageNames.get(pageIndex);
        // The background file number is one-based: pageIndex 1 loads the prefix plus _bg2.jpg.
        nextScene = new SpriteEntity(asset.getRegion(asset.getDirectory() + "/" + bookPrefix + "_bg"
                + (pageIndex + 1) + ".jpg"));
        nextScene.setAlignedBounds(currentScene.getXForAlign(Entity.LEFT) + getWorldWidth(), currentScene.getYForAlign(Entity.BOTTOM), Entity.LEFT, Entity.BOTTOM);
        nextScene.setName(bookPrefix + "_bg" + (pageIndex + 1));
        addEntity(nextScene);
        nextObjects.clear();

        for (String objectName : nextSceneNames) {
            SpineAnimationEntity nextObject = new SpineAnimationEntity(asset.getSpine(asset.getDirectory() + "/" + objectName + ".skel"));
            nextObject.setPosition(getWorldWidth() / 2.f + getWorldWidth(), getWorldHeight() / 2.f);
            nextObject.setName(objectName);
            // Pages of these four categories keep their default animation; all others start on
            // effect, matching what createHintEntity does for the first page.
            if (!category.equals("meal")
                    && !category.equals("school")
                    && !category.equals("vegetable")
                    && !category.equals("home")) {
                nextObject.setAnimation("effect");
            }
            addEntity((Entity) nextObject);
            nextObjects.add(nextObject);
        }

    }

    /**
     * Wraps the mini game chain as a SoundTask so playPageSequence can wait on it; complete is
     * called only after the last game finishes.
     */
    private SoundTask createLevelAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                playGameAt(0, () -> {
                    complete();
                });
            }
        };
    }

    private String[] getCandidateWords() {
        return splitWords(pageInfos.get(pageNames.get(pageIndex)));
    }

    /**
     * True when the item has at least four attributes and the one at index 3 is not empty; the
     * length check keeps the array access in range.
     */
    private boolean hasSecondaryAudio(JadeItemInfo itemInfo) {
        return itemInfo.Attributes.length >= 4
                && itemInfo.Attributes[3].length() > 0;
    }

    private boolean hasCurrentSecondaryAudio() {
        return hasSecondaryAudio(pageInfos.get(pageNames.get(pageIndex)));
    }

    /**
     * The page picture's table coordinates carry a "t" in front (the page spans the screen); the
     * numbers are design units as in every table.
     */
    @Override
    public void placeEntity(Entity entity, String x, String y) {
        super.placeEntity(entity, x.startsWith("t") ? x.substring(1) : x, y.startsWith("t") ? y.substring(1) : y);
    }

    @Override
    public void notifyGameStart() {

    }

    /**
     * Runs the page's closing steps in order: PlayWordsAction at 1, then the mini game chain when
     * there is one, then a group of the effect animations, the optional item mp3 and the English
     * and Chinese word audio, then PlayWordsAction at 0.5, and finally the finished callback.
     */
    private void playPageSequence(Runnable finished) {
        captureScreenshotOnce();
        ParallelPlayable so = new ParallelPlayable();
        for (SpineAnimationEntity currentObject : currentObjects) {
            so.addChild(new SpineSequencePlayable(currentObject, new String[]{"effect"}, null));
        }


        SoundTask extraSound;
        // The extra clip is optional; a missing file is replaced by EmptyAction so the group keeps
        // the same shape.
        String itemWordEn = ItemInfoHelper.getAttribute(pageInfos.get(pageNames.get(pageIndex)), -1);
        String path = asset.getDirectory() + "/" + itemWordEn + ".mp3";
        if (asset.exists(path)) {
            extraSound = new PlaySoundAction(asset.getSound(path));
        } else {
            extraSound = new EmptyAction();
        }


        ActionSequence wrapper = new ActionSequence();
        wrapper.add(new PlayWordsAction(game, 1f));

        // Mini games run only when attribute 3 has text and createGames produced at least one
        // game (none when a page names a game the program lacks).
        wrapper.add(hasCurrentSecondaryAudio() && games != null && games.length != 0
                ? createLevelAction()
                : new EmptyAction());

        wrapper.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup action) {
                action.add(new ActionWrapper(so));
                action.add(extraSound);
                action.add(new PlaySoundAction(createWordSequence()));
                // Both flags are cleared when the group is built, so nothing can listen until the
                // next page has slid in and its word was primed.
                listeningReady = false;
                pageReady = false;
                if (pageIndex + 1 < pageNames.size()) {
                    // Hands the next page's word to voiceHelper while this page is still playing;
                    // only a successful callback lets the next page listen.
                    asrEntity.prepare(new String[]{getPageWord(pageIndex + 1)}, new PhrasesCallback() {

                        @Override
                        public void onSuccess() {
                            listeningReady = true;
                        }

                        @Override
                        public void onError(AsrException exception) {
                            listeningReady = false;
                        }
                    });
                }
            }
        });
        wrapper.add(new PlayWordsAction(game, 0.5f));
        // finished is optional; startListening passes advancePage here.
        wrapper.addCallback(() -> {
            if (finished != null) {
                finished.run();
            }
        });

        wrapper.start();
    }

    /**
     * 入场提示特效，仅动物绘本1的第一页生效
     */
    private void playIntroHint(Runnable finished) {
        // Only page 0 of the animal book with variant 1 shows the hint; every other case runs
        // finished immediately, so callers always get the callback.
        if (category.equals("animal") && variant.equals("1") && pageIndex == 0) {
            DimEntity dim = new DimEntity();
            dim.setPosition(0, 0);
            dim.setSize(getWorldWidth(), getWorldHeight());
            dim.setZOrder(5001);
            addEntity(dim);

            SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSpine("speak_hint"));
            entity.setPosition(getWorldWidth() / 2.f, getWorldHeight() / 2.f);
            entity.setZOrder(dim.getZOrder() + 1);
            addEntity((Entity) entity);
            dim.setAlpha(0);
            dim.tweenOrigin(0.6f, 0.2f);
            entity.setAlpha(0);
            // The speaker audio starts once the hint has faded in; finished runs only after the
            // dim layer has faded out and been removed, independently of the hint's own removal.
            entity.tweenOrigin(1.f, 0.2f).setCallback((type, source) -> {
                playWithListener(asset.getSound("speaker.drawbook"), () -> {
                    entity.tweenOrigin(0, 0.2f).setCallback((eventType, eventSource) -> {
                        removeEntity((Entity) entity);
                    });
                    dim.tweenOrigin(0f, 0.2f).setCallback((eventType, eventSource) -> {
                        removeEntity(dim);
                        finished.run();
                    });
                });
                entity.setProperty("effect", true);
                entity.play();
            });

        } else {
            finished.run();
        }
    }

    /**
     * Moves both pages and all their objects left by one world width, in parallel over 0.8 seconds
     * with the same tween type; finished runs from the timeline callback once the slide completes.
     */
    private void slideScenes(Runnable finished) {
        Timeline tl = Timeline.createParallel();
        tl.push(Tween.to(currentScene, 200, 0.8f).target(currentScene.getX() - getWorldWidth()));
        tl.push(Tween.to(nextScene, 200, 0.8f).target(nextScene.getX() - getWorldWidth()));

        for (SpineAnimationEntity object : currentObjects) {
            tl.push(Tween.to(object, 200, 0.8f).target(object.getX() - getWorldWidth()));
        }
        for (SpineAnimationEntity object : nextObjects) {
            tl.push(Tween.to(object, 200, 0.8f).target(object.getX() - getWorldWidth()));
        }
        tl.setCallback((i, base) -> {
            if (finished != null) {
                finished.run();
            }
        }).start(getTweenManager());
    }

    /**
     * Sound keys replace spaces with underscores. Category animal, variant 1 and word polar bear
     * give 1 s of silence, animal_1_en_polar_bear, another 1 s of silence, then
     * animal_1_zh_polar_bear.
     */
    private AudioSequence createWordSequence() {
        String item = getCurrentWord().replace(" ", "_");
        return new AudioSequence(
                asset.createSilence(1f),
                asset.getSound(category + "_" + variant + "_en_" + item),
                asset.createSilence(1f),
                asset.getSound(category + "_" + variant + "_zh_" + item)
        );
    }

    public List<SpineAnimationEntity> getCurrentObjects() {
        return currentObjects;
    }

    /**
     * Plays lead_introduction followed by the English clip of the current page word; the checker's
     * intro prompt uses it.
     */
    public AudioSequence getLeadAudio() {
        String item = getCurrentWord().replace(" ", "_");
        return new AudioSequence(
                asset.getSound("lead_introduction"),
                asset.getSound(category + "_" + variant + "_en_" + item));
    }


    /**
     * 开始应答语音
     */
    public void startListening() {
        // Listens once for expectedWord and always ends in playPageSequence followed by
        // advancePage, whether the answer matched, failed or listening was skipped.
        asrEntity.setTargets(new Entity[]{new PlaceholderEntity(getWorldWidth() / 2.f, getWorldHeight() / 2.f)});
        // The custom checker reports itself disabled, and its prompt step only runs the callback;
        // the word and intro prompts both play lead_introduction and then an English clip, the
        // word prompt taking it from expectedWord.
        asrEntity.setChecker(new PronunciationChecker(this, asrEntity) {


            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public void playPrompt(String type, Runnable finished) {
                if (finished != null) {
                    finished.run();
                }
            }

            @Override
            public void playWordAudio(String type, Runnable finished) {
                String item = expectedWord.replace(" ", "_");
                AudioSequence q2 = new AudioSequence(
                        asset.getSound("lead_introduction"),
                        asset.getSound(category + "_" + variant + "_en_" + item));
                asrEntity.getPlayer().play(q2, finished);
            }

            @Override
            public void playIntroAudio(String type, Runnable finished) {
                AudioSequence q = getLeadAudio();
                asrEntity.getPlayer().play(q, finished);
            }
        });
        // Grades perfect for a full match, partial for a partial match that is not full, and
        // mismatch otherwise.
        AsrCallback success = result -> {
            recordResult(result.isMatch(expectedWord) ? "perfect" :
                    result.isPartialMatch(expectedWord) && !result.isMatch(expectedWord) ? "partial" : "mismatch");
            playPageSequence(() -> advancePage());
        };
        // Failures count as mismatch but still move the book on, so a page is never repeated.
        AsrCallback failure = result -> {
            recordResult("mismatch");
            playPageSequence(() -> advancePage());
        };

        // Games must be built before playPageSequence runs, because its level step reads
        // games.length.
        games = hasCurrentSecondaryAudio() ? createGames() : null;

        // When either flag is false, the failure callback is called directly with AsrResult.NONE
        // instead of listening.
        if (pageReady && listeningReady) {
            listen(expectedWord, 1, success, failure);
        } else {
            failure.onResult(AsrResult.NONE);
        }
    }

    @Override
    protected boolean isInteractionEnabled() {
        return false;
    }

    @Override
    public void onExit() {
        super.onExit();
        if (games != null) {
            for (BaseDrawbookInteractionGame game : games) {
                game.setInteractionListener(null);
            }
        }
        dispatchEvent(EVENT_FINISH);
    }

    @Override
    protected void createHintEntity() {
        // Needs pageNames and pageIndex from resetFinished. The first page's scene and single
        // object come from the entities named drawbook_scene and drawbook_object, not from
        // loadPage.
        super.createHintEntity();
        currentObjects.clear();
        nextObjects.clear();
        expectedWord = getCurrentWord();
        currentScene = (SpriteEntity) findEntity(DRAWBOOK_SCENE);
        currentObjects.add(findEntity(DRAWBOOK_OBJECT));
        if (!category.equals("meal")
                && !category.equals("school")
                && !category.equals("vegetable")
                && !category.equals("home")) {
            ((SpineAnimationEntity) findEntity(DRAWBOOK_OBJECT)).setAnimation("effect");
        }
        // Created once and reused by runGame for every mini game.
        gameEntity = new GameEntity();
        gameEntity.setName(GAME_ENTITY);
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        // Starts recognition with the current page's attribute 0 text, spaces normalised by
        // StringUtils.replaceSpaces; on TV launches, key input is routed through TvKeyListener.
        String item = getPageWord(pageIndex);
        startAsr(new String[]{item});
        if (LaunchConfig.launchType == LaunchType.TV) {
            setBehavior(TVIMKey.class, new TvKeyListener(this));
        }
    }

    @Override
    public void onPause() {
        // Clearing both flags makes any startListening before the next onResume skip listening.
        pageReady = false;
        listeningReady = false;
        super.onPause();
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        pageInfos.clear();
        pageNames.clear();
        pageIndex = 0;
        // The optional third argument is a one-based page number: arguments animal, 1, 3 give
        // pageIndex 2, and with only two arguments the book starts at page 0. A non-numeric value
        // makes Integer.parseInt throw.
        if (game.getArgs().length >= 3) {
            pageIndex = Integer.parseInt(game.getArgs()[2]) - 1;
        }
        category = game.getArgs()[0];
        variant = game.getArgs()[1];
        // Only items whose names start with the prefix plus an underscore become pages; both
        // collections are cleared first, so a reset never keeps pages of the previous book.
        bookPrefix = StringFormatter.format("%s_drawbook%s", category, variant);
        for (JadeItemInfo itemInfo : game.getItem().getItems()) {
            if (itemInfo.Name.startsWith(bookPrefix + "_")) {
                pageNames.add(itemInfo.Name);
                pageInfos.put(itemInfo.Name, itemInfo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listening for the first page starts only after both opening voices finish, while
        // preloading of the next page starts right away.
        playVoices(new String[]{"v_1_zh", "v_1_en"}).setOnComplete(() -> {
            if (GameSettings.screenshotEnabled) {
                captureScreenshotOnce();
            }
            listeningReady = true;
            pageReady = true;
            startListening();
        });

        if (pageIndex + 1 < pageNames.size()) {
            preloadNextPage();
        }
    }

    /**
     * Queues the background and skeletons of the page after pageIndex. The background number is
     * nextPageIndex + 1 because file numbers are one-based, so from page 0 it queues the prefix
     * plus _bg2.jpg.
     */
    private void preloadNextPage() {
        buildNextSceneNames();
        int nextPageIndex = pageIndex + 1;
        List<JadeAssetInfo> assets = new ArrayList<>();
        assets.add(AssetPaths.image(bookPrefix + "_bg" + (nextPageIndex + 1) + ".jpg"));
        for (String sceneName : nextSceneNames) {
            assets.add(AssetPaths.spine(sceneName + ".skel"));
        }
        preloadAssets(assets);
    }

    private void preloadAssets(List<JadeAssetInfo> assets) {
        for (JadeAssetInfo assetInfo : assets) {
            asset.load(assetInfo);
        }
    }

    /**
     * Names are resolved under the asset base path, so callers pass file names with their
     * extension.
     */
    private void unloadAssets(List<String> sceneNames) {
        for (String sceneName : sceneNames) {
            asset.unload(asset.getDirectory() + "/" + sceneName);
        }
    }

    /**
     * Attribute 2 of the next page's item is its object count. For next page index 1, a count of 1
     * gives the single name prefix_scene2, while 3 gives prefix_scene2_1 through prefix_scene2_3.
     * A zero count adds no names, and a non-numeric one makes parseInt throw.
     */
    private void buildNextSceneNames() {
        nextSceneNames.clear();
        int nextPageIndex = pageIndex + 1;
        int objectCount = Integer.parseInt(ItemInfoHelper.getAttribute(
                pageInfos.get(pageNames.get(nextPageIndex)), 2));
        if (objectCount == 1) {
            nextSceneNames.add(StringFormatter.format(
                    "%s_scene%d",
                    bookPrefix, nextPageIndex + 1));
        } else {
            for (int i = 0; i < objectCount; i++) {
                nextSceneNames.add(StringFormatter.format(
                        "%s_scene%d_%d",
                        bookPrefix, nextPageIndex + 1, i + 1));
            }
        }
    }

    /**
     * Takes the index as a parameter so playPageSequence can ask for the next page's word.
     */
    private String getPageWord(int pageIndex) {
        return StringUtils.replaceSpaces(ItemInfoHelper.getAttribute(pageInfos.get(pageNames.get(pageIndex)), 0), " ");
    }

    /**
     * Splits attribute 3 on semicolons; an empty attribute would yield one empty entry, and
     * startListening only calls createGames when hasCurrentSecondaryAudio is true.
     */
    private String[] splitWords(JadeItemInfo itemInfo) {
        return ItemInfoHelper.getAttribute(itemInfo, 3).split(";");
    }


    /**
     * Runs games strictly one after another: each finish starts index + 1, and the chain ends when
     * the finished game is the last array element, so finished runs once after the whole array.
     * The array must not be empty.
     */
    private void playGameAt(int index, Runnable finished) {
        BaseDrawbookInteractionGame game = games[index];
        runGame(game, () -> {
            if (game == games[games.length - 1]) {
                if (finished != null) {
                    finished.run();
                }
            } else {
                playGameAt(index + 1, finished);
            }
        });
    }

    private void runGame(BaseDrawbookInteractionGame game, Runnable finished) {
        game.setInteractionListener(() -> {
            // Told once: the game may later be launched on its own
            game.setInteractionListener(null);
            // The host entity is detached from its stage and from the world before finished runs,
            // so the next game can add it again.
            GameContext.gameManager.hide(gameEntity.getGame(), gameEntity);
            removeEntity(gameEntity);
            if (finished != null) {
                finished.run();
            }
        });
        addEntity(gameEntity);
        // The game is embedded in gameEntity; it starts once loaded only when this world's onLoad
        // has run (loaded), otherwise it stays paused.
        GameContext.gameManager.show(game, gameEntity, loaded);
    }

    /**
     * Only marks the world as loaded, which runGame checks before starting a mini game's
     * controller.
     */
    @Override
    public void onLoad() throws Exception {
        loaded = true;
    }

    /**
     * The page's object animations (getCurrentObjects), as the drawbook page games read them.
     */
    public List<SpineAnimationEntity> getAnimationEntities() {
        return getCurrentObjects();
    }

    public List<SpineAnimationEntity> getSpineEntities() {
        return getCurrentObjects();
    }
}
