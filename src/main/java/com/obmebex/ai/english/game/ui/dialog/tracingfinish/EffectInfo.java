/*
 * Registers the dialog's one sound effect, touch_down_1, which the world plays when the back
 * button is clicked.
 */
package com.obmebex.ai.english.game.ui.dialog.tracingfinish;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo{
    public EffectInfo(){
        data = new JadeEffectInfo[]{
                new JadeEffectInfo("touch_down_1","SOUND","","简笔画画完最后点击√")

        };
    }
}
