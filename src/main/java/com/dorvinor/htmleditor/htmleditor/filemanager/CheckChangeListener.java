/*
 * Copies a checkbox's checked state onto the matching Element of a FileListAdapter, finding the
 * row by the Integer index stored as the button's tag.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FileListAdapter adapter;

    CheckChangeListener(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must be an Integer row position: a missing tag throws on unboxing, and any other
        // type throws on the cast.
        int index = (Integer) buttonView.getTag();
        Element e = (Element) adapter.getItem(index);
        e.selected = isChecked;
    }
}
