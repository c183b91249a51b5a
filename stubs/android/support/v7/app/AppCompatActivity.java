/*
 * Stand-in for the support library's AppCompatActivity, written for this app from its callers:
 * the app's activity base. Its delegate gives the action bar (the platform action bar of the
 * activity's theme), which the app shows.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public final Delegate getDelegate() {
        return new Delegate(this);
    }

    public static final class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        public Bar getSupportActionBar() {
            // Never null here, unlike the library's, which is null when there is no action bar.
            return new Bar(activity.getActionBar());
        }
    }

    public static final class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the action bar. */
        public void show() {
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }
}
