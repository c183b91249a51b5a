/*
 * Back button handler for an HtmlViewerFragment's WebView that steps back in history when
 * possible, then refreshes the forward button's state.
 */
package com.dorvinor.htmleditor.htmleditor.htmlviewer;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final HtmlViewerFragment owner;
    BackClickListener(HtmlViewerFragment owner)
    {

        this.owner=owner;
    }
    @Override
    public final void onClick(View view) {
        // With no earlier page in history, the click does nothing.
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
            owner.updateForwardButton();
        }
    }
}
