/*
 * Draggable jade tile for one animal. Touching it lifts it above other sprites, disables it, saves
 * its position and pulls it out of whichever container held it. Releasing it picks a container by
 * overlap and horizontal distance. A matching animal hands the jade to that container's addJade. A
 * mismatched animal flies it to that container's next slot and then back to the saved position. A
 * release on no container drops it away and regrows it at the saved position.
 */
package com.obmebex.ai.english.game.count.count.jade.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.game.count.count.jade.CountCountJadeGame;
import com.obmebex.ai.english.game.count.count.jade.CountCountJadeWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

public class CountCountJadeEntity extends SpriteEntity {

    public static final float DURATION_REVERT = 0.15f;
    private static final float FLY_SPEED = 1000f;
    private static final int CONTAINER_INIT_ID = -1;
    private String animalName;
    /**
     * Set by each release; returnHome uses it to choose between sending the jade home and handing
     * it to containers[containerId].
     */
    private int containerId = CONTAINER_INIT_ID;
    private CountCountJadeWorld mWorld;
    /**
     * Position at touch down; both return paths move the jade back here, so it must be set before
     * a drag ends.
     */
    private Vector2 position;

    public CountCountJadeEntity(SpriteEntity e, String animal) {
        super(e);
        mWorld = CountCountJadeGame.getInstance().getWorld();
        animalName = animal;
        containerId = CONTAINER_INIT_ID;

        addComponent(new EntityColor(1.4f, 0.2f));

        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.dragging = true;
                // The +1000 keeps the dragged jade above the others; lowerDepth reverses it after
                // a container accepts the jade.
                setZOrder(getZOrder() + 1000);
                // The return paths below re-enable it only when their last tween ends.
                setEnabled(false);
                position = getPosition().cpy();
                mWorld.playEffect("tap_2");
                for (int i = 0; i < mWorld.containers.length; i++) {
                    CountCountJadeContainer container = mWorld.containers[i];
                    // moveDownJades runs before remove because it uses the jade's index and walks
                    // the jades above it in the unchanged list.
                    if (container.getJades().contains(CountCountJadeEntity.this)) {
                        container.moveDownJades(container.getJades().indexOf(CountCountJadeEntity.this));
                        container.getJades().remove(CountCountJadeEntity.this);
                    }
                }
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });


        addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float fromX, float fromY, float toX, float toY, float velocityX, float velocityY) {
                // Reset on each release so an earlier choice never carries over.
                containerId = CONTAINER_INIT_ID;
                // pick the overlapped container whose center is nearest, within the snap radius
                float nearest = mWorld.getSnapRadius();
                boolean contact = false;
                for (int i = 0; i < 4; i++) {
                    Rectangle container = (Rectangle) mWorld.containers[i].getShape();
                    Rectangle jadeRect = (Rectangle) getShape();
                    if (Intersector.overlaps(container, jadeRect)) {
                        contact = true;
                        float dst = Math.abs((container.getX() + container.width / 2) - (jadeRect.getX() + jadeRect.width / 2));
                        // Because the test is <= and nearest shrinks, a tie goes to the later
                        // container.
                        if (dst <= nearest) {
                            containerId = i;
                            nearest = dst;
                        }
                    }
                }
                if (!contact || containerId == CONTAINER_INIT_ID) {
                    // Uses the magnitude of the release velocity: (30, 40) gives exactly 50 and
                    // plays no sound, while (60, 0) plays it.
                    if (Vector2.dst(velocityX, velocityY, 0, 0) > 50) {
                        mWorld.playWrongSound("wrong_s");
                    }
                    returnHome();
                } else {

                    final CountCountJadeContainer container = mWorld.containers[containerId];
                    String animalName = mWorld.containers[containerId].getAnimalName();
                    // Only a container whose animal name equals this jade's accepts it.
                    if (animalName.equals(CountCountJadeEntity.this.animalName)) {
                        mWorld.playCorrectWords(animalName);
                        container.addJade(CountCountJadeEntity.this);
                    } else {
                        // wrong container: fly onto it, then back to where the drag started
                        mWorld.playWords(animalName);
                        Vector2 container1 = getPosition();
                        // Same slot formula as addJade, so the jade aims where a correct jade
                        // would land, but it is never added to this container's list.
                        Vector2 target = new Vector2(mWorld.containerPositions[container.getIndex()].x - getWidth() / 2,
                                mWorld.containerPositions[container.getIndex()].y - getHeight() / 2 - container.getJadeCount() * mWorld.jadeSize.y);

                        // For example, a jade 300 units away takes 0.3 s, and the block effect is
                        // timed to its arrival.
                        float time = container1.dst(target.x, target.y) / FLY_SPEED;

                        mWorld.scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                mWorld.playEffect("block");
                            }
                        }, time);
                        ((Timeline) Timeline.createParallel()
                                .push(Tween.to(CountCountJadeEntity.this, EntityAccessor.XY, time)
                                        .target(target.x, target.y))
                                .start(mWorld.getTweenManager())).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                mWorld.playWrongSound("wrong_s");
                                // Returns over 0.3 s to the touch-down position, and the jade is
                                // re-enabled only when this tween ends.
                                Tween.to(CountCountJadeEntity.this, EntityAccessor.XY, 0.3f)
                                        .target(position.x, position.y)
                                        .delay(0.5f)
                                        .setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int i, BaseTween<?> baseTween) {
                                                setEnabled(true);
                                            }
                                        })
                                        .start(mWorld.getTweenManager());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * With no chosen container, the jade tweens to 100 past getLaunchY over 0.3 s. It is then set
     * to scale 0 at the saved position and scaled to 1 over 0.15 s before being re-enabled. With a
     * chosen container it is handed to addJade instead.
     */
    private void returnHome() {
        if (containerId == CONTAINER_INIT_ID) {
            // drop out of view, then reappear at the start position by scaling up
            Tween.to(CountCountJadeEntity.this, EntityAccessor.Y, 0.3f)
                    .target(mWorld.getLaunchY()+100)
                    .start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            setUniformScale(0f);
                            setPositionVector(position);

                            Tween.to(CountCountJadeEntity.this, EntityAccessor.SCALE, 0.15f)
                            .target(1f)
                            .start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    setEnabled(true);
                                }
                            });
                        }
                    });
        } else {
            mWorld.containers[containerId].addJade(this);
        }

    }


    public String getAnimalName() {
        return animalName;
    }

    /**
     * Reverses the +1000 z-order bump from onTouchDown; the container calls it when the jade
     * lands.
     */
    public void lowerDepth() {
        setZOrder(getZOrder() - 1000);
    }
}
