/*
 * Stand-in for the support library's AlertDialog, written for this app from its callers: only
 * its Builder, which makes a platform android.app.AlertDialog.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

    /** What the builder is given. */
    public static final class Params {
        public CharSequence title;
        public int viewLayoutResId;
        public View view;
        public boolean viewSpacingSpecified;
    }

    public static class Builder {
        public final Params params = new Params();
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Makes the dialog. */
        public android.app.AlertDialog create() {
            builder.setTitle(params.title);
            if (params.view != null) {
                builder.setView(params.view);
            } else if (params.viewLayoutResId != 0) {
                builder.setView(params.viewLayoutResId);
            }
            // Returns a platform dialog here, where the support library's create() gives an
            // android.support.v7.app.AlertDialog.
            return builder.create();
        }
    }
}
