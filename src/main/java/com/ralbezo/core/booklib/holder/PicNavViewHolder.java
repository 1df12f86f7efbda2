/*
 * Fills up to five tappable picture-and-text slots from a PicNavType's module item list. findView
 * looks up five containers, five images and five texts once, and setViewData relies on those
 * fields. setViewData shows one slot per item, hides the slots past the list size, sets each shown
 * slot's text and loads its image with GlideUtils. Each container then gets a click listener that
 * copies op, oppara and text of its item into a new BookShelfTopRecom and hands it to a
 * CommandHelper. The helper and list fields are shared between bind and tap, and a list longer
 * than five shows only its first five items.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.type.PicNavType;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PicNavViewHolder extends BaseViewHolder<PicNavType> {


    /**
     * Rebuilt on every call to setViewData from that call's context, with null as second argument;
     * taps call HandleOp on whatever helper the latest bind left here.
     */
    private CommandHelper helper=null;

    /**
     * Starts as an empty list and is only replaced, never filled or copied, by a non-empty module
     * list; the item at index i backs slot i + 1.
     */
    private List<BookInfo> picnavlist=new ArrayList<>();

    /**
     * Slot containers carry visibility and click listeners; the image and text fields below carry
     * each slot's content, numbered the same way.
     */
    private LinearLayout picnav_container_1;
    private LinearLayout picnav_container_2;
    private LinearLayout picnav_container_3;
    private LinearLayout picnav_container_4;
    private LinearLayout picnav_container_5;

    private ImageView picnav_image_1;
    private ImageView picnav_image_2;
    private ImageView picnav_image_3;
    private ImageView picnav_image_4;
    private ImageView picnav_image_5;

    private TextView picnav_text_1;
    private TextView picnav_text_2;
    private TextView picnav_text_3;
    private TextView picnav_text_4;
    private TextView picnav_text_5;


    public PicNavViewHolder(View view, List<TypeInterface> lists) {
        super(view);
    }

    @Override
    public void findView() {
        // All fifteen lookups happen once here; setViewData uses the fields with no null checks,
        // so the layout must hold every one of these ids.
        picnav_container_1=getViewById(R.id.picnav_container_1);
        picnav_container_2=getViewById(R.id.picnav_container_2);
        picnav_container_3=getViewById(R.id.picnav_container_3);
        picnav_container_4=getViewById(R.id.picnav_container_4);
        picnav_container_5=getViewById(R.id.picnav_container_5);


        picnav_image_1=getViewById(R.id.picnav_image_1);
        picnav_image_2=getViewById(R.id.picnav_image_2);
        picnav_image_3=getViewById(R.id.picnav_image_3);
        picnav_image_4=getViewById(R.id.picnav_image_4);
        picnav_image_5=getViewById(R.id.picnav_image_5);

        picnav_text_1=getViewById(R.id.picnav_text_1);
        picnav_text_2=getViewById(R.id.picnav_text_2);
        picnav_text_3=getViewById(R.id.picnav_text_3);
        picnav_text_4=getViewById(R.id.picnav_text_4);
        picnav_text_5=getViewById(R.id.picnav_text_5);

    }

    /**
     * Expects info.getInfo() to be non-null, since its module data is read without a check; all
     * work for items happens only in the else branch below.
     */
    @Override
    public void setViewData(PicNavType info, Context context) {
        // Created before the list check, so even a bind with no items replaces the helper that
        // existing listeners will call.
        helper=new CommandHelper(context,null);
        // The field is replaced on every bind with items, and the click listeners read it when
        // tapped, not when created. Taps therefore act on the list the slots show; a null or empty
        // list leaves the slots and the list unchanged.
        List<BookInfo> moduledata=info.getInfo().getModuledata();
        // No listeners are attached in this branch, so a holder whose first bind has no items
        // leaves its containers without any.
        if (moduledata==null||moduledata.size()==0){

        }else {
            picnavlist=moduledata;
            // Slots hidden for a shorter list in an earlier bind show again; the size decides below.
            picnav_container_2.setVisibility(View.VISIBLE);
            picnav_container_3.setVisibility(View.VISIBLE);
            picnav_container_4.setVisibility(View.VISIBLE);
            picnav_container_5.setVisibility(View.VISIBLE);
            // Each branch hides the slots past the list size and fills the rest by index; e.g.
            // size 3 hides slots 4 and 5 and fills slots 1 to 3 from items 0 to 2.
            if (picnavlist.size()==1){
                picnav_container_2.setVisibility(View.GONE);
                picnav_container_3.setVisibility(View.GONE);
                picnav_container_4.setVisibility(View.GONE);
                picnav_container_5.setVisibility(View.GONE);

                picnav_text_1.setText(picnavlist.get(0).getText());
                GlideUtils.load(picnavlist.get(0).getImage(),picnav_image_1);

            }else if (picnavlist.size()==2){
                picnav_container_3.setVisibility(View.GONE);
                picnav_container_4.setVisibility(View.GONE);
                picnav_container_5.setVisibility(View.GONE);

                picnav_text_1.setText(picnavlist.get(0).getText());
                picnav_text_2.setText(picnavlist.get(1).getText());

                GlideUtils.load(picnavlist.get(0).getImage(),picnav_image_1);
                GlideUtils.load(picnavlist.get(1).getImage(),picnav_image_2);

            }else if (picnavlist.size()==3){
                picnav_container_4.setVisibility(View.GONE);
                picnav_container_5.setVisibility(View.GONE);

                picnav_text_1.setText(picnavlist.get(0).getText());
                picnav_text_2.setText(picnavlist.get(1).getText());
                picnav_text_3.setText(picnavlist.get(2).getText());

                GlideUtils.load(picnavlist.get(0).getImage(),picnav_image_1);
                GlideUtils.load(picnavlist.get(1).getImage(),picnav_image_2);
                GlideUtils.load(picnavlist.get(2).getImage(),picnav_image_3);

            }else if (picnavlist.size()==4){
                picnav_container_5.setVisibility(View.GONE);

                picnav_text_1.setText(picnavlist.get(0).getText());
                picnav_text_2.setText(picnavlist.get(1).getText());
                picnav_text_3.setText(picnavlist.get(2).getText());
                picnav_text_4.setText(picnavlist.get(3).getText());

                GlideUtils.load(picnavlist.get(0).getImage(),picnav_image_1);
                GlideUtils.load(picnavlist.get(1).getImage(),picnav_image_2);
                GlideUtils.load(picnavlist.get(2).getImage(),picnav_image_3);
                GlideUtils.load(picnavlist.get(3).getImage(),picnav_image_4);

            }else {
                picnav_text_1.setText(picnavlist.get(0).getText());
                picnav_text_2.setText(picnavlist.get(1).getText());
                picnav_text_3.setText(picnavlist.get(2).getText());
                picnav_text_4.setText(picnavlist.get(3).getText());
                picnav_text_5.setText(picnavlist.get(4).getText());

                GlideUtils.load(picnavlist.get(0).getImage(),picnav_image_1);
                GlideUtils.load(picnavlist.get(1).getImage(),picnav_image_2);
                GlideUtils.load(picnavlist.get(2).getImage(),picnav_image_3);
                GlideUtils.load(picnavlist.get(3).getImage(),picnav_image_4);
                GlideUtils.load(picnavlist.get(4).getImage(),picnav_image_5);

            }
            // Listeners are set on all five containers whatever the list size; each reads the item
            // matching its slot, and slots past the list size were set GONE above.
            picnav_container_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that FastClickUtility.isFastDoubleClick flags returns before any
                    // BookShelfTopRecom is built or HandleOp is called.
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    BookShelfTopRecom topRecom=new BookShelfTopRecom();
                    // picnavlist is read at tap time, so op, oppara and text come from the list of
                    // the latest non-empty bind, not from a copy taken when the listener was made.
                    topRecom.setRecomOp(picnavlist.get(0).getOp());
                    topRecom.setOpPara(picnavlist.get(0).getOppara());
                    topRecom.setRecomText(picnavlist.get(0).getText());

                    // Dispatch goes through the helper field, so the CommandHelper from the most
                    // recent setViewData handles the tap.
                    helper.HandleOp(topRecom);
                }
            });
            // Same steps as slot 1, reading item index 1.
            picnav_container_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    BookShelfTopRecom topRecom=new BookShelfTopRecom();
                    topRecom.setRecomOp(picnavlist.get(1).getOp());
                    topRecom.setOpPara(picnavlist.get(1).getOppara());
                    topRecom.setRecomText(picnavlist.get(1).getText());

                    helper.HandleOp(topRecom);
                }
            });
            // Same steps, reading item index 2.
            picnav_container_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    BookShelfTopRecom topRecom=new BookShelfTopRecom();
                    topRecom.setRecomOp(picnavlist.get(2).getOp());
                    topRecom.setOpPara(picnavlist.get(2).getOppara());
                    topRecom.setRecomText(picnavlist.get(2).getText());

                    helper.HandleOp(topRecom);
                }
            });
            // Same steps, reading item index 3.
            picnav_container_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    BookShelfTopRecom topRecom=new BookShelfTopRecom();
                    topRecom.setRecomOp(picnavlist.get(3).getOp());
                    topRecom.setOpPara(picnavlist.get(3).getOppara());
                    topRecom.setRecomText(picnavlist.get(3).getText());

                    helper.HandleOp(topRecom);
                }
            });
            // Same steps, reading item index 4; slot 5 stays visible only for lists of five or
            // more.
            picnav_container_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    BookShelfTopRecom topRecom=new BookShelfTopRecom();
                    topRecom.setRecomOp(picnavlist.get(4).getOp());
                    topRecom.setOpPara(picnavlist.get(4).getOppara());
                    topRecom.setRecomText(picnavlist.get(4).getText());

                    helper.HandleOp(topRecom);
                }
            });



        }
    }
}
