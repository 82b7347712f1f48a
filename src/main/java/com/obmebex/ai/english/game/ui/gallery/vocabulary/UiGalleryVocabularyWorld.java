/*
 * Builds and runs a scrolling gallery screen of word "eggs" for one vocabulary category, where
 * each word gets a stage, a name board and either a closed egg or an animated item. build reads
 * the launch argument to choose the category and which words get items, then creates the word
 * groups in rows of three, the overlay controls and the scroll controller, in that order. Tapping
 * a group either shakes a locked egg, breaks open an unlocked one, or lifts an opened group out of
 * the scrolling content into the scene layer ("focus"), where its voice lines, lyrics and optional
 * effects play. The shared focusedGroup field, the persisted scroll offset and per-word opened
 * flags tie these steps together, and the cancel button reverses a focus.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSource;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeVoiceInfo;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomGenerator;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Actions;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.graphics.NinePatchRegion;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.context.AssetServices;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiGalleryVocabularyWorld extends BaseAiEnglishUiWorld<UiGalleryVocabularyGame, UiGalleryVocabularyAsset> {

    /**
     * Draw layers relative to the stage: stage 1, items and eggs 2, board 3, arrow 4, cancel
     * button 5, and effects share layer 1 with the stage.
     */
    private static int LAYER_STAGE = 1;
    private static int LAYER_BOARD = LAYER_STAGE + 2;
    private static int LAYER_ITEM = LAYER_STAGE + 1;
    private static int LAYER_EGG = LAYER_STAGE + 1;
    private static int LAYER_ARROW = LAYER_STAGE + 3;
    private static int LAYER_CANCEL = LAYER_STAGE + 4;
    private static int LAYER_EFFECT = LAYER_STAGE;

    /**
     * Launch argument that builds the "animal" category with only one randomly chosen word given
     * an item.
     */
    public static String DEMO = "demo";

    /**
     * Launch argument that builds the "animal" category with no item words at all, so no group
     * ever creates an item.
     */
    public static String EMPTY = "empty";

    private static float TITLE_TOP_MARGIN = 25;

    private static float GROUP_GAP_TOP = 75;

    private static float GROUP_SPACING = 400;

    private static float BUBBLE_PADDING_X = 40;

    private static float BUBBLE_PADDING_Y = 25;

    /**
     * Base key for the saved scroll offset; build appends "." and the category so each category
     * keeps its own offset.
     */
    private static String SCROLL_Y_KEY = "ui.gallery.vocabulary.scroll.y";

    /**
     * Base key for each word's opened flag; the word is appended, so the flag is shared by every
     * screen that shows that word.
     */
    private static String OPENED_KEY = "ui.gallery.vocabulary.is.opened";

    /**
     * Egg skins handed out by eggPicker, one per word group in build order.
     */
    private static String[] EGG_NAMES = {"egg_1", "egg_2", "egg_3", "egg_4", "egg_5", "egg_6", "egg_7", "egg_8", "egg_9", "egg_10"};

    private String category;

    /**
     * All word groups in category order; this order decides which egg the arrow points at first.
     */
    private EntityList<WordGroup> wordGroups;

    private RandomPicker<String> eggPicker;

    /**
     * Words unlocked for the player; only consulted when not in trial mode.
     */
    private List<String> unlockedWords;

    /**
     * Words that get an animated item; a group whose word is missing here has a null item.
     */
    private List<String> itemWords;

    /**
     * Group currently lifted into the scene layer, or null when every group sits in the scrolling
     * content.
     */
    private WordGroup focusedGroup;

    private ScrollController scrollController;

    public UiGalleryVocabularyWorld(UiGalleryVocabularyAsset asset) {
        super(asset);
    }

    private SpriteEntity sceneSprite;

    private SpineAnimationEntity sceneForeground;

    private SpriteEntity cancelButton;

    private SpriteEntity titleSprite;

    private PersistentProperty<Float> scrollYStore;

    /**
     * Creates the arrow and the title, then lays out one WordGroup per category word in rows of
     * three and sets the content height. Needs category, itemWords, unlockedWords and eggPicker to
     * be set first, since each WordGroup constructor reads them.
     */
    private void buildGroups() {

        // Scene
        sceneSprite = (SpriteEntity) findEntity("scene");
        sceneForeground = (SpineAnimationEntity) findEntity("scene_fg");
        // The foreground idle animation loops for the whole life of the screen.
        sceneForeground.playMain("idle").loop();

        arrowAnimation = new SpineAnimationEntity(asset.getSpine("arrow"));
        arrowAnimation.setZOrder(LAYER_ARROW);
        // The arrow stays hidden until pointArrowAtNextEgg finds a closed, unlocked egg.
        arrowAnimation.hide();
        addEntity(arrowAnimation);

        float groupX = getViewWidth() / 2.0F;
        // Three column centres spaced GROUP_SPACING apart; with a view width of 1920 these are
        // 560, 960 and 1360.
        float[] groupPositions = new float[]{groupX - GROUP_SPACING, groupX, groupX + GROUP_SPACING};
        int positionIndex = 0;

        wordGroups = new EntityList<>();

        float groupY = 0;

        groupY += TITLE_TOP_MARGIN;

        // Title
        titleSprite = new SpriteEntity(asset.getRegion("title_" + category));
        titleSprite.setAlignedBounds(getViewWidth() / 2.0F, groupY, Entity.CENTER, Entity.TOP);
        addEntity(titleSprite);

        // groupY now marks the bottom of the title; rows below are placed relative to it.
        groupY += titleSprite.getHeight();

        for (final String word : CategoryUtil.getWords(category)) {
            // A new row starts whenever the column index wraps to 0, moving down 475 (75 + 400).
            // With a 100-high title, words 1 to 3 sit at y 600 and words 4 to 6 at 1075.
            if (positionIndex == 0) {
                groupY += GROUP_GAP_TOP + GROUP_SPACING;
            }

            final WordGroup group = new WordGroup(word);
            group.setAlignedBounds(groupPositions[positionIndex], groupY, Entity.CENTER, Entity.BOTTOM);
            wordGroups.add(group);

            group.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity rootEntity) {
                    group.onTap();
                }
            });

            // Cycles the column through 0, 1, 2, 0, ...
            positionIndex++;
            positionIndex %= 3;
        }

        // The height becomes the y of the last row, so seven words with a 100-high title give
        // 1550; with no words it is just the title bottom.
        setContentHeight((int) groupY);
    }

    private SpriteEntity textBox;

    private TextEntity lyricText;

    private SpineAnimationEntity effectAnimation;

    private SpineAnimationEntity bubbleAnimation;

    private SpineAnimationEntity arrowAnimation;

    /**
     * Creates the shared overlay entities used while a group is focused: lyric box, lyric text,
     * effect bubble and cancel button. All start hidden and live in the scene layer, so they do
     * not scroll with the content.
     */
    private void buildControls() {
        // Nine-patch region, so the box can later be resized to fit the lyric text without
        // stretching its 40-pixel edges.
        textBox = new SpriteEntity(new NinePatchRegion(asset.getRegion("text_box"), 40));
        getOverlay().addChild(textBox);
        textBox.hide();

        BitmapFont font = asset.getFont("font_lyric");
        lyricText = new TextEntity(font);
        lyricText.setStyle(FontSpec.of(font));
        // Lyrics wrap at ten times the horizontal padding inside the view width, e.g. 1920 - 400 =
        // 1520.
        lyricText.setWrapWidth(getViewWidth() - BUBBLE_PADDING_X * 10);
        getOverlay().addChild(lyricText);
        lyricText.hide();

        bubbleAnimation = new SpineAnimationEntity(asset.getSpine("vfx_bubble"));
        getOverlay().addChild(bubbleAnimation);
        bubbleAnimation.hide();

        cancelButton = new SpriteEntity(asset.getRegion("cancel"));
        cancelButton.setTouchPadding(20);
        // Starts fully transparent; focusGroup fades it to 1 when it shows the button.
        cancelButton.setAlpha(0);
        cancelButton.setZOrder(LAYER_CANCEL);
        getOverlay().addChild(cancelButton);
        cancelButton.hide();

        // Only shown while a group is focused, so focusedGroup is set whenever this listener can
        // fire. After the group returns, the arrow is pointed again unless it is already active.
        cancelButton.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity rootEntity) {
                playEffect("click");
                focusedGroup.returnFromFocus(new Runnable() {
                    @Override
                    public void run() {
                        if (!arrowAnimation.isVisible()) {
                            pointArrowAtNextEgg();
                        }
                    }
                });
            }
        });
    }

    /**
     * Media paths kept loaded when a focused group returns; every other media handle of the asset
     * is unloaded then.
     */
    private List<String> preloadPaths;

    /**
     * Scrolls the content entity and keeps the backdrop sprite and its foreground at the current
     * scroll y on every scroll event.
     */
    private void initScroll() {
        scrollController = new ScrollController(this, getContent());
        scrollController.setOverscroll(false);
        getContent().addComponent(scrollController);

        scrollController.setScrollListener(new ScrollController.ScrollListener() {
            @Override
            public void onScroll(float x, float y) {
                sceneSprite.setY(y);
                sceneForeground.setY(y);
            }
        });
    }

    /**
     * Points the looping arrow at the first group, in category order, that is unlocked but not yet
     * opened; such a group always has an egg. If none qualifies, the arrow is left as it was.
     */
    private void pointArrowAtNextEgg() {
        // Find the first unlocked egg that is still closed
        WordGroup nextGroup = null;
        for (WordGroup wordGroup : wordGroups) {
            if (wordGroup.isUnlocked && !wordGroup.isOpened) {
                nextGroup = wordGroup;
                break;
            }
        }

        if (nextGroup != null) {
            // The follower keeps the arrow aligned to the egg's top, 5 units lower, while the egg
            // moves or scrolls.
            arrowAnimation.setParamAction(nextGroup.egg, (source, target) ->
                    target.setAlignedBounds(source.getXForAlign(Entity.CENTER),
                            source.getYForAlign(Entity.TOP) - 5.0F, Entity.CENTER, Entity.BOTTOM));
            arrowAnimation.setAlpha(1);
            arrowAnimation.getAnimationState().setTimeScale(0.5f);
            // A random start time within the first second keeps the animation from starting at the
            // same frame every visit.
            arrowAnimation.playMain("effect").setRepeat(-1, 0.25f);
            arrowAnimation.setTrackTime(RandomUtil.randomFloat(1.0f));
            arrowAnimation.show();
            // Pops the arrow in by scaling from 0 up to 0.8 over half a second.
            arrowAnimation.withUniformScale(0).tweenRotationNow(0.8f, 0.5f);
        }
    }

    @Override
    public void start() {
        super.start();

        pointArrowAtNextEgg();

        schedule(new Runnable() {
            @Override
            public void run() {
                List<WordGroup> unopenedEggs = new ArrayList<>();
                for (WordGroup wordGroup : wordGroups) {
                    if (wordGroup.isUnlocked && !wordGroup.isOpened && wordGroup.egg.isVisible()) {
                        unopenedEggs.add(wordGroup);
                    }
                }

                if (unopenedEggs.size() > 0) {
                    WordGroup wordGroup = RandomUtil.pick(unopenedEggs);
                    wordGroup.shakeEgg();
                }
            }
        }, 5, 5);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (StringUtils.isEqual(game.getWords()[0], EMPTY)) {
            category = "animal";
            itemWords = new ArrayList<>();
        } else if (StringUtils.isEqual(game.getWords()[0], DEMO)) {
            category = "animal";
            itemWords = CategoryUtil.getWordSample("animal", 1);
        } else {
            category = game.getWords()[0];
            itemWords = CategoryUtil.getWords(category);
        }

        preloadPaths = Arrays.asList(new String[]{
                "aienglish/sfx/shine_1.mp3",
                "aienglish/ui/gallery/vocabulary/egg_break.mp3",
                "aienglish/sound/game/bgm/bgm_88.mp3",
                "aienglish/ui/gallery/vocabulary/v_locked.mp3",
                "aienglish/effect/click_1.mp3",
                "aienglish/effect/yay1.mp3",
                "aienglish/ui/gallery/base/v_" + category + "_zh.mp3",
        });

        scrollYStore = new PersistentProperty<>(SCROLL_Y_KEY + "." + category, 0f);

        unlockedWords = AppContext.wordLists.getCompletedLessonWords();
        // The picker is seeded with a constant, and groups draw eggs in category order.
        eggPicker = new RandomPicker<>(new RandomGenerator(7L), EGG_NAMES);

        buildScreenshotSuffix();

        buildGroups();
        buildControls();
        initScroll();
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();

        scrollYStore.set(Float.valueOf(scrollController.getScrollY()));
        scrollYStore.save();
    }

    /**
     * One word's cell: stage, name board, optional item and optional egg, moved and scaled as a
     * unit. It also holds the word's voice lines and unlock and opened state, and runs the
     * egg-opening, focus and voice playback sequences.
     */
    private class WordGroup extends EntityGroup {

        String word;

        // Animations
        private SpineAnimationEntity egg;

        private SpineAnimationEntity item;

        private SpriteEntity stage;

        private SpineAnimationEntity board;

        private PersistentProperty<Boolean> persistentIsOpened;

        /**
         * Voice lines found as word + 1, word + 2, ... up to the first missing number.
         */
        List<JadeVoiceInfo> voices;

        /**
         * Increases by one on each playIntroVfx call and is reduced modulo the voice count, so
         * lines play in a loop.
         */
        int voiceIndex;

        boolean isUnlocked;

        boolean isOpened;

        /**
         * Reads the persisted opened flag, decides unlocking, then builds the stage, board, item
         * and egg. An egg exists when the word is locked or unlocked but not yet opened; an item
         * exists only when the word is unlocked and listed in itemWords.
         */
        WordGroup(String word) {
            this.word = word;

            this.persistentIsOpened = new PersistentProperty<>(OPENED_KEY + "." + word, false);
            this.isOpened = persistentIsOpened.get();

            boolean isDemoPack = false;
            if (AssetServices.remoteAssets.isDownloaded("aienglish", IapHelper.getCategorySku(category))) {
                isDemoPack = true;
            }
            // In trial mode only a present category pack, or cat, dog and fish in "animal", unlock
            // a word; otherwise the unlocked word list decides.
            if (AppConfig.isTrial) {
                this.isUnlocked = isDemoPack || (category.equals("animal") &&
                        (word.equals("cat") || word.equals("dog") || word.equals("fish")));
            } else {
                this.isUnlocked = UiGalleryVocabularyWorld.this.unlockedWords.contains(word);
            }

            // Stage
            if (asset.hasRegion("stage_" + word)) {
                stage = new SpriteEntity(asset.getRegion("stage_" + word));
            } else {
                stage = new SpriteEntity(asset.getRegion("stage"));
            }
            stage.setZOrder(LAYER_STAGE);
            UiGalleryVocabularyWorld.this.addEntity(stage);
            addMember(stage);

            // Anchor
            Vector2 anchor = new Vector2(stage.getCenterX(), stage.getYForAlign(Entity.BOTTOM) - 129);
            stage.setOriginVector(anchor);

            board = new SpineAnimationEntity(asset.getSpine("board"));
            board.setPositionVector(anchor);
            board.setZOrder(LAYER_BOARD);
            UiGalleryVocabularyWorld.this.addEntity(board);
            addMember(board);

            this.voices = new ArrayList<>();
            {
                int index = 1;
                // For a word with cat1 and cat2 but no cat3, this collects two voices.
                while (asset.hasSound(word + index)) {
                    voices.add(asset.getVoiceInfo(word + index));
                    index++;
                }
            }
            board.setAttachment("name_en", asset.getRegion(word + "_name_en"), true);
            board.setAttachment("name_zh", asset.getRegion(word + "_name_zh"), true);

            // Egg
            String eggName = eggPicker.next();

            if (isUnlocked) {
                if (itemWords.contains(word)) {
                    item = new SpineAnimationEntity(asset.getSpine(word));
                    item.setZOrder(LAYER_ITEM);
                    item.setPositionVector(anchor);
                    item.setAllMix(0.5f);
                    UiGalleryVocabularyWorld.this.addEntity(item);
                    addMember(item);
                }

                // A closed egg hides the item until unlockEgg shows it.
                if (!isOpened) {
                    egg = new SpineAnimationEntity(asset.getSpine(eggName));
                    egg.setZOrder(LAYER_EGG);
                    egg.setPositionVector(stage.getAnchorPosition());
                    UiGalleryVocabularyWorld.this.addEntity(egg);
                    addMember(egg);

                    if (item != null) {
                        item.hide();
                    }
                } else {
                    if (item != null) {
                        // Already opened: the item idles at once, with an optional "scene"
                        // animation looping on track 1 over it.
                        item.playMain("idle").loop();

                        if (this.item.hasAnimation("scene")) {
                            this.item.playOnTrack(1, "scene")
                                    .loop();
                        }
                    }
                }
            } else {
                egg = new SpineAnimationEntity(asset.getSpine(eggName));
                egg.setZOrder(LAYER_EGG);
                egg.setPositionVector(stage.getAnchorPosition());
                UiGalleryVocabularyWorld.this.addEntity(egg);
                addMember(egg);
            }
        }

        /**
         * Reverses focusGroup: stops the word's playback, frees loaded media except preloadPaths,
         * moves the group back into the scrolling content and fades the other entities back in.
         * Both layers stay disabled until the group has moved back, and only then is onFinished
         * run.
         */
        private void returnFromFocus(final Runnable onFinished) {
            getContent().disable();
            getOverlay().disable();

            // Reset effects
            resetScene();

            // Unload every asset that is not preloaded
            for (MediaHandle handle : asset.getMediaHandles()) {
                if (!preloadPaths.contains(handle.getPath())) {
                    asset.unload(handle.getPath());
                }
            }

            // Move the group back into the scrolling content
            getOverlay().removeChild(focusedGroup);
            getContent().addChild(focusedGroup);
            // Adds the scroll offset back, undoing the subtraction in focusGroup, so the group
            // stays on the same screen spot after reparenting.
            focusedGroup.setPositionVector(focusedGroup.getPosition().add(0, scrollController.getScrollY()));

            // Reposition
            Vector2 contentPosition = (Vector2) focusedGroup.getProperty("content_position");

            focusedGroup.tweenRotationNow(1, 1);
            focusedGroup.tweenXYNow(contentPosition.x, contentPosition.y, 1)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            getContent().enable();
                            getOverlay().enable();
                            onFinished.run();
                        }
                    });

            wordGroups.each(new EntityCallback.Handler<WordGroup>() {
                @Override
                public void accept(WordGroup entity) {
                    if (entity != focusedGroup) {
                        // Brings the other groups back to 1 after a 0.75 delay, mirroring their
                        // tween to 0 when the group was focused.
                        entity.createTweenNow(EntityAccessor.ALPHA, 1, 0.5f)
                                .delay(0.75f);
                    }
                }
            });
            titleSprite.createTweenNow(EntityAccessor.ALPHA, 1, 0.5f)
                    .delay(0.75f);
            arrowAnimation.createTweenNow(EntityAccessor.ALPHA, 1, 0.5f)
                    .delay(0.75f);

            cancelButton.hide();
            cancelButton.tweenAlphaNow(0, 0.5f);

            getBackButton().show();
            getBackButton().tweenAlphaNow(1, 1);

            // Cleared right away, before the move back ends; the onComplete callback does not read
            // it.
            focusedGroup = null;
        }

        /**
         * Stops everything a voice playback may have started: overlay, the word's sounds, lyric
         * box, effect and bubble. The item is left looping "idle", plus "scene" on track 1 when
         * present. Called before every playback and on return.
         */
        private void resetScene() {
            clearOverlay();

            if (asset.hasSound(word + "_bg")) {
                stopSound(word + "_bg");
                // Words with a background sound also have the scene restored to full opacity here.
                setSceneAlpha(1);
            }

            stopSound(word + "_start");
            stopSound(word + "_idle");
            stopSound(word + "_end");
            stopSound(word + "_end_bg");

            lyricText.hide();
            textBox.hide();

            if (effectAnimation != null) {
                bubbleAnimation.hide();

                getOverlay().removeChild(effectAnimation);
                // The effect skeleton was loaded per playback in playIntroVfx, so it is unloaded
                // as soon as the effect is removed.
                asset.unload(((SpineSource) effectAnimation.getSource()).getFile()
                        .path());
                effectAnimation = null;
            }

            if (item != null) {
                item.stop();
                item.playMain("idle").loop();

                if (item.hasAnimation("scene")) {
                    item.playOnTrack(1, "scene")
                            .loop();
                }
            }
        }

        /**
         * Handles a tap by state. A tap on the focused group plays a star, a chime and the next
         * voice line; an opened group is focused and then speaks; an unlocked closed egg breaks
         * open; a locked group shakes and says it is locked.
         */
        void onTap() {
            if (isUnlocked) {
                if (this == focusedGroup) {
                    spawnStar();
                    playEffect("shine_1");
                    playIntroVfx();
                } else if (isOpened) {
                    focusGroup(new Runnable() {
                        @Override
                        public void run() {
                            playIntroVfx();
                        }
                    });
                } else {
                    unlockEgg();
                }
            } else {
                shakeEgg();
                isNotTvLaunch().speakVoice("v_locked");
            }
        }

        void shakeEgg() {
            egg.playMain("shake");
        }

        /**
         * Plays the next voice line in rotation: with two voices, successive calls use indexes 0,
         * 1, 0, 1. When a "vfx_" skeleton named after the voice exists next to the game, it is
         * loaded first and the playback starts only after loading succeeds.
         */
        void playIntroVfx() {
            resetScene();

            if (item == null) {
                return;
            }

            final JadeVoiceInfo info = voices.get(voiceIndex++ % voices.size());

            // Load special effect if defined
            final String path = game.getAppName() + "/vfx_" + info.Name + ".skel";
            if (asset.exists(path)) {
                asset.load(new JadeAssetInfo("vfx_" + info.Name, "SPINE", path), new AssetOption[]{new AssetOption() {
                    @Override
                    public void onFailure(String loadedPath) {
                        // On a load failure only an error is logged, and this playback does not
                        // start.
                        AppLog.error(new AppRuntimeException("Unable to load " + path));
                    }

                    @Override
                    public void onLoaded(String loadedPath) {
                        effectAnimation = new SpineAnimationEntity(asset.getSpine(path));

                        playWordAnimation(info);
                    }
                }});
            } else {
                playWordAnimation(info);
            }
        }

        /**
         * Runs one voice line in stages: an optional looping background sound and start sound,
         * then "show_start". After that come the idle loop, the effect bubble, the lyric box and
         * the talking voice animation. When the voice ends, the bubble goes away, then the idle
         * loop finishes into "show_end" and back to "idle".
         */
        void playWordAnimation(final JadeVoiceInfo info) {

            if (asset.hasSound(word + "_bg")) {
                setBackgroundAlpha(0.5f);
                playEffect(word + "_bg").loop();
            }

            if (asset.hasSound(word + "_start")) {
                playEffect(word + "_start");
            }
            item.playMain("show_start").onEnd(new Runnable() {

                @Override
                public void run() {

                    if (asset.hasSound(word + "_idle")) {
                        playEffect(word + "_idle").loop();
                    }

                    if (effectAnimation != null) {
                        effectAnimation.setZOrder(LAYER_EFFECT);
                        // The effect follows the bubble's "pos_att" bone at offset 210, 302, so it
                        // moves with the bubble.
                        effectAnimation.addComponent(new EntityFollower(bubbleAnimation.getBone("pos_att"), 210, 302));
                        getOverlay().addChild(effectAnimation);
                        effectAnimation.playSequence(new String[]{"appear"})
                                .thenLoop("idle");

                        bubbleAnimation.show();
                        bubbleAnimation.setPositionVector(item.getPosition());
                        bubbleAnimation.playSequence(new String[]{"appear"})
                                .thenLoop("idle");
                    }

                    final AnimationActions showIdle = (AnimationActions) item.playMain("show_idle")
                            .loop();
                    // "talk" is layered over the looping "show_idle", so the mouth moves while the
                    // body idles; both are kept to be ended when the voice finishes.
                    final AnimationActions talk = (AnimationActions) item.playSpine("talk")
                            .loop();

                    lyricText.setText(info.Text);
                    lyricText.setAlignedBounds(getOverlay().getWidth() / 2.0F, getOverlay().getHeight() - 25, Entity.CENTER, Entity.BOTTOM);
                    lyricText.show();

                    // The box is the text plus padding on each side: 500 by 60 text gives a 580 by
                    // 110 box.
                    float textBoxWidth = lyricText.getWidth() + BUBBLE_PADDING_X * 2;
                    float textBoxHeight = lyricText.getHeight() + BUBBLE_PADDING_Y * 2;

                    textBox.setWidth(textBoxWidth);
                    textBox.setHeight(textBoxHeight);
                    // The nine-patch region must be resized as well as the entity, or it keeps
                    // drawing at its old size.
                    textBox
                            .setSize(textBoxWidth, textBoxHeight);
                    textBox.setPositionVector(lyricText.getAnchorPosition());
                    textBox.show();

                    playVoice(info.Name)
                            .onEnd(new Runnable() {
                                @Override
                                public void run() {
                                    lyricText.hide();
                                    textBox.hide();

                                    if (effectAnimation != null) {
                                        bubbleAnimation.playMain("disappear")
                                                .onComplete(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bubbleAnimation.hide();

                                                        // Checked again because resetScene may already have
                                                        // removed the effect before the bubble finished
                                                        // disappearing.
                                                        if (effectAnimation != null) {
                                                            getOverlay().removeChild(effectAnimation);
                                                            asset.unload(((SpineSource) effectAnimation.getSource()).getFile()
                                                                    .path());
                                                            effectAnimation = null;
                                                        }
                                                    }
                                                });
                                    }

                                    // setLoop(false) lets the current "show_idle" cycle end before the
                                    // end sounds and "show_end" start.
                                    showIdle.setLoop(false).onEnd(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (asset.hasSound(word + "_idle")) {
                                                stopSound(word + "_idle");
                                            }

                                            // A word has either an end sound or an end sound with
                                            // background, and the second also lowers the scene and
                                            // background alpha to 0.25.
                                            if (asset.hasSound(word + "_end")) {
                                                playEffect(word + "_end");
                                            } else if (asset.hasSound(word + "_end_bg")) {
                                                playEffect(word + "_end_bg")
                                                        .onComplete(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                setSceneAlpha(0.25f);
                                                            }
                                                        });

                                                setBackgroundAlpha(0.25f);
                                            }

                                            item.playSequence(new String[]{"show_end"})
                                                    .thenLoop("idle");
                                        }
                                    });

                                    talk.cancel();
                                }
                            });
                }
            });
        }

        /**
         * Plays a one-shot silver star burst on top of everything at the group's anchor; it
         * removes itself when done.
         */
        void spawnStar() {
            final SpineAnimationEntity star = new SpineAnimationEntity(asset.getSpine("vfx_star"));
            getOverlay().addChild(star);
            star.setZOrder(Integer.MAX_VALUE);
            star.setUniformScale(0.8f);
            star.getAnimationState().setTimeScale(1.25f);
            if (focusedGroup == this) {
                star.setPositionVector(getAnchorPosition());
            } else {
                // A group still in the content is placed by content coordinates, so the scroll
                // offset is subtracted to get the scene layer spot.
                star.setPositionVector(getAnchorPosition()
                        .sub(0, scrollController.getScrollY()));
            }
            star.setSkin("silver_star");
            star.playMain("explode")
                    .onComplete(new Runnable() {
                        @Override
                        public void run() {
                            getOverlay().removeChild(star);
                        }
                    });
        }

        /**
         * Breaks this group's egg. The other groups, the title and the arrow fade out, a random
         * break animation plays, and the item appears. When the egg animation ends, the group is
         * focused and its first voice line plays. The opened flag is saved immediately, before any
         * of the animations finish.
         */
        void unlockEgg() {
            disableInput();

            wordGroups.each(new EntityCallback.Handler<WordGroup>() {
                @Override
                public void accept(WordGroup entity) {
                    if (entity != WordGroup.this) {
                        entity.createTweenNow(EntityAccessor.ALPHA, 0, 0.5f);
                    }
                }
            });
            titleSprite.createTweenNow(EntityAccessor.ALPHA, 0, 0.5f);
            arrowAnimation.tweenAlphaNow(0, 1).setCallback((type, source) -> arrowAnimation.hide());

            playEffect("egg_break");

            // One of three break animations is picked at random.
            egg.playMain(RandomUtil.pick(new String[]{"appear1", "appear2", "appear3"}))
                    .onEnd(new Runnable() {
                        @Override
                        public void run() {
                            egg.hide();
                            focusGroup(new Runnable() {
                                @Override
                                public void run() {
                                    playIntroVfx();
                                    enableInput();
                                }
                            });
                        }
                    });

            if (item != null) {
                item.show();
                item.playMain("appear")
                        .onComplete(new Runnable() {
                            @Override
                            public void run() {
                                if (item.hasAnimation("scene")) {
                                    item.playOnTrack(1, "scene")
                                            .loop();
                                }
                            }
                        });
            }

            isOpened = true;

            // Persist opened status
            persistentIsOpened.set(true);
            persistentIsOpened.save();
        }

        /**
         * Lifts this group out of the scrolling content into the scene layer, enlarged to 1.5 and
         * moved near the top centre, while others fade out and the back button hides. The English
         * word and then its Chinese gloss are spoken. Afterwards the cancel button appears and
         * only the scene layer is re-enabled, so the content below cannot be tapped until
         * returnFromFocus.
         */
        private void focusGroup(final Runnable onFinished) {
            getContent().disable();
            getOverlay().disable();

            focusedGroup = this;
            // Remembered so returnFromFocus can move the group back to its slot.
            focusedGroup.setProperty("content_position", focusedGroup.getPosition());
            getContent().removeChild(focusedGroup);
            getOverlay().addChild(focusedGroup);
            // Reparenting changes the coordinate space: a group at content y 1075 with scroll 600
            // is placed at 475 in the scene layer, keeping it on the same screen spot.
            focusedGroup.setPositionVector(focusedGroup.getPosition()
                    .sub(0, scrollController.getScrollY()));

            wordGroups.each(new EntityCallback.Handler<WordGroup>() {
                @Override
                public void accept(WordGroup entity) {
                    if (entity != WordGroup.this) {
                        entity.createTweenNow(EntityAccessor.ALPHA, 0, 0.5f);
                    }
                }
            });
            titleSprite.createTweenNow(EntityAccessor.ALPHA, 0, 0.5f);

            arrowAnimation.createTweenNow(EntityAccessor.ALPHA, 0, 0.5f);
            getBackButton().hide();
            getBackButton().tweenAlphaNow(0, 1);

            // Enlarge the group
            tweenRotationNow(1.5f, 1f);

            // Reposition
            tweenXYAligned(getOverlay().getWidth() / 2.0F, getOverlay().getHeight() - 150.0F, Entity.CENTER, Entity.BOTTOM, 1f);

            AudioAction speak = Audio.create(new WordMusicBuilder(AppContext.grammarTool.find(word).zh1).build(game));
            AudioAction speakVocab = Audio.create(new WordMusicBuilder(word).build(game));

            // Speaks the English word, waits 0.25, then the Chinese gloss from grammarTool.
            Actions.sequence().add(speakVocab).delay(0.25f).add(speak).ease(SpineDirection.DEFAULT)
                    .onEnd(new Runnable() {
                        @Override
                        public void run() {
                            cancelButton.setPositionVector(getAlignedVector(Entity.RIGHT, Entity.TOP));
                            // Keeps the cancel button at least 10 units from the layer edge when
                            // the enlarged group sits near it.
                            if (cancelButton.getYForAlign(Entity.TOP) < 10) {
                                cancelButton.setYAt(10, Entity.TOP);
                            }
                            cancelButton.show();
                            cancelButton.tweenAlphaNow(1, 0.5f);

                            getOverlay().enable();
                            onFinished.run();
                        }
                    }).start(UiGalleryVocabularyWorld.this);

        }

    }

    /**
     * Shows the scene (the backdrop and its foreground) at an opacity, darker below 1.
     */
    private void setSceneAlpha(float alpha) {
        sceneSprite.setAlpha(alpha);
        sceneForeground.setAlpha(alpha);
    }

    /**
     * Takes back the darkening that a word's voice lines put over the scene and the background.
     */
    private void clearOverlay() {
        setSceneAlpha(1);
        setBackgroundAlpha(1);
    }

    @Override
    public void init() {
        super.init();

        lyricText.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
    }

    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        LessonSceneTransitionGame.getInstance()
                .setArgs(new String[]{LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover"});
        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void onEnter() {
        super.onEnter();

        playMusic("bgm");
        playVoice("v_" + category + "_zh");

        if (scrollYStore.get() != null) {
            scrollController.setScrollY(scrollYStore.get());
        }
    }

}
