/*
 * Stacks one MyThreeTitle row per exam and tracks which exam is current. When a different exam
 * becomes current, it closes the previous exam's row. Each row is tagged with its exam object so
 * that the row can be found again by tag.
 */
package com.welvivio.kaoyan.customview.askquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionBeen;

/****************
 * 功能：三级列表 - 第一层 考试列表
 */
public class ThreeTitleView extends LinearLayout {

    public ThreeTitleView(Context context) {
        super(context);
    }

    public ThreeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /****************
     * 功能：将最顶层的考试列表展示添加到当前布局中
     */
    public void addItem(Object o, boolean tIku) {
        //判断是否是考试
        if (o instanceof ZYAskQuestionBeen) {
            MyThreeTitle threeTitle = new MyThreeTitle(getContext());
            threeTitle.bindData((ZYAskQuestionBeen) o);
            // findViewWithTag matches tags with equals, so collapseItem must be passed this same
            // exam object or one equal to it.
            threeTitle.setTag(o);
            threeTitle.setTIku(tIku);
            this.addView(threeTitle);

        }
    }
    /****************
     * 功能：折叠考试列表收起显示
     */
    public void collapseItem(Object o) {
        View view = this.findViewWithTag(o);
        if (view != null && o instanceof ZYAskQuestionBeen) {
            ((MyThreeTitle)view).collapse(o, true);
        }
    }
    public Object currentItem;
    /****************
     * 功能：设置当前选中的考试 - 第一级
     */
    public void setCurrentView(Object o) {
        if (o instanceof ZYAskQuestionBeen) {   //判断是否为该实例的对象
            // The first exam is only recorded. Later calls with the same examId return early, and
            // a call with a new examId collapses the previous row before the new exam becomes
            // current.
            if (currentItem == null) {
                currentItem = o;   //当前考试
            } else {
                if (((ZYAskQuestionBeen)o).getExamId() == ((ZYAskQuestionBeen)currentItem).getExamId()) {  //同一考试无需处理
                    return;
                }else {
                    collapseItem(currentItem);
                    currentItem = o;
                }
            }
        }
    }

}
