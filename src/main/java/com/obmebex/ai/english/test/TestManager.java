/*
 * Launches games under test and checks their launch configurations through one shared instance.
 * launchWithArguments either opens the game directly, with a callback that goes back when it
 * finishes, or opens the lesson scene. In the lesson scene it queues a sequence that shows the
 * game embedded on the board beside the teacher, or passes it through the theatre scene.
 * validateConfigs rewrites a config array in place. It swaps in a placeholder when a type has no
 * game config, when arguments fail and have no defaults, or when a type is listed as unsupported.
 */
package com.obmebex.ai.english.test;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreWorld;
import com.obmebex.ai.english.lesson.LessonManager;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.action.data.TransitionActionInfo;
import com.obmebex.gdx.game.GameCallback;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.action.actor.TeacherAction;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestManager {
    private static final String TAG = "TestManager";
    private static TestManager instance;

    /**
     * Fixed sample ids: the values CollectionUtil.range produces for 167 and 174, followed by 187,
     * 188 and 199.
     */
    public static List<Integer> sampleIds = CollectionUtil.concat(
            CollectionUtil.range(
                    167, 174, true
            ),
            Arrays.asList(
                    187, 188, 199
            ));

    // 测试中没有的或无法支持的游戏类型
    public static List<String> unsupportedTypes = Arrays.asList(
    );

    public Map<String, List<GameActionInfo>> actionMap = new LinkedHashMap<>();

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static TestManager getInstance() {
        if (null == instance) {
            instance = new TestManager();
        }
        return instance;
    }

    /**
     * Passes the varargs on as an array, with an empty extras map.
     */
    public void launch(boolean fromLessonScene, boolean withTeacher, JadeGame gameTest, String... args) {
        launchWithArguments(fromLessonScene, withTeacher, gameTest, args, new HashMap<>());
    }

    public void launchWithArguments(boolean fromLessonScene, boolean withTeacher, JadeGame gameTest, String[] args, Map<String, String> extra) {

        // Every action below is bound to GameContext.gameManager.getCurrentGame() as read when the
        // lambda runs.
        if (fromLessonScene) {
            GameContext.gameManager.launch(LessonSceneMainGame.getInstance(), () -> {
                AnimationSequence sequence = new AnimationSequence();
                // With the teacher, the teacher is initialised in class_room and appears, and then
                // the tested game is embedded in the container named board.
                if (withTeacher) {
                    sequence.add(new TeacherAction(LessonManager.TEACHER_NAME, TeacherActor.INIT, "class_room"));
                    sequence.add(new TeacherAction(LessonManager.TEACHER_NAME, TeacherActor.APPEAR));
                    sequence.add(new GameActionInfo("add_embedded", gameTest.getAssetType(), args, extra).setContainer("board").setGame(GameContext.gameManager.getCurrentGame()));
                } else {
                    // Without the teacher, a theatre transition carries the game id in the third
                    // slot, the game starts as main, a second transition carries the id in the
                    // second slot, and the sequence returns to the main game.
                    sequence.add(new TransitionActionInfo("lesson.scene.theatre", new String[]{LessonSceneTheatreWorld.MODE_PASS_GAME, "", gameTest.getAssetType()}).setGame(GameContext.gameManager.getCurrentGame()));
                    sequence.add(new GameActionInfo("start_main", gameTest.getAssetType(), args, extra).setGame(GameContext.gameManager.getCurrentGame()));
                    sequence.add(new TransitionActionInfo("lesson.scene.theatre", new String[]{LessonSceneTheatreWorld.MODE_PASS_GAME, gameTest.getAssetType(), ""}).setGame(GameContext.gameManager.getCurrentGame()));
                    sequence.add(new GameActionInfo("go_back_main").setGame(GameContext.gameManager.getCurrentGame()));
                }

                sequence.start(GameContext.gameManager.getCurrentGame().getWorld());

            });
        } else {
            // 直接启动测试
            gameTest.setArgs((String[]) args);
            // Extras are copied into a new map, so later changes to the caller's map do not reach
            // the game.
            gameTest.setParameters((HashMap) new HashMap(extra));
            gameTest.setCallback((GameCallback) (finishedGame, result) -> {
                // The callback clears itself before going back, so it acts once per launch.
                finishedGame.setCallback((GameCallback) null);

                GameContext.gameManager.goBack();
            });
            GameContext.gameManager.launch(gameTest, new Runnable[0]);
        }
    }

    public void validateConfigs(JadeLaunchConfig[] configs) {

        // Checks run in order, and a missing config or failing arguments end the checks for that
        // entry with continue, so such entries never reach the unsupported check.
        for (int i = 0; i < configs.length; i++) {

            JadeLaunchConfig config = configs[i];

            AiEnglishGameConfig gameConfig = AppContext.configManager.findConfig(config.type);
            if (gameConfig == null) {
                Gdx.app.log(TAG, configs[i].toString() + ", game is missing in game config");
                // Without a game config the entry becomes a placeholder that keeps the original
                // type as its first argument.
                configs[i] = makePlaceholderConfig(config);
                continue;
            }

            //  校验参数
            if (!AppContext.configManager.validateArguments(gameConfig, config.arguments)) {
                // 参数不存在的例子
                Gdx.app.log(TAG, configs[i].toString() + ", arguments are missing in game config");
                // Failing arguments are replaced by the defaults when there are any, and the
                // defaults are not validated again. With no defaults the placeholder is used and
                // its second argument, the slot of the original first argument, takes the message.
                // For example, type quiz with arguments a, b becomes quiz, the message, b.
                String[] arguments = AppContext.configManager.getDefaultArguments(gameConfig);
                if (arguments.length == 0) {
                    configs[i] = makePlaceholderConfig(config);
                    if (configs[i].arguments.length < 2) {
                        configs[i].arguments = Arrays.copyOf(configs[i].arguments, 2);
                    }
                    configs[i].arguments[1] = "arguments are missing in game config";
                } else {
                    config.arguments = arguments;
                }
                continue;
            }


            // 跳过不支持的游戏
            if (unsupportedTypes.contains(gameConfig.type)) {
                Gdx.app.log(TAG, configs[i].toString() + ", broken");
                configs[i] = makePlaceholderConfig(config);
                configs[i].arguments[1] = "arguments are not supported";
            }
        }
    }

    /**
     * Keeps module and seed, sets the type to test.game.placeholder and puts the original type in
     * front of the original arguments.
     */
    private JadeLaunchConfig makePlaceholderConfig(JadeLaunchConfig config) {

        String typeFromJsonConfig = config.type;

        List<String> placeholderArguments = new ArrayList<>();
        placeholderArguments.add(typeFromJsonConfig);
        placeholderArguments.addAll(Arrays.asList(config.arguments));

        return new JadeLaunchConfig(config.module, "test.game.placeholder",
                placeholderArguments.toArray(new String[0]), config.seed);
    }
}
