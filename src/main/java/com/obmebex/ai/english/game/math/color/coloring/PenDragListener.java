/*
 * Added to every pen during a drag step, it makes the first touched pen the round's active pen. It
 * then relays each touch, drag and release to the hand's ClickListener at the active pen's "color"
 * bone, so the scratching follows the pen tip, not the raw touch point. All three callbacks ignore
 * input once the step is finished.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

class PenDragListener extends ClickListener<SpineAnimationEntity> {
    final MathColorColoringWorld.ColoringRound.DragStep round;
    final SpineAnimationEntity pen;

    PenDragListener(MathColorColoringWorld.ColoringRound.DragStep round, SpineAnimationEntity e) {
        this.round = round;
        this.pen = e;
    }

    @Override
    public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
        if (round.isFinished())
            return;
        // On TV a pen can be picked only if its tag matches the round index; a wrong pick gives
        // feedback and leaves no pen held.
        if (LaunchConfig.launchType == LaunchType.TV) {
            // 根据 tag 判断这一轮需要使用哪一支笔，
            if (round.coloringRound.activePen == null) {
                if ((Integer) pen.getTag() != round.coloringRound.index) {
                    SoundEffects.WRONG.play(round.coloringRound.world.gameWords);
                    AiEffects.WRONG_ANSWER.play(round.coloringRound.world.gameWords);
                    return;
                }
            }
        }
        // On the first pick, the other pens are disabled and tweened, and the hand starts
        // following the color bone. The attachment region switches to art matching the picked pen,
        // e.g. tag 2 shows "object_att3", so a wrong pen visibly paints its own color.
        if (round.coloringRound.activePen == null) {
            round.coloringRound.activePen = pen;
            round.coloringRound.world.pens.each(other -> {
                if (other != pen) {
                    other.disable();
                    other.tweenOrigin(0, 0.5f);
                }
            });

            round.coloringRound.world.hand.addComponent(new EntityFollower(round.coloringRound.activePen.findBone("color")).setFlags(210));
            ((SpriteEntity) round.coloringRound.objectEntity.getProperty("ATTACHMENT")).setRegion(round.coloringRound.world.asset.getRegion("object_att" + ((Integer) round.coloringRound.activePen.getTag() + 1)));
        }
        SoundEffects.PEN_PICK.play(round.coloringRound.world.gameWords);
        round.coloringRound.world.showLastTouch();
        // Passes the bone's world coordinates, not x and y, and always the active pen's bone.
        round.coloringRound.world.hand.getComponent(ClickListener.class).onTouchDown(round.coloringRound.world.hand, round.coloringRound.activePen.findBoneEntity("color").getWorldX(), round.coloringRound.activePen.findBoneEntity("color").getWorldY());
    }

    @Override
    public void onTouchDrag(SpineAnimationEntity entity, float x, float y) {
        if (round.isFinished())
            return;
        // On TV, drags and releases before a pen is chosen are dropped, since activePen would
        // still be null.
        if (LaunchConfig.launchType == LaunchType.TV) {
            if (round.coloringRound.activePen == null) {
                return;
            }
        }
        round.coloringRound.world.hand.getComponent(ClickListener.class).onTouchDrag(round.coloringRound.world.hand, round.coloringRound.activePen.findBoneEntity("color").getWorldX(), round.coloringRound.activePen.findBoneEntity("color").getWorldY());

    }

    @Override
    public void onTouchUp(SpineAnimationEntity entity, float x, float y) {
        if (round.isFinished())
            return;
        if (LaunchConfig.launchType == LaunchType.TV) {
            if (round.coloringRound.activePen == null) {
                return;
            }
        }
        round.coloringRound.world.hand.getComponent(ClickListener.class).onTouchUp(round.coloringRound.world.hand, round.coloringRound.activePen.findBoneEntity("color").getWorldX(), round.coloringRound.activePen.findBoneEntity("color").getWorldY());
        // Outside TV, a released pen goes home and is re-enabled only after the 0.5 s move, so it
        // cannot be grabbed mid-flight; activePen stays set.
        if (LaunchConfig.launchType != LaunchType.TV) {
            pen.disable();
            pen.moveTo((Vector2) pen.getProperty("ORIGIN_POSITION"), 0.5f).then(() -> pen.enable());
        }
    }
}
