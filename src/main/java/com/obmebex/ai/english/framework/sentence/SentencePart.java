/*
 * One spoken piece of a sentence built from a template: either a fixed voice of the template or
 * a word filled into it. The identifier names the clip.
 */
package com.obmebex.ai.english.framework.sentence;

public abstract class SentencePart {

    private final String identifier;

    protected SentencePart(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
