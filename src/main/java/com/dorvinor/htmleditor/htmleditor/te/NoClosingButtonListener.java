/*
 * Forwards each button click to the stored editor fragment as insertTag(4), ignoring which view
 * was clicked.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class NoClosingButtonListener implements View.OnClickListener {
    final TextEditorFragment editor;

    NoClosingButtonListener(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertTag(4);
    }
}
