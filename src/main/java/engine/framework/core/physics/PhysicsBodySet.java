/*
 * The bodies of one physics file in a Box2D world, by name. The file lists them in world units
 * (y down), in the layout the other physics files of the app have:
 *   <physics>
 *     <body name="world" type="static" x="0" y="0">
 *       <box width="1200" height="40" x="600" y="780"/>
 *       <circle radius="20" x="0" y="0"/>
 *     </body>
 *   </physics>
 * getBody makes a listed body once (of its type); createBody makes a new moving body of a listed
 * shape each time (a model that falls, say), with the density and friction given.
 */
package engine.framework.core.physics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.XmlReader;

import engine.framework.base.physics.PhysicsBody;

import java.util.HashMap;
import java.util.Map;

public class PhysicsBodySet {

    // A density is per square meter, a meter being 100 world units (as the first commit's bubbles
    // of object.find.different count their radius): a body's mass, and so what an impulse does
    // to it, is counted in meters
    private static final float PIXELS_PER_METER = 100f;

    private final World world;
    private final Map<String, XmlReader.Element> definitions = new HashMap<>();
    private final Map<String, PhysicsBody> bodies = new HashMap<>();

    /**
     * The bodies the file lists, to be made in the world (none when the file is missing).
     */
    public PhysicsBodySet(World world, FileHandle file) {
        this.world = world;
        if (file != null && file.exists()) {
            XmlReader.Element root = new XmlReader().parse(file);
            for (XmlReader.Element body : root.getChildrenByName("body")) {
                definitions.put(body.getAttribute("name"), body);
            }
        }
    }

    /**
     * The listed body of the name, made the first time it is asked for, or null when the file
     * lists none.
     */
    public PhysicsBody getBody(String name) {
        PhysicsBody body = bodies.get(name);
        if (body == null && definitions.containsKey(name)) {
            XmlReader.Element definition = definitions.get(name);
            body = make(definition, typeOf(definition.getAttribute("type", "static")), -1, -1);
            bodies.put(name, body);
        }
        return body;
    }

    /**
     * A new moving body of the listed shape of the name, with the density and friction.
     */
    public PhysicsBody createBody(String name, float density, float friction) {
        XmlReader.Element definition = definitions.get(name);
        if (definition == null) {
            throw new IllegalArgumentException("no body " + name + " in the physics file");
        }
        return make(definition, BodyDef.BodyType.DynamicBody, density, friction);
    }

    private static BodyDef.BodyType typeOf(String type) {
        switch (type) {
            case "dynamic":
                return BodyDef.BodyType.DynamicBody;
            case "kinematic":
                return BodyDef.BodyType.KinematicBody;
            default:
                return BodyDef.BodyType.StaticBody;
        }
    }

    // A negative density or friction keeps the shape's own (or the default)
    private PhysicsBody make(XmlReader.Element definition, BodyDef.BodyType type, float density, float friction) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(definition.getFloatAttribute("x", 0), definition.getFloatAttribute("y", 0));
        PhysicsBody body = new PhysicsBody(definition.getAttribute("name"), world.createBody(def));
        for (int i = 0; i < definition.getChildCount(); i++) {
            XmlReader.Element element = definition.getChild(i);
            Shape shape;
            if (element.getName().equals("circle")) {
                CircleShape circle = new CircleShape();
                circle.setRadius(element.getFloatAttribute("radius"));
                circle.setPosition(new Vector2(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0)));
                shape = circle;
            } else {
                PolygonShape box = new PolygonShape();
                box.setAsBox(element.getFloatAttribute("width") / 2, element.getFloatAttribute("height") / 2,
                        new Vector2(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0)), 0);
                shape = box;
            }
            FixtureDef fixture = new FixtureDef();
            fixture.shape = shape;
            fixture.density = (density >= 0 ? density : element.getFloatAttribute("density", 1)) / (PIXELS_PER_METER * PIXELS_PER_METER);
            fixture.friction = friction >= 0 ? friction : element.getFloatAttribute("friction", 0.2f);
            fixture.isSensor = element.getBooleanAttribute("sensor", false);
            // A shape's id (0 without one) is what a contact with it reports (BodyDragListener)
            body.getBody().createFixture(fixture).setUserData(element.getIntAttribute("id", 0));
            shape.dispose();
        }
        return body;
    }

    /**
     * The type the file gives the body of the name ("static", "dynamic", "kinematic"), or null
     * when it lists none.
     */
    public String getType(String name) {
        XmlReader.Element definition = definitions.get(name);
        return definition == null ? null : definition.getAttribute("type", "static");
    }
}
