package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYBaseVideoPlayerActivity;
import com.welvivio.kaoyan.adapter.ZYQuestionAnswerMyRecyAdapter;
import com.welvivio.kaoyan.adapter.qa.KeyValuePair;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CommonDataContract;
import com.welvivio.kaoyan.contract.QuestionListContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.PhotoPickDialog;
import com.welvivio.kaoyan.customview.PicturePlayDialog;
import com.welvivio.kaoyan.customview.RatingDialog;
import com.welvivio.kaoyan.presenter.CommonPresenterImpl;
import com.welvivio.kaoyan.presenter.QuestionAnswerPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.CourseDialogUtils;
import com.welvivio.kaoyan.utils.KeyboardUtils;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's own questions inside a ZYBaseVideoPlayerActivity, whose lesson id it reads by
 * casting the host. It lets the user attach up to 3 images to one reply and rate an answer.
 */
public class QuestionAnsterMyFragment extends Fragment implements QuestionListContract.View, ZYQuestionAnswerMyRecyAdapter.ItemActionListener, RatingDialog.OnRatingSubmitListener, CommonDataContract.View {
    Unbinder unbinder;
    @BindView(R.id.tv_qa_my_close)
    TextView tvQaMyClose;
    View rootView;
    private ZYQuestionAnswerMyRecyAdapter adapter;
    private QuestionAnswerPresenter presenter;

    private int courseId;
    private RelativeLayout.LayoutParams layoutParams;
    private PhotoPickDialog photoPopup;
    public static final String photoFileName = "question.jpg";
    /**
     * 当前是为显示该页面
     */
    protected boolean visible;
    private PicturePlayDialog imageDialog;
    private List<Map<String, Object>> imageList;
    private List<Map<String, String>> encodedImageList;
    private LoadingDialog loadingDialog;
    private String questionId;
    private RatingDialog replyDialog;
    @BindView(R.id.recy_qa_my)
    RecyclerView recyQaMy;
    @BindView(R.id.view_qa_my)
    View viewQaMy;
    CommonPresenterImpl dataLoader;
    @BindView(R.id.tv_qa_my_empty)
    TextView tvQaEmpty;
    /**
     * 是否输入法打开
     */
    private boolean keyboardShown;
    public static int keyboardHeight = 0;
    /**
     * The group and child index of the reply that images attach to. -1 means no reply has been
     * picked yet.
     */
    private int selectedIndex = -1, selectedSubIndex = -1;
    /**
     * Reply indexes held back until showCommonData reports an OK result, and only then made the
     * current selection.
     */
    private int pendingFirst, pendingSecond;
    private boolean paused;

    public QuestionAnsterMyFragment() {
        keyboardShown = false;
    }


    /**
     * 刷新键盘margin
     */
    private void updateViewMargin() {
        // keyboardHeight is static, so every instance of this fragment shares the last measured
        // value.
        layoutParams.setMargins(0, 0, 0, keyboardHeight);
        viewQaMy.setLayoutParams(layoutParams);
    }

    /**
     * 显示答疑问题
     */
    private void showQuestions(List<ZYQuestionAnsterBeen> entities) {
        // Each question becomes one group, with its matching list as the children.
        List<KeyValuePair<ZYQuestionAnsterBeen, List<ZYQuestionAnsterABeen>>> groups = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            ZYQuestionAnsterBeen bean = entities.get(i);
            List children = bean.getApp_PiPeiList();
            groups.add(new KeyValuePair(bean, children));
        }
        adapter.setGroups(groups);
    }


    @Override
    public void onImagesClick(List<String> images) {
        if (imageDialog == null)
            imageDialog = new PicturePlayDialog(getContext());
        imageDialog.showImages(images);
    }

    @Override
    public void onReplyOpen(int index, int i) {
        // The indexes are only recorded here. Images are cleared and the selection moves only in
        // showCommonData.
        dataLoader.getData();
        pendingFirst = index;
        pendingSecond = i;
    }

    @Override
    public void onAddClick(int index, int i) {
        // Images belong to a single reply, so picking a different reply drops the ones gathered
        // for the old one.
        if (selectedIndex >= 0 && selectedIndex != index) {//重置选择
            imageList.clear();
            encodedImageList.clear();
            adapter.setImageSelection(imageList, selectedIndex, selectedSubIndex);
        }
        selectedIndex = index;
        selectedSubIndex = i;
        // The selection has already moved when the limit hits, so a later pick goes to this reply.
        if (imageList != null && imageList.size() >= 3) {
            ToastUtils.showToast(getContext(), R.string.string_dialog_photo_limit);
            return;
        }
        if (photoPopup == null)
            photoPopup = new PhotoPickDialog(getActivity(), this);
        photoPopup.show();
    }

    @Override
    public void showSearchResult(ZYQuestionAnsterBeen bean) {
        // After a reply is sent, its attached images are dropped and the list is reloaded for the
        // current course.
        imageList.clear();
        encodedImageList.clear();
        presenter.requestQuestionDetail(String.valueOf(courseId));

    }

    @Override
    public void onRatingSubmit(int rating) {
        // questionId is set in onQuestionAction before the dialog that calls this is shown.
        presenter.requestQuestionList(questionId, String.valueOf(rating));
    }

    @Override
    public void onItemClick(View view, int i) {
        // A click on the thumbnail previews all images. Any other view removes the image at i, and
        // an index past the end is ignored.
        if (view.getId() == R.id.iv_qa_ask_recy) {
            if (imageDialog == null)
                imageDialog = new PicturePlayDialog(getContext());
            imageDialog.showMapImages(imageList);
        } else {
            if (imageList.size() > i) {
                imageList.remove(i);
                encodedImageList.remove(i);
            }
            adapter.setImageSelection(imageList, selectedIndex, selectedSubIndex);
        }
    }

    @Override
    public void showQuestionList(ZYQuestionAnsterListBeen bean) {
        // A null or empty result only shows the empty label, so the adapter keeps whatever groups
        // it showed before.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            tvQaEmpty.setVisibility(View.VISIBLE);
            return;
        }
        List<ZYQuestionAnsterBeen> data = bean.getData();
        if (data == null || data.size() <= 0) {
            tvQaEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvQaEmpty.setVisibility(View.GONE);
        showQuestions(data);

    }

    @Override
    public void onQuestionAction(String s) {
        questionId = s;
        if (replyDialog == null)
            replyDialog = new RatingDialog(getContext());
        replyDialog.setDialogListener(this);
        replyDialog.resetAndShow();
    }

    @Override
    public void showCommonData(ZYCommonBean bean, int what) {
        // Nothing changes unless the result is OK, and the old selection then stays as it was.
        if (CourseDialogUtils.isResultOk(bean, getContext())) {
            imageList.clear();
            encodedImageList.clear();
            adapter.setImageSelection(imageList, pendingFirst, pendingSecond);
            selectedIndex = pendingFirst;
            selectedSubIndex = pendingSecond;
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(getContext(), msg);
        }
    }

    @Override
    public void onSubmitReply(String txtMsg, String id) {
        // Text is required: images alone are never sent.
        if (TextUtils.isEmpty(txtMsg)) {
            ToastUtils.showToast(getContext(), R.string.string_dialog_edit_m);
            return;
        }
        presenter.requestSearch(encodedImageList, txtMsg, id, "3.1.2");
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        if (!paused)
            loadingDialog.showSafely();
    }

    @Override
    public void showQuestionDetail(ZYQuestionAnsterBeen bean) {
        ToastUtils.showToast(getContext(), R.string.string_qa_eval_m_t);
        presenter.requestQuestionDetail(String.valueOf(courseId));
    }

    @Override
    public void showError(String msg) {
        // Every error goes to AppPrefs.logout with the message.
        AppPrefs.logout(this.getActivity(), msg, 1);
    }

    @Override
    public void onCancelReply(int index, int i) {
        // Only cancelling the reply that currently owns the images clears them.
        if (selectedIndex >= 0 && selectedIndex == index) {
            imageList.clear();
            encodedImageList.clear();
            adapter.setImageSelection(imageList, selectedIndex, selectedSubIndex);
        }
    }

    /**
     * Runs after ButterKnife binding because it uses the bound views. The lists are created before
     * the adapter is given them.
     */
    public void initView() {
        imageList = new ArrayList<>();
        encodedImageList = new ArrayList<>();
        courseId = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
        presenter = new QuestionAnswerPresenter(this);
        adapter = new ZYQuestionAnswerMyRecyAdapter(getContext());
        adapter.setItemListener(this);
        recyQaMy.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyQaMy.setLayoutManager(linearLayoutManager);
        // A copy of the placeholder's params, pinned to the bottom, whose bottom margin is later
        // set to follow the keyboard.
        layoutParams = new RelativeLayout.LayoutParams(viewQaMy.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadingDialog = new LoadingDialog(getContext());
        presenter.requestQuestionDetail(String.valueOf(courseId));
        dataLoader = new CommonPresenterImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        if (resultCode == Activity.RESULT_OK) {
            // Code 4 carries a picked content Uri. Code 3 reads the photo saved as photoFileName
            // in the download dir.
            if (requestCode == 4 && data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
                    String imagePath = null;
                    // A path of the form "type:id" is looked up by _ID in external images, e.g.
                    // ".../image:42" gives imgId "42". If no row comes back, imagePath stays the
                    // raw Uri path.
                    if (Build.VERSION.SDK_INT > 18) {
                        imagePath = selectedImage.getPath();
                        if (!TextUtils.isEmpty(imagePath) && imagePath.contains(":")) {
                            String[] imgIdStr = imagePath.split(":");
                            String imgId = imgIdStr[1];
                            cursor = resolver.query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    filePathColumn,
                                    MediaStore.Images.Media._ID + "=?",
                                    new String[]{imgId}, null);
                        }
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imagePath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    // Every image is downscaled before it is stored.
                    if (!TextUtils.isEmpty(imagePath)) {
                        bm = BitmapFactory.decodeFile(imagePath);
                        bm = ImageCacheUtils.downscaleBitmap(bm);
                    }
                }

            } else if (requestCode == 3) {
                bm = BitmapFactory.decodeFile(CommonUtils.getDownloadDir() + "/" + photoFileName);
                bm = ImageCacheUtils.downscaleBitmap(bm);
            }
            // Each image is kept twice at the same index: the bitmap for display and a Base64
            // string for upload, both under "ImageData".
            if (bm != null) {
                Map<String, Object> image = new HashMap<>();
                image.put("ImageData", bm);
                imageList.add(image);
                Map<String, String> encodedImage = new HashMap<>();
                encodedImage.put("ImageData", PhotoPickDialog.encodeBitmapToBase64(bm));
                encodedImageList.add(encodedImage);
                adapter.setImageSelection(imageList, selectedIndex, selectedSubIndex);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_question_answer_my, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling this twice throws.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The lesson can change while hidden, so on show the id is read again and the list
        // reloaded. presenter is still null before onCreateView.
        super.onHiddenChanged(hidden);
        if (hidden) {
            visible = false;
        } else {
            visible = true;
            int id = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
            courseId = id;
            if (presenter == null)
                return;
            presenter.requestQuestionDetail(String.valueOf(id));
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (layoutChangeListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        MobclickAgent.onPageEnd("QuestionAnsterMyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is only cleared once onHiddenChanged has set visible. Until then hideLoading
        // shows nothing after the first pause.
        if (visible) {
            if (paused)
                paused = false;
        }
        MobclickAgent.onPageStart("QuestionAnsterMyFragment");

        if (getActivity() == null)
            return;
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getActivity() == null) return;
                // 判断窗口可见区域大小
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 可见区域底部小于布局底部的80%, 视为打开了键盘
                boolean isShown = (double) r.bottom / bottom < 0.8;
                // Only a change between open and closed is acted on.
                if (isShown && keyboardShown) {
                    return;
                }
                if (!isShown && !keyboardShown) {
                    return;
                }

                if (isShown) {
                    boolean isMeizu = CommonUtils.isMeizuDevice();
                    // Keyboard height is the screen height below the visible frame minus the nav
                    // bar. For example, 2340 - 1500 - 126 = 714. Meizu devices use getScreenHeight
                    // instead of the real height.
                    int headerH = isMeizu ? CommonUtils.getScreenHeight(getActivity()) : CommonUtils.getScreenRealHeight(getActivity()),
                            distance = headerH - r.bottom;
                    keyboardHeight = distance - KeyboardUtils.getNavigationBarHeight(getActivity());
                    updateViewMargin();
                    keyboardShown = true;
                } else {
                    // On close, the bottom margin goes back to padding_huge.
                    layoutParams.setMargins(0, 0, 0, KeyboardUtils.getDimensionPixelSize(getActivity(), R.dimen.padding_huge));
                    viewQaMy.setLayoutParams(layoutParams);
                    keyboardShown = false;
                }
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    @OnClick(R.id.tv_qa_my_close)
    public void onViewClicked() {
        // Expects this fragment to sit in the parent's child manager under the tag
        // "QuestionAnsterMyFragment". It is hidden rather than removed, so its state is kept.
        Fragment fragment = getParentFragment().getChildFragmentManager().findFragmentByTag("QuestionAnsterMyFragment");
        if (fragment.isAdded() && fragment.isVisible()) {
            // Allows committing after the state is saved, at the cost that the hide may be lost on
            // restore.
            getParentFragment().getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
