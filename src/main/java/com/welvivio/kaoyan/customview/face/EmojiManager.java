/*
 * Loads the emoji table, splits it into fixed-size grid pages and turns emoji codes into image
 * spans. loadEmojis reads asset lines through EmojiLoader, maps each code to a drawable name,
 * keeps the codes whose drawable exists, and fills pages, which FaceRelativeLayout reads once when
 * inflated. createEmojiSpannable draws one code as an 80px image, while toEmojiSpannable scans
 * free text for bracketed codes and swaps each known one for a 60px image.
 */
package com.welvivio.kaoyan.customview.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.welvivio.kaoyan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Emoji per page before the delete key is appended, so each page holds 21 items: 3 full rows
     * in the panel's 7 columns.
     */
    private int pageSize = 20;

    private HashMap<String, String> codeToDrawable = new HashMap<>();

    private List<EmojiItem> allEmojis = new ArrayList<>();

    public List<List<EmojiItem>> pages = new ArrayList<>();

    private static EmojiManager instance;

    private EmojiManager() {
    }

    public SpannableString createEmojiSpannable(Context context, int drawableId, String code) {
        // An empty or null code returns null rather than an empty span.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, 80, 80);
        EmojiSpan span = new EmojiSpan(drawable, EmojiSpan.ALIGN_CENTER);
        SpannableString spannable = new SpannableString(code);
        // 整段表情示意符用图片显示
        spannable.setSpan(span, 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public List<List<EmojiItem>> getPages() {
        return pages;
    }

    /**
     * 加载表情
     */
    public void loadEmojis(Context context) {
        if (pages != null && pages.size() >= 0) {
            List<String> emojiLines = EmojiLoader.readEmojiLines(context);
            parseEmojiList(emojiLines, context);
        }
    }

    /**
     * Created lazily on the first call and shared after that, so every caller sees the same pages
     * and code map.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * Each line is expected as fileName.ext,code. The first field loses its extension and becomes
     * the drawable name looked up in this package, so "smile.png,[笑]" maps [笑] to smile.
     */
    private void parseEmojiList(List<String> codes, Context context) {
        if (codes == null) {
            return;
        }
        try {
            for (String s : codes) {
                String[] pairs = s.split(",");
                String drawableName = pairs[0];
                drawableName = drawableName.substring(0, drawableName.lastIndexOf("."));
                // The mapping is stored even when no drawable exists; toEmojiSpannable checks the
                // resource id again before using it.
                codeToDrawable.put(pairs[1], drawableName);
                int resId = context.getResources().getIdentifier(drawableName, "drawable",
                        context.getPackageName());
                if (resId != 0) {
                    EmojiItem item = new EmojiItem();
                    item.setResId(resId);
                    item.setCode(pairs[1]);
                    item.setDrawableName(drawableName);
                    allEmojis.add(item);
                }
            }
            // 根据每页展示的表情数量计算页数
            int totalPageCount = (int) Math.ceil(allEmojis.size() / (double) pageSize);
            // The page count rounds up: 45 emojis give ceil(45 / 20) = 3 pages, the last one
            // holding items 40 to 44.
            for (int i = 0; i < totalPageCount; i++) {
                List<EmojiItem> page = buildPage(i);
                pages.add(page);
            }
        } catch (Exception e) {
            // A malformed line, such as one without a comma or without a dot in its first field,
            // throws and ends the whole parse, so no pages are built by this call.
            e.printStackTrace();
        }
    }

    private List<EmojiItem> buildPage(int page) {
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;
        if (endIndex > allEmojis.size()) {
            endIndex = allEmojis.size();
        }
        List<EmojiItem> p = new ArrayList<EmojiItem>();
        p.addAll(allEmojis.subList(startIndex, endIndex));
        // Short pages are padded with blank items up to 20, so the delete key always sits at index
        // 20.
        if (p.size() < pageSize) {
            for (int i = p.size(); i < pageSize; i++) {
                p.add(new EmojiItem());
            }
        }
        if (p.size() == pageSize) {
            // The delete key is an ordinary item recognised by its drawable id. Its code lets the
            // adapter draw it like any emoji.
            EmojiItem emoji = new EmojiItem();
            emoji.setResId(R.drawable.ic_face_delete);
            emoji.setCode("[删除]");
            p.add(emoji);
        }
        return p;
    }


    /**
     * Returns a copy of text with a span on each bracketed code that has a known drawable; unknown
     * codes stay plain text. An exception while setting spans is swallowed, and the spans set so
     * far are kept.
     */
    public SpannableString toEmojiSpannable(Context context, String text) {
        SpannableString result = new SpannableString(text);
        int offset = 0;
        // 正则表达式比配字符串里是否含有表情，如： 我好[开心]啊  就把[开心]比配出来了。
        String regex = "\\[[^\\]]+\\]";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        try {
            applyEmojiSpans(context, result, pattern, offset);
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    private void applyEmojiSpans(Context context, SpannableString spannableString, Pattern
            pattern, int offset) throws Exception {
        Matcher matcher = pattern.matcher(spannableString);
        String group;
        // Each call spans the first mapped code at or after offset, then recurses from that code's
        // end. For "a[x]b[y]" with both codes known: offset 0 spans 1 to 4, the nested call skips
        // [x] and spans 5 to 8, and because 8 equals the length no further call is made.
        while (matcher.find()) {
            group = matcher.group();
            if (matcher.start() < offset) {
                continue;
            }
            String tmp = codeToDrawable.get(group);
            if (TextUtils.isEmpty(tmp)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(tmp, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, 60, 60);
            EmojiSpan span = new EmojiSpan(drawable, EmojiSpan.ALIGN_CENTER);
            int start = matcher.start() + group.length() - group.length();
            int end = start + group.length();
            spannableString.setSpan(span, matcher.start(), matcher.start() + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                // 递归的调用
                applyEmojiSpans(context, spannableString, pattern, end);
            }
            // The nested call has already handled the later matches, so this level stops.
            break;
        }
    }
}
