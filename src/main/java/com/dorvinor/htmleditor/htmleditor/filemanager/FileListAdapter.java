/*
 * Backs the file list: each row shows one entry's text as a single-line scrolling title next to a
 * checkbox that mirrors its selected flag. The row position is stored as the tag of both views,
 * and FileClickListener, CheckChangeListener and the fragment's context menu read it back to find
 * the entry. The owner must be a FileExplorerFragment, because getView casts it to register the
 * context menu.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinor.htmleditor.htmleditor.R;

import java.util.List;

public final class FileListAdapter extends BaseAdapter {

    /**
     * The fragment reads this same list in confirmDelete, stageSelection and onSaveInstanceState,
     * so the checked state is kept in these entries.
     */
    List<Element> items;
    android.support.v4.app.Fragment owner;
    private LayoutInflater inflater;

    public FileListAdapter(android.support.v4.app.Fragment owner, List<Element> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int listPosition, View convertView, ViewGroup parent) {
        // Fetched on first use, through the owner's activity.
        if (inflater == null)
            inflater = (LayoutInflater) owner.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled, so every property, tag and listener below is set again for the new
        // position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fm_list_row, null);

        TextView txtTitle = (TextView) convertView.findViewById(R.id.textView1);

        txtTitle.setSingleLine(true);
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);
        txtTitle.setFocusable(true);
        txtTitle.setHorizontallyScrolling(true);

        txtTitle.setTag(new Integer(listPosition));
        txtTitle.setOnClickListener(new FileClickListener(this));

        FileExplorerFragment fragment = (FileExplorerFragment) owner;
        if ((Object) txtTitle instanceof ListView)
            fragment.listView.getRootView().setOnCreateContextMenuListener(fragment);
        else
            txtTitle.setOnCreateContextMenuListener(fragment);

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
        checkBox.setTag(new Integer(listPosition));
        checkBox.setChecked(((Element) getItem(listPosition)).selected);
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));


        txtTitle.setText(items.get(listPosition).text);
        return convertView;
    }
}
