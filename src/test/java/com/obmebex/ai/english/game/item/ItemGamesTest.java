/*
 * The book games, each launched by type through the program's own launch with the arguments of its
 * lesson in the data: a card of another word is not taken, the card of the round's word is, and
 * the game goes on to the next word; after the last page it ends.
 */
package com.obmebex.ai.english.game.item;

import android.Manifest;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.item.select.book.ItemSelectBookWorld;
import com.obmebex.ai.english.game.item.select.book.entity.ItemSelectBookEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ItemGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void bookTakesTheCardOfTheWordAndTurnsThePageToTheEnd() throws Exception {
        // The learner has let the app use the microphone (each word is to be said)
        Shadows.shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JadeGame<?, ?> game = host.launch("item.select.book");
        ItemSelectBookWorld world = ProgramHost.world();
        host.waitFor("the cards to drag", () -> Arrays.stream(world.choiceEntities).allMatch(SpriteEntity::isEnabled));
        String word = world.currentWord;
        ItemSelectBookEntity right = Arrays.stream(world.choiceEntities).filter(c -> c.getWord().equals(word)).findFirst().get();
        ItemSelectBookEntity wrong = Arrays.stream(world.choiceEntities).filter(c -> !c.getWord().equals(word)).findFirst().get();
        float x = wrong.getX();

        host.drag(wrong, world.bookEntity);
        host.waitFor("another word's card back", () -> Math.abs(wrong.getX() - x) <= 2f);
        assertTrue("another word's card is not taken", right.isEnabled());
        assertEquals(0, world.roundIndex);

        // the word's card on the book: the word is asked for, and with no recognizer to hear it
        // the page turns all the same, to the next word
        host.drag(right, world.bookEntity);
        host.waitFor("the next word", () -> world.roundIndex == 1);
        assertEquals(game.getWords()[1], world.currentWord);

        for (int round = 1; round < game.getWords().length; round++) {
            host.waitFor("the cards to drag", () -> Arrays.stream(world.choiceEntities).allMatch(SpriteEntity::isEnabled)
                    || ProgramHost.current() != game);
            String next = world.currentWord;
            if (round == 1) {
                // the picture board stands again on its place (its middle at 260, 420)
                com.badlogic.gdx.math.Vector2 middle = world.readPicture.getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
                assertEquals("the picture board at its place: " + middle, 0, middle.dst(260, 420), 2);
            }
            host.drag(Arrays.stream(world.choiceEntities).filter(c -> c.getWord().equals(next)).findFirst().get(), world.bookEntity);
            int done = round;
            // the last word's page ends the book
            host.waitFor("the page turned", () -> world.roundIndex > done || done == game.getWords().length - 1);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }

    @Test
    public void book2TakesATapOnTheCardOfTheWordOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("item.select.book2");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the cards to pick", () -> "DragCardAction".equals(stage(world)));
        String word = ProgramHost.field(world, "currentWord");
        EntityList<SpriteEntity> cards = ProgramHost.field(world, "cards");
        host.waitFor("the cards to take touches", () -> cards.get(0).isEnabled());
        SpriteEntity right = cards.stream().filter(c -> c.getName().equals(word)).findFirst().get();
        SpriteEntity wrong = cards.stream().filter(c -> !c.getName().equals(word)).findFirst().get();
        // no light over the book and its word before a card is taken
        Entity light = world.findEntity("scene_light");
        assertFalse("the light covers the book", light.isVisible() && light.getBounds().overlaps(world.findEntity("scene_book").getBounds()));

        host.tap(wrong);
        host.waitFor("the card to take touches again", wrong::isEnabled);
        assertEquals("another word's card is not taken", "DragCardAction", stage(world));

        host.tap(right);
        host.waitFor("the second page", () -> ProgramHost.current().getWords()[1].equals(ProgramHost.field(world, "currentWord")));

        // the card of each page's word, and after the third page the game ends
        for (int page = 1; page < 3; page++) {
            host.waitFor("the cards to take touches", () -> "DragCardAction".equals(stage(world))
                    && ((EntityList<SpriteEntity>) ProgramHost.field(world, "cards")).size() > 0
                    && ((EntityList<SpriteEntity>) ProgramHost.field(world, "cards")).get(0).isEnabled());
            String asked = ProgramHost.field(world, "currentWord");
            EntityList<SpriteEntity> shown = ProgramHost.field(world, "cards");
            host.tap(shown.stream().filter(c -> c.getName().equals(asked)).findFirst().get());
            host.waitFor("the card taken", () -> !"DragCardAction".equals(stage(world)) || ProgramHost.current() != game);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }

    private static String stage(JadeWorld<?, ?> world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }
}
