/*
 * Shows the download manager's lesson types for one subject as tabs. The SubjectId and SubjectName
 * arguments drive a background query through LocalDataDao.getSubjectLessons, and each class type
 * it returns becomes a ZYDownDetailFragment page in the ViewPager under the SlidingTabLayout; when
 * none return, the no-data layout shows instead. onCreateView binds views, registers with EventBus
 * and starts the load, and onDestroyView undoes all three, so those calls stay paired. A
 * TrafficToRemindEvent shows or hides the mobile-data reminder bar, and tapping that bar sets the
 * application flag that silences later reminders and posts ContinueDownloadEvent.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ContinueDownloadEvent;
import com.welvivio.kaoyan.been.TrafficToRemindEvent;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下载管理页 分类、详情页
 */
public class ZYDownTypeFragment extends Fragment {
 
    /**
     * Bound by ZYDownTypeFragment_ViewBinding in onCreateView and set back to null by unbind, so
     * these views are only usable between onCreateView and onDestroyView.
     */
    @BindView(R.id.down_type_tab)
    SlidingTabLayout down_indicator;
    @BindView(R.id.down_type_viewpager)
    ViewPager down_ViewPager;
    @BindView(R.id.no_down_data_layout)
    RelativeLayout noDataLayout;

    private Unbinder unbinder;
    private Disposable subjectsDisposable;
    /**
     * Rebuilt from each query result, and cleared first so a second result replaces the old pages
     * instead of adding to them.
     */
    private List<Fragment> fragments = new ArrayList<>() ;
    private Cursor cursor;
    private Context context;
    public static final int REQUEST_CODE = 520;
    private AlertDialogBuilder dialog;
    private Handler handler;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;

    /**
     * The bundle should carry SubjectId as an int and SubjectName as a string, because
     * loadSubjects reads both and copies them into every page's arguments.
     */
    public static ZYDownTypeFragment newInstance(Bundle bundle) {
        ZYDownTypeFragment fragment = new ZYDownTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @SuppressLint("CheckResult")
    private void loadSubjects() {
        // A missing SubjectId reads as 0; getArguments is non-null only when the fragment was
        // built through newInstance.
        final  int subjectId= getArguments().getInt("SubjectId",0);
        final  String subjectName= getArguments().getString("SubjectName");
 
        // The query runs on the io scheduler and its result is handled on the main thread. The
        // disposable is kept so onDestroyView can stop a pending result from reaching views that
        // are already unbound.
        subjectsDisposable = Observable.create(new ObservableOnSubscribe<List<ChooseClassData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChooseClassData>> emitter) throws Exception {
                // Uses the context captured in onCreateView, which is set before loadSubjects
                // runs.
                List<ChooseClassData> apply = LocalDataDao.getSubjectLessons(context,subjectId);
                emitter.onNext(apply);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ChooseClassData>>() {
            @Override
            public void accept(List<ChooseClassData> classTypes) throws Exception {
               // The titles array is sized to the result list so that titles[i] and
               // fragments.get(i) describe the same class type. For example, three class types
               // give three tabs, with tab 0 selected.
               String titles[] = new String[classTypes.size()];
                fragments.clear();
                for (int i = 0; i<classTypes.size(); i++) {
                  ChooseClassData classTypeInfo = classTypes.get(i);
                    titles[i] = classTypeInfo.classTypeName;
                    // Each page receives the subject plus its own ClassType and ClassTypeName, so
                    // pages differ only by class type.
                    Bundle bundle = new Bundle();
                    bundle.putInt("SubjectId",subjectId);
                    bundle.putInt("ClassType",classTypeInfo.classType);
                    bundle.putString("SubjectName",subjectName);
                    bundle.putString("ClassTypeName",classTypeInfo.classTypeName);
                    ZYDownDetailFragment fragment = ZYDownDetailFragment.newInstance(bundle);
                    fragments.add(fragment);
                }
                // With an empty list the pager is hidden and the no-data layout shown; the tab
                // strip is made visible only in the non-empty branch.
                if(fragments.size()>0){
                    ZYTabVpAdapter adapter = new ZYTabVpAdapter(getChildFragmentManager(), fragments, titles);
                    down_ViewPager.setAdapter(adapter);
                    down_indicator.setViewPager(down_ViewPager, titles, 0);
                    down_indicator.setVisibility(View.VISIBLE);
                }else{
                    down_ViewPager.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // Runs on both paths, so the pager's padding is cleared whether or not pages were
                // added.
                down_ViewPager.setPadding(0,0,0,0);
            }
        });
        // Tapping the reminder hides it and resumes downloading over mobile data.
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llRemind.setVisibility(View.GONE);
                ToastUtils.showToast(context, "正在使用流量下载");
                // Setting this application-wide flag makes setRemind ignore all later reminder
                // events for as long as the flag stays set.
                ZYApplication.getInstance().setAdShown(true);
                EventBus.getDefault().post(new ContinueDownloadEvent());
            }
        });
 
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down_type, container, false);
        context=getActivity();
        unbinder = ButterKnife.bind(this, view);
        // Registration comes before loadSubjects and is undone in onDestroyView, so events only
        // arrive while the bound views exist.
        EventBus.getDefault().register(this);
        loadSubjects();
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



    /**
     * The query is disposed before unbind so its consumer cannot run against views that unbind has
     * set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cursor != null)
            cursor.close();
        if (subjectsDisposable != null)
            subjectsDisposable.dispose();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because it changes llRemind. Type 0 shows the bar and any other
     * type hides it. Nothing changes once the application flag set by the reminder tap is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(final TrafficToRemindEvent event){
        if(!ZYApplication.getInstance().isAdShown()){
            if (event.getType() == 0){
                llRemind.setVisibility(View.VISIBLE);
            }else {
                llRemind.setVisibility(View.GONE);
            }
        }
    }
}
