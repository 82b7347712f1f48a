/*
 * The colour introduction game of math part one (math.color.introduction), launched by its type
 * through the program's own launch with the arguments of its lesson: once the colour is taught,
 * the five things of the colour are tapped in order; one tapped out of order is not taken, the
 * next one in order is; they slide off the screen; then the bottle of the colour, the drawing
 * rubbed (its magic sounds) and the things found on the picture (a tap off them shakes it), to
 * the game's end.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.element.common.entity.BaseClickableSpineEntity;
import com.obmebex.ai.english.scratch.ScratchReveal;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathColorIntroductionTest {

    // The world's entity states: a thing still to tap, and one taken
    private static final int ACTIVE = 2;
    private static final int TAKEN = 1;

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static boolean inStep(JadeWorld<?, ?> world, String step) {
        GameStage stage = world.getCurrentStage();
        return stage instanceof ValueTask && step.equals(((ValueTask) stage).getValue());
    }

    /** The name of the picture the thing's slot shows, or null. */
    private static String picture(BaseClickableSpineEntity entity) {
        com.esotericsoftware.spine.attachments.Attachment shown = entity.getSkeleton().findSlot("attachment").getAttachment();
        return shown instanceof com.esotericsoftware.spine.attachments.RegionAttachment
                && ((com.esotericsoftware.spine.attachments.RegionAttachment) shown).getRegion() instanceof com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
                ? ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) ((com.esotericsoftware.spine.attachments.RegionAttachment) shown).getRegion()).name : null;
    }

    /** How many times the magic sound has started in the game. */
    private static long magics(JadeWorld<?, ?> world) {
        return world.getAsset().getMediaHandles().stream().filter(clip -> clip.getPath().endsWith("/magic.mp3")
                && (clip.isPlaying() || clip.isCompleted())).count();
    }

    @Test
    public void theThingsOfTheColourAreTakenOnlyInOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("math.color.introduction");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the things of the colour to tap", () -> inStep(world, "stage_step2"));
        EntityList<BaseClickableSpineEntity> things = field(world, "colorObjects");
        assertEquals(5, things.size());
        // The highest each power jar is seen while shown, to check they come in from below
        EntityList<com.obmebex.gdx.entity.Entity> powers = field(world, "powerObjects");
        float[] rest = new float[powers.size()], highest = new float[powers.size()];
        for (int i = 0; i < powers.size(); i++) {
            int index = i;
            rest[i] = highest[i] = powers.get(i).getY();
            powers.get(i).addUpdater((entity, delta) -> highest[index] = entity.isVisible() ? Math.min(highest[index], entity.getY()) : highest[index]);
        }
        // Each thing shows its own picture, and each answer to find
        for (int i = 0; i < things.size(); i++) {
            BaseClickableSpineEntity thing = things.get(i);
            assertEquals("color_object" + (i + 1), MathPlay.onGameThread(() -> picture(thing)));
        }
        EntityList<BaseClickableSpineEntity> found = field(world, "answerObjects");
        for (int i = 0; i < found.size(); i++) {
            BaseClickableSpineEntity answer = found.get(i);
            assertEquals("answer" + (i + 1), MathPlay.onGameThread(() -> picture(answer)));
        }

        // The second thing first: not taken, the first is still the one to tap
        host.tap(things.get(1));
        host.runFor(1f);
        assertEquals(ACTIVE, things.get(1).getState());
        assertEquals(ACTIVE, things.get(0).getState());

        // The first one is taken, and the game goes on to the second, still in the same step
        host.tap(things.get(0));
        host.waitFor("the first thing taken", () -> things.get(0).getState() == TAKEN);
        assertEquals(ACTIVE, things.get(1).getState());
        assertEquals(true, inStep(world, "stage_step2"));
        host.waitFor("the second thing to tap", () -> things.get(1).isEnabled());

        // The others in order
        for (int i = 1; i < things.size(); i++) {
            BaseClickableSpineEntity thing = things.get(i);
            host.waitFor("thing " + (i + 1) + " to tap", thing::isEnabled);
            host.tap(thing);
            host.waitFor("thing " + (i + 1) + " taken", () -> thing.getState() == TAKEN);
        }

        // The things and their paper slide off the screen on the left; then the bottle of the
        // colour (its data "0")
        host.waitFor("the things slid off", () -> things.stream().allMatch(thing -> thing.getX() + thing.getWidth() < 0));
        host.waitFor("the bottles", () -> inStep(world, "stage_step3"));
        EntityList<BaseClickableSpineEntity> bottles = field(world, "bottleObjects");
        BaseClickableSpineEntity bottle = bottles.stream().filter(each -> "0".equals(each.getData())).findFirst().get();
        host.waitFor("the bottle to tap", bottle::isEnabled);
        host.tap(bottle);

        // The drawing rubbed until it shows its colour
        host.waitFor("the drawing to rub", () -> world.getCurrentStage() instanceof ScratchReveal);
        GameStage rub = world.getCurrentStage();
        long magicsBefore = magics(world);
        // Strokes 40 px apart down the drawing (the brush is 60 px wide), each begun inside its top
        // edge; then a tap on each point still covered
        com.badlogic.gdx.math.Rectangle drawing = world.findEntity("draw_color").getBoundsRect();
        for (float x = drawing.x + 10; x < drawing.x + drawing.width && world.getCurrentStage() == rub; x += 40) {
            host.dragAt(x, drawing.y + 10, x, drawing.y + drawing.height - 10);
        }
        for (int tap = 0; tap < 20 && world.getCurrentStage() == rub; tap++) {
            com.badlogic.gdx.math.Vector2 left = MathPlay.onGameThread(() -> {
                java.util.List<com.badlogic.gdx.math.Vector2> remaining = field(rub, "remaining");
                return remaining.isEmpty() ? null : remaining.get(0).cpy();
            });
            if (left == null) {
                break;
            }
            host.tapAt(Math.min(Math.max(left.x, drawing.x + 5), drawing.x + drawing.width - 5),
                    Math.min(Math.max(left.y, drawing.y + 5), drawing.y + drawing.height - 5));
        }
        host.waitFor("the drawing rubbed", () -> world.getCurrentStage() != rub);
        // The coloured drawing's magic sounds (the bottle's earlier magic is counted out)
        host.waitFor("the drawing's magic", () -> magics(world) > magicsBefore);

        // Each thing to find on the picture; the power jars slid up into their places, none from above
        host.waitFor("the picture to find on", () -> inStep(world, "stage_step4"));
        for (int i = 0; i < powers.size(); i++) {
            assertEquals("power" + (i + 1) + " rose above its place", rest[i], highest[i], 1f);
        }
        EntityList<BaseClickableSpineEntity> answers = field(world, "answerObjects");
        // The table's answer pictures lie where their answers take touches (no place drew them at 0,0)
        for (int i = 0; i < answers.size(); i++) {
            com.badlogic.gdx.math.Vector2 touch = MathPlay.shapeCentre(answers.get(i));
            com.badlogic.gdx.math.Vector2 picture = world.getTableEntity("answer" + (i + 1)).getCenterPosition();
            assertTrue("answer" + (i + 1) + " at " + picture + ", its answer at " + touch, picture.dst(touch) < 20);
        }
        // A tap on the picture's lower right, off the answers, is a wrong find: the picture shakes
        com.obmebex.gdx.entity.Entity question = world.findEntity("question");
        float still = question.getRotation();
        boolean[] shaken = {false};
        question.addUpdater((entity, delta) -> shaken[0] |= entity.getRotation() != still);
        com.badlogic.gdx.math.Rectangle picture = question.getBounds();
        host.tapAt(picture.x + picture.width - 30, picture.y + picture.height - 30);
        host.waitFor("the picture to shake", () -> shaken[0]);
        for (BaseClickableSpineEntity answer : answers) {
            for (int attempt = 0; attempt < 5 && answer.isEnabled(); attempt++) {
                MathPlay.tapDrawn(host, answer);
                host.runFor(0.5f);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}
