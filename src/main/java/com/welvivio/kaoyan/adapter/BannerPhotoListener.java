/*
 * Supplies the photo banner in the full-screen dialog with one page view per answer photo.
 * createImageView inflates the item layout, and displayImage loads the path with Glide and
 * attaches two listeners that read this object's fields. A tap on the photo goes to
 * PhotoTapDismisser, which closes the dialog. The delete icon goes to PhotoDeleteListener, which
 * edits the same photos list and uses the adapter's bannerPage, photoPaths, handler and examId.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.photoview.PhotoView;

import java.util.List;

class BannerPhotoListener implements com.youth.banner.loader.ImageLoaderInterface {

    final ZYKaoShiXiaoTiViewPageAdapter adapter;
    final Dialog dialog;
    final List photos;
    final Banner banner;
    final ZYKaoShiXiaoTiViewPageAdapter.PhotoGridAdapter photoAdapter;

    BannerPhotoListener(ZYKaoShiXiaoTiViewPageAdapter adapter, Dialog dialog, List photos, Banner banner, ZYKaoShiXiaoTiViewPageAdapter.PhotoGridAdapter photoAdapter) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.photos = photos;
        this.banner = banner;
        this.photoAdapter = photoAdapter;
    }

    @Override
    public View createImageView(Context context) {
        return View.inflate(context, R.layout.common_image_item, null);
    }


    @Override
    public void displayImage(Context context, Object path, View view) {

        PhotoView imageView = (PhotoView) view.findViewById(R.id.photoView);

        String photoPath = (String) path;

        String url = photoPath;
        // A path containing the emulated-storage prefix or starting with http is loaded as given.
        // Any other path is treated as relative to the server, so a path p becomes
        // AppPrefs.getBaseUrl() + p.
        if (url.contains("/storage/emulated/") || url.startsWith("http")) {
            // 已经是完整路径，无需拼接
        } else {
            // 拼接成服务器完整路径
            url = AppPrefs.getBaseUrl() + photoPath;
        }

        Glide.with(context).load(url).into(imageView);

        imageView.setOnPhotoTapListener(new PhotoTapDismisser(this));

        view.findViewById(R.id.ivDelete).setOnClickListener(new PhotoDeleteListener(this));

    }

    @Override
    public void displayDefaultImage(Context context, ImageView imageView) {
    }
}
