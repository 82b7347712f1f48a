/*
 * Moves the learner between the program's screens. Home closes every game above the home screen
 * (a lesson with its popups and embedded games; its main game stops the lesson as it goes), or
 * opens the home screen when it is not open.
 */
package engine.framework.base.context;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;

import java.util.ArrayList;
import java.util.List;

public class Navigator {

    public void goHome() {
        final GameManager manager = GameManager.getInstance();
        manager.post(() -> {
            List<JadeGame<?, ?>> stack = new ArrayList<JadeGame<?, ?>>(manager.getGameStack());
            int home = stack.indexOf(LaunchConfig.homeGame);
            if (home < 0) {
                manager.closePopups();
                manager.launch(LaunchConfig.homeGame);
                return;
            }
            for (int i = stack.size() - 1; i > home; i--) {
                manager.close(stack.get(i));
            }
        });
    }
}
