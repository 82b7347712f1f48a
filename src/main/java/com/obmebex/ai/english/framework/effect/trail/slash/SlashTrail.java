/*
 * The trail a finger leaves when it slashes across the screen: the points of the current stroke,
 * drawn as a band of the trail texture from point to point that thins towards the oldest end and
 * fades out once the stroke ends. A stroke that moves on from its first point is a slash, which
 * the listener hears about once.
 */
package com.obmebex.ai.english.framework.effect.trail.slash;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.Scene;

import java.util.ArrayList;
import java.util.List;

public class SlashTrail {

    /** Listens for the slashes of the trail. */
    public interface SlashListener {
        void onSlash();
    }

    /** Points kept of a stroke; older ones drop off. */
    public static final int MAX_POINTS = 16;

    /** Width of the band at its newest end. */
    public static final float WIDTH = 24f;

    /** Seconds the trail of an ended stroke takes to fade. */
    public static final float FADE_TIME = 0.25f;

    private final List<Vector2> points = new ArrayList<>();

    private Texture texture;

    private SlashListener slashListener;

    private boolean slashed;

    private boolean ended;

    private float fade = 1f;

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public void setSlashListener(SlashListener listener) {
        this.slashListener = listener;
    }

    /**
     * Forgets the stroke.
     */
    public void reset() {
        points.clear();
        slashed = false;
        ended = false;
        fade = 1f;
    }

    /**
     * Adds the point the finger reached; the first point after an ended stroke starts a new one.
     */
    public void addPoint(Vector2 point) {
        if (ended) {
            reset();
        }
        points.add(point.cpy());
        if (points.size() > MAX_POINTS) {
            points.remove(0);
        }
        if (!slashed && points.size() > 1) {
            slashed = true;
            if (slashListener != null) {
                slashListener.onSlash();
            }
        }
    }

    /**
     * The points of the current stroke, oldest first.
     */
    public List<Vector2> getPoints() {
        return points;
    }

    /**
     * The finger left the screen: the trail fades out.
     */
    public void endTrail() {
        ended = true;
    }

    public void update(float delta) {
        if (ended && fade > 0) {
            fade = Math.max(0, fade - delta / FADE_TIME);
            if (fade == 0) {
                points.clear();
            }
        }
    }

    public void draw(Scene scene, Batch batch) {
        if (texture == null || points.size() < 2) {
            return;
        }
        // Drawn over the scene after its own pass, so the batch is begun here on its content view.
        boolean began = !batch.isDrawing();
        if (began) {
            scene.getViewport().apply();
            batch.setProjectionMatrix(scene.getContentCamera().combined);
            batch.begin();
        }
        float alpha = batch.getColor().a;
        batch.setColor(1, 1, 1, fade);
        for (int i = 1; i < points.size(); i++) {
            Vector2 from = points.get(i - 1);
            Vector2 to = points.get(i);
            float length = from.dst(to);
            float width = WIDTH * i / (points.size() - 1);
            float angle = MathUtils.atan2(to.y - from.y, to.x - from.x) * MathUtils.radiansToDegrees;
            batch.draw(texture, from.x, from.y - width / 2, 0, width / 2, length, width, 1, 1, angle,
                    0, 0, texture.getWidth(), texture.getHeight(), false, false);
        }
        batch.setColor(1, 1, 1, alpha);
        if (began) {
            batch.end();
        }
    }
}
