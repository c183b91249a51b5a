/*
 * Forwards each button click to the stored editor fragment as insertTag(1), ignoring which view
 * was clicked.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class ContentButtonListener implements View.OnClickListener {
    final TextEditorFragment editor;

    ContentButtonListener(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertTag(1);
    }
}
