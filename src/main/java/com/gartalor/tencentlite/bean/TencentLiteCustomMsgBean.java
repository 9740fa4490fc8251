/*
 * Carries one custom message record as ten String fields, each readable through a getter only.
 * There are no setters or constructor, so every field stays null unless the private fields are
 * written directly. Implementing Serializable lets instances pass through Java serialization.
 */
package com.gartalor.tencentlite.bean;

import java.io.Serializable;

public class TencentLiteCustomMsgBean implements Serializable {
	private String catCode;
	private String clientAt;
	private String cmdName;
	private String content;
	private String fromId;
	private String id;
	private String roomId;
	private String serverAt;
	private String toId;
	private String version;
	
	public String getCatCode() {
		return catCode;
	}
	public String getClientAt() {
		return clientAt;
	}
	public String getCmdName() {
		return cmdName;
	}
	public String getContent() {
		return content;
	}
	public String getFromId() {
		return fromId;
	}
	public String getId() {
		return id;
	}
	public String getRoomId() {
		return roomId;
	}
	public String getServerAt() {
		return serverAt;
	}
	public String getToId() {
		return toId;
	}
	public String getVersion() {
		return version;
	}
	
	
}
