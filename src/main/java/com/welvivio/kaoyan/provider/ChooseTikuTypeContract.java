/*
 * Names the URIs, MIME types, sort order and columns of the choosetikutype table, which
 * ChooseTikuTypeEntity writes paper records to. The columns cover paper metadata such as exam,
 * paper type, start and end times and scores. They also hold download progress and local storage
 * state. Every member is a constant or a URI parsed once when the class loads.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseTikuTypeContract {
	/**
	 * Authority for this table, distinct from the choosetiku one, so resolver calls for this table
	 * route by this value.
	 */
	public static final String AUTHORITY = "com.welvivio.kaoyan.provider.choosetikutype";
	
	
	/**
	 * Mixed-case name; the MIME types and URIs below do not use it, so they stay lowercase.
	 */
	public static final String PATH = "choosetikuType";
	
	
	private static final String SCHEME = "content://";
	
	
	private static final String PATH_PREFIX = "/choosetikutype";
	
	
	private static final String PATH_PREFIX_SLASH = PATH_PREFIX + "/";
	
	
	public static final int ROWS_CODE = 1;
	
	
	/**
	 * Spells the type name out instead of appending PATH, giving
	 * vnd.android.cursor.dir/vnd.welvivio.kaoyan.choosetikutype for a set of rows.
	 */
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan.choosetikutype";
	
	
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan.choosetikutype";
	
	
	/**
	 * Sorts by the inherited _id column in ascending order.
	 */
	public static final String DEFAULT_SORT_ORDER = ChooseTikuTypeColumns._ID + " asc";
	
	
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX);
	
	
	public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);
	
	
	public static final Uri CONTENT_URI_ID = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "//#");
	
	/**
	 * Column names; BaseColumns contributes _ID and _COUNT, and the private constructor blocks
	 * instances.
	 */
	public static final class ChooseTikuTypeColumns implements BaseColumns {
	
		public static final String SERVER_ID = "server_id";
		//科目id
		public static final String SUBJECT_ID = "subject_id";
		//考试类型
		public static final String EXAM_ID = "exam_id";
		//试卷类型
		public static final String PAPER_TYPE = "paper_type";
		
		public static final String ISFREE = "isfree";
		//是否为公开试卷
		public static final String ISGONGKAI = "isgongkai";
		
		public static final String ISKAOSHI = "iskaoshi";
		//考试类型名称
		public static final String EXAM_NAME = "exam_name";
		//试卷名称
		public static final String PAPER_NAME = "paper_name";
		//试卷类型名称
		public static final String PAPER_TYPE_NAME = "paper_type_name";
		//试卷开始时间
		public static final String STARTKAISHI_TIME = "startkaishi_time";
		//试卷结束时间
		public static final String ENDKAISHI_TIME = "endkaishi_time";
		//试卷总成绩
		public static final String TOTAL_SCORE = "total_score";
		//试卷及格成绩
		public static final String PASS_SCORE = "pass_score";
		//科目名称
		public static final String SUBJECT_NAME = "subject_name";
		//下载状态
		public static final String DOWNLOAD_STATUS = "download_status";
		//是否下载
		public static final String ISDOWN = "isdown";
		//试卷总大小
		public static final String TOTAL_SIZE = "total_size";
		
		/**
		 * Paired with TOTAL_SIZE; the entity keeps both as long values.
		 */
		public static final String DOWNLOAD_SIZE = "download_size";
		//试卷保存本地路径
		public static final String LOCAL_PATH = "local_path";
		//用户
		public static final String USER = "user";
		//时间戳
		public static final String TIME = "time";
		//是否正在进行试卷
		public static final String ISDOING = "isdoing";
		
		public static final String ISCLICK = "isclick";
		
		public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		private ChooseTikuTypeColumns() {
		}
	}
}
