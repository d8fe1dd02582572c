/*
 * Shows a lottery popup: ten prize tiles form a ring in a table around a pulsing icon, with
 * buttons to spin for point tickets or gems and one to open the shop. A paid spin calls
 * LotteryControl.start(), which picks the result at once from weighted odds. On each frame the
 * group acts, the controller then steps a highlight from tile to tile with growing delays until it
 * rests on that result, and then pays the prize. Tiles observe the controller, and each step sends
 * them the new index so that only the matching tile lights up.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.MyLog;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * 抽奖弹窗组
 * 
 */
public class LotteryGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {

	/**
	 * Used only to switch to the shop UI group.
	 */
	MainScreen screen;
	/**
	 * Driven from act() below, so a spin only moves on while this group is acting on stage.
	 */
	LotteryControl lotteryControl;
	
	ButtonEx pointTicketLotteryBtn;		//点券抽奖
	ButtonEx gemLotteryBtn;				//钻石抽奖
	ButtonEx shopBtn2;					//跳转商店
	
	public LotteryGroup(MainScreen screen){
		this.screen = screen;
		ImageEx bg = new ImageEx("img/scene/screen/shopDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		
		// A centered origin makes the show/hide scale actions grow and shrink around the middle.
		setOrigin(Align.center);
		
		lotteryControl = new LotteryControl();
		
		Table table = new Table();
		table.setSize(getWidth(), getHeight());
		
		// Tile ids run 0-3 across the top, 4 down the right, 5-8 right to left along the bottom
		// and 9 on the left, so stepping selectIndex 0→9 walks the light clockwise. A tile's id
		// must match the result index that getResult pays; for example, tile 1 shows icon 5 with
		// x10 and pays 10 gems.
		LotteryItem lotteryItem = new LotteryItem(0,1,0);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(1,5,10);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(2,2,10);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(3,2,20);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		pointTicketLotteryBtn = new ColorChangeBtnEx("pointTicketLotteryBtn.png").addListener(this);
		table.add(pointTicketLotteryBtn);
		
		table.row();
		
		lotteryItem = new LotteryItem(9,4,2000);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		ImageEx lotteryIcon = new ImageEx("img/scene/screen/lotteryIcon.png");
		lotteryIcon.setOrigin(Align.center);
		 lotteryIcon.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f),Actions.scaleTo(1.1f, 1.1f, 0.5f))));
		// The icon fills the two middle columns of row 2 and is capped at one tile's height.
		table.add(lotteryIcon).colspan(2).maxHeight(lotteryItem.getHeight());
		lotteryItem = new LotteryItem(4,2,100);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		gemLotteryBtn = new ColorChangeBtnEx("gemLotteryBtn.png").addListener(this);
		table.add(gemLotteryBtn);
		
		table.row();
		lotteryItem = new LotteryItem(8,0,0);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(7,3,1);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(6,5,100);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		lotteryItem = new LotteryItem(5,5,50);
		lotteryControl.addObserver(lotteryItem);
		table.add(lotteryItem);
		shopBtn2 = new ColorChangeBtnEx("shopBtn2.png").addListener(this);
		table.add(shopBtn2);
		
		addActor(table);
		
		// Runs after every cell exists, so tiles, buttons and the icon all get 10 px spacing.
		Array<Cell> array = table.getCells();
		for (int i = 0; i < array.size; i++) {
			array.get(i).space(10);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		lotteryControl.act(delta);
	}
	
	@Override
	public void show() {
		// The scale jumps to 0 at once, overshoots to 1.1 over about 0.133 s, then settles to 1
		// over about 0.067 s, 0.2 s in total.
		addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f,0.2f*2/3f),
				Actions.scaleTo(1, 1,0.2f*1/3f)));
	}

	@Override
	public void hide() {
		addAction(Actions.sequence(Actions.scaleTo(0, 0,0.2f)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Each spin costs 10 of its currency. Requests made while spinning are refused, so
		// resultIndex can't be replaced mid-spin.
		if (actor == pointTicketLotteryBtn) {
			if (!lotteryControl.isStart() ) {
				if (Data.pointTicket >= 10) {
					DataDealUtil.change(DataKind.point, -10);
					lotteryControl.start();
				}else {
					ToastUtil.show("点券不够");
				}
			}else {
				ToastUtil.show("请等待抽奖结束");
			}
		}else if (actor == gemLotteryBtn) {
			if (!lotteryControl.isStart() ) {
				if (Data.gem >= 10) {
					DataDealUtil.change(DataKind.gem, -10);
					lotteryControl.start();
				}else {
					ToastUtil.show("钻石不够");
				}
			}else {
				ToastUtil.show("请等待抽奖结束");
			}
		}else if (actor == shopBtn2) {
			screen.changeUIGroup(new UI_Shop(3));
		}
	}
	
	/**抽奖机
	 * 
	 * */
	class LotteryControl extends Observable{
		private boolean isStart = false;//是否开始
		private boolean isPhysics = true;//是否在执行物理运动
		/**
		 * timer counts seconds until the next step and is reloaded with speed, the current step
		 * interval.
		 */
		private float timer = 0.0001f;
		private float speed = 0.0001f;
		private int selectIndex = 0;
		/**
		 * Last index before selectIndex wraps back to 0.
		 */
		private int maxIndex = 9;
		private int resultIndex = -1;//结果下标
		/**
		 * Weights per result index, summing to 1.00; index 0 alone takes 0.80, so a roll of 0..79 in
		 * start() lands on it.
		 */
		private float[] fac = { 0.80f, 0.02f, 0.02f, 0.05f,
				0.01f, 0.01f, 0.01f, 0.01f, 0.05f,0.02f};
		
		/**
		 * speed grows by 0.0008 per call, not scaled by delta. Starting from 0.0001, it passes 0.4
		 * after about 500 calls, roughly 8 s at 60 fps. Until then the gap between steps
		 * lengthens, so the light slows down.
		 */
		public void act(float delta) {
			if (isStart) {
				timer -= delta;
				if (isPhysics) {
					speed += 0.8e-3f;
				}
				
				if (timer <= 0) {
					timer = speed;
					nextItem();	
				
					// Past 0.4 the speed freezes, and the light keeps stepping every ~0.4 s until
					// it reaches the chosen index, which can take up to nine more steps.
					if (speed > 0.4f) {
						MyLog.i("LotteryControl", "表演");
						isPhysics = false;
						
						if (selectIndex == resultIndex ) {
							isStart = false;
							getResult();
						}
							
					} 
					
				}
				
			}
		}

		/**
		 * Pays the reward for the index the light stopped on. Case 8 pays nothing and starts a new
		 * spin with no charge.
		 */
		private void getResult() {
			switch (resultIndex) {
			case 0:
				ToastUtil.show("不要灰心，重在参与嘛。");
				break;
			case 1:
				ToastUtil.show("恭喜获得钻石x10!");
				DataDealUtil.change(DataKind.gem, 10);
				break;
			case 2:
				ToastUtil.show("恭喜获得点券x10!");
				DataDealUtil.change(DataKind.point, 10);
				break;
			case 3:
				ToastUtil.show("恭喜获得点券x20!");
				DataDealUtil.change(DataKind.point, 20);
				break;
			case 4:
				ToastUtil.show("恭喜获得点券x100!");
				DataDealUtil.change(DataKind.point, 100);
				break;
			case 5:
				ToastUtil.show("恭喜获得钻石x50!");
				DataDealUtil.change(DataKind.gem, 50);
				break;
			case 6:
				ToastUtil.show("恭喜获得钻石x100!");
				DataDealUtil.change(DataKind.gem, 100);
				break;
			case 7:
				ToastUtil.show("恭喜获得宠物币x1!");
				// This reward skips DataDealUtil: the count in propsNum[10] is raised and saved
				// under "propsNum10" directly.
				Data.propsNum[10]++;
				SPUtil.commit("propsNum10", Data.propsNum[10]);
				break;
			case 8:
				ToastUtil.show("重新旋转");
				start();
				break;
			case 9:
				ToastUtil.show("恭喜获得金币x2000!");
				DataDealUtil.change(DataKind.coin, 2000);
				break;

			default:
				break;
			}
		}

		public void start(){
			// Walks the cumulative weights. For example, roll 85 fails 80, 82 and 84, then passes
			// 89 (getArraySum(3) × 100), giving index 3, 20 points.
			int roll = MathUtils.random(0, 99);
			if (roll < getArraySum(0) * 100) {
				resultIndex = 0;
			} else
			if (roll < getArraySum(1) * 100) {
				resultIndex = 1;
			} else
			if (roll < getArraySum(2) * 100) {
				resultIndex = 2;
			} else if (roll < getArraySum(3) * 100) {
				resultIndex = 3;
			} else if (roll < getArraySum(4) * 100) {
				resultIndex = 4;
			} else if (roll < getArraySum(5) * 100) {
				resultIndex = 5;
			} else if (roll < getArraySum(6) * 100) {
				resultIndex = 6;
			} else if (roll < getArraySum(7) * 100) {
				resultIndex = 7;
			} else if (roll < getArraySum(8) * 100) {
				resultIndex = 8;
			} else if (roll < getArraySum(9) * 100) {
				resultIndex = 9;
			}
			// The outcome is fixed here, before any animation; the spin only shows it.
			MyLog.i("LotteryControl", "抽奖结果为"+resultIndex);
			isStart = true;
			isPhysics = true;
			// Resetting timer and speed restarts the slow-down so the first step comes on the next
			// act. selectIndex is not reset, so the light moves on from wherever it last stopped.
			timer = 0.0001f;
			speed = 0.0001f;
		}
		
		/**
		 * Sum of the weights of indices 0 through num; getArraySum(2) is 0.84.
		 */
		private float getArraySum(int num) {
			float n = 0;
			for (int i = 0; i <= num; i++) {
				n += fac[i];
			}
			return n;
		}

		private void nextItem(){
			selectIndex++;
			if (selectIndex>maxIndex) {
				selectIndex =0;
			}
			// Without setChanged, Observable.notifyObservers does nothing; the index is passed as
			// a boxed Integer.
			this.setChanged();			//表示状态更改了  
			this.notifyObservers(selectIndex);	//通知所有观察者
		}
		
		public boolean isStart() {
			return isStart;
		}
	}

	class LotteryItem extends Group implements Observer{
		int lotteryId;
		int rewardId;
		int rewardNum;
		ImageEx bgLight;
		
		public LotteryItem(int lotteryId, int rewardId,int rewardNum) {
			this.lotteryId = lotteryId;
			this.rewardId = rewardId;
			this.rewardNum = rewardNum;
			ImageEx bg = new ImageEx("img/scene/screen/lotteryItemBg.png");
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);
			ImageEx rewardIcon = new ImageEx("img/scene/screen/lotteryItemIcon"+rewardId+".png");
			rewardIcon.setPosition(getWidth()/2f, getHeight()/2f,Align.center);
			addActor(rewardIcon);
			// Tiles with a rewardNum of 0 (ids 0 and 8) get no count label.
			if (rewardNum != 0) {
				LabelEx numLab = new LabelEx("x"+rewardNum, Const.COLOR_TINTWHITE,"x"+rewardNum);
				numLab.setPos(23, 13);
				numLab.setSize(50, 15);
				numLab.setAlign(Align.center);
				numLab.setSca(0.65f);
				addActor(numLab);
			}
			
			bgLight = new ImageEx("img/scene/screen/lotteryItemLight.png");
			bgLight.setPosition(getWidth()/2f, getHeight()/2f,Align.center);
			// Only tile 0 starts lit, matching selectIndex's first value of 0.
			if (lotteryId != 0) {
				bgLight.setVisible(false);
			}
			// The light goes behind the tile background in draw order.
			addActorBefore(bg, bgLight);
		}


		@Override
		public void update(Observable o, Object arg) {
			// The argument is the Integer that nextItem sends; a tile lights only when it equals
			// its id.
			int i = (Integer)arg;
			bgLight.setVisible(i == lotteryId);
		}
	}
}
