/*
 * Builds the header and side controls shared by the main screen's UI pages: a bar showing power,
 * coin and gem counts, a back button and a settings button. The MainScreen passed in is kept so
 * that button presses can swap the UI page or the whole screen. show() slides the three parts on
 * screen and hide() slides them off by the same amounts, so the two calls should alternate. The
 * back button's target depends on which UI type the screen is showing when it is released.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.dialog.AddPowerDialog;
import com.galdalia.flyisland.entity.uitype.UI_LevelFront;
import com.galdalia.flyisland.entity.uitype.UI_Lottery;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.entity.uitype.UI_Set;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.entity.uitype.UI_TelephoneCharge;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.ParticleActorEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.screen.StartScreen;

public class SideGroup extends Group implements AnimableGroup,InputListenerEx
{
	MainScreen	screen;
	UpShowBar	upShowBar;
	ButtonEx	backBtn;
	ButtonEx	setBtn;

	public SideGroup(MainScreen screen)
	{
		this.screen = screen;
		upShowBar = new UpShowBar();
		upShowBar.setPosition(150, 540);
		addActor(upShowBar);
		// The back button rests at y=550, and the settings button at y=-80 below the bottom edge,
		// until show() moves them in; setPos and addTo return the button, so one line can chain
		// position, parenting and listener.
		backBtn = new ColorChangeBtnEx("backBtn.png").setPos(30, 550).addTo(this).addListener(this);
		backBtn.setSca(0.8f);
		setBtn = new ColorChangeBtnEx("setBtn.png").setPos(30, -80).addTo(this).addListener(this);
		setBtn.setSca(0.8f);
	}

	@Override
	public void show()
	{
		// Each part overshoots and then settles over 8+4 frames at 60 fps (0.2 s): the bar and
		// back button move -90 then +10, a net -80 (back button 550 to 470), and the settings
		// button moves +110 then -10 (-80 to 20).
		upShowBar.addAction(Actions.sequence(Actions.moveBy(0, -90, 8f / 60), Actions.moveBy(0, 10, 4f / 60)));
		backBtn.addAction(Actions.sequence(Actions.moveBy(0, -90, 8f / 60), Actions.moveBy(0, 10, 4f / 60)));
		setBtn.addAction(Actions.sequence(Actions.moveBy(0, 110, 8f / 60), Actions.moveBy(0, -10, 4f / 60)));

	}

	@Override
	public void hide()
	{
		// Exactly mirrors show(), so the net moves of +80 and -20 return every part to its
		// constructor position, and a show/hide pair leaves no drift.
		upShowBar.addAction(Actions.sequence(Actions.moveBy(0, 90, 8f / 60), Actions.moveBy(0, -10, 4f / 60)));
		backBtn.addAction(Actions.sequence(Actions.moveBy(0, 90, 8f / 60), Actions.moveBy(0, -10, 4f / 60)));
		setBtn.addAction(Actions.sequence(Actions.moveBy(0, -110, 8f / 60), Actions.moveBy(0, 10, 4f / 60)));
	}

	@Override
	public boolean touchDown(Actor actor)
	{
		// Returns true to claim the touch, which the touchUp handling relies on.
		return true;
	}

	@Override
	public void touchUp(Actor actor)
	{
		// Checked in order: main UI leaves for the start screen, level-front returns to the big
		// map, lottery goes to the telephone-charge page, and any other UI type goes back to the
		// main UI.
		if (actor == backBtn)
		{
			if (screen.uiType instanceof UI_Main)
			{
				screen.changeScreen(true,new StartScreen());
			}
			else if (screen.uiType instanceof UI_LevelFront)
			{
				screen.changeScreen(true,new BigMapScreen());
			}
			else if(screen.uiType instanceof UI_Lottery)
			{
				screen.changeUIGroup(new UI_TelephoneCharge());
			}
			else
			{
				screen.changeUIGroup(new UI_Main());
			}
		}
		else if (actor == setBtn)
		{
			screen.changeUIGroup(new UI_Set());
		}
	}

	/**
	 * Lays out three property bars (power, coin, gem) in a row at 0.8 scale, spaced 183 px apart
	 * (x = 50, 233, 416).
	 */
	class UpShowBar extends Group
	{
		public UpShowBar()
		{
			UpPropertyBar bar_1 = new UpPropertyBar(0);
			bar_1.setScale(0.8f);
			bar_1.setPosition(50, 10);
			addActor(bar_1);

			UpPropertyBar bar_2 = new UpPropertyBar(1);
			bar_2.setScale(0.8f);
			bar_2.setPosition(233, 10);
			addActor(bar_2);

			UpPropertyBar bar_3 = new UpPropertyBar(2);
			bar_3.setScale(0.8f);
			bar_3.setPosition(416, 10);
			addActor(bar_3);
		}

		/**
		 * Only the add button that matches the type is created, so the two other button fields
		 * stay null and touchUp can tell which bar was pressed by comparing against the field that
		 * was set.
		 */
		class UpPropertyBar extends Group implements InputListenerEx
		{
			LabelEx		showTxt;
			ButtonEx	addLifeBtn;
			ButtonEx	addCoinBtn;
			ButtonEx	addGemBtn;

			// type: 0 = power, 1 = coin, 2 = gem
			public UpPropertyBar(int type)
			{
				ImageEx bg = new ImageEx("img/scene/screen/numFrame.png");
				// 70% alpha lets the background show through the number frame.
				bg.setColor(1, 1, 1, 0.7f);
				bg.setPos(8, 12).addTo(this);
				showTxt = new LabelEx("0", Const.COLOR_TINTWHITE, "0123456789/").addTo(this).setPos(25, 24);
				showTxt.setAlign(Align.center).setSca(0.7f);
				showTxt.setWidth(160);
				switch (type)
				{
				case 0:
					new ImageEx("img/scene/screen/lifeIcon.png").setPos(-6, 8).addTo(this).setSca(0.8f);
					addLifeBtn = new ColorChangeBtnEx("addBtn.png").setPos(168, 17).addTo(this).addListener(this);
					// Binds the label to the power value; the fixed "/150" suffix makes it read as
					// current over maximum, for example "42/150".
					showTxt.bandVar(LabelEx.BandType.power);
					showTxt.setPlusTxt("/150");
					break;
				case 1:
					new ImageEx("img/scene/screen/coinIcon.png").setPos(-6, 8).addTo(this).setSca(0.8f);
					addCoinBtn = new ColorChangeBtnEx("addBtn.png").setPos(168, 17).addTo(this).addListener(this);
					showTxt.bandVar(LabelEx.BandType.coin);
					break;
				case 2:
					new ImageEx("img/scene/screen/gemIcon.png").setPos(-6, 8).addTo(this).setSca(0.8f);
					addGemBtn = new ColorChangeBtnEx("addBtn.png").setPos(168, 17).addTo(this).addListener(this);
					showTxt.bandVar(LabelEx.BandType.gem);
					break;
				}
				ParticleActorEx pa = new ParticleActorEx("star1.p");
				pa.setPos(20, 40);
				addActor(pa);
			}

			@Override
			public boolean touchDown(Actor actor)
			{
				return true;
			}

			@Override
			public void touchUp(Actor actor)
			{
				if (actor == addLifeBtn)
				{
					// The power button opens a dialog on the screen's stage instead of changing
					// the UI page, while the coin and gem buttons open the shop with arguments 3
					// and 1.
					new AddPowerDialog().show(screen.mainStage);
				}
				else if (actor == addCoinBtn)
				{
					screen.changeUIGroup(new UI_Shop(3));
				}
				else if (actor == addGemBtn)
				{
					screen.changeUIGroup(new UI_Shop(1));
				}

			}
		}
	}

}
