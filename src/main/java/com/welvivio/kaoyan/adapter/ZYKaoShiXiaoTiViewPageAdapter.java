/*
 * A ViewPager adapter that shows one exam question per page: question types up to 4 get the choice
 * layout and all others get the subjective layout. instantiateItem inflates each position once,
 * caches the view and rebinds it on every call through bindQuestionView. That method reads the
 * local answer record and passes it to bindChoiceItem or bindSubjectiveItem. Selections, typed
 * text, photos and self-scores are not saved here; they go to the owning screen as numbered
 * Handler messages, so setHandler must be called before the user can touch a page.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.event.UploadErrorEvent;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYMyGridView;
import com.welvivio.kaoyan.customview.ZYMyImageView;
import com.welvivio.kaoyan.customview.ZYScrollEditText;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.utils.ButtonInputBinder;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.StringUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZYKaoShiXiaoTiViewPageAdapter extends PagerAdapter {

    /* ---------- 构造参数 ---------- */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beans;    // 题源
    private Context context;                            // 上下文
    private ViewPager pager;                            // 关联的 ViewPager 实例
    /**
     * Package-visible because PhotoDeleteListener reads it for arg2 of message 10, the same slot
     * used by messages 2 and 9 here.
     */
    int examId;                                         // 考试ID
    /**
     * Only the value 16 changes behaviour here: bindChoiceItem then shows the option grid and
     * hides the option list.
     */
    private int sourceType;                            // 来源类型：16 时以网格显示选项
    private String paperCode;                           // 试卷编码
    private int paperTag;                              // 本地图片目录标识
    private int examType;                              // 考试类型
    private String examSubject;                         // 科目
    private String examYear;                            // 考试年份
    /**
     * Compared as the string "1"; any other value, including null, selects the local answer
     * record.
     */
    private String fillMode;                            // 填写模式（1=使用服务端数据）
    private int editableFlag;                          // 为 1 时优先显示服务端作答
    private int restoreFlag;                           // 为 1 时还原服务端作答与自评分

    private LayoutInflater inflater;                    // 布局填充器

    /**
     * One list shared by all pages. Each subjective bind and each addPhoto point it at the list
     * for that question, and PhotoDeleteListener overwrites its contents after a delete, so its
     * content follows the page touched last.
     */
    List<String> photoPaths;                            // 主观题作答图片路径列表
    /**
     * Set at the start of every bind, so it holds the question of the page bound most recently.
     * Because ViewPager also creates off-screen neighbour pages, this need not be the visible
     * page.
     */
    private int currentSbjId;                           // 当前题目ID
    private boolean readOnly = false;                   // 是否只读模式（只看解析/历史）
    private boolean showAnswer = false;                 // 是否显示答案
    private int currentPosition;                        // 当前题目位置
    private Dialog videoDialog;                         // 视频解析全屏 Dialog
    private VideoPlayView videoPlayer;                  // 视频播放器
    private int pageIndex;                              // 页码
    // 缓存已经初始化的 View，避免重复 inflate
    private Map<Integer, View> cachedViews = new HashMap<>();
    /**
     * Records the positions that already have a cached view; instantiateItem checks it before
     * inflating a new page.
     */
    private List<Integer> instantiatedPositions = new ArrayList<>(); // 已经创建过的页面序号

    /* ------------------ 实时数据结构 ------------------- */
    // 选择题答案：map<题目ID, List<选项序号>>
    private Map<String, List<Integer>> choiceAnswers = new HashMap<>();
    // 主观题文本答案：map<题目ID, 文本>
    private Map<Integer, String> textAnswers = new HashMap<>();

    /* ---------- 动画相关 ---------- */
    private boolean animating = false;                 // 摇动动画是否继续循环
    /**
     * Incremented on every startRotateAnimation call, so successive calls step through the five
     * angles.
     */
    private int rotationIndex = 0;                     // 当前旋转角度索引

    private static final int ANSWER_ICON_WIDTH = 80;    // 图标宽度，用于计算旋转中心
    /**
     * Half of this, times scale, is the vertical pivot of the swing.
     */
    private static final int ANSWER_ICON_HEIGHT = 94;   // 图标高度，用于计算旋转中心

    /**
     * Applied in the order 1 to 5; each value is the start angle, and the swing goes from it to
     * its negative and back.
     */
    private static final float ROTATE_ANGLE_1 = 1.8F;   // 摇动角度
    private static final float ROTATE_ANGLE_2 = -2.0F;
    private static final float ROTATE_ANGLE_3 = 2.0F;
    private static final float ROTATE_ANGLE_4 = -1.5F;
    private static final float ROTATE_ANGLE_5 = 1.5F;

    /**
     * Half of this, times scale, is the horizontal pivot. For example, with scale 2 the pivot lies
     * at (80, 94) pixels.
     */
    private static final int ICON_SIZE = 80;         // 旋转中心横向尺寸

    /**
     * Package-visible because PhotoDeleteListener sends message 10 through it.
     */
    Handler handler;                                   // 向页面发送消息的 Handler

    private boolean reviewMode = false;               // 复习模式

    /**
     * Written from the banner's onPageScrolled in showPhotoBanner and read by PhotoDeleteListener
     * as the index of the photo to remove.
     */
    int bannerPage = 0;                               // banner 当前页码

    /**
     * Set to getCount() in notifyDataSetChanged and reduced by one on each getItemPosition call.
     */
    private int refreshCountdown = 0;                 // notifyDataSetChanged 后仍需返回 POSITION_NONE 的次数
    private boolean useLocalImages;                   // true表示使用本地图片
    /**
     * Multiplies the icon sizes to give the rotation pivot in pixels; at its default of 0 the
     * pivot is the view's top-left corner.
     */
    float scale;                                       // 动画旋转中心的缩放因子

    /**
     * 静态方法，将图片转成Base64字符串
     *
     * @param bitmap
     * @return
     */
    private static String encodeBitmapToBase64(Bitmap bitmap) {
        // The bitmap is compressed as JPEG at quality 100, and the bytes are encoded with
        // Base64.DEFAULT, which inserts line breaks. A null bitmap or any exception during
        // compression yields null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断给定的选择题是否应直接展示答案与解析。
     * <p>
     * 规则：
     * - 若全局解析开关关闭，则一律返回 false。
     * - 对于单选/判断题，用户已经作答时返回 true。
     * - 对于其他题型，解析按钮可见且多选答案可见时返回 true。
     *
     * @param bean         当前题目对应的数据 Bean
     * @param tikuAnswer   从本地缓存读取的用户已答记录
     * @param parsingBtn   解析/查看按钮，用于判断答案是否已可见
     * @return 是否展示答案与解析
     */
    private boolean isChoiceLocked(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChooseTikuEntity tikuAnswer, TextView parsingBtn) {
        // With the global parsing switch off, no choice question is locked, whatever has been
        // answered.
        if (!AppPrefs.isViewParsingOn()) return false;

        // A non-empty server answer is checked first. Otherwise the local answer counts unless it
        // is empty or the "-1" marker for no answer. tikuAnswer is dereferenced here, so the
        // record must not be null.
        if (bean.getSbjType() == 1 || bean.getSbjType() == 3) { // 单选/判断
            // 仅当用户已经选过才锁定
            return !TextUtils.isEmpty(bean.getUserAnswer()) || (!TextUtils.isEmpty(tikuAnswer.userAnswer) && !TextUtils.equals(tikuAnswer.userAnswer, "-1"));
        } else {
            // This reads parsingBtn's current visibility, so bindChoiceItem has to finish setting
            // that visibility, including the reviewMode override, before calling here.
            return parsingBtn.getVisibility() == View.VISIBLE && bean.isMuliteChoiceVisible();
        }
    }

    /**
     * 将 List<String> 用指定分隔符拼接为一个字符串，相当于 Java8 的 String.join。
     *
     * @param list      需要拼接的字符串列表
     * @param separator 元素之间的分隔符（可以是空字符串）
     * @return 拼接后的字符串；若列表为空返回空串
     */
    private static String joinWithSeparator(List<String> list, String separator) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // Appending with + "" turns a null element into the text "null", which toOptionLetters
            // later checks for.
            sb.append(list.get(i) + "");
            sb.append(separator);
        }
        // Cuts off the trailing separator. For example, [a, b] with "," builds "a,b," and is
        // trimmed to "a,b"; with an empty separator nothing is cut.
        String result = sb.substring(0, sb.length() - separator.length());
        return result;
    }

    /**
     * 初始化 ViewPager 适配器。
     *
     * @param context      上下文
     * @param pager        ViewPager 实例
     * @param beans        题目数据列表，若为 null 则会创建空列表
     * @param examId       试卷 ID
     * @param sourceType   题目来源：16=网格选项模式
     * @param paperCode    试卷编码
     * @param paperTag     本地图片目录标识
     * @param examType     考试类型
     * @param examSubject  科目
     * @param examYear     年份
     * @param fillMode     填写模式：1=直接使用服务端数据
     * @param editableFlag 为 1 时优先显示服务端作答
     * @param restoreFlag  还原标记：1=从服务端恢复用户作答
     */

    public ZYKaoShiXiaoTiViewPageAdapter(Context context,
                                         ViewPager pager,
                                         List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beans,
                                         int examId,
                                         int sourceType,
                                         String paperCode,
                                         int paperTag,
                                         int examType, String examSubject, String examYear, String fillMode, int editableFlag, int restoreFlag) {
        // A null list becomes an empty one, so getCount returns 0 and no page is created.
        if (beans != null) {
            this.beans = beans;
        } else {
            this.beans = new ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>();
        }
        this.context = context;
        this.examId = examId;
        this.sourceType = sourceType;
        this.paperCode = paperCode;
        this.paperTag = paperTag;
        this.pager = pager;
        this.examType = examType;
        this.examSubject = examSubject;
        this.examYear = examYear;
        this.fillMode = fillMode;
        this.editableFlag = editableFlag;
        this.restoreFlag = restoreFlag;
        // Used both for whole question pages and for the cells of OptionGridAdapter.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 单个题目页面的控件引用。
     */
    private class ItemViewHolder {
        RelativeLayout choiceLayout;      // 整个选择题区域根布局
        RelativeLayout subjectiveLayout;  // 整个主观题区域根布局
        RecyclerView contentList;         // 题干列表（支持图片+文字混排）
        RecyclerView optionList;          // 选择题选项列表
        RecyclerView explainList;         // 解析列表（选择题）
        ZYMyGridView optionGrid;          // 选择题网格选项
        RecyclerView subjectiveAnswerList;// 主观题参考答案列表
        Button answerButton;              // 选择题答疑按钮
        TextView parsingText;             // 查看解析按钮
        LinearLayout answerLayout;        // 答案+解析容器

        // 主观题元素
        RecyclerView extraList;
        RelativeLayout referenceLayout;   // “参考答案”整块区域（可点击）
        ZYScrollEditText answerEditText;  // 主观题用户输入框（支持滚动）
        EditText scoreEditText;           // 自评分输入框
        TextView videoParsingText;        // 视频解析入口
        LinearLayout estimateLayout;      // 自评分背景
        ImageView addImage;               // 添加图片按钮
        Button zipinButton;               // 自评分按钮
        RecyclerView photoList;           // 作答图片列表
        Button submitButton;              // 主观题答疑按钮
        ImageView browseImage;            // 箭头图标，指示展开/收起
        TextView scoreText;               // 本题分值
    }

    private View bindQuestionView(View view, int position) {
        // A new holder is made on every bind. It only collects view references for this pass, and
        // the fields belonging to the other question type stay null.
        ItemViewHolder holder = new ItemViewHolder();
        ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = beans.get(position);
        currentSbjId = bean.getSbjId();
        // 通过题目ID从本地数据库中取出作答记录
        ChooseTikuEntity tikuAnswer = LocalDataDao.getAnswerRecord(context, bean.getSbjId());
        // Types 1 to 4 share the choice layout; every other type uses the subjective layout.
        if (bean.getSbjType() <= 4) {
            //1,2,3,4选择题
            holder.choiceLayout = (RelativeLayout) view.findViewById(R.id.kaoshi_xuanze_layout);
            holder.choiceLayout.setVisibility(View.VISIBLE);
            ThemeStyler.setContentBackground(context, holder.choiceLayout);
            bindChoiceItem(view, position, holder, bean, tikuAnswer);
        } else {
            holder.subjectiveLayout = (RelativeLayout) view.findViewById(R.id.kaoshi_zhuguan_layout);
            holder.subjectiveLayout.setVisibility(View.VISIBLE);
            ThemeStyler.setContentBackground(context, holder.subjectiveLayout);
            bindSubjectiveItem(view, position, holder, bean, tikuAnswer);
        }
        return view;
    }

    /**
     * 将逗号分隔的数字答案（0-based）转换为A~J的大写字母形式。
     * <p>
     * 例：
     * - 输入 "0,2" → "AC"
     * - 输入 "4" → "E"
     * - 输入 "null" 或空串 → ""
     *
     * @param answer 数字答案字符串（可空），含逗号分隔
     * @return 字母组成的答案（若为空则返回空串）
     */
    private String toOptionLetters(String answer) {
        // Maps each comma-separated token through the digit table and joins the letters without a
        // separator.
        Map map = new LinkedHashMap();
        map.put("0", "A");
        map.put("1", "B");
        map.put("2", "C");
        map.put("3", "D");
        map.put("4", "E");
        map.put("5", "F");
        map.put("6", "G");
        map.put("7", "H");
        map.put("8", "I");
        map.put("9", "J");
        List<String> list = new ArrayList<String>();
        // A null or empty answer leaves the list empty, and joinWithSeparator then returns "".
        if (answer != null && !answer.isEmpty()) {
            List<String> answerList = Arrays.asList(answer.split(","));
            for (int i = 0; i < answerList.size(); i++) {
                list.add((String) map.get(answerList.get(i)));
            }
        }
        String nameStr = joinWithSeparator(list, "");
        // A token outside 0 to 9 maps to null, and joinWithSeparator writes it as the text "null".
        // This check clears the result only when that is the whole string; for example, "12" gives
        // "".
        if (!nameStr.equals("null")) {
            return nameStr;
        } else {
            return "";
        }

    }

    /**
     * 给网格选项设置单击监听，实现单选互斥与父层回调。
     *
     * @param beans    题目列表
     * @param bean     当前题目
     * @param result   已有答案序号列表
     * @param gridView 选项网格
     * @param pager    ViewPager 引用，用于自动翻页
     */
    private void setupGridSelection(final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beans, final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, final List<String> result, final ZYMyGridView gridView, final ViewPager pager) {
        final List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> list = bean.getSbjList();
        final List<Integer> chooseList = new ArrayList<Integer>();
        // Only multi-choice types (2 and 4) start from the stored answer. For single-choice and
        // true/false the list starts empty, because the first tap clears it anyway.
        if (bean.getSbjType() == 2 || bean.getSbjType() == 4) {
            for (int i = 0; i < result.size(); i++) {
                chooseList.add(Integer.valueOf(result.get(i)));
            }
        }
        //定义文字的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.kaoshi_xiaoti_grid_text);
                int color = 0;
                // Mode 1 is treated as the day theme; any other mode uses the night colour.
                if (ThemeStyler.getConfigMode(context) == 1) {
                    color = context.getResources().getColor(R.color.ti_ku_content_color_day);
                } else {
                    color = context.getResources().getColor(R.color.ti_ku_content_color_night);
                }
                int currentColor = tv.getCurrentTextColor();
                // Whether an option is selected is read back from the cell itself. Text still in
                // the plain content colour means the option is not chosen yet, so this tap selects
                // it, while any other colour means the tap deselects it.
                if (currentColor == color) {
                    ThemeStyler.setChoiceSelectedBackground(context, tv);
                    ThemeStyler.setBlueTextColor(context, tv);
                    if (bean.getSbjType() == 1 || bean.getSbjType() == 3) { //单选/判断：取消其他选项
                        // getChildAt indexes the grid's child views, so this loop assumes every
                        // option is laid out as a child of the grid.
                        for (int i = 0; i < list.size(); i++) {
                            TextView gridText = (TextView) gridView.getChildAt(i).findViewById(R.id.kaoshi_xiaoti_grid_text);
                            if (i != position) {
                                ThemeStyler.setChoiceBackground(context, gridText);
                                ThemeStyler.setContentTextColor(context, gridText);
                            }
                        }
                        // Clearing before the add below leaves exactly one entry for single-choice
                        // and true/false questions.
                        chooseList.clear();
                    }
                    chooseList.add(position);

                } else {
                    ThemeStyler.setChoiceBackground(context, tv);
                    ThemeStyler.setContentTextColor(context, tv);
                    for (int i = 0; i < chooseList.size(); i++) {
                        // get(i) is unboxed, so == compares values. remove(i) receives an int and
                        // therefore removes by index, not by value.
                        if (chooseList.get(i) == position) {
                            chooseList.remove(i);
                        }
                    }

                }
                // The same list object is stored again on each tap. The whole answer map is then
                // sent as message 2, with arg1 1 for choice questions and the exam ID in arg2.
                choiceAnswers.put(String.valueOf(bean.getSbjId()), chooseList);
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = choiceAnswers;
                message.arg1 = 1; //选择题
                message.arg2 = examId;
                handler.sendMessage(message);

                // 单选/判断题选择后通知翻页
                if ((bean.getSbjType() == 1 || bean.getSbjType() == 3) && chooseList.size() > 0) {
                    Message message1 = handler.obtainMessage();
                    message1.what = 3;
                    message1.obj = pager;
                    message1.arg1 = beans.size();
                    handler.sendMessage(message1);
                }
                // For multi-choice questions, message 15 is sent with no payload while at least
                // one option stays selected.
                if ((bean.getSbjType() == 2 || bean.getSbjType() == 4) && chooseList.size() > 0) {

                    Message message1 = handler.obtainMessage();
                    message1.what = 15;
                    handler.sendMessage(message1);

                }
            }
        });
    }

    /**
     * 加载图片，点击后全屏查看。
     *
     * @param filePath 图片路径
     * @param imageView  目标 ImageView
     */
    private void loadImage(final String filePath, final ImageView imageView) {
        String fullPath;
        File file = null;
        // In local mode only the file name after the last "/" is kept and looked up in the folder
        // for paperTag. For example, "img/q1.png" becomes folder + "/q1.png".
        if (useLocalImages) {
            // 使用本地图片
            String[] parts = filePath.split("/");
            String folder = LocalDataDao.getLocalPath(context, paperTag);
            // The fallback to the whole path covers a split with no parts, such as a path made
            // only of slashes.
            fullPath = folder + "/" + (parts.length > 0 ? parts[parts.length - 1] : filePath);
            file = new File(fullPath);
            Glide.with(context).load(file).placeholder(R.drawable.bit_map).error(R.drawable.bit_map).into(imageView);
        } else {
            // 使用网络图片,看看有没有http开头
            String url;
            // Same rule as elsewhere: an http path is used as given, and anything else gets the
            // base URL in front. The theme tint is applied only to network images.
            if (filePath.startsWith("http")) {
                url = filePath;
            } else {
                url = AppPrefs.getBaseUrl() + filePath;
            }

            Glide.with(context).load(url).placeholder(R.drawable.bit_map).error(R.drawable.bit_map).into(imageView);
            ThemeStyler.applyImageTint(context, imageView);
        }

        // file stays null for network images; showImageDialog then ignores it and rebuilds the URL
        // from filePath.
        final File imageFile = file;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog(filePath, imageFile);
            }
        });
    }


    /***
     * 图标摇动动画
     * @param view
     */
    private void startRotateAnimation(final View view) {
        // 选择一个角度：依次 +1.8°, -2°, +2°, -1.5°, +1.5° → 5 段循环
        float angle = 0f;
        // Each call takes the next angle, so the third call uses index 2, which is 2.0 degrees.
        int index = (rotationIndex++) % 5;
        switch (index) {
            case 0:
                angle = ROTATE_ANGLE_1;
                break;
            case 1:
                angle = ROTATE_ANGLE_2;
                break;
            case 2:
                angle = ROTATE_ANGLE_3;
                break;
            case 3:
                angle = ROTATE_ANGLE_4;
                break;
            default:
                angle = ROTATE_ANGLE_5;
                break;
        }

        /* 在 +angle 与 -angle 之间来回摆动 */
        final RotateAnimation forward = new RotateAnimation(
                angle, -angle, scale * ICON_SIZE / 2f, scale * ANSWER_ICON_HEIGHT / 2f);
        final RotateAnimation backward = new RotateAnimation(
                -angle, angle, scale * ICON_SIZE / 2f, scale * ANSWER_ICON_HEIGHT / 2f);

        // 每段时间 80 ms，animating 为 true 时循环
        forward.setDuration(80);
        backward.setDuration(80);

        forward.setAnimationListener(new Animation.AnimationListener(){

            public void onAnimationStart(Animation animation) {
            }


            public void onAnimationEnd(Animation animation) {
                // Each end handler starts the other animation only while animating is true, so
                // clearing that flag stops the swing after the current 80 ms segment.
                if (animating) {
                    forward.reset();
                    view.startAnimation(backward);
                }

            }


            public void onAnimationRepeat(Animation animation) {
            }
        });

        backward.setAnimationListener(new Animation.AnimationListener(){

            public void onAnimationStart(Animation animation) {
            }


            public void onAnimationEnd(Animation animation) {
                if (animating) {
                    backward.reset();
                    view.startAnimation(forward);
                }

            }


            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(forward);
    }

    /**
     * 设置题目内容（支持图文混排）。
     *
     * @param bean        题目基础数据
     * @param contentList 载体列表
     */
    private void setupContentList(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, RecyclerView contentList) {
        // Each content item is either HTML text (type "1") or an image (type "2"). Any other type
        // leaves both views as the recycled holder had them.
        List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> imageList = bean.getSbjContentList();
        CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> imageAdapter = new CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean>(context,
                R.layout.activity_kaoshi_content_item, imageList) {
            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiImageBean imageBean, int position) {

                TextView contentText = (TextView) holder.getView(R.id.content_text);
                ZYMyImageView contentImage = (ZYMyImageView) holder.getView(R.id.content_img);
                if (imageBean.getQType().equals("1")) {
                    contentText.setVisibility(View.VISIBLE);
                    contentImage.setVisibility(View.GONE);
                    ThemeStyler.setContentTextColor(context, contentText);
                    contentText.setText(Html.fromHtml(imageBean.getQContent()));

                } else if (imageBean.getQType().equals("2")) {
                    // 题干图片
                    contentText.setVisibility(View.GONE);
                    contentImage.setVisibility(View.VISIBLE);
                    // A null image path leaves the image view visible but loads nothing into it.
                    if (imageBean.getQContent() != null) {
                        String photoPath = imageBean.getQContent();
                        loadImage(photoPath, contentImage);
                    }
                }
            }

        };
        // The list is wrapped in LoadMoreWrapper, like the other lists built in this adapter.
        contentList.setAdapter(new LoadMoreWrapper<CommonAdapter>(imageAdapter));
    }


    /**
     * 创建全屏图片查看器。
     *
     * @param imageUrl 图片地址
     */
    private void showFullImage(String imageUrl) {
        // Opens a full-screen dialog whose only content is a zoomable PhotoView loaded through
        // GlideImageLoader.loadPlain; a tap on the photo closes it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        GlideImageLoader.loadPlain(context, imageUrl, photoView);
        dialog.setContentView(photoView);
        dialog.show();
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 全屏显示图片，点击关闭。
     *
     * @param filePath 网络图片路径
     * @param file     本地图片文件
     */
    private void showImageDialog(String filePath, File file) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        // In local mode a null file opens a dialog with no image loaded, and a tap still closes
        // it.
        if (useLocalImages) {
            // 使用本地图片
            if (file != null) {
                Glide.with(context).load(file).error(R.drawable.bit_map).into(photoView);
            }

        } else {

            // 使用网络图片
            String canshu;
            // Builds the URL with the same rule as loadImage, so the dialog shows the same picture
            // as the thumbnail.
            if (filePath.startsWith("http")) {
                canshu = filePath;
            } else {
                canshu = AppPrefs.getBaseUrl() + filePath;
            }
            Glide.with(context).load(canshu).error(R.drawable.bit_map).into(photoView);
        }
        dialog.setContentView(photoView);
        dialog.show();
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 作答图片列表，点击图片进入可删除的大图浏览
     */
    class PhotoGridAdapter extends CommonAdapter<String> {
        public PhotoGridAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Each cell loads one answer photo. A tap opens showPhotoBanner at that photo, where
         * photos can be deleted.
         */
        @Override
        protected void convert(ViewHolder holder, String photoPath, final int position) {
            ImageView iv = (ImageView) holder.getView(R.id.question_imageView);
            // 本地路径或网络URL直接使用
            String url = photoPath;
            // An emulated-storage path or an http URL is used as given; a relative path gets the
            // base URL in front, the same rule as BannerPhotoListener.
            if (url.contains("/storage/emulated/") || url.startsWith("http")) {
                // 已经是完整路径，无需拼接
            } else {
                // 拼接为服务器完整路径
                url = AppPrefs.getBaseUrl() + photoPath;
            }
            GlideImageLoader.loadPlain(mContext, url, iv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // position is captured when the cell is bound, so a tap is ignored if the list
                    // has shrunk since then.
                    if (mDatas != null && mDatas.size() > position) {

                        // mDatas itself is passed, not a copy, so BannerPhotoListener's deletions
                        // change this adapter's data, and its notifyDataSetChanged then redraws
                        // the grid.
                        showPhotoBanner(mDatas, position, PhotoGridAdapter.this);
                    }
                }
            });

        }
    }


    /**
     * 以 banner 形式全屏浏览作答图片，可删除。
     *
     * @param photos     某小题的所有图片路径
     * @param startIndex 起始图片序号
     * @param adapterRef 适配器引用（删除后可刷新）
     */
    private void showPhotoBanner(final List<String> photos, int startIndex, final PhotoGridAdapter adapterRef) {
        /* ------- 初始化 Dialog & Banner- */
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // 加载 dialog 布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_photo_dialog, null);
        final Banner banner = (Banner) dialogView.findViewById(R.id.bannerPhotoDialog);
        // 设置 banner
        banner.setImageLoader(new BannerPhotoListener(this, dialog, photos, banner, adapterRef));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageScrollStateChanged(int state) {
            }


            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Updated during scrolling, so bannerPage follows the page being dragged and is
                // ready when PhotoDeleteListener reads it.
                bannerPage = position;
            }


            public void onPageSelected(int position) {
            }
        });
        // Autoplay is stopped before the images are set, then the banner is started again.
        banner.stopAutoPlay().setImages(photos).refreshViews();
        banner.start();
        // The offset of one lines up the banner's item index with startIndex in the photos list;
        // for example, tapping the first photo (index 0) calls setCurrentItem(1).
        banner.setCurrentItem(startIndex + 1);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 展示主观题参考答案区域。
     * - 初始化参考答案列表
     * - 显示我的作答文本（只读）
     *
     * @param view   Page 根 View
     * @param holder 当前题目的视图引用集合
     * @param bean   当前题目数据
     * @param result 本地已作答记录
     */
    private void setupSubjectiveAnswer(View view, ItemViewHolder holder,
                                       ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChooseTikuEntity result) {
        holder.answerLayout = (LinearLayout) view.findViewById(R.id.zhuguan_answer_layout);
        // Called both when the reference area is expanded by a tap and when a page is bound in a
        // read mode, so it has to tolerate running more than once on the same view.
        holder.answerLayout.setVisibility(View.VISIBLE);
        holder.subjectiveAnswerList = (RecyclerView) view.findViewById(R.id.kaoshi_zhuguan_answer_list);
        ZYScrollLinearLayoutManager layoutManager = new ZYScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        holder.subjectiveAnswerList.setLayoutManager(layoutManager);
        holder.subjectiveAnswerList.setItemAnimator(new DefaultItemAnimator());
        holder.subjectiveAnswerList.setNestedScrollingEnabled(false);

        ZYScrollLinearLayoutManager answerLayoutManager = new ZYScrollLinearLayoutManager(context);
        answerLayoutManager.setScrollEnabled(false);

        // -------------------------------------------------
        // 显示 “历史作答文本”
        // -------------------------------------------------
        String userAnswer = "未作答";
        // With showAnswer set, the server's answer and self-score are used. Otherwise only the
        // local record's text is used, and the score box is left unchanged.
        if (showAnswer) {
            // 显示服务器返回的答案数据
            holder.scoreEditText.setText(TextUtils.isEmpty(bean.getUserScore()) ? "" : bean.getUserScore());
            userAnswer = TextUtils.isEmpty(bean.getUserAnswer()) ? "未作答" : bean.getUserAnswer();
        } else {
            // 取出本地答案
            if (!TextUtils.isEmpty(result.userAnswer)) {
                userAnswer = result.userAnswer;
            }
        }
        // EditText 仅在为空时才填充
        if (TextUtils.isEmpty(holder.answerEditText.getText().toString())) {
            if (!TextUtils.isEmpty(userAnswer)) {
                holder.answerEditText.setText(userAnswer);
            }
        }
        // Focus is turned off on the shared input box, so the user cannot edit it while the
        // reference answer is shown.
        holder.answerEditText.setFocusable(false);            // 只读不可编辑
        holder.answerEditText.setFocusableInTouchMode(false);

        // -------------------------------------------------
        // 渲染参考答案列表
        // -------------------------------------------------
        if (bean.getAnswerList() != null) {
            setupExplainList(bean, holder.subjectiveAnswerList, true);
        }
    }


    /**
     * 设置参考答案或解析列表。
     *
     * @param bean         当前题目
     * @param list         载体 RecyclerView
     * @param isMainAnswer true=参考答案，false=解析
     */
    private void setupExplainList(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, RecyclerView list, final boolean isMainAnswer) {
        List<ZYTiKuKaoShi.ZYExplainBean> data = null;
        // The same list setup serves the reference answers (answerList) and the explanations
        // (explain).
        if (isMainAnswer) {
            data = bean.getAnswerList();
        } else {
            data = bean.getExplain();
        }

        CommonAdapter<ZYTiKuKaoShi.ZYExplainBean> adapter = new CommonAdapter<ZYTiKuKaoShi.ZYExplainBean>(context,
                R.layout.activity_kaoshi_content_item, data) {
            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYExplainBean bean, int position) {

                TextView textView = null;
                ZYMyImageView image = null;
                // The bean parameter here is the explain item and hides the method's question
                // bean.
                if (bean.getQType().equals("1")) {
                    textView = (TextView) holder.getView(R.id.content_text);
                    textView.setVisibility(View.VISIBLE);
                    // For exam type VERSION_1844, except the two excluded subjects, text goes
                    // through convertLetterToNumber instead of Html.fromHtml. So a content of "C"
                    // shows as "3", and any longer content is shown raw, without HTML parsing.
                    if (examType == AppConstants.VERSION_1844
                            && !TextUtils.equals(examSubject, AppConstants.VERSION_1893) && !TextUtils.equals(examSubject, AppConstants.VERSION_1892)) {
                        textView.setText(convertLetterToNumber(bean.getQContent()));
                    } else {
                        textView.setText(Html.fromHtml(bean.getQContent()));
                    }

                } else if (bean.getQType().equals("2")) {
                    image = (ZYMyImageView) holder.getView(R.id.content_img);
                    image.setVisibility(View.VISIBLE);
                    // 解析图片
                    if (bean.getQContent() != null) {
                        String photoPath = bean.getQContent();
                        loadImage(photoPath, image);
                    }
                }

            }

        };
        list.setAdapter(new LoadMoreWrapper<CommonAdapter>(adapter));
    }


    /**
     * 将 A~J 转换为 1~10，其他内容原样返回。
     *
     * @param letter 字母
     * @return 数字字符串
     */
    public String convertLetterToNumber(String letter) {
        // The string switch is case-sensitive, so "a" is returned unchanged, and a null letter
        // throws NullPointerException.
        String number;
        switch (letter) {
            case "A":
                number = "1";
                break;
            case "B":
                number = "2";
                break;
            case "C":
                number = "3";
                break;
            case "D":
                number = "4";
                break;
            case "E":
                number = "5";
                break;
            case "F":
                number = "6";
                break;
            case "G":
                number = "7";
                break;
            case "H":
                number = "8";
                break;
            case "I":
                number = "9";
                break;
            case "J":
                number = "10";
                break;
            default:
                number = letter;
                break;
        }
        return number;
    }

    /**
     * Returns the question of the page bound most recently, not necessarily the visible one.
     */
    public int getCurrentSbjId() {
        return currentSbjId;
    }

    /**
     * @return 来源标记
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * 设置“显示答案”标志，由外部调用。
     *
     * @param showAnswer
     */
    public void setAnswerShown(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * 更新当前位置。
     *
     * @param datas
     * @param position
     */
    public void setPosition(List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> datas, int position) {
        this.currentPosition = position;

    }

    /**
     * 设置只读模式。
     *
     * @param readOnly
     */
    public void setPracticeMode(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 为指定页面的主观题添加一张作答图片，并刷新图片列表。
     *
     * @param position 当前页码
     * @param uri      图片路径
     */
    public void addPhoto(int position, String uri) {
        // Rebuilds the photo list of the question at position and adds one new path. The saving
        // itself happens in the owning screen, which receives message 9.
        if (photoPaths == null) {
            photoPaths = new ArrayList<String>();
        }

        // This local hides the field of the same name, and the field is left unchanged.
        int currentSbjId = beans.get(position).getSbjId();

        ChooseTikuEntity tikuAnswer = LocalDataDao.getAnswerRecord(context, currentSbjId);
        // The list is reloaded from the stored record and not taken from the shared photoPaths,
        // which may belong to another page. For example, data0 "a.jpg,b.jpg" plus uri "c.jpg"
        // gives [a.jpg, b.jpg, c.jpg].
        if (tikuAnswer != null && !TextUtils.isEmpty(tikuAnswer.data0)) {
            photoPaths = StringUtils.split(tikuAnswer.data0, ",");
        } else {
            photoPaths.clear();
        }
        photoPaths.add(uri);
        //把图片保存进去
        Message message = handler.obtainMessage();
        // Message 9 carries the full list, with the question ID in arg1 and the exam ID in arg2.
        message.what = 9;
        message.obj = photoPaths;
        message.arg1 = currentSbjId;
        message.arg2 = examId;
        handler.sendMessage(message);
        // The position must have been instantiated before, or there is no cached view and the next
        // line throws.
        View cacheViews = this.cachedViews.get(position);
        RecyclerView photoGrid = (RecyclerView) cacheViews.findViewById(R.id.zhuguan_gridview);
        // The grid gets a copy, so photoPaths and the grid's list are separate objects.
        // PhotoDeleteListener copies the grid's list back into photoPaths after a delete.
        List<String> photos = new ArrayList<>();
        photos.addAll(this.photoPaths);
        // This switches the page's photo list from the horizontal list set up in
        // bindSubjectiveItem to a three-column grid, until the next bind sets it back.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        photoGrid.setLayoutManager(gridLayoutManager);

        PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, photos);

        photoGrid.setAdapter(adapter);
    }

    public void setUseLocalImages(boolean useLocal) {
        this.useLocalImages = useLocal;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    /**
     * 设置接收消息的 Handler。
     *
     * @param handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setupChoiceList(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, RecyclerView optionList) {
        List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> list = bean.getSbjList();
        // Used in the analysis view: the options are shown through ZYChooseParsingAdapter with the
        // current readOnly flag, and this method adds no click handling of its own.
        ZYChooseParsingAdapter adapter = new ZYChooseParsingAdapter(context, R.layout.activity_kaoshi_option_item, list, readOnly, bean, examType, examSubject);
        optionList.setAdapter(new LoadMoreWrapper<CommonAdapter>(adapter));

    }

    /**
     * 初始化可作答的选择题选项列表。
     *
     * @param beans      题目列表
     * @param bean       当前题目
     * @param result     已有答案序号列表
     * @param optionList 选项展示载体
     * @param pager      ViewPager 引用
     */
    public void setupChooseList(final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beans, final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, final List<String> result, RecyclerView optionList, final ViewPager pager) {

        final List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> list = bean.getSbjList();
        final List<Integer> chooseList = new ArrayList<Integer>();
        // Stored answers that are not numbers are skipped, both in chooseList and in the letters
        // built from ThemeStyler.optionLetter. For example, ["0", "x", "2"] gives chooseList [0,
        // 2].
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            try {
                chooseList.add(Integer.valueOf(result.get(i)));
                stringBuilder.append(ThemeStyler.optionLetter(result.get(i)));

            } catch (NumberFormatException e) {
                //do nothing
            }
        }


        // The shared choiceAnswers map, the handler, the pager and the question count are passed
        // on, so the selection state of this page lives in that adapter and in the map.
        ZYChooseAdapter adapter = new ZYChooseAdapter(context, R.layout.activity_kaoshi_option_item, list, readOnly, result, chooseList, stringBuilder, bean, examType, examSubject, handler, choiceAnswers, optionList, true, examId, pager, beans.size(), restoreFlag);
        optionList.setAdapter(new LoadMoreWrapper<CommonAdapter>(adapter));
    }


    /**
     * 从 container 中移除页面。
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in cachedViews, so removing it from the container here is what lets
        // instantiateItem add the same view again later.
        container.removeView((View) object);
    }

    /**
     * notifyDataSetChanged 之后的 getCount() 次调用返回 POSITION_NONE，
     * 使页面重新创建；其余情况交给父类处理。
     */
    public int getItemPosition(Object object) {
        // Each call uses up one unit of the countdown; while it lasts, ViewPager drops and
        // re-creates the page it is asking about. Otherwise the PagerAdapter default,
        // POSITION_UNCHANGED, keeps existing pages.
        if (refreshCountdown > 0) {
            refreshCountdown--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }

    }

    /**
     * 对于已经创建的页面 View 直接复用，减少 inflate；
     * 每次都通过 bindQuestionView 重新绑定数据。
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = null;
        // A position seen before reuses its cached view, so that view still carries the text,
        // visibility and adapters from its last bind, and the bind methods must set again whatever
        // they depend on.
        if (cachedViews.size() > 0 && instantiatedPositions.contains(position)) {
            // 复用已创建的页面
            pageView = cachedViews.get(position);
        } else {
            pageView = inflater.inflate(R.layout.activity_kaoshi_xiaoti_item, null);
            instantiatedPositions.add(position);
            cachedViews.put(position, pageView);
        }

        // Binding runs on every instantiation, so flags changed since the last visit, such as
        // readOnly or showAnswer, take effect.
        bindQuestionView(pageView, position);

        // addView requires a view without a parent; destroyItem removes cached views from the
        // container before they come back here.
        container.addView(pageView, null);

        return pageView;
    }

    /**
     * 记录需要刷新的页面数后通知父类。
     */
    public void notifyDataSetChanged() {
        // The counter is set before super, because super makes ViewPager call getItemPosition
        // right away.
        refreshCountdown = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 清空适配器内的缓存数据
     */
    public void clearAnswers() {
        // Only the contents are cleared, and the map objects stay the same. Any code that still
        // holds the maps from earlier messages sees them empty.
        choiceAnswers.clear();
        textAnswers.clear();
        if (photoPaths != null) {
            photoPaths.clear();
        }
    }

    /**
     * 判断页面视图是否与对象绑定，用于 ViewPager 判断
     *
     * @param arg0
     * @param arg1
     * @return
     */
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the page view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    /**
     * 返回当前列表的题目数量。
     *
     * @return
     */
    public int getCount() {
        return beans.size();
    }

    private class AnswerTextWatcher implements TextWatcher {
        /**
         * bindSubjectiveItem passes the question ID here, so textAnswers is keyed by question ID,
         * not by page position.
         */
        private int position;
        private EditText editText;

        private AnswerTextWatcher(int position, EditText editText) {
            this.position = position;
            this.editText = editText;
        }


        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        public void afterTextChanged(Editable s) {
            // Clearing first makes each message carry only the question just edited. The message
            // is sent after every change, with arg1 2 for subjective questions and the exam ID in
            // arg2.
            textAnswers.clear();
            textAnswers.put(position, editText.getText().toString());
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = textAnswers;
            message.arg1 = 2; //主观题
            message.arg2 = examId;
            handler.sendMessage(message);
        }
    }

    private void playVideo(String jianshuChars, String mUrl1, String mUrl) {

        // The dialog and player are built once and reused by later calls; releaseVideo does not
        // reset these fields.
        if (videoDialog == null || videoPlayer == null) {
            // 全屏 Dialog + 主题
            videoDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View videoLayout = inflater.inflate(R.layout.shipinjiexi_dialog, null);
            videoPlayer = videoLayout.findViewById(R.id.view_jixi_player);
            // 告诉 PlayView 要显示在 Dialog
            videoPlayer.setJieXiDialog(videoDialog);
            videoPlayer.setQualityUrls(mUrl1, mUrl, "", "");
            videoPlayer.setScaleType("16:9");
            videoPlayer.setPlayerSize(0, videoPlayer.getMeasuredHeight());
            // 给 Dialog 设置内容
            videoDialog.setContentView(videoLayout);

        }

        // 拼接完整请求地址
        String m3u8Url = AppPrefs.getSiteBoFangProtocol() + "://"
                + AppPrefs.getSiteType() + "/" + jianshuChars + "/low.m3u8";
        String posterUrl = AppPrefs.getSiteBoFangProtocol() + "://"
                + AppPrefs.getSiteType() + "/" + mUrl1;
        String coverUrl = AppPrefs.getSiteBoFangProtocol() + "://"
                + AppPrefs.getSiteType() + "/" + mUrl;

        // Replaces the raw values set when the player was created with full URLs built the same
        // way as the stream address.
        videoPlayer.setQualityUrls(posterUrl, coverUrl, "", "");
        videoPlayer.setShowCenterControl(true);
        videoPlayer.setCurrentPosition(0);
        videoPlayer.playVideo(m3u8Url, 1);
        // Set again on every call: closing the dialog pauses playback but keeps the player.
        videoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoPlayer != null) {
                    videoPlayer.pausePlayback();
                }
            }
        });
        videoDialog.show();
    }

    /**
     * 释放视频控件
     */
    public void releaseVideo() {
        // Pauses playback if it is running, then releases the player.
        if (videoPlayer != null) {
            videoPlayer.pauseIfPlaying();
            videoPlayer.release();
        }
    }

    private void submitScore(final int sbjId, String score, boolean resubmit) {
        // The score is written to the local record only when LocalDataDao.hasLesson reports one
        // for this ID.
        ChooseTikuEntity cacheAnswer = new ChooseTikuEntity();
        cacheAnswer.serverId = sbjId;
        cacheAnswer.userScore = score;
        if (LocalDataDao.hasLesson(context, sbjId)) {
            cacheAnswer.updateUserScore(context);
        }
        // With resubmit set, the method shows a toast and calls itself once with the exam ID and
        // the score string from buildScoreString, passing false so the recursion stops there. For
        // example, submitScore(42, "8", true) updates question 42, then the record stored under
        // the exam ID.
        if (resubmit) {
            Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
            submitScore(examId, LocalDataDao.buildScoreString(context, examId, sbjId, score), false);
        }
    }

    private void bindChoiceItem(View view, int position, ItemViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChooseTikuEntity tikuAnswer) {
        holder.videoParsingText = (TextView) view.findViewById(R.id.xuanze_video_jiexi);
        holder.videoParsingText.setVisibility(View.GONE);
        holder.answerButton = (Button) view.findViewById(R.id.btnXuanZeDaYi);
        // This is only the first value; the analysis branch and the answer branch below set the
        // button again.
        if ((readOnly && !reviewMode) || AppPrefs.isViewParsingOn()) {
            holder.answerButton.setVisibility(View.VISIBLE);
        } else {
            holder.answerButton.setVisibility(View.GONE);
        }
        holder.contentList = (RecyclerView) view.findViewById(R.id.kaoshi_xuanze_content_list);
        ZYScrollLinearLayoutManager contentLayoutManager = new ZYScrollLinearLayoutManager(context);
        holder.contentList.setLayoutManager(contentLayoutManager);
        holder.contentList.setItemAnimator(new DefaultItemAnimator());
        holder.contentList.setNestedScrollingEnabled(false);

        holder.answerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IntentLauncher.openQuestionManager(context,
                        bean.getSbjId(), examType + "", examSubject, examYear);
            }
        });


        if (bean.getSbjContentList() != null) {
            setupContentList(bean, holder.contentList);
        }
        holder.optionList = (RecyclerView) view.findViewById(R.id.kaoshi_xuanze_option_list);
        ZYScrollLinearLayoutManager layoutManager = new ZYScrollLinearLayoutManager(context);
        holder.optionList.setLayoutManager(layoutManager);
        holder.optionList.setItemAnimator(new DefaultItemAnimator());
        holder.optionList.setNestedScrollingEnabled(false);
        //把Gridview选项展示出来
        if (sourceType == 16) {
            List<String> validList = new ArrayList<String>();
            String answer = tikuAnswer.userAnswer;
            if (answer != null && !answer.equals("-1")) {
                validList = Arrays.asList(tikuAnswer.userAnswer.split(","));
            }

            holder.optionGrid = (ZYMyGridView) view.findViewById(R.id.kaoshi_option_gridview);
            holder.optionGrid.setVisibility(View.VISIBLE);
            holder.optionList.setVisibility(View.GONE);
            // A null list makes OptionGridAdapter take the branch that uses the server's answer
            // letters.
            if (readOnly && showAnswer) {
                holder.optionGrid.setAdapter(new ZYKaoShiXiaoTiViewPageAdapter.OptionGridAdapter(bean, null));

            } else {
                holder.optionGrid.setAdapter(new OptionGridAdapter(bean, validList));
            }
            if (!readOnly) {
                setupGridSelection(beans, bean, validList, holder.optionGrid, pager);
            }
        }

        holder.parsingText = (TextView) view.findViewById(R.id.tv_exam_view_parsing);
        // The parsing button is shown only when the parsing switch is on and the question is
        // multi-choice (types 2 and 4). A tap sends message 16 with no payload.
        if (AppPrefs.isViewParsingOn() && (bean.getSbjType() == 2 || bean.getSbjType() == 4)) {
            holder.parsingText.setVisibility(View.VISIBLE);
            holder.parsingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = handler.obtainMessage();
                    message.what = 16;
                    handler.sendMessage(message);
                }
            });
            ThemeStyler.setChoiceSelectedTextStyle(context, holder.parsingText);
        } else {
            holder.parsingText.setVisibility(View.GONE);
        }

        // This runs before isChoiceLocked reads the button's visibility, so in reviewMode a
        // multi-choice question is never locked by that rule.
        if (reviewMode) {
            holder.parsingText.setVisibility(View.GONE);
        }

        // 根据作答情况，展示“作答”或“答案解析”视图
        if (readOnly || isChoiceLocked(bean, tikuAnswer, holder.parsingText)) {
            // 展示答案解析视图
            holder.answerLayout = (LinearLayout) view.findViewById(R.id.xuanze_answer_layout);
            holder.answerLayout.setVisibility(View.VISIBLE);

            ZYScrollLinearLayoutManager listLayoutManager = new ZYScrollLinearLayoutManager(context);
            listLayoutManager.setScrollEnabled(false);

            holder.explainList = (RecyclerView) view.findViewById(R.id.kaoshi_xuanze_jiexi_list);
            ZYScrollLinearLayoutManager explainLayoutManager = new ZYScrollLinearLayoutManager(context);
            explainLayoutManager.setScrollEnabled(false);
            holder.explainList.setLayoutManager(explainLayoutManager);
            holder.explainList.setItemAnimator(new DefaultItemAnimator());
            holder.explainList.setNestedScrollingEnabled(false);

            LinearLayout llMySelectTable = (LinearLayout) view.findViewById(R.id.llMySelectTable);
            TextView tvAnswerTitle = (TextView) view.findViewById(R.id.tvAnswerTitle);
            TextView tvAnswerContent = (TextView) view.findViewById(R.id.tvAnswerContent);
            TextView tvMyAnswerTitle = (TextView) view.findViewById(R.id.tvMyAnswerTitle);
            TextView tvMyAnswerContent = (TextView) view.findViewById(R.id.tvMyAnswerContent);
            final TextView tvJieXiTitle = (TextView) view.findViewById(R.id.tvJieXiTitle);
            ThemeStyler.setAnswerTitleColor(context, tvAnswerTitle);
            ThemeStyler.setAnswerTitleColor(context, tvAnswerContent);
            ThemeStyler.setMyAnswerTitleColor(context, tvMyAnswerTitle);
            ThemeStyler.setMyAnswerTitleColor(context, tvMyAnswerContent);
            ThemeStyler.applyTitleStyle(context, tvJieXiTitle);
            ThemeStyler.setContentBackground(context, llMySelectTable);
            ImageView line = (ImageView) view.findViewById(R.id.line);
            LinearLayout llFeedback = (LinearLayout) view.findViewById(R.id.llFeedBack);
            ImageView ivFeedback = (ImageView) view.findViewById(R.id.ivFeedback);
            TextView tvFeedback = (TextView) view.findViewById(R.id.tvFeedback);
            ThemeStyler.setDividerBackground(context, line);
            ThemeStyler.setSubtitleTextColor(context, tvFeedback);
            ThemeStyler.setFeedbackIcon(context, ivFeedback);

            // A tap posts an UploadErrorEvent with the question ID on the default EventBus.
            llFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //做反馈
                    EventBus.getDefault().post(new UploadErrorEvent(bean.getSbjId()));
                }
            });

            // The text shown as the user's answer is chosen in order. With showAnswer, the server
            // answer or the placeholder is used. Otherwise the local answer is converted to
            // letters, so "1,3" gives "BD". Then, with editableFlag 1 or reviewMode, a non-empty
            // server answer replaces it.
            String tvAnswerContentText = "未作答";
            if (showAnswer) {
                //显示服务器返回的答案数据
                tvAnswerContentText = TextUtils.isEmpty(bean.getUserAnswer()) ? "未作答" : bean.getUserAnswer();

            } else {
                if (bean.getSbjType() <= 4) {
                    // 本地答案为 -1 表示未作答
                    if (!TextUtils.equals(tikuAnswer.userAnswer, "-1")) {
                        tvAnswerContentText = toOptionLetters(tikuAnswer.userAnswer);
                    }
                } else {
                    if (!TextUtils.isEmpty(tikuAnswer.userAnswer)) {
                        tvAnswerContentText = tikuAnswer.userAnswer;
                    }

                }

                if ((editableFlag == 1 || reviewMode) && !TextUtils.isEmpty(bean.getUserAnswer())) {
                    tvAnswerContentText = bean.getUserAnswer();
                }
            }
            if (bean.getSbjList() != null) {
                // This writes the chosen text back into the shared bean. While the parsing switch
                // is on, isChoiceLocked then treats single-choice and true/false questions as
                // answered on later binds.
                if (TextUtils.isEmpty(bean.getUserAnswer()) || !readOnly) {
                    bean.setUserAnswer(tvAnswerContentText);
                }
                setupChoiceList(bean, holder.optionList);
            }
            tvMyAnswerContent.setText(tvAnswerContentText);
            // The correct answer shown is the content of the first answerList item, or "无" when
            // the list is empty.
            if (CommonUtils.isNotEmpty(bean.getAnswerList())) {
                tvAnswerContent.setText(bean.getAnswerList().get(0).getQContent());
            } else {
                tvAnswerContent.setText("无");
            }

            if (bean.getExplain() != null) {
                setupExplainList(bean, holder.explainList, false);
            }

            view.findViewById(R.id.llVideoParsing).setVisibility(View.GONE);

            // This overrides the value set at the top: in the analysis view the Q&A button is
            // visible except in reviewMode.
            if (!reviewMode) {
                holder.answerButton.setVisibility(View.VISIBLE);
                ThemeStyler.setChoiceSelectedTextStyle(context, holder.answerButton);
            } else {

                holder.answerButton.setVisibility(View.GONE);
            }

        } else {
            // 作答模式
            List<String> validList = new ArrayList<String>();

            // Same parsing as the grid branch: null or "-1" leaves the list empty, and
            // ZYChooseAdapter starts with nothing selected.
            String answer = tikuAnswer.userAnswer;
            if (answer != null && !answer.equals("-1")) {
                validList = Arrays.asList(tikuAnswer.userAnswer.split(","));
            }

            setupChooseList(beans, bean, validList, holder.optionList, pager);
            holder.answerButton.setVisibility(View.GONE);

        }
    }

    private void bindSubjectiveItem(View view, int position, ItemViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChooseTikuEntity tikuAnswer) {
        holder.contentList = (RecyclerView) view.findViewById(R.id.kaoshi_zhuguan_content_list);
        ZYScrollLinearLayoutManager layout = new ZYScrollLinearLayoutManager(context);
        holder.contentList.setLayoutManager(layout);
        holder.contentList.setItemAnimator(new DefaultItemAnimator());
        holder.contentList.setNestedScrollingEnabled(false);
        holder.answerEditText = (ZYScrollEditText) view.findViewById(R.id.kaoshi_answer_edittext);
        // Cached pages are rebound, and each bind adds a watcher. Removing the one stored in the
        // tag keeps old watchers from firing, and removing it before the setText calls below means
        // restoring text sends no message.
        Object oldWatcher = holder.answerEditText.getTag(R.id.kaoshi_answer_edittext);
        if (oldWatcher instanceof TextWatcher) {
            holder.answerEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.scoreEditText = (EditText) view.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext);
        holder.estimateLayout = (LinearLayout) view.findViewById(R.id.llEstimate);
        holder.addImage = (ImageView) view.findViewById(R.id.ivAddImg);
        holder.scoreText = (TextView) view.findViewById(R.id.kaoshi_zipin_scor_text);
        holder.zipinButton = (Button) view.findViewById(R.id.zipin_button);

        TextView tvScoreTitle = (TextView) view.findViewById(R.id.tvScoreTitle);
        TextView tvScoreTitleMy = (TextView) view.findViewById(R.id.tvScoreTitleMy);
        TextView tvReference = (TextView) view.findViewById(com.welvivio.kaoyan.R.id.cankao_text);
        ImageView line = (ImageView) view.findViewById(R.id.lineSubjective);
        LinearLayout llFeedback = (LinearLayout) view.findViewById(R.id.llFeedBackSubjective);
        ImageView ivFeedback = (ImageView) view.findViewById(R.id.ivFeedbackSubjective);
        TextView tvFeedback = (TextView) view.findViewById(R.id.tvFeedbackSubjective);
        ThemeStyler.setDividerBackground(context, line);
        ThemeStyler.setSubtitleTextColor(context, tvFeedback);
        ThemeStyler.setFeedbackIcon(context, ivFeedback);
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做反馈
                EventBus.getDefault().post(new UploadErrorEvent(bean.getSbjId()));
            }
        });

        ThemeStyler.setAskStyle(context, holder.answerEditText);
        ThemeStyler.setContentBackground(context, holder.estimateLayout);

        ThemeStyler.setAskStyle(context, holder.scoreEditText);
        ThemeStyler.setSubjectiveScoreBackground(context, holder.zipinButton);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.zipinButton);
        ThemeStyler.setSubtitleTextColor(context, tvScoreTitle);
        ThemeStyler.setSubtitleTextColor(context, tvScoreTitleMy);
        ThemeStyler.applyTextSize(context, holder.scoreText);
        ThemeStyler.applyTextSize(context, holder.scoreEditText);
        ThemeStyler.applyTitleStyle(context, tvReference);
        ThemeStyler.setAddImageBackground(context, holder.addImage);

        // With fillMode "1" the server values are shown even when empty. Otherwise the local
        // record fills the boxes, and restoreFlag 1 then replaces them with any non-empty server
        // values.
        if (TextUtils.equals(fillMode, "1")) {
            holder.scoreEditText.setText(bean.getUserScore());
            holder.answerEditText.setText(bean.getUserAnswer());
        } else {
            if (!TextUtils.isEmpty(tikuAnswer.userAnswer)) {
                holder.answerEditText.setText(tikuAnswer.userAnswer);
            }
            if (!TextUtils.isEmpty(tikuAnswer.userScore)) {
                holder.scoreEditText.setText(tikuAnswer.userScore);
            }
            if (restoreFlag == 1) {
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    holder.answerEditText.setText(bean.getUserAnswer());
                }
                if (!TextUtils.isEmpty(bean.getUserScore())) {
                    holder.scoreEditText.setText(bean.getUserScore());
                }
            }
        }
        if (bean.getSbjContentList() != null) {
            setupContentList(bean, holder.contentList);
        }

        holder.scoreText = (TextView) view.findViewById(R.id.kaoshi_zipin_scor_text);
        holder.zipinButton = (Button) view.findViewById(R.id.zipin_button);
        holder.submitButton = (Button) view.findViewById(R.id.btnZhuGuanDaYi);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.submitButton);
        // Shows the question's full score; the submit handler below compares the self-score
        // against it.
        String score = bean.getScore();
        holder.scoreText.setText(score);
        if (!readOnly) {
            // The watcher is stored in the tag under the input box's own ID, which is where the
            // removal above looks for it on the next bind.
            AnswerTextWatcher answerWatcher = new ZYKaoShiXiaoTiViewPageAdapter.AnswerTextWatcher(bean.getSbjId(), holder.answerEditText);
            holder.answerEditText.addTextChangedListener(answerWatcher);
            holder.answerEditText.setTag(R.id.kaoshi_answer_edittext, answerWatcher);
            holder.zipinButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //检查当前题目是否已作答+已打分，提交
                    if (!TextUtils.isEmpty(holder.answerEditText.getText().toString())) {
                        if (!TextUtils.isEmpty(holder.scoreEditText.getText().toString())) {
                            // Both values are parsed with Float.valueOf; an entered score that
                            // does not parse asks for the score again. With a full score of "10", "10" is accepted and
                            // "10.5" shows the toast.
                            Float inputScore;
                            try {
                                inputScore = Float.valueOf(holder.scoreEditText.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "请输入自评分", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A score equal to the full score is accepted. For example, with a
                            // full score of "10", "10" is submitted and "10.5" shows the limit
                            // toast.
                            if (inputScore <= Float.valueOf(bean.getScore())) {
                                //提交自评分数
                                submitScore(bean.getSbjId(), holder.scoreEditText.getText().toString(), true);
                                // The record is read again after submitScore so the message
                                // carries its current data0.
                                ChooseTikuEntity result = LocalDataDao.getAnswerRecord(context, beans.get(position).getSbjId());
                                Message message = handler.obtainMessage();
                                // Unlike messages 2, 9 and 10, message 11 puts the exam ID in arg1
                                // and the question ID in arg2.
                                message.what = 11;
                                message.obj = result.data0;
                                message.arg1 = examId;
                                message.arg2 = beans.get(position).getSbjId();
                                handler.sendMessage(message);
                            } else {
                                Toast.makeText(context, "最高自评分不能高于" + bean.getScore(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "请输入自评分", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请作答", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                IntentLauncher.openQuestionManager(context,
                        bean.getSbjId(), examType + "", examSubject, examYear);

            }
        });
        holder.answerLayout = (LinearLayout) view.findViewById(R.id.zhuguan_answer_layout);

        holder.browseImage = (ImageView) view.findViewById(R.id.brows_answer_img);
        holder.referenceLayout = (RelativeLayout) view.findViewById(R.id.cankao_answer_layout);

        // Toggles the reference area. Each expansion runs setupSubjectiveAnswer again, which
        // rebuilds the answer list and turns off editing of the input box.
        holder.referenceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (holder.answerLayout.getVisibility() == View.GONE) {
                    holder.answerLayout.setVisibility(View.VISIBLE); //展示视图
                    ThemeStyler.setAnswerDownIcon(context, holder.browseImage);

                    //答案解析列表
                    setupSubjectiveAnswer(view, holder, bean, tikuAnswer);
                } else {
                    ThemeStyler.setAnswerUpIcon(context, holder.browseImage);
                    holder.answerLayout.setVisibility(View.GONE); //隐藏视图
                }
            }
        });

        photoPaths = new ArrayList<String>();
        // The shared photoPaths now points at this question's stored photos, so it follows the
        // subjective page bound most recently.
        photoPaths = StringUtils.split(tikuAnswer.data0, ",");

        holder.addImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //已有3张图片时提醒用户，否则通知页面添加图片
                ChooseTikuEntity answerRecord = LocalDataDao.getAnswerRecord(context, beans.get(position).getSbjId());
                String data0 = answerRecord.data0;
                if (data0 == null || StringUtils.split(data0, ",").size() < 3) {
                    Message message = handler.obtainMessage();
                    message.what = 7;
                    message.arg1 = 1; //主观题
                    // The adapter is passed so that the screen can call addPhoto on it once an
                    // image is picked.
                    message.obj = pager.getAdapter();
                    handler.sendMessage(message);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 8;
                    handler.sendMessage(message);
                }
            }
        });


        // 作答图片列表
        holder.photoList = (RecyclerView) view.findViewById(R.id.zhuguan_gridview);
        // A horizontal list; addPhoto may later replace it with a three-column grid.
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.photoList.setLayoutManager(linearLayout);


        // Read modes show the reference answer right away, hide the add and score buttons, lock
        // the score box and show the feedback row. The Q&A button appears unless in reviewMode.
        if ((readOnly || AppPrefs.isViewParsingOn())) {
            //展示答案，停止摇动动画循环
            animating = false;

            ThemeStyler.setAnswerDownIcon(context, holder.browseImage);
            holder.answerLayout.setVisibility(View.VISIBLE);
            setupSubjectiveAnswer(view, holder, bean, tikuAnswer);

            holder.addImage.setVisibility(View.GONE);
            holder.addImage.setVisibility(View.GONE);
            holder.zipinButton.setVisibility(View.GONE);
            holder.scoreEditText.setEnabled(false);
            llFeedback.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            if (!reviewMode) {
                holder.submitButton.setVisibility(View.VISIBLE);
            }


        } else {
            //作答模式
            animating = true;
            ThemeStyler.setAnswerUpIcon(context, holder.browseImage);
            holder.answerLayout.setVisibility(View.GONE);
            llFeedback.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            holder.addImage.setVisibility(View.VISIBLE);
            holder.zipinButton.setVisibility(View.VISIBLE);
            holder.scoreEditText.setEnabled(true);
            holder.submitButton.setVisibility(View.GONE);

            if (holder.answerEditText != null &&
                    holder.scoreEditText != null) {

                String content = holder.answerEditText.getText().toString();
                String scoreInput = holder.scoreEditText.getText().toString();

                // 内容或分数为空时按钮半透明
                boolean valid = !content.isEmpty() && !scoreInput.isEmpty();
                // For example, an answer with no score gives an alpha of 0.6; both fields filled
                // give 1.
                holder.zipinButton.setAlpha(valid ? 1f : 0.6f);
            }
            //根据输入内容更新按钮状态
            ButtonInputBinder.bindButtonToInputs(holder.answerEditText, holder.scoreEditText, holder.zipinButton);

        }

        // The photos come from the server's image list when showAnswer or fillMode "1" is set.
        // Empty URLs are dropped, and an empty server list leaves the current adapter in place.
        if ((showAnswer || TextUtils.equals(fillMode, "1"))) {

            //显示服务端返回的作答图片
            if ((bean.getUserAnswerImageList() != null) && (bean.getUserAnswerImageList().size() > 0)) {

                List<String> tempList = new ArrayList<>();
                for (int i = 0; i < bean.getUserAnswerImageList().size(); i++) {
                    if (!TextUtils.isEmpty(bean.getUserAnswerImageList().get(i).getImageUrl())) {
                        tempList.add(bean.getUserAnswerImageList().get(i).getImageUrl());
                    }
                }
                PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, tempList);
                holder.photoList.setAdapter(adapter);
            }

        } else {
            // Local photos from data0 are shown when the page is editable, or when a local text
            // answer exists.
            if (!readOnly || !TextUtils.isEmpty(tikuAnswer.userAnswer)) {
                PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, StringUtils.split(tikuAnswer.data0, ","));
                holder.photoList.setAdapter(adapter);
            }
        }
    }

    /**
     * Returns the live map, the same object sent in message 2.
     */
    public Map<String, List<Integer>> getChoiceAnswers() {
        return choiceAnswers;
    }

    /**
     * Returns the live map that AnswerTextWatcher clears before each edit.
     */
    public Map<Integer, String> getTextAnswers() {
        return textAnswers;
    }

    /**
     * Cell adapter for grid mode (sourceType 16). Each cell shows an option label and is styled
     * from the local answer positions in validList, or, when validList is null, from the server's
     * answer letters.
     */
    private class OptionGridAdapter extends BaseAdapter {

        private ZYTiKuKaoShi.ZYTiKuKaoShiBean bean;
        private List<String> validList;

        OptionGridAdapter(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, List<String> validList) {
            this.bean = bean;
            this.validList = validList;
        }

        public int getCount() {
            return bean.getSbjList().size();
        }

        public Object getItem(int position) {
            return bean.getSbjList().get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused, so every style used below is set again on each call, starting from
            // the plain background.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_kaoshi_xiaoti_grid_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.kaoshi_xiaoti_grid_text);
            textView.setText(bean.getSbjList().get(position).getLabel());
            ThemeStyler.setChoiceBackground(context, textView);
            String answer = bean.getAnswer();

            // The local list is used when it is present and either editableFlag is not 1 or the
            // server has no answer. Otherwise the server's letters decide.
            if (validList != null && (editableFlag != 1 || TextUtils.isEmpty(bean.getUserAnswer()))) {

                if (!readOnly && !AppPrefs.isViewParsingOn()) {
                    // 作答中：高亮已选选项
                    for (int i = 0; i < validList.size(); i++) {
                        // parseInt throws on a non-numeric entry; the stored answers are expected
                        // to be option indexes.
                        if (Integer.parseInt(validList.get(i)) == position) {

                            ThemeStyler.setChoiceSelectedBackground(context, textView);
                            ThemeStyler.setBlueTextColor(context, textView);
                        }
                    }

                } else {
                    // 解析：标出我的选择与正确答案
                    boolean picked = false;
                    for (int i = 0; i < validList.size(); i++) {

                        if (picked || textView.getText().toString().equals(ThemeStyler.optionLetter(validList.get(i)))) {
                            picked = true;
                            ThemeStyler.setChoiceErrorBackground(context, textView);
                            ThemeStyler.setBlueTextColor(context, textView);
                        } else {
                            ThemeStyler.setChoiceBackground(context, textView);
                            ThemeStyler.setContentTextColor(context, textView);
                        }
                        if (answer.contains(textView.getText().toString())) {
                            ThemeStyler.setChoiceParsingBackground(context, textView);
                            ThemeStyler.setBlueTextColor(context, textView);
                        }
                    }
                }
            } else {
                // 使用服务端返回的作答字母
                List<String> userAnswerList = TextUtils.isEmpty(bean.getUserAnswer()) ? new ArrayList<String>() : Arrays.asList(bean.getUserAnswer().split(""));

                boolean userPicked = false;
                for (int i = 0; i < userAnswerList.size(); i++) {

                    if (userPicked || textView.getText().toString().equals(userAnswerList.get(i))) {
                        userPicked = true;
                        ThemeStyler.setChoiceErrorBackground(context, textView);
                        ThemeStyler.setBlueTextColor(context, textView);
                    } else {
                        ThemeStyler.setChoiceBackground(context, textView);
                        ThemeStyler.setContentTextColor(context, textView);
                    }
                    // contains is a substring test, so the correct answer is expected to be a
                    // string of the option labels, such as "AB".
                    if (answer.contains(textView.getText().toString())) {
                        ThemeStyler.setChoiceParsingBackground(context, textView);
                        ThemeStyler.setBlueTextColor(context, textView);
                    }
                }
            }
            return convertView;
        }
    }
}
