/*
 * Drives the emoji panel of the Q&A input bar on a Robolectric activity: a picked emoji enters the
 * input as a bracketed code carrying an EmojiSpan, one delete key removes that code as a unit, and
 * EmojiManager turns the known codes of a plain answer string into spans. The EmojiManager
 * singleton keeps its pages across tests, so they are loaded only while still empty.
 */
package com.welvivio.kaoyan.customview.face;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.welvivio.kaoyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Q&A input bar's emoji panel: a picked emoji shows as its image, delete takes it out whole, answers show theirs. */
@RunWith(RobolectricTestRunner.class)
public class FaceRelativeLayoutTest {

    @Test
    public void emojiArePickedShownAndDeletedWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiManager emoji = EmojiManager.getInstance();
        if (emoji.getPages().isEmpty()) { // as the answer screen loads them
            emoji.loadEmojis(activity);
        }
        assertEquals(21, emoji.getPages().get(0).size());
        View page = LayoutInflater.from(activity).inflate(R.layout.fragment_question_answer_ask, null);
        activity.setContentView(page);
        FaceRelativeLayout bar = page.findViewById(R.id.FaceRelativeLayout);
        EditText input = page.findViewById(R.id.et_sendmessage);

        input.append("好");
        // Item 0 of the first page is appended after the character already typed.
        bar.onItemClick(null, null, 0, 0);
        assertEquals("好[微笑]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), EmojiSpan.class).length);
        // One delete key removes the whole bracketed code, not just its closing bracket, leaving
        // only the character typed before it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("好", input.getText().toString());

        // Only codes EmojiManager knows become spans: the first code matches, the second, unknown
        // one stays plain text, so one span results, starting at offset 1 behind the single
        // leading character.
        Spanned answer = emoji.toEmojiSpannable(activity, "赞[赞]，再问[未知]");
        EmojiSpan[] shown = answer.getSpans(0, answer.length(), EmojiSpan.class);
        assertEquals(1, shown.length);
        assertEquals(1, answer.getSpanStart(shown[0]));
    }

    @Test
    public void deleteTakesASelectedRangeWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.fragment_question_answer_ask, null);
        activity.setContentView(page);
        EditText input = page.findViewById(R.id.et_sendmessage);
        input.append("好[微笑]吗");
        // The selection runs from offset 1 to the end, covering the emoji code and the last
        // character; delete removes that range as a whole and keeps only the first character.
        input.setSelection(1, input.length());
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("好", input.getText().toString());
    }
}
