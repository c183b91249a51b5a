/*
 * Input filter for the rename dialog's name field that removes characters not allowed in a name as
 * they are typed and uses Enter to submit. Unlike the create filter, it closes the dialog only
 * when renameItem reports success, so a rejected name leaves the dialog open for editing.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class RenameNameFilter implements InputFilter {
    final RenameItemDialog dialog;

    RenameNameFilter(RenameItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof SpannableStringBuilder){
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
            // Walks backwards so that deleting a character in the editable source does not shift
            // positions not yet checked; the source itself is then returned.
            for (int i = end - 1; i >= start; i--){
                String currentChar = Character.toString(source.charAt(i));
                if (currentChar.equals(":") ||
                        currentChar.equals("?") ||
                        currentChar.equals("\\") ||
                        currentChar.equals("/") ||
                        currentChar.equals("<") ||
                        currentChar.equals(">") ||
                        currentChar.equals(",") ||
                        currentChar.equals("|") ||
                        currentChar.equals("%")){
                    sourceAsSpannableBuilder.delete(i, i+1);
                } else if (currentChar.matches("\n")){
                    // The newline is removed before renameItem runs; renameItem reads the field,
                    // which does not yet contain this insertion.
                    sourceAsSpannableBuilder.delete(i, i + 1);
                    // Enter submits the dialog
                    if (this.dialog.renameItem()){
                        this.dialog.dismiss();
                    }
                }
            }
        } else {
            // For other sources a new String is built from the allowed characters only, and the
            // newline is left out.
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
                } else {
                    if (Character.toString(currentChar).matches("\n")) {
                        // A failed rename leaves the dialog open, with renameItem's toast giving
                        // the reason.
                        if (this.dialog.renameItem()) {
                            this.dialog.dismiss();
                        }
                    } else {
                        filteredStringBuilder.append(currentChar);
                    }
                }
            }
            source = filteredStringBuilder.toString();
        }
        return source;
    }
}
