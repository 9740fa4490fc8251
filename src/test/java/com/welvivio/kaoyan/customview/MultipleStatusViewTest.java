/*
 * Inflates the course home item layout and drives its MultipleStatusView through the loading,
 * error, handout-empty and content states. After each switch it checks which child is visible. The
 * list is hidden whenever a status view shows. Child indexes 1, 2 and 3 hold the loading, error
 * and empty views. Only the error view passes its clicks to the retry listener.
 */
package com.welvivio.kaoyan.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course home list's status view switches between its list and the loading/empty/error views. */
@RunWith(RobolectricTestRunner.class)
public class MultipleStatusViewTest {

    @Test
    public void switchesBetweenContentAndStatusViews() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.course_home_fragment_item_layout, null);
        MultipleStatusView status = page.findViewById(R.id.mult_course_home_list);
        View list = page.findViewById(R.id.srl_course_home_item);
        // A one-element array lets the lambda record which view the retry listener received.
        View[] retried = new View[1];
        status.setOnRetryClickListener(v -> retried[0] = v);

        status.showLoading();
        assertEquals(View.GONE, list.getVisibility());
        View loading = status.getChildAt(1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        loading.performClick();
        // A click on the loading view does not reach the retry listener.
        assertNull(retried[0]);

        status.showError();
        View error = status.getChildAt(2);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(error, retried[0]);

        // The handout-empty state uses the empty view at index 3 and sets its text to the handout
        // string.
        status.showHandoutEmpty();
        assertEquals(View.GONE, error.getVisibility());
        TextView text = status.findViewById(R.id.no_data_text);
        assertEquals(View.VISIBLE, status.getChildAt(3).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msv_empty_handout), text.getText().toString());

        status.showContent();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, status.getChildAt(3).getVisibility());
        // Four children after four switches: each status view is built once and reused, not added
        // again.
        assertEquals(4, status.getChildCount());
    }
}
