/*
 * A tap-to-edit text field for the game stage: a background image sized to the control with a
 * centred label on top. A tap posts to the Android UI thread, which opens a native dialog holding
 * an EditText preloaded with the current text and length-limited when a maximum is set. On
 * confirm, the new text goes back to the game thread through postRunnable and replaces the label,
 * and then the optional ok callback runs.
 */
package com.galdalia.flyisland.extend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * 动态打字的Actor
 * 
 *
 */
public class EditTextEx extends GroupEx {

	private Image bgImg;
	private Color color;
	private LabelEx label;
	private int fontSize;
	private int maxTxtSize = -1;// 默认-1代表不限制
	private final int BORDER = 5;// 边距
	Runnable run;
	
	/**
	 * @动态输入框actor
	 * 
	 * @param bgImg
	 *            背景图,尺寸即控件尺寸
	 * @param defTxt
	 *            默认内容
	 * @param fontSize
	 *            字体大小
	 * @param color
	 *            字体颜色
	 */
	public EditTextEx(Image bgImg, String defTxt, int fontSize, Color color) {
		super(new Rectangle(0, 0, bgImg.getWidth(), bgImg.getHeight()));
		// bgImg is assigned before the setSize call below, because the override resizes the
		// background as well.
		this.bgImg = bgImg;
		this.color = color;
		this.fontSize = fontSize;
		setSize(bgImg.getWidth(), bgImg.getHeight());
		addActor(bgImg);
		addTxt(defTxt, fontSize);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showInputBox();
			}
		});
	}

	// 点击ok后的事件
	public void addOkListener(Runnable run){
		this.run = run;
	}
	
	/**
	 * 输入的字符串长度限制
	 * @param num
	 */
	public void setMaxTxtSize(int num){
		this.maxTxtSize = num;
	}
	
	/**
	 * 设置字符串
	 * @param txt
	 */
	public void setText(String txt){
		// Rebuilds the label only when the text differs, so setting the same text keeps the
		// existing label.
		if(!label.getText().equals(txt)){
			addTxt(txt,fontSize);
		}
	}
	
	/*
	 * 添加文本内容
	 */
	private void addTxt(String txt, int fontSize) {
		// The old label is removed before the new one is added, so the group holds one label at a
		// time.
		if(label != null){
			label.remove();
		}
		label = new LabelEx(txt, color, txt, fontSize);
		label.setAlign(Align.center);
		// The label starts BORDER pixels in from the lower left corner; its width and height are
		// the control's size minus one BORDER.
		label.setBounds(BORDER, BORDER, getWidth() - BORDER, getHeight() - BORDER);
		addActor(label);
	}

	// 设置尺寸
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bgImg.setSize(width, height);
	}
	
	// 获得当前内容,String型
	public String getText() {
		return label.getText().toString();
	}
	
	/*
	 * 显示输入框
	 */
	private void showInputBox() {
		// Gdx.app is cast to AndroidApplication, so this runs only on the Android backend; the
		// handler runs the dialog on the Android UI thread, where views are created.
		final AndroidApplication activity = ((AndroidApplication) Gdx.app);
		activity.handler.post(new Runnable() {
			public void run() {
				final EditText editText = new EditText(activity);
				if(maxTxtSize != -1){
					editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxTxtSize) });
				}
				editText.setText(getText());
				new AlertDialog.Builder(activity).setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
						.setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The answer is handed back to the libGDX thread before the label
								// and stage are changed.
								Gdx.app.postRunnable(new Runnable() {
									public void run() {	
										setText(editText.getText().toString());
										// The callback is optional and runs after the label holds
										// the new text, so it can read that text with getText.
										if(run != null){
											run.run();
										}
									}
								});
							}
						}).setNegativeButton("取消", null).show();
			}

		});
	}
}
