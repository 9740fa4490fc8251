/*
 * Lists teacher replies, each with its text and an optional horizontal strip of attached images.
 * convert builds a new ZYLearningManagerDetailsImgRecyAdapter for each reply from the
 * comma-separated images field and registers this adapter as its click listener. onImageClick then
 * relays non-empty URLs to the OnTeacherImageClickListener set through setRecyClickListener. The
 * screen therefore needs only one listener for the images of every reply.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   :  学管老师回复适配器
 * </pre>
 */

public class ZYLearningManagerDetailsTeacherRecyAdapter extends CommonAdapter<ZYLearningManagerDetailsBeen.ZYLearningManagerDetailReplyListBeen> implements ZYLearningManagerDetailsImgRecyAdapter.OnImageClickListener {

    public ZYLearningManagerDetailsTeacherRecyAdapter(Context context, ArrayList<ZYLearningManagerDetailsBeen.ZYLearningManagerDetailReplyListBeen> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onImageClick(String url) {
        if (listener!=null && !TextUtils.isEmpty(url)){
            listener.onImageClick(url);
        }
    }

    @Override
    public void convert(ViewHolder holder, ZYLearningManagerDetailsBeen.ZYLearningManagerDetailReplyListBeen bean, int position) {
        RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.recy_lm_details_teacher_img);
        // Text is written only when present; an empty reply leaves the view as it was.
        if (!TextUtils.isEmpty(bean.getReplyContent())){
            holder.setText(R.id.tv_lm_details_teacher,bean.getReplyContent());
        }
        if (!TextUtils.isEmpty(bean.getImages())){
            ArrayList<String> list=new ArrayList<>();
            // E.g. "a.jpg,b.jpg" yields a two-item strip.
            list.addAll(StringUtils.splitToList(bean.getImages(),","));
            ZYLearningManagerDetailsImgRecyAdapter adapter=new ZYLearningManagerDetailsImgRecyAdapter(mContext,list,R.layout.recy_learnling_manager_submit_item);
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter.setOnLMDetailsRecyClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            // Clears the strip so a recycled row does not keep the previous reply's images.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * May stay null; onImageClick then drops the click.
     */
    private OnTeacherImageClickListener listener;

    public void setRecyClickListener(OnTeacherImageClickListener listener){
        this.listener=listener;
    }

    public interface OnTeacherImageClickListener{
        void onImageClick(String url);
    }

}
