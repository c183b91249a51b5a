/*
 * Forwards each button click to the stored editor fragment as insertSnippet with code 6, ignoring
 * the clicked view.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class TabButtonListener implements View.OnClickListener {
    final TextEditorFragment editor;

    TabButtonListener(final TextEditorFragment fragment) {
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertSnippet((short) 6);
    }
}
