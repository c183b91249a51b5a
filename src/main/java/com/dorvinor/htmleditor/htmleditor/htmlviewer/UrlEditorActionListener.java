/*
 * Loads the address typed into an HtmlViewerFragment's URL bar when the keyboard sends Go, Next or
 * Done, or Enter is pressed, adding a scheme when none is given.
 */
package com.dorvinor.htmleditor.htmleditor.htmlviewer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final HtmlViewerFragment owner;
    UrlEditorActionListener(HtmlViewerFragment owner)
    {
        this.owner = owner;
    }
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Because && binds tighter than ||, the Enter test needs a non-null key-down event; only a
        // matching action returns true and consumes it.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String url = owner.urlBar.getText().toString();
            if (!url.startsWith("http://")&&!url.startsWith("https://")&&!url.startsWith("file://")) {
                url = "http://" + url;
                owner.urlBar.setText(url);
            }
            owner.webView.loadUrl(url);
            handled = true;
        }
        return handled;
    }
}
