/*
 * Binds each invited friend into a BaseQuickAdapter row: avatar, nickname, registration time,
 * total reward and four steps. Each step has a label shared by all rows and a status text and
 * colour from that friend's own data. The labels come from setStep, which must be called with at
 * least four strings before any row is bound.
 */
package com.ralbezo.core.booklib.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.UserListInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.widget.imageview.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 邀请好友记录
 */
public class InviteFriendsRecordAdapter extends BaseQuickAdapter<UserListInfo, BaseViewHolder> {

    private CommandHelper commandhelper=null;
    /**
     * Step labels shared by all rows; indexes 0 to 3 are read.
     */
    private List<String> step;
    public InviteFriendsRecordAdapter(int layoutResId) {
        super(layoutResId);
    }
    public InviteFriendsRecordAdapter(int layoutResId, List<UserListInfo> list) {
        super(layoutResId,list);
    }

    public InviteFriendsRecordAdapter(List<UserListInfo> list) {
        super(list);
    }

    public CommandHelper getCommandhelper() {
        return commandhelper;
    }

    public void setCommandhelper(CommandHelper commandhelper) {
        this.commandhelper = commandhelper;
    }

    public void setStep(List<String> step) {
        this.step = step;
    }

    @Override
    protected void convert(BaseViewHolder helper,final UserListInfo item) {
        RoundedImageView item_image=helper.getView(R.id.item_image);
        TextView item_title=helper.getView(R.id.item_title);
        TextView item_registertime=helper.getView(R.id.item_registertime);
        TextView item_totalreward=helper.getView(R.id.item_totalreward);
        TextView item_step1=helper.getView(R.id.item_step1);
        TextView item_step2=helper.getView(R.id.item_step2);
        TextView item_step3=helper.getView(R.id.item_step3);
        TextView item_step4=helper.getView(R.id.item_step4);
        TextView item_stepstate1=helper.getView(R.id.item_stepstate1);
        TextView item_stepstate2=helper.getView(R.id.item_stepstate2);
        TextView item_stepstate3=helper.getView(R.id.item_stepstate3);
        TextView item_stepstate4=helper.getView(R.id.item_stepstate4);
        //加载头像
        GlideUtils.load(item.getHeadimg(),item_image);
        item_title.setText(item.getNickname());
        // Joins the localized label and the registration time with a full-width colon.
        item_registertime.setText(mContext.getResources().getString(R.string.text_regtime)+"："+item.getRegistertime());
        item_totalreward.setText(item.getTotalreward());
        item_step1.setText(step.get(0).toString());
        item_step2.setText(step.get(1).toString());
        item_step3.setText(step.get(2).toString());
        item_step4.setText(step.get(3).toString());
        // Each friend's stepdata must hold at least four entries, read at indexes 0 to 3 in the
        // same order as the labels.
        item_stepstate1.setText(item.getStepdata().get(0).getText());
        item_stepstate2.setText(item.getStepdata().get(1).getText());
        item_stepstate3.setText(item.getStepdata().get(2).getText());
        item_stepstate4.setText(item.getStepdata().get(3).getText());
        // Colours go through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB
        // and throws IllegalArgumentException on a string it cannot read.
        item_stepstate1.setTextColor(Color.parseColor(item.getStepdata().get(0).getColor()));
        item_stepstate2.setTextColor(Color.parseColor(item.getStepdata().get(1).getColor()));
        item_stepstate3.setTextColor(Color.parseColor(item.getStepdata().get(2).getColor()));
        item_stepstate4.setTextColor(Color.parseColor(item.getStepdata().get(3).getColor()));
    }
}
