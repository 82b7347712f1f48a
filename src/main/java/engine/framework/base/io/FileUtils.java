/*
 * Small helpers for libGDX file handles.
 */
package engine.framework.base.io;

import com.badlogic.gdx.files.FileHandle;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Whether the handle names a file or folder that exists; false for no handle.
     */
    public static boolean exists(FileHandle file) {
        return file != null && file.exists();
    }
}
