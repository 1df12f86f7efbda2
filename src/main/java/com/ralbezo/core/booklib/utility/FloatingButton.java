/*
 * Shows a draggable floating ad image in an application-level window over the given Activity. The
 * ad is picked at random from the ad list held by the application object. The constructor chooses
 * the ad, and createFloatView measures and places the window and wires up dragging, tapping and
 * closing. A tap reports the click, drops that ad from the shared list and hides the window; when
 * three or fewer ads are left, one background request appends fresh ones. manager and view are set
 * only in createFloatView, so the hide, show and remove calls do nothing before it runs or after
 * removeFloatView.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FloatingButton {
    private WindowManager manager;
    private View view;
    private View.OnClickListener listener;
    private ImageView drag_iv;
    private ImageView drag_close;
    private RelativeLayout drag_rl;
    private Context context;
    /**
     * The ad list last read from the application; removals and appends are written back with
     * setRightfloatdata.
     */
    private List<RightFloatDataBean> list = null;
    /**
     * The ad currently on screen; it stays null if the list was empty at construction.
     */
    private RightFloatDataBean info = null;
    private CommandHelper helper = null;
    private CustumApplication application = null;
    /**
     * Allows the refill request at most once per instance: it is set to false before the request
     * is sent and is never set back to true in this class.
     */
    Boolean isload = true;

    public FloatingButton(Context context, CommandHelper helper) {
        this.context = context;
        this.helper = helper;
        this.application = (CustumApplication) context.getApplicationContext();

        list = application.getRightfloatdata();

        if(list != null && list.size() != 0)
        {
            // Math.random() is in [0,1), so the index runs from 0 to size-1; for example size 5
            // and a random value of 0.93 give index 4.
            int i = (int) (Math.random() * list.size());

            info = list.get(i);
        }
    }

    //2，创建悬浮窗口
    public void createFloatView() {

        // With no ads nothing is created, so manager and view stay null.
        if(list != null && list.size() != 0) {
            //计算距屏幕边缘的偏移量
            int offsetY = DisplayUtility.getSceenHeight((Activity) context) *240 / 1280;
            int offsetX = DisplayUtility.getScreenWidth(context) * 2 / 720;

            //获取WindowManager
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            //加载悬浮窗布局
            view = LayoutInflater.from(context).inflate(R.layout.draglayout, null);
            drag_iv = view.findViewById(R.id.drag_iv);
            drag_close = view.findViewById(R.id.drag_close);
            drag_rl = view.findViewById(R.id.drag_rl);

            // UNSPECIFIED specs let the layout report its natural size, and that size becomes the
            // window's size.
            int w = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,    View.MeasureSpec.UNSPECIFIED);

            drag_rl.measure(w,h);
            int height = drag_rl.getMeasuredHeight();
            int width = drag_rl.getMeasuredWidth();

            //窗口的布局样式
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //设置窗口类型
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            //不获取焦点，窗口外的触摸事件交给下层窗口
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            //设置半透明
            params.format = PixelFormat.TRANSLUCENT;
            //设置窗体控件的宽高
            params.width = width;
            params.height = height;
            //设置窗体的对齐方式
            params.gravity = Gravity.LEFT | Gravity.TOP;
            //获取屏幕宽高
            int screenWidth =context.getResources().getDisplayMetrics().widthPixels;
            // With LEFT|TOP gravity, x and y count from the top-left, so screen size minus view
            // size minus offset keeps the right and bottom edges offsetX and offsetY pixels inside
            // the screen; for example a width of 1080, a view of 200 and offsetX 3 give x = 877.
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            //设置窗体对齐X
            params.x =screenWidth-width-offsetX;
            //设置窗体的对齐Y
            params.y = screenHeight-height-offsetY;
            GlideUtils.load(info.getAdimage(),drag_iv);
            //添加拖拽
            view.setOnTouchListener(new View.OnTouchListener() {
                // These values persist across the touch events of one listener: the last touch
                // point and the window position saved when the gesture starts.
                float lastX, lastY;
                int oldOffsetX,oldOffsetY;
                int tag = 0;// 悬浮球 所需成员变量
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    float x = event.getX();
                    float y = event.getY();
                    // tag 0 means this gesture has not moved yet, so the current window position
                    // is saved as its start; after the first MOVE sets tag to 1, the saved start
                    // stays until UP resets it.
                    if (tag == 0) {
                        oldOffsetX = params.x;// 偏移量
                        oldOffsetY = params.y;// 偏移量
                    }
                    if (action == MotionEvent.ACTION_DOWN) {
                        lastX = x;
                        lastY = y;
                    }
                    else if(action == MotionEvent.ACTION_MOVE)
                    {
                        // The cast applies before the division, so the delta is truncated to int
                        // and then divided by 3, rounding toward zero; a 30 px finger move shifts
                        // the window 10 px, and a 2.9 px move becomes 2/3 = 0 and does not shift
                        // it.
                        params.x += (int) (x - lastX) / 3; // 减小偏移量,防止过度抖动
                        params.y += (int) (y - lastY) / 3; // 减小偏移量,防止过度抖动
                        tag = 1;
                        manager.updateViewLayout(view, params); // 刷新显示
                    } else if (action == MotionEvent.ACTION_UP) {
                        int newOffsetX = params.x;
                        int newOffsetY = params.y;
                        // If the window moved no more than 20 px on both axes, the gesture counts
                        // as a tap and fires the click listener. A larger move is a drag. Either
                        // way tag resets so the next gesture snapshots again.
                        if (Math.abs(oldOffsetX - newOffsetX) <= 20
                                && Math.abs(oldOffsetY - newOffsetY) <= 20) {
                            tag = 0;
                            if(listener != null)
                            {
                                listener.onClick(view);
                            }
                        } else {
                            tag = 0;
                        }
                    }
                    // Returning true consumes every event, so the view never gets an ordinary
                    // click; taps reach the listener only through the ACTION_UP branch above.
                    return true;
                }
            });
            // On a tap the click is reported first, then the shown ad is removed from the list,
            // then the window is hidden.
            onFloatViewClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportAdClick();
                    updaterightfloatdata();
                    hideFloatView();
                }
            });
            // Closing only hides the view, so showFloatView can bring it back; the close time is
            // stored on the application.
            drag_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFloatView();
                    application.setDragfloatclosetime(System.currentTimeMillis());
                }
            });
            //将布局添加到窗口
            manager.addView(view, params);
        }
    }

    //3,设置事件
    public void onFloatViewClick(View.OnClickListener listener) {
        this.listener = listener;
    }

    //4,移除窗口
    public void removeFloatView() {
        // Both fields are cleared, so a second remove and any later hide or show do nothing.
        if (manager != null && view != null) {
            manager.removeViewImmediate(view);
            view = null;
            manager = null;
        }
    }

    public void hideFloatView()
    {
        if(manager != null && view != null)
        {
            // GONE keeps the window attached; showFloatView or updateFloatView makes it visible
            // again.
            if(view.isShown())
            {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showFloatView()
    {
        if(list != null && list.size() != 0) {
            if (manager != null) {
                if (view != null) {
                    if (!view.isShown()) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Re-reads the list from the application, picks a new random ad, loads its image and shows the
     * view. With an empty list nothing changes and info keeps the previous ad.
     */
    public void updateFloatView()
    {
        list = application.getRightfloatdata();
        if(list != null && list.size() != 0) {
            int i = (int) (Math.random() * list.size());

            info = list.get(i);

            GlideUtils.load(info.getAdimage(),drag_iv);

            if (manager != null) {
                if (view != null) {
                    if (!view.isShown()) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * remove(Object) drops the first entry equal to the shown ad, and the shortened list is stored
     * back on the application.
     */
    private void updaterightfloatdata()
    {
        if(list != null && list.size() != 0)
        {
            list.remove(info);

            application.setRightfloatdata(list);
            //剩余广告不多时，重新拉取一次
            if(list.size() <= 3)
            {
                // The request goes out only the first time the list falls to three or fewer; for
                // example, removing one ad from four leaves three and triggers it.
                if(isload)
                {
                    isload = false;
                    String apiurl = "getrightfloatdata";

                    String params = SignUtility.GetRequestParams(context, true, apiurl, null);
                    final String requesturl = LeDuUtility.getcommonRequestUrl(context, "ad",true,params);
                    AsyncTask<Object, Object, String> asyncTask = new AsyncTask<Object, Object, String>() {
                        @Override
                        protected String doInBackground(Object... args) {
                            return NetUtility.request_get(requesturl);
                        }

                        @Override
                        protected void onPostExecute(String code) {
                            super.onPostExecute(code);
                            // A null response, a code other than "0", a missing key or bad JSON
                            // all leave the list unchanged, because getString throws and the catch
                            // swallows the error.
                            if (code != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(code);

                                    String result = jsonObject.getString("code");

                                    String data = jsonObject.getString("data");

                                    if (result.equalsIgnoreCase("0")) {
                                        List<RightFloatDataBean> temp = new ArrayList<RightFloatDataBean>();

                                        temp = com.alibaba.fastjson.JSONObject.parseArray(data, RightFloatDataBean.class);

                                        if(temp != null && temp.size() > 0)
                                        {
                                            // New ads are appended on the main thread in
                                            // onPostExecute; entries already in the list are not
                                            // checked for duplicates.
                                            list.addAll(temp);

                                            application.setRightfloatdata(list);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                }
            }
        }
    }
    /**
     * Runs the ad's command through the helper if the ad has one, then sends a click report if the
     * ad number is non-empty. On a "0" code, updateFloatView picks a new ad and makes the view
     * visible again, which undoes the hide the tap handler performed after calling this.
     */
    private void ReportAdClick()
    {
        if(info == null )
            return;
        if(info.getAdrecom() != null)
        {
            helper.HandleOp(info.getAdrecom());
        }
        if (StringUtility.isNotNull(info.getAdno())) {
            String apiurl = "reportadclick";
            String params = "adno=" + info.getAdno();

            params = SignUtility.GetRequestParams(context, true, apiurl, params);
            final String requesturl = LeDuUtility.getcommonRequestUrl(context, "ad",true,params);
            AsyncTask<Object, Object, String> asyncTask = new AsyncTask<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... args) {
                    return NetUtility.request_get(requesturl);
                }

                @Override
                protected void onPostExecute(String code) {
                    super.onPostExecute(code);
                    if (code != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(code);

                            String result = jsonObject.getString("code");

                            // The message is not used, but if the key is missing getString throws
                            // and the report counts as failed.
                            String message = jsonObject.getString("message");

                            if (result.equalsIgnoreCase("0")) {

                                Log.e("devlog","悬浮广告汇报成功");

                                updateFloatView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    }
}
