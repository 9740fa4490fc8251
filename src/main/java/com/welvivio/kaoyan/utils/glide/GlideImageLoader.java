/*
 * Static helpers load images into an ImageView, most through GlideApp and one through Picasso, and
 * each sets its own placeholder, error drawable and shape. Several first widen a relative path: a
 * non-null url that neither contains "/storage/emulated/" nor starts with "http" gets
 * AppPrefs.getBaseUrl() put in front. So "/img/a.png" becomes the base plus "/img/a.png", while
 * device files and full links pass unchanged. The methods share no state and may be called in any
 * order.
 */
package com.welvivio.kaoyan.utils.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.CommonUtils;

import com.squareup.picasso.Picasso;

public class GlideImageLoader {
    /**
     * The load drawable and the default face differ, so the user sees the loading image first and
     * the default face only when the request fails.
     */
    public static void loadAvatar(Context context,String url,ImageView imageView){
        // A null url skips the prefix and is passed on unchanged.
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.person_center_face_load)
                .error(R.drawable.person_center_face_default)
                .into(imageView);
    }
    /**
     * No base URL is added here, so callers must pass a full link or file path; the drawables are
     * the caller's resource ids and the result is drawn as a circle.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView,int placeholder,int error) {
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .transform(new CircleTransform())
                .into(imageView);
    }

    public static void loadTeacherAvatar(Context context, String url, ImageView imageView) {
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.common_teacher_ic_default)
                .error(R.drawable.common_teacher_ic_default)
                .transform(new CircleTransform())
                .into(imageView);
    }

    public static void loadPersonFace(Context context, String url, ImageView imageView) {
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.person_center_face)
                .error(R.drawable.person_center_face)
                .transform(new CircleTransform())
                .into(imageView);
    }
    public static void loadProjectType(Context context, String url, ImageView imageView) {
        // Unlike the null-only checks in the sibling methods, TextUtils.isEmpty also leaves an
        // empty string without the prefix.
        if (!TextUtils.isEmpty(url)&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.common_project_type_default)
                .error(R.drawable.common_project_type_default)
                .into(imageView);
    }
    public static void loadRounded(Context context,String url,ImageView iv, int radius, int emptyRes) {
        // The radius is in pixels, and CenterCrop runs before RoundedCorners in the same
        // transform, so the corners are cut from the cropped image and stay visible at the view's
        // edges.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = new RequestOptions();
        GlideApp.with(context)
                .load(url)
                .placeholder(emptyRes)
                .apply(options.transform(new CenterCrop(), roundedCorners))
                .into(iv);
    }

    /**
     * Loads a packaged drawable by id, with no placeholder or transform.
     */
    public static void loadResource(Context context,@DrawableRes Integer redId,ImageView imageView){
        GlideApp.with(context).load(redId).into(imageView);
    }
    public static void loadPlain(Context context, String url, ImageView imageView) {
        if (url!=null && !url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .into(imageView);
    }
    /**
     * Takes the url as given, with the caller's drawables, no base URL and no transform.
     */
    public static void loadWithFallback(Context context,String url, ImageView imageView, int placeholder, int error) {
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    public static void loadLiveHead(Context context, String url, ImageView imageView) {
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        // Picasso rather than Glide loads this image, with only an error drawable and no
        // placeholder or crop.
        Picasso.with(context).load(url)
                .error(R.drawable.live_head)
                .into(imageView);
    }
    public static void loadHalfWidth(Context context, String url, ImageView imageView) {
        int screenWidth = CommonUtils.getScreenWidth(context);
        // Integer division caps the width at half the screen, so 1080 px gives 540.
        // Target.SIZE_ORIGINAL leaves the height unbound, so fitCenter keeps the aspect ratio.
        GlideApp.with(context)
                .load(url)
                .override(screenWidth /2, Target.SIZE_ORIGINAL)
                .fitCenter()
                .into(imageView);
    }
    public static void loadTiKuType(Context context,String url,ImageView imageView) {
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")) {
            url = AppPrefs.getBaseUrl()+url;
        }
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ti_ku_type_ic)
                .error(R.drawable.ti_ku_type_ic)
                .transform(new CircleTransform())
                .into(imageView);
    }

    /**
     * Applies the same prefix rule as the loaders but uses a fixed host instead of
     * AppPrefs.getBaseUrl(), so the result can differ from what the loaders request when the base
     * URL changes.
     */
    public static String resolveUrl(String url) {
        if (url!=null&&!url.contains("/storage/emulated/")&&!url.startsWith("http")){
            return "http://www.edu-portal.example"+url;
        } else {
            return url;
        }
    }


}
