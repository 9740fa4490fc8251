package com.youth.banner.g;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**  
 * 自定义视图接口，自定义banner视图可实现该接口
 */
public interface b_2<T extends View> extends Serializable {
	
	/**
	 * b_2 extends Serializable, so an implementation serializes only if all its fields are
	 * serializable.
	 */
	void p(Context context, Object path, T view);
	
	T d0(Context context);
    void b0(Context context, ImageView imageView);
}
