/*
 * Shows a grid of strings with a single chosen position whose image is visible while all other
 * cells hide theirs. setSelectedPosition changes the choice and refreshes the grid. getView checks
 * the choice against the current item count on each bind.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;

import java.util.List;

/**
 * 用于设置点击Gridview时的背景，显示图片
 */

public class GridSingleChoiceAdapter extends BaseAdapter {

    private Context context;

    private List<String> items;

    private LayoutInflater inflater;

    /**
     * Starts at 0, so the first item shows as chosen before any selection is made.
     */
    private int selectedPosition;

    public GridSingleChoiceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Refreshes the grid so the old cell hides its image and the new cell shows it.
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the caller has to refresh the grid afterwards.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, and the grid then never calls getView.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        if (items != null) {
            return i;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_ganxinqu_class_gridview, null);
        }
        // A new holder is built on every bind and never stored as a tag, so both views are looked
        // up each time.
        GridChoiceHolder holder = new GridChoiceHolder();
        //初始化
        holder.text = (TextView) convertView.findViewById(R.id.gridview_text);
        holder.image = (ImageView) convertView.findViewById(R.id.gridview_img);
        //设置数据源
        holder.text.setText(items.get(position));
        //如果顺序出现错误，重置设置为0
        if (selectedPosition >= getCount()) {
            // For example, with selectedPosition 4 and a list that shrinks to 3 items, the check 4
            // >= 3 moves the choice to the first cell.
            selectedPosition = 0;
        }
        //根据selectedPosition来设置问题并隐藏显示图片
        if (selectedPosition == position) {
            //如果点击了，则显示图片
            holder.image.setVisibility(View.VISIBLE);

        } else {
            //未点击，隐藏图片
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 初始化Holder，进一步优化
     */
    private static class GridChoiceHolder {
        TextView text;
        ImageView image;
    }
}
