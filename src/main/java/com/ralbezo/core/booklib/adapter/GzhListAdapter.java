/*
 * Binds each recommended account entry into a BaseQuickAdapter row: a letter badge, an avatar,
 * name, intro, gift amount, a follow button and an invite button. gzhstatus decides how the follow
 * button looks and whether it reacts to taps. Both buttons pass the entry's command objects to the
 * CommandHelper, which must be set through setCommandhelper before any tap.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.GzhDataInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.imageview.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐关注
 */
public class GzhListAdapter extends BaseQuickAdapter<GzhDataInfo, BaseViewHolder> {

    /**
     * Assigned only through setCommandhelper; none of the constructors set it.
     */
    private CommandHelper commandhelper=null;

    public GzhListAdapter(int layoutResId) {
        super(layoutResId);
    }
    public GzhListAdapter(int layoutResId, List<GzhDataInfo> list) {
        super(layoutResId,list);
    }

    public GzhListAdapter(List<GzhDataInfo> list) {
        super(list);
    }

    public CommandHelper getCommandhelper() {
        return commandhelper;
    }

    public void setCommandhelper(CommandHelper commandhelper) {
        this.commandhelper = commandhelper;
    }

    @Override
    protected void convert(BaseViewHolder helper,final GzhDataInfo item) {
        TextView item_firstname=helper.getView(R.id.item_firstname);
        RoundedImageView item_image=helper.getView(R.id.item_image);
        TextView item_title=helper.getView(R.id.item_title);
        TextView item_intro=helper.getView(R.id.item_intro);
        TextView item_gift=helper.getView(R.id.item_gift);
        TextView item_unit=helper.getView(R.id.item_unit);
        LinearLayout item_follow=helper.getView(R.id.item_follow);
        ImageView item_follow_image=helper.getView(R.id.item_follow_image);
        TextView item_follow_text=helper.getView(R.id.item_follow_text);
        LinearLayout item_invie=helper.getView(R.id.item_invie);
        //获取字母
        item_firstname.setText(new StringBuffer(item.getGzhname()).substring(0,1));
        // Entries without an image address get the bundled default avatar instead of a Glide load.
        if(StringUtility.isNotNull(item.getGzhimage())){
            GlideUtils.load(item.getGzhimage(),item_image);
        }else{
            item_image.setImageResource(R.mipmap.avatar_gzh);
        }

        item_title.setText(item.getGzhname());
        item_intro.setText(item.getGzhintro());
        // Prefixes the gift amount with a plus sign, so a gift of 5 shows as "+5".
        item_gift.setText("+"+item.getGzhgift());
        // Only "0" counts as not followed; any other status draws the followed style.
        if(item.getGzhstatus().equalsIgnoreCase("0")){
            //未关注
            item_follow.setBackgroundResource(R.drawable.btn_follow_gzh);
            item_follow_image.setImageResource(R.mipmap.ic_add_white);
            item_follow_text.setText(mContext.getResources().getString(R.string.text_follow));
            item_follow_text.setTextColor(mContext.getResources().getColor(R.color.white_color));
            item_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entry's own follow command to the helper.
                    commandhelper.HandleOp(item.getOwnrecom());
                }
            });
        }else{
            item_follow.setBackgroundResource(R.drawable.btn_followed_gzh);
            item_follow_image.setImageResource(R.mipmap.ic_followed);
            item_follow_text.setText(mContext.getResources().getString(R.string.text_followed));
            item_follow_text.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
            // Clears the listener because reused rows may still hold the follow action of an
            // earlier unfollowed entry.
            item_follow.setOnClickListener(null);
        }

        // The invite button works in both states and passes the entry's friend command.
        item_invie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commandhelper.HandleOp(item.getFriendrecom());
            }
        });
    }
}
