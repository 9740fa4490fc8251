/*
 * Holds a list of user ids in onlyViewUserIds, read and replaced through a plain getter and
 * setter.
 */
package com.gartalor.tencentlite.bean;

import java.util.ArrayList;

	public class ChatTypeBean{
		
		
		private ArrayList<String> onlyViewUserIds;
	
		public ArrayList<String> getOnlyViewUserIds() {
			return onlyViewUserIds;
		}
	
		public void setOnlyViewUserIds(ArrayList<String> onlyViewUserIds) {
			this.onlyViewUserIds = onlyViewUserIds;
		}
		
	}
