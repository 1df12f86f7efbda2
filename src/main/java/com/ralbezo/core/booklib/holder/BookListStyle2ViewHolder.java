/*
 * Binds one module of up to eight books into a recycled list item. findView looks up the title,
 * the eight slot containers with their cover, name and text views, a divider and a "more" link.
 * setViewData then fills them for each model: it sizes covers and slots from the screen width,
 * copies the first list entries into matching slots, and attaches click listeners. Those listeners
 * hand either a BookShelfTopRecom or the module's morerecom object to a CommandHelper. findView
 * has to run before setViewData, which dereferences every view field it assigned, and the booklist
 * and helper fields are replaced on each bind and read again whenever a click arrives.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.type.BookListStyle2;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The eight numbered field groups line up one to one: slot n's container, cover, name and text all
 * end in n and show list entry n-1.
 */
public class BookListStyle2ViewHolder extends BaseViewHolder<BookListStyle2> {
	/**
	 * Created anew in every setViewData call from that call's context and shared by all click
	 * listeners; it stays null until the first bind.
	 */
	private CommandHelper helper = null;
	/**
	 * Starts as an empty list, then is overwritten by getModuledata() on each bind, which can
	 * leave it null. Listeners index into this field when the click happens rather than copying
	 * entries at bind time, so a click resolves against the most recent bind.
	 */
	private List<BookInfo> booklist = new ArrayList<BookInfo>();
	private TextView mTextView_title;
	/**
	 * Cover images for slots 1 to 8; each is resized from the screen width in setViewData before
	 * its image is loaded through GlideUtils.loadradius.
	 */
	private ImageView item_bookcover1,item_bookcover2,item_bookcover3,item_bookcover4,item_bookcover5,item_bookcover6,item_bookcover7,item_bookcover8;
	private TextView item_bookname1,item_bookname2,item_bookname3,item_bookname4,item_bookname5,item_bookname6,item_bookname7,item_bookname8;
	private TextView item_text1,item_text2,item_text3,item_text4,item_text5,item_text6,item_text7,item_text8;
	/**
	 * Clickable containers for slots 1 to 8; their width and, for six of them, their left margin
	 * are set on each bind.
	 */
	private LinearLayout item_book1,item_book2,item_book3,item_book4,item_book5,item_book6,item_book7,item_book8;
	private View viewline_booklisty2;
	/**
	 * Link shown only when the module has a morerecom whose text StringUtility.isNotNull accepts.
	 */
	private TextView liststyle2_more;

	public BookListStyle2ViewHolder(View view) {
		super(view);
	}
	/**
	 * Must run before setViewData, which dereferences every field assigned here; all eight slots
	 * are looked up whatever size the list later has.
	 */
	@Override
	public void findView() {

		mTextView_title = getViewById(R.id.itembookliststyle_title);
		item_book1 = getViewById(R.id.item_book1);
		item_book2 = getViewById(R.id.item_book2);
		item_book3 = getViewById(R.id.item_book3);
		item_book4 = getViewById(R.id.item_book4);
		item_book5 = getViewById(R.id.item_book5);
		item_book6 = getViewById(R.id.item_book6);
		item_book7 = getViewById(R.id.item_book7);
		item_book8 = getViewById(R.id.item_book8);

		item_bookcover1 = getViewById(R.id.item_bookcover1);
		item_bookcover2 = getViewById(R.id.item_bookcover2);
		item_bookcover3 = getViewById(R.id.item_bookcover3);
		item_bookcover4 = getViewById(R.id.item_bookcover4);
		item_bookcover5 = getViewById(R.id.item_bookcover5);
		item_bookcover6 = getViewById(R.id.item_bookcover6);
		item_bookcover7 = getViewById(R.id.item_bookcover7);
		item_bookcover8 = getViewById(R.id.item_bookcover8);

		item_bookname1 = getViewById(R.id.item_bookname1);
		item_bookname2 = getViewById(R.id.item_bookname2);
		item_bookname3 = getViewById(R.id.item_bookname3);
		item_bookname4 = getViewById(R.id.item_bookname4);
		item_bookname5 = getViewById(R.id.item_bookname5);
		item_bookname6 = getViewById(R.id.item_bookname6);
		item_bookname7 = getViewById(R.id.item_bookname7);
		item_bookname8 = getViewById(R.id.item_bookname8);

		item_text1 = getViewById(R.id.item_text1);
		item_text2 = getViewById(R.id.item_text2);
		item_text3 = getViewById(R.id.item_text3);
		item_text4 = getViewById(R.id.item_text4);
		item_text5 = getViewById(R.id.item_text5);
		item_text6 = getViewById(R.id.item_text6);
		item_text7 = getViewById(R.id.item_text7);
		item_text8 = getViewById(R.id.item_text8);
		viewline_booklisty2 = getViewById(R.id.viewline_booklisty2);
		liststyle2_more = getViewById(R.id.liststyle2_more);
	}

	/**
	 * Rebinds every view for one model. Since the holder is reused, both the divider and the more
	 * link are set to visible or gone explicitly on each pass. All sizes scale from a 720-pixel
	 * reference width to app.getScreen().width().
	 */
	@Override
	public void setViewData(final BookListStyle2 model, Context context) {
		// A fresh CommandHelper per bind makes later clicks use the context passed with the latest
		// model.
		helper = new CommandHelper(context, null);
		// Replaces the list the slot listeners read; if the result is null or empty, the whole
		// fill-and-listen block below is skipped.
		booklist = model.getInfo().getModuledata();
		mTextView_title.setText(model.getInfo().getModulename());
		// The application object supplies the screen width for every dimension below; the cast
		// requires the application to be a CustumApplication.
		CustumApplication app = (CustumApplication) context.getApplicationContext();
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) item_bookcover1.getLayoutParams();
		// Multiplying before dividing truncates only once. On a 1080-pixel-wide screen a cover
		// becomes 150*1080/720 = 225 by 200*1080/720 = 300 pixels, and on a 720-pixel screen
		// exactly 150 by 200.
		layoutParams1.width = 150 * app.getScreen().width()/720;
		layoutParams1.height = 200 * app.getScreen().width()/720;
		item_bookcover1.setLayoutParams(layoutParams1);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) item_bookcover2.getLayoutParams();
		layoutParams2.width = 150 * app.getScreen().width()/720;
		layoutParams2.height = 200 * app.getScreen().width()/720;
		item_bookcover2.setLayoutParams(layoutParams2);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) item_bookcover3.getLayoutParams();
		layoutParams3.width = 150 * app.getScreen().width()/720;
		layoutParams3.height = 200 * app.getScreen().width()/720;
		item_bookcover3.setLayoutParams(layoutParams3);
		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) item_bookcover4.getLayoutParams();
		layoutParams4.width = 150 * app.getScreen().width()/720;
		layoutParams4.height = 200 * app.getScreen().width()/720;
		item_bookcover4.setLayoutParams(layoutParams4);
		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) item_bookcover5.getLayoutParams();
		layoutParams5.width = 150 * app.getScreen().width()/720;
		layoutParams5.height = 200 * app.getScreen().width()/720;
		item_bookcover5.setLayoutParams(layoutParams5);
		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) item_bookcover6.getLayoutParams();
		layoutParams6.width = 150 * app.getScreen().width()/720;
		layoutParams6.height = 200 * app.getScreen().width()/720;
		item_bookcover6.setLayoutParams(layoutParams6);
		LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) item_bookcover7.getLayoutParams();
		layoutParams7.width = 150 * app.getScreen().width()/720;
		layoutParams7.height = 200 * app.getScreen().width()/720;
		item_bookcover7.setLayoutParams(layoutParams7);
		LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) item_bookcover8.getLayoutParams();
		layoutParams8.width = 150 * app.getScreen().width()/720;
		layoutParams8.height = 200 * app.getScreen().width()/720;
		item_bookcover8.setLayoutParams(layoutParams8);

		// Each slot container gets the same computed width as its cover, so container and cover
		// line up.
		LinearLayout.LayoutParams layoutParamsbook1 = (LinearLayout.LayoutParams) item_book1.getLayoutParams();
		layoutParamsbook1.width = 150 * app.getScreen().width()/720;
		item_book1.setLayoutParams(layoutParamsbook1);
		LinearLayout.LayoutParams layoutParamsbook2 = (LinearLayout.LayoutParams) item_book2.getLayoutParams();
		layoutParamsbook2.width = 150 * app.getScreen().width()/720;
		// Splits the width left after subtracting DisplayUtility.dip2px(context, 30) and four
		// covers into three equal gaps. Evaluation runs left to right, so 150 * width / 720 * 4 is
		// four truncated cover widths. For width 1080 and an inset of 90 pixels: (1080 - 90 -
		// 4*225) / 3 = 90 / 3 = 30 pixels.
		layoutParamsbook2.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book2.setLayoutParams(layoutParamsbook2);
		LinearLayout.LayoutParams layoutParamsbook3 = (LinearLayout.LayoutParams) item_book3.getLayoutParams();
		layoutParamsbook3.width = 150 * app.getScreen().width()/720;
		layoutParamsbook3.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book3.setLayoutParams(layoutParamsbook3);
		LinearLayout.LayoutParams layoutParamsbook4 = (LinearLayout.LayoutParams) item_book4.getLayoutParams();
		layoutParamsbook4.width = 150 * app.getScreen().width()/720;
		layoutParamsbook4.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book4.setLayoutParams(layoutParamsbook4);
		// Slots 1 and 5 get no left margin here and keep whatever their layout gives them; the
		// other six each take one of the three gaps computed for slot 2.
		LinearLayout.LayoutParams layoutParamsbook5 = (LinearLayout.LayoutParams) item_book5.getLayoutParams();
		layoutParamsbook5.width = 150 * app.getScreen().width()/720;
		item_book5.setLayoutParams(layoutParamsbook5);
		LinearLayout.LayoutParams layoutParamsbook6 = (LinearLayout.LayoutParams) item_book6.getLayoutParams();
		layoutParamsbook6.width = 150 * app.getScreen().width()/720;
		layoutParamsbook6.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book6.setLayoutParams(layoutParamsbook6);
		LinearLayout.LayoutParams layoutParamsbook7 = (LinearLayout.LayoutParams) item_book7.getLayoutParams();
		layoutParamsbook7.width = 150 * app.getScreen().width()/720;
		layoutParamsbook7.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book7.setLayoutParams(layoutParamsbook7);
		LinearLayout.LayoutParams layoutParamsbook8 = (LinearLayout.LayoutParams) item_book8.getLayoutParams();
		layoutParamsbook8.width = 150 * app.getScreen().width()/720;
		layoutParamsbook8.leftMargin = (app.getScreen().width()-DisplayUtility.dip2px(context,30)-150 * app.getScreen().width()/720*4)/3;
		item_book8.setLayoutParams(layoutParamsbook8);

		// Fills slot n from entry n-1 for lists of one to eight entries; each branch writes
		// exactly as many slots as there are entries. Covers load through GlideUtils.loadradius
		// with 5 as its third argument.
		if (booklist != null && booklist.size()>0) {
			if (booklist.size() == 1) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
			} else if (booklist.size() == 2) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
			} else if (booklist.size() == 3) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
			} else if (booklist.size() == 4) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_bookname4.setText(booklist.get(3).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
				item_text4.setText(booklist.get(3).getDisplaytext());
			} else if (booklist.size() == 5) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
				GlideUtils.loadradius(booklist.get(4).getBookimage(), item_bookcover5,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_bookname4.setText(booklist.get(3).getBookname());
				item_bookname5.setText(booklist.get(4).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
				item_text4.setText(booklist.get(3).getDisplaytext());
				item_text5.setText(booklist.get(4).getDisplaytext());
			} else if (booklist.size() == 6) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
				GlideUtils.loadradius(booklist.get(4).getBookimage(), item_bookcover5,5);
				GlideUtils.loadradius(booklist.get(5).getBookimage(), item_bookcover6,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_bookname4.setText(booklist.get(3).getBookname());
				item_bookname5.setText(booklist.get(4).getBookname());
				item_bookname6.setText(booklist.get(5).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
				item_text4.setText(booklist.get(3).getDisplaytext());
				item_text5.setText(booklist.get(4).getDisplaytext());
				item_text6.setText(booklist.get(5).getDisplaytext());
			} else if (booklist.size() == 7) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
				GlideUtils.loadradius(booklist.get(4).getBookimage(), item_bookcover5,5);
				GlideUtils.loadradius(booklist.get(5).getBookimage(), item_bookcover6,5);
				GlideUtils.loadradius(booklist.get(6).getBookimage(), item_bookcover7,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_bookname4.setText(booklist.get(3).getBookname());
				item_bookname5.setText(booklist.get(4).getBookname());
				item_bookname6.setText(booklist.get(5).getBookname());
				item_bookname7.setText(booklist.get(6).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
				item_text4.setText(booklist.get(3).getDisplaytext());
				item_text5.setText(booklist.get(4).getDisplaytext());
				item_text6.setText(booklist.get(5).getDisplaytext());
				item_text7.setText(booklist.get(6).getDisplaytext());
			} else if (booklist.size() == 8) {
				GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
				GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
				GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
				GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
				GlideUtils.loadradius(booklist.get(4).getBookimage(), item_bookcover5,5);
				GlideUtils.loadradius(booklist.get(5).getBookimage(), item_bookcover6,5);
				GlideUtils.loadradius(booklist.get(6).getBookimage(), item_bookcover7,5);
				GlideUtils.loadradius(booklist.get(7).getBookimage(), item_bookcover8,5);
				item_bookname1.setText(booklist.get(0).getBookname());
				item_bookname2.setText(booklist.get(1).getBookname());
				item_bookname3.setText(booklist.get(2).getBookname());
				item_bookname4.setText(booklist.get(3).getBookname());
				item_bookname5.setText(booklist.get(4).getBookname());
				item_bookname6.setText(booklist.get(5).getBookname());
				item_bookname7.setText(booklist.get(6).getBookname());
				item_bookname8.setText(booklist.get(7).getBookname());
				item_text1.setText(booklist.get(0).getDisplaytext());
				item_text2.setText(booklist.get(1).getDisplaytext());
				item_text3.setText(booklist.get(2).getDisplaytext());
				item_text4.setText(booklist.get(3).getDisplaytext());
				item_text5.setText(booklist.get(4).getDisplaytext());
				item_text6.setText(booklist.get(5).getDisplaytext());
				item_text7.setText(booklist.get(6).getDisplaytext());
				item_text8.setText(booklist.get(7).getDisplaytext());
			}
			// All eight listeners are attached whenever the list is non-empty, whatever its size.
			// Each one drops the tap when FastClickUtility.isFastDoubleClick returns true. If the
			// slot's index is past the list's end, get throws IndexOutOfBoundsException, which the
			// catch prints and swallows, so the tap does nothing further.
			item_book1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						// Builds a BookShelfTopRecom from "bookpage" and the text "bookid="
						// followed by entry 0's id, then passes it to helper.HandleOp.
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(0).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						// Same as slot 1, but reads entry 1, so it only succeeds while the current
						// list has at least two entries.
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(1).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(2).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(3).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						// Slot 5 reads entry 4 and needs at least five entries in the list held at
						// click time.
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(4).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(5).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(6).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			item_book8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					try {
						// Slot 8 reads entry 7, the last index any branch above fills.
						helper.HandleOp(new BookShelfTopRecom("bookpage", "bookid=" + booklist.get(7).getBookid()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// The divider is hidden when this bind's position is the last of the adapter's current
		// modules, and shown again otherwise, as a reused holder may sit elsewhere.
		if(getLayoutPosition() == (getBindingAdapter().getItemCount()-1)){
			viewline_booklisty2.setVisibility(View.GONE);
		}else{
			viewline_booklisty2.setVisibility(View.VISIBLE);
		}
		// The null test runs first so getRecomText is only called on an existing morerecom; the
		// shown text and the click target come from that same object.
		if (model.getInfo().getMorerecom() != null&&StringUtility.isNotNull(model.getInfo().getMorerecom().getRecomText())) {
			liststyle2_more.setText(model.getInfo().getMorerecom().getRecomText());
			liststyle2_more.setVisibility(View.VISIBLE);
			liststyle2_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(com.ralbezo.core.booklib.utility.FastClickUtility.isFastDoubleClick())return;
					// Passes the module's morerecom object itself to HandleOp, read through the
					// model captured as final at this bind.
					helper.HandleOp(model.getInfo().getMorerecom());
				}
			});
		}else{
			// Set to gone explicitly so a reused holder does not keep a link left from the module
			// it showed before.
			liststyle2_more.setVisibility(View.GONE);
		}

	}
}
