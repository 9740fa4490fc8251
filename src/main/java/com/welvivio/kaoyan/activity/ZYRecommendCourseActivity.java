/*
 * Shows a course package's detail page from a package bean carried in the launching Intent, and
 * lets the user either buy the package or go on to listening. launch puts the bean into the
 * Intent. onCreate binds the views and then calls initData, which fills the texts, the teacher
 * grid and the image list from the bean. When the user is logged in, a click on the price view
 * either asks CreateOrderPresenterImpl for an order or opens the main page, depending on the state
 * copied from the bean. The presenter reports back through showCreateOrder, which goes to the
 * order manager for a zero-amount order or to payment otherwise, then closes this page.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.activity.order.OrderNewPayActivity;
import com.welvivio.kaoyan.adapter.ZYLaoShiAdapter;
import com.welvivio.kaoyan.been.ZYCreateOrderBean;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CreateOrderContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.presenter.CreateOrderPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;

import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 类描述：专题详情页
 */
public class ZYRecommendCourseActivity extends AppCompatActivity implements CreateOrderContract.View {

    private final static String TAG = "RecommendCourseActivity";
    /**
     * Extra key written by launch and read by initData; if they disagree, packageBean stays null
     * and the page keeps its layout defaults.
     */
    private static final String KEY_COURSE_BEEN = "key_course_BEEN";
    @BindView(R.id.course_title_textview)
    TextView mCourseTitleView;
    @BindView(R.id.buy_course_count_textview)
    TextView mBuyCourseView;
    @BindView(R.id.price_textview)
    TextView mPriceView;
    @BindView(R.id.course_tuijan_name)
    TextView nameView;
    @BindView(R.id.course_tuijan_count)
    TextView countView;
    @BindView(R.id.course_tuijan_buy)
    TextView buyView;
    @BindView(R.id.course_tuijan_price)
    TextView priceView;
    @BindView(R.id.teacher_list)
    RecyclerView mList;

    @BindView(R.id.course_tuijan_buy_text)
    TextView course_tuijan_buy_text;

    @BindView(R.id.rvCourseImgList)
    RecyclerView rvCourseImgList;
    private Unbinder unbinder;

    private int packageId;
    private String imageUrl;
    private String packageName;
    private String fangXiang;
    private int buyCount;
    private float price;

    /**
     * Values of packageBean.getState(): 0 means buy and 1 means listen; any other value leaves the
     * price text as laid out, and clicks on it do nothing.
     */
    private static final int STATE_BUY = 0;
    private static final int STATE_LISTEN = 1;
    private int state = STATE_BUY;

    private LoadingDialog loadingDialog;
    /**
     * Null until initData reads it, and it stays null if the Intent carries no bean.
     */
    private ZYHomeDataBean.ResultDataBean.PackageListBean packageBean;

    Transformation transformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {

            //这个dimen值是你想要为你的背景图片设置的宽度,自己修改
            int desiredWidth = getResources().getDimensionPixelSize(R.dimen.teacher_icon_width);
            // A zero-width bitmap is returned untouched.
            if (source.getWidth() == 0) {
                return source;
            }

            //如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
            if (source.getWidth() < desiredWidth) {
                return source;
            }

            // Reached only when the source width is at least desiredWidth. For example, an
            // 800x1200 source with desiredWidth 200 is cropped to its top 800x800 square and then
            // scaled to 200x200.
            if (desiredWidth != 0) {
                //这里先将原图裁剪成宽度和高度一致的图片(裁剪居上半部分)
                Bitmap squaredBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getWidth(), null, false);
                //再按照我们图片期望的宽度和高度再比例缩小
                Bitmap result = Bitmap.createScaledBitmap(squaredBitmap, desiredWidth, desiredWidth, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // Fixed cache key, so every result of this transformation shares one key.
            return "transformation" + " desiredWidth";
        }
    };

    /**
     * 请求创建订单
     */
    private void createOrder() {
        // When offline, the user only gets a toast and no request is sent.
        if (CommonUtils.isNetworkAvailable(this)) {
            // A new presenter is made per click with this activity as its view; results come back
            // through showCreateOrder or showError.
            new CreateOrderPresenterImpl(this).submitCreateOrder(packageId, packageBean.getPrice());
        } else {
            showToast(getString(R.string.no_network));
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Returning early leaves every bound view with its layout defaults.
        if (null == intent) {
            return;
        }
        packageBean = (ZYHomeDataBean.ResultDataBean.PackageListBean) intent.getSerializableExtra(KEY_COURSE_BEEN);
        if (null == packageBean) {
            return;
        }
        packageId = packageBean.getPackageId();
        packageName = packageBean.getPackageName();
        fangXiang = packageBean.getFangXiang();
        // Only the first image URL is kept, and only when the list is non-empty.
        if (packageBean.getImageUrlListNew() != null && packageBean.getImageUrlListNew().size() > 0) {
            imageUrl = packageBean.getImageUrlListNew().get(0);
        }
        buyCount = packageBean.getBuyCount();
        price = packageBean.getPrice();
        state = packageBean.getState();

        // Counts below 100 use INVISIBLE here, so the view keeps its space.
        if (buyCount < 100) {
            mBuyCourseView.setVisibility(View.INVISIBLE);
        } else {
            String buyCourseString = String.format(getResources().getString(R.string.str_buycount_format), buyCount);
            SpannableStringBuilder builder = new SpannableStringBuilder(buyCourseString);
            // Colours from index 2 up to three characters before the end; for a 10-character
            // string that is indices 2 to 6.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    2, buyCourseString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mBuyCourseView.setText(builder);
        }
        // Only states 0 and 1 change the price text.
        if (state == STATE_BUY) {
            mPriceView.setText("购买： ￥" + price);
        } else if (state == STATE_LISTEN) {
            mPriceView.setText(R.string.go_tingke);
        }

        // Builds "[name]direction"; with name "A" and direction "B" this gives "[A]B".
        String n = "[" + packageBean.getPackageName() + "]" + packageBean.getFangXiang();
        String c = "共" + String.valueOf(packageBean.getCourseHour()) + "课时";
        String b = String.valueOf(packageBean.getBuyCount()) + "人已购买";
        String p = "￥" + String.valueOf(packageBean.getPrice());
        nameView.setText(n);
        priceView.setText(p);
        countView.setText(c);
        // Uses the same 100 threshold as above, but GONE collapses both the count and its label.
        if (packageBean.getBuyCount() >= 100) {
            buyView.setText(b);
        } else {
            buyView.setVisibility(View.GONE);
            course_tuijan_buy_text.setVisibility(View.GONE);
        }
        List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> teacher = packageBean.getTeacher();
        ZYLaoShiAdapter adapter = new ZYLaoShiAdapter(this, R.layout.laoshi_item, teacher);
        // Six teachers per grid row.
        mList.setLayoutManager(new GridLayoutManager(this, 6));
        mList.setAdapter(adapter);
        // With no images the list gets no adapter and shows nothing.
        if (CommonUtils.isNotEmpty(packageBean.getImageUrlListNew())){
            rvCourseImgList.setLayoutManager(new LinearLayoutManager(this));
            CommonAdapter<String> stringCommonAdapter = new CommonAdapter<String>(this, packageBean.getImageUrlListNew(), R.layout.recommend_course_img_item) {
                @Override
                public void convert(ViewHolder holder, String item, int position) {
                    ImageView view = holder.getView(R.id.course_detail_imageview);
                    // Loads at 500px wide with the original height, decoded as RGB_565, which uses
                    // two bytes per pixel and has no alpha.
                    Glide.with(mContext).load(packageBean.getImageUrlListNew().get(position)).override(500, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).into(view);
                }
            };
            rvCourseImgList.setAdapter(stringCommonAdapter);
        }
    }

    /**
     * The bean goes into the Intent as a Serializable extra under KEY_COURSE_BEEN.
     */
    public static void launch(Context context, ZYHomeDataBean.ResultDataBean.PackageListBean packageListBean) {
        Intent intent = new Intent(context, ZYRecommendCourseActivity.class);
        intent.putExtra(KEY_COURSE_BEEN, packageListBean);
        context.startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCreateOrder(ZYCreateOrderBean zyCreateOrderBean) {
        // A null response or missing resultData does nothing, and the page stays open.
        if (zyCreateOrderBean != null && zyCreateOrderBean.getResultData() != null) {
            ZYCreateOrderBean.ResultDataBean resultData = zyCreateOrderBean.getResultData();
            // Matches only the exact strings "0.00" or "0.0"; any other spelling of zero goes to
            // payment.
            if (TextUtils.equals("0.00", resultData.getOriginalCash()) || TextUtils.equals("0.0", resultData.getOriginalCash())) {
                // 0元支付不需要支付，直接购买成功
                ZYApplication.getInstance().finishSecondaryActivities();
                Intent intent = new Intent(this, OrderManagerActivity.class);
                intent.putExtra("isSuccess", 1);
                startActivity(intent);
            } else {
                // 去支付
                OrderNewPayActivity.launch(this, resultData.getOrderId(), resultData.getTradeNo(), resultData.getCash(), resultData.getPayDou(), resultData.getOriginalCash());
            }
            // Closes this page after either route.
            finish();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String error) {
        // Passes the error text to AppPrefs.logout with the same 0 argument used on a logged-out
        // click.
        AppPrefs.logout(this,error,0);
    }

    @OnClick({R.id.back, R.id.price_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.price_textview:
                if (AppPrefs.isLoggedIn()) {
                    if (state == STATE_BUY) {
                        createOrder();
                    } else if (state == STATE_LISTEN) {
                        AppPrefs.openMainPage(this);
                        finish();
                    }
                } else {
                    // When not logged in, the click goes to AppPrefs.logout with the exit-login
                    // message instead of buying.
                    AppPrefs.logout(this, getString(R.string.setting_exitlogin),0);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_course);
        // Must follow setContentView, because binding looks up views in the window, and must
        // precede initData, which writes to the bound fields.
        unbinder = ButterKnife.bind(this);//绑定butterKnife
        loadingDialog = new LoadingDialog(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field means a repeated onDestroy cannot call unbind twice, which would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
