package core.common.util.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.entry.screen.ScreenElement;
import com.google.gson.Gson;
import com.suke.entry.ConfigResultInfo;
import com.suke.entry.condition.BillConditionVo;
import com.suke.entry.condition.IntegersParamVo;
import com.suke.entry.condition.OrderConditionVo;
import com.suke.entry.condition.ParamVo;
import com.suke.entry.condition.StringsParamVo;

import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;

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

    // ---- bill and order filters (drawers)

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The yyyy-MM-dd date moved by days ("-1" is the day before); the date itself if unreadable. */
    public static String offsetDate(String date, String days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
            return format.format(calendar.getTime());
        } catch (ParseException | NumberFormatException e) {
            return date;
        }
    }

    /** The order filter options of the last sync's configuration; null before a sync. */
    public static OrderConditionVo getOrderCondition() {
        ConfigResultInfo config = CacheUtils.get(CacheKey.CONFIG_RESULT, ConfigResultInfo.class);
        return config == null ? null : config.getOrderCondition();
    }

    /** The bill (flow) filter options of the last sync's configuration; null before a sync. */
    public static BillConditionVo getBillCondition() {
        ConfigResultInfo config = CacheUtils.get(CacheKey.CONFIG_RESULT, ConfigResultInfo.class);
        return config == null ? null : config.getBillCondition();
    }

    /** An option is offered when the server marks it shown. */
    public static boolean isShown(ParamVo vo) {
        return vo != null && Boolean.TRUE.equals(vo.getShow());
    }

    public static boolean filterOrderTab(IntegersParamVo vo) {
        return isShown(vo) && !isEmpty(vo.getValue());
    }

    public static boolean filterBillTab(IntegersParamVo vo) {
        return isShown(vo) && !isEmpty(vo.getValue());
    }

    public static boolean filterOrderPayment(StringsParamVo vo) {
        return isShown(vo);
    }

    public static boolean filterOrderEmployee(StringsParamVo vo) {
        return isShown(vo);
    }

    public static boolean filterMemberLevel(StringsParamVo vo) {
        return isShown(vo);
    }

    public static boolean filterBillPayment(StringsParamVo vo) {
        return isShown(vo);
    }

    public static boolean filterBillEmployee(StringsParamVo vo) {
        return isShown(vo);
    }

    /** An order-type tag: value "2,21" for types [2, 21]; selected when it holds selectedType. */
    public static ScreenElement orderTabToElement(String key, int selectedType, IntegersParamVo vo) {
        StringBuilder value = new StringBuilder();
        for (Integer type : vo.getValue()) {
            value.append(value.length() == 0 ? "" : ",").append(type);
        }
        return new ScreenElement().parentKey(key).title(vo.getName()).value(value.toString())
                .selected(vo.getValue().contains(selectedType));
    }

    /** A flow-source tag: value is the JSON list of order types, e.g. "[2,21]". */
    public static ScreenElement billTabToElement(String key, int selectedType, IntegersParamVo vo) {
        return new ScreenElement().parentKey(key).title(vo.getName()).value(new Gson().toJson(vo.getValue()))
                .selected(vo.getValue().contains(selectedType));
    }

    /** An id option as a tag; options start selected, as their group's 全部 does. */
    public static ScreenElement optionToElement(String key, StringsParamVo vo) {
        return new ScreenElement().parentKey(key).title(vo.getName()).value(vo.getValue()).selected(true);
    }

    public static ScreenElement orderPaymentToElement(String key, StringsParamVo vo) {
        return optionToElement(key, vo);
    }

    public static ScreenElement orderEmployeeToElement(String key, StringsParamVo vo) {
        return optionToElement(key, vo);
    }

    public static ScreenElement memberLevelToElement(String key, StringsParamVo vo) {
        return optionToElement(key, vo);
    }

    public static ScreenElement billPaymentToElement(String key, StringsParamVo vo) {
        return optionToElement(key, vo);
    }

    public static ScreenElement billEmployeeToElement(String key, StringsParamVo vo) {
        return optionToElement(key, vo);
    }

    public static List<ScreenElement> getSelectedElements(List<ScreenElement> elements) {
        List<ScreenElement> selected = new ArrayList<>();
        if (elements != null) {
            for (ScreenElement element : elements) {
                if (element.isSelected()) {
                    selected.add(element);
                }
            }
        }
        return selected;
    }

    public static int[] getSelectedPositions(List<ScreenElement> elements) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; elements != null && i < elements.size(); i++) {
            if (elements.get(i).isSelected()) {
                positions.add(i);
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = positions.get(i);
        }
        return result;
    }

    /** The elements' values without empty ones and 全部 ("-10000"). */
    public static List<String> getValues(List<ScreenElement> elements) {
        List<String> values = new ArrayList<>();
        if (elements != null) {
            for (ScreenElement element : elements) {
                String value = element.getValue();
                if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "-10000")) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    /** The elements' values as numbers; a value may list several ("2,21"). */
    public static List<Integer> toIntegerValues(List<ScreenElement> elements) {
        List<Integer> numbers = new ArrayList<>();
        for (String value : getValues(elements)) {
            for (String part : value.split(",")) {
                numbers.add(Integer.parseInt(part.trim()));
            }
        }
        return numbers;
    }
}
