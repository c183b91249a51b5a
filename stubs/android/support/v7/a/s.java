/*
 * Stand-in for the support library's AppCompatActivity under its short name, written for this
 * app from its callers: the app's activity base. e() gives its delegate, whose a() gives the
 * action bar, whose b() shows it (the platform action bar of the activity's theme).
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class s extends FragmentActivity {

    public final Delegate e() {
        return new Delegate(this);
    }

    public static final class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        public Bar a() {
            return new Bar(activity.getActionBar());
        }
    }

    public static final class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the action bar. */
        public void b() {
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }
}
