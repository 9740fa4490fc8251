/*
 * Binds the screen-casting receivers found by the Lelink SDK to a list. Each row shows only the
 * device's name. Row clicks are not wired up here.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

/**
 * 描述：乐播投屏设备列表适配器
 */
public class ForScreenAdapter extends CommonAdapter<LelinkServiceInfo> {

    public ForScreenAdapter(Context context, ArrayList<LelinkServiceInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, LelinkServiceInfo item, int position) {
        holder.setText(R.id.tvForScreenName,item.getName());
    }
}
