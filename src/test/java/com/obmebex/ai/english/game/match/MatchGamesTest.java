/*
 * The match games of game/match, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the learner's paddle moves up and down only, a ball that
 * meets it goes back to the other side, and a ball it misses scores for the other side.
 */
package com.obmebex.ai.english.game.match;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.match.ai.pong.entity.ActorEntity;
import com.obmebex.ai.english.game.match.ai.pong.entity.BallEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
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

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void pongPaddleReturnsTheBallItMeetsAndABallMissedScoresForTheOtherSide() throws Exception {
        host.launch("match.ai.pong");
        JadeWorld<?, ?> world = ProgramHost.world();
        BallEntity ball = ProgramHost.field(world, "ball");
        ActorEntity left = ProgramHost.field(world, "leftPlayer");
        ActorEntity right = ProgramHost.field(world, "rightPlayer");
        assertTrue("the learner plays the right paddle", right.isEnabled());
        assertFalse(left.isEnabled());

        // a drag moves the learner's paddle up and down only
        float x = right.getX();
        float y = right.getY();
        host.dragAt(right.getCenterX(), right.getCenterY(), right.getCenterX() - 200, right.getCenterY() + 150);
        host.waitFor("the paddle to move", () -> Math.abs(right.getY() - y) > 10f);
        assertEquals(x, right.getX(), 0.5f);
        assertNotEquals(y, right.getY(), 10f);

        // a finger on the paddle keeps it in the ball's way: the ball that comes to it goes back
        int leftScore = left.getScore();
        long time = SystemClock.uptimeMillis();
        float fingerY = right.getCenterY();
        send(MotionEvent.ACTION_DOWN, time, right.getCenterX(), fingerY);
        boolean returned = false;
        boolean towards = false;
        for (int step = 0; step < 600 && !returned; step++) {
            host.runFor(0.05f);
            fingerY = ball.getCenterY();
            send(MotionEvent.ACTION_MOVE, time + 50L * step, right.getCenterX(), fingerY);
            // heading to the paddle, then away from it near it
            float heading = ball.getDirectionDegreeAngle();
            boolean away = heading > 90 && heading < 270;
            returned = towards && away && ball.getCenterX() > 800;
            towards = !away;
            if (towards) {
                // the score as the ball comes (a ball the finger was too slow for has scored)
                leftScore = left.getScore();
            }
        }
        send(MotionEvent.ACTION_UP, time + 30000, right.getCenterX(), fingerY);
        assertTrue("the ball came back from the paddle", returned);
        assertEquals("a ball returned scores nothing", leftScore, left.getScore());

        // a ball the paddle misses leaves the table: the other side scores and it is served again
        int before = left.getScore() + right.getScore();
        host.waitFor("a point", () -> left.getScore() + right.getScore() > before);
        ActorEntity scorer = left.getScore() > leftScore ? left : right;
        LevelListEntity display = ProgramHost.field(world, scorer == left ? "leftScore" : "rightScore");
        assertEquals(scorer.getScore() + 1, display.getLevel());
        host.waitFor("the next serve", () -> ball.getCollisionStatus() == 0 && Math.abs(ball.getCenterX() - 600) < 80);
    }

    // A touch event at a point of the world's content, handed to the activity as Android would
    private void send(int action, long time, float x, float y) {
        Vector2 point = ProgramHost.toScreen(x, y);
        MotionEvent event = MotionEvent.obtain(time, time, action, point.x, point.y, 0);
        host.activity.onTouchEvent(event);
        event.recycle();
    }
}
