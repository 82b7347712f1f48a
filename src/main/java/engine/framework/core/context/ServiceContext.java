/*
 * Services of the start: the launch service opens the program's start game (the home game)
 * once the user is signed in.
 */
package engine.framework.core.context;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.core.launch.LaunchCallback;

public class ServiceContext {

    public static final LaunchService launchService = new LaunchService();

    public static final SessionService session = new SessionService();

    /**
     * The user's purchase session with the app's server.
     */
    public static class SessionService {

        /**
         * Brings the account's purchase records and the product catalog up to date before a
         * purchase; the callback hears whether that worked.
         */
        public void validate(engine.framework.core.task.TaskCallback callback) {
            engine.framework.core.service.PurchaseContext.purchaseManager.connect(callback);
        }
    }

    public static class LaunchService {

        /**
         * Launches the home game unless it is already on screen; the callback hears the game.
         */
        public void launch(LaunchCallback callback) {
            JadeGame<?, ?> home = LaunchConfig.homeGame;
            if (home == null) {
                return;
            }
            GameManager manager = GameManager.getInstance();
            Runnable done = () -> {
                if (callback != null) {
                    callback.onLaunched(home);
                }
            };
            if (manager.getCurrentGame() == home) {
                done.run();
            } else {
                manager.launch(home, done);
            }
        }
    }

}
