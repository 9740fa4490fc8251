/*
 * Binds one answer option of a question to a list row and handles taps that select or deselect it.
 * convert first resets the row to its plain look. In practice mode it then highlights the options
 * whose index is in selectedPositions. In answer view it instead marks options wrong or right by
 * matching their labels against the user's answer and the correct answer. The click listener
 * toggles the row by comparing its current background with the theme's plain background. It
 * updates the shared selectedList, stores that list in answerMap under the question id, and posts
 * Handler messages whose what value depends on sendToHandler and the question type.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 章节练习 : 选项的适配器
 */
public class ZYChooseAdapter extends CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> {

    /**
     * Option list also given to the base adapter; convert reads labels and HTML text from it by
     * position, and the single-choice restyle loop uses its size as the upper bound.
     */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> items;
    private Context context;
    //解析状态
    private boolean readOnly;
    //答案
    private List<String> selectedPositions;
    private int pageIndex;
    //选中的多选
    private List<Integer> selectedList;
    //用户答案
    private StringBuilder userAnswerBuilder;
    private String tag;
    /**
     * Answers keyed by String.valueOf of the question id; each click stores selectedList itself
     * under that key, so the entry and selectedList are the same list object and later toggles
     * show through the map.
     */
    private Map<String, List<Integer>> answerMap;
    /**
     * The question these options belong to; getSbjType 1 and 3 get single-choice styling and
     * behaviour, any other value multiple-choice styling, and its answer and id drive answer view
     * and the answerMap key.
     */
    private ZYTiKuKaoShi.ZYTiKuKaoShiBean sbjBean;
    /**
     * Receives the what 1, 2, 3, 14 and 15 messages posted from the click listener.
     */
    private Handler handler;
    /**
     * The list hosting these rows; a single-choice tap walks its children to restyle the other
     * visible options.
     */
    private RecyclerView recyclerView;
    //是否发送数据到handler
    private Boolean sendToHandler;
    //发送给handler的参数
    private int handlerArg;
    /**
     * Sent as msg.obj, with viewPagerIndex as arg1, in the what 3 message after a single-choice
     * selection in sendToHandler mode.
     */
    private ViewPager viewPager;
    private int viewPagerIndex;
    private int extraIndex;
    /**
     * Stores every argument as given; the lists, StringBuilder and map are kept as references, so
     * the caller sees each change the click listener makes to myChoices and the answer map.
     */
    public ZYChooseAdapter(Context context, int layoutResId, List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> data, boolean isReadOnly, List<String> myAnswer, List<Integer> myChoices, StringBuilder userAnswer, ZYTiKuKaoShi.ZYTiKuKaoShiBean sbjBean, int pageIndex, String tag, Handler handler, Map<String, List<Integer>> selectedList, RecyclerView recyclerView, boolean sendToHandler, int handlerArg,ViewPager viewPager,int viewPagerIndex,int extraIndex) {
        super(context, layoutResId, data);
        this.items = data;
        this.context=context;
        this.selectedPositions = myAnswer;
        this.readOnly = isReadOnly;
        this.selectedList = myChoices;
        this.userAnswerBuilder = userAnswer;
        this.pageIndex = pageIndex;
        this.tag=tag;
        this.sbjBean=sbjBean;
        this.handler=handler;
        this.answerMap=selectedList;
        this.recyclerView=recyclerView;
        this.sendToHandler = sendToHandler;
        this.handlerArg = handlerArg;
        this.viewPager=viewPager;
        this.extraIndex=extraIndex;
        this.viewPagerIndex=viewPagerIndex;
    }

    /**
     * Rows are recycled, so every style is first reset to the unselected look before a mode branch
     * adds highlights; without the reset a reused row would keep another option's colours.
     */
    @Override
    protected void convert(final ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean item, final int position) {
        final LinearLayout itemChoiceLinera=holder.getView(R.id.item_choice_linera);
        final TextView tvAnswerNum=holder.getView(R.id.kaoshi_answer_a);
        final TextView tvAnswers=holder.getView(R.id.kaoshi_choice_content);
        final ImageView choiceState=holder.getView(R.id.ivChoiceState);
        tvAnswerNum.setText(items.get(position).getLabel());
        tvAnswers.setText(Html.fromHtml(items.get(position).getText()));
        //练习模式，初始化选择状态
        ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
        choiceState.setVisibility(View.GONE);
        ThemeStyler.setBodyTextStyle(context,tvAnswerNum);
        ThemeStyler.setBodyTextStyle(context,tvAnswers);
        // Types 1 and 3 use the single-choice label background; any other type uses the
        // multiple-choice one.
        if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
            ThemeStyler.setAnswerNormalBackground(context,tvAnswerNum);
        }else {
            ThemeStyler.setMultiAnswerBackground(context,tvAnswerNum);
        }
        // Practice branch, only for an editable row with the view-parsing preference off. Each
        // stored answer string is parsed as an option index and compared with this row's position;
        // an entry that does not parse counts as 0 and so matches the first option. The first
        // match applies the selected style and breaks, e.g. answers ["2"] highlight only position
        // 2.
        if (!readOnly && !AppPrefs.isViewParsingOn()) {
            if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                ThemeStyler.setAnswerNormalBackground(context,tvAnswerNum);
            }else {
                ThemeStyler.setMultiAnswerBackground(context,tvAnswerNum);
            }
            for (int i = 0; i < selectedPositions.size(); i++) {
                int choiceIndex = 0;
                try {
                    choiceIndex = Integer.parseInt(selectedPositions.get(i));
                } catch (NumberFormatException e) {
                    //无法解析时按0处理
                }

                if (choiceIndex == position) {
                    ThemeStyler.setChoiceSelectedBackground(context,itemChoiceLinera);
                    ThemeStyler.setChoiceSelectedTextStyle(context,tvAnswers);
                    ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
                    if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                        ThemeStyler.setAnswerSelectedBackground(context,tvAnswerNum);
                    }else {
                        ThemeStyler.setMultiSelectedBackground(context,tvAnswerNum);
                    }
                    break;
                } else {
                    if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                        ThemeStyler.setAnswerNormalBackground(context,tvAnswerNum);
                    }else {
                        ThemeStyler.setMultiAnswerBackground(context,tvAnswerNum);
                    }
                    ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
                    ThemeStyler.setBodyTextStyle(context,tvAnswerNum);
                    ThemeStyler.setBodyTextStyle(context,tvAnswers);
                }
            }
        } else if (readOnly || CommonUtils.isNotEmpty(selectedList)) {
            if (!TextUtils.isEmpty(userAnswerBuilder)) {
                if (userAnswerBuilder.toString().contains(item.getLabel())) {
                    ThemeStyler.setChoiceErrorBackground(context,itemChoiceLinera);
                    ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
                    choiceState.setVisibility(View.VISIBLE);
                    ThemeStyler.setWrongIcon(context,choiceState);
                    if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                        ThemeStyler.setAnswerErrorBackground(context,tvAnswerNum);
                    }else {
                        ThemeStyler.setMultiParsingErrorBackground(context,tvAnswerNum);
                    }
                } else {
                    ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
                    choiceState.setVisibility(View.GONE);
                }
            }
            // Correct marking runs after wrong marking, so it overrides it for options the user
            // picked correctly; when the question has no answer the row is reset and the icon
            // hidden, which also clears any wrong marking set above.
            if (!TextUtils.isEmpty(sbjBean.getAnswer())) {
                if (sbjBean.getAnswer().contains(item.getLabel())) {
                    ThemeStyler.setRightIcon(context,choiceState);
                    choiceState.setVisibility(View.VISIBLE);
                    if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                        ThemeStyler.setAnswerTrueBackground(context,tvAnswerNum);
                    }else {
                        ThemeStyler.setMultiParsingTrueBackground(context,tvAnswerNum);
                    }
                    ThemeStyler.setChoiceParsingBackground(context,itemChoiceLinera);
                    ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
                }
            } else {
                ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
                choiceState.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选--查看文字就不能选择答案--所以加了个判断
                boolean showAnalysis = AppPrefs.isViewParsingOn();
                // Decides whether the tap may change the selection. Without sendToHandler, taps
                // are always allowed while the preference is off. With the preference on, a
                // single-choice tap is allowed only while selectedPositions is empty, and a
                // multiple-choice tap only while isMuliteChoiceVisible is false; readOnly then
                // blocks it. With sendToHandler the tap always goes through, even when readOnly,
                // because the check below is showAnalysis or sendToHandler.
                if (!sendToHandler){
                    if (showAnalysis) {
                        //单选
                        if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3) {
                            if (selectedPositions.size()>0){
                                showAnalysis=false;
                            }else {
                                showAnalysis=true;
                            }
                        }else {
                            showAnalysis = !sbjBean.isMuliteChoiceVisible();
                        }
                    } else {
                        showAnalysis = true;
                    }
                }else {
                    showAnalysis = false;
                }
                if (readOnly){
                    showAnalysis=false;
                }
                if (showAnalysis||sendToHandler){
                    LinearLayout itemChoiceLinera= (LinearLayout) v.findViewById(R.id.item_choice_linera);
                    TextView tvAnswerNum=(TextView)v.findViewById(R.id.kaoshi_answer_a);
                    TextView tvAnswers=(TextView)v.findViewById(R.id.kaoshi_choice_content);
                    Drawable.ConstantState normalDrawable;
                    // The row counts as unselected when its current background shares a
                    // ConstantState with the theme's plain option drawable (day drawable when
                    // config mode is 1, night otherwise); any other background, such as the
                    // selected one, makes the tap a deselect.
                    if (ThemeStyler.getConfigMode(context)==1){
                        normalDrawable = ContextCompat.getDrawable(context, R.drawable.ti_ku_choice_bg_day).getConstantState();
                    }else {
                        normalDrawable = ContextCompat.getDrawable(context, R.drawable.ti_ku_choice_bg_night).getConstantState();
                    }
                    Drawable ll=itemChoiceLinera.getBackground().getCurrent();
                    Drawable.ConstantState clickState=ll.getConstantState();
                    if (clickState.equals(normalDrawable)){
                        //选中
                        ThemeStyler.setChoiceSelectedBackground(context,itemChoiceLinera);
                        ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
                        ThemeStyler.setAnswerSelectedBackground(context,tvAnswerNum);
                        ThemeStyler.setChoiceSelectedTextStyle(context,tvAnswers);
                        // On select, single choice clears selectedList before adding, so it holds
                        // at most the tapped index; multiple choice only appends, relying on the
                        // background toggle to keep a position from being added twice.
                        if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                            //单选设置其他未选中，
                            for (int i = 0; i < items.size(); i++) {
                                // getChildAt takes an index among the attached children, and that
                                // index is compared with the tapped row's adapter position, so the
                                // restyled rows are those whose child index differs from it.
                                if (recyclerView.getChildAt(i)!=null){
                                    LinearLayout llBg=(LinearLayout) recyclerView.getChildAt(i).findViewById(R.id.item_choice_linera);
                                    TextView tvNum=(TextView) recyclerView.getChildAt(i).findViewById(R.id.kaoshi_answer_a);
                                    TextView tvText=(TextView) recyclerView.getChildAt(i).findViewById(R.id.kaoshi_choice_content);
                                    if (i!=position){
                                        ThemeStyler.setChoiceBackground(context,llBg);
                                        ThemeStyler.setBodyTextStyle(context,tvNum);
                                        ThemeStyler.setAnswerNormalBackground(context,tvNum);
                                        ThemeStyler.setBodyTextStyle(context,tvText);
                                    }
                                }
                            }
                            //单选，移除上一次选择的选项
                            selectedList.clear();
                        }else {
                            //多选
                            ThemeStyler.setMultiSelectedBackground(context,tvAnswerNum);
                        }
                        //选中数据添加到集合中
                        selectedList.add(position);

                    }else {
                        //未选中
                        ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
                        ThemeStyler.setBodyTextStyle(context,tvAnswers);
                        ThemeStyler.setBodyTextStyle(context,tvAnswerNum);
                        if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                            ThemeStyler.setAnswerNormalBackground(context,tvAnswerNum);
                        }else {
                            ThemeStyler.setMultiAnswerBackground(context,tvAnswerNum);
                        }
                        //遍历list，与position相等，移除这条数据
                        for (int i=0;i<selectedList.size();i++){
                            // Removes entries equal to position; the Integer element is unboxed
                            // for the comparison.
                            if (selectedList.get(i)==position){
                                selectedList.remove(i);
                            }
                        }
                    }
                    // sendToHandler mode stores selectedList in answerMap and posts what 2 with
                    // the map as obj, arg1 1 and handlerArg as arg2. It then posts what 3 with
                    // viewPager after a single-choice selection, or what 15 when a type 2 or 4
                    // question has any selection. Deselecting to an empty list still sends what 2.
                    if (sendToHandler){
                        answerMap.put(String.valueOf(sbjBean.getSbjId()),selectedList);
                        Message msg=handler.obtainMessage();
                        msg.what=2;
                        msg.obj=answerMap;
                        msg.arg1=1;
                        msg.arg2=handlerArg;
                        handler.sendMessage(msg);
                        if ((sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3) && selectedList.size()>0){
                            Message msg3=handler.obtainMessage();
                            msg3.what=3;
                            msg3.obj=viewPager;
                            msg3.arg1=viewPagerIndex;
                            handler.sendMessage(msg3);
                        }
                        if (sbjBean.getSbjType()==2 || sbjBean.getSbjType()==4){
                            if (selectedList.size()>0){
                                Message msg3=handler.obtainMessage();
                                msg3.what=15;
                                handler.sendMessage(msg3);
                            }
                        }
                    }else {
                        // Otherwise posts what 1 for a non-empty single-choice selection or what
                        // 14 for a non-empty type 2 or 4 selection, then stores selectedList in
                        // answerMap; types outside 1 to 4 post nothing.
                        if ((sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3) && selectedList.size()>0){
                            Message msg=handler.obtainMessage();
                            msg.what=1;
                            handler.sendMessage(msg);
                        }
                        if (sbjBean.getSbjType()==2 || sbjBean.getSbjType()==4){
                            if (selectedList.size()>0){
                                Message msg3=handler.obtainMessage();
                                msg3.what=14;
                                handler.sendMessage(msg3);
                            }
                        }
                        answerMap.put(String.valueOf(sbjBean.getSbjId()),selectedList);
                    }
                }
            }
        });

    }

}
