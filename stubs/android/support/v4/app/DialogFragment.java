/*
 * Stand-in for the Android support library's DialogFragment, written for this app from its
 * callers: a fragment that shows a platform dialog over its activity.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    Dialog dialog;
    FragmentManager manager;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** Called once its dialog is showing. */
    public void onStart() {
    }

    public void show(FragmentManager manager, String tag) {
        // Unlike the support library, this stub drops the tag.
        manager.showDialog(this, null);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        manager.dialogs.remove(this);
    }
}
