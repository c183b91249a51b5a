/*
 * Input filter for the create dialog's name field that strips characters not allowed in a file
 * name as they are typed and treats Enter as confirming the dialog. Whatever filter returns is
 * what the field inserts in place of the typed text.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class CreateNameFilter implements InputFilter {
    final CreateItemDialog dialog;

    CreateNameFilter(CreateItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An editable source is changed in place, walking backwards so each delete does not shift
        // the indices still to be visited; for typed "a/b" the slash at index 1 is removed,
        // leaving "ab".
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            for (int i = end - 1; i >= start; i--) {
                String currentChar = Character.toString(source.charAt(i));
                if (currentChar.equals(":") ||
                        currentChar.equals("?") ||
                        currentChar.equals("\\") ||
                        currentChar.equals("/") ||
                        currentChar.equals("<") ||
                        currentChar.equals(">") ||
                        currentChar.equals(",") ||
                        currentChar.equals("|") ||
                        currentChar.equals("%")) {
                    sourceAsSpannableBuilder.delete(i, i + 1);
                } else if (currentChar.matches("\n")) {
                    // Enter submits the dialog
                    this.dialog.createItem();
                    // The dialog closes whatever createItem returned, even when the name was
                    // rejected.
                    this.dialog.dismiss();
                }
            }
        } else {
            // Any other source is copied into a new String, with disallowed characters and the
            // newline left out.
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                String currentStringChar = Character.toString(currentChar);
                if (currentStringChar.equals(":") ||
                        currentStringChar.equals("?") ||
                        currentStringChar.equals("\\") ||
                        currentStringChar.equals("/") ||
                        currentStringChar.equals("<") ||
                        currentStringChar.equals(">") ||
                        currentStringChar.equals(",") ||
                        currentStringChar.equals("|") ||
                        currentStringChar.equals("%")) {
                    // disallowed character, dropped
                } else if (Character.toString(currentChar).matches("\n")) {
                    // createItem runs before this edit reaches the field, so it reads the text as
                    // it was without this insertion.
                    this.dialog.createItem();
                    this.dialog.dismiss();
                } else {
                    filteredStringBuilder.append(currentChar);
                }
            }
            source = filteredStringBuilder.toString();
        }
        return source;
    }
}
