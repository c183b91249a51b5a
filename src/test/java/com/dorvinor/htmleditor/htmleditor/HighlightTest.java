/*
 * Opens HTML text in the editor under Robolectric and checks its colouring by turning each
 * character's foreground span into one letter, so one expected string covers a whole page. The
 * cases cover tags, attributes, quoted strings with escaped quotes, and comments and strings that
 * run over line breaks. They also cover text inserted after opening, edits made while background
 * highlighter threads are partway through a long page, and indentation carried onto a new line.
 * The cancellation test finds those threads through App.newHighlighters and their stack traces,
 * and runs the main looper only as far as it needs.
 */
package com.dorvinor.htmleditor.htmleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Syntax highlighting and auto-indent in an HTML file. */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditText editText;

    private void open(String text) throws Exception {
        // Writes the text to page.html in a fresh temporary folder and starts the activity on that
        // file; editText is then the editor's text field.
        MainActivity activity = App.launch(App.write(new File(folder.getRoot(), "page.html"), text)).get();
        editText = activity.findViewById(R.id.editText);
    }

    /** One letter a character: T tag, A attribute, S string, C comment, . none. */
    private String colours() {
        Editable text = editText.getText();
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            ForegroundColorSpan[] spans = text.getSpans(i, i + 1, ForegroundColorSpan.class);
            // Where spans overlap, the one getSpans lists last decides the letter; a character
            // with no span gives 0, which reads as a dot.
            int colour = spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
            // A colour outside this table gives ?, so any unexpected colour fails the comparison.
            letters.append(colour == 0xFF0000FF ? 'T' : colour == 0xFFFF00FF ? 'A' : colour == 0xFF007700 ? 'S'
                    : colour == 0xFFFF0000 ? 'C' : colour == 0 ? '.' : '?');
        }
        return letters.toString();
    }

    @Test
    public void colorsTagsAttributesStringsAndCommentsAcrossLines() throws Exception {
        open("<p class=\"a\" id=\"q\\\"r\">\"x\"</p>\n<!-- one\ntwo -->\n<a href=\"x\ny\">z</a>\n");
        // The escaped quote in the id value does not close it, so all six characters from its
        // first quote to its last are S; the line break inside the comment is coloured as comment,
        // and the one inside href's value as string.
        assertEquals("TT.AAAAAASSS.AAASSSSSST...TTTT."   // <p class="a" id="q\"r">"x"</p>
                + "CCCCCCCCCCCCCCCC."                    // <!-- one / two -->
                + "TT.AAAAASSSSST.TTTT.", colours());    // <a href="x / y">z</a>
    }

    @Test
    public void editIsColouredAnew() throws Exception {
        open("<p>x</p>\n");
        editText.getText().insert(2, " title=\"t\"");
        App.settle();
        assertEquals("<p title=\"t\">x</p>\n", editText.getText().toString());
        // Traced: < and p are T, the space a dot, title= six A, the quoted t three S, > T, x a
        // dot, </p> four T and the line break a dot.
        assertEquals("TT.AAAAAASSST.TTTT.", colours());
    }

    @Test
    public void aStringWhoseLastQuoteIsEscapedEndsThereAndTheNextLinesAreColoured() throws Exception {
        open("<p title=\"a\\\">\n<b>x</b>\n");
        // The escaped quote before > is the last on the line, so the string takes four characters,
        // > is a tag again and the next line is coloured normally.
        assertEquals("TT.AAAAAASSSST." + "TTT.TTTT.", colours());
    }

    @Test
    public void anEditStopsTheHighlightingUnderWayAndTheNewTextIsColoured() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // 3000 copies make the page long enough that a highlighter can be caught partway
            // through it.
            String page = "<p class=\"x\">y</p>\n".repeat(3000);
            editText = App.start(App.write(new File(folder.getRoot(), "long.html"), page)).get()
                    .findViewById(R.id.editText);
            stopAt("applySpans"); // the first highlighting has colours to hand to the main looper
            // Replacing the whole text while that highlighter waits is the edit that must stop it.
            editText.getText().replace(0, editText.length(), "<b>x</b>\n");
            App.settle();
            editText.getText().replace(0, editText.length(), page);
            stopAt("scanLine"); // this one waits for the main looper to clear the old colours
            editText.getText().replace(0, editText.length(), "<b>x</b>\n");
            App.settle();
            // An exception thrown on any other thread lands in crashes through the default handler
            // set above.
            assertEquals(List.of(), crashes);
            assertEquals("TTT.TTTT.", colours());
        } finally {
            // The earlier handler is put back even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Runs the main looper a task at a time until a highlighter waits on it in this method. */
    private static void stopAt(String method) throws InterruptedException {
        // Polls up to 5000 times with a 1 ms sleep, so it gives up after at least five seconds.
        for (int i = 0; i < 5000 && !waitingIn(method); i++) {
            // A highlighter waiting in scanLine needs a main-looper task to go on; when method is
            // scanLine the loop has already ended by here, so the looper is not run for that wait.
            if (waitingIn("scanLine")) {
                App.idle();
            }
            Thread.sleep(1);
        }
        assertTrue("no highlighter waits in " + method, waitingIn(method));
    }

    private static boolean waitingIn(String method) {
        for (Thread thread : App.newHighlighters()) {
            for (StackTraceElement element : thread.getStackTrace()) {
                // A thread counts only if the method is on its stack and the thread is in WAITING,
                // not merely running through it.
                if (element.getMethodName().equals(method) && thread.getState() == Thread.State.WAITING) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newLineCopiesThePreviousIndentation() throws Exception {
        open("<div>\n \t <p>");
        // With the cursor at the end, the new line gets the previous line's leading spaces and
        // tab, and the cursor ends after them.
        editText.setSelection(editText.length());
        editText.getText().insert(editText.length(), "\n");
        assertEquals("<div>\n \t <p>\n \t ", editText.getText().toString());
        assertEquals(editText.length(), editText.getSelectionStart());
    }
}
