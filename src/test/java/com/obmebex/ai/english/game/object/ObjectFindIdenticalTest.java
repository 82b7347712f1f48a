/*
 * The find-identical game of object part one (object.find.identical), launched by type with its
 * arguments from the lesson data: a figure of the stage word picked with a figure of another word
 * is let go and not taken; the two figures of the stage word picked one after the other are the
 * answer, the word's actor comes out, and after the word is asked for the game goes on to the
 * next stage's word.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.identical.ObjectFindIdenticalWorld;
import com.obmebex.ai.english.game.object.find.identical.entity.ObjectFindIdenticalEntity;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectFindIdenticalTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void twoFiguresOfTheStageWordAreTakenAndAFigureOfAnotherWordIsNot() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.identical");
        ObjectFindIdenticalWorld world = ProgramHost.world();
        host.waitFor("the figures of the first stage", () -> world.initialized && world.isTouchEnabled()
                && figuresOf(world, null).size() == ObjectFindIdenticalWorld.NUM_TOUCH_ENTITIES && allGrown(world));
        // Each figure is drawn scaled with its middle on its slot's middle
        for (int i = 0; i < ObjectFindIdenticalWorld.NUM_TOUCH_ENTITIES; i++) {
            Vector2 middle = world.entities[i].getBounds().getCenter(new Vector2());
            Vector2 slot = world.findSlot("select", i).getCenterPosition();
            assertEquals("figure " + i + " drawn at " + middle + " on its slot " + slot, 0f, middle.dst(slot), 3f);
        }
        String word = world.answerName;
        List<ObjectFindIdenticalEntity> pair = figuresOf(world, word);
        assertEquals("two figures show the stage word", 2, pair.size());
        ObjectFindIdenticalEntity other = null;
        for (ObjectFindIdenticalEntity figure : figuresOf(world, null)) {
            if (!figure.getWord().equals(word)) {
                other = figure;
            }
        }

        host.tap(pair.get(0));
        host.waitFor("the first pick", () -> world.selectedEntity == pair.get(0));
        host.tap(other);
        host.waitFor("the picks let go", () -> world.selectedEntity == null);
        assertNull("a figure of another word is not taken", world.answerAnimation);

        host.tap(pair.get(0));
        host.waitFor("the first pick again", () -> world.selectedEntity == pair.get(0));
        host.tap(pair.get(1));
        host.waitFor("the word's actor", () -> world.answerAnimation != null || world.stageIndex == 1);
        host.waitFor("the second stage", () -> world.stageIndex == 1);
        assertNotNull(world.answerName);
        assertEquals(world.getGame().getWords()[1], world.answerName);
        // The curtain opened on the second stage's figures alone
        host.waitFor("the curtain open on the second stage", () -> world.isTouchEnabled() && !world.sceneAnimation.isPlaying());
        assertEquals("figures on the second stage", ObjectFindIdenticalWorld.NUM_TOUCH_ENTITIES,
                world.getEntities().stream().filter(each -> each instanceof ObjectFindIdenticalEntity && each.isVisible()).count());

        // A highlight of the stage word's figures (the game's, each second) that falls in the third
        // stage's pop-in (once a figure is past half its size) leaves the figure at its size
        ObjectFindIdenticalEntity[] highlighted = new ObjectFindIdenticalEntity[2];
        world.sceneAnimation.addUpdater((entity, delta) -> {
            for (ObjectFindIdenticalEntity figure : world.entities) {
                if (world.stageIndex == 2 && highlighted[1] == null && figure != null && figure.getWord().equals(world.answerName)) {
                    if (highlighted[0] == figure) {
                        highlighted[1] = figure;
                        world.highlight(figure);
                    } else if (figure.getScaleX() > world.entityScale * 0.5f && Math.abs(figure.getScaleX() - world.entityScale) > world.entityScale * 0.02f) {
                        highlighted[0] = figure;
                    }
                }
            }
        });
        // The two figures of each next stage's word: the game ends
        for (int stage = 1; stage < 10 && ProgramHost.current() == game; stage++) {
            int index = stage;
            host.waitFor("the figures of stage " + (stage + 1) + " or the end", () -> ProgramHost.current() != game
                    || world.stageIndex == index && world.isTouchEnabled() && world.selectedEntity == null
                    && figuresOf(world, world.answerName).size() == 2);
            if (ProgramHost.current() == game) {
                if (index == 2) {
                    host.waitFor("the highlighted figure at rest at its size", () -> highlighted[1] != null && !world.getTweenManager().containsTarget(highlighted[1])
                            && Math.abs(highlighted[1].getScaleX() - world.entityScale) < world.entityScale * 0.01f);
                }
                List<ObjectFindIdenticalEntity> figures = figuresOf(world, world.answerName);
                host.tap(figures.get(0));
                host.waitFor("the first pick", () -> world.selectedEntity == figures.get(0));
                host.tap(figures.get(1));
                host.waitFor("the next stage or the end", () -> world.stageIndex != index || ProgramHost.current() != game);
            }
        }
        host.waitForEnd(game);
    }

    /**
     * The jobs' lesson (doctor, driver, teacher): a figure of the next stage's word among the
     * first stage's figures leaves with them, and the second stage shows its own ten alone.
     */
    @Test
    public void aFigureOfTheNextWordLeavesWithItsStage() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.identical", "occupation");
        ObjectFindIdenticalWorld world = ProgramHost.world();
        host.waitFor("the figures of the first stage", () -> world.initialized && world.isTouchEnabled()
                && figuresOf(world, null).size() == ObjectFindIdenticalWorld.NUM_TOUCH_ENTITIES && allGrown(world));
        String next = game.getWords()[1];
        assertEquals("the first stage shows a figure of the next word", 1, figuresOf(world, next).size());
        List<ObjectFindIdenticalEntity> pair = figuresOf(world, world.answerName);
        host.tap(pair.get(0));
        host.waitFor("the first pick", () -> world.selectedEntity == pair.get(0));
        host.tap(pair.get(1));
        host.waitFor("the curtain open on the second stage", () -> world.stageIndex == 1
                && world.isTouchEnabled() && !world.sceneAnimation.isPlaying());
        assertEquals("figures on the second stage", ObjectFindIdenticalWorld.NUM_TOUCH_ENTITIES,
                world.getEntities().stream().filter(each -> each instanceof ObjectFindIdenticalEntity && each.isVisible()).count());
    }

    // Every figure has popped in to its full size (the intro ends with it)
    private static boolean allGrown(ObjectFindIdenticalWorld world) {
        for (ObjectFindIdenticalEntity figure : world.entities) {
            if (figure == null || figure.getScaleX() < world.entityScale * 0.99f) {
                return false;
            }
        }
        return true;
    }

    // The figures in the world's slots, all of them or those of a word
    private static List<ObjectFindIdenticalEntity> figuresOf(ObjectFindIdenticalWorld world, String word) {
        List<ObjectFindIdenticalEntity> figures = new ArrayList<>();
        for (ObjectFindIdenticalEntity figure : world.entities) {
            if (figure != null && (word == null || figure.getWord().equals(word))) {
                figures.add(figure);
            }
        }
        return figures;
    }
}
