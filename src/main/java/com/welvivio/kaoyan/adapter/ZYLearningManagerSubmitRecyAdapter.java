/*
 * Shows picked or uploaded images as rounded thumbnails, each with a delete button. Taps go to an
 * ImageClickListener as preview or delete requests carrying the image path.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;

/**
 * 提交图片列表适配器
 */
public class ZYLearningManagerSubmitRecyAdapter extends CommonAdapter<String> {

    private ImageClickListener imageClickListener;

    public ZYLearningManagerSubmitRecyAdapter(Context context, ArrayList<String> mDatas, int layoutId) {
        super(context, mDatas, R.layout.recy_learnling_manager_submit_item);
    }


    /**
     * A path containing "/storage/emulated/" is loaded as a local file. Any other path is appended
     * to AppPrefs.getBaseUrl() with no separator added, so "img/a.jpg" becomes the base URL
     * followed directly by "img/a.jpg". Corners are rounded by 4dp converted to pixels, and the
     * default drawable serves as the placeholder.
     */
    @Override
    public void convert(ViewHolder holder, final String imagePath, final int position) {
        // 本地图片直接加载,否则拼接服务器地址
        GlideImageLoader.loadRounded(mContext,
                (imagePath.contains("/storage/emulated/")) ? imagePath :
                        (AppPrefs.getBaseUrl() + imagePath),
                ((ImageView) holder.getView(R.id.iv_lm_imageView)),
                CommonUtils.dpToPx(mContext,4.0F), R.drawable.ic_learning_manager_default);
        // Both callbacks receive the path rather than the position, so the listener has to find
        // the image by value.
        holder.getView(R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener!=null){
                    imageClickListener.onImageDelete(imagePath);
                }
            }
        });
        holder.getView(R.id.iv_lm_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener!=null){
                    imageClickListener.onImagePreview(imagePath);
                }
            }
        });
    }

    /**
     * With no listener set, taps on the image and on the delete button do nothing.
     */
    public void setOnLMSubmitRecyClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    public interface ImageClickListener {
        void onImagePreview(String path);

        void onImageDelete(String path);
    }
}
