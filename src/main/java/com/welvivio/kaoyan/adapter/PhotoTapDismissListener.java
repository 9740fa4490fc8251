/*
 * Closes the preview dialog whenever the photo is tapped, whatever the tap coordinates.
 */
package com.welvivio.kaoyan.adapter;

import android.view.View;

import com.welvivio.kaoyan.photoview.PhotoViewAttacher;

class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener{
    final BannerImageHolder holder;
    PhotoTapDismissListener(BannerImageHolder holder){
        this.holder = holder;
    }
    @Override
    public void onPhotoTap(View view, float x, float y) {
        holder.dialog.dismiss();
    }
}
