/*
 * WebViewClient for an HtmlViewerFragment that, after each page finishes loading, refreshes both
 * navigation buttons and writes the loaded URL into the URL bar.
 */
package com.dorvinor.htmleditor.htmleditor.htmlviewer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ViewerWebClient extends WebViewClient {
    final HtmlViewerFragment owner;
    ViewerWebClient(HtmlViewerFragment owner)
    {
        this.owner = owner;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.updateBackButton();
        owner.updateForwardButton();
        // Shows the URL actually loaded, which after redirects may differ from what was typed.
        owner.urlBar.setText(url);
    }
}
