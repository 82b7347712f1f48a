/*
 * Runs a sorting round in which twelve spine items, six per category, are dragged and dropped as
 * physics bodies into the cart sensor for their category. init builds the items and cars and loads
 * the physics scenes, then onReady queues three stages: an intro that pops the items in, a drag
 * stage, and a finale that drives both carts away while fireworks play. An item's tag holds its
 * home position, and an item whose state is STATE_IDLE counts as sorted, which ends the drag
 * stage.
 */
package com.obmebex.ai.english.game.math.sort.cart;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.input.gesture.DragGesture;
import engine.framework.base.physics.BodyContactListener;
import engine.framework.base.physics.BodyFilter;
import engine.framework.base.physics.BodyRemovedListener;
import engine.framework.base.physics.PhysicsBody;
import engine.core.gdx.physics.PhysicsScene;

public class MathSortCartWorld extends BaseAiEnglishGameWorld<MathSortCartGame, MathSortCartAsset> {
    /**
     * ROW_COUNT is the number of categories read from getCategories(); COLUMN_COUNT matches the
     * six assets per category registered by MathSortCartAsset.
     */
    static final int ROW_COUNT = 2;
    static final int COLUMN_COUNT = 6;

    private static final int DEFAULT_LANE = 1;
    private static final int STATE_IDLE = 1;
    private static final int STATE_RUNNING = 2;
    private static final int STATE_DONE = 3;
    private static final float CART_SCALE = 0.2f;

    // Phy
    private PhysicsScene physicsWorld;
    /**
     * These are the car and sensor bodies from physics.xml; dropped items collide with these four
     * bodies only, never with each other.
     */
    private PhysicsBody boxA;
    private PhysicsBody boxB;
    private PhysicsBody sensorA;
    private PhysicsBody sensorB;

    // 主场景物体
    private SpineAnimationEntity[] cars;
    /**
     * Indexed [category][column]; a row's item names all start with that row's category, which the
     * sensor check relies on.
     */
    private SpineAnimationEntity[][] cartEntities;

    public MathSortCartWorld(MathSortCartAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // 创建场景物体
        cartEntities = new SpineAnimationEntity[ROW_COUNT][];
        for (int i = 0; i < ROW_COUNT; i++) {
            String face = getGame().getCategories()[i];
            cartEntities[i] = new SpineAnimationEntity[COLUMN_COUNT];
            for (int j = 0; j < COLUMN_COUNT; j++) {
                // Each item loads the spine named category plus 1-based column and sits at
                // object_pos with a 1-based row-major index, so row 1, column 2 uses object_pos9.
                SpineAnimationEntity cart = new SpineAnimationEntity(asset.getSpine(face + (j + 1)));
                addEntity(cart);
                cart.setName(face + (j + 1));
                cart.setVisible(false);
                cart.setPositionVector(findEntity("object_pos" + (i * COLUMN_COUNT + j + 1)).getPosition());
                // The start position is kept in the tag so the body removal listener can send the
                // item back home.
                cart.setTag(cart.getPosition());
                cart.setUniformScale(CART_SCALE);
                cart.setZOrder(2);
                cartEntities[i][j] = cart;
            }
        }
        cars = new SpineAnimationEntity[2];
        for (int i = 0; i < cars.length; i++) {
            cars[i] = (SpineAnimationEntity) findEntityByIndex("car", i);
            // Cars are found by name and index; index 0 later drives left and index 1 right.
            cars[i].setAnimationFrames(new AnimationFrame(DEFAULT_LANE, 0, 1), new AnimationFrame(STATE_DONE, 1));
        }

        // 创建Phy实例
        createHintEntity();
    }

    private void isDesktopDevice() {
        // Each stage ends itself through finishStage: the intro on a timer, the drag stage when
        // every item is sorted, the finale when the fireworks complete.
        addStages(new CarpetIntroTask(), new DropItemsTask(), new StartCartsTask());
    }

    @Override
    public void onReady() {
        super.onReady();
        isDesktopDevice();
    }

    private class CarpetIntroTask extends GameStage {
        @Override
        public void start() {
            // Touch stays locked for the whole intro; DropItemsTask unlocks it.
            lockTouch();
            playIntro(null);
            SpineAnimationEntity carpetEffect = (SpineAnimationEntity) findEntity("carpet");
            carpetEffect.setAnimation("effect");
            // Shown as it plays: hideNonSceneEntities hid it with the other table entities
            carpetEffect.setVisible(true);
            carpetEffect.play();
            for (int i = 0; i < ROW_COUNT; i++) {
                for (int j = 0; j < COLUMN_COUNT; j++) {
                    final SpineAnimationEntity cart = cartEntities[i][j];
                    // Items appear 0.1 s apart in row-major order, each with a random tilt between
                    // -20 and 20; row 1, column 2 appears after 0.8 s.
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            cart.setVisible(true);
                            cart.setRotation(RandomUtil.range(-20f, 20f));
                            cart.tweenSizeAt(0, 0.5f);
                        }
                    }, (i * COLUMN_COUNT + j) * 0.1f);
                }
            }
            // Car 0 comes in from x = 0 and car 1 from the world width, both over 1 s.
            for (int i = 0; i < cars.length; i++) {
                cars[i].setVisible(true);
                if (i == 0) {
                    cars[i].tweenPosition(0f, 1f);
                } else {
                    cars[i].tweenPosition(getWidth(), 1f);
                }
            }
            // The stage ends 1 s after start on its own timer, separate from the item schedule.
            schedule(new Runnable() {
                @Override
                public void run() {
                    finishStage();
                }
            }, 1f);
        }
    }

    private class DropItemsTask extends GameStage {
        @Override
        public void start() {
            unlockTouch();
            for (int i = 0; i < ROW_COUNT; i++) {
                for (int j = 0; j < COLUMN_COUNT; j++) {
                    cartEntities[i][j].addGesture(new DragGesture(1000, 1000, 0));
                    // A tap only animates the item, tweening rotation and scale over 0.2 s; it
                    // does not start a drop.
                    cartEntities[i][j].addListener(new ClickListener() {
                        @Override
                        public void onClick(Entity entity, float x, float y) {
                            entity.tweenRotation(0.22000001f, 0.2f);
                            entity.tweenScale(0f, 0.2f);
                        }
                    });
                    cartEntities[i][j].addDragListener(new DragListener() {
                        @Override
                        public void onDragEnd(Entity entity, float originX, float originY,
                                      float transformX, float transformY, float deltaTransformX, float deltaTransformY) {
                            // On release the item stops taking touch and goes to dropItem, which
                            // binds it to a new physics body.
                            entity.setTouchable(false);
                            entity.setZOrder(2);
                            entity.tweenRotation(0.2f, 0.15f);
                            dropItem(entity);
                        }
                    });
                }
            }

            // This polls until every item's state equals 1, the value of STATE_IDLE that
            // resetSensorItem assigns when an item meets its matching sensor, then finishes 1 s
            // later.
            waitUntil(new Condition() {
                @Override
                public boolean value() {
                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int j = 0; j < COLUMN_COUNT; j++) {
                            if (cartEntities[i][j].getState() != 1) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }, new Runnable() {
                @Override
                public void run() {

                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            finishStage();
                        }
                    }, 1f);
                }
            });
        }

        private void dropItem(final Entity entity) {
            // Each dropped item gets its own body, named after the entity, in physicsWorld, which
            // is the scene loaded from the category file.
            final PhysicsBody body = physicsWorld.createBody(entity.getName(), 0.90000004f, 0.90000004f);
            body.setPosition(entity.getAlignedPosition(Entity.LEFT, Entity.BOTTOM));
            body.setRestitution(0.5f);
            body.setFriction(0.5f);

            // Limiting contacts to the cars and sensors lets items fall through one another.
            body.setContactFilter(new BodyFilter() {
                @Override
                public boolean shouldCollide(PhysicsBody other) {
                    return other == boxA
                            || other == boxB
                            || other == sensorA
                            || other == sensorB;
                }
            });
            body.setContactListener(new BodyContactListener() {
                @Override
                public void onEndContact(PhysicsBody other, Contact contact) {

                }

                @Override
                public void onBeginContact(PhysicsBody other, Contact contact) {
                    if (other == sensorA || other == sensorB) {
                        // With categories {fish, bird}, "fish3" hitting sensorA is a match and
                        // stays, but hitting sensorB is a mismatch and gets launched.
                        boolean rightCart =
                                other == sensorA && entity.getName().startsWith(MathSortCartWorld.this.game.getCategories()[0])
                                        || other == sensorB && entity.getName().startsWith(MathSortCartWorld.this.game.getCategories()[1]);
                        if (rightCart) {
                            resetSensorItem(entity, body);
                        } else {
                            // A wrong cart gets an impulse with a random x between -200 and 200
                            // and a y of -1800.
                            launchItem(body);
                        }
                    }
                }
            });
            // When the body is removed, the item is unbound, sent back to its tagged home,
            // re-tilted and tweened in again, and it is re-enabled only after the size tween
            // completes.
            body.setRemovedListener(new BodyRemovedListener() {
                @Override
                public void onRemoved(PhysicsBody self) {
                    entity.unbind();
                    entity.setPositionVector((Vector2) entity.getTag());
                    entity.setRotation(RandomUtil.range(-20f, 20f));
                    Tween.from(entity, EntityAccessor.ROTATION, 0.5f).target(-360 + RandomUtil.random(-360f)).start(getTweenManager());
                    entity.tweenSizeAt(0, 0.5f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            entity.enable();
                        }
                    });
                }
            });

            // Binding comes last so the body already has its filter and listeners when the entity
            // starts to follow it.
            entity.bind(body);
        }

        private void resetSensorItem(Entity entity, PhysicsBody body) {
            // Stopping and deactivating keeps a sorted item still in its cart, and the STATE_IDLE
            // state is what the drag stage's wait condition counts.
            body.stop();
            body.deactivate();
            entity.setState(STATE_IDLE);
        }

        private void launchItem(PhysicsBody body) {
            body.applyImpulse(new Vector2(RandomUtil.range(-200f, 200f), -1800));
        }
    }

    private class StartCartsTask extends GameStage {
        @Override
        public void start() {

            // Touch is locked for the finale so no item can be dragged while the carts leave.
            lockTouch();
            // A车向左启动
            boxA.setType(BodyDef.BodyType.KinematicBody);
            boxA.setLinearVelocity(-200f, 0);
            // The car sprite travels half the width at 200 units per second, the same figure as
            // the body velocity; a width of 1280 gives 640 units in 3.2 s.
            cars[0]
                    .tweenPositionNow(cars[0].getX() -
                            getWidth() / 2f, getWidth() / 2f / 200f)
                    .ease(SpineDirection.FORWARD);
            // B车向右启动
            boxB.setType(BodyDef.BodyType.KinematicBody);
            boxB.setLinearVelocity(200f, 0);
            cars[1]
                    .tweenPositionNow(cars[1].getX() +
                            getWidth() / 2f, getWidth() / 2f / 200f)
                    .ease(SpineDirection.FORWARD);

            SpineAnimationEntity fireworksEffect = (SpineAnimationEntity) findEntity("fireworks");
            fireworksEffect.setAnimation("effect");
            // The stage ends when the fireworks animation completes, not when the cars arrive.
            fireworksEffect.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    finishStage();
                }
            });
            fireworksEffect.setVisible(true);
            fireworksEffect.play();
        }
    }

    private void createHintEntity() {
        // Physics must be enabled before either scene is loaded.
        enablePhysics();
        PhysicsScene world = loadPhysicsScene(asset.file(asset.getDirectory() + "/physics.xml"));
        // There are two scenes: physics.xml supplies the car and sensor bodies, while the file
        // named by the "category" parameter becomes physicsWorld, where item bodies are created.
        physicsWorld = loadPhysicsScene(asset.file(asset.getDirectory() + "/" + GameContext.gameManager.getString("category") + ".xml"));

        PhysicsBody a = world.findBody("box_a");
        boxA = a;
        // Each body is shifted by the x offset and by the negated y offset, so the vertical shift
        // runs opposite to getOffsetY().
        a.setPosition(a.getPosition().add(getOffsetX(), -getOffsetY()));
        PhysicsBody b = world.findBody("box_b");
        boxB = b;
        b.setPosition(b.getPosition().add(getOffsetX(), -getOffsetY()));
        PhysicsBody sensorA = world.findBody("sensor_a");
        this.sensorA = sensorA;
        sensorA.setPosition(sensorA.getPosition().add(getOffsetX(), -getOffsetY()));
        PhysicsBody sensorB = world.findBody("sensor_b");
        this.sensorB = sensorB;
        sensorB.setPosition(sensorB.getPosition().add(getOffsetX(), -getOffsetY()));
    }
}
