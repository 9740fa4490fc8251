/*
 * Callback that fills a dialog's views, made Parcelable so it can travel in a Bundle; nothing is
 * written to the parcel, so any state a subclass captures is lost.
 */
package com.welvivio.kaoyan.customview.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convert(DialogViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected ViewConvertListener(Parcel in) {
    }

    public ViewConvertListener() {
    }

    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new Parcelable.Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            // A restored listener is this empty subclass, so its convert does nothing and the
            // views stay as the layout defines them.
            return new ViewConvertListener(source) {
                @Override
                protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
