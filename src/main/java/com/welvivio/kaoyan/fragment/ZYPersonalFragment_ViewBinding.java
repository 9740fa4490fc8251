/*
 * Connects ZYPersonalFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id in the source view, stores ten of them in the fragment's
 * fields, and attaches a debouncing click listener to sixteen views. Every one of those listeners
 * forwards to the fragment's single onClick(View), so that method must tell the clicks apart by
 * the view it receives. The sixteen clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind then clears the fragment's fields and those
 * listeners, and it may run only once per binding.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYCircleImageView;

public class ZYPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ZYPersonalFragment target;

  /**
   * Each of the sixteen View fields from here down holds one clickable view so unbind can remove
   * its listener; several of these views have no field on the fragment at all.
   */
  private View viewContactUs;

  private View viewHeadImg;

  private View viewQiandao;

  private View viewPraise;

  private View viewCollect;

  private View viewDaijinquan;

  private View viewAddress;

  private View viewZxing;

  private View viewPassword;

  private View viewKaipiao;

  private View viewSettings;

  private View viewPhone;

  private View viewAgreement;

  private View viewMsg;

  private View viewHandout;

  private View viewInvoice;

  /**
   * Must run on the main thread after the layout is inflated. If any id is missing from source,
   * ButterKnife throws IllegalStateException with the given description string, so the layout and
   * this class must change together.
   */
  @UiThread
  public ZYPersonalFragment_ViewBinding(final ZYPersonalFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up into it once, then copied into the
    // fragment field where there is one, and into the matching listener field.
    View view;
    view = Utils.findRequiredView(source, R.id.personal_contact_us_layout, "field 'personalContactUsLayout' and method 'onClick'");
    // castView checks the found view against the expected class and throws if the layout declares
    // a different type.
    target.personalContactUsLayout = Utils.castView(view, R.id.personal_contact_us_layout, "field 'personalContactUsLayout'", RelativeLayout.class);
    viewContactUs = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no click listener.
    target.ivMsgNotice = Utils.findRequiredViewAsType(source, R.id.ivMsgNotice, "field 'ivMsgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_head_img, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.personal_head_img, "field 'headImg'", ZYCircleImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.user_nickname_view, "field 'mNickNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qiandao_but, "field 'qiandaoBut' and method 'onClick'");
    // Stored as a plain View with no cast, so the fragment field is typed as View.
    target.qiandaoBut = view;
    viewQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llPraise, "field 'llPraise' and method 'onClick'");
    target.llPraise = Utils.castView(view, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuestionCollect = Utils.findRequiredViewAsType(source, R.id.tvQuestionCollect, "field 'tvQuestionCollect'", TextView.class);
    target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tvWonPraise, "field 'tvWonPraise'", TextView.class);
    // From here on, the views bind only the click handler. The fragment keeps no field for them,
    // so this binding's own field is the only reference held here.
    view = Utils.findRequiredView(source, R.id.personal_daijinquan_layout, "method 'onClick'");
    viewDaijinquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_address_layout, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_zxing_text, "method 'onClick'");
    viewZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_password_layout, "method 'onClick'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_kaipiao_layout, "method 'onClick'");
    viewKaipiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_settings_layout, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsg, "method 'onClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_handout_layout, "method 'onClick'");
    viewHandout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_invoice_layout, "method 'onClick'");
    viewInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor by clearing the fragment's view fields first, then detaching each
   * stored listener and dropping the reference to its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYPersonalFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later line throws.
    this.target = null;

    target.personalContactUsLayout = null;
    target.ivMsgNotice = null;
    target.headImg = null;
    target.mNickNameView = null;
    target.qiandaoBut = null;
    target.mRecyclerView = null;
    target.llPraise = null;
    target.llCollect = null;
    target.tvQuestionCollect = null;
    target.tvWonPraise = null;

    // Removing each listener matters because every anonymous listener captures target; a listener
    // left in place would keep the fragment reachable from a view that outlives it.
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewQiandao.setOnClickListener(null);
    viewQiandao = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewDaijinquan.setOnClickListener(null);
    viewDaijinquan = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewZxing.setOnClickListener(null);
    viewZxing = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewKaipiao.setOnClickListener(null);
    viewKaipiao = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewHandout.setOnClickListener(null);
    viewHandout = null;
    viewInvoice.setOnClickListener(null);
    viewInvoice = null;
  }
}
