/*
 * Handles the submit button of the unfinished-paper dialog by passing the stored paper name, type
 * name and id to the activity's goToReport.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

class ConfirmSubmitListener implements View.OnClickListener{
    final SubmitClickListener submitListener;

    ConfirmSubmitListener(SubmitClickListener listener) {
        submitListener = listener;
    }

    @Override
    public void onClick(View v) {

        submitListener.activity.goToReport(submitListener.paperName, submitListener.paperTypeName, submitListener.paperId);
    }
}
