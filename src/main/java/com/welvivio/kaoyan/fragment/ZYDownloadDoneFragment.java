/*
 * Lists completed downloads for one exam, one row per subject. A CursorLoader queries
 * ChooseClassContract.CONTENT_URI for rows with isdown=5 belonging to the current group id. Its
 * cursor feeds CourseDownloadAdapter, switches MultipleStatusView between content and empty, and
 * is also read by the row click handler to open ZYCourseDownDetailsManagerActivity for the tapped
 * subject. initView also picks the hint text: a partly blue message for a mapped exam id whose
 * base exam has lessons (tapping it opens ZYDownLoadManagerActivity), a plain message for a base
 * exam id when isOldDoctor is set, or no hint at all.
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
import android.widget.CursorAdapter;
import android.widget.ListView;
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

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYCourseDownDetailsManagerActivity;
import com.welvivio.kaoyan.activity.ZYDownLoadManagerActivity;
import com.welvivio.kaoyan.adapter.CourseDownloadAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.provider.ChooseClassContract;
import com.welvivio.kaoyan.provider.LocalDataDao;

/**
 * 已完成的下载
 */
public class ZYDownloadDoneFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.down_list)
    ListView downList;
    @BindView(R.id.tv_down_msg)
    TextView tvDownMsg;
    @BindView(R.id.course_down_frag_column_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * Read from the ExamId argument in initView, defaulting to 0. It feeds both the loader's
     * selection and the choice of hint text.
     */
    private int examId;
    private boolean isOldDoctor;
    private Unbinder unbinder;
    private CourseDownloadAdapter adapter;
    private Cursor cursor;
    private Context context;
    /**
     * Passed to the adapter inside initView, so setHandler has to be called before onCreateView
     * for the adapter to receive it.
     */
    private Handler handler;

    public static ZYDownloadDoneFragment newInstance(Bundle bundle) {
        ZYDownloadDoneFragment fragment = new ZYDownloadDoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        examId = getArguments().getInt("ExamId");
        isOldDoctor = getArguments().getBoolean("isOldDoctor",false);
        // The adapter starts without a cursor; onLoadFinished supplies one.
        adapter = new CourseDownloadAdapter(context, null, handler);
        downList.setAdapter(adapter);
        downList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match cursor rows because the adapter shows this same cursor. A
                // position the cursor cannot move to is ignored.
                if (cursor != null && cursor.moveToPosition(position)) {
                    int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                    Intent intent = new Intent(getActivity(), ZYCourseDownDetailsManagerActivity.class);
                    intent.putExtra("SubjectId", subject_id);
                    intent.putExtra("SubjectName", subject_name);
                    startActivity(intent);
                }
            }
        });
        // Loader id 0 is the one destroyed in onDestroyView.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        if (AppPrefs.isMappedExamId(String.valueOf(examId))) {
            Cursor cursorGuide = LocalDataDao.queryExamLessons(context, AppPrefs.toBaseExamId(examId));
            // The guide cursor is used only for its row count and is closed right after.
            if (cursorGuide.getCount() > 0) {
                String guideContent = getResources().getString(R.string.download_msg);
                String guideDetailsContent = getResources().getString(R.string.download_click_msg);
                //设置蓝色部分
                SpannableStringBuilder msm = new SpannableStringBuilder(guideContent + guideDetailsContent);
                // The blue span covers only the appended click text: if guideContent has 10
                // characters and the click text 4, characters 10 to 13 are colored.
                msm.setSpan(new ForegroundColorSpan(Color.BLUE), guideContent.length(), (guideContent + guideDetailsContent).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (tvDownMsg != null && !TextUtils.isEmpty(msm)) {
                    tvDownMsg.setText(msm);
                }
                tvDownMsg.setVisibility(View.VISIBLE);
            }
            if (cursorGuide != null) {
                cursorGuide.close();
            }

        }else if(isOldDoctor && AppPrefs.isBaseExamId(String.valueOf(examId))) {
            String guideContent = getResources().getString(R.string.downdetail_msg);
            if (tvDownMsg != null && !TextUtils.isEmpty(guideContent)) {
                tvDownMsg.setText(guideContent);
            }
            tvDownMsg.setVisibility(View.VISIBLE);
            }else {
            tvDownMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Kept so the row click handler can read subject_id and subject_name from the same rows
        // the adapter shows.
        cursor = data;
        if (data != null && data.getCount() > 0) {
            mMultipleStatusView.showContent();
        }else {
            mMultipleStatusView.showEmpty();
        }
        // swapCursor hands back the previous cursor without closing it.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Detaches the cursor from the adapter so it stops reading a cursor the loader is about to
        // release.
        adapter.swapCursor(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_down_done_frag_layout, container, false);
        context = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The loader is destroyed before the cursors are closed, so no new result arrives after
     * cleanup; unbind comes last because the loader callbacks touch mMultipleStatusView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoaderManager.getInstance(this).destroyLoader(0);
        if (adapter != null && adapter.getCursor() != null) adapter.getCursor().close();
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        unbinder.unbind();
    }

    /**
     * Only mapped exam ids respond. The manager activity receives the base exam id under the
     * lowercase key examId.
     */
    @OnClick(R.id.tv_down_msg)
    public void onViewClicked() {

        if (AppPrefs.isMappedExamId(String.valueOf(examId))) { //跳转到下载管理
            Intent intent=new Intent();
            intent.setClass(context, ZYDownLoadManagerActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("examId", AppPrefs.toBaseExamId(examId));
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Filters by exam, by the download state 5 and by the current group id. The trailing
        // ")group by (subject_id" is written to close and reopen the parentheses around the WHERE
        // clause, so the rows come back grouped as one per subject_id.
        String selection = "exam_id=" + examId + " and isdown=5 and user="+"'"+ AppPrefs.getGroupId()+"'"+")group by (subject_id";
        return new CursorLoader(getContext(), ChooseClassContract.CONTENT_URI, null,
                selection, null, null);
    }
}
