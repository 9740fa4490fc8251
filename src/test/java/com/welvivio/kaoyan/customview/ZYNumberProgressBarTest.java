/*
 * Builds the download dialog's builder on a plain activity and reads its private progressBar field
 * by reflection. It then feeds progress through the builder and captures the percent text the bar
 * draws.
 */
package com.welvivio.kaoyan.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.welvivio.kaoyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The download dialog's number progress bar writes the share of the download it is given. */
@RunWith(RobolectricTestRunner.class)
public class ZYNumberProgressBarTest {

    @Test
    public void showsThePercentOfTheDownload() throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get()).build();
        Field field = AlertDialogBuilder.class.getDeclaredField("progressBar");
        field.setAccessible(true);
        ZYNumberProgressBar bar = (ZYNumberProgressBar) field.get(builder);

        // 512 of 2048 is 512/2048 = 0.25, drawn as 25%.
        builder.setProgress(512, 2048);
        assertEquals("25%", drawnText(bar));
        builder.setProgress(3000, 2048); // more than the total stays at the end
        assertEquals("100%", drawnText(bar));
    }

    /**
     * Measures and lays the bar out at 300 by 40 so drawing has a size, then captures the text
     * passed to drawText.
     */
    private static String drawnText(View bar) {
        String[] text = new String[1];
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 300, 40);
        // The Canvas subclass keeps only the last string given to drawText, so if the bar draws
        // several strings, the last one is returned.
        bar.draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text[0] = s;
            }
        });
        return text[0];
    }
}
