/*
 * Lists the game steps of one lesson section as debug tiles so any step can be opened directly.
 * saveScreenshot reads lesson name, unit and section from the game's three string arguments and
 * loads the lesson through LessonManager. It makes a tile for each GameActionInfo whose gameType
 * is set and whose action is add_embedded, add_popup or start_main, keeping that step's index in
 * the full action list. Clicking a tile sets the section's stepIndex to that index, marks the
 * lesson completed and starts the lesson at that section; tiles that canLaunchGame rejects are
 * grayed. checkAssetFiles is a separate check that logs the first missing asset of sections 1 and
 * 2.
 */
package com.obmebex.ai.english.test.lesson.action;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.lesson.LessonManager;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试关卡中的动作
 */
public class TestLessonActionWorld extends BaseTestWorld<TestLessonActionGame, TestLessonActionAsset> {

    /**
     * Holds only the supported game steps, so a tile's position in this list can differ from its
     * step id.
     */
    private List<TestLessonActionEntity> actionEntities;

    /**
     * These three fields are set in saveScreenshot and read later by every tile's click listener,
     * so they must be filled before any tile is clicked.
     */
    private String lessonName;
    private int lessonUnit;
    private int sectionIndex;

    public TestLessonActionWorld(TestLessonActionAsset asset) {
        super(asset);
    }

    @Override
    protected Entity isNotTvLaunch() {
        return saveScreenshot();
    }

    private TableLayout saveScreenshot() {
        // Expects exactly the order name, unit, section. Fewer than three entries throws
        // ArrayIndexOutOfBoundsException, and non-numeric unit or section text throws
        // NumberFormatException.
        String[] arguments = getGame().getWords();

        lessonName = arguments[0];
        lessonUnit = Integer.parseInt(getGame().getWords()[1]);
        sectionIndex = Integer.parseInt(getGame().getWords()[2]);

        // 加上课程名、单元、小节名
        scrollStateKey += "." + lessonName + "." + lessonUnit + "." + sectionIndex;

        TextureRegion anchor = asset.getRegion("board1");

        actionEntities = new ArrayList<>();

        // 课串实例
        LessonManager lessonManager = AppContext.lessonManager;
        com.obmebex.ai.english.lesson.data.LessonInfo.V1_8 lesson = lessonManager.getOrCreateLesson(lessonName, lessonUnit);
        // sectionIndex is 1-based, so section 1 reads sections[0].
        SectionInfo.V1_1 section = lesson.sections[sectionIndex - 1];
        List<ActionInfo> actions = section.getActions();

        // i counts every action, including skipped ones, so step ids are positions in the full
        // list. If action 1 is not a game step, the tiles show 0, 2 and so on.
        for (int i = 0; i < actions.size(); i++) {
            ActionInfo action = actions.get(i);
            if (action instanceof GameActionInfo) {
                GameActionInfo gameAction = (GameActionInfo) action;
                if (gameAction.gameType == null) {
                    continue;
                }

                boolean isSupported = isSupportedAction(gameAction.action);

                if (isSupported) {
                    TestLessonActionEntity lessonActionEntity = new TestLessonActionEntity(anchor, section, (GameActionInfo) action, i);
                    actionEntities.add(lessonActionEntity);
                }
            }
        }

        TableLayout layout = new TableLayout(actionEntities, 3, 60f, 60f);
        layout.setMarginTop(30f);
        layout.setLayoutGravity(Entity.CENTER);
        return layout;
    }

    /**
     * Null-safe string match; any other action value, or none, hides the step.
     */
    private boolean isSupportedAction(String action) {
        return action != null && (
                action.equals("add_embedded") || action.equals("add_popup") || action.equals("start_main"));
    }

    @Override
    public void init() {
        super.init();

        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper tvFocusHelper = new TvFocusHelper(this, scrollView, 1);
            tvFocusHelper.setEntities(actionEntities);
            tvFocusHelper.addExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, tvFocusHelper);
        }
    }

    /**
     * Game types starting with "lesson" or "ai", equal to "object.speak.drawbook", or containing
     * "rhythm" pass without consulting any config. Other types need a config from gameManager and
     * its isSupported verdict for these arguments, and a type without a config is rejected.
     * gameType must be non-null; saveScreenshot skips null types before this is reached.
     */
    private boolean canLaunchGame(String gameType, String[] gameArguments) {
        boolean isCustom = gameType.startsWith("lesson") || gameType.startsWith("ai") || gameType.equals
                ("object.speak.drawbook") || gameType.contains("rhythm");

        if (isCustom) {
            return true;
        }

        AiEnglishGameConfig gameConfig = AppContext.configManager.findConfig(gameType);
        if (gameConfig != null) {
            return AppContext.configManager.validateArguments(gameConfig, gameArguments);
        }

        return false;
    }

    /**
     * Tile for one game step, labelled with its game type above and its step id in the middle.
     */
    public class TestLessonActionEntity extends SpriteEntity {

        private LabelEntity spGameType;
        private LabelEntity spStepId;

        public TestLessonActionEntity(TextureRegion anchor, SectionInfo section
                , GameActionInfo info, int stepId) {
            super(anchor);

            addComponent(new EntityColor(.8f, .2f).setDuration(.5f));
            addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    TestLessonActionWorld.this.playSound("click_1");

                    // Order matters: the lesson is selected and the stepIndex is written onto this
                    // SectionInfo from the loaded lesson, then the lesson is marked completed and
                    // started. startLesson therefore runs with the chosen step already set.
                    GameConfigManager.getInstance().selectLesson(lessonName, lessonUnit);
                    section.stepIndex = stepId;

                    LessonManager lessonManager = AppContext.lessonManager;
                    lessonManager.saveLesson(lessonManager.buildLessonId(lessonName, lessonUnit));

                    // 进入课程
                    AppContext.lessonManager.startLesson(lessonName, lessonUnit, sectionIndex);
                }
            }.setInterval(0.5f));

            // Rejected games are only grayed; the click listener above stays attached.
            if (!canLaunchGame(info.gameType, info.gameArguments)) {
                addDrawable(new GrayscaleDecorator(TestLessonActionWorld.this.asset.createShader(GrayscaleShader.class, 1.0f)));
            }

            // Placeholder steps show their first game argument instead of the type, so such a step
            // needs at least one argument.
            String gameType = info.gameType.equals("test.game.placeholder") ? info.gameArguments[0] : info.gameType;
            spGameType = new LabelEntity(gameType, labelSmallFont);

            spStepId = new LabelEntity(String.valueOf(stepId), labelLargeFont);

            // 高亮 id 大于 1000 的游戏
            AiEnglishGameConfig gameConfig = GameConfigManager.getInstance().findConfig(info.gameType);
            // Steps whose game config id is above 1000 get a distinct step-id colour; types
            // without a config keep the default colour.
            if (gameConfig != null && gameConfig.id > 1000) {
                spStepId.setColor(new com.badlogic.gdx.graphics.Color(0xff9900ff));
            }
        }

        /**
         * Same drawing as the lesson tiles: sprite first, then the type label from the tile's top
         * and the step id from centre minus 10.
         */
        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);

            spGameType.setAlignedX(getCenterX());
            spGameType.setAlignedY(getY() + getHeight());
            spGameType.draw(batch);

            spStepId.setAlignedX(getCenterX());
            spStepId.setAlignedY(getCenterY() - 10);
            spStepId.draw(batch);
        }
    }

    /**
     * 将第一个不存在的资源文件输出到日志
     */
    public void checkAssetFiles(LessonInfo.V1_8 lessonInfo) throws InterruptedException {
        // 获取所需的所有资源目录
        List<AssetEntry> allDescendants = new ArrayList<>();
        // Only sections 1 and 2 are gathered, and all their entries are collected before any file
        // is checked.
        for (int sectionId = 1; sectionId <= 2; sectionId++) {
            List<AssetEntry> dependedResources = AppContext.lessonManager.collectSectionConfigs
                    (lessonInfo, sectionId);
            allDescendants.addAll(dependedResources);
        }

        // An entry counts as missing only if it exists neither as an internal nor as a local file.
        // Only the first missing path is logged, because the loop breaks after it, and nothing is
        // returned to the caller.
        for (AssetEntry assetEntry : allDescendants) {
            if (!Gdx.files.internal(assetEntry.path).exists() &&
                    !Gdx.files.local(assetEntry.path).exists()) {
                AppLog.error(new AppRuntimeException("Missing asset file, path:" + assetEntry.path));
                break;
            }
        }
    }
}
