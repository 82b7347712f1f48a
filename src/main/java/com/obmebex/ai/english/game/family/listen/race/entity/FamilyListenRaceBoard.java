/*
 * Draws a word card as a Spine animation that carries two child entities, a judge marker and a
 * word attachment, which the card updates, positions and draws itself instead of leaving them to
 * the world. Each frame the judge follows the card's position and the attachment follows the
 * card's att bone; in Speaker mode the judge is placed relative to the attachment instead.
 */
package com.obmebex.ai.english.game.family.listen.race.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.game.family.listen.race.FamilyListenRaceGame;
import com.obmebex.ai.english.game.family.listen.race.FamilyListenRaceWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class FamilyListenRaceBoard extends SpineAnimationEntity {

    private FamilyListenRaceWorld world = FamilyListenRaceGame.getInstance().getWorld();

    private SpineAnimationEntity judge;

    private SpineAnimationEntity attachment;

    private Bone attachmentBone;

    public FamilyListenRaceBoard(AnimationFrames animationFrames, SpineAnimationEntity judge, SpineAnimationEntity attachment) {
        super(animationFrames);
        world.addEntity(this);
        this.judge = judge;
        this.attachment = attachment;
        // Looked up once here, so the board skeleton must define a bone named att for updateSelf
        // to read.
        attachmentBone = findBone("att");
    }

    /**
     * After the right or wrong animation completes, the judge waits 0.7 seconds before its play
     * state and animation are reset.
     */
    public void showResult(boolean success) {
        if (success) {
            judge.setAnimation("right");
        } else {
            judge.setAnimation("wrong");
        }
        judge.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                world.runLater(new Runnable() {
                    @Override
                    public void run() {
                        judge.resetPlayState();
                        judge.resetAnimation();
                    }
                }, 0.7f);
            }

        });
        judge.play();
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);

        judge.updateSelf(delta);
        judge.moveTo(getX(), getY());

        attachment.updateSelf(delta);
        attachment.moveTo(attachmentBone.getWorldX() + getX(), attachmentBone.getWorldY() + getY());
        // The rotation is set outright every frame from a reading from the bone.
        attachment.setRotation(-attachmentBone.getRotation());

        // 音箱模式布局调整
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            // In Speaker mode this overrides the move above: the judge sits 70 units from the
            // attachment along y, and the attachment's rotation is forced to 0.
            judge.moveTo(attachment.getX(), attachment.getY() + 70);
            attachment.setRotation(0);
        }
    }

    @Override
    public void drawWithOrder(Batch batch, int offset) {
        // The children are drawn after the card, so the attachment and then the judge appear over
        // it.
        super.drawWithOrder(batch, offset);
        attachment.draw(batch);
        judge.draw(batch);
    }

}
