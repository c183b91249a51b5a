package com.dorvinor.htmleditor.htmleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorvinor.htmleditor.htmleditor.htmlviewer.HtmlViewerFragment;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** The preview of the editor's text. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    private WebView preview() {
        App.pick(activity, "View");
        // Fails at once if picking View did not put the viewer fragment on top of the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HtmlViewerFragment);
        return activity.findViewById(R.id.wv);
    }

    private void go(String typed) {
        // On the viewer screen the view with id editText is the URL bar; the Go action on it is
        // what starts a load.
        EditText urlBar = activity.findViewById(R.id.editText);
        urlBar.setText(typed);
        urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void viewShowsTheEditedTextAndBackReturnsToIt() throws Exception {
        File file = App.write(new File(folder.getRoot(), "page.html"), "<p>old</p>");
        activity = App.launch(file).get();
        ((EditText) activity.findViewById(R.id.editText)).getText().insert(0, "<h1>new</h1>");
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(preview()).getLastLoadDataWithBaseURL();
        assertEquals("file:///" + file.getPath(), loaded.baseUrl);
        assertEquals("<h1>new</h1><p>old</p>", loaded.data);
        assertEquals("text/html", loaded.mimeType);

        activity.onBackPressed();
        App.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TextEditorFragment);
        assertEquals("<h1>new</h1><p>old</p>", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void urlBarAddsHttpOnlyWhenThereIsNoScheme() {
        activity = App.launch(null).get();
        WebView webView = preview();
        go("example.com");
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://example.com", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        // Input with an https or file scheme is loaded exactly as typed.
        go("https://example.org/a");
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());
        go("file:///sdcard/index.html");
        assertEquals("file:///sdcard/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backAndForwardButtonsFollowTheHistory() {
        activity = App.launch(null).get();
        WebView webView = preview();
        // The shadow does not load pages, so the finished callback is fired by hand; with no
        // history both buttons are off and the bar shows the finished URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertFalse(activity.findViewById(R.id.back).isEnabled());
        assertFalse(activity.findViewById(R.id.forward).isEnabled());
        assertEquals("about:blank", ((EditText) activity.findViewById(R.id.editText)).getText().toString());

        shadowOf(webView).pushEntryToHistory("http://a.org");
        shadowOf(webView).pushEntryToHistory("http://b.org");
        activity.findViewById(R.id.back).performClick();
        // Each click calls goBack or goForward once, and the opposite button is then checked to be
        // enabled.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.findViewById(R.id.forward).isEnabled());
        activity.findViewById(R.id.forward).performClick();
        assertEquals(1, shadowOf(webView).getGoForwardInvocations());
        assertTrue(activity.findViewById(R.id.back).isEnabled());
    }
}
