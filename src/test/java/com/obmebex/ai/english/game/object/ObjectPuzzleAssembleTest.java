/*
 * The assemble game of object part one (object.puzzle.assemble), launched by type with its word
 * from the lesson data: the paper of another word is not taken; the paper of the word is, and the
 * parts ride in on the track; a part dropped on a place not its own goes back, dropped on its own
 * place it is taken and the next part is asked for; with all six on their places the word is asked
 * for, the fish says its sentence and the game ends.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.object.puzzle.assemble.ObjectPuzzleAssembleWorld;
import com.obmebex.ai.english.game.object.puzzle.assemble.entity.ObjectPuzzleAssembleEntity;
import com.obmebex.ai.english.game.object.puzzle.assemble.entity.ObjectPuzzleAssemblePaperEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectPuzzleAssembleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void thePaperOfTheWordAndThenAPartOnItsOwnPlaceAreTaken() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.assemble");
        ObjectPuzzleAssembleWorld world = ProgramHost.world();
        host.waitFor("the papers", () -> world.papers[ObjectPuzzleAssembleWorld.NUM_PAPERS - 1] != null
                && world.papers[0].isEnabled() && world.isTouchEnabled());
        ObjectPuzzleAssemblePaperEntity right = null;
        ObjectPuzzleAssemblePaperEntity wrong = null;
        for (ObjectPuzzleAssemblePaperEntity paper : world.papers) {
            if (world.currentWord.equals(paper.getTag())) {
                right = paper;
            } else {
                wrong = paper;
            }
        }
        assertNotNull("a paper shows the word", right);
        assertNotNull(wrong);

        // The idle hint taps on the paper of the word, where it is drawn
        ObjectPuzzleAssemblePaperEntity asked = right;
        host.waitFor("the hint on the paper of the word", () -> world.hintEntity != null && world.hintEntity.isVisible()
                && asked.getBounds().contains(world.hintEntity.getX(), world.hintEntity.getY()));

        // The paper of another word goes back and may be tapped again (papers are tapped where drawn)
        ObjectPuzzleAssemblePaperEntity other = wrong;
        host.tapAt(OtherGames.drawnCenter(other).x, OtherGames.drawnCenter(other).y);
        host.waitFor("the wrong paper back", () -> other.isEnabled());
        assertEquals(ObjectPuzzleAssembleWorld.FIRST_STAGE, world.stage);

        host.tapAt(OtherGames.drawnCenter(right).x, OtherGames.drawnCenter(right).y);
        host.waitFor("the parts on the track", () -> world.stage == ObjectPuzzleAssembleWorld.SECOND_STAGE
                && world.isTouchEnabled() && world.items[0].isEnabled());

        ObjectPuzzleAssembleEntity part = world.items[0];
        SpriteEntity own = (SpriteEntity) part.getTag();
        SpriteEntity far = farthestPlace(world, own);
        float homeX = part.getCenterX();
        host.drag(part, far);
        host.waitFor("the part back on the track", () -> part.isEnabled()
                && Math.abs(part.getCenterX() - homeX) < 1f);
        assertEquals("a place not its own does not take the part", ObjectPuzzleAssembleWorld.STATUS_UNSETTLE, far.getState());
        assertEquals(0, world.selectedIndex);

        host.drag(part, own);
        host.waitFor("the part on its place", () -> own.getState() == ObjectPuzzleAssembleWorld.STATUS_SETTLE
                && world.selectedIndex == 1);
        host.waitFor("the part settled", () -> Math.abs(part.getX() - own.getX()) < 1f
                && Math.abs(part.getY() - own.getY()) < 1f);

        // The other parts, each on its own place: the word is asked for, the fish says its
        // sentence, and the game ends
        for (int i = 1; i < ObjectPuzzleAssembleWorld.NUM_ITEMS; i++) {
            ObjectPuzzleAssembleEntity next = world.items[i];
            SpriteEntity place = (SpriteEntity) next.getTag();
            host.drag(next, place);
            host.waitFor("part " + i + " on its place", () -> place.getState() == ObjectPuzzleAssembleWorld.STATUS_SETTLE);
        }
        host.waitForEnd(game);
    }

    // The place farthest from the part's own place (too far for the part to touch both)
    private static SpriteEntity farthestPlace(ObjectPuzzleAssembleWorld world, SpriteEntity own) {
        SpriteEntity far = null;
        float distance = -1;
        for (SpriteEntity place : world.displaySprites) {
            float d = Math.abs(place.getCenterX() - own.getCenterX()) + Math.abs(place.getCenterY() - own.getCenterY());
            if (d > distance) {
                distance = d;
                far = place;
            }
        }
        return far;
    }
}
