/*
 * Stand-in for the Android support library's Fragment, written for this app from its callers.
 * A screen that the FragmentManager puts into its activity's fragment container; the short
 * names are the ones the app's code calls (q is this class under its short name).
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
    /** The arguments. */
    public Bundle r;
    FragmentActivity activity;
    View view;
    boolean hasOptionsMenu;
    boolean resumed;
    /** The state the fragment was restored with, until its view is made. */
    Bundle savedState;
    /** The state of its views while it has none (on the back stack, or restored). */
    SparseArray<Parcelable> viewState;

    /** The activity it is attached to. */
    public final FragmentActivity e() {
        return activity;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    /** Its resources. */
    public final Resources f() {
        return activity.getResources();
    }

    /** Sets its arguments. */
    public final void f(Bundle args) {
        r = args;
    }

    public final void setArguments(Bundle args) {
        r = args;
    }

    public final Bundle getArguments() {
        return r;
    }

    /** Starts an activity. */
    public final void a(Intent intent) {
        activity.startActivity(intent);
    }

    /** Says that it has options-menu items. */
    public final void i() {
        hasOptionsMenu = true;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    public void e(Bundle outState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    /** An options item picked. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** A context item picked. */
    public boolean b(MenuItem item) {
        return false;
    }

    /** onResume. */
    public void o() {
    }

    /** onPause. */
    public void p() {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }
}
