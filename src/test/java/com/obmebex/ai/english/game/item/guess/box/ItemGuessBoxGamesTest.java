/*
 * The magician's box game, launched by type through the program's own launch with the arguments of
 * its lesson in the data: a board of another word is not taken and goes back, the board of the
 * box's word is, and the game goes on to the next word (the dog's after a tap on the camera); after
 * the third the game ends.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ItemGuessBoxGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void boxTakesTheBoardOfItsWordOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("item.guess.box");
        ItemGuessBoxWorld world = ProgramHost.world();
        String[] words = ProgramHost.current().getWords();
        host.waitFor("the boards to drag", () -> "DragEnableAction".equals(stage(world))
                && world.boardEntities.size() == 3 && world.boardEntities.allMatch(Entity::isEnabled));
        assertEquals(words[0], world.selectedWord);
        SpineAnimationEntity right = board(world, words[0]);
        SpineAnimationEntity wrong = board(world, words[1]);

        host.tap(wrong);
        host.waitFor("the other board back in its place", wrong::isEnabled);
        assertEquals("another word's board is not taken", "DragEnableAction", stage(world));
        assertEquals(words[0], world.selectedWord);

        host.tap(right);
        host.waitFor("the board to fly into the box", () -> !right.isVisible());
        Rectangle box = new Rectangle(world.boxScene.getBounds());
        Vector2 landed = new Rectangle(right.getBounds()).getCenter(new Vector2());
        assertTrue("the board lands in the box " + box + ", not at " + landed, box.contains(landed));
        host.waitFor("the box's next word", () -> words[1].equals(world.selectedWord));

        // the other two words' boards, and after the third the magician bows and the game ends
        for (int round = 1; round < 3; round++) {
            host.waitFor("the boards to drag", () -> "DragEnableAction".equals(stage(world))
                    && world.boardEntities.size() == 3 && world.boardEntities.allMatch(Entity::isEnabled));
            host.tap(board(world, words[round]));
            if ("dog".equals(words[round])) {
                // the dog's box asks for a photo: a tap on the camera
                Entity camera = ProgramHost.find("scene_camera");
                host.waitFor("the camera", () -> "DogCameraAction".equals(stage(world)) && camera.isEnabled());
                host.tap(camera);
            }
            int done = round;
            host.waitFor("the board taken", () -> !"DragEnableAction".equals(stage(world))
                    && !"DogCameraAction".equals(stage(world)) || done == 2);
        }
        host.waitForEnd(game);
    }

    private static SpineAnimationEntity board(ItemGuessBoxWorld world, String word) {
        for (SpineAnimationEntity board : world.boardEntities) {
            if (word.equals(board.getName())) {
                return board;
            }
        }
        throw new AssertionError("no board of " + word);
    }

    private static String stage(ItemGuessBoxWorld world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }
}
