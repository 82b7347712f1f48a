/*
 * A persistent value that is written as soon as it is set.
 */
package com.obmebex.gdx.io.persistent.property;

public class DefaultPersistentProperty<T> extends PersistentProperty<T> {

    public DefaultPersistentProperty(String key, T defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public synchronized void set(T value) {
        super.set(value);
        save();
    }

}
