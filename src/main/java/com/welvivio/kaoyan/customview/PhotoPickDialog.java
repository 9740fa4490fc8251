/*
 * A sheet anchored to the bottom of the screen that offers to take a photo, choose one from the
 * device, or cancel. Each choice first asks for the needed runtime permissions through
 * RxPermissions bound to the host Fragment. It then starts the camera or the picker from that
 * Fragment with request code 3 or 4, so the result reaches the Fragment's onActivityResult. The
 * camera writes to question.jpg in the download directory. The dialog dismisses itself as soon as
 * the permission request is made, without waiting for the answer.
 */
package com.welvivio.kaoyan.customview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import io.reactivex.functions.Consumer;

public class PhotoPickDialog extends Dialog implements View.OnClickListener{

    /**
     * Used by the click handling and openCamera. Only the Context-and-Fragment constructor sets it
     * and context.
     */
    private Fragment fragment; // Fragment模式
    private Context context;
    private RxPermissions rxPermissions;
    private TextView photoButton;
    private TextView cameraButton;
    private TextView cancelButton;

    public PhotoPickDialog(@NonNull Context context, Fragment fragment) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.fragment = fragment;
    }

    public PhotoPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Bitmap转Base64
     */
    public static String encodeBitmapToBase64(Bitmap bit) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();//outputstream
            //将bitmap放入字节数组流中
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // written bytes afterwards.
            bos.flush();
            bos.close();
            //将字节数组输出流转化为字节数组byte[]
            byte[] byteArray = bos.toByteArray();

            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera_intent.putExtra("return-data", false);
        File file = new File(CommonUtils.getDownloadDir(), "question.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.welvivio.kaoyan.fileProvider", file);
            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        //outputFormat
        camera_intent.putExtra(
                "outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        camera_intent.putExtra("noFaceDetection", true);
        // Started from the Fragment, so the result returns to that Fragment with request code 3.
        fragment.startActivityForResult(camera_intent, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_d_qa_a_camera:
                // A new RxPermissions is built on each click. request emits true only if every
                // listed permission is granted.
                rxPermissions = new RxPermissions(fragment);
                rxPermissions
                        .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 已经获取权限
                                    openCamera();
                                } else {
                                    // 未获取权限
                                    Toast.makeText(context, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                // Runs before the permission answer arrives. The later callback uses only the
                // stored context and fragment, not this dialog's views.
                dismiss();
                break;

            case R.id.tv_d_qa_a_photo:
                rxPermissions = new RxPermissions(fragment);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 已经获取权限
                                    Intent choose_photo = new Intent(Intent.ACTION_GET_CONTENT);
                                    choose_photo.setType("image/*");
                                    fragment.startActivityForResult(choose_photo, 4);
                                } else {
                                    // 未获取权限
                                    Toast.makeText(context, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                dismiss();
                break;
            case R.id.tv_d_qa_a_cancel:
                dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置内容布局
        setContentView(R.layout.dialog_qa_ask_photo);
        // 获取当前设备的宽度
        DisplayMetrics dm = CommonUtils.getDisplayMetrics(getContext());
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        // Full screen width at the bottom edge, with the height taken from the content.
        params.width = dm.widthPixels; // 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // 设置自定义Dialog布局
        this.getWindow().setAttributes(params);

        photoButton = (TextView)findViewById(R.id.tv_d_qa_a_photo);
        cameraButton = (TextView)findViewById(R.id.tv_d_qa_a_camera);
        cancelButton = (TextView)findViewById(R.id.tv_d_qa_a_cancel);

        // All three buttons go to onClick, which dispatches on the view id.
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }
}
