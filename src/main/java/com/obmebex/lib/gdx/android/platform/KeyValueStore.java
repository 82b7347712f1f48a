/*
 * Adapts the engine's KeyValueStorage interface to LocalStore, forwarding each call unchanged and
 * returning LocalStore's own result.
 */
package com.obmebex.lib.gdx.android.platform;

import engine.framework.base.platform.KeyValueStorage;

import data.store.local.LocalStore;

public class KeyValueStore implements KeyValueStorage {

    @Override
    public boolean contains(String key) {
        return LocalStore.contains(key);
    }

    @Override
    public <T> T get(String key, Class<T> clazz) {
        return LocalStore.get(key, clazz);
    }

    @Override
    public boolean put(String key, Object obj) {
        return LocalStore.put(key, obj);
    }

    @Override
    public boolean remove(String key) {
        // remove maps onto LocalStore.delete, so its boolean is whatever delete reports.
        return LocalStore.delete(key);
    }

}
