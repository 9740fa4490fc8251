/*
 * Lists strings for a popup, aligning each row's text by a gravity code fixed when the adapter is
 * built. Rows are recycled through a holder stored as the view tag.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;

import java.util.ArrayList;

/**
 * 题库PopupWindow用的Adapter
 *
 */

public class TopPopupAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<String> items;

    private LayoutInflater inflater;

    /**
     * The code means 0 for centered gray text, 1 for left and 2 for right. Any other value keeps
     * the layout's own alignment.
     */
    private int gravity;

    public TopPopupAdapter(Context context, ArrayList<String> items, int gravity) {
        this.context = context;
        this.items = items;
        this.gravity = gravity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every item id is 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopPopupHolder holder;
        if (convertView == null) {
            holder = new TopPopupHolder();
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.popup_tv);
            // Gravity and color are applied only when a row is inflated. A recycled row already
            // carries them, since the code never changes for this adapter.
            if (gravity == 0) {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_gray_6));
                holder.text.setGravity(Gravity.CENTER);
            } else if (gravity == 1) {
                holder.text.setGravity(Gravity.LEFT);
            } else if (gravity == 2) {
                holder.text.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);
        } else {
            holder = (TopPopupHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.text.setText(item);
        return convertView;
    }

    private class TopPopupHolder {
        public TextView text;
    }
}
