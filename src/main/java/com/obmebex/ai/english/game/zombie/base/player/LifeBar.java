/*
 * The player's lives on the life panel of the speech zombie games (as the matching games' bar).
 */
package com.obmebex.ai.english.game.zombie.base.player;

import com.obmebex.ai.english.game.common.core.model.life.LifeController;
import com.obmebex.gdx.entity.SpriteEntity;

public class LifeBar extends com.obmebex.ai.english.game.zombie.match.base.player.LifeBar {

    public LifeBar(SpriteEntity panel, LifeController controller) {
        super(panel, controller);
    }
}
