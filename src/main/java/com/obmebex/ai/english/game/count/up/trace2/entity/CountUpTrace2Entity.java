/*
 * A numbered dot in a trace game that turns touch events into progress on a shared
 * CountUpTrace2World. On construction it takes a LevelListEntity's place in the world and draws a
 * number label over its own drawing. onTraceEvent reads and writes the world's shared cursor
 * (currentIndex, nextIndex, lastPointIndex, drawnCount, drawing, drawStart, drawEnd,
 * pointEntities), so all dots advance one path in order. When nextIndex wraps to 0 the loop is
 * closed and the world creates a hint entity. On TV launches each dot disables itself once it is
 * fully lit.
 */
package com.obmebex.ai.english.game.count.up.trace2.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.count.up.trace2.CountUpTrace2Game;
import com.obmebex.ai.english.game.count.up.trace2.CountUpTrace2World;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;
import engine.framework.base.event.EntityAction;

public class CountUpTrace2Entity extends LevelListEntity {
    /**
     * Set once the first dot's label has been swapped, so that swap runs at most once per entity.
     */
    private boolean isIndexChanged;
    private Sprite mLabel;
    /**
     * Position in world.pointEntities; a stroke can only start on the dot whose mIndex equals
     * world.currentIndex.
     */
    private int mIndex = 0;
    /**
     * Passed to the world as drawEnd by reference, so later events that overwrite x and y move the
     * line end without reassigning drawEnd.
     */
    public Vector2 target = new Vector2();
    public boolean isLightOn = false;
    /**
     * Read from the game singleton during field initialisation, before the constructor body, so
     * the world must already exist when a dot is built.
     */
    private CountUpTrace2World mWorld = CountUpTrace2Game.getInstance().getWorld();
    /**
     * The dot that comes after this one on the path (the last dot's is the first).
     */
    private CountUpTrace2Entity nextPoint;

    public CountUpTrace2Entity(LevelListEntity levelListEntity, int index, TextureRegion numberData) {
        super(levelListEntity);
        // Takes the source entity's place in the world so the two are not both present.
        this.mWorld.removeEntity(levelListEntity);
        this.mWorld.addEntity(this);
        this.mIndex = index;
        this.mLabel = new Sprite(numberData);
        addAction(new EntityAction() {
            @Override
            public void onAction(Entity entity, int event, float x, float y, float dx, float dy) {
                CountUpTrace2Entity.this.onTraceEvent(event, x, y);
            }
        });
        // Only on TV launches: once LightOnCondition holds, the world runs disable() on this dot.
        if (LaunchConfig.launchType == LaunchType.TV) {
            this.mWorld.runWhen(new LightOnCondition(this), () -> disable());
        }
    }

    /**
     * Hands the dot the one that comes after it on the path.
     */
    public void removeComponent(CountUpTrace2Entity next) {
        this.nextPoint = next;
    }

    public CountUpTrace2Entity getNextPoint() {
        return nextPoint;
    }

    private void replaceLabel(TextureRegion numberData) {
        this.mLabel.set(new Sprite(numberData));
    }

    public boolean isFullyLit() {
        // Uses exact float comparison, so this is true only when the dot is lit and
        // getAverageScale() is exactly 1.0f.
        return this.isLightOn && getAverageScale() == 1.0f;
    }

    @Override
    public void drawSelf(Batch batch) {
        // The label is drawn after super, so it sits on top, and it is given this entity's alpha,
        // average scale and centre each frame before drawing.
        super.drawSelf(batch);
        this.mLabel.setAlpha(getAlpha());
        this.mLabel.setScale(getAverageScale());
        this.mLabel.setCenter(getCenterX(), getCenterY());
        this.mLabel.draw(batch);
    }

    // event 1 starts a stroke, 2 continues it, 3 ends it
    public void onTraceEvent(int event, float x, float y) {
        // Stored for every event, including events the branches below ignore.
        this.target.x = x;
        this.target.y = y;
        if (event == 1) {
            // Any press stops the idle timer, plays sounds and sets busy and drawing, even when
            // this is not the current dot.
            this.mWorld.disableIdleTimer();
            this.mWorld.playSound("click");
            this.mWorld.paintBrushSound.play();
            CountUpTrace2World world = this.mWorld;
            world.busy = true;
            world.drawing = true;
            // Only pressing the current dot lights it and moves the highlight to it;
            // lastPointIndex of -1 means no dot was highlighted yet, so no previous dot is reset
            // with l(1.0f).
            if (this.mIndex == world.currentIndex) {
                this.isLightOn = true;
                setLevel(2);
                if (this.mWorld.lastPointIndex == -1) {
                    world.lastPointIndex = this.mIndex;
                    setScale(1.4f);
                } else {
                    world.pointEntities[world.lastPointIndex].setScale(1.0f);
                    world.lastPointIndex = world.currentIndex;
                    world.pointEntities[world.lastPointIndex].setScale(1.4f);
                }
                // The line runs from the current dot's anchor to target.
                world.drawStart = world.pointEntities[world.currentIndex].getAnchorPosition();
                this.mWorld.drawEnd = this.target;
            }
        } else if (event == 3) {
            this.mWorld.paintBrushSound.stop();
            this.mWorld.drawing = false;
            CountUpTrace2World world = this.mWorld;
            // On release the line collapses to zero length, but currentIndex stays, so the next
            // stroke must start again from the same dot.
            world.drawEnd = world.drawStart;
        } else if (event == 2 && (this.mIndex == this.mWorld.currentIndex || this.mWorld.drawing)) {
            CountUpTrace2World world = this.mWorld;
            world.drawing = true;
            // Progress happens only when the touch enters the next dot in order.
            if (world.pointEntities[world.nextIndex].contains(x, y)) {
                this.mWorld.playSound("paint_point");
                // nextIndex 0 means the path has wrapped back to the first dot: that dot is lit,
                // the highlight is cleared, and currentIndex -1 matches no dot, so no new stroke
                // can start before the hint is created.
                if (this.mWorld.nextIndex == 0) {
                    this.mWorld.paintBrushSound.stop();
                    this.mWorld.pointEntities[0].isLightOn = true;
                    this.mWorld.pointEntities[0].setLevel(2);
                    world.pointEntities[world.currentIndex].setScale(1.0f);
                    world.drawing = false;
                    world.currentIndex = -1;
                    world.drawnCount++;
                    world.createHintEntity();
                    // The picture is closed: the board takes no more strokes (a second closing had no dot to leave)
                    world.disableInput();
                    return;
                }
                world.currentIndex = world.nextIndex;
                // With pointCount 5, reaching dot 4 sets currentIndex to 4 and nextIndex to (4 +
                // 1) % 5 = 0, so the next hit on dot 0 ends the trace.
                world.nextIndex = (world.nextIndex + 1) % world.pointCount;
                world.drawnCount++;
                this.mWorld.pointEntities[this.mWorld.currentIndex].isLightOn = true;
                this.mWorld.pointEntities[this.mWorld.currentIndex].setLevel(2);
                if (this.mWorld.lastPointIndex == -1) {
                    world.lastPointIndex = this.mIndex;
                    setScale(1.4f);
                } else {
                    world.pointEntities[world.lastPointIndex].setScale(1.0f);
                    world.lastPointIndex = world.currentIndex;
                    world.pointEntities[world.lastPointIndex].setScale(1.4f);
                }
                // the first point is reached again at the end, so it takes the number after the last point
                if (this.mIndex == 0 && !this.isIndexChanged) {
                    this.isIndexChanged = true;
                    // With pointCount 5, this loads region number6 from static.txt in the asset
                    // directory, then unlights dot 0 and sets it to level 1 so it must be reached
                    // again to close the loop.
                    replaceLabel(this.mWorld.getAsset().getRegion(this.mWorld.getAsset().getDirectory() + "/static.txt", "number" + (this.mWorld.pointCount + 1)));
                    this.isLightOn = false;
                    setLevel(1);
                }
                world.drawStart = world.pointEntities[world.currentIndex].getAnchorPosition();
                this.mWorld.drawEnd = this.target;
            }
        }
    }
}
