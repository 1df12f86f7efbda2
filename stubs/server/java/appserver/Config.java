// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Where the server listens and how it checks requests: read from the app's own settings
 * (src/main/res/values/strings.xml: base_url, wwy_appkey, wwy_appsecret), so both sides agree.
 */
public class Config {
    public final String baseUrl;
    public final String host;
    public final int port;
    public final String appkey;
    public final String appsecret;
    public final File dataDir;

    private Config(File projectDir) throws Exception {
        String strings = new String(Files.readAllBytes(new File(projectDir, "src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
        baseUrl = string(strings, "base_url");
        URI uri = new URI(baseUrl);
        host = uri.getHost();
        port = uri.getPort();
        appkey = string(strings, "wwy_appkey");
        appsecret = string(strings, "wwy_appsecret");
        dataDir = new File(projectDir, "stubs/server/data");
    }

    /** The project folder is the working directory, or the system property server.dir. */
    public static Config load() throws Exception {
        return new Config(new File(System.getProperty("server.dir", System.getProperty("user.dir"))));
    }

    private static String string(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("strings.xml has no " + name);
        }
        return m.group(1).trim();
    }
}
