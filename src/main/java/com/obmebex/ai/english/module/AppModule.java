/*
 * The learning app as a module of games: registered under its name "aienglish", it finds the game
 * of a type in the app's game package ("ui.home" is game.ui.home.UiHomeGame), or else in the app's
 * own package, where the older screens lie ("ui.course" is ui.course.UiCourseGame).
 */
package com.obmebex.ai.english.module;

import com.obmebex.ai.english.AppConfig;
import com.obmebex.gdx.jade.GameModule;

public class AppModule extends GameModule {

    @Override
    public String getName() {
        return AppConfig.APP_NAME;
    }

    @Override
    public String getGamePackage() {
        return AppConfig.GAME_PACKAGE;
    }

    @Override
    public String[] getScreenPackages() {
        return new String[]{"com.obmebex.ai.english"};
    }
}
