/*
 * One named value attached to an analytics event, such as a lesson id or a play time.
 */
package com.obmebex.gdx.log;

public class LogParameter {

    public final String name;
    public final Object value;

    public LogParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
