package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment, which can't be had here. The framework fragment
 * does the work; activities host it with getFragmentManager().
 */
public class Fragment extends android.app.Fragment {
}
