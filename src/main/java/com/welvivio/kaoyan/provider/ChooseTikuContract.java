/*
 * Defines the names that a ContentProvider and its callers share for the choosetiku table: the
 * authority, content URIs, MIME types, default sort order and every column name. ChooseTikuEntity
 * reads the column constants to fill ContentValues and sends them to CONTENT_URI. Renaming a
 * constant here therefore changes both its insert and its update statements. Nothing here holds
 * state; every member is a constant or a URI parsed once when the class loads.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseTikuContract {
	/**
	 * Authority part of every URI below; it must match the authority the provider is registered
	 * under, or the resolver cannot route calls to it.
	 */
	public static final String AUTHORITY = "com.welvivio.kaoyan.provider.choosetiku";
	
	
	public static final String PATH = "choosetiku";
	
	
	private static final String SCHEME = "content://";
	
	
	private static final String PATH_PREFIX = "/choosetiku";
	
	
	private static final String PATH_PREFIX_SLASH = PATH_PREFIX + "/";
	
	
	public static final int ROWS_CODE = 1;
	
	
	/**
	 * MIME type Android uses for a set of rows (cursor.dir); it is built from PATH, so it reads
	 * vnd.android.cursor.dir/vnd.welvivio.kaoyan.choosetiku.
	 */
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan." + PATH;
	
	
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan." + PATH;
	
	
	/**
	 * Sorts by the _id column that ChooseTikuColumns inherits from BaseColumns, so the string is
	 * "_id asc".
	 */
	public static final String DEFAULT_SORT_ORDER = ChooseTikuColumns._ID + " asc";
	
	
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX);
	
	
	public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);
	
	
	/**
	 * Appends the literal text "//#" to the base path rather than a numeric row id.
	 */
	public static final Uri CONTENT_URI_ID = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "//#");
	
	/**
	 * Column names for the table; implementing BaseColumns adds _ID and _COUNT, and the private
	 * constructor keeps the class from being instantiated.
	 */
	public static final class ChooseTikuColumns implements BaseColumns {
	
		public static final String SERVER_ID = "server_id";
		
		public static final String PARENT_ID = "parent_id";
		//科目id
		public static final String SUBJECT_ID = "subject_id";
		//试卷id
		public static final String PAPER_ID = "paper_id";
		//问题类型
		public static final String SUBJECT_TYPE = "subject_type";
		
		public static final String SHOUCANG_ID = "shoucang_id";
		
		public static final String SHICHANG = "shichang";
		//当前题目id
		public static final String CURRENT_TIMU = "current_timu";
		//当前答题号
		public static final String CURRENT_INDEX = "current_index";
		//选择题答案个数
		public static final String CHOICE_NUM = "choice_num";
		//科目名称
		public static final String SUBJECT_NAME = "subject_name";
		//试卷名称
		public static final String PAPER_TYPE_NAME = "paper_type_name";
		//问题类型名称
		public static final String SUBJECT_TYPE_NAME = "subject_type_name";
		//问题内容
		public static final String TIMU_CONTENT = "timu_content";
		//问题选项
		public static final String TIMU_CHOICE = "timu_choice";
		//问题答案
		public static final String TIMU_ANSWER = "timu_answer";
		//问题解析
		public static final String TIMU_EXPLAIN = "timu_explain";
		
		public static final String USER_ANSWER = "user_answer";
		
		public static final String USER_SCORE = "user_score";
		
		public static final String SCORE = "score";
		
		public static final String ISXIAOTI = "isxiaoti";
		
		public static final String USER = "user";
		
		public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		private ChooseTikuColumns() {
		}
	}
}
