/*
 * A lesson action on the game stack: start a main game, preload one, embed one in the main game,
 * open or close a popup, show a transition, or go back to the main game. Actions that open a game
 * complete when that game finishes; the others complete once the runtime has done the change.
 */
package engine.framework.base.action.game;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.game.GameCallback;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import engine.framework.base.action.AssetAction;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameAction extends AssetAction {

    private static final String TAG = "GameAction";

    public static final String START_MAIN = "start_main";
    public static final String PREPARE = "prepare";
    public static final String ADD_EMBEDDED = "add_embedded";
    public static final String REMOVE_EMBEDDED = "remove_embedded";
    public static final String ADD_POPUP = "add_popup";
    public static final String REMOVE_POPUP = "remove_popup";
    public static final String GO_BACK_MAIN = "go_back_main";
    public static final String TRANSITION = "transition";

    private final String action;

    private final String moduleName;

    private final String gameType;

    private final String[] arguments;

    private final HashMap<String, String> parameters;

    private final long seed;

    // Name the opened game is known by, for a later remove.
    private final String name;

    private final String container;

    // Game the action works in; null means the runtime's main game.
    private final JadeGame hostGame;

    private JadeGame game;

    public GameAction(ActionInfo info, GameManager runtime, String action, String moduleName, String gameType,
                      String[] arguments, HashMap<String, String> parameters, long seed, String name, String container,
                      JadeGame hostGame) {
        super(info, runtime);
        this.action = action;
        this.moduleName = moduleName;
        this.gameType = gameType;
        this.arguments = arguments != null ? arguments : new String[0];
        this.parameters = parameters;
        this.seed = seed;
        this.name = name;
        this.container = container;
        this.hostGame = hostGame;
    }

    /**
     * The game this action opened, once it runs.
     */
    public JadeGame getGame() {
        return game;
    }

    public JadeLaunchConfig getConfig() {
        return createConfig(moduleName, gameType, arguments, parameters, seed);
    }

    /**
     * Launch configuration of a game; a null module means the default one.
     */
    public static JadeLaunchConfig createConfig(String moduleName, String gameType, String[] arguments,
                                                HashMap<String, String> parameters, long seed) {
        String module = moduleName != null ? moduleName : JadeLaunchConfig.DEFAULT_MODULE;
        // Seeds are drawn below Integer.MAX_VALUE, so the narrowing keeps them whole.
        return new JadeLaunchConfig(module, gameType, arguments != null ? arguments : new String[0], parameters,
                (int) seed);
    }

    private boolean opensGame() {
        return START_MAIN.equals(action) || PREPARE.equals(action) || ADD_EMBEDDED.equals(action)
                || ADD_POPUP.equals(action) || TRANSITION.equals(action);
    }

    private JadeGame createGame() {
        return JadeGameFactory.create(getConfig());
    }

    /**
     * Whether the module holds a game of this action's type.
     */
    private boolean hasGame() {
        JadeLaunchConfig config = getConfig();
        return JadeGameFactory.findGame(GameContext.registry.get(config.module), config.type) != null;
    }

    private String removalName() {
        return name != null ? name : gameType;
    }

    @Override
    public List<AssetEntry> getAssets() {
        // A game the program does not hold has no files to load: its step opens nothing
        if (!opensGame() || gameType == null || !hasGame()) {
            return new ArrayList<AssetEntry>();
        }
        return createGame().getAsset().getGameAssets();
    }

    @Override
    public void execute() {
        JadeGame host = hostGame != null ? hostGame : runtime.getMainGame();
        if (opensGame()) {
            if (!hasGame()) {
                // A game the program does not hold: the lesson stops at this step.
                Gdx.app.error(TAG, "No game " + gameType + " for action " + action + "; the lesson stops here");
                cancel();
                return;
            }
            game = createGame();
        }
        switch (action) {
            case START_MAIN:
                completeWhenFinished(game);
                runtime.launch(game);
                break;
            case PREPARE:
                runtime.preload(game, this::complete);
                break;
            case ADD_EMBEDDED:
                completeWhenFinished(game);
                runtime.addEmbedded(host, game, removalName(), container, null);
                break;
            case REMOVE_EMBEDDED:
                runtime.removeEmbedded(host, removalName());
                complete();
                break;
            case ADD_POPUP:
                completeWhenFinished(game);
                runtime.addPopup(game, removalName(), null);
                break;
            case REMOVE_POPUP:
                runtime.removePopup(removalName());
                complete();
                break;
            case TRANSITION:
                completeWhenFinished(game);
                runtime.addTransition(game, null);
                break;
            case GO_BACK_MAIN:
                runtime.goBackToMain(this::complete);
                break;
            default:
                throw new IllegalArgumentException("Unknown game action: " + action);
        }
    }

    private void completeWhenFinished(JadeGame opened) {
        opened.setCallback((finishedGame, result) -> complete());
    }

    /**
     * The opened game stays; it just no longer completes this action. Closing games is up to the
     * one who cancels (the lesson closes its popups and embedded games itself).
     */
    @Override
    protected void onCancel() {
        if (game != null) {
            game.setCallback((GameCallback) null);
        }
    }
}
