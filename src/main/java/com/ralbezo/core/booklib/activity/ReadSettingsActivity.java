/*
 * Popup screen that edits reading preferences: brightness, font size, one of four background
 * themes, and one of three line spacings. Each change is written to the shared Config instance,
 * and most changes also send Constant.BroadCast_Read_UpdateUI so a listening reader can redraw.
 * View tags map theme checkboxes to background types 1–4 and spacing buttons to spacing types 1–3.
 * Type 4 switches the popup itself to night colors and drawables. initData reads Config when the
 * window first gains focus, guarded by isload.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.booklib.utility.BrightnessUtility;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;

public class ReadSettingsActivity extends BaseActivity {
	private ImageView popup_bantouming;
	private ConstraintLayout popup_view;
	private CheckBox readtheme1;
	private CheckBox readtheme2;
	private CheckBox readtheme3;
	private CheckBox readtheme4;
	private Config config;
	private TextView settinglinespace_small;
	private TextView settinglinespace_normal;
	private TextView settinglinespace_big;
	private SeekBar readsettings_brightbar;
	private TextView settingfontsize_small;
	private TextView settingfontsize_big;
	private TextView readsettings_brightness;
	/**
	 * Integer copy of the configured font size. The button handlers step it by 1 between
	 * FONT_SIZE_MIN and FONT_SIZE_MAX.
	 */
	private int currentFontSize;
	private int FONT_SIZE_MIN;
	private int FONT_SIZE_MAX;
	/**
	 * Stays true until the first window focus, so initData runs there only once.
	 */
	private Boolean isload = true;
	public int getLayoutId() {
		return R.layout.popup_readsettings;
	}
	public void initView() {
		popup_bantouming = findViewById(R.id.popup_bantouming);
		popup_view = findViewById(R.id.popup_view);
		readsettings_brightbar = findViewById(R.id.readsettings_brightbar);
		settingfontsize_small = findViewById(R.id.readsettings_font_small);
		settingfontsize_big = findViewById(R.id.readsettings_font_large);
		readtheme1 = findViewById(R.id.readsettings_theme_style1);
		readtheme2 = findViewById(R.id.readsettings_theme_style2);
		readtheme3 = findViewById(R.id.readsettings_theme_style3);
		readtheme4 = findViewById(R.id.readsettings_theme_style4);
		settinglinespace_small = findViewById(R.id.readsettings_space_small);
		settinglinespace_normal = findViewById(R.id.readsettings_space_normal);
		settinglinespace_big = findViewById(R.id.readsettings_space_large);
		readsettings_brightness = findViewById(R.id.readsettings_brightness);

	}
	public void dealBeforeInitView() {

	}

	public void dealAfterInitView() {
		// Theme tags match config book background types. Spacing tags are type ids that
		// setLinespaceType turns into 5, 10 or 20.
		readtheme1.setTag(1);
		readtheme2.setTag(2);
		readtheme3.setTag(3);
		readtheme4.setTag(4);
		settinglinespace_small.setTag(1);
		settinglinespace_normal.setTag(2);
		settinglinespace_big.setTag(3);
		settinglinespace_small.setOnClickListener(readLineSpaceClickListener);
		settinglinespace_normal.setOnClickListener(readLineSpaceClickListener);
		settinglinespace_big.setOnClickListener(readLineSpaceClickListener);
		readtheme1.setOnClickListener(readThemeClickListener);
		readtheme2.setOnClickListener(readThemeClickListener);
		readtheme3.setOnClickListener(readThemeClickListener);
		readtheme4.setOnClickListener(readThemeClickListener);
	}

	/**
	 * setBookBg must run before SetPopupUI, because SetPopupUI calls LineSpaceClick, which reads
	 * the stored theme to choose night or day border drawables. Reversed, the spacing highlight
	 * would use the previous theme's borders.
	 */
	private View.OnClickListener readThemeClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			if(view.getTag()!=null){
				Integer bgtype = (Integer) view.getTag();
				ReadThemeClick(bgtype);
				setBookBg(bgtype);
				SetPopupUI(bgtype);
				sendBroadcast(new Intent(Constant.BroadCast_Read_UpdateUI));
			}
		}
	};
	/**
	 * LineSpaceClick reads only the theme, not the spacing, so highlighting before storing the
	 * spacing is fine.
	 */
	private View.OnClickListener readLineSpaceClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			if(view.getTag()!=null){
				Integer linespacetype = (Integer) view.getTag();
				LineSpaceClick(linespacetype);
				setLinespaceType(linespacetype);
				sendBroadcast(new Intent(Constant.BroadCast_Read_UpdateUI));
			}
		}
	};
	@Override
	public void initListener() {
		popup_bantouming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		readsettings_brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress values of 10 or less leave both the screen brightness and the stored
				// light unchanged.
				if(progress>10){//进度不大于10时不调节亮度
					changeBright(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		settingfontsize_small.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the minimum a toast is shown. For example, 11 becomes 10, and a further tap
				// at 10 only shows the toast. A stored size below the minimum matches neither
				// branch, so the tap does nothing.
				if(currentFontSize>FONT_SIZE_MIN){
					subtractFontSize();
				}else if(currentFontSize==FONT_SIZE_MIN){
					CustomToast.ShowToast(ReadSettingsActivity.this, getResources().getString(R.string.text_smallest_fontsize));
				}
			}
		});

		settingfontsize_big.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the small-font handler: 29 becomes 30, a tap at 30 shows the toast, and
				// a value above 30 does nothing.
				if(currentFontSize < FONT_SIZE_MAX){
					addFontSize();
				}else if(currentFontSize == FONT_SIZE_MAX){
					CustomToast.ShowToast(ReadSettingsActivity.this, getResources().getString(R.string.text_largest_fontsize));
				}
			}
		});
	}
	@Override
	public void initImmersionBar() {

	}
	@Override
	protected void initData() {
		config = Config.getInstance();
		// The bounds are set only here. Until initData runs both are 0, which is what the font
		// button handlers compare against.
		FONT_SIZE_MIN = 10;
		FONT_SIZE_MAX = 30;
		setBrightness(config.getLight());
		// The cast truncates, so a stored 16.7 becomes 16.
		currentFontSize = (int) config.getFontSize();
		SetPopupUI(config.getBookBgType());
		ReadThemeClick(config.getBookBgType());
	}

	public void setBrightness(float light) {
		// Light is a 0–1 fraction scaled to percent with truncation, for example 0.456 becomes
		// progress 45.
		int percent = (int) (light * 100);
		readsettings_brightbar.setProgress(percent);
	}
	public void changeBright(int progress) {
		// Progress 45 is stored as light 0.45, while BrightnessUtility receives the raw 45.
		double percent = progress/100.0;//根据比例计算出光线强度
		config.setLight((float) percent);
		BrightnessUtility.setBrightness(this, progress);//改变光线强度
	}

	/**
	 * 减小字体大小
	 */
	private void subtractFontSize() {
		// No bounds check is done here; the click handlers check before calling.
		currentFontSize -= 1;
		config.setFontSize(currentFontSize);
		sendBroadcast(new Intent(Constant.BroadCast_Read_UpdateUI));
	}
	/**
	 * 增大字体大小
	 */
	private void addFontSize() {
		currentFontSize += 1;
		config.setFontSize(currentFontSize);
		sendBroadcast(new Intent(Constant.BroadCast_Read_UpdateUI));
	}
	/**
	 * 设置背景颜色
	 * @param bgType 背景ID
	 */
	public void setBookBg(int bgType){
		config.setBookBg(bgType);
	}

	/**
	 * 设置行间距
	 * @param lineSpaceType 行间距 ID
	 */
	public void setLinespaceType(int lineSpaceType){
		// Types 1, 2 and 3 map to 5, 10 and 20. Any other value falls back to 5.
		int linespace = 5;
		switch (lineSpaceType) {
			case 1:
				linespace = 5;
				break;
			case 2:
				linespace = 10;
				break;
			case 3:
				linespace = 20;
				break;
			default:
				linespace = 5;
				break;
		}

		config.setLinespace(linespace);
	}

	/**
	 * 切换行间距背景
	 */
	private void LineSpaceClick(int linespacetype){
		//首先判断当前是否是夜间模式
		int curTheme = config.getBookBgType();
		// Theme 4 is the night styling. All three buttons are reset to gray first, then the chosen
		// one is set to orange. An unknown type leaves all three gray.
		if(curTheme == 4){
			settinglinespace_small.setBackgroundResource(R.drawable.border_gray_night);
			settinglinespace_normal.setBackgroundResource(R.drawable.border_gray_night);
			settinglinespace_big.setBackgroundResource(R.drawable.border_gray_night);
			switch (linespacetype) {
				case 1:
					settinglinespace_small.setBackgroundResource(R.drawable.border_orange_night);
					break;
				case 2:
					settinglinespace_normal.setBackgroundResource(R.drawable.border_orange_night);
					break;
				case 3:
					settinglinespace_big.setBackgroundResource(R.drawable.border_orange_night);
					break;
				default:
					break;
			}
		}else{

			settinglinespace_small.setBackgroundResource(R.drawable.border_gray);
			settinglinespace_normal.setBackgroundResource(R.drawable.border_gray);
			settinglinespace_big.setBackgroundResource(R.drawable.border_gray);
			switch (linespacetype) {
				case 1:
					settinglinespace_small.setBackgroundResource(R.drawable.border_orange);
					break;
				case 2:
					settinglinespace_normal.setBackgroundResource(R.drawable.border_orange);
					break;
				case 3:
					settinglinespace_big.setBackgroundResource(R.drawable.border_orange);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 切换主题背景
	 */
	private void ReadThemeClick(int bgtype){
		// Clearing all four before checking one leaves at most one checked. This also overrides
		// the checkbox's own toggle on click, and a type outside 1–4 leaves none checked.
		readtheme1.setChecked(false);
		readtheme2.setChecked(false);
		readtheme3.setChecked(false);
		readtheme4.setChecked(false);
		switch (bgtype) {
			case 1:
				readtheme1.setChecked(true);
				break;
			case 2:
				readtheme2.setChecked(true);
				break;
			case 3:
				readtheme3.setChecked(true);
				break;
			case 4:
				readtheme4.setChecked(true);
				break;
			default:
				break;
		}

	}
	/**
	 * 设置弹出框ui主题
	 */
	private void SetPopupUI(int bgtype){
		if(bgtype==4){
			popup_view.setBackgroundColor(getResources().getColor(R.color.color_2d2d2d));
			settingfontsize_small.setTextColor(getResources().getColor(R.color.color_666666));
			settingfontsize_big.setTextColor(getResources().getColor(R.color.color_666666));
			settinglinespace_small.setTextColor(getResources().getColor(R.color.color_666666));
			settinglinespace_normal.setTextColor(getResources().getColor(R.color.color_666666));
			settinglinespace_big.setTextColor(getResources().getColor(R.color.color_666666));

			settingfontsize_small.setBackgroundResource(R.drawable.bg_font_settinigs_night);
			settingfontsize_big.setBackgroundResource(R.drawable.bg_font_settinigs_night);
			//改变seekbar ui样式
			Drawable thumb= ContextCompat.getDrawable(this, R.mipmap.seekbar_ball_night);
			readsettings_brightbar.setThumb(thumb);
			Drawable Progress = getResources().getDrawable(R.drawable.seekbar_style_night);
			// The old drawable's bounds are copied because a newly loaded progress drawable has
			// none until the next layout, so it would not draw at the right size.
			Rect bounds = readsettings_brightbar.getProgressDrawable().getBounds();
			readsettings_brightbar.setProgressDrawable(Progress);
			readsettings_brightbar.getProgressDrawable().setBounds(bounds);
			//修改行间距选中背景
			int selectorder = config.getLinespace();
			if(selectorder==5){
				LineSpaceClick(1);
			}else if(selectorder==10){
				LineSpaceClick(2);
			}else if(selectorder==20){
				LineSpaceClick(3);
			}
		}else{
			popup_view.setBackgroundColor(getResources().getColor(R.color.white_color));
			settingfontsize_small.setTextColor(getResources().getColor(R.color.color_333333));
			settingfontsize_big.setTextColor(getResources().getColor(R.color.color_333333));
			settinglinespace_small.setTextColor(getResources().getColor(R.color.color_333333));
			settinglinespace_normal.setTextColor(getResources().getColor(R.color.color_333333));
			settinglinespace_big.setTextColor(getResources().getColor(R.color.color_333333));

			settingfontsize_small.setBackgroundResource(R.drawable.bg_font_settinigs);
			settingfontsize_big.setBackgroundResource(R.drawable.bg_font_settinigs);
			//改变seekbar ui样式
			Drawable thumb= ContextCompat.getDrawable(this, R.mipmap.seekbar_ball);
			readsettings_brightbar.setThumb(thumb);
			Drawable Progress = getResources().getDrawable(R.drawable.seekbar_style);
			Rect bounds = readsettings_brightbar.getProgressDrawable().getBounds();
			readsettings_brightbar.setProgressDrawable(Progress);
			readsettings_brightbar.getProgressDrawable().setBounds(bounds);
			//修改行间距选中背景
			int selectorder = config.getLinespace();
			if(selectorder==5){
				LineSpaceClick(1);
			}else if(selectorder==10){
				LineSpaceClick(2);
			}else if(selectorder==20){
				LineSpaceClick(3);
			}
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 首次获得焦点时初始化
		if (hasFocus && isload) {
			isload = false;
			initData();
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
