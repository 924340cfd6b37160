package core.common.util.helper;

import android.content.Context;
import android.widget.Toast;

import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * The app's shared helpers.
 */
public class AppUtils {

    public static Toast toast;

    /**
     * One toast at a time: a new message replaces the one showing.
     */
    public static void showToast(Context context, String msg) {
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * The text, or "" for null.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    // Cart lines: counts per size, discounts and prices.

    /** Sets every size of the colour to num pieces. */
    public static GoodsColorStock setNum(GoodsColorStock stock, int num) {
        if (stock != null && stock.getStocks() != null) {
            for (GoodsSizeStock size : stock.getStocks()) {
                setSizeNum(size, num);
            }
        }
        return recount(stock);
    }

    /** Adds delta pieces to every size of the colour. */
    public static GoodsColorStock changeNum(GoodsColorStock stock, int delta) {
        if (stock != null && stock.getStocks() != null) {
            for (GoodsSizeStock size : stock.getStocks()) {
                setSizeNum(size, size.getNum() + delta);
            }
        }
        return recount(stock);
    }

    /** The size's count, and the stock left after it. */
    public static void setSizeNum(GoodsSizeStock size, int num) {
        size.setNum(num);
        size.setEditExistNumber(size.getExistingNumber() - num);
    }

    /** The colour's cart number and the stock left, from its sizes' counts. */
    public static GoodsColorStock recount(GoodsColorStock stock) {
        if (stock != null && stock.getStocks() != null) {
            int count = 0;
            for (GoodsSizeStock size : stock.getStocks()) {
                count += size.getNum();
            }
            stock.setCartNumber(count);
            stock.setEditNumber(stock.getNumber() - count);
        }
        return stock;
    }

    /** A copy that shares nothing with the original. */
    public static GoodsColorStock copy(GoodsColorStock stock) {
        try {
            return (GoodsColorStock) stock.deepClone();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int sizeStockOf(GoodsSizeStock size) {
        return size.getExistingNumber();
    }

    public static int sizeNumOf(GoodsSizeStock size) {
        return size.getNum();
    }

    /** Pieces one step of the colour's count adds: one of each size. */
    public static int unitCountOf(GoodsColorStock stock) {
        return stock == null || isEmpty(stock.getStocks()) ? 1 : stock.getStocks().size();
    }

    /** -1 (member discount) stays; 0 and whole hundreds mean none (100); 85 is 85折. */
    public static int normalizeDiscount(int discount) {
        if (discount < 0) {
            return -1;
        }
        return discount % 100 == 0 || discount > 100 ? 100 : discount;
    }

    /** A discount written as text ("85", "" for the member discount). */
    public static int parseDiscount(String discount) {
        if (discount == null || discount.trim().isEmpty()) {
            return -1;
        }
        return normalizeDiscount((int) Double.parseDouble(discount.trim()));
    }

    /** The price after the discount, to the cent; -1 and 100 leave it. */
    public static double discountPrice(double price, int discount) {
        int d = normalizeDiscount(discount);
        return d == -1 || d == 100 ? price : round(price * d / 100d);
    }

    /** newPrice as a share of price, in percent. */
    public static double discountRatio(double price, double newPrice) {
        return price == 0 ? 100 : newPrice * 100d / price;
    }

    public static boolean hasDecimal(double value) {
        return value != Math.floor(value);
    }

    public static int toDiscount(double ratio) {
        return (int) Math.round(ratio);
    }

    /** Two decimals, half up. */
    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Money with two decimals: 20 → "20.00". */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String price) {
        return formatPrice(price == null || price.trim().isEmpty() ? 0 : Double.parseDouble(price.trim()));
    }

    /**
     * Two decimals at most, without trailing zeros: 20.0 → "20", 35.50 → "35.5".
     */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
