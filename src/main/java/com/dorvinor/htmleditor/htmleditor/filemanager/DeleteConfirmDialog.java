/*
 * Builds the delete confirmation as an AlertDialog with a fixed title and button labels, plus a
 * message and file name supplied by the caller. On first creation both come from the arguments
 * under "message" and "fileName". After recreation they come from the state that
 * onSaveInstanceState writes under the same keys. The positive button's listener reads fileName
 * and hostActivity back from this dialog to perform the delete.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dorvinor.htmleditor.htmleditor.MainActivity;

public final class DeleteConfirmDialog extends DialogFragment {
    private TextView messageView;
    private String message;
    private String title = "Delete?";
    private String positiveLabel = "Delete";
    private String negativeLabel = "Cancel";
    String fileName;
    AlertDialog.Builder builder;
    MainActivity hostActivity;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.messageView = new TextView(this.getActivity());


        if (savedInstanceState!= null){
            this.message=savedInstanceState.getString("message");
            this.messageView.setText(this.message);
            this.fileName = savedInstanceState.getString("fileName");
        }else {
            // The caller must supply arguments before showing the dialog.
            this.message=getArguments().getString("message");
            this.fileName = getArguments().getString("fileName");
        }
        // The cast requires the dialog to be hosted by MainActivity.
        hostActivity = (MainActivity) this.getActivity();
        builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.title)
        .setMessage(this.message)
                .setView(this.messageView)
                // Add action buttons
                .setPositiveButton(this.positiveLabel, new ConfirmClickListener(DeleteConfirmDialog.this))
                .setNegativeButton(this.negativeLabel, new CancelClickListener(DeleteConfirmDialog.this));
        return builder.create();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("message", this.message);
        outState.putString("fileName", this.fileName);
        super.onSaveInstanceState(outState);
    }
}
