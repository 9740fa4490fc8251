/*
 * Shows one notice as a title in a text view and a page loaded into a WebView. Callers open it
 * through start, which packs the title and content into intent extras. onCreate sets the layout,
 * tints the status bar and binds views before it reads the extras, because titleView and
 * newsDetailWeb are null until binding.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

/**
 * 通知详情
 */
public class ZYNewsDetailActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.news_detail_web)
    WebView newsDetailWeb;


    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_TIME = "key_time";


    public static void start(Context context, String title, String content, String time) {
        Intent intent = new Intent(context, ZYNewsDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // The back view is the only id bound to this handler, so the check only matters if the
        // method is attached to other views.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        //更改状态栏颜色
        new ViewLayoutHelper(this).setStatusBarColor(R.drawable.activity_title_bg);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra(KEY_TITLE);
            titleView.setText(title);
            String content = intent.getStringExtra(KEY_CONTENT);
            // The content extra is passed to loadUrl, so it must be a URL rather than markup.
            newsDetailWeb.loadUrl(content);
        }

    }


}
