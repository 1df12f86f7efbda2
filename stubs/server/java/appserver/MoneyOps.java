// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.AlipayBindInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;
import com.ralbezo.core.booklib.bean.ConfirmBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.bean.WithDrawListBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The money ops: gold and money balances with their logs, gold-to-money exchange at the rate in
 * data/money.json, and withdrawal to Alipay. A withdrawal asks for an Alipay account until one is
 * bound, then for the user's withdrawal code (the first one entered becomes it), and only then
 * takes the amount off the balance and logs it, waiting for review.
 */
public class MoneyOps {
    /** Per user id: the withdrawal code, and the bound Alipay account. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, AlipayBindInfo> alipay = new ConcurrentHashMap<>();
    private final Store store;

    private MoneyOps(Store store) {
        this.store = store;
    }

    static void register(AppServer s) {
        MoneyOps m = new MoneyOps(s.store);
        s.op("getdaibimoneyexchangeinfo", r -> m.exchangeInfo(r.needUser()));
        s.op("getdaibilog", r -> page(r.needUser().goldlog, r));
        s.op("userdaibiexchange", m::exchange);
        s.op("getcapitalmoneywithdrawinfo", r -> m.withdrawInfo(r.needUser()));
        s.op("getcapitalmoneywithdrawdata", m::withdrawData);
        s.op("getcapitalmoneywithdrawcoderesult", m::withdrawCode);
        s.op("userbindbankinfo", m::bindAlipay);
        s.op("getcapitalmoneylog", r -> page(r.needUser().moneylog, r));
    }

    /** Changes the user's gold by change (may be negative) and logs it. */
    public static synchronized void gold(Store.User u, long change, String reason) {
        u.gold += change;
        DaiBiLogBean line = new DaiBiLogBean();
        line.setChangetype(change < 0 ? "2" : "1");
        line.setChangedaibi((change < 0 ? "" : "+") + change);
        line.setDaibiname("金币");
        line.setChangereason(reason);
        line.setLogtime(now());
        u.goldlog.add(0, line);
    }

    /**
     * Changes the user's money by cents and logs it. datatype "1" is income, "2" a withdrawal;
     * status "0" waits for review, "1" is checked, "2" paid, "" has none.
     */
    public static synchronized void money(Store.User u, long cents, String reason, String datatype, String status) {
        u.money += cents;
        CapitalMoneyLogBean line = new CapitalMoneyLogBean();
        line.setChangemoney((cents < 0 ? "-" : "+") + yuan(Math.abs(cents)));
        line.setMoneyname("元");
        line.setChangereason(reason);
        line.setLogtime(now());
        line.setDatatype(datatype);
        line.setMoneystatus(status);
        u.moneylog.add(0, line);
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Page pageindex (from 1) of pagesize lines; past the end an empty page. */
    static <T> List<T> page(List<T> list, Req r) {
        int size = Math.max(r.getInt("pagesize", 10), 1);
        int from = (Math.max(r.getInt("pageindex", 1), 1) - 1) * size;
        synchronized (MoneyOps.class) {
            return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
        }
    }

    private JsonObject data() {
        return store.data("money").getAsJsonObject();
    }

    private DaiBiMoneyExchangeInfoBean exchangeInfo(Store.User u) {
        DaiBiMoneyExchangeInfoBean info = new DaiBiMoneyExchangeInfoBean();
        info.setDaibi(String.valueOf(u.gold));
        info.setRestmoney(yuan(u.money));
        info.setChangerate(data().get("changerate").getAsString());
        return info;
    }

    /** daibi gold become money at changerate gold per yuan. */
    private Object exchange(Req r) {
        Store.User u = r.needUser();
        long daibi = r.getInt("daibi", 0);
        long cents = daibi * 100 / data().get("changerate").getAsLong();
        synchronized (MoneyOps.class) {
            if (cents <= 0) {
                return Reply.fail(1, "金币不足，不能兑换");
            }
            if (daibi > u.gold) {
                return Reply.fail(1, "金币不足");
            }
            gold(u, -daibi, "兑换零钱");
            money(u, cents, "金币兑换", "1", "");
        }
        return Reply.ok(exchangeInfo(u), "兑换成功");
    }

    private CapitalMoneyWithDrawInfo withdrawInfo(Store.User u) {
        CapitalMoneyWithDrawInfo info = new Gson().fromJson(data().get("withdraw"), CapitalMoneyWithDrawInfo.class);
        info.setRestmoney(yuan(u.money));
        return info;
    }

    /** The amount in cents of the option the request names; an unknown one is refused. */
    private long amount(Req r) {
        for (WithDrawListBean option : withdrawInfo(r.needUser()).getWithdrawlist()) {
            if (option.getWithdrawmode().equals(r.get("withdrawmode"))) {
                return new BigDecimal(option.getWithdrawmoney()).movePointRight(2).longValueExact();
            }
        }
        throw new Reply.Failure("请选择提现金额");
    }

    private Object withdrawData(Req r) {
        Store.User u = r.needUser();
        if (amount(r) > u.money) {
            return Reply.fail(1, "余额不足");
        }
        return next(u, r);
    }

    /** What a withdrawal within the balance asks for next: the Alipay account, then the code. */
    private CapitalMoneyWithDrawDataBean next(Store.User u, Req r) {
        CapitalMoneyWithDrawDataBean bean = new CapitalMoneyWithDrawDataBean();
        if (!alipay.containsKey(u.id)) {
            AlipayBindInfo bind = new AlipayBindInfo();
            bind.setAlipayaccount("");
            bind.setBankuser("");
            bind.setBindpara("withdrawmode=" + r.get("withdrawmode"));
            bean.setWithdrawresult("tobindalipayaccount");
            bean.setAlipaybindinfo(bind);
        } else {
            bean.setWithdrawresult("towithdrawcode");
            bean.setWithdrawcodeurl(data().get("withdrawcodeurl").getAsString());
        }
        return bean;
    }

    private Object bindAlipay(Req r) {
        Store.User u = r.needUser();
        if (!"2".equals(r.get("banktype")) || r.get("alipayaccount").isEmpty() || r.get("bankuser").isEmpty()) {
            return Reply.fail(1, "请填写支付宝账号和实名姓名");
        }
        AlipayBindInfo bind = new AlipayBindInfo();
        // The bind box URL-encodes these two.
        bind.setAlipayaccount(r.decoded("alipayaccount"));
        bind.setBankuser(r.decoded("bankuser"));
        alipay.put(u.id, bind);
        return Reply.ok("", "绑定成功");
    }

    /** The code entered: the first one becomes the user's code; a right one pays out. */
    private Object withdrawCode(Req r) {
        Store.User u = r.needUser();
        long cents = amount(r);
        String code = r.get("withdrawcode");
        if (code.length() < 6) {
            return Reply.fail(1, "提现码不能少于6位");
        }
        if (!alipay.containsKey(u.id)) {
            return next(u, r);
        }
        if (!codes.computeIfAbsent(u.id, k -> code).equals(code)) {
            return Reply.fail(1, "提现码错误");
        }
        String account = alipay.get(u.id).getAlipayaccount();
        synchronized (MoneyOps.class) {
            if (cents > u.money) {
                return Reply.fail(1, "余额不足");
            }
            money(u, -cents, "提现到支付宝 " + account, "2", "0");
        }
        ConfirmBean confirm = new ConfirmBean();
        confirm.setConfirmtitle("提现申请已提交");
        confirm.setConfirmcontent(yuan(cents) + "元将在审核后转入支付宝账号 " + account + "，可在收支明细查看进度。");
        BookShelfTopRecom ok = new BookShelfTopRecom(CommandHelper.OP_NONE, "");
        ok.setRecomText("知道了");
        confirm.setConfirmrecom(ok);
        CapitalMoneyWithDrawDataBean bean = new CapitalMoneyWithDrawDataBean();
        bean.setWithdrawresult("toconfirm");
        bean.setConfirm(confirm);
        return bean;
    }
}
