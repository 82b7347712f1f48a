/*
 * The family listen-and-click game, launched by type through the program's own launch with the
 * arguments of its lesson slot in the data: after the start button, an item of another word
 * dragged into the parent's box from where it is drawn goes back, its middle on its place, and is
 * not taken; an item of the asked word is taken into the box and scores for the parent, and the
 * asked words' items go on into the box until the last word's points end the game.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.math.MathPlay;
import com.obmebex.ai.english.game.family.listen.click.element.ItemSpawner;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class FamilyListenClickGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // An item in play of the word (or, with other set, of another word), or null
    private static Entity item(ItemSpawner spawner, String word, boolean other) {
        Entity[] items = spawner.getEntities();
        if (items == null) {
            return null;
        }
        for (Entity item : items) {
            if (item != null && item.isEnabled() && item.getState() != 1 && item.getName().equals(word) != other) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void anotherWordGoesBackAndTheAskedOneScoresForItsBox() throws Exception {
        JadeGame<?, ?> game = host.launch("family.listen.click");
        FamilyListenClickWorld world = ProgramHost.world();
        host.tap(FamilyGameBaseWorld.START_BUTTON);
        ItemSpawner spawner = ProgramHost.field(world, "itemSpawner");
        host.waitFor("the items", () -> item(spawner, world.targetWord, false) != null
                && item(spawner, world.targetWord, true) != null);
        String word = world.targetWord;
        Entity box = ProgramHost.find("box_left2");

        // Items may lie over each other: whatever the finger took, the other word's item is not taken
        // (taken where it is drawn; it turns about its middle)
        Entity wrong = item(spawner, word, true);
        Vector2 drawn = MathPlay.onGameThread(() -> OtherGames.drawnCenter(wrong));
        host.dragAt(drawn.x, drawn.y, box.getCenterX(), box.getCenterY());
        Vector2 place = wrong.getTag();
        host.waitFor("the other word's item back on its place", () -> wrong.getX() == place.x && wrong.getY() == place.y);
        assertNotEquals("another word is not taken", 1, wrong.getState());
        assertTrue("it stays in play", wrong.isEnabled());
        // It goes back with its middle on its place (measured on the game thread, which turns it;
        // every word's looks turn about their middle)
        Vector2 back = MathPlay.onGameThread(() -> OtherGames.drawnCenter(wrong));
        assertEquals(place.x, back.x, 2);
        assertEquals(place.y, back.y, 2);

        // A turning item's outline is taken from its skeleton, so it is let go at points all over
        // the box until one lands
        float[][] drops = {{0, 0}, {50, -100}, {50, 100}, {-40, -60}, {-40, 60}};
        for (int i = 0; i < 20 && world.parentZone.getScore() == 0; i++) {
            Entity right = item(spawner, word, false);
            if (right != null) {
                host.dragAt(OtherGames.drawnCenter(right).x, OtherGames.drawnCenter(right).y,
                        box.getCenterX() + drops[i % drops.length][0], box.getCenterY() + drops[i % drops.length][1]);
            }
            host.runFor(0.5f);
        }
        host.waitFor("the point of the parent", () -> world.parentZone.getScore() >= 1);
        assertEquals(0, world.childZone.getScore());

        // Each word's items into the box until the last word's points end the game
        for (int i = 0; i < 400 && ProgramHost.current() == game; i++) {
            Entity right = item(spawner, world.targetWord, false);
            if (right != null) {
                host.dragAt(OtherGames.drawnCenter(right).x, OtherGames.drawnCenter(right).y,
                        box.getCenterX() + drops[i % drops.length][0], box.getCenterY() + drops[i % drops.length][1]);
            }
            host.runFor(0.5f);
        }
        host.waitForEnd(game);
    }
}
