/*
 * Holds the recorded EditActions and the count of applied ones; a maxSize of -1 makes
 * HistoryWatcher keep an unbounded history.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import java.util.LinkedList;

final class UndoStack {
    final LinkedList<EditAction> actions;
    int position, maxSize;
    final UndoRedoController controller;

    UndoStack(final UndoRedoController undoRedoController) {
        controller = undoRedoController;
        // Make a LinkedList to store the EditAction objects.
        position = 0;
        maxSize = -1;
        actions = new LinkedList<>();
    }

}
