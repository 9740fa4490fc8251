/*
 * Binds an order's class names through ZYOrderManagerTitleRecyAdapter into a RecyclerView and
 * checks that rows follow the list handed to the adapter and that a row tap reports its item and
 * position. The list grows after setAdapter, and the check expects the adapter to show the
 * caller's list as it stands once notifyDataSetChanged is called.
 */
package com.welvivio.kaoyan.customview.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYOrderManagerTitleRecyAdapter;
import com.welvivio.kaoyan.been.ZYUnPaidOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An order's class names listed through CommonAdapter: rows follow the kept list, a tap reports its item. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowsFollowTheListAndReportTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ZYUnPaidOrder.ZYUnPaidOrderClass> classes = new ArrayList<>();
        classes.add(named("高数强化班"));
        ZYOrderManagerTitleRecyAdapter adapter = new ZYOrderManagerTitleRecyAdapter(activity, classes, R.layout.order_manager_title_recy_item_layout);
        List<String> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> tapped.add(position + " " + ((ZYUnPaidOrder.ZYUnPaidOrderClass) item).getClassName()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Added to the same list the adapter was built with; notifyDataSetChanged then makes the
        // RecyclerView bind two rows.
        classes.add(named("英语冲刺班"));
        adapter.notifyDataSetChanged();
        // Measuring with spec 0 (UNSPECIFIED) and laying out in a fixed 480 by 800 box runs a
        // layout pass by hand, so the children exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_order_recy_content);
        assertEquals("英语冲刺班", second.getText().toString());
        list.getChildAt(1).performClick();
        // The listener gets the adapter position, so the second row reports 1 together with its
        // class name.
        assertEquals("1 英语冲刺班", tapped.get(0));
    }

    /**
     * Builds a class entry with only its name set, which the row text is checked against.
     */
    private static ZYUnPaidOrder.ZYUnPaidOrderClass named(String name) {
        ZYUnPaidOrder.ZYUnPaidOrderClass c = new ZYUnPaidOrder.ZYUnPaidOrderClass();
        c.setClassName(name);
        return c;
    }
}
