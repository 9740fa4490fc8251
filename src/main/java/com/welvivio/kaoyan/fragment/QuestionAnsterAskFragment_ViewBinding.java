/*
 * Binds QuestionAnsterAskFragment's fields to views in its inflated layout and routes clicks on
 * the send button, input field, image button and close label to onViewClicked. ButterKnife.bind
 * creates it from the fragment's onCreateView, and the fragment keeps it as its Unbinder. unbind
 * then nulls every bound field and detaches the four click listeners, and it may run only once,
 * because target is cleared on the first call.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.face.FaceRelativeLayout;

public class QuestionAnsterAskFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private QuestionAnsterAskFragment target;

    /**
     * Views that got click listeners are kept so unbind can detach them.
     */
    private View viewBtnSend;
    private View viewEtSendmessage;
    private View viewBtnImgQaA;
    private View viewTvQaClose;

    @UiThread
    public QuestionAnsterAskFragment_ViewBinding(final QuestionAnsterAskFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        viewBtnSend = view;
        // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a
        // double tap submits or opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
        target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        viewEtSendmessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and type-checked in one call.
        target.vpContains = Utils.findRequiredViewAsType(source, R.id.vp_contains, "field 'vpContains'", ViewPager.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", LinearLayout.class);
        target.llFacechoose = Utils.findRequiredViewAsType(source, R.id.ll_facechoose, "field 'llFacechoose'", RelativeLayout.class);
        target.faceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.FaceRelativeLayout, "field 'faceRelativeLayout'", FaceRelativeLayout.class);
        target.viewQaMy = Utils.findRequiredView(source, R.id.view_qa_my, "field 'viewQaMy'");
        target.nsQuest = Utils.findRequiredViewAsType(source, R.id.ns_quest, "field 'nsQuest'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_img_qa_a, "field 'btnImgQaA' and method 'onViewClicked'");
        target.btnImgQaA = Utils.castView(view, R.id.btn_img_qa_a, "field 'btnImgQaA'", ImageButton.class);
        viewBtnImgQaA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnFaceQaA = Utils.findRequiredViewAsType(source, R.id.btn_face_qa_a, "field 'btnFaceQaA'", ImageButton.class);
        target.recyImgFace = Utils.findRequiredViewAsType(source, R.id.recy_img_face, "field 'recyImgFace'", RelativeLayout.class);
        target.recyQaAskImg = Utils.findRequiredViewAsType(source, R.id.recy_qa_ask_img, "field 'recyQaAskImg'", RecyclerView.class);
        target.viewDQaAsk = Utils.findRequiredView(source, R.id.view_d_qa_ask, "field 'viewDQaAsk'");
        target.viewQaAsk = Utils.findRequiredView(source, R.id.view_qa_ask, "field 'viewQaAsk'");
        // tv_qa_close has no field, only the click handler, which is why only its view is stored.
        view = Utils.findRequiredView(source, R.id.tv_qa_close, "method 'onViewClicked'");
        viewTvQaClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        QuestionAnsterAskFragment target = this.target;
        // A second unbind fails here instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSend = null;
        target.etSendmessage = null;
        target.vpContains = null;
        target.ivImage = null;
        target.llFacechoose = null;
        target.faceRelativeLayout = null;
        target.viewQaMy = null;
        target.nsQuest = null;
        target.btnImgQaA = null;
        target.btnFaceQaA = null;
        target.recyImgFace = null;
        target.recyQaAskImg = null;
        target.viewDQaAsk = null;
        target.viewQaAsk = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewEtSendmessage.setOnClickListener(null);
        viewEtSendmessage = null;
        viewBtnImgQaA.setOnClickListener(null);
        viewBtnImgQaA = null;
        viewTvQaClose.setOnClickListener(null);
        viewTvQaClose = null;
    }
}
