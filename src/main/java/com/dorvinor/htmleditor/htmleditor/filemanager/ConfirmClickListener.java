/*
 * Handles the delete dialog's positive button: a FileExplorerFragment deletes the dialog's file.
 * It uses the activity's current content fragment when it is one, and otherwise installs a new one
 * first.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialog owner;
    ConfirmClickListener(DeleteConfirmDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        MainActivity activity = owner.hostActivity;
        String fileName = owner.fileName;
        if (activity.contentFragment instanceof FileExplorerFragment) {
            ((FileExplorerFragment) activity.contentFragment).deleteSelected(fileName);
        }else {
            // Reassigning contentFragment before the transaction makes the later cast hold, and
            // addToBackStack lets back return to the previous screen.
            activity.contentFragment = new FileExplorerFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(activity.contentFragment).addToBackStack(null).commit();
            ((FileExplorerFragment) activity.contentFragment).deleteSelected(fileName);
        }
    }
}
