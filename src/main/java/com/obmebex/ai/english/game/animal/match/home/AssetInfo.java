/*
 * Asset table of the home-matching game under the key animal.match.home: a home for each actor
 * of the card (animal_home0...), up to three, and the three animals of each (animal0_0 to
 * animal2_2), in drawing order.
 */
package com.obmebex.ai.english.game.animal.match.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.match.home";

    public AssetInfo() {
        // A home for each word after the first (the world's actors), at most three, centred on
        // the screen; the animals of those homes in one row, centred the same way.
        int homes = 3;
        // Each home and its animals are drawn as that word's ("bird_home.skel", "bird_animal.skel")
        String[] words = {"", "", ""};
        AnimalMatchHomeGame game = AnimalMatchHomeGame.getInstance();
        if (game != null && game.getWords() != null && game.getWords().length > 0) {
            homes = Math.min(3, game.getWords().length - 1);
            for (int i = 0; i < homes; i++) {
                words[i] = game.getWords()[i + 1] + "_";
            }
        }
        JadeAssetInfo[] rows = new JadeAssetInfo[homes + homes * 3];
        int row = 0;
        for (int i = 0; i < homes; i++) {
            rows[row++] = new JadeAssetInfo("animal_home" + i, "SPINE", words[i] + "home.skel",
                    (250 + (3 - homes) * 175 + i * 350) + "c", "250c");
        }
        for (int i = 0; i < homes; i++) {
            for (int j = 0; j < 3; j++) {
                // Top-left places: the animals are drawn at a fifth of their skeleton's size
                rows[row++] = new JadeAssetInfo("animal" + i + "_" + j, "SPINE", words[i] + "animal.skel",
                        String.valueOf(100 + (3 - homes) * 165 + (i * 3 + j) * 110), "600");
            }
        }
        data = rows;
    }
}
