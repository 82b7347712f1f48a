/*
 * The fruit train game (object.choose.fruit), launched by its type through the program's own
 * launch with the words of its lesson action: a fruit let go on the other kind's train is not
 * taken (judged wrong, it leaves); a fruit let go on its own train rides in it.
 */
package com.obmebex.ai.english.game.object.choose;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.entity.FruitEntity;
import com.obmebex.ai.english.game.object.choose.fruit.entity.TrainEntity;
import com.obmebex.ai.english.game.object.choose.fruit.manager.FruitSelectionTracker;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectChooseFruitTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static List<FruitEntity> fruits(ObjectChooseFruitWorld world) {
        return new ArrayList<>(ProgramHost.<FruitSelectionTracker>field(world.getRoundController(), "selectionTracker").getFruits());
    }

    /** A fruit well inside the belt's window that takes a drag now, or null. */
    private static FruitEntity readyFruit(ObjectChooseFruitWorld world) {
        for (FruitEntity fruit : fruits(world)) {
            if (fruit.isInteractEnabled() && fruit.getResult() == null && fruit.getCenterX() > 300 && fruit.getCenterX() < 900) {
                return fruit;
            }
        }
        return null;
    }

    private static TrainEntity train(ObjectChooseFruitWorld world, String name, boolean own) {
        for (TrainEntity train : world.getRoundController().getTrainManager().getTrains()) {
            if (train.getName().equals(name) == own) {
                return train;
            }
        }
        throw new AssertionError("no train for " + name);
    }

    /**
     * Drags a ready fruit onto its own train or another one until a drop on a train is judged (a
     * drag that missed the fruit or the train is tried again with the next one); that fruit.
     */
    private FruitEntity dropOnTrain(ObjectChooseFruitWorld world, boolean own) throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            FruitEntity[] ready = new FruitEntity[1];
            host.waitFor("a fruit ready on the belt", () -> (ready[0] = readyFruit(world)) != null);
            FruitEntity fruit = ready[0];
            TrainEntity train = train(world, fruit.getTargetName(), own);
            host.drag(fruit, train);
            host.runFor(0.5f);
            if (fruit.getResult() != null && fruit.getResult().getResultType() != InteractionListener.NONE) {
                return fruit;
            }
        }
        throw new AssertionError("no drag of a fruit was judged");
    }

    @Test
    public void aFruitRidesOnlyInTheTrainOfItsKindAndFullTrainsEndTheGame() throws Exception {
        JadeGame<?, ?> game = host.launch("object.choose.fruit");
        assertArrayEquals(new String[]{"apple", "banana"}, game.getWords());
        ObjectChooseFruitWorld world = ProgramHost.world();

        FruitEntity wrong = dropOnTrain(world, false);
        assertEquals(InteractionListener.WRONG, wrong.getResult().getResultType());
        host.waitFor("the wrong fruit gone", () -> !fruits(world).contains(wrong));
        assertFalse(wrong.isInTrain());

        FruitEntity right = dropOnTrain(world, true);
        assertEquals(InteractionListener.RIGHT, right.getResult().getResultType());
        host.waitFor("the fruit in its train", right::isInTrain);
        assertTrue(fruits(world).contains(right));

        // Fruits in their own trains until every train is full and has left: the game ends
        for (int i = 0; i < 30 && ProgramHost.current() == game; i++) {
            FruitEntity[] ready = new FruitEntity[1];
            host.waitFor("a fruit ready or the end", () -> ProgramHost.current() != game || (ready[0] = readyFruit(world)) != null);
            if (ready[0] != null && ProgramHost.current() == game) {
                host.drag(ready[0], train(world, ready[0].getTargetName(), true));
                host.runFor(0.5f);
            }
        }
        host.waitForEnd(game);
    }
}
