/*
 * Builds the test screen that lists every game type used by the lessons, one tile per type.
 * buildScreenshotSuffix runs saveScreenshot only while TestAllState is empty. saveScreenshot loads
 * the game configs and every lesson, keeps the launchable game actions that have a config plus one
 * summary action per section, sorts them by config id and groups them by type into
 * TestAllState.gameActionsByType. isNotTvLaunch returns takeScreenshotIfNeeded's table of
 * TestAllEntity tiles, and init's TV branch focuses those same tiles, so the table must exist
 * before that branch runs. Clicking a tile opens TestAllArgumentGame for the chosen type.
 */
package com.obmebex.ai.english.test.all;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.text.TextEntity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.all.argument.TestAllArgumentGame;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.context.GameContext;
import engine.kit.core.app.JsonHelper;
import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestAllWorld extends BaseTestWorld<TestAllGame, TestAllAsset> {

    /**
     * Tiles created by takeScreenshotIfNeeded, one per key of gameActionsByType; init reads this
     * list, so it is null until the table has been built.
     */
    private List<TestAllEntity> gameEntities;

    public TestAllWorld(TestAllAsset data) {
        super(data);
    }

    /**
     * Despite its name, this loads data into the shared state rather than saving anything: configs
     * come from the bundled JSON file and replace the old list.
     */
    private void saveScreenshot() {
        TestAllState.gameConfigs.clear();
        TestAllState.gameConfigs = JsonHelper.instance.parseList(AiEnglishGameConfig.class, Gdx.files.internal("aienglish/game_config_home.json").readString());

        TestAllState.gameActionsByType.clear();
        // Day numbers run from 1 to getDayCount(category); every day is loaded with plan "30001",
        // and animal days are loaded twice more with two other plans, so animal actions from all
        // three plans are collected.
        List<LessonInfo.V1_8> allLessonInfos = new ArrayList<>();
        for (String category : TestAllState.categories) {
            for (int i = 0; i < CategoryUtil.getDayCount(category); i++) {
                allLessonInfos.add(AppContext.lessonManager.loadLessonWithPlan(category, i + 1, "30001"));
                if (category.equals("animal")) {
                    allLessonInfos.add(AppContext.lessonManager.loadLessonWithPlan(category, i + 1, "40001"));
                    allLessonInfos.add(AppContext.lessonManager.loadLessonWithPlan(category, i + 1, "60001"));
                }
            }
        }

        // An action is kept only if it is a GameActionInfo, its action is start_main or
        // add_embedded, and its gameType has an entry in gameConfigs; everything else is dropped.
        List<ActionInfo> allGameActions = new ArrayList<>();
        for (LessonInfo.V1_8 lessonInfo : allLessonInfos) {
            for (SectionInfo sectionInfo : lessonInfo.sections) {
                for (ActionInfo action : sectionInfo.actions) {
                    if (action instanceof GameActionInfo) {
                        if (isLaunchableAction((GameActionInfo) action)) {
                            if (findGameConfig(((GameActionInfo) action).gameType) != null) {
                                allGameActions.add(action);
                            }
                        }
                    }
                }

                // 添加本节课总结作为一个虚拟game action
                allGameActions.add(new GameActionInfo("start_main", "ui.summary", new String[]{
                        lessonInfo.category, String.valueOf(lessonInfo.day), String.valueOf(sectionInfo.section)}));
            }
        }

        // 按照gameId排序
        Collections.sort(allGameActions, (a, b) -> {
            // Orders actions by ascending config id; Collections.sort is stable, so actions with
            // equal ids keep lesson load order, and the grouping below keeps the first one it
            // meets of each argument set.
            AiEnglishGameConfig gameA = findGameConfig(((GameActionInfo) a).gameType);
            AiEnglishGameConfig gameB = findGameConfig(((GameActionInfo) b).gameType);
            return Integer.compare(gameA.id, gameB.id);

        });

        // 按照gameType归类
        for (ActionInfo action : allGameActions) {
            // The first action of a type always opens a new list, even with no arguments; later
            // ones join only with non-empty arguments that differ from every stored set. Example
            // for one type: null, [a], [b], [a] gives the list null, [a], [b].
            GameActionInfo gameActionInfo = (GameActionInfo) action;
            if (TestAllState.gameActionsByType.containsKey(gameActionInfo.gameType)) {
                if (gameActionInfo.gameArguments != null && gameActionInfo.gameArguments.length > 0) {
                    List<GameActionInfo> gameActionsInfo = TestAllState.gameActionsByType.get(gameActionInfo.gameType);
                    boolean existed = false;
                    for (GameActionInfo actionInfo : gameActionsInfo) {
                        if (StringUtils.isEqual(actionInfo.gameArguments, gameActionInfo.gameArguments)) {
                            existed = true;
                            break;
                        }
                    }
                    // 与之前的arguments都没有完全相等的才添加去
                    if (!existed) {
                        gameActionsInfo.add(gameActionInfo);
                    }
                }
            } else {
                List<GameActionInfo> gameActionsInfo = new ArrayList<>();
                gameActionsInfo.add(gameActionInfo);
                TestAllState.gameActionsByType.put(gameActionInfo.gameType, gameActionsInfo);
            }
        }
    }

    /**
     * Appends ".all.games" to scrollStateKey on every call. Tile order follows the LinkedHashMap
     * insertion order, and since actions were sorted first, the types appear by ascending config
     * id.
     */
    private TableLayout takeScreenshotIfNeeded() {
        scrollStateKey = scrollStateKey + ".all.games";
        gameEntities = new ArrayList<>();
        for (String gameType : TestAllState.gameActionsByType.keySet()) {
            gameEntities.add(new TestAllEntity(asset.getRegion("board1"), gameType));
        }
        // Same layout settings as the argument screen, except that the second offset adds half the
        // world height.
        TableLayout gamesView = new TableLayout(gameEntities, 3, 60.0f, getWorldHeight() / 2f + 60.0f);
        gamesView.setSpacing(30.0f);
        gamesView.setAlignment(Entity.CENTER);
        return gamesView;
    }

    /**
     * Linear scan over gameConfigs; the first config with a matching type wins and null means
     * none. The comparator calls it twice per comparison.
     */
    private AiEnglishGameConfig findGameConfig(String type) {
        for (AiEnglishGameConfig config : TestAllState.gameConfigs) {
            if (config.type.equals(type)) {
                return config;
            }
        }
        return null;
    }

    @Override
    public void init() {
        super.init();
        // TV only: focus starts on the first tile, so this needs at least one group in
        // gameActionsByType.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper focusHelper = new TvFocusHelper(this, scrollView, 1);
            focusHelper.setEntities(gameEntities);
            focusHelper.setFocus(gameEntities.get(0));
            focusHelper.setExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, focusHelper);
        }
    }

    @Override
    protected void buildScreenshotSuffix() {
        super.buildScreenshotSuffix();
        // Loads only when both shared collections are empty, which is on the first visit or after
        // TestAllState.setCategories cleared them. Coming back from the argument screen reuses the
        // cached groups and keeps the selection.
        if (TestAllState.gameActionsByType.size() == 0 && TestAllState.gameConfigs.size() == 0) {
            saveScreenshot();
        }
    }

    @Override
    protected Entity isNotTvLaunch() {
        return takeScreenshotIfNeeded();
    }

    /**
     * A null action counts as not launchable.
     */
    private boolean isLaunchableAction(GameActionInfo gameActionInfo) {
        String action = gameActionInfo.action;
        return action != null && (action.equals("start_main") || action.equals("add_embedded"));
    }

    public class TestAllEntity extends SpriteEntity {

        private TextEntity spGameType;
        private TextEntity spGameId;

        public TestAllEntity(TextureRegion region, String gameType) {
            super(region);

            // A type without a config is labelled with id 0.
            int gameId = findGameConfig(gameType) != null ? findGameConfig(gameType).id : 0;

            addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.5f));

            addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    // Choosing a different type clears selectedArguments, so the argument screen
                    // does not highlight a set chosen under another type; clicking the same type
                    // keeps it.
                    if (!StringUtils.isEqual(TestAllState.selectedGameType, gameType)) {
                        TestAllState.selectedGameType = gameType;
                        TestAllState.selectedArguments = null;
                    }
                    // The type is passed as the only argument; TestAllArgumentWorld reads it as
                    // getArguments()[0] to find its group.
                    JadeGame game = TestAllArgumentGame.getInstance();
                    game.setArgs(new String[]{gameType});
                    GameContext.gameManager.launch(game, new Runnable[0]);
                }
            }.setInterval(0.5f));

            // Shows the type and its number of distinct argument sets, e.g. a group of 12 reads
            // "type[12]". The lookup always finds a list because tiles are made only from map
            // keys.
            spGameType = new LabelEntity(gameType + "[" + TestAllState.gameActionsByType.get(gameType).size() + "]", labelSmallFont);
            ((LabelEntity) spGameType).setWrapWidth((float) region.getRegionWidth());

            spGameId = new LabelEntity(String.valueOf(gameId), labelLargeFont);
            // This extra call on the id label happens only on the tile whose type equals
            // TestAllState.selectedGameType.
            if (StringUtils.isEqual(TestAllState.selectedGameType, gameType)) {
                spGameId.setColor(com.badlogic.gdx.graphics.Color.ORANGE);
            }
        }

        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);
            spGameType.setAlignedX(getCenterX());
            spGameType.setY(getY() + getHeight() - 10);
            spGameType.draw(batch);

            spGameId.setAlignedX(getCenterX());
            spGameId.setAlignedY(getYForAlign(BOTTOM) - 10);
            spGameId.draw(batch);
        }
    }
}
