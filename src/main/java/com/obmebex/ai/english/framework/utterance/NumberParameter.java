/*
 * A number filled into a voice template; it is written and spoken by its digits, which name the
 * number clip.
 */
package com.obmebex.ai.english.framework.utterance;

import com.obmebex.gdx.media.param.TextParameter;

public class NumberParameter extends TextParameter {

    public NumberParameter(int number) {
        super(String.valueOf(number), String.valueOf(number));
    }
}
