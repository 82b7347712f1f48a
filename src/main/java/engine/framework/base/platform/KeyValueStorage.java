/*
 * Small values that outlive the program (scroll positions, flags, cached objects), by key.
 */
package engine.framework.base.platform;

public interface KeyValueStorage {

    boolean contains(String key);

    <T> T get(String key, Class<T> clazz);

    boolean put(String key, Object obj);

    boolean remove(String key);

}
