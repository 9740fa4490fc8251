/*
 * Draws its text as one line that moves right to left across the view, in place of the normal
 * TextView drawing. prepareScroll copies the text, measures it and sets the start, end and
 * baseline; until it runs, text is empty and nothing is drawn. While scrolling, each frame moves
 * the text 5 px and asks for another draw. A click toggles scrolling, and the offset and flag are
 * kept in the saved instance state.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动滚动的TextView(单行文本)
 */
public class ZYAutoScrollTextView extends AppCompatTextView implements View.OnClickListener {

    public static final String TAG = ZYAutoScrollTextView.class.getSimpleName();
    //文本长度
    private float textWidth=0;
    //View宽度
    private float viewWidth=0;

    private float scrollX=0;

    private float startX=0;
    //Y坐标
    private float baseline=0;

    private float endX=0;

    //是否自动滚动
    public boolean scrolling=false;

    private Paint paint = null;

    private String text="";

    public ZYAutoScrollTextView(Context context) {
        super(context);
        initView();
    }

    public ZYAutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZYAutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        this.setOnClickListener(this);
    }

    /**
     * 计算文本的长度
     * WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE); 获取WindowManager
     * 如果自定义的TextView不是充满父窗体/手机屏幕，那么必须传递WindowManager,否则无法正确获取vieww的宽度
     * @param wm WindowManager
     */
    public void prepareScroll(WindowManager wm){
        //获取绘制该TextView的画笔
        paint = this.getPaint();
        //获取文本长度
        text = this.getText().toString();
        //直接读取文本的长度
        textWidth = paint.measureText(text);
        //默认是获取被绘制的TextView宽度
        viewWidth= this.getWidth();
        //宽度为0时使用屏幕宽度
        if (viewWidth==0 && wm!=null) viewWidth = wm.getDefaultDisplay().getWidth();
        // The drawn x is startX - scrollX, so the first frame puts the text's left edge at
        // viewWidth, just off the right side. With viewWidth 300 and textWidth 200, startX is 500
        // and scrollX is 200, so x = 300.
        scrollX = textWidth;
        startX = viewWidth + scrollX;
        // At scrollX = endX the x is -textWidth, with the text fully past the left edge; in the
        // example, endX 700 gives x = -200.
        endX = viewWidth + textWidth*2;
        // The baseline is approximated as text size plus top padding, e.g. 40 + 10 = 50.
        baseline = this.getTextSize() + this.getPaddingTop();
    }

    public void startScroll(){
        scrolling = true;
        invalidate();
    }

    public void stopScroll(){
        scrolling = false;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (scrolling) {
            stopScroll();
        }else{
            startScroll();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //判断文本是否为空
        if (TextUtils.isEmpty(text)) {
            invalidate();
            return;
        }
        //绘制文本
        canvas.drawText(text, startX-scrollX, baseline, paint);
        //判断是否滚动(如果不滚动是不能执行invalidate方法，否则回导致视图的重绘)
        if (!scrolling) return;
        // The offset grows 5 px per frame, and after passing endX it jumps back to textWidth so
        // the text re-enters from the right.
        scrollX+=5;
        if (scrollX>endX) scrollX = textWidth;
        invalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)){
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only the offset and the flag are restored; startX, endX, paint and text come from
        // prepareScroll.
        scrollX = ss.offset;
        scrolling=ss.scrolling;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        SavedState ss = new SavedState(p);
        ss.offset = this.scrollX;
        ss.scrolling=this.scrolling;
        return ss;
    }

    /**
     * State instance
     */
    public static class SavedState extends BaseSavedState {

        public boolean scrolling=false;
        public float offset = 0;


        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the order writeToParcel writes them: the scrolling flag as a
         * one-element boolean array, then the offset.
         */
        private SavedState(Parcel in) {
            super(in);
            boolean[] scrolls = new boolean[1];
            in.readBooleanArray(scrolls);
            scrolling = scrolls[0];
            offset = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            boolean[] scrolls=new boolean[]{scrolling};
            out.writeBooleanArray(scrolls);
            out.writeFloat(offset);

        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
