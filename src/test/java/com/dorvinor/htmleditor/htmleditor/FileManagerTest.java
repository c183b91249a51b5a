/*
 * Robolectric tests of the file manager fragment, reached from the editor's Open or Save item.
 * makeFolder lays out the same small tree in the temporary folder before each test.
 * openFileManager launches, sets the root as the last folder used, and picks the item. Tests then
 * act through buttons, row taps, context-menu items and dialogs via App. Each result is checked
 * both in the listed names and in the real files on disk.
 */
package com.dorvinor.htmleditor.htmleditor;

import static com.dorvinor.htmleditor.htmleditor.App.pickContext;
import static com.dorvinor.htmleditor.htmleditor.App.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvinor.htmleditor.htmleditor.filemanager.FileExplorerFragment;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;

/** The file manager, opened from the editor. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File root;
    private MainActivity activity;

    /**
     * Two files and two folders, one folder holding inner.txt. Tests count on these names,
     * contents and the listing order they produce.
     */
    @Before
    public void makeFolder() throws Exception {
        root = folder.getRoot();
        App.write(new File(root, "b.txt"), "b");
        App.write(new File(root, "A.txt"), "a");
        new File(root, "zdir").mkdir();
        new File(root, "Cdir").mkdir();
        App.write(new File(root, "zdir/inner.txt"), "inner");
    }

    /** Launches the app and opens the file manager (Save with no file when saving), last used in the root. */
    private void openFileManager(String item) {
        // useFolder must run before the pick, because the file manager reads the last folder when
        // it opens.
        activity = App.launch(null).get();
        App.useFolder(activity, root);
        // For Save, the appended text is what the test later expects to find in the file written.
        if (item.equals("Save")) {
            ((EditText) activity.findViewById(R.id.editText)).append("<p>saved</p>");
        }
        App.pick(activity, item);
    }

    private List<String> names() {
        return App.names(activity);
    }

    private String path() {
        // Shows the current folder as its absolute path followed by "/".
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
        // Settles so that any dialog or listing change caused by the click is in place before the
        // test looks.
        App.settle();
    }

    @Test
    public void listsFoldersFirstThenFilesAndNavigates() {
        openFileManager("Open");
        assertEquals(root.getAbsolutePath() + "/", path());
        // Folders come first and carry a trailing "/", then files.
        assertEquals(List.of("Cdir/", "zdir/", "A.txt", "b.txt"), names());
        App.tap(activity, "zdir/");
        assertEquals(List.of("inner.txt"), names());
        activity.onBackPressed();
        App.settle();
        // Back leaves the file manager for the editor. Opening again returns to zdir, the last
        // folder visited.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
        App.pick(activity, "Open");
        assertEquals(List.of("inner.txt"), names());
        click(R.id.up);
        assertEquals(root.getAbsolutePath() + "/", path());
    }

    @Test
    public void newFileAndFolderGetAFreeDefaultName() throws Exception {
        // An existing file.txt makes the default name "file (2).txt".
        App.write(new File(root, "file.txt"), "");
        openFileManager("Open");
        click(R.id.nfi);
        assertEquals("file (2).txt", App.field().getText().toString());
        press(BUTTON_POSITIVE);
        assertTrue(new File(root, "file (2).txt").isFile());
        assertTrue(names().contains("file (2).txt"));
        click(R.id.nfo);
        // The first folder gets "folder", and once it exists the next default is "folder (2)".
        assertEquals("folder", App.field().getText().toString());
        press(BUTTON_POSITIVE);
        assertTrue(new File(root, "folder").isDirectory());
        click(R.id.nfo);
        assertEquals("folder (2)", App.field().getText().toString());
    }

    @Test
    public void badNamesAreRefusedOrFiltered() throws Exception {
        openFileManager("Open");
        click(R.id.nfi);
        // The Java literal holds one backslash. The field drops ':', '|' and '\' as they are
        // entered, leaving "abcd.txt".
        App.field().setText("a:b|c\\d.txt");
        assertEquals("abcd.txt", App.field().getText().toString());
        App.field().setText("A.txt");
        press(BUTTON_POSITIVE);
        assertEquals("File A.txt already exists", ShadowToast.getTextOfLatestToast());
        // A taken name gives a toast and leaves the dialog open, and A.txt keeps its content.
        assertTrue(App.dialog().isShowing());
        assertEquals("a", App.read(new File(root, "A.txt")));
    }

    @Test
    public void renameRenamesOrRefusesABadName() throws Exception {
        openFileManager("Open");
        pickContext(activity, "b.txt", "Rename");
        // The rename dialog starts with the row's current name.
        assertEquals("b.txt", App.field().getText().toString());
        App.field().setText("x\\y.txt");
        assertEquals("xy.txt", App.field().getText().toString());
        // Both a name already taken and an empty name are refused. The dialog stays open and
        // neither file changes.
        for (String taken : List.of("A.txt", "")) {
            App.field().setText(taken);
            press(BUTTON_POSITIVE);
            assertTrue(App.dialog().isShowing());
            assertEquals("a", App.read(new File(root, "A.txt")));
            assertEquals("b", App.read(new File(root, "b.txt")));
        }
        App.field().setText("c.txt");
        press(BUTTON_POSITIVE);
        assertFalse(App.dialog().isShowing());
        assertTrue(new File(root, "c.txt").isFile());
        assertFalse(new File(root, "b.txt").exists());
        assertTrue(names().contains("c.txt"));
    }

    @Test
    public void deleteRemovesCheckedItemsWithFolderContents() {
        openFileManager("Open");
        ((CheckBox) App.row(activity, "zdir/").findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) App.row(activity, "b.txt").findViewById(R.id.checkBox1)).setChecked(true);
        click(R.id.del);
        assertEquals("Do you want to delete 2 selected items?", shadowOf(App.dialog()).getMessage().toString());
        press(BUTTON_POSITIVE);
        assertFalse(new File(root, "zdir").exists());
        assertFalse(new File(root, "b.txt").exists());
        assertEquals(List.of("Cdir/", "A.txt"), names());
    }

    @Test
    public void deleteOneItemFromTheContextMenuAfterConfirm() {
        openFileManager("Open");
        pickContext(activity, "A.txt", "Delete");
        // The context-menu delete asks about one item by its full path.
        assertEquals("Do you want to delete '" + root + "/A.txt'?", shadowOf(App.dialog()).getMessage().toString());
        press(BUTTON_NEGATIVE);
        assertTrue(new File(root, "A.txt").exists());
        pickContext(activity, "A.txt", "Delete");
        press(BUTTON_POSITIVE);
        assertFalse(new File(root, "A.txt").exists());
        assertTrue(new File(root, "b.txt").exists());
    }

    @Test
    public void copyPastedInTheSameFolderGetsANumber() throws Exception {
        App.write(new File(root, "README"), "r");
        openFileManager("Open");
        // Each pair copies a row and pastes it into the same folder. A repeat copy of A.txt gets
        // the next free number: "A (2).txt", then "A (3).txt". A name without an extension, like
        // README, gets " (2)" at its end. A copied folder keeps its contents.
        for (String name : List.of("A.txt", "A.txt", "README", "zdir/")) {
            pickContext(activity, name, "Copy");
            pickContext(activity, name, "Paste");
        }
        assertEquals("a", App.read(new File(root, "A (2).txt")));
        assertEquals("a", App.read(new File(root, "A (3).txt")));
        assertEquals("r", App.read(new File(root, "README (2)")));
        assertEquals("inner", App.read(new File(root, "zdir (2)/inner.txt")));
        assertTrue(new File(root, "A.txt").exists());

        pickContext(activity, "zdir/", "Copy");
        App.tap(activity, "zdir/");
        // Paste goes into the folder being shown. Here that is zdir, the folder that was copied,
        // so it is refused.
        pickContext(activity, "inner.txt", "Paste");
        assertEquals("Can't paste \"" + root + "/zdir\" into itself.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "zdir/zdir").exists());
    }

    @Test
    public void cutMovesToAnotherFolderAndPasteNeverOverwrites() throws Exception {
        App.write(new File(root, "zdir/b.txt"), "other");
        new File(root, "sockdir").mkdir();
        App.write(new File(root, "sockdir/page.txt"), "p");
        // Binding creates a socket file at app.sock. The file outlives the channel, which gives
        // sockdir an entry that can't be copied.
        try (ServerSocketChannel socket = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            socket.bind(UnixDomainSocketAddress.of(new File(root, "sockdir/app.sock").toPath())); // can't be copied
        }
        openFileManager("Open");
        pickContext(activity, "A.txt", "Cut");
        // The later Copy replaces the pending Cut, so A.txt stays in the root.
        pickContext(activity, "b.txt", "Copy");
        App.tap(activity, "zdir/");
        pickContext(activity, "inner.txt", "Paste");
        // A name already taken in the target folder is refused with a toast and never overwritten.
        assertEquals("\"" + root + "/zdir/b.txt\" already exists.", ShadowToast.getTextOfLatestToast());
        assertEquals("other", App.read(new File(root, "zdir/b.txt")));
        assertTrue(new File(root, "A.txt").exists());

        click(R.id.up);
        ((CheckBox) App.row(activity, "sockdir/").findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) App.row(activity, "A.txt").findViewById(R.id.checkBox1)).setChecked(true);
        // With rows checked, a Cut from one row's context menu takes all the checked rows.
        pickContext(activity, "A.txt", "Cut");
        App.tap(activity, "zdir/");
        pickContext(activity, "inner.txt", "Paste");
        assertEquals("a", App.read(new File(root, "zdir/A.txt")));
        assertFalse(new File(root, "A.txt").exists());
        // Moving sockdir brings page.txt along, but app.sock stays behind in the original sockdir.
        assertEquals("p", App.read(new File(root, "zdir/sockdir/page.txt")));
        assertFalse(new File(root, "sockdir/page.txt").exists());
        assertTrue(new File(root, "sockdir/app.sock").exists());
    }

    @Test
    public void otherFilesOpenInAnotherAppWhenOneCanTakeThem() throws Exception {
        File picture = App.write(new File(root, "pic.png"), "png");
        openFileManager("Open");
        pickContext(activity, "pic.png", "Open");
        // With no activity able to view a PNG, Open shows a toast and starts nothing.
        assertEquals("No app to open this file.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The expected intent is a VIEW of the file with the MIME type looked up for "png".
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(picture),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("org.viewer", "org.viewer.View"));
        // Registers a viewer for that intent, so Open can now resolve it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        pickContext(activity, "pic.png", "Open");
        // filterEquals compares action, data, type and categories, not extras.
        assertTrue(view.filterEquals(shadowOf(activity).getNextStartedActivity()));
        pickContext(activity, "pic.png", "Open with...");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // "Open with..." wraps the same VIEW intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(view.filterEquals(chooser.getParcelableExtra(Intent.EXTRA_INTENT)));
    }

    @Test
    public void saveOntoAnExistingFileAsksToOverwrite() throws Exception {
        openFileManager("Save");
        click(R.id.nfi);
        App.field().setText("b.txt");
        // Naming an existing file in save mode keeps the dialog open and leaves b.txt unchanged.
        press(BUTTON_POSITIVE);
        assertTrue(App.dialog().isShowing());
        assertEquals("b", App.read(new File(root, "b.txt")));
        press(BUTTON_NEGATIVE);
        App.tap(activity, "b.txt");
        // Tapping an existing file while saving asks before overwriting it.
        assertEquals("Overwrite existing file?", shadowOf(App.dialog()).getTitle().toString());
        press(BUTTON_NEGATIVE);
        assertEquals("b", App.read(new File(root, "b.txt")));
        // Declining keeps the file as it was and stays in the file manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FileExplorerFragment);
        App.tap(activity, "b.txt");
        // Confirming writes the editor's whole text, ending with the appended "<p>saved</p>", and
        // returns to the editor.
        press(BUTTON_POSITIVE);
        String text = ((EditText) activity.findViewById(R.id.editText)).getText().toString();
        assertTrue(text.endsWith("<p>saved</p>"));
        assertEquals(text, App.read(new File(root, "b.txt")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
    }
}
