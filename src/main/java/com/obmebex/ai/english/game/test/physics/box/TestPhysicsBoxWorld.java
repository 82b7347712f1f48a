/*
 * Sets up a zero-gravity physics test. On the desktop setup hook it loads bodies from physics.xml
 * in the asset directory, shifts the scene body by the world origin, places two circle bodies and
 * wraps them in a started PhysicsObjectGroup. Each idle-timer tick then updates the group, and the
 * intro wakes the bodies after a delay of 2.
 */
package com.obmebex.ai.english.game.test.physics.box;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;

import engine.framework.base.physics.PhysicsBody;
import engine.core.gdx.physics.PhysicsScene;

public class TestPhysicsBoxWorld extends BaseAiEnglishTemplateGameWorld {

    /** 圆 */
    private PhysicsBody firstBody;

    /** 圆 */
    private PhysicsBody secondBody;

    /** 圆组 */
    private com.obmebex.ai.english.framework.physics.group.PhysicsObjectGroup<com.obmebex.ai.english.framework.physics.object.PhysicsObject> bodyGroup;

    public TestPhysicsBoxWorld(BaseAiEnglishAsset data) {
        super(data);
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        setGravity(new Vector2(0, 0));
        initPhysics();

        PhysicsScene loader = loadPhysicsScene(asset.getFile(asset.getDirectory() + "/physics.xml"));

        PhysicsBody scene = loader.getBody("scene");
        // Only the scene body is shifted by the world origin; the circles below keep absolute
        // positions, 500 apart on x.
        scene.setPosition(scene.getPosition().add(getOriginX(), getOriginY()));

        this.firstBody = loader.getBody("circle");
        firstBody.setPosition(new Vector2(700, 200));

        this.secondBody = loader.getBody("circle_1");
        secondBody.setPosition(new Vector2(200, 200));

        this.bodyGroup = new com.obmebex.ai.english.framework.physics.group.PhysicsObjectGroup<>();
        bodyGroup.add(new com.obmebex.ai.english.framework.physics.object.PhysicsObject(firstBody));
        bodyGroup.add(new com.obmebex.ai.english.framework.physics.object.PhysicsObject(secondBody));
        bodyGroup.start();
    }

    @Override
    protected void updateIdleTimer(float delta) {
        super.updateIdleTimer(delta);

        // bodyGroup is assigned only in isDesktopDevice, so that hook must run before idle ticks
        // begin, or this throws NullPointerException.
        bodyGroup.update();
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        delay(new Runnable() {

            @Override
            public void run() {
                wakeUpBodies();
            }

        }, 2);
    }

}
