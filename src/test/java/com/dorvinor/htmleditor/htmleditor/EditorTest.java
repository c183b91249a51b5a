/*
 * Robolectric tests of the editor screen in MainActivity. Each test launches fresh, with no file
 * or with a file written to the JUnit temporary folder. It then edits through the EditText's
 * Editable and picks options-menu items through App. Afterwards it checks the text, the cursor,
 * the colour spans, the toasts, the dialogs and which fragment fills R.id.fragment_container.
 * App.settle runs after each edit so that highlighting and posted work finish before anything is
 * asserted.
 */
package com.dorvinor.htmleditor.htmleditor;

import static com.dorvinor.htmleditor.htmleditor.App.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.dorvinor.htmleditor.htmleditor.filemanager.FileExplorerFragment;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private EditText editText;

    /**
     * Must run before type or pressAfterWord, which use the activity and editText it sets.
     */
    private void launch(File file) {
        activity = App.launch(file).get();
        editText = activity.findViewById(R.id.editText);
    }

    private void type(String text) {
        // Inserts at the cursor the way typing does, so the edit goes through the Editable and
        // reaches the editor's undo history.
        editText.getText().insert(editText.getSelectionStart(), text);
        App.settle();
    }

    private File file(String name, String text) throws Exception {
        // The TemporaryFolder rule deletes these files after each test.
        return App.write(new File(folder.getRoot(), name), text);
    }

    @Test
    public void startShowsTemplateWithCursorInsideDiv() {
        launch(null);
        String text = editText.getText().toString();
        assertTrue(text.startsWith("<!DOCTYPE html>\n<html>"));
        // The cursor should sit after "<div>", its newline and eight spaces of indent. That is
        // index of "<div>\n" plus 14.
        assertEquals(text.indexOf("<div>\n") + "<div>\n        ".length(), editText.getSelectionStart());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
    }

    @Test
    public void viewIntentOpensFileUneditedAndHighlightsHtml() throws Exception {
        launch(file("page.html", "<p>Hi</p>"));
        assertEquals("<p>Hi</p>", editText.getText().toString());
        // The range 0 to 9 covers all of "<p>Hi</p>". Any ForegroundColorSpan there means
        // highlighting ran.
        assertTrue(editText.getText().getSpans(0, 9, ForegroundColorSpan.class).length > 0);
        pick(activity, "Save");
        // Opening a file and saving without editing counts as no change.
        assertEquals("No changes to save.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textFileIsNotHighlighted() throws Exception {
        launch(file("notes.txt", "<p>Hi</p>"));
        assertEquals("<p>Hi</p>", editText.getText().toString());
        assertEquals(0, editText.getText().getSpans(0, 9, ForegroundColorSpan.class).length);
    }

    private void pressAfterWord(int button, String expected, int cursor) {
        // Sets "x w" with the cursor at 3, right after the word "w", then presses the button. For
        // the content button, "w" becomes "<w></w>" and the cursor lands at 5, between the tags.
        editText.setText("x w");
        editText.setSelection(3);
        activity.findViewById(button).performClick();
        assertEquals(expected, editText.getText().toString());
        assertEquals(cursor, editText.getSelectionStart());
    }

    @Test
    public void tagButtonsExpandTheWordBeforeTheCursor() {
        launch(null);
        pressAfterWord(R.id.content, "x <w></w>", 5);
        pressAfterWord(R.id.attribute, "x <w ></w>", 5);
        pressAfterWord(R.id.selfClosing, "x <w/>", 6);
        pressAfterWord(R.id.noClosing, "x <w>", 5);
        pressAfterWord(R.id.value, "x w=\"\"", 5);
        // class_ appends class="" to the word with no space. The cursor lands at 10, inside the
        // quotes of "x wclass=\"".
        pressAfterWord(R.id.class_, "x wclass=\"\"", 10);
        // Tab inserts four spaces, and the cursor moves to the end, at 7.
        pressAfterWord(R.id.tab, "x w    ", 7);
    }

    @Test
    public void tagButtonsExpandAfterAnOpenBracketAndAskForAWordAtTheStart() {
        launch(null);
        // The word before the cursor already follows "<", so the button completes "<div" to
        // "<div></div>" without adding a second bracket. The cursor lands at 9, after "<div>".
        editText.setText("<p>\n<div");
        editText.setSelection(8);
        activity.findViewById(R.id.content).performClick();
        assertEquals("<p>\n<div></div>", editText.getText().toString());
        assertEquals(9, editText.getSelectionStart());

        // With no word before the cursor, attribute refuses and shows a toast, but selfClosing
        // still inserts "</>" with the cursor at 1.
        editText.setText("");
        activity.findViewById(R.id.attribute).performClick();
        assertEquals("", editText.getText().toString());
        assertEquals("Enter text like \"div\" first to expand it.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.selfClosing).performClick();
        assertEquals("</>", editText.getText().toString());
        assertEquals(1, editText.getSelectionStart());
    }

    @Test
    public void undoAndRedoStepThroughEdits() throws Exception {
        launch(file("a.txt", "start"));
        // The loaded text is "start", so index 5 is its end.
        editText.setSelection(5);
        type(" one");
        type(" two");
        pick(activity, "Undo");
        assertEquals("start one", editText.getText().toString());
        pick(activity, "Undo");
        assertEquals("start", editText.getText().toString());
        pick(activity, "Redo");
        assertEquals("start one", editText.getText().toString());
        // After a redo, the cursor sits at the end of the restored insertion: "start one" is 9
        // characters.
        assertEquals(9, editText.getSelectionStart());
        pick(activity, "Redo");
        // The second redo restores " two". The third has nothing left, which the toast confirms.
        pick(activity, "Redo");
        assertEquals("start one two", editText.getText().toString());
        assertEquals("Nothing to redo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoStopsAtTheFirstEdit() {
        launch(null);
        // Three undos are more than the history holds. The text ends empty, so even the template
        // was undone, and the surplus undo shows the toast.
        for (int i = 0; i < 3; i++) {
            pick(activity, "Undo");
        }
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
        assertEquals("", editText.getText().toString());
    }

    @Test
    public void newEditAfterUndoDropsTheRedo() throws Exception {
        launch(file("a.txt", "a"));
        editText.setSelection(1);
        type("b");
        pick(activity, "Undo");
        // Typing after an undo replaces the undone "b". The following redo finds nothing, so the
        // text stays "ac".
        type("c");
        pick(activity, "Redo");
        assertEquals("ac", editText.getText().toString());
        assertEquals("Nothing to redo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheFileOnceEdited() throws Exception {
        File file = file("page.html", "<p></p>");
        launch(file);
        // Index 3 lies between "<p>" and "</p>", so typing "Hi" gives "<p>Hi</p>".
        editText.setSelection(3);
        type("Hi");
        pick(activity, "Save");
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        assertEquals("<p>Hi</p>", App.read(file));
        // A successful save resets the changed state, so a second save reports no changes.
        pick(activity, "Save");
        assertEquals("No changes to save.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutFileAsksTheFileManagerForAName() throws Exception {
        launch(null);
        // Makes the file manager that Save opens start in the temporary folder.
        App.useFolder(activity, folder.getRoot());
        type("<p>Hi</p>");
        String text = editText.getText().toString();
        pick(activity, "Save");
        // nfi opens the new-file name dialog in the file manager.
        activity.findViewById(R.id.nfi).performClick();
        App.field().setText(""); // no name: the folder itself, which can't be written
        App.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Can't save file.", ShadowToast.getTextOfLatestToast());
        pick(activity, "Save");
        FileExplorerFragment manager = (FileExplorerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Save stays in the file manager after the failed write, with its action still "save".
        assertEquals("save", manager.action);
        activity.findViewById(R.id.nfi).performClick();
        // Settles after the click so the dialog that the tap creates is the latest one.
        App.settle();
        assertEquals("Save", App.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        App.press(DialogInterface.BUTTON_POSITIVE);
        // The default name in the dialog is file.txt, which receives the typed text.
        assertEquals(text, App.read(new File(folder.getRoot(), "file.txt")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
        pick(activity, "Save");
        // After the save the document is tied to file.txt, so nothing is left unsaved.
        assertEquals("No changes to save.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discardReloadsTheFile() throws Exception {
        launch(file("a.txt", "kept"));
        type("lost ");
        // Discard reloads the file from disk, dropping "lost ". A second discard finds nothing
        // changed.
        pick(activity, "Discard unsaved changes");
        assertEquals("kept", editText.getText().toString());
        assertEquals("Unsaved changes discarded", ShadowToast.getTextOfLatestToast());
        pick(activity, "Discard unsaved changes");
        assertEquals("Nothing to discard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newShowsTheTemplateOrAsksToSaveChanges() throws Exception {
        launch(file("a.txt", "old"));
        // Without edits, New shows the template at once. After typing "x", it asks "Save?" first.
        pick(activity, "New");
        assertTrue(editText.getText().toString().startsWith("<!DOCTYPE html>"));
        type("x");
        pick(activity, "New");
        assertEquals("Save?", shadowOf(App.dialog()).getTitle().toString());
        // The negative button skips saving and still shows the template.
        App.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editText.getText().toString().startsWith("<!DOCTYPE html>"));
    }

    @Test
    public void discardInTheUnsavedChangesDialogLeavesANewDocumentWithoutAFile() throws Exception {
        File file = file("keep.html", "<p>original</p>");
        launch(file);
        App.useFolder(activity, folder.getRoot());
        type("x");
        pick(activity, "New");
        App.press(DialogInterface.BUTTON_NEGATIVE);
        type("NEWDOC ");
        // The new document has no file, so Save opens the file manager in save mode instead of
        // writing keep.html, which keeps its text.
        pick(activity, "Save");
        assertEquals("save", ((FileExplorerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).action);
        assertEquals("<p>original</p>", App.read(file));
    }

    @Test
    public void saveInTheUnsavedChangesDialogWritesTheFile() throws Exception {
        File file = file("a.txt", "a");
        launch(file);
        // A launch with a file leaves the cursor at 0, so "b" goes before "a". The positive button
        // in the "Save?" dialog then writes "ba".
        type("b");
        pick(activity, "New");
        App.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("ba", App.read(file));
    }

    @Test
    public void openLoadsTheFilePickedInTheFileManager() throws Exception {
        file("b.html", "<b>picked</b>");
        launch(null);
        App.useFolder(activity, folder.getRoot());
        // Open swaps the file manager into the container. Tapping a file swaps the editor back
        // with that file loaded.
        pick(activity, "Open");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FileExplorerFragment);
        App.tap(activity, "b.html");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
        assertEquals("<b>picked</b>", editText.getText().toString());
    }

    @Test
    public void wordWrapToggles() {
        launch(null);
        assertFalse(editText.getHorizontallyScrolling());
        // Each menu title names the mode it switches to: "No wordwrap" turns on horizontal
        // scrolling, and "Wordwrap" turns it off.
        pick(activity, "No wordwrap");
        assertTrue(editText.getHorizontallyScrolling());
        pick(activity, "Wordwrap");
        assertFalse(editText.getHorizontallyScrolling());
    }

    @Test
    public void quitAndBackCloseOrAskToSave() {
        launch(null);
        type("x");
        // Back with unsaved text shows the "Save?" dialog instead of finishing.
        activity.onBackPressed();
        assertEquals("Save?", shadowOf(App.dialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
        App.press(DialogInterface.BUTTON_NEGATIVE);
        // Quit finishes the activity.
        pick(activity, "Quit");
        assertTrue(activity.isFinishing());
    }
}
