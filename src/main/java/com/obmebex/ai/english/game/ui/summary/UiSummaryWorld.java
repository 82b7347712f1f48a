/*
 * Builds a vertically scrolling lesson summary screen. init reads the category, day and section
 * index from the game's words and resolves the lesson along with the earlier formal lessons. It
 * then lays out blocks one below another: title, statistics and vocabulary, plus sentence, song,
 * drawbook-recording and drawing blocks for formal lessons. Each block builder places its entities
 * at the shared cursorY and then advances it by its own height, so the call order in init fixes
 * the vertical order and the final cursorY becomes the content height. Clicks either play audio
 * sequences or preload assets and launch another game, whose finish event goes back here. The
 * scroll offset is saved on dispose and restored on resume once the ready flag has been set by a
 * launching click.
 */
package com.obmebex.ai.english.game.ui.summary;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.voice.VoiceFiles;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingGame;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingWorld;
import com.obmebex.ai.english.game.trace.draw.TraceDrawGame;
import com.obmebex.ai.english.game.trace.draw.TraceDrawWorld;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.context.GameContext;
import engine.framework.base.function.Provider;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.format.IndexFormatter;
import ext.engine.base.text.TextFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Summary screen whose whole layout is built once in init; the click handlers added there capture
 * lesson, section and the prebuilt audio sequences.
 */
public class UiSummaryWorld extends BaseAiEnglishUiWorld<UiSummaryGame, UiSummaryAsset> {

    /**
     * Created near the end of init, so it is null until then; dispose checks for that, while
     * onResume uses it directly.
     */
    private ScrollController scrollPane;
    /**
     * The stored offset defaults to 0, and onResume treats 0 as nothing to restore.
     */
    private PersistentProperty<Float> scrollPosition = new PersistentProperty<>("ui.summary.scroll.y", 0.0f);

    /**
     * The lesson being summarised, found by category and day; in dev or debug mode a missing
     * lesson is loaded directly instead.
     */
    private LessonInfo.V1_8 lesson;
    /**
     * Section picked by the third game word; the parental button is removed when it is null or has
     * no actions.
     */
    private SectionInfo.V1_1 section;
    /**
     * Formal lessons ordered before the current one, with the current lesson appended last;
     * countSummaryStats takes its cumulative totals over this list.
     */
    private List<LessonInfo.V1_8> lessons;
    /**
     * Top offset for the next block, starting at the float default 0; every block builder reads it
     * first and adds its own height at the end.
     */
    private float cursorY;

    private static final String SCROLL_Y_KEY = "ui.summary.scroll.y";

    public UiSummaryWorld(UiSummaryAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        playVoice("");
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same click handling as the "back" entity, so both paths
        // behave the same.
        simulateClick(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();

        // 保存滚动位置
        if (scrollPane != null) {
            scrollPosition.set(scrollPane.getScrollY());
            scrollPosition.save();
        }
    }

    @Override
    public void init() {
        super.init();

        // The game words are expected as [category, day, section index]; parseInt throws
        // NumberFormatException if the last two are not integers.
        String category = game.getWords()[0];
        int day = Integer.parseInt(game.getWords()[1]);
        int section = Integer.parseInt(game.getWords()[2]);

        lesson = AppContext.lessonManager.findLesson(category, day);
        // In dev or debug mode a lesson not found this way is loaded directly, and all its
        // sections are marked completed so the statistics count every section.
        if ((lesson == null && DevConfig.enabled) || (lesson == null && DebugConfig.enabled)) {
            lesson = AppContext.lessonManager.loadLesson(category, day);
            for (SectionInfo.V1_1 sec : lesson.sections) {
                sec.isCompleted = true;
            }
        }
        this.section = lesson.getSection(section);
        lessons = new ArrayList<>();
        // Keeps formal lessons that sort before the current one. The current lesson is then added
        // whatever its formal status, so the totals always include it. isBeforeCurrentLesson
        // returns false for the current lesson, so it is never added twice.
        for (LessonInfo.V1_8 newLesson : AppContext.lessonManager.getAllLessons()) {
            if (isBeforeCurrentLesson(newLesson)) {
                if (newLesson.isFormal()) {
                    lessons.add(newLesson);
                }
            }
        }
        lessons.add(lesson);

        // 标题
        addTitleSection();
        // 统计（预习）
        showLastTouch();
        // 词汇
        addVocabularySection();

        // Non-formal lessons stop after the title, statistics and vocabulary blocks.
        if (lesson.isFormal()) {
            // 句子
            addSentenceSection();
            // 音乐
            addMusicSection();
            // 绘本录音
            saveScreenshot();
            // 画画
            takeScreenshotIfNeeded();
        }

        // 添加滚动窗口
        scrollPane = new ScrollController(this, getContent());
        scrollPane.setOverscroll(false);
        getContent().addComponent(scrollPane);
        // The content height is the sum of block heights. A formal lesson with three sentences
        // gives 380 + 952 + 526 + 933 + 528 + 606 + 625 = 4550, and a non-formal lesson gives 380
        // + 563 + 526 = 1469. removeOffscreenScenes must run after this, because it compares scene
        // positions against the final cursorY.
        setContentHeight((int) cursorY);

        // 移除多余场景
        removeOffscreenScenes();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ready flag is set on UiSummaryGame's instance by the drawbook and drawing click
        // handlers before they launch, so the scroll offset is restored when returning from those
        // games.
        if (game.getReady()) {
            Float scrollPosition = this.scrollPosition.get();
            // The null check keeps the Float from failing on unboxing, and a stored 0 leaves the
            // default top position.
            if (scrollPosition != null && scrollPosition != 0.0f) {
                scrollPane.setScrollY(scrollPosition);
            }
        }
    }

    /**
     * 是否在当前课时之前
     */
    private boolean isBeforeCurrentLesson(LessonInfo newLesson) {
        // Orders first by CategoryUtil.indexOf of the category and compares days only within the
        // same category. For a current lesson in category B on day 3, every day of an earlier
        // category A qualifies, and only days 1 and 2 of B qualify.
        return CategoryUtil.indexOf(newLesson.category) < CategoryUtil.indexOf(lesson.category) ||
                (newLesson.category.equals(lesson.category) && newLesson.day < lesson.day);
    }

    /**
     * The supplier hands the asset list to the download manager, and monitorCount is passed
     * through unchanged. The launch config always uses the current lesson and the section index
     * parsed from the words. runnable runs only on success, and a cancel does nothing.
     */
    private void preloadLesson(Provider<List<AssetEntry>> assetSupplier, int monitorCount, Runnable runnable) {
        AppContext.downloadManager.downloadLesson(assetSupplier, monitorCount,
                new LessonLaunchConfig(lesson.category, lesson.day, Integer.parseInt(game.getWords()[2])),
                new UiDialogPreloadGame.PreloadListener() {
                    @Override
                    public void onProgress(float progress) {
                        // Passes the listener itself along with the progress value to PreloadUtil.
                        PreloadUtil.reportProgress(this, progress);
                    }

                    @Override
                    public void onSuccess() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onFailure(String error, String details) {
                        // A failure while connected shows the error details as a toast; otherwise
                        // the disconnected screen is shown.
                        if (GameContext.network.isConnected()) {
                            // 网络良好则弹出面板
                            GameContext.toast.show(details);
                        } else {
                            // 网络不好则转场
                            GameContext.network.showDisconnected();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void addTitleSection() {
        // sy keeps the block top so every entity in the title block is placed at a fixed offset
        // from it.
        float sy = cursorY;

        // 标题背景板
        Entity title = new SpriteEntity(asset.getAtlas("atlas").findRegion("title"));
        title.setPosition(getOffsetX() + 20, sy + 60);
        addEntity(title);

        // 设置标题
        String lastTitle = Grammar.lookup(lesson.category).zh1 + "" + lesson.day + "";

        Entity titleSpriteText = new TextEntity(lastTitle, 50, Color.BLACK, asset.getFont(FontKeys.HEADING));
        titleSpriteText.setPosition(getOffsetX() + 319, sy + 93);
        addEntity(titleSpriteText);

        // 设置类型
        String concatCategoryText = (lesson.isFormal() ? "" : "") +
                "" + Grammar.lookup(lesson.category).zh1;

        Entity categorySpriteText = new TextEntity(concatCategoryText, 36, Color.BLACK, asset.getFont(FontKeys.HEADING));
        categorySpriteText.setPosition(getOffsetX() + 319, sy + 191);
        addEntity(categorySpriteText);

        // 设置用时（分钟）
        int minutes = (int) (lesson.getDuration() / 60f);
        // The duration is divided by 60 and truncated toward zero, so 150 becomes 2.5 and then 2.
        String concatDurationText = (lesson.isFormal() ? "" : "") +
                "" + minutes + "";

        Entity durationSpriteText = new TextEntity(concatDurationText, 36, Color.BLACK, asset.getFont(FontKeys.HEADING));
        durationSpriteText.setPosition(getOffsetX() + 319, sy + 255);
        addEntity(durationSpriteText);

        // 设置家长模式按钮
        final LevelListEntity parentalButton = (LevelListEntity) findEntity("parental_mode");
        // With no section, or a section without actions, there is nothing to launch, so the button
        // is removed instead of wired.
        if (section == null || section.actions == null || section.actions.size() <= 0) {
            removeEntity(parentalButton);
        } else {
            parentalButton.addComponent(new TouchListener<LevelListEntity>() {
                @Override
                public void onTouchDown(LevelListEntity entity, float x, float y) {
                    // Level 1 is shown while pressed and level 2 after release.
                    parentalButton.setLevel(1);
                }

                @Override
                public void onTouchUp(LevelListEntity entity, float x, float y) {
                    parentalButton.setLevel(2);
                }
            });

            // Clicks are limited to one per 0.5 seconds; launchLesson is passed as the runnable to
            // the parental dialog's runWithAccess.
            parentalButton.addComponent(new ClickListener<LevelListEntity>() {
                @Override
                public void onClick(LevelListEntity entity) {
                    SoundEffects.CLICK.play(game);
                    UiDialogParentalGame.getInstance().runWithAccess(new Runnable() {
                        @Override
                        public void run() {
                            // 启动课程
                            launchLesson();
                        }
                    });
                }
            }.setInterval(0.5f));
        }

        // The title block is a fixed 380 units tall.
        cursorY += 380;
    }

    private void showLastTouch() {
        // 设置背景 - 预习
        Entity extension = new SpriteEntity(asset.getRegion("label_preview"));
        // The section label sits at x offset -12, like every other section label on this screen.
        extension.setPosition(getOffsetX() + -12, cursorY);
        addEntity(extension);
        // 统计 - 预习
        int[][] summaryStats = countSummaryStats();
        // Row 0 holds per-item counts for the current lesson, and row 1 holds distinct totals
        // across the lessons list.
        int[] titleCount = summaryStats[0];
        int[] typeCount = summaryStats[1];

        final int[] typeSortIds; // 呈现哪些项目
        // Items are 0 words, 1 letters, 2 phonetic, 3 phoneme, 4 picture and 5 voice texts;
        // non-formal lessons show only words, letters and voice texts.
        if (lesson.isFormal()) {
            typeSortIds = new int[]{0, 1, 2, 3, 4, 5};
        } else {
            typeSortIds = new int[]{0, 1, 5};
        }

        String[] typeCountS = new String[]{"", "", "", "", "", ""};
        final float[] x = new float[]{getOffsetX() + 38, getOffsetX() + 420, getOffsetX() + 802};
        final float[] y = new float[]{150 + cursorY, 539 + cursorY};

        // Panels fill a grid of three columns, with i % 3 picking the column and i / 3 the row.
        // For example, i = 4 lands at (offset + 420, cursorY + 539). The panel image is chosen by
        // typeSortId + 1, so the third non-formal panel uses panel_board6.
        for (int i = 0; i < typeSortIds.length; i++) {
            int xi = i % 3;
            int yi = i / 3;
            int typeSortId = typeSortIds[i];
            Entity root = new SpriteEntity(asset.getRegion("panel_board" + (typeSortId + 1)));
            root.setPosition(x[xi], y[yi]);
            addEntity(root);

            // The upper number is the current lesson's count, and the lower number at 100 below
            // centre is the cumulative total.
            String text = titleCount[typeSortId] + typeCountS[typeSortId];
            Entity extentsionNumberText1 = new TextEntity(text, 48, Color.WHITE, asset.getFont(FontKeys.HEADING));
            extentsionNumberText1.setAlignedPosition(root.getCenterX(), root.getCenterY() - 50);
            addEntity(extentsionNumberText1);

            String text2 = typeCount[typeSortId] + typeCountS[typeSortId];
            Entity extentsionNumberText2 = new TextEntity(text2, 48, Color.WHITE, asset.getFont(FontKeys.HEADING));
            extentsionNumberText2.setAlignedPosition(root.getCenterX(), root.getCenterY() + 100);
            addEntity(extentsionNumberText2);
        }

        // One row of panels (three items) takes 563, and two rows take 952.
        cursorY += typeSortIds.length <= 3 ? 563 : 952;
    }

    /**
     * 添加词汇
     */
    private void addVocabularySection() {
        // 设置背景 - 词汇
        Entity wordCardSubList = new SpriteEntity(asset.getRegion("label_vocabulary" + lesson.words.length));
        // The label image is chosen by word count, for example label_vocabulary3.
        wordCardSubList.setPosition(getOffsetX() + -12, cursorY);
        addEntity(wordCardSubList);

        float[] wordsX;
        // Three words sit 420 apart. Any other count uses four slots 300 apart, so the word count
        // must not exceed four.
        if (lesson.words.length == 3) {
            wordsX = new float[]{getOffsetX() + 20, getOffsetX() + 440, getOffsetX() + 860};
        } else {
            wordsX = new float[]{getOffsetX() + -10, getOffsetX() + 290, getOffsetX() + 590, getOffsetX() + 890};
        }

        // 添加单词
        for (int i = 0; i < lesson.words.length; i++) {
            final String word = lesson.words[i];

            // Each card's atlas region is named by the word itself.
            Entity wordCard = new SpriteEntity(asset.getAtlas("atlas").findRegion(word));

            wordCard.setPosition(wordsX[i], cursorY + 156);
            addEntity(wordCard);
            // 添加点击事件
            wordCard.addComponent(new EntityColor(0.95f, 0.2f));
            // Each click builds a fresh sequence: the spoken word, then a local voice file if one
            // exists, then the word's zh1 meaning.
            wordCard.addComponent(new ClickListener<SpriteEntity>() {
                @Override
                public void onClick(SpriteEntity button) {
                    // cherry 需要转换单词再朗读
                    String argWord = word;
                    // Only "cherry" is turned plural for the spoken audio; the local voice file is
                    // still looked up with the original word.
                    if (word.equals("cherry")) {
                        argWord = Grammar.toPlural(word);
                    }

                    // 语音词汇
                    AudioSequence speakWordSequence = new AudioSequence(
                            new WordMusicBuilder(argWord).build(game));

                    // 使用localPath播放单词
                    FileHandle localPath = VoiceFiles.find(word);
                    if (localPath != null) {
                        speakWordSequence.add(asset.getLocalSound(localPath.path()));
                    }

                    // 语音释义
                    speakWordSequence.add(
                            new WordMusicBuilder(Grammar.lookup(word).zh1).build(game));
                    playMedia(speakWordSequence);

                }
            });
        }
        // The vocabulary block is a fixed 526 units tall.
        cursorY += 526;
    }

    /**
     * 添加句子
     */
    private void addSentenceSection() {
        // 背景 - 句子
        Entity sentenceList = new SpriteEntity(asset.getRegion("label_sentence" + lesson.sentences.length));
        sentenceList.setPosition(getOffsetX() + -12, cursorY);
        addEntity(sentenceList);

        // Each entry holds the sentence key at index 0 and the translation index at index 1. Rows
        // start 156 below the label and are 249 apart, so i = 2 sits at cursorY + 654.
        for (int i = 0; i < lesson.sentences.length; i++) {
            String[] sentenceData = lesson.sentences[i];

            // 添加子项目
            Entity sentenceSpriteListItem = new SpriteEntity(asset.getRegion("sentence_board"));
            sentenceSpriteListItem.setPosition(getOffsetX() + 43, cursorY + 156 + i * 249);
            addEntity(sentenceSpriteListItem);

            // 添加子项目 内部 文本
            TextEntity sentenceText = new TextEntity(toDisplayText(sentenceData[0]), 60, Color.WHITE, asset.getFont(FontKeys.BODY));

            // The text is left-aligned at +87, centred vertically on the board, and given an
            // origin at the board's half width minus 44 and its own half height.
            sentenceText.setX(getOffsetX() + 87);
            sentenceText.setAlignedY(sentenceSpriteListItem.getCenterY());
            sentenceText.setOrigin(sentenceSpriteListItem.getWidth() / 2f - 44, sentenceText.getHeight() / 2f);

            addEntity(sentenceText);

            // Attaches the text to its board through EntityFollower with the argument 303.
            sentenceText.addComponent(new EntityFollower(sentenceSpriteListItem, 303));

            // 添加句子
            AudioSequence sentenceAudioSequence = new AudioSequence(
                    asset.findSound(sentenceData[0].replace("-", "_"), new String[]{"aienglish/voice/sentence/text"}));

            // Dashes become underscores for both the sound key and the local lookup, so "a-b_c" is
            // looked up as "a_b_c".
            FileHandle localPath = VoiceFiles.find(sentenceData[0].replace("-", "_"));
            if (localPath != null) {
                sentenceAudioSequence.add(asset.getLocalSound(localPath.path()));
            }

            // The translation sound comes last. Each row's sequence is built once here and
            // replayed on every click of that board.
            sentenceAudioSequence.add(asset.findSound(IndexFormatter.format(sentenceData[1]), new String[]{"aienglish/voice/sentence/text"}));


            sentenceSpriteListItem.addComponent(new EntityColor(0.95f, 0.2f));

            sentenceSpriteListItem.addComponent(new ClickListener<SpriteEntity>() {
                @Override
                public void onClick(SpriteEntity button) {
                    playMedia(sentenceAudioSequence);
                }
            });
        }
        // The height is the rows plus padding: 156 + 3 × 249 + 30 = 933 for three sentences, and
        // 156 + 4 × 249 + 30 = 1182 for any other count.
        cursorY += lesson.sentences.length == 3 ? 933 : 1182;
    }

    /**
     * 添加本课歌曲
     */
    private void addMusicSection() {
        Entity extension = new SpriteEntity(asset.getRegion(""));
        extension.setPosition(getOffsetX() + -12, cursorY);
        addEntity(extension);

        // 按钮 - 歌曲
        Entity songs = new SpriteEntity(asset.getAtlas("atlas").findRegion(""));
        songs.setPosition(getOffsetX() + 47, cursorY + 159);
        addEntity(songs);

        // The first music argument names the song; the sequence plays its title sound from the
        // rhythm folder first and then the song itself.
        String music = lesson.music.arguments[0];
        final AudioSequence sequence = new AudioSequence(
                asset.findSound("title_" + music, new String[]{"aienglish/letter/song/rhythm"}),
                asset.findSound(music, new String[]{"aienglish/letter/song/rhythm"}));

        songs.addComponent(new EntityColor(0.95f, 0.2f).setInterval(0.5f));
        songs.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity button) {
                // A tap while the song is playing stops it instead of starting it again.
                if (sequence.isPlaying()) {
                    sequence.stop();
                    return;
                }
                // Background music fades to 0 over one second and fades back to 1 when the
                // sequence completes.
                fadeMusic(0, 1.0f);
                playMedia(sequence).onComplete(new Runnable() {
                    @Override
                    public void run() {
                        fadeMusic(1, 1.0f);
                    }
                });
            }
        }.setInterval(0.5f));
        // The song block is a fixed 528 units tall.
        cursorY += 528;
    }

    /**
     * 添加绘本录音入口
     */
    private void saveScreenshot() {
        // Adds the drawbook-recording entry, even though the method is named for screenshots.
        final JadeGame drawbookGame = AsrDrawbookRecordingGame.getInstance();

        // 背景 - 绘本
        Entity scrapbookTitle = new SpriteEntity(asset.getRegion("label_drawbook"));
        scrapbookTitle.setPosition(getOffsetX() + -12, cursorY);
        addEntity(scrapbookTitle);

        // 按钮 - 绘本
        Entity scrapbookPen = new SpriteEntity(asset.getAtlas("atlas").findRegion("drawbook"));
        scrapbookPen.setPosition(getOffsetX() + 25, cursorY + 138);
        addEntity(scrapbookPen);

        // The shared game instance is put into its listen state and given the category and day
        // during layout, before any click.
        AsrDrawbookRecordingGame.getInstance().setStateListen();
        drawbookGame.setArgs(new String[]{lesson.category, String.valueOf(lesson.day)});

        scrapbookPen.addComponent(new EntityColor(0.95f, 0.2f).setInterval(0.5f));
        scrapbookPen.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity button) {
                SoundEffects.CLICK.play(game);
                // Setting ready here lets onResume restore the scroll offset after returning.
                UiSummaryGame.getInstance().setReady(true);

                // Assets are taken from the drawbook game when the download starts, with a monitor
                // count of 3.
                preloadLesson(new Provider<List<AssetEntry>>() {
                    @Override
                    public List<AssetEntry> get() {
                        return drawbookGame.getAssets();
                    }
                }, 3, new Runnable() {
                    @Override
                    public void run() {
                        showTransition();
                        // After the launch completes, a listener on the launched world waits for
                        // EVENT_FINISH, then shows a transition and goes back to this screen.
                        GameContext.gameManager.launch(drawbookGame, new Runnable() {
                            @Override
                            public void run() {
                                final JadeGame lastGame = drawbookGame;
                                lastGame.getWorld().addEventListener(new GameEventListener() {
                                    @Override
                                    public void onEvent(String event, Object... args) {
                                        if (event.equals(AsrDrawbookRecordingWorld.EVENT_FINISH)) {
                                            showTransition();
                                            GameContext.gameManager.goBack();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }.setInterval(0.5f));
        // The drawbook block is a fixed 606 units tall.
        cursorY += 606;
    }

    /**
     * 添加画画入口
     */
    private void takeScreenshotIfNeeded() {
        // Adds the drawing entry with the same preload, launch and go-back flow as the drawbook
        // entry, using TraceDrawGame and TraceDrawWorld.EVENT_FINISH.
        final JadeGame drawGame = TraceDrawGame.getInstance();

        // 背景 - 画画
        Entity tabHeaderTitle3 = new SpriteEntity(asset.getRegion("label_drawing"));
        tabHeaderTitle3.setPosition(getOffsetX() + -12, cursorY);
        addEntity(tabHeaderTitle3);

        // 按钮 - 画画
        Entity tabHeaderBookmark2 = new SpriteEntity(asset.getAtlas("atlas").findRegion("drawing"));
        tabHeaderBookmark2.setPosition(getOffsetX() + 44, cursorY + 161);
        addEntity(tabHeaderBookmark2);

        // The drawing game's arguments come from the lesson's drawing entry and are set during
        // layout, not on click.
        drawGame.setArgs(lesson.drawing.arguments);

        tabHeaderBookmark2.addComponent(new EntityColor(0.95f, 0.2f).setInterval(0.5f));
        tabHeaderBookmark2.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity button) {
                SoundEffects.CLICK.play(game);
                UiSummaryGame.getInstance().setReady(true);

                preloadLesson(new Provider<List<AssetEntry>>() {
                    @Override
                    public List<AssetEntry> get() {
                        return drawGame.getAssets();
                    }
                }, 3, new Runnable() {
                    @Override
                    public void run() {
                        showTransition();
                        GameContext.gameManager.launch(drawGame, new Runnable() {
                            @Override
                            public void run() {
                                final JadeGame lastGame = drawGame;
                                lastGame.getWorld().addEventListener(new GameEventListener() {
                                    @Override
                                    public void onEvent(String event, Object... args) {
                                        if (event.equals(TraceDrawWorld.EVENT_FINISH)) {
                                            showTransition();
                                            GameContext.gameManager.goBack();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }.setInterval(0.5f));
        // The drawing block is a fixed 625 units tall.
        cursorY += 625;
    }

    /**
     * 移除位于内容高度以下的场景
     */
    private void removeOffscreenScenes() {
        // Looks up background entities by the "scene_" prefix with the bounds 1 and 10, and
        // stretches each to the view width before filtering.
        EntityList scenes = findEntities("scene_", 1, 10);

        // 统一设置所有场景
        scenes.applyAll((EntityParamAction<SpriteEntity, Float>) Entity::setWidth, getViewWidth());

        // Scenes whose top lies below the final content height are removed, so backgrounds extend
        // only as far as the laid-out blocks.
        for (Object sceneObj : scenes) {
            SpriteEntity scene = (SpriteEntity) sceneObj;
            if (scene.getY() > cursorY) {
                removeEntity(scene);
            }
        }
    }

    /**
     * 统计当前小结的信息
     */
    private int[][] countSummaryStats() {
        // Both arrays are indexed by the six item ids used in showLastTouch.
        int[] count = new int[6];
        int[] value = new int[6];

        count[0] = lesson.words.length;
        // The set is typed Object so it can be reused for words, letters and the other item types.
        // If the earlier lessons hold "cat" and "dog" and the current one holds "dog", "pig" and
        // "hat", count is 3 and value is 4.
        Set<Object> set = new HashSet<>();    // 不重复记录
        for (LessonInfo newLesson : lessons) {
            String[] words = newLesson.words;
            set.addAll(Arrays.asList(words));
        }
        value[0] = set.size();

        count[1] = lesson.getLetters().length;
        set = new HashSet<>();
        for (LessonInfo.V1_8 newLesson : lessons) {
            for (int v = 0; v < newLesson.getLetters().length; v++) {
                // Only the first entry of each letter row is counted.
                set.add(newLesson.getLetters()[v][0]);
            }
        }
        value[1] = set.size();

        // Phonetic, phoneme and picture count 1 or 0 for the current lesson, and their totals are
        // distinct non-null values across lessons.
        count[2] = lesson.getPhonetic() != null ? 1 : 0;
        set = new HashSet<>();
        for (LessonInfo.V1_8 newLesson : lessons) {
            if (newLesson.getPhonetic() != null) {
                set.add(newLesson.getPhonetic());
            }
        }
        value[2] = set.size();

        count[3] = lesson.getPhoneme() != null ? 1 : 0;
        set = new HashSet<>();
        for (LessonInfo.V1_8 newLesson : lessons) {
            if (newLesson.getPhoneme() != null) {
                set.add(newLesson.getPhoneme());
            }
        }
        value[3] = set.size();

        count[4] = lesson.getPicture() != null ? 1 : 0;
        set = new HashSet<>();
        for (LessonInfo.V1_8 newLesson : lessons) {
            if (newLesson.getPicture() != null) {
                set.add(newLesson.getPicture());
            }
        }
        value[4] = set.size();


        // The current lesson's voice-text count needs at least two sections. Texts under id_1 are
        // always counted, and texts under id_2 are added only when the second section is
        // completed.
        set = new HashSet<>();
        SectionInfo.V1_1[] sectionArray = lesson.sections;
        if (sectionArray != null && sectionArray.length >= 2) {
            if (sectionArray[1] != null && sectionArray[1].isCompleted) {   // 只有已完成的才统计
                set.addAll(Arrays.asList(AppContext.voiceEngine.getTexts(lesson.getId() + "_" + "1")));
                set.addAll(Arrays.asList(AppContext.voiceEngine.getTexts(lesson.getId() + "_" + "2")));
            } else {
                set.addAll(Arrays.asList(AppContext.voiceEngine.getTexts(lesson.getId() + "_" + "1")));
            }
        }
        count[5] = set.size();

        // For the total, each lesson contributes id_1 texts only when its first section is
        // completed and id_2 texts only when its second is; duplicate texts across lessons count
        // once.
        set = new HashSet<>();
        for (LessonInfo.V1_8 newLesson : lessons) {
            sectionArray = newLesson.sections;
            if (sectionArray != null && sectionArray.length >= 2) {
                if (sectionArray[0] != null && sectionArray[0].isCompleted) {   // 只有已完成的才统计
                    set.addAll(Arrays.asList(AppContext.voiceEngine.getTexts(newLesson.getId() + "_" + "1")));
                }
                if (sectionArray[1] != null && sectionArray[1].isCompleted) {   // 只有已完成的才统计
                    set.addAll(Arrays.asList(AppContext.voiceEngine.getTexts(newLesson.getId() + "_" + "2")));
                }
            }
        }
        value[5] = set.size();
        return new int[][]{count, value};
    }

    /**
     * Preloads the current section, then shows a transition and starts the lesson through the
     * lesson manager; failures are handled as in preloadLesson.
     */
    private void launchLesson() {
        AppContext.downloadManager.preload(new LessonLaunchConfig(lesson.category, lesson.day, section
                .section), new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onProgress(float progress) {
                PreloadUtil.reportProgress(this, progress);
            }

            @Override
            public void onSuccess() {
                showTransition();
                AppContext.lessonManager.startLesson(lesson.category, lesson.day, section.section);
            }

            @Override
            public void onFailure(String error, String details) {
                if (GameContext.network.isConnected()) {
                    // 网络良好则弹出面板
                    GameContext.toast.show(details);
                } else {
                    // 网络不好则转场
                    GameContext.network.showDisconnected();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Splits the key on underscores, turns dashes inside each piece into spaces, formats each
     * piece with TextFormatter and joins the pieces with single spaces. So "a-b_c" gives the
     * pieces "a b" and "c".
     */
    private String toDisplayText(String text) {
        String[] titleArray = text.split("_");
        String displayTitle = "";
        for (int i = 0; i < titleArray.length; i++) {
            String variable = titleArray[i];    // 默认以“-”拼接的单词
            variable = variable.replace("-"," ");
            if (variable.equals("")) {
                variable = variable.toUpperCase();
            }

            String tempVari = TextFormatter.format(variable);
            displayTitle += tempVari;

            if (i != titleArray.length - 1) {
                displayTitle += " ";
            }

        }

        // The category is read from the game manager, not from the lesson. For "occupation" the
        // first character is upper-cased and a full stop is appended.
        if (GameContext.gameManager.getString("category").equals("occupation")) {
            displayTitle = displayTitle.substring(0, 1).toUpperCase() + displayTitle.substring(1) + ".";
        }
        return displayTitle;
    }
}
