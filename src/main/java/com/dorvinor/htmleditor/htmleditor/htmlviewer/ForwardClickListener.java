/*
 * Forward button handler for an HtmlViewerFragment's WebView that steps forward in history when
 * possible, then refreshes the back button's state.
 */
package com.dorvinor.htmleditor.htmleditor.htmlviewer;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final HtmlViewerFragment owner;
    ForwardClickListener(HtmlViewerFragment owner)
    {

        this.owner=owner;
    }
    @Override
    public final void onClick(View view) {
        // With no later page in history, the click does nothing.
        if (owner.webView.canGoForward()) {
            owner.webView.goForward();
            owner.updateBackButton();
        }
    }
}
