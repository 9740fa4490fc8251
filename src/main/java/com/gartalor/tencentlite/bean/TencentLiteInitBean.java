/*
 * Models nested initialization data in three parts. The top level holds status and identity
 * fields. A resource block holds room, chat room and group ids plus a trtcRes block. A statement
 * block holds a lianmai entry and a view-teacher record with its signal list and signal map. Every
 * nested bean is a non-static inner class, so creating one needs an instance of its enclosing
 * class, as in new TencentLiteInitBean().new TencentLiteResourceBean(). The outer, resource and
 * trtcRes beans have getters only, so their fields keep Java defaults unless written directly; the
 * statement, view-teacher and signal beans also have setters.
 */
package com.gartalor.tencentlite.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 腾讯轻课初始化实体类
 */

public class TencentLiteInitBean {

	/**
	 * This is a primitive int, so it reads 0 when never set, while the boxed Integer fields in the
	 * nested beans read null.
	 */
	private int liveStatus;
	private String name;
	private TencentLiteResourceBean resource;
	private TencentLiteStateMentBean statementMap;
	private String status;
	private String teacherId;
	private String type;
	private String userId;
	
	
	public int getLiveStatus() {
		return liveStatus;
	}
	
	public String getName() {
		return name;
	}
	
	public TencentLiteResourceBean getResource() {
		return resource;
	}
	
	public TencentLiteStateMentBean getStatementMap() {
		return statementMap;
	}
	
	public String getStatus() {
		return status;
	}
	
	public String getTeacherId() {
		return teacherId;
	}
	
	public String getType() {
		return type;
	}
	
	public String getUserId() {
		return userId;
	}

	/**
	 * Empty type with no fields; it is used only as the type of the statement block's lianmai
	 * member.
	 */
	public class TencentLiteLianMaiBean{
		
	}
	
	public class TencentLiteResourceBean {
		//房间号
		private String roomId;
		//聊天室id
		private String chatRoomId;
		
		//分组id
		private String imGroupId;
		
		/**
		 * Building this value needs an outer TencentLiteInitBean instance, because
		 * TencentLiteTrtcRes is an inner class of TencentLiteInitBean, not of this resource class.
		 */
		private TencentLiteTrtcRes trtcRes;

		public String getRoomId() {
			return roomId;
		}

		public String getChatRoomId() {
			return chatRoomId;
		}

		public String getImGroupId() {
			return imGroupId;
		}

		public TencentLiteTrtcRes getTrtcRes() {
			return trtcRes;
		}

		
	}
	
	
	public class TencentLiteStateMentBean{

		
		private TencentLiteLianMaiBean lianmai;
		
		public TencentLiteLianMaiBean getLianmai() {
			return lianmai;
		}

		public void setLianmai(TencentLiteLianMaiBean lianmai) {
			this.lianmai = lianmai;
		}

		/**
		 * This field is read and written through getData and setData, whose names do not match the
		 * field name.
		 */
		private ViewTeacherBean viewTeacher;
		
		public ViewTeacherBean getData() {
			return viewTeacher;
		}

		public void setData(ViewTeacherBean data) {
			this.viewTeacher = data;
		}

		public class ViewTeacherBean{
			private String catCode;
			/**
			 * createAt and endAt are boxed Long, so an unset timestamp is null rather than 0, and
			 * unboxing a null throws NullPointerException.
			 */
			private Long createAt;
			private Long endAt;
			private IndexSignalIdMapBean indexSignalIdMap;
			private Integer roomId;
			private List<String> signalIds;
			/**
			 * Keys are typed Object, so a lookup finds an entry only with a key of matching type
			 * and equals. For example, the String "5" and the Integer 5 are distinct keys.
			 */
			private HashMap<Object, SignalMapBean> signalMap;
			private Integer startId;
			private String state;
			private String subAction;
			private Integer userBlock;
			
			public String getCatCode() {
				return catCode;
			}
			public Long getCreateAt() {
				return createAt;
			}
			public Long getEndAt() {
				return endAt;
			}
			public IndexSignalIdMapBean getIndexSignalIdMap() {
				return indexSignalIdMap;
			}
			public Integer getRoomId() {
				return roomId;
			}
			public List<String> getSignalIds() {
				return signalIds;
			}
			public HashMap<Object, SignalMapBean> getSignalMap() {
				return signalMap;
			}
			public Integer getStartId() {
				return startId;
			}
			public String getState() {
				return state;
			}
			public String getSubAction() {
				return subAction;
			}
			public Integer getUserBlock() {
				return userBlock;
			}
			public void setCatCode(String catCode) {
				this.catCode = catCode;
			}
			public void setCreateAt(Long createAt) {
				this.createAt = createAt;
			}
			public void setEndAt(Long endAt) {
				this.endAt = endAt;
			}
			public void setIndexSignalIdMap(IndexSignalIdMapBean indexSignalIdMap) {
				this.indexSignalIdMap = indexSignalIdMap;
			}
			public void setRoomId(Integer roomId) {
				this.roomId = roomId;
			}
			public void setSignalIds(List<String> signalIds) {
				this.signalIds = signalIds;
			}
			public void setSignalMap(HashMap<Object, SignalMapBean> signalMap) {
				this.signalMap = signalMap;
			}
			public void setStartId(Integer startId) {
				this.startId = startId;
			}
			public void setState(String state) {
				this.state = state;
			}
			public void setSubAction(String subAction) {
				this.subAction = subAction;
			}
			public void setUserBlock(Integer userBlock) {
				this.userBlock = userBlock;
			}
			
		
			/**
			 * Empty type with no fields, used only as the type of indexSignalIdMap.
			 */
			public class IndexSignalIdMapBean{
				
			}
			
			
			/**
			 * Has the same ten properties as TencentLiteCustomMsgBean, but here roomId and version
			 * are Integer and clientAt and serverAt are Long instead of String.
			 */
			public class SignalMapBean{

				private String catCode;
				private Long clientAt;
				private String cmdName;
				private String content;
				private String fromId;
				private String id;
				private Integer roomId;
				private Long serverAt;
				private String toId;
				private Integer version;

				public String getCatCode() {
					return catCode;
				}

				public Long getClientAt() {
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

				public Integer getRoomId() {
					return roomId;
				}

				public Long getServerAt() {
					return serverAt;
				}

				public String getToId() {
					return toId;
				}

				public Integer getVersion() {
					return version;
				}

				public void setCatCode(String catCode) {
					this.catCode = catCode;
				}

				public void setClientAt(Long clientAt) {
					this.clientAt = clientAt;
				}

				public void setCmdName(String cmdName) {
					this.cmdName = cmdName;
				}

				public void setContent(String content) {
					this.content = content;
				}

				public void setFromId(String fromId) {
					this.fromId = fromId;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setRoomId(Integer roomId) {
					this.roomId = roomId;
				}

				public void setServerAt(Long serverAt) {
					this.serverAt = serverAt;
				}

				public void setToId(String toId) {
					this.toId = toId;
				}

				public void setVersion(Integer version) {
					this.version = version;
				}
			}
			
		}

    
	}

	/**
	 * Holds appKey, roomId, sdkAppId and token with getters only; sdkAppId is a primitive int and
	 * reads 0 when unset.
	 */
	public class TencentLiteTrtcRes{
		private String appKey;
		private String roomId;
		private int sdkAppId;
		private String token;

		public String getAppKey() {
			return appKey;
		}

		public String getRoomId() {
			return roomId;
		}

		public int getSdkAppId() {
			return sdkAppId;
		}

		public String getToken() {
			return token;
		}
		
	}
	
	

	
}
