/*
 * Shows one recommended book with its cover, title, writer and intro. If the intent brings all
 * four texts and a serialized BookShelfTopRecom, the page is drawn from them; otherwise a
 * recommendation is requested through the presenter, and onSuccessUserRecommendBook fills the same
 * fields. On the first window focus, initData chooses between these two paths. The refresh button
 * requests a new book. The read button passes the current recom to CommandHelper.HandleOp.
 */
package com.ralbezo.core.booklib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;
import com.ralbezo.core.booklib.contract.UserRecommendBookContract;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.UserRecommendBookPresenter;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

public class RecomBookActivity extends BaseMvpActivity<MultiPresenter> implements UserRecommendBookContract.View{
    /**
     * Makes onWindowFocusChanged run initData only on the first focus gain, not each time the
     * window regains focus.
     */
    private Boolean isload=true;
    private CommandHelper helper=null;
    private BookShelfTopRecom recom=null;
    private ImageView recom_close,recom_bookcover,recom_shuaxin;
    private TextView recom_booktitle,recom_bookwriter,recom_bookintro,recom_bookread;

    /**
     * Page texts. They come from intent extras or from the first entry of a recommendation
     * response, and HandlePageData reads them.
     */
    private String bookcover,bookintro,booktitle,bookwriter;

    private UserRecommendBookPresenter userRecommendBookPresenter;

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter presenterCollection = new MultiPresenter(this);
        // The field keeps a direct reference so getuserrecommendbook can call this presenter; the
        // MultiPresenter only collects it.
        userRecommendBookPresenter=new UserRecommendBookPresenter();
        presenterCollection.addPresenter(userRecommendBookPresenter);
        return presenterCollection;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recombook;
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void dealBeforeInitView() {
        // If reading an extra fails, for example the recom cast throws, the error is printed and
        // the remaining fields stay null. initData then falls back to a server request.
        try{
            bookcover=getIntent().getStringExtra("bookcover");
            booktitle=getIntent().getStringExtra("booktitle");
            bookwriter=getIntent().getStringExtra("bookwriter");
            bookintro=getIntent().getStringExtra("bookintro");
            recom= (BookShelfTopRecom) getIntent().getSerializableExtra("recom");

        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Built here so the read button's HandleOp call has a helper once the page is shown.
        helper=new CommandHelper(this,null);
    }

    @Override
    public void dealAfterInitView() {

    }

    @Override
    public void initView() {
        recom_close= findViewById(R.id.recom_close);
        recom_bookcover= findViewById(R.id.recom_bookcover);
        recom_shuaxin= findViewById(R.id.recom_shuaxin);
        recom_booktitle= findViewById(R.id.recom_booktitle);
        recom_bookwriter= findViewById(R.id.recom_bookwriter);
        recom_bookintro= findViewById(R.id.recom_bookintro);
        recom_bookread= findViewById(R.id.recom_bookread);
    }

    @Override
    protected void initData() {
        // Extras are used only when all four texts are non-empty and recom is present. For
        // example, title, writer and intro set but cover empty leads to getuserrecommendbook
        // instead.
        if(!StringUtility.isNullOrEmpty(bookcover)&&!StringUtility.isNullOrEmpty(booktitle)
            &&!StringUtility.isNullOrEmpty(bookwriter)&&!StringUtility.isNullOrEmpty(bookintro)
        &&recom!=null){
            HandlePageData();
        }else{
            getuserrecommendbook();
        }
    }


    @Override
    public void initListener() {

        recom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recom_bookread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quick repeated taps are dropped. A tap is ignored while recom is still null,
                // such as before a request succeeds.
                if(FastClickUtility.isFastDoubleClick())
                    return;
                if(recom==null)
                    return;
                helper.HandleOp(recom);

            }
        });

        recom_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(FastClickUtility.isFastDoubleClick())
                    return;
                getuserrecommendbook();
            }
        });
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // isload is cleared before initData so a later focus gain, for example after returning
        // from the read page, does not reload or replace the shown book.
        if(hasFocus&&isload){
            isload=false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSuccessUserRecommendBook(BaseArrayBean<UserRecommendBookInfo> info) {
        // Only code 0 with at least one book counts as success, and only the first entry of data is
        // shown. Any other code or an empty list leaves the current page untouched.
        if(info!=null&&info.getCode()==0&&info.getData()!=null&&info.getData().size()>0){
            bookcover=info.getData().get(0).getBookImg();
            booktitle=info.getData().get(0).getBookTitle();
            bookwriter=info.getData().get(0).getBookWriter();
            bookintro=info.getData().get(0).getBookIntro();
            recom=new BookShelfTopRecom();
            // The rebuilt recom always uses the read-book op, so the read button opens the book
            // just received.
            recom.setRecomOp(CommandHelper.OP_READBOOK);
            // A query-style string from the first entry, e.g.
            // bookid=12&booktype=1&bookname=Title&bookimg=url.
            recom.setOpPara("bookid="+info.getData().get(0).getBookID()+"&booktype="+info.getData().get(0).getBookType()+"&bookname="+info.getData().get(0).getBookTitle()+"&bookimg="+info.getData().get(0).getBookImg());
            recom.setRecomText(this.getResources().getString(R.string.text_toread));
            HandlePageData();
        }
    }

    /**
     * 获取推荐图书
     */
    private void getuserrecommendbook(){
        // Signed parameters for the getuserrecommendbook action with recomtype=popbook. The answer
        // arrives in onSuccessUserRecommendBook.
        String requestParams= SignUtility.GetRequestParams(this,true,"getuserrecommendbook","recomtype=popbook");
        userRecommendBookPresenter.getuserrecommendbook(this,true,requestParams);
    }

    private void HandlePageData(){
        // Each view is set only when StringUtility.isNotNull accepts its text, so a missing value
        // leaves the previous content on screen.
        if(StringUtility.isNotNull(bookcover)) {
            GlideUtils.loadradius(bookcover,recom_bookcover,10);
        }
        if(StringUtility.isNotNull(booktitle)){
            recom_booktitle.setText(booktitle);
        }
        if(StringUtility.isNotNull(bookwriter)){
            recom_bookwriter.setText(bookwriter);
        }
        if(StringUtility.isNotNull(bookintro)){
            recom_bookintro.setText(bookintro);
        }
    }

}
