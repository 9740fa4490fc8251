/*
 * Builds and shows a bottom-anchored course evaluation dialog with two star-rating sections: one
 * for the teacher, with four scores, and one for the recorded video, with three. The results go to
 * an EvaluateListener supplied by the host activity. A score of 1 in a section reveals that
 * section's comment box and image grid. Grid cell 0 is an add button: it sets ImageTarget and
 * opens a camera-or-album chooser, which starts an activity for result with request code 3
 * (camera) or 4 (album). The host must then call loadCapturedPhoto or handlePickedImage, which add
 * the bitmap to the grid's display list and its Base64 JPEG to the matching encoded list.
 * showDialog resets the scores and creates all four image lists, so it has to run before either
 * loader; the submit button sends the teacher evaluation, and videoImageToTCP sends the video
 * evaluation from the same fields.
 */
package com.welvivio.kaoyan.customview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.CommentStarAdapter;
import com.welvivio.kaoyan.adapter.VideoCommentStarAdapter;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenBean;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 类描述：课程评价
 */
public class ZYCourseEvaluateDialog {

    /**
     * Held weakly so this helper does not keep the activity reachable. Each use calls get(), which
     * returns null once the activity has been collected; showDialog and the submit handler check
     * for that, the other methods do not.
     */
    private WeakReference<AppCompatActivity> activityRef;
    /**
     * Created by showDialog. dismissDialog, isDialogShowing and the two image loaders check it for
     * null before touching it.
     */
    private BaseNiceDialog niceDialog;
    /**
     * Star scores, reset to 0 by each showDialog, where 0 means not rated. A value of 1 in any
     * teacher score shows the teacher comment box and image grid; the three video scores do the
     * same for the video section.
     */
    private int teacherSatisfactionScore = 0, teacherKeyPointScore = 0, teacherVividScore = 0, teacherContentScore = 0, videoCutScore = 0,
            videoLectureScore = 0, videoQualityScore = 0;
    /**
     * Built lazily by whichever picker runs first, then shared by the camera and album paths.
     */
    private RxPermissions rxPermissions;
    /**
     * loadCamera tells the camera to write to this name in the download directory, and
     * loadCapturedPhoto reads back the same name, so both must agree on it.
     */
    public static final String IMAGE_FILE_NAME = "shizipingjia.jpg";// 相机拍照保存的文件名
    /**
     * Time of the last counted submit tap, in milliseconds. It starts at 0, so the first tap is
     * always more than 2000 ms after it and passes.
     */
    private long lastSubmitTime;
    private EvaluateListener listener;
    /**
     * Each entry maps "ImageData" to one picture's Base64 JPEG text. Entries are in the same order
     * as the pictures that follow the add button in the display list, so encoded index i pairs
     * with grid position i + 1.
     */
    private List<Map<String, String>> videoImageEncoded, teacherImageEncoded; // 提交图片的Base64数据
    /**
     * Adapter data for the two image grids. Index 0 holds the add-button entry and each later
     * entry holds a Bitmap under "ImageData".
     */
    private List<Map<String, Object>> teacherImageMaps, videoImageMaps;
    /**
     * Last decoded picture. Each load overwrites it, and the lists receive this same reference.
     */
    private Bitmap bitmapFromFile;
    /**
     * 图片评价的位置ImageTarget:1，老师提问   2，录播提问
     */
    private int ImageTarget = 1;
    /**
     * Video comment text, read from its box only on the submit path where a comment box is
     * visible. videoImageToTCP sends it later and substitutes an empty string while it is still
     * null or empty.
     */
    private String videoComment;

    public ZYCourseEvaluateDialog(AppCompatActivity activity, ZYCourseEvaluateDialog.EvaluateListener evaluateListener) {
        // Only stores the listener and the weak reference. No view or permission object exists
        // until showDialog or a picker runs.
        listener = evaluateListener;
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 从相册选择
     */
    @SuppressLint("CheckResult")
    private void selectImageFromAlbums() {
        // Both pickers share one RxPermissions instance, created from the activity on first use.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activityRef.get());
        }
        // The gallery path is gated on the storage permission. Without it, a guide dialog appears
        // first, and the system prompt follows only if the user confirms.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                // 引导开启权限
                @Override
                public void onConfirm() {
                    // The system permission prompt is requested from inside onConfirm. Cancelling
                    // the guide dialog skips it and nothing else happens.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // aBoolean is true only when the permission was granted.
                                    if (aBoolean) {
                                        //允许权限，加载相册
                                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // ACTION_GET_CONTENT with an image MIME type lets a picker
                                        // app return a content Uri. The host activity has to pass
                                        // that Uri to handlePickedImage.
                                        openAlbumIntent.setType("image/*");
                                        // Request code 4 marks an album pick. The result arrives
                                        // in the host activity's onActivityResult, not in this
                                        // class.
                                        activityRef.get()
                                                .startActivityForResult(openAlbumIntent, 4);
                                    } else {
                                        // On denial only a toast is shown, and the grids and lists
                                        // stay as they were.
                                        Toast.makeText(activityRef.get(), "请开启对应权限", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }).show(activityRef.get(), ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            // 已经开启相应权限
            Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // Same intent and request code as the post-permission path above.
            openAlbumIntent.setType("image/*");
            activityRef.get()
                    .startActivityForResult(openAlbumIntent, 4);
        }

    }

    /**
     * 从相机拍照
     */
    @SuppressLint("CheckResult")
    private void selectImageFromCamera() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activityRef.get());
        }
        // Both camera and storage must already be granted, because the photo is written to a file
        // in the download directory.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已经开启相应权限，可以打开相机拍照
            loadCamera();
        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                // 引导开启权限
                @Override
                public void onConfirm() {
                    // Both permissions are requested in one call, and the single Boolean is true
                    // only when all of them were granted.
                    rxPermissions.request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        //允许权限，打开相机拍照
                                        loadCamera();
                                    } else {
                                        Toast.makeText(activityRef.get(), "请开启对应权限", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }).show(activityRef.get(), ZYSafeCommonDialog.TYPE_CAMERA);
        }

    }

    /**
     * 选择方式，拍照或者相册
     */
    private void showPhotoTypeSelectDialog() {
        // The sheet can be cancelled with back or by touching outside. In that case ImageTarget
        // keeps the value from the grid tap, but no picture is added.
        ActionSheetDialog actionSheetDialog =
                new ActionSheetDialog(activityRef.get()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);

        // Items are listed in insertion order, camera first and album second. The which index is
        // ignored because each item has its own listener.
        actionSheetDialog.addSheetItem("拍照",
                ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.SheetItemListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(int which) {
                        // 启动拍照
                        selectImageFromCamera();
                    }
                })
                .addSheetItem("从手机相册中选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.SheetItemListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(int which) {
                                // 启动相册
                                selectImageFromAlbums();
                            }
                        })
                .show();
    }

    /**
     * 压缩图片并转换成Base64字符串
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        // Compresses to JPEG at quality 100 and encodes the bytes with Base64.DEFAULT, which wraps
        // the output with line breaks. A null or failing bitmap yields null instead of an
        // exception.
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // 1、开始压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Flushing and closing a ByteArrayOutputStream leaves its buffer intact, so
            // toByteArray still returns the compressed bytes after close.
            outputStream.flush();
            outputStream.close();
            // 2、取出压缩后的数据
            byte[] bytes = outputStream.toByteArray();
            // 3、把数据生成Base64字符串
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            // Any exception, including a null bitmap, ends here. The loaders store the resulting
            // null as the picture's encoded value.
            return null;
        } finally {
            // Repeats the flush and close from the try block. On a ByteArrayOutputStream neither
            // call has an effect, so repeating them does not fail.
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示大图
     */
    private void showBigImage(Bitmap bitmap) {
        // A full-screen black theme without a title bar shows the picture alone. The dialog is
        // local and is not tracked by this class.
        final Dialog dialog = new Dialog(activityRef.get(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(activityRef.get());
        // The view fills the dialog in both directions.
        photoView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setImageBitmap(bitmap);
        dialog.setContentView(photoView);
        dialog.show();
        // A tap on the picture closes the viewer.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 发起照相
     */
    private void loadCamera() {

        // The camera app writes the picture to the EXTRA_OUTPUT location. loadCapturedPhoto later
        // reads it back from that path instead of from the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);


        File file = new File(CommonUtils.getDownloadDir(), IMAGE_FILE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activityRef.get(),
                            "com.welvivio.kaoyan.fileProvider",
                            file));
        } else {
            // Older releases accept a plain file Uri for the output.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Request code 3 marks a camera capture. When it returns, the host activity must call
        // loadCapturedPhoto.
        activityRef.get()
                .startActivityForResult(intent, 3);
    }

    /**
     * 关闭窗口
     */
    public void dismissDialog() {
        // isVisible prevents dismissing a dialog that was never shown or is already closed.
        if (niceDialog != null
                && niceDialog.isVisible()) {
            niceDialog.dismiss();
        }
    }

    /**
     * 得到当前窗口的显示状态
     */
    public boolean isDialogShowing() {
        // Returns false before the first showDialog and after dismissal.
        return niceDialog != null && niceDialog.isVisible();
    }

    /**
     * 显示窗口
     */
    public void showDialog(int bottomMargin) {
        // Without a live activity nothing can be built, so the call returns and the previous
        // scores and lists are kept.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        /*初始化评分*/
        teacherSatisfactionScore = 0;
        teacherKeyPointScore = 0;
        teacherVividScore = 0;
        teacherContentScore = 0;
        videoCutScore = 0;
        videoLectureScore = 0;
        videoQualityScore = 0;

        // Fresh lists on each show drop the pictures from an earlier dialog. The add-button entry
        // is put into the display lists later, inside convert.
        teacherImageMaps = new ArrayList<>();
        videoImageMaps = new ArrayList<>();
        teacherImageEncoded = new ArrayList<>();
        videoImageEncoded = new ArrayList<>();

        // Five rows for the teacher adapter. Row 0 has type 0 and a name, row 1 has type 1 and no
        // name, and rows 2 to 4 have types 2 to 4 with names. The star listener below maps types 1
        // to 4 onto the four teacher score fields.
        List<ZYMyBanZhuRenBean> teacherBanzhurenBeens = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ZYMyBanZhuRenBean zhuRenBeans = new ZYMyBanZhuRenBean();
            if (i == 0) {
                zhuRenBeans.setName("学习整体满意度:");
                zhuRenBeans.setType(0);
            }
            if (i == 1) {
                zhuRenBeans.setType(1);
            }
            if (i == 2) {
                zhuRenBeans.setName("重难点讲解清晰:");
                zhuRenBeans.setType(2);
            }
            if (i == 3) {
                zhuRenBeans.setName("生动易于理解:");
                zhuRenBeans.setType(3);
            }
            if (i == 4) {
                zhuRenBeans.setName("内容详实准确:");
                zhuRenBeans.setType(4);
            }
            teacherBanzhurenBeens.add(zhuRenBeans);
        }
        // Final alias so the anonymous convert listener can capture the list.
        final List<ZYMyBanZhuRenBean> finalMyBeans = teacherBanzhurenBeens;

        // Three rows typed 1 to 3, which the video star listener maps to the cut, lecture-notes
        // and quality scores.
        List<ZYMyBanZhuRenBean> videoBanzhurenBeens = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ZYMyBanZhuRenBean zhuRenBeans = new ZYMyBanZhuRenBean();
            if (i == 0) {
                zhuRenBeans.setName("剪辑衔接流畅:");
                zhuRenBeans.setType(1);
            }
            if (i == 1) {
                zhuRenBeans.setName("讲义清晰明了:");
                zhuRenBeans.setType(2);
            }
            if (i == 2) {
                zhuRenBeans.setName("音量画质清晰度适合:");
                zhuRenBeans.setType(3);
            }
            videoBanzhurenBeens.add(zhuRenBeans);
        }
        final List<ZYMyBanZhuRenBean> finalMyBeans2 = videoBanzhurenBeens;

        // convert runs when the dialog layout is built. It binds the lists, text watchers, grids
        // and buttons through the holder, and every callback writes into this object's fields.
        niceDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_class_evaluate_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(final DialogViewHolder holder, final BaseNiceDialog dialog) {
                        // 老师评价开始
                        ListView classTeachersList = (ListView) holder.getView(R.id.class_teachers_list);
                        // The adapter reports each star tap as a score plus the row's type.
                        CommentStarAdapter commentStarAdapter = new CommentStarAdapter(activityRef.get(),
                                finalMyBeans);
                        classTeachersList.setAdapter(commentStarAdapter);
                        commentStarAdapter.setListener(new CommentStarAdapter.OnStarSelectListener() {
                            @Override
                            public void onStarSelected(int score, int type) {
                                // Only the score for the tapped row changes; the others keep their
                                // last values.
                                if (type == 1) {
                                    teacherSatisfactionScore = score;
                                }
                                if (type == 2) {
                                    teacherKeyPointScore = score;
                                }
                                if (type == 3) {
                                    teacherVividScore = score;
                                }
                                if (type == 4) {
                                    teacherContentScore = score;
                                }
                                //为一星的时候显示编辑框和图片上传
                                if (teacherSatisfactionScore == 1 || teacherKeyPointScore == 1 || teacherVividScore == 1 ||
                                        teacherContentScore == 1) {
                                    holder.showView(R.id.class_teachers_rela);
                                    holder.showView(R.id.class_teachers_question_gridview);
                                } else {
                                    // Visibility is recomputed from all four scores on every tap.
                                    // Raising the last 1-star score hides the box and grid again,
                                    // but their text and added pictures are not cleared here.
                                    holder.hideView(R.id.class_teachers_rela);
                                    holder.hideView(R.id.class_teachers_question_gridview);
                                }
                            }
                        });

                        // 老师评语输入
                        EditText comment = (EditText) holder.getView(R.id.class_teachers_edtext);
                        // Caps the teacher comment at 200 characters while the user types.
                        comment.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The limit is tested on the trimmed length, but the cut is taken
                                // from the untrimmed text. Example: 205 letters become the first
                                // 200, and the cursor moves to position 200.
                                if (s.toString()
                                        .trim()
                                        .length() > 200) {
                                    // setText fires this watcher again. The new text is at most
                                    // 200 characters, so the test fails and the recursion stops
                                    // after one round.
                                    holder.setText(R.id.class_teachers_edtext, s.toString()
                                            .substring(0, 200));
                                    ((EditText) holder.getView(R.id.class_teachers_edtext))
                                            .setSelection(200);
                                    Toast.makeText(activityRef.get(),
                                            "请输入200字以内!",
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        // 老师评价结束


                        // 教务评价开始
                        ListView classVideoList = (ListView) holder.getView(R.id.class_video_list);
                        // The video section repeats the teacher section's pattern with three
                        // scores.
                        VideoCommentStarAdapter videoCommentStarAdapter =
                                new VideoCommentStarAdapter(activityRef.get(), finalMyBeans2);
                        classVideoList.setAdapter(videoCommentStarAdapter);
                        videoCommentStarAdapter.setListener(new VideoCommentStarAdapter.OnStarClickListener() {
                            @Override
                            public void onStarSelected(int scores, int type) {
                                // Types 1, 2 and 3 map to the cut, lecture-notes and quality
                                // scores.
                                if (type == 1) {
                                    videoCutScore = scores;
                                }
                                if (type == 2) {
                                    videoLectureScore = scores;
                                }
                                if (type == 3) {
                                    videoQualityScore = scores;
                                }

                                //显示编辑框和图片
                                if (videoCutScore == 1 || videoLectureScore == 1 || videoQualityScore == 1) {
                                    holder.showView(R.id.class_video_rela);
                                    holder.showView(R.id.class_video_question_gridview);
                                } else {
                                    // The box stays hidden while no video score is 1. As in the
                                    // teacher section, hiding keeps its text and pictures.
                                    holder.hideView(R.id.class_video_rela);
                                    holder.hideView(R.id.class_video_question_gridview);
                                }
                            }
                        });
                        // 教务评价输入
                        EditText comment_video = (EditText) holder.getView(R.id.class_video_edtext);
                        comment_video.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Same 200-character cap and the same single re-entry through
                                // setText as the teacher comment.
                                if (s.toString()
                                        .trim()
                                        .length() > 200) {
                                    holder.setText(R.id.class_video_edtext, s.toString()
                                            .substring(0, 200));
                                    ((EditText) holder.getView(R.id.class_video_edtext))
                                            .setSelection(200);
                                    Toast.makeText(activityRef.get(), "请输入200字以内!", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                        // 教务评价结束

                        // 返回
                        holder.setOnClickListener(R.id.class_evaluate_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing only dismisses the dialog. Scores and images stay in the
                                // fields until the next showDialog resets them.
                                dialog.dismiss();
                            }
                        });


                        // 两个列表共用同一个添加按钮项
                        Map<String, Object> addImageItem = new HashMap<>();
                        // The drawable id is an Integer, so the view binders below return false
                        // for it and SimpleAdapter binds it as an image resource.
                        addImageItem.put("ImageData", R.drawable.tianjia_anniu);
                        // The same map object is put first in both display lists, making position
                        // 0 in each grid the add button.
                        teacherImageMaps.add(addImageItem);
                        videoImageMaps.add(addImageItem);

                        // For each map, the "ImageData" value is bound to question_imageView in
                        // the item layout.
                        SimpleAdapter teacherImageAdapter = new SimpleAdapter(activityRef.get(),
                                teacherImageMaps,
                                R.layout.item_fragment_myquestion_phoneview,
                                new String[]{"ImageData"},
                                new int[]{R.id.question_imageView});
                        // 显示老师添加图片
                        teacherImageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

                            @Override
                            public boolean setViewValue(View view, Object data, String textRepresentation) {
                                // SimpleAdapter cannot bind a Bitmap itself, so it is set here and
                                // true is returned. Returning false leaves every other value to
                                // the default binding.
                                if (view instanceof ImageView && data instanceof Bitmap) {
                                    ImageView iv = (ImageView) view;
                                    iv.setImageBitmap((Bitmap) data);
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });
                        // 老师添加图片
                        ((GridView) holder.getView(R.id.class_teachers_question_gridview)).setAdapter(teacherImageAdapter);
                        ((GridView) holder.getView(R.id.class_teachers_question_gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // A tap wires the tapped cell's delete button and updates
                            // delete-button visibility on every cell. It then opens the chooser
                            // for position 0, or a full-screen preview for any other position.
                            @Override
                            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                // 删除图片按钮
                                View imageView = parent.getChildAt(position)
                                        .findViewById(R.id.clear_image_but);
                                //设置删除按钮监听onclick
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The encoded list has no add-button entry, so grid
                                        // position p maps to encoded index p − 1. Example:
                                        // deleting the second picture (position 2) removes encoded
                                        // index 1 and display index 2, keeping the two lists
                                        // aligned.
                                        teacherImageEncoded.remove(position - 1);
                                        teacherImageMaps.remove(position);
                                        //更新下GridView的显示状态“invalidateViews()”
                                        ((GridView) holder.getView(R.id.class_teachers_question_gridview)).invalidateViews();
                                    }
                                });

                                // Delete buttons get their visibility only after a tap on the
                                // grid. From then on the add cell keeps its button hidden and each
                                // picture cell shows one.
                                for (int i = 0; i < parent.getCount(); i++) {
                                    if (i == 0) {
                                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                                    } else {
                                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(
                                                View.VISIBLE);
                                    }
                                }

                                // Records the section for the next loaded picture.
                                // loadCapturedPhoto and handlePickedImage read it after the
                                // activity result returns.
                                ImageTarget = 1;
                                if (position == 0) {
                                    // Four entries mean the add button plus three pictures, which
                                    // is the limit. Example: with two pictures the size is 3, so
                                    // the chooser opens.
                                    if (teacherImageMaps.size() == 4) {
                                        Toast.makeText(activityRef.get(), "照片不能超过3张", Toast.LENGTH_LONG).show();
                                    } else {

                                        showPhotoTypeSelectDialog();
                                    }
                                } else {
                                    // Positions after 0 hold the Bitmaps that the loaders added,
                                    // so the value can be cast to Bitmap.
                                    showBigImage((Bitmap) teacherImageMaps.get(position)
                                            .get("ImageData"));
                                }
                            }
                        });

                        // 录播添加图片
                        SimpleAdapter videoImageAdapter = new SimpleAdapter(activityRef.get(),
                                videoImageMaps,
                                R.layout.item_fragment_myquestion_phoneview,
                                new String[]{"ImageData"},
                                new int[]{R.id.question_imageView});
                        // Same Bitmap binding as the teacher grid.
                        videoImageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

                            @Override
                            public boolean setViewValue(View view, Object data, String textRepresentation) {
                                if (view instanceof ImageView && data instanceof Bitmap) {
                                    ImageView iv = (ImageView) view;
                                    iv.setImageBitmap((Bitmap) data);
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });

                        ((GridView) holder.getView(R.id.class_video_question_gridview)).setAdapter(videoImageAdapter);
                        ((GridView) holder.getView(R.id.class_video_question_gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                // 删除图片按钮
                                View imageView = parent.getChildAt(position)
                                        .findViewById(R.id.clear_image_but);
                                //设置删除按钮监听onclick
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same p − 1 offset as the teacher grid, applied to the
                                        // video lists.
                                        videoImageEncoded.remove(position - 1);
                                        videoImageMaps.remove(position);
                                        //更新下GridView的显示状态“invalidateViews()”
                                        ((GridView) holder.getView(R.id.class_video_question_gridview)).invalidateViews();
                                    }
                                });

                                for (int i = 0; i < parent.getCount(); i++) {
                                    if (i == 0) {
                                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                                    } else {
                                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(
                                                View.VISIBLE);
                                    }
                                }

                                // Pictures loaded next go to the video lists.
                                ImageTarget = 2;
                                if (position == 0) {
                                    // Same limit of three pictures as the teacher grid.
                                    if (videoImageMaps.size() == 4) {
                                        Toast.makeText(activityRef.get(), "照片不能超过3张", Toast.LENGTH_LONG).show();
                                    } else {

                                        showPhotoTypeSelectDialog();
                                    }
                                } else {
                                    showBigImage((Bitmap) videoImageMaps.get(position)
                                            .get("ImageData"));
                                }
                            }
                        });


                        // 提交按钮
                        holder.setOnClickListener(R.id.class_submit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The activity may be gone while the dialog is still on screen; in
                                // that case the tap does nothing.
                                if (activityRef.get() == null) return;
                                long currentTime = System.currentTimeMillis();
                                // A tap counts only if more than 2000 ms have passed since the
                                // last counted tap. Example: taps at 10000 and 11500 ms, where the
                                // second gets the toast. The timestamp is stored before
                                // validation, so a tap rejected for no scores or short text still
                                // starts a new 2-second window.
                                if ((currentTime - lastSubmitTime) > 2000) {

                                    lastSubmitTime = currentTime;
                                    // All seven scores at 0 means nothing was rated.
                                    if (teacherSatisfactionScore == 0 &&
                                            teacherKeyPointScore == 0 &&
                                            teacherVividScore == 0 &&
                                            teacherContentScore == 0 &&
                                            videoCutScore == 0 &&
                                            videoLectureScore == 0 &&
                                            videoQualityScore == 0) {
                                        Toast.makeText(activityRef.get(), "请进行评价!", Toast.LENGTH_LONG).show();
                                    } else {

                                        List<String> teacherImageKeys = new ArrayList<>(); // 提交图片的key
                                        String comment = ((EditText) holder.getView(R.id.class_teachers_edtext)).getText()
                                                .toString();
                                        // A visible comment box means some score reached 1. In
                                        // that case at least one of the two comments must have 5
                                        // or more characters.
                                        if (holder.getView(R.id.class_teachers_rela).getVisibility() == View.VISIBLE ||
                                                holder.getView(R.id.class_video_rela).getVisibility() == View.VISIBLE) {

                                            // videoComment is refreshed only on this path and is
                                            // kept for videoImageToTCP.
                                            videoComment = ((EditText) holder.getView(R.id.class_video_edtext)).getText()
                                                    .toString();
                                            // Lengths are untrimmed, so spaces count. Example: a
                                            // teacher text of 3 characters with a video text of 6
                                            // passes, while 3 and 4 fail.
                                            if (comment.length() < 5 &&
                                                    videoComment.length() < 5) {
                                                Toast.makeText(activityRef.get(), "请输入5个字以上!", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            // Keys run from ImageList_1 to ImageList_n, one per
                                            // encoded teacher image. Two images give ImageList_1
                                            // and ImageList_2. The key list is rebuilt on each
                                            // submit.
                                            for (int i = 1; i <= teacherImageEncoded.size(); i++) {
                                                teacherImageKeys.add("ImageList_" + i);
                                            }

                                            // Only the teacher evaluation is sent here; video
                                            // scores and images are sent by videoImageToTCP.
                                            if (listener != null) {
                                                listener.submitTeacherEvaluation(teacherImageKeys,
                                                        teacherImageEncoded,
                                                        teacherSatisfactionScore,
                                                        teacherKeyPointScore,
                                                        teacherVividScore,
                                                        teacherContentScore,
                                                        comment);
                                            }

                                        } else {
                                            // Reached when neither comment box is visible. If any
                                            // score is 1 nothing is sent; otherwise the teacher
                                            // evaluation goes out with keys built as above.
                                            if (teacherSatisfactionScore == 1 ||
                                                    teacherKeyPointScore == 1 ||
                                                    teacherVividScore == 1 ||
                                                    teacherContentScore == 1 ||
                                                    videoCutScore == 1 ||
                                                    videoLectureScore == 1 ||
                                                    videoQualityScore == 1) {
                                            } else {
                                                for (int i = 1; i <= teacherImageEncoded.size(); i++) {
                                                    teacherImageKeys.add("ImageList_" + i);
                                                }

                                                if (listener != null) {
                                                    listener.submitTeacherEvaluation(teacherImageKeys,
                                                            teacherImageEncoded,
                                                            teacherSatisfactionScore,
                                                            teacherKeyPointScore,
                                                            teacherVividScore,
                                                            teacherContentScore,
                                                            comment);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Shown for a tap within 2000 ms of the last counted one.
                                    ToastUtils.showToast(activityRef.get(), "请勿重复提交");
                                }

                            }
                        });
                    }
                })
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(CommonUtils.pxToDp(activityRef.get(), bottomMargin))
                .setGravity(Gravity.BOTTOM)
                .show(activityRef.get().getSupportFragmentManager());

    }

    /**
     * 拍摄后加载拍摄的图片
     */
    public void loadCapturedPhoto() {
        // Passes the fixed camera file path through ImageCacheUtils.cacheImageToExternalFolder and
        // decodes the path it returns. If decoding yields null, no list changes.
        bitmapFromFile = BitmapFactory.decodeFile(ImageCacheUtils.cacheImageToExternalFolder(
                CommonUtils.getDownloadDir() + "/" + IMAGE_FILE_NAME));
        if (bitmapFromFile != null) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("ImageData", bitmapFromFile);
            // ImageTarget, set by the last grid tap, chooses which section receives the picture.
            if (ImageTarget == 1) {
                teacherImageMaps.add(listItem);
            } else {
                videoImageMaps.add(listItem);
            }
            // ImageList 图片列表key == "ImageList_" +teacherImageEncoded.size()+1
            Map<String, String> encodeImage1 = new HashMap<>();
            // The display list and the encoded list grow together, so grid position p and encoded
            // index p − 1 keep naming the same picture.
            Map<String, String> encodeImage2 = new HashMap<>();
            if (ImageTarget == 1) {
                // If encoding fails, the entry holds null but is still added, which keeps the two
                // lists aligned.
                encodeImage1.put("ImageData", encodeBitmapToBase64(bitmapFromFile));
                teacherImageEncoded.add(encodeImage1);
            } else {
                encodeImage2.put("ImageData", encodeBitmapToBase64(bitmapFromFile));
                videoImageEncoded.add(encodeImage2);
            }

            // 弹框未创建时不刷新
            if (niceDialog == null) return;
            // invalidateViews makes the grid that received the picture rebuild its cells from the
            // list that just grew.
            if (ImageTarget == 1) {
                ((GridView) niceDialog.getView()
                        .findViewById(R.id.class_teachers_question_gridview)).invalidateViews();
            } else {
                ((GridView) niceDialog.getView()
                        .findViewById(R.id.class_video_question_gridview)).invalidateViews();
            }
        }
    }

    /**
     * 处理从相册选取的图片
     */
    public void handlePickedImage(Uri uri) {
        // Resolves the picked Uri to a file path through the MediaStore DATA column, then decodes
        // and downscales the file.
        ContentResolver resolver = activityRef.get()
                .getContentResolver();
        String[] fileItem = new String[]{MediaStore.Images.Media.DATA};
        String imagePath = null;
        // First attempt: query the Uri itself for the DATA column.
        Cursor fileCursor = resolver.query(uri, fileItem, null, null, null);

        // On API 19 and later, a Uri path containing a colon is split there, and the part after it
        // is looked up as an _id in external images. Example: a path ending in "image:42" gives
        // the id "42".
        if (Build.VERSION.SDK_INT > 18) {
            imagePath = uri.getPath();
            if (!TextUtils.isEmpty(imagePath) &&
                    imagePath.contains(":")) {
                String imageId = imagePath.split(":")[1];

                // The first cursor is closed before the variable is replaced so that it does not
                // stay open.
                if (fileCursor != null) {
                    fileCursor.close();
                }
                fileCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        fileItem,
                        "_id=?",
                        new String[]{imageId},
                        null);

            }
        }

        // The last query that ran supplies the path. If it found no row, imagePath keeps the Uri
        // path on API 19 and later, and stays null below that.
        if (fileCursor != null &&
                fileCursor.moveToFirst()) {
            // getColumnIndex returns -1 when the column is absent from the cursor.
            int index = fileCursor.getColumnIndex(fileItem[0]);
            imagePath = fileCursor.getString(index);
        }
        if (fileCursor != null) {
            fileCursor.close();
        }

        // Cleared so that a failed pick cannot re-add the previous picture.
        bitmapFromFile = null;
        if (!TextUtils.isEmpty(imagePath)) {
            // The decoded picture is downscaled through ImageCacheUtils before it is shown and
            // encoded.
            bitmapFromFile = ImageCacheUtils.downscaleBitmap(BitmapFactory.decodeFile(imagePath));
        }

        // From here the steps match loadCapturedPhoto: add the picture to the target section's
        // display and encoded lists, then redraw that grid.
        if (bitmapFromFile != null) {


            Map<String, Object> listItem = new HashMap<>();
            listItem.put("ImageData", bitmapFromFile);
            if (ImageTarget == 1) {
                teacherImageMaps.add(listItem);
            } else {
                videoImageMaps.add(listItem);
            }
            // ImageList 图片列表key == "ImageList_" +teacherImageEncoded.size()+1
            Map<String, String> encodeImage1 = new HashMap<>();
            Map<String, String> encodeImage2 = new HashMap<>();
            if (ImageTarget == 1) {
                encodeImage1.put("ImageData", encodeBitmapToBase64(bitmapFromFile));
                teacherImageEncoded.add(encodeImage1);
            } else {
                encodeImage2.put("ImageData", encodeBitmapToBase64(bitmapFromFile));
                videoImageEncoded.add(encodeImage2);
            }
            if (niceDialog == null) return;
            if (ImageTarget == 1) {
                ((GridView) niceDialog.getView()
                        .findViewById(R.id.class_teachers_question_gridview)).invalidateViews();
            } else {
                ((GridView) niceDialog.getView()
                        .findViewById(R.id.class_video_question_gridview)).invalidateViews();
            }
        }
    }

    /**
     * 教务评分提交方法
     */
    public void videoImageToTCP() {
        // Keys ImageList_1 to ImageList_n match the encoded video images in order. The list is
        // rebuilt on each submit.
        List<String> videoImageKeys = new ArrayList<>(); // 提交图片的key
        for (int i = 1; i <= videoImageEncoded.size(); i++) {
            videoImageKeys.add("ImageList_" + i);
        }
        // Sends the video scores and images with keys built as described above. A comment still
        // null or empty is sent as an empty string.
        if (listener != null) {
            listener.submitVideoEvaluation(videoImageKeys,
                    videoImageEncoded,
                    videoCutScore,
                    videoLectureScore,
                    videoQualityScore,
                    TextUtils.isEmpty(videoComment) ? "" : videoComment);
        }
    }

    /**
     * 评价listener类接口
     */
    public interface EvaluateListener {

        /**
         * 老师评价提交
         */
        void submitTeacherEvaluation(List<String> number,
                                     List<Map<String, String>> imageList,
                                     int satisfactiononScore,
                                     int keyScore,
                                     int intelligibleScore,
                                     int deatailedScore,
                                     String textcomment);

        /**
         * 教务评价提交
         */
        void submitVideoEvaluation(List<String> number,
                                   List<Map<String, String>> imageList,
                                   int mediacutScore,
                                   int leturecharScore,
                                   int mediaqualityScore,
                                   String textcomment);


    }

}
