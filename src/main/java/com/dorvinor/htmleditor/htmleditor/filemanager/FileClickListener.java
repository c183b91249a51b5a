/*
 * Handles a tap on a name in the file explorer list, where each row is a TextView whose text is
 * the entry's name. Depending on the explorer's state, the tap hands the file to the host via
 * applyOverwrite or an overwrite prompt, opens an editable text file in TextEditorFragment, or
 * passes the entry to openItem.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dorvinor.htmleditor.htmleditor.MainActivity;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

import java.io.File;

final class FileClickListener implements View.OnClickListener {
    final FileListAdapter adapter;

    FileClickListener(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) adapter.owner;
        TextView textView = (TextView) v;
        String strName = textView.getText().toString();
        // The name is appended directly to currentPath, so currentPath must end with a separator.
        File newFile = new File(fileExplorerFragment.currentPath + strName);
        if (newFile.isFile()) {
            // With a host set, a tapped file goes back through applyOverwrite; in save mode an
            // OverwriteDialogFragment asks first, with the name as its message.
            if (fileExplorerFragment.host != null) {
                if (fileExplorerFragment.action.equals("save")) {
                    Bundle args = new Bundle();
                    args.putCharSequence("message", strName);
                    DialogFragment dialog = new OverwriteDialogFragment();
                    dialog.setArguments(args);
                    dialog.show(fileExplorerFragment.getActivity().getSupportFragmentManager(), "");
                } else {
                    fileExplorerFragment.applyOverwrite(strName);
                }
            } else {
                String fileExt = "";
                String selectedFile = newFile.getName();
                // lastDot > 0 skips names that start with a dot: "page.html" gives "html", while
                // ".bashrc" and "README" give an empty extension; the match below is
                // case-sensitive.
                int lastDot = selectedFile.lastIndexOf('.');
                if (lastDot > 0) {
                    fileExt = selectedFile.substring(lastDot + 1);
                }
                if (fileExt.equals("htm") ||
                        fileExt.equals("html") ||
                        fileExt.equals("js") ||
                        fileExt.equals("txt") ||
                        fileExt.equals("css") ||
                        fileExt.equals("xml") ||
                        fileExt.equals("xhtml")) {
                    ((MainActivity) fileExplorerFragment.getActivity()).contentPath = newFile.getAbsolutePath();
                    TextEditorFragment fragment = new TextEditorFragment();
                    fileExplorerFragment.getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(fragment).commit();
                } else {
                    fileExplorerFragment.openItem(newFile);
                }
            }
        } else {
            // Directories, and anything else that is not a regular file, go to openItem.
            fileExplorerFragment.openItem(newFile);
        }
    }
}
