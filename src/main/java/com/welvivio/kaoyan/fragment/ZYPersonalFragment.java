/*
 * Builds the personal center screen: a three-column grid of shortcut tabs and a column of rows,
 * most of which open another activity, with the login screen opened instead whenever no auth key
 * is stored. Data comes through MinePresenter. The fragment asks it for profile info, message
 * count, contact details and qiandao, and it answers through the show* callbacks. The avatar is
 * cached as myicon.png in the download directory: initView and showMineInformation read that file,
 * downloadHeadImage writes it, and AppPrefs keeps the URL it came from so an unchanged avatar is
 * not fetched again. The paused flag, set in onPause, decides whether a later resume reloads the
 * profile and whether the loading dialog may appear.
 */
package com.welvivio.kaoyan.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yzq.testzxing.zxing.android.CaptureActivity;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.UserInfoActivity;
import com.welvivio.kaoyan.activity.ZYAddressManagerActivity;
import com.welvivio.kaoyan.activity.ZYLearningManagerActivity;
import com.welvivio.kaoyan.activity.ZYDaiJinQuanManagerActivity;
import com.welvivio.kaoyan.activity.ZYDownLoadManagerActivity;
import com.welvivio.kaoyan.activity.ZYHandoutDownManagerActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecHistoryActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.activity.ZYMineCourseAgreementActivity;
import com.welvivio.kaoyan.activity.ZYMyBanZhuRenActivity;
import com.welvivio.kaoyan.activity.ZYNewsListActivity;
import com.welvivio.kaoyan.activity.ZYSettingActivity;
import com.welvivio.kaoyan.activity.ZYUpdatePasswordActivity;
import com.welvivio.kaoyan.activity.ZYUpdateUserMobileActivity;
import com.welvivio.kaoyan.activity.order.OrderInvoiceManagerActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.activity.question.QuestionsCollectActivity;
import com.welvivio.kaoyan.activity.question.QuestionsWonPraiseActivity;
import com.welvivio.kaoyan.activity.question.ZYQuestionManagerActivity;
import com.welvivio.kaoyan.adapter.HomeTabAdapter;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.QrCodeLoginBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYQianDaoBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ImChatContract;
import com.welvivio.kaoyan.contract.MineInformationContract;
import com.welvivio.kaoyan.customview.EnterTextView;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYCircleImageView;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.MinePresenter;
import com.welvivio.kaoyan.service.ProgressListener;
import com.welvivio.kaoyan.service.ProgressResponseBody;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.ImageCropUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述    ：个人中心
 */

public class ZYPersonalFragment extends BaseFragment implements View.OnClickListener, MineInformationContract.MineInformationView, HomeTabAdapter.OnTabClickListener, ImChatContract.View {

    /**
     * Avatar view. Its bitmap comes from the cached file, a fresh download, a Picasso fallback, or
     * the result returned by UserInfoActivity.
     */
    @BindView(R.id.personal_head_img)
    ZYCircleImageView headImg;

    @BindView(R.id.user_nickname_view)
    TextView mNickNameView;

    @BindView(R.id.mine_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.llCollect)
    LinearLayout llCollect;

    @BindView(R.id.llPraise)
    LinearLayout llPraise;

    private Context mContext;

    /**
     * True from onPause until the next onResume that finds the fragment visible. While true,
     * hideLoading never shows the dialog, and onResume knows it must reload.
     */
    private boolean paused;

    RxPermissions rxPermissions;

    private static final int REQUEST_CODE_PHOTO_PICK = 222;

    public static final String TEMP_IMAGE_NAME = "temp.jpg";

    private static final int REQUEST_CODE_PHOTO_CAPTURE = 444;

    private HomeTabAdapter tabAdapter;

    /**
     * Request code for every login launch from this fragment. showError also hands it to
     * AppPrefs.logout.
     */
    private static final int REQUEST_CODE_LOGIN = 3;

    /**
     * Created once in initViews and reused for every request. Its show and hide calls come swapped
     * through showLoading and hideLoading.
     */
    private LoadingDialog loadingView;

    private Uri cameraUri;

    private Uri photoUri;

    /**
     * Holds the most recent success dialog so that the delayed close in showCheckIn and the close
     * in onPause can both reach it.
     */
    private Dialog qiandaoDialog;

    /**
     * Last bitmap decoded for the avatar, by whichever path set it. onDestroyView recycles it.
     */
    private Bitmap headBitmap;

    @BindView(R.id.personal_contact_us_layout)
    RelativeLayout personalContactUsLayout;

    @BindView(R.id.ivMsgNotice)
    ImageView ivMsgNotice;


    /**
     * Set by showContactUs and null until then, so the contact dialog falls back to string
     * resources.
     */
    private String servicePhone;

    private String contactTips;

    private MinePresenter presenter;

    /**
     * Last unread count from showMessageCount. Only its sign matters for the notice dot.
     */
    private int messageCount;

    /**
     * Visible only while showMineInformation reports getIsQianDao() as 0. Hidden again after a
     * successful showCheckIn.
     */
    @BindView(R.id.qiandao_but)
    View qiandaoBut;

    @BindView(R.id.tvQuestionCollect)
    TextView tvQuestionCollect;

    @BindView(R.id.tvWonPraise)
    TextView tvWonPraise;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }


    @Override
    public void initViews() {
        // mContext must be set before initView, because the adapter, the network checks and the
        // presenter callbacks all use it.
        mContext = getActivity();
        loadingView=new LoadingDialog(mContext);
        initView();
    }

    private void initView(){
        paused=false;
        String[] mineTabs = mContext.getResources().getStringArray(R.array.mine_tab_array);
        // There is one icon per entry of mine_tab_array, in the same order, and onTabClick maps
        // positions 0 to 5 to these entries.
        int[] tabIcon = new int[]{
                R.drawable.my_order_ic,
                R.drawable.my_da_yi_ic,
                R.drawable.my_teacher_ic,
                R.drawable.my_down_class_ic,
                R.drawable.my_live_ic,
                R.drawable.my_learning_manager_ic
        };
        // Labels come from the string array and icons from tabIcon, matched by index, so both must
        // keep the same length and order.
        tabAdapter = new HomeTabAdapter(mineTabs,tabIcon,false,"");
        tabAdapter.setOnItemClickListener(this);
        // Three columns turn the six tabs into two rows of three.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(tabAdapter);

        // The presenter exists only from this point on, which is why setUserVisibleHint and
        // onResume check it for null.
        presenter =new MinePresenter(this);
        // The message count is fetched whether or not the user is logged in; the profile below is
        // fetched only when logged in.
        if(CommonUtils.isNetworkAvailable(mContext)){
            presenter.loadMessageCount();
        }
        // An empty auth key is treated as logged out throughout this fragment, in the tab, row and
        // resume handlers too.
        if(TextUtils.isEmpty(AppPrefs.getAuthKey())){
            Picasso.with(mContext).load(R.drawable.wd_touxiang).into(headImg);
            mNickNameView.setText(getResources().getString(R.string.strNotLogin));
            mNickNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                    intent.putExtra("goToPageType", 3);
                    // The same login launch appears in onTabClick and onClick; the result comes
                    // back under REQUEST_CODE_LOGIN.
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                }
            });
        }else {
            // This is the same file that downloadHeadImage writes, so a previous session's avatar
            // can be shown before any network reply.
            String filePath=CommonUtils.getDownloadDir()+"/myicon.png";
            // MineName is stored by showMineInformation from getUserName, so the first frame shows
            // the user name until the reply sets the nickname.
            if (!TextUtils.isEmpty(AppPrefs.getMineName())) {
                mNickNameView.setText(AppPrefs.getMineName());
            }
            File headImgFile = new File(filePath);
            if (headImgFile.exists()) {
                try {
                     // A decode failure is only printed; the view then keeps whatever image the
                     // layout gave it.
                     headBitmap=BitmapFactory.decodeFile(filePath);
                    headImg.setImageBitmap(headBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                headImg.setImageDrawable(getResources().getDrawable(R.drawable.person_center_face_default));
            }
            if(CommonUtils.isNetworkAvailable(mContext)){
                  // The reply lands in showMineInformation, which may replace this cached avatar
                  // and name.
                  presenter.loadMineInformation();
            }
        }

    }

    /* 弹出Dialog */
    private void  showQiandaoSuccess(double daijFValue) {
        // A new dialog is made on each success, and the field is overwritten so later dismiss
        // calls reach the newest one.
        qiandaoDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        qiandaoDialog.setContentView(R.layout.success_qiandao_layout);
        View layout = qiandaoDialog.findViewById(R.id.qiandao_success_layout);
        TextView textView=qiandaoDialog.findViewById(R.id.qiandao_daijinquan_textview);

        // daijFValue is passed to String.format as a double, so the placeholder in the string
        // resource must accept a floating-point value.
        textView.setText(String.format(getString(R.string.qiandao_success_daijinquan_tips),daijFValue));

        // Tapping anywhere on the layout closes the dialog before the two-second timer in
        // showCheckIn does.
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (qiandaoDialog != null) {
                    qiandaoDialog.dismiss();
                }
            }
        });
        qiandaoDialog.show();
    }

    /* 弹出Dialog */
    private void  showContactUsDialog() {
        // A click can land after the fragment has left its activity. Without an activity there is
        // no fragment manager to show the dialog on, so nothing is shown.
        if(getActivity()==null||!isAdded()){
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.dialg_contact_us_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {

                        // Values stored by showContactUs take priority. On the first tap the
                        // presenter reply usually has not arrived yet, so the resource defaults
                        // are shown.
                        holder.setText(R.id.tv_service_phone, TextUtils.isEmpty(servicePhone)?getResources().getString(R.string.str_service_phone_default):servicePhone);


                        EnterTextView enterTextView=holder.findViewById(R.id.contact_us_content);
                        enterTextView.setText(TextUtils.isEmpty(contactTips)?getResources().getString(R.string.str_contact_us):contactTips);

                        holder.setOnClickListener(R.id.contact_us_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this button closes the dialog from inside; the dialog holds
                                // no other handlers.
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setMargin(0)
                .setGravity(Gravity.BOTTOM)
                .show(getActivity().getSupportFragmentManager());
    }




    /**
     * 获取客服信息
     */
    @Override
    public void showContactUs(ZYContacUs contacUs) {
        // Only stores the values for the next time the contact dialog is built; nothing already on
        // screen is updated.
        servicePhone=contacUs.getResultData().getTouSuDianHua();
        contactTips=contacUs.getResultData().getTiShi();
    }


    /**
     * 显示签到成功
     */
    @Override
    public void showCheckIn(ZYQianDaoBean backBean) {
        // Result is compared as the literal string "false". Any other value counts as success and
        // opens the dialog.
        if(backBean.getResult().equals("false")){
            Toast.makeText(mContext, backBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // getCount() fills the amount placeholder in the dialog text.
            showQiandaoSuccess(backBean.getResultData().getCount());
               qiandaoBut.setVisibility(View.GONE);
            // The Handler is bound to the looper of the thread running this callback. It closes
            // the dialog after 2000 ms unless a tap or onPause has already done so.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (qiandaoDialog!=null){
                        qiandaoDialog.dismiss();
                    }
                }
            }, 2000);
        }

    }

    @Override
    public void showToast(String alert) {
        if(TextUtils.isEmpty(alert)){
            return;
        }
        ToastUtils.showToast(mContext, alert);
    }

    @Override
    public void showLoading() {
        // Also called directly by showMineInformation and downloadHeadImage to close the dialog
        // once the avatar is settled.
        loadingView.hide();
    }

    @Override
    public void hideLoading() {
        // As in the app's other views, the presenter calls hideLoading before a request and
        // showLoading after the reply. The dialog is only shown while the fragment is attached
        // and not paused; closing it is always allowed.
        if(!paused&&isAdded()){
            loadingView.showSafely();
        }
    }

    @Override
    public void showError(String msg) {
        // Every presenter error goes to AppPrefs.logout together with the message and the login
        // request code; no error is shown here.
        AppPrefs.logout(mContext,msg, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onTabClick(int position) {
        // Without an auth key no tab opens its screen; the login screen opens instead.
        if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
            intent.putExtra("goToPageType", 3);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }
        Intent intent = new Intent();
        // Positions follow the order of mine_tab_array and tabIcon set up in initView.
        switch (position) {
            case 0://订单列表
                intent.setClass(mContext, OrderManagerActivity.class);
                mContext.startActivity(intent);
                break;
            case 1://我的答疑
                // The stored exam id is passed along so the question screen opens on the same
                // selection.
                intent.putExtra(IntentLauncher.examIdKey,AppPrefs.getSelectGanxinquId());
                intent.setClass(mContext, ZYQuestionManagerActivity.class);
                mContext.startActivity(intent);
                break;
            case 2://我的辅导
               intent.setClass(mContext, ZYMyBanZhuRenActivity.class);
               mContext.startActivity(intent);
                break;
            case 3://下载视频
                intent.setClass(mContext,ZYDownLoadManagerActivity.class);
                mContext.startActivity(intent);
                break;
            case 4:
                // Position 4 reopens MainActivity with the page 2 and childpage 1 extras instead
                // of opening a separate screen.
                intent.setClass(mContext, MainActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("childpage",1);
                mContext.startActivity(intent);
                break;
            case 5://学管师
                intent.setClass(mContext, ZYLearningManagerActivity.class);
                mContext.startActivity(intent);
                break;
            // Any other position starts nothing, because the intent has no target and is never
            // launched.
            default:
                break;
        }
    }

    @Override
    public void showMineInformation(ZYMineInformation resultDataBeen) {
        // A null reply or null information block leaves the whole screen as it was.
        if(resultDataBeen!=null&&resultDataBeen.getInformation()!=null){
            // 签到按钮是否显示
            if (resultDataBeen.getInformation().getIsQianDao()==0){
                qiandaoBut.setVisibility(View.VISIBLE);
            }else{
                qiandaoBut.setVisibility(View.GONE);
            }

            String mobile=resultDataBeen.getInformation().getMobile();
            // An empty mobile does not overwrite the stored one.
            if(!TextUtils.isEmpty(mobile)){
                AppPrefs.setMobile(mobile);
            }
            // 获赞数与收藏数
            if(CommonUtils.isNotEmpty(resultDataBeen.getInformation().getQuestionHuoZanCount())){
                tvWonPraise.setText(resultDataBeen.getInformation().getQuestionHuoZanCount());
            }
            if(CommonUtils.isNotEmpty(resultDataBeen.getInformation().getQuestionShouCangCount())){
                tvQuestionCollect.setText(resultDataBeen.getInformation().getQuestionShouCangCount());
            }


            // The nickname replaces the user name that initView showed from the cache.
            mNickNameView.setText(resultDataBeen.getInformation().getNickName());
            if(!TextUtils.isEmpty(resultDataBeen.getInformation().getHeadImageUrl())){
                String headImage = resultDataBeen.getInformation().getHeadImageUrl();
                File myIconFile=new File(CommonUtils.getDownloadDir(),"/myicon.png");
                // Same URL and the cached file is present, so nothing is fetched; showLoading here
                // only closes the loading dialog.
                if(headImage.equals(AppPrefs.getMineIcon())&&myIconFile.exists()){
                    showLoading();
                } else {
                    List<String> baseUrlWithPathName = splitHeadImageUrl(headImage);
                    // An empty list means splitHeadImageUrl found no host path, and the avatar is
                    // left unchanged.
                    if (baseUrlWithPathName.size() > 0) {
                        // The URL is stored before the download ends. If the download fails, the
                        // file is deleted, so the next reply finds no file and downloads again.
                        AppPrefs.setMineIcon(headImage);
                        downloadHeadImage(baseUrlWithPathName,headImage);
                    }
                }

            }else{
                headImg.setImageDrawable(getResources().getDrawable(R.drawable.person_center_face_default));
            }
            // Both names are cached so that initView can show one before the network answers.
            AppPrefs.setNickName(resultDataBeen.getInformation().getNickName());
            AppPrefs.setMineName(resultDataBeen.getInformation().getUserName());

        }


    }

    protected List<String> splitHeadImageUrl(String headImage) {
        List<String> baseUrlWithPathName = new ArrayList<>();
        String baseUrl = "";
        String pathName = headImage;
        if (headImage.startsWith("http")) {

            // The 3 added to the index keeps "://" inside the base URL. Without it the host would
            // become part of the path.
            int temp = headImage.indexOf("://");
            if (temp != -1) {
                temp+=3;
                baseUrl = headImage.substring(0,temp);
                pathName = headImage.substring(temp);
            }
            // The first slash after the host ends the base URL; everything after it stays in the
            // path, nested folders included.
            temp = pathName.indexOf("/");
            if (temp != -1) {
                temp+=1;
                baseUrl += pathName.substring(0,temp);
                pathName = pathName.substring(temp);
                baseUrlWithPathName.add(baseUrl);
                baseUrlWithPathName.add(pathName);
            }
        } else {
            // Relative paths are resolved against the app's configured base URL.
            baseUrlWithPathName.add(AppPrefs.getBaseUrl());
            baseUrlWithPathName.add(headImage);
        }
        return baseUrlWithPathName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the scanner launch in onClick; "codedContent" holds the decoded text.
        if (requestCode ==5) {
            if (data !=null) {
                String codedContent = data.getStringExtra("codedContent");

                if(TextUtils.isEmpty(codedContent)){
                    return;
                }
                // Web links open in the app's URL handler and are not parsed as JSON.
                if(codedContent.startsWith("http://")|| codedContent.startsWith("https://")){
                    IntentLauncher.openAdUrl(getActivity(), codedContent);
                    return;
                }
                try {
                    LogUtils.logDebug("扫码输出结果：", codedContent);
                    Gson gson=new Gson();
                    // Any other text is parsed as a QrCodeLoginBeen. A missing key or a parse
                    // failure ends handling silently.
                    QrCodeLoginBeen qrCodeLoginBeen=gson.fromJson(codedContent,QrCodeLoginBeen.class);
                    if(qrCodeLoginBeen==null||TextUtils.isEmpty(qrCodeLoginBeen.getKey())){
                        return;
                    }
                    // Only the key "QrCodeLogin" acts; its random number is passed on to the QR
                    // login screen.
                    if(TextUtils.equals(qrCodeLoginBeen.getKey(),"QrCodeLogin")){
                        IntentLauncher.openQrCodeLogin(getActivity(),qrCodeLoginBeen.getRandomNumber());
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // 非 JSON 内容时忽略
                }


            }

        }  else if (requestCode == 99) {
            // Request code 99 is the avatar tap that opens UserInfoActivity. A "bitmap" extra, if
            // present, is shown first.
            if (data != null) {
                headBitmap = data.getParcelableExtra("bitmap");
                if (headBitmap != null) {
                    headImg.setImageBitmap(headBitmap);
                }

            }

            // A stored image URI is applied after the extra, so it wins when both exist. Clearing
            // it afterwards means it is applied only once.
            if (!TextUtils.isEmpty(AppPrefs.getUpdateImage())) {
                Uri uri = Uri.parse(AppPrefs.getUpdateImage());
                headBitmap = ImageCropUtils.getBitmapFromUri(uri, mContext);
                headImg.setImageBitmap(headBitmap);
                AppPrefs.setUpdateImage("");
            }

        }

    }

    @SuppressLint("CheckResult")
    @Override
    @OnClick({R.id.personal_zxing_text, R.id.personal_handout_layout,
            R.id.personal_password_layout,R.id.personal_invoice_layout,R.id.personal_kaipiao_layout,
            R.id.personal_contact_us_layout,R.id.personal_settings_layout,R.id.personal_daijinquan_layout,R.id.personal_address_layout,R.id.qiandao_but,R.id.llCollect,R.id.llPraise,R.id.tvMsg,
            R.id.personal_head_img,R.id.rl_personal_phone,R.id.rl_personal_agreement})
    public void onClick(View v) {

        if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            // Logged-out users can still reach the scanner and settings; every other id opens the
            // login screen instead.
            if(v.getId()!=R.id.personal_zxing_text&&v.getId()!=R.id.personal_settings_layout){
                Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                intent.putExtra("goToPageType", 3);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
                getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                return;
            }
        }
        Intent intent = new Intent();
        // Cases that only call setClass are launched by the single startActivity at the end; the
        // others start work themselves.
        switch (v.getId()) {
            case R.id.personal_zxing_text:
                // Runtime permissions exist from API 23 on. Older devices go straight to the
                // scanner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rxPermissions = new RxPermissions(this);
                    // When the camera permission is missing, an explanation dialog is shown first
                    // and the request is made only on confirm. Cancel does nothing.
                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Both branches handle the result the same way: granted opens the
                                // scanner under request code 5, denied shows a toast.
                                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            Intent intent = new Intent(mContext, CaptureActivity.class);
                                            startActivityForResult(intent, 5);
                                        } else {
                                            Toast.makeText(mContext, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).show(getActivity(), ZYSafeCommonDialog.TYPE_CAMERA);
                    } else {
                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    startActivityForResult(intent, 5);
                                } else {
                                    Toast.makeText(mContext, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    intent.setClass(mContext, CaptureActivity.class);
                startActivityForResult(intent, 5);

                }
                // Returns rather than breaks, because the scanner is already started, or waiting
                // on the permission, and must not reach the final startActivity.
                return;
            case R.id.personal_invoice_layout:
                intent.setClass(mContext, OrderInvoiceManagerActivity.class);
                break;

            case R.id.personal_kaipiao_layout://开票
                intent.setClass(mContext, ZYInvoiceElecHistoryActivity.class);
                break;
            case R.id.personal_settings_layout:
                intent.setClass(mContext, ZYSettingActivity.class);
                break;
            case R.id.personal_daijinquan_layout:
                intent.setClass(mContext, ZYDaiJinQuanManagerActivity.class);
                break;
            case R.id.personal_address_layout:
                intent.setClass(mContext, ZYAddressManagerActivity.class);
                break;

            // No screen opens here; the reply comes back through showCheckIn.
            case R.id.qiandao_but:
                if(presenter!=null) {
                    presenter.checkIn();
                }
                break;
            case R.id.personal_handout_layout:
                intent.setClass(mContext, ZYHandoutDownManagerActivity.class);
                break;
            case R.id.personal_password_layout:
                intent.setClass(mContext, ZYUpdatePasswordActivity.class);
                break;
            case R.id.personal_head_img:
                // Started for a result so that onActivityResult can show the edited avatar under
                // request code 99.
                Intent userIntent = new Intent(mContext, UserInfoActivity.class);
                startActivityForResult(userIntent, 99);
                break;

            case R.id.personal_contact_us_layout:
                // The request goes out before the dialog is built, but the reply usually comes
                // later, so the first dialog may show defaults.
                presenter.loadContactUs();
                showContactUsDialog();
                break;
            case R.id.rl_personal_phone:
                intent.setClass(mContext, ZYUpdateUserMobileActivity.class);
                break;
            case R.id.rl_personal_agreement:
                intent.setClass(mContext, ZYMineCourseAgreementActivity.class);
                break;
                case R.id.llCollect:
                    intent.setClass(mContext, QuestionsCollectActivity.class);
                    break;
                case R.id.llPraise:
                    intent.setClass(mContext, QuestionsWonPraiseActivity.class);
                    break;
                case R.id.tvMsg:
                    intent.setClass(mContext, ZYNewsListActivity.class);
                    break;
            default:
                break;
        }

        // Ids whose case started nothing, or started it itself, are skipped here. Every other
        // listed id has a target class set above.
        if(v.getId() != R.id.qiandao_but && v.getId() != R.id.qiandao_success_layout&&v.getId()!=R.id.personal_zxing_text&&v.getId()!=R.id.personal_contact_us_layout&&v.getId()!=R.id.personal_head_img){
             startActivity(intent);
        }




    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the adapter reference when the fragment is destroyed; the views are rebuilt
        // through initViews if it is created again.
        if(tabAdapter!=null){
            tabAdapter =null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pixels of the last avatar bitmap once the view it was shown in is gone.
        if(headBitmap!=null){
            headBitmap.recycle();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before anything else so that presenter replies arriving while paused do not open the
        // loading dialog.
        paused=true;
        if(qiandaoDialog!=null){
            qiandaoDialog.dismiss();
        }
        MobclickAgent.onPageEnd("ZYPersonalFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips this, because initView has already loaded
        // everything.
        if(paused){
            if(getUserVisibleHint()){
                // Logged in with a network: reload the profile and message count. A missing
                // presenter or auth key resets the name and avatar to the logged-out state, even
                // if the user logged out elsewhere.
                if(presenter!=null&&!TextUtils.isEmpty(AppPrefs.getAuthKey())){
                    if(CommonUtils.isNetworkAvailable(mContext)){
                        presenter.loadMineInformation();
                        presenter.loadMessageCount();
                    }

                }else{
                    mNickNameView.setText(R.string.strNotLogin);
                    headImg.setImageResource(R.drawable.wd_touxiang);
                }
                // Stays true while the fragment is hidden, so the reload waits for a resume in
                // which it is visible.
                paused=false;
            }
        }
        MobclickAgent.onPageStart("ZYPersonalFragment");
    }

    /**
     * Downloads the avatar into myicon.png and shows it, using a separate Retrofit built for the
     * image's own host. Expects the two-element list from splitHeadImageUrl: base URL first,
     * relative path second. The callbacks touch views, which relies on Retrofit's default delivery
     * on the Android main thread.
     */
    public void downloadHeadImage(List<String> baseUrlWithPathName, final String headImageUrl) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrlWithPathName.get(0))
                    .client(new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor(){
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            okhttp3.Response originalResponse = chain.proceed(chain.request());
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                        @Override
                                        public void onProgress(long progress, long total, boolean done) {
                                        }
                                    }))
                                    .build();
                        }
                    }).build())
                    .build();
            ApiService apiService=retrofit.create(ApiService.class);
            retrofit2.Call<ResponseBody> stringCall = apiService.getRawByPath(baseUrlWithPathName.get(1));
            stringCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An empty body keeps the current avatar and leaves the loading dialog as it
                    // is.
                    if (response.body() == null) {
                        return;
                    }
                    File myIconFile=new File(CommonUtils.getDownloadDir(),"/myicon.png");
                    InputStream is = null;
                    FileOutputStream fileOutputStream = null;
                    // Copies the body in 1024-byte chunks, overwriting any previous myicon.png.
                    try {
                        is = response.body().byteStream();
                        fileOutputStream=new FileOutputStream(myIconFile);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                            fileOutputStream.flush();
                        }
                        // The file is closed before decoding so that decodeFile reads the complete
                        // image.
                        fileOutputStream.close();
                        is.close();
                        bis.close();
                        Bitmap bm = BitmapFactory.decodeFile(myIconFile.toString());
                        // The view can be gone when the reply arrives, so it is checked before
                        // use.
                        if (headImg != null) {
                            headImg.setImageBitmap(bm);
                        }
                        showLoading();
                    } catch (Exception e) {
                        // On any failure the partial file is deleted, so initView never decodes a
                        // truncated image. Picasso then loads the full URL directly and shows the
                        // default face if that fails too.
                        FileUtils.close(fileOutputStream);
                        FileUtils.close(is);
                        if(myIconFile.exists()){
                            myIconFile.delete();
                        }
                        if (headImg != null) {
                            Picasso.with(mContext).load(headImageUrl)
                                    .error(R.drawable.person_center_face_default).into(headImg);
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call <ResponseBody> call, Throwable t) {

                   // A failed request only closes the loading dialog; the cached file and the
                   // stored URL stay as they were.
                   showLoading();
                }
            });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // This can be called before initView has run. The presenter check also protects
            // mContext, which is set just before the presenter.
            if(presenter!=null&&CommonUtils.isNetworkAvailable(mContext)){
                presenter.loadMessageCount();
            }

        }
    }

    @Override
    public void showMessageCount(ZYMessAgeCountBean backData) {
        // Any count above 0 shows the notice dot; 0 or less hides it.
        messageCount = backData.getResultData();
        if (messageCount > 0) {
            ivMsgNotice.setVisibility(View.VISIBLE);

        } else {
            ivMsgNotice.setVisibility(View.GONE);
        }
    }

    /**
     * None of the ImChatContract callbacks has any effect in this fragment.
     */
    @Override
    public void showImResult(ZYBaseHttpObjectBean resultDataBeen) {

    }

    @Override
    public void showImTeacher(EaseIMTeacherBeen teacherBeen) {

    }

    @Override
    public void showImCurrentUser(ZYBaseHttpObjectBean<EaseIMCurrentUser> resultDataBeen) {

    }

    @Override
    public void showImUsers(List<EaseIMUserBeen> userBeenList) {

    }
}
