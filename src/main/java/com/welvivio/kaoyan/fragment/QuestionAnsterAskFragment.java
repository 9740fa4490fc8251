/*
 * Runs the self-ask question screen inside a ZYBaseVideoPlayerActivity: the user types a question,
 * attaches photos from the camera or a picked content Uri, and submits through
 * QuestionAnswerPresenterImpl, which reports back through the AnswerContract.View callbacks. On
 * success, showAnswer appends the user's question bubble to the conversation list and clears the
 * input. A decor-view layout listener, added in onResume and removed in onPause, detects the soft
 * keyboard and moves the input area up or down, coordinating with FaceRelativeLayout's emoji
 * panel. onCreateView must bind the views and run initView before any other method touches the
 * lists or adapters, and the two image lists are kept index-aligned throughout.
 */
package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYBaseVideoPlayerActivity;
import com.welvivio.kaoyan.adapter.ZYQAAImgRecyAdapter;
import com.welvivio.kaoyan.adapter.ZYQuestionAnswerAskRecyAdapter;
import com.welvivio.kaoyan.adapter.qa.QaUserItem;
import com.welvivio.kaoyan.adapter.qa.RobotAnswerItem;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AnswerContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.PhotoPickDialog;
import com.welvivio.kaoyan.customview.PicturePlayDialog;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.face.FaceRelativeLayout;
import com.welvivio.kaoyan.presenter.QuestionAnswerPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.KeyboardUtils;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自主提问
 */
public class QuestionAnsterAskFragment extends Fragment implements FaceRelativeLayout.OnFaceVisibilityListener,
        ZYQAAImgRecyAdapter.ImageClickListener, AnswerContract.View, QaUserItem.ImageClickListener {
    /**
     * onActivityResult request code 3 decodes the file with this name inside
     * CommonUtils.getDownloadDir().
     */
    public final static String CAMERA_FILE_NAME = "question.jpg";

    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.vp_contains)
    ViewPager vpContains;
    Unbinder unbinder;

    @BindView(R.id.iv_image)
    LinearLayout ivImage;
    @BindView(R.id.ll_facechoose)
    RelativeLayout llFacechoose;
    @BindView(R.id.FaceRelativeLayout)
    FaceRelativeLayout faceRelativeLayout;
    @BindView(R.id.view_qa_my)
    View viewQaMy;//输入法弹出时调整其底部边距
    @BindView(R.id.ns_quest)
    RecyclerView nsQuest;//滑动内容列表

    @BindView(R.id.btn_img_qa_a)
    ImageButton btnImgQaA;
    @BindView(R.id.btn_face_qa_a)
    ImageButton btnFaceQaA;
    @BindView(R.id.recy_img_face)
    RelativeLayout recyImgFace;
    @BindView(R.id.recy_qa_ask_img)
    RecyclerView recyQaAskImg;
    @BindView(R.id.view_d_qa_ask)
    View viewDQaAsk;
    @BindView(R.id.view_qa_ask)
    View viewQaAsk;
    /**
     * Rows backing questionAdapter; setupAdapters and resetAskState put a robot hint item first,
     * and showAnswer appends each submitted question at the end.
     */
    private List<AdapterItem> items;
    View rootView;
    /**
     * True only between onCreateView and onDestroyView; onHiddenChanged and setUserVisibleHint
     * check it so they don't touch unbound views.
     */
    private boolean isViewCreated;
    private boolean isFaceShown;//表情是否显示


    /**
     * classId comes from the activity intent extra "ClassId" (0 when absent); lessonId and
     * sourceId come from the host activity and are re-read whenever the fragment is shown again.
     */
    private int classId, lessonId;
    private boolean isLive;
    private String sourceId;

    private PhotoPickDialog photoDialog;
    /**
     * Parallel to imageList: entry i in both lists describes the same picture, a Bitmap in one and
     * its Base64 string in the other, both under "ImageData". They are added together in
     * onActivityResult, removed together in onImageClick and cleared together in showAnswer and
     * resetAskState; only this list is sent on submit.
     */
    private List<Map<String, Object>> imageList;
    private List<Map<String, String>> imageBase64List;//防止二次转码
    private ZYQAAImgRecyAdapter imageAdapter;
    private PicturePlayDialog imagePreviewDialog;
    private ZYQuestionAnswerAskRecyAdapter questionAdapter;//问答适配器


    /**
     * Copy of viewQaMy's original params plus ALIGN_PARENT_BOTTOM; only its bottom margin is
     * rewritten, to keyboardHeight while the keyboard is up and to padding_huge when it hides.
     */
    private RelativeLayout.LayoutParams contentParams;

    /**
     * Static, so its value is shared by every instance; written by the layout listener and read by
     * showFaceLayout and FaceRelativeLayout.
     */
    public static int keyboardHeight = 0;

    private QuestionAnswerPresenterImpl questionSubmitter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_question_answer_ask, null);
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide starts a fresh conversation; this needs the
        // bound views, hence the isViewCreated check.
        if (!hidden && isViewCreated) {
            resetAskState();
        }
        if (!hidden) {
            // Both casts require the host context to be a ZYBaseVideoPlayerActivity, otherwise
            // they throw ClassCastException.
            lessonId = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
            sourceId = ((ZYBaseVideoPlayerActivity) getContext()).getCourseName();
        }
    }

    //重置
    private void resetAskState() {
        // Discards all rows and attachments, then swaps in a new adapter so no state from old rows
        // survives. The robot hint is re-added as the only row, the input is emptied and the
        // attachment strip is hidden.
        if (null != items) {
            items.clear();
        }
        if (null != imageList) {
            imageList.clear();
        }
        if (null != imageBase64List) {
            imageBase64List.clear();
        }
        questionAdapter = new ZYQuestionAnswerAskRecyAdapter();
        nsQuest.setAdapter(questionAdapter);
        RobotAnswerItem initHintItem = new RobotAnswerItem(getContext(), getResources().getString(R.string.string_qa_robot_ask_c), false);
        initHintItem.setShowActions(false);
        items.add(items.size(), initHintItem);
        questionAdapter.setData(items);
        etSendmessage.setText("");
        setImageAreaVisible(false);
    }

    /**
     * Last keyboard state the listener acted on; the listener uses it to react only when the state
     * changes.
     */
    private boolean keyboardShown = false;//监听键盘显示隐藏

    private View.OnLayoutChangeListener layoutListener;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        // Created on every resume and removed in onPause, so one listener is registered while the
        // fragment is resumed.
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getActivity() == null) {
                    return;
                }
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as open when the visible frame ends above 80% of the decor
                // height, e.g. r.bottom 1200 over bottom 2000 gives 0.6, so showKeyboard is true.
                boolean showKeyboard = (double) r.bottom / bottom < 0.8;
                //状态改变才做处理
                if (showKeyboard && keyboardShown) {
                    return;
                } else if (!showKeyboard && !keyboardShown) {
                    return;
                }
                if (showKeyboard) {
                    // Meizu devices use the plain screen height, all others the real height
                    // including system bars.
                    int screenHeight = CommonUtils.isMeizuDevice() ? CommonUtils.getScreenHeight(getActivity()) : CommonUtils.getScreenRealHeight(getActivity());
                    // Example: screen height 2160, visible bottom 1200 and navigation bar 120 give
                    // keyboardHeight 840.
                    keyboardHeight = screenHeight - r.bottom
                            - KeyboardUtils.getNavigationBarHeight(getActivity());
                    // Lifts viewQaMy by keyboardHeight so the input sits directly above the
                    // keyboard.
                    showFaceLayout();
                    keyboardShown = true;
                    faceRelativeLayout.setSoftKeyboardHeight(keyboardHeight);
                } else {
                    //隐藏键盘，盖住底部
                    contentParams.setMargins(0, 0, 0, KeyboardUtils.getDimensionPixelSize(getActivity(), R.dimen.padding_huge));
                    viewQaMy.setLayoutParams(contentParams);
                    if (!isFaceShown) {//原本没有显示emoji则默认隐藏该区域
                        recyImgFace.setVisibility(View.GONE);
                    }
                    keyboardShown = false;
                    // Dropping focus keeps the field from holding the cursor while the keyboard is
                    // closed.
                    etSendmessage.clearFocus();
                }
                // After each transition the list jumps to its last row so the newest message stays
                // visible; with only the hint row this is index 0.
                nsQuest.scrollToPosition(questionAdapter.getItemCount() - 1);
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && layoutListener != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutListener);
        }
    }

    public void initView() {
        // Runs from onCreateView and again from setUserVisibleHint; each call replaces the lists,
        // adapters and presenter with new instances.
        classId = getActivity().getIntent().getIntExtra("ClassId", 0);
        isLive = getActivity().getIntent().getBooleanExtra("isLive", false);
        lessonId = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
        sourceId = ((ZYBaseVideoPlayerActivity) getContext()).getCourseName();
        items = new ArrayList<>();
        imageList = new ArrayList<>();
        imageBase64List = new ArrayList<>();
        faceRelativeLayout.setListener(this);
        // Built from the current params so width, height and other rules carry over before the
        // bottom rule is added.
        contentParams = new RelativeLayout.LayoutParams(viewQaMy.getLayoutParams());
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The presenter gets this fragment as its view, so its results arrive in showAnswer,
        // showError and showToast.
        questionSubmitter = new QuestionAnswerPresenterImpl(this);
        setupAdapters();
    }

    //初始化适配器
    private void setupAdapters() {
        // Horizontal strip of attached thumbnails; clicks on its items come back through
        // onImageClick.
        imageAdapter = new ZYQAAImgRecyAdapter(this);
        recyQaAskImg.setAdapter(imageAdapter);
        LinearLayoutManager llmHorizontal = new LinearLayoutManager(getContext());
        llmHorizontal.setOrientation(RecyclerView.HORIZONTAL);
        recyQaAskImg.setLayoutManager(llmHorizontal);


        questionAdapter = new ZYQuestionAnswerAskRecyAdapter();
        nsQuest.setAdapter(questionAdapter);
        nsQuest.setLayoutManager(new LinearLayoutManager(getContext()));
        ((DefaultItemAnimator) nsQuest.getItemAnimator()).setSupportsChangeAnimations(false);
        RobotAnswerItem initHintItem = new RobotAnswerItem(getContext(), getResources().getString(R.string.string_qa_robot_ask_c), false);
        initHintItem.setShowActions(false);
        items.add(items.size(), initHintItem);
        questionAdapter.setData(items);

        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, including whitespace only, turns the button red; the send
                // handler trims and rejects blank input separately.
                final boolean ableSend = etSendmessage.getText().length() > 0;
                if (ableSend) {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.ripple_button_shape_red));
                    btnSend.setTextColor(Color.WHITE);
                } else {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.ripple_tr_bg));
                    btnSend.setTextColor(0xFF999999);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onImagesClick(@NonNull View sender, List<Map<String, Object>> paths) {
        // One preview dialog is created lazily and reused by onImagesClick, onPathsClick and
        // onImageClick.
        if (null == imagePreviewDialog) {
            imagePreviewDialog = new PicturePlayDialog(getContext());
        }
        imagePreviewDialog.showMapImages(paths);
    }

    @Override
    public void onPathsClick(@NonNull View sender, List<String> paths) {
        if (null == imagePreviewDialog) {
            imagePreviewDialog = new PicturePlayDialog(getContext());
        }
        imagePreviewDialog.showImages(paths);
    }

    @Override
    public void onFaceVisibilityChanged(boolean visible) {
        // Keeps the emoji panel and keyboard from both being open: if the panel opens while the
        // keyboard is up, the keyboard is toggled closed; if the panel closes while the keyboard
        // is down, the keyboard is toggled open, the field takes focus and the bottom area is
        // hidden. The other two combinations need no action.
        isFaceShown = visible;
        if (visible && keyboardShown) {//双重显示
            toggleKeyboard();
        } else if (!visible && !keyboardShown) {
            toggleKeyboard();
            etSendmessage.requestFocus();
            recyImgFace.setVisibility(View.GONE);//隐藏内容视图
        }
    }

    //切换软键盘的显示与隐藏
    private void toggleKeyboard() {
        if (null == rootView) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips whatever the current state is, so callers rely on keyboardShown
        // matching the real keyboard state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示表情界面
     */
    private void showFaceLayout() {
        // Called from the layout listener when the keyboard opens: hides the emoji chooser, shows
        // the surrounding container and raises viewQaMy by keyboardHeight.
        llFacechoose.setVisibility(View.GONE);
        recyImgFace.setVisibility(View.VISIBLE);
        contentParams.setMargins(0, 0, 0, keyboardHeight);
        viewQaMy.setLayoutParams(contentParams);
    }


    @Override
    public void onImageClick(View view, int position) {
        // A click on the thumbnail itself previews every attached image; a click on any other view
        // in the item removes that position from both image lists.
        if (view.getId() == R.id.iv_qa_ask_recy) {//预览
            if (null == imagePreviewDialog) {
                imagePreviewDialog = new PicturePlayDialog(getContext());
            }
            imagePreviewDialog.showMapImages(imageList);
        } else {
            // Out-of-range positions are skipped. Example: with three images, removing position 1
            // leaves two and the strip stays visible; removing the last one hides it.
            if (imageList.size() > position) {
                imageList.remove(position);
            }
            if (imageBase64List.size() > position) {
                imageBase64List.remove(position);
            }
            if (imageList.size() <= 0) {
                setImageAreaVisible(false);
            }
            imageAdapter.setItems(imageList);
        }

    }

    private void setImageAreaVisible(boolean imageVisible) {
        // The open strip uses the 10 corner background and the closed one the 90 one, so the input
        // outline changes shape with the strip.
        if (imageVisible) {
            recyQaAskImg.setVisibility(View.VISIBLE);
            viewDQaAsk.setVisibility(View.VISIBLE);
            viewQaAsk.setBackground(getResources().getDrawable(R.drawable.bg_circle_10_gray));
        } else {
            recyQaAskImg.setVisibility(View.GONE);
            viewDQaAsk.setVisibility(View.GONE);
            viewQaAsk.setBackground(getResources().getDrawable(R.drawable.bg_circle_90_gray));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Empty or null messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void showToast(String msg) {
        AppPrefs.logout(getActivity(), msg, 1);
    }

    @Override
    public void showAnswer(ZYQuestionAnsterBeen answer) {
        // The bubble takes the text still in the input field when the presenter calls back, so the
        // field is only cleared further down, after the bubble is built.
        QaUserItem askItem = new QaUserItem(AppPrefs.getMineName(),
                etSendmessage.getText().toString().trim());
        askItem.setShowTime(true);
        askItem.setShowAskBottom(true);
        askItem.setListener(getContext(), this);
        if (null != imageList && imageList.size() > 0) {
            // Copied into a new list because imageList is cleared a few lines below, while the
            // bubble keeps showing these images.
            List<Map<String, Object>> mapList = new ArrayList<>();
            mapList.addAll(imageList);
            askItem.setImageData(getContext(), mapList);
        }

        items.add(items.size(), askItem);
        questionAdapter.setData(items);

        // Resets the whole draft: text, both image lists and the strip.
        etSendmessage.setText("");
        imageList.clear();
        imageBase64List.clear();
        imageAdapter.notifyDataSetChanged();
        setImageAreaVisible(false);

        if (isFaceShown) {
            recyImgFace.setVisibility(View.GONE);
            llFacechoose.setVisibility(View.GONE);
        }
        // SNAP_TO_END aligns the bottom of the target row with the bottom of the list, so the new
        // question is fully visible.
        LinearSmoothScroller mScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        mScroller.setTargetPosition(questionAdapter.getItemCount() - 1);
        nsQuest.getLayoutManager().startSmoothScroll(mScroller);//指定滑到底部
        showMessageDialog("提交成功", getResources().getString(R.string.string_dialog_commit_m));
    }

    private void showMessageDialog(String title, String des) {
        // The dialog cannot be cancelled by back or an outside touch; the positive button's own
        // handler does nothing.
        new AlertDialogBuilder(getActivity())
                .build().setCancelable(false)
                .setTitle(title)
                .setMessage(des)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButtonBackground(R.drawable.ripple_button_shape_red_b)
                .show(true);
    }


    @OnClick({R.id.btn_send, R.id.et_sendmessage, R.id.btn_img_qa_a, R.id.tv_qa_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send://提交
                // Trimming means whitespace-only input is rejected with a hint dialog instead of
                // being submitted.
                if (TextUtils.isEmpty(etSendmessage.getText().toString().trim())) {
                    showMessageDialog("提示", getResources().getString(R.string.string_dialog_edit_m));
                } else {
                    // Sends the pre-encoded Base64 images, the trimmed text, lessonId and classId
                    // as strings, 12 or 6 depending on isLive, sourceId and a fixed "3.1.2".
                    questionSubmitter.requestAnswer(imageBase64List, etSendmessage.getText().toString().trim(),
                            String.valueOf(lessonId), String.valueOf(classId),
                            "" + (isLive ? 12 : 6), sourceId, "3.1.2");
                }
                break;
            case R.id.et_sendmessage://点击输入框
                // Tapping the field marks the emoji panel as closed and toggles the keyboard.
                isFaceShown = false;
                toggleKeyboard();
                break;
            case R.id.btn_img_qa_a://选择照片
                // The picker only opens while fewer than three images are attached.
                if (null != imageList && imageList.size() >= 3) {
                    ToastUtils.showToastRes(getContext(), R.string.string_dialog_photo_limit);
                } else {
                    if (null == photoDialog) {
                        photoDialog = new PhotoPickDialog(getActivity(), this);
                    }
                    photoDialog.show();
                }
                break;
            case R.id.tv_qa_close://关闭问答
                // Requires a parent fragment whose child manager holds this screen under the tag
                // "QuestionAnsterAskFragment". It is hidden rather than removed, so the next show
                // goes through onHiddenChanged and resets the conversation.
                // commitAllowingStateLoss lets the hide commit even after state has been saved.
                Fragment fl = getParentFragment().getChildFragmentManager()
                        .findFragmentByTag("QuestionAnsterAskFragment");
                if (fl.isAdded() && fl.isVisible()) {
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction().hide(fl)
                            .commitAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible with a bound view, initView rebuilds the lists,
        // adapters and presenter.
        if (isVisibleToUser && isViewCreated) {
            initView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed results leave the attachments untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3: {
                    // Request code 3 decodes CAMERA_FILE_NAME from the download directory; a
                    // missing or undecodable file yields a null bitmap and nothing is added.
                    Bitmap bitmap = ImageCacheUtils.downscaleBitmap(BitmapFactory.decodeFile
                            (CommonUtils.getDownloadDir() + "/" + CAMERA_FILE_NAME));
                    if (bitmap != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ImageData", bitmap);
                        imageList.add(map);

                        Map<String, String> base64Map = new HashMap<>();
                        // Encoding once here means submit sends the stored string without
                        // re-encoding the bitmap.
                        base64Map.put("ImageData", PhotoPickDialog.encodeBitmapToBase64(bitmap));
                        imageBase64List.add(base64Map);

                        setImageAreaVisible(true);
                        imageAdapter.setItems(imageList);
                    }
                }
                break;
                // Request code 4 resolves the returned content Uri to a file path through
                // MediaStore before decoding it.
                case 4: {
                    if (null == data) {
                        return;
                    }
                    Uri photoUri = data.getData();
                    Bitmap uploadBitmap = null;
                    if (photoUri != null) {
                        String imagePath = null;
                        String[] pojo = {MediaStore.Images.Media.DATA};

                        ContentResolver resolver = getActivity().getContentResolver();
                        Cursor cursor = resolver.query(photoUri, pojo, null, null, null);
                        // On API levels above 18 the Uri path is the fallback. A path containing
                        // ':' is split, e.g. "/document/image:42" gives id "42", and the first
                        // cursor is replaced by a MediaStore query on that _ID.
                        if (Build.VERSION.SDK_INT > 18) {
                            String wholeID = photoUri.getPath();
                            imagePath = wholeID;
                            if (!TextUtils.isEmpty(wholeID) && wholeID.contains(":")) {
                                String id = wholeID.split(":")[1];
                                if (cursor != null) {
                                    cursor.close();
                                }
                                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pojo, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
                            }
                        }
                        // A returned row's DATA column overrides the fallback path; with no row,
                        // imagePath stays the Uri path on newer API levels or null on older ones.
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(pojo[0]);
                            imagePath = cursor.getString(columnIndex);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (null != imagePath && !TextUtils.isEmpty(imagePath)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                            uploadBitmap = ImageCacheUtils.downscaleBitmap(bitmap);
                        }
                    }
                    // Same bookkeeping as code 3: the bitmap and its Base64 string are appended at
                    // the same index and the strip is shown.
                    if (uploadBitmap != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ImageData", uploadBitmap);
                        imageList.add(map);

                        Map<String, String> base64Map = new HashMap<>();
                        base64Map.put("ImageData", PhotoPickDialog.encodeBitmapToBase64(uploadBitmap));
                        imageBase64List.add(base64Map);

                        setImageAreaVisible(true);
                        imageAdapter.setItems(imageList);
                    }
                }
                break;
            }


        }

    }
}
