/*
 * Decides what the answer sheet's submit button does. If the activity's allAnswered flag is still
 * true, it opens the report straight away. Otherwise it asks for confirmation first. Either way
 * the paper name, type name and id captured here are forwarded.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;

//提交答案
class SubmitClickListener implements View.OnClickListener{
    final ZYTiKuKaoShiDaTiKaAvtivity activity;
    final String paperName;
    final String paperTypeName;
    final int paperId;

    SubmitClickListener(ZYTiKuKaoShiDaTiKaAvtivity activity, String paperName, String paperTypeName, int paperId) {
        this.activity = activity;
        this.paperName = paperName;
        this.paperTypeName = paperTypeName;
        this.paperId = paperId;
    }

    @Override
    public void onClick(View v) {
        // allAnswered is cleared only while question cells are drawn, so it reflects the cells
        // rendered so far.
        if (activity.allAnswered) {
            activity.goToReport(paperName,paperTypeName, paperId);
        } else {
            // The dialog is the same in both themes; only the backdrop alpha changes, 1.0 by day
            // and 0.6 by night.
            AlertDialogBuilder dialogBuilder = ThemeStyler.isDayTheme(activity.context) ?
                    new AlertDialogBuilder(activity.context).build().setBackgroundAlpha(1.0f) :
                    new AlertDialogBuilder(activity.context).build().setBackgroundAlpha(0.6f);
            dialogBuilder.setTitle("确定提交试卷吗？").setMessage("试题还没有完成，确定提交吗？")
                    .setNegativeButton("提交", new ConfirmSubmitListener(SubmitClickListener.this))
                    .setNegativeButtonTextColor("#666666")
                    .setPositiveButton("继续答题", new ContinueAnswerListener(SubmitClickListener.this))
                    .show(true);
        }
    }
}
