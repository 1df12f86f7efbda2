/*
 * Builds and shows the reading page's "more" menu, a full-screen overlay with three entries:
 * settings, book introduction and complaint. The constructor inflates the layout and stores itself
 * in the static instance. It then finds the views, styles them from the reader background type and
 * the saved language, and wires the click handlers. Settings only forwards a message to the
 * caller's Handler. The introduction and complaint entries act through the CommandHelper and then
 * close the menu through the static HidePopup.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.utility.language.ZHConverter;

/**
 * 阅读页更多
 */
public class ReadMorePopUp extends BasePopUp {
	/**
	 * Holds the popup most recently constructed, so static callers can close it. A new
	 * construction replaces the reference without dismissing the previous window.
	 */
	public static ReadMorePopUp instance = null;

	private RelativeLayout popup_parent;
	// 阅读页更多弹窗:设置
	private LinearLayout popup_manage;
	private TextView popup_setting;
	// 阅读页更多弹窗:书籍简介
	private TextView popup_intro;
	// 阅读页更多弹窗:投诉
	private TextView popup_tousu;

	private Handler callback = null;
	private CommandHelper helper = null;
	private Config config;
	private int languagetype = 0;// 语言类型：0跟随系统，1中文简体，2中文繁体
	private String bookid;// 书籍id

	/**
	 * bookid is passed to the introduction and complaint actions. The language is read once here,
	 * so a change while the menu is open is not reflected until the next construction.
	 */
	public ReadMorePopUp(Context context, Handler call, CommandHelper help, String bookid) {
		super(context);
		super.Init();
		ctx = context;
		callback = call;
		helper = help;
		this.bookid = bookid;
		inflater = LayoutInflater.from(ctx);
		languagetype = LocalData.getInstance(ctx).getLanguage();

		popupview = inflater.inflate(R.layout.popup_readmore, null);
		this.setContentView(popupview);

		// Assigned before any show call, so HidePopup can find this window as soon as it is
		// displayed.
		instance = this;

		this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		// A ColorDrawable with value 0 is fully transparent. Setting a background lets the window
		// react to outside touches without tinting the reading page.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// With clipping off, the full-screen window may cover the status bar area. The menu's top
		// margin below offsets for that.
		this.setClippingEnabled(false);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);

		// The data and listener steps use the views found by InitPopupUI, so this order must be
		// kept.
		InitUI();
		InitData();
		InitListener();

		this.setAnimationStyle(R.style.popup_top_anim);
	}

	@Override
	public void InitPopupUI() {
		popup_parent = popupview.findViewById(R.id.popup_parent);
		popup_manage = popupview.findViewById(R.id.popup_manage);
		popup_setting = popupview.findViewById(R.id.popup_setting);
		popup_intro = popupview.findViewById(R.id.popup_intro);
		popup_tousu = popupview.findViewById(R.id.popup_tousu);
	}

	@Override
	public void InitPopupData() {
		config = Config.getInstance();
		// A background type of 4 selects the _night background, icons and the darker text color.
		// Every other value gets the regular set.
		if (config.getBookBgType() == 4) {
			popup_manage.setBackgroundResource(R.mipmap.bg_settings_night);
			Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.ic_settings_night);
			// 使图片显示在文字左侧
			popup_setting.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
			// setCompoundDrawablePadding(int pad) 设置图片和text之间的间距
			popup_setting.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			Drawable drawable2 = ctx.getResources().getDrawable(R.mipmap.ic_sjjj_night);
			popup_intro.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
			popup_intro.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			Drawable drawable3 = ctx.getResources().getDrawable(R.mipmap.ic_tousu_night);
			popup_tousu.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
			popup_tousu.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			popup_setting.setTextColor(ctx.getResources().getColor(R.color.color_555555));
			popup_intro.setTextColor(ctx.getResources().getColor(R.color.color_555555));
			popup_tousu.setTextColor(ctx.getResources().getColor(R.color.color_555555));
		} else {
			popup_manage.setBackgroundResource(R.mipmap.bg_settings);

			Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.ic_settings);
			popup_setting.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
			popup_setting.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			Drawable drawable2 = ctx.getResources().getDrawable(R.mipmap.ic_sjjj);
			popup_intro.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
			popup_intro.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			Drawable drawable3 = ctx.getResources().getDrawable(R.mipmap.ic_tousu);
			popup_tousu.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
			popup_tousu.setCompoundDrawablePadding(DisplayUtility.dip2px(ctx, 12));

			popup_setting.setTextColor(ctx.getResources().getColor(R.color.color_1b1b1b));
			popup_intro.setTextColor(ctx.getResources().getColor(R.color.color_1b1b1b));
			popup_tousu.setTextColor(ctx.getResources().getColor(R.color.color_1b1b1b));
		}

		// 菜单显示在标题栏和状态栏下方
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popup_manage.getLayoutParams();
		// Pushes the menu below a 41 dp bar plus the status bar. For example, if dip2px yields 123
		// px and the status bar is 72 px, topMargin becomes 195 px.
		params.topMargin = DisplayUtility.dip2px(ctx, 41) + DisplayUtility.getStatusBarHeight(ctx);
		popup_manage.setLayoutParams(params);

		// 0跟随系统，1中文简体，2中文繁体
		if (languagetype == Constant.LANGUAGE_CHINESE_SIMPLIFIED) {
			popup_setting.setText(ZHConverter.convert(ctx, popup_setting.getText().toString(), ZHConverter.SIMPLIFIED));
			popup_intro.setText(ZHConverter.convert(ctx, popup_intro.getText().toString(), ZHConverter.SIMPLIFIED));
			popup_tousu.setText(ZHConverter.convert(ctx, popup_tousu.getText().toString(), ZHConverter.SIMPLIFIED));
		} else if (languagetype == Constant.LANGUAGE_CHINESE_TRADITIONAL) {
			popup_setting.setText(ZHConverter.convert(ctx, popup_setting.getText().toString(), ZHConverter.TRADITIONAL));
			popup_intro.setText(ZHConverter.convert(ctx, popup_intro.getText().toString(), ZHConverter.TRADITIONAL));
			popup_tousu.setText(ZHConverter.convert(ctx, popup_tousu.getText().toString(), ZHConverter.TRADITIONAL));
		} else if (languagetype == Constant.LANGUAGE_FOLLOW_SYSTEM) {
			// When following the system, a Chinese locale check picks simplified. Any other result
			// picks traditional.
			if (LeDuUtility.isChinese(ctx)) {// 简体
				popup_setting.setText(ZHConverter.convert(ctx, popup_setting.getText().toString(), ZHConverter.SIMPLIFIED));
				popup_intro.setText(ZHConverter.convert(ctx, popup_intro.getText().toString(), ZHConverter.SIMPLIFIED));
				popup_tousu.setText(ZHConverter.convert(ctx, popup_tousu.getText().toString(), ZHConverter.SIMPLIFIED));
			} else {// 繁体
				popup_setting.setText(ZHConverter.convert(ctx, popup_setting.getText().toString(), ZHConverter.TRADITIONAL));
				popup_intro.setText(ZHConverter.convert(ctx, popup_intro.getText().toString(), ZHConverter.TRADITIONAL));
				popup_tousu.setText(ZHConverter.convert(ctx, popup_tousu.getText().toString(), ZHConverter.TRADITIONAL));
			}
		}
	}

	@Override
	public void InitPopupListener() {
		// 弹窗蒙层
		popup_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the dimmed area around the menu closes it.
				HideCurrentPopup();
			}
		});

		// 阅读页更多弹窗: 设置
		popup_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores repeated taps within the utility's double-click window. This stops a
				// second navigation from being started.
				if (FastClickUtility.isFastDoubleClick()) {
					return;
				}
				// Unlike the other entries, this one leaves the menu open; closing it is up to the
				// Handler's receiver.
				callback.sendEmptyMessage(Constant.Msg_Read_Settings);
			}
		});

		// 阅读页更多弹窗: 书籍简介
		popup_intro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtility.isFastDoubleClick()) {
					return;
				}
				// Builds a "bookpage" operation whose argument is "bookid=" plus the id. For
				// example, bookid "123" gives "bookid=123".
				helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + bookid));
				HideCurrentPopup();
			}
		});

		// 阅读页更多弹窗: 投诉
		popup_tousu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtility.isFastDoubleClick()) {
					return;
				}
				helper.ToFeedBackActivity(bookid);
				HideCurrentPopup();
			}
		});
	}

	@Override
	public BasePopUp GetInstance() {
		return instance;
	}

	@Override
	public void ClearInstance() {
		// Drops the static reference and tells the caller's Handler to reset its arrow indicator.
		instance = null;
		callback.sendEmptyMessage(Constant.Msg_Discover_Arrow_Change);
	}

	@Override
	public void HideCurrentPopup() {
		HidePopup();
	}

	/**
	 * Only a showing popup is dismissed and cleared. A constructed but never shown instance keeps
	 * its reference. Exceptions from dismiss are printed and swallowed, so callers never see them.
	 */
	public static void HidePopup() {
		try {
			if (instance != null && instance.isShowing()) {
				instance.dismiss();
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
