/*
 * Collects a question as text, up to three photos and voice recordings, then submits it through
 * one of several presenters chosen by the fragment arguments. Photos from the camera or gallery
 * are decoded at half size into selectedBitmaps, and each one gets a Base64 JPEG map at the same
 * index in imageDataList; the two lists must stay aligned. Tapping submit calls
 * askPresenter.getData(), whose result reaches showCommonData. That method validates the input and
 * uploads the recordings with OssUploader. onAllUploaded or onUploadFailed then sends the question
 * with the joined upload keys. A successful reply posts an EventBus event and resets the form.
 */
package com.welvivio.kaoyan.fragment.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.question.ZYQuestionLookActivity;
import com.welvivio.kaoyan.been.EvenBusBeen;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.been.event.QuestionCourseEvent;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AskQuestionContract;
import com.welvivio.kaoyan.contract.AskQuestionLabelContract;
import com.welvivio.kaoyan.contract.CommonDataContract;
import com.welvivio.kaoyan.contract.QuestionDetailContract;
import com.welvivio.kaoyan.customview.ZYAudioRecordView;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.AskQuestionTypeDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.DialogStateListener;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.presenter.AskQuestionLabelPresenter;
import com.welvivio.kaoyan.presenter.AskQuestionPresenter;
import com.welvivio.kaoyan.presenter.AppendQuestionPresenter;
import com.welvivio.kaoyan.presenter.CommonPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.CourseDialogUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.StringUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.oss.OssUploader;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Question submission fragment: captures text, audio, and image attachments,
 * supports course/label selection, and submits questions via the presenter layer.
 */
public class ZYAskQuestionFragment extends BaseFragment implements
        View.OnClickListener,
        AskQuestionContract.AskQuestionView,
        AskQuestionLabelContract.AskQuestionLabelView,
        AskQuestionTypeDialog.OnLabelSelectedListener,
        OssUploader.OssResultListener,
        ZYAudioRecordView.RecordListener,
        CommonDataContract.View,
        QuestionDetailContract.QuestionDetailView {

    // Request codes for activity results
    private static final int REQUEST_CODE_CAMERA = 222;
    /**
     * Gallery results carry a content Uri in the returned Intent, while camera results are read
     * back from the PHOTO_FILE_NAME file, so these codes select different decode paths in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 444;

    private static final int DIALOG_WIDTH_PERCENT = 80;
    private static final int DIALOG_HEIGHT_PERCENT = 94;
    private static final float MAX_ZOOM_SCALE = 1.8f;
    private static final float MIN_ROTATION = -2f;
    private static final float MAX_ROTATION = 2f;
    private static final float MIN_SKEW = -1.5f;
    private static final float MAX_SKEW = 1.5f;
    /**
     * Applied to the photo source dialog in showPhotoOptionDialog so it sits at the bottom of the
     * screen.
     */
    private static final int DIALOG_GRAVITY = Gravity.BOTTOM;

    /**
     * launchCamera points the camera at this name inside CommonUtils.getDownloadDir(), and
     * onActivityResult decodes that same path, so every capture targets one fixed file.
     */
    public static final String PHOTO_FILE_NAME = "question.jpg";

    private int selectedChapterIndex = -1;
    /**
     * Holds the index reported by onLabelSelected; -1 means no question type is chosen, which
     * validateInput rejects in free mode. It is also sent as an argument by the default submit
     * branch.
     */
    private int selectedCategoryIndex = -1;
    private boolean isReplyEnabled = false;
    private boolean isRecording = false;
    private int selectedReplyMode = 0;
    /**
     * Sent as an argument only by the submit branch taken when getArgType() is non-zero.
     */
    private int business = 1;

    /**
     * Written by the preview banner's onPageScrolled and read by the delete button as the index to
     * remove from both selectedBitmaps and imageDataList.
     */
    int currentImageIndex = 0;

    float offset;

    /**
     * The add-photo card is hidden once three images are attached and shown again after a preview
     * delete or a resetForm.
     */
    @BindView(R.id.cardQuestionTakePhoto)
    CardView cardQuestionTakePhoto;
    // UI references
    @BindView(R.id.question_ask_selectType)
    TextView question_ask_selectType; // Select exam class

    @Override
    @OnClick({R.id.question_ask_selectType, R.id.question_type_selectType,
            R.id.question_ask_commit, R.id.cardQuestionTakePhoto, R.id.tvCheckTheItem})
    public void onClick(View view) {
        // Each tap is routed by view id; the submit branch starts a chain of asynchronous
        // callbacks instead of sending the question here.
        switch (view.getId()) {
            case R.id.question_ask_selectType:
                // With no exam data yet, only a new request is made; showExamList just rebuilds
                // the picker lists, so the user must tap again to open the picker.
                if (examList == null || examList.isEmpty()) {
                    questionPresenter.requestQuestion();
                } else {
                    showCoursePicker();
                }
                break;
            case R.id.question_type_selectType:
                // Created here only if absent. setLabels runs after showAndRefresh, so the dialog
                // shows whatever list showLabels last stored.
                if (typeDialog == null) {
                    typeDialog = new AskQuestionTypeDialog(getContext());
                    typeDialog.setClickListener(this);
                }
                typeDialog.showAndRefresh();
                typeDialog.setLabels(questionTypeList);
                break;
            case R.id.cardQuestionTakePhoto:
                // Three is the attachment limit; onActivityResult hides the card at the same
                // count.
                if (selectedBitmaps != null && selectedBitmaps.size() >= 3) {
                    ToastUtils.showLong(context, "最多添加3张图片");
                } else {
                    showPhotoOptionDialog();
                }
                break;
            case R.id.question_ask_commit:
                // Submission begins in showCommonData, which receives this presenter's result and
                // then validates and uploads.
                askPresenter.getData();
                break;
            case R.id.tvCheckTheItem:
                // Opens ZYQuestionLookActivity with the sbjIdKey argument; initView makes this
                // view visible only when that argument is non-zero.
                Intent intent = new Intent(context, ZYQuestionLookActivity.class);
                intent.putExtra(IntentLauncher.sbjIdKey, getArgType());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    @BindView(R.id.question_type_selectType)
    TextView question_type_selectType; // Select question type
    @BindView(R.id.question_ask_content)
    EditText getQuestionAskContent; // Question description input
    @BindView(R.id.audio_record_view)
    ZYAudioRecordView audio_record_view; // Audio recording
    @BindView(R.id.tvCheckTheItem)
    TextView tvCheckTheItem;
    @BindView(R.id.rvQuestionImg)
    RecyclerView rvQuestionImg; // Image list
    @BindView(R.id.ivGif)
    ImageView ivGif; // GIF animation
    @BindView(R.id.ask_question_audio)
    TextView askQuestionTitle; // Audio title
    @BindView(R.id.lin_ask_question_audio)
    LinearLayout llQuestionTitle;

    /**
     * The adapter holds the selectedBitmaps list itself, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    CommonAdapter<Bitmap> imageAdapter;

    // Data lists
    ArrayList<Bitmap> selectedBitmaps;
    /**
     * Each map holds one Base64 JPEG under the key "ImageData"; entry i belongs to selectedBitmaps
     * entry i, and both are added and removed together.
     */
    List<Map<String, String>> imageDataList;
    /**
     * Column one of the course picker; subjectGroups[i] and thirdLevelGroups[i] describe the
     * children of examList[i].
     */
    private List<ZYAskQuestion.ZYAskQuestionBeen> examList; // Exam classes
    private ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectBeen>> subjectGroups;
    private ArrayList<ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean>>> thirdLevelGroups;
    /**
     * Rebuilt before each submission as "ImageList_1" to "ImageList_n", one name per imageDataList
     * entry.
     */
    private List<String> imageNameList;
    /**
     * recordTimes holds upload object keys and audioPathList holds local file paths; both are
     * rebuilt from recordBeens so that index i names the same recording.
     */
    private ArrayList<ZYAskQuestionRecordBeen> recordBeens;
    private ArrayList<String> recordTimes;
    private ArrayList<String> audioPathList;
    /**
     * Replaced wholesale by showLabels and handed to typeDialog each time it opens.
     */
    private List<ZYAskQuestionLabel.ZYAskQuestionLabelBeen> questionTypeList;

    // Presenters and pickers
    CommonPresenterImpl askPresenter;
    /**
     * Created in onFirstVisible, which also sends the first exam list request.
     */
    private AskQuestionPresenter questionPresenter;
    OptionsPickerView coursePicker;
    private AskQuestionTypeDialog typeDialog;

    private Map<Integer, TextView> textViewMap;

    // Upload components
    private OssUploader ossUploader;

    // Permission helper
    RxPermissions permissionHelper;

    /**
     * The subject id taken from examList by the picker; sent only in free mode.
     */
    private int selectedSubjectId = -1;

    /**
     * The exam id of the first picker column, sent as the category argument in free mode.
     */
    private int selectedCategoryId = -1;

    /**
     * The fourth-level id chosen in the picker, or -1 when the chosen subject has no fourth-level
     * items.
     */
    private int selected4CategoryId = 0;

    /**
     * Launches the system gallery picker after ensuring storage permission.
     */
    @SuppressLint("CheckResult")
    private void pickImageFromGallery() {
        // If storage permission is missing, an explanation dialog is shown first, and the system
        // request runs only after the user confirms. Cancel does nothing, and so does a denial
        // apart from a toast.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (!permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            } else {
                                ToastUtils.show(context, "请开启对应权限");
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity(), ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Checks audio recording permissions before starting voice input.
     */
    @SuppressLint("CheckResult")
    private void checkAudioPermissionAndRecord() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        // Recording needs both the microphone and storage permissions; the recording GIF is shown
        // before the event is forwarded straight to audio_record_view.
        if (permissionHelper.isGranted("android.permission.RECORD_AUDIO") && permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {

            ivGif.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.question_recording)
                    .into(ivGif);
            audio_record_view.onRecordEvent(new EvenBusBeen(6));

        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // RxPermissions emits true from a multi-permission request only if every
                    // listed permission was granted, so one denial shows the toast and nothing is
                    // recorded.
                    permissionHelper.request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {

                                ivGif.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .asGif()
                                        .load(R.drawable.question_recording)
                                        .into(ivGif);

                                audio_record_view.onRecordEvent(new EvenBusBeen(6));
                            } else {
                                ToastUtils.show(context, "请开启对应权限");
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity(), ZYSafeCommonDialog.TYPE_RECORD_AUDIO);
        }
    }

    /**
     * Requests camera + storage permissions before launching the camera.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermissionAndCapture() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        // The camera needs the storage permission as well, because the photo is written to a file
        // in the download directory and decoded from there.
        if (permissionHelper.isGranted("android.permission.CAMERA") && permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            launchCamera();
        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    permissionHelper.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                launchCamera();
                            } else {
                                ToastUtils.show(context, "请开启对应权限");
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity(), ZYSafeCommonDialog.TYPE_CAMERA);
        }
    }

    /**
     * Resets all fields and caches to their initial state.
     */
    private void resetForm() {
        // Puts the placeholder text back on both selectors and clears the content, the type index,
        // the fourth-level id, the recordings and the dialog selection, so the next question
        // starts empty.
        question_ask_selectType.setText("请选择");
        getQuestionAskContent.setText("");
        question_type_selectType.setText("请选择");
        selectedCategoryIndex = -1;
        selected4CategoryId = -1;
        if (audio_record_view != null) {
            audio_record_view.release();
            audio_record_view.clearRecords();
        }
        if (typeDialog != null) {
            typeDialog.clearSelection();
        }

        for (int i = 0; i < selectedBitmaps.size(); i++) {
            int finalI = i;
            new Runnable() {

                @Override
                public void run() {
                    Bitmap bitmap = selectedBitmaps.get(finalI);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            };
        }

        // Both image lists are cleared together to keep their indexes aligned, and the adapter is
        // refreshed because it shares selectedBitmaps.
        selectedBitmaps.clear();
        imageDataList.clear();
        imageAdapter.notifyDataSetChanged();
        cardQuestionTakePhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Adds or removes the fullscreen and layout-no-limits window flags around the image preview.
     * It does nothing once the fragment is detached from its activity.
     */
    final void setScreenKeepOn(boolean keepOn) {
        if (getActivity() == null) return;
        if (keepOn) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Decodes a Bitmap from the given file path with simple downsizing (inSampleSize=2).
     */
    private Bitmap decodeSampledBitmap(String filePath) {
        // The bounds-only pass fills options.outWidth and outHeight without allocating pixels. The
        // sample size is then fixed at 2 whatever the bounds are, so a 4000x3000 photo decodes to
        // 2000x1500, a quarter of the pixels. The result is null if the file cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private int getArgThirdId() {
        // A missing key yields 0 from Bundle.getInt, and the catch also yields 0 when there are no
        // arguments, so 0 means "not given" for every int getter here. This one reads classIdKey.
        try {
            return getArguments().getInt(IntentLauncher.classIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getArgCourseId() {
        try {
            // Reads examIdKey; in type mode and look mode this becomes the course argument of the
            // request.
            return getArguments().getInt(IntentLauncher.examIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getArgFourId() {
        // Reads fourIdKey; sent as the fourth-level argument in type mode.
        try {
            return getArguments().getInt(IntentLauncher.fourIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets only questionIdKey, so getArgExamId() is non-zero, the selection header is hidden and
     * submissions go through submitQuestionViaSender.
     */
    public static ZYAskQuestionFragment newInstance(int askId) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentLauncher.questionIdKey, askId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets sbjIdKey, which turns on type mode: submitQuestionViaPresenter uses these arguments,
     * and the item-check link is shown.
     */
    public static ZYAskQuestionFragment newInstance(int askType, int markId, int timetableId, int skipType) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentLauncher.sbjIdKey, askType);
        args.putInt(IntentLauncher.examIdKey, markId);
        args.putInt(IntentLauncher.subjectIdKey, timetableId);
        args.putInt(IntentLauncher.fourIdKey, skipType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isMarkLesson true this selects look mode, which calls requestSearch; questionId is
     * stored under lessonIdKey and comes back through getArgSourceType.
     */
    public static ZYAskQuestionFragment newInstance(int courseId, int lessonId, int timetableId, int questionId, boolean autoFocus, String lessonTitle, boolean isMarkLesson, int idType) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentLauncher.examIdKey, courseId);
        args.putInt(IntentLauncher.subjectIdKey, lessonId);
        args.putInt(IntentLauncher.classIdKey, timetableId);
        args.putBoolean(IntentLauncher.isLiveKey, autoFocus);
        args.putString(IntentLauncher.lessonNameKey, lessonTitle);
        args.putInt(IntentLauncher.lessonIdKey, questionId);
        args.putBoolean(IntentLauncher.isCourseInKey, isMarkLesson);
        args.putInt(IntentLauncher.fourIdKey, idType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        askPresenter = new CommonPresenterImpl(this);

        audio_record_view.setRecordListener(this);
        // While the text box can scroll, the parent is told not to intercept touches so the box
        // scrolls its own text; ACTION_UP hands control back. Returning false leaves normal
        // EditText handling intact.
        getQuestionAskContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getQuestionAskContent.canScrollVertically(1) || getQuestionAskContent.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The lists must exist before setupImageList, because the adapter keeps this
        // selectedBitmaps reference; replacing the list later would leave the adapter showing the
        // old one.
        selectedBitmaps = new ArrayList<>();
        imageDataList = new ArrayList<>();
        textViewMap = new ArrayMap<>();
        imageNameList = new ArrayList<>();
        examList = new ArrayList<>();
        subjectGroups = new ArrayList<>();
        thirdLevelGroups = new ArrayList<>();
        questionTypeList = new ArrayList<>();
        typeDialog = new AskQuestionTypeDialog(context);
        typeDialog.setClickListener(this);
        // The labels come back through showLabels and fill questionTypeList.
        new AskQuestionLabelPresenter(this).requestLabels();
        recordTimes = new ArrayList<>();
        audioPathList = new ArrayList<>();
        recordBeens = new ArrayList<>();

        setupImageList();

        //oss初始化
        new Thread(new Runnable() {
            @Override
            public void run() {
                ossUploader = new OssUploader();
                ossUploader.setOnOssResultListener(ZYAskQuestionFragment.this);
            }
        }).start();

        // Any preset argument (question id, type or look flag) hides the audio title views; only
        // type mode also shows the item-check link.
        if (getArgExamId() != 0 || getArgType() != 0 || getArgIsLook()) {
            askQuestionTitle.setVisibility(View.GONE);
            llQuestionTitle.setVisibility(View.GONE);
            if (getArgType() != 0) {
                tvCheckTheItem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Like the single-id factory, but it also sets isCourseInKey, which selects the look-mode
     * posting in showQuestion.
     */
    public static ZYAskQuestionFragment newInstance(int courseId, boolean isExtra) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentLauncher.questionIdKey, courseId);
        args.putBoolean(IntentLauncher.isCourseInKey, isExtra);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean getArgIsLook() {
        try {
            // Reads isCourseInKey; true selects look mode in validateInput,
            // submitQuestionViaPresenter and showQuestion.
            return getArguments().getBoolean(IntentLauncher.isCourseInKey);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean getArgIsReply() {
        try {
            // Reads isLiveKey; in look mode it chooses between the two numeric variants passed to
            // requestSearch.
            return getArguments().getBoolean(IntentLauncher.isLiveKey);
        } catch (Exception e) {
            return false;
        }
    }

    private int getArgSourceType() {
        try {
            // Reads lessonIdKey and passes it as the last requestSearch argument.
            return getArguments().getInt(IntentLauncher.lessonIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private String getArgTitle() {
        try {
            // Returns null when the key is absent, because Bundle.getString does; the empty string
            // comes back only when there are no arguments at all.
            return getArguments().getString(IntentLauncher.lessonNameKey);
        } catch (Exception e) {
            return "";
        }
    }

    private int getArgExamId() {
        try {
            // Reads questionIdKey; a non-zero value sends submissions through
            // submitQuestionViaSender instead of the presenter paths.
            return getArguments().getInt(IntentLauncher.questionIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getArgType() {
        try {
            return getArguments().getInt(IntentLauncher.sbjIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getArgSubjectGroup() {
        // Reads subjectIdKey; used as the subject argument in type mode and look mode.
        try {
            return getArguments().getInt(IntentLauncher.subjectIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    private void showPhotoOptionDialog() {
        // Each option dismisses the sheet first and then runs its permission flow, so the system
        // dialogs never appear on top of it.
        NiceDialog.init()
                .setLayoutId(R.layout.question_ti_ku_dialog_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                checkCameraPermissionAndCapture();
                            }
                        });

                        holder.setOnClickListener(R.id.tvSelectPhoto, new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                pickImageFromGallery();
                            }
                        });

                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setMargin(10)
                .setGravity(DIALOG_GRAVITY)
                .setAnimStyle(1)
                .show(getChildFragmentManager());
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps lines at 76
     * characters. Output is about 4/3 of the input, so 30,000 JPEG bytes become about 40,000
     * characters. Any failure returns null, which is then stored as the "ImageData" value.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupImageList() {
        // The thumbnails scroll horizontally; tapping one opens the preview at that adapter
        // position.
        rvQuestionImg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new CommonAdapter<Bitmap>(context, selectedBitmaps, R.layout.question_item_img_item) {
            @Override
            public void convert(ViewHolder viewHolder, Bitmap bitmap, int position) {
                ImageView img = viewHolder.getView(R.id.ivQuestionImg);
                img.setImageBitmap(bitmap);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImagePreview(position);
                    }
                });
            }
        };
        rvQuestionImg.setAdapter(imageAdapter);
    }

    @Override
    public void showLabels(ZYAskQuestionLabel model) {
        // The model's list replaces the field, so typeDialog gets the new labels the next time it
        // opens.
        if (questionTypeList == null) {
            questionTypeList = new ArrayList<>();
        }
        questionTypeList = model.getTiWenTypeList();
    }

    @Override
    public void onLabelSelected(int index, String label) {
        // Update selected label and display text
        selectedCategoryIndex = index;
        // An empty label keeps the previous text shown, but the index is still updated.
        if (!TextUtils.isEmpty(label)) {
            question_type_selectType.setText(label);
        }

        if (typeDialog != null && typeDialog.isShowing()) {
            typeDialog.hide();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The logout is triggered only while an auth key is stored, so an error that arrives after
        // logout is ignored.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            AppPrefs.logout(context, errorMsg, 3);
        }
    }

    private void buildSubjectGroups(ZYAskQuestion model) {
        // Flattens the model into the parallel picker lists. For example, exam 0 with subject A
        // (chapters c1, c2) and subject B (no chapters) gives subjectGroups[0] = [A, B] and
        // thirdLevelGroups[0] = [[c1, c2], []]. A null exam list leaves the previous data in
        // place.
        if (model.getExamList() == null) return;
        examList = model.getExamList();
        subjectGroups.clear();
        thirdLevelGroups.clear();

        for (int i = 0; i < model.getExamList().size(); i++) {
            ArrayList<ZYAskQuestion.ZYAskQuestionSubjectBeen> subjectList = new ArrayList<>();
            ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean>> thirdList = new ArrayList<>();

            for (int j = 0; j < model.getExamList().get(i).getSubjectList().size(); j++) {
                String subjectName = model.getExamList().get(i).getSubjectList().get(j).getSubjectName();
                int subjectId = model.getExamList().get(i).getSubjectList().get(j).getSubjectId();
                subjectList.add(new ZYAskQuestion.ZYAskQuestionSubjectBeen(subjectId, subjectName));

                ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean> chapterList = new ArrayList<>();
                for (int k = 0; k < model.getExamList().get(i).getSubjectList().get(j).getFourList().size(); k++) {
                    String chapterName = model.getExamList().get(i).getSubjectList().get(j).getFourList().get(k).getFourName();
                    int chapterId = model.getExamList().get(i).getSubjectList().get(j).getFourList().get(k).getFourId();
                    chapterList.add(new ZYAskQuestion.ZYAskQuestionSubjectThirdBean(chapterId, chapterName));
                    // Set when any subject of any exam has a fourth-level item, which switches the
                    // picker to three columns.
                    hasFourLevel = true;
                }
                thirdList.add(chapterList);
            }
            thirdLevelGroups.add(thirdList);
            subjectGroups.add(subjectList);
        }
    }

    private boolean hasFourLevel = false;

    /**
     * Shows a full-screen preview dialog for the selected image.
     */
    private void showImagePreview(final int position) {
        // Opens a fullscreen pager over selectedBitmaps with zoomable pages. A tap closes it, and
        // a delete button removes the current image from both lists.
        NiceDialog.init()
                .setLayoutId(R.layout.common_photo_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {

                        setScreenKeepOn(true);

                        Banner banner = (Banner) holder.findViewById(R.id.bannerPhotoDialog);

                        banner.setImageLoader(new ImageLoaderInterface() {
                            @Override
                            public View createImageView(Context context) {
                                return View.inflate(context, R.layout.question_image_item, null);
                            }

                            @Override
                            public void displayImage(Context context, Object path, View view) {
                                PhotoView photoImg = view.findViewById(R.id.photoView);
                                // Glide loads the Bitmap object that Banner hands over as the
                                // path, so the preview shares the thumbnail's bitmap.
                                Glide.with(context).load(path).into(photoImg);
                                photoImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                    @Override
                                    public void onPhotoTap(View view, float x, float y) {
                                        dialog.dismiss();

                                        setScreenKeepOn(false);
                                    }
                                });

                                view.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Removing at the same index from both lists keeps
                                            // each Base64 map paired with its bitmap; the try
                                            // block swallows any failure.
                                            selectedBitmaps.remove(currentImageIndex);
                                            imageDataList.remove(currentImageIndex);
                                            if (CommonUtils.isNotEmpty(selectedBitmaps)) {
                                                // With images left, the banner is reloaded from the
                                                // shortened list; deleting the last image instead
                                                // restores the window flags and closes the dialog.
                                                banner.stopAutoPlay().setImages(selectedBitmaps).refreshViews();
                                                banner.start();
                                            } else {
                                                setScreenKeepOn(false);
                                                dialog.dismiss();
                                            }
                                            if (currentImageIndex == 2) {
                                                banner.setCurrentItem(2);
                                            }

                                            ToastUtils.showLong(context, "删除成功");

                                            imageAdapter.notifyDataSetChanged();

                                            // Falling below three images lets the user add photos
                                            // again.
                                            if (selectedBitmaps != null && selectedBitmaps.size() < 3) {
                                                cardQuestionTakePhoto.setVisibility(View.VISIBLE);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }

                            @Override
                            public void displayDefaultImage(Context context, ImageView imageView) {
                            }
                        });

                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // The index is taken from scroll callbacks, so it follows the page
                                // being dragged.
                                currentImageIndex = position;
                            }

                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        banner.stopAutoPlay().setImages(selectedBitmaps).refreshViews();
                        banner.start();
                        // Banner pages are offset by one from list positions in this loop setup,
                        // so list position 0 opens as page 1.
                        banner.setCurrentItem(position + 1);

                        // Cancel and dismiss both clear the window flags that convert set, however
                        // the dialog is closed.
                        dialog.setDialogStateListener(new DialogStateListener() {
                            @Override
                            public void onCancel() {
                                setScreenKeepOn(false);
                            }

                            @Override
                            public void onDismiss() {
                                setScreenKeepOn(false);
                            }
                        });
                    }
                })
                .setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(1.0f)
                .show(getChildFragmentManager());
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The exam list is loaded lazily the first time the fragment becomes visible; its result
        // reaches showExamList.
        questionPresenter = new AskQuestionPresenter(this);
        questionPresenter.requestQuestion();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Hiding the fragment resets the recorder view so a recording does not carry on
        // off-screen.
        if (!isVisible) {
            if (audio_record_view != null) {
                audio_record_view.resetRecordView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_askquestion_layout;
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void showExamList(ZYAskQuestion model) {
        buildSubjectGroups(model);
    }

    @Override
    public void showToast(String message) {
        // Empty messages are dropped, so presenters can call this without checking first.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(context, message);
    }

    @Override
    public void showAlert(String message) {
    }

    @Override
    public void onUploadFailed() {
        // A failed audio upload still submits the question, with an empty key string, on the same
        // path as onAllUploaded.
        if (getArgExamId() == 0) {
            submitQuestionViaPresenter("");
        } else {
            submitQuestionViaSender("");
        }
    }

    @Override
    public void showCommonData(ZYCommonBean model, int transferId) {
        // Runs after the submit tap. If the common-data result is accepted and the form validates,
        // recordings are uploaded first and submission waits for the upload callback. Without
        // recordings it submits at once. Images are not uploaded here; they travel as Base64 in
        // imageDataList.
        if (CourseDialogUtils.isResultOk(model, context)) {
            if (validateInput()) {
                hideLoading();

                // Audio data
                recordBeens = audio_record_view.getRecordBeens();
                if (recordBeens != null && recordBeens.size() > 0) {
                    if (recordTimes == null) {
                        recordTimes = new ArrayList<>();
                    }
                    if (audioPathList == null) {
                        audioPathList = new ArrayList<>();
                    }
                    recordTimes.clear();
                    audioPathList.clear();

                    for (ZYAskQuestionRecordBeen record : recordBeens) {
                        // Object keys come from each record's time, and local paths point into the
                        // askQuestionAudio folder under the download directory; index i of both
                        // lists is the same recording.
                        recordTimes.add(AppConstants.buildOssObjectKey(record.getRecordTime()));
                        audioPathList.add(CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio" + File.separator + record.getRecordFilePath());
                    }

                    // The first argument is passed as it stands; the result comes back through
                    // onAllUploaded or onUploadFailed.
                    ossUploader.uploadFiles("hangzhou-dayiluyin", recordTimes, audioPathList);

                } else {
                    if (getArgExamId() == 0) {
                        submitQuestionViaPresenter("");
                    } else {
                        submitQuestionViaSender("");
                    }
                }
            }
        }
    }

    /**
     * Checks whether all required fields are filled before submission.
     */
    private boolean validateInput() {
        // Content is always required. Course category and question type are checked only in free
        // mode, when no exam id, type or look flag was given.
        if (getQuestionAskContent.getText().toString().equals("")) {
            ToastUtils.show(context, "请选择问题描述");
            return false;
        } else {

            if (getArgExamId() == 0 && getArgType() == 0 && !getArgIsLook()) {
                // The class selector still showing its placeholder string counts as "nothing
                // picked".
                if (question_ask_selectType.getText().toString().equals(getResources().getString(R.string.dayi_ask_question_classtype_select))) {
                    ToastUtils.show(context, "请选择课程分类");
                    return false;
                }
                if (selectedCategoryIndex == -1) {
                    ToastUtils.show(context, "请选择问题类型");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onAllUploaded(List<String> uploadedKeys) {
        // Upload keys are joined with commas, so ["a1", "a2"] becomes "a1,a2". That string is
        // passed as the imageKey parameter, although it holds the audio keys.
        if (getArgExamId() == 0) {
            submitQuestionViaPresenter(StringUtils.join(uploadedKeys, ","));
        } else {
            submitQuestionViaSender(StringUtils.join(uploadedKeys, ","));
        }
    }

    @Override
    public void onImageUploaded(String imageUrl) {

    }

    /**
     * Submits the question via the questionPresenter.
     */
    private void submitQuestionViaPresenter(final String imageKey) {
        // Runs on the UI thread because it can be reached from upload callbacks. Two attached
        // images give names ["ImageList_1", "ImageList_2"], matched by index to imageDataList.
        // Type mode, look mode and free mode each send a different set of arguments.
        imageNameList.clear();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= imageDataList.size(); i++) {
                    imageNameList.add("ImageList_" + i);
                }
                // Type mode: the course, subject and fourth-level ids come from the arguments, and
                // business is sent in the category position.
                if (getArgType() != 0) {
                    questionPresenter.requestSubmit(
                            imageNameList,
                            imageDataList,
                            getArgCourseId(),
                            getArgSubjectGroup(),
                            getArgFourId(),
                            business,
                            "",
                            getQuestionAskContent.getText().toString(),
                            imageKey,
                            getArgType()
                    );

                } else if (getArgIsLook()) {
                    // Look mode: requestSearch carries the lesson arguments, and getArgIsReply
                    // picks between the two numeric variants in two of its positions.
                    int subjectGroupId = getArgSubjectGroup();
                    questionPresenter.requestSearch(
                            imageNameList,
                            imageDataList,
                            getArgCourseId(),
                            subjectGroupId,
                            0,
                            (getArgIsReply() ? 12 : 2),
                            "",
                            getQuestionAskContent.getText().toString(),
                            imageKey,
                            0,
                            getArgThirdId(),
                            (getArgIsReply() ? 12 : 6),
                            getArgTitle(),
                            getArgSourceType()
                    );
                } else {
                    // Free mode: the ids come from the course picker and the question type index
                    // from onLabelSelected.
                    questionPresenter.requestSubmit(
                            imageNameList,
                            imageDataList,
                            selectedCategoryId,
                            selectedSubjectId,
                            selected4CategoryId,
                            selectedCategoryIndex,
                            "",
                            getQuestionAskContent.getText().toString(),
                            imageKey,
                            0
                    );

                }
            }
        });
    }

    /**
     * Used whenever getArgExamId() is non-zero. A fresh AppendQuestionPresenter is made for each
     * submission.
     */
    private void submitQuestionViaSender(final String imageKey) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The names are rebuilt inside the runnable so they match imageDataList at the
                // moment of sending.
                imageNameList.clear();
                for (int i = 1; i <= imageDataList.size(); i++) {
                    imageNameList.add("ImageList_" + i);
                }
                new AppendQuestionPresenter(
                        imageNameList,
                        imageDataList,
                        getArgExamId(),
                        "",
                        getQuestionAskContent.getText().toString(),
                        ZYAskQuestionFragment.this
                ).requestQuestion(imageKey);
            }
        });
    }

    @Override
    public void showQuestion(ZYAskQuestion model) {
        // Look mode announces the end of asking with a QuestionCourseEvent; otherwise a
        // QuestionAskEvent(-1) is posted. The form is reset in both cases.
        if (getArgIsLook()) {
            EventBus.getDefault().post(new QuestionCourseEvent(false, getArgExamId(), QuestionCourseEvent.QUESTION_ASK_END));
        } else {
            EventBus.getDefault().post(new QuestionAskEvent(-1));
        }
        resetForm();
    }

    @Override
    public void showSearchResult(ZYAskQuestion model) {
        // Any error message from the server is shown, but the form is still reset and
        // QuestionAskEvent(1) is posted.
        if (!TextUtils.isEmpty(model.geterrMsg())) {
            ToastUtils.show(context, model.geterrMsg());
        }
        resetForm();
        EventBus.getDefault().post(new QuestionAskEvent(1));
    }

    /**
     * Shows the course/exam class picker with 3-tier hierarchy.
     */
    public void showCoursePicker() {
        try {
            coursePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1Index, int options2Index, int options3Index, View view) {
                    try {
                        // If the chosen subject has fourth-level items, the label and id come from
                        // the third column. Otherwise the subject name is shown and the
                        // fourth-level id is set to -1. Exam and subject ids are then read from
                        // examList; any failure returns early with the fields only partly set.
                        if ((hasFourLevel && thirdLevelGroups.get(options1Index).get(options2Index) != null && !thirdLevelGroups.get(options1Index).get(options2Index).isEmpty())) {
                            String selectedItem = thirdLevelGroups.get(options1Index).get(options2Index).get(options3Index).getFourName();
                            question_ask_selectType.setText("" + selectedItem);
                            selected4CategoryId = thirdLevelGroups.get(options1Index).get(options2Index).get(options3Index).getFourId();
                        } else {
                            String selectedItem = subjectGroups.get(options1Index).get(options2Index).getSubjectName();
                            question_ask_selectType.setText("" + selectedItem);
                            selected4CategoryId = -1;
                        }
                        selectedCategoryId = examList.get(options1Index).getExamId();
                        selectedSubjectId = examList.get(options1Index).getSubjectList().get(options2Index).getSubjectId();

                    } catch (Exception e) {
                        return;
                    }
                }
            })
                    .setLayoutRes(R.layout.picker_item, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                            TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("选择课程分类");
                            tvConfirm.setTextColor(0xFFF85959);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    coursePicker.dismiss();
                                }
                            });
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires onOptionsSelect with the current wheel
                                    // positions, so it must run before dismiss.
                                    coursePicker.returnData();
                                    coursePicker.dismiss();
                                }
                            });
                        }
                    })
                    .setTitleText("选择课程分类")
                    .setLineSpacingMultiplier(2.4f)
                    .setOutSideCancelable(false)
                    .setTitleBgColor(0xffFFFFFF)
                    .setDividerColor(Color.parseColor("#f6f6f6"))
                    .setTextColorCenter(Color.parseColor("#242323"))
                    .setContentTextSize(15)
                    .setItemVisibleCount(7)
                    .setCyclic(false, false, false)
                    .build();

            // Three wheels are used only when fourth-level data was seen; otherwise two wheels
            // keep the third column from showing empty lists.
            if (hasFourLevel) {
                coursePicker.setPicker(examList, subjectGroups, thirdLevelGroups);
            } else {
                coursePicker.setPicker(examList, subjectGroups);
            }

            coursePicker.show();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the lists only ever grow from successful
        // picks.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    Bitmap bitmap = null;
                    if (uri != null) {
                        ContentResolver resolver = context.getContentResolver();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The DATA column is queried directly first; this works for plain media
                        // Uris.
                        Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
                        String filePath = null;
                        if (Build.VERSION.SDK_INT > 18) {
                            String wholeID = uri.getPath();
                            filePath = wholeID;
                            // Document Uris have paths like "/document/image:42"; the part after
                            // the colon, "42", is looked up by _ID in external media. Without a
                            // colon, the Uri path itself is the fallback file path.
                            if (!TextUtils.isEmpty(wholeID) && wholeID.contains(":")) {
                                String id = wholeID.split(":")[1];
                                String sel = MediaStore.Images.Media._ID + "=?";
                                if (cursor != null) {
                                    cursor.close();
                                }
                                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, sel, new String[]{id}, null);
                            }
                        }

                        // A row from either query overrides the fallback path; the cursor is
                        // closed on every branch.
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (!TextUtils.isEmpty(filePath)) {
                            bitmap = decodeSampledBitmap(filePath);
                        }
                    }
                    // A bitmap that fails to decode is skipped, so no map is added and the two
                    // lists stay aligned.
                    if (bitmap != null) {
                        selectedBitmaps.add(bitmap);
                        Map<String, String> map = new HashMap<>();
                        map.put("ImageData", encodeBitmapToBase64(bitmap));
                        imageDataList.add(map);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // Reads the file that launchCamera told the camera to write, at the same half-size
                // sampling as gallery images.
                Bitmap photoBitmap = decodeSampledBitmap(CommonUtils.getDownloadDir() + "/" + PHOTO_FILE_NAME);
                if (photoBitmap != null) {
                    selectedBitmaps.add(photoBitmap);
                    Map<String, String> map = new HashMap<>();
                    map.put("ImageData", encodeBitmapToBase64(photoBitmap));
                    imageDataList.add(map);
                    imageAdapter.notifyDataSetChanged();
                }
            }
            // Three is the same limit that onClick enforces. Only a delete in the preview shows
            // the card again, or a form reset does.
            if (selectedBitmaps != null && selectedBitmaps.size() >= 3) {
                cardQuestionTakePhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fires the system camera intent to capture a photo for attachment.
     */
    private void launchCamera() {
        // The camera writes the full image to a file instead of returning a thumbnail;
        // onActivityResult then decodes that file.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("return-data", false);
        File photoFile = new File(CommonUtils.getDownloadDir(), PHOTO_FILE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context, "com.welvivio.kaoyan.fileProvider", photoFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cameraIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder's resources when the fragment is destroyed.
        if (audio_record_view != null) {
            audio_record_view.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing ends here and starts in onResume; pausing also resets the recorder
        // view.
        MobclickAgent.onPageEnd("ZYAskQuestionFragment");
        if (audio_record_view != null) {
            audio_record_view.resetRecordView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYAskQuestionFragment");
    }

    @Override
    public void onRecordStart(int type) {
        // Only type 5 starts the permission check and recording; other types are ignored.
        if (type == 5) {
            checkAudioPermissionAndRecord();
        }
    }

    @Override
    public void onRecordFinish() {
        // Hides the recording GIF that the permission check showed when recording began.
        ivGif.setVisibility(View.GONE);
    }
}
