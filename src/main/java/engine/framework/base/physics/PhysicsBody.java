/*
 * A named body of a physics world (a Box2D body), as the physics scenes and the games hold it:
 * its name, the Box2D body, and its position in world units.
 */
package engine.framework.base.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsBody implements common.engine.base.body.DropBinding {

    private final String name;

    private final Body body;

    public PhysicsBody(String name, Body body) {
        this.name = name;
        this.body = body;
        body.setUserData(this);
    }

    public String getName() {
        return name;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The position of the body's origin (a copy).
     */
    public Vector2 getPosition() {
        return body.getPosition().cpy();
    }

    /**
     * Moves the body's origin there, keeping its angle.
     */
    public void setPosition(Vector2 position) {
        body.setTransform(position, body.getAngle());
    }

    public float getX() {
        return body.getPosition().x;
    }

    public float getY() {
        return body.getPosition().y;
    }

    public void setX(float x) {
        body.setTransform(x, body.getPosition().y, body.getAngle());
    }

    public void setY(float y) {
        body.setTransform(body.getPosition().x, y, body.getAngle());
    }

    /**
     * Puts the body's origin at the point (setPosition).
     */
    public void setOrigin(Vector2 origin) {
        setPosition(origin);
    }

    public void setBodyType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType type) {
        body.setType(type);
    }

    public void setFixedRotation(boolean fixed) {
        body.setFixedRotation(fixed);
    }

    /**
     * Gives the body that mass, keeping its centre and rotational inertia.
     */
    public void setMass(float mass) {
        com.badlogic.gdx.physics.box2d.MassData data = body.getMassData();
        data.mass = mass;
        body.setMassData(data);
    }

    /**
     * Sets the body moving at that speed (world units a second).
     */
    public void setVelocity(float x, float y) {
        body.setAwake(true);
        body.setLinearVelocity(x, y);
    }

    static {
        // Tween type 1 is the body's x, 2 its y
        aurelienribon.tweenengine.Tween.registerAccessor(PhysicsBody.class, new aurelienribon.tweenengine.TweenAccessor<PhysicsBody>() {
            @Override
            public int getValues(PhysicsBody target, int tweenType, float[] returnValues) {
                returnValues[0] = tweenType == 2 ? target.getY() : target.getX();
                return 1;
            }

            @Override
            public void setValues(PhysicsBody target, int tweenType, float[] newValues) {
                if (tweenType == 2) {
                    target.setY(newValues[0]);
                } else {
                    target.setX(newValues[0]);
                }
            }
        });
    }

    private BodyFilter contactFilter;
    private BodyContactListener contactListener;
    private BodyRemovedListener removedListener;

    public void setContactFilter(BodyFilter filter) {
        contactFilter = filter;
    }

    public BodyFilter getContactFilter() {
        return contactFilter;
    }

    public void setContactListener(BodyContactListener listener) {
        contactListener = listener;
    }

    public BodyContactListener getContactListener() {
        return contactListener;
    }

    public void setRemovedListener(BodyRemovedListener listener) {
        removedListener = listener;
    }

    public BodyRemovedListener getRemovedListener() {
        return removedListener;
    }

    /** How much of its speed the body keeps when it bounces (0 none, 1 all), on all its shapes. */
    public void setRestitution(float restitution) {
        for (com.badlogic.gdx.physics.box2d.Fixture fixture : body.getFixtureList()) {
            fixture.setRestitution(restitution);
        }
    }

    /** The friction of all the body's shapes. */
    public void setFriction(float friction) {
        for (com.badlogic.gdx.physics.box2d.Fixture fixture : body.getFixtureList()) {
            fixture.setFriction(friction);
        }
    }

    /** The body stops moving and turning. */
    public void stop() {
        body.setLinearVelocity(0, 0);
        body.setAngularVelocity(0);
    }

    /** The body is done with its contacts: it hears them no more, and lies on what it lands on. */
    public void deactivate() {
        contactListener = null;
    }

    /** Pushes the body at its centre of mass. */
    public void applyImpulse(Vector2 impulse) {
        body.setAwake(true);
        body.applyLinearImpulse(impulse, body.getWorldCenter(), true);
    }

    public void setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType type) {
        body.setType(type);
    }

    public void setLinearVelocity(float x, float y) {
        setVelocity(x, y);
    }

    /** The body's shapes, in the order they were made. */
    public com.badlogic.gdx.physics.box2d.Fixture[] getFixtures() {
        return body.getFixtureList().toArray(com.badlogic.gdx.physics.box2d.Fixture.class);
    }

    /** Puts the body's origin at the anchor of the entity that drops with it. */
    @Override
    public void setAnchor(Vector2 anchor) {
        setPosition(anchor);
    }

    /** The body takes part in the simulation (true) or stays where it is untouched (false). */
    @Override
    public void setActive(boolean active) {
        body.setActive(active);
    }

    /** The x the bound entity's centre takes: the body's. */
    @Override
    public float getAlignedX() {
        return body.getPosition().x;
    }

    /** A bound entity may be taken by the learner only while its body is out of the simulation. */
    @Override
    public boolean isInteract() {
        return !body.isActive();
    }

    /** The body's angle in degrees. */
    @Override
    public float getRotation() {
        return body.getAngle() * com.badlogic.gdx.math.MathUtils.radiansToDegrees;
    }

    @Override
    public void setVelocity(Vector2 velocity) {
        setVelocity(velocity.x, velocity.y);
    }

    /** Brings the bound entity's centre to the body. */
    @Override
    public void apply(com.obmebex.gdx.entity.Entity entity) {
        entity.setCenterPosition(body.getPosition().x, body.getPosition().y);
    }

    /** The body leaves its world (nothing when it has left already). */
    @Override
    public void release() {
        com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<>();
        body.getWorld().getBodies(bodies);
        if (bodies.contains(body, true)) {
            body.getWorld().destroyBody(body);
        }
    }

    /** Puts the body where it starts moving from (setPosition). */
    public void setStartPosition(Vector2 position) {
        setPosition(position);
    }

    /** The body's angle in degrees (getRotation). */
    public float getAngle() {
        return getRotation();
    }

    /** Sets the body turning at that speed (degrees a second). */
    public void setAngularVelocity(float degreesPerSecond) {
        body.setAwake(true);
        body.setAngularVelocity(degreesPerSecond * com.badlogic.gdx.math.MathUtils.degreesToRadians);
    }

    /**
     * A liquid (a soup, a coffee) flows rather than bounces: it does not spring back and the
     * water holds it back as it moves; a solid body bounces and moves freely.
     */
    public void setFluid(boolean fluid) {
        setRestitution(fluid ? 0f : 0.2f);
        body.setLinearDamping(fluid ? 2f : 0f);
    }

    /**
     * The listener hears when the body is done: it has left the physics (setRemovedListener).
     */
    public void setOnFinish(BodyRemovedListener listener) {
        setRemovedListener(listener);
    }

    /** How fast the body moves, in world units a second. */
    public float getSpeed() {
        return body.getLinearVelocity().len();
    }

    /** The body moves on in the same direction at that speed. */
    public void setSpeed(float speed) {
        Vector2 velocity = body.getLinearVelocity().cpy();
        if (velocity.isZero()) {
            return;
        }
        velocity.setLength(speed);
        setVelocity(velocity.x, velocity.y);
    }

    // Told once when the body comes to rest (the world that steps the physics checks it)
    private lib.gdx.ext.physics.BodyListener listener;

    public void setListener(lib.gdx.ext.physics.BodyListener listener) {
        this.listener = listener;
    }

    public lib.gdx.ext.physics.BodyListener getListener() {
        return listener;
    }

    /** Whether the body takes part in the simulation. */
    public boolean isActive() {
        return body.isActive();
    }

    // Speed (world units a second) below which the body counts as at rest, and how long it must
    // stay so; seconds it has been so
    private static final float REST_SPEED = 10f;
    private static final float REST_TIME = 0.3f;
    private float restTime;

    /**
     * Tells the listener once that the body has come to rest (asleep, or slower than REST_SPEED
     * for REST_TIME): true when it was told. The world that steps the physics calls it after each
     * step, with the step's time.
     */
    public boolean notifyIfStopped(float delta) {
        if (listener == null) {
            return false;
        }
        boolean resting = !body.isAwake() || body.getLinearVelocity().len() < REST_SPEED;
        restTime = resting ? restTime + delta : 0;
        if (restTime < REST_TIME) {
            return false;
        }
        restTime = 0;
        lib.gdx.ext.physics.BodyListener told = listener;
        listener = null;
        told.onStop(this);
        return true;
    }
}
