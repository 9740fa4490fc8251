/*
 * Writes local records through LocalDataDao's static helpers and the records' insert methods, then
 * reads them back through list, count, cursor and single-record queries under Robolectric. setUp
 * sets group id g1 before every test. Exam records are given no user here, yet switching to g2
 * hides them, so the reads are scoped to the current group id. Each test inserts one record,
 * changes it through setters keyed by server id, and then checks the queries.
 */
package com.welvivio.kaoyan.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.config.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Local records written and read back through LocalDataDao and the providers, as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataDaoTest {

    /**
     * This is the Robolectric application, set again before each test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The group id is read again by the queries, so it must be set before anything is
        // inserted.
        AppPrefs.setGroupId("g1");
    }

    @Test
    public void examRecordsAfterLoginAndAfterChoosingAnExam() {
        ZYLogin login = new Gson().fromJson("{\"Result\":\"true\",\"ResultData\":{\"UserGroupId\":\"g1\",\"TypeId\":\"1\","
                + "\"ClassNameList\":[{\"ExamId\":\"1001\",\"ExamName\":\"数学\",\"ClassId\":\"7\",\"SubjectId\":\"5\"}],"
                + "\"ClassExamList\":[{\"ExamId\":\"1002\",\"ExamName\":\"英语\"}]}}", ZYLogin.class);
        // The login holds one ClassNameList entry (1001) and one ClassExamList entry (1002), and
        // each becomes an exam record, hence 2.
        LocalDataDao.saveLoginClasses(context, login);
        assertEquals(2, LocalDataDao.getExamRecords(context).size());
        // The type argument picks the source list: type 1 maps 1002 from ClassExamList to its
        // name, and type 2 holds 1001 from ClassNameList.
        assertEquals("英语", LocalDataDao.getExamNames(context, 1).get(1002));
        assertTrue(LocalDataDao.getExamNames(context, 2).containsKey(1001));

        // the exam-of-interest picker: insert once, then update
        BuyCourseData chosen = new BuyCourseData();
        chosen.serverId = 1003;
        chosen.examId = 1003;
        chosen.examName = "政治";
        chosen.type = 2;
        // The lookup is by id 1003 and type 2; after the insert the group has 2 + 1 = 3 records.
        assertFalse(LocalDataDao.hasExamRecord(context, 1003, 2));
        chosen.insert(context);
        assertTrue(LocalDataDao.hasExamRecord(context, 1003, 2));
        assertEquals(3, LocalDataDao.getExamRecords(context).size());
        LocalDataDao.deleteExamByServerId(context, 1003);
        assertFalse(LocalDataDao.hasExamRecord(context, 1003, 2));

        // another user sees none of them
        AppPrefs.setGroupId("g2");
        assertEquals(0, LocalDataDao.getExamRecords(context).size());
    }

    @Test
    public void downloadedLessons() {
        ChooseClassData lesson = new ChooseClassData();
        lesson.serverId = 11;
        lesson.subjectId = 5;
        lesson.classType = 2;
        lesson.classId = 7;
        lesson.examId = 1001;
        lesson.examName = "数学";
        lesson.user = AppPrefs.getGroupId();
        // A lesson saved with isDown 5 and downloadStatus 3 is the one getFinishedLesson returns.
        lesson.isDown = 5;
        lesson.downloadStatus = 3;
        lesson.insert(context);
        assertEquals(11, LocalDataDao.getFinishedLesson(context).serverId);

        LocalDataDao.setLessonDownloadStatus(context, 11, 4);
        LocalDataDao.setLessonDownloadSize(context, 11, 2048);
        LocalDataDao.setLessonLocalPath(context, 11, "/sdcard/lessons/11/index.m3u8");
        // The first entry follows setLessonDownloadSize (2048); resetLesson below brings all three
        // entries back to zero.
        assertEquals(Arrays.asList(2048L, 1L, 1L), LocalDataDao.getLessonStats(context, 5, 0));
        assertEquals(1001, LocalDataDao.getDistinctExamsAll(context).get(0).examId);
        assertEquals(2, LocalDataDao.getSubjectLessons(context, 5).get(0).classType);
        // The cursor is filtered by subject 5 and class type 2, and readLessonRecord reads its row
        // 0; the cursor is closed by the caller.
        Cursor cursor = LocalDataDao.queryLessonsByType(context, 5, 2);
        ChooseClassData read = LocalDataDao.readLessonRecord(cursor, 0);
        cursor.close();
        assertEquals("/sdcard/lessons/11/index.m3u8", read.localPath);
        assertEquals(4, read.downloadStatus);

        LocalDataDao.resetLesson(context, 11, "");
        assertEquals(Arrays.asList(0L, 0L, 0L), LocalDataDao.getLessonStats(context, 5, 0));
    }

    @Test
    public void paperDownloadRecords() {
        ChooseTikuTypeEntity paper = new ChooseTikuTypeEntity();
        paper.serverId = 21;
        paper.subjectId = 5;
        paper.examId = 1001;
        paper.examName = "数学";
        paper.paperName = "模拟卷一";
        paper.user = AppPrefs.getGroupId();
        // The insert is guarded by a lookup on server id 21, so a second run does not add a
        // duplicate record.
        if (!LocalDataDao.hasDownloadPaper(context, 21)) {
            paper.insert(context);
        }
        LocalDataDao.setPaperDown(context, 21, 5);
        LocalDataDao.setPaperDownloadStatus(context, 21, 4);
        LocalDataDao.setPaperLocalPath(context, 21, "/sdcard/papers/21");
        List<ChooseTikuTypeEntity> exams = LocalDataDao.getDownloadedExams(context);
        assertEquals(1, exams.size());
        assertEquals("数学", exams.get(0).examName);
        // No download size is set for the paper, so the first entry is 0, while the other two are
        // 1.
        assertEquals(Arrays.asList(0L, 1L, 1L), LocalDataDao.getDownloadSizes(context, 5, 0));
        assertEquals("/sdcard/papers/21", LocalDataDao.getLocalPath(context, 21));
        assertEquals("模拟卷一", LocalDataDao.getPaper(context, 21).paperName);
    }

    @Test
    public void handoutDownloadRecords() {
        HandoutRecord handout = new HandoutRecord();
        handout.serverId = 317L;
        handout.handoutName = "第一讲讲义";
        handout.user = AppPrefs.getGroupId();
        if (!LocalDataDao.containsHandout(context, 317L)) {
            handout.insert(context);
        }
        LocalDataDao.setHandoutDown(context, 317L, 5);
        // With status 3, getFinishedHandout returns this handout; the next call sets the path and
        // status 4 together.
        LocalDataDao.setHandoutStatus(context, 317L, 3);
        assertEquals(317L, LocalDataDao.getFinishedHandout(context).serverId);
        LocalDataDao.setHandoutPathAndStatus(context, 317L, "/sdcard/handouts/317.pdf", 4);
        // After status 4 and a path are set, both handout counts are 1.
        assertEquals(Arrays.asList(1L, 1L), LocalDataDao.getHandoutCounts(context));
        assertEquals("/sdcard/handouts/317.pdf", LocalDataDao.getHandoutPath(context, 317L).localPath);
        assertEquals("第一讲讲义", LocalDataDao.getHandout(context, 317L).handoutName);
    }
}
