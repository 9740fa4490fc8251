/*
 * Static helpers for the question screens. The two guide dialogs show only while their AppPrefs
 * flag is set, and a flag is cleared only when its dialog's button is tapped. The audio and image
 * list methods keep only the entries whose QType is "3" or "2", and each binds those entries to
 * its RecyclerView. Image taps open showPhotoDialog, a full-screen banner. The rating dialog hands
 * its star count back through RatingDialogListener and RatingConfirmListener. The NiceDialog-based
 * methods cast the context to FragmentActivity, so any other Context throws ClassCastException.
 */
package com.welvivio.kaoyan.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.IndexCallback;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionUtils {
    /**
     * 显示提问引导对话框（仅显示一次）
     */
    public static void showExamGuide(Context mContext) {
        // The dialog cannot be cancelled, so the back key does not close it. Tapping ivAskGood is
        // the only way to clear the flag, and until then the guide shows on every call.
        if (AppPrefs.isFirstToAskExamGuide()) {
            final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
            View contentView = View.inflate(mContext, R.layout.exam_dialog_guide_ask, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.show();
            contentView.findViewById(R.id.ivAskGood).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppPrefs.setFirstToAskExamGuide(false);
                }
            });

        }
    }

    /**
     * 为追问音频的适配器插入数据
     *
     * @param mContext        上下文
     * @param myQuestionLists 音频数据源
     * @param zhuiwenAudio    包含音频的recyclerview
     * @param imageMap        标记动画
     * @param videoController 音频控制器
     * @param position        条目的adapter 位置
     * @param callback        值改变的接口
     * @return  返回追问中是否有音频  true 有  false 没有
     */
    public static boolean setupAudioList(Context mContext, List<ZYMyQuestion.ZYMyQuestionListBeen> myQuestionLists,
                                            ZYMyRecyclerView zhuiwenAudio,
                                            Map<Integer, Map<Integer,AnimationDrawable>> imageMap,
                                            VideoPlayerController videoController,
                                            int position, IndexCallback callback) {


        // Each matching entry is rebuilt from its QContent alone, so the adapter only sees that
        // field. Entries of every other type are skipped.
        List<ZYMyQuestion.ZYMyQuestionListBeen> questionBeens = new ArrayList<>();
        for (int i = 0; i < myQuestionLists.size(); i++) {
            if (TextUtils.equals(myQuestionLists.get(i).getQType(), "3")) {
                questionBeens.add(new ZYMyQuestion.ZYMyQuestionListBeen(myQuestionLists.get(i).getQContent()));
            }
        }

        // No adapter is set in this case, so whatever zhuiwenAudio showed before stays. The caller
        // only learns the outcome from the return value.
        if (questionBeens.isEmpty()) {
            return false;
        } else {
            //存放当前position 的所有的音频的动画的集合
            Map<Integer, AnimationDrawable> mapDrawable = new HashMap<>();
            // The new map starts as a copy of the animations already stored for this row. For
            // example, with imageMap {5:{0:a}} and position 5, it starts as {0:a}. The adapter
            // adds to this copy and writes it back into imageMap itself.
            if (imageMap.get(position) != null) {
                //如果当前 position 对应的集合存在 将其赋值到新的里面
                mapDrawable.putAll(imageMap.get(position));
            }
            // The adapter needs position, imageMap and callback as well as the list, because a
            // click reports the outer row position and the cached animations are keyed by it.
            ZhuiwenAudioAdapter audioAdapter = new ZhuiwenAudioAdapter(mContext, R.layout.item_recy_zhuiwen_audio, questionBeens, mapDrawable, imageMap, position, videoController, callback);
            zhuiwenAudio.setAdapter(audioAdapter);
            return true;
        }
    }

    /**
     * 显示音频引导对话框（仅显示一次）
     */
    public static void showAudioGuide(Context mContext) {
        if (AppPrefs.isFirstToAskAudio()) {
            final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
            View contentView = View.inflate(mContext, R.layout.question_audio_guide, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.show();
            contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppPrefs.setFirstToAskAudio(false);
                }
            });
        }
    }


    /**
     * 显示评价对话框，确认后通过回调返回所选星级
     */
    public static void showEvaluationDialog(Context mContext, final IndexCallback callback) {
        // Throws ClassCastException if mContext is not a FragmentActivity, because NiceDialog
        // needs its support FragmentManager.
        FragmentActivity context = (FragmentActivity) mContext;
        // A one-element array lets the rating listener write the value and the confirm listener
        // read it. It starts at 0, so confirming without touching the bar reports 0.
        final int[] star = new int[1];

        NiceDialog.init().setLayoutId(R.layout.question_evaluation_dialog)
                .setConvertListener(new RatingDialogListener(star, callback))
                .setGravity(Gravity.TOP)// 设置对话框的位置
                .show(context.getSupportFragmentManager());
    }


    /**
     * 设置图片的 适配器
     * @param mContext 上下文
     * @param myQuestionLists  问题的数据
     * @param rcQuestionImg  图像的RecyclerView
     * @param position  条目的位置
     * @return 是否有图像  true  有图像  false 没有图像
     */
    public static boolean setupImageList(Context mContext, List<ZYMyQuestion.ZYMyQuestionListBeen> myQuestionLists, ZYMyRecyclerView rcQuestionImg, int position) {
        // The list is typed ArrayList because showPhotoDialog takes that type, and the same list
        // is passed when an image is tapped.
        ArrayList<ZYMyQuestion.ZYMyQuestionListBeen> questionBeens = new ArrayList<>();
        for (int i = 0; i < myQuestionLists.size(); i++) {
            if (TextUtils.equals(myQuestionLists.get(i).getQType(), "2")) {
                questionBeens.add(new ZYMyQuestion.ZYMyQuestionListBeen(myQuestionLists.get(i).getQContent()));
            }
        }

        if (questionBeens.isEmpty()) {
            return false;
        } else {
            rcQuestionImg.setAdapter(new CommonAdapter<ZYMyQuestion.ZYMyQuestionListBeen>(mContext, R.layout.question_item_img_item, questionBeens) {
                @Override
                protected void convert(ViewHolder viewHolder, ZYMyQuestion.ZYMyQuestionListBeen zyMyQuestionListBeen, final int pos) {

                    ImageView ivQuestionImg = (ImageView) viewHolder.getView(R.id.ivQuestionImg);
                    // Paths not starting with "http" are treated as relative and prefixed with the
                    // base URL, so "img/a.jpg" becomes getBaseUrl() + "img/a.jpg". Paths starting
                    // with "https" also match and are used unchanged.
                    String imagePath = zyMyQuestionListBeen.getQContent().startsWith("http") ? zyMyQuestionListBeen.getQContent() : AppPrefs.getBaseUrl() + zyMyQuestionListBeen.getQContent();
                    Glide.with(mContext).load(imagePath).into(ivQuestionImg);
                    ivQuestionImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole filtered list goes to the dialog along with pos, so the
                            // viewer can page through every image of this question, starting from
                            // the tapped one.
                            showPhotoDialog(mContext, questionBeens, pos);
                        }
                    });
                }
            });
            return true;
        }
    }

    /**
     * 将大图展示在dialog中
     */
    public static void showPhotoDialog(Context mContext, final ArrayList<ZYMyQuestion.ZYMyQuestionListBeen> questionBeens, final int pos) {
        FragmentActivity context = (FragmentActivity) mContext;
        // The dialog uses a full-screen black theme with a dim amount of 1.0, so nothing behind it
        // shows through.
        NiceDialog.init().setLayoutId(R.layout.common_photo_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                Banner bannerPhotoDialog = (Banner) holder.findViewById(R.id.bannerPhotoDialog);
                bannerPhotoDialog.setImageLoader(new ImageLoader() {
                    @Override
                    public ImageView createImageView(Context context) {
                        // Every page must be a PhotoView, because displayImage() casts the view to one to
                        // attach the tap listener.
                        return new PhotoView(context);
                    }

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner receives the bean list through setImages, so each path object
                        // is a question bean, not a String.
                        ZYMyQuestion.ZYMyQuestionListBeen questionBeen = (ZYMyQuestion.ZYMyQuestionListBeen) path;
                        imageView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        String imagePath = questionBeen.getQContent().startsWith("http") ? questionBeen.getQContent() : AppPrefs.getBaseUrl() + questionBeen.getQContent();
                        // Tapping the photo dismisses the whole dialog; this is the viewer's only
                        // close action.
                        Glide.with(context).load(imagePath).into(imageView);
                        ((PhotoView) imageView).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                dialog.dismiss();
                            }
                        });

                    }

                    // Left empty, so no placeholder image is drawn.
                    @Override
                    public void displayDefaultImage(Context context, ImageView imageView) {
                    }
                });
                // Auto-play is stopped before the images are loaded, so the pages only change when
                // the user swipes.
                bannerPhotoDialog.stopAutoPlay();
                bannerPhotoDialog.setImages(questionBeens);
                bannerPhotoDialog.refreshViews();
                bannerPhotoDialog.start();
                // The banner's page index runs one ahead of the list index here, so page pos + 1
                // is the image that was tapped.
                bannerPhotoDialog.setCurrentItem(pos + 1);
            }
        }).setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setDimAmount(1.0f).show(context.getSupportFragmentManager());
    }

}
