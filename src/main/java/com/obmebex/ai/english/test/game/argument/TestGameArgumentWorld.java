/*
 * Lists every stored action for one game type as a grid of cards labelled with their joined
 * arguments, taken from TestManager's actionMap using the type passed as the game's first
 * argument. Tapping a card builds the game from the action and preloads its assets together with
 * the lesson manifest and lesson text. It then enters the game through TestManager or, for the
 * drawbook type, through TestUiGameGame. The scroll position is saved per game type on dispose and
 * restored on resume.
 */
package com.obmebex.ai.english.test.game.argument;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import com.obmebex.gdx.text.TextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定字符串参数
 */
public class TestGameArgumentWorld extends BaseTestWorld<TestGameArgumentGame, TestGameArgumentAsset> {
    /**
     * Filled by saveScreenshot; init's TV branch calls get(0), so the type must have at least one
     * action.
     */
    private List<TestGameArgumentEntity> entities;

    public TestGameArgumentWorld(TestGameArgumentAsset data) {
        super(data);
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
    public void onResume() {
        super.onResume();
        enableInput();

        // A missing or 0 stored value leaves the scroll where it is.
        Float scrollY = GameContext.storage.get(scrollStateKey, Float.class);
        if (scrollY != null && scrollY != 0f) {
            scrollView.setScrollY(scrollY);
        }
    }

    @Override
    protected Entity isNotTvLaunch() {
        return saveScreenshot();
    }

    private TableLayout saveScreenshot() {
        // Appending the game type keeps a separate scroll position for each type; dispose writes
        // under this key and onResume reads it.
        scrollStateKey += game.getWords()[0];
        // The list TestGameWorld built for this type, kept in the order entries were added there.
        List<GameActionInfo> actions = TestManager.getInstance().actionMap.get(game.getWords()[0]);
        entities = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            entities.add(new TestGameArgumentEntity(asset.getRegion("board1"), actions.get(i)));
        }
        TableLayout table = new TableLayout(entities, 3, 60.0f, 60.0f);
        table.setSpacing(30.0f);
        table.setAlignment(Entity.CENTER);
        return table;
    }

    @Override
    public boolean isResumable() {
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();

        if (scrollView != null) {
            // Stores the scroll offset under the per-type key for onResume to restore.
            GameContext.storage.put(scrollStateKey, scrollView.getScrollY());
        }
    }

    public class TestGameArgumentEntity extends SpriteEntity {

        private TextEntity spriteText;

        public TestGameArgumentEntity(TextureRegion region, GameActionInfo gameInfo) {
            super(region);

            addTouchListener(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
            addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity e) {
                    // Each launch gets a fresh random seed.
                    JadeLaunchConfig launchConfig = new JadeLaunchConfig(gameInfo.moduleName, gameInfo.gameType,
                            gameInfo.gameArguments, gameInfo.gameParameters, RandomUtil.randomInt(Integer.MAX_VALUE));
                    final JadeGame game = JadeGameFactory.create(launchConfig);

                    // The lesson is set to the action's category with day 1, matching the
                    // LessonLaunchConfig below; gameParameters must be non-null here.
                    AppContext.configManager.selectLesson(gameInfo.gameParameters.get("category"), 1);
                    GameContext.gameManager.setLesson(AppContext.configManager.getCategory(), 1);
                    AppContext.downloadManager.downloadLesson(() -> {
                                // The bundle is the game's own assets plus the lesson manifest,
                                // plus the lesson text configs only when both category and day
                                // parameters are present and non-null; day must parse as an
                                // integer, so for example day "2" loads the text configs for day
                                // 2.
                                List infos = new ArrayList<>(game.getAsset().getGameAssets());
                                infos.addAll(AppContext.lessonManager.loadLessonManifest());
                                if (gameInfo.gameParameters.containsKey("category") &&
                                        gameInfo.gameParameters.get("category") != null
                                        && gameInfo.gameParameters.containsKey("day") && gameInfo.gameParameters.get("day") != null) {
                                    infos.addAll(AppContext.lessonManager.loadLessonTextConfigs(gameInfo.gameParameters.get("category"), Integer.parseInt(gameInfo.gameParameters.get("day"))));
                                }
                                return AssetBundles.of(infos);
                            }, 3, new LessonLaunchConfig(gameInfo.gameParameters.get("category"), 1, 0),
                            new UiDialogPreloadGame.PreloadListener() {
                                @Override
                                public void onCancel() {
                                    GameContext.toast.show("下载取消");
                                }

                                @Override
                                public void onSuccess() {
                                    // Drawbook actions are opened through TestUiGameGame with
                                    // argument book and the action's parameters instead of
                                    // launching the built game.
                                    if (gameInfo.gameType.equals("object.speak.drawbook")) {
                                        JadeGame game = TestUiGameGame.getInstance();
                                        game.setArgs(new String[]{"book"});
                                        game.setParameters(gameInfo.gameParameters);
                                        GameContext.gameManager.launch(game);
                                    } else {
                                        // Launches the game built from this action, passing its
                                        // own arguments and parameters back.
                                        TestManager.getInstance().launchWithArguments(false, false, game, game.getWords(), game.getParameters());
                                    }
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    // Failures while online show the returned message; offline,
                                    // the offline dialog is shown instead of the message.
                                    if (GameContext.network.isConnected()) {
                                        GameContext.toast.show(message);
                                    } else {
                                        GameContext.network.showDisconnected();
                                    }
                                }
                            });
                }
            }.setInterval(0.5f));

            // Empty when the action has no arguments; otherwise for example ["animal","2","1"]
            // becomes animal,2,1.
            String gameArgument = "";
            if (gameInfo.gameArguments != null) {
                gameArgument = StringUtils.join(gameInfo.gameArguments,",");
            }
            spriteText = new TextEntity(gameArgument, 25, Color.WHITE, TestGameArgumentWorld.this.asset.getFont(FontKeys.TEXT));
            ((TextEntity) spriteText).setWrapWidth(250f);
        }

        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);

            spriteText.setAlignedX(getCenterX());
            spriteText.setAlignedY(getY() + getHeight() + spriteText.getHeight() * 0.2f);
            spriteText.draw(batch);
        }
    }
}
