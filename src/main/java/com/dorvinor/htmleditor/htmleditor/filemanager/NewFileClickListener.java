/*
 * Handles the new-file button. When the current folder is writable it opens the new-file dialog
 * with the first unused name among "file.txt", "file (2).txt", "file (3).txt" and so on; otherwise
 * a toast appears.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class NewFileClickListener implements View.OnClickListener {
    
    final FileExplorerFragment owner;

    NewFileClickListener(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public final void onClick(View v) {
        String path = owner.currentPath;
        if (path != null) {
            File folder = new File(owner.currentPath);
            if (folder.canWrite()) {
                String newFileName = "file.txt";
                // currentPath already ends in '/', and File collapses the doubled separator. If
                // "file.txt" and "file (2).txt" exist, the suggestion is "file (3).txt".
                File newFile = new File(path + "/" + newFileName);

                if (newFile.exists()) {
                    int j = 2;
                    newFileName = "file (" + j + ").txt";
                    newFile = new File(path + "/" + newFileName);
                    while (newFile.exists()) {
                        j++;
                        newFileName = "file (" + j + ").txt";
                        newFile = new File(path + "/" + newFileName);
                    }
                }
                owner.showNewItemDialog(true, newFileName);
            } else
                Toast.makeText(owner.getActivity(), "Can't create file here.", Toast.LENGTH_SHORT).show();
        }
    }
}
