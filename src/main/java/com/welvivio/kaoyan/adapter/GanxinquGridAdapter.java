/*
 * Fills a grid with text items and marks the cell whose parallel value matches the subject id
 * stored in AppPrefs. items supply the labels and values supply the ids at the same positions, so
 * values must be at least as long as items. The adapter keeps the image view of the last bound
 * matching cell for callers to fetch.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;

import java.util.ArrayList;

/**
 * 我的Gridview的基本适配器
 *
 */
public class GanxinquGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private ArrayList<String> items;
    /**
     * Holds ids that run parallel to items. Each one is compared with AppPrefs.getSubjectId().
     */
    private ArrayList<String> values;

    /**
     * 当前选中项的图片
     */
    private ImageView selectedImage;

    public GanxinquGridAdapter(Context context, ArrayList<String> items, ArrayList<String> values) {
        this.context = context;
        this.items = items;
        this.values = values;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item id is 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GanxinquGridHolder holder;
        if (convertView == null) {
            holder = new GanxinquGridHolder();
            convertView = inflater.inflate(R.layout.activity_ganxinqu_class_gridview, null);
            holder.text = (TextView) convertView.findViewById(R.id.gridview_text);
            holder.image = (ImageView) convertView.findViewById(R.id.gridview_img);
            convertView.setTag(holder);
        } else {
            holder = (GanxinquGridHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.text.setText(item);
        // The text is reset to full width with wrapped height on each bind, whether the view is
        // new or recycled.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.text.setLayoutParams(params);
        //与当前科目ID比较，判断是否选中
        if (values.get(position).equals(AppPrefs.getSubjectId())) {
            holder.image.setVisibility(View.VISIBLE);
            // Remembers the image of the matching cell bound most recently. With recycling, that
            // view may later be rebound to another item.
            selectedImage = holder.image;
        } else {
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class GanxinquGridHolder {
        TextView text;
        ImageView image;
    }

    /**
     * Returns null until a matching cell has been bound.
     */
    public ImageView getSelectedImage() {
        if (selectedImage != null) {
            return selectedImage;
        } else {
            return null;
        }
    }
}
