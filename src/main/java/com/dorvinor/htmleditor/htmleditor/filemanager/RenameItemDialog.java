/*
 * Shows an alert dialog with a text field holding an entry's current name and renames that entry
 * in place on confirm. onCreateDialog takes the full path from the arguments or from saved state,
 * fills the field, selects the base name and installs RenameNameFilter. onStart takes over the
 * positive button. renameItem is reached from the listeners and from Enter in the filter; it
 * checks the new name, renames the entry on disk and refreshes the explorer listing.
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

/**
 * RenameItemDialog asks for a new name for an existing file or folder and renames it.
 */
public final class RenameItemDialog extends DialogFragment {
    AlertDialog.Builder builder;
    private String title = "Rename";
    private String message = "What do you want to name this file?";
    private String positiveLabel = "Rename";
    private String negativeLabel = "Cancel";
    private EditText nameField;
    private MainActivity activity;
    private int start = 0;
    private int stop;
    /**
     * Full path of the entry being renamed; only its parent directory and its name are used.
     */
    private String path;

    @Override
    public final void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // Set after the dialog is shown, when the button exists; this replaces the default
            // handler, so a click no longer closes the dialog by itself.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SelectionToggleListener(this));
        }
    }

    /**
     * Fires up the rename dialog and passes on any data that was provided.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.nameField = new EditText(this.getActivity());
        if (savedInstanceState != null) {
            this.nameField.setText(savedInstanceState.getString("input"));
            start = savedInstanceState.getInt("start");
            stop = savedInstanceState.getInt("stop");
            // The path is saved under "name" but read from the arguments under "oldName".
            path = savedInstanceState.getString("name");
        } else {
            Bundle args = getArguments();
            path = args.getString("oldName");
        }
        this.activity = (MainActivity) super.getActivity();
        File f = new File(path);
        String fileName = f.getName();
        this.builder = new AlertDialog.Builder(this.getActivity());
        this.builder.setTitle(title)
                .setMessage(message)
                .setView(this.nameField)
                .setPositiveButton(positiveLabel, new RenameConfirmListener(this))
                .setNegativeButton(negativeLabel, new RenameCancelListener(this));
        // On a fresh dialog the base name is selected: "notes.txt" gives stop 5, and a dotless
        // file gets an empty selection at 0. isFile reads the disk, so a directory or a missing
        // path gets its whole name selected.
        if (savedInstanceState == null) {
            this.nameField.setText(fileName);
            if (f.isFile()) {
                stop = fileName.lastIndexOf(".");
                if (stop == -1) {
                    stop = 0;
                }
            } else {
                stop = fileName.length();
            }
        }
        this.nameField.setSelection(start, stop);
        this.nameField.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
        // Add done listener to the keyboard
        RenameNameFilter nameFilter = new RenameNameFilter(this);
        // Installed after setText, so neither the initial nor the restored text is filtered.
        this.nameField.setFilters(new InputFilter[]{nameFilter});
        return this.builder.create();
    }

    /**
     * Saves any changes that were made if the user decided to screen-rotate, etc.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("input", nameField.getText().toString());
        savedInstanceState.putString("name", path);
        savedInstanceState.putInt("start", nameField.getSelectionStart());
        savedInstanceState.putInt("stop", nameField.getSelectionEnd());
        super.onSaveInstanceState(savedInstanceState);
    }

    protected final boolean renameItem() {
        boolean closeDialog = true;
        String strName = nameField.getText().toString();
        // Repeats the filter's character check because text set before the filter was installed
        // never went through it.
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
            closeDialog = false;
        } else {
            File oldFile = new File(path);
            // The new name stays in the entry's original directory.
            File newFile = new File(oldFile.getParent() + "/" + strName);
            FileExplorerFragment fragment = (FileExplorerFragment) activity.contentFragment;
            // Refused when another entry already has the target name; because of the
            // short-circuit, renameTo is attempted only when that check passes, and keeping the
            // same name still calls renameTo.
            if ((newFile.exists() && !newFile.equals(oldFile)) || !oldFile.renameTo(newFile)) {
                Toast.makeText(this.getActivity(), "Can't rename to \"" + strName + "\".", Toast.LENGTH_SHORT).show();
                closeDialog = false;
            }
            // The listing is refreshed whether or not the rename worked.
            fragment.listDirectory(new File(fragment.currentPath));
        }
        return closeDialog;
    }
}
