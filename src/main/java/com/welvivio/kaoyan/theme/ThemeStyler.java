/*
 * Switches Android views between a day look and a night look, and scales text to one of three
 * sizes, based on two integers kept in private SharedPreferences. The display mode and the font
 * size are read from storage on every styling call. A change made through the setters therefore
 * shows on a view only when a styling method is run on that view again. Each styling method checks
 * isDayTheme and then sets a text color, background, image, tint or alpha from a matching pair of
 * day and night resources. Some methods, such as setBodyTextStyle and applyTitleStyle, also apply
 * the stored font size. optionLetter is a separate helper that turns an option index into a
 * letter.
 */
package com.welvivio.kaoyan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;

/**
 * 主题辅助类.
 */
public class ThemeStyler {
    /**
     * Both preference files store their integer under this same key. Because the files differ, the
     * display mode and the font size never overwrite each other.
     */
    private static String modeKey = "mode";
    /**
     * Font-size codes stored by setFontSizeMode. applyTextSize and applyTitleTextSize map them to
     * dimension resources, and any other number falls back to the medium size.
     */
    public static final int FONT_SIZE_SMALL = 1;
    public static final int FONT_SIZE_MEDIUM = 2;
    public static final int FONT_SIZE_LARGE = 3;
    /**
     * Display-mode codes. Only MODE_DAY is tested directly, so every other stored value,
     * MODE_NIGHT included, selects the night resources.
     */
    public static final int MODE_DAY = 1;
    public static final int MODE_NIGHT = 2;

    /**
     * 获得模式.
     *
     * @param context 上下文.
     * @return 模式.
     */
    public static int getConfigMode(Context context) {
        // Opens the private "config_mode" file on each call. The platform caches preference
        // instances by name, so the many styling calls reuse loaded data instead of reading the
        // disk each time.
        SharedPreferences sp = context.getSharedPreferences("config_mode", Context.MODE_PRIVATE);
        // When nothing has been saved yet, the default MODE_DAY is returned, so a fresh install
        // starts in day mode.
        return sp.getInt(modeKey, MODE_DAY);
    }

    /**
     * 设置模式.
     *
     * @param mode 模式.
     */
    public static void setConfigMode(Context context, int mode) {
        SharedPreferences sp = context.getSharedPreferences("config_mode", Context.MODE_PRIVATE);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getConfigMode call made right after sees the new mode. The value is stored without
        // checking it against MODE_DAY or MODE_NIGHT.
        sp.edit().putInt(modeKey, mode).apply();
    }

    /**
     * 是否为白天模式.
     *
     * @param context 上下文.
     * @return .
     */
    public static boolean isDayThemeEnabled(Context context) {
        // Gives the same result as isDayTheme: both compare the stored mode with MODE_DAY.
        return getConfigMode(context) == MODE_DAY;
    }

    /**
     * 设置字体尺寸模式.
     *
     * @param mode 大、中、小.
     */
    public static void setFontSizeMode(Context context, int mode) {
        // The font size lives in its own file, "fond_mode", under the shared modeKey. This name
        // must match the one in getFontSizeMode, or a saved size would never be read back.
        SharedPreferences sp = context.getSharedPreferences("fond_mode", Context.MODE_PRIVATE);
        // Like setConfigMode, this stores the number as given. A value outside the three FONT_SIZE
        // codes is later treated as medium by both size methods.
        sp.edit().putInt(modeKey, mode).apply();
    }

    /**
     * 获取字体尺寸模式.
     *
     * @param context .
     * @return .
     */
    public static int getFontSizeMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fond_mode", Context.MODE_PRIVATE);
        // Defaults to FONT_SIZE_MEDIUM when no size has been saved, which matches the default
        // branch of both size switches.
        return sp.getInt(modeKey, FONT_SIZE_MEDIUM);
    }

    /**
     * 是否为白天模式.
     *
     * @param context .
     * @return .
     */
    public static boolean isDayTheme(Context context) {
        // Every styling method below branches on this result, so each styling call costs one
        // preference lookup.
        return getConfigMode(context) == MODE_DAY;
    }

    /**
     * @param s 数字
     * @return 选项字母
     */
    public static String optionLetter(String s) {
        // Stays empty unless the parsed number matches one of the cases below.
        String str = "";
        try {
            // Throws NumberFormatException for null, empty or non-numeric input such as "b", and
            // the catch turns that into an empty string. Surrounding spaces also make parsing
            // fail.
            Integer i = Integer.valueOf(s);
            // The Integer is unboxed for the switch. Indexes 0 to 7 map to A to H: for example "2"
            // gives "C", while "8" or "-1" match no case and leave the result empty.
            switch (i) {
                case 0:
                    str = "A";
                    break;
                case 1:
                    str = "B";
                    break;
                case 2:
                    str = "C";
                    break;
                case 3:
                    str = "D";
                    break;
                case 4:
                    str = "E";
                    break;
                case 5:
                    str = "F";
                    break;
                case 6:
                    str = "G";
                    break;
                case 7:
                    str = "H";
                    break;
            }
        } catch (Exception e) {
            // A parse failure yields the same empty string as an out-of-range index, so callers
            // cannot tell the two cases apart.
            str = "";
        }
        return str;
    }

    /**
     * 上传图片按钮图标.
     *
     * @param context   上下文.
     * @param imageView 图标
     */
    public static void setAddImageBackground(Context context, View imageView) {
        // The icon is set as a background, so it is drawn to the view's bounds. The method accepts
        // any View, not only an ImageView.
        if (isDayTheme(context)) {
            imageView.setBackgroundResource(R.drawable.ti_ku_add_image_ic);
        } else {
            imageView.setBackgroundResource(R.drawable.ti_ku_add_image_ic_night);
        }
    }

    /**
     * 设置主体内容文字颜色.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setBodyTextStyle(Context context, TextView textView) {
        // Uses the same day and night colors as setContentTextColor and then applies the body font
        // size, so the two methods give identical results.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
        // Applied after the color so the view also follows the stored small, medium or large
        // setting. See applyTextSize for the mapping.
        applyTextSize(context, textView);
    }

    /**
     * 设置主体内容文字颜色.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setContentTextColor(Context context, TextView textView) {
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
        // Like setBodyTextStyle, this also sets the body text size, not only the color.
        applyTextSize(context, textView);
    }

    /**
     * 顶部标题.
     *
     * @param context  .
     * @param textView .
     */
    public static void applyTitleStyle(Context context, TextView textView) {
        // The color comes from the title resources, and the size comes from the title scale, which
        // runs one step larger than body text.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
        }
        applyTitleTextSize(context, textView);
    }

    /**
     * 顶部标题字体大小.
     *
     * @param context  .
     * @param textView .
     */
    public static void applyTitleTextSize(Context context, TextView textView) {
        // Title sizes use dp_14, dp_16 and dp_18 for small, medium and large, one step above the
        // body sizes in applyTextSize. An unknown stored code such as 0 falls through to dp_16.
        int mode = ThemeStyler.getFontSizeMode(context);
        switch (mode) {
            case ThemeStyler.FONT_SIZE_SMALL:
                // getDimension already returns pixels for the current screen density, so the unit
                // must be COMPLEX_UNIT_PX. Passing the same number with the default SP unit would
                // scale it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_14));
                break;
            case ThemeStyler.FONT_SIZE_LARGE:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_18));
                break;
            case ThemeStyler.FONT_SIZE_MEDIUM:
            default:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_16));
                break;
        }
    }

    /**
     * 应用主体文字尺寸.
     *
     * @param context   上下文.
     * @param textView  .
     */
    public static void applyTextSize(Context context, TextView textView) {
        // Body sizes use dp_12, dp_14 and dp_16 for small, medium and large. For example, a stored
        // 3 picks dp_16, and any code outside 1 to 3 gets the medium dp_14.
        int mode = ThemeStyler.getFontSizeMode(context);
        switch (mode) {
            case ThemeStyler.FONT_SIZE_SMALL:
                // As in the title method, the pixel value from getDimension is passed with
                // COMPLEX_UNIT_PX so it is not scaled again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_12));
                break;
            case ThemeStyler.FONT_SIZE_LARGE:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_16));
                break;
            case ThemeStyler.FONT_SIZE_MEDIUM:
            default:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_14));
                break;
        }
    }

    /**
     * 样式.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setBlueTextColor(Context context, TextView textView) {
        // Sets only the color. Unlike setBodyTextStyle, it leaves the text size as it was.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_blue_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_blue_color_night));
        }
    }

    /**
     * 样式.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setAnswerTitleColor(Context context, TextView textView) {
        // Color only, taken from the answer-title pair. The text size is left unchanged.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_title_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_title_color_night));
        }
    }

    /**
     * 样式.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setLabelSelectedColor(Context context, TextView textView) {
        // Color only, for a label in its selected state.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_label_select_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_label_select_color_night));
        }
    }

    /**
     * 样式.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setMyAnswerTitleColor(Context context, TextView textView) {
        // At night this uses the general content night color, while setMyAnswerTitleSelectedColor
        // uses the answer-title night color. Both share the same day color, so the two states
        // differ only in night mode.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }

    /**
     * 样式.
     *
     * @param context  上下文.
     * @param textView .
     */
    public static void setMyAnswerTitleSelectedColor(Context context, TextView textView) {
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setAnswerNormalBackground(Context context, TextView answer) {
        // Each answer background method swaps one drawable pair and replaces the whole background.
        // To move an answer between the normal, error, true and selected states, call the matching
        // method each time.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_normal_day);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_normal_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setAnswerErrorBackground(Context context, TextView answer) {
        // Error-state pair. Like the others, it reads the mode on each call, so calling it again
        // after a mode change picks up the new look.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_error_day);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_error_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setAnswerTrueBackground(Context context, TextView answer) {
        // Pair for an answer shown as correct.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_true_day);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_shape_true_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer  .
     */
    public static void setAnswerSelectedBackground(Context context, TextView answer) {
        // Pair for an answer the user has picked before it is judged.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_select_answer_shape);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_select_answer_shape_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setMultiAnswerBackground(Context context, TextView answer) {
        // Multiple-choice answers have their own drawables for the plain, selected, parsing-error
        // and parsing-true states, separate from the single-answer set above.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_shape);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_shape_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setMultiSelectedBackground(Context context, TextView answer) {
        // Multiple-choice selected state. It replaces the whole background, like the plain
        // multiple-choice pair.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_select_duoxuan_answer_shape);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_select_duoxuan_answer_shape_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setMultiParsingErrorBackground(Context context, TextView answer) {
        // Parsing-view pair for a wrong multiple-choice option.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_parsing_shape_error_day);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_parsing_shape_error_night);
        }
    }

    /**
     * 样式.
     *
     * @param context .
     * @param answer
     */
    public static void setMultiParsingTrueBackground(Context context, TextView answer) {
        // Parsing-view pair for a correct multiple-choice option.
        if (isDayTheme(context)) {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_parsing_shape_true_day);
        } else {
            answer.setBackgroundResource(R.drawable.ti_ku_kaoshi_answer_duoxuan_parsing_shape_true_night);
        }
    }

    /**
     * 副标题颜色.
     *
     * @param context  上下文.
     * @param textView 文字视图.
     */
    public static void setSubtitleTextColor(Context context, TextView textView) {
        // In day mode the subtitle is drawn with the white color resource. At night it uses the
        // ti_ku_8F8F8F resource.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_8F8F8F));
        }
    }

    /**
     * 提交按钮样式.
     *
     * @param context .
     * @param view
     */
    public static void setCommitBackground(Context context, View view) {
        // Swaps the submit button's background drawable only. Its text color is left unchanged.
        if (isDayTheme(context)) {
            view.setBackgroundResource(R.drawable.ti_ku_commit_bg_day);
        } else {
            view.setBackgroundResource(R.drawable.ti_ku_commit_bg_night);
        }
    }

    /**
     * 提问按钮的背景和文字颜色.
     */
    public static void setAskStyle(Context context, TextView textView) {
        // Background and text color are changed together so the text stays readable on each
        // background. The colors are parsed from hex strings on each call rather than read from
        // resources.
        if (isDayTheme(context)) {
            textView.setBackgroundResource(R.drawable.ti_ku_ask_bg_day);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setBackgroundResource(R.drawable.ti_ku_ask_bg_night);
            // An ARGB string: the leading 80 gives roughly half opacity for the light text at
            // night.
            textView.setTextColor(Color.parseColor("#80D9D9D9"));
        }
    }

    /**
     * 答疑问题的背景.
     *
     * @param context
     * @param view
     */
    public static void setAskQuestionBackground(Context context, View view) {
        // Night mode uses the kaoshi_edittext_night drawable rather than a question-specific
        // shape.
        if (isDayTheme(context)) {
            view.setBackgroundResource(R.drawable.ask_question_shape);
        } else {
            view.setBackgroundResource(R.drawable.kaoshi_edittext_night);
        }
    }

    /**
     * Uses setImageResource, so the icon replaces the image content and leaves the view's
     * background alone.
     */
    public static void setAnswerUpIcon(Context context, ImageView imageView) {
        if (isDayTheme(context)) {
            imageView.setImageResource(R.drawable.ti_ku_answer_ic_up);
        } else {
            imageView.setImageResource(R.drawable.ti_ku_answer_ic_up_night);
        }
    }

    /**
     * Counterpart of setAnswerUpIcon for the down arrow, also changing only the image content.
     */
    public static void setAnswerDownIcon(Context context, ImageView imageView) {
        if (isDayTheme(context)) {
            imageView.setImageResource(R.drawable.ti_ku_answer_ic_down);
        } else {
            imageView.setImageResource(R.drawable.ti_ku_answer_ic_down_night);
        }
    }

    /**
     * Passes color resources to setBackgroundResource, which resolves them into a color drawable
     * that fills the view.
     */
    public static void setContentBackground(Context context, View view) {
        if (isDayTheme(context)) {
            view.setBackgroundResource(R.color.ti_ku_content_bg_color_day);
        } else {
            view.setBackgroundResource(R.color.ti_ku_content_bg_color_night);
        }
    }

    /**
     * Both views are switched in one call, so the placeholder background and the play icon always
     * come from the same mode.
     */
    public static void setVideoThumbnail(Context context, View backgroundView, View playButton) {
        if (isDayTheme(context)) {
            backgroundView.setBackgroundResource(R.drawable.ti_ku_video_bg_default_day);
            playButton.setBackgroundResource(R.drawable.ti_ku_video_play_ic_day);
        } else {
            backgroundView.setBackgroundResource(R.drawable.ti_ku_video_bg_default_night);
            playButton.setBackgroundResource(R.drawable.ti_ku_video_play_ic_night);
        }
    }

    /**
     * 拖动指示.
     *
     * @param context   .
     * @param imageView
     */
    public static void setMoveTipsIcon(Context context, ImageView imageView) {
        // Swaps the image content of the drag hint icon. setMoveBackground handles the area behind
        // it.
        if (isDayTheme(context)) {
            imageView.setImageResource(R.drawable.ti_ku_move_tips_ic_day);
        } else {
            imageView.setImageResource(R.drawable.ti_ku_move_tips_ic_night);
        }
    }

    /**
     * 拖动指示.
     *
     * @param context .
     * @param view    .
     */
    public static void setMoveBackground(Context context, View view) {
        // Replaces the background of the drag area with the day or night drawable.
        if (isDayTheme(context)) {
            view.setBackgroundResource(R.drawable.ti_ku_move_bg_day);
        } else {
            view.setBackgroundResource(R.drawable.ti_ku_move_bg_night);
        }
    }

    /**
     * 分割线.
     *
     * @param context .
     * @param view    分割线.
     */
    public static void setDividerBackground(Context context, View view) {
        if (isDayTheme(context)) {
            // Divider colors are hard-coded hex values, not resources, so they are the same on
            // every configuration.
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            view.setBackgroundColor(Color.parseColor("#1F1F1F"));
        }
    }

    /**
     * 面板背景.
     *
     * @param context   .
     * @param panelView .
     */
    public static void setPanelBackground(Context context, ImageView panelView) {
        // The day branch sets a color resource, while the night branch sets a parsed color
        // directly. Both replace the whole background with a solid color.
        if (isDayTheme(context)) {
            panelView.setBackgroundResource(R.color.text_gray_e8);
        } else {
            panelView.setBackgroundColor(Color.parseColor("#1F1F1F"));
        }
    }

    /**
     * 图片着色, 夜间模式加深.
     *
     * @param context   .
     * @param imageView
     */
    public static void applyImageTint(Context context, ImageView imageView) {
        // The tint runs only when SDK_INT is above LOLLIPOP, so API 21 and older skip this step
        // and keep whatever tint the view already had.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (isDayTheme(context)) {
                // A fully transparent tint in ADD mode adds zero to every channel. This leaves the
                // image looking untinted while still replacing an earlier night tint.
                imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
                imageView.setImageTintMode(PorterDuff.Mode.ADD);
            } else {
                // Black at alpha 4D, about 30 percent, drawn over the image with SRC_OVER darkens
                // it at night without hiding it.
                imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#4D000000")));
                imageView.setImageTintMode(PorterDuff.Mode.SRC_OVER);
            }
        }
    }

    /**
     * 夜间模式半透明.
     *
     * @param context
     * @param thumbnailView
     */
    public static void setThemeAlpha(Context context, View thumbnailView) {
        // Alpha also fades the view's children. The value 1.0 restores full opacity after a switch
        // back from night's 0.5.
        if (isDayTheme(context)) {
            thumbnailView.setAlpha(1.0f);
        } else {
            thumbnailView.setAlpha(0.5f);
        }
    }

    /**
     * 正确图标.
     *
     * @param context .
     * @param arrowView
     */
    public static void setRightIcon(Context context, ImageView arrowView) {
        // Changes only the image content of the correct-answer mark.
        if (isDayTheme(context)) {
            arrowView.setImageResource(R.drawable.ti_ku_ic_right);
        } else {
            arrowView.setImageResource(R.drawable.ti_ku_ic_right_night);
        }
    }

    /**
     * 选择题背景.
     *
     * @param context  .
     * @param textView
     */
    public static void setChoiceBackground(Context context, View textView) {
        // The parameter is typed as View, so any view can take the choice background. The day and
        // night pair replaces the whole background.
        if (isDayTheme(context)) {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_bg_day);
        } else {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_bg_night);
        }
    }

    /**
     * 选择题选择背景.
     *
     * @param context  .
     * @param textView
     */
    public static void setChoiceSelectedBackground(Context context, View textView) {
        // Selected-choice pair. Use it together with setChoiceSelectedTextStyle so that the text
        // and the background come from the same mode.
        if (isDayTheme(context)) {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_bg_day);
        } else {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_bg_night);
        }
    }

    /**
     * 主观题评分背景.
     *
     * @param context .
     * @param view
     */
    public static void setSubjectiveScoreBackground(Context context, View view) {
        // Background pair for the subjective-question score area.
        if (isDayTheme(context)) {
            view.setBackgroundResource(R.drawable.ti_ku_subjective_score_bg_day);
        } else {
            view.setBackgroundResource(R.drawable.ti_ku_subjective_score_bg_night);
        }
    }

    /**
     * 选择选项选择文字.
     *
     * @param context  .
     * @param textView
     */
    public static void setChoiceSelectedTextStyle(Context context, TextView textView) {
        // Sets the selected-choice color and then the body text size through applyTextSize, so the
        // view follows the stored font size.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_choice_select_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_choice_select_night));
        }
        applyTextSize(context, textView);
    }


    /**
     * 选择题错误背景.
     *
     * @param context  .
     * @param textView
     */
    public static void setChoiceErrorBackground(Context context, View textView) {
        // Background pair for a chosen option that turned out to be wrong.
        if (isDayTheme(context)) {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_error_bg_day);
        } else {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_error_bg_night);
        }
    }

    /**
     * 选择题解析背景.
     *
     * @param context  .
     * @param textView
     */
    public static void setChoiceParsingBackground(Context context, View textView) {
        // Background pair for an option shown in the parsing view.
        if (isDayTheme(context)) {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_bg_parsing_day);
        } else {
            textView.setBackgroundResource(R.drawable.ti_ku_choice_select_bg_parsing_night);
        }
    }

    /**
     * 收藏选中图标.
     *
     * @param context  .
     * @param textView
     */
    public static void setCollectSelectedIcon(Context context, ImageView textView) {
        // The parameter named textView holds an ImageView, and only its image content changes.
        if (isDayTheme(context)) {
            textView.setImageResource(R.drawable.ti_ku_collect_ic_select_day);
        } else {
            textView.setImageResource(R.drawable.ti_ku_collect_ic_select_night);
        }
    }

    /**
     * 收藏图标.
     *
     * @param context  .
     * @param textView
     */
    public static void setCollectNormalIcon(Context context, ImageView textView) {
        // Unselected counterpart of setCollectSelectedIcon. Call whichever method matches the
        // current collected state.
        if (isDayTheme(context)) {
            textView.setImageResource(R.drawable.ti_ku_collect_ic_normal_day);
        } else {
            textView.setImageResource(R.drawable.ti_ku_collect_ic_normal_night);
        }
    }

    /**
     * 错误图标.
     *
     * @param context  .
     * @param textView
     */
    public static void setWrongIcon(Context context, ImageView textView) {
        // Changes only the image content of the wrong-answer mark.
        if (isDayTheme(context)) {
            textView.setImageResource(R.drawable.ti_ku_ic_wrong);
        } else {
            textView.setImageResource(R.drawable.ti_ku_ic_wrong_night);
        }
    }

    /**
     * 反馈图标.
     *
     * @param context  .
     * @param textView
     */
    public static void setFeedbackIcon(Context context, ImageView textView) {
        // Changes only the image content of the feedback icon.
        if (isDayTheme(context)) {
            textView.setImageResource(R.drawable.ti_ku_feedback_ic_day);
        } else {
            textView.setImageResource(R.drawable.ti_ku_feedback_ic_night);
        }
    }

    /**
     * 标题文字颜色.
     *
     * @param context  .
     * @param textView
     */
    public static void setTitleTextColor(Context context, TextView textView) {
        // At night this uses the content night color instead of the title night color that
        // applyTitleStyle uses, and no text size is applied here.
        if (isDayTheme(context)) {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }
}
