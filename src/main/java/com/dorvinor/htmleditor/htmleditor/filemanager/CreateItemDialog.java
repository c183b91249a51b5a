/*
 * Shows an alert dialog with one text field, pre-filled with a suggested name, and on confirm
 * creates an empty file or a folder under the file explorer's current directory. onCreateDialog
 * reads its labels, the name and the file-or-folder flag from the arguments or from saved state,
 * selects the part of the name to be replaced, and installs CreateNameFilter on the field. onStart
 * then takes over the positive button. createItem is reached from the button listeners and from
 * Enter in the filter; it checks the name, creates the entry on disk and refreshes the explorer's
 * listing.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

import java.io.File;
import java.io.IOException;

/**
 * CreateItemDialog asks for a name and creates a new file or folder in the current directory.
 */
public final class CreateItemDialog extends DialogFragment {
    /**
     * Placeholder texts; onCreateDialog overwrites all four from the arguments or from saved
     * state.
     */
    private String title = "Hello";
    private String message = "Hi";
    private String positiveLabel = "Yes";
    private String negativeLabel = "No";
    private AlertDialog.Builder builder;
    /**
     * True to create an empty file, false to create a folder.
     */
    private boolean isFile;
    private String name;
    private MainActivity activity;
    private EditText nameField;
    /**
     * Selection range in nameField; both values come back from saved state after rotation,
     * otherwise stop is computed from the name.
     */
    private int start = 0, stop = 0;

    @Override
    public final void onStart() {
        super.onStart();
        // Buttons exist only once the dialog is shown, so the listener is replaced here rather
        // than in onCreateDialog; setting it on the button itself stops the dialog from closing on
        // its own after a click.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreateButtonListener(this));
        }
    }

    /**
     * Fires up the creation dialog and passes on any data that was provided.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            positiveLabel = savedInstanceState.getString("yes");
            negativeLabel = savedInstanceState.getString("no");
            name = savedInstanceState.getString("name");
            isFile = savedInstanceState.getBoolean("isFile");
            start = savedInstanceState.getInt("start");
            stop = savedInstanceState.getInt("stop");
        } else {
            // Each of these char sequence keys is dereferenced, so the arguments must carry all of
            // them.
            Bundle args = getArguments();
            title = args.getCharSequence("title").toString();
            message = args.getCharSequence("message").toString();
            positiveLabel = args.getCharSequence("positive").toString();
            negativeLabel = args.getCharSequence("negative").toString();
            isFile = args.getBoolean("isFile");
            name = args.getCharSequence("name").toString();
        }
        activity = (MainActivity) super.getActivity();
        nameField = new EditText(getActivity());
        nameField.setText(name);
        // On a fresh dialog this selects the part the user will most likely retype: for a file
        // named "index.html" lastIndexOf gives 5, selecting "index"; a name without a dot leaves
        // an empty selection at 0; a folder name is selected whole.
        if (savedInstanceState == null) {
            if (isFile) {
                stop = name.lastIndexOf(".");
                if (stop == -1) {
                    stop = 0;
                }
            } else {
                stop = name.length();
            }
        }
        nameField.setSelection(start, stop);
        nameField.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
        // Add done button support to the keyboard
        CreateNameFilter nameFilter = new CreateNameFilter(this);
        // Installed after setText, so the suggested name is not filtered; this array replaces any
        // filters the field had.
        this.nameField.setFilters(new InputFilter[]{nameFilter});
        this.builder = new AlertDialog.Builder(this.getActivity());
        this.builder.setTitle(title)
                .setMessage(message)
                .setView(nameField)
                // Add buttons and add click listeners
                .setPositiveButton(positiveLabel, new CreateConfirmListener(this))
                .setNegativeButton(negativeLabel, new CreateCancelListener(this));
        return this.builder.create();
    }

    /**
     * Saves any changes that were made if the user decided to screen-rotate, etc.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("title", title);
        savedInstanceState.putString("message", message);
        savedInstanceState.putString("yes", positiveLabel);
        savedInstanceState.putString("no", negativeLabel);
        // Stores the edited text and the current selection, not the original name, so a rotated
        // dialog comes back as the user left it; the label keys here differ from the argument
        // keys.
        savedInstanceState.putString("name", nameField.getText().toString());
        savedInstanceState.putBoolean("isFile", isFile);
        savedInstanceState.putInt("start", nameField.getSelectionStart());
        savedInstanceState.putInt("stop", nameField.getSelectionEnd());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Returns false when the dialog should stay open: the name holds a forbidden character, or the
     * file already exists or cannot be created. A folder that already exists only shows a toast
     * and still returns true.
     */
    protected final boolean createItem() {
        boolean created = true;
        String strName = nameField.getText().toString();
        // Checked again here because text set before the filter was installed, or restored from
        // saved state, never passed through CreateNameFilter.
        if (strName.contains("/") ||
                strName.contains("\\") ||
                strName.contains("%") ||
                strName.contains(",") ||
                strName.contains(":") ||
                strName.contains("?") ||
                strName.contains("|") ||
                strName.contains("<") ||
                strName.contains(">") ||
                strName.contains("\n")) {
            Toast.makeText(this.getActivity(), "Your filename contains \":?/\\<>|% character(s).",
                    Toast.LENGTH_SHORT).show();
            created = false;
        } else {
            if (isFile) {
                FileExplorerFragment fragment = (FileExplorerFragment) activity.contentFragment;
                // An empty name creates nothing and leaves created true.
                if (strName != null && !strName.equals("")) {
                    File f = new File(fragment.currentPath + "/" + strName);
                    if (!f.exists()) {
                        try {
                            f.createNewFile();
                            // Refreshes the listing so the new entry appears at once.
                            fragment.listDirectory(new File(fragment.currentPath));
                        } catch (IOException e) {
                            Toast.makeText(fragment.getActivity(), "Can't create file: " + strName + ".", Toast.LENGTH_SHORT)
                                    .show();
                            created = false;
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), "File " + strName + " already exists", Toast.LENGTH_SHORT)
                                .show();
                        created = false;
                    }
                }
                // In save mode, the name of a successfully created file is passed on to
                // applyOverwrite.
                if (created && fragment.action.equals("save")) {
                    fragment.applyOverwrite(strName);
                }
            } else {
                FileExplorerFragment fragment = (FileExplorerFragment) activity.contentFragment;
                if (strName != null && !strName.equals("")) {
                    File f = new File(fragment.currentPath + "/" + strName);
                    if (!f.exists()) {
                        f.mkdirs();
                        fragment.listDirectory(new File(fragment.currentPath));
                    } else {
                        Toast.makeText(fragment.getActivity(), "Folder " + strName + " already exists", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
        return created;
    }
}
