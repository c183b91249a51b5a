/*
 * Click handler that asks a CreateItemDialog to create its item, and dismisses the dialog only
 * when createItem returns true.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.view.View;

final class CreateButtonListener implements View.OnClickListener {
    final CreateItemDialog dialog;

    CreateButtonListener(CreateItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // When the result is false, the dialog stays open.
        if (this.dialog.createItem()) {
            this.dialog.dismiss();
        }
    }
}
