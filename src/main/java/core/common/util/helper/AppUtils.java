package core.common.util.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.IOException;
import com.common.entry.screen.ScreenElement;
import com.google.gson.Gson;
import com.suke.entry.ConfigResultInfo;
import com.suke.entry.condition.BillConditionVo;
import com.suke.entry.condition.IntegersParamVo;
import com.suke.entry.condition.OrderConditionVo;
import com.suke.entry.condition.ParamVo;
import com.suke.entry.condition.StringsParamVo;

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
import java.util.Map;

import app.common.dialog.ActionSheetDialog;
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

    /** Points cash off a total: whole steps of integralAmount points, saleAmount each, at most maxPrice. */
    public static double computeDeduction(double maxPrice, int points, int integralAmount, double saleAmount) {
        if (integralAmount <= 0) {
            return 0;
        }
        double cash = mul(points / integralAmount, saleAmount);
        return round(Math.min(cash, maxPrice));
    }

    /** Whole number typed by the user ("" → 0). */
    public static int parseAmount(String text) {
        return text == null || text.trim().isEmpty() ? 0 : (int) Double.parseDouble(text.trim());
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String formatMoney(String money) {
        return formatPrice(money);
    }

    public static String formatBalance(Double balance) {
        return formatPrice(balance == null ? 0 : balance);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public interface MenuItemListener {
        void onItemClick(int index);
    }

    /** A bottom sheet of the items and a cancel row; a tap closes it and names the item's index. */
    public static QMUIBottomSheet showBottomMenu(Context context, List<String> items, String cancel, MenuItemListener listener) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        for (String item : items) {
            builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData(item, item));
        }
        builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData(cancel, cancel));
        builder.k = (sheet, itemView, position, tag) -> {
            sheet.dismiss();
            if (position < items.size()) {
                listener.onItemClick(position);
            }
        };
        return builder.a();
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

    // ---- goods screens

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public interface SpanClickListener {
        void onSpanClick(String key);
    }

    /**
     * The text with every occurrence of key in keyColor and the rest in otherColor; with a
     * listener a click on an occurrence hands the key to it. A span has no pressed state, so the
     * pressed colours are not drawn.
     */
    public static SpannableString highlight(String text, String key, int keyColor, int keyPressedColor,
                                            int otherColor, int otherPressedColor, SpanClickListener listener) {
        String source = nullToEmpty(text);
        SpannableString span = new SpannableString(source);
        span.setSpan(new ForegroundColorSpan(otherColor), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(key)) {
            return span;
        }
        for (int start = source.indexOf(key); start >= 0; start = source.indexOf(key, start + key.length())) {
            int end = start + key.length();
            span.setSpan(new ForegroundColorSpan(keyColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onSpanClick(key);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(keyColor);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    // ---- members

    /** formatAmount for a figure that may be missing (shown as 0). */
    public static String formatAmount(Double amount) {
        return formatAmount(amount == null ? 0d : amount);
    }

    /** formatAmount for a figure sent as text; empty or unreadable text is shown as 0. */
    public static String formatAmount(String amount) {
        try {
            return formatAmount(TextUtils.isEmpty(amount) ? 0d : Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** yyyy-MM-dd of today. */
    public static String getToday() {
        return formatDate(new Date());
    }

    /** MM-dd of the moment. */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** MM-dd of the moment. */
    public static String formatMillis(long millis) {
        return formatTimestamp(millis);
    }

    /** The day of a yyyy-MM-dd text (a time after it is ignored); null when unreadable. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The moment of a yyyy-MM-dd HH:mm:ss text; null when unreadable. */
    public static Date parseDateTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, nullToEmpty(text)));
        showToast(context, "已拷贝到剪贴板");
    }

    public static ActionSheetDialog createActionSheet(Activity activity, List<String> items, String cancel,
                                                      ActionSheetDialog.OnSheetItemClickListener listener) {
        return new ActionSheetDialog(activity, items, cancel, listener);
    }

    // ---- the app's version (More tab)

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
