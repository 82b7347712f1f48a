/*
 * Stand-in for the maker's child-app utility library (not served here): the base activity of
 * the app's extra screens. Here it is a plain Android activity.
 */
package com.obmebex.babyutil.app;

import android.app.Activity;

public class RmadActivity extends Activity {

}
