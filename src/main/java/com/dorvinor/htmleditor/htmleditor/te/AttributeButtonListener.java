/*
 * Forwards each button click to the stored editor fragment as insertTag(2), ignoring which view
 * was clicked.
 */
package com.dorvinor.htmleditor.htmleditor.te;

import android.view.View;

final class AttributeButtonListener implements View.OnClickListener{
    final TextEditorFragment editor;
    AttributeButtonListener(final TextEditorFragment fragment){
        editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        editor.insertTag(2);
    }
}
