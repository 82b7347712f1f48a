/*
 * Records the program's analytics events (category, event name and parameters) and page views.
 * Events go to the application log.
 */
package engine.framework.base.context;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.log.LogParameter;

public class Analytics {

    private static final String TAG = "Analytics";

    public static final Analytics events = new Analytics();

    public void track(String category, String event, LogParameter... parameters) {
        StringBuilder line = new StringBuilder(category).append('/').append(event);
        for (LogParameter parameter : parameters) {
            line.append(' ').append(parameter);
        }
        if (Gdx.app != null) {
            Gdx.app.log(TAG, line.toString());
        }
    }

    public void trackPage(String page) {
        track("page", page);
    }

}
