/*
 * Walks the user through a queue of refund requests, one at a time. The intent carries a
 * serializable list of order and sub-order id pairs, and init asks the presenter for the detail of
 * the first pair. The presenter answers through showRefund: a type 1 answer fills the detail rows
 * and opens a notice dialog, and a type 3 answer with error code "0" moves to the next index. The
 * submit button opens a confirm dialog whose submit button sends the loaded refund. currentIndex
 * and refundBean carry the state between these steps, and once the index passes the end of the
 * list the activity sets RESULT_OK and backs out.
 */
package com.welvivio.kaoyan.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.OrderRefundIdsBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.OrderRefundContract;
import com.welvivio.kaoyan.customview.TextTextHorView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.OrderRefundPresenter;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class OrderRefundMsgActivity extends BaseActivity implements OrderRefundContract.View {
    private TextTextHorView refundNo;
    private TextTextHorView refundTime;
    private TextTextHorView payee;
    private TextTextHorView payeeIdCard;
    private TextTextHorView refundType;
    private TextView refundTipText;
    private TextTextHorView address;
    private TextTextHorView bank;
    private TextTextHorView branch;
    private TextTextHorView unionPayAccount;
    private TextTextHorView refundAccount;
    private TextTextHorView refundMoney;
    private TextTextHorView serviceCharge;
    private TextTextHorView taxation;
    private TextTextHorView trueRefundMoney;
    private TextTextHorView refundGoods;
    private TextTextHorView refundCount;
    private TextTextHorView refundCourse;
    private TextTextHorView orderNumber;
    private TextTextHorView orderPayTime;
    private TextTextHorView orderPayAccount;
    private TextTextHorView serverEndTime;

    /**
     * Detail of the refund on screen. It is null until a type 1 response succeeds and is reset to
     * null when one fails, which makes submitRefund do nothing.
     */
    private OrderRefundBeen refundBean;

    /**
     * Id pairs read from the launching intent, or null when the extra is missing, which
     * loadRefundInfo treats as nothing left to do.
     */
    private List<OrderRefundIdsBeen> refundIds;
    /**
     * Index in refundIds of the refund on screen. Only loadRefundInfo sets it, and only for an
     * in-range index, so it keeps the last valid index once the list runs out.
     */
    private int currentIndex;

    private OrderRefundPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.order_refund_msg_activity_layout;
    }

    /**
     * Requests the refund at refundIndex, or ends the flow when there is no list or the index is
     * past its end. Example: with two id pairs, index 0 and index 1 ask the presenter for detail,
     * and index 2 sets RESULT_OK and backs out.
     */
    private void loadRefundInfo(int refundIndex){
        if (refundIds == null || refundIds.size() <= refundIndex) {
            // 全部申请完成
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            currentIndex = refundIndex;
            presenter.loadRefundDetail(refundIds.get(currentIndex).getOrderId(),
                    refundIds.get(currentIndex).getSubOrderId());
        }
    }

    private void readIntentRefundIds(){
        Intent intent = getIntent();
        // Unchecked cast of the list that newIntent stored under the same "refundIds" key.
        refundIds = (List<OrderRefundIdsBeen>) intent.getSerializableExtra("refundIds");
    }

    private void bindClickListeners() {
        findViewById(R.id.order_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tvSubmit).setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        // The toolbar back reports RESULT_OK whether or not every refund in the list was
        // submitted.
        setResult(RESULT_OK);
        onBackPressed();
    }

    private void onSubmitClick(View view) {
        // Type 2 is the final confirmation, and only its submit button reaches submitRefund.
        showConfirmDialog(2);
    }

    public static Intent newIntent(Context context, List<OrderRefundIdsBeen> orderRefundIdsBeenList) {
        Intent intent = new Intent(context, OrderRefundMsgActivity.class);
        // The cast throws if the passed list implementation is not Serializable.
        intent.putExtra("refundIds", (Serializable) orderRefundIdsBeenList);
        return intent;
    }

    private void submitRefund() {
        // Stops a submit while no detail is loaded, for example after a failed load.
        if (refundBean == null) {
            return;
        }
        // Sends the order id and table id taken from the loaded detail, not the ids from
        // refundIds.
        presenter.submitRefund(refundBean.getOrderId(), refundBean.getTableId());
    }

    private void initViews() {
        refundNo = findViewById(R.id.cusViewRefund);
        refundTime = findViewById(R.id.cusViewRefundTime);
        payee = findViewById(R.id.cusViewPayee);
        payeeIdCard = findViewById(R.id.cusViewPayeeIDCard);
        refundType = findViewById(R.id.cusViewRefundType);
        refundTipText = findViewById(R.id.tvRefundTip);
        address = findViewById(R.id.cusViewAddress);
        bank = findViewById(R.id.cusViewBank);
        branch = findViewById(R.id.cusViewBranch);
        unionPayAccount = findViewById(R.id.cusViewUnionPayAccount);
        refundAccount = findViewById(R.id.cusViewRefundAccount);

        refundMoney = findViewById(R.id.cusViewRefundMoney);
        serviceCharge = findViewById(R.id.cusViewServiceCharge);
        taxation = findViewById(R.id.cusViewRefundTaxation);
        trueRefundMoney = findViewById(R.id.cusViewTrueRefundMoney);

        refundGoods = findViewById(R.id.cusViewRefundGoods);
        refundCount = findViewById(R.id.cusViewRefundCount);
        refundCourse = findViewById(R.id.cusViewRefundCourse);
        orderNumber = findViewById(R.id.cusViewOrdernumber);
        orderPayTime = findViewById(R.id.cusViewOrderPayTime);
        orderPayAccount = findViewById(R.id.cusViewOrderPayAccount);
        serverEndTime = findViewById(R.id.cusViewServerEndTime);
    }

    @Override
    public void init() {
        // The order matters: views must be bound before showRefund fills them, refundIds must be
        // read before loadRefundInfo checks it, and the presenter must exist before
        // loadRefundInfo(0) calls it.
        initViews();
        readIntentRefundIds();
        bindClickListeners();
        presenter = new OrderRefundPresenter(this);
        loadRefundInfo(0);
    }

    /**
     * Type 1 is a notice whose only button dismisses it. Any other type is the submit
     * confirmation. In that dialog the button with the cancel id is labelled as submit and really
     * submits, while the button with the sure id is labelled as look again and only dismisses.
     */
    public void showConfirmDialog(final int type) {
        NiceDialog.init().setLayoutId(R.layout.ease_im_tip_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                // 顶部状态栏适配
                if (ImmersionBar.isSupportStatusBarDarkFont()) {
                    // Both branches set dark status bar text and full screen. They differ only in
                    // the status bar color: white where dark font is supported, gray otherwise.
                    ImmersionBar.with(dialog).statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.white)
                            .init();
                } else {
                    ImmersionBar.with(dialog).statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.text_gray_3)
                            .init();
                }
                if (type == 1) {
                    // The cancel button and divider are hidden here, so the sure button is the
                    // only way out of the notice besides touching outside.
                    holder.setGone(R.id.tv_course_down_dialog_title);
                    holder.setText(R.id.tv_course_down_dialog_content, "请仔细查看您的退费信息是否真实有效，如无错误，请提交。有错误，请修改后提交。");
                    holder.setGone(R.id.tv_course_down_dialog_cancel);
                    holder.setGone(R.id.viewLine);
                    holder.setText(R.id.tv_course_down_dialog_sure, "同意");
                } else {
                    holder.setGone(R.id.tv_course_down_dialog_title);
                    holder.setVisible(R.id.tv_course_down_dialog_content_tip);
                    holder.setText(R.id.tv_course_down_dialog_content, "确定提交退费信息吗？");
                    holder.setText(R.id.tv_course_down_dialog_content_tip, "提交后，不可被修改！");
                    holder.setText(R.id.tv_course_down_dialog_cancel, "提交");
                    holder.setText(R.id.tv_course_down_dialog_sure, "再看看");
                    // The warning tip and the submit button are red, and the look-again button is
                    // gray.
                    holder.setTextColor(R.id.tv_course_down_dialog_content_tip, Color.rgb(0xf8, 0x59, 0x59));
                    holder.setTextColor(R.id.tv_course_down_dialog_cancel, Color.rgb(0xf8, 0x59, 0x59));
                    holder.setTextColor(R.id.tv_course_down_dialog_sure, Color.rgb(0x66, 0x64, 0x64));
                }
                // In the confirmation dialog this is the submit button.
                holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, (view1) -> {
                    onDialogButtonClick(dialog, type, view1);
                });

                // In both dialog types this button only closes the dialog.
                holder.setOnClickListener(R.id.tv_course_down_dialog_sure, view1 -> dialog.dismiss());
            }

            private void onDialogButtonClick(BaseNiceDialog dialog, int type, View view) {
                dialog.dismiss();
                // The cancel button is hidden in type 1, so a click here always means a submit
                // from the confirmation dialog.
                if (type != 1) {
                    submitRefund();
                }
            }
        }).setDimAmount(0).setOutCancel(true).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).show(getSupportFragmentManager());
    }

    @Override
    public void showRefund(ZYBaseHttpObjectBean<OrderRefundBeen> baseBean, int type) {
        // Type 1 carries the result of a detail load.
        if (type == 1) {
            if (baseBean == null || baseBean.getResultData() == null) {
                ToastUtils.showToast(this, "获取退费信息失败");
                // Clearing the old detail keeps submitRefund from sending the previous refund
                // after a failed load.
                refundBean = null;
                return;
            }
            refundBean = baseBean.getResultData();
            // Refund way "1" hides the account and bank rows and shows the tip instead. The
            // other refund ways show those rows and hide the tip.
            refundGoods.setContentText(refundBean.getProductName());
            // A refund way equal to "1" hides the account and bank rows and shows the tip instead.
            // Any other way shows those rows and fills them.
            if (TextUtils.equals(refundBean.getRefundWay(), "1")) {
                refundAccount.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                bank.setVisibility(View.GONE);
                branch.setVisibility(View.GONE);
                unionPayAccount.setVisibility(View.GONE);
                refundTipText.setVisibility(View.VISIBLE);
            } else {
                refundAccount.setVisibility(View.VISIBLE);
                address.setVisibility(View.VISIBLE);
                bank.setVisibility(View.VISIBLE);
                branch.setVisibility(View.VISIBLE);
                unionPayAccount.setVisibility(View.VISIBLE);
                refundTipText.setVisibility(View.GONE);
                refundAccount.setContentText(refundBean.getRefundAccount());
                address.setContentText(refundBean.getBankProvince());
                bank.setContentText(refundBean.getBankName());
                branch.setContentText(refundBean.getBankBranch());
            }

            refundNo.setContentText(refundBean.getSubOrderId());
            refundTime.setContentText(refundBean.getApplyTime());
            payee.setContentText(refundBean.getRefundAccountName());
            payeeIdCard.setContentText(refundBean.getStudentIDNo());
            refundType.setContentText(refundBean.getRefundWayName());

            refundMoney.setTvContentRightText(refundBean.getShouldRefundAmount());
            serviceCharge.setTvContentRightText(refundBean.getHandlingCash());
            taxation.setTvContentRightText(refundBean.getDeductionTaxCash());
            trueRefundMoney.setTvContentRightText(refundBean.getActualRefundAmount());
            // The CNAPS code is set even when the row stays hidden for refund way "1".
            unionPayAccount.setContentText(refundBean.getCnapsCode());

            // The package count is shown after a fixed label prefix.
            refundCount.setContentText("商品数量:" + refundBean.getPackageCount());
            refundCourse.setContentText(refundBean.getCourseTypeName());
            orderNumber.setContentText(refundBean.getOldSubOrderId());
            orderPayTime.setContentText(refundBean.getCreateDate());
            orderPayAccount.setContentText(refundBean.getStudentAccountId());
            serverEndTime.setContentText(refundBean.getLongServiceLimitDate());

            // Every successful detail load opens the notice dialog.
            showConfirmDialog(1);
        } else if (type == 3) {
            // Error code "0" means the submit succeeded. Any other code shows the message and
            // stays on the same refund, so the submit button can be used again.
            if(TextUtils.equals(baseBean.getErrCode(), "0")){
                showToast(baseBean.getErrMsg());

                // 退费申请成功，申请下一笔退费单
                if (refundIds != null && refundIds.size() > currentIndex) {
                    // 没有下一笔时由 loadRefundInfo 设置结果并返回
                    loadRefundInfo(currentIndex + 1);
                } else {
                    // This branch is reached only when refundIds is null. It backs out without
                    // calling setResult.
                    onBackPressed();
                }
            }else{
                showToast(baseBean.getErrMsg());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also reports RESULT_OK and consumes the event, so the default key
        // handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
