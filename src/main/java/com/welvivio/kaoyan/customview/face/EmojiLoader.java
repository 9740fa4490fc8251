/*
 * Reads the asset file app_emoji as UTF-8 text and returns its lines in order, one list entry per
 * line, for EmojiManager to parse.
 */
package com.welvivio.kaoyan.customview.face;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiLoader {

    public static List<String> readEmojiLines(Context context) {
        InputStream in = null;
        try {
            List<String> emojiLines = new ArrayList<String>();
            in = context.getResources().getAssets().open("app_emoji");
            BufferedReader buff = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = buff.readLine()) != null) {
                emojiLines.add(line);
            }
            return emojiLines;
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening or reading gives null, not a partial list;
            // EmojiManager treats null as nothing to load.
            return null;
        } finally {
            // Closing the underlying asset stream here runs on success and on failure alike.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
