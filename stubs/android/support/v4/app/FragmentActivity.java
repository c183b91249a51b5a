/*
 * Stand-in for the Android support library's FragmentActivity, written for this app from its
 * callers: a platform Activity that hosts fragments through its FragmentManager, builds its
 * options menu from them, hands them menu picks, resume and pause, and saves and brings them
 * back with its own state.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final FragmentManager fragments = new FragmentManager(this);

    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBundle(FRAGMENTS) != null) {
            fragments.restore(savedInstanceState.getBundle(FRAGMENTS));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS, fragments.save());
    }

    @Override
    protected void onDestroy() {
        // This only dismisses dialogs; fragments get no destroy calls, unlike in the support
        // library.
        fragments.dismissDialogs();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (Fragment fragment : new ArrayList<>(fragments.added)) {
            if (fragment.hasOptionsMenu) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(fragments.added)) {
            if (fragment.hasOptionsMenu && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(fragments.added)) {
            if (fragment.onContextItemSelected(item)) {
                return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (fragments.backStack.isEmpty()) {
            super.onBackPressed();
        } else {
            fragments.popBackStack();
        }
    }
}
