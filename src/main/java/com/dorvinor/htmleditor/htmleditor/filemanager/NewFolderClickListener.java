/*
 * Handles the new-folder button like the new-file one: in a writable current folder it suggests
 * "folder", or the first free "folder (N)" counting up from 2, and opens the folder dialog;
 * otherwise a toast appears.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class NewFolderClickListener implements View.OnClickListener {
    
    final FileExplorerFragment owner;

    NewFolderClickListener(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public final void onClick(View v) {
        String currentFile = owner.currentPath;
        // An empty path, as before any listing, becomes "/" for the name checks, while the
        // writability test still uses owner.currentPath unchanged.
        if (currentFile.equals("")) currentFile = "/";
        if (currentFile != null) {
            File folder = new File(owner.currentPath);
            if (folder.canWrite()) {
                String newDirName = "folder";
                File newDir = new File(currentFile + "/" + newDirName);

                if (newDir.exists()) {
                    int j = 2;
                    newDirName = "folder (" + j + ")";
                    newDir = new File(currentFile + "/" + newDirName);
                    while (newDir.exists()) {
                        j++;
                        newDirName = "folder (" + j + ")";
                        newDir = new File(currentFile + "/" + newDirName);
                    }
                }
                owner.showNewItemDialog(false, newDirName);
            } else
                Toast.makeText(owner.getActivity(), "Can't create folder here.", Toast.LENGTH_SHORT).show();
        }
    }
}
