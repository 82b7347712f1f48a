/*
 * Shows a debug text label with the world's idle hint state. The constructor adds the label to the
 * world at a high z-order and attaches an update listener that rewrites the text every frame.
 * While the world is disabled, the idle timer is off or no hint is available, the label reads
 * cancel. Otherwise it shows the whole idle seconds, and it switches to show on the frame where
 * the idle time restarts.
 */
package com.obmebex.ai.english.framework.hint;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.CoreAssets;

public class HandHint {

    /**
     * 手提示的状态
     */
    public static final String STATE_KEY = "hand_hint_state";

    /**
     * 手提示的状态 - 已被点击
     */
    public static final String STATE_TOUCHED = "hand_hint_state_touched";

    private static final String STATUS_PREFIX = "Hand hint status: ";
    private static final String CANCEL_TEXT = "cancel";
    private static final String SHOW_TEXT = "show";

    private BaseAiEnglishGameWorld world;
    private TextEntity hintText;
    /**
     * Idle time seen on the previous idle frame, used to detect when the timer drops back to zero.
     */
    private float lastValue;

    public HandHint(BaseAiEnglishGameWorld world) {
        this.world = world;

        createHint();
    }

    /**
     * 创建Debug用的提示手文字
     */
    private void createHint() {
        hintText = new TextEntity(STATUS_PREFIX + CANCEL_TEXT, 32, Color.WHITE, world.getAssets().getFont(CoreAssets.DEFAULT_FONT));
        hintText.setZOrder(1000);
        hintText.setAlignedPosition(world.getWorldWidth(), 40, 53);
        world.addEntity(hintText);

        hintText.addUpdater((entity, delta) -> updateHint());
    }

    /**
     * 每帧更新手提示状态文字
     */
    private void updateHint() {
        if (!world.isEnabled() || world.idleTimerDisabled || !world.isHintAvailable()) { // 游戏逻辑时
            // Comparing first means the text is set once on entering this state rather than every
            // frame.
            if (!hintText.getText().equals(STATUS_PREFIX + CANCEL_TEXT)) {
                hintText.setText(STATUS_PREFIX + CANCEL_TEXT);
            }
        } else { // idle时
            //轮到执行提示的那一帧
            if (world.idleTime < lastValue && world.idleTime < 0.02F) {
                hintText.setText(STATUS_PREFIX + SHOW_TEXT);
            }

            // Truncates the idle seconds, so 3.7 becomes "3".
            String newText = String.valueOf((int) world.idleTime);

            // Skipping "0" keeps the show text visible for the first second after a restart, until
            // the idle time reaches 1.
            if (!newText.equals(STATUS_PREFIX + hintText.getText()) &&
                    !newText.equals("0")) {
                hintText.setText(STATUS_PREFIX + newText);
            }

            // Only updated in the idle branch, so after a non-idle period the restart check
            // compares against the last idle value.
            lastValue = world.idleTime;
        }
    }

}
