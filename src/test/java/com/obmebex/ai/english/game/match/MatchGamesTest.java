/*
 * The match games of game/match, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.match;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.match.ai.pong.entity.ActorEntity;
import com.obmebex.ai.english.game.match.ai.pong.entity.BallEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MatchGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void pongPaddleMovesUpAndDownAndABallOutScoresForTheOtherSide() throws Exception {
        host.launch("match.ai.pong");
        JadeWorld<?, ?> world = ProgramHost.world();
        BallEntity ball = OtherGames.field(world, "ball");
        ActorEntity left = OtherGames.field(world, "leftPlayer");
        ActorEntity right = OtherGames.field(world, "rightPlayer");
        assertTrue("the learner plays the right paddle", right.isEnabled());
        assertFalse(left.isEnabled());

        // a drag moves the learner's paddle up and down only
        float x = right.getX();
        float y = right.getY();
        host.dragAt(right.getCenterX(), right.getCenterY(), right.getCenterX() - 200, right.getCenterY() + 150);
        host.waitFor("the paddle to move", () -> Math.abs(right.getY() - y) > 10f);
        assertEquals(x, right.getX(), 0.5f);
        assertNotEquals(y, right.getY(), 10f);

        // the ball leaves the table on a side: the other side scores and the ball is served again
        int leftBefore = left.getScore();
        int before = leftBefore + right.getScore();
        host.waitFor("a point", () -> left.getScore() + right.getScore() > before);
        ActorEntity scorer = left.getScore() > leftBefore ? left : right;
        LevelListEntity display = OtherGames.field(world, scorer == left ? "leftScore" : "rightScore");
        assertEquals(scorer.getScore() + 1, display.getLevel());
        host.waitFor("the next serve", () -> ball.getCollisionStatus() == 0 && Math.abs(ball.getX() - 600) < 50);
    }
}
