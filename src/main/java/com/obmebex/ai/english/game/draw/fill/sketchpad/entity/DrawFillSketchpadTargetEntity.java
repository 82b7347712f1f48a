/*
 * The picture of the sketchpad, taking the place of the scene's object skeleton. Its parts to
 * colour are the slots "region1", "region2"... (as many as the word's colour list names), region
 * i taking the world's colour i. A tap near a part with the selected colour fills it; a wrong
 * colour is not taken. When every part is filled the world plays its closing voice.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.game.draw.fill.sketchpad.DrawFillSketchpadGame;
import com.obmebex.ai.english.game.draw.fill.sketchpad.DrawFillSketchpadWorld;
import com.obmebex.ai.english.game.draw.fill.sketchpad.model.FillRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class DrawFillSketchpadTargetEntity extends SpineAnimationEntity {

    public static final String REGION_SLOT = "region";

    // How far from a part's centre a tap still hits it
    public static final float HIT_RADIUS = 90;

    private final List<FillRegion> regions = new ArrayList<>();

    public DrawFillSketchpadTargetEntity(SpineAnimationEntity object) {
        super(object, true);
    }

    private DrawFillSketchpadWorld getFillWorld() {
        return DrawFillSketchpadGame.getInstance().getWorld();
    }

    /**
     * Finds the parts of the picture and starts taking taps.
     */
    public void init() {
        regions.clear();
        getSkeleton().updateWorldTransform();
        for (int i = 1; ; i++) {
            Slot slot = findSlot(REGION_SLOT + i);
            if (slot == null) {
                break;
            }
            Bone bone = slot.getBone();
            regions.add(new FillRegion(slot.getData().getName(), getFillWorld().getColor(i - 1),
                    new Vector2(getX() + bone.getWorldX(), getY() + bone.getWorldY())));
        }
        addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                fillAt(x, y, getFillWorld().getSelectedColor());
            }
        });
    }

    public List<FillRegion> getRegions() {
        return regions;
    }

    /**
     * Fills the part under the point that takes the colour (the nearest one, where parts lie close
     * together). Returns whether one was filled.
     */
    public boolean fillAt(float x, float y, Color color) {
        FillRegion region = color == null ? null : findRegion(x, y, color);
        if (region == null) {
            return false;
        }
        region.setFilled(true);
        Slot slot = findSlot(region.getSlotName());
        slot.getColor().set(color);
        if (pickRegion() == null) {
            getFillWorld().playIntroVoice();
        }
        return true;
    }

    private FillRegion findRegion(float x, float y, Color color) {
        FillRegion nearest = null;
        float best = HIT_RADIUS;
        for (FillRegion region : regions) {
            float distance = region.getPoint().dst(x, y);
            if (!region.isFilled() && region.getColor().equals(color) && distance <= best) {
                best = distance;
                nearest = region;
            }
        }
        return nearest;
    }

    /**
     * The point of a part still to fill with the colour, or null.
     */
    public Vector2 findPoint(Color color) {
        for (FillRegion region : regions) {
            if (!region.isFilled() && region.getColor().equals(color)) {
                return region.getPoint();
            }
        }
        return null;
    }

    /**
     * A part still to fill, or null when all are filled.
     */
    public FillRegion pickRegion() {
        for (FillRegion region : regions) {
            if (!region.isFilled()) {
                return region;
            }
        }
        return null;
    }
}
