package com.dorvinor.htmleditor.htmleditor.te;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * This text watcher is used to set the edited variable to true when something
 * is edited in the text editor. The edited variable is then used to keep track
 * of unsaved changes.
 */
final class ModifiedTextWatcher implements TextWatcher {
    final TextEditorFragment editor;

    ModifiedTextWatcher(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (!editor.edited) {
            editor.edited = true;
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Do nothing.
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        // Do nothing.
    }

}
