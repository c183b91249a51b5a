/*
 * Click handler for a RenameItemDialog that asks the dialog to rename its item and closes it only
 * when renameItem reports success.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;

final class SelectionToggleListener implements View.OnClickListener{
    final RenameItemDialog owner;
    SelectionToggleListener(RenameItemDialog owner){
        this.owner=owner;
    }
    @Override
    public final void onClick(View view) {
        // On false the dialog stays open.
        if ( this.owner.renameItem())
        {
            this.owner.dismiss();
        }
    }
}
