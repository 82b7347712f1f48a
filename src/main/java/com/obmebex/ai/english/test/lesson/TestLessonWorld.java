/*
 * Builds a debug grid of lesson tiles, one per section for sections 1 and 2 of every unit in every
 * category of GameCategories.lessonCategories, and lets a click preload that lesson before opening
 * it. saveScreenshot fills lessonEntities, and init hands that same list to TvFocusHelper on TV
 * launches, so init relies on the list already being built. A tile click selects the lesson and
 * goes through launchLesson's preload. On success it either opens TestLessonActionGame with
 * lesson, unit and section as string arguments, or starts the lesson directly, chosen by
 * TestHomeWorld.SELECT_GAME_ARGUMENTS.
 */
package com.obmebex.ai.english.test.lesson;

import com.obmebex.gdx.text.TextEntity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.home.TestHomeWorld;
import com.obmebex.ai.english.test.lesson.action.TestLessonActionGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试关卡
 */
public class TestLessonWorld extends BaseTestWorld<TestLessonGame, TestLessonAsset> {

    /**
     * Kept in category, unit, section order; init gives this same list to TvFocusHelper, so key
     * focus follows the grid order.
     */
    private List<TestLessonEntity> lessonEntities;

    public TestLessonWorld(TestLessonAsset asset) {
        super(asset);
    }

    @Override
    protected Entity isNotTvLaunch() {
        return saveScreenshot();
    }

    /**
     * Units and sections are shown 1-based: loop indexes 0..count-1 and 0..1 become unit + 1 and
     * section + 1, so a category with 3 units yields 6 tiles, units 1 to 3 each with sections 1
     * and 2. A category whose unit count is 0 adds no tiles, and every tile shares the "board1"
     * region.
     */
    private TableLayout saveScreenshot() {
        lessonEntities = new ArrayList<>();
        TextureRegion anchor = asset.getRegion("board1");
        for (String category : GameCategories.lessonCategories) {
            for (int unit = 0; unit < CategoryUtil.getDayCount(category); unit++) {
                for (int section = 0; section < 2; section++) {
                    TestLessonEntity lessonEntity = new TestLessonEntity(anchor, category, unit + 1, section + 1);
                    lessonEntities.add(lessonEntity);
                }
            }
        }
        // Tiles go into TableLayout in list order, so grid position follows the nested loop order
        // above.
        TableLayout layout = new TableLayout(lessonEntities, 3, 60f, 60f);
        layout.setMarginTop(30f);
        layout.setLayoutGravity(Entity.CENTER);
        return layout;
    }

    @Override
    public void init() {
        super.init();

        // Only TV launches get key-driven focus; the back button is added after the tiles as an
        // extra focus target.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper tvFocusHelper = new TvFocusHelper(this, scrollView, 1);
            tvFocusHelper.setEntities(lessonEntities);
            tvFocusHelper.addExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, tvFocusHelper);
        }
    }

    /**
     * Selects the lesson and unit, then preloads the config for that lesson, unit and section.
     * onDone runs only from onSuccess. A cancel shows a toast and does nothing else. A failure
     * shows the exception text when the network is connected and the network error otherwise.
     */
    private void launchLesson(final String lesson
            , final int unit
            , final int section, final Runnable onDone) {
        AppContext.configManager.selectLesson(lesson, unit);
        AppContext.downloadManager.preload(new LessonLaunchConfig
                (lesson, unit, section), new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onSuccess() {
                onDone.run();
            }

            @Override
            public void onCancel() {
                GameContext.toast.show("已取消生成个性化课程");
            }

            @Override
            public void onFailure(String errorId, String exception) {
                if (GameContext.network.isConnected()) {
                    GameContext.toast.show(exception);
                }else {
                    GameContext.network.showDisconnected();
                }
            }

            @Override
            public void onProgress(float progress) {
                // Progress is reported with the anonymous listener itself as the first argument.
                PreloadUtil.reportProgress(this, progress);
            }
        });
    }

    /**
     * One clickable tile per lesson section, drawing a "category-unit" label and a section number
     * over the "board1" sprite.
     */
    public class TestLessonEntity extends SpriteEntity {

        private TextEntity spLessonId;
        private TextEntity spSectionId;

        public TestLessonEntity(TextureRegion anchor, String lessonId, int unitId, int sectionId) {
            super(anchor);

            // A lesson in any of the four GameSettings sets is drawn in grayscale, but it keeps
            // its click listener, so it can still be launched from here.
            if (GameSettings.disabledLessons.contains(lessonId) ||
                    GameSettings.hiddenLessons.contains(lessonId) ||
                    GameSettings.lockedLessons.contains(lessonId) ||
                    GameSettings.removedLessons.contains(lessonId)) {
                addDrawable(new GrayscaleDecorator(TestLessonWorld.this.asset.createShader(GrayscaleShader.class, 1.0f)));
            }
            addComponent(new EntityColor(.8f, .2f).setDuration(.5f));

            addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    TestLessonWorld.this.playSound("click_1");
                    AppContext.configManager.selectLesson(lessonId, unitId);

                    // When the flag is false, the success callback opens the action list.
                    // TestLessonActionWorld parses these strings back with Integer.parseInt, so
                    // unitId and sectionId are passed as decimal text.
                    if (!TestHomeWorld.SELECT_GAME_ARGUMENTS) {
                        launchLesson(lessonId, unitId, sectionId, () -> {
                            // 调试关卡的动作部分
                            JadeGame game = TestLessonActionGame.getInstance();
                            game.setArgs(lessonId, String.valueOf(unitId), String.valueOf(sectionId));

                            // 直接跳转到动作游戏
                            GameContext.gameManager.launch(game, new Runnable[0]);
                        });
                    } else {
                        // When the flag is true, the preload is followed by starting the lesson at
                        // the chosen section directly.
                        launchLesson(lessonId, unitId, sectionId, () -> AppContext.lessonManager.startLesson
                                (lessonId, unitId, sectionId));
                    }
                }
            }.setInterval(0.5f));

            // For example, category "x" and unit 3 give the label "x-3"; the section number uses
            // the large font.
            spLessonId = new LabelEntity(lessonId + "-" + unitId, labelSmallFont);

            spSectionId = new LabelEntity(String.valueOf(sectionId), labelLargeFont);
        }

        /**
         * Each frame the sprite is drawn first and the labels after it on the same batch, using
         * the tile's current centre, top and centre minus 10. The labels therefore follow the tile
         * wherever the layout or scrolling puts it.
         */
        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);

            spLessonId.setAlignedX(getCenterX());
            spLessonId.setAlignedY(getY() + getHeight());
            spLessonId.draw(batch);

            spSectionId.setAlignedX(getCenterX());
            spSectionId.setAlignedY(getCenterY() - 10);
            spSectionId.draw(batch);

        }
    }
}
