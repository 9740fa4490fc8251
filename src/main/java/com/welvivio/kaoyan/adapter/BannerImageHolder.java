/*
 * Supplies the banner's page views for an image preview dialog. createImageView inflates one page
 * layout per image, and displayImage loads a path into that page's PhotoView and wires its two
 * listeners. The holder keeps the adapter, dialog, image list, banner and photo grid adapter in
 * fields so PhotoTapDismissListener and DeleteImageClickListener can reach them. Tapping the photo
 * closes the dialog, and the delete button removes the current page.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.photoview.PhotoView;

import java.util.List;

class BannerImageHolder implements ImageLoaderInterface {
    final ZYKaoShiViewPageAdapter adapter;
    final ZYKaoShiViewPageAdapter.PhotoGridAdapter photoGridAdapter;
    /**
     * Deletions are made in place on list, which is then handed back to the banner through
     * setImages.
     */
    final Dialog dialog; final List list; final Banner banner;
    BannerImageHolder(ZYKaoShiViewPageAdapter adapter, Dialog dialog, List list, Banner banner, ZYKaoShiViewPageAdapter.PhotoGridAdapter photoGridAdapter){
        this.adapter = adapter;this.dialog = dialog;this.list = list;this.banner = banner;this.photoGridAdapter = photoGridAdapter;}
    @Override
    public View createImageView(Context context) {
        return View.inflate(context, R.layout.common_image_item, null);
    }

    @Override
    public void displayImage(Context context, Object object, View view) {
        PhotoView photoView = view.findViewById(R.id.photoView);
        String url = (String) object;
        // Paths that are neither on device storage nor http(s) are treated as server-relative;
        // e.g. "img/a.jpg" becomes the base URL followed by "img/a.jpg".
        if (!url.contains("/storage/emulated/") && !url.startsWith("http")) {
            url = AppPrefs.getBaseUrl() + url;
        }
        Glide.with(context).load(url).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoTapDismissListener(this));
        view.findViewById( R.id.ivDelete).setOnClickListener(new DeleteImageClickListener(this));
    }

    /**
     * Left empty, so this loader gives the banner no default image.
     */
    @Override
    public void displayDefaultImage(Context context, ImageView imageView) {

    }
}
