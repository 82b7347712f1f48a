/*
 * A persistent flag or number kept in the app's libGDX preferences under its key (booleans,
 * integers, longs, floats and strings).
 */
package com.obmebex.gdx.io.persistent.property;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps one value in the libGDX preferences file named by PREFERENCES_NAME. load picks the typed
 * getter by the class of the default value, and store picks the typed setter by the class of the
 * value it is given.
 */
public class PreferenceProperty<T> extends PersistentProperty<T> {

    public static final String PREFERENCES_NAME = "settings";

    public PreferenceProperty(String key, T defaultValue) {
        super(key, defaultValue);
    }

    private static Preferences preferences() {
        return Gdx.app.getPreferences(PREFERENCES_NAME);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T load() {
        Preferences preferences = preferences();
        // An absent key yields null rather than the getter's own zero, false or empty default.
        if (!preferences.contains(key)) {
            return null;
        }
        Object value;
        if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInteger(key);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key);
        } else {
            // Any other default, including a null one, reads back as a String.
            value = preferences.getString(key);
        }
        return (T) value;
    }

    @Override
    protected void store(T value) {
        Preferences preferences = preferences();
        if (value instanceof Boolean) {
            preferences.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            preferences.putInteger(key, (Integer) value);
        } else if (value instanceof Long) {
            preferences.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            preferences.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key, so a later load returns null.
            preferences.remove(key);
        } else {
            // Unlisted types are kept as their toString text.
            preferences.putString(key, value.toString());
        }
        // Without a flush, libGDX keeps the change in memory only.
        preferences.flush();
    }

}
