/*
 * Holds one question row of the choosetiku table in public fields and writes it through the
 * ContentResolver at ChooseTikuContract.CONTENT_URI. insert sends almost every field once, while
 * each update method sends a chosen subset. A caller sets the fields it wants changed and calls
 * the matching method; the other columns keep what is stored. All updates select rows by server_id
 * and by a user column equal to AppPrefs.getGroupId(). Every method returns early and writes
 * nothing when the context is null.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseTikuContract.ChooseTikuColumns;

public class ChooseTikuEntity {
	/**
	 * Integer status codes 0 through 5, kept as plain ints rather than an enum.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_FAILED = 5;
	
	/**
	 * Every update method uses this in its where clause, so it must be set before any update call.
	 */
	public int serverId;
	public int parentId;
	public int subjectId;
	public int paperId;
	public int subjectType;
	public int shoucangId;
	public int shichang;
	public int currentTimu;
	public int currentIndex;
	public int choiceNum;
	public String subjectName;
	public String paperTypeName;
	public String subjectTypeName;
	public String timuContent;
	public String timuChoice;
	public String timuAnswer;
	public String timuExplain;
	public String userAnswer;
	public String userScore;
	public String score;
	public int isxiaoti;
	/**
	 * Stored by insert, updateBase and updateTimu, but the updates look rows up by
	 * AppPrefs.getGroupId() instead. A row stays reachable only while this value matches that id
	 * at update time.
	 */
	public String user;
	public String data0;
	
	
	/**
	 * Returns the provider's Uri for the new row, or null without touching the resolver when
	 * context is null; null String fields are sent as nulls, which ContentValues.put accepts.
	 */
	public Uri insert(Context context) {
		if (null == context) {
			return null;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.SERVER_ID, serverId);
		values.put(ChooseTikuColumns.PARENT_ID, parentId);
		values.put(ChooseTikuColumns.SUBJECT_ID, subjectId);
		values.put(ChooseTikuColumns.PAPER_ID, paperId);
		values.put(ChooseTikuColumns.SUBJECT_TYPE, subjectType);
		values.put(ChooseTikuColumns.SHOUCANG_ID, shoucangId);
		values.put(ChooseTikuColumns.SHICHANG, shichang);
		values.put(ChooseTikuColumns.CURRENT_TIMU, currentTimu);
		values.put(ChooseTikuColumns.CURRENT_INDEX, currentIndex);
		values.put(ChooseTikuColumns.CHOICE_NUM, choiceNum);
		values.put(ChooseTikuColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseTikuColumns.PAPER_TYPE_NAME, paperTypeName);
		values.put(ChooseTikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
		values.put(ChooseTikuColumns.TIMU_CONTENT, timuContent);
		values.put(ChooseTikuColumns.TIMU_CHOICE, timuChoice);
		values.put(ChooseTikuColumns.TIMU_ANSWER, timuAnswer);
		values.put(ChooseTikuColumns.TIMU_EXPLAIN, timuExplain);
		values.put(ChooseTikuColumns.USER_ANSWER, userAnswer);
		values.put(ChooseTikuColumns.USER_SCORE, userScore);
		values.put(ChooseTikuColumns.SCORE, score);
		values.put(ChooseTikuColumns.ISXIAOTI, isxiaoti);
		values.put(ChooseTikuColumns.USER, user);
		values.put(ChooseTikuColumns.DATA0, data0);
		
		return context.getContentResolver().insert(ChooseTikuContract.CONTENT_URI, values);
	}
	/**
	 * Rewrites the identifying, naming, answer key, score and user columns. It leaves out the
	 * question text, choices, explanation, the user's answer and score, and data0, so those keep
	 * what insert or the narrower update methods stored.
	 */
	public void updateBase(Context context) {
		if (null == context) {
			return;
		}
		
		// The where clause below joins the two tests as text: with serverId 42 and group id G it
		// reads server_id=42 and user='G'. The resolver's returned count is discarded, so a call
		// that matches no row gives no sign of it.
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.SERVER_ID, serverId);
		values.put(ChooseTikuColumns.PARENT_ID, parentId);
		values.put(ChooseTikuColumns.SUBJECT_ID, subjectId);
		values.put(ChooseTikuColumns.PAPER_ID, paperId);
		values.put(ChooseTikuColumns.SUBJECT_TYPE, subjectType);
		values.put(ChooseTikuColumns.SHOUCANG_ID, shoucangId);
		values.put(ChooseTikuColumns.SHICHANG, shichang);
		values.put(ChooseTikuColumns.CURRENT_TIMU, currentTimu);
		values.put(ChooseTikuColumns.CURRENT_INDEX, currentIndex);
		values.put(ChooseTikuColumns.CHOICE_NUM, choiceNum);
		values.put(ChooseTikuColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseTikuColumns.PAPER_TYPE_NAME, paperTypeName);
		values.put(ChooseTikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
		values.put(ChooseTikuColumns.TIMU_ANSWER, timuAnswer);
		values.put(ChooseTikuColumns.ISXIAOTI, isxiaoti);
		values.put(ChooseTikuColumns.SCORE, score);
		values.put(ChooseTikuColumns.USER, user);
		
		//更新数据
		context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values,
				ChooseTikuColumns.SERVER_ID + "=" + serverId
						+ " and " + ChooseTikuColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
	/**
	 * Stores only the user's answer; SERVER_ID is put with the same value the where clause
	 * matches, so that column does not change.
	 */
	public void updateUserAnswer(Context context) {
		if (null == context) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.SERVER_ID, serverId);
		values.put(ChooseTikuColumns.USER_ANSWER, userAnswer);
		//更新数据
		context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values,
				ChooseTikuColumns.SERVER_ID + "=" + serverId
						+ " and " + ChooseTikuColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
	/**
	 * Same shape as updateUserAnswer but for data0, the only DATA column this class writes.
	 */
	public void updateData0(Context context) {
		if (null == context) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.SERVER_ID, serverId);
		values.put(ChooseTikuColumns.DATA0, data0);
		//更新数据
		context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values,
				ChooseTikuColumns.SERVER_ID + "=" + serverId + " and " + ChooseTikuColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
	/**
	 * Writes the question content, choices, answer key, explanation, score, isxiaoti and user
	 * without touching the ids or progress columns. Because it sets USER from the user field, a
	 * row's user column can change to a value that later updates no longer match.
	 */
	public void updateTimu(Context context) {
		if (null == context) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.TIMU_CONTENT, timuContent);
		values.put(ChooseTikuColumns.TIMU_CHOICE, timuChoice);
		values.put(ChooseTikuColumns.TIMU_ANSWER, timuAnswer);
		values.put(ChooseTikuColumns.TIMU_EXPLAIN, timuExplain);
		values.put(ChooseTikuColumns.SCORE, score);
		values.put(ChooseTikuColumns.ISXIAOTI, isxiaoti);
		values.put(ChooseTikuColumns.USER, user);
		//更新数据
		context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values,
				ChooseTikuColumns.SERVER_ID + "=" + serverId + " and "
						+ ChooseTikuColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
	/**
	 * Narrowest update: only user_score changes for the matched row.
	 */
	public void updateUserScore(Context context) {
		if (null == context) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuColumns.USER_SCORE, userScore);
		//更新数据
		context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, values,
				ChooseTikuColumns.SERVER_ID + "=" + serverId + " and "
						+ ChooseTikuColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
}
