// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The emoji grid: the app names
// the cell layout and the image id.
package com.gensee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public abstract class AbsGridViewAvatarAdapter extends BaseAdapter {
    protected final Context context;
    protected final SelectAvatarInterface selectAvatarInterface;
    private final int itemWidth;
    private final int itemHeight;

    public AbsGridViewAvatarAdapter(Context context, SelectAvatarInterface selectAvatarInterface, int itemWidth, int itemHeight) {
        this.context = context;
        this.selectAvatarInterface = selectAvatarInterface;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    protected abstract AbsGridViewHolder getGridViewHolder(View view);

    protected abstract int getChatGvItemLyId();

    /** No emoji set ships with this stand-in. */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getChatGvItemLyId(), parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            convertView.setTag(getGridViewHolder(convertView));
        }
        return convertView;
    }

    public abstract static class AbsGridViewHolder {
        protected final View view;

        public AbsGridViewHolder(View view) {
            this.view = view;
        }

        protected abstract int getChatExpressionIvId();
    }
}
