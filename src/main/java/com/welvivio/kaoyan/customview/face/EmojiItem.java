/*
 * Plain holder for one emoji's code text, drawable resource id and drawable name. An item left
 * unset has a null code and id 0, and shows as a blank cell.
 */
package com.welvivio.kaoyan.customview.face;

public class EmojiItem {
	private String code;

	private int resId;

	private String drawableName;

	public String getCode() {
		return code;
	}

	public String getDrawableName() {
		return drawableName;
	}

	public int getResId() {
		return resId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDrawableName(String drawableName) {
		this.drawableName = drawableName;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
