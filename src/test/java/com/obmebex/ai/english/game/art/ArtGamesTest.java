/*
 * The Easter lesson (art.culture.easter), launched from its card in the test menu: a tap on the
 * board where no egg is shakes it and the hunt goes on; a tap on each egg finds it, and after the
 * third the rabbits come to be put in the order of the questions, one dragged over another taking
 * its place; the game then stays open, and the back key leaves it.
 */
package com.obmebex.ai.english.game.art;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.recolor.HeartChallenge;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ArtGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String stage(JadeWorld<?, ?> world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    // The entities left to right
    private static List<Entity> leftToRight(EntityList<? extends Entity> entities) {
        List<Entity> sorted = new ArrayList<>(entities);
        sorted.sort(Comparator.comparing(Entity::getX));
        return sorted;
    }

    @Test
    public void easterTakesTheEggsOnTheBoardThenTheRabbitsInTheQuestionsOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("art.culture.easter");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the egg hunt", () -> world.getCurrentStage() instanceof HeartChallenge);
        GameStage hunt = world.getCurrentStage();
        SpineAnimationEntity board = (SpineAnimationEntity) ProgramHost.find("s2_question");
        SpineAnimationEntity rabbit = (SpineAnimationEntity) ProgramHost.find("s2_rabbit");
        com.badlogic.gdx.math.Rectangle cover = ProgramHost.find("s2_cover").getBounds();
        assertFalse("the open cover, drawn at " + cover + ", leaves the board in sight", cover.overlaps(board.getBounds()));

        // a tap on the board where no egg is: the rabbit says no, the board shakes, and the hunt
        // goes on
        // (the rabbit's "wrong" is short: each animation it starts is noted)
        List<String> started = new CopyOnWriteArrayList<>();
        rabbit.addListener((AnimationStartListener) entity -> started.add(rabbit.getCurrentAnimation().getName()));
        host.tap(board);
        host.waitFor("the rabbit to say no", () -> started.contains("wrong"));
        host.waitFor("the shake", board::isEnabled);
        assertSame(hunt, world.getCurrentStage());

        // a tap on each egg finds it; after the third the hunt is over
        for (String egg : new String[]{"bb_egg1", "bb_egg2", "bb_egg3"}) {
            Vector2 spot = board.getBoundingBox(egg).getCenter(new Vector2());
            host.tapAt(spot.x, spot.y);
            host.runFor(1f);
        }
        host.waitFor("the rabbits to sort", () -> "PickDropTask".equals(stage(world)));

        // each place, left to right, takes the rabbit of the question above it: the rabbit is
        // dragged over the one standing there, and the two change places
        EntityList<SpineAnimationEntity> rabbits = ProgramHost.field(world, "rabbits");
        EntityList<SpineAnimationEntity> questions = ProgramHost.field(world, "questions");
        List<Entity> order = leftToRight(questions);
        host.waitFor("the rabbits to take touches", () -> rabbits.allMatch(Entity::isEnabled));
        // each question is drawn unlike the others, and the rabbit that goes under it as it is
        List<String> looks = new ArrayList<>();
        for (SpineAnimationEntity question : questions) {
            String look = question.getSkeleton().getData().getName().replace("question_small", "");
            SpineAnimationEntity own = rabbits.find(r -> question.getTag().equals(r.getTag()));
            assertEquals("the rabbit drawn as its question", look, own.getSkeleton().getData().getName().replace("rabbit_small", ""));
            assertFalse("the questions drawn alike: " + looks + " and " + look, looks.contains(look));
            looks.add(look);
        }
        for (int place = 0; place < order.size(); place++) {
            Object wanted = order.get(place).getTag();
            Entity there = leftToRight(rabbits).get(place);
            Entity own = rabbits.find(r -> wanted.equals(r.getTag()));
            if (own != there) {
                Vector2 from = OtherGames.drawnCenter(own);
                Vector2 to = OtherGames.drawnCenter(there);
                host.dragAt(from.x, from.y, to.x, to.y);
                host.waitFor("the rabbits to settle", () -> rabbits.allMatch(Entity::isEnabled) || !"PickDropTask".equals(stage(world)));
            }
        }
        host.waitFor("the rabbits in order", () -> !"PickDropTask".equals(stage(world)));
        for (int place = 0; place < order.size(); place++) {
            assertEquals((Object) order.get(place).getTag(), leftToRight(rabbits).get(place).getTag());
        }
        // the first commit's last stage holds the rabbits on stage with no end of its own: the
        // back key leaves for the argument screen
        host.runFor(2f);
        assertSame(game, ProgramHost.current());
        host.back();
        OtherGames.waitForArgumentScreen(host, game);
    }
}
