/*
 * A test world in which a finger steers a Spine skeleton's inverse-kinematics setup. For each of
 * three IK constraints it creates a draggable dot bound to that constraint. Panning on the content
 * moves "bone93" to the touch point and drags the control and arm dots along. createHintEntity
 * relies on entityFactory having been set in isDesktopDevice. init's pan listener and startIntro
 * rely on spineEntity, which createHintEntity looks up from the entity named "object".
 */
package com.obmebex.ai.english.game.test.asr.keen;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.IkConstraint;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.game.test.asr.keen.entity.TestSpineIKTestDotEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.tap.TapListener;
import engine.framework.base.input.touch.ClickListener;

public class TestAsrKeenWorld extends BaseAiEnglishTemplateGameWorld<TestAsrKeenGame, TestAsrKeenAsset> {

    static final String TAG = TestAsrKeenWorld.class.getSimpleName();

    private EntityManager entityFactory;

    public TestSpineIKTestDotEntity armEntity;
    public TestSpineIKTestDotEntity wristEntity;
    public TestSpineIKTestDotEntity controlEntity;

    public Bone armBone;
    public Bone wristBone;

    public Vector2 center;

    private SpineAnimationEntity spineEntity;

    private static final String BONE_51 = "bone51";
    private static final String BONE_49 = "bone49";
    private static final String BONE_93 = "bone93";

    public static final String CONSTRAINT_ARM = "l_arm";
    public static final String CONSTRAINT_WRIST = "h";
    /**
     * This is the constraint named "control"; any name other than the wrist or arm names ends up
     * in controlEntity.
     */
    public static final String CONSTRAINT_LIGHTNING = "control";

    private static final String[] CONSTRAINT_NAMES = { CONSTRAINT_ARM, CONSTRAINT_WRIST, CONSTRAINT_LIGHTNING };

    public TestAsrKeenWorld(TestAsrKeenAsset asset) {
        super(asset);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        // The entity named "object" must be a SpineAnimationEntity, or this cast throws.
        spineEntity = (SpineAnimationEntity) findEntity("object");

        armBone = spineEntity.getSkeleton().findBone(BONE_51);
        wristBone = spineEntity.getSkeleton().findBone(BONE_49);

        spineEntity.addComponent(new TapListener() {

            @Override
            public void onTap(Entity entity) {
            }

        });

        // Each dot is named after its constraint and released once before it is stored.
        for (int i = 0; i < CONSTRAINT_NAMES.length; i++) {
            String name = CONSTRAINT_NAMES[i];
            IkConstraint ikConstraint = spineEntity.getSkeleton().findIkConstraint(name);
            TestSpineIKTestDotEntity dot = new TestSpineIKTestDotEntity(entityFactory.createDot(), ikConstraint);
            dot.setName(name);

            bindInteraction(dot);
            dot.onRelease();

            if (name.equals(CONSTRAINT_WRIST)) {
                wristEntity = dot;
            } else if (name.equals(CONSTRAINT_ARM)) {
                armEntity = dot;
            } else {
                controlEntity = dot;
            }
        }
    }
    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        entityFactory = new EntityManager(game);
    }

    /**
     * Converts screen coordinates to centre-relative ones with y flipped. For example, in a 1920
     * by 1080 view, a touch at (1060, 440) moves the bone to (100, 100). Only the control and arm
     * dots follow the touch; the wrist dot does not.
     */
    public void updateIkTargets(int pointer, float x, float y) {
        // bone coordinates are relative to the world centre, with y pointing up
        spineEntity.getSkeleton().findBone(BONE_93).setPosition(x - getViewWidth() / 2, getViewHeight() / 2 - y);

        controlEntity.onDrag(x, y);
        armEntity.onDrag(x, y);
    }

    @Override
    public void init() {
        super.init();
        // Every pan on the content, from any pointer, is routed to updateIkTargets.
        getContent().addClickListener(new ClickListener() {
            @Override
            public void onTouchEvent(Entity entity, int pointer, float x, float y, float deltaX, float deltaY) {
                updateIkTargets(pointer, x, y);
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // Recomputed on each reset so it matches the current view size.
        center = new Vector2(getViewWidth() / 2, getViewHeight() / 2);
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        // Starts "lt" looping, adds "effect" and "y_idle_1" as further looping animations, and
        // then plays.
        spineEntity.playMain("lt", true);
        spineEntity.addAnimation("effect", true);
        spineEntity.addAnimation("y_idle_1", true);
        spineEntity.play();
    }

}
