/*
 * The device services of the program. When the game runs inside an Android activity (Gdx.app is
 * a GdxAndroidApplication) it uses the activity: toasts, alert and progress dialogs, the
 * connectivity and activity managers, the package manager, and the music volume of the audio
 * manager; answers come back on the game thread. Elsewhere it reports through the application log
 * and the Java runtime.
 */
package engine.framework.base.platform.defaults;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;

import engine.framework.core.context.NetworkService;
import engine.framework.core.context.PlatformService;
import engine.framework.core.context.ToastService;

public class DefaultPlatform implements PlatformService, ToastService, NetworkService {

    private static final String TAG = "Platform";

    /**
     * The text that showDisconnected passes to show, so it becomes a toast or a log line.
     */
    public static final String DISCONNECTED_MESSAGE = "网络未连接，请检查网络设置";

    /**
     * The single progress dialog, made by the first showLoading and reused afterwards; it is only
     * touched inside runnables on the UI thread.
     */
    private ProgressDialog loading;
    /**
     * The volume used when there is no activity; setVolume clamps it to 0..1, and getVolume
     * returns it only in that case.
     */
    private float volume = 1f;

    /**
     * The Android activity the game runs in, or null.
     */
    protected Activity getActivity() {
        // Null under any other backend; every method below checks this first and falls back to
        // logging or the Java runtime.
        return Gdx.app instanceof GdxAndroidApplication ? ((GdxAndroidApplication) Gdx.app).getActivity() : null;
    }

    private void onUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    private void onGameThread(Runnable runnable) {
        // Dialog button listeners are posted here so that game code runs on the game thread, not
        // on the Android UI thread.
        Gdx.app.postRunnable(runnable);
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void show(String message) {
        Activity activity = getActivity();
        if (activity == null) {
            Gdx.app.log(TAG, message);
            return;
        }
        onUiThread(activity, () -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showLoading(String message) {
        Activity activity = getActivity();
        if (activity == null) {
            Gdx.app.log(TAG, "loading: " + message);
            return;
        }
        // The dialog cannot be cancelled by the user, so only hideLoading closes it; calling
        // showLoading again only changes the message of the same dialog.
        onUiThread(activity, () -> {
            if (loading == null) {
                loading = new ProgressDialog(activity);
                loading.setCancelable(false);
            }
            loading.setMessage(message);
            loading.show();
        });
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Before any showLoading there is no dialog, so this does nothing.
        onUiThread(activity, () -> {
            if (loading != null) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void showSubtitle(String text) {
        // Subtitles are shown as toasts, or logged when there is no activity.
        show(text);
    }

    @Override
    public void showDialog(String title, String message, String confirmText, String cancelText, DialogListener listener) {
        Activity activity = getActivity();
        if (activity == null) {
            // Without an activity the text is only logged and the listener is never called.
            Gdx.app.log(TAG, (title != null ? title + ": " : "") + message);
            return;
        }
        onUiThread(activity, () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false);
            if (title != null) {
                builder.setTitle(title);
            }
            // A null or empty confirm text falls back to the built-in label; the confirm button is
            // always present.
            builder.setPositiveButton(confirmText == null || confirmText.isEmpty() ? "确定" : confirmText,
                    (dialog, which) -> {
                        if (listener != null) {
                            onGameThread(listener::onConfirm);
                        }
                    });
            // With a null or empty cancelText there is no negative button, and the dialog is not
            // cancelable, so onCancel can never fire.
            if (cancelText != null && !cancelText.isEmpty()) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (listener != null) {
                        onGameThread(listener::onCancel);
                    }
                });
            }
            builder.show();
        });
    }

    // ------------------------------------------------------------------ memory

    @Override
    public long getTotalMemory() {
        Activity activity = getActivity();
        if (activity == null) {
            // Off Android this is the heap limit of the Java runtime, not the device's memory.
            return Runtime.getRuntime().maxMemory();
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    @Override
    public long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        // The heap in use, on every host: bytes the runtime has taken minus the bytes of it still
        // free.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    // ------------------------------------------------------------------ other apps

    @Override
    public boolean isAppInstalled(String packageName) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is reported as false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void launchApp(String packageName, int flags) {
        Activity activity = getActivity();
        if (activity == null) {
            Gdx.app.log(TAG, "cannot launch " + packageName);
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // The intent is null when the package is missing or has no launch activity; then nothing
        // happens and nothing is logged.
        if (intent != null) {
            intent.addFlags(flags);
            activity.startActivity(intent);
        }
    }

    @Override
    public void openStore(String packageName) {
        // This goes through openUrl, so off Android the store link is only logged.
        openUrl("market://details?id=" + packageName);
    }

    @Override
    public void download(String packageName, String url, String version) {
        // The version is only logged; the download itself is whatever the URL opens.
        Gdx.app.log(TAG, "download " + packageName + " " + version);
        openUrl(url);
    }

    @Override
    public void openUrl(String url) {
        Activity activity = getActivity();
        if (activity == null) {
            Gdx.app.log(TAG, "open " + url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the viewing app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // ------------------------------------------------------------------ volume

    @Override
    public float getVolume() {
        Activity activity = getActivity();
        if (activity == null) {
            return volume;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The music stream as a fraction of its maximum, for example 7 of 15 gives about 0.47; a
        // maximum of 0 returns 0 instead of dividing by zero.
        return max == 0 ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    @Override
    public void setVolume(float volume) {
        // The value is clamped before it is stored, even on Android, so 1.5 becomes 1 and -0.2
        // becomes 0.
        this.volume = Math.max(0, Math.min(1, volume));
        Activity activity = getActivity();
        if (activity != null) {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The fraction is rounded to a whole step, so 0.5 with a maximum of 15 gives
            // round(7.5) = 8; flags of 0 set the volume without showing the system volume UI.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(this.volume * max), 0);
        }
    }

    // ------------------------------------------------------------------ network

    @Override
    public boolean isConnected() {
        Activity activity = getActivity();
        if (activity == null) {
            // Off Android the network is assumed to be connected.
            return true;
        }
        NetworkInfo info = connectivity(activity).getActiveNetworkInfo();
        // No active network counts as disconnected.
        return info != null && info.isConnected();
    }

    @Override
    public boolean isMeteredConnection() {
        Activity activity = getActivity();
        // Off Android a connection never counts as metered.
        return activity != null && connectivity(activity).isActiveNetworkMetered();
    }

    @Override
    public void showDisconnected() {
        show(DISCONNECTED_MESSAGE);
    }

    private static ConnectivityManager connectivity(Activity activity) {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
