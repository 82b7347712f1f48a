/*
 * What the tests of the other game folders share: waiting until a field of the world has a value,
 * the middle of what a skeleton draws, and the end of a game: the argument screen it was launched
 * from is back.
 */
package com.obmebex.ai.english.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Objects;

import static com.obmebex.ai.english.android.ProgramHost.field;

public final class OtherGames {

    private OtherGames() {
    }

    /** Waits until the field of the current world has the value. */
    public static void waitForField(ProgramHost host, String name, Object value) throws InterruptedException {
        Object world = ProgramHost.world();
        host.waitFor(name + " to be " + value, () -> Objects.equals(field(world, name), value));
    }

    /**
     * The middle of what the entity draws (a skeleton may draw away from the point it stands on,
     * as the start command's print shows with "drawn at").
     */
    public static Vector2 drawnCenter(Entity entity) {
        Rectangle drawn = entity.getBounds();
        return new Vector2(drawn.x + drawn.width / 2, drawn.y + drawn.height / 2);
    }

    /** Waits until the game has finished and the argument screen it was launched from is back. */
    public static void waitForArgumentScreen(ProgramHost host, JadeGame<?, ?> game) throws InterruptedException {
        host.waitFor("the end of " + game.getAssetType() + " and the argument screen",
                () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
    }
}
