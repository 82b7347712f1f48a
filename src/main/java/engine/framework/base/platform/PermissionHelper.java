/*
 * Device permissions by the program's codes (1001: record audio, 1002: storage, 1003: camera).
 * On Android it checks and requests them through the activity; GdxAndroidActivity hands the
 * answer back through onResult. Without an Android host nothing is granted.
 */
package engine.framework.base.platform;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static final int RECORD_AUDIO = 1001;
    public static final int STORAGE = 1002;
    public static final int CAMERA = 1003;

    /**
     * Callbacks waiting for an answer, keyed by request code. Every access synchronizes on this
     * map, because request and onResult may be called from different threads.
     */
    private final Map<Integer, Callback> requests = new HashMap<>();
    /**
     * The next request code; codes count up from 100, so the first request gets 100 and the next
     * 101, and each pending callback has its own key.
     */
    private int nextRequest = 100;

    /**
     * Any code other than the three constants throws IllegalArgumentException, so isGranted and
     * request throw on an unknown code as well.
     */
    public static String permissionOf(int code) {
        switch (code) {
            case RECORD_AUDIO:
                return "android.permission.RECORD_AUDIO";
            case STORAGE:
                return "android.permission.WRITE_EXTERNAL_STORAGE";
            case CAMERA:
                return "android.permission.CAMERA";
            default:
                throw new IllegalArgumentException("Unknown permission code " + code);
        }
    }

    private static Activity activity() {
        return Gdx.app instanceof GdxAndroidApplication ? ((GdxAndroidApplication) Gdx.app).getActivity() : null;
    }

    /**
     * True only inside an Android activity when every code is granted; inside an activity an empty
     * array gives true, because the loop never runs.
     */
    public boolean isGranted(int[] codes) {
        Activity activity = activity();
        if (activity == null) {
            return false;
        }
        for (int code : codes) {
            if (activity.checkSelfPermission(permissionOf(code)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions that are not granted yet; the callback hears the answer on the
     * game thread.
     */
    public void request(int[] codes, Callback callback) {
        // When everything is already granted, the callback runs at once on the calling thread
        // rather than on the game thread.
        if (isGranted(codes)) {
            callback.onGranted();
            return;
        }
        Activity activity = activity();
        if (activity == null) {
            callback.onDenied();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (int code : codes) {
            missing.add(permissionOf(code));
        }
        int requestCode;
        // Taking the code and storing the callback under one lock keeps two concurrent requests
        // from sharing a code.
        synchronized (requests) {
            requestCode = nextRequest++;
            requests.put(requestCode, callback);
        }
        // requestPermissions runs on the UI thread, and its answer comes back through onResult
        // with this same requestCode.
        activity.runOnUiThread(() -> activity.requestPermissions(missing.toArray(new String[0]), requestCode));
    }

    /**
     * The activity's answer to a request.
     */
    public void onResult(int requestCode, int[] grantResults) {
        Callback callback;
        synchronized (requests) {
            // Removing the entry means a second answer for the same code finds no callback and is
            // ignored.
            callback = requests.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        // An empty result array counts as denied; otherwise every entry must be
        // PERMISSION_GRANTED, so results of granted and denied together give denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        final boolean answer = granted;
        Gdx.app.postRunnable(() -> {
            if (answer) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        });
    }

}
