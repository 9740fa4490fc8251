/*
 * Full-screen onboarding pager that keeps the screen on and shows four images. Selecting the last
 * page shows the start text and arms a tap handler on the last image. That handler picks the next
 * screen: login when no auth key is stored, the interest-course screen with NoType when there are
 * no exam records, otherwise the main screen. It then closes the guide with an exit animation.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.GuidePageAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private List<View> pageViews;
    private int[] guideImageIds;

    private TextView startButton;
    /**
     * After initViews this holds the last ImageView built by the loop, which is the final page.
     */
    private ImageView guideImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        // Hides the status bar; the next line keeps the screen awake while the guide is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_guide_page);
        initViews();
    }

    private void initViews(){
        viewPager = (ViewPager) findViewById(R.id.guide_vp);
        startButton = (TextView) findViewById(R.id.tvGuide);

        guideImageIds = new int[]{R.mipmap.a1,R.mipmap.a2,R.mipmap.a3,
                R.mipmap.a4};
        pageViews = new ArrayList<>();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 初始化指导页面
        for (int i = 0; i < guideImageIds.length; i++) {
            // Each page is a full-size ImageView with the guide image as its background; the loop
            // leaves guideImage on the fourth one.
            guideImage = new ImageView(this);
            guideImage.setLayoutParams(mParams);
            guideImage.setBackgroundResource(guideImageIds[i]);
            pageViews.add(guideImage);
        }

        GuidePageAdapter mAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Hidden on every page change and shown again only at the last index (3 for four images),
        // so swiping back from the last page hides it.
        startButton.setVisibility(View.INVISIBLE);
        if (position == guideImageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
            // Set on the last page's image and replaced each time that page is selected again.
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // No stored auth key sends the user to login first.
                    if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                        intent.setClass(GuidePageActivity.this, ZYLoginActivity.class);
                    } else {
                        // A zero-size exam record list opens the interest-course screen with
                        // NoType set to true.
                        if(LocalDataDao.getExamRecords(GuidePageActivity.this).size() == 0) {
                            intent.setClass(GuidePageActivity.this, ZYGanXinQuCourseActivity.class);
                            intent.putExtra("NoType",true);
                        } else {
                            intent.setClass(GuidePageActivity.this, MainActivity.class);
                        }
                    }
                    startActivity(intent);
                    // No enter animation; activity_finish_out plays as this screen leaves.
                    overridePendingTransition(0, R.anim.activity_finish_out);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
