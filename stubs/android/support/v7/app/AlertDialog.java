/*
 * Stand-in for the support library's AlertDialog, written for this app from its callers: only
 * its Builder, which makes a platform android.app.AlertDialog (android.support.v7.a.r is the
 * Builder under its short name).
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

    /** What the builder is given: h the title, v a view layout id, w a view, B whether view spacing is given. */
    public static final class Params {
        public CharSequence h;
        public int v;
        public View w;
        public boolean B;
    }

    public static class Builder {
        public final Params a = new Params();
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** The title. */
        public Builder a(CharSequence title) {
            a.h = title;
            return this;
        }

        /** The positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Makes the dialog. */
        public android.app.AlertDialog a() {
            builder.setTitle(a.h);
            if (a.w != null) {
                builder.setView(a.w);
            } else if (a.v != 0) {
                builder.setView(a.v);
            }
            return builder.create();
        }
    }
}
