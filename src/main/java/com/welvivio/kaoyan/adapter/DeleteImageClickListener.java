/*
 * Handles the delete button on a preview page. It drops the current image from the shared list,
 * then rebuilds the banner, or closes the dialog when nothing is left. Finally it publishes the
 * remaining paths to the adapter's handler and refreshes the photo grid.
 */
package com.welvivio.kaoyan.adapter;

import android.os.Message;
import android.view.View;

import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

class DeleteImageClickListener implements View.OnClickListener{
    final BannerImageHolder holder;
    DeleteImageClickListener(BannerImageHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Removes by the index the adapter tracks as the visible page, so scrollPage must stay in
        // step with the banner.
        holder.list.remove(holder.adapter.scrollPage);
        if (CommonUtils.isNotEmpty(holder.list)) {
            // Autoplay is stopped before the image list is replaced and the views refreshed, then
            // started again.
            holder.banner.stopAutoPlay().setImages(holder.list).refreshViews();
            holder.banner.start();
        } else
            holder.dialog.dismiss();
        // imagePaths is created on first use, then refilled with the list's current contents.
        if (holder.adapter.imagePaths == null) holder.adapter.imagePaths = new ArrayList();
        holder.adapter.imagePaths.clear();
        holder.adapter.imagePaths.addAll(holder.list);
        // 把删除后的图片列表发给 handler
        Message message = holder.adapter.handler.obtainMessage();
        // The handler receives what code 10 with imagePaths itself as obj, not a copy.
        message.what = 10;
        message.obj = holder.adapter.imagePaths;
        holder.adapter.handler.sendMessage(message);
        holder.photoGridAdapter.notifyDataSetChanged();
    }
}
