/*
 * Lets the user pick a course of interest from server-supplied directory tabs, lists the locally
 * stored purchased courses, and on submit rewrites the local exam records to match. init registers
 * for CourseSelectEvent and reads type-2 and type-1 exam names from LocalDataDao. It then asks
 * GanXinCoursePresenter for the course tree, which comes back through showCourses as one
 * SelectInterestedFragment per tab. Fragments report the picked course by event into dirId and
 * dirName. The submit branch of onClick persists that pick and returns it to the caller as
 * RESULT_CHOOSE_DIR with a DirID extra. When an auth key exists, MinePresenter is also asked to
 * load by that id, and its reply in showMineInformation finishes with the same result.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYGanXinQuClassAdapter;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYQianDaoBean;
import com.welvivio.kaoyan.been.event.CourseSelectEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.GanXinQuCourseContract;
import com.welvivio.kaoyan.contract.MineInformationContract;
import com.welvivio.kaoyan.customview.AutoHeightViewPager;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.fragment.SelectInterestedFragment;
import com.welvivio.kaoyan.presenter.GanXinCoursePresenter;
import com.welvivio.kaoyan.presenter.MinePresenter;
import com.welvivio.kaoyan.provider.BuyCourseData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：征求感兴趣课程
 */
public class ZYGanXinQuCourseActivity extends BaseActivity implements MineInformationContract.MineInformationView, GanXinQuCourseContract.View {

    /**
     * Filled by ZYGanXinQuCourseActivity_ViewBinding from the layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    @BindView(R.id.tvBuyCourseTitle)
    TextView tvBuyCourseTitle;
    @BindView(R.id.slCourse)
    SlidingTabLayout slCourse;
    @BindView(R.id.vpSelect)
    AutoHeightViewPager vpSelect;
    /**
     * Container of the purchased list; it is shown together with its title and grid only when
     * purchases exist.
     */
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;

    private ZYGanXinQuClassAdapter classAdapter;
    /**
     * Local type-2 exam names keyed by exam id, read once in initCourseViews; the submit loop
     * syncs exactly these records, so records stored after that read are not revisited.
     */
    private Map<Integer, String> courseMap;
    /**
     * Local type-1 exam names, the purchased courses; isPurchased checks course ids against its
     * keys.
     */
    private Map<Integer, String> purchasedMap;
    /**
     * A second read of the type-2 names, used only to pick the default dirId and dirName.
     */
    private Map<Integer, String> courseDirMap;

    /**
     * Id of the chosen course, where 0 means none chosen; it is seeded from local records and then
     * overwritten by each CourseSelectEvent.
     */
    private int dirId;
    private String dirName;


    /**
     * Close finishes without setting a result here; submit saves the choice and then finishes.
     */
    @OnClick({R.id.close_ganxinqu, R.id.select_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_ganxinqu:
                finish();
                break;
            case R.id.select_commit:
                // Submission needs a choice, either from this screen (dirId nonzero) or a stored
                // interest id that is neither empty nor "0". For example, dirId 0 with stored "12"
                // passes and leaves "12" untouched, because the save step below also requires
                // dirId to be nonzero.
                if (dirId == 0 && (TextUtils.isEmpty(AppPrefs.getInterestedCourseId()) || "0".equals(AppPrefs.getInterestedCourseId()))) {
                    ToastUtils.showToast(activity, "请选择感兴趣课程");
                    return;
                }
                //同步本地考试记录的类型
                for (Map.Entry<Integer, String> entry : courseMap.entrySet()) {
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = entry.getKey();
                    buyCourseData.examId = entry.getKey();
                    buyCourseData.examName = entry.getValue();
                    buyCourseData.type = 2;
                    // Only courses that already have a type-2 record are touched: unpurchased ones
                    // are deleted and purchased ones are updated as type 1. With purchases {3} and
                    // type-2 records {3, 5}, record 5 is deleted and record 3 becomes type 1.
                    if (LocalDataDao.hasExamRecord(this, buyCourseData.examId, 2)) {
                        //未购买则删除记录，已购买则更新为购买类型
                        if (!isPurchased(buyCourseData.serverId)) {
                            LocalDataDao.deleteExamByServerId(this, buyCourseData.serverId);
                            continue;
                        } else {
                            buyCourseData.type = 1;
                        }
                        buyCourseData.update(this);
                    }
                }
                //更新默认考试
                if (dirId != 0 && !TextUtils.isEmpty(dirName)) {
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = dirId;
                    buyCourseData.examId = dirId;
                    buyCourseData.type = 2;
                    buyCourseData.examName = dirName;
                    if (!LocalDataDao.hasExamRecord(this, dirId, 2)) {
                        buyCourseData.insert(this);
                    } else {
                        buyCourseData.update(this);
                    }
                    // The stored id is what lets a later submit pass the guard above without a new
                    // selection.
                    AppPrefs.setInterestedCourseId("" + dirId);
                }
                boolean noType = false;
                boolean isMessageLogon = false;
                Intent intent = getIntent();
                if (intent != null) {
                    noType = getIntent().getBooleanExtra("NoType", false);
                    isMessageLogon = getIntent().getBooleanExtra("isMessageLogon", false);
                }
                // Callers that set the NoType extra get MainActivity started here, with
                // isMessageLogon passed through.
                if (noType) {
                    Intent intent1 = new Intent(ZYGanXinQuCourseActivity.this, MainActivity.class);
                    intent1.putExtra("isMessageLogon", isMessageLogon);
                    startActivity(intent1);
                }
                MinePresenter minePresenter = new MinePresenter(this);
                // Without an auth key nothing is requested, but the result below is set either
                // way.
                if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                    minePresenter.loadMineInformationById(dirId);
                }
                // Sets the result and finishes right away, without waiting for the reply that
                // showMineInformation handles.
                Intent intent1 = new Intent();
                intent1.putExtra("DirID", dirId);
                setResult(ZYRegisterActivity.RESULT_CHOOSE_DIR, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
    }

    @Override
    public int getLayoutId() {
        // As a side effect, the push agent is told the app started each time the layout id is
        // requested.
        PushAgent.getInstance(this).onAppStart();
        return R.layout.activity_ganxinqu_class;
    }

    @Override
    public void showToast(String text) {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(ZYGanXinQuCourseActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Presenter errors go to AppPrefs.logout along with the message rather than being shown as
        // a toast.
        AppPrefs.logout(this, msg, 3);
    }

    @Override
    public void init() {
        // Registration happens before any fragment exists, so no CourseSelectEvent is missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initCourseViews();
        //请求当前所有课程
        GanXinCoursePresenter ganXinPresenter = new GanXinCoursePresenter(this);
        // The reply arrives in showCourses.
        ganXinPresenter.loadCourses();
    }

    /**
     * 提交感兴趣课程完成
     */
    @Override
    public void showMineInformation(ZYMineInformation mineInformation) {
        // Reached when MinePresenter replies, and returns the same DirID result as the submit
        // branch.
        Intent intent = new Intent();
        intent.putExtra("DirID", dirId);
        setResult(ZYRegisterActivity.RESULT_CHOOSE_DIR, intent);
        finish();
    }

    /**
     * Runs on the main thread, so dirId and dirName are only written on the thread that reads them
     * in onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent event) {
        this.dirId = event.getmId();
        this.dirName = event.getmName();
    }


    private void initCourseViews() {
        courseMap = LocalDataDao.getExamNames(this, 2);
        courseDirMap = LocalDataDao.getExamNames(this, 2);
        if (null != courseDirMap && !courseDirMap.isEmpty()) {
            // The default selection is the first nonzero key among the local type-2 records, so a
            // stored course starts out already chosen.
            dirId = findFirstKey(courseDirMap);
            dirName = courseDirMap.get(dirId);
        }

        //购买的课程列表
        purchasedMap = LocalDataDao.getExamNames(this, 1);
        // Only the names are listed; the ids of purchased courses stay in purchasedMap.
        ArrayList<String> coursePurchased = new ArrayList<>(purchasedMap.values());
        // Title, grid and container are made visible only when at least one purchase exists;
        // otherwise they keep their layout visibility.
        if (CommonUtils.isNotEmpty(coursePurchased)) {
            tvBuyCourseTitle.setVisibility(View.VISIBLE);
            rvMyBuy.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.VISIBLE);
        }
        // Two-column grid in which each cell shows one purchased course name in the
        // buy_course_item label.
        rvMyBuy.setLayoutManager(new GridLayoutManager(activity, 2));
        CommonAdapter commonAdapter = new CommonAdapter<String>(activity, coursePurchased, R.layout.buy_course_item) {
            @Override
            public void convert(ViewHolder holder, String listBean, int position) {
                holder.setText(R.id.tvQuestionLabel, listBean);
            }
        };
        rvMyBuy.setAdapter(commonAdapter);

        vpSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Requests a new layout pass when a page is selected, so the pager is measured
                // again for that page.
                vpSelect.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 获取第一个不为0的key，没有则返回0
     */
    private static int findFirstKey(Map<Integer, String> map) {
        int key = 0;
        // Walks entries in the map's iteration order and stops at the first nonzero key. Keys {0,
        // 8, 4} in that order give 8; an empty map, or one holding only 0, gives 0.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            key = entry.getKey();
            if (key != 0) {
                break;
            }
        }
        return key;
    }

    /**
     * 判断该考试是否已购买
     */
    private boolean isPurchased(int courseId) {
        // Linear scan over the purchased keys; for courseId 5 and purchases {3, 5} it returns true
        // at the second entry.
        for (Map.Entry<Integer, String> entry : purchasedMap.entrySet()) {
            BuyCourseData buyCourseData = new BuyCourseData();
            buyCourseData.serverId = entry.getKey();
            if (courseId == buyCourseData.serverId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 征求感兴趣课程成功
     *
     * @param zyGanXinQUCourse 课程列表
     */
    @Override
    public void showCourses(ZYGanXinQUCourse zyGanXinQUCourse) {
        // An empty result leaves the tabs and pager untouched.
        if (CommonUtils.isNotEmpty(zyGanXinQUCourse.getResultData())) {
            //标签标题
            String[] tabTitleArrays = new String[zyGanXinQUCourse.getResultData().size()];
            //Fragment列表
            ArrayList<Fragment> listFragment = new ArrayList<>();
            //添加Fragment数据

            for (int i = 0; i < zyGanXinQUCourse.getResultData().size(); i++) {
                tabTitleArrays[i] = zyGanXinQUCourse.getResultData().get(i).getDirectoryName();
                // Each directory becomes one tab titled with its name, plus one fragment given its
                // exam list and the current dirId.
                listFragment.add(SelectInterestedFragment.newInstance(zyGanXinQUCourse.getResultData().get(i).getExamList(),dirId));
            }
            // Keeps every page alive off screen, so no fragment is rebuilt when switching tabs.
            vpSelect.setOffscreenPageLimit(zyGanXinQUCourse.getResultData().size());
            // Binds the tab titles and fragments to the pager, starting at the first tab.
            slCourse.setViewPager(vpSelect,
                    tabTitleArrays, this, listFragment, 0);
        }
    }

    /**
     * Required by MineInformationView; this screen ignores contact, check-in and message-count
     * results.
     */
    @Override
    public void showContactUs(ZYContacUs zyContacUs) {

    }

    @Override
    public void showCheckIn(ZYQianDaoBean zyQianDaoBean) {

    }

    @Override
    public void showMessageCount(ZYMessAgeCountBean zyMessAgeCountBean) {

    }
}
