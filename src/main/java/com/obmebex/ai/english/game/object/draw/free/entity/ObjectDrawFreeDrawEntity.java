/*
 * Turns touch input into freehand drawing, but only while the world reports the touch is inside a
 * stroke area. onPress starts a segment, onDrag fills gaps between samples, and onRelease closes
 * the path and notifies the world. All three route every point through drawAt. drawAt keeps a
 * looping brush sound running only while points are being accepted.
 */
package com.obmebex.ai.english.game.object.draw.free.entity;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.draw.trace.batch.TraceDrawBatchEntity;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeGame;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.Sound;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

/**
 * The interaction hooks supply no action or listener. isInteractive only mirrors the flag set
 * through setInteract.
 */
public class ObjectDrawFreeDrawEntity extends TraceDrawBatchEntity implements EntityTouchListener, Interactable {

    private ObjectDrawFreeWorld mWorld;
    private boolean isInteract;
    private float lineWidth;
    private Sound drawSound;
    /**
     * Last touched position. onDrag uses it to measure the distance to the next sample. onPress
     * seeds it so the first drag interpolates from the press point.
     */
    private Vector2 previousPos = new Vector2();
    /**
     * Scratch vector reused for each interpolated point so the drag loop allocates nothing per
     * sample.
     */
    private Vector2 temp = new Vector2();

    public ObjectDrawFreeDrawEntity(float x, float y) {
        super(x, y);
        // The high Z order keeps the live drawing above the stroke entities, whose own Z orders
        // come from setStrokeZOrder.
        setZOrder(1000);
        mWorld = ObjectDrawFreeGame.getInstance().getWorld();
        drawSound = mWorld.findSoundByName("paint_brush");
        // Looping lets the brush sound continue across a long drag. drawAt and onRelease are what
        // stop it.
        drawSound.setLooping(true);
    }

    private void drawAt(float x, float y) {
        // 判断是否在"画笔"范围内
        if (mWorld.hitStroke(x, y) ) {
            // The isPlaying check keeps every accepted point from restarting the sound.
            if(!drawSound.isPlaying()) drawSound.play();
            addTracePoint(x, y);
        }
        else {
            drawSound.stop();
            // Leaving the stroke area closes the current path only if it has points. Repeated
            // out-of-area drags therefore do not finish empty paths.
            if(getCurrentPath().getPointCount() != 0){
                finishDrawing();
            }
        }
    }

    /**
     * 设置线条宽度
     */
    @Override
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isInteract() {
        return isInteract;
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {
        // Fast drags produce samples far apart. Any jump over 10 units is filled in so the trace
        // has no gaps.
        if (previousPos.dst(x, y) > 10) {
            // 进行拖动插值
            Bezier<Vector2> bezier = new Bezier<Vector2>(previousPos, new Vector2(x, y));
            // A Bezier with two control points is a straight line. t takes the values 0, 0.2, 0.4,
            // 0.6 and 0.8. From (0,0) to (50,0) this draws 0, 10, 20, 30 and 40, and the drawAt
            // below then adds 50.
            for (int i = 0; i < 5; i++) {
                bezier.valueAt(temp, (float) i / 5f);
                drawAt(temp.x, temp.y);
            }
        }
        // previousPos is updated before the final drawAt so the next drag measures from this
        // point.
        previousPos.set(x, y);

        drawAt(x, y);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        drawAt(x, y);
        // The final point is drawn before the path is closed, so the release position is part of
        // the stroke.
        finishDrawing();
        drawSound.stop();
        mWorld.onStrokeFinished();
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        mWorld.findSoundByName("draw_click").play();
        drawAt(x, y);
        previousPos.set(x, y);
        // Pressing disables the world's idle timer.
        mWorld.disableIdleTimer();
    }

    public void setInteract(boolean interact) {
        isInteract = interact;
    }


    @Override
    public boolean isInteractable() {
        return isInteract;
    }

    @Override
    public InteractionAction getInteractionAction() {
        return null;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

}
