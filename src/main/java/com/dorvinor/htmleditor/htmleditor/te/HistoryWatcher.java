package com.dorvinor.htmleditor.htmleditor.te;

import android.text.Editable;
import android.text.TextWatcher;

final class HistoryWatcher implements TextWatcher {
    private CharSequence removedText, insertedText;
    final UndoRedoController controller;

    HistoryWatcher(final UndoRedoController undoRedoController) {
        controller = undoRedoController;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Do nothing.
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        if (!controller.ignoreChanges) {
            // Save the removed text.
            removedText = s.subSequence(start, start + count);
        }
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (!controller.ignoreChanges) {
            // Get the inserted text.
            insertedText = s.subSequence(start, start + count);

            // Create a new edit action and add it to the stack.
            final EditAction edt = new EditAction(controller, start, removedText, insertedText);

            // The user has changed something,
            // so we should remove all saved undo actions
            // only if we are not already at the top of the stack.
            final UndoStack hist = controller.history;
            while (hist.actions.size() > hist.position) {
                hist.actions.removeLast();
            }

            hist.actions.add(edt);
            hist.position++;

            // Limit the number of saved undo actions only if maxSize is not negative.
            if (hist.maxSize >= 0) {
                while (hist.actions.size() > hist.maxSize) {
                    hist.actions.removeFirst();
                    hist.position--;
                }
                // We also won't allow the position counter to be negative.
                if (hist.position < 0) {
                    hist.position = 0;
                }
            }

        }
    }
}
