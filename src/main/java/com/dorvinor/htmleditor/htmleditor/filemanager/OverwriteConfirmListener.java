/*
 * Handles the Overwrite button: it gets the file explorer from MainActivity.contentFragment, which
 * must be a FileExplorerFragment, and passes it the file name; applyOverwrite turns that name into
 * the content path and closes the explorer.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

final class OverwriteConfirmListener implements DialogInterface.OnClickListener {
    
    final OverwriteDialogFragment owner;
    final String fileName;

    OverwriteConfirmListener(OverwriteDialogFragment overwriteDialogFragment, String fileName) {
        owner = overwriteDialogFragment;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        FileExplorerFragment fragment = (FileExplorerFragment) ((MainActivity) owner.getActivity()).contentFragment;
        fragment.applyOverwrite(fileName);
    }
}
