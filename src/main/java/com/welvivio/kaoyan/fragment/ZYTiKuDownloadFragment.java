/*
 * Shows the question banks already downloaded for one exam and opens a detail screen when a row is
 * tapped. onCreateView binds the views, then initViews reads the exam arguments, builds the
 * adapter and starts loader 0 on the ChooseTikuTypeContract provider. onLoadFinished stores the
 * result in the cursor field, which the row-click listener shares, swaps it into the adapter and
 * toggles the empty layout. initViews also decides whether the tv_down_msg hint is shown, and
 * tapping that hint opens the download manager. onDestroyView tears down the loader, the cursors
 * and the bindings in that order.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuDownDetailAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuDownLoadManagerActivity;
import com.welvivio.kaoyan.adapter.DownloadCursorAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseTikuTypeContract;
import com.welvivio.kaoyan.provider.LocalDataDao;

/*************************************
 * 功能描述：题库下载（已下载）视图
 *************************************/
public class ZYTiKuDownloadFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /*已经下载题库展示列表*/
    @BindView(R.id.down_list)
    ListView downList;
    /**
     * Captured in onCreateView before initViews runs, because both the adapter and the local
     * upgrade query need it.
     */
    private Context activity;
    /**
     * Latest loader result; it stays null until the first load finishes, so taps before then do
     * nothing.
     */
    private Cursor cursor;
    private Unbinder unbinder;
    /*没有数据展示的布局*/
    @BindView(R.id.no_downloaddone_data_layout)
    RelativeLayout noData;
    /*考试（ID）*/
    private int examId;
    @BindView(R.id.tv_down_msg)
    TextView tvDownMsg;
    private DownloadCursorAdapter adapter;
    /**
     * Passed to the adapter only when the adapter is built, so setHandler must be called before
     * onCreateView for the adapter to get it.
     */
    private Handler handler;
    private boolean isOldDoctor;


    /**
     * The bundle should carry the int "ExamId" and may carry the boolean "isOldDoctor"; initViews
     * reads both and needs non-null arguments.
     */
    public static ZYTiKuDownloadFragment newInstance(Bundle bundle) {
        ZYTiKuDownloadFragment doneFragment = new ZYTiKuDownloadFragment();
        doneFragment.setArguments(bundle);
        return doneFragment;
    }

    private void initViews() {
        // A missing key gives 0, which then filters both the loader and the upgrade check.
        examId = getArguments().getInt("ExamId");
        isOldDoctor = getArguments().getBoolean("isOldDoctor",false);
        // The cursor is normally still null here, and rows arrive later through swapCursor.
        adapter = new DownloadCursorAdapter(activity, cursor, handler);
        downList.setAdapter(adapter);
        downList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cursor != null) {
                    if (cursor.moveToPosition(position)) {
                        // The query groups rows by subject_id, so each position is one subject;
                        // its ids and names travel to the detail screen as extras.
                        int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                        int paper_type = cursor.getInt(cursor.getColumnIndex("paper_type"));
                        String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                        String paper_type_name = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                        Intent intent = new Intent(getActivity(), ZYTiKuDownDetailAvtivity.class);
                        intent.putExtra("SubjectId", subject_id);
                        intent.putExtra("SubjectName", subject_name);
                        intent.putExtra("PaperType", paper_type);
                        intent.putExtra("PaperTypeName", paper_type_name);
                        intent.putExtra("ExamId", examId);
                        startActivity(intent);
                    }
                }
            }
        });
        // Id 0 must match destroyLoader(0) in onDestroyView; initLoader reuses an existing loader
        // with that id instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(0, null, this);

         /*是否存在需要升级的题库*/
        if (AppPrefs.isMappedExamId(String.valueOf(examId))) {//与新考研考试ID对应
            // Looks up local subjects under the specific exam id mapped from examId; any row means
            // banks exist that can be upgraded.
            Cursor updateTiku = LocalDataDao.queryExamSubjects(activity, AppPrefs.toSpecificExamId(examId));
            if (updateTiku.getCount() > 0) {//需要升级的题库
                String downTikuMsg = getResources().getString(R.string.download_tiku_msg);
                String clickMsg = getResources().getString(R.string.download_tiku_click_msg);
                SpannableStringBuilder styledText = new SpannableStringBuilder(downTikuMsg + clickMsg);
                // Only the click text turns blue; for example a 10-char message plus a 4-char
                // click text gives a span from 10 to 14.
                styledText.setSpan(new ForegroundColorSpan(Color.BLUE), downTikuMsg.length(),
                        (downTikuMsg + clickMsg).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (tvDownMsg != null && !TextUtils.isEmpty(styledText)) {
                    tvDownMsg.setText(styledText);
                }
                tvDownMsg.setVisibility(View.VISIBLE);
            }

            // The upgrade cursor is only needed for its count, so it is closed right away.
            if (updateTiku != null) {
                updateTiku.close();
            }
        } else {//与老医师资格证考试ID对应
            // This branch shows a plain notice with no blue link; tapping it does nothing because
            // onViewClicked returns early for unmapped ids.
            if (isOldDoctor && AppPrefs.isBaseExamId(String.valueOf(examId))) {
                String downTikuMsg = getResources().getString(R.string.downdetail_tiku_msg);
                if (tvDownMsg != null && !TextUtils.isEmpty(downTikuMsg)) {
                    tvDownMsg.setText(downTikuMsg);
                }
                tvDownMsg.setVisibility(View.VISIBLE);
            } else {
                tvDownMsg.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_download_layout, container, false);
        activity = getActivity();
        // Binding has to come before initViews, which uses downList and tvDownMsg.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is stopped first so no new result arrives; the cursor field is then nulled so
        // the click listener never reads a closed cursor, and unbinding comes last.
        LoaderManager.getInstance(this).destroyLoader(0);
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        unbinder.unbind();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The trailing ")group by (" is injected into the provider's WHERE clause to group rows by subject
        String selection = "exam_id=" + examId + " and isdown=5 and user='" + AppPrefs
                .getGroupId() + "')group by (subject_id";
        // Projection, selection args and sort order are null, so all columns come back in the
        // provider's default order.
        return new CursorLoader(getContext(),ChooseTikuTypeContract.CONTENT_URI,null,selection,null,null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Stored before swapping so that row clicks read the same data that the adapter shows.
        cursor = data;
        if (data != null && data.getCount() > 0) {
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Detaches the adapter from the loader's cursor before the loader releases it.
        adapter.swapCursor(null);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under this name; onPause ends it under the same name, so the two
        // strings must stay equal.
        MobclickAgent.onPageStart("ZYTiKuDownloadFragment");
    }

    /**
     * onPause是与onResume相反的，当一个Fragment从活动状态转入到暂停状态时被调用
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTiKuDownloadFragment");
    }

    /**
     * Only mapped exam ids open the manager, which receives the specific exam id under "examId", a
     * different key from the "ExamId" used for the detail screen.
     */
    @OnClick(R.id.tv_down_msg)
    public void onViewClicked() {
        /*是否存在需要升级的题库*/
        if (!AppPrefs.isMappedExamId(String.valueOf(examId))) {
            return;
        }
        Intent intent = new Intent();

        intent.setClass(activity, ZYTiKuDownLoadManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("examId", AppPrefs.toSpecificExamId(examId));
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
