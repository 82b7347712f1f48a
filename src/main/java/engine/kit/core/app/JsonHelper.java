/*
 * Reads JSON texts into objects and lists of objects with libGDX's Json (unknown fields are
 * skipped).
 */
package engine.kit.core.app;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;
import java.util.List;

public class JsonHelper {

    public static final JsonHelper instance = new JsonHelper();

    private final Json json = new Json(JsonWriter.OutputType.json);

    public JsonHelper() {
        json.setIgnoreUnknownFields(true);
    }

    public <T> T parse(Class<T> type, String text) {
        return json.fromJson(type, text);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> parseList(Class<T> type, String text) {
        List<T> list = json.fromJson(ArrayList.class, type, text);
        return list == null ? new ArrayList<>() : list;
    }

}
