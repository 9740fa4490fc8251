/*
 * Shows three NiceDialogs built from layouts: an invoice tip with a confirm button, a badge with
 * an animated GIF and a formatted title, and a bottom share sheet with four targets. Each method
 * configures the builder and binds views inside the ViewConvertListener's convert callback. It
 * then shows the dialog on the activity's support FragmentManager. Every button handler dismisses
 * the dialog passed to convert.
 */
package com.welvivio.kaoyan.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;

/**
 * 用于展示各种弹窗的工具类
 */
public class DialogUtils {

    /**
     * 显示开发票提示对话框
     */
    public static void showInvoiceTipDialog(AppCompatActivity activity) {
        // The tip text is read from the activity's resources, and the sure button only dismisses,
        // so nothing is reported back to the caller. This is the only dialog here with a dim
        // amount of 0; the other two use 0.5.
        NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tip).setConvertListener(
                new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_dialog_tip,activity.getResources().getString(R.string.str_no_yanzhengma_tips));
                        holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setDimAmount(0.0f)
                .setOutCancel(true)
                .setWidth(-2)
                .setHeight(-2)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示答疑版块 点赞、评论、收藏达人弹框
     */
    public static void showTalentDialog(AppCompatActivity activity, int talent) {
        NiceDialog.init().setLayoutId(R.layout.question_talent_dialog).setConvertListener(
                new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tvClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        String title;
                        // talent picks the GIF and the title. 1 gives question_give_like_talent
                        // and 2 gives question_collection_talent. Any other value, including 0 or
                        // a negative, falls through to question_comment_talent.
                        if (talent == 1) {//点赞
                            // Glide.with(activity) ties the GIF load into ivGif to the activity's
                            // lifecycle.
                            Glide.with(activity).asGif().load(R.drawable.question_give_like_talent).into((ImageView) holder.findViewById(R.id.ivGif));
                            title = "点赞达人";
                        } else if (talent == 2) {//收藏
                            Glide.with(activity).asGif().load(R.drawable.question_collection_talent).into((ImageView) holder.findViewById(R.id.ivGif));
                            title = "收藏达人";
                        } else {
                            Glide.with(activity).asGif().load(R.drawable.question_comment_talent).into((ImageView) holder.findViewById(R.id.ivGif));
                            title = "评论达人";
                        }
                        // The chosen title is the single argument to String.format, with the
                        // question_talent resource as the format. For talent 2 the inserted title
                        // is "收藏达人".
                        holder.setText(R.id.tvTitle,String.format(activity.getResources().getString(R.string.question_talent), title));
                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(true)
                .setWidth(0)
                .setMargin(48)
                .setHeight(0)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示分享弹窗
     */
    public static void showShareDialog(final FragmentActivity activity, final String title, final String content, final View.OnClickListener listener) {
        // The builder is kept in baseNiceDialog so that setOutCancel and show can be applied to it
        // afterwards.
        BaseNiceDialog baseNiceDialog = NiceDialog.init().setLayoutId(R.layout.common_share_layout).setConvertListener(
                new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        // Close only dismisses; listener is not called, so the caller hears only
                        // about share clicks.
                        holder.setOnClickListener(R.id.tvClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Each share button passes its own index to ShareHelper.share: tvWXZone 0,
                        // tvWX 1, tvQQZone 2, tvQQ 3. A new ShareHelper is made on every click.
                        holder.setOnClickListener(R.id.tvWXZone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareHelper shareHelper = new ShareHelper(activity);
                                shareHelper.share(activity, 0, title, content);
                                dialog.dismiss();
                                // The order is share, then dismiss, then the caller's listener.
                                // The listener gets the clicked view and can tell the target by
                                // its id. listener must be non-null, or the click throws after the
                                // share has started.
                                listener.onClick(v);
                            }
                        });
                        holder.setOnClickListener(R.id.tvWX, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareHelper shareHelper = new ShareHelper(activity);
                                shareHelper.share(activity, 1, title, content);
                                dialog.dismiss();
                                listener.onClick(v);
                            }
                        });
                        holder.setOnClickListener(R.id.tvQQZone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareHelper shareHelper = new ShareHelper(activity);
                                shareHelper.share(activity, 2, title, content);
                                dialog.dismiss();
                                listener.onClick(v);
                            }
                        });
                        holder.setOnClickListener(R.id.tvQQ, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareHelper shareHelper = new ShareHelper(activity);
                                shareHelper.share(activity, 3, title, content);
                                dialog.dismiss();
                                listener.onClick(v);
                            }
                        });
                    }

                })
                .setDimAmount(0.5f)
                .setWidth(-2)
                .setHeight(-1)
                .setGravity(Gravity.BOTTOM);
        // Out cancel is false here, while the invoice and talent dialogs pass true.
        baseNiceDialog.setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

}
