/*
 * Turns editor text into track and bullet description objects. Records are separated by "&E&" and
 * fields by ";". The last field of each record holds event text, which parseEvent splits on "&A&",
 * then ";", then ",". parseEnemyData yields one TrackData per record. parseBulletData yields one
 * SingleData per record, with its control half and bullet-state half split on "&C&", and each half
 * carries its own event list.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import java.util.ArrayList;
import java.util.List;

public class ParseMFSV {

	public static List<TrackData> parseEnemyData(String result) {

		List<TrackData> dataList = new ArrayList<TrackData>();
		// An empty input gives an empty list rather than a record parsed from a blank string.
		if (!result.equals("")) {
			String[] singles = result.split("&E&");
			for (int i = 0; i < singles.length; i++) {
				TrackData trackData = new TrackData();
				// The limit of 14 keeps the event text, which contains its own semicolons, whole
				// in tmp[13]. It also keeps that field present when it is empty, which an
				// unlimited split would drop.
				String[] tmp = singles[i].split(";", 14);

				trackData.setStart(Integer.parseInt(tmp[0])).setEnd(Integer.parseInt(tmp[1])).setModel(tmp[2])
						.setScaleX(Float.parseFloat(tmp[3])).setScaleY(Float.parseFloat(tmp[4]))
						.setSpeed(Float.parseFloat(tmp[5])).setSpeedDir(Float.parseFloat(tmp[6]))
						.setAcc(Float.parseFloat(tmp[7])).setAccDir(Float.parseFloat(tmp[8])).setAnim(tmp[9])
						.setX(Float.parseFloat(tmp[10])).setY(Float.parseFloat(tmp[11])).setId(Integer.parseInt(tmp[12]));

				// 事件的解析
				parseEvent(tmp[13], trackData.getEventList());
				dataList.add(trackData);
			}
			return dataList;
		}
		return dataList;

	}

	public static List<SingleData> parseBulletData(String result) {
		List<SingleData> dataList = new ArrayList<SingleData>();
		if (!result.equals("")) {
			String[] singles = result.split("&E&");
			for (int i = 0; i < singles.length; i++) {
				SingleData singleData = new SingleData();
				// Fields 2 to 15 are control data, and the limit of 17 leaves everything after
				// them in tmp[16]; fields 0 and 1 are not read here.
				String[] tmp = singles[i].split(";", 17);
				CtrlData ctrlData = singleData.getCtrlData();
				ctrlData.setStart(Integer.parseInt(tmp[2])).setEnd(Integer.parseInt(tmp[3]))
						.setSpeed(Float.parseFloat(tmp[4])).setSpeedDir(Float.parseFloat(tmp[5]))
						.setAcc(Float.parseFloat(tmp[6])).setAccDir(Float.parseFloat(tmp[7]))
						.setOffsetX(Float.parseFloat(tmp[8])).setOffsetY(Float.parseFloat(tmp[9]))
						.setR(Float.parseFloat(tmp[10])).setRotate(Float.parseFloat(tmp[11]))
						.setBulletDir(Float.parseFloat(tmp[12])).setFireNum(Integer.parseInt(tmp[13]))
						.setInterval(Integer.parseInt(tmp[14])).setRound(Float.parseFloat(tmp[15]));
				// 以上子弹控制数据解析完毕。
				tmp = tmp[16].split("&C&");
				// tmp[0] now holds the control events that came before "&C&", and tmp[1] holds the
				// bullet state that came after it.
				parseEvent(tmp[0], ctrlData.getEventList());

				// 以下子弹状态解析
				tmp = tmp[1].split(";", 13);
				BulletData bulletData = singleData.getBulletData();
				bulletData.setLife(Integer.parseInt(tmp[0])).setModel(tmp[1]).setScaleX(Float.parseFloat(tmp[2]))
						.setScaleY(Float.parseFloat(tmp[3])).setSpeed(Float.parseFloat(tmp[4]))
						.setSpeedDir(Float.parseFloat(tmp[5])).setAcc(Float.parseFloat(tmp[6]))
						.setAccDir(Float.parseFloat(tmp[7])).setAnim(tmp[8]).setOffsetX(tmp[9]).setOffsetY(tmp[10])
						.setId(Integer.parseInt(tmp[11]));
				// tmp[12] is the bullet's event text, kept whole by the split limit of 13.
				parseEvent(tmp[12], bulletData.getEventList());
				dataList.add(singleData);
			}
			return dataList;
		}
		return dataList;
	}

	/**
	 * Each group reads "interval;intervalAdd;" and then any number of eight-part comma lists, and
	 * each list becomes one EventData. An empty group string still adds a default EventGroupData,
	 * so every inner separator yields one list entry.
	 */
	private static void parseEvent(String eventStr, ArrayList<EventGroupData> eventList) {
		if (!eventStr.equals("")) {
			String tmp[] = eventStr.split("&A&");
			for (int j = 0; j < tmp.length; j++) {
				EventGroupData groupData = new EventGroupData();
				if (!tmp[j].equals("")) {
					String[] tmp2 = tmp[j].split(";");
					groupData.setInterval(Integer.parseInt(tmp2[0])).setIntervalAdd(Integer.parseInt(tmp2[1]));
					ArrayList<EventData> eventDatas = groupData.getEventDatas();
					for (int k = 2; k < tmp2.length; k++) {
						String[] tmp3 = tmp2[k].split(",");
						EventData eventData = new EventData();
						eventData.setCond(tmp3[0]).setComp(tmp3[1]).setValue(tmp3[2]).setResultKind(tmp3[3])
								.setWay(tmp3[4]).setRstVal(tmp3[5]).setBy(tmp3[6]).setFrame(Integer.parseInt(tmp3[7]));
						eventDatas.add(eventData);
					}
				}
				eventList.add(groupData);
			}
		}
	}

}
