/*
 * Shows one live-class card built from a ZYLiveActive that is passed in the arguments and read in
 * onCreate. onCreateView binds the views to the view the base class returns. initViews fills in
 * the online count, the title and a cover picked by screen size, then starts the hand and
 * indicator animations. A tap on the card opens the full-screen live player when the live flag is
 * 1, and otherwise opens an ad page or shows a toast.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYFullliveActivity;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.loadingIndicator.AVLoadingIndicatorView;
import com.welvivio.kaoyan.loadingIndicator.indicators.LineScalePartyIndicator;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import com.squareup.picasso.Picasso;

public class ZYLiveActiveFragment extends BaseFragment {

    private static final String TAG = "ZYLiveActiveFragment";
    private final static int TYPE_DEFAULT = 1;
    /**
     * Argument key under which newInstance stores the ZYLiveActive and from which onCreate reads
     * it back.
     */
    private static final String KEY_DATA = "key_DATA";
    Unbinder unbinder2;
    @BindView(R.id.live_hand_img)
    ImageView handImg;
    @BindView(R.id.live_count)
    TextView liveCount;
    @BindView(R.id.live_bg_img)
    ImageView liveBgImg;
    @BindView(R.id.live_doing_img)
    AVLoadingIndicatorView liveDoingImg;
    @BindView(R.id.live_title)
    TextView liveTitle;

    /**
     * Time of the last accepted tap; 0 means there has been none yet, so the first tap always
     * passes.
     */
    private long lastClickTime = 0;
    private ZYLiveActive liveActive;


    /**
     * Picks the cover by screen size: a width under 1080 gives img1, otherwise a height over 1920
     * gives img3, else img2. For example, 1080x2340 gives img3 and 1080x1920 gives img2.
     * liveActive must be non-null.
     */
    private String getCoverImageUrl() {


        ViewLayoutHelper viewLayoutHelper = new ViewLayoutHelper(this.getActivity());
        int screenWidth = viewLayoutHelper.getScreenWidth();
        int screenHeight = viewLayoutHelper.getScreenHeight();

        if (screenWidth < 1080)
            return liveActive.getImg1();
        else if (screenHeight > 1920)
            return liveActive.getImg3();
        else
            return liveActive.getImg2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_active_layout;
    }


    public static Fragment newInstance(ZYLiveActive param) {
        Fragment fragment = new ZYLiveActiveFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, param);
        fragment.setArguments(args);
        return fragment;
    }

    private void startFullLive() {
        // Copies the connection and class fields of liveActive into extras; callers reach this
        // only after checking liveActive for null.
        Intent intent = new Intent(context, ZYFullliveActivity.class); // 跳转到全屏直播界面
        intent.putExtra("Code", liveActive.getCode());
        intent.putExtra("Domain", liveActive.getDomain());
        intent.putExtra("Num", liveActive.getNum());
        intent.putExtra("ServiceType", liveActive.getServiceType());
        intent.putExtra("UserName", liveActive.getUserName());
        intent.putExtra("title", liveActive.getLiveClaaName());
        intent.putExtra("TableId", liveActive.getZhiBoTableId());
        intent.putExtra("renShu", liveActive.getRenShu());
        intent.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent.putExtra("liveClassName", liveActive.getLiveClaaName());
        intent.putExtra("renderMode", liveActive.getSheBei());


        startActivity(intent);
    }



    @Override
    public void initViews() {
        ViewLayoutHelper viewLayoutHelper = new ViewLayoutHelper(this.getActivity());

        RelativeLayout.LayoutParams lp;
        // The background image is sized to the full screen width.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.width = viewLayoutHelper.getScreenWidth();
        liveBgImg.setLayoutParams(lp);

        if (liveActive != null) {
            // The shown count is 3000 plus three times getRenShu, so 10 gives "3030人在线".
            int num = 3000+3 * liveActive.getRenShu();
            liveCount.setText(num + "人在线");
            // An empty class name leaves the title from the layout in place.
            if (!TextUtils.isEmpty(liveActive.getLiveClaaName())) {
                liveTitle.setText(liveActive.getLiveClaaName());
            }

            String covUrl = getCoverImageUrl();
            // The same drawable serves as both placeholder and error image, and no load starts
            // without a URL.
            if (!TextUtils.isEmpty(covUrl)) {
                Picasso.with(context).load(covUrl).placeholder(R.drawable.live_avtive_bg).error(R.drawable.live_avtive_bg).into(liveBgImg);
            }
        }


        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.live_hand);
        // The hand animation repeats without end, running back and forth.
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setRepeatMode(Animation.REVERSE);
        handImg.startAnimation(operatingAnim);

        liveDoingImg.setIndicator(new LineScalePartyIndicator());



    }


    /**
     * Ignores a tap that comes within 1000 ms of the last accepted one: after an accepted tap, a
     * tap at 600 ms returns early and one at 1200 ms passes. Ignored taps do not move
     * lastClickTime.
     */
    @OnClick(R.id.live_layout)
    public void onClick() {
        //如果2次点击时间小于1秒，就return


        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1000) return;

        lastClickTime = System.currentTimeMillis();


        // A flag of 1 opens the live player; any other value, with liveActive set, goes to the ad
        // branch.
        if (liveActive != null && liveActive.getYouMeiYouZB() == 1) {
            startFullLive();

        } else { //播放广告
            if (liveActive != null) {

                // With a jump URL, the ad page opens with that URL and the class name as its
                // title; without one, a toast says the live has not started.
                if (!TextUtils.isEmpty(liveActive.getTiaoZhuanULR())) {
                    Intent intent1 = new Intent(context, ZYGuangGaoActivity.class); // 跳转到广告页面
                    intent1.putExtra("url", liveActive.getTiaoZhuanULR());
                    intent1.putExtra("title", liveActive.getLiveClaaName());

                    startActivity(intent1);
                } else {

                    Toast.makeText(context, "直播暂未开始", Toast.LENGTH_LONG).show();

                }
            }

        }


    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without arguments liveActive stays null, and initViews and the tap handler skip
        // everything that needs it.
        if (getArguments() != null) {
            liveActive = (ZYLiveActive) getArguments().getSerializable(KEY_DATA);

        }
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // Binding follows the base class's view creation, since the bound fields live in the
        // returned view.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields and detaches the card's click listener.
        unbinder2.unbind();
    }

    // 结束页面
    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking uses TAG as the page name.
        MobclickAgent.onPageEnd(TAG);


    }

    // 开始页面
    @Override
    public void onResume() {
        super.onResume();


        MobclickAgent.onPageStart(TAG);
    }

}
