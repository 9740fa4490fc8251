/*
 * Renders a list of time periods as selectable chips, keeps at most one of them selected and
 * reports each choice to an ItemSelectListener. The selection lives in selectedPosition. convert
 * paints each row from the item's status and that index. The click handler restyles the tapped row
 * directly and asks the adapter to rebind the previously selected row. replaceData resets the
 * selection whenever a new list is loaded.
 */
package com.welvivio.kaoyan.adapter;

import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.customview.baseadapter.BaseAdapter;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 时间
 */
public class ZYLearningManagerRecyAdapter extends BaseAdapter<ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen> {

    /**
     * Receives selection changes. It may stay null; clicks then still restyle the chips but report
     * nothing.
     */
    private ItemSelectListener clickListener;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    private int selectedPosition = -1;


    @Override
    public void convert(BaseViewHolder holder,
                        ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen item, int position) {

        holder.setText(R.id.tv_recy_lm,item.getPeriod());
        // Status "1" marks an available period. Every other value, null included, gets the
        // unavailable style and shows the tv_recy_lm_full view.
        if (TextUtils.equals(item.getStatus(),"1")){//可选
            holder.findText(R.id.tv_recy_lm).setBackgroundResource(R.drawable.ripple_button_stroke_f04e3f);
            holder.findText(R.id.tv_recy_lm).setTextColor(0xfff04e3f);
            holder.findText(R.id.tv_recy_lm_full).setVisibility(View.GONE);
        }else{
            holder.findText(R.id.tv_recy_lm).setBackgroundResource(R.drawable.bg_circle_stroke_cccccc);
            holder.findText(R.id.tv_recy_lm).setTextColor(0xff999999);
            holder.findText(R.id.tv_recy_lm_full).setVisibility(View.VISIBLE);
        }
        // Applied after the status styling so a selected row overrides either look. Rows are
        // reused, so each bind must set both branches above.
        if (selectedPosition == position){//选中
            holder.findText(R.id.tv_recy_lm).setBackgroundResource(R.drawable.bg_circle_5_f04e3f);
            holder.findText(R.id.tv_recy_lm).setTextColor(0xffFFFFFF);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an unavailable period leaves the selection unchanged and reports a null
                // item with false, so the listener can react to the rejected tap.
                if (!TextUtils.equals(item.getStatus(),"1")){//不可选
                    if (clickListener!=null){
                        clickListener.onItemSelected(null,false);
                    }
                }else{
                    // Tapping the selected row again clears the selection and restores the
                    // available style in place.
                    if (selectedPosition==position){
                        holder.findText(R.id.tv_recy_lm).setBackgroundResource(R.drawable.ripple_button_stroke_f04e3f);
                        holder.findText(R.id.tv_recy_lm).setTextColor(0xfff04e3f);
                        selectedPosition=-1;
                        if (clickListener!=null){
                            clickListener.onItemSelected(item,false);
                        }
                    }else{
                        holder.findText(R.id.tv_recy_lm).setBackgroundResource(R.drawable.bg_circle_5_f04e3f);
                        holder.findText(R.id.tv_recy_lm).setTextColor(0xffFFFFFF);
                        // The old index is kept so that only that row is rebound to drop its
                        // highlight; the tapped row is styled directly instead. For example, with
                        // row 2 selected, tapping row 5 sets selectedPosition to 5 and rebinds row
                        // 2.
                        int lastSelectPosition =selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(lastSelectPosition);
                        if (clickListener!=null){
                            clickListener.onItemSelected(item,true);
                        }
                    }

                }
            }
        });
    }

    public void replaceData(List<ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen> datas) {
        // Cleared first so that an index from the old list does not highlight an unrelated row in
        // the new one.
        selectedPosition = -1;
        setData(datas);
    }

    public void setLmRecyClickListener(ItemSelectListener clickListener){
        this.clickListener= clickListener;
    }

    @Override
    public int getDataItemViewType(int i) {
        // Every row uses the same layout, and its resource id also serves as the view type.
        return R.layout.recy_learnling_manager_item;
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {

    }
    public interface ItemSelectListener{
        /**
         * 是否被选择的回调
         * @param item 被选时间
         * @param isSelected true 为选中,false 为取消选择
         */
        void onItemSelected(ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen item,boolean isSelected);
    }
}
