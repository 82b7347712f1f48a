/*
 * What the program asks of the device it runs on: system dialogs and subtitles, memory figures,
 * other apps (installed, launch, store page, download), and the media volume.
 */
package engine.framework.core.context;

public interface PlatformService {

    interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    void showDialog(String title, String message, String confirmText, String cancelText, DialogListener listener);

    void showSubtitle(String text);

    long getTotalMemory();

    long getUsedMemory();

    boolean isAppInstalled(String packageName);

    void launchApp(String packageName, int flags);

    void openStore(String packageName);

    void download(String packageName, String url, String version);

    void openUrl(String url);

    float getVolume();

    void setVolume(float volume);

}
