/*
 * Shows a dropdown that lets the user choose a reading category: all, male, female or
 * supernatural. The current choice arrives as the string "0" to "3". InitPopupData highlights the
 * matching row in orange and shows its check image. Tapping a row re-highlights it, stores the new
 * code, closes the popup, and posts Msg_Discover_Readsex with the code to the caller's Handler. As
 * in the other popups, a static instance lets HidePopup close the window from anywhere.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.booklib.utility.Constant;

/**
 * 阅读类型弹框
 */
public class ReadsexPopUp extends BasePopUp {
	/**
	 * Set by each construction, so only the latest dropdown can be closed through HidePopup.
	 */
	public static ReadsexPopUp instance = null;

	private RelativeLayout popup_parent;
	// 阅读类型弹框：全部
	private RelativeLayout popup_all_rl;
	private TextView popup_all_text;
	private ImageView popup_all_text_img;
	// 阅读类型弹框：男频
	private RelativeLayout popup_nanpin_rl;
	private TextView popup_nanpin_text;
	private ImageView popup_nanpin_text_img;
	// 阅读类型弹框：女频
	private RelativeLayout popup_nvpin_rl;
	private TextView popup_nvpin_text;
	private ImageView popup_nvpin_text_img;
	// 阅读类型弹框：灵异
	private RelativeLayout popup_lingyi_rl;
	private TextView popup_lingyi_text;
	private ImageView popup_lingyi_text_img;

	/**
	 * Category code. "0" is all, "1" male, "2" female and "3" supernatural, following the row each
	 * value highlights.
	 */
	private String readsex = "0";
	private Handler callback = null;

	/**
	 * readsex must not be null, because InitPopupData calls equalsIgnoreCase on it.
	 */
	public ReadsexPopUp(Context context, Handler call, String readsex) {
		super(context);
		super.Init();
		ctx = context;
		callback = call;
		this.readsex = readsex;
		inflater = LayoutInflater.from(ctx);

		popupview = inflater.inflate(R.layout.popup_readsex, null);
		this.setContentView(popupview);

		instance = this;

		this.setClippingEnabled(false);
		setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A background drawable is what lets outside touches dismiss the popup together with
		// setOutsideTouchable.
		this.setBackgroundDrawable(ctx.getResources().getDrawable(R.color.touming_background));
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popup_top_anim);

		// The views looked up in InitPopupUI are used by the data and listener steps, so this
		// order must be kept.
		InitUI();
		InitData();
		InitListener();
	}

	@Override
	public void InitPopupUI() {
		popup_parent = popupview.findViewById(R.id.popup_parent);
		popup_all_rl = popupview.findViewById(R.id.popup_all_rl);
		popup_nanpin_rl = popupview.findViewById(R.id.popup_nanpin_rl);
		popup_nvpin_rl = popupview.findViewById(R.id.popup_nvpin_rl);
		popup_lingyi_rl = popupview.findViewById(R.id.popup_lingyi_rl);
		popup_all_text = popupview.findViewById(R.id.popup_all_text);
		popup_nanpin_text = popupview.findViewById(R.id.popup_nanpin_text);
		popup_nvpin_text = popupview.findViewById(R.id.popup_nvpin_text);
		popup_lingyi_text = popupview.findViewById(R.id.popup_lingyi_text);
		popup_all_text_img = popupview.findViewById(R.id.popup_all_text_img);
		popup_nanpin_text_img = popupview.findViewById(R.id.popup_nanpin_text_img);
		popup_nvpin_text_img = popupview.findViewById(R.id.popup_nvpin_text_img);
		popup_lingyi_text_img = popupview.findViewById(R.id.popup_lingyi_text_img);
	}

	@Override
	public void InitPopupData() {
		// Exactly one row gets color_FF6400 and a visible image, and the other three get
		// color_333333 with their images gone. A code outside "0" to "3" changes nothing, so the
		// layout's default look stays.
		if (readsex.equalsIgnoreCase("0")) {
			popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
			popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_all_text_img.setVisibility(View.VISIBLE);
			popup_nanpin_text_img.setVisibility(View.GONE);
			popup_nvpin_text_img.setVisibility(View.GONE);
			popup_lingyi_text_img.setVisibility(View.GONE);
		} else if (readsex.equalsIgnoreCase("1")) {
			popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
			popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_all_text_img.setVisibility(View.GONE);
			popup_nanpin_text_img.setVisibility(View.VISIBLE);
			popup_nvpin_text_img.setVisibility(View.GONE);
			popup_lingyi_text_img.setVisibility(View.GONE);
		} else if (readsex.equalsIgnoreCase("2")) {
			popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
			popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_all_text_img.setVisibility(View.GONE);
			popup_nanpin_text_img.setVisibility(View.GONE);
			popup_nvpin_text_img.setVisibility(View.VISIBLE);
			popup_lingyi_text_img.setVisibility(View.GONE);
		} else if (readsex.equalsIgnoreCase("3")) {
			popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
			popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
			popup_all_text_img.setVisibility(View.GONE);
			popup_nanpin_text_img.setVisibility(View.GONE);
			popup_nvpin_text_img.setVisibility(View.GONE);
			popup_lingyi_text_img.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void InitPopupListener() {
		// 弹窗蒙层
		popup_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the area outside the rows closes the dropdown without sending a choice.
				HideCurrentPopup();
			}
		});

		// 阅读类型弹框：全部
		popup_all_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the "0" styling from InitPopupData. The view update is not visible
				// anyway once the popup closes.
				popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
				popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_all_text_img.setVisibility(View.VISIBLE);
				popup_nanpin_text_img.setVisibility(View.GONE);
				popup_nvpin_text_img.setVisibility(View.GONE);
				popup_lingyi_text_img.setVisibility(View.GONE);
				// Updated before hiding so that the message below carries the new code.
				readsex = "0";
				// Hiding only clears the static field. This object's callback and readsex stay
				// usable for the send that follows.
				HideCurrentPopup();

				// The receiver gets the code as a String in obj, not an int in arg1. For example,
				// tapping "all" delivers what = Msg_Discover_Readsex with obj = "0".
				Message message = new Message();
				message.what = Constant.Msg_Discover_Readsex;
				message.obj = readsex;
				callback.sendMessage(message);
			}
		});

		// 阅读类型弹框：男频
		popup_nanpin_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
				popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_all_text_img.setVisibility(View.GONE);
				popup_nanpin_text_img.setVisibility(View.VISIBLE);
				popup_nvpin_text_img.setVisibility(View.GONE);
				popup_lingyi_text_img.setVisibility(View.GONE);
				// Same sequence as the "all" row: highlight, store the code, close, then notify
				// with "1".
				readsex = "1";
				HideCurrentPopup();

				Message message = new Message();
				message.what = Constant.Msg_Discover_Readsex;
				message.obj = readsex;
				callback.sendMessage(message);
			}
		});

		// 阅读类型弹框：女频
		popup_nvpin_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
				popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_all_text_img.setVisibility(View.GONE);
				popup_nanpin_text_img.setVisibility(View.GONE);
				popup_nvpin_text_img.setVisibility(View.VISIBLE);
				popup_lingyi_text_img.setVisibility(View.GONE);
				// Female category code. The receiver gets obj = "2".
				readsex = "2";
				HideCurrentPopup();

				Message message = new Message();
				message.what = Constant.Msg_Discover_Readsex;
				message.obj = readsex;
				callback.sendMessage(message);
			}
		});

		// 阅读类型弹框：灵异
		popup_lingyi_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_all_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nanpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_nvpin_text.setTextColor(ctx.getResources().getColor(R.color.color_333333));
				popup_lingyi_text.setTextColor(ctx.getResources().getColor(R.color.color_FF6400));
				popup_all_text_img.setVisibility(View.GONE);
				popup_nanpin_text_img.setVisibility(View.GONE);
				popup_nvpin_text_img.setVisibility(View.GONE);
				popup_lingyi_text_img.setVisibility(View.VISIBLE);
				// Supernatural category code. The receiver gets obj = "3".
				readsex = "3";
				HideCurrentPopup();

				Message message = new Message();
				message.what = Constant.Msg_Discover_Readsex;
				message.obj = readsex;
				callback.sendMessage(message);
			}
		});
	}

	@Override
	public BasePopUp GetInstance() {
		return instance;
	}

	@Override
	public void ClearInstance() {
		// Clears the static reference and asks the caller's Handler to reset its arrow. It runs
		// separately from the choice message, so a receiver may get both.
		instance = null;
		callback.sendEmptyMessage(Constant.Msg_Discover_Arrow_Change);
	}

	@Override
	public void HideCurrentPopup() {
		HidePopup();
	}

	/**
	 * Dismisses only when the instance exists and is showing, then clears it. Exceptions are
	 * printed rather than thrown, so a failed dismiss leaves the reference in place.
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
