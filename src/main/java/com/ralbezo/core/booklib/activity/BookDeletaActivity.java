/*
 * Asks the user to confirm removing the books handed over in the list extra. The list is read
 * before the views are bound and is used only for the count in the prompt. The confirm broadcast
 * carries no extras, and tapping the background or cancel just finishes.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.booklib.bean.TagBooksInfo;

import java.util.List;

/**
 * 确认删除书架管理里选中的书 (extra list)。确认后发 "bookmanage.updateui"，由 BookShelfManageActivity
 * 从本地书架删除这些书并通知书架刷新；取消或点空白处直接关闭。
 */
public class BookDeletaActivity extends BaseActivity {
    private List<TagBooksInfo> list;
    private View parentview;
    private TextView delete_text;
    private TextView delete_cancel;
    private TextView delete_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookdelete;
    }

    @Override
    public void dealBeforeInitView() {
        // Unchecked cast of the serialized extra; it is null when the extra is missing.
        list = (List<TagBooksInfo>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initView() {
        parentview = findViewById(R.id.parentview);
        delete_text = findViewById(R.id.delete_text);
        delete_cancel = findViewById(R.id.delete_cancel);
        delete_confirm = findViewById(R.id.delete_confirm);
    }

    @Override
    public void dealAfterInitView() {
        // A missing list counts as 0; three selected books read 这 3 本书.
        delete_text.setText("确定从书架删除这 " + (list == null ? 0 : list.size()) + " 本书吗？");
    }

    @Override
    public void initListener() {
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // parentview is the blank area around the dialog, so tapping it closes the screen just as
        // cancel does.
        parentview.setOnClickListener(close);
        delete_cancel.setOnClickListener(close);
        delete_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("android.intent.action.bookmanage.updateui"));
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Nothing to load here: the list arrives with the intent.
     */
    @Override
    protected void initData() {

    }
}
