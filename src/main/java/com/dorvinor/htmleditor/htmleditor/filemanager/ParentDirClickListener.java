/*
 * Moves the file explorer up one level: a click turns the fragment's currentPath into a File and
 * asks the fragment to list that directory's parent.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;

import java.io.File;

final class ParentDirClickListener implements View.OnClickListener {
    
    final FileExplorerFragment owner;

    ParentDirClickListener(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public final void onClick(View v) {
        // Back to parent directory:
        File currentDirectory = new File(owner.currentPath);
        // getParent returns null at the root, e.g. "/sdcard/docs" gives "/sdcard" but "/" gives
        // null, so a click at the root leaves the listing unchanged.
        String parent = currentDirectory.getParent();
        if (parent != null) owner.listDirectory(new File(parent));
    }
}
