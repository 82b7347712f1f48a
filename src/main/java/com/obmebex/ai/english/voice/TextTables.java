/*
 * Reads the app's small text tables: "key=value" lines (java.util.Properties syntax, UTF-8) from
 * an internal asset file. A missing file gives an empty table.
 */
package com.obmebex.ai.english.voice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

final class TextTables {

    private TextTables() {
    }

    static Map<String, String> read(String path) {
        Map<String, String> table = new LinkedHashMap<>();
        if (Gdx.files == null) {
            return table;
        }
        FileHandle file = Gdx.files.internal(path);
        if (!file.exists()) {
            return table;
        }
        Properties properties = new Properties();
        try (Reader reader = file.reader("UTF-8")) {
            properties.load(reader);
        } catch (IOException e) {
            Gdx.app.error("TextTables", "cannot read " + path, e);
            return table;
        }
        for (String key : properties.stringPropertyNames()) {
            table.put(key, properties.getProperty(key));
        }
        return table;
    }
}
