/*
 * Builds the backpack panel: a background plus a table of fifteen cells in three rows of five,
 * filled from Const.getPropNum, which is read as pairs of prop id and count. Every cell observes
 * one shared SelectCell. Clicking a cell broadcasts its index, so each cell switches to the
 * highlighted or the normal background, and a cell that holds a prop also opens a PackInfoDialog
 * on the screen's main stage. show and hide scale the whole panel around its centre.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.dialog.PackInfoDialog;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.Asset;

import java.util.Observable;
import java.util.Observer;

public class BackpackGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {
/**
 * Kept only so that a clicked cell can reach mainStage when it opens its dialog.
 */
private MainScreen screen;
/**
 * Shared by all cells; one notification reaches every cell, which is how the previous highlight
 * gets cleared.
 */
private SelectCell selectCell;
    public BackpackGroup(MainScreen screen) {
        this.screen = screen;
        ImageEx bg = new ImageEx("img/scene/screen/backpackDialogBg.png");
        setSize(bg.getWidth(),bg.getHeight());
        addActor(bg);

        selectCell = new SelectCell();

        // Even indexes hold prop ids and odd indexes hold counts; {3,2,5,1} gives cell 0 prop 3
        // ×2, cell 1 prop 5 ×1, and cells 2 to 14 empty.
        int[] propNum = Const.getPropNum();
        Table table = new Table();
        PackCell packCell;
        for (int i = 0; i < 15; i++) {
            // Integer division drops a trailing unpaired value, and pairs beyond the fifteenth are
            // never shown because the loop is fixed at 15.
            if (i<propNum.length/2){
                packCell = new PackCell(i, propNum[i * 2], propNum[i * 2 + 1]);
            }else {
                // An id of -1 marks the cell as empty: it gets no icon or count and opens no
                // dialog.
                packCell = new PackCell(i,-1,0);
            }
            selectCell.addObserver(packCell);
            table.add(packCell);
            // Starting a row after every fifth cell yields three rows of five.
            if((i + 1) % 5 == 0)
                table.row();
        }
        table.setBounds(38,35,460,275);
        Array<Cell> cells = table.getCells();
        for(int i = 0;i<cells.size;i++){
            // Each cell gets a spacing of 5 so the cells do not touch.
            cells.get(i).space(5);
        }
        addActor(table);

        // A centered origin makes the show and hide scaling grow and shrink around the middle of
        // the panel.
        setOrigin(Align.center);
    }

    @Override
    public void show() {
        // Snaps to scale 0, overshoots to 1.1 over 0.8/6 ≈ 0.133 s, then settles to 1 over 0.4/6 ≈
        // 0.067 s.
        this.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.scaleTo(1.1f,1.1f,0.8f/6f),Actions.scaleTo(1f,1f,0.4f/6f)));
    }

    @Override
    public void hide() {
        // Only shrinks to zero scale over 0.2 s; the group is not removed here.
        this.addAction(Actions.sequence(Actions.scaleTo(0f,0f,0.2f)));
    }

    @Override
    public boolean touchDown(Actor actor) {
        return false;
    }

    @Override
    public void touchUp(Actor actor) {

    }

    /**
     * One backpack slot; it keeps bgImage so that update can swap between the highlighted and the
     * normal image.
     */
    class PackCell extends Group implements Observer {
private int cellId;
private ImageEx bgImage;


        public PackCell(int cellId,int propId,int propNum) {
            this.cellId = cellId;
                bgImage= new ImageEx("img/scene/screen/backpackCell.png");
            addActor(bgImage);
            setSize(bgImage.getWidth(),bgImage.getHeight());
            if (propId!=-1){
                // The icon path is built from the prop id, so prop 3 loads propItem3.png.
                ImageEx propIcon = new ImageEx("img/scene/screen/propItem"+propId+".png");
                propIcon.setPosition(getWidth()/2,getHeight()/2, Align.center);
                propIcon.addTo(this);

                // The badge and the count label sit at fixed offsets inside the cell.
                ImageEx pao = new ImageEx("img/scene/screen/point1.png");
                pao.setPos(49,5);
                addActor(pao);
                LabelEx propNumLabel = new LabelEx(propNum+"", Const.COLOR_TINTWHITE,propNum+"");
                propNumLabel.setFontScale(0.6f);
                propNumLabel.setAlign(Align.center);
                propNumLabel.setPos(57,7);
                propNumLabel.setSize(20,20);
                addActor(propNumLabel);
            }
            addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Notifies before opening the dialog, so even an empty cell takes the
                    // highlight.
                    selectCell.notifyObservers(cellId);
                    // Empty cells (-1) open no dialog.
                    if (propId>=0){
                        new PackInfoDialog(propId).show(screen.mainStage);
                    }

                }
            });

        }

        @Override
        public void update(Observable observable, Object data) {
                // The data is the clicked cell's index unboxed; only the matching cell turns
                // highlighted and all others reset, so at most one is highlighted at a time.
                if ((int)data ==cellId){
                    bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/backpackCellL.png"))));
                }else {
                    bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/backpackCell.png"))));
                }
        }
    }

    /**
     * java.util.Observable ignores notifyObservers unless the changed flag is set, so the override
     * sets it on every call; without that no cell would ever update.
     */
    class SelectCell extends Observable {
        int selectIndex;
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    }
}
