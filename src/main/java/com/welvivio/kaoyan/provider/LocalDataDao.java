/*
 * Static helpers that read and write the app's local records of lessons, questions, papers,
 * handouts and purchased exams through the ContentResolver, plus one direct database call that
 * drops a course table. Most selections are scoped to the current group by putting
 * AppPrefs.getGroupId() into the user column. A row written under one group is therefore invisible
 * to calls made under another until updateUserOnAll moves it. Readers copy cursor columns into
 * plain data objects, counters return small lists in a fixed order, and writers update a few
 * columns keyed on server_id and user. Stored answers are graded by isCursorAnswerRight and
 * isAnswerRight, which the score, count and JSON-export methods all reuse.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvivio.kaoyan.been.ZYClassIdLanMu;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileLogger;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Every member is static and keeps no state of its own. The shared input is AppPrefs.getGroupId(),
 * read afresh on each call, so changing the group between two calls changes which rows the second
 * call sees.
 */
public class LocalDataDao {
    /**
     * Looks up one lesson row by server_id for the current group and copies its columns into a new
     * ChooseClassData. A null context returns null. When no row matches, it returns a
     * ChooseClassData whose fields this method never set, so callers must test a field such as
     * serverId rather than null to learn whether the lesson exists.
     */
    public static ChooseClassData getLesson(Context context, int id) {
        Cursor cursor = null;
        if (context == null) {
            return null;
        }
        ChooseClassData chooseClassData = new ChooseClassData();
        // The group id is placed inside quotes while the numeric id is appended bare; with group
        // g1 and id 42 the selection reads user='g1' and server_id=42.
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            // Only the first matching row is read; any further rows with the same server_id and
            // user are ignored.
            if (cursor.moveToFirst()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                chooseClassData.serverId = server_id;
                int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                chooseClassData.subjectId = subject_id;
                int class_type = cursor.getInt(cursor.getColumnIndex("class_type"));
                chooseClassData.classType = class_type;
                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                chooseClassData.classId = class_id;
                String lesson_name = cursor.getString(cursor.getColumnIndex("lesson_name"));
                chooseClassData.lessonName = lesson_name;
                String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                chooseClassData.subjectName = subject_name;
                String class_type_name = cursor.getString(cursor.getColumnIndex("class_type_name"));
                chooseClassData.classTypeName = class_type_name;
                int play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
                chooseClassData.playTime = play_time;
                String tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                chooseClassData.stopUrl = tstopurl;
                String shichang = cursor.getString(cursor.getColumnIndex("shichang"));
                chooseClassData.duration = shichang;
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                chooseClassData.downloadStatus = download_status;
                int isdown = cursor.getInt(cursor.getColumnIndex("isdown"));
                chooseClassData.isDown = isdown;
                long download_size = cursor.getLong(cursor.getColumnIndex("download_size"));
                chooseClassData.downloadSize = download_size;
                long total_size = cursor.getLong(cursor.getColumnIndex("total_size"));
                chooseClassData.totalSize = total_size;
                String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                chooseClassData.localPath = local_path;
                String data0 = cursor.getString(cursor.getColumnIndex("data0"));
                chooseClassData.extraData0 = data0;
                int isclick = cursor.getInt(cursor.getColumnIndex("isclick"));
                chooseClassData.isClick = isclick;
                int exam_id = cursor.getInt(cursor.getColumnIndex("exam_id"));
                chooseClassData.examId = exam_id;
                String data1 = cursor.getString(cursor.getColumnIndex("data1"));
                chooseClassData.extraData1 = data1;
                String data2 = cursor.getString(cursor.getColumnIndex("data2"));
                chooseClassData.extraData2 = data2;
                String data3 = cursor.getString(cursor.getColumnIndex("data3"));
                chooseClassData.extraData3 = data3;

                // A stored NULL path is turned into an empty string, so callers can use localPath
                // without a null check when a row was found.
                if (chooseClassData.localPath == null)
                    chooseClassData.localPath = "";
            }
        }

        if (cursor != null)
            cursor.close();
        return chooseClassData;
    }

    /**
     * Deletes the lesson's downloaded file and then returns its row to the undownloaded state:
     * download_status, isdown and both sizes become 0, and local_path becomes empty. The caller
     * supplies the file path because the row's own local_path is cleared here and is not
     * consulted.
     */
    public static void resetLesson(Context context, int id, String path) {
        if (context == null) {
            return;
        }
        CommonUtils.deleteFile(path);
        ContentValues values = new ContentValues();
        values.put("download_status", 0);
        values.put("isdown", 0);
        values.put("local_path", "");
        values.put("download_size", 0);
        values.put("total_size", 0);
        // Both the server id and the current group must match, so the same lesson stored under
        // another group is left untouched.
        String where = "server_id=" + id
                + " and "
                + "user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores the isclick flag on a paper row in the ChooseTikuType table, matched by server_id and
     * the current group; isPaperClicked later treats only the value 1 as clicked.
     */
    public static void setPaperClicked(Context context, int isClick, int id) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isclick", isClick);
        String where = "server_id=" + id
                + " and "
                + "user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Reads isclick for the paper with this server id and returns true only when it equals 1. A
     * missing row leaves isClick at 0, so an unknown paper reads as not clicked, and any other
     * stored value such as 2 also reads as false.
     */
    public static boolean isPaperClicked(Context context, int tikuId) {
        Cursor cursor = null;
        boolean is = false;
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + tikuId;

        cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, selection, null, null);
        int isClick = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isClick = cursor.getInt(cursor.getColumnIndex("isclick"));
            }
        }
        if (cursor != null)
            cursor.close();
        if (isClick == 1) {
            is = true;
        }
        return is;
    }

    /**
     * Reports whether the question table holds a row for the current group with server_id equal to
     * tikuId and a positive _id. The projection asks for _id alone, which keeps the cursor to a
     * single column.
     */
    public static boolean questionExists(Context context, int tikuId, int paperId, int parentId) {
        Cursor cursor = null;
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + tikuId;
        cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                if (_id > 0) {
                    is = true;
                }
            }
        }

        if (cursor != null)
            cursor.close();
        return is;
    }

    /**
     * Grades the question row under the cursor with the same three rules as isAnswerRight. It
     * reads subject_type, user_answer and timu_answer from the row, and also user_score for types
     * above 4. The cursor is not moved, so loops driven by moveToNext can call it once per row. A
     * NULL in either answer column makes the row wrong.
     */
    private static boolean isCursorAnswerRight(Cursor cursor) {
        int isRight = cursor.getInt(cursor.getColumnIndex("subject_type"));
        String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
        String timu_answer = cursor.getString(cursor.getColumnIndex("timu_answer"));
        boolean is = false;
        if (user_answer != null && timu_answer != null) {

            // Rule one: an exact, non-empty text match is right for every type, for example
            // user_answer AB against timu_answer AB.
            if (user_answer.equals(timu_answer) && !TextUtils.isEmpty(timu_answer)) {

                is = true;
            } else if (isRight <= 4) {

                // Rule two, for subject types 4 and below: each comma-separated digit of the
                // stored answer maps to a letter, 0 to A through 9 to J.
                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put("0", "A");
                map.put("1", "B");
                map.put("2", "C");
                map.put("3", "D");
                map.put("4", "E");
                map.put("5", "F");
                map.put("6", "G");
                map.put("7", "H");
                map.put("8", "I");
                map.put("9", "J");
                List<String> answerList = new ArrayList<>();
                // Example: user_answer 0,2 splits into [0, 2], maps to [A, C] and joins to AC,
                // which matches a timu_answer of AC. The unanswered marker -1 has no entry, so
                // map.get gives null and String.valueOf in the join turns it into the text null.
                List<String> mulList_user = Arrays.asList(user_answer.split(","));
                for (int i = 0; i < mulList_user.size(); i++) {
                    answerList.add(map.get(mulList_user.get(i)));
                }
                String ans = joinWithSeparator(answerList, "");
                if (ans == null) {
                    ans = "";
                }
                // The joined letters are compared with timu_answer exactly, so letter order
                // matters: user_answer 2,0 gives CA and does not match AC.
                if (timu_answer.equals(ans)) {
                    is = true;
                }


            } else {
                // Rule three, for types above 4: the row is right when user_score is non-empty and
                // not the exact text 0, and an answer was given. For example, score 3 with any
                // non-empty answer passes, while score 0 fails.
                String user_score = cursor.getString(cursor.getColumnIndex("user_score"));
                if (!TextUtils.isEmpty(user_score) && !TextUtils.isEmpty(user_answer) && !user_score.equals("0")) {
                    is = true;
                }
            }


        }
        return is;
    }

    /**
     * Appends each item followed by the separator, then cuts off the final separator. With a
     * comma, [A, C] builds A,C, and returns A,C; with an empty separator it returns AC. An empty
     * list returns an empty string, and null items become the text null.
     */
    private static String joinWithSeparator(List<String> list, String separator) {
        if (list.isEmpty())
            return "";
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            answers.append(String.valueOf(list.get(i)));
            answers.append(separator);
        }
        // The cut length equals the separator's length, so an empty separator removes nothing and
        // a longer separator is trimmed whole.
        return answers.substring(0, answers.length() - separator.length());
    }

    /**
     * Value-based twin of isCursorAnswerRight for callers that already hold the fields. isRight
     * carries the subject type, and the same exact-match, digit-to-letter and score rules decide
     * the result. A null answer on either side returns false.
     */
    public static boolean isAnswerRight(int isRight, String user_answer, String timu_answer, String user_score) {
        boolean is = false;
        if (user_answer != null && timu_answer != null) {

            if (user_answer.equals(timu_answer) && !TextUtils.isEmpty(timu_answer)) {
                is = true;
            } else if (isRight <= 4) {
                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put("0", "A");
                map.put("1", "B");
                map.put("2", "C");
                map.put("3", "D");
                map.put("4", "E");
                map.put("5", "F");
                map.put("6", "G");
                map.put("7", "H");
                map.put("8", "I");
                map.put("9", "J");
                List<String> answerList = new ArrayList<>();
                // Example: user_answer 1,3 becomes BD, so timu_answer BD passes rule two even
                // though the raw texts differ.
                List<String> mulList_user = Arrays.asList(user_answer.split(","));
                for (int i = 0; i < mulList_user.size(); i++) {
                    answerList.add(map.get(mulList_user.get(i)));
                }
                String ans = joinWithSeparator(answerList, "");
                if (ans == null) {
                    ans = "";
                }
                if (timu_answer.equals(ans)) {
                    is = true;
                }
            } else {
                // user_score is the caller's value here. A type above 4 passes with a score of 5
                // and any non-empty answer, and fails with 0, an empty score or an empty answer.
                if (!TextUtils.isEmpty(user_score) && !TextUtils.isEmpty(user_answer) && !user_score.equals("0")) {
                    is = true;
                }
            }
        }
        return is;
    }

    /**
     * Reports whether a handout row with this server id exists for the current group, using a
     * positive _id as the test. A null context returns false without a query.
     */
    public static boolean containsHandout(Context context, long server_id) {
        Cursor cursor = null;
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + server_id;
        cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                if (_id > 0) {
                    is = true;
                }
            }
        }

        if (cursor != null)
            cursor.close();
        return is;

    }

    /**
     * Copies course-table lessons whose download_status is 1 to 4 into the lesson table for the
     * current group. It returns their class ids as a comma-terminated list, for example 12,15, for
     * two rows. Each copy is marked isDown 5 and isClick 0 and is inserted only when
     * hasLessonOnServer finds no row with its server_id, so a second run adds no duplicates.
     */
    public static String upgradeCourses(Context context) {
        String id = "";
        if (context == null) {
            return "";
        }
        // The four statuses are OR terms grouped in parentheses so that the user condition applies
        // to all of them.
        String selection = "user='" + AppPrefs.getGroupId()
                + "' and (download_status=1 or download_status=2 or download_status=4 or download_status=3)";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CourseContract.CONTENT_URI, null, selection, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChooseClassData ch = new ChooseClassData();
                    int wS_SubjectID = cursor.getInt(cursor.getColumnIndex("server_id"));
                    ch.serverId = wS_SubjectID;

                    int exam_id = cursor.getInt(cursor.getColumnIndex("exam_id"));
                    ch.examId = exam_id;

                    int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    ch.subjectId = subject_id;


                    int wS_ClassId = cursor.getInt(cursor.getColumnIndex("class_id"));
                    ch.classId = wS_ClassId;
                    String tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                    ch.stopUrl = tstopurl;
                    String wS_ClassName = cursor.getString(cursor.getColumnIndex("name"));
                    ch.lessonName = wS_ClassName;

                    int download_status_id = cursor.getInt(cursor.getColumnIndex("download_status"));
                    ch.downloadStatus = download_status_id;

                    long download_size = cursor.getLong(cursor.getColumnIndex("download_size"));
                    ch.downloadSize = download_size;

                    long total_size = cursor.getLong(cursor.getColumnIndex("total_size"));
                    ch.totalSize = total_size;
                    int play_time = (int) cursor.getLong(cursor.getColumnIndex("play_time"));
                    ch.playTime = play_time;
                    String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                    ch.localPath = local_path;
                    String data0 = cursor.getString(cursor.getColumnIndex("data0"));
                    ch.extraData0 = data0;

                    // isDown 5 is the value that the lesson lists and counters filter on
                    // (isdown=5), so copied lessons appear in those lists.
                    ch.isDown = 5;

                    String data1 = cursor.getString(cursor.getColumnIndex("data1"));
                    ch.extraData1 = data1;
                    String data2 = cursor.getString(cursor.getColumnIndex("data2"));
                    ch.extraData2 = data2;
                    ch.isClick = 0;
                    // The owner is set to the current group so that the copied row matches the
                    // user filter of later reads.
                    ch.user = AppPrefs.getGroupId();

                    if (!hasLessonOnServer(context, ch.serverId, ch.classId)) {
                        ch.insert(context);
                    }
                    // Class ids are appended for every matching course row, whether it was
                    // inserted now or already existed.
                    id = id + ch.classId + ",";
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any exception while reading or inserting is logged under onUpgradeOne and ends the
            // loop. Ids gathered before the failure are still returned, and the cursor is closed
            // here because the close inside the try was skipped.
            FileLogger.info("onUpgradeOne", e.toString());
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Maps ExamId to ExamName for the current group's purchased-exam rows of one type, using bound
     * ? arguments instead of spliced text. When two rows share an ExamId, the later row's name
     * replaces the earlier one. A null context gives an empty map, not null.
     */
    public static Map<Integer, String> getExamNames(Context context, int type) {
        Map<Integer, String> map = new HashMap<>();
        if (context == null) {
            return map;
        }
        String selection = "user=? and type=?";
        Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, selection, new String[]{AppPrefs.getGroupId(), String.valueOf(type)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int examId = cursor.getInt(cursor.getColumnIndex("ExamId"));
                String examName = cursor.getString(cursor.getColumnIndex("ExamName"));
                map.put(examId, examName);
            }
            cursor.close();
        }
        return map;
    }

    /**
     * Reads the lesson at a given position of a cursor that the caller owns and closes, leaving
     * the cursor at that position. If the cursor is null or the position is out of range, an
     * unfilled ChooseClassData is returned. Unlike getLesson, it reads neither isclick nor exam_id
     * and does not replace a NULL localPath.
     */
    public static ChooseClassData readLessonRecord(Cursor cursor, int position) {
        ChooseClassData cClass = new ChooseClassData();
        if (cursor != null && cursor.moveToPosition(position)) {
            int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
            cClass.serverId = server_id;
            int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
            cClass.subjectId = subject_id;
            int class_type = cursor.getInt(cursor.getColumnIndex("class_type"));
            cClass.classType = class_type;
            int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
            cClass.classId = class_id;
            String lesson_name = cursor.getString(cursor.getColumnIndex("lesson_name"));
            cClass.lessonName = lesson_name;
            String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
            cClass.subjectName = subject_name;
            String class_type_name = cursor.getString(cursor.getColumnIndex("class_type_name"));
            cClass.classTypeName = class_type_name;
            int play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
            cClass.playTime = play_time;
            String tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
            cClass.stopUrl = tstopurl;
            String shichang = cursor.getString(cursor.getColumnIndex("shichang"));
            cClass.duration = shichang;
            int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
            cClass.downloadStatus = download_status;
            int isdown = cursor.getInt(cursor.getColumnIndex("isdown"));
            cClass.isDown = isdown;
            long download_size = cursor.getLong(cursor.getColumnIndex("download_size"));
            cClass.downloadSize = download_size;
            long total_size = cursor.getLong(cursor.getColumnIndex("total_size"));
            cClass.totalSize = total_size;
            String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
            cClass.localPath = local_path;
            String data0 = cursor.getString(cursor.getColumnIndex("data0"));
            cClass.extraData0 = data0;
            String data1 = cursor.getString(cursor.getColumnIndex("data1"));
            cClass.extraData1 = data1;
            String data2 = cursor.getString(cursor.getColumnIndex("data2"));
            cClass.extraData2 = data2;
            String data3 = cursor.getString(cursor.getColumnIndex("data3"));
            cClass.extraData3 = data3;

        }


        return cClass;
    }

    /**
     * Returns an open cursor over the current group's lessons at download_status 1, which the
     * caller must close. A null context returns null, so callers must check for that too.
     */
    public static Cursor queryFinishedLessons(Context context) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        String where = "user='" + AppPrefs.getGroupId() + "'";
        where += " and (download_status=1)";
        cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        return cursor;
    }

    /**
     * Builds a semicolon-separated summary of the answers stored under parent_id id, one
     * index:type:answer entry per child, where index is current_timu minus 1. Example: a child
     * with current_timu 3, subject_type 1 and user_answer 0,1 adds 2:1:AB; while an unanswered -1
     * adds 2:1: with nothing after the colon. No matching rows give an empty string.
     */
    public static String buildAnswerSummary(Context context, int id) {
        if (context == null) {
            return null;
        }
        // One entity serves as scratch for every row and is never returned, so reusing it across
        // iterations does not affect the output.
        ChooseTikuEntity ct = new ChooseTikuEntity();
        StringBuilder sb = new StringBuilder();
        Cursor cursor = null;
        String selection = "user='" + AppPrefs.getGroupId() + "' and parent_id=" + id;
        cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String paper_type_name = cursor.getString(cursor.getColumnIndex("paper_type_name"));

                int current_timu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.paperTypeName = paper_type_name;
                ct.currentTimu = current_timu;
                ct.subjectType = subject_type;
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                ct.userAnswer = user_answer;
                int position = ct.currentTimu - 1;
                // Types 4 and below are converted to letters with no separator. Higher types
                // append the raw stored answer, which becomes the text null if the column is NULL.
                if (ct.subjectType <= 4) {
                    String aString = convertAnswerLetters(ct.userAnswer, false);

                    sb.append(position + ":" + ct.subjectType + ":" + aString);
                    sb.append(";");
                } else {

                    sb.append(position + ":" + ct.subjectType + ":" + ct.userAnswer);
                    sb.append(";");
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return sb.toString();
    }

    /**
     * Groups one paper's questions for the current group by subject type, keeping the first-seen
     * order of types in a LinkedHashMap. The first cursor only collects the distinct types; each
     * type then gets its own query, and each of its rows becomes a ChooseTikuEntity. With isError
     * true, only rows that isCursorAnswerRight rejects are kept. A null context returns null.
     */
    public static Map<Integer, ArrayList<ChooseTikuEntity>> groupAnswersBySubjectType(Context context, int paper_id, boolean isError) {
        if (context == null) {
            return null;
        }
        ArrayList<Integer> mulList = new ArrayList<Integer>();
        Map<Integer, ArrayList<ChooseTikuEntity>> map = new LinkedHashMap<Integer, ArrayList<ChooseTikuEntity>>();
        String selection = "user='" + AppPrefs.getGroupId() + "'";
        selection += " and (paper_id=" + paper_id + ")";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                // Type 0 is skipped, so questions stored with subject_type 0 are left out of the
                // result.
                if (!mulList.contains(subject_type) && subject_type != 0) {
                    mulList.add(subject_type);
                }
            }
            for (int j = 0; j < mulList.size(); j++) {
                int subject_type = mulList.get(j);
                String where = "user='" + AppPrefs.getGroupId() + "'";
                where += " and subject_type=" + subject_type + " and paper_id=" + paper_id;
                // The inner query filters by both subject_type and paper_id, so each pass returns
                // exactly one type's rows of this paper.
                Cursor cursor2 = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, where, null, null);
                if (cursor2 != null) {
                    ArrayList<ChooseTikuEntity> array = new ArrayList<ChooseTikuEntity>();
                    while (cursor2.moveToNext()) {
                        ChooseTikuEntity ct = new ChooseTikuEntity();
                        // Column indexes are taken from the outer cursor while the values come
                        // from cursor2. This lines up only because both queries use the same URI
                        // with a null projection, so the two projections must stay identical.
                        int server_id = cursor2.getInt(cursor.getColumnIndex("server_id"));
                        ct.serverId = server_id;
                        int paper_id2 = cursor2.getInt(cursor.getColumnIndex("paper_id"));
                        ct.paperId = paper_id2;
                        int subject_type2 = cursor2.getInt(cursor.getColumnIndex("subject_type"));
                        ct.subjectType = subject_type2;
                        String user_answer = cursor2.getString(cursor.getColumnIndex("user_answer"));
                        ct.userAnswer = user_answer;
                        String paper_type_name = cursor2.getString(cursor.getColumnIndex("paper_type_name"));
                        ct.paperTypeName = paper_type_name;
                        int current_timu = cursor2.getInt(cursor.getColumnIndex("current_timu"));
                        ct.currentTimu = current_timu;
                        String timu_answer = cursor2.getString(cursor.getColumnIndex("timu_answer"));
                        ct.timuAnswer = timu_answer;
                        String timu_explain = cursor2.getString(cursor.getColumnIndex("timu_explain"));
                        ct.timuExplain = timu_explain;

                        String score = cursor2.getString(cursor.getColumnIndex("score"));
                        ct.score = score;
                        String user_score = cursor2.getString(cursor.getColumnIndex("user_score"));
                        ct.userScore = user_score;
                        int index = cursor2.getInt(cursor.getColumnIndex("current_index"));
                        ct.currentIndex = index;
                        int isxiaoti = cursor2.getInt(cursor.getColumnIndex("isxiaoti"));
                        ct.isxiaoti = isxiaoti;
                        if (isError) {
                            if (!isCursorAnswerRight(cursor2)) {
                                array.add(ct);
                            }
                        } else {
                            array.add(ct);
                        }
                    }
                    cursor2.close();
                    // A type whose list is empty is left out of the map, which matters in the
                    // isError view, where a type may have no wrong answers.
                    if (array.size() > 0) {
                        map.put(subject_type, array);
                    }
                }
            }
        }
        // The outer cursor stays open until every inner query has run, because its getColumnIndex
        // calls are used inside the loop.
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Lists the current group's papers marked isdoing 1, grouped by exam. The first query yields
     * one row per exam_id, and a second query fetches all doing papers of that exam. Each list
     * element is a one-entry map keyed by a new String[] of exam id and name. Arrays use identity
     * equality, so a key cannot be rebuilt for lookup and callers must iterate the entries.
     */
    public static List<Map<String[], List<ChooseTikuTypeEntity>>> getDoingPapers(Context context) {
        if (context == null) {
            return null;
        }
        List<Map<String[], List<ChooseTikuTypeEntity>>> list = new ArrayList<>();
        // The selection ends with ') group by (exam_id'. It forms valid SQL only when the query
        // layer places the selection inside parentheses, and the result then has one row per
        // exam_id.
        String where_exam = "isdoing=1 and user='" + AppPrefs.getGroupId() + "') group by (exam_id";
        Cursor examType_cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                where_exam, null, null);
        if (examType_cursor != null)
            while (examType_cursor.moveToNext()) {
                Map<String[], List<ChooseTikuTypeEntity>> map = new HashMap<>();
                int exam_id = examType_cursor.getInt(examType_cursor.getColumnIndex("exam_id"));
                String exam_name = examType_cursor.getString(examType_cursor.getColumnIndex("exam_name"));
                String bankType_where = "isdoing=1 and user='" +
                        AppPrefs.getGroupId() + "' and exam_id=" + exam_id;
                Cursor banktype_cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                        bankType_where, null, null);
                if (banktype_cursor != null) {
                    List<ChooseTikuTypeEntity> listIn = new ArrayList<>();
                    while (banktype_cursor.moveToNext()) {
                        ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
                        int server_id = banktype_cursor.getInt(banktype_cursor.getColumnIndex("server_id"));
                        ct.serverId = server_id;
                        String paper_name = banktype_cursor.getString(banktype_cursor.getColumnIndex("paper_name"));
                        ct.paperName = paper_name;
                        ct.examName = banktype_cursor.getString(banktype_cursor.getColumnIndex("exam_name"));
                        String paper_type_name = banktype_cursor.getString(banktype_cursor.getColumnIndex("paper_type_name"));
                        ct.paperTypeName = paper_type_name;
                        int server_bank_id = banktype_cursor.getInt(banktype_cursor.getColumnIndex("server_id"));
                        ct.serverId = server_bank_id;
                        String time = banktype_cursor.getString(banktype_cursor.getColumnIndex("time"));
                        ct.time = time;
                        int isdoing = banktype_cursor.getInt(banktype_cursor.getColumnIndex("isdoing"));
                        ct.isdoing = isdoing;
                        listIn.add(ct);
                    }
                    map.put(new String[]{String.valueOf(exam_id), exam_name}, listIn);
                }
                if (banktype_cursor != null)
                    banktype_cursor.close();
                // An exam whose paper query returns null still adds an empty map to the list.
                list.add(map);
            }
        if (examType_cursor != null)
            examType_cursor.close();
        return list;
    }

    /**
     * Writes the given string into a paper row's local_path column for the current group, whatever
     * the parameter's name suggests; getLocalPath reads the same column back.
     */
    public static void setPaperLocalPath(Context context, int id, String use_answers) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_path", use_answers);
        String where = "server_id=" + id
                + " and "
                + "user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Finds the first lesson of the current group at download_status 3 and returns its full record
     * through getLesson. Returns null when the context is null or no lesson has that status.
     */
    public static ChooseClassData getFinishedLesson(Context context) {
        ChooseClassData cClass = null;
        if (context == null) {
            return null;
        }


        String selection = "user='" + AppPrefs.getGroupId() + "' and download_status=3";

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, selection, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("server_id"));
            // The first cursor is closed and set to null before getLesson opens its own, so only
            // one cursor is open at a time and the close below is skipped.
            cursor.close();
            cursor = null;
            cClass = getLesson(context, id);
        }
        if (cursor != null) {
            cursor.close();
        }
        return cClass;
    }

    /**
     * Handout counterpart of getFinishedLesson. It returns null when nothing is waiting.
     */
    public static HandoutRecord getFinishedHandout(Context context) {
        HandoutRecord cClass = null;
        if (context == null) {
            return null;
        }


        String selection = "user='" + AppPrefs.getGroupId() + "' and download_status=3";

        Cursor cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, null, selection, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            // server_id is read as a long because the handout methods take long ids. The cursor is
            // closed before getHandout runs its own query.
            long id = cursor.getLong(cursor.getColumnIndex("server_id"));
            cursor.close();
            cursor = null;
            cClass = getHandout(context, id);
        }
        if (cursor != null) {
            cursor.close();
        }
        return cClass;
    }

    /**
     * Counts the current group's handouts marked is_down 5 and returns [all, done], where done
     * counts rows at download_status 4. For example, statuses 4, 2 and 4 give [3, 2]. With no
     * cursor the list is empty rather than [0, 0], and a null context returns null.
     */
    public static List<Long> getHandoutCounts(Context context) {
        List<Long> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        long alltype = 0;
        long downtype = 0;

        String xc = "is_down=5 and user='" +
                AppPrefs.getGroupId() + "'";

        Cursor cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HandoutRecord ct = new HandoutRecord();
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;

                int s = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = s;
                alltype++;
                if (ct.downloadStatus == 4) {
                    downtype++;
                }
            }
            list.add(alltype);
            list.add(downtype);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Loads one handout by server id, reading the underscored column names is_down and is_click
     * used by the handout table. When no row matches, an unfilled record is returned rather than
     * null, and a NULL local_path becomes an empty string.
     */
    public static HandoutRecord getHandout(Context context, long id) {
        if (context == null) {
            return null;
        }
        HandoutRecord cClass = new HandoutRecord();
        Cursor cursor = null;
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, null,
                selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            cClass.serverId = cursor.getLong(cursor.getColumnIndex("server_id"));
            cClass.handoutId = cursor.getInt(cursor.getColumnIndex("handout_id"));
            cClass.classType = cursor.getInt(cursor.getColumnIndex("class_type"));
            cClass.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
            cClass.handoutName = cursor.getString(cursor.getColumnIndex("handout_name"));
            cClass.handoutType = cursor.getString(cursor.getColumnIndex("handout_type"));
            cClass.downUrl = cursor.getString(cursor.getColumnIndex("down_url"));
            cClass.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            cClass.isDown = cursor.getInt(cursor.getColumnIndex("is_down"));
            cClass.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            cClass.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            cClass.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            cClass.isClick = cursor.getInt(cursor.getColumnIndex("is_click"));
            if (cClass.localPath == null)
                cClass.localPath = "";
        }

        if (cursor != null)
            cursor.close();
        return cClass;
    }

    /**
     * Returns every question row of a paper for the current group, carrying id, answer, type,
     * subject name, score, indexes, the isxiaoti flag and parent id. It reads neither timu_answer
     * nor user_score, so the result cannot be graded directly. An empty list means no rows; null
     * means no context.
     */
    public static List<ChooseTikuEntity> getPaperQuestions(Context context, int paper_id) {
        if (context == null) {
            return null;
        }
        List<ChooseTikuEntity> list = new ArrayList<>();
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + paper_id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuEntity ct = new ChooseTikuEntity();
                int _id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = _id;
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                ct.userAnswer = user_answer;
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.subjectType = subject_type;
                String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                ct.subjectName = subject_name;
                String score = cursor.getString(cursor.getColumnIndex("score"));
                ct.score = score;
                int _subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.subjectType = _subject_type;
                int index = cursor.getInt(cursor.getColumnIndex("current_index"));
                ct.currentIndex = index;
                int timu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                ct.currentTimu = timu;

                int isxiaoti = cursor.getInt(cursor.getColumnIndex("isxiaoti"));
                ct.isxiaoti = isxiaoti;
                int parentid = cursor.getInt(cursor.getColumnIndex("parent_id"));
                ct.parentId = parentid;
                list.add(ct);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns true when at least one type-1 purchased-course row of the current group has this
     * server_id. The whole cursor is walked to count rows, and any count above zero yields true.
     */
    public static boolean hasBuyCourse(Context context, int id) {
        boolean is = false;
        if (context == null) {
            return false;
        }

        String selection = "server_id=" + id + " and type=1 and user=?";
        Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, selection, new String[]{AppPrefs.getGroupId()}, null);
        int count = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count++;
            }
            cursor.close();
        }
        if (count != 0) {
            is = true;
        }
        return is;
    }


    /**
     * Lists the current group's purchased-exam rows, keeping the first row for each ExamId in
     * cursor order. serverId is also set to the exam id, and the type comes from that first row,
     * so a later row of the same exam with another type is dropped. A null context returns an
     * empty list.
     */
    public static List<BuyCourseData> getExamRecords(Context context) {
        List<BuyCourseData> list = new ArrayList<>();
        List<Integer> mulList = new ArrayList<>();
        if (context == null) {
            return list;
        }
        String selection = "user=?";
        Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, selection, new String[]{AppPrefs.getGroupId()}, null);
        if (cursor != null) {

            while (cursor.moveToNext()) {
                int exam_id = cursor.getInt(cursor.getColumnIndex("ExamId"));
                String exam_name = cursor.getString(cursor.getColumnIndex("ExamName"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                BuyCourseData ed = new BuyCourseData();
                ed.serverId = exam_id;
                ed.examId = exam_id;

                ed.examName = exam_name;
                ed.type = type;
                if (!mulList.contains(exam_id)) {
                    mulList.add(ed.examId);
                    list.add(ed);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns true when any purchased-exam row of the current group has this ExamId, whatever its
     * type. Ids of 0 or below return false without a query.
     */
    public static boolean hasBuyExam(Context context, int id) {
        boolean is = false;
        if (context != null && id > 0) {
            String selection = "user=? and ExamId=?";
            Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, selection, new String[]{AppPrefs.getGroupId(), String.valueOf(id)}, null);
            if (cursor != null) {
                is = cursor.moveToFirst();
                cursor.close();
            }
        }

        return is;
    }


    /**
     * Lists one subject's marked (isdown 5) lessons for the current group, with one entry per
     * class_type. The first row seen for each type supplies the subject, class type, status, size
     * and class id, and entries follow cursor order.
     */
    public static List<ChooseClassData> getSubjectLessons(Context context, int subjectId) {
        List<ChooseClassData> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        List<Integer> mulList = new ArrayList<>();

        String xc = "subject_id=" + subjectId + " and isdown=5 and user='" +
                AppPrefs.getGroupId() + "'";


        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_id"));
                String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));

                ct.subjectId = subject_type;
                ct.subjectName = subject_name;

                int class_type = cursor.getInt(cursor.getColumnIndex("class_type"));
                String class_type_name = cursor.getString(cursor.getColumnIndex("class_type_name"));

                ct.classType = class_type;
                ct.classTypeName = class_type_name;

                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;

                int alls = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = alls;

                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                ct.classId = class_id;

                if (!mulList.contains(ct.classType)) {
                    mulList.add(ct.classType);
                    list.add(ct);
                }

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns one entry per exam_id among the current group's marked lessons, each holding only
     * the examId and examName of that exam's first row. Duplicates are removed in memory with a
     * list of seen ids.
     */
    public static List<ChooseClassData> getDistinctExamsAll(Context context) {
        List<ChooseClassData> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        List<Integer> mulList = new ArrayList<>();

        String xc = "isdown=5 and user='" +
                AppPrefs.getGroupId() + "'";


        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();

                int exam_type = cursor.getInt(cursor.getColumnIndex("exam_id"));
                String exam_name = cursor.getString(cursor.getColumnIndex("exam_name"));

                ct.examId = exam_type;
                ct.examName = exam_name;


                if (!mulList.contains(ct.examId)) {
                    mulList.add(ct.examId);
                    list.add(ct);
                }

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Same distinct-exam list as getDistinctExamsAll, limited to the five exam ids written into
     * the selection.
     */
    public static List<ChooseClassData> getDistinctGradeExams(Context context, int type) {
        List<ChooseClassData> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        List<Integer> mulList = new ArrayList<>();
        String xc = "";

        xc = "isdown=5 and (exam_id=228 or exam_id=1173 or exam_id=1342 or exam_id=1347 or exam_id=1810) and user='"
                + AppPrefs.getGroupId() + "'";

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();

                int exam_type = cursor.getInt(cursor.getColumnIndex("exam_id"));

                String exam_name = cursor.getString(cursor.getColumnIndex("exam_name"));

                ct.examId = exam_type;
                ct.examName = exam_name;


                if (!mulList.contains(ct.examId)) {
                    mulList.add(ct.examId);
                    list.add(ct);
                }

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * Gives the same result as getDistinctExamsAll: one examId and examName for each distinct exam
     * among the current group's marked lessons.
     */
    public static List<ChooseClassData> getLessonExams(Context context) {
        List<ChooseClassData> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        List<Integer> mulList = new ArrayList<>();
        String xc = "";

        xc = "isdown=5 and user='" +
                AppPrefs.getGroupId() + "'";


        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();

                int exam_type = cursor.getInt(cursor.getColumnIndex("exam_id"));
                String exam_name = cursor.getString(cursor.getColumnIndex("exam_name"));

                ct.examId = exam_type;
                ct.examName = exam_name;
                if (!mulList.contains(ct.examId)) {
                    mulList.add(ct.examId);
                    list.add(ct);
                }

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Lists exams that have marked (isdown 5) papers for the current group, using the same grouped
     * selection form as getDoingPapers to get one row per exam_id. Duplicates are removed in SQL
     * here, not with a list of seen ids.
     */
    public static List<ChooseTikuTypeEntity> getPaperExams(Context context) {
        List<ChooseTikuTypeEntity> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        String xc = "isdown=5 and isdown=5 and user='" + AppPrefs.getGroupId() + "') group by (exam_id";

        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();

                int subject_type = cursor.getInt(cursor.getColumnIndex("exam_id"));
                String subject_name = cursor.getString(cursor.getColumnIndex("exam_name"));

                ct.examId = subject_type;
                ct.examName = subject_name;
                list.add(ct);
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Paper-table version of the fixed exam-id filter: one row per listed exam_id among the
     * current group's marked papers, grouped in SQL.
     */
    public static List<ChooseTikuTypeEntity> getSpecialExamGroups(Context context, int type) {
        List<ChooseTikuTypeEntity> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        String xc = "";

        xc = "isdown=5 and (exam_id=228 or exam_id=1174 or exam_id=1175 or exam_id=1176 or exam_id=1177 or exam_id=1343 or exam_id=1344 or exam_id=1345 or exam_id=1346 or exam_id=1347 or exam_id=1810) and user='"
                + AppPrefs.getGroupId() + "') group by (exam_id";


        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
                int subject_type = cursor.getInt(cursor.getColumnIndex("exam_id"));
                String subject_name = cursor.getString(cursor.getColumnIndex("exam_name"));
                ct.examId = subject_type;
                ct.examName = subject_name;
                list.add(ct);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Lists each exam that has marked papers for the current group, one row per exam_id through
     * the grouped selection.
     */
    public static List<ChooseTikuTypeEntity> getDownloadedExams(Context context) {
        List<ChooseTikuTypeEntity> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        String xc = "isdown=5 and user='" + AppPrefs.getGroupId() + "') group by (exam_id";
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();

                int subject_type = cursor.getInt(cursor.getColumnIndex("exam_id"));
                String subject_name = cursor.getString(cursor.getColumnIndex("exam_name"));

                ct.examId = subject_type;
                ct.examName = subject_name;
                list.add(ct);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns one subject's lessons of a single class type that are at download_status 4 for the
     * current group. They are read into ChooseClassData without isclick, exam_id or data1 to
     * data3.
     */
    public static List<ChooseClassData> getDownloadedLessons(Context context, int subjectid, int type) {
        List<ChooseClassData> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        String xc = "subject_id=" + subjectid + " and download_status=4 and class_type=" + type
                + " and user='" + AppPrefs.getGroupId() + "'";


        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData cClass = new ChooseClassData();
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                cClass.serverId = server_id;
                int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                cClass.subjectId = subject_id;
                int class_type = cursor.getInt(cursor.getColumnIndex("class_type"));
                cClass.classType = class_type;
                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                cClass.classId = class_id;
                String lesson_name = cursor.getString(cursor.getColumnIndex("lesson_name"));
                cClass.lessonName = lesson_name;
                String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                cClass.subjectName = subject_name;
                String class_type_name = cursor.getString(cursor.getColumnIndex("class_type_name"));
                cClass.classTypeName = class_type_name;
                int play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
                cClass.playTime = play_time;
                String tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                cClass.stopUrl = tstopurl;
                String shichang = cursor.getString(cursor.getColumnIndex("shichang"));
                cClass.duration = shichang;
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                cClass.downloadStatus = download_status;
                int isdown = cursor.getInt(cursor.getColumnIndex("isdown"));
                cClass.isDown = isdown;
                long download_size = cursor.getLong(cursor.getColumnIndex("download_size"));
                cClass.downloadSize = download_size;
                long total_size = cursor.getLong(cursor.getColumnIndex("total_size"));
                cClass.totalSize = total_size;
                String data0 = cursor.getString(cursor.getColumnIndex("data0"));
                cClass.extraData0 = data0;
                String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                cClass.localPath = local_path;
                list.add(cClass);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * Returns the live cursor of lessons at status 3, the same set getFinishedLesson reads
     * from. The caller closes it.
     */
    public static Cursor queryWaitingLessons(Context context) {
        if (context == null) {
            return null;
        }
        String xc = "user='" + AppPrefs.getGroupId() + "' and (download_status=3)";
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);
    }

    /**
     * Counts the current group's marked lessons and returns [all, done], with done being rows at
     * download_status 4. It has the same shape and the same empty-list case as getHandoutCounts.
     */
    public static List<Long> getLessonDownloadCounts(Context context) {
        List<Long> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        long alltype = 0;
        long downtype = 0;

        String xc = "isdown=5 and user='" +
                AppPrefs.getGroupId() + "'";

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, xc, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;

                int s = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = s;
                alltype++;
                if (ct.downloadStatus == 4) {
                    downtype++;
                }
            }
            list.add(alltype);
            list.add(downtype);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns [total downloaded bytes, lesson count, done count] for one subject's marked lessons
     * of the current group. A type above 0 adds a class_type filter, while 0 or below covers every
     * class type. Example: sizes 100, 200 and 300 with statuses 4, 2 and 4 give [600, 3, 2]. No
     * cursor gives an empty list.
     */
    public static List<Long> getLessonStats(Context context, int subject, int type) {
        List<Long> list = null;
        if (context == null) {
            return null;
        }
        long result = 0;
        long alltype = 0;
        long downtype = 0;
        list = new ArrayList<>();
        String where = "subject_id=" + subject + " and isdown=5 and user='"
                + AppPrefs.getGroupId() + "'";
        if (type > 0) {
            where += " and class_type=" + type;
        }

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData ct = new ChooseClassData();
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;

                int s = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = s;
                result += ct.downloadSize;
                alltype++;
                if (ct.downloadStatus == 4) {
                    downtype++;
                }
            }
            list.add(result);
            list.add(alltype);
            list.add(downtype);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns an open cursor, closed by the caller, over one subject's marked lessons of a single
     * class type for the current group.
     */
    public static Cursor queryLessonsByType(Context context, int subject, int type) {
        if (context == null) {
            return null;
        }
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "subject_id=" + subject + " and isdown=5 and class_type=" + type + " and user='"
                        + AppPrefs.getGroupId() + "'", null, null);
    }

    /**
     * Returns an open cursor over an exam's marked lessons with one row per subject_id, built with
     * the grouped selection form. SQL accepts group by right after the closing parenthesis even
     * without a space.
     */
    public static Cursor queryExamLessons(Context context, int id) {
        if (context == null) {
            return null;
        }
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "exam_id=" + id + " and isdown=5 and user='" + AppPrefs.getGroupId() + "')group by (subject_id", null, null);
    }

    /**
     * Lesson-table counterpart of isPaperClicked: true only when the first matching row's isclick
     * equals 1.
     */
    public static boolean isLessonClicked(Context context, int rId) {
        Cursor cursor = null;
        boolean is = false;
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + rId;

        cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, selection, null, null);
        int isClick = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isClick = cursor.getInt(cursor.getColumnIndex("isclick"));
            }
        }
        if (cursor != null)
            cursor.close();
        if (isClick == 1) {
            is = true;
        }
        return is;
    }

    /**
     * Loads the question with this server id for the current group. If several rows match, each
     * overwrites the entity, so the last one wins; with none, an unfilled entity is returned.
     * paperId is filled from the parent_id column, the same value that parentId gets.
     */
    public static ChooseTikuEntity getAnswerRecord(Context context, int id) {
        if (context == null) {
            return null;
        }
        ChooseTikuEntity ct = new ChooseTikuEntity();
        Cursor cursor = null;

        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);


        if (cursor != null) {
            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = _id;
                int parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
                ct.paperId = parent_id;
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                ct.userAnswer = user_answer;
                String timu_answer = cursor.getString(cursor.getColumnIndex("timu_answer"));
                ct.timuAnswer = timu_answer;
                String user_score = cursor.getString(cursor.getColumnIndex("user_score"));
                ct.userScore = user_score;
                String score = cursor.getString(cursor.getColumnIndex("score"));
                ct.score = score;
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.subjectType = subject_type;
                ct.currentIndex = cursor.getInt(cursor.getColumnIndex("current_index"));
                ct.currentTimu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                ct.isxiaoti = cursor.getInt(cursor.getColumnIndex("isxiaoti"));
                ct.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
                ct.shoucangId = cursor.getInt(cursor.getColumnIndex("shoucang_id"));
                ct.data0 = cursor.getString(cursor.getColumnIndex("data0"));
            }
        }
        if (cursor != null)
            cursor.close();
        return ct;
    }

    /**
     * Grades the stored question with this id using isCursorAnswerRight. With several matching
     * rows the last row's verdict is returned, and with none the result is false.
     */
    public static boolean isQuestionRight(Context context, int id) {
        Cursor cursor = null;
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                is = isCursorAnswerRight(cursor);
            }
        }
        if (cursor != null)
            cursor.close();
        return is;
    }

    /**
     * Counts a paper's questions for the current group whose stored answer is neither empty nor
     * -1. For example, stored answers 0, -1, 1,2 and an empty value count 2. Child rows are
     * counted like any other row.
     */
    public static int getAnsweredCount(Context context, int id) {
        int count = 0;
        if (context == null) {
            return 0;
        }
        ChooseTikuEntity ct = new ChooseTikuEntity();
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = server_id;
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                ct.userAnswer = user_answer;
                if (!user_answer.equals("-1") && !TextUtils.isEmpty(user_answer)) {

                    count++;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * Returns current_index of the question with this id, taking the last row if several match,
     * and 0 when none does or the context is null.
     */
    public static int getCurrentIndex(Context context, int id) {
        int index = 0;
        if (context == null) {
            return 0;
        }
        ChooseTikuEntity ct = new ChooseTikuEntity();
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                index = cursor.getInt(cursor.getColumnIndex("current_index"));
                ct.currentIndex = index;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return index;
    }

    /**
     * Collects the server ids of a paper's questions that isCursorAnswerRight rejects. This
     * includes unanswered rows, since -1 never maps to a letter and an empty answer fails the
     * score rule. Every row of the paper is visited, so parents and children are graded
     * separately.
     */
    public static ArrayList<Integer> getWrongAnswerIds(Context context, int id) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (context == null) {
            return list;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                boolean is = isCursorAnswerRight(cursor);
                if (!is) {
                    int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    list.add(server_id);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Mirror of getWrongAnswerIds: keeps the rows that pass isCursorAnswerRight.
     */
    public static ArrayList<Integer> getRightQuestionIds(Context context, int id) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (context == null) {
            return list;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Every row of the paper is visited, so a parent question and each of its children
                // are judged independently.
                boolean is = isCursorAnswerRight(cursor);
                if (is) {
                    int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    list.add(server_id);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns an open cursor over an exam's marked papers with one row per subject_id, through the
     * grouped selection; the caller closes it.
     */
    public static Cursor queryExamSubjects(Context context, int exam_id) {
        if (context == null) {
            return null;
        }
        String where = "exam_id=" + exam_id + " and isdown=5 and user='" +
                AppPrefs.getGroupId() + "')group by (subject_id";
        return context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, where,
                null, null);
    }

    /**
     * Lists one subject's marked papers for the current group with one row per paper_type, through
     * the grouped selection. Each entity takes the server id, name, status and size of whichever
     * row SQLite picks to represent the group.
     */
    public static List<ChooseTikuTypeEntity> getDownloadedPapersBySubject(Context context, int subjectId) {
        List<ChooseTikuTypeEntity> list = null;
        if (context == null) {
            return null;
        }
        list = new ArrayList<>();
        String where = "subject_id=" + subjectId + " and isdown=5 and user='" +
                AppPrefs.getGroupId() + "') group by (paper_type";
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, where,
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
                int subject_id = cursor.getInt(cursor.getColumnIndex("subject_id"));
                ct.subjectId = subject_id;
                String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                ct.subjectName = subject_name;
                int paper_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = paper_id;
                String paper_name = cursor.getString(cursor.getColumnIndex("paper_name"));
                ct.paperName = paper_name;
                String paper_type_name = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                ct.paperTypeName = paper_type_name;
                int paper_type = cursor.getInt(cursor.getColumnIndex("paper_type"));
                ct.paperType = paper_type;
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;
                int s = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = s;
                list.add(ct);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Paper-table counterpart of queryFinishedLessons: an open cursor over the current group's
     * papers at download_status 1, to be closed by the caller.
     */
    public static Cursor queryFinishedPapers(Context context) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        String where = "user='" + AppPrefs.getGroupId() + "'";
        where += " and (download_status=1)";
        cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, where, null, null);
        return cursor;
    }

    /**
     * Paper counterpart of getLessonStats, with the same [size, count, done] order. A type of
     * 0 or below includes every paper_type.
     */
    public static List<Long> getDownloadSizes(Context context, int subjectId, int type) {
        if (context == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        long totalSize = 0;
        long alltype = 0;
        long downtype = 0;
        String where = "subject_id=" + subjectId + " and isdown=5 and user='"
                + AppPrefs.getGroupId() + "'";
        if (type > 0) {
            where += " and paper_type=" + type;
        }

        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
                int download_status = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.downloadStatus = download_status;

                int s = cursor.getInt(cursor.getColumnIndex("download_size"));
                ct.downloadSize = s;
                totalSize += ct.downloadSize;
                alltype++;
                if (ct.downloadStatus == 4) {
                    downtype++;
                }
            }
            list.add(totalSize);
            list.add(alltype);
            list.add(downtype);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns an open cursor over one subject's marked papers of a single paper_type for the
     * current group; the caller closes it.
     */
    public static Cursor queryPapersOfType(Context context, int subjectId, int type) {
        if (context == null) {
            return null;
        }
        return context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                "subject_id=" + subjectId
                        + " and isdown=5 and " +
                        "paper_type=" + type + " and " +
                        "user='" + AppPrefs.getGroupId() + "'", null, null);
    }

    /**
     * Returns a lesson's stored play_time, or -1 when the context is null or no row matches. A
     * stored 0 can therefore be told apart from a missing lesson.
     */
    public static int queryPlayPosition(Context context, int id) {
        int play_time = -1;
        if (context == null) {
            return -1;
        }
        Cursor cursor = null;
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                play_time = cursor.getInt(cursor.getColumnIndex("play_time"));
            }
        }
        if (cursor != null)
            cursor.close();
        return play_time;
    }

    /**
     * Reads only local_path and download_status of a handout; the other fields of the returned
     * record stay unset. A missing row yields an unfilled record rather than null.
     */
    public static HandoutRecord getHandoutPath(Context context, long id) {
        HandoutRecord record = new HandoutRecord();
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                record.localPath = local_path;
                record.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return record;
    }

    /**
     * Turns a stored digit answer into letters, 0 to A through 9 to J. With addComma true, 0,2
     * becomes A,C; with false, it becomes AC. An empty answer or the unanswered marker -1 returns
     * an empty string, while a value outside the table, such as 10, becomes the text null.
     */
    public static String convertAnswerLetters(String result, boolean addComma) {
        if (TextUtils.isEmpty(result) || result.equals("-1")) {
            return "";
        }
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("0", "A");
        map.put("1", "B");
        map.put("2", "C");
        map.put("3", "D");
        map.put("4", "E");
        map.put("5", "F");
        map.put("6", "G");
        map.put("7", "H");
        map.put("8", "I");
        map.put("9", "J");
        List<String> answerList = new ArrayList<>();
        List<String> mulList_user = Arrays.asList(result.split(","));
        for (int i = 0; i < mulList_user.size(); i++) {
            answerList.add(map.get(mulList_user.get(i)));
        }
        String aString = "";
        if (addComma) {
            aString = joinWithSeparator(answerList, ",");
        } else {
            aString = joinWithSeparator(answerList, "");
        }
        return aString;
    }


    /**
     * Returns data0 of the question with this id, taking the last match when several rows exist.
     * It returns an empty string when none match and null when the stored column is NULL.
     */
    public static String getQuestionData0(Context context, int id) {
        String userData = "";
        if (context == null) {
            return "";
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                userData = cursor.getString(cursor.getColumnIndex("data0"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return userData;
    }

    /**
     * Like getQuestionData0, but the row must also belong to parentId.
     */
    public static String getChildData0(Context context, int parentId, int id) {
        String userData = "";
        if (context == null) {
            return "";
        }
        // Both ids are spliced in as numbers next to the quoted group, so a row with a matching
        // server_id under a different parent is not returned.
        String selection = "user='" + AppPrefs.getGroupId() + "' and " +
                "parent_id=" + parentId + " and server_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                userData = cursor.getString(cursor.getColumnIndex("data0"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return userData;
    }

    /**
     * True when the lesson table has a row with this server id for the current group and a
     * positive _id. upgradeCourses calls it before each insert so it does not duplicate rows.
     */
    public static boolean hasLessonOnServer(Context context, int lessonId, int classId) {
        Cursor cursor = null;
        boolean isExit = false;
        if (context == null) {
            return false;
        }
        String where = "user='" + AppPrefs.getGroupId() + "' and server_id=" + lessonId;
        cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, new String[]{"_id"}, where, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            isExit = true;
        }
        if (cursor != null)
            cursor.close();
        return isExit;
    }

    /**
     * Copies the class type, exam and subject ids and names from a server entry onto the current
     * group's lesson rows with its class_id. Because the match is on class_id rather than
     * server_id, every lesson of that class is updated at once.
     */
    public static void updateClassInfo(Context context, ZYClassIdLanMu.ResultDataBean classEntity) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("class_type", classEntity.getClassType());
        values.put("class_type_name", classEntity.getClassTypeName());
        values.put("exam_id", classEntity.getEExamId());
        values.put("exam_name", classEntity.getEExamIdName());
        values.put("subject_id", classEntity.getESubjectId());
        values.put("subject_name", classEntity.getESubjectIdName());
        String where = "class_id=" + classEntity.getClassId()
                + " and "
                + "user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);

    }

    /**
     * Sets isclick on the lesson with this server id; isLessonClicked treats only 1 as clicked.
     */
    public static void setLessonClicked(Context context, int isClick, int wS_SubjectID) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isclick", isClick);
        String where = "server_id=" + wS_SubjectID + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Handout counterpart of isLessonClicked. The handout table's column is is_click rather than
     * isclick.
     */
    public static boolean isHandoutClicked(Context context, long rId) {
        Cursor cursor = null;
        boolean is = false;
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + rId;

        cursor = context.getContentResolver().query(HandoutContract.CONTENT_URI, null, selection, null, null);
        int isClick = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isClick = cursor.getInt(cursor.getColumnIndex("is_click"));
            }
        }
        if (cursor != null)
            cursor.close();
        if (isClick == 1) {
            is = true;
        }
        return is;
    }

    /**
     * Writes the handout's is_down flag; getHandoutCounts counts only rows where it is 5.
     */
    public static void setHandoutDown(Context context, long id, int isDown) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_down", isDown);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Deletes every row of the question and lesson tables with no selection, so the rows of all
     * groups are removed, not just the current group's.
     */
    public static void clearQuestionsAndLessons(Context context) {
        context.getContentResolver().delete(ChooseTikuContract.CONTENT_URI, null, null);
        context.getContentResolver().delete(ChooseClassContract.CONTENT_URI, null, null);
    }

    /**
     * Drops the course table through a new DatabaseHelper instead of the content provider. IF
     * EXISTS makes a second call do nothing rather than fail.
     */
    public static void dropCourseTable(Context context) {
        String course = "course";
        String sql = "DROP TABLE IF EXISTS " + course + "";
        DatabaseHelper dh = new DatabaseHelper(context);
        try {
            SQLiteDatabase db = dh.getWritableDatabase();
            db.execSQL(sql);
        } finally {
            // The helper is closed in finally, so the database is released even when execSQL
            // throws.
            dh.close();
        }
    }

    /**
     * Stores a handout's local_path, which getHandout and getHandoutPath read back.
     */
    public static void setHandoutLocalPath(Context context, long id, String path) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_path", path);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes is_click on the handout row; isHandoutClicked reads it back and treats only 1 as
     * clicked.
     */
    public static void setHandoutClicked(Context context, int isClick, long id) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_click", isClick);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes download_size and total_size of a handout in a single update call.
     */
    public static void setHandoutSizes(Context context, long id, long downloadSize, long totalSize) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_size", downloadSize);
        values.put("total_size", totalSize);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes isdown on a lesson; the lesson lists and counters include only rows where it is 5.
     */
    public static void setLessonDownloaded(Context context, int id, int isDown) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isdown", isDown);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores playTime in play_time, read back by queryPlayPosition, which returns -1 only when no
     * row exists.
     */
    public static void setLessonPlayTime(Context context, int id, String use_answers, long playTime) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("play_time", playTime);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes a lesson's download_status. Elsewhere, 1 and 3 are reset to 2 by
     * resetWaitingLessonStatus, 3 is picked by getFinishedLesson and 4 is counted as done.
     */
    public static void setLessonDownloadStatus(Context context, int id, int status) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_status", status);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Builds a user_score string for the question with this id and writes nothing back. The stored
     * score text is kept unless it contains the text of isRight anywhere; then isRight:result; is
     * appended when result is non-empty. Example: stored 1:5; with isRight 2 and result 3 gives
     * 1:5;2:3; while a stored 12:5; is dropped because it contains 2.
     */
    public static String buildQuestionScore(Context context, int id, int isRight, String result) {
        if (context == null) {
            return null;
        }
        ChooseTikuEntity ct = new ChooseTikuEntity();
        StringBuilder sb = new StringBuilder();
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = server_id;
                ct.userScore = cursor.getString(cursor.getColumnIndex("user_score"));
                if (!TextUtils.isEmpty(ct.userScore)) {
                    // contains is a plain substring test, so an isRight of 1 also matches an entry
                    // such as 11:4; or a score that contains the digit 1.
                    if (!ct.userScore.contains("" + isRight)) {
                        sb.append(ct.userScore);
                    }
                }
                if (!TextUtils.isEmpty(result)) {
                    sb.append(isRight + ":" + result);
                    sb.append(";");
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return sb.toString();
    }

    /**
     * Builds server:score; pairs for all children of parent id, substituting the given score for
     * the child whose server id equals serverid. The other children use their stored user_score,
     * or 0 when it is empty. Example: children 7 and 8 with stored scores 2 and empty, called with
     * serverid 8 and score 5, give 7:2;8:5;.
     */
    public static String buildScoreString(Context context, int id, int serverid, String score) {
        if (context == null) {
            return null;
        }
        ChooseTikuEntity ct = new ChooseTikuEntity();
        StringBuilder sb = new StringBuilder();
        String selection = "user='" + AppPrefs.getGroupId() + "' and parent_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.serverId = server_id;
                ct.userScore = cursor.getString(cursor.getColumnIndex("user_score"));
                // An empty score argument does not take this branch, so the target child then
                // falls through and keeps its stored value or 0.
                if (!TextUtils.isEmpty(score) && server_id == serverid) {

                    sb.append(serverid);
                    sb.append(":");
                    sb.append(score);
                    sb.append(";");
                    continue;
                }
                sb.append(server_id);
                sb.append(":");
                sb.append(TextUtils.isEmpty(ct.userScore) ? "0" : ct.userScore);
                sb.append(";");
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return sb.toString();
    }

    /**
     * Builds the JSON array of a paper's answered questions for the current group, one object per
     * row with SbjId, SbjType, UserScore and Answer. Types 4 and below send their answer as
     * letters. Other types send the raw answer plus, when images exist, an ImageDataList built
     * from the data0 of child rows or, when there are no children, from the row's own data0.
     */
    public static JSONArray getAnswerArray(Context context, int id) {
        if (context == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        String where = "user='" + AppPrefs.getGroupId() + "'";
        where += " and paper_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                // && binds tighter than ||, so this reads as two complete alternatives: a
                // non-empty answer for types above 4, or an answer other than -1 for types 4 and
                // below.
                if (subject_type > 4 && !TextUtils.isEmpty(user_answer)
                        || subject_type <= 4 && !user_answer.equals("-1")) {
                    RequestParams p = new RequestParams();
                    int _id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    String score = cursor.getString(cursor.getColumnIndex("user_score"));

                    p.putInt("SbjId", _id);
                    p.putInt("SbjType", subject_type);
                    p.putString("UserScore", score);
                    if (subject_type <= 4) {
                        String result = convertAnswerLetters(user_answer, false);
                        p.putString("Answer", result);

                    } else {
                        Cursor c = null;
                        JSONArray imgArray = new JSONArray();

                        // Children are found by parent_id equal to this row's server_id within the
                        // same paper; server_id was read as a string so that it can be spliced
                        // into the selection.
                        String selection = "user='" + AppPrefs.getGroupId() + "' and parent_id=" + server_id
                                + " and paper_id=" + id;
                        c = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                                selection, null, null);
                        // With at least one child, images come from the children and Num is the
                        // child's position in the cursor. With none, the row's own data0 supplies
                        // them with Num 0.
                        if (c != null && c.getCount() > 0) {
                            int index = 0;
                            while (c.moveToNext()) {
                                // Comma-separated image paths of the sub question
                                String data0 = c.getString(c.getColumnIndex("data0"));
                                if (!TextUtils.isEmpty(data0)) {

                                    List<String> mulList_user = StringUtils.splitToList(data0, ",");
                                    for (int i = 0; i < mulList_user.size(); i++) {
                                        if (!TextUtils.isEmpty(mulList_user.get(i))) {
                                            // Entries containing /storage/emulated/ are left out,
                                            // so paths under the device's local storage are not
                                            // sent. Each other non-empty entry becomes one object
                                            // with Num and ImageUrl.
                                            if (!mulList_user.get(i).contains("/storage/emulated/")) {
                                                RequestParams m = new RequestParams();
                                                m.putInt("Num", index);
                                                m.putString("ImageUrl", mulList_user.get(i));
                                                imgArray.put(p.toJsonObject(m));
                                            }
                                        }
                                    }


                                    // The same imgArray is put again after each child with images,
                                    // so the final ImageDataList holds the images of all children
                                    // in order.
                                    p.putArray("ImageDataList", imgArray);
                                }
                                // index advances for every child, with or without images, so Num
                                // stays tied to the child's position; the third child gets Num 2
                                // even if the second had no images.
                                index++;
                            }
                            if (c != null) {
                                c.close();
                            }

                        } else {
                            if (c != null) {
                                c.close();
                            }
                            String data0 = cursor.getString(cursor.getColumnIndex("data0"));

                            if (!TextUtils.isEmpty(data0)) {
                                List<String> mulList_user = StringUtils.splitToList(data0, ",");
                                for (int i = 0; i < mulList_user.size(); i++) {
                                    if (!TextUtils.isEmpty(mulList_user.get(i))) {
                                        if (!mulList_user.get(i).contains("/storage/emulated/")) {
                                            RequestParams m = new RequestParams();
                                            m.putInt("Num", 0);
                                            m.putString("ImageUrl", mulList_user.get(i));
                                            imgArray.put(p.toJsonObject(m));
                                        }
                                    }
                                }


                                p.putArray("ImageDataList", imgArray);
                            }
                        }
                        // Types above 4 send the answer text exactly as stored, with no letter
                        // conversion.
                        p.putString("Answer", user_answer);
                    }

                    // p is turned into a JSONObject only after every key is set, so ImageDataList
                    // and Answer are included in the object.
                    array.put(p.toJsonObject(p));
                }
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return array;
    }

    /**
     * Builds the same JSON array as getAnswerArray by identical steps. Only answered rows are
     * included, types 4 and below get letters, and images come from child or own data0, with
     * /storage/emulated/ entries left out.
     */
    public static JSONArray buildAnswerJson(Context context, int id) {
        if (context == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        String where = "user='" + AppPrefs.getGroupId() + "'";
        where += " and paper_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                // As in getAnswerArray, the two conditions are complete alternatives, one for each
                // type range.
                if (subject_type > 4 && !TextUtils.isEmpty(user_answer)
                        || subject_type <= 4 && !user_answer.equals("-1")) {
                    RequestParams p = new RequestParams();
                    int _id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    String score = cursor.getString(cursor.getColumnIndex("user_score"));

                    p.putInt("SbjId", _id);
                    p.putInt("SbjType", subject_type);
                    p.putString("UserScore", score);
                    if (subject_type <= 4) {
                        String result = convertAnswerLetters(user_answer, false);
                        p.putString("Answer", result);

                    } else {
                        Cursor c = null;
                        JSONArray imgArray = new JSONArray();

                        String selection = "user='" + AppPrefs.getGroupId() + "' and parent_id=" + server_id
                                + " and paper_id=" + id;
                        c = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null,
                                selection, null, null);
                        // An empty child cursor falls to the else branch, which takes images from
                        // the row itself with Num 0.
                        if (c != null && c.getCount() > 0) {
                            int index = 0;
                            while (c.moveToNext()) {
                                // Comma-separated image paths of the sub question
                                String data0 = c.getString(c.getColumnIndex("data0"));
                                if (!TextUtils.isEmpty(data0)) {

                                    List<String> mulList_user = StringUtils.splitToList(data0, ",");
                                    for (int i = 0; i < mulList_user.size(); i++) {
                                        if (!TextUtils.isEmpty(mulList_user.get(i))) {
                                            if (!mulList_user.get(i).contains("/storage/emulated/")) {
                                                RequestParams m = new RequestParams();
                                                m.putInt("Num", index);
                                                m.putString("ImageUrl", mulList_user.get(i));
                                                imgArray.put(p.toJsonObject(m));
                                            }
                                        }
                                    }


                                    p.putArray("ImageDataList", imgArray);
                                }
                                // Num follows the child's position, counting children that have no
                                // images.
                                index++;
                            }
                            if (c != null) {
                                c.close();
                            }

                        } else {
                            if (c != null) {
                                c.close();
                            }
                            String data0 = cursor.getString(cursor.getColumnIndex("data0"));

                            if (!TextUtils.isEmpty(data0)) {
                                List<String> mulList_user = StringUtils.splitToList(data0, ",");
                                for (int i = 0; i < mulList_user.size(); i++) {
                                    if (!TextUtils.isEmpty(mulList_user.get(i))) {
                                        if (!mulList_user.get(i).contains("/storage/emulated/")) {
                                            RequestParams m = new RequestParams();
                                            m.putInt("Num", 0);
                                            m.putString("ImageUrl", mulList_user.get(i));
                                            imgArray.put(p.toJsonObject(m));
                                        }
                                    }
                                }


                                p.putArray("ImageDataList", imgArray);
                            }
                        }
                        p.putString("Answer", user_answer);
                    }

                    array.put(p.toJsonObject(p));
                }
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return array;
    }

    /**
     * Returns the 32 characters that follow the fixed marker in result, or null when result is
     * empty or lacks the marker. If fewer than 32 characters follow the first occurrence,
     * substring throws StringIndexOutOfBoundsException.
     */
    public static String extractKey(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String str = "67AE89F2DA8AA679_";
        if (!result.contains(str)) {
            return null;
        }
        // start is the index just past the first occurrence. A marker at index 5, whose length is
        // 17, gives start 22 and a slice ending before index 54.
        int start = result.indexOf(str) + str.length();
        String cc = result.substring(start, start + 32);
        return cc;
    }

    /**
     * Writes data3 on a lesson; getLesson and readLessonRecord return it as extraData3.
     */
    public static void setLessonData3(Context context, int id, String data3) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data3", data3);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores the raw answer text of a question. The counters and converters treat -1 as unanswered
     * for types 4 and below, and an empty value as unanswered for higher types.
     */
    public static void setUserAnswer(Context context, int id, String use_answers) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_answer", use_answers);
        String where = "server_id=" + id +
                " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores shoucang_id on the question row, which getAnswerRecord reads back.
     */
    public static void setAnswerShoucang(Context context, int id, int shoucangid) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("shoucang_id", shoucangid);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values, where, null);
    }

    /**
     * Sets isdoing on a paper. getDoingPapers lists only papers where it is 1, and
     * deletePaperAnswers resets it to 0.
     */
    public static void setPaperDoing(Context context, int isDoing, int id) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isdoing", isDoing);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes data0 on a paper row, which readPaperRecord exposes as remark.
     */
    public static void setPaperData0(Context context, int id, String data0) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data0", data0);
        String where = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * True when the lesson with this id is at download_status 4 for the current group; the cursor
     * is closed on both return paths.
     */
    public static boolean isLessonDownloaded(Context context, int id) {
        if (context == null) {
            return false;
        }
        String where = "user='" + AppPrefs.getGroupId() + "'";
        where += " and download_status=4";
        where += " and server_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }

        return false;
    }

    /**
     * Moves each of the current group's lessons at status 1 or 3 to status 2 in one update, so
     * getFinishedLesson and queryFinishedLessons then find nothing for this group.
     */
    public static void resetWaitingLessonStatus(Context context) {
        if (context == null) {
            return;
        }

        ContentValues values2 = new ContentValues();
        values2.put("download_status", 2);


        String where = "user='" + AppPrefs.getGroupId() + "' and (download_status=1 or download_status=3)";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Handout counterpart of resetLesson: deletes the file at path, then zeroes status, is_down
     * and both sizes and clears local_path.
     */
    public static void resetHandout(Context context, long serverId, String path) {
        if (context == null) {
            return;
        }
        CommonUtils.deleteFile(path);
        ContentValues values2 = new ContentValues();
        values2.put("download_status", 0);
        values2.put("is_down", 0);
        values2.put("local_path", "");
        values2.put("download_size", 0);
        values2.put("total_size", 0);

        String where = "server_id=" + serverId + " and user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(HandoutContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Writes a handout's download_status. getFinishedHandout picks status 3, and getHandoutCounts
     * counts 4 as done.
     */
    public static void setHandoutStatus(Context context, long id, int status) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_status", status);

        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Handout counterpart of resetWaitingLessonStatus: status 1 and 3 become 2.
     */
    public static void resetWaitingHandouts(Context context) {
        // Runs as a single update over every matching handout of the current group.
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_status", 2);

        String selection = "user='" + AppPrefs.getGroupId() + "' and (download_status=1 or download_status=3)";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, selection, null);
    }

    /**
     * Writes a paper's download_size; updatePaperDownloadSize makes the same update.
     */
    public static void setPaperDownloadBytes(Context context, int id, long size) {
        if (context == null) {
            return;
        }

        ContentValues values2 = new ContentValues();
        values2.put("download_size", size);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Stores the int as its decimal text in the lesson's data0, so 3 is stored as the text 3.
     */
    public static void setLessonData0(Context context, int answer, int id) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data0", String.valueOf(answer));
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores a lesson's local_path; getLesson returns it with NULL mapped to an empty string.
     */
    public static void setLessonLocalPath(Context context, int id, String path) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_path", path);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Writes total_size on a paper row for the current group.
     */
    public static void setPaperTotalSize(Context context, int id, long totalSize) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("total_size", totalSize);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Stores the time text on a paper row; getDoingPapers reads it back.
     */
    public static void setPaperTime(Context context, int id, String time) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("time", time);
        String where = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Returns a paper's local_path: an empty string when no row matches, and null when the context
     * is null or the stored column is NULL.
     */
    public static String getLocalPath(Context context, int id) {
        if (context == null) {
            return null;
        }
        String se = "";
        String selection = "user='" + AppPrefs.getGroupId() + "' and " +
                "server_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            se = cursor.getString(cursor.getColumnIndex("local_path"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return se;
    }

    /**
     * Paper counterpart of resetLesson: deletes the file, then zeroes status, isdown and both
     * sizes and clears local_path.
     */
    public static void resetPaper(Context context, int id, String path) {
        if (context == null) {
            return;
        }
        CommonUtils.deleteFile(path);
        ContentValues values2 = new ContentValues();
        values2.put("download_status", 0);
        values2.put("isdown", 0);
        values2.put("local_path", "");
        values2.put("download_size", 0);
        values2.put("total_size", 0);

        String where = "server_id=" + id
                + " and "
                + "user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Writes a paper's download_status. getFinishedPaper and queryWaitingPapers look for 3,
     * queryFinishedPapers looks for 1, and getDownloadSizes counts 4 as done.
     */
    public static void setPaperDownloadStatus(Context context, int id, int status) {
        if (context == null) {
            return;
        }
        ContentValues values2 = new ContentValues();
        values2.put("download_status", status);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Writes the paper's download_size, the value getDownloadSizes sums.
     */
    public static void updatePaperDownloadSize(Context context, int id, long size) {
        if (context == null) {
            return;
        }

        ContentValues values2 = new ContentValues();
        values2.put("download_size", size);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Stores the text in a lesson's data4 column, which getLessonData4 reads back.
     */
    public static void setLessonData4(Context context, int id, String number) {
        if (context == null) {
            return;
        }

        ContentValues values2 = new ContentValues();
        values2.put("data4", number);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values2, where, null);
    }

    /**
     * Returns a lesson's data4, defaulting to the text 0 when no row matches; a stored NULL is
     * returned as null.
     */
    public static String getLessonData4(Context context, int id) {
        String data4 = "0";

        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;

        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            data4 = cursor.getString(cursor.getColumnIndex("data4"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return data4;
    }

    /**
     * Writes a lesson's download_size, the value getLessonStats sums.
     */
    public static void setLessonDownloadSize(Context context, int id, long size) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_size", size);
        String selection = "server_id=" + id + " and " +
                "user='" + AppPrefs.getGroupId() + "'";

        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, selection, null);

    }

    /**
     * True when a purchased-exam row of the current group has this ExamId and type; ids of 0 or
     * below return false. saveBuyExam and migrateBuyExams use type 2.
     */
    public static boolean hasExamRecord(Context context, int id, int paperType) {
        boolean is = false;
        if (context != null && id > 0) {
            String selection = "user=? and ExamId=? and type=?";
            Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, selection,
                    new String[]{AppPrefs.getGroupId(), String.valueOf(id), String.valueOf(paperType)}, null);
            if (cursor != null) {
                is = cursor.moveToFirst();
                cursor.close();
            }
        }
        return is;
    }

    /**
     * Paper-table counterpart of readLessonRecord. It reads the row at position of a caller-owned
     * cursor, maps data0 to remark, and returns an unfilled entity when the position cannot be
     * reached.
     */
    public static ChooseTikuTypeEntity readPaperRecord(Cursor cursor, int position) {
        ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
        if (cursor != null && cursor.moveToPosition(position)) {
            ct.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            ct.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
            ct.paperType = cursor.getInt(cursor.getColumnIndex("paper_type"));
            ct.isfree = cursor.getInt(cursor.getColumnIndex("isfree"));
            ct.isgongkai = cursor.getInt(cursor.getColumnIndex("isgongkai"));
            ct.iskaoshi = cursor.getInt(cursor.getColumnIndex("iskaoshi"));
            ct.paperName = cursor.getString(cursor.getColumnIndex("paper_name"));
            ct.paperTypeName = cursor.getString(cursor.getColumnIndex("paper_type_name"));
            ct.totalScore = cursor.getString(cursor.getColumnIndex("total_score"));
            ct.passScore = cursor.getString(cursor.getColumnIndex("pass_score"));
            ct.startkaishiTime = cursor.getString(cursor.getColumnIndex("startkaishi_time"));
            ct.endkaishiTime = cursor.getString(cursor.getColumnIndex("endkaishi_time"));
            ct.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            ct.isdown = cursor.getInt(cursor.getColumnIndex("isdown"));
            ct.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            ct.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            ct.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            ct.remark = cursor.getString(cursor.getColumnIndex("data0"));
        }
        return ct;
    }

    /**
     * Checks the question table, not the lesson table: true when a question with this server id
     * exists for the current group with a positive _id.
     */
    public static boolean hasLesson(Context context, int id) {
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            is = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return is;
    }

    /**
     * True when the question table has at least one row of this paper for the current group,
     * judged from the first row's _id.
     */
    public static boolean hasPaperQuestions(Context context, int paperId) {
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + paperId;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            is = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return is;
    }

    /**
     * Returns the first paper of the current group at download_status 3, reloaded in full through
     * getPaper, or null when no paper has that status. The outer cursor stays open while getPaper
     * runs its own query.
     */
    public static ChooseTikuTypeEntity getFinishedPaper(Context context) {
        ChooseTikuTypeEntity paper = null;
        if (context == null) {
            return null;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and download_status=3";
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            paper = getPaper(context, cursor.getInt(cursor.getColumnIndex("server_id")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return paper;
    }

    /**
     * True when the paper table has a row with this server id for the current group and a positive
     * _id.
     */
    public static boolean hasDownloadPaper(Context context, int id) {
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            is = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return is;
    }

    /**
     * True when any question row of the current group has parent_id equal to parentId, meaning
     * that question has child questions.
     */
    public static boolean hasSubQuestions(Context context, int parentId) {
        boolean is = false;
        if (context == null) {
            return false;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and parent_id=" + parentId;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            is = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return is;
    }

    /**
     * Sums the points earned on a paper by the current group. Types 4 and below add their full
     * score only when isCursorAnswerRight accepts the row. Other types add user_score parsed as a
     * double, skipping empty or unparsable values. Example: a right choice worth 2, a wrong one
     * worth 2 and an essay with user_score 7.5 total 9.5. Parent and child rows each contribute.
     */
    public static double sumUserScore(Context context, int paperId) {
        double total = 0.0;
        if (context == null) {
            return 0.0;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + paperId;
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                double value;
                if (cursor.getInt(cursor.getColumnIndex("subject_type")) <= 4) {
                    if (!isCursorAnswerRight(cursor)) {
                        continue;
                    }
                    // The score of a right choice question is parsed outside any try, so an
                    // unparsable or missing score there throws out of the method.
                    value = Double.valueOf(cursor.getString(cursor.getColumnIndex("score")));
                } else {
                    String user_score = cursor.getString(cursor.getColumnIndex("user_score"));
                    if (TextUtils.isEmpty(user_score)) {
                        continue;
                    }
                    try {
                        value = Double.valueOf(user_score);
                    } catch (Exception e) {
                        continue;
                    }
                }
                total += value;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    /**
     * Counts right answers on a paper. A top-level question (isxiaoti 0) that has children
     * (isxiaoti 1, with parent_id equal to its server_id) counts as the number of its right
     * children; a childless one counts as itself. Example: a parent with children right, wrong and
     * right adds 2, and a right childless question adds 1. The count is returned as a double.
     */
    public static double countCorrectAnswers(Context context, int paperId) {
        double count = 0.0;
        if (context == null) {
            return 0.0;
        }
        String selection = "isxiaoti=0 and paper_id=" + paperId + " and user='" + AppPrefs.getGroupId() + "'";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                String where = "parent_id=" + server_id + " and isxiaoti=1 and paper_id=" + paperId + " and user='"
                        + AppPrefs.getGroupId() + "'";
                Cursor subCursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, where, null, null);
                // getCount is checked so that an empty child cursor falls through to grading the
                // parent, and continue skips the parent once its children have been counted.
                if (subCursor != null && subCursor.getCount() > 0) {
                    while (subCursor.moveToNext()) {
                        if (isCursorAnswerRight(subCursor)) {
                            count += 1.0;
                        }
                    }
                    subCursor.close();
                    continue;
                }
                if (subCursor != null) {
                    subCursor.close();
                }
                if (isCursorAnswerRight(cursor)) {
                    count += 1.0;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * Sums the score column over the paper's top-level questions (isxiaoti 0), so child scores are
     * not added. Empty scores are skipped, but a non-numeric one throws.
     */
    public static double getTotalScore(Context context, int paperId) {
        double total = 0.0;
        if (context == null) {
            return 0.0;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and paper_id=" + paperId + " and isxiaoti=0";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String score = cursor.getString(cursor.getColumnIndex("score"));
                if (!TextUtils.isEmpty(score)) {
                    total += Double.valueOf(score);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return total;
    }

    /**
     * Returns [right, total] for one subject type, expanding parents into their children the same
     * way countCorrectAnswers does. The list is empty when the query gives no cursor.
     */
    public static List<Integer> getRightCountOfType(Context context, int paperId, int subjectType) {
        if (context == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        int right = 0;
        String selection = "subject_type=" + subjectType + " and isxiaoti=0 and paper_id=" + paperId + " and user='"
                + AppPrefs.getGroupId() + "'";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            int total = 0;
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                String where = "parent_id=" + server_id + " and isxiaoti=1 and paper_id=" + paperId + " and user='"
                        + AppPrefs.getGroupId() + "'";
                Cursor subCursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, where, null, null);
                if (subCursor != null && subCursor.getCount() > 0) {
                    while (subCursor.moveToNext()) {
                        total++;
                        if (isCursorAnswerRight(subCursor)) {
                            right++;
                        }
                    }
                    subCursor.close();
                    continue;
                }
                if (subCursor != null) {
                    subCursor.close();
                }
                // A childless question counts once toward total, so total is the number of
                // gradable units: a parent with 3 children plus 2 single questions gives 5.
                total++;
                if (isCursorAnswerRight(cursor)) {
                    right++;
                }
            }
            list.add(right);
            list.add(total);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Same [right, total] counting as getRightCountOfType, but it selects top-level questions by
     * subject_name instead of type. The name is bound as a ? argument, while the other values are
     * spliced into the text.
     */
    public static List<Integer> countCorrectBySubjectName(Context context, int paperId, String subjectName) {
        if (context == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        int right = 0;
        String selection = "subject_name=? and isxiaoti=0 and paper_id=" + paperId + " and user='"
                + AppPrefs.getGroupId() + "'";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection,
                new String[]{String.valueOf(subjectName)}, null);
        if (cursor != null) {
            int total = 0;
            while (cursor.moveToNext()) {
                int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                String where = "parent_id=" + server_id + " and isxiaoti=1 and paper_id=" + paperId + " and user='"
                        + AppPrefs.getGroupId() + "'";
                Cursor subCursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, where, null, null);
                if (subCursor != null && subCursor.getCount() > 0) {
                    while (subCursor.moveToNext()) {
                        total++;
                        if (isCursorAnswerRight(subCursor)) {
                            right++;
                        }
                    }
                    subCursor.close();
                    continue;
                }
                if (subCursor != null) {
                    subCursor.close();
                }
                total++;
                if (isCursorAnswerRight(cursor)) {
                    right++;
                }
            }
            list.add(right);
            list.add(total);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Writes total_size on a lesson row for the current group.
     */
    public static void setLessonTotalSize(Context context, int id, long totalSize) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("total_size", totalSize);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values, where, null);
    }

    /**
     * Returns [answered, total] for a paper. A row whose isxiaoti is 1 is replaced by the current
     * group's rows whose parent_id equals its server_id, with no paper filter; every other row
     * counts once. A unit is answered when its type is 4 or below and its answer is not -1, or its
     * type is above 4 and its answer is non-empty. Without a cursor the result is [0, 0].
     */
    public static List<Integer> getAnsweredCounts(Context context, int paperId) {
        if (context == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        String selection = "paper_id=" + paperId + " and user='" + AppPrefs.getGroupId() + "'";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        int total = 0;
        int answered = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int subject_type = cursor.getInt(cursor.getColumnIndex("subject_type"));
                String user_answer = cursor.getString(cursor.getColumnIndex("user_answer"));
                if (cursor.getInt(cursor.getColumnIndex("isxiaoti")) == 1) {
                    int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    String where = "parent_id=" + server_id + " and user='" + AppPrefs.getGroupId() + "'";
                    Cursor subCursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, where, null, null);
                    if (subCursor != null) {
                        while (subCursor.moveToNext()) {
                            total++;
                            int sub_type = subCursor.getInt(subCursor.getColumnIndex("subject_type"));
                            String sub_answer = subCursor.getString(subCursor.getColumnIndex("user_answer"));
                            if (sub_type <= 4 && !sub_answer.equals("-1") || sub_type > 4 && !TextUtils.isEmpty(sub_answer)) {
                                answered++;
                            }
                        }
                        subCursor.close();
                    }
                    // The expanded row itself is not counted; only the rows found under it add to
                    // total and answered.
                    continue;
                }
                total++;
                if (subject_type <= 4 && !user_answer.equals("-1") || subject_type > 4 && !TextUtils.isEmpty(user_answer)) {
                    answered++;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        list.add(answered);
        list.add(total);
        return list;
    }

    /**
     * Writes a handout's local_path and download_status together in one update call.
     */
    public static void setHandoutPathAndStatus(Context context, long id, String path, int status) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_path", path);
        values.put("download_status", status);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(HandoutContract.CONTENT_URI, values, where, null);
    }

    /**
     * Removes every purchased-exam row of the current group, of any type.
     */
    public static void deleteBuyExams(Context context) {
        if (context != null) {
            context.getContentResolver().delete(BuyCourseContract.CONTENT_URI, "user=?", new String[]{AppPrefs.getGroupId()});
        }
    }

    /**
     * Removes the current group's purchased-exam rows of one type. The login savers call it for
     * types 1 and 2 before rewriting those rows.
     */
    public static void deleteBuyExamsOfType(Context context, int type) {
        if (context != null) {
            context.getContentResolver().delete(BuyCourseContract.CONTENT_URI, "user=? and type=?",
                    new String[]{AppPrefs.getGroupId(), String.valueOf(type)});
        }
    }

    /**
     * Deletes by server_id, so rows of every type with that id are removed, not only the type that
     * hasExamRecord checked.
     */
    public static void deleteExamByServerId(Context context, int id) {
        if (context != null) {
            context.getContentResolver().delete(BuyCourseContract.CONTENT_URI, "user=? and server_id=?",
                    new String[]{AppPrefs.getGroupId(), String.valueOf(id)});
        }
    }

    // Replaces old combined exam entries with their split successors
    public static void migrateBuyExams(Context context) {
        // The else-if chain migrates only the first old id it finds, in the order written, so two
        // stored old ids need two calls. Each step deletes the old row by server id and saves the
        // new id with its fixed name through saveBuyExam as type 2.
        if (hasExamRecord(context, 228, 2)) {
            deleteExamByServerId(context, 228);
            saveBuyExam(context, 1960, "\u6267\u4e1a\u836f\u5e08");
        } else if (hasExamRecord(context, 1174, 2)) {
            deleteExamByServerId(context, 1174);
            saveBuyExam(context, 1961, "\u4e34\u5e8a\u6267\u4e1a\u533b\u5e08");
        } else if (hasExamRecord(context, 1175, 2)) {
            deleteExamByServerId(context, 1175);
            saveBuyExam(context, 1962, "\u4e2d\u533b\u6267\u4e1a\u533b\u5e08");
        } else if (hasExamRecord(context, 1176, 2)) {
            deleteExamByServerId(context, 1176);
            saveBuyExam(context, 1963, "\u4e2d\u897f\u533b\u7ed3\u5408\u6267\u4e1a\u533b\u5e08");
        } else if (hasExamRecord(context, 1177, 2)) {
            deleteExamByServerId(context, 1177);
            saveBuyExam(context, 1964, "\u53e3\u8154\u6267\u4e1a\u533b\u5e08");
        } else if (hasExamRecord(context, 1343, 2)) {
            deleteExamByServerId(context, 1343);
            saveBuyExam(context, 1965, "\u4e34\u5e8a\u6267\u4e1a\u52a9\u7406\u533b\u5e08");
        } else if (hasExamRecord(context, 1344, 2)) {
            deleteExamByServerId(context, 1344);
            saveBuyExam(context, 1966, "\u4e2d\u533b\u6267\u4e1a\u52a9\u7406\u533b\u5e08");
        } else if (hasExamRecord(context, 1345, 2)) {
            deleteExamByServerId(context, 1345);
            saveBuyExam(context, 1967, "\u4e2d\u897f\u533b\u7ed3\u5408\u6267\u4e1a\u52a9\u7406\u533b\u5e08");
        } else if (hasExamRecord(context, 1346, 2)) {
            deleteExamByServerId(context, 1346);
            saveBuyExam(context, 1968, "\u53e3\u8154\u6267\u4e1a\u52a9\u7406\u533b\u5e08");
        } else if (hasExamRecord(context, 1347, 2)) {
            deleteExamByServerId(context, 1347);
            saveBuyExam(context, 2162, "\u62a4\u58eb\u6267\u4e1a\u8d44\u683c");
        } else if (hasExamRecord(context, 1810, 2)) {
            deleteExamByServerId(context, 1810);
            saveBuyExam(context, 2163, "\u4e61\u6751\u5168\u79d1");
        }
    }

    /**
     * Deletes all of the paper's question rows for the current group, then clears the paper's
     * isdoing flag so that it drops out of getDoingPapers.
     */
    public static void deletePaperAnswers(Context context, int paperId) {
        String selection = "user='" + AppPrefs.getGroupId() + "' and (paper_id=" + paperId + ")";
        context.getContentResolver().delete(ChooseTikuContract.CONTENT_URI, selection, null);
        setPaperDoing(context, 0, paperId);
    }

    /**
     * Returns an open cursor over the current group's papers at download_status 3; the caller
     * closes it.
     */
    public static Cursor queryWaitingPapers(Context context) {
        if (context == null) {
            return null;
        }
        String selection = "user='" + AppPrefs.getGroupId() + "' and (download_status=3)";
        return context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, selection, null, null);
    }

    /**
     * Writes a paper's isdown flag; the paper lists include only rows where it is 5.
     */
    public static void setPaperDown(Context context, int id, int isDown) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isdown", isDown);
        String where = "server_id=" + id + " and user='" + AppPrefs.getGroupId() + "'";
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values, where, null);
    }

    /**
     * Lists the paper's top-level questions with one row per subject_type_name, using the grouped
     * selection form. Each entity is the row SQLite chose to represent its group.
     */
    public static List<ChooseTikuEntity> getAnswersForPaper(Context context, int paperId) {
        if (context == null) {
            return null;
        }
        List<ChooseTikuEntity> list = new ArrayList<>();
        String selection = "isxiaoti=0 and user='" + AppPrefs.getGroupId() + "' and paper_id=" + paperId
                + ") group by (subject_type_name";
        Cursor cursor = context.getContentResolver().query(ChooseTikuContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseTikuEntity ct = new ChooseTikuEntity();
                ct.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.userAnswer = cursor.getString(cursor.getColumnIndex("user_answer"));
                ct.subjectType = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
                ct.score = cursor.getString(cursor.getColumnIndex("score"));
                ct.subjectType = cursor.getInt(cursor.getColumnIndex("subject_type"));
                ct.currentIndex = cursor.getInt(cursor.getColumnIndex("current_index"));
                ct.currentTimu = cursor.getInt(cursor.getColumnIndex("current_timu"));
                ct.isxiaoti = cursor.getInt(cursor.getColumnIndex("isxiaoti"));
                ct.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
                list.add(ct);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Loads a paper by server id for the current group. With several matches the last row wins,
     * and with none an unfilled entity is returned. It reads fewer columns than readPaperRecord,
     * with no total score or start and end times.
     */
    public static ChooseTikuTypeEntity getPaper(Context context, int id) {
        if (context == null) {
            return null;
        }
        ChooseTikuTypeEntity ct = new ChooseTikuTypeEntity();
        String selection = "user='" + AppPrefs.getGroupId() + "' and server_id=" + id;
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ct.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                ct.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                ct.paperType = cursor.getInt(cursor.getColumnIndex("paper_type"));
                ct.isfree = cursor.getInt(cursor.getColumnIndex("isfree"));
                ct.isgongkai = cursor.getInt(cursor.getColumnIndex("isgongkai"));
                ct.iskaoshi = cursor.getInt(cursor.getColumnIndex("iskaoshi"));
                ct.paperName = cursor.getString(cursor.getColumnIndex("paper_name"));
                ct.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                ct.isdown = cursor.getInt(cursor.getColumnIndex("isdown"));
                ct.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                ct.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                ct.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                ct.paperTypeName = cursor.getString(cursor.getColumnIndex("paper_type_name"));
                ct.passScore = cursor.getString(cursor.getColumnIndex("pass_score"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return ct;
    }

    // Moves rows stored under the previous user to the current user
    public static void updateUserOnAll(Context context) {
        if (context == null) {
            return;
        }
        // Each table gets its own ContentValues holding the current group id, and each update
        // matches rows owned by AppPrefs.getPreviousGroupId(). Only the purchased-exam, lesson,
        // question and paper tables are moved; handout rows keep their owner.
        ContentValues values = new ContentValues();
        values.put("user", AppPrefs.getGroupId());
        ContentValues values1 = new ContentValues();
        values1.put("user", AppPrefs.getGroupId());
        ContentValues values2 = new ContentValues();
        values2.put("user", AppPrefs.getGroupId());
        ContentValues values3 = new ContentValues();
        values3.put("user", AppPrefs.getGroupId());
        context.getContentResolver().update(BuyCourseContract.CONTENT_URI, values, "user='" + AppPrefs.getPreviousGroupId() + "'", null);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, values1, "user='" + AppPrefs.getPreviousGroupId() + "'", null);
        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values2, "user='" + AppPrefs.getPreviousGroupId() + "'", null);
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values3, "user='" + AppPrefs.getPreviousGroupId() + "'", null);
    }

    /**
     * Upserts a type-2 purchased-exam row: it inserts when hasExamRecord finds no row with this
     * ExamId and type 2, and updates otherwise. serverId and examId are both set to examId.
     */
    public static void saveBuyExam(Context context, int examId, String examName) {
        BuyCourseData buyCourseData = new BuyCourseData();
        buyCourseData.serverId = examId;
        buyCourseData.examId = examId;
        buyCourseData.examName = examName;
        buyCourseData.type = 2;
        if (!hasExamRecord(context, examId, 2)) {
            buyCourseData.insert(context);
        } else {
            buyCourseData.update(context);
        }
    }

    /**
     * Rewrites the purchased-exam rows from a login result. Types 1 and 2 are deleted first, and
     * the first class entry's exam id is stored in AppPrefs. Each class entry becomes a type-2 row
     * with its exam id and name passed through mapExamId and mapExamName. Each class-exam entry
     * becomes a type-1 row with its id as sent. Integer.parseInt throws NumberFormatException on a
     * non-numeric id.
     */
    public static void saveLoginExams(Context context, ZYLogin login) {
        if (context != null && login != null) {
            // Deleting both types first means each entry below starts from an empty set for this
            // group, so update is reached only for ids written earlier in the same call or rows of
            // another type.
            deleteBuyExamsOfType(context, 1);
            deleteBuyExamsOfType(context, 2);
            ZYLogin.ResultBean resultData = login.getResultData();
            if (resultData != null) {
                List<ZYLogin.ResultBean.ClassNameBean> classNameList = resultData.getClassNameList();
                if (CommonUtils.isNotEmpty(classNameList)) {
                    AppPrefs.setExamId(classNameList.get(0).getExamId());
                }
                for (ZYLogin.ResultBean.ClassNameBean bean : classNameList) {
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = Integer.parseInt(AppPrefs.mapExamId(bean.getExamId()));
                    buyCourseData.user = resultData.getUserGroupId();
                    buyCourseData.classId = bean.getClassId();
                    buyCourseData.className = bean.getClassName();
                    buyCourseData.directoryId = bean.getDirectoryId();
                    buyCourseData.directoryName = bean.getDirectoryNam();
                    buyCourseData.examId = Integer.parseInt(AppPrefs.mapExamId(bean.getExamId()));
                    buyCourseData.examName = AppPrefs.mapExamName(bean.getExamName());
                    buyCourseData.subjectId = bean.getSubjectId();
                    buyCourseData.subjectName = bean.getSubjectName();
                    buyCourseData.type = 2;
                    // hasBuyExam matches any type, so an id already written by an earlier entry
                    // leads to update rather than a second insert. In this loop, ids 0, 1173 and
                    // 1342 are not inserted, and an existing row with one of them is deleted by
                    // server id.
                    if (hasBuyExam(context, buyCourseData.examId)) {
                        int examId = buyCourseData.examId;
                        if (examId != 0 && examId != 1173 && examId != 1342) {
                            buyCourseData.update(context);
                            continue;
                        }
                        deleteExamByServerId(context, buyCourseData.serverId);
                        continue;
                    }
                    int examId = buyCourseData.examId;
                    if (examId != 0 && examId != 1173 && examId != 1342) {
                        buyCourseData.insert(context);
                    }
                }
                for (ZYLogin.ResultBean.ClassNameBean bean : resultData.getClassExamList()) {
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = Integer.parseInt(bean.getExamId());
                    buyCourseData.user = resultData.getUserGroupId();
                    buyCourseData.examId = Integer.parseInt(bean.getExamId());
                    buyCourseData.examName = bean.getExamName();
                    buyCourseData.type = 1;
                    // An exam id already stored by the type-2 loop makes this loop call update on
                    // the type-1 record instead of inserting it.
                    if (hasBuyExam(context, buyCourseData.examId)) {
                        buyCourseData.update(context);
                        continue;
                    }
                    buyCourseData.insert(context);
                }
            }
        }
    }

    /**
     * Variant of saveLoginExams for login results in general: a typeId of 0 delegates to
     * saveLoginExams and returns. Otherwise the same delete-then-rewrite runs, with one extra rule
     * that can skip class-exam entries.
     */
    public static void saveLoginClasses(Context context, ZYLogin login) {
        if (context != null && login != null && login.getResultData() != null) {
            if (TextUtils.equals(login.getResultData().getTypeId(), "0")) {
                saveLoginExams(context, login);
                return;
            }
            deleteBuyExamsOfType(context, 1);
            deleteBuyExamsOfType(context, 2);
            ZYLogin.ResultBean resultData = login.getResultData();
            if (resultData != null) {
                List<ZYLogin.ResultBean.ClassNameBean> classNameList = resultData.getClassNameList();
                if (CommonUtils.isNotEmpty(classNameList)) {
                    AppPrefs.setExamId(classNameList.get(0).getExamId());
                }
                for (ZYLogin.ResultBean.ClassNameBean bean : classNameList) {
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = Integer.parseInt(AppPrefs.mapExamId(bean.getExamId()));
                    buyCourseData.user = resultData.getUserGroupId();
                    buyCourseData.classId = bean.getClassId();
                    buyCourseData.className = bean.getClassName();
                    buyCourseData.directoryId = bean.getDirectoryId();
                    buyCourseData.directoryName = bean.getDirectoryNam();
                    buyCourseData.examId = Integer.parseInt(AppPrefs.mapExamId(bean.getExamId()));
                    buyCourseData.examName = AppPrefs.mapExamName(bean.getExamName());
                    buyCourseData.subjectId = bean.getSubjectId();
                    buyCourseData.subjectName = bean.getSubjectName();
                    buyCourseData.type = 2;
                    if (hasBuyExam(context, buyCourseData.examId)) {
                        int examId = buyCourseData.examId;
                        if (examId != 0 && examId != 1173 && examId != 1342) {
                            buyCourseData.update(context);
                            continue;
                        }
                        deleteExamByServerId(context, buyCourseData.serverId);
                        continue;
                    }
                    int examId = buyCourseData.examId;
                    if (examId != 0 && examId != 1173 && examId != 1342) {
                        buyCourseData.insert(context);
                    }
                }
                List<ZYLogin.ResultBean.ClassNameBean> classExamList = resultData.getClassExamList();
                for (ZYLogin.ResultBean.ClassNameBean bean : classExamList) {
                    // Skip a mapped exam whose target exam is already in the list
                    if (AppPrefs.isMappedExamId(bean.getExamId())) {
                        int count = 0;
                        for (int i = 0; i < classExamList.size(); i++) {
                            if (TextUtils.equals(classExamList.get(i).getExamId(),
                                    AppPrefs.mapExamId(bean.getExamId()))) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            continue;
                        }
                    }
                    BuyCourseData buyCourseData = new BuyCourseData();
                    buyCourseData.serverId = Integer.parseInt(bean.getExamId());
                    buyCourseData.user = resultData.getUserGroupId();
                    buyCourseData.examId = Integer.parseInt(bean.getExamId());
                    buyCourseData.examName = bean.getExamName();
                    buyCourseData.type = 1;
                    if (hasBuyExam(context, buyCourseData.examId)) {
                        buyCourseData.update(context);
                        continue;
                    }
                    buyCourseData.insert(context);
                }
            }
        }
    }

}
