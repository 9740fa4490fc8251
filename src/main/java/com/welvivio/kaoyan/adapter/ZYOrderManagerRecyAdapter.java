/*
 * Renders order rows and, in select mode, lets the user check orders, with a check also applied to
 * the orders listed in that order's TG id string. convert fills each row from a ZYUnPaidOrderBene,
 * nests a class-name list adapter inside it, and wires pay, invoice and check clicks to one
 * OrderManagerListener. Selection is stored on the beans through setSelected, so getSelectedOrders
 * only scans mDatas for flagged items. updateCheckState sets checkbox visibility and decides
 * whether a check is accepted, and canSelect applies the same test to the linked orders.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYUnPaidOrder;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYOrderManagerRecyAdapter extends CommonAdapter<ZYUnPaidOrder.ZYUnPaidOrderBene> {

    /**
     * One callback for pay, invoice and check events; it may stay null, because every click
     * handler checks it first.
     */
    private OrderManagerListener payListener;
    /**
     * Fixed at construction; when false, each bind first shows the pay button and hides the
     * invoice button, and the per-order invoice flag can later show it again.
     */
    private boolean showInvoice;//是否展示立即开票
    /**
     * Only read during binding, so a change made through setSelectMode reaches visible rows only
     * after the caller refreshes the list.
     */
    private boolean selectMode;//是否可以选择

    public ZYOrderManagerRecyAdapter(Context context, ArrayList<ZYUnPaidOrder.ZYUnPaidOrderBene> datas, int layoutID, boolean showInvoice) {
        super(context, datas, layoutID);
        this.showInvoice = showInvoice;
    }

    @Override
    public void convert(ViewHolder holder, ZYUnPaidOrder.ZYUnPaidOrderBene zyupo, int position) {
        // When showInvoice is true, neither button is touched here, so both keep whatever state
        // the layout or a recycled row left them in.
        if (!showInvoice) {
            holder.getView(R.id.btn_order_item_pay).setVisibility(View.VISIBLE);//"立即支付"按钮
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);//"立即开票"按钮
        }
        // A null bean stops binding after the button step, so the rest of the row stays as the
        // recycled view had it.
        if (zyupo == null)
            return;

        if (selectMode) {
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.VISIBLE);//selectbox
        } else {
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);//selectbox
        }

        holder.setText(R.id.tv_order_item_number, zyupo.getOrderId());//编号
        holder.setText(R.id.tv_order_item_type, zyupo.getPayTypeStr());//类型
        holder.setText(R.id.tv_order_item_time, zyupo.getTime());//时间
        holder.setText(R.id.tv_order_item_money, zyupo.getCash());//总额

        // A new layout manager and title adapter are built on every bind; the cast requires
        // getClassList to return an ArrayList, or it throws ClassCastException.
        RecyclerView recyclerViewTitle = (RecyclerView) holder.getView(R.id.recy_order_item_content);//标题titles --子Recy--
        recyclerViewTitle.setLayoutManager(new LinearLayoutManager(mContext));
        ZYOrderManagerTitleRecyAdapter titleRecyAdapter = new ZYOrderManagerTitleRecyAdapter(mContext, (ArrayList<ZYUnPaidOrder.ZYUnPaidOrderClass>) zyupo.getClassList(), R.layout.order_manager_title_recy_item_layout);
        recyclerViewTitle.setAdapter(titleRecyAdapter);

        // TextUtils.equals accepts null, so a missing or unexpected flag falls to the last branch
        // and hides the group tag; a "True" value also hides the checkbox, even in select mode.
        if (TextUtils.equals(zyupo.getIsTuanBao(), "False")) {
            //非套餐商品
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
        } else if (TextUtils.equals(zyupo.getIsTuanBao(), "True")) {
            //套餐商品
            holder.getView(R.id.tv_order_item_group).setVisibility(View.VISIBLE);
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
        }

        // Steps run in order and later ones win: a nonzero flag here shows the invoice button and
        // hides the group tag and checkbox set above, whatever showInvoice or select mode chose.
        if (zyupo.getIsFaPiao() == 0) {
            // 0可开发票 1不可以
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);//"立即开票"按钮
        } else {
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.VISIBLE);//"立即开票"按钮
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(zyupo.getOriginalOrderId())) {
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_original, zyupo.getOriginalOrderId());
        } else {
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(zyupo.getTuiFeiName())) {
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_refund, zyupo.getTuiFeiName());
        } else {
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder reports the bean it now
        // shows, not the one it held before.
        holder.getView(R.id.btn_order_item_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.onPayClick(zyupo);
                }
            }
        });
        holder.getView(R.id.btn_order_item_invoice).setOnClickListener(new View.OnClickListener() {//可开发票的
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.onInvoiceClick(zyupo);
                }
            }
        });
        if (selectMode) {
            // Passing the bean's current flag only redraws the row: true re-runs the selectability
            // test, and false unchecks the view without changing the bean.
            updateCheckState(zyupo, (ImageView) holder.getView(R.id.ck_order_item_bg), zyupo.isSelected());
            //点击item_layout 改变 checkbox_selected状态
            holder.getView(R.id.view_order_item_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row background goes through the checkbox handler, so
                    // both paths share one toggle.
                    holder.getView(R.id.ck_order_item_bg).performClick();
                }
            });
            //点击选择框 执行选择功能
            holder.getView(R.id.ck_order_item_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = zyupo.isSelected();
                    // When selecting, this returns false for a "True" bundle, a course-card "1" or
                    // a nonzero invoice flag, and the click ends with nothing changed; when
                    // deselecting, it always returns true.
                    if (updateCheckState(zyupo, (ImageView) holder.getView(R.id.ck_order_item_bg), !isSelected)) {

                        //如果是套餐订单,则将此订单下的套餐订单同时选中
                        selectByOrderIds(zyupo.getTGOrderId(), isSelected);
                        // Needed when deselecting, because updateCheckState writes the bean's flag
                        // only when selecting.
                        zyupo.setSelected(!isSelected);
                        if (payListener != null) {
                            payListener.onCheckChanged(zyupo);
                        }
                    }

                }
            });
        }

    }


    /**
     * Applies the same test as the selecting branch of updateCheckState to orders reached through
     * a TG id, which have no view at hand.
     */
    private boolean canSelect(ZYUnPaidOrder.ZYUnPaidOrderBene zyupo) {
        int isFaPiao = zyupo.getIsFaPiao();//能否可开发票 0 可以、1 不可以;
        return !TextUtils.equals(zyupo.getIsTuanBao(), "True") && !TextUtils.equals(zyupo.getIsKeChengKa(), "1") && isFaPiao == 0;
    }

    /**
     * Returns whether the requested state was applied; the bean changes only when isSelected is
     * true, and then it is set to the result.
     */
    private Boolean updateCheckState(ZYUnPaidOrder.ZYUnPaidOrderBene zyupo, ImageView view, boolean isSelected) {
        String msg = "";
        int isFaPiao = zyupo.getIsFaPiao();//能否可开发票 0 可以、1 不可以;
        boolean result = true;
        //如果未选中且 不能开发票，或者是套餐，给出对应语句
        if (isSelected) {
            if (TextUtils.equals(zyupo.getIsTuanBao(), "True") || TextUtils.equals(zyupo.getIsKeChengKa(), "1")) {
                view.setVisibility(View.GONE);
                result = false;
            } else if (isFaPiao != 0) {
                view.setVisibility(View.GONE);
                result = false;
            } else {
                view.setVisibility(View.VISIBLE);
                result = true;
            }
            view.setSelected(result);
            zyupo.setSelected(result);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            //取消选中时只刷新显示，返回值保持 true
            if (TextUtils.equals(zyupo.getIsTuanBao(), "True") || TextUtils.equals(zyupo.getIsKeChengKa(), "1")) {
                view.setVisibility(View.GONE);
            } else if (isFaPiao != 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            view.setSelected(false);
        }
        return result;
    }

    private void selectByOrderIds(String tgOrderId, boolean isSelected) {
        // If the split yields null or no ids, nothing changes and no refresh is requested.
        List<String> orderIds = StringUtils.split(tgOrderId, ",");//tgId分割
        if (orderIds != null && orderIds.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                // Matching is by exact order id and skips orders that canSelect rejects, so a
                // bundle listed in the ids keeps its state.
                if (orderIds.contains(mDatas.get(i).getOrderId()) && canSelect(mDatas.get(i))) {
                    mDatas.get(i).setSelected(!isSelected);
                }
            }
            // Redraws every row so the linked checks appear on screen.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list on each call, in adapter order, holding the beans whose flag is set.
     */
    public List<ZYUnPaidOrder.ZYUnPaidOrderBene> getSelectedOrders() {
        List<ZYUnPaidOrder.ZYUnPaidOrderBene> selectedOrders = new ArrayList<>();

        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                selectedOrders.add(mDatas.get(i));
            }
        }

        return selectedOrders;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setmOnOrderManagerRecyPayClickListener(OrderManagerListener payListener) {
        this.payListener = payListener;
    }

    public interface OrderManagerListener {
        void onPayClick(ZYUnPaidOrder.ZYUnPaidOrderBene zyupo);

        void onInvoiceClick(ZYUnPaidOrder.ZYUnPaidOrderBene zyupo);

        void onCheckChanged(ZYUnPaidOrder.ZYUnPaidOrderBene zyupo);
    }
}
