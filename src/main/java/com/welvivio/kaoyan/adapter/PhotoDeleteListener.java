/*
 * Handles the delete icon on a banner photo. It removes the photo at the adapter's bannerPage,
 * which is an int, so it acts as a list index and not as a value. It then reloads the banner, or
 * closes the dialog once no photo is left. After that it copies the remaining photos into the
 * adapter's photoPaths, sends them as message 10 with the exam ID in arg2, and refreshes the grid
 * adapter whose data list was edited.
 */
package com.welvivio.kaoyan.adapter;

import android.os.Message;
import android.view.View;

import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

class PhotoDeleteListener implements View.OnClickListener {
    final BannerPhotoListener loader;

    PhotoDeleteListener(BannerPhotoListener loader) {
        this.loader = loader;
    }


    @Override
    public void onClick(View v) {
        loader.photos.remove(loader.adapter.bannerPage);
        if (CommonUtils.isNotEmpty(loader.photos)) {
            // 重刷banner
            loader.banner.stopAutoPlay().setImages(loader.photos).refreshViews();
            loader.banner.start();
        } else {
            loader.dialog.dismiss();
        }
        // 同步适配器中的图片列表
        if (loader.adapter.photoPaths == null) {
            loader.adapter.photoPaths = new ArrayList<String>();
        }
        loader.adapter.photoPaths.clear();
        loader.adapter.photoPaths.addAll(loader.photos);
        // 通知页面更新图片
        Message message = loader.adapter.handler.obtainMessage();
        message.what = 10;
        message.obj = loader.adapter.photoPaths;
        message.arg2 = loader.adapter.examId;
        loader.adapter.handler.sendMessage(message);
        loader.photoAdapter.notifyDataSetChanged();
    }
}
