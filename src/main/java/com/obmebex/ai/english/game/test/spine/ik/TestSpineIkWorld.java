/*
 * Drives a Spine skeleton from pointer drags: every drag passes the pointer's offset from the
 * entity to bone93 and to the control bone, calls skeleton.s(), then hands the control bone an
 * angle derived from two directions measured around bone71. animEntity is assigned only in
 * createHintEntity, so a drag arriving before that hook throws NullPointerException.
 */
package com.obmebex.ai.english.game.test.spine.ik;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.IkConstraint;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import com.obmebex.gdx.touch.drag.DragListener;

public class TestSpineIkWorld extends BaseAiEnglishTemplateGameWorld<TestSpineIkGame, TestSpineIkAsset> {

    private static final String CONTROL_BONE_NAME = "control";

    public static final String CONSTRAINT_ARM = "l_arm";
    public static final String CONSTRAINT_LIGHTNING = "control";
    public static final String CONSTRAINT_WRIST = "h";

    private static final String ARM_BONE_NAME = "l_arm";
    private static final String WRIST_BONE_NAME = "h";
    private static final String BONE51_NAME = "bone51";
    private static final String BONE49_NAME = "bone49";
    private static final String BONE93_NAME = "bone93";
    private static final String BONE71_NAME = "bone71";

    /** 动画元素 */
    private SpineAnimationEntity animEntity;

    public Bone bone51Bone;
    public Bone bone49Bone;

    public Vector2 target;

    private EntityManager touchHandler;

    public TestSpineIkWorld(TestSpineIkAsset data) {
        super(data);

        // The listener ignores the dragged entity and the xPointer/yPointer values; only the
        // pointer index and x, y are forwarded.
        this.getContent().addComponent(new DragListener() {
            @Override
            public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                onPointerMove(0, x, y);
            }
        });
    }

    /**
     * 使骨骼 bone93 跟随目标移动
     */
    private void moveBone93Target(float x, float y) {
        Bone bone93 = this.animEntity.getSkeleton().findBone(BONE93_NAME);
        // The pointer's offset from the entity goes in with y negated: a pointer at (entityX + 50,
        // entityY + 30) gives (50, -30).
        bone93.setPosition(x - this.animEntity.getX(), -(y - this.animEntity.getY()));
    }

    private void solveArmIk(float x, float y) {
        Skeleton skeleton = this.animEntity.getSkeleton();
        IkConstraint armIk = skeleton.findIkConstraint(CONTROL_BONE_NAME);
        Bone controlBone = armIk.getTarget();
        // The control bone gets the same offset as bone93 before skeleton.s() is called and the
        // angles below are read.
        controlBone.setPosition(x - this.animEntity.getX(), -(y - this.animEntity.getY()));

        // 逆向运动学
        skeleton.updateWorldTransform();

        // 焦骨
        Bone focusBone = skeleton.findBone(BONE71_NAME);
        // 弯曲骨
        Bone bendBone = armIk.getBones().first();

        // Angle in degrees from bone71 to the bend bone, with the A() difference negated as the
        // atan2 y term: differences of A = -1 and z = 0 give atan2(1, 0) = 90.
        float focusDegree = (float) Math
                .toDegrees(Math.atan2((bendBone.getWorldY() - focusBone.getWorldY()) * -1, bendBone.getWorldX() - focusBone.getWorldX()));

        float controlDegree = (float) Math
                .toDegrees(Math.atan2((controlBone.getWorldY() - focusBone.getWorldY()) * -1, controlBone.getWorldX() - focusBone
                        .getWorldX()));

        // For example, focusDegree 90 and controlDegree 45 give -45; the control bone's l().n()
        // value is then subtracted before c() receives it.
        float startDegree = controlDegree - focusDegree;

        controlBone.setRotation(startDegree - controlBone.getParent().getRotation());
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        this.target = new Vector2(this.getWorldWidth() / 2, this.getWorldHeight() / 2);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        this.animEntity = (SpineAnimationEntity) findEntity("object");

        this.bone51Bone = this.animEntity.getSkeleton().findBone(BONE51_NAME);

        this.bone49Bone = this.animEntity.getSkeleton().findBone(BONE49_NAME);
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        touchHandler = new EntityManager(game);
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        this.animEntity.playMain("lt", true);
        this.animEntity.addAnimation("effect", true);
        this.animEntity.addAnimation("y_idle_1", true);
        this.animEntity.play();
    }

    /**
     * button receives the drag's pointer index and is unused; bone93 is handled before the arm
     * solve.
     */
    public void onPointerMove(int button, float x, float y) {
        this.moveBone93Target(x, y);
        this.solveArmIk(x, y);
    }

}
