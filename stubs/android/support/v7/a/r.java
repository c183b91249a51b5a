/* Stand-in: the support library's AlertDialog.Builder under its short name. */
package android.support.v7.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class r extends AlertDialog.Builder {
    public r(Context context) {
        super(context);
    }
}
