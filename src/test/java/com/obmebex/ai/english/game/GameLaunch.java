/*
 * Launches a game as the test menu does (ProgramHost.launch), listening for its end, without
 * waiting for it to be on screen: a game that has nothing to wait for (a lesson module, a page
 * that plays itself) may be done before the first frame shows it.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import java.util.HashMap;

public final class GameLaunch {

    private GameLaunch() {
    }

    /**
     * Launches the type with the arguments of its first lesson action in the data (none without
     * one); onFinished runs when the game reports its end.
     */
    public static JadeGame<?, ?> start(ProgramHost host, String type, Runnable onFinished) throws InterruptedException {
        GameActionInfo action = ProgramHost.actionFromData(type);
        String[] arguments = action != null ? action.gameArguments : new String[0];
        JadeGame<?, ?>[] made = new JadeGame<?, ?>[1];
        GameManager.getInstance().post(() -> {
            made[0] = JadeGameFactory.create(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, type,
                    arguments, new HashMap<>(), 1));
            made[0].setGameListener((done, result) -> onFinished.run());
            TestManager.getInstance().launchWithArguments(false, false, made[0], made[0].getWords(), made[0].getParameters());
        });
        host.waitFor("the launch of " + type, () -> made[0] != null);
        return made[0];
    }
}
