/*
 * A list entry holding a text and a selected flag, which Android can flatten into a Parcel and
 * rebuild through the shared ElementCreator.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

public class Element implements Parcelable {
    String text;
    boolean selected;
    public static final Parcelable.Creator CREATOR = new ElementCreator();

    public Element(){

    }
    /**
     * Reads fields in the same order writeToParcel writes them (text, then the flag); changing
     * either order breaks restoring.
     */
    public Element(Parcel in){
        this.text = in.readString();
        // Any nonzero int reads as true; writeToParcel only writes 1 or 0.
        this.selected = (in.readInt()!=0);
    }
    public Element(String text){
        this.text = text;
        this.selected = false;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeInt(this.selected ? 1: 0);
    }
}
