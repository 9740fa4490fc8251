/*
 * Shows a pager of paper lists built from data in the launching Intent, with a toolbar that
 * switches the pages into a select-to-download mode. init builds the pages in one of two ways: one
 * page per item of the "ResultDataBean" list, or, when "isCommonClass" is "1", a single page for
 * the class type at the "ChildPosition" index. The activity owns the edit and select-all flags.
 * Each toolbar click or tab switch updates those flags and the toolbar views, then passes the new
 * state to the single registered DownloadActionListener. A selected count arriving through
 * onPageSelected relabels the download button.
 */
package com.welvivio.kaoyan.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.download.ListCallback;
import com.welvivio.kaoyan.fragment.ZYTiKuTwoLanMuTypeFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYTiKuPaperAvtivity extends BaseActivity implements ListCallback {

    // Injected views via Butterknife
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.download_select_down_layout)
    LinearLayout selectDownLayout;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;
    @BindView(R.id.course_down_img)
    ImageView selectAllImg;
    @BindView(R.id.course_down_view)
    TextView course_down_view;
    @BindView(R.id.download_canel)
    TextView download_canel;
    @BindView(R.id.download_view)
    TextView mTvDown;

    // State
    private boolean isEditMode = false;       // True when in "select-to-download" mode
    /**
     * Only onClick and resetSelectionState change these flags. Select-all is cleared on every edit
     * toggle, cancel, download and tab switch.
     */
    private boolean isAllSelected = false;    // True when all items are currently selected

    private int classType;
    /**
     * Read from the Intent in setupPaperTabs, and used only in the common-class branch's bundle.
     */
    private int subjectId;
    private int lessonId;

    // --- Action constants ---
    public static final int ACTION_EDIT = 1;       // Toggle edit mode (show/hide checkboxes)
    public static final int ACTION_SELECT_ALL = 2; // Toggle select all/deselect all
    public static final int ACTION_DOWNLOAD = 3;   // Confirm download
    public static final int ACTION_CANCEL = 4;     // Cancel/exit edit mode

    /**
     * Listener interface for child fragments/activities to receive
     * download action events from this toolbar.
     */
    public interface DownloadActionListener {
        /**
         * @param action     one of the ACTION_* constants
         * @param isEditMode current edit mode state after transition
         * @param isAllSelected current select-all state after transition
         */
        void onDownloadAction(int action, boolean isEditMode, boolean isAllSelected);
    }

    // Currently registered download action listener
    public DownloadActionListener downloadListener;

    // -------------------------------------------------------
    // Tab setup initialization
    // -------------------------------------------------------

    private void setupPaperTabs() {
        // Configure top toolbar
        course_down_view.setText("下载试卷");
        download_canel.setVisibility(View.GONE);

        // Extract parameters from Intent
        int mCurrentTabIndex = getIntent().getIntExtra("ChildPosition", 0);
        // A missing extra falls back to 0 or null. ChildPosition is passed as CurrentTab in
        // regular mode and picks the class type in common mode. GroupPosition only chooses the
        // first tab shown in regular mode.
        int mCurrentGroupIndex = getIntent().getIntExtra("GroupPosition", 0);
        int mFolderId = getIntent().getIntExtra("ExamId", 0);
        int mPaperType = getIntent().getIntExtra("PaperType", 0);
        String mFolderName = getIntent().getStringExtra("ExamName");
        String isGeneralCategory = getIntent().getStringExtra("isCommonClass");
        classType = getIntent().getIntExtra("ClassType", 0);
        int listType = getIntent().getIntExtra("Type", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        lessonId = getIntent().getIntExtra("Lessonid", 0);
        String mSubjectName = getIntent().getStringExtra("SubjectName");

        // TextUtils.equals tolerates null, so a missing "isCommonClass" extra takes the regular
        // branch.
        if (!TextUtils.equals(isGeneralCategory, "1")) {
            // ---------------------------------------------------------------
            // Regular mode: one tab per
            // ZYChooseTiKu.ResultDataBean.PaperListBean
            // ---------------------------------------------------------------
            ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> resultDataBeanList =
                    (ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean>)
                            getIntent().getSerializableExtra("ResultDataBean");
            List<Fragment> fragmentList = new ArrayList<>();
            // A null extra is treated as empty. An empty list then returns before any adapter or
            // tab listener is set, which leaves the pager blank.
            if (resultDataBeanList == null) {
                resultDataBeanList = new ArrayList<>();
            }
            if (resultDataBeanList.size() <= 0) {
                return;
            }
            String[] titles = new String[resultDataBeanList.size()];
            for (int i = 0; i < resultDataBeanList.size(); i++) {
                ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = resultDataBeanList.get(i);
                Bundle bundle = new Bundle();
                // Only type-1 items copy Type, PaperType and Name from the item. The later putInt
                // with the same "PaperType" key replaces that value, so every page receives the
                // Intent's PaperType.
                if (resultDataBeanList.get(i).getType() == 1) {
                    bundle.putSerializable("Type", resultDataBeanList.get(i).getType());
                    bundle.putSerializable("PaperType", resultDataBeanList.get(i).getPaperType());
                    bundle.putSerializable("Name", resultDataBeanList.get(i).getPaperTypeName());
                }
                bundle.putSerializable("CurrentTab", mCurrentTabIndex);
                bundle.putSerializable("PaperListBean", paperListBean);
                bundle.putInt("ExamId", mFolderId);
                bundle.putString("ExamName", mFolderName);
                // In this branch each page's SubjectId and SubjectName come from its item's
                // directory, not from the Intent.
                bundle.putInt("SubjectId", paperListBean.getDirectoryId());
                bundle.putInt("PaperType", mPaperType);
                bundle.putString("SubjectName", paperListBean.getDirectoryName());
                fragmentList.add(ZYTiKuTwoLanMuTypeFragment.createFragment(bundle));
                // Titles and fragments share the same index. This keeps tab i and page i pointing
                // at the same item.
                titles[i] = paperListBean.getDirectoryName();
            }
            ZYTabVpAdapter vpAdapter3 = new ZYTabVpAdapter(getSupportFragmentManager(), fragmentList, titles);
            courseVp.setAdapter(vpAdapter3);
            // GroupPosition picks the starting tab. For example, with 3 items and GroupPosition 2,
            // the third tab is shown first.
            courseTab.setViewPager(courseVp, titles, mCurrentGroupIndex);
        } else {
            // ---------------------------------------------------------------
            // Common class mode: a single tab built from
            // ZYCommonClassBean.ResultDataBean.PaperTypeBean
            // ---------------------------------------------------------------
            ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean> generalClassBeansList =
                    (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>)
                            getIntent().getSerializableExtra("ResultDataBean");
            // Returns when the index is out of range. For example, 2 class types with
            // ChildPosition 2 leave the pager without an adapter.
            if (generalClassBeansList.size() <= mCurrentTabIndex) {
                return;
            }
            List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> resultDataBeanList =
                    generalClassBeansList.get(mCurrentTabIndex).getPaperType();
            List<Fragment> fragmentList = new ArrayList<>();
            String[] titles = new String[]{generalClassBeansList.get(mCurrentTabIndex).getClassTypeName()};
            Bundle bundle = new Bundle();
            bundle.putSerializable("Type", listType);
            // The whole PaperType list of the chosen class type goes to the single page under the
            // same key that regular mode uses for one item.
            bundle.putSerializable("PaperListBean", (Serializable) resultDataBeanList);
            bundle.putInt("ExamId", mFolderId);
            bundle.putString("isCommonClass", isGeneralCategory);
            bundle.putString("ExamName", mFolderName);
            bundle.putInt("ClassType", generalClassBeansList.get(mCurrentTabIndex).getClassType());
            bundle.putInt("SubjectId", subjectId);
            bundle.putInt("PaperType", mPaperType);
            bundle.putInt("Lessonid", lessonId);
            bundle.putString("SubjectName", mSubjectName);
            fragmentList.add(ZYTiKuTwoLanMuTypeFragment.createFragment(bundle));

            ZYTabVpAdapter vpAdapter3 = new ZYTabVpAdapter(getSupportFragmentManager(), fragmentList, titles);
            courseVp.setAdapter(vpAdapter3);
            // There is only one tab here, so the start index is fixed at 0.
            courseTab.setViewPager(courseVp, titles, 0);
        }
        // Installed only when neither branch returned early. Any tab change drops the current
        // selection.
        courseTab.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Reset edit/select state when switching tabs
                resetSelectionState();
                // Because the reset runs first, the listener always receives ACTION_CANCEL with
                // both flags false.
                if (downloadListener != null) {
                    downloadListener.onDownloadAction(ACTION_CANCEL, isEditMode, isAllSelected);
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    public void onPageSelected(int selectedCount) {
        // Labels the download button with the count. For example, 3 gives "下载(3)", while 0 or a
        // negative count gives the plain "下载".
        if (selectedCount <= 0) {
            mTvDown.setTextColor(0xffa8a5a5);
            mTvDown.setText("下载");
        } else {
            mTvDown.setTextColor(0xfff85959);
            mTvDown.setText("下载(" + selectedCount + ")");
        }
    }

    /**
     * Registers the listener that receives the download toolbar actions.
     */
    public void setDownloadListener(DownloadActionListener listener) {
        // Only one listener is kept, so a new call replaces the old one. Each notify site checks
        // for null, so passing null silences the toolbar events.
        this.downloadListener = listener;
    }

    /**
     * Reset selection state and leave edit mode
     */
    public void resetSelectionState() {
        // Brings back the non-edit toolbar: it hides the select bar, removes the pager's bottom
        // padding that edit mode added, and restores the select-all label and the download icon.
        // Cancel, download and tab switches all share this method.
        isEditMode = false;
        isAllSelected = false;
        selectDownLayout.setVisibility(View.GONE);
        courseVp.setPadding(0, 0, 0, 0);
        selectAllText.setText(getResources().getString(R.string.select_all));
        selectAllImg.setImageDrawable(getResources().getDrawable(R.drawable.dd_daixuan));
        course_down_view.setText("下载试题");
        Drawable downRight = getResources().getDrawable(R.mipmap.course_down_ic);
        downRight.setBounds(0, 0, downRight.getMinimumWidth(), downRight.getMinimumHeight());
        course_down_view.setCompoundDrawables(null, downRight, null, null);
    }

    // -------------------------------------------------------
    // Lifecycle overrides
    // -------------------------------------------------------

    @Override
    public void init() {
        // Starts the push agent before the tabs are built, so it runs even when setupPaperTabs
        // returns early.
        PushAgent.getInstance(this).onAppStart();
        setupPaperTabs();
    }

    @Override
    public int getLayoutId() {
        // The view ids bound through Butterknife must exist in this layout.
        return R.layout.activity_course_list;
    }

    // Unused ListCallback methods
    @Override
    public void onIdsLoaded(ArrayList<Long> mIds) {
    }

    /**
     * Empty, like the other ListCallback methods: this activity ignores ids, lists and refresh
     * events.
     */
    @Override
    public void onRefresh() {
    }

    // -------------------------------------------------------
    // Download toolbar click handler
    // -------------------------------------------------------

    @OnClick({R.id.course_back, R.id.download_view, R.id.download_selectAll, R.id.course_down_view, R.id.download_canel})
    public void onClick(View view) {
        // Reached through the Butterknife click bindings for the five ids listed above.
        switch (view.getId()) {
            case R.id.download_view:
                // Confirm download: notify all children to download selected items
                if (downloadListener != null) {
                    // The listener sees the edit flag as it was when the button was pressed. The
                    // flags and toolbar views are reset to the non-edit state only afterwards.
                    downloadListener.onDownloadAction(ACTION_DOWNLOAD, isEditMode, isAllSelected);
                }
                resetSelectionState();
                break;

            case R.id.course_back:
                finish();
                break;

            case R.id.download_selectAll:
                // Toggle select all / deselect all
                boolean nextAllSelected = !isAllSelected;
                if (!nextAllSelected) {
                    // Everything deselected: offer "select all"
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectAllText.setTextColor(0xffa8a5a5);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
                } else {
                    // Everything selected: offer "cancel select all"
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                    selectAllText.setTextColor(0xfff85959);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
                }
                // The flag is stored before notifying, so the listener reads the new value in its
                // arguments.
                isAllSelected = nextAllSelected;
                if (downloadListener != null) {
                    downloadListener.onDownloadAction(ACTION_SELECT_ALL, isEditMode, isAllSelected);
                }
                break;

            case R.id.course_down_view:
                // Toggle edit mode (show/hide checkboxes)
                boolean nextEditMode = !isEditMode;
                // The next state decides which toolbar look to apply. Entering edit mode shows the
                // select bar and pads the pager's bottom by topbar_height; leaving edit mode
                // undoes both.
                if (!nextEditMode) {
                    // Switching to "exit edit mode"
                    courseVp.setPadding(0, 0, 0, 0);
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                    selectAllText.setTextColor(0xfff85959);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
                    course_down_view.setText("下载试题");
                    selectDownLayout.setVisibility(View.GONE);
                    Drawable downRight = getResources().getDrawable(R.mipmap.course_down_ic);
                    downRight.setBounds(0, 0, downRight.getMinimumWidth(), downRight.getMinimumHeight());
                    course_down_view.setCompoundDrawables(null, downRight, null, null);
                } else {
                    // Switching to "edit mode"
                    courseVp.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.topbar_height));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectAllText.setTextColor(0xffa8a5a5);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
                    course_down_view.setText("取消下载");
                    selectDownLayout.setVisibility(View.VISIBLE);
                    Drawable downRight = getResources().getDrawable(R.drawable.download_close_ic);
                    downRight.setBounds(0, 0, downRight.getMinimumWidth(), downRight.getMinimumHeight());
                    course_down_view.setCompoundDrawables(null, downRight, null, null);
                }
                // Both directions clear select-all. For example, entering edit mode sends
                // (ACTION_EDIT, true, false), and leaving it sends (ACTION_EDIT, false, false).
                isAllSelected = false;
                isEditMode = nextEditMode;
                if (downloadListener != null) {
                    downloadListener.onDownloadAction(ACTION_EDIT, isEditMode, isAllSelected);
                }
                break;

            case R.id.download_canel:
                // Cancel: exit edit mode and reset select all
                resetSelectionState();
                if (downloadListener != null) {
                    downloadListener.onDownloadAction(ACTION_CANCEL, isEditMode, isAllSelected);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Deregisters the activity from ZYApplication before the superclass teardown runs.
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * These lifecycle overrides only pass through to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty, so list-loading results are ignored by this screen.
     */
    @Override
    public void onListsLoaded(ArrayList<Integer> chapterList, ArrayList<Integer> successList,
                              ArrayList<Integer> failedIdList) {
    }
}
