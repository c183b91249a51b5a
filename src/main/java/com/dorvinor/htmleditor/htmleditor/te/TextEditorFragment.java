package com.dorvinor.htmleditor.htmleditor.te;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvinor.htmleditor.htmleditor.MainActivity;
import com.dorvinor.htmleditor.htmleditor.R;
import com.dorvinor.htmleditor.htmleditor.filemanager.FileExplorerFragment;
import com.dorvinor.htmleditor.htmleditor.text.syntax.HighlightController;
import com.dorvinor.htmleditor.htmleditor.htmlviewer.HtmlViewerFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A fragment with a text editor to edit html and other code.
 */
public final class TextEditorFragment extends Fragment {
    private EditText editText;
    private UndoRedoController undoController;
    private boolean wordWrap = true;
    private boolean previewing = false;
    /**
     * 1 means html mode, which gets the html template for empty or new documents and syntax
     * highlighting. 0 means plain text.
     */
    private byte htmlMode = 0;
    boolean edited;
    /**
     * A null filePath means no file is chosen yet, so saving asks for one. An empty pendingAction
     * means nothing is waiting on the save dialog.
     */
    String filePath, pendingAction = "";

    private void setWordWrap(final boolean wordWrap) {
        // Horizontal scrolling and wrapping are opposites, hence the negation.
        editText.setHorizontallyScrolling(!wordWrap);
        this.wordWrap = wordWrap;
    }

    /**
     * When save is true, the file manager runs in save mode and the callback writes the chosen
     * file instead of loading it.
     */
    void showFileChooser(final boolean save) {
        FileExplorerFragment fragment = new FileExplorerFragment();
        if (save) {
            fragment.action = "save";
        }

        // Set the FinishedCallback for the file manager.
        fragment.host = new FileChosenCallback(this, save);
        // Begin a transaction to add the file browser fragment to the current
        // activity.
        getActivity().getSupportFragmentManager().beginTransaction().add(fragment).addToBackStack(null).commit();

        // Make the file browser the MainActivity's content fragment.
        ((MainActivity) getActivity()).contentFragment = fragment;
    }

    /**
     * Replaces the editor text with the file at filePath, decoded with the platform default
     * charset. If the file is missing or a read fails, the error is only printed and the text and
     * edited stay as they were.
     */
    final void loadFile() {
        // Get a File object for the file to be edited.
        final File file = new File(filePath);
        // Make a byte array to hold the characters from the file.
        final byte[] fileContents = new byte[(int) file.length()];
        // Open a FileInputStream to read the file.
        try {
            final FileInputStream fin = new FileInputStream(file);
            // Try to read characters from file.
            try {
                fin.read(fileContents);
                // Make a string object out of the byte array and set the
                // editText's text to it.
                String fileText = new String(fileContents);
                // An empty html file opens with the template instead of a blank page.
                if (fileText.equals("") && htmlMode == 1) {
                    loadTemplate();
                } else {
                    editText.setText(fileText);
                    edited = false;
                }
            } catch (final IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    fin.close();
                } catch (final IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (final FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).getDelegate().getSupportActionBar().show();
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.te_fragment_text_editor, container, false);

        // Get a reference to the editText to display the file or text.
        editText = (EditText) v.findViewById(R.id.editText);

        // Restore the file path and edited state from the saved bundle.
        if (savedInstanceState != null) {
            // The "file" key is null when no path was set at the time the state was saved.
            if (savedInstanceState.getCharSequence("file") != null) {
                filePath = savedInstanceState.getCharSequence("file").toString();
            }
            edited = savedInstanceState.getBoolean("edited");
        } else {
            // On a fresh start, the path comes from the one MainActivity holds.
            filePath = ((MainActivity) getActivity()).contentPath;
        }

        // Check the mode (html or not) based on the file extension.
        if (filePath != null) {
            // The extension match is case sensitive, so "page.HTML" stays in plain mode. No path
            // at all means a new document, which gets the html template.
            final int dotPos = filePath.lastIndexOf(".");
            if (dotPos != -1) {
                if (filePath.substring(dotPos + 1).equals("htm") || filePath.substring(dotPos + 1).equals("html")
                        || filePath.substring(dotPos + 1).equals("xml")) {
                    htmlMode = 1;
                } else if (filePath.substring(dotPos + 1).equals("xhtml")) {
                    htmlMode = 1;
                }
            }
        } else {
            htmlMode = 1;
        }

        // Make an undocontroller.
        undoController = new UndoRedoController(editText);

        // Listen for changes to the text to mark the text as modified on edit.
        editText.addTextChangedListener(new ModifiedTextWatcher(this));

        // set up listeners.
        if (savedInstanceState == null) {
            // This only happens on first creation. After recreation, the text comes back through
            // setFreezesText below and edited comes from the bundle.
            if (filePath != null) {
                loadFile();
            } else {
                loadTemplate();
            }
        }
            //create button listeners
            ((Button) v.findViewById(R.id.attribute)).setOnClickListener(new AttributeButtonListener(this));
            ((Button) v.findViewById(R.id.content)).setOnClickListener(new ContentButtonListener(this));
            ((Button) v.findViewById(R.id.class_)).setOnClickListener(new ClassButtonListener(this));
            ((Button) v.findViewById(R.id.tab)).setOnClickListener(new TabButtonListener(this));
            ((Button) v.findViewById(R.id.selfClosing))
                    .setOnClickListener(new SelfClosingButtonListener(this));
            ((Button) v.findViewById(R.id.noClosing)).setOnClickListener(new NoClosingButtonListener(this));
            ((Button) v.findViewById(R.id.value)).setOnClickListener(new ValueButtonListener(this));

            // Set the edittext to keep its text.
            editText.setFreezesText(true);
            // Set the word wrapping
            setWordWrap(wordWrap);

            // The highlighter is created only in html mode, and no reference to it is kept.
            if (htmlMode == 1)
                new HighlightController(editText, getActivity());
            // Hide the keyboard on the start of the text editor
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        return v;
    }

    /**
     * Expands the word before the cursor into a tag. Type 1 gives an open/close pair, 2 a pair
     * with a space for attributes, 3 a self-closing tag, 4 an opening tag, and 7 inserts ="" at
     * the cursor. The word runs back to the nearest space, tab, newline, '<' or '>'. For example,
     * "div|" with type 1 becomes "<div>|</div>".
     */
    public final void insertTag(int type) {
        //get word
        int position = editText.getSelectionStart();
        String text = editText.getText().subSequence(0, position).toString();
        // Types 1 and 2 need some text before the cursor. The other types also work at the very
        // start.
        if (text.length() > 0 || (type != 1 && type != 2)) {
            char c = 'a';
            int start = position;

            // c starts as a non-delimiter, so the scan runs at least once when start > 0.
            while (start > 0 && c != ' ' && c != '>' && c != '\t' && c != '\n' && c != '<') {
                start--;
                c = text.charAt(start);
            }

            // Step past the delimiter so it is not part of the word. If the scan stopped at index
            // 0 on a letter, index 0 stays in the word.
            if (c == ' ' || c == '>' || c == '\t' || c == '\n' || c == '<'){
                start++;
            }

            int offset = 0;
            String word = text.substring(start, position);
            start = position - word.length();

            // A '<' typed just before the word is replaced too, so "<div" gives "<div></div>", not
            // "<<div></div>".
            if (start > 0 && text.charAt(start - 1) == '<'){
                offset = 1;
            }

            if (!word.equals("")) {
                if (type == 1) {
                    editText.getEditableText().replace(start - offset, word.length() + start,"<" + word + "></" + word + ">");
                    editText.setSelection(start + 1 + word.length() + 1 - offset);
                } else if (type == 2) {
                    editText.getEditableText().replace(start - offset, word.length() + start,"<" + word + " ></" + word + ">");
                    editText.setSelection(start + 1 + word.length() + 1 - offset);
                } else if (type == 3) {
                    editText.getEditableText().replace(start - offset, word.length() + start, "<" + word + "/>");

                    // The "/>" is two characters, so "br" becomes "<br/>" with the cursor after it
                    // (start 0: 0+1+2+2 = 5).
                    editText.setSelection(start + 1 + word.length() + 2 - offset);
                }else if(type ==4) {
                    editText.getEditableText().replace(start - offset, word.length() + start,"<"+word+">");
                    editText.setSelection(start + 1 + word.length() + 1 - offset);
                }
            } else {
                // With no word, start equals position, so start + 1 puts the cursor just after the
                // inserted '<'.
                if (type == 3) {
                    editText.getEditableText().insert(position, "</>");
                    editText.setSelection(start + 1);
                }else if(type == 4){
                    editText.getEditableText().insert(position, "<>");
                    editText.setSelection(start + 1);
                }
            }
            // expand value tag
            if(type == 7){
                editText.getEditableText().insert(position, "=\"\"");
                editText.setSelection(position + 2);
            }
        } else {
            Toast.makeText(getActivity(), "Enter text like \"div\" first to expand it.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.te_text_editor, menu);
        // The titles added below are matched by exact title in onOptionsItemSelected, so the two
        // places must agree.
        menu.findItem(R.id.action_view).setVisible(true);
        menu.findItem(R.id.action_undo).setVisible(true);
        menu.findItem(R.id.action_redo).setVisible(true);
        menu.add("New");
        menu.add("Open");
        menu.add("Save");
        menu.add("Discard unsaved changes");
        // The label names what tapping will do, which is the opposite of the current state.
        if (wordWrap) {
            menu.add("No wordwrap");
        } else {
            menu.add("Wordwrap");
        }
        menu.add("Quit");

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * With unsaved edits, this shows SaveChangesDialog and leaves action in pendingAction for
     * FileChosenCallback. Otherwise it runs the action at once.
     */
    public final void handleAction(final String action) {
        // Take the appropriate action based on what is being done.
        // Store the pending action here to be dealt with after the
        // unsaved changes dialog.
        pendingAction = action;
        // Check for unsaved changes.
        if (edited) {
            // Make a new SaveChangesDialog.
            final SaveChangesDialog dialog = new SaveChangesDialog();
            // Set the parameters for the SaveChangesDialog.
            dialog.editor = this;
            // A null path makes the dialog say "This file".
            dialog.fileName = filePath;
            // Show the SaveChangesDialog.
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } else {
            // Done now: nothing is left pending for the file manager's callback.
            pendingAction = "";
            if (action.equals("new")) {
                // Reset the filePath and show the template.
                filePath = null;
                loadTemplate();
            }
            if (action.equals("open")) {
                showFileChooser(false);
            }
            if (action.equals("quit")) {
                getActivity().finish();
            }
        }
    }

    public final void insertSnippet(short type){
        int position = editText.getSelectionStart();

        if(type == 5){
            editText.getEditableText().insert(position,"class=\"\"");
            editText.setSelection(position+7);
        }else if(type == 6){
            editText.getEditableText().insert(position,"    ");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        if (item.getTitle().equals("Discard unsaved changes")) {
            if (edited) {
                // Both reloading and the template reset the text. edited is cleared here in either
                // case.
                if (filePath != null) {
                    // Load the file again to undo all changes.
                    loadFile();
                } else {
                    loadTemplate();
                }
                edited = false;
                Toast.makeText(getActivity(), "Unsaved changes discarded", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Nothing to discard", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getTitle().equals("Save")) {
            save();
            return true;
        } else if (item.getTitle().equals("Undo")) {
            if (undoController.canUndo()) {
                undoController.undo();
            } else {
                Toast.makeText(getActivity(), "Nothing to undo", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getTitle().equals("Redo")) {
            if (undoController.canRedo()) {
                undoController.redo();
            } else {
                Toast.makeText(getActivity(), "Nothing to redo", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_view) {
            // Check whether the activity has a fragment container.
            if (getActivity().findViewById(R.id.fragment_container) != null) {
                // Show the preview as a whole new fragment.
                previewing = true;
                // Get a reference to the html viewer fragment.
                final HtmlViewerFragment preview = new HtmlViewerFragment();
                // Set the basepath for the html viewer
                preview.baseUrl = "file:///" + filePath;
                // Set the data being loaded.
                preview.htmlData = editText.getText().toString();
                // Set the content fragment.
                ((MainActivity) getActivity()).contentFragment = preview;
                // Show the preview fragment.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(preview).addToBackStack(null)
                        .commit();
            }
            return true;
        } else if (item.getTitle().equals("Open")) {
            pendingAction = "open";
            handleAction("open");
            return true;
        } else if (item.getTitle().equals("New")) {
            pendingAction = "new";
            handleAction("new");
            return true;
        } else if (item.getTitle().equals("Quit")) {
            pendingAction = "quit";
            handleAction("quit");
            return true;
        } else if (item.getTitle().equals("Wordwrap")) {
            // Both wordwrap items flip their own title and then fall through to super, unlike the
            // branches above that return true.
            setWordWrap(true);
            item.setTitle("No wordwrap");
        } else if (item.getTitle().equals("No wordwrap")) {
            setWordWrap(false);
            item.setTitle("Wordwrap");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Save the current file and whether or not it is edited.
        outState.putCharSequence("file", filePath);
        // These keys must match the ones read back in onCreateView.
        outState.putBoolean("edited", edited);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getDelegate().getSupportActionBar().show();

        ((MainActivity) getActivity()).sendScreenView("TextEditor");
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Replaces the text with a starter html page and places the cursor on the indented empty line
     * inside the div.
     */
    public final void loadTemplate() {
        // Load a basic html template when creating a new document.
        final String beforeCursor = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <title>Index</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div>\n        \n";
        final String template = beforeCursor +
                "    </div>\n" +
                "</body>\n" +
                "</html>";
        // Put the template in the editor.
        editText.setText(template);
        // Place the cursor inside the div.
        editText.setSelection(beforeCursor.length() - 1);
        // Cleared after setText so the template does not count as an unsaved change.
        edited = false;
    }

    /**
     * Writes only when there are unsaved edits. saveFile itself writes whatever the state.
     */
    public final void save() {
        // Save the file.
        // Check to see if the file has been edited.
        if (edited) {
            saveFile();
        } else {
            Toast.makeText(getActivity(), "No changes to save.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If there is no path yet, this only opens the chooser and returns with edited unchanged, and
     * FileChosenCallback calls this again once a path is set. Otherwise it replaces the whole file
     * with the editor text, written in the platform default charset.
     */
    public final void saveFile() {
        try {
            if (filePath == null) {
                showFileChooser(true);
            } else {
                // Make a FileWriter (which extends OutputStreamWriter) with
                // 'append' set to false (this should replace the file anyway,
                // rather than appending to it.)
                final FileWriter fw = new FileWriter(filePath, false);
                try {
                    fw.write(editText.getText().toString());
                } finally {
                    // Closed in finally so the writer is released even if the write throws. A
                    // failed close also counts as a failed save.
                    fw.close();
                }
                // Reached only after the write and close both succeed.
                edited = false;
                // Notify user that the file has been saved.
                Toast.makeText(getActivity(), "File saved", Toast.LENGTH_SHORT).show();
            }
        } catch (final IOException ex) {
            ex.printStackTrace();
            // The edits stay unsaved.
            Toast.makeText(getActivity(), "Can't save file.", Toast.LENGTH_SHORT).show();
        }


    }
}
