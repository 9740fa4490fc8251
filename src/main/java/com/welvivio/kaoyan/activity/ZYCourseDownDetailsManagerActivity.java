/*
 * Lists the downloaded lessons of one subject as tabs and runs the edit mode used to select and
 * delete them. init loads the subject's class types on an io thread and, on the main thread, makes
 * one ZYDownDetailFragment per entry with the subject, class type and expiry flag in its
 * arguments. The activity owns the edit state (editMode, allSelected) and passes each toggle,
 * select-all or delete click to the one EditActionListener set through setSelectionListener, with
 * an action code and the current flags. EventBus events update the delete count, trigger storage
 * refreshes and show or hide the mobile-data banner. init registers with EventBus and starts the
 * load, and onDestroy undoes both.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ContinueDownloadEvent;
import com.welvivio.kaoyan.been.CourseDownSelectEvent;
import com.welvivio.kaoyan.been.TrafficToRemindEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.ZYDownDetailFragment;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.StringUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYCourseDownDetailsManagerActivity extends BaseActivity {
    /**
     * Action codes sent to EditActionListener.onAction so the listener knows which control fired.
     */
    public static final int ACTION_TOGGLE_EDIT = 1;
    public static final int ACTION_SELECT_ALL = 2;
    public static final int ACTION_DELETE = 3;
    @BindView(R.id.iv_course_down_details_delete)
    ImageView ivCourseDownDetailsDelete;
    @BindView(R.id.tv_down_details_delete)
    TextView tvDownDetailsDelete;
    @BindView(R.id.course_down_details_tab)
    SlidingTabLayout courseDownDetailsTab;
    @BindView(R.id.course_down_details_tab_viewpager)
    ViewPager courseDownDetailsTabViewpager;
    @BindView(R.id.course_down_details_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.course_down_details_progress_layout)
    ProgressBar courseDownDetailsProgressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.group_course_down_select_delete)
    Group downGroup;
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.tv_course_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.iv_course_down_select_all)
    ImageView ivDownSelectAll;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on the first low-storage check and reused afterwards, so at most one such dialog
     * exists.
     */
    private AlertDialogBuilder memoryDialog;
    private boolean editMode = false;
    private boolean allSelected = false;
    /**
     * Counts downloading events since the last storage refresh; setDownSelect resets it to 0 on
     * the 10th.
     */
    private int refreshCounter = 0; // 每10次刷新一次内存使用情况
    /**
     * Only one listener is kept; a later setSelectionListener call replaces the earlier one.
     */
    private EditActionListener selectionListener;
    /**
     * Kept so onDestroy can cancel the lesson load if the activity closes first.
     */
    private Disposable lessonDisposable;

    /**
     * Reports whether classId appears in the comma-separated list of expired class ids kept in
     * AppPrefs, comparing as strings; e.g. "12,34" with classId 34 gives true, and an empty list
     * gives false.
     */
    private boolean isExpired(int classId) {
        List<String> ids = StringUtils.split(AppPrefs.getExpireCourseClassId(), ",");
        if (ids.size() <= 0) return false;
        for (int i = 0; i < ids.size(); i++) {
            if (TextUtils.equals(ids.get(i), String.valueOf(classId))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Updates the storage bar and label, and warns when free space reaches zero.
     */
    private void refreshStorageProgress() {
        // No update once the activity is finishing, because the views and dialog would belong to a
        // closing window.
        if (isFinishing()) return;

        long totalSpace;
        long availableSpace;
        String storageText;

        // The storage preference picks which pair of size sources and which label text are used.
        if (!AppPrefs.isExternalStorage()) {
            totalSpace = CommonUtils.getExternalTotalMb();
            availableSpace = CommonUtils.getExternalAvailableMb();
            storageText = AppPrefs.getStorageUsageText();
        } else {
            totalSpace = CommonUtils.getStorageTotalMb();
            availableSpace = CommonUtils.getStorageAvailableMb();
            storageText = AppPrefs.getStorageInfo();
        }

        // Used space as a whole percent, multiplied before dividing in long arithmetic; e.g. total
        // 1000 MB with 250 MB free gives (750 * 100) / 1000 = 75. A total of 0 gives 0 instead of
        // dividing by zero.
        int progress = totalSpace > 0 ? (int) ((totalSpace - availableSpace) * 100 / totalSpace) : 0;
        courseDownDetailsProgressBar.setProgress(progress);
        progressText.setText(storageText);

        // Only an exact 0 MB free brings up the dialog; any larger value leaves it alone.
        if (availableSpace == 0) {
            if (isFinishing()) return;
            if (memoryDialog == null) {
                memoryDialog = new AlertDialogBuilder(this).build();
                memoryDialog.setTitle("内存不足")
                        .setMessage("内存不足，请清理内存")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(true);
            } else if (!memoryDialog.isShowing()) {
                memoryDialog.show(true);
            }
        }
    }

    /**
     * Sets the delete button from the current selection count: red with the count appended when
     * above 0, e.g. 3 gives the label followed by "(3)", grey with the plain label otherwise.
     */
    private void updateDeleteCount(int count) {
        if (count > 0) {
            tvDownDelete.setTextColor(0xFFF85959);
            tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit) + "(" + count + ")");
        } else {
            tvDownDelete.setTextColor(0xFFA8A5A5);
            tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        }
    }

    public void setSelectionListener(EditActionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Hides the select/delete group and resets select-all and delete to their grey, unselected
     * look. It does not notify the listener; callers do that after the state has changed.
     */
    public void exitEditMode() {
        editMode = false;
        allSelected = false;
        downGroup.setVisibility(View.GONE);
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        ivCourseDownDetailsDelete.setImageResource(R.mipmap.course_down_state_delete);
        tvDownDetailsDelete.setText(getResources().getString(R.string.course_down_details_delete));

    }

    /**
     * Shows the select/delete group with nothing selected and turns the toolbar action into its
     * cancel form; like exitEditMode it leaves notifying the listener to the caller.
     */
    public void enterEditMode() {
        editMode = true;
        allSelected = false;
        downGroup.setVisibility(View.VISIBLE);
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        ivCourseDownDetailsDelete.setImageResource(R.mipmap.course_down_state_delete_cancel);
        tvDownDetailsDelete.setText(getResources().getString(R.string.course_down_details_delete_cancel));

    }

    @SuppressLint("CheckResult")
    @Override
    public void init() {
        // Registered before the load starts so events posted by fragments during loading reach
        // this activity.
        EventBus.getDefault().register(this);
        final int subjectId = getIntent().getIntExtra("SubjectId", 0);
        final String subjectName = getIntent().getStringExtra("SubjectName");
        // 先 开启异步处理逻辑获取需要显示的课程
        lessonDisposable = Observable.create(new ObservableOnSubscribe<List<ChooseClassData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChooseClassData>> e) throws Exception {
                // Runs on the io thread and emits the whole lesson list for the subject as one
                // item.
                e.onNext(LocalDataDao.getSubjectLessons(activity, subjectId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChooseClassData>>() {
                    @Override
                    public void accept(List<ChooseClassData> chooseClassData) throws Exception {
                        // Tab titles and fragments are built in the same order, so title i labels
                        // fragment i.
                        String[] tabsTitle = new String[chooseClassData.size()];
                        for (int i = 0; i < chooseClassData.size(); i++) {
                            final ChooseClassData chooseClassDatum = chooseClassData.get(i);
                            tabsTitle[i] = chooseClassDatum.classTypeName;
                            Bundle bundle = new Bundle();
                            // Each fragment gets its expiry flag from the comma-separated id list
                            // in AppPrefs.
                            boolean isExpire = isExpired(chooseClassDatum.classId);
                            bundle.putInt("SubjectId", subjectId);
                            bundle.putInt("ClassType", chooseClassDatum.classType);
                            bundle.putString("SubjectName", subjectName);
                            bundle.putString("ClassTypeName", chooseClassDatum.classTypeName);
                            bundle.putBoolean("isExpire", isExpire);
                            ZYDownDetailFragment downDetailFragment = ZYDownDetailFragment.newInstance(bundle);
                            fragments.add(downDetailFragment);
                        }
                        // An empty lesson list shows the empty state and sets up no adapter at
                        // all.
                        if (fragments.size() > 0) {
                            mMultipleStatusView.showContent();
                            ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, tabsTitle);
                            courseDownDetailsTabViewpager.setAdapter(adapter);
                            courseDownDetailsTab.setViewPagerWithTitles(courseDownDetailsTabViewpager, tabsTitle, 0);
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                });
        // 对内存使用情况展示重新赋值
        refreshStorageProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_down_details_manager_acty_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a load that finishes late from touching views after destroy.
        if (lessonDisposable != null) lessonDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, Back leaves edit mode and tells the listener, and the key is consumed so
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            exitEditMode();
            if (selectionListener != null) selectionListener.onAction(ACTION_TOGGLE_EDIT, editMode, allSelected);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.view_course_down_details_delete, R.id.view_course_down_select, R.id.tv_course_down_delete, R.id.down_detalis_back, R.id.llRemind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_course_down_details_delete:
                // Switches edit mode and then reports the new editMode to the listener, with
                // allSelected already reset to false.
                if (editMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
                if (selectionListener != null) selectionListener.onAction(ACTION_TOGGLE_EDIT, editMode, allSelected);
                break;
            case R.id.view_course_down_select:
                // The look is set from the old value before it flips, so it shows the new state;
                // the listener then receives the flipped value.
                if (allSelected) {
                    tvDownSelectAll.setText(getResources().getString(R.string.select_all));
                    tvDownSelectAll.setTextColor(0xFFA8A5A5);
                    ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
                } else {
                    tvDownSelectAll.setText(getResources().getString(R.string.cancel_select_all));
                    tvDownSelectAll.setTextColor(0xFFF85959);
                    ivDownSelectAll.setImageResource(R.mipmap.course_down_select);
                }
                allSelected = !allSelected;
                if (selectionListener != null) {
                    selectionListener.onAction(ACTION_SELECT_ALL, editMode, allSelected);
                }
                break;
            case R.id.tv_course_down_delete:
                // Passes the current flags; whether anything is deleted is left to the listener.
                if (selectionListener != null) selectionListener.onAction(ACTION_DELETE, editMode, allSelected);
                break;
            case R.id.down_detalis_back:
                finish();
                break;
            case R.id.llRemind:
                llRemind.setVisibility(View.GONE);
                ToastUtils.show(activity, "正在使用流量下载");
                // 继续下载
                ZYApplication.getInstance().setAdShown(true);
                EventBus.getDefault().post(new ContinueDownloadEvent());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDownSelect(CourseDownSelectEvent courseDownSelectEvent) {
        // Downloading events only count toward a storage refresh; e.g. the 10th such event
        // refreshes and resets the count to 0. Other events carry the selection count for the
        // delete button.
        if (courseDownSelectEvent.isDownloading()) {
            refreshCounter++;
            if (refreshCounter == 10) {
                refreshCounter = 0;
                refreshStorageProgress();
            }
        } else {
            updateDeleteCount(courseDownSelectEvent.getSelectCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(TrafficToRemindEvent trafficToRemindEvent) {
        // Once the flag set by the remind click is on, events leave the banner as it is.
        if (!ZYApplication.getInstance().isAdShown()) {
            // Type 0 shows the banner and any other type hides it.
            if (trafficToRemindEvent.getType() == 0) {
                llRemind.setVisibility(View.VISIBLE);
            } else {
                llRemind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 编辑模式下用户操作回调接口
     */
    public interface EditActionListener {
        /**
         * @param actionCode 动作码：标记当前在哪个组件触发事件
         * @param editMode   进入编辑模式
         * @param allSelect  全选模式
         */
        void onAction(int actionCode, boolean editMode, boolean allSelect);
    }
}
