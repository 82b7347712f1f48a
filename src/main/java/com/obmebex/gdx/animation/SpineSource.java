/*
 * Something that was loaded from a skeleton file; getFile gives that file, for example to unload
 * the skeleton again through the asset manager.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.files.FileHandle;

public interface SpineSource {

    FileHandle getFile();
}
