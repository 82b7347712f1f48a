/*
 * An object that carries free-form properties under any key.
 */
package com.obmebex.gdx.entity.property;

public interface Propertied {

    <T> T getProperty(Object key);

    <T> T getProperty(Object key, T defaultValue);

    <T> void setProperty(Object key, T value);

    boolean hasProperty(Object key);

    void removeProperty(Object key);

    void clearProperties();
}
