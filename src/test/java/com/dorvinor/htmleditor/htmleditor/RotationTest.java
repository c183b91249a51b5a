/*
 * Recreates MainActivity as a rotation does and checks what comes back. That covers the editor's
 * unsaved text, its file and working buttons, the file manager's folder and its place on the back
 * stack, and a dialog's typed name or message. Each check goes through rotate, which also requires
 * the fragment in the container to be the one the activity keeps as contentFragment.
 */
package com.dorvinor.htmleditor.htmleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvinor.htmleditor.htmleditor.filemanager.FileExplorerFragment;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The activity made again (a rotation) keeps its screen, state and dialog. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;

    private MainActivity rotate() {
        // After recreate, controller.get() is a new activity, so every view must be looked up
        // again from it.
        controller.recreate();
        App.settle();
        MainActivity activity = controller.get();
        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), activity.contentFragment);
        return activity;
    }

    private MainActivity openFileManager(File lastFolder) {
        controller = App.launch(null);
        MainActivity activity = controller.get();
        // The file manager opens in this folder, which need not exist.
        App.useFolder(activity, lastFolder);
        App.pick(activity, "Open");
        return activity;
    }

    @Test
    public void editorKeepsItsTextFileAndEditedFlagAndItsButtonsWork() throws Exception {
        File file = App.write(new File(folder.getRoot(), "page.html"), "<p></p>");
        controller = App.launch(file);
        EditText editText = controller.get().findViewById(R.id.editText);
        editText.getText().insert(3, "b");
        MainActivity activity = rotate();
        assertTrue(activity.contentFragment instanceof TextEditorFragment);
        editText = activity.findViewById(R.id.editText);
        assertEquals("<p>b</p>", editText.getText().toString());
        // Offset 4 is just after the typed b in <p>b</p>; the content button turns that word into
        // an empty element, giving <p><b></b></p>.
        editText.setSelection(4);
        activity.findViewById(R.id.content).performClick();
        assertEquals("<p><b></b></p>", editText.getText().toString());
        // Saving after the rotation writes to the first file, which shows the file survived the
        // recreate.
        App.pick(activity, "Save");
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        assertEquals("<p><b></b></p>", App.read(file));
    }

    @Test
    public void fileManagerKeepsItsFolderAndBackStillReturnsToTheEditor() throws Exception {
        new File(folder.getRoot(), "sub").mkdir();
        App.write(new File(folder.getRoot(), "sub/in.txt"), "");
        MainActivity activity = openFileManager(folder.getRoot());
        // Entering sub/ before rotating shows that the folder brought back is the one entered, not
        // the starting one.
        App.tap(activity, "sub/");
        activity = rotate();
        assertTrue(activity.contentFragment instanceof FileExplorerFragment);
        assertEquals(folder.getRoot() + "/sub/", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        // sub holds only in.txt, so the list has one entry.
        assertEquals(1, App.list(activity).getAdapter().getCount());
        // Back still returns to the editor because the back stack survived the recreate.
        activity.onBackPressed();
        App.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
    }

    @Test
    public void fileManagerWhoseLastFolderIsGoneComesBack() {
        // The last folder does not exist; recreating must still bring back the file manager.
        openFileManager(new File(folder.getRoot(), "gone"));
        assertTrue(rotate().contentFragment instanceof FileExplorerFragment);
    }

    @Test
    public void dialogsComeBackWithTheTypedNameOrTheirMessage() {
        MainActivity activity = openFileManager(folder.getRoot());
        activity.findViewById(R.id.nfi).performClick();
        // The name is typed but not confirmed before rotating, so it must come back from the
        // dialog's saved state.
        App.field().setText("typed.txt");
        activity = rotate();
        assertEquals("typed.txt", App.field().getText().toString());
        App.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(folder.getRoot(), "typed.txt").isFile());

        // The delete dialog is the second kind restored, and its message with the full path must
        // survive.
        App.pickContext(activity, "typed.txt", "Delete");
        rotate();
        assertEquals("Do you want to delete '" + folder.getRoot() + "/typed.txt'?",
                shadowOf(App.dialog()).getMessage().toString());
    }
}
