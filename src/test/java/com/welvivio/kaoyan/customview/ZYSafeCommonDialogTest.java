/*
 * Shows the permission notice twice on one Robolectric activity, once per permission type, and
 * checks that each dialog's title matches its type and that the button pressed reaches the
 * PermissionCallback as confirm or cancel, in that order.
 */
package com.welvivio.kaoyan.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The notice before a permission request names the permission and hands the answer to the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZYSafeCommonDialogTest {

    @Test
    public void noticeNamesThePermissionAndReportsTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The callback records each answer into one list, so the last check sees both the choices
        // and the order of the two dialogs.
        ZYSafeCommonDialog notice = new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        notice.show(activity, ZYSafeCommonDialog.TYPE_CAMERA);
        // getLatestDialog returns the most recently shown dialog, so this reads the camera notice
        // before the second show replaces it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("相机权限使用说明", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        notice.show(activity, ZYSafeCommonDialog.TYPE_STORAGE);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("存储权限使用说明", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Button presses reach their listeners through the main looper, so it is drained before
        // the recorded answers are compared.
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList("confirm", "cancel"), answers);
    }
}
