/*
 * A value that outlives the program under a key (PersistentProperty); one saved without a default
 * value is read back as it was written.
 */
package com.obmebex.gdx.io.persistent.property;

import data.store.local.LocalStore;

public class PersistentValue<T> extends PersistentProperty<T> {

    public PersistentValue(String key, T defaultValue) {
        super(key, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T load() {
        return defaultValue != null ? super.load() : (T) LocalStore.get(key, Object.class);
    }
}
