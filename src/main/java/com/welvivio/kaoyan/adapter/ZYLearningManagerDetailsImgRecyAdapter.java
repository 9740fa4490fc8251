/*
 * Lists a record's images as rounded thumbnails loaded with GlideImageLoader, with the clear
 * button hidden so the list cannot be edited. Paths that are neither device storage paths nor http
 * URLs get the base URL prepended. A tap passes the original, unprefixed item to
 * OnImageClickListener when one is set.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * <pre>
 *     desc   :  学管详情图片列表适配器
 * </pre>
 */

public class ZYLearningManagerDetailsImgRecyAdapter extends CommonAdapter<String> {

    public ZYLearningManagerDetailsImgRecyAdapter(Context context, ArrayList<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final String item, int position) {
        holder.getView(R.id.clear_image_but).setVisibility(View.GONE);
        // The corner radius is 4 dp, converted to pixels for the current display.
        GlideImageLoader.loadRounded(mContext,!item.contains("/storage/emulated/")&&!item.startsWith("http")?AppPrefs.getBaseUrl()+item:item, (ImageView) holder.getView(R.id.iv_lm_imageView),CommonUtils.dpToPx(mContext,4.0F), R.drawable.ic_learning_manager_default);
        holder.getView(R.id.iv_lm_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty items are not reported; the listener is read at click time, so it may be
                // set after binding.
                if (listener!=null && !TextUtils.isEmpty(item)){
                    listener.onImageClick(item);
                }
            }
        });
    }

    private OnImageClickListener listener;

    public void setOnLMDetailsRecyClickListener(OnImageClickListener listener){
        this.listener=listener;
    }

    public interface OnImageClickListener{
        void onImageClick(String url);
    }
}
