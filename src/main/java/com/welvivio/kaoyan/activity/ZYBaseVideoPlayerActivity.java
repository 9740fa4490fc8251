/*
 * Base for the player screens. initIntentExtras copies the launch extras named by IntentLauncher
 * keys into protected fields, using 0, false or empty-string defaults, and the two getters expose
 * the lesson id and name. Static setters fill load-more, refresh and completion listener slots for
 * subclasses to call, and lessonsListener carries course-list changes. Because they are static,
 * each slot holds one listener shared by every player instance, kept until it is replaced.
 */
package com.welvivio.kaoyan.activity;

import com.welvivio.kaoyan.fragment.ZYCourseDetailFragment;
import com.welvivio.kaoyan.utils.IntentLauncher;

/**
 * 两个播放页（阿里内核 ZYCourseVideoPlayerActivity、ijk 内核 ZYm3u8PlayerDetailsActivity）的基类：
 * 读取 IntentLauncher 传来的课程参数，并持有播放页与课程列表页（ZYCourseDetailFragment）之间的监听。
 */
public abstract class ZYBaseVideoPlayerActivity extends BaseActivity {

    /**
     * 播放器选集列表滑到底，请求课程列表加载下一页
     */
    public interface LoadMoreListener {
        void onLoadMorePage(int index);
    }

    /**
     * 播放器选集列表下拉，请求课程列表刷新
     */
    public interface RefreshListener {
        void onRefreshPage(int index);
    }

    /**
     * 当前课程播放完成
     */
    public interface CourseCompleteListener {
        void onComplete();
    }

    /**
     * A later setter call replaces the earlier listener, and passing null clears it.
     */
    protected static LoadMoreListener loadMoreListener;
    protected static RefreshListener refreshListener;
    protected static CourseCompleteListener courseCompleteListener;
    /**
     * 课程列表变化时通知播放器的选集列表
     */
    public static ZYCourseDetailFragment.OnLessonsChangedListener lessonsListener;

    /** 考试（站点域名）id，"examId" */
    protected int bookmarkIndex;
    /** 科目 id，"SubjectId" */
    protected int totalCount;
    /** 班级 id，"ClassId" */
    protected int lessonType;
    /** 四级科目 id，"fourId" */
    protected int duration;
    /** 课程（小节）id，"lessonId" */
    protected int lessonId;
    /** 课程名称，"lessonName" */
    protected String courseName;
    /** 是否直播，"isLive" */
    protected boolean isAutoPlay;
    /** 播放目录（TS 顶层地址，本地模式下为本地文件），"strVideoPath" */
    protected String subjectName;
    /** 高清地址，"highPath" */
    protected String chapterName;
    /** 中清地址，"midPath" */
    protected String teacherName;
    /** 投屏用的视频目录，"touPingUrl" */
    protected String videoId;
    /** 开始播放的位置（毫秒），"currPosition" */
    protected int startIndex;
    /** 1 为本地视频，"isLocal" */
    protected int courseMode;
    /** 1 为下载课程（课程列表来自 intent），"isDown" */
    protected int progressSeconds;
    /** 1 为允许下载，"IsAllow" */
    protected int playMode;
    /** 课程展示类型，"ClassShowType" */
    protected int classShowType;
    /** 是否试听，"IsShiTing" */
    protected boolean isLastLesson;
    /** 极简模式（免费试看），"simpleModel" */
    protected boolean isFreeTrial;

    public static void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public static void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public static void setOnCourseCompleteListener(CourseCompleteListener listener) {
        courseCompleteListener = listener;
    }

    /**
     * The fields keep their defaults until a subclass calls this, so read them only afterwards.
     * Each int falls back to 0 and each boolean to false when its extra is absent; strings go
     * through getStringExtra below.
     */
    protected void initIntentExtras() {
        bookmarkIndex = getIntent().getIntExtra(IntentLauncher.examIdAltKey, 0);
        totalCount = getIntent().getIntExtra(IntentLauncher.subjectIdValueKey, 0);
        lessonType = getIntent().getIntExtra(IntentLauncher.classIdKey, 0);
        duration = getIntent().getIntExtra(IntentLauncher.fourIdKey, 0);
        lessonId = getIntent().getIntExtra(IntentLauncher.lessonIdKey, 0);
        courseName = getStringExtra(IntentLauncher.lessonNameKey);
        isAutoPlay = getIntent().getBooleanExtra(IntentLauncher.isLiveKey, false);
        subjectName = getStringExtra(IntentLauncher.videoPathKey);
        chapterName = getStringExtra(IntentLauncher.highPathKey);
        teacherName = getStringExtra(IntentLauncher.midPathKey);
        videoId = getStringExtra(IntentLauncher.touPingUrlKey);
        startIndex = getIntent().getIntExtra(IntentLauncher.currPositionKey, 0);
        courseMode = getIntent().getIntExtra(IntentLauncher.isLocalKey, 0);
        progressSeconds = getIntent().getIntExtra(IntentLauncher.isDownKey, 0);
        playMode = getIntent().getIntExtra(IntentLauncher.isAllowKey, 0);
        classShowType = getIntent().getIntExtra(IntentLauncher.classShowTypeKey, 0);
        isLastLesson = getIntent().getBooleanExtra(IntentLauncher.isShiTingKey, false);
        isFreeTrial = getIntent().getBooleanExtra(IntentLauncher.simpleModelKey, false);
    }

    /**
     * Turns a missing string extra into an empty string, so the string fields are never null after
     * initIntentExtras.
     */
    private String getStringExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * 当前课程 id（问答页读取）
     */
    public int getLessonId() {
        // 0 when the extra is missing or before initIntentExtras runs.
        return lessonId;
    }

    /**
     * 当前课程名称（问答页读取）
     */
    public String getCourseName() {
        // null before initIntentExtras runs, and an empty string afterwards if the extra was
        // absent.
        return courseName;
    }
}
