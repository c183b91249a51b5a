package com.dorvinor.htmleditor.htmleditor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Drives the app as Android and a user do: launches, menus, taps, dialogs. */
final class App {
    private App() {
    }

    /** MainActivity from the launcher, or with a file handed in by another app. */
    static ActivityController<MainActivity> launch(File file) {
        ActivityController<MainActivity> controller = start(file);
        settle();
        return controller;
    }

    /** As launch, but leaves the main looper and the first highlighting where setup left them. */
    static ActivityController<MainActivity> start(File file) {
        // This snapshot is taken before launch, so threads left blocked by earlier tests never
        // count as this launch's work.
        stale = highlighters();
        Intent intent = file == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no highlighter thread of this launch is left working or waiting on it. */
    static void settle() {
        int quiet = 0;
        // There are at most 500 rounds of about 5 ms, roughly 2.5 s. The loop stops once three
        // rounds in a row find no new highlighter thread.
        for (int i = 0; i < 500 && quiet < 3; i++) {
            idle();
            // One busy round resets the count, because a thread may post to the looper and then
            // start again.
            quiet = stale.containsAll(highlighters()) ? quiet + 1 : 0;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This runs whatever the last highlighter thread posted before it finished.
        idle();
    }

    /** Threads left blocked by earlier tests' activities, whose looper no longer runs. */
    private static Set<Thread> stale = new HashSet<>();

    /** Highlighter threads started since the last launch, still working or waiting on the main looper. */
    static Set<Thread> newHighlighters() {
        Set<Thread> found = highlighters();
        found.removeAll(stale);
        return found;
    }

    private static Set<Thread> highlighters() {
        Set<Thread> found = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement element : thread.getValue()) {
                // This matches frames of the Highlighter class itself but not nested classes such
                // as "Highlighter$1". The set keeps each thread once however many frames match.
                if (element.getClassName().endsWith("syntax.Highlighter")) {
                    found.add(thread.getKey());
                }
            }
        }
        return found;
    }

    /** The options menu as the activity builds it now. */
    static Menu menu(MainActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Picks the visible options item with this title. */
    static void pick(MainActivity activity, String title) {
        Menu menu = menu(activity);
        MenuItem found = null;
        for (int i = 0; i < menu.size(); i++) {
            // If several visible items share the title, the last one wins.
            if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle().toString().equals(title)) {
                found = menu.getItem(i);
            }
        }
        assertNotNull("no menu item " + title, found);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, found);
        settle();
    }

    /** Picks a file manager row's context-menu item, as Android does. */
    static void pickContext(MainActivity activity, String name, String title) {
        // The row's position goes in as the item id. That id is how the context-menu handler finds
        // the row.
        MenuItem item = new RoboMenuItem(position(activity, name)).setTitle(title);
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item);
        settle();
    }

    static ListView list(MainActivity activity) {
        return activity.findViewById(R.id.listView1);
    }

    /** The names the file manager lists, in its order. */
    static List<String> names(MainActivity activity) {
        ListView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so nothing is
            // reused between calls.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.textView1)).getText().toString());
        }
        return names;
    }

    private static int position(MainActivity activity, String name) {
        int position = names(activity).indexOf(name);
        if (position < 0) {
            throw new AssertionError("no row " + name);
        }
        return position;
    }

    /** The file manager's row for this name, as the list shows it. */
    static View row(MainActivity activity, String name) {
        ListView list = list(activity);
        // Without populating, the ListView has no children in tests, and getChildAt would return
        // null.
        shadowOf(list).populateItems();
        return list.getChildAt(position(activity, name));
    }

    /** Taps the name in a file manager row. */
    static void tap(MainActivity activity, String name) {
        row(activity, name).findViewById(R.id.textView1).performClick();
        settle();
    }

    /** A file manager opened later starts in this folder, as if it was the last one used. */
    static void useFolder(MainActivity activity, File folder) {
        // The preference file and key have to match the ones the file manager reads when it opens.
        activity.getSharedPreferences("myDataStorage", Context.MODE_PRIVATE).edit()
                .putString("lastDir", folder.getAbsolutePath()).commit();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text field of the dialog showing. */
    static EditText field() {
        // This assumes the showing dialog's view is an EditText. Any other dialog throws
        // ClassCastException here.
        return (EditText) shadowOf(dialog()).getView();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    static File write(File file, String text) throws IOException {
        // This replaces any existing content. The file comes back so callers can write and use it
        // in one expression.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
