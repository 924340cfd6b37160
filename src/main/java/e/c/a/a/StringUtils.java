package e.c.a.a;

import app.common.util.Logger;

import com.google.gson.Gson;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.stock.GoodsSizeStock;

/**
 * Builders for the toString() texts of the request params.
 */
public class StringUtils {

    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /** The texts joined; null counts as "". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part == null ? "" : part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends the value, the closing quote of its label and the next label.
     */
    public static void appendField(StringBuilder builder, Object value, char quote, String nextLabel) {
        builder.append(value).append(quote).append(nextLabel);
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /**
     * The label followed by the value: format("输入了非法字符：", "A/B") → "输入了非法字符：A/B".
     */
    public static String format(String label, String value) {
        return label + value;
    }

    /** Pieces on a cart line: its sizes' counts added up. */
    public static int getGoodsNum(GoodsCartEntry entry) {
        if (entry == null || entry.getGoodsColorStock() == null) {
            return 0;
        }
        if (entry.getGoodsColorStock().getStocks() == null) {
            return entry.getGoodsColorStock().getCartNumber();
        }
        int num = 0;
        for (GoodsSizeStock size : entry.getGoodsColorStock().getStocks()) {
            num += size.getNum();
        }
        return num;
    }

    /** Logs the builder's text followed by the value. */
    public static void appendAndLog(Object value, StringBuilder builder, String tag) {
        Logger.log(tag, builder.append(value).toString());
    }
}
