/*
 * Forwards each button click to the stored editor fragment as insertSnippet with code 5, ignoring
 * the clicked view.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class ClassButtonListener implements View.OnClickListener {
    final TextEditorFragment editor;

    ClassButtonListener(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertSnippet((short) 5);
    }
}
