/*
 * Checks under Robolectric which player screen IntentLauncher.startLessonPlayer starts for one
 * lesson, and which extras it puts on the intent. With the player setting at 1 and downloadStatus
 * 4, the test expects the m3u8 details player with the local file path, serverId as lesson id,
 * playTime as position and extraData0 parsed to an int. With the setting at 0 and status 3, it
 * expects the course player with an empty path.
 */
package com.welvivio.kaoyan.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvivio.kaoyan.activity.ZYCourseVideoPlayerActivity;
import com.welvivio.kaoyan.activity.ZYm3u8PlayerDetailsActivity;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseClassData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A lesson opens in the player chosen in the settings, from its file only once fully downloaded. */
@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

    @Test
    public void lessonOpensInTheChosenPlayerFromItsFinishedDownload() {
        // The activity's shadow records each activity it is asked to start, so the intents can be
        // read back below.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseClassData lesson = new ChooseClassData();
        lesson.serverId = 11;
        lesson.playTime = 5000;
        lesson.stopUrl = "http://127.0.0.1/lessons/11/index.m3u8";
        lesson.localPath = "/sdcard/lessons/11/index.m3u8";
        lesson.downloadStatus = 4;
        // A numeric string; the launcher must hand it on as the int 7 under shouCangIdKey.
        lesson.extraData0 = "7";

        // AppPrefs keeps the player setting as shared state, so it is set right before each
        // launch.
        AppPrefs.setPlayerType(1);
        IntentLauncher.startLessonPlayer(screen, lesson, lesson.stopUrl, 1, 1, new ArrayList<>(), 0);
        // getNextStartedActivity takes the intent off the shadow's queue, so the second launch is
        // read on its own below.
        Intent offline = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYm3u8PlayerDetailsActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(lesson.localPath, offline.getStringExtra(IntentLauncher.videoPathKey));
        assertEquals(11, offline.getIntExtra(IntentLauncher.lessonIdKey, 0));
        assertEquals(5000, offline.getIntExtra(IntentLauncher.currPositionKey, 0));
        assertEquals(7, offline.getIntExtra(IntentLauncher.shouCangIdKey, 0));

        AppPrefs.setPlayerType(0);
        lesson.downloadStatus = 3; // still downloading: the player streams it
        // A null list and -1 values must still give a launch.
        IntentLauncher.startLessonPlayer(screen, lesson, lesson.stopUrl, 1, -1, null, -1);
        Intent online = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYCourseVideoPlayerActivity.class.getName(), online.getComponent().getClassName());
        // The test expects an empty string here, not null.
        assertEquals("", online.getStringExtra(IntentLauncher.videoPathKey));
    }
}
