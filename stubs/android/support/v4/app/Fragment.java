/*
 * Stand-in for the Android support library's Fragment, written for this app from its callers.
 * A screen that the FragmentManager puts into its activity's fragment container.
 */
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements View.OnCreateContextMenuListener {
    Bundle arguments;
    FragmentActivity activity;
    View view;
    boolean hasOptionsMenu;
    boolean resumed;
    /** The state the fragment was restored with, until its view is made. */
    Bundle savedState;
    /** The state of its views while it has none (on the back stack, or restored). */
    SparseArray<Parcelable> viewState;

    /** The activity it is attached to. */
    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    public final void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /** Says whether it has options-menu items. */
    public final void setHasOptionsMenu(boolean hasMenu) {
        // This only stores the flag; the support library also refreshes the menu of an added
        // fragment.
        hasOptionsMenu = hasMenu;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** An options item picked. */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** A context item picked. */
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }
}
