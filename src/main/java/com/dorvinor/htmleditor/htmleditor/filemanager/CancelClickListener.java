/*
 * Listener for a DeleteConfirmDialog button whose click performs no action, so choosing it deletes
 * nothing.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialog owner;
    CancelClickListener(DeleteConfirmDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Nothing to do: the dialog just closes
    }
}
