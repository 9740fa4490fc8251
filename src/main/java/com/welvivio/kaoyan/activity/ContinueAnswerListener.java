/*
 * Listener for the dialog's continue-answering button; it keeps the SubmitClickListener that built
 * the dialog.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

class ContinueAnswerListener implements View.OnClickListener{
    final SubmitClickListener submitListener;

    ContinueAnswerListener(SubmitClickListener listener) {
        submitListener = listener;
    }

    @Override
    public void onClick(View v) {

    }
}
