/*
 * Shows head-teacher contact cards in a list of scaled cards. Each card binds the name, phone, QQ
 * and WeChat, an optional subject, an avatar and an optional QR code image. A CardScaleHelper
 * receives both view creation and binding, set up with a 1dp page padding and an 8dp side-card
 * width. Taps on the QR area and the evaluate button go to the registered listener, with the item
 * looked up when the tap happens.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.customview.snaphelper.CardScaleHelper;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.List;

/**
 * 描述：班主任
 */
public class HeadMasterAdapter extends CommonAdapter<ZYMyBanZhuRenIfo> {
    private OnHeadMasterClickListener listener;
    private CardScaleHelper cardScaleHelper=new CardScaleHelper();
    /**
     * Kept so that onCreateViewHolder can inflate the card layout itself.
     */
    private int layoutId;

    public HeadMasterAdapter(Context context, List<ZYMyBanZhuRenIfo> data, int layoutId) {
        super(context, data, layoutId);
        this.layoutId=layoutId;
        // Both sizes are converted from dp to pixels before they reach the helper.
        cardScaleHelper.setPagePadding(CommonUtils.dpToPx(mContext,1.0F));
        cardScaleHelper.setSideCardWidth(CommonUtils.dpToPx(mContext,8.0F));
    }

    @Override
    public void convert(final ViewHolder holder, ZYMyBanZhuRenIfo item, final int position) {
        holder.setText(R.id.tvTeacherName,item.getName());
        holder.setText(R.id.banzhuren_tel,item.getMobile());
        holder.setText(R.id.banzhuren_qq,item.getQQ());
        holder.setText(R.id.banzhuren_weixin,item.getWeiXin());
        holder.setVisible(R.id.tvTeacherSubject,!TextUtils.isEmpty(item.getKeMu()));
        if(!TextUtils.isEmpty(item.getKeMu()))
            holder.setText(R.id.tvTeacherSubject,item.getKeMu());

       if(!TextUtils.isEmpty(item.getHeadImage())){
           // A path starting with "http" is loaded as is; any other path gets the configured base
           // URL prefixed. The default teacher icon shows while loading and on error.
           Glide.with(mContext).load(item.getHeadImage().startsWith("http")?item.getHeadImage():AppPrefs.getBaseUrl()+item.getHeadImage()).placeholder(R.drawable.common_teacher_ic_default).error(R.drawable.common_teacher_ic_default).into((ImageView) holder.getView(R.id.personal_head_img));
       }else{
           ImageView headImg = holder.getView(R.id.personal_head_img);
           // Clearing cancels any pending load for this recycled view, so an earlier row's avatar
           // cannot land on it after the default icon is set.
           Glide.with(mContext).clear(headImg);
           headImg.setImageResource(R.drawable.common_teacher_ic_default);
       }
        final String eWeiMaUrl = item.getErWeiMa();
        if(!TextUtils.isEmpty(eWeiMaUrl)){
            holder.getView(R.id.rl_erweima_imageview).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(eWeiMaUrl.startsWith("http")?eWeiMaUrl:AppPrefs.getBaseUrl()+eWeiMaUrl).placeholder(R.drawable.erweima).error(R.drawable.erweima).into((ImageView) holder.getView(R.id.banzhuren_erweima_imageview));
        }else{
            // INVISIBLE rather than GONE keeps the QR slot's space in the layout.
            holder.getView(R.id.rl_erweima_imageview).setVisibility(View.INVISIBLE);
        }

        //班主任微信
        holder.getView(R.id.rl_erweima_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read by the holder's binding position at click time. A negative
                // position means the holder is no longer bound to an item, so the tap is ignored.
                if(listener!=null && holder.getBindingAdapterPosition()>=0){
                    listener.onWeixinClick(mDatas.get(holder.getBindingAdapterPosition()).getWeiXin());
                }
            }
        });


        //班主任评一评
        holder.getView(R.id.tvEvalHeadMaster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null&&holder.getBindingAdapterPosition()>=0){
                    listener.onEvaluateClick(mDatas.get(holder.getBindingAdapterPosition()));
                }
            }
        });

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The helper adjusts the card for its position among all items before the base class binds
        // the data.
        cardScaleHelper.onBindViewHolder(holder.itemView,position,getItemCount());
        super.onBindViewHolder(holder, position);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(layoutId, parent, false);
        // Each new card goes through the helper, together with its parent RecyclerView, before the
        // holder is created.
        cardScaleHelper.onCreateViewHolder(parent,view);
        return new ViewHolder(view);
    }

    public void setmOnHeadMasterClickListener(OnHeadMasterClickListener listener){
        this.listener=listener;
    }

    //班主任点击事件
    public interface OnHeadMasterClickListener{
        /**
         * 班主任微信
         */
        void onWeixinClick(String weixin);

        /**
         * 评一评
         */
        void onEvaluateClick(ZYMyBanZhuRenIfo bean);

    }
}
