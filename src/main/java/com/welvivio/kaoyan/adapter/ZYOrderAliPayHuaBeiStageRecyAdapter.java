/*
 * Presents installment options as cards, at most one of which can be selected, and lets the caller
 * read back the chosen option. Selection state is kept per position in selectedMap.
 * selectedPosition remembers the last selected row so that choosing another row clears it. convert
 * paints each card from the map, and clicks update the map and then redraw the whole list.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZYOrderAliPayHuaBeiStageRecyAdapter extends CommonAdapter<ZYOrderAliPayHuaBeiStageBeen> {

    // 当前被选中的支付参数
    private int selectedPosition = -1;
    /**
     * Maps row position to a selected flag. The click logic leaves at most one entry true, the one
     * at selectedPosition; deselected rows stay in the map as false.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    /**
     * 构造函数
     */
    public ZYOrderAliPayHuaBeiStageRecyAdapter(Context context, ArrayList<ZYOrderAliPayHuaBeiStageBeen> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ZYOrderAliPayHuaBeiStageBeen item, int position) {
        // Positions missing from the map, or stored as false, get the unselected colours and
        // state.
        if (selectedMap!=null && selectedMap.containsKey(position) && (selectedMap.get(position) != null && selectedMap.get(position))){
            holder.setTextColor(R.id.tv_order_hua_bei_stage_money, 0xffF85959);
            holder.setTextColor(R.id.tv_order_hua_bei_stage_rates, 0xffF96563);
            holder.getView(R.id.view_order_hua_bei_item_bg).setSelected(true);
        }else {
            holder.setTextColor(R.id.tv_order_hua_bei_stage_money, 0xff2E2C2C);
            holder.setTextColor(R.id.tv_order_hua_bei_stage_rates, 0xff716F6F);
            holder.getView(R.id.view_order_hua_bei_item_bg).setSelected(false);
        }
        // Fills the money text from benJin and qiShu and the rates text from shouXuFei through
        // string resources.
        holder.setText(R.id.tv_order_hua_bei_stage_money, String.format(mContext.getResources().getString(R.string.order_alipay_huabei_stage_money),item.getBenJin(),item.getQiShu()));
        holder.setText(R.id.tv_order_hua_bei_stage_rates, String.format(mContext.getResources().getString(R.string.order_alipay_huabei_stage_rates),item.getShouXuFei()));
        holder.setOnClickListener(R.id.view_order_hua_bei_item_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMap == null) {
                    selectedMap = new HashMap<>();
                }
                // The card's own selected state decides whether the tap deselects or selects.
                // Deselecting leaves selectedPosition unchanged, so reselecting that same row
                // later clears no other entry.
                if (holder.getView(R.id.view_order_hua_bei_item_bg).isSelected()) {// 点击取消
                    holder.getView(R.id.view_order_hua_bei_item_bg).setSelected(false);
                    holder.setTextColor(R.id.tv_order_hua_bei_stage_money,  0xff2E2C2C);
                    holder.setTextColor(R.id.tv_order_hua_bei_stage_rates,  0xff716F6F);
                    selectedMap.put(position, false);
                } else {
                    holder.getView(R.id.view_order_hua_bei_item_bg).setSelected(true);
                    holder.setTextColor(R.id.tv_order_hua_bei_stage_money, 0xffF85959);
                    holder.setTextColor(R.id.tv_order_hua_bei_stage_rates, 0xffF96563);
                    selectedMap.put(position, true);
                    // Example: with row 1 selected, tapping row 3 stores true for 3 and false for
                    // 1, and selectedPosition becomes 3.
                    if (selectedPosition>=0 && selectedPosition!=position){//取消上一次点击
                        selectedMap.put(selectedPosition, false);
                    }
                    selectedPosition = position;
                }

                // Rebinding every row lets the previously selected card pick up its cleared state
                // from the map.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Returns the item for the first entry marked true. It returns null when nothing is selected
     * or when that position no longer falls within mDatas. Since at most one entry is true, the
     * map's iteration order does not change the result.
     */
    public ZYOrderAliPayHuaBeiStageBeen getSelectedBeen(){
        Iterator<Map.Entry<Integer, Boolean>> iterator = selectedMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer, Boolean> next = iterator.next();
            if (next.getValue()){
                if (mDatas.size()>next.getKey()){
                    return mDatas.get(next.getKey());
                }else {
                    return null;
                }
            }
        }
        return null;
    }


}
