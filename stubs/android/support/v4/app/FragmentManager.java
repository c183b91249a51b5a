/*
 * Stand-in for the Android support library's FragmentManager, written for this app from its
 * callers. It keeps the fragments of one activity in the view group at the root of the
 * activity's layout, a back stack, and the dialog fragments that are showing; it saves all of
 * them with the activity's state and brings them back when the activity is made again.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FragmentManager {
    final FragmentActivity activity;
    final List<Fragment> added = new ArrayList<>();
    final List<FragmentTransaction> backStack = new ArrayList<>();
    final List<DialogFragment> dialogs = new ArrayList<>();
    private List<Fragment> restored = new ArrayList<>();
    private List<Bundle> dialogsToRestore = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment on top of the container with this id. */
    public Fragment findFragmentById(int containerId) {
        // Only added fragments that have a view are searched, by the id of the view's parent; the
        // support library also matches ids given in layouts and then looks through the back stack.
        for (int i = added.size() - 1; i >= 0; i--) {
            View view = added.get(i).view;
            if (view != null && ((View) view.getParent()).getId() == containerId) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Pops the back stack. */
    public void popBackStack() {
        // Pops at once, unlike the support library's popBackStack, which only enqueues the pop to
        // run later.
        if (backStack.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        remove(transaction.fragment);
        for (Fragment fragment : transaction.removed) {
            add(fragment);
        }
        activity.invalidateOptionsMenu();
    }

    /** Puts a fragment in the bundle under the key. */
    public void putFragment(Bundle bundle, String key, Fragment fragment) {
        bundle.putInt(key, active().indexOf(fragment));
    }

    /** The fragment that was put in the bundle under the key. */
    public Fragment getFragment(Bundle bundle, String key) {
        int index = bundle.getInt(key, -1);
        return index < 0 || index >= restored.size() ? null : restored.get(index);
    }

    void commit(FragmentTransaction transaction) {
        // The transaction takes effect inside commit, unlike the support library, whose commit
        // only schedules it on the main thread.
        if (transaction.replace) {
            transaction.removed = new ArrayList<>(added);
            for (Fragment fragment : transaction.removed) {
                remove(fragment);
            }
        }
        add(transaction.fragment);
        if (transaction.addToBackStack) {
            backStack.add(transaction);
        }
        activity.invalidateOptionsMenu();
    }

    private void add(Fragment fragment) {
        added.add(fragment);
        if (fragment.activity == null) {
            fragment.activity = activity;
            fragment.onCreate(fragment.savedState);
        }
        makeView(fragment);
    }

    /** Makes the fragment's view once the activity has its layout, with the view state it had. */
    private void makeView(Fragment fragment) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (!(root instanceof ViewGroup) || fragment.view != null) {
            return;
        }
        ViewGroup container = (ViewGroup) root;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, fragment.savedState);
        fragment.savedState = null;
        if (fragment.view == null) {
            return;
        }
        container.addView(fragment.view);
        if (fragment.viewState != null) {
            fragment.view.restoreHierarchyState(fragment.viewState);
        }
        if (resumed) {
            resume(fragment);
        }
    }

    private void remove(Fragment fragment) {
        added.remove(fragment);
        pause(fragment);
        if (fragment.view != null) {
            keepViewState(fragment);
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.view = null;
        }
    }

    private static void keepViewState(Fragment fragment) {
        fragment.viewState = new SparseArray<>();
        fragment.view.saveHierarchyState(fragment.viewState);
    }

    private void resume(Fragment fragment) {
        if (!fragment.resumed) {
            fragment.resumed = true;
            fragment.onResume();
        }
    }

    private void pause(Fragment fragment) {
        if (fragment.resumed) {
            fragment.resumed = false;
            fragment.onPause();
        }
    }

    void showDialog(DialogFragment fragment, Bundle savedState) {
        fragment.activity = activity;
        fragment.manager = this;
        fragment.dialog = fragment.onCreateDialog(savedState);
        fragment.dialog.setOnDismissListener(fragment);
        dialogs.add(fragment);
        fragment.dialog.show();
        fragment.onStart();
    }

    void dispatchStart() {
        for (Fragment fragment : new ArrayList<>(added)) {
            makeView(fragment);
        }
        for (Bundle state : dialogsToRestore) {
            showDialog((DialogFragment) instantiate(state), state.getBundle("state"));
        }
        dialogsToRestore = new ArrayList<>();
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.view != null) {
                resume(fragment);
            }
        }
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            pause(fragment);
        }
    }

    void dismissDialogs() {
        for (DialogFragment fragment : new ArrayList<>(dialogs)) {
            fragment.dialog.dismiss();
        }
    }

    /** The fragments that are added or on the back stack, in a fixed order. */
    private List<Fragment> active() {
        Set<Fragment> active = new LinkedHashSet<>(added);
        for (FragmentTransaction transaction : backStack) {
            active.addAll(transaction.removed);
            active.add(transaction.fragment);
        }
        return new ArrayList<>(active);
    }

    Bundle save() {
        List<Fragment> active = active();
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (Fragment fragment : active) {
            Bundle state = describe(fragment);
            if (fragment.view != null) {
                keepViewState(fragment);
            }
            state.putSparseParcelableArray("views", fragment.viewState);
            fragments.add(state);
        }
        ArrayList<Bundle> showing = new ArrayList<>();
        for (DialogFragment fragment : dialogs) {
            showing.add(describe(fragment));
        }
        int[] addedIndices = new int[added.size()];
        for (int i = 0; i < addedIndices.length; i++) {
            addedIndices[i] = active.indexOf(added.get(i));
        }
        ArrayList<Bundle> stack = new ArrayList<>();
        for (FragmentTransaction transaction : backStack) {
            Bundle entry = new Bundle();
            entry.putInt("fragment", active.indexOf(transaction.fragment));
            int[] removed = new int[transaction.removed.size()];
            for (int i = 0; i < removed.length; i++) {
                removed[i] = active.indexOf(transaction.removed.get(i));
            }
            entry.putIntArray("removed", removed);
            stack.add(entry);
        }
        Bundle saved = new Bundle();
        saved.putParcelableArrayList("fragments", fragments);
        saved.putIntArray("added", addedIndices);
        saved.putParcelableArrayList("backStack", stack);
        saved.putParcelableArrayList("dialogs", showing);
        return saved;
    }

    void restore(Bundle saved) {
        restored = new ArrayList<>();
        for (Bundle state : saved.<Bundle>getParcelableArrayList("fragments")) {
            Fragment fragment = instantiate(state);
            fragment.savedState = state.getBundle("state");
            fragment.viewState = state.getSparseParcelableArray("views");
            fragment.activity = activity;
            fragment.onCreate(fragment.savedState);
            restored.add(fragment);
        }
        for (int index : saved.getIntArray("added")) {
            added.add(restored.get(index));
        }
        for (Bundle entry : saved.<Bundle>getParcelableArrayList("backStack")) {
            FragmentTransaction transaction = new FragmentTransaction(this);
            transaction.fragment = restored.get(entry.getInt("fragment"));
            for (int index : entry.getIntArray("removed")) {
                transaction.removed.add(restored.get(index));
            }
            backStack.add(transaction);
        }
        dialogsToRestore = saved.getParcelableArrayList("dialogs");
    }

    /** Its class, arguments and saved state (the state it still waits to be restored with, if any). */
    private static Bundle describe(Fragment fragment) {
        Bundle state = new Bundle();
        state.putString("class", fragment.getClass().getName());
        state.putBundle("arguments", fragment.arguments);
        Bundle own = fragment.savedState;
        if (own == null) {
            own = new Bundle();
            fragment.onSaveInstanceState(own);
        }
        state.putBundle("state", own);
        return state;
    }

    private Fragment instantiate(Bundle state) {
        try {
            Fragment fragment = (Fragment) Class.forName(state.getString("class"), true, activity.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            fragment.arguments = state.getBundle("arguments");
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make fragment " + state.getString("class"), e);
        }
    }
}
