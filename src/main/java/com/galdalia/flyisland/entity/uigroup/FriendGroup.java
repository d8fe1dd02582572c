/*
 * Builds the friends panel: two tab buttons above two cards. Card 0 lists the friends parsed from
 * the JSON array in Data.friendsDataJson. Card 1 takes a 15-digit ID, shows the ID from
 * Util.getImei and has a copy button. setFocus presses the chosen tab's button and lets each card
 * decide whether it is visible. Card 0 rebuilds its list every time it is shown, so a record added
 * on card 1 appears after switching back. Adding appends a randomly generated FriendData record as
 * text to the JSON string and saves it with SPUtil. FriendItem draws one row of the list.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.extend.EditTextEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.extend.button.MultipleImgBtn;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.NameUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.StringUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.Util;

public class FriendGroup extends Group implements AnimableGroup,ButtonEx.InputListenerEx {
    /**
     * btns and cards share indexes: 0 is the friend list tab and 1 is the add-friend tab.
     */
    MultipleImgBtn[] btns = new MultipleImgBtn[2];
    Card[] cards = new Card[2];
    public FriendGroup() {
        ImageEx bg = new ImageEx("img/scene/screen/friendDialogBg.png");

        setSize(bg.getWidth(),bg.getHeight());

        addActor(bg);
        // Both tab buttons report to this group, whose touchUp picks the tab.
        btns[0] = new MultipleImgBtn("myFriendBtn0.png", "myFriendBtn1.png").setPos(16, 353).addTo(this).addListener(this);
        btns[1] = new MultipleImgBtn("addFriendBtn0.png", "addFriendBtn1.png").setPos(136, 353).addTo(this).addListener(this);

        cards[0] = new Card0();
        // The cards are stored as the Card interface, so they are cast back to Groups to be added
        // as children.
        addActor((Card0) cards[0]);
        cards[1] = new Card1();
        addActor((Card1) cards[1]);

        // Opens on the list tab; this rebuilds the list the Card0 constructor already built.
        setFocus(0);

        // A centred origin makes the show and hide scaling happen around the middle of the panel.
        setOrigin(Align.center);

    }
    @Override
    public void show() {
        // Same timing as the backpack: snap to 0, overshoot to 1.1 over about 0.133 s, settle to 1
        // over about 0.067 s.
        this.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.scaleTo(1.1f,1.1f,0.8f/6f),Actions.scaleTo(1f,1f,0.4f/6f)));
    }

    @Override
    public void hide() {
        // Only shrinks to zero scale over 0.2 s and leaves the group in place.
        this.addAction(Actions.sequence(Actions.scaleTo(0f,0f,0.2f)));
    }

    /**
     * Exactly one button is shown pressed, the one whose index equals btnId, and each card gets
     * the same index to decide its visibility.
     */
    private void setFocus(int btnId){
        for (int i = 0; i < btns.length; i++) {
            if (btnId==i){
                btns[i].setDownImg(true);
            }else {
                btns[i].setDownImg(false);
            }
        }
        for (int i = 0; i < cards.length; i++) {
            cards[i].updateVisible(btnId);
        }
    }

    @Override
    public boolean touchDown(Actor actor) {
        return true;
    }

    @Override
    public void touchUp(Actor actor) {
        // Buttons are matched by identity; touches from any other actor change nothing.
        if (actor == btns[0]){
            setFocus(0);
        }else if (actor == btns[1]){
            setFocus(1);
        }
    }



    // 好友添加待接收
    class AddFriendItem extends Group {
        ButtonEx addFriendBtn;
/**
 * Fixed width 629 with the wrapped row's height; the row sits at the origin and an accept button
 * at x 330.
 */
public AddFriendItem(FriendItem friendItem) {
    setSize(629, friendItem.getHeight());

    friendItem.setPosition(0, 0);
    addActor(friendItem);

    addFriendBtn = new ColorChangeBtnEx("acceptBtn.png");
    addFriendBtn.setPos(330, 0);
    addActor(addFriendBtn);
}
    }

    /**
     * Wraps a FriendItem row, with an accept button at x 460 and a reject button at x 330.
     */
    class SoudaoyaoqingItem extends Group {
        ButtonEx acceptBtn;
        ButtonEx rejectBtn;

        public SoudaoyaoqingItem(FriendItem friendItem) {
            setSize(629, friendItem.getHeight());

            friendItem.setPosition(0, 0);
            addActor(friendItem);

            acceptBtn = new ColorChangeBtnEx("acceptBtn.png");
            acceptBtn.setPos(460, 0);
            addActor(acceptBtn);

            rejectBtn = new ColorChangeBtnEx("rejectBtn.png");
            rejectBtn.setPos(330, 0);
            addActor(rejectBtn);
        }
    }

    /**
     * Lets setFocus treat both cards alike: each shows itself only for its own tab index.
     */
    interface Card{
        public void updateVisible(int btnId);
    }

    class Card0 extends Group implements Card {

        public Card0()  {
            buildFriendList();
        }

        private void buildFriendList() {
            // Clearing first removes the previous ScrollPane, so repeated rebuilds do not stack
            // copies.
            clear();
        Table table = new Table();

            // The string must hold a JSON array of objects with hType, hLv, name, pType and pLv;
            // getInt and getString throw if a field is missing.
            JsonValue jsonValue = new JsonReader().parse(Data.friendsDataJson);
        for (int i = 0; i <jsonValue.size; i++) {
            JsonValue aData = jsonValue.get(i);
            int roleType = aData.getInt("hType");
            int roleLv = aData.getInt("hLv");
            String name = aData.getString("name");
            int petType = aData.getInt("pType");
            int petLv = aData.getInt("pLv");
                // Numbering is 1-based. hType is passed as FriendItem's roleType, which picks the
                // icon.
                FriendItem friendItem = new FriendItem(i+1, roleType, roleLv, name,Const.getBattlePower(new HeroProperty(roleType,roleLv,petType,petLv)));
                table.add(friendItem);

                // A row ends after every odd index, which places two friends per row: indexes 0
                // and 1, then 2 and 3.
                if(i%2!=0){
            table.row();
        }
        }

                    Array<Cell> cells = table.getCells();
                    for(int i = 0;i<cells.size;i++){
                        cells.get(i).padTop(5).padRight(5);
                    }

            ScrollPane sp = new ScrollPane(table);
                    sp.setBounds(26,31,529,290);
            // Horizontal scrolling is off and vertical scrolling stays on for long lists.
            sp.setScrollingDisabled(true, false);
            addActor(sp);
        }

        @Override
        public void updateVisible(int btnId) {
            // Rebuilding each time the tab is shown picks up records added through Card1.
            if (btnId==0){
                buildFriendList();
                setVisible(true);
            }else {
                setVisible(false);
            }
        }


    }

    class Card1 extends Group implements Card,ButtonEx.InputListenerEx {
        EditTextEx text;
        ButtonEx acceptBtn;
        ButtonEx copyBtn;
        public Card1() {
            Table table = new Table();
            // The table's first row holds the ID field and the accept button; the second holds the
            // own-ID label and the copy button.
            table.setBounds(28,31,529,290);
            addActor(table);

            text = new EditTextEx(new ImageEx("img/scene/screen/countdownBg.png"), "点此输入好友ID码", 20, Const.COLOR_TINTWHITE);
            // The 15-character cap matches the exact length that touchUp requires.
            text.setMaxTxtSize(15);
            table.add(text);
            acceptBtn = new ColorChangeBtnEx("acceptBtn.png");
            acceptBtn.addListener(this);
            table.add(acceptBtn).row();
            LabelEx imeiLab = new LabelEx("我的ID码:" + Util.getImei(GdxUtil.getActivity()), Const.COLOR_TINTWHITE,"我的ID码0123456789:");
            imeiLab.setSca(0.6f);
            table.add(imeiLab);
            copyBtn = new ColorChangeBtnEx("copyBtn.png");
            copyBtn.addListener(this);
            table.add(copyBtn);
        }

        @Override
        public void updateVisible(int btnId) {
            if (btnId==1){
                setVisible(true);
            }else {
                setVisible(false);
            }
        }

        @Override
        public boolean touchDown(Actor actor) {
            return true;
        }

        @Override
        public void touchUp(Actor actor) {
            if (actor == copyBtn){
                // Copies the same ID that the label displays.
                Gdx.app.getClipboard().setContents(Util.getImei(GdxUtil.getActivity()));
                ToastUtil.show("复制成功");
            }else if (actor == acceptBtn){
                String txt = text.getText();
            // Only text that StringUtil.isNumeric accepts and that is exactly 15 characters long
            // is taken; the digits themselves are not stored, because the record comes from
            // FriendData's random fields.
            if (StringUtil.isNumeric(txt)&&txt.length()==15){
                String json = Data.friendsDataJson;
                // Assumes the stored string ends with "\n]": those two characters are cut, the new
                // object is appended with its leading comma, and "\n]" is added back, so
                // "[\n\t{…}\n]" becomes "[\n\t{…},\n\t{…}\n]".
                json = json.substring(0,json.length()-2)+ new FriendData()+"\n]";
                Data.friendsDataJson = json;
                // Saves under the key friendsDataJson and updates Data as well, so the next list
                // rebuild sees it without reloading.
                SPUtil.commit("friendsDataJson",json);
                ToastUtil.show("添加成功");
            }else {
                ToastUtil.show("请输入正确的ID码");
            }
            }

        }

        /**
         * Random friend record; MathUtils.random(int, int) includes both ends, so hType is 0–1,
         * levels 5–30 and pType 0–4.
         */
        class FriendData {
            public String name =  NameUtil.getRandomName();
            public int hType = MathUtils.random(0, 1);
            public int hLv = MathUtils.random(5, 30);

            public int pType = MathUtils.random(0, 4);
            public int pLv = MathUtils.random(5, 30);

            public FriendData() {
                // Pairs pType 1 with hType 1 only and pType 0 with hType 0 only: hType 1 with
                // pType 0 becomes pType 1, and hType 0 with pType 1 becomes pType 0.
                if (hType==0&&pType==1){
                    pType=0;
                }
                if (hType==1&&pType==0){
                    pType=1;
                }
            }

            @Override
            public String toString() {
                // The leading comma lets the text follow the previous object in the array, and the
                // five keys are the ones buildFriendList reads.
                return ",\n" +
                        "\t{\n" +
                        "\t\"name\":\"" + name + "\",\n" +
                        "\t\"hType\":" + hType + ",\n" +
                        "\t\"hLv\":" + hLv + ",\n" +
                        "\t\"pType\":" + pType + ",\n" +
                        "\t\"pLv\":" + pLv + "\n" +
                        "\t}";
            }
        }

}

/**
 * One fixed-layout row: a background, the list number, a role icon, a level, a name and a battle
 * power, each at hard-coded offsets.
 */
class FriendItem extends Group  {

    /**
     * Sizes itself from the row background but, unlike the other constructor, adds no children.
     */
    public FriendItem() {
        ImageEx bgImg = new ImageEx("img/scene/screen/friendItem.png");
        setSize(bgImg.getWidth(),bgImg.getHeight());
    }

    /**
     * roleType chooses the icon: 0 is the girl and 1 is the boy. No other value has an icon.
     */
    public FriendItem(int id,int roleType, int roleLv, String name, int battlePower) {
        // The background image sets the row size; every child below is positioned relative to it.
        ImageEx bgImg = new ImageEx("img/scene/screen/friendItem.png").addTo(this);
        setSize(bgImg.getWidth(),bgImg.getHeight());

        LabelEx idLabel = new LabelEx(""+id, Color.valueOf("7b470b"), "0123456789");
        idLabel.setPos(20,20);
        idLabel.setAlign(Align.center);
        addActor(idLabel);

        ImageEx icon = null;
        // Any roleType other than 0 or 1 leaves icon null, and the setPos call below then throws a
        // NullPointerException; FriendData only generates 0 or 1.
        switch (roleType) {
            case 0:
                icon = new ImageEx("img/scene/screen/girlIcon.png");
                break;
            case 1:
                icon = new ImageEx("img/scene/screen/boyIcon.png");
                break;
        }
        icon.setPos(53,12);
        addActor(icon);

        LabelEx LvLabel = new LabelEx("Lv"+roleLv, Const.COLOR_TINTWHITE, "Lv0123456789");
        LvLabel.setPos(61,15);
        LvLabel.setSca(0.39f);
        LvLabel.setSize(35,15);
        LvLabel.setAlign(Align.center);
        addActor(LvLabel);

        LabelEx nameLabel = new LabelEx(name, Color.valueOf("603804"), name);
        nameLabel.setPos(103, 36);
        nameLabel.setSca(0.75f);
        nameLabel.setSize(148,35);
        nameLabel.setAlign(Align.center);
        addActor(nameLabel);

        // The battle power uses its own bitmap font, battlePower.fnt, unlike the other labels.
        LabelEx scoreLabel = new LabelEx(""+battlePower, "battlePower.fnt", Color.WHITE);
        scoreLabel.setPos(109, 11);
        scoreLabel.setSca(0.88f);
        scoreLabel.setSize(141,30);
        scoreLabel.setAlign(Align.center);
        addActor(scoreLabel);
    }

}

}
