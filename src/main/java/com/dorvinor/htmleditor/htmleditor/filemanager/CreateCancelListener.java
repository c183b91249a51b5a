/*
 * Dialog button listener that keeps a CreateItemDialog, and its click handler runs no statements.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

final class CreateCancelListener implements DialogInterface.OnClickListener {
    final CreateItemDialog dialog;

    CreateCancelListener(CreateItemDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Inside onClick the parameter named dialog hides the field, so the CreateItemDialog can be
     * reached only as this.dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
