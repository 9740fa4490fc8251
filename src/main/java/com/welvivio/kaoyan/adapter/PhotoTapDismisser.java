/*
 * Closes the photo dialog held by the shared BannerPhotoListener when the user taps the photo.
 */
package com.welvivio.kaoyan.adapter;

import android.view.View;

import com.welvivio.kaoyan.photoview.PhotoViewAttacher;

class PhotoTapDismisser implements PhotoViewAttacher.OnPhotoTapListener {
    final BannerPhotoListener loader;

    PhotoTapDismisser(BannerPhotoListener loader) {
        this.loader = loader;
    }


    @Override
    public void onPhotoTap(View view, float x, float y) {
        loader.dialog.dismiss();
    }
}
