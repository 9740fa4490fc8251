/*
 * Opens QuestionUtils.showEvaluationDialog in a Robolectric FragmentActivity and gathers each
 * rating the callback reports in a list. showDialog idles the main looper so the fragment
 * transaction commits, then takes the only fragment as the dialog. One test taps the fourth star,
 * checks the star images, confirms, and expects rating 4 with the fragment gone. The other test
 * cancels and expects no rating and no dialog.
 */
package com.welvivio.kaoyan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The answer rating dialog: a nice dialog over its layout, its stars and its confirm button. */
@RunWith(RobolectricTestRunner.class)
public class QuestionUtilsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * fragment list and an empty rated list.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<Integer> rated = new ArrayList<>();

    private DialogFragment showDialog() {
        QuestionUtils.showEvaluationDialog(activity, rated::add);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void theChosenStarsAreReportedOnConfirm() {
        DialogFragment dialog = showDialog();
        ZYRatingBar stars = dialog.getDialog().findViewById(R.id.rbStarDialog);
        ((ViewGroup) stars).getChildAt(3).performClick();
        // The tap on child index 3, the fourth star, must show stars 0 to 3 as selected and star 4
        // as normal.
        for (int i = 0; i < 5; i++) {
            // getCreatedFromResId gives the drawable resource each star ImageView was given.
            int shown = shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i < 4 ? R.drawable.zy_rating_star_selected : R.drawable.zy_rating_star_normal, shown);
        }
        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        // Idle again so the dismissal commits before isAdded and the reported value are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(4, (int) rated.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelClosesWithoutRating() {
        DialogFragment dialog = showDialog();
        dialog.getDialog().findViewById(R.id.tvCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(rated.isEmpty());
        assertNull(dialog.getDialog());
    }
}
