/*
 * Binds the pay screen's views into ZYOrderPayActivity fields and routes every bound click to
 * target.onClick(View), in the ButterKnife way. The constructor looks up each view by id under a
 * root view. Nine clickable views are also kept in fields here so that unbind() can remove their
 * listeners. unbind() clears the activity's fields and those listeners, and may run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;

/**
 * Binds the pay screen's views and routes its clicks to onClick(View), in the style of the
 * other committed bindings (this class had none).
 */
public class ZYOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null marks the bindings as already cleared.
   */
  private ZYOrderPayActivity target;

  /**
   * This and the other view* fields hold the clickable views only so that unbind() can remove
   * their listeners.
   */
  private View viewPayOrderBut;

  private View viewRelAlipay;

  private View viewRelWechatpay;

  private View viewRelAlipayHuabei;

  private View viewTvDaiJinQuanTitle;

  private View viewTvYouHuiQuanTitle;

  private View viewTvPayCashDetail;

  private View viewTvUse;

  private View viewTvCancel;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  @UiThread
  public ZYOrderPayActivity_ViewBinding(ZYOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, and each cast throws if the
   * view has another type. Either way binding stops at that view.
   */
  @UiThread
  public ZYOrderPayActivity_ViewBinding(final ZYOrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.pay_order_orderId, "field 'orderIdText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.pay_order_orderTime, "field 'orderTimeText'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tvOrderPhone, "field 'tvOrderPhone'", TextView.class);
    target.weiXinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixin_checkBox, "field 'weiXinCheckBox'", ZYSmoothCheckBox.class);
    target.zHiFuBaoyouhuiText = Utils.findRequiredViewAsType(source, R.id.youhui_text, "field 'zHiFuBaoyouhuiText'", TextView.class);
    // Found once and used twice: cast into the field, and kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tvDaiJinQuanTitle, "field 'tvDaiJinQuanTitle' and method 'onClick'");
    target.tvDaiJinQuanTitle = Utils.castView(view, R.id.tvDaiJinQuanTitle, "field 'tvDaiJinQuanTitle'", TextView.class);
    viewTvDaiJinQuanTitle = view;
    // The debouncing listener drops a click that comes in before its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouHuiQuanTitle, "field 'tvYouHuiQuanTitle' and method 'onClick'");
    target.tvYouHuiQuanTitle = Utils.castView(view, R.id.tvYouHuiQuanTitle, "field 'tvYouHuiQuanTitle'", TextView.class);
    viewTvYouHuiQuanTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDaiJinQuan = Utils.findRequiredViewAsType(source, R.id.tvDaiJinQuan, "field 'tvDaiJinQuan'", TextView.class);
    target.tvYouHuiQuan = Utils.findRequiredViewAsType(source, R.id.tvYouHuiQuan, "field 'tvYouHuiQuan'", TextView.class);
    target.etDeductionCash = Utils.findRequiredViewAsType(source, R.id.etDeductionCash, "field 'etDeductionCash'", EditText.class);
    target.tvDeductionCash = Utils.findRequiredViewAsType(source, R.id.tvDeductionCash, "field 'tvDeductionCash'", TextView.class);
    target.rlReduced = Utils.findRequiredViewAsType(source, R.id.rlReduced, "field 'rlReduced'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tvUse, "field 'tvUse'", TextView.class);
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payCash = Utils.findRequiredViewAsType(source, R.id.order_payCash, "field 'payCash'", TextView.class);
    target.llPreferential = Utils.findRequiredViewAsType(source, R.id.llPreferential, "field 'llPreferential'", LinearLayout.class);
    target.rvOrderAgreement = Utils.findRequiredViewAsType(source, R.id.rvOrderAgreement, "field 'rvOrderAgreement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_alipay_huabei, "field 'relAliPayHuaBeiStage' and method 'onClick'");
    target.relAliPayHuaBeiStage = Utils.castView(view, R.id.rel_alipay_huabei, "field 'relAliPayHuaBeiStage'", RelativeLayout.class);
    viewRelAlipayHuabei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aliPayHuabeiCheckBox = Utils.findRequiredViewAsType(source, R.id.alipay_huabei_checkBox, "field 'aliPayHuabeiCheckBox'", ZYSmoothCheckBox.class);
    target.aliPayHuaBeiRecy = Utils.findRequiredViewAsType(source, R.id.alipay_huabei_recy, "field 'aliPayHuaBeiRecy'", RecyclerView.class);
    target.ZhiFuBaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkBox, "field 'ZhiFuBaoCheckBox'", ZYSmoothCheckBox.class);
    target.ntsAll = Utils.findRequiredViewAsType(source, R.id.ntsAll, "field 'ntsAll'", NestedScrollView.class);
    // The pay button, bound like the coupon titles: a field plus a debounced click into onClick.
    view = Utils.findRequiredView(source, R.id.pay_order_but, "field 'payOrderBut' and method 'onClick'");
    target.payOrderBut = Utils.castView(view, R.id.pay_order_but, "field 'payOrderBut'", TextView.class);
    viewPayOrderBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backImage = Utils.findRequiredViewAsType(source, R.id.order_pay__back, "field 'backImage'", ImageView.class);
    // These four clickable views have no activity field; only a listener is set, and it is kept
    // here for unbind().
    view = Utils.findRequiredView(source, R.id.rel_alipay, "method 'onClick'");
    viewRelAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_wechatpay, "method 'onClick'");
    viewRelWechatpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayCashDetail, "method 'onClick'");
    viewTvPayCashDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() fails at the check above.
    this.target = null;

    // Nulling the fields stops the activity holding its views after unbinding.
    target.orderIdText = null;
    target.orderTimeText = null;
    target.tvOrderPhone = null;
    target.weiXinCheckBox = null;
    target.zHiFuBaoyouhuiText = null;
    target.tvDaiJinQuanTitle = null;
    target.tvYouHuiQuanTitle = null;
    target.tvDaiJinQuan = null;
    target.tvYouHuiQuan = null;
    target.etDeductionCash = null;
    target.tvDeductionCash = null;
    target.rlReduced = null;
    target.tvUse = null;
    target.payCash = null;
    target.llPreferential = null;
    target.rvOrderAgreement = null;
    target.relAliPayHuaBeiStage = null;
    target.aliPayHuabeiCheckBox = null;
    target.aliPayHuaBeiRecy = null;
    target.ZhiFuBaoCheckBox = null;
    target.ntsAll = null;
    target.payOrderBut = null;
    target.backImage = null;

    // Each listener captures target; setting it to null drops that reference from the view.
    viewPayOrderBut.setOnClickListener(null);
    viewPayOrderBut = null;
    viewRelAlipay.setOnClickListener(null);
    viewRelAlipay = null;
    viewRelWechatpay.setOnClickListener(null);
    viewRelWechatpay = null;
    viewRelAlipayHuabei.setOnClickListener(null);
    viewRelAlipayHuabei = null;
    viewTvDaiJinQuanTitle.setOnClickListener(null);
    viewTvDaiJinQuanTitle = null;
    viewTvYouHuiQuanTitle.setOnClickListener(null);
    viewTvYouHuiQuanTitle = null;
    viewTvPayCashDetail.setOnClickListener(null);
    viewTvPayCashDetail = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
