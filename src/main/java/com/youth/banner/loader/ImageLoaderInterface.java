package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**  
 * 自定义视图接口，自定义banner视图可实现该接口
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {
	
	/**
	 * ImageLoaderInterface extends Serializable, so an implementation serializes only if all its
	 * fields are serializable.
	 */
	void displayImage(Context context, Object path, T view);
	
	T createImageView(Context context);
    void displayDefaultImage(Context context, ImageView imageView);
}
