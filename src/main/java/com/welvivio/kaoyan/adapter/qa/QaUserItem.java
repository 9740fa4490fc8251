/*
 * Binds one user message of a Q&A conversation into a reused list row: emoji-rendered text, a
 * masked user name, a round avatar, a time label and up to three attached images. The images come
 * either as in-memory bitmaps or as URLs and local files loaded by Picasso. Callers build the item
 * with a constructor, then call the setters before the adapter calls bind. setImageData,
 * setImagePaths and setListener each replace the shared Context, so the last one called decides
 * which Context is used, and with no Context the avatar and path images are not loaded.
 */
package com.welvivio.kaoyan.adapter.qa;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.face.EmojiManager;
import com.welvivio.kaoyan.utils.CircleTransformation;
import com.welvivio.kaoyan.utils.CommonUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Keeps its display state in fields and writes all of it into the holder on every bind, because
 * holders are reused across rows.
 */
public class QaUserItem implements AdapterItem {

    private String userName;
    private String faceText;
    private String time;
    /**
     * The time of the previous message; detail mode labels this item's time against it.
     */
    private String timeFormat;
    private String avatar;
    private boolean showTime;//显示详情还是显示显示简单时间
    private boolean showAskBottom;//是否显示底部信息
    private List<Map<String, Object>> imageItems;//照片数据
    private List<String> imagePaths;//照片路径
    private Context context;//照片加载时活动

    private ImageClickListener listener;//图片点击事件

    /**
     * Each callback receives the tapped slot's view and the whole list, not an index, so the
     * receiver tells slots apart by the view.
     */
    public interface ImageClickListener {
        void onImagesClick(@NonNull View v, List<Map<String, Object>> items);

        void onPathsClick(@NonNull View v, List<String> imagePaths);
    }

    public QaUserItem(String userName, String content, String time, String avatar) {
        this.userName = userName;
        this.faceText = content;
        this.time = time;
        this.avatar = avatar;
    }

    /**
     * Leaves time and avatar null, so bind shows the local avatar file and, in detail mode, the
     * current time.
     */
    public QaUserItem(String userName, String content) {
        this.userName = userName;
        this.faceText = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_user;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        //文本内容
        if (!TextUtils.isEmpty(faceText)) {
            holder.findText(R.id.tv_qa_user_c).setText(
                    EmojiManager.getInstance().toEmojiSpannable(context, faceText));
        }
        //取出用户名
        if (!TextUtils.isEmpty(userName)) {
            holder.findText(R.id.tv_qa_user_name).setText(CommonUtils.maskPhoneNumber(userName));
        }

        //头像
        if (!TextUtils.isEmpty(avatar) && context != null) {
            // A value not starting with "http" is treated as relative and prefixed with the base
            // URL, so "img/u.png" loads from base URL + "img/u.png". The placeholder follows the
            // gender stored in AppPrefs, not anything in this item.
            Picasso.with(context).load(
                    avatar.startsWith("http") ? avatar : AppPrefs.getBaseUrl() + avatar)
                    .placeholder(AppPrefs.getUserGender() == AppConstants.GENDER_MALE ? R.drawable.ic_qa_user :
                            AppPrefs.getUserGender() == AppConstants.GENDER_FEMALE ? R.drawable.ic_qa_user_girl : R.drawable.ic_qa_user_default)
                    .transform(new CircleTransformation())
                    .into(holder.findImage(R.id.iv_qa_t_user));
        } else if (context != null) {
            // With no avatar, the row falls back to myicon.png in the icon directory.
            String myicon = CommonUtils.getIconDir() + "/myicon.png";
            Picasso.with(context).load(new File(myicon))
                    .placeholder(AppPrefs.getUserGender() == AppConstants.GENDER_MALE ? R.drawable.ic_qa_user :
                            AppPrefs.getUserGender() == AppConstants.GENDER_FEMALE ? R.drawable.ic_qa_user_girl : R.drawable.ic_qa_user_default)
                    .transform(new CircleTransformation())
                    .into(holder.findImage(R.id.iv_qa_t_user));
        }

        //显示底部补充信息
        if (showAskBottom) {
            holder.findView(R.id.tv_qa_ask_bottom).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_qa_ask_bottom).setVisibility(View.GONE);
        }

        //时间
        if (showTime) {
            // In detail mode the item time is labelled against timeFormat (the time of the message
            // before it), and an empty time falls
            // back to the detail text of formatDateTimeNow.
            if (!TextUtils.isEmpty(time))
                holder.findText(R.id.tv_qa_t_time).setText(CommonUtils.formatTimeLabel(time, timeFormat));
            else
                holder.findText(R.id.tv_qa_t_time).setText(CommonUtils.formatDateTimeNow());
        } else {
            // Outside detail mode the stored time is ignored and getSimpleTime is shown instead.
            holder.findText(R.id.tv_qa_t_time).setText(CommonUtils.getSimpleTime());
        }

        //图片点击
        holder.findView(R.id.iv_qa_ask_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                if (imageItems != null && imageItems.size() > 0) {
                    listener.onImagesClick(holder.findView(R.id.iv_qa_ask_one), imageItems);
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    listener.onPathsClick(holder.findView(R.id.iv_qa_ask_one), imagePaths);
                }
            }
        });

        holder.findView(R.id.iv_qa_ask_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                if (imageItems != null && imageItems.size() > 0) {
                    listener.onImagesClick(holder.findView(R.id.iv_qa_ask_two), imageItems);
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    listener.onPathsClick(holder.findView(R.id.iv_qa_ask_two), imagePaths);
                }
            }
        });

        holder.findView(R.id.iv_qa_ask_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                if (imageItems != null && imageItems.size() > 0) {
                    listener.onImagesClick(holder.findView(R.id.iv_qa_ask_three), imageItems);
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    listener.onPathsClick(holder.findView(R.id.iv_qa_ask_three), imagePaths);
                }
            }
        });

        //显示图片
        ImageView imageView = null;
        // Runs after the listeners are set because View.setOnClickListener makes a view clickable
        // again; slots two and three stay non-clickable unless the loops below fill them.
        holder.findImage(R.id.iv_qa_ask_two).setImageResource(0);
        holder.findImage(R.id.iv_qa_ask_two).setClickable(false);
        holder.findImage(R.id.iv_qa_ask_three).setImageResource(0);
        holder.findImage(R.id.iv_qa_ask_three).setClickable(false);
        // Item i goes into slot i for the first three items. Later items keep writing into slot
        // three, so it ends up showing the last one.
        if (imageItems != null && imageItems.size() > 0) {
            for (int i = 0; i < imageItems.size(); i++) {
                Map<String, Object> map = imageItems.get(i);
                if (i == 0) {
                    imageView = holder.findImage(R.id.iv_qa_ask_one);
                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    imageView = holder.findImage(R.id.iv_qa_ask_two);

                } else if (i == 2) {
                    imageView = holder.findImage(R.id.iv_qa_ask_three);
                }
                // Slot one is made visible only when it is filled, and a hidden slot one is
                // restored here on reuse.
                imageView.setClickable(true);
                // Entries without a Bitmap under "ImageData" make the slot clickable but leave it
                // blank.
                if (map.containsKey("ImageData") && map.get("ImageData") instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) map.get("ImageData"));
                }
            }
        }
        //显示图片
        if (imagePaths != null && imagePaths.size() > 0 && context != null) {
            // Runs after the bitmap loop, so if both lists are set, the path images are drawn over
            // the bitmaps in the same slots.
            for (int i = 0; i < imagePaths.size(); i++) {
                String map = imagePaths.get(i);
                if (i == 0) {
                    imageView = holder.findImage(R.id.iv_qa_ask_one);
                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    imageView = holder.findImage(R.id.iv_qa_ask_two);

                } else if (i == 2) {
                    imageView = holder.findImage(R.id.iv_qa_ask_three);
                }
                imageView.setClickable(true);
                // "http..." loads as is. A relative ".png" or ".jpg" name gets the base URL
                // prefix, so "q/a.jpg" becomes base URL + "q/a.jpg".
                if (map.startsWith("http") || map.endsWith(".png") || map.endsWith(".jpg")) {
                    Picasso.with(context).load(map.startsWith("http") ? map : AppPrefs.getBaseUrl() + map)
                            .placeholder(R.drawable.ic_qa_img_default)
                            .into(imageView);
                } else {
                    // Any other path is a local file whose name lacks its extension, so
                    // "/data/q/abc" loads "/data/q/abc.png".
                    File file = new File(imagePaths.get(i) + ".png");
                    Picasso.with(context).load(file)
                            .placeholder(R.drawable.ic_qa_img_default)
                            .into(imageView);
                }
            }
        } else if (imageItems == null || imageItems.size() <= 0) {
            // Hides and clears the first slot when there is nothing to show, so a holder bound
            // earlier with images shows none. Slots two and three were cleared above.
            holder.findView(R.id.iv_qa_ask_one).setVisibility(View.GONE);
            holder.findImage(R.id.iv_qa_ask_one).setImageResource(0);
        }
    }

    public void setShowAskBottom(boolean showAskBottom) {
        this.showAskBottom = showAskBottom;
    }

    /**
     * Also swaps the Context used for emoji text, avatar and path images.
     */
    public void setImageData(Context context, List<Map<String, Object>> imageItems) {
        this.context = context;
        this.imageItems = imageItems;
    }

    /**
     * Paths only load when bind also has a non-null Context, which this setter supplies.
     */
    public void setImagePaths(Context c, List<String> imagePaths) {
        this.context = c;
        this.imagePaths = imagePaths;
    }

    /**
     * Used only when showTime is true and the item's own time is non-empty.
     */
    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so the adapter treats all user items as one view type.
        return 0;
    }

    /**
     * Stores the Context as well, so calling this after setImageData or setImagePaths replaces the
     * Context they set.
     */
    public void setListener(Context context, ImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShowTime(boolean b) {
        this.showTime = b;
    }


}
