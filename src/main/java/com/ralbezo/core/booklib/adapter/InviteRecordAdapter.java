/*
 * Binds each InviteRecordBean into one invite-record row. The avatar is loaded through GlideUtils,
 * and the nickname, status description and status message are copied into text views. Two lines
 * are built by joining a string resource, a full-width colon and a bean field. The message text
 * takes the bean's colour only when one is supplied.
 */
package com.ralbezo.core.booklib.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.widget.imageview.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {
    public InviteRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    public InviteRecordAdapter(int layoutResId, @Nullable List<InviteRecordBean> data) {
        super(layoutResId, data);
    }

    public InviteRecordAdapter(@Nullable List<InviteRecordBean> data) {
        super(data);
    }

    private CommandHelper commandhelper = null;

    public CommandHelper getCommandhelper() {
        return commandhelper;
    }

    public void setCommandhelper(CommandHelper commandhelper) {
        this.commandhelper = commandhelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteRecordBean item) {
        RoundedImageView item_image = helper.getView(R.id.item_image);
        TextView item_title = helper.getView(R.id.item_title);
        TextView item_intro = helper.getView(R.id.item_intro);
        TextView item_logtime = helper.getView(R.id.item_logtime);
        TextView item_status = helper.getView(R.id.item_status);
        TextView item_gift = helper.getView(R.id.item_gift);
        GlideUtils.load(item.getHeadimg(), item_image);
        item_title.setText(item.getNickname());
        // Built as label + "：" + value, so a label "X" and wxname "abc" give "X：abc". The label
        // comes from resources, so it follows the device locale.
        item_intro.setText(mContext.getResources().getString(R.string.text_follow_gzh) + "：" + item.getWxname());
        item_logtime.setText(mContext.getResources().getString(R.string.text_followtime_gzh) + "：" + item.getLogtime());
        item_status.setText(item.getStatusdesc());
        item_gift.setText(item.getStatusmessage());
        // Color.parseColor accepts forms such as "#FF8F8F" or "#80FF8F8F" and throws
        // IllegalArgumentException on anything else. Only a value that passes
        // StringUtility.isNotNull reaches it.
        if (StringUtility.isNotNull(item.getMsgcolor())) {
            item_gift.setTextColor(Color.parseColor(item.getMsgcolor()));
        }
    }
}
