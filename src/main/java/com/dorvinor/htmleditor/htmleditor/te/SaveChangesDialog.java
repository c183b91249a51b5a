package com.dorvinor.htmleditor.htmleditor.te;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

/**
 * This is a DialogFragment that asks the user if they want to save changes if
 * they made some changes to the file.
 */
public final class SaveChangesDialog extends DialogFragment {
    /**
     * Both fields are set by TextEditorFragment.handleAction before show(). A null fileName means
     * no file has been chosen yet.
     */
    TextEditorFragment editor;
    String fileName;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Make a TextView to display the message in the dialog.
        TextView tv = new TextView(getActivity());

        // The field itself is overwritten, so after this it holds the display text ("This file" or
        // the quoted path), not the path.
        if (fileName == null) {
            fileName = "This file";
        } else {
            fileName = "'" + fileName + "'";
        }
        // Set the TextView text.
        tv.setText(fileName + " has been modified. Save it?");

        // Make a builder for the dialog window.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("Save?");
        // Use the TextView as the dialog's content.
        builder.params.view = tv;
        // With no layout resource and no custom spacing, the TextView set above is the dialog's
        // whole content.
        builder.params.viewLayoutResId = 0;
        builder.params.viewSpacingSpecified = false;

        // Make a listener for the "Save" button.
        final DialogInterface.OnClickListener SaveClickListener = new SaveClickListener(this);

        // Make a listener for the "Discard" button.
        final DialogInterface.OnClickListener DiscardClickListener = new DiscardClickListener(this);

        // Make the dialog using the builder.
        return builder
                .setPositiveButton("Save", SaveClickListener)
                .setNegativeButton("Discard", DiscardClickListener)
                .create();
    }
}
