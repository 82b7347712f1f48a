/*
 * The egg sorting game, launched by type through the program's own launch with the arguments of
 * its lesson in the data: with two cards in each other's slots, once every slot is filled the two
 * misplaced cards are sent back and the right ones stay; with every card in its own slot the round
 * is won and the game goes on to the key, whose tap opens the door, the creature comes out to it
 * and greets, and the game ends.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ClassifySortEggGamesTest {

    private static final String DRAG_STAGE = "DragPlayState";

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void misplacedCardsGoBackAndSortedOnesWinTheRound() throws Exception {
        JadeGame<?, ?> game = host.launch("classify.sort.egg");
        ClassifySortEggWorld world = ProgramHost.world();
        host.waitFor("the cards to sort", () -> DRAG_STAGE.equals(stage(world))
                && world.cards().allMatch(SpriteEntity::isEnabled));

        // Cards 1 and 2 in each other's slots, 3 and 4 in their own
        place(world, card(world, 1), world.slots.get(1));
        place(world, card(world, 2), world.slots.get(0));
        place(world, card(world, 3), world.slots.get(2));
        place(world, card(world, 4), world.slots.get(3));
        host.waitFor("the misplaced cards sent back", () -> card(world, 1).getProperty(ClassifySortEggWorld.frameKey) == null
                && card(world, 2).getProperty(ClassifySortEggWorld.frameKey) == null && card(world, 1).isEnabled()
                && card(world, 2).isEnabled());
        assertEquals("a misplaced card is not taken", DRAG_STAGE, stage(world));
        assertEquals(world.slots.get(2), card(world, 3).getProperty(ClassifySortEggWorld.frameKey));
        assertNull(world.slots.get(0).getProperty(ClassifySortEggWorld.cardKey));

        place(world, card(world, 1), world.slots.get(0));
        place(world, card(world, 2), world.slots.get(1));
        host.waitFor("the round won and the key stage", () -> "SceneSetupState".equals(stage(world)));

        // the key, once it shines, opens the door; the creature behind it greets and the game ends
        SpriteEntity key = ProgramHost.field(world, "sceneKey");
        host.waitFor("the key to take a tap", key::isEnabled);
        com.obmebex.gdx.animation.SpineAnimationEntity creature = ProgramHost.field(world, "creature");
        float door = creature.getX();
        host.tap(key);
        boolean[] out = {false};
        host.waitFor("the creature come out to its door, or the end", () -> ProgramHost.current() != game
                || (out[0] = creature.isVisible() && creature.getX() == door));
        assertTrue("the creature comes out to its door before the game ends", out[0]);
        OtherGames.waitForArgumentScreen(host, game);
    }

    // Drags the card onto the slot until it lies there (a drag that a finger missed is tried again)
    private void place(ClassifySortEggWorld world, SpriteEntity card, PlaceholderEntity slot) throws InterruptedException {
        for (int i = 0; i < 3 && card.getProperty(ClassifySortEggWorld.frameKey) != slot; i++) {
            host.waitFor("the card to take", () -> card.isEnabled() || card.getProperty(ClassifySortEggWorld.frameKey) == slot);
            if (card.getProperty(ClassifySortEggWorld.frameKey) != slot) {
                host.drag(card, slot);
            }
        }
        host.waitFor("the card on its slot", () -> card.getProperty(ClassifySortEggWorld.frameKey) == slot);
        assertEquals(slot, card.getProperty(ClassifySortEggWorld.frameKey));
    }

    private static SpriteEntity card(ClassifySortEggWorld world, int target) {
        for (SpriteEntity card : world.cards()) {
            if (Integer.valueOf(target).equals(card.getProperty("TARGET_INDEX"))) {
                return card;
            }
        }
        throw new AssertionError("no card " + target);
    }

    private static String stage(ClassifySortEggWorld world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }
}
