/*
 * Names the authority, URIs, MIME types, sort order and columns of the course table, which
 * CourseEntity writes lesson rows to. Besides ids and names, the columns hold play and download
 * addresses, download status and sizes, play time and a local path. Rows sort by order_id. Private
 * constructors keep this class and CourseColumns from being instantiated.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {
	/**
	 * Authority that routes resolver calls for this table; it must match the provider's registered
	 * authority.
	 */
	public static final String AUTHORITY = "com.welvivio.kaoyan.provider.course";
	
	
	public static final String PATH = "course";
	
	
	
	private static final String SCHEME = "content://";
	
	
	private static final String PATH_PREFIX = "/course";
	
	
	private static final String PATH_PREFIX_SLASH = PATH_PREFIX + "/";
	
	
	public static final int ROWS_CODE = 1;
	
	
	/**
	 * The vnd.android.cursor.dir type for a set of rows, here
	 * vnd.android.cursor.dir/vnd.welvivio.kaoyan.course.
	 */
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan." + PATH;
	
	
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan." + PATH;
	
	
	/**
	 * Sorts by order_id ascending rather than by the inherited _id.
	 */
	public static final String DEFAULT_SORT_ORDER = CourseColumns.ORDER_ID + " asc";
	
	
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX);
	
	
	public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);
	
	
	/**
	 * Appends the literal "//#" instead of a numeric id.
	 */
	public static final Uri CONTENT_URI_ID = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "//#");
	
	private CourseContract() {
	}
	
	/**
	 * BaseColumns adds _ID and _COUNT to these names.
	 */
	public static final class CourseColumns implements BaseColumns {
	
		public static final String SERVER_ID = "server_id";
		
		public static final String USER = "user";
		//考试类型
		public static final String EXAM_ID = "exam_id";
		//科目id
		public static final String SUBJECT_ID = "subject_id";
		//分类id
		public static final String CLASSTYPE_ID = "classtype_id";
		//课程id
		public static final String CLASS_ID = "class_id";
		//课程名称
		public static final String NAME = "name";
		//播放地址
		public static final String PLAY_URL = "play_url";
		
		public static final String TSTOPURL = "tstopurl";
		//下载地址
		public static final String DOWNLOAD_URL = "download_url";
		//下载状态
		public static final String DOWNLOAD_STATUS = "download_status";
		//文件总大小
		public static final String TOTAL_SIZE = "total_size";
		//文件下载大小
		public static final String DOWNLOAD_SIZE = "download_size";
		//播放时间
		public static final String PLAY_TIME = "play_time";
		//本地路径
		public static final String LOCAL_PATH = "local_path";
		
		public static final String ORDER_ID = "order_id";
		
		public static final String ICON_PATH = "icon_path";
		
		public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		public static final String DATA2 = "data2";
		
		public static final String DATA3 = "data3";
		
		public static final String DATA4 = "data4";
		
		private CourseColumns(){
		}
	}
}
