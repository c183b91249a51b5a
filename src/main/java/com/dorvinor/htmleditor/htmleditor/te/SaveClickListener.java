/*
 * Dialog button handler that asks the stored dialog's editor to save the file.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.content.DialogInterface;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final SaveChangesDialog dialog;

    SaveClickListener(final SaveChangesDialog saveChangesDialog) {
        dialog = saveChangesDialog;
    }

    /**
     * The DialogInterface parameter shadows the field, so this.dialog is needed to reach the
     * editor.
     */
    @Override
    public final void onClick(final DialogInterface dialog,
                        final int which) {
        // Save the file!
        this.dialog.editor.save();
    }
}
