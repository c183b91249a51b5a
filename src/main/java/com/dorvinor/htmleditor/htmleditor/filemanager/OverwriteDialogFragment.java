/*
 * Builds the overwrite confirmation dialog. The "message" argument is read as the file name and
 * handed to the Overwrite button's listener, while Cancel uses CancelDialogListener. The title is
 * set directly on builder.params.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public final class OverwriteDialogFragment extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String fileName = getArguments().getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.params.title = "Overwrite existing file?";

        builder.setPositiveButton("Overwrite", new OverwriteConfirmListener(this, fileName))
        .setNegativeButton("Cancel", new CancelDialogListener(this));

        return builder.create();
    }
}
