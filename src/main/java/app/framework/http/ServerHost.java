package app.framework.http;

/**
 * The one setting that points the placeholder hosts written in the code (https://api.shop.example/,
 * https://api.service.example/, https://sale.store.example/ ...) at a server: the system property
 * suke.server, e.g. -Dsuke.server=http://127.0.0.1:8080/. Unset, URLs stay as written.
 */
public class ServerHost {

    public static final String PROPERTY = "suke.server";

    /**
     * The URL with its scheme and host replaced by the setting; path and query are kept.
     */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String rest = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return (server.endsWith("/") ? server : server + "/") + rest;
    }
}
