/*
 * A value that outlives the program, kept under a key in the local store as JSON. It is read on
 * first use (the default when nothing was saved); set changes it in memory and save writes it.
 * Map values can be saved after one entry changed (saveEntry).
 */
package com.obmebex.gdx.io.persistent.property;

import data.store.local.LocalStore;

public class PersistentProperty<T> {

    protected final String key;
    protected final T defaultValue;
    private T value;
    private boolean loaded;

    public PersistentProperty(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public synchronized T get() {
        if (!loaded) {
            T stored = load();
            value = stored != null ? stored : defaultValue;
            loaded = true;
        }
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
        loaded = true;
    }

    /**
     * Saves the value and lets go of it in memory; the next get reads it back.
     */
    public synchronized void release() {
        if (loaded) {
            store(value);
        }
        value = null;
        loaded = false;
    }

    public synchronized void save() {
        store(get());
    }

    /**
     * Saves the value after the entry under entryKey of a map value changed.
     */
    public void saveEntry(String entryKey) {
        save();
    }

    /**
     * Forgets the saved value; the default applies again.
     */
    public synchronized void reset() {
        store(null);
        value = defaultValue;
        loaded = true;
    }

    @SuppressWarnings("unchecked")
    protected T load() {
        if (defaultValue == null) {
            return null;
        }
        return (T) LocalStore.get(key, defaultValue.getClass());
    }

    protected void store(T value) {
        if (value == null) {
            LocalStore.delete(key);
        } else {
            LocalStore.put(key, value);
        }
    }

}
