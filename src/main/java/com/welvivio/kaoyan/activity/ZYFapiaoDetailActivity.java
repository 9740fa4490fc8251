/*
 * Shows one invoice image full screen. start() puts the image address into the launch Intent under
 * IMAGE_URL_KEY, and init() reads it back and loads it with Picasso into mImageView. onClick
 * closes the screen for the image or back view, so a tap anywhere on the picture leaves as well.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;

/**
 * 发票详情
 * Shows one invoice image (an image file, not a PDF) full screen; the image and back both close it.
 */
public class ZYFapiaoDetailActivity extends BaseActivity {

    /**
     * Extra key that start() and init() both use; the two must match or init() sees no address.
     */
    private static final String IMAGE_URL_KEY = "invoice_detail_img_url";

    ImageView mImageView;

    public static void start(Context context, String imageUrl) {
        Intent starter = new Intent(context, ZYFapiaoDetailActivity.class);
        starter.putExtra(IMAGE_URL_KEY, imageUrl);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fapiao_detail;
    }

    /**
     * Runs after getLayoutId's layout is set, and it reads the extra that start() put in.
     */
    @Override
    public void init() {
        String url = getIntent().getStringExtra(IMAGE_URL_KEY);
        // A missing or empty address shows the empty-invoice icon and skips the network load.
        if (TextUtils.isEmpty(url)) {
            mImageView.setImageResource(R.drawable.ic_invoice_empty);
            return;
        }
        // Anything starting with "http" (https too) loads as given; a relative path such as
        // "/upload/a.jpg" becomes AppPrefs.getBaseUrl() + "/upload/a.jpg". A failed load falls
        // back to the same empty-invoice icon.
        Picasso.with(this).load(url.startsWith("http") ? url : AppPrefs.getBaseUrl() + url)
                .error(R.drawable.ic_invoice_empty).into(mImageView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The two cases fall through to the same finish(); any other id is ignored.
            case R.id.imageview:
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
