/*
 * Rebuilds Element objects from a Parcel and makes typed Element arrays, serving as
 * Element.CREATOR when Android unpacks parcels.
 */
package com.dorvinor.htmleditor.htmleditor.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

final class ElementCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Element(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Element[size];
    }
}
