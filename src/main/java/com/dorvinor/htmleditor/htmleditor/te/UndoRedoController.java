/*
 * Keeps an undo and redo history for a TextView. The constructor attaches a HistoryWatcher that
 * records each text change as an EditAction in the shared UndoStack. undo and redo move the
 * stack's position and replay one action's text. Position counts how many actions are applied, so
 * entries at or after it can be redone. ignoreChanges is raised around each replay so the watcher
 * does not record it.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.text.Editable;
import android.text.Selection;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public final class UndoRedoController {
    TextView textView;
    UndoStack history;
    private HistoryWatcher watcher;
    /**
     * HistoryWatcher skips recording while this is true; without it an undo would be pushed as a
     * new edit and drop the redo entries.
     */
    boolean ignoreChanges = false;

    public UndoRedoController(final TextView textView) {
        this.textView = textView;
        history = new UndoStack(this);
        watcher = new HistoryWatcher(this);

        this.textView.addTextChangedListener(watcher);
    }

    boolean canUndo() {
        return history.position > 0;
    }

    boolean canRedo() {
        return history.position < history.actions.size();
    }

    void undo() {
        final UndoStack hist = history;
        final EditAction edit;
        // Step back to the previous edit, if there is one.
        if (hist.position == 0) {
            edit = null;
        } else {
            hist.position--;
            edit = hist.actions.get(hist.position);
        }
        if (edit != null) {
            final Editable text = textView.getEditableText();
            final int start = edit.start;
            // The span to replace is the inserted text: start 4 with inserted "ab" turns chars
            // 4..6 back into the removed text.
            final int end = (edit.insertedText != null ? edit.insertedText.length() : 0) + start;
            // Put the removed text back without recording it as a new edit.
            ignoreChanges = true;
            text.replace(start, end, edit.removedText);
            ignoreChanges = false;
            // Underline spans are cleared over the whole text after each replay.
            final UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
            for (final UnderlineSpan span : spans) {
                text.removeSpan(span);
            }
            // The cursor lands just after the restored text, or at start when nothing was removed.
            Selection.setSelection(text, edit.removedText == null ? start : edit.removedText.length() + start);
        }
    }

    void redo() {
        final UndoStack hist = history;
        final EditAction edit;
        // Step forward to the next edit, if there is one.
        if (hist.position >= hist.actions.size()) {
            edit = null;
        } else {
            edit = hist.actions.get(hist.position);
            hist.position++;
        }
        if (edit != null) {
            final Editable text = textView.getEditableText();
            final int start = edit.start;
            // Mirror of undo: the removed text's length sets the span that the inserted text
            // replaces again.
            final int end = (edit.removedText != null ? edit.removedText.length() : 0) + start;
            // Re-apply the inserted text without recording it as a new edit.
            ignoreChanges = true;
            text.replace(start, end, edit.insertedText);
            ignoreChanges = false;
            final UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
            for (final UnderlineSpan span : spans) {
                text.removeSpan(span);
            }
            Selection.setSelection(text, edit.insertedText == null ? start : edit.insertedText.length() + start);
        }
    }
}
