/*
 * Lists email domain suffixes for completing an address. Each row shows the prefix the user typed
 * joined to its suffix. A tap sends that full string and the row position to the listener
 * registered with setOnMyClick. Changing the prefix rebinds every row.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;

import java.util.ArrayList;

/**
 *<p>描述： 选择邮箱的adapter</p>
 */
public class EmailAdapter extends CommonAdapter<String> {

    /**
     * 邮箱的前缀，如：12435
     */
    private String prefix="";

    /**点击监听接口*/
    private OnItemClickListener<String> listener;

    public EmailAdapter(Context context, ArrayList<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final String item, final int position) {
        holder.setText(R.id.tv_recy_pop_content,prefix+item);
        holder.setOnClickListener(R.id.tv_recy_pop_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped. The string is rebuilt from
                // the prefix current at click time.
                listener.onItemClick(prefix+item,position);
            }
        });
    }

    /**
     * 设置邮箱的前缀
     * @param prefix 邮箱的前缀，如：12435
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        // Every row is refreshed because every displayed text depends on the prefix.
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听者
     */
    public void setOnMyClick(OnItemClickListener<String> listener){
        this.listener = listener;
    }

}
