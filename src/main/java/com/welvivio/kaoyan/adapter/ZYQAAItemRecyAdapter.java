/*
 * Binds one reply item: its time, its reply text with emoji rendered, a star rating or a follow-up
 * note, up to three attached images, a masked user name, and a round avatar loaded with Picasso.
 * Relative image paths become absolute by prefixing AppPrefs.getBaseUrl(). The avatar placeholder
 * depends on the robot flag and the sex code.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.baseadapter.BaseAdapter;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.face.EmojiManager;
import com.welvivio.kaoyan.utils.CircleTransformation;
import com.welvivio.kaoyan.utils.CommonUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ZYQAAItemRecyAdapter extends BaseAdapter<ZYQuestionAnsterABeen> {

    private Context context;
    private List<ZYQuestionAnsterABeen> items;

    public ZYQAAItemRecyAdapter(Context context, List<ZYQuestionAnsterABeen> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getDataItemViewType(int position) {
        return R.layout.recy_qa_teacher_item_a;
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {

    }

    @Override
    public void convert(BaseViewHolder holder, ZYQuestionAnsterABeen item, int position) {
        if (item == null) {
            return;
        }
        // An empty time or reply text leaves the view's previous text, because nothing clears it
        // here.
        if (!TextUtils.isEmpty(item.getApp_CreateTime())) {
            holder.findText(R.id.tv_qa_time).setText(item.getApp_CreateTime());
        }

        //解释
        if (!TextUtils.isEmpty(item.getApp_ReplayContent())) {
            holder.findText(R.id.tv_qa_content).setText(EmojiManager.getInstance().toEmojiSpannable(context, item.getApp_ReplayContent()));
        }

        //隐藏Img
        holder.setGone(R.id.iv_qa_a_one, true);
        holder.setGone(R.id.iv_qa_a_two, true);
        holder.setGone(R.id.iv_qa_a_three, true);

        //追问不显示评分 显示本次追问
        if (!TextUtils.isEmpty(item.getApp_QuesStar()) && !TextUtils.equals(item.getApp_QuesStar(), "0")) {
            holder.findView(R.id.ratingbar_qa).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_qa_m).setVisibility(View.GONE);
            try {
                ((RatingBar) holder.findView(R.id.ratingbar_qa)).setRating(Float.valueOf(item.getApp_QuesStar()));
            } catch (NumberFormatException ne) {
                ((RatingBar) holder.findView(R.id.ratingbar_qa)).setRating(2);
            }
        } else {
            // Without a star value, only a follow-up flag of "1" shows the note; any other value
            // hides both views.
            if (TextUtils.equals(item.getApp_IsZhuiWen(), "1")) {//是否追问：0 否 1 是
                holder.findView(R.id.ratingbar_qa).setVisibility(View.GONE);
                holder.findView(R.id.tv_qa_m).setVisibility(View.VISIBLE);
                holder.findText(R.id.tv_qa_m).setText(item.getApp_ZhuiWengThis());
            } else {
                holder.findView(R.id.ratingbar_qa).setVisibility(View.GONE);
                holder.findView(R.id.tv_qa_m).setVisibility(View.GONE);
            }
        }

        //设置有Img的url
        List<String> images = item.getApp_ImgList();
        ImageView imageView = null;
        // Slots fill in list order; for indexes past 2, imageView stays on the third view, so a
        // fourth url also loads into that slot.
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);
            if (i == 0) {
                imageView = holder.findImage(R.id.iv_qa_a_one);
                imageView.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                imageView = holder.findImage(R.id.iv_qa_a_two);
                imageView.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                imageView = holder.findImage(R.id.iv_qa_a_three);
                imageView.setVisibility(View.VISIBLE);
            }

            // For example, "/img/a.png" becomes the base url followed by "/img/a.png", and any url
            // starting with "http" is used unchanged.
            Picasso.with(context)
                    .load(url.startsWith("http") ? url : AppPrefs.getBaseUrl() + url)
                    .placeholder(R.drawable.ic_qa_img_default)
                    .into(imageView);
        }

        if (!TextUtils.isEmpty(item.getApp_UserName())) {
            holder.findText(R.id.tv_qa_name).setText(CommonUtils.maskPhoneNumber(item.getApp_UserName()));
        }

        // With no avatar path the method stops here, and the avatar view keeps what it showed
        // before.
        if (TextUtils.isEmpty(item.getApp_UserImage())) return;
        //头像 0-机器人；  1-人
        if (TextUtils.equals(item.getApp_JiQiorPeple(), "0")) {
            Picasso.with(context)
                    .load(item.getApp_UserImage().startsWith("http") ? item.getApp_UserImage() : AppPrefs.getBaseUrl() + item.getApp_UserImage())
                    .placeholder(R.drawable.ic_qa_robot_small)
                    .error(R.drawable.ic_qa_robot_small)
                    .transform(new CircleTransformation())
                    .into(holder.findImage(R.id.iv_qa_a));
        } else {
            // CODE_ONE and CODE_TWO each select their own user icon, and any other sex value uses
            // the default icon, for both placeholder and error.
            Picasso.with(context).load(item.getApp_UserImage().startsWith("http")? item.getApp_UserImage():AppPrefs.getBaseUrl()+item.getApp_UserImage())
                    .placeholder(item.getApp_Sex() == AppConstants.CODE_ONE ? R.drawable.ic_qa_user_small :
                            item.getApp_Sex() == AppConstants.CODE_TWO ? R.drawable.ic_qa_user_girl_small : R.drawable.ic_qa_user_small_default)
                    .error(item.getApp_Sex() == AppConstants.CODE_ONE ? R.drawable.ic_qa_user_small :
                            item.getApp_Sex() == AppConstants.CODE_TWO ? R.drawable.ic_qa_user_girl_small : R.drawable.ic_qa_user_small_default)
                    .transform(new CircleTransformation())
                    .into(holder.findImage(R.id.iv_qa_a));

        }
    }
}
