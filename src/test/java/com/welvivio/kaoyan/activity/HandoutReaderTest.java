package com.welvivio.kaoyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Reading a handout from a class's handout list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HandoutReaderTest {

    /** The course tests' login, screens and downloads. */
    private final CourseJobsTest course = new CourseJobsTest();

    @Rule
    public StandInRule standIn = course.standIn;

    @Before
    public void logIn() throws Exception {
        course.logIn();
    }

    @After
    public void stopDownloads() throws Exception {
        course.stopDownloads();
    }

    /** The handouts of the user's first class, switched to from its lesson list. */
    private RecyclerView handouts(ZYCourseListActivity lessons) throws Exception {
        CourseJobsTest.rows(lessons, R.id.rl_course_category_list, 4);
        Steps.tap(lessons, R.id.course_switch_view);
        Steps.dialogButton(R.id.view_switch_handout).performClick();
        return CourseJobsTest.rows(lessons, R.id.rl_course_category_list, 2);
    }

    /** The user's next visit to the first class, once its handout list has recorded its handouts. */
    private ZYCourseListActivity lessonsWithRecordedHandouts() throws Exception {
        CourseJobsTest.onWifi();
        CourseJobsTest.services();
        // the list records its handouts in the background as it shows them; a row takes the
        // record there is when it is bound, so the handout is tapped on the user's next visit
        handouts(course.lessonList());
        CourseJobsTest.await(() -> LocalDataDao.getHandout(RuntimeEnvironment.getApplication(), 70013001L).serverId == 70013001L);
        return course.lessonList();
    }

    @Test
    public void missingHandoutIsDownloadedRecordedAndHandedToTheReader() throws Exception {
        ZYCourseListActivity lessons = lessonsWithRecordedHandouts();
        Steps.tapRow(handouts(lessons), 2, 0, R.id.view_handout_list_item_bg);
        Activity reader = Steps.follow(lessons);
        CourseJobsTest.await(() -> LocalDataDao.getHandout(reader, 70013001L).downloadStatus == 4);
        HandoutRecord handout = LocalDataDao.getHandout(reader, 70013001L);
        byte[] pdf = Files.readAllBytes(new File(handout.localPath).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        // without the X5 core on the phone the reader cannot pre-open it and hands it to a viewer app
        Intent viewer = Steps.next(reader);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(new File(handout.localPath)), viewer.getData());
    }

    @Test
    public void handoutWithThePhoneStorageUnmountedShowsTheErrorPage() throws Exception {
        ZYCourseListActivity lessons = lessonsWithRecordedHandouts();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Steps.tapRow(handouts(lessons), 2, 0, R.id.view_handout_list_item_bg);
        Activity reader = Steps.follow(lessons);
        assertFalse(reader.findViewById(R.id.handout_content).isShown());
        assertTrue(Steps.tapText(reader.findViewById(R.id.handout_multipleStatusView), reader.getString(R.string.msv_error)));
    }
}
