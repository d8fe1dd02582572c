/*
 * Shows a leaderboard panel over a dialog background. The constructor reads the player's name,
 * role type, role level and battle power. A background thread sends them through HttpUtil and gets
 * a JSON array back. The array is handed to the render thread with Gdx.app.postRunnable, where
 * fill adds one table row per entry, so the rows appear some time after construction. show and
 * hide scale the panel about its centre.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.utils.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排行榜：上传玩家的名字、角色、等级和战斗力，显示服务器返回的前10名，每名一行
 */
public class RankGroup extends Group implements AnimableGroup {
	Table table = new Table();

	public RankGroup() {
		ImageEx bg = new ImageEx("img/scene/screen/shopDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		table.setBounds(30, 30, getWidth() - 60, getHeight() - 60);
		addActor(table);
		setOrigin(Align.center);

		// The values are copied into final strings at construction, so the worker thread sends
		// fixed values whatever Data holds later.
		final String name = Data.name, pType = "" + Data.roleType, lv = "" + Data.roleLv, battlePower = "" + Const.getBattlePower();
		// 网络请求不能在渲染线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONArray top = HttpUtil.getDataFromServer(name, pType, lv, battlePower);
				// Table and actors may only be changed on the render thread, so fill runs from a
				// posted Runnable, not on the network thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						fill(top);
					}
				});
			}
		}).start();
	}

	/**
	 * ptype是角色类型(一位)接等级
	 */
	private void fill(JSONArray top) {
		// A null result from the request shows a single error line instead of any rows.
		if (top == null) {
			table.add(new LabelEx("网络连接出现错误，请重新获取数据!", Const.COLOR_BROWN, ""));
			return;
		}
		for (int i = 0; i < top.length(); i++) {
			JSONObject row = top.optJSONObject(i);
			// ptype is the role digit followed by the level, so "125" gives the boy icon and
			// "Lv25". A missing ptype becomes "0", which gives a girl icon and a bare "Lv".
			String ptype = row.optString("ptype", "0");
			table.add(new LabelEx("" + (i + 1), Const.COLOR_BROWN, "")).padRight(20);
			table.add(new ImageEx(ptype.startsWith("0") ? "img/scene/screen/girlIcon.png" : "img/scene/screen/boyIcon.png")).size(24, 24);
			table.add(new LabelEx("Lv" + ptype.substring(1), Const.COLOR_BROWN, "")).padLeft(10).padRight(20);
			table.add(new LabelEx(row.optString("name"), Const.COLOR_BROWN, "")).expandX();
			// Each entry gets five cells (rank, icon, level, name, score), and row() closes the
			// line after the score.
			table.add(new LabelEx(row.optString("score"), Const.COLOR_BROWN, "")).row();
		}
	}

	@Override
	public void show() {
		// The panel pops from zero to 110% in 0.8/6 s, then settles to full size in 0.4/6 s. The
		// centred origin set in the constructor makes it grow from the middle.
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.8f / 6f), Actions.scaleTo(1f, 1f, 0.4f / 6f)));
	}

	@Override
	public void hide() {
		this.addAction(Actions.sequence(Actions.scaleTo(0f, 0f, 0.2f)));
	}
}
