package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which can't be had here. Only Glide names
 * it; the app's activities don't extend it, so Glide takes its plain-Activity path.
 */
public class FragmentActivity extends Activity {
}
