/*
 * Hosts the five bottom tabs as fragments in one container. It keeps one fragment per tab in an
 * array indexed by the page constants and tagged by TAGS. init wires the tab views, picks up
 * fragments the FragmentManager kept across recreation, then routes the launch intent; onNewIntent
 * routes later intents the same way. handleIntent turns extras into a page index, and showPage
 * hides every other fragment and adds or shows the chosen one. A requested child page is then
 * broadcast to the live tab, and currentPage remembers the shown tab so an intent without page
 * extras keeps it.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.fragment.ZYMainFragment;
import com.welvivio.kaoyan.fragment.ZYPersonalFragment;
import com.welvivio.kaoyan.fragment.ZYTiKuFragment;
import com.welvivio.kaoyan.fragment.live.ZYLiveFragment;
import com.welvivio.kaoyan.fragment.live.ZYLivePageFragment;
import com.welvivio.kaoyan.fragment.revision.ZYCourseHomeFragment;
import com.welvivio.kaoyan.update.NeedUpdate;

import org.json.JSONObject;

/**
 * 主界面：首页、课程、直播、我的、题库五个标签页（singleTask，新的 intent 走 onNewIntent）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int HOME = 0;
    public static final int COURSE = 1;
    public static final int LIVE = 2;
    public static final int MINE = 3;
    public static final int TIKU = 4;

    /**
     * The tags double as FragmentManager tags, and their order must match HOME..TIKU, because the
     * page constant is the index into both fragments and tabs.
     */
    private static final String[] TAGS = {"home", "course", "live", "mine", "tiku"};

    private final Fragment[] fragments = new Fragment[TAGS.length];
    private TextView[] tabs;
    /**
     * Stays -1 until the first showPage, so the first intent without page extras falls back to
     * HOME.
     */
    private int currentPage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Registers in the main-activity group so ZYApplication.finishMainActivities can close it.
        ZYApplication.getInstance().addMainActivity(this);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_course),
                (TextView) findViewById(R.id.main_tab_live),
                (TextView) findViewById(R.id.main_tab_mine),
                (TextView) findViewById(R.id.main_tab_tiku)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // 恢复时复用 FragmentManager 里已有的页面
        FragmentManager fm = getSupportFragmentManager();
        // Without this lookup, a recreated activity would add a second fragment under the same tag
        // on top of the restored one.
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        handleIntent(getIntent());
        // 启动时静默检查更新
        new NeedUpdate(this, true).checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // ZYMainFragment 通过 getActivity().getIntent() 读取 isMessageLogon
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * page / fragmentType 选择标签页；schType（外链 ?type=）与推送 body 里的 page 同样选择标签页；
     * childpage 以广播转给直播页
     */
    private void handleIntent(Intent intent) {
        // Later sources override earlier ones. For example, fragmentType=1, page=3 and schType "2"
        // give 2, while schType "9" is out of range and leaves 3. Missing extras keep the previous
        // value, so a bare intent keeps the current tab.
        int page = currentPage < 0 ? HOME : currentPage;
        if (intent != null) {
            page = intent.getIntExtra("fragmentType", page);
            page = intent.getIntExtra("page", page);
            page = parsePage(intent.getStringExtra("schType"), page);
            if (intent.getBooleanExtra("isPush", false)) {
                page = parsePushPage(intent.getStringExtra("body"), page);
            }
        }
        showPage(page);
        // -1 means no child page; any non-negative value is forwarded to the live tab.
        final int childPage = intent == null ? -1 : intent.getIntExtra("childpage", -1);
        if (childPage >= 0) {
            // 直播页在 onStart 中注册接收者，页面建好后再发送
            tabs[LIVE].post(new Runnable() {
                @Override
                public void run() {
                    Intent change = new Intent(ZYLivePageFragment.CHANGE_PAGE_ACTION);
                    change.putExtra("childpage", childPage);
                    sendBroadcast(change);
                }
            });
        }
    }

    /**
     * Accepts only integer text in 0..4 (TAGS.length - 1) after trimming; empty, non-numeric or
     * out-of-range input returns the fallback page unchanged.
     */
    private int parsePage(String value, int page) {
        if (TextUtils.isEmpty(value)) {
            return page;
        }
        try {
            int p = Integer.parseInt(value.trim());
            return p >= 0 && p < TAGS.length ? p : page;
        } catch (NumberFormatException e) {
            return page;
        }
    }

    /**
     * Reads page from the object under extra when that object has the key, otherwise from the top
     * level. optString gives an empty string for a missing key, which parsePage treats as no
     * choice. Unparsable bodies fall back as well. Example: {"extra":{"page":"2"}} gives 2.
     */
    private int parsePushPage(String body, int page) {
        if (TextUtils.isEmpty(body)) {
            return page;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject extra = json.optJSONObject("extra");
            String value = extra != null && extra.has("page") ? extra.optString("page") : json.optString("page");
            return parsePage(value, page);
        } catch (Exception e) {
            return page;
        }
    }

    /**
     * Any index outside COURSE..TIKU, HOME included, builds the home fragment.
     */
    private Fragment createFragment(int page) {
        switch (page) {
            case COURSE:
                return new ZYCourseHomeFragment();
            case LIVE:
                return new ZYLiveFragment();
            case MINE:
                return new ZYPersonalFragment();
            case TIKU:
                return new ZYTiKuFragment();
            default:
                return new ZYMainFragment();
        }
    }

    private void showPage(int page) {
        // Out-of-range pages are clamped to HOME so the array accesses below stay in bounds.
        if (page < 0 || page >= TAGS.length) {
            page = HOME;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != page && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[page] == null) {
            fragments[page] = createFragment(page);
            ft.add(R.id.main_content, fragments[page], TAGS[page]);
        } else {
            ft.show(fragments[page]);
        }
        // Commits synchronously, so the fragment is attached before the tab state and currentPage
        // change. It does not throw if the activity state was already saved, as can happen when
        // onNewIntent arrives while the activity is stopped.
        ft.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == page);
        }
        currentPage = page;
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its index by identity; clicks from any other view do
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showPage(i);
                return;
            }
        }
    }
}
