/*
 * Supplies one row of a list that shows a nested vertical list of questions and passes taps on
 * those questions to a listener. The constructor keeps the context and the question list. Each
 * bind attaches an inner adapter and a linear layout manager to the row's inner RecyclerView and
 * feeds it that same list. A tapped inner position is looked up in the list, and the matching
 * question goes to the QuestionClickListener given through setListener, if there is one.
 */
package com.welvivio.kaoyan.adapter.qa;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYQAQItemRecyAdapter;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.baseadapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionHolder implements AdapterItem {

    private Context context;
    private List<ZYQuestionAnsterABeen> questions;
    private RecyclerView recyclerView;
    private List<AdapterItem> items;
    ZYQAQItemRecyAdapter adapter;
    private QuestionClickListener listener;

    public QuestionHolder(Context context, List<ZYQuestionAnsterABeen> questions) {
        this.context = context;
        this.questions = questions;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_teacher_q;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        // The inner adapter is made on the first bind only and reused afterwards. Later binds just
        // reattach it and push the current list through setData.
        if (adapter == null) {
            adapter = new ZYQAQItemRecyAdapter(context, questions);
        }
        recyclerView = (RecyclerView) holder.findView(R.id.recy_qa_robot_q);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setData(questions);
        // Turning off change animations on the next line assumes the inner list still uses a
        // DefaultItemAnimator; any other animator type would fail the cast.
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                if (listener != null) {
                    // The position indexes questions, the same list handed to the adapter, so the
                    // two must hold the same items in the same order.
                    listener.onQuestionClick(questions.get(position));
                }
            }
        });
        // Registers tv_qa_robot_q_d as a clickable child with the outer holder. This class sets no
        // handler for it.
        holder.setChildClickable(R.id.tv_qa_robot_q_d, true);
    }


    public void setListener(QuestionClickListener listener) {
        this.listener = listener;
    }

    public interface QuestionClickListener {
        void onQuestionClick(ZYQuestionAnsterABeen q);
    }
}
