/*
 * An entity that hosts another game: GameManager draws the embedded game's world inside this
 * entity's rectangle and gives it the touches that fall there.
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

public class GameEntity extends Entity {

    private JadeGame<?, ?> game;

    public GameEntity() {
        this(0, 0, 0, 0);
    }

    public GameEntity(float x, float y, float width, float height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    @SuppressWarnings("unchecked")
    public <T extends JadeGame<?, ?>> T getGame() {
        return (T) game;
    }

    public void setGame(JadeGame<?, ?> game) {
        this.game = game;
    }

    @Override
    public void setScene(Scene scene) {
        super.setScene(scene);
        // Without a size of its own the host covers its world's design area
        if (scene != null && getWidth() <= 0 && getHeight() <= 0) {
            setWidth(scene.getWorldWidth());
            setHeight(scene.getWorldHeight());
        }
    }

}
