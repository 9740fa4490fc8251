/*
 * Shows a reminder dialog built from the mode_remind_dialog layout, whose close icon dismisses it.
 * The dialog is set up through NiceDialog's builder chain, and the convert callback wires the
 * click handler once the view exists, before the dialog is shown through the activity's support
 * fragment manager.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;

/**
 * 模式提醒弹框
 */
public class ModeRemindDialog {

    /**
     * The context must be a FragmentActivity; any other Context makes the cast throw
     * ClassCastException.
     */
    public static void show(Context context){
        FragmentActivity activity  =(FragmentActivity) context;
        NiceDialog.init()
              .setLayoutId(R.layout.mode_remind_dialog)
              .setConvertListener(new ViewConvertListener() {
                  @Override
                  protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                      // The dialog is passed in as final so the click listener can dismiss the
                      // same instance that it belongs to.
                      holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              dialog.dismiss();
                          }
                      });
                  }
              })
              .setMargin(38)
              .show(activity.getSupportFragmentManager());
    }

}
