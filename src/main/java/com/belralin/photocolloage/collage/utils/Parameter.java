/*
 * Holds the indices of the chosen filter, texture and overlay, and writes them to a Parcel as
 * three ints. The private Parcel constructor reads them back in the same order, so the two must
 * change together.
 */
package com.belralin.photocolloage.collage.utils;

import android.os.Parcel;
import android.os.Parcelable;

/** The filter panel's chosen items, kept across recreation. */
public final class Parameter implements Parcelable {
    public int selectedFilterIndex;
    public int selectedTextureIndex;
    public int selectedOverlayIndex;

    public Parameter() {}

    private Parameter(Parcel in) {
        selectedFilterIndex = in.readInt();
        selectedTextureIndex = in.readInt();
        selectedOverlayIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(selectedFilterIndex);
        out.writeInt(selectedTextureIndex);
        out.writeInt(selectedOverlayIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The CREATOR that the platform looks up to rebuild a Parameter from a Parcel, or to make an
     * empty array of them.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
