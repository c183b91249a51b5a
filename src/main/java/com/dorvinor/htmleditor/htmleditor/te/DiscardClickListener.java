/*
 * Dialog button handler that drops unsaved work by forgetting the file path, reloading the
 * template and marking the editor unedited.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.content.DialogInterface;

final class DiscardClickListener implements DialogInterface.OnClickListener {
    final SaveChangesDialog dialog;

    DiscardClickListener(final SaveChangesDialog saveChangesDialog) {
        dialog = saveChangesDialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                        final int which) {
        // Replace the text with the template.
        this.dialog.editor.filePath = null;
        this.dialog.editor.loadTemplate();
        // Set after loadTemplate, so the flag ends false whatever loading the template did to it.
        this.dialog.editor.edited = false;
    }
}
