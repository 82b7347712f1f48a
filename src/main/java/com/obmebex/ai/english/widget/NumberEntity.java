/*
 * A Spine piece that shows a number (a board, a circle): the number's picture goes into the
 * skeleton's "number" slot, and the piece plays in, is emphasised or plays out, each time running
 * the given actions once the animation has ended, then rests on its idle animation.
 */
package com.obmebex.ai.english.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.common.Align;

public class NumberEntity extends SpineAnimationEntity {

    public static final String NUMBER_FOLDER = "/game/image/shared/number/";

    private final int number;

    private final TextureRegion picture;

    public NumberEntity(JadeWorld world, String skeleton, int number) {
        super(world.getAsset().getSpine(skeleton));
        this.number = number;
        setWorld(world);
        picture = world.getAsset().getRegion(NUMBER_FOLDER + number + ".png");
        showNumber();
        // hidden until it comes in (playIn, slideIn)
        setVisible(false);
    }

    private void showNumber() {
        if (picture != null && getSlot("number") != null) {
            setAttachment("number", picture);
        }
    }

    public int getNumber() {
        return number;
    }

    /** Uses the skin when the skeleton has one of that name. */
    protected void useSkin(String name) {
        if (getAnimationSource().getData().findSkin(name) != null) {
            setSkin(name);
            // the skin puts the slots back to their setup pose, which holds no number
            showNumber();
        }
    }

    public void playIn(Runnable... then) {
        setVisible(true);
        play("in", then);
    }

    public void playEmphasis(Runnable... then) {
        play("emphasis", then);
    }

    public void playOut(final Runnable... then) {
        playMain("out", new Runnable() {
            @Override
            public void run() {
                setVisible(false);
                runAll(then);
            }
        });
    }

    private void play(String animation, final Runnable... then) {
        playMain(animation, new Runnable() {
            @Override
            public void run() {
                if (hasAnimation("idle")) {
                    playMain("idle", true);
                }
                runAll(then);
            }
        });
    }

    private static void runAll(Runnable... actions) {
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * Comes in (playIn), then runs the tasks.
     */
    public void slideIn(Runnable... then) {
        playIn(then);
    }

    /**
     * Goes out and hides (playOut), then runs the tasks.
     */
    public void slideOut(Runnable... then) {
        playOut(then);
    }


    /**
     * Whether the number is coming in, being stressed or going out: its resting idle loop does
     * not count.
     */
    @Override
    public boolean isPlaying() {
        return super.isPlaying() && !"idle".equals(getMainAnimationName());
    }

    // A board hangs from its root at its top middle, a circle is centred on it: the middle and
    // edges (a hint's, a tap's point) are measured on what the piece draws
    @Override
    public float getOffsetX(int gravity) {
        int h = Align.horizontal(gravity);
        return getUnrotatedBounds().x - getX() + (h == CENTER_HORIZONTAL ? getWidth() / 2 : h == RIGHT ? getWidth() : 0);
    }

    @Override
    public float getOffsetY(int gravity) {
        int v = Align.vertical(gravity);
        return getUnrotatedBounds().y - getY() + (v == CENTER_VERTICAL ? getHeight() / 2 : v == BOTTOM ? getHeight() : 0);
    }
}
