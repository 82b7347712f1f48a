/*
 * Hears that the start game was launched.
 */
package engine.framework.core.launch;

import com.obmebex.gdx.jade.JadeGame;

public interface LaunchCallback {

    void onLaunched(JadeGame<?, ?> game);

}
