/*
 * The sentence game of object part one (object.select.sentence), launched by type with its
 * arguments from the lesson data: a picture dropped on the frame of another word is not taken and
 * goes back, the picture dropped on the frame of its own word is taken and counted, and once every
 * picture of the sentence is in its frame the game goes on to the next sentence.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.select.sentence.ObjectSelectSentenceWorld;
import com.obmebex.ai.english.game.object.select.sentence.entity.ObjectSelectSentenceEntity;
import com.obmebex.ai.english.game.object.select.sentence.entity.ObjectSelectSentenceFrame;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSelectSentenceTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void sentenceTakesThePictureOnTheFrameOfItsWordAndNotOnAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.sentence");
        ObjectSelectSentenceWorld world = ProgramHost.world();
        host.waitFor("the pictures of the first sentence", () -> world.entities != null && world.entities.length > 1
                && allEnabled(world.entities));
        host.runFor(1f);
        host.waitFor("each picture's middle on its away marker", () -> java.util.stream.IntStream.range(0, world.entities.length)
                .allMatch(i -> world.entities[i].getCenter().dst(world.awayPositions.get(i)) < 1));
        ObjectSelectSentenceEntity item = world.entities[0];
        ObjectSelectSentenceFrame own = world.frames[0];
        ObjectSelectSentenceFrame other = null;
        for (ObjectSelectSentenceFrame frame : world.frames) {
            if (!frame.getWord().equals(item.getWord())) {
                other = frame;
            }
        }

        host.drag(item, other);
        host.waitFor("the picture back home", () -> item.isEnabled());
        assertFalse("a picture on another word's frame is not taken", item.isPlaced());
        assertNull(other.getItem());
        assertEquals(0, world.answerCount);

        // The picture may still be settling at its home: the drag starts from where it is now
        host.runFor(0.5f);
        host.drag(item, own);
        host.waitFor("the picture in its frame", item::isPlaced);
        assertSame(item, own.getItem());
        assertEquals(1, world.answerCount);
        host.waitFor("the wrong and the right sound played", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_incorrect.mp3") && (clip.isPlaying() || clip.isCompleted()))
                && world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct.mp3") && (clip.isPlaying() || clip.isCompleted())));

        // The other pictures in their frames complete the sentence: the game goes on to the next
        for (int i = 1; i < world.entities.length; i++) {
            ObjectSelectSentenceEntity next = world.entities[i];
            host.drag(next, world.frames[i]);
            if (i < world.entities.length - 1) {
                host.waitFor("picture " + i + " in its frame", next::isPlaced);
            }
        }
        // The sentence whole, its words are read: a picture bounces up out of its frame at its word
        host.waitFor("the last picture in its frame and a picture bouncing", () -> allPlaced(world.entities)
                && java.util.stream.IntStream.range(0, world.entities.length).anyMatch(
                        i -> world.frames[i].getCenterY() - world.entities[i].getCenterY() > world.entities[i].getHeight() / 6));
        host.waitFor("the second sentence", () -> world.sentenceIndex == 1);

        // The pictures of each next sentence in their frames: the game ends
        for (int sentence = 1; sentence < world.getGame().getWordIds().length; sentence++) {
            int index = sentence;
            host.waitFor("the pictures of sentence " + (sentence + 1), () -> world.sentenceIndex == index
                    && world.entities != null && allEnabled(world.entities) && !world.entities[0].isPlaced());
            host.runFor(1f);
            for (int i = 0; i < world.entities.length; i++) {
                ObjectSelectSentenceEntity next = world.entities[i];
                host.drag(next, world.frames[i]);
                host.waitFor("picture " + i + " in its frame", next::isPlaced);
            }
        }
        host.waitForEnd(game);
    }

    private static boolean allPlaced(ObjectSelectSentenceEntity[] items) {
        for (ObjectSelectSentenceEntity item : items) {
            if (!item.isPlaced()) {
                return false;
            }
        }
        return true;
    }

    private static boolean allEnabled(ObjectSelectSentenceEntity[] items) {
        for (ObjectSelectSentenceEntity item : items) {
            if (item == null || !item.isEnabled()) {
                return false;
            }
        }
        return true;
    }
}
