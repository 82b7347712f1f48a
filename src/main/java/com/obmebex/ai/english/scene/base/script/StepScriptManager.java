/*
 * The step scripts of the lesson scene modules: which steps (named clips of the module's asset) a
 * module plays for an activity of a lesson. A script is aienglish/script/<script>.json, an object
 * from activity id to its step names; a name may hold {category} and {day}, filled in with the
 * lesson's. A missing script or activity has no steps.
 */
package com.obmebex.ai.english.scene.base.script;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class StepScriptManager {

    public static final String PATH = "aienglish/script/";

    private static StepScriptManager instance;

    private final Map<String, JsonValue> scripts = new HashMap<>();

    public static StepScriptManager getInstance() {
        if (instance == null) {
            instance = new StepScriptManager();
        }
        return instance;
    }

    /**
     * The step names of the script's activity, for the lesson of that category and day.
     */
    public String[] getSteps(String scriptId, String activityId, String category, int day) {
        JsonValue activity = getScript(scriptId).get(activityId);
        if (activity == null) {
            return new String[0];
        }
        String[] steps = activity.asStringArray();
        for (int i = 0; i < steps.length; i++) {
            steps[i] = steps[i].replace("{category}", category).replace("{day}", String.valueOf(day));
        }
        return steps;
    }

    private JsonValue getScript(String scriptId) {
        JsonValue script = scripts.get(scriptId);
        if (script == null) {
            FileHandle file = Gdx.files.internal(PATH + scriptId + ".json");
            script = file.exists() ? new JsonReader().parse(file) : new JsonValue(JsonValue.ValueType.object);
            scripts.put(scriptId, script);
        }
        return script;
    }
}
