package com.welvivio.kaoyan.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp (used by
 * GlideImageLoader) in this package from it.
 */
@GlideModule
public final class KaoyanGlideModule extends AppGlideModule {
}
