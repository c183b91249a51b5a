package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.app.Dialog;
import android.os.Bundle;

public final class OverwriteDialogFragment extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString("message");

        android.support.v7.a.r builder = new android.support.v7.a.r(getActivity());

        builder.a.h = "Overwrite existing file?";

        builder.a("Overwrite", new OverwriteConfirmListener(this, message))
        .b("Cancel", new CancelDialogListener(this));

        return builder.a();
    }
}
