/*
 * Looks up the views QuestionSearchFragment needs in an inflated layout, stores them in the
 * fragment's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once. Each id must therefore exist in the source view with the expected widget type, or binding
 * fails before the fragment can use any field. A second unbind call throws instead of clearing
 * twice.
 */
package com.welvivio.kaoyan.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;

public class QuestionSearchFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private QuestionSearchFragment target;

    /**
     * Must run on the UI thread, with source as the root of the fragment's layout. The string
     * passed to each lookup names the field in the exception thrown when the id is missing or the
     * view has another class.
     */
    @UiThread
    public QuestionSearchFragment_ViewBinding(QuestionSearchFragment target, View source) {
        this.target = target;

        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tvExamTitle, "field 'tvExamTitle'", TextView.class);
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvTypeTitle, "field 'tvTypeTitle'", TextView.class);
        target.tvInterestedTitle = Utils.findRequiredViewAsType(source, R.id.tvInterestedTitle, "field 'tvInterestedTitle'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.rvExamList = Utils.findRequiredViewAsType(source, R.id.rvExamList, "field 'rvExamList'", RecyclerView.class);
        target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.rvTypeList, "field 'rvTypeList'", RecyclerView.class);
        target.rvInterestedList = Utils.findRequiredViewAsType(source, R.id.rvInterestedList, "field 'rvInterestedList'", RecyclerView.class);
        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
        target.ivQuestionSearchClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionSearchClose, "field 'ivQuestionSearchClose'", ImageView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tvScreen, "field 'tvScreen'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.llConditions = Utils.findRequiredViewAsType(source, R.id.llConditions, "field 'llConditions'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // The refresh id must refer to a SmartRefreshLayout in the layout, since the view is cast
        // to that class here.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the field can be nulled before the fragment's references
        // are cleared. On an already cleared binding the local is null and IllegalStateException
        // is thrown.
        QuestionSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference stops the fragment from holding its old view tree. Code
        // that touches these fields after unbind sees null.
        target.tvExamTitle = null;
        target.tvTypeTitle = null;
        target.tvInterestedTitle = null;
        target.tvCancel = null;
        target.rvExamList = null;
        target.rvTypeList = null;
        target.rvInterestedList = null;
        target.etQuestion = null;
        target.ivQuestionSearchClose = null;
        target.rvLabel = null;
        target.tvScreen = null;
        target.llTop = null;
        target.llConditions = null;
        target.tvEmpty = null;
        target.refresh = null;
        target.nestedScrollView = null;
    }
}
