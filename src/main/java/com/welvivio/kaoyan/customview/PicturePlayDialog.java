/*
 * Full-screen-width dialog that pages through images in a Banner and closes when any image is
 * tapped. onCreate inflates the layout and sizes both the window and the Banner. Because Dialog
 * runs onCreate on the first show, each show method calls show() before touching the banner field.
 * Both show methods reset the banner, configure it and start it, and BannerImageLoader draws each
 * item: a string path loaded with Picasso, or a map carrying a Bitmap under "ImageData".
 */
package com.welvivio.kaoyan.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.DefaultTransformer;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.CommonUtils;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * Banner 图片轮播Dialog
 */

public class PicturePlayDialog extends Dialog {

    private Banner banner;

    public PicturePlayDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    public PicturePlayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null or empty list returns without showing anything.
     */
    public void showImages(List<String> items) {
        if (items == null || items.size() <= 0)
            return;
        show();
        banner.releaseBanner();
        banner.setPageTransformer(false, new DefaultTransformer());
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(items);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        //点击图片关闭
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                dismiss();
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Configured the same way as showImages. Each map is drawn by the loader's map branch, and a
     * map without a Bitmap under "ImageData" leaves its page blank.
     */
    public void showMapImages(List<Map<String, Object>> items) {
        if (items == null || items.size() <= 0)
            return;
        show();
        banner.releaseBanner();
        banner.setPageTransformer(false, new DefaultTransformer());
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(items);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        //点击图片关闭
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                dismiss();
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_play);
        // The window and the Banner both get the screen's pixel width, and the height fills the
        // parent.
        DisplayMetrics dm = CommonUtils.getDisplayMetrics(getContext());
        // 设置窗口大小
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        banner = (Banner) findViewById(R.id.banner);
        ViewGroup.LayoutParams lp2 = banner.getLayoutParams();
        lp2.width = dm.widthPixels;
        lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        banner.setLayoutParams(lp2);
    }

    public class BannerImageLoader extends ImageLoader {

        @Override
        public ImageView createImageView(Context context) {
            ImageView ximageView = new ImageView(context);
            // Keeps each image's aspect ratio when the view is sized.
            ximageView.setAdjustViewBounds(true);
            return ximageView;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // A map only sets an image when "ImageData" holds a Bitmap; otherwise the view is left
            // as it was.
            if (path instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) path;
                if (map.containsKey("ImageData") && map.get("ImageData") instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) map.get("ImageData"));
                }
            } else {
                String fileName = (String) path;
                // An empty or null name shows the default drawable instead of a request.
                if (TextUtils.isEmpty(fileName)) {
                    Picasso.with(context).load(R.drawable.ic_qa_img_default).placeholder(R.drawable.ic_qa_img_default).into(imageView);
                } else {
                    // 相对路径补全为完整地址
                    if (!fileName.startsWith("http")) {
                        // The base URL is joined with no separator, so a relative path such as
                        // img/a.png relies on the base URL's own trailing slash. Any name starting
                        // with http, including https, is used unchanged.
                        fileName = AppPrefs.getBaseUrl() + fileName;
                    }
                    Picasso.with(context).load(fileName).placeholder(R.drawable.ic_qa_img_default).into(imageView);
                }
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {
            Picasso.with(context).load(R.drawable.ic_qa_img_default).placeholder(R.drawable.ic_qa_img_default).error(R.drawable.ic_qa_img_default).into(imageView);
        }
    }
}
