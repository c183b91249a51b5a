/*
 * Orders list entries alphabetically by their text, ignoring case; listDirectory sorts folders and
 * files separately with it, so "b/" comes before "C/".
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import java.util.Comparator;

final class ElementNameComparator implements Comparator {
    
    final FileExplorerFragment owner;

    ElementNameComparator(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public final int compare(Object o, Object o1) {
        Element item1 = (Element) o;
        Element item2 = (Element) o1;
        return item1.text.compareToIgnoreCase(item2.text);
    }
}
