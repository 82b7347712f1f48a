/*
 * The match games of game/match, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the learner's paddle moves up and down only, a ball that
 * meets it goes back to the other side, and a ball it misses scores for the other side.
 */
package com.obmebex.ai.english.game.match;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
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
        host.dragAt(right.getX(), right.getY(), right.getX() - 200, right.getY() + 150);
        host.waitFor("the paddle to move", () -> Math.abs(right.getY() - y) > 10f);
        assertEquals(x, right.getX(), 0.5f);
        assertNotEquals(y, right.getY(), 10f);

        // the paddle dragged into the ball's way and let go: the ball that meets it goes back
        int leftScore = left.getScore();
        boolean placed = false;
        boolean returned = false;
        boolean towards = false;
        for (int step = 0; step < 600 && !returned; step++) {
            host.runFor(0.05f);
            float heading = ball.getDirectionDegreeAngle();
            boolean away = heading > 90 && heading < 270;
            returned = placed && towards && away && ball.getX() > 800;
            placed &= !away && ball.getX() > 500;
            if (!returned && !away && !placed && ball.getX() < 800) {
                // where the ball will meet the paddle's line, unless a side of the table turns it
                // (the ball's place and the paddle's are their middles)
                float meet = ball.getY() - (right.getX() - ball.getX()) * MathUtils.tanDeg(heading);
                if (ball.getX() > 500 && meet > 150 && meet < 650) {
                    // a quick drag, the finger up well before the ball comes
                    long time = SystemClock.uptimeMillis();
                    send(MotionEvent.ACTION_DOWN, time, right.getX(), right.getY());
                    host.runFor(0.02f);
                    send(MotionEvent.ACTION_MOVE, time + 20, right.getX(), meet);
                    host.runFor(0.02f);
                    send(MotionEvent.ACTION_UP, time + 40, right.getX(), meet);
                    placed = true;
                    leftScore = left.getScore();
                }
            }
            towards = !away;
        }
        assertTrue("the ball came back from the paddle", returned);
        assertEquals("a ball returned scores nothing", leftScore, left.getScore());

        // a ball the paddle misses leaves the table: the other side scores and it is served again
        int before = left.getScore() + right.getScore();
        host.waitFor("a point", () -> left.getScore() + right.getScore() > before);
        ActorEntity scorer = left.getScore() > leftScore ? left : right;
        LevelListEntity display = ProgramHost.field(world, scorer == left ? "leftScore" : "rightScore");
        assertEquals(scorer.getScore() + 1, display.getLevel());
        host.waitFor("the next serve", () -> ball.getCollisionStatus() == 0 && Math.abs(ball.getCenterX() - 600) < 80);

        // the learner's side one point short of 100: its next point wins. The curtain comes down
        // and goes up on the finish scene, turned to the learner, with the winner on it. Read at
        // each frame: the finish shows for half a second before the game ends
        left.setScore(0);
        right.setScore(99);
        com.obmebex.gdx.entity.Entity curtain = world.findEntity("curtain");
        com.obmebex.gdx.entity.Entity finish = ProgramHost.field(world, "finishScene");
        com.obmebex.gdx.entity.Entity winner = world.findEntity("finishplayer_right");
        com.badlogic.gdx.math.Rectangle screen = new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800);
        boolean[] shown = {false};
        curtain.addUpdater((entity, delta) -> shown[0] |= finish.getRotation() == 180 && curtain.isVisible()
                && !curtain.getBounds().overlaps(finish.getBounds()) && screen.contains(finish.getBounds())
                && finish.getBounds().contains(winner.getBounds()));
        host.waitFor("the finish scene shown to the winner", () -> shown[0]);
    }

    // A touch event at a point of the world's content, handed to the activity as Android would
    private void send(int action, long time, float x, float y) {
        Vector2 point = ProgramHost.toScreen(x, y);
        MotionEvent event = MotionEvent.obtain(time, time, action, point.x, point.y, 0);
        host.activity.onTouchEvent(event);
        event.recycle();
    }
}
