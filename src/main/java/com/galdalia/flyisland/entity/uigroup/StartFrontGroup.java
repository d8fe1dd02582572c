/*
 * Builds the panel shown before a run starts, picking its contents from modeId: mode 0 shows a
 * scrollable friend list to choose a helper from, and any other value shows the details of that
 * numbered level. Only one of the two frames is created, and show(), hide() and touchUp branch on
 * the same modeId, so each call touches only the frame that exists. The start, pet-upgrade and
 * role-upgrade buttons are fields of the outer group that the frames assign, and their presses all
 * arrive at the outer touchUp. Starting spends 10 power through the screen, and only if that
 * succeeds does it load a game built from modeId.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.screen.ResLoadingScreen;
import com.galdalia.flyisland.utils.ToastUtil;

public class StartFrontGroup extends Group implements AnimableGroup, InputListenerEx
{
	ButtonEx	petUpBtn;
	ButtonEx	roleUpBtn;
	ButtonEx	startBtn;
	MainScreen	screen;
	int			modeId;
	FriendFrame	friendFrame;
	LevelFrame	levelFrame;

	public StartFrontGroup(MainScreen screen, int modeId)
	{
		this.screen = screen;
		this.modeId = modeId;
		if (modeId == 0)
		{
			friendFrame = new FriendFrame();
			// Centres the frame on the point (480, 250) using the frame's own size, which its
			// constructor sets from the background image.
			friendFrame.setPosition(480 - friendFrame.getWidth() / 2, 250 - friendFrame.getHeight() / 2);
			addActor(friendFrame);
		}
		else
		{
			levelFrame = new LevelFrame();
			levelFrame.setPosition(480 - levelFrame.getWidth() / 2, 250 - levelFrame.getHeight() / 2);
			addActor(levelFrame);
		}
	}

	@Override
	public void show()
	{
		if (modeId == 0)
		{
			// Pops the frame in: an instant reset to scale 0, growth to 1.1 over 8 frames, then a
			// settle to 1 over 4 frames (0.2 s in all); the frame's centre origin makes it scale
			// about its middle.
			friendFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 8f / 60), Actions.scaleTo(1, 1, 4f / 60)));
		}
		else
		{
			levelFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 8f / 60), Actions.scaleTo(1, 1, 4f / 60)));
		}
	}

	@Override
	public void hide()
	{
		if (modeId == 0)
		{
			// Shrinks the frame to nothing over 0.2 s without removing it from the group.
			friendFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
		}
		else
		{
			levelFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
		}
	}

	@Override
	public boolean touchDown(Actor actor)
	{
		return true;
	}

	@Override
	public void touchUp(Actor actor)
	{
		if (startBtn == actor)
		{
			// The start button works only if the screen can take 10 power; otherwise a toast
			// appears and nothing is loaded. The 10 matches the cost shown in LevelFrame.
			if (screen.reducePower(10))
			{
				// The new GameProperty gets the same modeId, so mode 0 and level numbers pass
				// straight into the game.
				screen.changeScreen(true, new ResLoadingScreen(new GameProperty(modeId)));
			}
			else
			{
				ToastUtil.show("体力不足哦");
			}
		}
		else if (petUpBtn == actor)
		{
			// The pet and role upgrade buttons both open a new MainScreen on the main UI. These
			// buttons exist only in LevelFrame, so in mode 0 their fields stay null.
			screen.changeScreen(true, new MainScreen(new UI_Main()));
		}
		else if (roleUpBtn == actor)
		{
			screen.changeScreen(true, new MainScreen(new UI_Main()));
		}
	}

	class FriendFrame extends Group
	{
		public FriendFrame()
		{
			ImageEx bgImg = new ImageEx("img/scene/screen/startFrontFrame.png").addTo(this);
			// The frame takes the background's size so that centring in the outer constructor and
			// the centre origin both use the image's bounds.
			setSize(bgImg.getWidth(), bgImg.getHeight());
			setOrigin(Align.center);

			ImageEx modeImg = new ImageEx("img/scene/screen/sportTxt.png");
			modeImg.setPos(getWidth() / 2 - modeImg.getWidth() / 2, 305);
			addActor(modeImg);

			Table table = new Table();
			// Data.friendsDataJson is read as an array, and each element gives hType, hLv, name,
			// pType and pLv for one friend row.
			JsonValue jsonValue = new JsonReader().parse(Data.friendsDataJson);
			for (int i = 0; i < jsonValue.size; i++)
			{
				JsonValue aData = jsonValue.get(i);
				int roleType = aData.getInt("hType");
				int roleLv = aData.getInt("hLv");
				String name = aData.getString("name");
				int petType = aData.getInt("pType");
				int petLv = aData.getInt("pLv");
				// The rank shown is one-based (i + 1), so the first entry reads "1.".
				table.add(new FriendItem(i + 1, roleType, roleLv, petType, petLv, name));
				table.row();
			}
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(48, 84, 388, 210);
			// Horizontal scrolling is turned off and vertical scrolling left on, so a long friend
			// list scrolls only up and down inside the 388x210 area.
			sp.setScrollingDisabled(true, false);
			addActor(sp);

			startBtn = new ColorChangeBtnEx("startBtn.png");
			// The listener is the outer StartFrontGroup, so the press is handled by its touchUp
			// along with the other buttons.
			startBtn.setPos(getWidth() / 2 - startBtn.getWidth() / 2, 20).addListener(StartFrontGroup.this);
			startBtn.addTo(this);
		}

		class FriendItem extends Group
		{
			public FriendItem(final int id, final int hType, final int hLv, final int pType, final int pLv, String name)
			{
				ImageEx bgImg = new ImageEx("img/scene/screen/taskDialogBg2.png").addTo(this);
				setSize(bgImg.getWidth(), bgImg.getHeight());

				LabelEx idLabel = new LabelEx(id + ".", Color.valueOf("7b470b"), ".0123456789");
				idLabel.setAlign(Align.center);
				idLabel.setSca(0.69f);
				idLabel.setBounds(5, 4, 50, 75);
				addActor(idLabel);

				ImageEx icon = null;
				// hType 0 picks the girl icon and 1 the boy icon.
				switch (hType)
				{
				case 0:
					icon = new ImageEx("img/scene/screen/girlIcon.png");
					break;
				case 1:
					icon = new ImageEx("img/scene/screen/boyIcon.png");
					break;
				}
				icon.setPos(55, 12);
				addActor(icon);
				LabelEx LvLabel = new LabelEx("Lv" + hLv, Const.COLOR_TINTWHITE, "Lv0123456789");
				LvLabel.setBounds(62, 15, 35, 15);
				LvLabel.setSca(0.38f);
				LvLabel.setAlign(Align.center);
				addActor(LvLabel);

				LabelEx nameLabel = new LabelEx(name, Color.valueOf("603804"), name);
				nameLabel.setBounds(112, 37, 138, 35);
				nameLabel.setSca(0.61f);
				nameLabel.setAlign(Align.center);
				addActor(nameLabel);

				// The score shown is the battle power worked out from the friend's hero and pet
				// type and level, using the same four values the help button stores.
				LabelEx scoreLabel = new LabelEx("" + Const.getBattlePower(new HeroProperty(hType, hLv, pType, pLv)), "battlePower.fnt", Color.WHITE);
				scoreLabel.setAlign(Align.center);
				scoreLabel.setBounds(124, 12, 105, 35);
				scoreLabel.setSca(0.76f);
				addActor(scoreLabel);

				ButtonEx helpBtn = new ColorChangeBtnEx("helpBtn.png");
				helpBtn.setPos(257, 17);
				helpBtn.addListener(new InputListenerEx()
				{
					@Override
					public void touchUp(Actor actor)
					{
						// Choosing a friend stores a fresh HeroProperty in the shared
						// Data.selectFriend; the parameters are final so the anonymous listener
						// can capture them, and a later choice overwrites an earlier one.
						Data.selectFriend = new HeroProperty(hType, hLv, pType, pLv);
						ToastUtil.show("选择好友成功");
					}

					@Override
					public boolean touchDown(Actor actor)
					{
						return true;
					}
				});
				addActor(helpBtn);

			}
		}
	}

	class LevelFrame extends Group
	{
		public LevelFrame()
		{
			ImageEx bgImg = new ImageEx("img/scene/screen/startFrontFrame.png").addTo(this);
			setSize(bgImg.getWidth(), bgImg.getHeight());
			setOrigin(Align.center);

			ImageEx modeImg = new ImageEx("img/scene/screen/levelTxt.png");
			modeImg.setPos(getWidth() / 2 - modeImg.getWidth() / 2, 305);
			addActor(modeImg);
			// The level number shown is modeId itself, so modeId 3 gives the third level's label.
			LabelEx levelNumLabel = new LabelEx("第" + modeId + "关", Const.COLOR_BROWN, "第0123456789关");
			levelNumLabel.setPos(319, 305);
			levelNumLabel.setSca(0.7f);
			addActor(levelNumLabel);

			LabelEx label = new LabelEx("通关条件:", Color.valueOf("917933"), "通关条件:");
			label.setSca(0.6f);
			label.setBounds(70, 235, 135, 40);
			addActor(label);
			// The task text and advised level both come from Const, looked up by modeId; each
			// string is also passed as the label's third argument.
			String txt = Const.getTaskDescribe(modeId);
			LabelEx taskLabel = new LabelEx(txt, Color.valueOf("248eca"), txt);
			taskLabel.setSca(0.6f);
			taskLabel.setBounds(167, 209, 162, 71);
			addActor(taskLabel);

			LabelEx level = new LabelEx("建议等级:", Color.valueOf("917933"), "建议等级:");
			level.setSca(0.6f);
			level.setBounds(72, 151, 135, 40);
			addActor(level);
			txt = Const.getAdviseLevel(modeId);
			LabelEx adviseLevel = new LabelEx(txt, Color.valueOf("52ad24"), txt);
			adviseLevel.setSca(0.6f);
			adviseLevel.setBounds(167, 150, 165, 40);
			addActor(adviseLevel);

			LabelEx power = new LabelEx("消耗体力:", Color.valueOf("917933"), "消耗体力: 10");
			power.setSca(0.6f);
			power.setBounds(73, 101, 134, 40);
			addActor(power);
			// The cost is drawn as a separate red "10" beside its caption, and it matches the 10
			// power that touchUp deducts.
			LabelEx powerNum = new LabelEx("10", Color.valueOf("e14121"), "消耗体力: 10");
			powerNum.setSca(0.6f);
			powerNum.setBounds(166, 100, 30, 40);
			addActor(powerNum);

			petUpBtn = new ColorChangeBtnEx("upPetBtn.png");
			petUpBtn.setPos(330, 210);
			petUpBtn.addListener(StartFrontGroup.this);
			addActor(petUpBtn);

			roleUpBtn = new ColorChangeBtnEx("upRoleBtn.png");
			roleUpBtn.setPos(330, 140);
			roleUpBtn.addListener(StartFrontGroup.this);
			addActor(roleUpBtn);

			// startBtn is assigned here or in FriendFrame, and whichever frame the constructor
			// builds sets it, so touchUp always has a start button to compare against.
			startBtn = new ColorChangeBtnEx("startBtn.png");
			startBtn.setPos(getWidth() / 2 - startBtn.getWidth() / 2, 20).addListener(StartFrontGroup.this);
			startBtn.addTo(this);
		}
	}

}
