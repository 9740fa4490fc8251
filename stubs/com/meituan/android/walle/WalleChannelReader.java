// Stand-in for Meituan Walle's channel reader (not served by Maven Central): only the member the
// app calls, written from its caller. Walle writes the channel as JSON into the APK Signing Block
// under id 0x71777777; this reads it back from the installed APK, or gives null when there is none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        // end of central directory record: 22 bytes plus a comment of at most 65535
        int tailSize = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer tail = read(apk, length - tailSize, tailSize);
        int eocd = -1;
        for (int i = tailSize - 22; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        // Only the block size in the footer is read here. The copy of the size that opens the
        // signing block is never compared with it. Walle does compare them, and finds no channel
        // (null) when the two sizes differ.
        long blockSize = footer.getLong(0);
        long pairsStart = cdOffset - blockSize;
        long pairsEnd = cdOffset - 24;
        if (pairsStart < 8 || pairsStart > pairsEnd) {
            return null;
        }
        ByteBuffer pairs = read(apk, pairsStart, (int) (pairsEnd - pairsStart));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            int valueLength = (int) (pairLength - 4);
            if (valueLength < 0 || valueLength > pairs.remaining()) {
                return null;
            }
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
