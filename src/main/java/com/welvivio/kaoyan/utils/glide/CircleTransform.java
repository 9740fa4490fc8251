package com.welvivio.kaoyan.utils.glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation that crops the picture to a centred circle (Glide's own CircleCrop).
 */
public class CircleTransform extends CircleCrop {
}
