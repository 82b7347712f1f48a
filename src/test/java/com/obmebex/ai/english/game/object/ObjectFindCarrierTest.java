/*
 * The carrier game of object part one (object.find.carrier), launched by type with its arguments
 * from the lesson data: an item of the first word dropped over the carriage of the second word
 * lands there, is a wrong answer and is thrown out (the carriage keeps none); dropped over the
 * carriage of its word it lands and is kept there.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.carrier.ObjectFindCarrierWorld;
import com.obmebex.ai.english.game.object.find.carrier.entity.ObjectFindCarrierBoxEntity;
import com.obmebex.ai.english.game.object.find.carrier.entity.ObjectFindCarrierItemEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectFindCarrierTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void anItemIsThrownOutOfAnotherWordsCarriageAndKeptInItsOwn() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.carrier");
        ObjectFindCarrierWorld world = ProgramHost.world();
        String word = world.getGame().getWords()[0];
        ObjectFindCarrierBoxEntity own = world.boxEntities[0];
        ObjectFindCarrierBoxEntity other = world.boxEntities[1];
        host.waitFor("the items on the belt", () -> onBelt(world, word) != null && items(world).size() == 6
                && allOnBelt(world));

        // Dropped over the other word's carriage (retried should the drag not take the item)
        for (int i = 0; i < 5 && attempts(world) == 0; i++) {
            ObjectFindCarrierItemEntity item = onBelt(world, word);
            host.dragAt(item.getCenterX(), item.getCenterY(), other.getCenterX(), other.getY() - 100);
            host.waitFor("the item at rest again", () -> attempts(world) > 0 || allOnBelt(world));
        }
        assertEquals("the other word's carriage keeps no item", 0, other.getNumber());
        host.waitFor("the thrown item back on the belt", () -> allOnBelt(world));

        // Dropped over its own carriage
        for (int i = 0; i < 5 && own.getNumber() == 0; i++) {
            ObjectFindCarrierItemEntity item = onBelt(world, word);
            host.dragAt(item.getCenterX(), item.getCenterY(), own.getCenterX(), own.getY() - 100);
            host.waitFor("the item at rest", () -> own.getNumber() > 0 || allOnBelt(world));
        }
        assertEquals("its own carriage keeps the item", 1, own.getNumber());
        assertEquals(0, other.getNumber());

        // Every other item over the carriage of its word: the game ends
        String[] words = world.getGame().getWords();
        for (int i = 0; i < 40 && ProgramHost.current() == game; i++) {
            for (int b = 0; b < world.boxEntities.length && ProgramHost.current() == game; b++) {
                ObjectFindCarrierItemEntity item = onBelt(world, words[b]);
                ObjectFindCarrierBoxEntity box = world.boxEntities[b];
                if (item != null) {
                    int kept = box.getNumber();
                    host.dragAt(item.getCenterX(), item.getCenterY(), box.getCenterX(), box.getY() - 100);
                    host.waitFor("the item at rest", () -> ProgramHost.current() != game || box.getNumber() > kept
                            || allOnBelt(world));
                }
            }
            host.runFor(0.5f);
        }
        host.waitForEnd(game);
    }

    private static List<ObjectFindCarrierItemEntity> items(ObjectFindCarrierWorld world) {
        List<ObjectFindCarrierItemEntity> found = new ArrayList<>();
        for (Entity entity : world.findEntities(e -> e instanceof ObjectFindCarrierItemEntity)) {
            found.add((ObjectFindCarrierItemEntity) entity);
        }
        return found;
    }

    // An item of the word waiting on the belt to be taken
    private static ObjectFindCarrierItemEntity onBelt(ObjectFindCarrierWorld world, String word) {
        for (ObjectFindCarrierItemEntity item : items(world)) {
            if (item.getTypeName().equals(word) && item.isEnabled() && item.getBinding() == null && !item.isSettled()) {
                return item;
            }
        }
        return null;
    }

    // Every item not in a carriage waits on the belt
    private static boolean allOnBelt(ObjectFindCarrierWorld world) {
        for (ObjectFindCarrierItemEntity item : items(world)) {
            if (!item.isSettled() && (!item.isEnabled() || item.getBinding() != null)) {
                return false;
            }
        }
        return true;
    }

    private static int attempts(ObjectFindCarrierWorld world) {
        return ProgramHost.field(world.getGame(), "attempts");
    }
}
