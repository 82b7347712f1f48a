/*
 * Fixed text of a prompt template between two filled values. It is spoken by the clip named by
 * its identifier, or else by a clip named by the text itself.
 */
package com.obmebex.ai.english.framework.key;

public class InstructionKey extends AssetKey {

    private final String text;

    public InstructionKey(String identifier, String text) {
        super(identifier);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
