/*
 * Shows first-level category names as selectable text items and keeps the chosen names in
 * selectedItems, a list of strings rather than positions. Each bind sets the item's selected state
 * from that list and installs a click handler that toggles the state and adds or removes the name
 * carried in the view's tag. getSelectedItems and resetSelection fall back to the first item's
 * name, so they need a non-empty data list.
 */
package com.welvivio.kaoyan.adapter.audition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 试听课一级分类多选适配器
 * 说明   AuditionSubjectBean 中 具体某一科目的数据模型对象 YiJiLanMuName 属性在此页面作为一级分类数据源。
 */
public class AuditionSelectItemAdapter extends CommonAdapter<AuditionSubjectBean> {

    /**
     * Chosen names; matching is by string, so two items with the same name are selected together.
     */
    private List<String> selectedItems;

    public AuditionSelectItemAdapter(Context context, List<AuditionSubjectBean> data, int layoutId) {
        super(context, data, layoutId);
        this.selectedItems = new ArrayList<String>();
    }

    @Override
    public void convert(ViewHolder holder, final AuditionSubjectBean t, int layoutPosition) {

        holder.setText(R.id.tvAuditionItem,t.getYiJiLanMuName());
        // The click handler reads the name back from this tag when adding or removing it.
        holder.getView(R.id.tvAuditionItem).setTag(t.getYiJiLanMuName());

        final TextView textView = (TextView) holder.getView(R.id.tvAuditionItem);

        // Rebuilt from the list on every bind, so recycled views never keep another item's
        // selected state.
        if (selectedItems.contains(t.getYiJiLanMuName())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        holder.setOnClickListener(R.id.tvAuditionItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //修改TextView的选择状态
                if (!textView.isSelected()){
                    textView.setSelected(true);

                    // Keeps a name from being added twice.
                    if (selectedItems.contains(textView.getTag()))
                        return;

                    //添加进集合
                    selectedItems.add((String) textView.getTag());

                } else {
                    textView.setSelected(false);

                    // Nothing to remove when the name is already absent.
                    if (!selectedItems.contains(textView.getTag()))
                        return;

                    //移出集合
                    selectedItems.remove((String) textView.getTag());


                }
            }
        });
    }

    /**
     * Leaves exactly the first item selected and redraws; throws if mDatas is empty.
     */
    public void resetSelection() {
        selectedItems.clear();
        selectedItems.add(mDatas.get(0).getYiJiLanMuName());
        notifyDataSetChanged();
    }

    public List<String> getSelectedItems() {
        // An empty selection becomes the first item's name before returning, so the result has at
        // least one entry; the list returned is the adapter's own.
        if (selectedItems == null || selectedItems.size() <= 0) {
            selectedItems.add(mDatas.get(0).getYiJiLanMuName());
        }

        return selectedItems;
    }

    public void setSelectedItems(List<String> selected) {
        // Takes the caller's list as is, so later taps change that same list.
        this.selectedItems = selected;
    }


    public interface OnSelectionListener {
        void onItemsSelected(List<String> selectedPositions);
    }
}
