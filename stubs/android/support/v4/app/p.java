/* Stand-in: the support library's DialogFragment under its short name. */
package android.support.v4.app;

public class p extends DialogFragment {
}
