/*
 * Shows a user's course agreements in a BaseQuickAdapter list and, in edit mode, lets rows be
 * checked for batch actions. Each item's check flag lives on its data bean. convert restores the
 * CheckBox from that flag, and the tap handlers flip it before updateAllSelectState recounts all
 * of mData and reports to OnAllItemSelectListener. checkAll, uncheckAll and setEditMode change the
 * flags or the mode and then rebind every row, while agreementType picks between two label
 * layouts. The details button is registered as a child click, so taps on it go to the adapter's
 * child-click listener.
 */
package com.welvivio.kaoyan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.CourseAgreementInfo;

import java.util.List;

public class MineCourseAgreementAdapter extends BaseQuickAdapter<CourseAgreementInfo.ResultDataBean, BaseViewHolder> {

    /**
     * Holds the count from the last updateAllSelectState call; checkAll and uncheckAll change the
     * flags without updating it.
     */
    public int checkedCount = 0;
    /**
     * The tap handlers read this at tap time. Writing it directly skips the rebind that
     * setEditMode does, so checkbox visibility would lag.
     */
    public boolean editMode = false;
    OnAllItemSelectListener allItemSelectListener;
    /**
     * Only the value 2 selects the agreement-name layout; every other value shows the
     * order-product layout.
     */
    private int agreementType = 0;//协议类型

    public MineCourseAgreementAdapter(@Nullable List<CourseAgreementInfo.ResultDataBean> data) {
        super(R.layout.mine_item_course_agreement, data);
    }

    /**
     * 统计选中数量并通知全选状态
     */
    private void updateAllSelectState() {
        // The count is rebuilt from mData on every toggle, so it always matches the flags after a tap.
        // With an empty mData the count and the size are both 0, so the listener is told true. The
        // listener is called on every toggle, not only when the all-selected state flips.
        checkedCount = 0;
        for (CourseAgreementInfo.ResultDataBean itemData : mData) {
            if (itemData.isCheck()) {
                checkedCount++;
            }
        }

        if (checkedCount == mData.size()) {//判断item是否全部选中
            if (allItemSelectListener != null) {
                allItemSelectListener.onAllSelectChanged(true);
            }
        } else {//这里处理已经选中，又取消选中状态
            if (allItemSelectListener != null) {
                allItemSelectListener.onAllSelectChanged(false);
            }
        }

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseAgreementInfo.ResultDataBean item) {

        LinearLayout llTop = helper.getView(R.id.ll_item_personal_agreement_top);
        final ConstraintLayout cardView = helper.getView(R.id.cl_item_agreement_father);

        final CheckBox checkBox = helper.getView(R.id.cb_item_agreement);
        ImageView ivNew = helper.getView(R.id.iv_item_agreement_new);
        helper.addOnClickListener(R.id.btn_item_agreement_details);

        String productName = "";
        // An isView of 0 shows the new badge; any other value hides it.
        if (item.getIsView() == 0) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
        // When isOld is "1", the contract field shows xieYiNumber and productName joins the
        // package names. Any other non-null isOld shows tableId and the order product name. A null
        // isOld shows xieYiNumber and leaves productName empty.
        if (item.getIsOld() != null) {
            if (item.getIsOld().equals("1")) {
                if (item.getPackageNameList() != null && item.getPackageNameList().size() > 0) {
                    // A newline follows every name but the last, so ["A","B","C"] gives "A\nB\nC".
                    // A null or empty list leaves "".
                    for (int i = 0; i < item.getPackageNameList().size(); i++) {
                        if (i == item.getPackageNameList().size() - 1) {
                            productName += item.getPackageNameList().get(i);
                        } else {
                            productName = productName + item.getPackageNameList().get(i) + "\n";
                        }
                    }
                }
                helper.setText(R.id.tv_item_agreement_contract, "" + item.getXieYiNumber());
            } else {
                helper.setText(R.id.tv_item_agreement_contract, "" + item.getTableId());
                productName = item.getOrderProductName();
            }
        } else {
            helper.setText(R.id.tv_item_agreement_contract, "" + item.getXieYiNumber());
        }

        // setGone(id, false) hides a view and setGone(id, true) shows it. Type 2 hides the top row
        // and the order number and fills the course field with the agreement title.
        if (agreementType == 2) {
            llTop.setVisibility(View.GONE);
            helper.setGone(R.id.tv_title4, false);
            helper.setGone(R.id.tv_item_agreement_order, false);
            helper.setText(R.id.tv_title3, "协议名称：");
            helper.setText(R.id.tv_item_agreement_course, productName);
            helper.setText(R.id.tv_item_agreement_course, item.getXieYiTitile());
        } else {
            // Other types show the order title, order number and course field, with the course
            // field holding productName.
            helper.setGone(R.id.tv_title4, true);
            helper.setGone(R.id.tv_item_agreement_order, true);
            helper.setGone(R.id.tv_item_agreement_course, true);

            helper.setText(R.id.tv_title3, "订单产品：");
            helper.setText(R.id.tv_item_agreement_course, productName);
        }
        helper.setText(R.id.tv_item_agreement_notes, item.getXieYiTips());
        helper.setText(R.id.tv_item_agreement_order, "" + item.getOrderId());
        helper.setText(R.id.tv_item_agreement_time, item.getCreateTime());

        // 编辑状态下显示选择框及选中状态
        if (editMode) {
            //item选择框显示
            checkBox.setVisibility(View.VISIBLE);
            //CheckBox的选中状态
            checkBox.setChecked(item.isCheck());
        } else {
            // The checked state is not touched while hidden; the next edit-mode bind restores it
            // from the bean.
            checkBox.setVisibility(View.GONE);
        }

        // The card and the checkbox both flip the same bean flag and do nothing outside edit mode.
        cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 编辑状态 点击事件变更为选中item
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    // The box is set from the bean after the flip so view and data agree whichever
                    // of the two was tapped. A CheckBox toggles itself before onClick runs, and
                    // this call realigns it with the bean.
                    checkBox.setChecked(item.isCheck());
                    updateAllSelectState();
                }
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    checkBox.setChecked(item.isCheck());
                    updateAllSelectState();
                }
            }
        });

    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public void uncheckAll() {

        // Clears every flag and rebinds, but neither resets checkedCount nor calls the listener.
        for (CourseAgreementInfo.ResultDataBean itemData : mData) {
            itemData.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void checkAll() {
        for (CourseAgreementInfo.ResultDataBean itemData : mData) {
            itemData.setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean edit) {
        // Rebinding makes checkboxes appear or vanish at once; the beans' check flags are kept
        // across mode changes.
        this.editMode = edit;
        notifyDataSetChanged();
    }

    /**
     * 判断item是否全部被选中
     */
    public interface OnAllItemSelectListener {
        /**
         * Receives true when the checked count equals the list size, false otherwise, on every
         * toggle.
         */
        void onAllSelectChanged(boolean selectAll);
    }

    public void setOnAllItemSelectListener(OnAllItemSelectListener allItemSelectListener) {
        this.allItemSelectListener = allItemSelectListener;
    }
}
