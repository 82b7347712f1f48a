/*
 * A number filled into a sentence template, written and spoken by its digits; the same value as a
 * NumberParameter of the voice templates.
 */
package com.obmebex.ai.english.framework.sentence;

import com.obmebex.ai.english.framework.utterance.NumberParameter;

public class NumberArgument extends NumberParameter {

    public NumberArgument(int number) {
        super(number);
    }
}
