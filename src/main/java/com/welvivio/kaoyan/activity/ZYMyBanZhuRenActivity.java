/*
 * Displays a horizontally snapping list of teacher entries loaded by TeacherPresenter, and lets
 * the user copy an entry's contact string to the clipboard or open a rating dialog for that entry.
 * init builds the adapter around the shared teacherList and starts the load; the presenter then
 * calls back into showClassMembers, showEvaluate, showToast and showError. The rating dialog
 * collects three star scores, and when any score is 1 it also requires a comment and accepts up to
 * three photos from the gallery (request code 4) or the camera (request code 3). onActivityResult
 * decodes each picture and appends it to two parallel lists: photoItems feeds the grid and
 * photoBase64List feeds the upload that the submit button sends through presenter.submitEvaluate.
 */
package com.welvivio.kaoyan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.CommentStarAdapter;
import com.welvivio.kaoyan.adapter.HeadMasterAdapter;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenBean;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.been.ZYTeacherEvaluateBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HeadTeacherContract;
import com.welvivio.kaoyan.customview.ActionSheetDialog;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.snaphelper.GallerySnapHelper;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.presenter.TeacherPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的班主任
 */
public class ZYMyBanZhuRenActivity extends BaseActivity implements HeadTeacherContract.View, HeadMasterAdapter.OnHeadMasterClickListener {

    private RecyclerView teacherRecycler;
    private TextView tipView;
    private MultipleStatusView statusView;

    private List<ZYMyBanZhuRenIfo> teacherList;
    private HeadMasterAdapter headMasterAdapter;
    private TeacherPresenter presenter;

    /**
     * Last picture decoded in onActivityResult; it is reset to null before each gallery pick, so a
     * failed decode adds nothing to the photo lists.
     */
    private Bitmap selectedBitmap;
    //照片名称
    public final String questionImageName = "bzyquestion.jpg";
    //为 true 时，下次点击图片只隐藏删除按钮
    private boolean suppressPhotoClick = false;
    //动态权限申请
    RxPermissions permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybanzhuren_ifo;
    }

    /**
     * Opens the system picker for any image type with request code 4; when storage access is
     * missing, it first shows an explanation dialog and asks for the permission only after the
     * user confirms.
     */
    @SuppressLint("CheckResult")
    private void openGalleryWithPermission() {
        // RxPermissions is created on first use and then reused by both the gallery and the camera
        // flow.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (!permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Cancelling the explanation dialog does nothing, so the picker never opens and no
            // permission request is made.
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // aBoolean is the grant result that RxPermissions reports for
                                    // the requested permission; a denial only shows a toast asking
                                    // the user to enable it.
                                    if (aBoolean) {
                                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        openAlbumIntent.setType("image/*");
                                        startActivityForResult(openAlbumIntent, 4);
                                    } else {
                                        Toast.makeText(ZYMyBanZhuRenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            openAlbumIntent.setType("image/*");
            startActivityForResult(openAlbumIntent, 4);
        }
    }

    /**
     * Starts capturePhoto directly only when both camera and storage access are already granted;
     * if either is missing, both are requested together after the explanation dialog.
     */
    @SuppressLint("CheckResult")
    private void openCameraWithPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (permissionHelper.isGranted(Manifest.permission.CAMERA)
                && permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            capturePhoto();
        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // With several permissions, RxPermissions request emits one combined value
                    // that is true only if every permission was granted, so capturePhoto runs only
                    // when both were granted.
                    permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        capturePhoto();
                                    } else {
                                        Toast.makeText(ZYMyBanZhuRenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.TYPE_CAMERA);
        }
    }

    /**
     * Launches the explicit launcher activity of the messaging app named in the ComponentName; if
     * that app is not installed, startActivity throws ActivityNotFoundException and a toast asks
     * the user to install it.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK opens the other app in its own task rather than stacking it
            // on this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom action sheet shown from the add tile of the photo grid: the first item goes through
     * the camera permission flow and the second through the gallery permission flow.
     */
    private void showImageSourceDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(int which) {
                openCameraWithPermission();
            }
        }).addSheetItem("从手机相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(int which) {
                openGalleryWithPermission();
            }
        }).show();
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into memory and returns the Base64 text
     * (DEFAULT flags, so the output contains line breaks). If any step throws, including a null
     * src, the exception is swallowed and null is returned. The stream is closed in the catch and
     * again in finally; closing a ByteArrayOutputStream has no effect, so the repeats do no harm.
     */
    public static String encodeBitmapToBase64(Bitmap src) {
        String result = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // toByteArray still works after close because ByteArrayOutputStream keeps its buffer.
            result = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);

        } catch (Exception e) {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Shows the bitmap in a full-screen dialog with a zoomable PhotoView; a single tap on the
     * photo closes the dialog, unless the activity is already finishing.
     */
    private void showFullScreenPhoto(Bitmap bit) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView view = new PhotoView(this);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setImageBitmap(bit);
        dialog.setContentView(view);
        dialog.show();
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Asks the camera app to write the full-size photo to the fixed file questionImageName in the
     * download directory; onActivityResult with request code 3 then reads that same path. Each
     * capture overwrites the previous file.
     */
    private void capturePhoto() {
        //声明intent，指向照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        File file = new File(CommonUtils.getDownloadDir(), questionImageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ZYMyBanZhuRenActivity.this, "com.welvivio.kaoyan.fileProvider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Snap helper built in init; it is attached to teacherRecycler only after the first non-empty
     * teacher list arrives.
     */
    private GallerySnapHelper snapHelper;
    /**
     * Success tip inside the rating dialog; it is hidden when the dialog opens and shown by
     * showEvaluate when the server reports success.
     */
    private TextView winTipView;
    private ListView evaluateList;
    private GridView photoGrid;
    private Button submitButton;
    private EditText contentEdit;
    /**
     * Current rating dialog. showEvaluate dismisses it and clears it on success; the close button
     * only dismisses it.
     */
    private Dialog evaluateDialog;
    private View dialogView;
    private TextView teacherNameView;
    /**
     * Star scores from the rating rows. 0 means not rated. They are reset to 0 every time the
     * dialog opens, and a value of 1 on any of them makes the comment box and photo grid required.
     */
    private int problemScore, noticeScore, serviceScore;
    /**
     * Comment text sent with the rating. It is reset to "" on each dialog open, so a submit
     * without the comment box sends an empty string.
     */
    private String evaluateContent;
    private RelativeLayout edtextLayout;
    /**
     * Grid rows: index 0 always holds the add-button drawable, and each later index holds one
     * picture Bitmap under the key "ImageData".
     */
    private List<Map<String, Object>> photoItems;
    /**
     * Base64 strings of the same pictures, one index behind photoItems: photo i in the grid (i >=
     * 1) is entry i - 1 here.
     */
    private List<Map<String, String>> photoBase64List;
    /**
     * Upload field names built at submit time, one per photoBase64List entry, in the same order.
     */
    private List<String> imageNames;

    /**
     * Rating result callback from the presenter. The result string "true" shows the success tip
     * and closes the dialog; "false" hides the tip and shows the server message; any other value
     * changes nothing.
     */
    @Override
    public void showEvaluate(ZYTeacherEvaluateBean result) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.equals(result.getResult(), "true")) {
            if (winTipView != null) {
                winTipView.setVisibility(View.VISIBLE);
            }
            if (evaluateDialog != null) {
                evaluateDialog.dismiss();
                evaluateDialog = null;
            }
        } else if (TextUtils.equals(result.getResult(), "false")) {
            if (winTipView != null) {
                winTipView.setVisibility(View.GONE);
            }
            Toast.makeText(getApplicationContext(), result.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Teacher list callback. A non-empty list replaces the contents of teacherList in place,
     * because the adapter holds that same list object. A null or empty list shows the empty state.
     */
    @Override
    public void showClassMembers(List<ZYMyBanZhuRenIfo> models) {
        if (models != null && models.size() > 0) {
            if (teacherList != null) {
                teacherList.clear();
            }
            statusView.showContent();
            teacherList.addAll(models);
            headMasterAdapter.notifyDataSetChanged();

            if (snapHelper != null) {
                // Snapping is attached only once data exists, so it positions real items.
                snapHelper.attach(teacherRecycler);
            }

            // The tip appears only when there is more than one teacher to swipe to: 2 teachers
            // make it VISIBLE, 1 makes it INVISIBLE, which keeps its layout space.
            tipView.setVisibility(teacherList.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        } else {
            statusView.showEmpty();
        }
    }

    @Override
    public void showToast(String msg) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Error callback from the presenter; it hands the message and the number 4 to AppPrefs.logout
     * instead of showing it here.
     */
    @Override
    public void showError(String errorMsg) {
        AppPrefs.logout(this, errorMsg, 4);
    }

    /**
     * Adapter callback for a teacher card's rating button; a null model shows the no-teacher
     * message instead of opening the dialog.
     */
    @Override
    public void onEvaluateClick(ZYMyBanZhuRenIfo model) {
        if (model == null) {
            showToast(getResources().getString(R.string.str_teacher_no));
            return;
        }
        showEvaluateDialog(model);
    }

    /**
     * Setup order matters: the views must be bound, and teacherList must exist before the adapter
     * receives it. The presenter is created last, because loadClassMembers can call
     * showClassMembers, which uses the adapter, statusView and snapHelper.
     */
    @Override
    public void init() {
        teacherRecycler = findViewById(R.id.recyTeacher);
        tipView = findViewById(R.id.tvTip);
        statusView = findViewById(R.id.multTeacher);

        // ImmersionBar
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.transparent)      //状态栏颜色
                .statusBarDarkFont(false)          //状态栏字体为亮色
                .navigationBarColor(ImmersionBar.isSupportNavigationIconDark() ? R.color.white : R.color.color_black)   //导航栏颜色
                .fitsSystemWindows(false)
                .init();

        //友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        teacherList = new ArrayList<>();
        // activity is a field inherited from BaseActivity and is used here as the Context for the
        // layout manager and for the dp conversions.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        teacherRecycler.setLayoutManager(manager);
        headMasterAdapter = new HeadMasterAdapter(this, teacherList, R.layout.head_master_adapter_layout);
        headMasterAdapter.setmOnHeadMasterClickListener(this);
        teacherRecycler.setAdapter(headMasterAdapter);

        // The snap helper is configured here to snap to position 0, with an item spacing of 1 dp
        // and an edge spacing of 8 dp, converted to pixels for this device.
        snapHelper = new GallerySnapHelper();
        snapHelper.setSnapPosition(0);
        snapHelper.setItemSpace(CommonUtils.dpToPx(activity, 1));
        snapHelper.setEdgeSpace(CommonUtils.dpToPx(activity, 8));

        presenter = new TeacherPresenter(this);
        presenter.loadClassMembers();
    }

    /**
     * Adapter callback with a contact string. A non-empty string is copied to the clipboard, and a
     * dialog then offers to open the messaging app where the user can paste it. An empty string
     * only shows a toast telling the user to contact support.
     */
    @Override
    public void onWeixinClick(String message) {
        if (!TextUtils.isEmpty(message)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", message));
            Toast.makeText(this, R.string.str_copy_weixin_success, Toast.LENGTH_SHORT).show();

            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.build()
                    .setTitle("打开微信")
                    .setMessage("是否前往微信")
                    .setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWeChat();
                }
            }).show(true);

        } else {
            Toast.makeText(getApplicationContext(), R.string.str_please_conn_kefu_weixin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both branches run only for RESULT_OK. A picked or captured picture is appended to photoItems
     * as a Bitmap and to photoBase64List as Base64, so the two lists grow together and keep their
     * one-index offset. The grid is then redrawn. These branches use photoItems and photoGrid from
     * the rating dialog, which is the only place that starts these requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 从相册选择图片返回
            if (requestCode == 4) {
                if (data != null) {
                    //获得图片的uri
                    Uri uri = data.getData();
                    selectedBitmap = null;
                    if (uri != null) {
                        String path = null;
                        ContentResolver resolver = getContentResolver();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        // The returned Uri is first queried directly for the file path column.
                        // This works for media Uris, whose DATA column holds the path.
                        Cursor cursor = resolver.query(uri, filePathColumns, null, null, null);
                        // On newer systems a picker can return a document Uri whose path holds a
                        // type and an id separated by a colon. The text after the first colon is
                        // then used as a media row id. For example, a path ending in "image:42"
                        // gives imgId "42", and the row with _ID 42 is queried instead. The first
                        // cursor is closed before it is replaced.
                        if (Build.VERSION.SDK_INT > 18) {
                            path = uri.getPath();
                            if (!TextUtils.isEmpty(path) && path.contains(":")) {
                                String imgId = path.split(":")[1];
                                if (cursor != null) {
                                    cursor.close();
                                }
                                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumns, MediaStore.Images.Media._ID + "=?", new String[]{imgId}, null);
                            }
                        }
                        // If no row matches, path keeps the raw Uri path from the branch above, or
                        // null on old versions, and decodeFile then gets that value.
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                            path = cursor.getString(columnIndex);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (!TextUtils.isEmpty(path)) {
                            // decodeFile returns null for a path it cannot read; the downscaled
                            // result then decides whether a photo is added below.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            //压缩
                            bitmap = ImageCacheUtils.downscaleBitmap(bitmap);
                            selectedBitmap = bitmap;
                        }
                    }
                    if (selectedBitmap != null) {
                        Map<String, Object> addmap = new HashMap<>();
                        addmap.put("ImageData", selectedBitmap);
                        photoItems.add(addmap);
                        Map<String, String> map = new HashMap<>();
                        map.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                        photoBase64List.add(map);
                        photoGrid.invalidateViews();
                    }
                }

            } else if (requestCode == 3) {
                // The camera wrote to the fixed file chosen in capturePhoto; ImageCacheUtils
                // processes that file and returns the path that is decoded here.
                String mPath = ImageCacheUtils.cacheImageToExternalFolder(CommonUtils.getDownloadDir() + "/" + questionImageName);
                selectedBitmap = BitmapFactory.decodeFile(mPath);
                if (selectedBitmap != null) {
                    Map<String, Object> addmap1 = new HashMap<String, Object>();
                    addmap1.put("ImageData", selectedBitmap);
                    photoItems.add(addmap1);
                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                    photoBase64List.add(map1);
                    photoGrid.invalidateViews();
                }
            }
        }
    }

    /**
     * ButterKnife click binding for the back button, which simply closes the activity.
     */
    @OnClick({R.id.mine_banzhuren_back,})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mine_banzhuren_back:
                finish();
                break;

        }
    }

    /**
     * Pause and resume are forwarded to the MobclickAgent analytics library so it can track page
     * sessions.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Builds a new bottom-sheet rating dialog for one teacher each time it is called. The scores,
     * comment, photo lists and view fields are all re-initialised, so nothing carries over from a
     * previous dialog. The listeners below read these fields when the user acts, and by then every
     * field has been assigned.
     */
    public void showEvaluateDialog(final ZYMyBanZhuRenIfo model) {
        if (model == null) {
            return;
        }

        evaluateDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_banzhuren_evaluate_layout, null);
        noticeScore = 0;
        serviceScore = 0;
        problemScore = 0;
        evaluateContent = "";

        ImageView cancelView = dialogView.findViewById(R.id.banzhuren_close);
        teacherNameView = dialogView.findViewById(R.id.banzhuren_name);
        if (TextUtils.isEmpty(model.getName())) {
            // A teacher without a name is shown as asterisks.
            teacherNameView.setText("***");
        } else {
            teacherNameView.setText(model.getName());
        }
        evaluateList = dialogView.findViewById(R.id.banzhuren_list);
        submitButton = dialogView.findViewById(R.id.banzhuren_submit);
        winTipView = dialogView.findViewById(R.id.evaluate_win);
        winTipView.setVisibility(View.GONE);

        // Four rating rows, types 0 to 3. Row 0 is given the service label and row 1 only a type;
        // CommentStarAdapter decides how each type is drawn.
        List<ZYMyBanZhuRenBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ZYMyBanZhuRenBean bean = new ZYMyBanZhuRenBean();
            if (i == 0) {
                bean.setName("服务态度:");
                bean.setType(0);
            }
            if (i == 1) {
                bean.setType(1);
            }
            if (i == 2) {
                bean.setName("及时通知学习考试信息:");
                bean.setType(2);
            }
            if (i == 3) {
                bean.setName("问题处理及时到位:");
                bean.setType(3);
            }
            list.add(bean);
        }

        CommentStarAdapter starAdapter = new CommentStarAdapter(this, list);
        evaluateList.setAdapter(starAdapter);
        // Star callback. Only types 1, 2 and 3 store a score, into service, notice and problem
        // respectively; other types are ignored. If any score is 1, the comment box and photo grid
        // are shown; otherwise they are hidden. For example, service 3, notice 1 and problem 0
        // shows them.
        starAdapter.setListener(new CommentStarAdapter.OnStarSelectListener() {
            @Override
            public void onStarSelected(int star, int type) {
                if (type == 1)
                    serviceScore = star;
                if (type == 2)
                    noticeScore = star;
                if (type == 3)
                    problemScore = star;
                if (serviceScore == 1 || noticeScore == 1 || problemScore == 1) {
                    // edtextLayout and photoGrid are assigned further down, but this listener runs
                    // only on user taps after the whole method has finished.
                    edtextLayout.setVisibility(View.VISIBLE);
                    photoGrid.setVisibility(View.VISIBLE);
                } else {
                    edtextLayout.setVisibility(View.GONE);
                    photoGrid.setVisibility(View.GONE);
                }
            }
        });

        contentEdit = dialogView.findViewById(R.id.banzhuren_edtext);
        edtextLayout = dialogView.findViewById(R.id.banzhuren_rela_edtext);
        photoGrid = dialogView.findViewById(R.id.banzhuren_question_gridview);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check uses trimmed text, but the cut keeps the first 200 characters
                // of the raw text. For example, 201 characters are cut to 200 and the cursor moves
                // to the end. setText calls this watcher again, but the text is no longer over the
                // limit, so it does not loop.
                if (s.toString().trim().length() > 200) {
                    contentEdit.setText(s.toString().substring(0, 200));
                    contentEdit.setSelection(200);
                    Toast.makeText(ZYMyBanZhuRenActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) {
                    return;
                }
                if (evaluateDialog != null) {
                    evaluateDialog.dismiss();
                }
            }
        });

        // All three lists are new for each dialog, so pictures from an earlier dialog are not
        // submitted again.
        photoItems = new ArrayList<Map<String, Object>>();
        photoBase64List = new ArrayList<Map<String, String>>();
        imageNames = new ArrayList<String>();
        final Map<String, Object> map = new HashMap<String, Object>();
        // Grid position 0 holds a drawable resource id rather than a Bitmap. The binder below
        // returns false for it, so SimpleAdapter uses its default image binding and shows the add
        // button.
        map.put("ImageData", R.drawable.tianjia_anniu);
        photoItems.add(map);

        final SimpleAdapter adapter = new SimpleAdapter(this, photoItems,
                R.layout.item_fragment_myquestion_phoneview, new String[]{"ImageData",},
                new int[]{R.id.question_imageView});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                    ImageView i = (ImageView) view;
                    i.setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }
        });
        photoGrid.setAdapter(adapter);

        // Tapping a tile first arms its delete button and shows the delete buttons on every tile
        // except position 0. If suppressPhotoClick is set and photos exist, the tap only hides
        // those buttons again and clears the flag. Otherwise position 0 opens the photo source
        // sheet and any other position shows that photo full screen.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view,
                                    final int position, long id) {
                parent.getChildAt(position).findViewById(R.id.clear_image_but)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting removes the Base64 entry at position - 1 and the grid
                                // item at position, because of the add-button offset. For example,
                                // tapping grid position 2 removes photoBase64List[1] and
                                // photoItems[2].
                                parent.getChildAt(photoItems.size() - 1)
                                        .findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                                photoBase64List.remove(position - 1);
                                photoItems.remove(position);
                                photoGrid.invalidateViews();
                            }
                        });

                for (int i = 0; i < parent.getCount(); i++) {
                    if (i != 0) {
                        parent.getChildAt(i)
                                .findViewById(R.id.clear_image_but)
                                .setVisibility(View.VISIBLE);
                    } else {
                        parent.getChildAt(i)
                                .findViewById(R.id.clear_image_but)
                                .setVisibility(View.GONE);
                    }
                }

                if (suppressPhotoClick && photoBase64List.size() != 0) {
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (i != 0) {
                            parent.getChildAt(i)
                                    .findViewById(R.id.clear_image_but)
                                    .setVisibility(View.GONE);
                        }
                    }
                    suppressPhotoClick = false;
                } else if (position == 0) {
                    // A size of 4 means the add tile plus three photos, so the limit is three
                    // pictures.
                    if (photoItems.size() == 4) {
                        Toast.makeText(ZYMyBanZhuRenActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                    } else {
                        showImageSourceDialog();
                    }
                } else {
                    showFullScreenPhoto((Bitmap) photoItems.get(position).get("ImageData"));
                }
            }
        });

        // Submit rules: at least one score must be set. If the comment box is visible, which
        // happens when some score is 1, the comment needs at least 5 characters before sending. If
        // the box is hidden, the request is sent with the current comment, which is "" unless text
        // was typed earlier.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceScore == 0 && noticeScore == 0 && problemScore == 0) {
                    Toast.makeText(ZYMyBanZhuRenActivity.this, "请进行评价!", Toast.LENGTH_LONG).show();
                } else if (edtextLayout.getVisibility() == View.VISIBLE) {
                    evaluateContent = contentEdit.getText().toString();
                    if (contentEdit.getText().toString().length() < 5) {
                        Toast.makeText(ZYMyBanZhuRenActivity.this, "请输入5个字以上!", Toast.LENGTH_LONG).show();
                    } else {
                        imageNames.clear();
                        // Field names are numbered from 1 to match the photo order. For example,
                        // two photos give ImageList_1 and ImageList_2 for photoBase64List entries
                        // 0 and 1.
                        for (int i = 1; i <= photoBase64List
                                .size(); i++) {
                            imageNames.add("ImageList_" + i);
                        }
                        presenter.submitEvaluate(imageNames, photoBase64List,
                                model.getBanZhuRenUserGroupId(), model.getName(),
                                serviceScore, noticeScore, problemScore, evaluateContent);
                    }
                } else {
                    // A score of 1 always shows the comment box through the star listener, so this
                    // branch normally sends nothing when a score is 1.
                    if (serviceScore == 1 || noticeScore == 1 || problemScore == 1) {

                    } else {
                        imageNames.clear();
                        for (int i = 1; i <= photoBase64List
                                .size(); i++) {
                            imageNames.add("ImageList_" + i);
                        }
                        presenter.submitEvaluate(imageNames, photoBase64List,
                                model.getBanZhuRenUserGroupId(), model.getName(),
                                serviceScore, noticeScore, problemScore, evaluateContent);
                    }
                }
            }
        });

        evaluateDialog.setContentView(dialogView);
        // The dialog sits at the bottom of the screen, and after show its window width is set to
        // the full display width so the sheet spans the screen.
        evaluateDialog.getWindow().setGravity(Gravity.BOTTOM);
        evaluateDialog.show();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = evaluateDialog.getWindow()
                .getAttributes();
        p.width = display.getWidth();
        evaluateDialog.getWindow().setAttributes(p);

    }
}
