/*
 * One piece of a built voice prompt: the identifier of the clip that speaks it. The asset
 * resolves instruction keys and word keys in their own voice folders.
 */
package com.obmebex.ai.english.framework.key;

public abstract class AssetKey {

    private final String identifier;

    protected AssetKey(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
