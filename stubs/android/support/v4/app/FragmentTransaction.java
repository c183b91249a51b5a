/*
 * Stand-in for the Android support library's FragmentTransaction, written for this app from its
 * callers: one fragment added over, or put in place of, what the container holds.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTransaction {
    final FragmentManager manager;
    Fragment fragment;
    boolean replace;
    boolean addToBackStack;
    /** The fragments that a replace took off the screen. */
    List<Fragment> removed = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment over what is there. */
    public FragmentTransaction add(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /** Puts the fragment in place of what is there. */
    public FragmentTransaction replace(Fragment fragment) {
        this.fragment = fragment;
        replace = true;
        return this;
    }

    /** Puts this transaction on the back stack (the name is not kept). */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /** Commits at once. */
    public void commit() {
        // Unlike the library, whose commit is scheduled for later and returns an id, this one runs
        // now.
        manager.commit(this);
    }
}
