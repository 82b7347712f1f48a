/*
 * Passes download progress on to the preload dialog: a PreloadListener calls reportProgress from
 * onProgress, and when that listener is the one the shown dialog reports to, the dialog's world
 * renders the new progress. Reports of other listeners are dropped.
 */
package com.obmebex.ai.english.game.ui.dialog.preload;

public class PreloadUtil {

    private PreloadUtil() {
    }

    public static void reportProgress(UiDialogPreloadGame.PreloadListener listener, float percent) {
        UiDialogPreloadGame dialog = UiDialogPreloadGame.getInstance();
        UiDialogPreloadWorld world = dialog.getWorld();
        if (world != null && dialog.getListener() == listener) {
            world.updateProgress(percent);
        }
    }
}
