/*
 * Builds the second test screen, which lists each distinct argument set stored in TestAllState for
 * the game type passed as this game's first argument. Clicking a tile records the joined argument
 * text and creates the game with a random seed. It then fills category and day parameters for some
 * types, selects the lesson and preloads the game, common and lesson assets. On success it
 * launches either TestUiGameGame for the drawbook type or the created game through TestManager.
 * The screen depends on TestAllWorld having filled gameActionsByType first.
 */
package com.obmebex.ai.english.test.all.argument;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.ai.english.test.all.TestAllState;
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
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.context.GameContext;
import com.obmebex.gdx.text.TextEntity;
import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestAllArgumentWorld
        extends BaseTestWorld<TestAllArgumentGame, TestAllArgumentAsset> {

    /**
     * One tile per stored GameActionInfo of the chosen type; init's TV branch focuses these.
     */
    private List<TestAllArgumentEntity> argumentEntities;

    public TestAllArgumentWorld(TestAllArgumentAsset data) {
        super(data);
    }

    /**
     * Despite its name, this builds the tile table. It appends the type to scrollStateKey, and the
     * type must be a key of gameActionsByType, as it is when launched from a TestAllWorld tile.
     */
    private TableLayout saveScreenshot() {
        scrollStateKey = scrollStateKey + game.getWords()[0];
        List<GameActionInfo> gameActions = TestAllState.gameActionsByType.get(game.getWords()[0]);

        argumentEntities = new ArrayList<>();
        for (int i = 0; i < gameActions.size(); i++) {
            argumentEntities.add(new TestAllArgumentEntity(asset.getRegion("board1"), gameActions.get(i)));
        }

        // Same layout as the type list, without the half-height offset.
        TableLayout gamesView = new TableLayout(argumentEntities, 3, 60.0f, 60.0f);
        gamesView.setSpacing(30.0f);
        gamesView.setAlignment(Entity.CENTER);

        return gamesView;
    }

    @Override
    public void init() {
        super.init();
        // TV only: focus starts on the first tile, which needs at least one argument set.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper focusHelper = new TvFocusHelper(this, scrollView, 1);
            focusHelper.setEntities(argumentEntities);
            focusHelper.setFocus(argumentEntities.get(0));
            focusHelper.setExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, focusHelper);
        }
    }

    @Override
    protected Entity isNotTvLaunch() {
        return saveScreenshot();
    }

    public class TestAllArgumentEntity extends SpriteEntity {

        private TextEntity spriteText;

        public TestAllArgumentEntity(TextureRegion texture, GameActionInfo actionInfo) {
            super(texture);

            // Arguments are joined with commas, or "" when absent, e.g. {"animal","3"} becomes
            // "animal,3". The text is both the label and the selection key, so actions with the
            // same joined text highlight together.
            final String argumentsText = actionInfo.gameArguments != null ? StringUtils.join(actionInfo.gameArguments, ",") : "";


            addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
            addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    TestAllState.selectedArguments = argumentsText;
                    // Fills the GameActionInfo held in TestAllState itself, so the added
                    // parameters remain for later clicks.
                    prepareGameParameters(actionInfo);
                    // The seed is a random int in [0, Integer.MAX_VALUE). The game is created
                    // after prepareGameParameters runs.
                    JadeGame jadeGame = JadeGameFactory.create(new JadeLaunchConfig(actionInfo.moduleName, actionInfo.gameType,
                            actionInfo.gameArguments, actionInfo.gameParameters, RandomUtil.randomInt(Integer.MAX_VALUE)));


                    AppContext.configManager.selectLesson(actionInfo.gameParameters.get("category"), 1);

                    AppContext.downloadManager.downloadLesson(() -> {
                        // The asset list is the game's assets plus the common assets. Lesson
                        // assets are added only when both category and day are present; day is
                        // parsed with Integer.parseInt, so it must be numeric.
                        List objs = new ArrayList<>(jadeGame.getAssets());
                        objs.addAll(AppContext.lessonManager.loadLessonManifest());
                        if (actionInfo.gameParameters.containsKey("category")
                                && actionInfo.gameParameters.get("category") != null
                                && actionInfo.gameParameters.containsKey("day")
                                && actionInfo.gameParameters.get("day")
                                != null) {
                            objs.addAll(AppContext.lessonManager
                                    .loadLessonTextConfigs(actionInfo.gameParameters.get("category"),
                                            Integer.parseInt(actionInfo.gameParameters.get("day"))));
                        }
                        return AssetBundles.of(objs);
                    }, 1, new LessonLaunchConfig(actionInfo.gameParameters.get("category"), 1, 0), new UiDialogPreloadGame.PreloadListener() {
                        @Override
                        public void onSuccess() {
                            // The drawbook type is launched through TestUiGameGame with the
                            // argument "book" and the action's parameters, instead of through the
                            // game created above.
                            if (actionInfo.gameType.equals("object.speak.drawbook")) {
                                JadeGame game = TestUiGameGame.getInstance();
                                game.setArgs(new String[]{"book"});
                                game.setParameters(actionInfo.gameParameters);
                                GameContext.gameManager.launch(game, new Runnable[0]);
                            } else {
                                // All other types launch the created game with that game's own
                                // arguments and parameters.
                                TestManager.getInstance().launchWithArguments(false, false, jadeGame, jadeGame.getWords(), jadeGame.getParameters());
                            }
                        }

                        @Override
                        public void onProgress(float percentage) {
                            PreloadUtil.reportProgress(this, percentage);
                        }

                        @Override
                        public void onFailure(String assetName, String errorMsg) {
                            // When the device is online the failure's message is shown; otherwise
                            // the generic network error is shown.
                            if (GameContext.network.isConnected()) {
                                GameContext.toast.show(errorMsg);
                            } else {
                                GameContext.network.showDisconnected();
                            }
                        }

                        @Override
                        public void onCancel() {
                            GameContext.toast.show("下载取消");
                        }
                    });
                }
            }.setInterval(0.5f));

            spriteText = new LabelEntity(argumentsText, labelSmallFont);
            ((TextEntity) spriteText).setWrapWidth(250.0f);
            // Highlights the tile whose joined text equals the text stored by the last click.
            if (StringUtils.isEqual(TestAllState.selectedArguments, argumentsText)) {
                spriteText.setColor(com.badlogic.gdx.graphics.Color.ORANGE);
            }
        }

        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);
            spriteText.setAlignedX(getCenterX());
            // The value passed is the tile's top plus a fifth of the label height: y 100, height
            // 200 and a 40-high label give 308.
            spriteText.setAlignedY(getY() + getHeight() + spriteText.getHeight() * 0.2f);
            spriteText.draw(batch);
        }

        /**
         * 按gameType补全category和day参数
         */
        private void prepareGameParameters(GameActionInfo actionInfo) {
            // A missing map is replaced so the puts below and the caller's get calls have a map to
            // work on.
            if (actionInfo.gameParameters == null) {
                actionInfo.gameParameters = new HashMap<>();
            }
            // Homework takes category and day from gameArguments[0] and [1], so it needs at least
            // two arguments, e.g. ["animal","3"] gives category animal and day 3. The next two
            // types get fixed animal days, and any other type keeps its parameters unchanged.
            if (StringUtils.isEqual(actionInfo.gameType, "ai.scene.homework")) {
                actionInfo.gameParameters.put("category", actionInfo.gameArguments[0]);
                actionInfo.gameParameters.put("day", actionInfo.gameArguments[1]);
            } else if (StringUtils.isEqual(actionInfo.gameType, "animal.fight.monster")) {
                actionInfo.gameParameters.put("category", "animal");
                actionInfo.gameParameters.put("day", "9");
            } else if (StringUtils.isEqual(actionInfo.gameType, "lesson.collection.energy2")) {
                actionInfo.gameParameters.put("category", "animal");
                actionInfo.gameParameters.put("day", "1");
            }
        }
    }
}
