/*
 * What to launch: a game of a module by its type, with its arguments, named parameters and a
 * random seed. Lesson data hold lists of these; JadeGameFactory makes the game from one.
 */
package com.obmebex.gdx.jade;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JadeLaunchConfig {

    public static final String DEFAULT_MODULE = "aienglish";

    public String module = DEFAULT_MODULE;
    public String type;
    public String[] arguments = new String[0];
    public HashMap<String, String> parameters;
    public int seed;

    public JadeLaunchConfig() {
    }

    public JadeLaunchConfig(String type) {
        this.type = type;
    }

    public JadeLaunchConfig(String type, String[] arguments) {
        this(DEFAULT_MODULE, type, arguments);
    }

    public JadeLaunchConfig(String type, String[] arguments, Map<String, String> parameters) {
        this(DEFAULT_MODULE, type, arguments, parameters);
    }

    public JadeLaunchConfig(String module, String type, String[] arguments) {
        // A lesson action that names no module means the default one
        this.module = module != null ? module : DEFAULT_MODULE;
        this.type = type;
        this.arguments = arguments == null ? new String[0] : arguments;
    }

    public JadeLaunchConfig(String module, String type, String[] arguments, int seed) {
        this(module, type, arguments);
        this.seed = seed;
    }

    public JadeLaunchConfig(String module, String type, String[] arguments, Map<String, String> parameters) {
        this(module, type, arguments);
        this.parameters = parameters == null ? null : new HashMap<>(parameters);
    }

    public JadeLaunchConfig(String module, String type, String[] arguments, Map<String, String> parameters, int seed) {
        this(module, type, arguments, parameters);
        this.seed = seed;
    }

    /**
     * The kinds of pets the game sells: its arguments.
     */
    public String[] getPetNames() {
        return arguments;
    }

    @Override
    public String toString() {
        return module + ":" + type + Arrays.toString(arguments) + (parameters != null ? parameters : "");
    }

}
