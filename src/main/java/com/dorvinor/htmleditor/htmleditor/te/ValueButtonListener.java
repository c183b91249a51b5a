/*
 * Forwards each button click to the stored editor fragment as insertTag(7), ignoring which view
 * was clicked.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class ValueButtonListener implements View.OnClickListener {
    final TextEditorFragment editor;

    ValueButtonListener(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertTag(7);
    }
}
