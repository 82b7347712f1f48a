/*
 * The zombie game, launched from its card in the test menu as a user does, with the words its
 * lesson in the data gives it: the zombies come, and a trap put in a zombie's lane stops it only
 * when its card's word is the zombie's; a zombie that reaches the player takes a life, and with the
 * last life the game ends and the argument screen is back.
 */
package com.obmebex.ai.english.game.zombie;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.ai.english.game.zombie.match.put.ZombieMatchPutWorld;
import com.obmebex.ai.english.game.zombie.match.put.entity.CardEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.touch.drag.DropBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ZombieGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void putTrapStopsTheZombieOfItsWordOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("zombie.match.put");
        assertEquals("zombie.match.put", game.getAssetType());
        ZombieMatchPutWorld world = ProgramHost.world();
        assertEquals(BaseZombieWorld.NUM_COLUMN * BaseZombieWorld.NUM_ROW, world.dropBoxes.size());
        host.waitFor("a zombie on its way and the cards in place",
                () -> frontZombie(world) != null && anyCard(world).isEnabled());

        // A card of another word: its trap is put, but the zombie breaks it and walks on
        ZombieEntity zombie = frontZombie(world);
        CardEntity wrong = card(world, zombie.getMatchedWord(), false);
        assertNotNull("the round has a card of another word", wrong);
        DropBox box = boxAhead(world, zombie);
        put(world, wrong, box);
        host.waitFor("the trap to be put", () -> !world.traps.isEmpty());
        host.waitFor("the zombie to reach the trap", world.traps::isEmpty);
        assertTrue("the zombie of another word is not stopped", world.zombies.contains(zombie));
        assertTrue("the broken trap's box is free again", world.dropBoxes.contains(box));

        // The card of its word: the trap holds it, the zombie dies and leaves the round
        host.waitFor("the cards to take touches again", () -> card(world, zombie.getMatchedWord(), true).isEnabled());
        CardEntity right = card(world, zombie.getMatchedWord(), true);
        DropBox next = boxAhead(world, zombie);
        put(world, right, next);
        host.waitFor("the right trap to be put", () -> !world.traps.isEmpty());
        host.waitFor("the zombie to be caught", () -> !world.zombies.contains(zombie));
        host.waitFor("the caught zombie to leave", () -> !world.getContent().getEntities().contains(zombie));
        assertTrue("the box of the spent trap is free again", world.dropBoxes.contains(next));

        // The zombies left to walk on reach the player, each taking a life; the last life lost
        // ends the game
        int lives = lives(world);
        for (int lost = 0; lost < BaseZombieWorld.NUM_PLAYER_INIT_LIVE && ProgramHost.current() == game; lost++) {
            int before = lives;
            host.waitFor("a zombie to reach the player", () -> ProgramHost.current() != game || lives(world) < before);
            lives = ProgramHost.current() == game ? lives(world) : 0;
        }
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    /** The player's lives left (the hearts of the life bar). */
    private static int lives(ZombieMatchPutWorld world) {
        try {
            Object counter = ProgramHost.field(world, "lifeCounter");
            return (int) counter.getClass().getMethod("getLives").invoke(counter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void putFromLevelFiveTakesACardDraggedOntoABox() throws Exception {
        int age = UserProfile2.getInstance().getAge();
        UserProfile2.getInstance().setAge(6);
        try {
            host.launch("zombie.match.put");
        } finally {
            UserProfile2.getInstance().setAge(age);
        }
        ZombieMatchPutWorld world = ProgramHost.world();
        assertEquals(ZombieMatchPutWorld.DRAG_MODE, world.gameMode);
        host.waitFor("a zombie on its way and the cards in place",
                () -> frontZombie(world) != null && anyCard(world).isEnabled());

        ZombieEntity zombie = frontZombie(world);
        CardEntity card = card(world, zombie.getMatchedWord(), true);
        Vector2 home = card.getHomePosition();
        DropBox box = boxAhead(world, zombie);
        put(world, card, box);
        // Read as soon as the trap is put: the zombie takes the trap away when it reaches it
        String[] trapWord = new String[1];
        boolean[] boxTaken = new boolean[1];
        host.waitFor("the trap to be put", () -> {
            if (trapWord[0] == null && !world.traps.isEmpty()) {
                boxTaken[0] = !world.dropBoxes.contains(box);
                trapWord[0] = world.traps.get(0).getWord();
            }
            return trapWord[0] != null;
        });
        assertEquals(zombie.getMatchedWord(), trapWord[0]);
        assertTrue("a box takes one trap", boxTaken[0]);
        host.waitFor("the card to go back to its place", () -> card.getPosition().epsilonEquals(home, 1f));
    }

    /** Below level 5 a card is tapped and then a box; from level 5 it is dragged onto the box. */
    private void put(ZombieMatchPutWorld world, CardEntity card, DropBox box) throws InterruptedException {
        if (ZombieMatchPutWorld.CLICK_MODE.equals(world.gameMode)) {
            host.tap(card);
            host.waitFor("the tapped card selected", card::isSelected);
            host.tapAt(box.getCenterX(), box.getCenterY());
        } else {
            host.dragAt(card.getCenterX(), card.getCenterY(), box.getCenterX(), box.getCenterY());
        }
    }

    /** The zombie nearest the player among those that have come on screen. */
    private static ZombieEntity frontZombie(ZombieMatchPutWorld world) {
        ZombieEntity front = null;
        if (world.zombies != null) {
            for (ZombieEntity zombie : world.zombies) {
                boolean entered = zombie.getAlpha() == 1f && zombie.getX() < world.getWorldWidth();
                if (entered && (front == null || zombie.getX() < front.getX())) {
                    front = zombie;
                }
            }
        }
        return front;
    }

    /**
     * A free box in the zombie's lane two boxes ahead of it (none of the lane's other zombies is
     * nearer the player), so the zombie reaches it after the touches.
     */
    private static DropBox boxAhead(ZombieMatchPutWorld world, ZombieEntity zombie) {
        int row = zombie.getZombieInfo().getLine() - 1;
        float reach = zombie.getX() - world.trapLayout.size.x / BaseZombieWorld.NUM_COLUMN / 2;
        int column = (int) Math.floor((reach - world.trapLayout.origin.x) / world.trapLayout.cellSize.x) - 2;
        assertTrue("the zombie is still far enough away", column >= 0);
        for (DropBox box : world.dropBoxes) {
            if ((Integer) box.getProperty("ROW") == row && (Integer) box.getProperty("COLUMN") == column) {
                return box;
            }
        }
        throw new AssertionError("no free box in lane " + row + " column " + column);
    }

    private static CardEntity anyCard(ZombieMatchPutWorld world) {
        for (Entity entity : world.getContent().getEntities()) {
            if (entity instanceof CardEntity) {
                return (CardEntity) entity;
            }
        }
        throw new AssertionError("no card");
    }

    /** A card of the word (same) or of another word. */
    private static CardEntity card(ZombieMatchPutWorld world, String word, boolean same) {
        for (Entity entity : world.getContent().getEntities()) {
            if (entity instanceof CardEntity && ((CardEntity) entity).getWord().equals(word) == same) {
                return (CardEntity) entity;
            }
        }
        return null;
    }
}
