/*
 * Asks for an email address and submits selected course agreements to it through
 * CourseAgreementPresenter. onCreate reads the selection from the intent extras, binds the views
 * and calls initViews. initViews sets up the selected-count text, a list of address suggestions
 * driven by a TextWatcher on the address field, and the click handlers. Send checks the network
 * and the address, then calls requestSubmit. showSendResult opens a note dialog and records
 * success in sent. Every exit path goes through finishWithResult, which returns RESULT_OK only
 * after a successful send.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.MineCourseAgreementMailboxAdapter;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.contract.CourseAgreementContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.CourseAgreementPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYMineCourseAgreementMailboxActivity extends AppCompatActivity implements View.OnClickListener, CourseAgreementContract.CourseAgreementView {

    @BindView(R.id.rlv_mailbox)
    RecyclerView rlvDialogMailbox;
    @BindView(R.id.tv_agreement_total)
    TextView tvDialogAgreementTotal;
    @BindView(R.id.et_agreement_mailbox)
    EditText etDialogAgreementMailbox; //收件人邮箱
    @BindView(R.id.iv_agreement_close)
    ImageView ivDialogAgreementClose; //关闭
    @BindView(R.id.iv_agreement_cancel)
    ImageView ivCancel; //取消
    @BindView(R.id.tv_agreement_send)
    TextView tvDialogAgreementSend; //发送

    CourseAgreementPresenter presenter;
    LoadingDialog loadingDialog;

    /**
     * selectNum feeds only the count text. selectId is submitted when not everything is selected.
     * selectAll chooses the submit form. sent decides the activity result.
     */
    int selectNum = 0;
    String selectId = "";
    boolean selectAll = false;
    boolean sent = false;


    MineCourseAgreementMailboxAdapter adapter;
    String email;
    /**
     * This is the page index from the tab screen (0, 1 or 2). onClick maps it to the value passed
     * as the last argument of requestSubmit.
     */
    private int agreementType;

    public int countChar (String s, char c) {
        final char[] array = s.toCharArray();
        char ch;
        int num = 0;
        for (int i = 0; i < array.length; i++) {
            ch = array[i];
            if (ch == c) {
                num++;
            }
        }
        return num;
    }

    /**
     * Without the sent flag, no result is set, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    public void finishWithResult(){
        if(sent){
            setResult(Activity.RESULT_OK);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    /**
     * Builds a one-off dialog whose text depends on type: 1 is success with the address
     * highlighted, 2 is an address with too many '@', 3 is a network failure and 4 is a server
     * error message. Types 3 and 4 show value as plain text. The dialog closes only through the
     * close icon or the back key, because outside touches are disabled.
     */
    public void showNoteDialog (int type, String value) {
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.mine_dialog_agreement_notes);
        dialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog and leaves the screen only after a successful send. Returning
        // false leaves the key event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    if(sent){
                        finishWithResult();
                    }
                }
                return false;
            }
        });
        ImageView ivDialogAgreementClose = dialog.findViewById(R.id.iv_dialog_agreement_close);
        TextView tvDialogAgreementNotes = dialog.findViewById(R.id.tv_dialog_agreement_notes);
        String successMsg = "";
        SpannableStringBuilder ssb;
        switch (type) {
            case 1: //发送成功
                successMsg = getString(R.string.str_personal_mailbox_success);
                ssb = new SpannableStringBuilder(String.format(successMsg, value));
                // The first span starts at a fixed offset and covers value. The later spans sit
                // after value, so their offsets add value.length(). For example, a 10-character
                // address moves the second span to 45..50.
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 7, 7 + value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 35 + value.length(), 35 + value.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 35 + value.length() + 8, 35 + value.length() + 8 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDialogAgreementNotes.setText(ssb);
                break;
            case 2: //邮箱格式校验
                successMsg = getString(R.string.str_personal_mailbox_error);
                ssb = new SpannableStringBuilder(String.format(successMsg, value));
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 9, 9 + value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDialogAgreementNotes.setText(ssb);
                break;
            case 3: //网络异常
            case 4: //提交失败
                tvDialogAgreementNotes.setText(value);
                break;
        }
        ivDialogAgreementClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    if(sent){
                        finishWithResult();
                    }
                }
            }
        });
        dialog.show();
    }

    //初始化界面
    public void initViews() {
        presenter = new CourseAgreementPresenter(this);
        loadingDialog = new LoadingDialog(this);

        // The count is formatted into the string, and the coloured span runs from offset 6 to
        // three characters before the end.
        String noteStr = String.format(getString(R.string.str_personal_check_total), selectNum);
        SpannableStringBuilder ssb = new SpannableStringBuilder(noteStr);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 6,
                ssb.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), 6,
                ssb.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDialogAgreementTotal.setText(ssb);

        // Starts empty; suggestions are supplied by the TextWatcher below as the user types.
        adapter = new MineCourseAgreementMailboxAdapter(null);
        rlvDialogMailbox.setLayoutManager(new LinearLayoutManager(this));
        rlvDialogMailbox.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The chosen suggestion is written into the field. setText re-runs the
                // TextWatcher, which makes the list visible again, so it must be hidden after this
                // line.
                etDialogAgreementMailbox.setText((CharSequence) ZYMineCourseAgreementMailboxActivity.this.adapter.getData().get(position));
                rlvDialogMailbox.setVisibility(View.GONE);
            }
        });
        //输入邮箱提示
        String[] recommendMailbox = this.getResources().getStringArray(R.array.recommend_mail_box);
        // The same list instance is cleared and refilled on every keystroke and handed to the
        // adapter each time.
        List<String> listData= new ArrayList<>();
        etDialogAgreementMailbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = s.toString();
                // Suggestions appear only when the text has exactly one '@' and it is not first.
                // For example, "ab@x" qualifies, while "@x" and "a@b@c" hide the list.
                if (email.contains("@") && email.indexOf("@") > 0 && countChar(email,'@') == 1) { //邮箱地址中只有一个@且不在首位
                    //将相应数据拼装上list
                    listData.clear();
                    for (int i = 0; i< recommendMailbox.length; i++){
                        // The typed part from '@' onward is matched against each recommended
                        // entry. If an entry "@x.com" contains "@x", the suggestion is "ab" +
                        // "@x.com".
                        if(recommendMailbox[i].contains(email.substring(email.lastIndexOf("@"),email.length()))){
                            listData.add(email.substring(0, email.lastIndexOf("@"))+recommendMailbox[i]);
                        }
                    }

                    adapter.setNewData(listData);
                    rlvDialogMailbox.setVisibility(View.VISIBLE);
                } else {
                    rlvDialogMailbox.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s. Red text marks a space or a second
                // '@'.
                String str = etDialogAgreementMailbox.getText().toString();
                // This only changes the text colour; sending is not blocked here.
                if(str.contains(" ") || countChar(str,'@')>1){
                    etDialogAgreementMailbox.setTextColor(getResources().getColor(R.color.color_red_F85959));
                }else{
                    etDialogAgreementMailbox.setTextColor(getResources().getColor(R.color.text_gray_2));
                }
            }
        });

        ivDialogAgreementClose.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        tvDialogAgreementSend.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String obj) {

    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showAgreement(CourseAgreementInfo courseAgreementInfo) {

    }

    @Override
    public void showSendResult(CourseAgreementSendInfo courseAgreementSendInfo) {
        // Success is an error code of exactly "0". The dialog reads sent only when it is closed,
        // so setting sent after showing it still counts.
        if (courseAgreementSendInfo.getErrCode().equals("0")) {
            showNoteDialog(1, email);
            sent = true;
        }
        else{
            sent = false;
            // A failure with an empty message shows nothing. sent is still reset to false, so
            // leaving gives no OK result.
            if (TextUtils.isEmpty(courseAgreementSendInfo.getErrMsg()))
                return;
            showNoteDialog(4,courseAgreementSendInfo.getErrMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement_close:
            case R.id.iv_agreement_cancel:
                finishWithResult();
                break;
            case R.id.tv_agreement_send:
                rlvDialogMailbox.setVisibility(View.GONE);

                // The checks run in this order: network, empty address, more than one '@', then
                // general format. The first failure stops the send.
                email = etDialogAgreementMailbox.getText().toString();
                if (!CommonUtils.isNetworkAvailable(this)) {
                    showNoteDialog(3,"发送失败，请检查您的设备是否正常联网，或在设置中检查您的手机是否允许APP使用移动网络及WIFI无线网络。");
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(this,"请填写发送邮箱地址");
                    return;
                }
                if (countChar(email,'@')>1){
                    showNoteDialog(2,email);
                    return;
                }
                // Passing this check leads to the submit below. Select-all sends mode 1 with an
                // empty id, and otherwise mode 0 with selectId. agreementType 0 maps to "1", 1
                // maps to "20" and any other value maps to "2".
                if (!CommonUtils.isValidEmail(email)) {
                    ToastUtils.showToast(this,"邮箱格式错误");
                    return;
                }
                if(selectAll)
                    presenter.requestSubmit(1, "", email, agreementType == 0?"1":agreementType == 1?"20":"2");
                else presenter.requestSubmit(0, selectId, email,agreementType == 0?"1":agreementType == 1?"20":"2");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_activity_agreement_moilbox);
        ButterKnife.bind(this);

        // Each missing extra keeps its default: selectNum keeps 0, selectAll keeps false and
        // agreementType takes 0. selectId becomes null when absent.
        selectNum = getIntent().getIntExtra("selectNum", selectNum);
        selectId = getIntent().getStringExtra("selectId");
        selectAll = getIntent().getBooleanExtra("selectAll", selectAll);
        // ButterKnife.bind must run before initViews, because initViews uses the bound views at
        // once.
        agreementType = getIntent().getIntExtra("agreement_type", 0);
        initViews();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through finishWithResult so that a successful send still
        // returns RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
