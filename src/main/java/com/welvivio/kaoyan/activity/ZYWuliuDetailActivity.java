/*
 * Shows the history for one shipment. start() packs the danhao and kuaidiType strings into the
 * intent, and onCreate copies them into the header, sets up an empty list and asks a
 * LogisticsPresenterImpl for the detail. The presenter answers through the LogisticsContract.View
 * callbacks, where showLogisticsDetail hands the returned entries to the inner ResultAdapter,
 * which draws each entry as a timeline row. The list and confirm callbacks do nothing on this
 * screen.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LogisticsContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.TimeLineView;
import com.welvivio.kaoyan.presenter.LogisticsPresenterImpl;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.List;

/**
 * @fileName 物流详情页
 * Require: 依赖{@link TimeLineView}
 */
public class ZYWuliuDetailActivity extends AppCompatActivity implements LogisticsContract.View{
    /**
     * start() writes these extra keys and onCreate reads them back, so both sides must use the
     * same constant or getStringExtra returns null.
     */
    private static final String EXTRA_KUAIDI_TYPE="key_kuaidi_type";
    private static final String EXTRA_DANHAO="key_danhao";

    @BindView(R.id.wuliu_company_textview)
    TextView mCompanyTextView;
    @BindView(R.id.wuliu_haoma_textview)
    TextView mHaomaTextView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ResultAdapter adapter;
    private LoadingDialog loadingDialog;

    private String danhao;
    private String kuaidiType;

    /**
     * Builds an explicit intent that carries danhao and kuaidiType under the keys onCreate reads.
     */
    public static void start(Context context,String danhao,String kuaidiType){
        Intent intent=new Intent(context,ZYWuliuDetailActivity.class);
        intent.putExtra(EXTRA_DANHAO,danhao);
        intent.putExtra(EXTRA_KUAIDI_TYPE,kuaidiType);
        context.startActivity(intent);
    }

    @Override
    public void showLogisticsList(ZYWuliuListBean bean) {

    }

    @Override
    public void showLogisticsDetail(ZYWuliuDetailBean bean) {
        // A null list and an empty list both reach the adapter as null, so getItemCount reports 0
        // either way.
        List<ZYWuliuDetailBean.ResultDataBean> resultData=bean.getResultData();
        if (resultData==null||resultData.size()<=0){
            adapter.setData(null);
        }else {
            adapter.setData(resultData);
        }
        // setData only swaps the reference, so this full notification is what makes the list
        // redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showConfirmResult(ZYWuliuConfirmBean bean) {

    }

    @Override
    public void showError(String message) {
        // Null or empty messages are dropped rather than shown as a blank toast.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showToast(String message) {
        AppPrefs.logout(ZYWuliuDetailActivity.this,message, 4);
    }

    @OnClick(R.id.back)
    public void onClick(View view){
        if (view.getId()==R.id.back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_di_detail);
        // Binding must run after setContentView and before any bound field below is used, or
        // mCompanyTextView and the other bound fields are still null.
        ButterKnife.bind(this);
        //设置状态栏颜色
        new ViewLayoutHelper(this).setStatusBarColor(R.drawable.activity_title_bg);
        loadingDialog=new LoadingDialog(this);

        // If the extras are absent, danhao and kuaidiType stay null and are passed to the
        // presenter as they are.
        Intent intent=getIntent();
        if (intent!=null){
            kuaidiType=intent.getStringExtra(EXTRA_KUAIDI_TYPE);
            danhao=intent.getStringExtra(EXTRA_DANHAO);
            mCompanyTextView.setText(kuaidiType);
            mHaomaTextView.setText(danhao);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(ZYWuliuDetailActivity.this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts without data and shows zero rows until showLogisticsDetail supplies
        // entries.
        adapter=new ResultAdapter(ZYWuliuDetailActivity.this,null);
        mRecyclerView.setAdapter(adapter);

        /*简单的mvp*/
        LogisticsPresenterImpl presenter=new LogisticsPresenterImpl(this);
        // The presenter lives only in this local variable, and the request is sent once, when the
        // activity is created.
        presenter.requestLogisticsDetail(danhao,kuaidiType);
    }

    /**
     * Adapter over the detail entries, where a null list counts as empty.
     */
    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder>{
        private Context context;
        private List<ZYWuliuDetailBean.ResultDataBean> data;

        public ResultAdapter(Context context, List<ZYWuliuDetailBean.ResultDataBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data==null?0:data.size();
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the root layout params of the item layout are not
            // resolved against the RecyclerView.
            View view= LayoutInflater.from(context).inflate(R.layout.item_wuliu_detail_layout,null);
            return new ResultViewHolder(view);
        }

        /**
         * Row 0 gets the TOP segment and the selected icon, the last row gets BOTTOM, and every
         * other row gets FULL. With three entries that gives TOP, FULL, BOTTOM. With a single
         * entry the position 0 check comes first, so that row is drawn as TOP.
         */
        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder itemHolder, int position) {
            /*更新左侧状态*/
            if (position==0){
                itemHolder.timeLineView.setMode(TimeLineView.Mode.TOP);
                itemHolder.timeLineView.setImageResource(R.drawable.kfp_xuanzhong);
            }else if (position==getItemCount()-1){
                itemHolder.timeLineView.setMode(TimeLineView.Mode.BOTTOM);
                itemHolder.timeLineView.setImageResource(R.drawable.kfp_unselect);
            }else {
                itemHolder.timeLineView.setMode(TimeLineView.Mode.FULL);
                itemHolder.timeLineView.setImageResource(R.drawable.kfp_unselect);
            }

            ZYWuliuDetailBean.ResultDataBean textBookInfo=data.get(position);
            String time=textBookInfo.getTime();
            String content=textBookInfo.getContext();

            // The time string is split on single spaces and only the first two parts are used. "X
            // Y" puts X in dayView and Y in hourView, while a string with no space leaves both
            // views untouched.
            if (!TextUtils.isEmpty(time)){
                String[] timeArr=time.split(" ");
                if (timeArr.length>=2){
                    String t=timeArr[0];
                    String timeStr=timeArr[1];
                    itemHolder.dayView.setText(t);
                    itemHolder.hourView.setText(timeStr);
                }
            }

            // The content is set for every row, whether or not the time could be split.
            itemHolder.contentView.setText(content);
        }

        /**
         * Only replaces the list reference, so callers must notify the adapter themselves, as
         * showLogisticsDetail does.
         */
        public void setData(List<ZYWuliuDetailBean.ResultDataBean> data) {
            this.data = data;
        }

        /**
         * Holds the four row views, looked up once per inflated row so that binding does not
         * repeat findViewById.
         */
        class ResultViewHolder extends RecyclerView.ViewHolder{
            TextView dayView;
            TextView hourView;
            TextView contentView;
            TimeLineView timeLineView;
            public ResultViewHolder(View itemView) {
                super(itemView);
                dayView=itemView.findViewById(R.id.day_view);
                hourView=itemView.findViewById(R.id.hour_view);
                contentView=itemView.findViewById(R.id.content_view);
                timeLineView=itemView.findViewById(R.id.time_line_view);
            }
        }
    }

}
