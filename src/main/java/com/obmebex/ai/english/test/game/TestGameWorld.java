/*
 * Builds the test menu of game types for the current category. saveScreenshot scans every lesson
 * day, groups launchable game actions by game type into TestManager's actionMap, and
 * takeScreenshotIfNeeded turns the map's keys into a grid of cards. Each card shows the game type
 * and its config id, and tapping it opens TestGameArgumentGame with that type, which lists the
 * stored actions for it. On TV launches the cards are also registered with a focus helper, with
 * the back button as an extra focus target.
 */
package com.obmebex.ai.english.test.game;

import com.obmebex.gdx.text.TextEntity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.game.quiz.question.game.QuizQuestionGameGame;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.test.wordcard.list.TestWordcardListGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.text.label.LabelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 测试游戏
 */
public class TestGameWorld extends BaseTestWorld<TestGameGame, TestGameAsset> {
    /**
     * Only assigned in takeScreenshotIfNeeded; the TV branch of init reads it after super.init and
     * calls get(0), so at least one card is needed.
     */
    private List<TestGameEntity> entities;

    public TestGameWorld(TestGameAsset data) {
        super(data);
    }

    @Override
    protected Entity isNotTvLaunch() {
        return takeScreenshotIfNeeded();
    }

    private void saveScreenshot() {
        // The map is rebuilt from scratch each time, so entries from a previously shown category
        // do not remain.
        TestManager.getInstance().actionMap.clear();

        List<LessonInfo.V1_8> lessons = new ArrayList<>();
        // Days are loaded as 1..dayCount; for example a dayCount of 3 loads days 1, 2 and 3 with
        // plan 30001, and for the animal category also with 40001 and 60001, giving nine lessons.
        for (int i = 0; i < CategoryUtil.getDayCount(AppContext.configManager.getCategory()); i++) {
            lessons.add(AppContext.lessonManager.loadLessonWithPlan(AppContext.configManager.getCategory(), i + 1, "30001"));
            if (AppContext.configManager.getCategory().equals("animal")) {
                lessons.add(AppContext.lessonManager.loadLessonWithPlan(AppContext.configManager.getCategory(), i + 1, "40001"));
                lessons.add(AppContext.lessonManager.loadLessonWithPlan(AppContext.configManager.getCategory(), i + 1, "60001"));
            }
        }

        List<ActionInfo> actions = new ArrayList<>();
        for (LessonInfo.V1_8 lessonInfo : lessons) {
            for (SectionInfo.V1_1 sectionInfo : lessonInfo.sections) {
                for (ActionInfo a : sectionInfo.actions) {
                    if (a instanceof GameActionInfo ) {
                        GameActionInfo ga = (GameActionInfo) a;
                        // Only start_main or add_embedded actions whose game type is registered
                        // with the game manager are kept.
                        if (isLaunchAction(ga) && AppContext.configManager.findConfig(ga.gameType) != null) {
                            actions.add(a);
                        }
                    }
                }

                // One extra ui.summary entry per section, with category, day and section number as
                // string arguments, so each section gets its own card in the ui.summary list.
                GameActionInfo entrance = new GameActionInfo("start_main", "ui.summary", new String[]{
                        lessonInfo.category, String.valueOf(lessonInfo.day), String.valueOf(sectionInfo.section)});
                actions.add(entrance);
            }
        }

        // Orders by config id; Collections.sort is stable, so actions with equal ids keep their
        // lesson, section and action order.
        Collections.sort(actions, (a1, a2) -> {
            AiEnglishGameConfig c1 = GameConfigManager.getInstance().findConfig(((GameActionInfo) a1).gameType);
            AiEnglishGameConfig c2 = GameConfigManager.getInstance().findConfig(((GameActionInfo) a2).gameType);
            return Integer.compare(c1.id, c2.id);
        });

        for (ActionInfo a : actions) {
            // Groups by game type. The first action of a type is always stored, even with no
            // arguments; later ones are dropped when they have no arguments or when their
            // arguments equal those of any stored entry. For example X[a], X[a], X[b] leaves X
            // mapped to [a] and [b].
            if (TestManager.getInstance().actionMap.containsKey(((GameActionInfo) a).gameType)) {
                if (((GameActionInfo) a).gameArguments == null || ((GameActionInfo) a).gameArguments.length == 0) {
                    continue;
                }

                boolean duplicate = false;
                List<GameActionInfo> previousActions = TestManager.getInstance().actionMap.get(((GameActionInfo) a).gameType);
                for (GameActionInfo prev : previousActions) {
                    if (StringUtils.isEqual(prev.gameArguments, ((GameActionInfo) a).gameArguments)) {
                        duplicate = true;
                    }
                }
                if (!duplicate) {
                    previousActions.add((GameActionInfo) a);
                }
            } else {
                List<GameActionInfo> newActions = new ArrayList<>();
                newActions.add((GameActionInfo) a);
                TestManager.getInstance().actionMap.put(((GameActionInfo) a).gameType, newActions);
            }
        }

        // problem show 入口
        TestManager.getInstance().actionMap.put(QuizQuestionGameGame.getInstance().getAssetType(), Collections.singletonList(new GameActionInfo("start_main", TestUiGameGame.getInstance().getAssetType(), new String[]{"test"}, new HashMap<String, String>() {{
            // Put after the grouping loop, so the quiz question key always maps to this single
            // test UI entry carrying the current category and day, replacing any list built above;
            // the singleton list cannot be appended to.
            put("category", AppContext.configManager.getCategory());
            put("day", String.valueOf(AppContext.configManager.getDay()));
        }})));
        // 词卡展示 入口
        TestManager.getInstance().actionMap.put(TestWordcardListGame.getInstance().getAssetType(), Collections.singletonList(new GameActionInfo("start_main", TestWordcardListGame.getInstance().getAssetType())));

        // After the lessons' types, each type the game config names and no lesson does (the
        // screens and developer screens nothing else opens), with the config's arguments.
        for (AiEnglishGameConfig config : GameConfigManager.getInstance().getConfigs()) {
            if (!TestManager.getInstance().actionMap.containsKey(config.type)) {
                TestManager.getInstance().actionMap.put(config.type, Collections.singletonList(new GameActionInfo("start_main", config.type, config.arguments)));
            }
        }
    }

    private boolean isLaunchAction(GameActionInfo action) {
        // A null action counts as not launchable.
        return action.action != null && (action.action.equals("start_main") || action.action.equals("add_embedded"));
    }

    private TableLayout takeScreenshotIfNeeded() {
        // Appending the category gives each category its own scroll-state key.
        scrollStateKey += "." + AppContext.configManager.getCategory();
        entities = new ArrayList<>();
        // One card per game type key, in the map's key iteration order.
        for (String gameType : TestManager.getInstance().actionMap.keySet()) {
            entities.add(new TestGameEntity(asset.getRegion("board1"), gameType));
        }
        TableLayout table = new TableLayout(entities, 3, 60.0f, getWorldHeight() / 2.0f + 60.0f);
        table.setSpacing(30.0f);
        table.setAlignment(Entity.CENTER);
        return table;
    }

    @Override
    public void init() {
        super.init();

        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper tvFocusHelper = new TvFocusHelper(this, scrollView, 1);
            tvFocusHelper.setEntities(entities);
            tvFocusHelper.setFocus(entities.get(0));
            tvFocusHelper.setExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, tvFocusHelper);
        }
    }

    @Override
    protected void buildScreenshotSuffix() {
        super.buildScreenshotSuffix();
        // Runs the base suffix step first, then rebuilds actionMap for the current category.
        saveScreenshot();
    }

    public class TestGameEntity extends SpriteEntity {

        private TextEntity spGameId;
        private TextEntity spGameType;

        public TestGameEntity(TextureRegion region, String gameType) {
            super(region);

            // Shows 0 when the game type has no config.
            int gameId = GameConfigManager.getInstance().findConfig(gameType) != null ? GameConfigManager.getInstance().findConfig(gameType).id : 0;

            addTouchListener(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
            addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity e) {
                    TestGameWorld.this.playSound("click_1");

                    JadeGame game = TestGameArgumentGame.getInstance();
                    // The chosen type is the single argument; TestGameArgumentWorld reads it as
                    // getArguments()[0] to look up its actions.
                    game.setArgs(new String[]{gameType});
                    GameContext.gameManager.launch(game);
                }
            }.setInterval(0.5f));
            spGameType = new LabelEntity(gameType, labelSmallFont);
            spGameId = new LabelEntity(String.valueOf(gameId), labelLargeFont);
        }

        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);
            spGameType.setAlignedX(getCenterX());
            spGameType.setAlignedY(getY() + getHeight());
            spGameType.draw(batch);


            spGameId.setAlignedX(getCenterX());
            spGameId.setAlignedY(getCenterY() - 10f);
            spGameId.draw(batch);
        }
    }
}
