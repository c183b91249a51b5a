/*
 * Dialog button listener that keeps a RenameItemDialog, and its click handler runs no statements.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

final class RenameCancelListener implements DialogInterface.OnClickListener {
    final RenameItemDialog dialog;

    RenameCancelListener(RenameItemDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Inside onClick the parameter named dialog hides the field, so the RenameItemDialog can be
     * reached only as this.dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
