/*
 * Click listener for a dialog of an OverwriteDialogFragment; it keeps a reference to that
 * fragment, but its onClick body is empty, so the click triggers no action here.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    
    final OverwriteDialogFragment owner;

    CancelDialogListener(OverwriteDialogFragment overwriteDialogFragment) {
        owner = overwriteDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

    }
}
