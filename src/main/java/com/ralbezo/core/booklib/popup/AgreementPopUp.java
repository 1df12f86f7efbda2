/*
 * Shows a full-screen dialog asking the user to accept the user agreement and privacy policy. The
 * constructor inflates the layout, sets window flags and then runs the view lookup, text setup and
 * listener steps in that order, because the text and listeners use the views found first. The
 * intro text gets two colored link spans, which interceptHyperLink then rebuilds into clickable
 * spans that open the links through CommandHelper. Agree and disagree taps are only reported to
 * the caller's Handler as messages, and a static instance field lets HidePopup dismiss the last
 * created popup from anywhere.
 */
package com.ralbezo.core.booklib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BasePopUp;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.LeDuUtility;

public class AgreementPopUp extends BasePopUp{

    private TextView popup_title;
    private TextView popup_intro;
    private TextView popup_cancel;
    private TextView popup_confirm;
    private CommandHelper helper = null;
    private RelativeLayout header;
    private Handler callback;

    /**
     * Holds the most recently constructed popup; it is cleared only when HidePopup dismisses a
     * showing popup or ClearInstance runs.
     */
    public static AgreementPopUp instance = null;


    public AgreementPopUp(Context ctx, Handler callback) {
        super(ctx);
        super.Init();
        this.ctx = ctx;
        this.callback = callback;
        inflater = LayoutInflater.from(this.ctx);
        helper = new CommandHelper(this.ctx,callback);
        popupview = inflater.inflate(R.layout.popup_agreement, null);
        setContentView(popupview);
        instance = this;
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 00000000 is an octal int literal equal to 0, so the background is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(00000000));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setClippingEnabled(false);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        InitUI();
        InitData();
        InitListener();

    }


    @Override
    public void InitPopupUI() {
        popup_title = popupview.findViewById(R.id.popup_title);
        popup_intro = popupview.findViewById(R.id.popup_intro);
        popup_cancel = popupview.findViewById(R.id.popup_cancel);
        popup_confirm = popupview.findViewById(R.id.popup_confirm);

    }

    @Override
    public void InitPopupData() {
        //高亮背景色  修改框选时的背景颜色 设置成透明色即可
        popup_intro.setHighlightColor(ctx.getResources().getColor(R.color.touming_background));
        popup_title.setText(ctx.getResources().getString(R.string.app_name) +
                ctx.getResources().getString(R.string.text_privateclause));
        String strcontent =  "感谢您使用" + ctx.getResources().getString(R.string.app_name) + "客户端，您的信任对我们至关重要，我们深知您对个人信息和隐私保护的视，您可以通过阅读《用户协议》和《隐私政策》了解个人信息类型和用途，我们将按照法律法规要求，竭诚保护您的个人信息安全可控，为您提供更好的服务。";
        String strNormal = "感谢您使用" + ctx.getResources().getString(R.string.app_name) + "客户端，您的信任对我们至关重要，我们深知您对个人信息和隐私保护的视，您可以通过阅读";
        // Both strings are converted together so the prefix still lines up with the start of the
        // link text in the content; the offsets below assume conversion keeps the prefix a
        // character-exact prefix of the content.
        if (!LeDuUtility.isChinese(ctx)&&application.converter!=null) {
            strcontent = application.converter.convert(strcontent);
            strNormal = application.converter.convert(strNormal);

        }
        // a is where the first bracketed title begins: the prefix is 46 characters plus the app
        // name, so a 4-character name gives a = 50, the agreement span covers 50 up to 56 and the
        // privacy span, after the one joining character, covers 57 up to 63.
        int a = strNormal.length();
        SpannableString spannableString = new SpannableString(strcontent);
        MyURLSpan myURLSpanAgreement = new MyURLSpan(application.GetAppAgreement(ctx));
        MyURLSpan myURLSpanPrivate =  new MyURLSpan(application.GetAppPrivate(ctx));
        // Each bracketed title with its brackets is six characters long, which is why both spans
        // are six wide.
        spannableString.setSpan(myURLSpanAgreement, a, a+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myURLSpanPrivate, a+7, a+13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popup_intro.setText(spannableString);
        popup_intro.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after setText because it reads the spans just placed and replaces the whole text.
        interceptHyperLink(popup_intro);

    }

    @Override
    public void InitPopupListener() {
        popup_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is not dismissed here; closing it is left to whoever handles the
                // message.
                Message message = new Message();
                message.what = Constant.Msg_Agreement_Agree;
                callback.sendMessage(message);
            }
        });
        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Message message = new Message();
                message.what = Constant.Msg_Agreement_UnAgree;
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
        instance = null;
    }

    @Override
    public void HideCurrentPopup() {
        HidePopup();
    }

    public static void HidePopup() {
        try {
            // Only a showing popup is dismissed and cleared; if it was never shown, instance keeps
            // pointing at it. Exceptions from dismiss are printed and swallowed.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 利用Html标签和URLSpan来截取点击事件
     **/
    private void interceptHyperLink(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = textView.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable spannableString = (Spannable) textView.getText();
            URLSpan[] urlSpans = spannableString.getSpans(0, end, URLSpan.class);
            // With no URLSpans in the current text, nothing is rebuilt.
            if (urlSpans.length == 0) {
                return;
            }
            //循环遍历并拦截协议和隐私政策的链接
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) setTextLinkOpenByWebView(ctx, charSequence.toString());
            for (URLSpan uri : urlSpans) {
                String url = uri.getURL();
                // URLs are compared ignoring case against the two application links; spans
                // matching neither get no click handler in the rebuilt text.
                if (url.equalsIgnoreCase(application.GetAppAgreement(ctx))) {
                    CustomUrlSpan customUrlSpanAgreement = new CustomUrlSpan(ctx,url);
                    spannableStringBuilder.setSpan(customUrlSpanAgreement, spannableString.getSpanStart(uri), spannableString.getSpanEnd(uri), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if (url.equalsIgnoreCase(application.GetAppPrivate(ctx))) {
                    CustomUrlSpan customUrlSpanPrivate = new CustomUrlSpan(ctx,url);
                    spannableStringBuilder.setSpan(customUrlSpanPrivate, spannableString.getSpanStart(uri), spannableString.getSpanEnd(uri), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The rebuilt text replaces the MyURLSpan version, so links now open through
            // CommandHelper instead of the URLSpan default.
            textView.setText(spannableStringBuilder);
        }
    }

    //重新定义超链的颜色
    class MyURLSpan extends URLSpan {
        public MyURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ctx.getResources().getColor(R.color.color_151515));
        }
    }
    //重新定义超链的点击效果
    public class CustomUrlSpan extends ClickableSpan {

        private String url;
        private Context context;

        public CustomUrlSpan(Context cxt, String url) {

            this.context = cxt;
            this.url = url;
        }

        //此处编写超链的点击事件
        @Override
        public void onClick(View view) {
            helper.OpenWeb(url);
        }

        // Keeps the link colour that MyURLSpan gave before the text was rebuilt.
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ctx.getResources().getColor(R.color.color_151515));
        }
    }

    /**
     * 利用Html标签和URLSpan来截取点击事件
     **/
    public SpannableStringBuilder setTextLinkOpenByWebView(Context context, String textContent) {
        // Null or empty input skips HTML parsing.
        if (TextUtils.isEmpty(textContent)) {
            return new SpannableStringBuilder(textContent);
        }
        Spanned htmlSpanned = Html.fromHtml(textContent);
        // If the parsed result is not a builder, the raw text is wrapped instead, so the return
        // value is always a SpannableStringBuilder.
        if (htmlSpanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) htmlSpanned;
            //按照URLSpan标签 截取字符
            URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
            if (spans == null || spans.length == 0) {
                return ssb;
            }
            for (Object span : spans) {
                //循环把URLSpan替换成在应用内打开的ClickableSpan
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                if (span instanceof URLSpan) {
                    final String url = ((URLSpan) span).getURL();
                    // Each URLSpan is removed and a ClickableSpan is placed on the same range so
                    // the link opens through CommandHelper.
                    ssb.removeSpan(span);
                    span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            helper.OpenWeb(url);
                        }
                    };
                    ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return ssb;
        }
        return new SpannableStringBuilder(textContent);
    }

}
