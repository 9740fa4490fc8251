/*
 * A RecyclerView holder that caches child views by id in a SparseArray, so each id is normally
 * searched with findViewById once per holder; the setters return the holder so calls can be
 * chained.
 */
package com.aliyun.vodplayerview.view.recyclerview;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        mView = new SparseArray<>();
    }

    @CheckResult
    public TextView findText(@IdRes int id) {
        return (TextView) getView(id);
    }

    /**
     * A null lookup result is stored too, but it reads back as null, so that id is searched again
     * on every call.
     */
    public View getView(int id) {
        View view = mView.get(id);
        if(view == null){
            view = itemView.findViewById(id);
            mView.put(id,view);
        }
        return view;
    }

    public ViewHolder setImage(@IdRes int id, @DrawableRes int resId) {
        ImageView view = (ImageView) getView(id);
        // A missing ImageView is skipped silently.
        if(view!=null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public void setOnClickListener(int id,View.OnClickListener listener){
        getView(id).setOnClickListener(listener);
    }

    public ViewHolder setText(int id,CharSequence text){
        ((TextView)getView(id)).setText(text);
        return this;
    }

    /**
     * The color string goes through Color.parseColor, which accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException for an unknown string.
     */
    public ViewHolder setTextColor(int id,String color){
        ((TextView)getView(id)).setTextColor(Color.parseColor(color));
        return this;
    }
}
