package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.content.DialogInterface;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

final class OverwriteConfirmListener implements DialogInterface.OnClickListener {
    
    final OverwriteDialogFragment owner;
    final String message;

    OverwriteConfirmListener(OverwriteDialogFragment overwriteDialogFragment, String message) {
        owner = overwriteDialogFragment;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        FileExplorerFragment fem = (FileExplorerFragment) ((MainActivity) owner.getActivity()).contentFragment;
        fem.applyOverwrite(message);
    }
}
