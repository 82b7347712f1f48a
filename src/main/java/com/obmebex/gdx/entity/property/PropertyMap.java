/*
 * Property storage behind Propertied: a map from any key to any value. A stored null counts as
 * present.
 */
package com.obmebex.gdx.entity.property;

import java.util.HashMap;

public class PropertyMap implements Propertied {

    private final HashMap<Object, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getProperty(Object key) {
        // Returns null both for a missing key and for a stored null. The cast is unchecked, so
        // asking for the wrong T fails only where the caller uses the value.
        return (T) map.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getProperty(Object key, T defaultValue) {
        // containsKey lets a stored null beat the default: after setProperty(k, null),
        // getProperty(k, 5) gives null, not 5.
        return map.containsKey(key) ? (T) map.get(key) : defaultValue;
    }

    @Override
    public <T> void setProperty(Object key, T value) {
        map.put(key, value);
    }

    @Override
    public boolean hasProperty(Object key) {
        return map.containsKey(key);
    }

    @Override
    public void removeProperty(Object key) {
        map.remove(key);
    }

    @Override
    public void clearProperties() {
        map.clear();
    }

    /**
     * Hands out the backing map itself, so changes made through it show up in every property call.
     */
    public HashMap<Object, Object> getMap() {
        return map;
    }
}
