/*
 * Holds one text edit in final fields: its start offset, the text removed and inserted there, and
 * a controller.
 */
package com.dorvinor.htmleditor.htmleditor.te;

final class EditAction {
    final int start;
    /**
     * Stored as given, without copying, so a mutable CharSequence changed later changes this
     * record too.
     */
    final CharSequence removedText, insertedText;
    final UndoRedoController controller;

    public EditAction(
            final UndoRedoController undoRedoController,
            final int start,
            final CharSequence removedText,
            final CharSequence insertedText
    ) {
        controller = undoRedoController;
        this.start = start;
        this.removedText = removedText;
        this.insertedText = insertedText;
    }

}
