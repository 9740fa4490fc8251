/*
 * Full-width popup that lists items in a RecyclerView below an anchor view and reports the picked
 * row or a dismissal to a listener. showAtAnchor records the selected index, passes the list to
 * updateData, then shows below the anchor. The inner adapter reads selectedPosition, listener and
 * activity from the outer window when it binds rows. Picking a row calls onItemSelected and then
 * dismisses the popup, which fires onPopupDismissed through the dismiss listener, so a selection
 * delivers both callbacks in that order.
 */
package com.welvivio.kaoyan.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.InvoiceShuiHaoItemBeen;

import java.util.List;

/**
 * 自定义下拉选择框
 */

public class DropDownPopupWindow extends PopupWindow {

    private View contentView;
    private Activity activity;
    private DropDownPopupListener listener;
    private DropDownAdapter adapter;
    private RecyclerView recyclerView;
    private TextView headerText;
    /**
     * Index of the row drawn with the select icon and the selected text color. It starts at 0, so
     * the first row is marked until showAtAnchor sets another index.
     */
    private int selectedPosition;

    public DropDownPopupWindow(Activity activity, DropDownPopupListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_drop_down, null);
        recyclerView = contentView.findViewById(R.id.recy_drop_down);
        headerText = contentView.findViewById(R.id.tv_recy_drop_down);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);    // 设置弹出窗体背景
        // The non-null background set just above is what lets outside touches dismiss a
        // PopupWindow on older platform versions.
        this.setOutsideTouchable(true);   // 设置点击外部区域可关闭

        this.setTouchable(true);
        // popupwindow消失的时候，执行的状态更改
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (DropDownPopupWindow.this.listener != null)
                    DropDownPopupWindow.this.listener.onPopupDismissed();
            }
        });
        // dismissPopup() fires the dismiss listener. As a result, a header tap delivers
        // onPopupDismissed once.
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        this.dismiss();

    }

    /**
     * Does nothing once the activity is finishing. The first call creates the adapter and layout
     * manager, and later calls swap the list and redraw every row. The list reference is kept as
     * is, not copied.
     */
    public void updateData(List<InvoiceShuiHaoItemBeen> resultList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adapter == null && activity != null) {
            adapter = new DropDownAdapter(resultList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(resultList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * selectedPosition must be set before updateData, because binding reads it to decide which row
     * gets the icon.
     */
    public void showAtAnchor(View anchor, int selectPosition, List<InvoiceShuiHaoItemBeen> items) {
        selectedPosition = selectPosition;
        updateData(items);
        showAsDropDown(anchor);
    }

    public void setOnDropDownPopClickListener(DropDownPopupListener listener) {
        this.listener = listener;
    }

    /**
     * On API 24 and above, the popup height is set to the space between the bottom of the anchor's
     * visible area and the screen's pixel height: a 2340 px screen with the anchor ending at 400
     * gives 1940 px. That height stays set for later shows, while older versions keep
     * MATCH_PARENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        //适配 android 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * This overload passes through without the height adjustment above.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * onItemSelected receives the row's text and its index.
     */
    public interface DropDownPopupListener {
        void onPopupDismissed();

        void onItemSelected(String title, int position);
    }

    private class DropDownAdapter extends RecyclerView.Adapter {

        private List<InvoiceShuiHaoItemBeen> items;


        public DropDownAdapter(List<InvoiceShuiHaoItemBeen> itemsList) {
            items = itemsList;
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        public void setItems(List<InvoiceShuiHaoItemBeen> resultList) {
            items = resultList;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (items != null && items.size() > 0) {
                // Every row's color and icon are set on each bind, because recycled holders keep
                // the state of the row they showed before.
                if (position == selectedPosition) {
                    ((DropDownViewHolder) holder).getTitleText().setTextColor(activity.getResources().getColor(R.color.text_gray_3));
                    ((DropDownViewHolder) holder).getSelectIcon().setVisibility(View.VISIBLE);
                } else {
                    ((DropDownViewHolder) holder).getTitleText().setTextColor(activity.getResources().getColor(R.color.text_gray_9));
                    ((DropDownViewHolder) holder).getSelectIcon().setVisibility(View.INVISIBLE);
                }
                ((DropDownViewHolder) holder).getTitleText().setText(items.get(position).getFaPiaoShuiHao());
                ((DropDownViewHolder) holder).getTitleText().setOnClickListener(new View.OnClickListener() {
                    // position is captured at bind time. With no listener, a tap does nothing and
                    // the popup stays open.
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(items.get(position).getFaPiaoShuiHao(), position);
                            dismissPopup();
                        }
                    }
                });
            }
        }

        /**
         * There is one view type, so every row inflates the same item layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DropDownViewHolder holder = new DropDownViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_drop_down_recy, parent, false));
            return holder;
        }

        class DropDownViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView selectIcon;

            public DropDownViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.tv_recy_pop_content);
                selectIcon = (ImageView) itemView.findViewById(R.id.itv_recy_pop_select);
            }

            public ImageView getSelectIcon() {
                return selectIcon;
            }

            public TextView getTitleText() {
                return titleText;
            }
        }
    }
}
