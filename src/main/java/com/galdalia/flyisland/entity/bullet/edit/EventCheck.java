/*
 * Counts check calls and, on every interval-th one, adds intervalAdd to allAdd, the offset condRst
 * applies; an interval of 1 or less adds on every call.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public class EventCheck {
	EventGroupData groupData;
	int checkInterval;
	int allAdd;
	public EventCheck(EventGroupData groupData){
		this.groupData = groupData;
	}

	public void check() {
		checkInterval++;
		if(checkInterval>=groupData.getInterval()){
			checkInterval = 0;
			allAdd+=groupData.getIntervalAdd();
		}
	}

	public int getAllAdd() {
		
		return allAdd;
	}
}
