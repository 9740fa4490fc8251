/*
 * Drives one exam's question-bank screen, which shows header statistics, a horizontal menu with a
 * seek bar that tracks its scroll, a banner of mock contests and an expandable list of paper
 * directories. initViews reads "ExamId" and "ExamName" from the arguments, creates the two
 * presenters and the shared lists, and binds the expandable adapter to one pair of lists, chosen
 * once by AppConstants.isSpecialCode(examId). The presenters answer through the view callbacks.
 * showTiKu refills paperList/paperTypeLists, showCommonClass refills classList/classTypeLists,
 * showMode refills bannerPapers and showZhuanLian opens the drill dialog. The click handlers read
 * those same lists to build Intents for other activities, and every entry except the "to_bug_but"
 * button first sends users with no stored auth key to login.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYExamTypeTwoAvtivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.activity.ZYTiKuDownLoadManagerActivity;
import com.welvivio.kaoyan.activity.ZYTiKuErrorActivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuPaperAvtivity;
import com.welvivio.kaoyan.activity.ZYZuoTiJiLuActivity;
import com.welvivio.kaoyan.activity.mode.ZYModeActivity;
import com.welvivio.kaoyan.adapter.ChooseTiKuAdapter;
import com.welvivio.kaoyan.adapter.GridSingleChoiceAdapter;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.been.TiKuMenuBean;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.been.ZYZhuanLian;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ModeContract;
import com.welvivio.kaoyan.contract.TiKuChooseContract;
import com.welvivio.kaoyan.contract.ZhuanLianContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.CustomRecyclerView;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MyExpandableListView;
import com.welvivio.kaoyan.customview.ZYMyGridView;
import com.welvivio.kaoyan.customview.PtrClassicListHeader;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.download.NoDoubleChildClickListener;
import com.welvivio.kaoyan.presenter.SubjectPresenter;
import com.welvivio.kaoyan.presenter.ZhuanLianPresenter;
import com.welvivio.kaoyan.presenter.mode.PaperPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.app.hubert.guide.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three contracts; SubjectPresenter and PaperPresenter are built in initViews
 * with this fragment, and a ZhuanLianPresenter is built per drill-menu click, so their results
 * come back through the show* methods below.
 */
public class ZYTiKuTypeFragment extends BaseFragment implements TiKuChooseContract.TiKuChooseView, ZhuanLianContract.ZhuanLianView,
        ModeContract.ModeView {
    @BindView(R.id.choose_tiku_list)
    MyExpandableListView choosetikuList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.to_bug_but)
    Button bugBut;
    @BindView(R.id.tiku_shichang_text)
    TextView zhengqueLvView;//正确率
    @BindView(R.id.tiku_kaoshi_count_text)
    TextView tikuKSCount;//测试总数
    @BindView(R.id.tiku_last_time)
    TextView tikuLastTime;
    @BindView(R.id.tiku_last_play)
    TextView tikuLastPlay;
    @BindView(R.id.tiku_last_play_layout)
    RelativeLayout lastPlayLy;
    private SubjectPresenter typePresenter;
    private ChooseTiKuAdapter expandAdapter;
    /**
     * Cached in initViews and used by every callback and listener, so no callback may run before
     * initViews.
     */
    private Context context2;
    private Activity activity;
    private Unbinder unbinder3;
    /**
     * Set in onPause and consumed by onResume to trigger exactly one reload on return; hideLoading
     * also keeps the loading dialog hidden while it is true.
     */
    private boolean isPaused;//判断app是否切换到后台
    /**
     * Read only by the class_last_play click; while it is null that click does nothing.
     */
    private ZYChooseClass.ResultDataBean.TopInfoBean topInfo;
    private LoadingDialog loadingDialog12;
    /**
     * Current selections of the drill dialog: column, question type and question-count choice.
     * showZhuanLianDialog resets all three to 0 on each opening, and they index the response lists
     * and the count list.
     */
    private int columnIndex, typeIndex, countIndex;
    /**
     * paperList and paperTypeLists are parallel: entry i of paperTypeLists is the child list of
     * group i. Both are cleared and refilled in place, so click handlers and the adapter see the
     * same indices.
     */
    private ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList;
    private ArrayList<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeLists;
    /**
     * Same parallel layout as paperList/paperTypeLists, used instead of them when the exam id is a
     * special code.
     */
    private ArrayList<ZYCommonClassBean.ResultDataBean.PaperListBean> classList;
    private ArrayList<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeLists;
    private int examId;
    private String examName;
    private boolean isInitialized = false;
    private boolean isLoading;
    private boolean isVisibleFlag;
    /**
     * onFirstVisible skips refreshData unless this is true, and onDestroyView clears it so no
     * reload targets destroyed views.
     */
    private boolean isViewReady;
    @BindView(R.id.modeBanner)
    Banner modeBanner;//轮播图

    private PaperPresenter paperPresenter;
    /**
     * Banner items. Report entries built in showMode sit at the front, and the banner click
     * position indexes this list directly.
     */
    List<ZYModeBean.ResultDataBean.PaperListBean> bannerPapers;
    //存放Item图标
    private int[] menuIcons = {R.drawable.ti_ku_mode_ic, R.drawable.ti_ku_error_ic, R.drawable.ti_ku_record_ic,
            R.drawable.ti_ku_donwnload_ic, R.drawable.ti_ku_zhuanlian_ic};
    //存放menu标题
    private String[] menuTitles = {"模考大赛", "错题本", "练习记录", "离线题库", "题型专练"};
    @BindView(R.id.rvTiKu)
    CustomRecyclerView rvTiKu;
    @BindView(R.id.tiKuSeekBar)
    SeekBar tiKuSeekBar;//设置滑动条位置

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must go
     * through newInstance rather than a custom constructor.
     */
    public ZYTiKuTypeFragment() {
    }

    /**
     * Compared with getType() of directory and child beans: TYPE_ONE opens the paper pager
     * activity and TYPE_TWO opens the list activity.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * 根据参数构建Fragment新实例
     */
    public static ZYTiKuTypeFragment newInstance(Bundle args) {
        // The bundle should carry an int "ExamId" and a String "ExamName"; initViews reads both
        // without a null check on the bundle itself.
        ZYTiKuTypeFragment f = new ZYTiKuTypeFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Builds the five-entry menu, wires the seek bar as a scroll indicator and routes item clicks,
     * then sets up the banner. It runs last in initViews, after the presenters exist.
     */
    private void setupMenu() {
        tiKuSeekBar.setPadding(0, 0, 0, 0);//去掉左右内边距
        //将滑块中心点调整到滑动条起点
        tiKuSeekBar.setThumbOffset(0);

        List<TiKuMenuBean> menuBeans = new ArrayList<>();
        // menuTitles and menuIcons hold the entries in matching order.
        for (int i = 0; i < menuTitles.length; i++) {
            TiKuMenuBean bean = new TiKuMenuBean(menuTitles[i], menuIcons[i]);
            menuBeans.add(bean);
        }
        // Disabled so the user cannot drag it; it only mirrors the RecyclerView's horizontal
        // scroll position.
        tiKuSeekBar.setEnabled(false);
        // A horizontal layout is what makes computeHorizontalScroll* in the scroll listener
        // meaningful.
        rvTiKu.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<TiKuMenuBean> mAdapter = new CommonAdapter<TiKuMenuBean>(context2, R.layout.ti_ku_menu_item, menuBeans) {
            @Override
            protected void convert(ViewHolder holder, TiKuMenuBean o, int position) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Each item gets one third of (screen width - 40dp). Example: 1080 -
                // 120 = 960 gives items 320 wide, so three fit and the fourth of the four menu
                // entries needs a scroll.
                params.width = (ScreenUtils.getScreenWidth(ZYTiKuTypeFragment.this.activity) - ScreenUtils.dp2px(context2, 40)) / 3;
                holder.itemView.setLayoutParams(params);
                holder.setText(R.id.tvMenu, o.getMenuName());
                holder.setImageResource(R.id.ivMenu, o.getMenuSrc());
            }
        };
        rvTiKu.setAdapter(mAdapter);

        rvTiKu.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //可见部分的水平长度
                int hScrollExtent = rvTiKu.computeHorizontalScrollExtent();
                //水平滚动的总范围
                int hScrollRange = rvTiKu.computeHorizontalScrollRange();
                int hScrollOffset = rvTiKu.computeHorizontalScrollOffset();
                //设置最大滑动范围
                tiKuSeekBar.setMax(hScrollRange - hScrollExtent);
                // RecyclerView reports onScrolled with dx 0 after a layout pass, so this resets
                // the indicator to the start instead of keeping a stale offset.
                if (dx == 0) {
                    //dx为0时进度归零
                    tiKuSeekBar.setProgress(0);
                } else {
                    tiKuSeekBar.setProgress(hScrollOffset);
                }
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (TextUtils.isEmpty(AppPrefs.getAuthKey()) && view.getId() != R.id.to_bug_but) {
                    Intent intent_login = new Intent(getActivity(), ZYLoginActivity.class);
                    intent_login.putExtra("goToPageType", 1);
                    startActivityForResult(intent_login, 3);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.login_activity_open,
                                0);
                    }
                } else {
                    Intent intent = new Intent();
                    // Positions follow menuTitles: 0 mock contest, 1 error book, 2 practice
                    // records, 3 offline bank, 4 question-type drill.
                    switch (position) {
                        case 0:
                            intent.setClass(context2, ZYModeActivity.class);
                            intent.putExtra("ExamId", examId);
                            startActivity(intent);
                            break;
                        case 1:
                            // Both branches open the error-book activity with SubjectId set to the
                            // exam id; special codes also mark it with isCommonClass "1".
                            if (AppConstants.isSpecialCode(examId)) {
                                intent.setClass(context2, ZYTiKuErrorActivity.class);
                                intent.putExtra("SubjectId", examId);
                                intent.putExtra("isCommonClass", "1");
                            } else {
                                intent.putExtra("SubjectId", examId);
                                intent.setClass(context2, ZYTiKuErrorActivity.class);
                            }
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context2, ZYZuoTiJiLuActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context2, ZYTiKuDownLoadManagerActivity.class);
                            startActivity(intent);
                            break;
                        case 4:
                            // No activity starts here: the presenter's response arrives in
                            // showZhuanLian, which opens the selection dialog.
                            new ZhuanLianPresenter(ZYTiKuTypeFragment.this).requestZhuanLian();
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so long presses are not consumed.
                return false;
            }
        });
        setupBanner();
    }

    //设置轮播图效果
    private void setupBanner() {
        modeBanner.setImageLoader(new BannerHolder());
        modeBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerPapers, the same list handed to setImages in showMode, so
                // the indices line up.
                if (CommonUtils.isNotEmpty(bannerPapers)) {
                    ZYModeBean.ResultDataBean.PaperListBean paperListBean = bannerPapers.get(position);
                    // A non-empty type marks a report entry (showMode sets "1" on those), which
                    // opens the report screen instead of an exam.
                    if (!TextUtils.isEmpty(paperListBean.getType())) {
                        IntentLauncher.openModeReportWithType(context2, paperListBean.getPaperId(),
                                paperListBean.getRId(), paperListBean.getPaperName());
                    } else if (paperListBean.getKaoShiShiJianXianZhi() != 0) {
                        if (CommonUtils.isTimeExpired(paperListBean.getStratTime(),
                                paperListBean.getKaoShiShiJianXianZhi())) {
                            // isTrue "1" means the user already took this contest, so a dialog
                            // offers a retake that does not count toward ranking before opening
                            // the timed topic.
                            if ("1".equals(paperListBean.getIsTrue())) {
                                new AlertDialogBuilder(context2).build()
                                        .setTitle("温馨提示")
                                        .setMessage("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        }).setPositiveButton("再次挑战", v -> {
                                    IntentLauncher.openTopicTime(context2, examId, paperListBean.getPaperId() + "");
                                }).show(true);
                            } else {
                                // checkTimeWindow returning 1 opens the timed topic directly; any
                                // other result opens the mock-exam screen instead.
                                int isEndExam = CommonUtils.checkTimeWindow(paperListBean.getStratTime(),
                                        paperListBean.getEndTime(), "");
                                if (isEndExam == 1) {
                                    IntentLauncher.openTopicTime(context2, examId, paperListBean.getPaperId() + "");
                                } else {
                                    IntentLauncher.openModeExam(context2, examId);
                                }
                            }
                        } else {
                            new AlertDialogBuilder(context2).build()
                                    .setTitle("温馨提示")
                                    .setMessage("很抱歉~\n大赛已经开始" + paperListBean.getKaoShiShiJianXianZhi() + "分钟," +
                                            "无法进入考试,您可以等考试结束后进行补考~")
                                    .setPositiveButton("好的", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).show(true);
                        }
                    } else {
                        // This branch handles contests with no time limit. Only the start/end
                        // window decides, and an already-taken contest still asks before a retake.
                        int isEndExam = CommonUtils.checkTimeWindow(paperListBean.getStratTime(),
                                paperListBean.getEndTime(), "");
                        if (isEndExam == 1) {
                            if ("1".equals(paperListBean.getIsTrue())) {
                                new AlertDialogBuilder(context2).build()
                                        .setTitle("温馨提示")
                                        .setMessage("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        }).setPositiveButton("再次挑战", v -> {
                                    IntentLauncher.openTopicTime(context2, examId, paperListBean.getPaperId() + "");
                                }).show(true);
                            } else {
                                IntentLauncher.openTopicTime(context2, examId, paperListBean.getPaperId() + "");
                            }
                        } else {
                            IntentLauncher.openModeExam(context2, examId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes a list header and installs the pull-to-refresh handler; showLoading ends the refresh
     * once a presenter reports back.
     */
    private void setupRefresh() {
        final float density = getResources().getDisplayMetrics().density;
        PtrClassicListHeader header = new PtrClassicListHeader(context2);
        header.setLastUpdateTimeRelateObject(this);
        // Converts 15dp to pixels with rounding: at density 3.0, 15 * 3 + 0.5 = 45.5, which
        // truncates to 45.
        int padding = (int) (15 * density + 0.5f);
        header.setPadding(0, padding, 0, padding);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Special codes reload through requestTiKuDetail and others through
                // requestTiKuList. The banner contest data is requested again either way.
                if (AppConstants.isSpecialCode(examId)) {
                    //判断是否是特殊的考试
                    typePresenter.requestTiKuDetail(examId);
                } else {
                    typePresenter.requestTiKuList(examId);
                }
                //刷新模考大赛
                paperPresenter.setModeEnabled(examId + "", true);
            }
        });
    }

    /**
     * 播放课件
     */
    private void playLesson(ZYChooseClass.ResultDataBean.TopInfoBean
                                    topInfoBean) {
        ZYChooseClass.ResultDataBean.TopInfoBean.LessonObjBean head = topInfoBean.getLessonObj();
        if (head.getTsTopUrl().length() > 0) {
            //获取tsTopUrl
            String tsTopUr = "";
            if (!TextUtils.isEmpty(head.getTsTopUrl())) {
                tsTopUr = head.getTsTopUrl();
            }
            String hightPath = "";
            if (!TextUtils.isEmpty(head.getHighPath())) {
                hightPath = head.getHighPath();
            }
            String midPath = "";
            if (!TextUtils.isEmpty(head.getMidPath())) {
                midPath = head.getMidPath();
            }
            IntentLauncher.startVideoPlayer(getActivity(), hightPath,
                    midPath, head.getPlayPosition(), false, tsTopUr, head.getLessonName(),
                    head.getLessonId(), head.getClassType(), head.getClassId(), head.getSubjectId(),
                    head.getShouCangId(), head.getClassTypeName(), -1, head.getESubjectIdName(),
                    -1, -1, head.getEExamId(), -1, head.getEFourColumnID());
        } else {
            Toast.makeText(context2, "此课件暂不能观看, 稍候再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 转炼成钢弹窗
     *
     * @param bean ZYZhuanLian
     */
    private void showZhuanLianDialog(ZYZhuanLian bean) {
        boolean geLanmu = false;
        columnIndex = 0;
        countIndex = 0;
        typeIndex = 0;
        final Dialog dialog = new Dialog(context2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context2).inflate(R.layout.zhuanlian_layout, null);
        GridView lanmuGridView = view.findViewById(R.id.lanmu_gridview);
        GridView zhuanlianGridView = view.findViewById(R.id.zhuanlian_gridview);
        List<String> lanmuDatas = new ArrayList<>();
        List<List<String>> typeKeDatas = new ArrayList<>();
        // Flattens the response into lanmuDatas (column names) and typeKeDatas (type names per
        // column), parallel by index so a column position selects its type list.
        List<ZYZhuanLian.ResultDataBean> data = bean.getResultData();
        for (int i = 0; i < data.size(); i++) {
            List<String> datas = new ArrayList<>();
            lanmuDatas.add(data.get(i).getName());
            List<ZYZhuanLian.ResultDataBean.TypeKeBean> typeKes = data.get(i).getTypeKe();
            for (int j = 0; j < typeKes.size(); j++) {
                datas.add(typeKes.get(j).getShiTiTypeName());
            }
            typeKeDatas.add(datas);
        }
        // The type and column grids are wired only when the response has at least one column; the
        // type grid starts on column 0.
        if (typeKeDatas.size() > 0) {
            GridSingleChoiceAdapter zhuanlianAdapter = new GridSingleChoiceAdapter(context2, typeKeDatas.get(columnIndex));
            zhuanlianGridView.setAdapter(zhuanlianAdapter);
            zhuanlianGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    zhuanlianAdapter.setSelectedPosition(position);
                    typeIndex = position;
                }
            });
            final GridSingleChoiceAdapter lanmuAdapter = new GridSingleChoiceAdapter(context2, lanmuDatas);
            lanmuGridView.setAdapter(lanmuAdapter);
            // The column grid shows only when the first column has a name. geLanmu then makes the
            // dialog taller, two thirds of the screen instead of half.
            if (lanmuDatas.size() > 0) {
                if (!TextUtils.isEmpty(lanmuDatas.get(0))) {
                    lanmuGridView.setVisibility(View.VISIBLE);
                    geLanmu = true;
                } else {
                    lanmuGridView.setVisibility(View.GONE);
                }
            }
            lanmuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switching column resets the type choice to the first entry and swaps the
                    // type grid's items, so typeIndex always indexes the current column.
                    lanmuAdapter.setSelectedPosition(position);
                    columnIndex = position;
                    typeIndex = 0;
                    zhuanlianAdapter.setSelectedPosition(0);
                    zhuanlianAdapter.setItems(typeKeDatas.get(columnIndex));
                    zhuanlianAdapter.notifyDataSetChanged();
                }
            });
        }
        // tishu holds the labels and tishun the matching counts at the same positions; countIndex
        // 1, for example, starts a 5-question drill.
        List<String> tishu = new ArrayList<>();
        final List<Integer> tishun = new ArrayList<>();
        tishu.add("1题");
        tishu.add("5题");
        tishu.add("10题");
        tishun.add(1);
        tishun.add(5);
        tishun.add(10);
        ZYMyGridView tishuGridView = view.findViewById(R.id.tishu_gridview);
        final GridSingleChoiceAdapter tishuAdapter = new GridSingleChoiceAdapter(context2, tishu);
        tishuGridView.setAdapter(tishuAdapter);
        tishuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tishuAdapter.setSelectedPosition(position);
                countIndex = position;
            }
        });
        Button zhuanlangButton = view.findViewById(R.id.zhuanlian_but);
        zhuanlangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches only when the response had columns. The chosen TypeKeBean comes from
                // columnIndex and typeIndex, and the count comes from tishun.
                if (bean.getResultData().size() > 0) {
                    Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
                    ZYZhuanLian.ResultDataBean.TypeKeBean typeKe = bean.getResultData().get(columnIndex).getTypeKe().get(typeIndex);
                    intent.putExtra("TypeId", typeKe.getTypeId());
                    intent.putExtra("TypeRelationId", typeKe.getTypeRelationId());
                    intent.putExtra("ShiTiTypeName", typeKe.getShiTiTypeName());
                    intent.putExtra("paperTypeName", "专");
                    intent.putExtra("paperName", "题型专练");
                    intent.putExtra("RecordCount", tishun.get(countIndex));
                    intent.putExtra("typeSubjectId", bean.getResultData().get(columnIndex).getId());
                    intent.putExtra("ExamId", examId);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        // Sizing happens after show() so the window attributes exist. Example: with a 1920-px-high
        // display the dialog is 1280 px high with columns or 960 px without, at full width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            if (geLanmu) {
                p.height = display.getHeight() * 2 / 3;
            } else {
                p.height = display.getHeight() / 2;
            }
            p.width = display.getWidth();
            dialog.getWindow().setAttributes(p);
        }
    }

    /**
     * Formats value with highlight, then enlarges and colors everything except the last countToEnd
     * characters. Example: a 10-character formatted string with countToEnd 4 styles characters 0
     * to 5, and a formatted string shorter than countToEnd would give a negative span end.
     */
    public void setHighlightText(TextView textView, String value, String highlight, int countToEnd) {
        String format = String.format(value, highlight);
        SpannableString span = new SpannableString(format);
        //省略去count要高亮的数字和非数字的字符
        span.setSpan(new AbsoluteSizeSpan(context2.getResources().getDimensionPixelSize(R.dimen.text_size_huge_more)),
                0, span.length() - countToEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.colorPrimaryDark_start)),
                0, span.length() - countToEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    @Override
    public void showError(String error) {
        AppPrefs.logout(context2, error, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tikutype;
    }

    /**
     * Does nothing offline. Special codes request requestTiKu and others requestCommonClass, and
     * the mode-contest banner is always requested with the same exam id.
     */
    public void refreshData() {
        if (CommonUtils.isNetworkAvailable(context2)) {
            if (AppConstants.isSpecialCode(examId)) {
                typePresenter.requestTiKu(examId);
            } else {
                typePresenter.requestCommonClass(examId);
            }
            //刷新模考大赛
            paperPresenter.setModeEnabled(examId + "", true);
        }
    }

    @Override
    protected void onFirstVisible() {
        if (!isViewReady) {
            return;
        }
        refreshData();
    }

    @Override
    public void initViews() {
        context2 = getContext();
        activity = getActivity();
        loadingDialog12 = new LoadingDialog(context2);
        // Defaults to 0 when "ExamId" is absent; the special-code check and all requests use this
        // value.
        examId = getArguments().getInt("ExamId", 0);
        examName = getArguments().getString("ExamName");

        ZYScrollLinearLayoutManager gridLayoutManager = new ZYScrollLinearLayoutManager(context2);
        gridLayoutManager.setScrollEnabled(false);

        isPaused = false;
        typePresenter = new SubjectPresenter(this);

        paperPresenter = new PaperPresenter(this);

        paperList = new ArrayList<>();
        paperTypeLists = new ArrayList<>();
        bannerPapers = new ArrayList<>();
        classList = new ArrayList<>();
        classTypeLists = new ArrayList<>();
        // The adapter is bound to one list pair for the fragment's lifetime, and the click
        // handlers branch on the same check so they read the pair the adapter shows.
        if (AppConstants.isSpecialCode(examId)) {
            expandAdapter = new ChooseTiKuAdapter(context2, classList, classTypeLists, examId);
        } else {
            expandAdapter = new ChooseTiKuAdapter(context2, paperList, paperTypeLists);
        }

        choosetikuList.setAdapter(expandAdapter);

        // Returns false so the list still expands or collapses the group after any navigation
        // below.
        choosetikuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent();
                intent.putExtra("ExamId", examId);
                intent.putExtra("ExamName", examName);
                if (AppConstants.isSpecialCode(examId)) {
                    ZYCommonClassBean.ResultDataBean.PaperListBean commonBean = classList.get(groupPosition);
                    if (commonBean.getClassTypeList() != null && commonBean.getClassTypeList().size() > 0) {
                        ZYCommonClassBean.ResultDataBean.ClassTypelBean frist = commonBean.getClassTypeList().get(0);
                        if (frist.getType() == TYPE_TWO) {
                            if (commonBean.getClassTypeList().size() == 0) {
                                intent.setClass(context2, ZYExamTypeTwoAvtivity.class);
                                intent.putExtra("PaperType", classList.get(groupPosition).getDirectoryId());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // A TYPE_ONE group opens the paper pager with the whole paperList and the
                    // clicked index; a TYPE_TWO group navigates only when it has no children,
                    // since children are otherwise shown inline.
                    ZYChooseTiKu.ResultDataBean.PaperListBean paper = paperList.get(groupPosition); //父目录的paper
                    if (paper.getType() == TYPE_ONE) {
                        intent.setClass(context2, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("ResultDataBean", paperList); //传入一级目录的完整数据
                        intent.putExtra("GroupPosition", groupPosition);
                        startActivity(intent);
                    } else if (paper.getType() == TYPE_TWO) {
                        if (paper.getTExamPaperTypeList().size() == 0) {
                            intent.setClass(context2, ZYExamTypeTwoAvtivity.class);
                            intent.putExtra("PaperType", paperList.get(groupPosition).getDirectoryId());
                            startActivity(intent);
                        }
                    }
                }
                return false;
            }
        });

        choosetikuList.setOnChildClickListener(new NoDoubleChildClickListener() {

            @Override
            protected boolean onSingleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (AppConstants.isSpecialCode(examId)) {
                    ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypelBean = classTypeLists.get(groupPosition).get(childPosition);
                    ZYCommonClassBean.ResultDataBean.PaperListBean subjectBean = classList.get(groupPosition);
                    Intent intent = new Intent();
                    intent.putExtra("ExamId", examId);
                    intent.putExtra("ExamName", examName);
                    // A first-level child opens the paper pager with the subject's full class-type
                    // list, the child's position and its lesson id; any other type opens the list
                    // activity with the group's children.
                    if (classTypelBean.getType() == TYPE_ONE) {
                        //点击一级
                        ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList = (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) subjectBean.getClassTypeList();
                        intent.setClass(context2, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("isCommonClass", "1");
                        intent.putExtra("Type", classTypelBean.getType());
                        intent.putExtra("ResultDataBean", classTypeList);
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("ClassType", classTypelBean.getClassType());
                        intent.putExtra("GroupPosition", groupPosition);
                        intent.putExtra("Lessonid", classTypeList.get(childPosition).getLessonid());
                        intent.putExtra("SubjectId", subjectBean.getExamId());
                        intent.putExtra("SubjectName", subjectBean.getExamName());
                        startActivity(intent);
                    } else {
                        //点击二级
                        intent.setClass(context2, ZYExamTypeTwoAvtivity.class);//列表展示
                        intent.putExtra("isCommonClass", "1");
                        intent.putExtra("Type", classTypelBean.getType());
                        intent.putExtra("ChildList", (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) classTypeLists.get(groupPosition));
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("SubjectId", classTypelBean.getDirectoryId());
                        intent.putExtra("PaperType", classTypeLists.get(groupPosition).get(childPosition).getDirectoryId());
                        intent.putExtra("paperTypeName", classTypeLists.get(groupPosition).get(childPosition).getClassTypeName());
                        intent.putExtra("SubjectName", classTypeLists.get(groupPosition).get(childPosition).getDirectoryName());
                        startActivity(intent);
                    }
                } else {
                    TExamPaperTypeListBean typeListBean = paperTypeLists.get(groupPosition).get(childPosition);
                    Intent intent = new Intent();
                    intent.putExtra("ExamId", examId);
                    intent.putExtra("ExamName", examName);
                    // The pager gets a filtered group list without empty groups or groups that are
                    // second-level with a second-level first child. paperNull counts the removed
                    // groups up to the clicked one, so GroupPosition still points at it. Example:
                    // groups [empty, B, two-level C, D], click in D (3): the empty group and C are
                    // counted, result is [B, D] and 3 - 2 = 1 selects D.
                    if (typeListBean.getType() == TYPE_ONE) {
                        ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> result = new ArrayList<>();
                        int paperNull = 0;
                        for (int j = 0; j < paperList.size(); j++) {
                            ZYChooseTiKu.ResultDataBean.PaperListBean paper = paperList.get(j);
                            if (paper.getTExamPaperTypeList() == null || paper.getTExamPaperTypeList().size() <= 0) {
                                //空目录不传入，点击位置及之前的要计入位置偏移
                                if (j <= groupPosition) {
                                    paperNull++;
                                    continue;
                                }
                            } else {
                                TExamPaperTypeListBean tExamPaperTypeListBean = paper.getTExamPaperTypeList().get(0);
                                if (paper.getType() == TYPE_TWO && tExamPaperTypeListBean.getType() == TYPE_TWO) {
                                    //二级目录不传入，点击位置之前的要计入位置偏移
                                    if (groupPosition > j) {
                                        paperNull++;
                                        continue;
                                    }
                                } else {
                                    result.add(paper);
                                }
                            }
                        }
                        intent.setClass(context2, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("ResultDataBean", result);
                        intent.putExtra("ResultDataBean", result);
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("GroupPosition", groupPosition - paperNull);
                        intent.putExtra("ExamId", examId);
                        startActivity(intent);
                    } else {
                        intent.setClass(context2, ZYExamTypeTwoAvtivity.class);//列表展示
                        intent.putExtra("ChildList", (ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>) paperTypeLists.get(groupPosition));
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("ExamId", examId);
                        intent.putExtra("PaperType", paperList.get(groupPosition).getDirectoryId());
                        intent.putExtra("paperTypeName", paperTypeLists.get(groupPosition).get(childPosition).getPaperTypeName());
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

        // Shows zero placeholders until a presenter response replaces them; the trailing counts 4
        // and 3 match the later calls in showTiKu and showCommonClass.
        setHighlightText(tikuKSCount, context2.getString(R.string.tiku_kaoshi_count), "0", 4);
        setHighlightText(zhengqueLvView, context2.getString(R.string.tiku_zhengquelv), "0%", 3);

        setupRefresh();
        refreshData();
        setupMenu();
    }

    @Override
    public void showTiKu(ZYChooseTiKu classes) {

        isLoading = false;
        if (classes.getResultData().getTopInfo() != null) {
            ZYChooseTiKu.ResultDataBean.TopInfoBean topInfoBean = classes.getResultData().getTopInfo();
            setHighlightText(tikuKSCount, context2.getString(R.string.tiku_kaoshi_count), String.valueOf(topInfoBean.getTotalCount()), 4);
            setHighlightText(zhengqueLvView, context2.getString(R.string.tiku_zhengquelv), String.valueOf(topInfoBean.getRightPercent()) + "%", 3);

            if (classes.getResultData().getTopInfo().getIsKaoShi() == 1) {
                tikuLastPlay.setText(String.valueOf(topInfoBean.getLastExamPaper()));
                tikuLastTime.setText(topInfoBean.getExamTime());
                lastPlayLy.setVisibility(View.VISIBLE);
            }
        }

        //空视图
        SpannableString spannableString = new SpannableString(context2.getString(R.string.no_data_choosetiku));
        // For these two exam ids the empty view uses the alternative no-data string instead.
        if (examId == 1427 || examId == 1424) {
            spannableString = new SpannableString(context2.getString(R.string.no_data_choosetiku_buy));
        }
        // The first four characters of the empty-view text are enlarged, so that string must have
        // at least four characters.
        spannableString.setSpan(new AbsoluteSizeSpan(context2.getResources().getDimensionPixelSize(R.dimen.text_size_large)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noDataTextView.setText(spannableString);
        bugBut.setVisibility(View.GONE);
        choosetikuList.setEmptyView(noData);
        // The lists are refilled in place and paperTypeLists is rebuilt from each group, keeping
        // the two parallel before the adapter is notified.
        paperList.clear();
        paperTypeLists.clear();
        paperList.addAll(classes.getResultData().getPaperList());
        for (int i = 0; i < paperList.size(); i++) {
            paperTypeLists.add(paperList.get(i).getTExamPaperTypeList());
        }
        expandAdapter.setPaperList(paperList);
        expandAdapter.setPaperChildren(paperTypeLists);
        expandAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.to_bug_but, R.id.class_last_play})
    public void onClick(View view) {
        if (TextUtils.isEmpty(AppPrefs.getAuthKey()) && view.getId() != R.id.to_bug_but) {
            Intent intent_login = new Intent(getActivity(), ZYLoginActivity.class);
            intent_login.putExtra("goToPageType", 1);
            startActivityForResult(intent_login, 3);
            getActivity().overridePendingTransition(R.anim.login_activity_open,
                    0);
        } else {
            switch (view.getId()) {
                case R.id.to_bug_but:
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    break;
                case R.id.class_last_play://最后一次学习视频播放事件
                    if (topInfo != null) {
                        // A lesson plays from local storage only when the local record exists, has
                        // a path and has downloadStatus 4; otherwise playLesson streams it.
                        ChooseClassData lesson = LocalDataDao.getLesson(context2, topInfo.getLessonObj().getLessonId());
                        //本地播放
                        if (lesson != null &&
                                !TextUtils.isEmpty(lesson.localPath) && lesson.downloadStatus
                                == 4) {
                            IntentLauncher.startLessonPlayer(context2, lesson, topInfo.getLessonObj().getTsTopUrl(), 1, -1, null, -1);
                        } else {
                            //线上播放
                            playLesson(topInfo);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so onResume reloads once, and ends page tracking under the name
        // "ZYClassTypeFragment".
        isPaused = true;
        MobclickAgent.onPageEnd("ZYClassTypeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is user-visible, a pause happened and the presenter
        // exists. isPaused is cleared even when offline, so one return yields at most one attempt.
        if (userVisible) {
            if (isPaused && typePresenter != null) {
                if (CommonUtils.isNetworkAvailable(context2)) {
                    if (AppConstants.isSpecialCode(examId)) {
                        typePresenter.requestTiKu(examId);
                    } else {
                        typePresenter.requestCommonClass(examId);
                    }
                }
                isPaused = false;
            }
        }
        MobclickAgent.onPageStart("ZYClassTypeFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static, so it holds no reference to the fragment; Banner inflates one item view per image
     * and binds a PaperListBean to it.
     */
    private static class BannerHolder implements com.youth.banner.loader.ImageLoaderInterface<View> {
        @Override
        public View createImageView(Context context) {
            return View.inflate(context, R.layout.mode_banner_item, null);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void displayImage(Context context, Object path, View view) {
            // path is an element of bannerPapers, since showMode passes that list to setImages.
            ZYModeBean.ResultDataBean.PaperListBean bean = (ZYModeBean.ResultDataBean.PaperListBean) path;
            LinearLayout llModeBannerAll = view.findViewById(R.id.llModeBannerAll);
            LinearLayout tv_banner_time_bg = view.findViewById(R.id.llModeTitle);
            TextView tvModeBannerTitle = view.findViewById(R.id.tvModeBannerTitle);
            TextView tvModeBannerRTime = view.findViewById(R.id.tvModeBannerRTime);
            tvModeBannerRTime.setText(bean.getStratTime() + "-" + bean.getEndTime());
            //导入背景颜色
            if (TextUtils.isEmpty(bean.getType())) {
                llModeBannerAll.setBackgroundResource(R.drawable.mode_my_banner_bg);
                tv_banner_time_bg.setVisibility(View.VISIBLE);
                tvModeBannerTitle.setVisibility(View.VISIBLE);
                tvModeBannerRTime.setTextColor(0xff999999);
                tvModeBannerTitle.setText(bean.getPaperName());
            } else {
                llModeBannerAll.setBackgroundResource(R.drawable.mode_my_report_card_ic);
                tv_banner_time_bg.setVisibility(View.INVISIBLE);
                tvModeBannerTitle.setVisibility(View.INVISIBLE);
                tvModeBannerRTime.setTextColor(0xffffffff);
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView view) {
        }
    }

    @Override
    public void showModeResult(BaseResponse response, String paperId) {

    }

    @Override
    public void showMode(ZYModeBean.ResultDataBean bean) {
        if (CommonUtils.isNotEmpty(bean.getPaperList()) || CommonUtils.isNotEmpty(bean.getPaperBaoGaoList())) {
            //设置数据
            bannerPapers.clear();
            bannerPapers.addAll(bean.getPaperList());
            if (CommonUtils.isNotEmpty(bean.getPaperBaoGaoList())) {
                List<ZYModeBean.ResultDataBean.PaperBaoGaoListBean> gaoListBeanList = bean.getPaperBaoGaoList();
                for (int i = 0; i < gaoListBeanList.size(); i++) {
                    // Each report becomes a PaperListBean typed "1", which the click handler and
                    // BannerHolder treat as a report.
                    ZYModeBean.ResultDataBean.PaperListBean paperListBean = new ZYModeBean.ResultDataBean.PaperListBean();
                    ZYModeBean.ResultDataBean.PaperBaoGaoListBean item = gaoListBeanList.get(i);
                    paperListBean.setEndTime(item.getEndTime());
                    paperListBean.setStratTime(item.getStratTime());
                    paperListBean.setPaperId(item.getPaperId());
                    paperListBean.setRId(item.getRId());
                    paperListBean.setType("1");
                    // Inserting at 0 puts the reports before the contests in reverse order:
                    // reports [R1, R2] with contests [P1] give [R2, R1, P1].
                    bannerPapers.add(0, paperListBean);
                }
            }
            modeBanner.setImages(bannerPapers).refreshViews();
            modeBanner.start();
            modeBanner.setVisibility(View.VISIBLE);
        } else {
            modeBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped, so presenters can call this without checking.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(context2, msg);
    }

    @Override
    public void showLoading() {
        if (freshLayout != null) {
            if (freshLayout.isRefreshing() && isAdded()) {
                freshLayout.finishRefresh();
            }
        }
        loadingDialog12.hide();
    }

    @Override
    public void hideLoading() {
        if (freshLayout != null) {
            if (!freshLayout.isRefreshing() && !isPaused) {
                loadingDialog12.showSafely();
            }
        }
    }

    /**
     * 通用题库
     */
    @Override
    public void showCommonClass(ZYCommonClassBean classes) {

        isLoading = false;
        if (classes.getResultData().getTopInfo() != null) {
            ZYCommonClassBean.ResultDataBean.TopInfoBean topInfoBean = classes.getResultData().getTopInfo();

            setHighlightText(tikuKSCount, context2.getString(R.string.tiku_kaoshi_count), String.valueOf(topInfoBean.getTotalCount()), 4);
            setHighlightText(zhengqueLvView, context2.getString(R.string.tiku_zhengquelv), String.valueOf(topInfoBean.getRightPercent()) + "%", 3);

            if (classes.getResultData().getTopInfo().getIsKaoShi() == 1) {
                if (tikuLastPlay != null) {
                    tikuLastPlay.setText(String.valueOf(topInfoBean.getLastExamPaper()));
                }
                if (tikuLastTime != null) {
                    tikuLastTime.setText(topInfoBean.getExamTime());
                }
                lastPlayLy.setVisibility(View.VISIBLE);
            }
        }

        if (choosetikuList != null) {
            choosetikuList.setEmptyView(noData);
        }
        classList.clear();
        classTypeLists.clear();
        classList.addAll(classes.getResultData().getClassList());
        for (int i = 0; i < classList.size(); i++) {
            classTypeLists.add(classList.get(i).getClassTypeList());
        }
        expandAdapter.setClassList(classList);
        expandAdapter.setClassChildren(classTypeLists);
        expandAdapter.notifyDataSetChanged();
    }

    @Override
    public void showZhuanLian(ZYZhuanLian bean) {
        // Arrives after the drill menu entry's request and opens the selection dialog with the
        // returned columns.
        showZhuanLianDialog(bean);
    }

}
