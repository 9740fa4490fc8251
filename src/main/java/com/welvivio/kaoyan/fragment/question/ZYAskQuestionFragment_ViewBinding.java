/*
 * Connects ZYAskQuestionFragment to its layout by filling its view fields and routing clicks on
 * five views to the fragment's single onClick method, then undoes both on unbind. Each clickable
 * view is found once, cast for the fragment's field where there is one, and also kept in this
 * class so unbind can remove its listener. Every handler passes the clicked view to
 * target.onClick, so the fragment must tell the five views apart by id. All ids must be present
 * with the right widget type, and unbind may run only once.
 */
package com.welvivio.kaoyan.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYAudioRecordView;

public class ZYAskQuestionFragment_ViewBinding implements Unbinder {
    private ZYAskQuestionFragment target;

    /**
     * Kept only so unbind can detach listeners. The fragment receives four of these views as
     * fields, but never the commit view.
     */
    private View takePhotoView;
    private View selectTypeView;
    private View questionTypeView;
    private View checkItemView;
    private View commitView;

    @UiThread
    public ZYAskQuestionFragment_ViewBinding(ZYAskQuestionFragment target, View source) {
        this.target = target;

        target.rvQuestionImg = Utils.findRequiredViewAsType(source, R.id.rvQuestionImg, "field 'rvQuestionImg'", RecyclerView.class);
        // findRequiredView checks that the view is present, and castView then checks its type. The
        // same object therefore serves both the field and the click listener.
        takePhotoView = Utils.findRequiredView(source, R.id.cardQuestionTakePhoto, "field 'cardQuestionTakePhoto' and method 'onClick'");
        target.cardQuestionTakePhoto = Utils.castView(takePhotoView, R.id.cardQuestionTakePhoto, "field 'cardQuestionTakePhoto'", CardView.class);
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
        // target used inside is the constructor parameter, captured by the anonymous class.
        takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
        // askQuestionTitle is filled from id ask_question_audio, and llQuestionTitle from
        // lin_ask_question_audio. Field names and ids differ here, so find these views in the
        // layout by id.
        target.askQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ask_question_audio, "field 'askQuestionTitle'", TextView.class);
        target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.lin_ask_question_audio, "field 'llQuestionTitle'", LinearLayout.class);
        selectTypeView = Utils.findRequiredView(source, R.id.question_ask_selectType, "field 'question_ask_selectType' and method 'onClick'");
        target.question_ask_selectType = Utils.castView(selectTypeView, R.id.question_ask_selectType, "field 'question_ask_selectType'", TextView.class);
        selectTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.getQuestionAskContent = Utils.findRequiredViewAsType(source, R.id.question_ask_content, "field 'getQuestionAskContent'", EditText.class);
        questionTypeView = Utils.findRequiredView(source, R.id.question_type_selectType, "field 'question_type_selectType' and method 'onClick'");
        target.question_type_selectType = Utils.castView(questionTypeView, R.id.question_type_selectType, "field 'question_type_selectType'", TextView.class);
        questionTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        checkItemView = Utils.findRequiredView(source, R.id.tvCheckTheItem, "field 'tvCheckTheItem' and method 'onClick'");
        target.tvCheckTheItem = Utils.castView(checkItemView, R.id.tvCheckTheItem, "field 'tvCheckTheItem'", TextView.class);
        checkItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.audio_record_view = Utils.findRequiredViewAsType(source, R.id.audio_record_view, "field 'audio_record_view'", ZYAudioRecordView.class);
        // The commit button has no field in the fragment and is bound only for its click listener,
        // so this stored reference is the only way unbind can reach it.
        commitView = Utils.findRequiredView(source, R.id.question_ask_commit, "method 'onClick'");
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYAskQuestionFragment target = this.target;
        // A null target means unbind has already run, so a second call throws before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQuestionImg = null;
        target.cardQuestionTakePhoto = null;
        target.ivGif = null;
        target.askQuestionTitle = null;
        target.llQuestionTitle = null;
        target.question_ask_selectType = null;
        target.getQuestionAskContent = null;
        target.question_type_selectType = null;
        target.tvCheckTheItem = null;
        target.audio_record_view = null;

        // Listeners are removed as well as references because each anonymous listener holds the
        // fragment. If they stayed attached, a click could reach onClick after the fragment's
        // fields were set to null.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        questionTypeView.setOnClickListener(null);
        questionTypeView = null;
        checkItemView.setOnClickListener(null);
        checkItemView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
