/*
 * Which background music a game plays: the table aienglish/bgm_config.json pairs game types with
 * the number of a track under aienglish/sound/game/bgm (bgm_<name>.mp3). A game missing from the
 * table plays none. The table is read once.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import core.app.base.service.Services;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

public class BgmUtil {

    public static final String CONFIG_PATH = "aienglish/bgm_config.json";

    private static List<BgmConfig> configs;

    private BgmUtil() {
    }

    private static synchronized List<BgmConfig> getConfigs() {
        if (configs == null) {
            FileHandle file = Gdx.files.internal(CONFIG_PATH);
            configs = file.exists() ? Services.json.parseList(BgmConfig.class, file.readString())
                    : new ArrayList<BgmConfig>();
        }
        return configs;
    }

    public static boolean hasBgm(JadeGame<?, ?> game) {
        return getBgmConfig(game.getAssetType()) != null;
    }

    /**
     * The music of the game id, null when it has none.
     */
    public static BgmConfig getBgmConfig(String gameId) {
        for (BgmConfig config : getConfigs()) {
            if (config.gameId != null && config.gameId.equals(gameId)) {
                return config;
            }
        }
        return null;
    }

    public static class BgmConfig {
        public String gameId;
        public String bgmName;
    }
}
