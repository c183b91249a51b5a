/*
 * Starts deleting the first selected entry in the explorer's list: on a click it walks the list
 * adapter's items in order and passes the first selected Element's full path to the fragment's
 * confirmDelete.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    
    final FileExplorerFragment owner;

    DeleteClickListener(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < owner.listView.getAdapter().getCount(); i++) {
            Element e = (Element) owner.listView.getAdapter().getItem(i);
            if (e.selected) {
                String currentFile = e.text;
                // The path joins currentPath and the entry text with nothing added between them,
                // e.g. "/docs/" + "a.html" gives "/docs/a.html".
                owner.confirmDelete(owner.currentPath + currentFile);
                // Only the first selected entry is handed on, even if several are selected; with
                // none selected, the click does nothing.
                break;
            }
        }
    }
}
