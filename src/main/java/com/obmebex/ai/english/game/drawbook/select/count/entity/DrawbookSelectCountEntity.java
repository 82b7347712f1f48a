/*
 * A number board of the select-count page: a Spine board showing one candidate number. A tap hands
 * the board to the world, which checks its number against the answer.
 */
package com.obmebex.ai.english.game.drawbook.select.count.entity;

import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.drawbook.select.count.DrawbookSelectCountGame;
import com.obmebex.ai.english.game.drawbook.select.count.DrawbookSelectCountWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class DrawbookSelectCountEntity extends SpineAnimationEntity implements ClickableEntity {

    private String number;

    public DrawbookSelectCountEntity(AnimationAsset asset) {
        super(asset);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Whether the board's animation runs; a board at rest keeps its pose.
     */
    public void setAnimating(boolean animating) {
        if (animating) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    public void onClick(Entity entity) {
        ((DrawbookSelectCountWorld) DrawbookSelectCountGame.getInstance().getWorld()).onCountSelected(this);
    }
}
