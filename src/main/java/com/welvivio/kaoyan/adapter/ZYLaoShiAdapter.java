/*
 * Shows a package's teachers in a RecyclerView through the CommonAdapter base. convert writes each
 * teacher's name and loads the avatar with Picasso into a circular image view. Relative image
 * paths are resolved against the AppPrefs base URL. The default teacher icon serves as
 * placeholder, as the error image and when there is no image, and bitmapTransform crops large
 * images to a square before display.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYCircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * <pre>
 *     desc   :  老师头像适配器
 * </pre>
 */

public class ZYLaoShiAdapter extends CommonAdapter<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> {

    /**
     * Holds the same list passed to the superclass, so getItemCount can return 0 for a null list.
     */
    private List teachers;

    public ZYLaoShiAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.teachers = datas;
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    protected void convert(ViewHolder holder, final ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean bean, int position) {
        // Null entries are skipped, leaving the recycled row's previous content.
        if (bean == null)
            return;
        // The name is set when present and cleared otherwise; the icon below always gets an image or the default.
        if (!TextUtils.isEmpty(bean.getTeacherName())) {
            holder.setText(R.id.teacher_name_view, bean.getTeacherName());
        } else {
            holder.setText(R.id.teacher_name_view, "");
        }
        ZYCircleImageView teacherIconView = (ZYCircleImageView) holder.getView(R.id.teacher_icon_view);
        if (!TextUtils.isEmpty(bean.getTeacherImage())) {
            // Only an "http" prefix counts as absolute here; e.g. "t/1.png" loads from the base
            // URL plus "t/1.png".
            Picasso.with(mContext)
                    .load(bean.getTeacherImage().startsWith("http") ? bean.getTeacherImage() : AppPrefs.getBaseUrl() + bean.getTeacherImage())
                    .transform(bitmapTransform)
                    .placeholder(R.drawable.common_teacher_ic_default)
                    .error(R.drawable.common_teacher_ic_default)
                    .into(teacherIconView);
        } else
            teacherIconView.setImageResource(R.drawable.common_teacher_ic_default);
    }

    /**
     * Crops avatars to a square the size of the bitmap's shorter side; desiredWidth, twice the
     * tab_hight dimension, only decides whether cropping happens.
     */
    private Transformation bitmapTransform = new Transformation(){

        @Override
        public Bitmap transform(Bitmap bitmap) {
            int desiredWidth = mContext.getResources().getDimensionPixelSize(R.dimen.tab_hight)*2;
            if (bitmap.getWidth() == 0) {
                return bitmap;
            }
            // Bitmaps narrower than desiredWidth, zero-width bitmaps and a zero threshold are all
            // returned unchanged.
            if (bitmap.getWidth() < desiredWidth) {
                return bitmap;
            }

            if (desiredWidth == 0) {
                return bitmap;
            }
            // 裁成正方形
            int x = 0;
            int width=desiredWidth;
            // Portrait images keep their top square (x 0, y 0). Landscape or square ones are
            // centered horizontally, e.g. 300x200 gives side 200 and x = (300-200)/2 = 50.
            if (bitmap.getHeight() > bitmap.getWidth()) {
                width=bitmap.getWidth();
                x=0;
            } else {
                width =bitmap.getHeight();
                x=(bitmap.getWidth()-bitmap.getHeight())/2;
            }
            Bitmap result=Bitmap.createBitmap(bitmap, x, 0, width,width, null, false);
            // Picasso expects the input to be recycled when a different bitmap is returned. The
            // recycle waits for this check because createBitmap can hand back the source itself,
            // and recycling it would destroy the result.
            if (result == bitmap) {
                return bitmap;
            }
            bitmap.recycle();
            bitmap = result;
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this string in its cache key, so it must change whenever the crop logic
            // changes.
            return "transformation desiredWidth";
        }
    };
}
