/*
 * Groups event rules that share one EventCheck timing; with the defaults of interval 5 and
 * intervalAdd 0, the accumulated offset stays 0, so rules compare against their raw values.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import java.util.ArrayList;

public class EventGroupData {
	int interval = 5;
	int intervalAdd = 0;
	ArrayList<EventData> eventDatas = new ArrayList<EventData>();

	public int getInterval() {
		return interval;
	}

	public int getIntervalAdd() {
		return intervalAdd;
	}

	public EventGroupData setInterval(int interval) {
		this.interval = interval;
		return this;
	}

	public EventGroupData setIntervalAdd(int intervalAdd) {
		this.intervalAdd = intervalAdd;
		return this;
	}
	public ArrayList<EventData> getEventDatas() {

		return eventDatas;
	}
	public void setEventDatas(ArrayList<EventData> eventDatas) {
		this.eventDatas = eventDatas;
	}
}
