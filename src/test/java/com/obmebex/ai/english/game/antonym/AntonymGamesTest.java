/*
 * The opposites game, launched by type through the program's own launch with the arguments of its
 * lesson in the data: a tap on the picture the hippo does not name is not taken, a tap on the one
 * it names is, and after the last pair the game finishes.
 */
package com.obmebex.ai.english.game.antonym;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AntonymGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The middle of the picture box of the side that holds the word
    private static Vector2 pictureOf(JadeWorld<?, ?> world, String word) {
        String[][] options = ProgramHost.field(world, "optionNames");
        int round = ProgramHost.field(world, "roundIndex");
        SpineAnimationEntity hippo = ProgramHost.field(world, "hippo");
        String box = options[round][1].equals(word) ? "bb_left_pic" : "bb_right_pic";
        return hippo.getBoundingBox(box).getCenter(new Vector2());
    }

    @Test
    public void findHippoTakesTheNamedPictureOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("antonym.find.hippo");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the first question", () -> (Boolean) ProgramHost.field(world, "answering"));

        String[] answers = ProgramHost.field(world, "answerNames");
        String[][] options = ProgramHost.field(world, "optionNames");
        String other = options[0][0].equals(answers[0]) ? options[0][1] : options[0][0];
        Vector2 wrong = pictureOf(world, other);
        host.tapAt(wrong.x, wrong.y);
        host.runFor(2f);
        assertEquals("the other picture is not the answer", 0, (int) (Integer) ProgramHost.field(world, "roundIndex"));

        Vector2 right = pictureOf(world, answers[0]);
        host.tapAt(right.x, right.y);
        OtherGames.waitForField(host, "roundIndex", 1);

        host.waitFor("the second question", () -> (Boolean) ProgramHost.field(world, "answering"));
        Vector2 next = pictureOf(world, answers[1]);
        host.tapAt(next.x, next.y);
        OtherGames.waitForArgumentScreen(host, game);
    }
}
