// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.bean.UserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The server's state for one run: users made as they log in, and the books read from
 * data/books.json with their chapters from data/books/ID/*.txt (first line the title).
 */
public class Store {
    public final File dataDir;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Book> books;
    /** Answers kept as data files (data/NAME.json); a test may put another answer in. */
    public final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** Users by the account they log in with: "opensite:openid". */
    public final Map<String, User> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10000);

    public static class User {
        public String id;
        public String pass;
        public String deviceid = "";
        public String nickname = "";
        public String headimg = "";
        public String phone = "";
        /** Gold coins and money in cents, both kept as whole numbers. */
        public long gold;
        public long money;
        /** A line per change of gold and of money, newest first (MoneyOps.gold / MoneyOps.money). */
        public final List<DaiBiLogBean> goldlog = new ArrayList<>();
        public final List<CapitalMoneyLogBean> moneylog = new ArrayList<>();
        /** Reading time in seconds, raised by the reader's reports. */
        public long readtime;

        public UserInfo toInfo() {
            UserInfo info = new UserInfo();
            info.setUserID(id);
            info.setUserPass(pass);
            info.setNickName(nickname);
            info.setHeadImg(headimg);
            info.setNickname(nickname);
            info.setHeadimg(headimg);
            info.setPhone(phone);
            info.setDaibi(String.valueOf(gold));
            return info;
        }
    }

    public static class Book {
        public String id;
        public String title;
        public String author;
        public String classid;
        public String classname;
        public String readsex;
        public List<String> tags = new ArrayList<>();
        public String intro;
        public String cover;
        public int words;
        public boolean isend;
        /** Raised by reading reports; ranks sort by it. */
        public int readcount;
        public transient List<Chapter> chapters = new ArrayList<>();
    }

    public static class Chapter {
        public String id;
        public String title;
        public String text;
    }

    private final String baseUrl;

    Store(File dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        this.books = new Gson().fromJson(read(new File(dataDir, "books.json")), new TypeToken<List<Book>>() {}.getType());
        for (Book book : books) {
            File[] files = new File(dataDir, "books/" + book.id).listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File f : files) {
                String text = read(f);
                int nl = text.indexOf('\n');
                Chapter c = new Chapter();
                c.id = f.getName().replace(".txt", "");
                c.title = text.substring(0, nl).trim();
                c.text = text.substring(nl + 1);
                book.chapters.add(c);
            }
        }
    }

    /** A data file's text; "{base}" in it stands for the server's own address. */
    public String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
    }

    /** The answer in data/NAME.json, read once. */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return new JsonParser().parse(read(new File(dataDir, n + ".json")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId.incrementAndGet());
        u.pass = Long.toHexString(Double.doubleToLongBits(Math.random()));
        // A new user has a name and a head picture until it sets its own.
        u.nickname = "书友" + u.id;
        u.headimg = baseUrl + "img/head.png";
        users.put(u.id, u);
        return u;
    }

    public Book book(String id) {
        for (Book b : books) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        throw new Reply.Failure("书籍不存在");
    }
}
