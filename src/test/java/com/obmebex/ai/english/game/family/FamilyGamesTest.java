/*
 * The family listen-and-select race, launched by type through the program's own launch with the
 * arguments of its lesson slot in the data: after the start button, a tap on another word's card
 * scores nothing, a tap on the asked word's card scores for its side, and when one side keeps
 * taking the asked words the rounds go on to the last word and the game ends. The listening race: a
 * wrong pick of the parent costs the round nothing, the right one wins it for the parent, and the
 * parent's picks go on to the last round and the end. The
 * select cards, turned to face each side, are drawn in the cells that take their taps, and the
 * winner's mark in the middle of its half.
 */
package com.obmebex.ai.english.game.family;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.listen.race.FamilyListenRaceWorld;
import com.obmebex.ai.english.game.family.listen.race.board.FamilyListenRaceBoardLayer;
import com.obmebex.ai.english.game.family.listen.select.FamilyListenSelectWorld;
import com.obmebex.ai.english.game.family.listen.select.player.RacePlayer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class FamilyGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The card of the player that shows the word (or, with other set, any other word), or null
    private static Entity card(RacePlayer player, String word, boolean other) {
        Entity[] cards = player.getEntities();
        if (cards == null) {
            return null;
        }
        for (Entity card : cards) {
            if (card != null && card.getName().equals(word) != other) {
                return card;
            }
        }
        return null;
    }

    // Where the card's picture is drawn (its skeleton's turned bounds, worked out on the game thread)
    private Rectangle drawn(Entity card) throws InterruptedException {
        AtomicReference<Rectangle> drawn = new AtomicReference<>();
        GameManager.getInstance().post(() -> {
            ((SpineAnimationEntity) card).getSkeletonBounds();
            drawn.set(new Rectangle(ProgramHost.<Rectangle>field(card, "worldBounds")));
        });
        while (drawn.get() == null) {
            host.runFor(0.1f);
        }
        return drawn.get();
    }

    // A tap in the middle of it
    private void tapDrawn(Entity card) throws InterruptedException {
        Rectangle drawn = drawn(card);
        host.tapAt(drawn.x + drawn.width / 2, drawn.y + drawn.height / 2);
    }

    @Test
    public void listenSelectScoresTheAskedWordOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("family.listen.select");
        FamilyListenSelectWorld world = ProgramHost.world();
        host.tap(FamilyGameBaseWorld.START_BUTTON);
        host.waitFor("the first round", world::isPlaying);

        RacePlayer parent = ProgramHost.field(world, "parentPlayer");
        RacePlayer child = ProgramHost.field(world, "childPlayer");
        String first = world.currentWord;
        Entity wrong = card(parent, first, true);
        assertNotNull("another word's card", wrong);
        tapDrawn(wrong);
        host.runFor(1f);
        assertEquals("another word scores nothing", 0, (int) parent.getWordScores().get(first));
        assertEquals(0, parent.getScore());

        // Only a tap deals the cards again, so the asked word's card is where it was
        tapDrawn(card(parent, first, false));
        host.waitFor("the point of the parent", () -> parent.getWordScores().get(first) >= 1);
        assertEquals(0, child.getScore());

        // The cards are dealt again after each point: the asked word's card is looked up anew

        String[] words = game.getWords();
        for (int i = 0; i < 30 * words.length && world.findEntity("family_winner_parent") == null; i++) {
            Entity right = card(parent, world.currentWord, false);
            if (right != null && world.isPlaying()) {
                tapDrawn(right);
            } else {
                host.runFor(0.3f);
            }
        }
        // The parent's winner mark, turned to face the parent, lies in the middle of the left half
        Rectangle mark = drawn(ProgramHost.find("family_winner_parent"));
        assertEquals(300, mark.x + mark.width / 2, 1);
        assertEquals(400, mark.y + mark.height / 2, 1);
        OtherGames.waitForArgumentScreen(host, game);
        assertEquals("every word was asked", words.length - 1, world.roundIndex);
        assertEquals(0, child.getScore());
    }

    @Test
    public void listenSelectCardsAreTappedWhereTheyAreDrawn() throws Exception {
        host.launch("family.listen.select");
        FamilyListenSelectWorld world = ProgramHost.world();
        host.tap(FamilyGameBaseWorld.START_BUTTON);
        host.waitFor("the first round", world::isPlaying);
        // The hint's hand taps on the asked word's card of a side
        Entity hint = world.findEntity("spine_hint");
        host.waitFor("the hint on the asked card", () -> hint.isVisible() && Arrays.asList("parentPlayer", "childPlayer").stream()
                .anyMatch(side -> card(ProgramHost.field(world, side), world.currentWord, false).getBounds().contains(hint.getX(), hint.getY())));
        // Each side's cards are turned to face its player: the asked word's picture, tapped where
        // it shows, scores for that side
        for (String side : new String[] {"parentPlayer", "childPlayer"}) {
            RacePlayer player = ProgramHost.field(world, side);
            tapDrawn(card(player, world.currentWord, false));
            host.waitFor("the point of the " + side, () -> player.getScore() == 1);
        }
    }

    // A card of the layer that can be picked, of the word (or, with other set, of another word)
    private static Entity board(FamilyListenRaceBoardLayer layer, String word, boolean other) {
        Entity[] boards = layer.getBoards();
        if (boards == null) {
            return null;
        }
        for (Entity board : boards) {
            if (board != null && board.isEnabled() && board.getName().equals(word) != other) {
                return board;
            }
        }
        return null;
    }

    @Test
    public void listenRaceGivesTheRoundToTheRightPick() throws Exception {
        JadeGame<?, ?> game = host.launch("family.listen.race");
        FamilyListenRaceWorld world = ProgramHost.world();
        host.tap(FamilyGameBaseWorld.START_BUTTON);
        FamilyListenRaceBoardLayer parent = world.getLayer(FamilyListenRaceWorld.PARENT);
        FamilyListenRaceBoardLayer child = world.getLayer(FamilyListenRaceWorld.CHILD);
        String word = game.getWords()[0];
        host.waitFor("the cards", () -> board(parent, word, false) != null && board(parent, word, true) != null);

        host.tap(board(parent, word, true));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a wrong pick does not win the round", 0, world.roundIndex);
        assertEquals(0, parent.getScore());

        host.tap(board(parent, word, false));
        OtherGames.waitForField(host, "roundIndex", 1);
        assertEquals(1, parent.getScore());
        assertEquals(0, child.getScore());

        // the parent's pick of each round's word, and after the last round the game ends
        for (int round = 1; round < game.getWords().length; round++) {
            String asked = game.getWords()[round];
            host.waitFor("the cards of round " + (round + 1), () -> board(parent, asked, false) != null);
            host.tap(board(parent, asked, false));
            if (round + 1 < game.getWords().length) {
                OtherGames.waitForField(host, "roundIndex", round + 1);
            }
        }
        host.waitForEnd(game);
    }
}
