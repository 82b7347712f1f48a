/*
 * Keeps values by key in libGDX preferences, each value written as JSON, so that they outlive the
 * program.
 */
package data.store.local;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Stores each value as a JSON string under its key in one libGDX preferences set, and reads it
 * back into the class the caller asks for. Every method is synchronized on the class, and each
 * write flushes at once, so a put, delete or clear has been written when the call returns.
 */
public class LocalStore {

    public static final String PREFERENCES_NAME = "local_store";

    private static final Json json = new Json(JsonWriter.OutputType.json);

    static {
        // Lets JSON written for a class with more fields still be read into one with fewer fields;
        // the extra fields are dropped.
        json.setIgnoreUnknownFields(true);
    }

    private static Preferences preferences() {
        return Gdx.app.getPreferences(PREFERENCES_NAME);
    }

    public static synchronized boolean contains(String key) {
        return preferences().contains(key);
    }

    public static synchronized <T> T get(String key, Class<T> clazz) {
        Preferences preferences = preferences();
        // A missing key and a value that cannot be parsed both give null, so a caller cannot tell
        // them apart. A parse failure is only logged.
        if (!preferences.contains(key)) {
            return null;
        }
        try {
            return json.fromJson(clazz, preferences.getString(key));
        } catch (SerializationException e) {
            Gdx.app.error("LocalStore", "cannot read " + key, e);
            return null;
        }
    }

    public static synchronized boolean put(String key, Object obj) {
        Preferences preferences = preferences();
        preferences.putString(key, json.toJson(obj));
        preferences.flush();
        // Always true.
        return true;
    }

    public static synchronized boolean delete(String key) {
        Preferences preferences = preferences();
        // Read before removing so that the result tells whether the key existed. Deleting a
        // missing key still flushes and returns false.
        boolean present = preferences.contains(key);
        preferences.remove(key);
        preferences.flush();
        return present;
    }

    public static synchronized void clear() {
        Preferences preferences = preferences();
        preferences.clear();
        preferences.flush();
    }

}
