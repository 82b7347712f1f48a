/*
 * Shares pictures of the game: a PNG file, or a picture of the screen as it is now.
 */
package engine.framework.base.platform;

import com.badlogic.gdx.files.FileHandle;

public interface ScreenshotService {

    void share(FileHandle file);

    void shareScreenshot();

    void dispose();

}
