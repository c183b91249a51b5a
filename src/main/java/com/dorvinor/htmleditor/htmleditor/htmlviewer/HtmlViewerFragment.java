/*
 * Shows a page in a WebView with a URL bar and back and forward buttons. onCreateView picks the
 * content once: an HTML string in htmlData with baseUrl, else the file whose "uri" argument
 * onCreate parsed, else nothing. The bar and buttons get listeners holding this fragment, and the
 * two update methods set the buttons from the WebView's history.
 */
package com.dorvinor.htmleditor.htmleditor.htmlviewer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dorvinor.htmleditor.htmleditor.MainActivity;
import com.dorvinor.htmleditor.htmleditor.R;

public final class HtmlViewerFragment extends Fragment {
    WebView webView;
    EditText urlBar;
    private Uri fileUri = null;
    /**
     * baseUrl and htmlData are public and read only in onCreateView, so a caller must set them
     * before the view is created.
     */
    public String baseUrl = null;
    public String htmlData = null;
    private ImageButton backButton;
    private ImageButton forwardButton;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.hv_htmlviewer, container,
                false);

        webView = (WebView) mainView.findViewById(R.id.wv);
        if (htmlData!=null){
            // The base URL lets relative links and resources in the string resolve; the empty last
            // argument is the history URL.
            webView.loadDataWithBaseURL(baseUrl,htmlData,"text/html","utf-8","");
        }else if(fileUri !=null){
            Toast.makeText(this.getActivity(),fileUri.getPath(),Toast.LENGTH_SHORT).show();
            webView.loadUrl("file:///"+fileUri.getPath());
        }
        webView.setWebViewClient(new ViewerWebClient(HtmlViewerFragment.this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        urlBar = (EditText) mainView.findViewById(R.id.editText);
        urlBar.setOnEditorActionListener(new UrlEditorActionListener(HtmlViewerFragment.this));
        urlBar.setSelectAllOnFocus(true);
        backButton  = (ImageButton) mainView.findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(HtmlViewerFragment.this));
        forwardButton = (ImageButton) mainView.findViewById(R.id.forward);
        forwardButton.setOnClickListener(new ForwardClickListener(HtmlViewerFragment.this));
        return mainView;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.fileUri = Uri.parse(bundle.getString("uri"));
        }
    }

    @Override
    public final void onResume() {
        // Each resume reports an "HTMLViewer" screen view, which requires the host to be
        // MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).sendScreenView("HTMLViewer");
    }
    public final void updateForwardButton() {
        // With no forward history the button is disabled and greyed; otherwise it is black and
        // enabled. The state is read at call time, so it changes only when this method runs again.
        if (!webView.canGoForward()) {
            forwardButton.setEnabled(false);
            forwardButton.setBackgroundColor(getResources().getColor(R.color.grey));
        } else {
            forwardButton.setBackgroundColor(getResources().getColor(R.color.black));
            forwardButton.setEnabled(true);
        }
    }
    public final void updateBackButton() {
        // Same rule as updateForwardButton, applied to the back history.
        if (!webView.canGoBack()) {
            backButton.setEnabled(false);
            backButton.setBackgroundColor(getResources().getColor(R.color.grey));

        } else {
            backButton.setBackgroundColor(getResources().getColor(R.color.black));
            backButton.setEnabled(true);
        }
    }
}
