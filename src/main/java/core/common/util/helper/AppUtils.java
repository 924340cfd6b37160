/*
 * Static helpers shared across the app: one shared toast, BigDecimal money arithmetic and
 * formatting, cart counts on colour and size stocks, discount normalizing, and points deductions.
 * They also build drawer filter tags from the cached sync configuration, dispatch order and flow
 * menus by title or position, rebuild cart rows from an order, and handle dates, the clipboard and
 * version lookups. Shared state is the static toast plus values read from and written to
 * CacheUtils. Cart counts flow one way: setSizeNum fixes a size's count and remaining stock, then
 * recount totals the sizes into the colour.
 */
package core.common.util.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.ArrayMap;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.common.entry.BottomMenuEntity;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.IOException;
import com.common.entry.screen.ScreenElement;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.suke.entry.GoodsCartEntry;
import com.suke.entry.GoodsEntry;
import com.suke.entry.flow.BillsEntity;
import com.suke.entry.order.OrderEntity;
import com.suke.entry.order.OrderStock;
import com.suke.entry.order.OrdersGoodsEntity;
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
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.business.ui.adapter.listener.OrderListener;
import app.common.dialog.ConfirmDialog;
import app.common.dialog.ActionSheetDialog;
import app.common.util.CacheKey;
import app.main.cart.CartManager;
import internal.store.ui.bill.action.OnBillItemActionListener;
import org.simple.eventbus.EventBus;
import app.storage.cache.core.util.CacheUtils;

/**
 * The app's shared helpers.
 */
public class AppUtils {

    /**
     * The toast last shown and not yet cancelled, or null. showToast cancels it before making a
     * new one, so only one is held at a time.
     */
    public static Toast toast;

    /**
     * One toast at a time: a new message replaces the one showing.
     */
    public static void showToast(Context context, String msg) {
        // Cancelling first means a quick series of messages replaces each other instead of each
        // waiting its turn on screen.
        cancelToast();
        // The application context keeps this static field from holding an Activity after the
        // Activity closes.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Does nothing when no toast is held. Clearing the field drops the reference to the cancelled
     * toast.
     */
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
        // A null colour or null size list goes straight to recount, which also skips it. num is
        // not clamped, so any int is stored.
        if (stock != null && stock.getStocks() != null) {
            for (GoodsSizeStock size : stock.getStocks()) {
                setSizeNum(size, num);
            }
        }
        // recount refreshes the colour totals from the new counts, e.g. three sizes set to 2 give
        // cartNumber 6.
        return recount(stock);
    }

    /** Adds delta pieces to every size of the colour. */
    public static GoodsColorStock changeNum(GoodsColorStock stock, int delta) {
        if (stock != null && stock.getStocks() != null) {
            // Each size moves by delta independently, e.g. counts 1, 0, 3 with delta 1 become 2,
            // 1, 4, giving cartNumber 7 after recount.
            for (GoodsSizeStock size : stock.getStocks()) {
                setSizeNum(size, size.getNum() + delta);
            }
        }
        return recount(stock);
    }

    /** The size's count, and the stock left after it. */
    public static void setSizeNum(GoodsSizeStock size, int num) {
        size.setNum(num);
        // The remaining stock is recomputed from existingNumber each time, so repeated calls do
        // not accumulate; 10 in stock with 3 counted gives 7. size must not be null.
        size.setEditExistNumber(size.getExistingNumber() - num);
    }

    /** The colour's cart number and the stock left, from its sizes' counts. */
    public static GoodsColorStock recount(GoodsColorStock stock) {
        if (stock != null && stock.getStocks() != null) {
            int count = 0;
            for (GoodsSizeStock size : stock.getStocks()) {
                count += size.getNum();
            }
            // Example: size counts 2 and 1 on a colour whose number is 10 give cartNumber 3 and
            // editNumber 7. A null colour or size list returns the input untouched.
            stock.setCartNumber(count);
            stock.setEditNumber(stock.getNumber() - count);
        }
        return stock;
    }

    /** A copy that shares nothing with the original. */
    public static GoodsColorStock copy(GoodsColorStock stock) {
        try {
            // deepClone's checked failures are rethrown unchecked, so callers need no try block. A
            // null stock fails with NullPointerException before that.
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
        // A null colour or one with no sizes counts as 1, so a step is never zero pieces. Sizes S,
        // M and L give 3.
        return stock == null || isEmpty(stock.getStocks()) ? 1 : stock.getStocks().size();
    }

    /** -1 (member discount) stays; 0 and whole hundreds mean none (100); 85 is 85折. */
    public static int normalizeDiscount(int discount) {
        if (discount < 0) {
            return -1;
        }
        // Negatives have already become -1. Here 0, 100 and 200 map to 100 through the modulo, and
        // 150 maps to 100 through the over-100 test. Values such as 85 and 99 pass through
        // unchanged.
        return discount % 100 == 0 || discount > 100 ? 100 : discount;
    }

    /** A discount written as text ("85", "" for the member discount). */
    public static int parseDiscount(String discount) {
        if (discount == null || discount.trim().isEmpty()) {
            return -1;
        }
        // The number is truncated toward zero before normalizing, so "85.9" becomes 85. Text that
        // is not a number throws NumberFormatException.
        return normalizeDiscount((int) Double.parseDouble(discount.trim()));
    }

    /** The price after the discount, to the cent; -1 and 100 leave it. */
    public static double discountPrice(double price, int discount) {
        int d = normalizeDiscount(discount);
        // Price 199 at 85 gives 199 × 85 / 100 = 169.15 after rounding. A discount of 100, 0 or -1
        // returns the price as given, unrounded.
        return d == -1 || d == 100 ? price : round(price * d / 100d);
    }

    /** newPrice as a share of price, in percent. */
    public static double discountRatio(double price, double newPrice) {
        // A zero price gives 100 instead of dividing by zero. 80 of 100 gives 80.0, and 50 of 120
        // gives about 41.67, unrounded.
        return price == 0 ? 100 : newPrice * 100d / price;
    }

    public static boolean hasDecimal(double value) {
        // Because floor moves down, negatives work too: -2.5 has a decimal and -2.0 does not.
        return value != Math.floor(value);
    }

    public static int toDiscount(double ratio) {
        // Rounds half up to a whole percent, so 84.5 gives 85 and 84.4 gives 84. It can turn a
        // discountRatio result back into a discount value.
        return (int) Math.round(ratio);
    }

    /** Two decimals, half up. */
    public static double round(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds to
        // 2.68. Plain binary arithmetic can give 2.67 for the same value.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double a, double b) {
        // Exact decimal product, so 0.1 × 3 gives 0.3 rather than 0.30000000000000004. The result
        // is not rounded.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double div(double a, double b, int scale) {
        // Rounds half up at scale decimals, e.g. div(10, 3, 2) gives 3.33. A b of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(double a, double b) {
        // Exact decimal difference: 1.1 − 0.9 gives 0.2, where plain doubles give
        // 0.20000000000000007.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Money with two decimals: 20 → "20.00". */
    public static String formatPrice(double price) {
        // toPlainString keeps large or tiny values out of exponent form. 1.005 becomes "1.01"
        // because rounding starts from the double's decimal text.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String price) {
        // Null or blank text formats as "0.00". Non-numeric text throws NumberFormatException.
        return formatPrice(price == null || price.trim().isEmpty() ? 0 : Double.parseDouble(price.trim()));
    }

    /** Points cash off a total: whole steps of integralAmount points, saleAmount each, at most maxPrice. */
    public static double computeDeduction(double maxPrice, int points, int integralAmount, double saleAmount) {
        // A step size of zero or below would divide by zero or count negative steps, so it deducts
        // nothing.
        if (integralAmount <= 0) {
            return 0;
        }
        // Integer division keeps whole steps only. 250 points at 100 per step and 5.0 per step
        // gives 2 × 5.0 = 10.0, which is then capped by maxPrice and rounded to cents.
        double cash = mul(points / integralAmount, saleAmount);
        return round(Math.min(cash, maxPrice));
    }

    /** Whole number typed by the user ("" → 0). */
    public static int parseAmount(String text) {
        // Decimal text is truncated toward zero, so "12.9" gives 12. Non-numeric text throws
        // NumberFormatException.
        return text == null || text.trim().isEmpty() ? 0 : (int) Double.parseDouble(text.trim());
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String formatMoney(String money) {
        return formatPrice(money);
    }

    /**
     * A null balance shows as "0.00".
     */
    public static String formatBalance(Double balance) {
        return formatPrice(balance == null ? 0 : balance);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // A null view returns at once. An empty url clears the image so a reused view does not
        // keep a previous picture. Only a non-empty url is handed to Glide.
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /**
     * Receives the index of the chosen entry within the items list passed to showBottomMenu.
     */
    public interface MenuItemListener {
        void onItemClick(int index);
    }

    /** A bottom sheet of the items and a cancel row; a tap closes it and names the item's index. */
    public static QMUIBottomSheet showBottomMenu(Context context, List<String> items, String cancel, MenuItemListener listener) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        // items must not be null. Each item's text is used for both arguments of its row, and the
        // cancel text is added after all items.
        for (String item : items) {
            builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData(item, item));
        }
        builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData(cancel, cancel));
        builder.k = (sheet, itemView, position, tag) -> {
            sheet.dismiss();
            // Positions from items.size() on are not reported, so with items A and B a tap on the
            // cancel entry at position 2 only closes the sheet.
            if (position < items.size()) {
                listener.onItemClick(position);
            }
        };
        // This overload does not call show() on the sheet; the BottomMenuEntity overload does.
        return builder.a();
    }

    /**
     * Two decimals at most, without trailing zeros: 20.0 → "20", 35.50 → "35.5".
     */
    public static String formatAmount(double amount) {
        // Rounding happens before stripping, so 2.005 gives "2.01". toPlainString keeps 100 from
        // coming out as "1E+2" after the zeros are stripped.
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- bill and order filters (drawers)

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. A null
        // date throws.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The yyyy-MM-dd date moved by days ("-1" is the day before); the date itself if unreadable. */
    public static String offsetDate(String date, String days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar carries over month and year ends, so the first day of a month with "-1"
            // gives the last day of the month before.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
            return format.format(calendar.getTime());
        } catch (ParseException | NumberFormatException e) {
            return date;
        }
    }

    /** The order filter options of the last sync's configuration; null before a sync. */
    public static OrderConditionVo getOrderCondition() {
        // Reads the cached configuration on each call. The same CONFIG_RESULT key feeds
        // getBillCondition, so both reflect the same sync.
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
        // Boolean.TRUE.equals treats a null show flag as hidden instead of failing on unboxing.
        return vo != null && Boolean.TRUE.equals(vo.getShow());
    }

    public static boolean filterOrderTab(IntegersParamVo vo) {
        // A tab needs the shown flag and at least one order type, because its tag's value and
        // selection are built from that list.
        return isShown(vo) && !isEmpty(vo.getValue());
    }

    public static boolean filterBillTab(IntegersParamVo vo) {
        return isShown(vo) && !isEmpty(vo.getValue());
    }

    /**
     * The id-option groups check only the shown flag; unlike the tabs, an empty value is allowed.
     */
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
            // A comma goes before every type but the first, so [2, 21] gives "2,21" and [4] gives
            // "4". Call filterOrderTab first, because a null value list fails in this loop.
            value.append(value.length() == 0 ? "" : ",").append(type);
        }
        // contains uses the boxed selectedType, so the tag is selected when any of its types
        // matches, e.g. 21 selects the "2,21" tag.
        return new ScreenElement().parentKey(key).title(vo.getName()).value(value.toString())
                .selected(vo.getValue().contains(selectedType));
    }

    /** A flow-source tag: value is the JSON list of order types, e.g. "[2,21]". */
    public static ScreenElement billTabToElement(String key, int selectedType, IntegersParamVo vo) {
        // Gson writes the list without spaces, giving "[2,21]". This text form differs from
        // orderTabToElement's "2,21".
        return new ScreenElement().parentKey(key).title(vo.getName()).value(new Gson().toJson(vo.getValue()))
                .selected(vo.getValue().contains(selectedType));
    }

    /** An id option as a tag; options start selected, as their group's 全部 does. */
    public static ScreenElement optionToElement(String key, StringsParamVo vo) {
        return new ScreenElement().parentKey(key).title(vo.getName()).value(vo.getValue()).selected(true);
    }

    /**
     * These five wrappers build the same tag through optionToElement and differ only in name.
     */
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

    /**
     * Keeps the list order. A null list gives an empty list, never null.
     */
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

    /**
     * Indices of the selected elements in order, e.g. selections at 0 and 3 give {0, 3}; a null
     * list gives an empty array. The boxed list is copied into an int[] by hand.
     */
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
                // Values "-10000", "" and "7" give ["7"]. A list holding only 全部 yields an empty
                // result.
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
                // Each comma-separated part becomes one number, so tags "2,21" and "4" give [2,
                // 21, 4]. A part that is not an integer throws NumberFormatException.
                numbers.add(Integer.parseInt(part.trim()));
            }
        }
        return numbers;
    }

    // ---- goods screens

    public static boolean isEmpty(Map<?, ?> map) {
        // Null counts as empty, as in the Collection overload.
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
        // The other colour first covers the whole text; each key occurrence then gets its own
        // colour span.
        span.setSpan(new ForegroundColorSpan(otherColor), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty key would match at every index without the search ever advancing, so only the
        // base colour is applied.
        if (TextUtils.isEmpty(key)) {
            return span;
        }
        // The search resumes after each match, so matches never overlap. Key "aa" in "aaaa" marks
        // positions 0–2 and 2–4, not 1–3.
        for (int start = source.indexOf(key); start >= 0; start = source.indexOf(key, start + key.length())) {
            int end = start + key.length();
            span.setSpan(new ForegroundColorSpan(keyColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                // Clicks reach this span only when the TextView showing the text uses a movement
                // method such as LinkMovementMethod.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onSpanClick(key);
                    }

                    // Overriding without calling super leaves out the default link colour and
                    // underline, so a clickable occurrence keeps keyColor.
                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(keyColor);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    // ---- order list menus

    public interface MenuClickListener {
        void onClick(int position);
    }

    /** A bottom sheet of the entries; a tap closes it and tells the listener the entry's index. */
    public static QMUIBottomSheet showBottomMenu(Context context, List<BottomMenuEntity> menus, MenuClickListener listener) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        for (BottomMenuEntity menu : menus) {
            // No cancel entry is added here, so every reported position is an index into menus.
            builder.c.add(new QMUIBottomSheet.BottomListSheetBuilder.BottomSheetListItemData(menu.getTitle(), menu.getTitle()));
        }
        builder.k = (sheet, itemView, position, tag) -> {
            sheet.dismiss();
            listener.onClick(position);
        };
        QMUIBottomSheet sheet = builder.a();
        // The sheet is shown before it is returned, so callers do not call show() themselves.
        sheet.show();
        return sheet;
    }

    /** One action of an order's menu, by its title. */
    public static void onOrderMenu(OrderListener listener, OrderEntity item, String title) {
        // Dispatch matches the exact title text, and an unknown title does nothing. The titles in
        // the arrays below must therefore match these cases character for character.
        switch (title) {
            case "查看订单":
                listener.openOrderDetail(item);
                break;
            case "修改订单":
                listener.onEditOrder(item);
                break;
            case "复制订单":
                listener.copyOrder(item);
                break;
            case "修改创建时间":
                listener.showDatePicker(item);
                break;
            case "打印订单":
                listener.confirmPrintRecord(item);
                break;
            case "打印标签":
                listener.confirmPrintOrder(item);
                break;
            case "修改备注":
                listener.openRemark(item);
                break;
            case "确认收货":
                listener.confirmReceive(item);
                break;
            case "开始盘点":
                // 开始盘点 is handled here rather than through the listener.
                startInventory(item);
                break;
            default:
                break;
        }
    }

    /**
     * Out-of-range positions, including -1, are ignored rather than throwing.
     */
    public static void onOrderMenu(OrderListener listener, OrderEntity item, String[] titles, int position) {
        if (position >= 0 && position < titles.length) {
            onOrderMenu(listener, item, titles[position]);
        }
    }

    /**
     * Each handler below reads the position against its own title array, which must list titles in
     * the same order as the menu the user saw. Here, position 2 is 复制订单.
     */
    public static void handleOwnOrderMenu(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "修改订单", "复制订单", "修改创建时间", "打印订单", "修改备注"}, position);
    }

    public static void handleOwnOrderMenuReadonly(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "复制订单", "打印订单", "修改备注"}, position);
    }

    public static void handleStoreOrderMenu(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "修改订单", "复制订单", "打印订单", "修改备注"}, position);
    }

    public static void handleStoreOrderMenuReadonly(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "复制订单", "打印订单", "修改备注"}, position);
    }

    public static void handleConsumerOrderMenu(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "打印订单", "确认收货"}, position);
    }

    public static void handleInventoryMenu(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "打印订单", "开始盘点"}, position);
    }

    public static void handleReadonlyInventoryMenu(OrderListener listener, OrderEntity item, int position) {
        onOrderMenu(listener, item, new String[]{"查看订单", "打印订单"}, position);
    }

    /** The purchase-order menu, rebuilt from the same flags it was shown with. */
    public static void handleOrderMenuSelection(boolean updatable, boolean couponLocked, OrderListener listener,
                                                OrderEntity item, boolean quantityInPrice, int position) {
        // Titles are added in display order, so positions shift with the flags. With updatable
        // true, couponLocked false and quantityInPrice false, the list is 查看订单, 修改订单, 复制订单,
        // 修改创建时间, 打印标签, 修改备注, and position 4 is 打印标签.
        List<String> titles = new ArrayList<>();
        titles.add("查看订单");
        if (updatable && !couponLocked) {
            titles.add("修改订单");
        }
        titles.add("复制订单");
        if (updatable && !couponLocked) {
            titles.add("修改创建时间");
        }
        if (quantityInPrice) {
            titles.add("打印订单");
        }
        titles.add("打印标签");
        titles.add("修改备注");
        onOrderMenu(listener, item, titles.toArray(new String[0]), position);
    }

    /** 开始盘点: the stocktake order becomes the cart's order, as when chosen in the stocktake cart. */
    public static void startInventory(OrderEntity item) {
        // The cart is cleared before the stocktake id and order are cached, so earlier goods do
        // not mix in. The two posts then reach subscribers of the refresh_goods_data and
        // switch_tab tags.
        CartManager.getInstance().clear();
        CacheUtils.put(CacheKey.INVENTORY_ID, item.getId());
        CacheUtils.put(CacheKey.INVENTORY_ORDER, item);
        EventBus.getDefault().post("refresh", "refresh_goods_data");
        EventBus.getDefault().post(0, "switch_tab");
    }

    /** A finished transfer has no actions: its state is shown. */
    public static void showOrderStatusDialog(Context context, OrderEntity item, OrderListener listener) {
        // Only bizId goes into the message, and no confirm callback is passed.
        new ConfirmDialog(context).alert("提示", "调货单#" + item.getBizId() + "已完成收货", null);
    }

    public static void showDialog(Activity activity, String message, ConfirmDialog.OnConfirmListener callback) {
        // A null activity shows nothing.
        if (activity != null) {
            new ConfirmDialog(activity).alert("提示", message, callback);
        }
    }

    /** A figure as the server sent it; "0" when empty. */
    public static String formatValue(String value) {
        // Null or "" gives "0". Any other text, even non-numeric, is returned as is.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public static String formatText(String text) {
        return nullToEmpty(text);
    }

    /** The label of an order row's amount. */
    public static String getMoneyTitle(OrderEntity item) {
        // Types 2 and 21 share the purchase label. Any type not listed gets 销售金额.
        switch (item.getType()) {
            case 2:
            case 21:
                return "进货金额";
            case 3:
                return "调货金额";
            case 4:
                return "盘点金额";
            default:
                return "销售金额";
        }
    }

    /**
     * The cart rows of one goods of an order (entry: goods id with its order rows): one row per
     * colour at the order's prices and discount, each size counted as ordered. Edits (mode 2) keep
     * the order on the rows.
     */
    @SuppressWarnings("unchecked")
    public static List<GoodsCartEntry> buildGoodsList(OrderEntity order, ArrayMap<String, OrderStock> stockMap, int mode,
                                                      Map.Entry entry) {
        // entry's key must be a String and its value a List of OrdersGoodsEntity, or the casts
        // fail.
        OrderStock orderStock = stockMap == null ? null : stockMap.get((String) entry.getKey());
        // Missing stock data for the goods gives an empty list rather than null.
        if (orderStock == null || orderStock.getGoods() == null || orderStock.getList() == null) {
            return new ArrayList<>();
        }
        GoodsEntry goods = orderStock.getGoods();
        Gson gson = new Gson();
        // LinkedHashMap keeps colours in the order they first appear in the lines, so the rows
        // come out in that order.
        Map<String, GoodsCartEntry> byColor = new LinkedHashMap<>();
        for (OrdersGoodsEntity line : (List<OrdersGoodsEntity>) entry.getValue()) {
            GoodsSizeStock ordered = line.getStockStock();
            if (ordered == null) {
                // Lines without a size stock add nothing.
                continue;
            }
            // Lines of the same colour merge into one cart row.
            GoodsCartEntry cart = byColor.get(ordered.getColorId());
            if (cart == null) {
                cart = new GoodsCartEntry();
                cart.setGoods(goods);
                cart.setCode(goods.getCode());
                cart.setColorId(ordered.getColorId());
                // Prices and discount come from the first line of each colour; later lines of that
                // colour only add counts.
                cart.setOriginPrice(amountOf(line.getOriginPrice()));
                cart.setConsumePrice(amountOf(line.getConsumePrice()));
                cart.setConsumeCostPrice(amountOf(line.getConsumePrice()));
                cart.setDiscount(line.getDiscount());
                cart.setEditDiscount(line.getDiscount());
                // E.g. originPrice 100 at discount 85 gives 85.0, while discount 100 or -1 keeps
                // 100.
                cart.setDiscountOriginPrice(discountPrice(cart.getOriginPrice(), line.getDiscount()));
                cart.setOrder(mode == 2 ? order : null);
                GoodsColorStock color = new GoodsColorStock();
                color.setColorId(ordered.getColorId());
                color.setColorName(ordered.getColorName());
                color.setImages(ordered.getImages());
                List<GoodsSizeStock> sizes = new ArrayList<>();
                // Every size of this colour in the goods' stock list is copied, so sizes that were
                // not ordered still appear, with count 0.
                for (GoodsSizeStock size : orderStock.getList()) {
                    if (TextUtils.equals(size.getColorId(), ordered.getColorId())) {
                        // The Gson round trip gives each row its own size objects, so counts set
                        // here leave orderStock's list unchanged.
                        GoodsSizeStock copy = gson.fromJson(gson.toJson(size), GoodsSizeStock.class);
                        // Counts start at 0, with remaining stock back at existingNumber, so the
                        // loop below can add to them.
                        setSizeNum(copy, 0);
                        sizes.add(copy);
                    }
                }
                color.setStocks(sizes);
                cart.setGoodsColorStock(color);
                byColor.put(ordered.getColorId(), cart);
            }
            for (GoodsSizeStock size : cart.getGoodsColorStock().getStocks()) {
                if (TextUtils.equals(size.getId(), ordered.getId())) {
                    // Counts add up, so two lines of the same size with 2 and 3 pieces give 5, and
                    // remaining stock drops by 5.
                    setSizeNum(size, size.getNum() + line.getGoodsNum());
                }
            }
        }
        List<GoodsCartEntry> list = new ArrayList<>();
        for (GoodsCartEntry cart : byColor.values()) {
            // Colour totals are recounted once, after all lines have been added.
            recount(cart.getGoodsColorStock());
            list.add(cart);
        }
        return list;
    }

    /**
     * Null, empty or unreadable text counts as 0 instead of throwing: "12.5" gives 12.5 and "abc"
     * gives 0.
     */
    public static double amountOf(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- flow list menus: 查看订单, 修改备注

    /** Sales flows. */
    public static void handleWriteOffMenu(OnBillItemActionListener listener, BillsEntity bill, int position) {
        // Write-off flows use the same two entries as other flows.
        handleOrderMenu(listener, bill, position);
    }

    public static void handleOrderMenu(OnBillItemActionListener listener, BillsEntity bill, int position) {
        // Position 0 views the order and 1 edits the remark; any other position does nothing.
        if (position == 0) {
            listener.onViewOrder(bill);
        } else if (position == 1) {
            listener.onEditRemark(bill);
        }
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
        // Uses the device clock and default time zone.
        return formatDate(new Date());
    }

    /** MM-dd of the moment. */
    public static String formatTimestamp(long millis) {
        // The year is dropped, so moments a year apart print alike. The default time zone decides
        // the day.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** MM-dd of the moment. */
    public static String formatMillis(long millis) {
        return formatTimestamp(millis);
    }

    /** The day of a yyyy-MM-dd text (a time after it is ignored); null when unreadable. */
    public static Date parseDate(String text) {
        // NullPointerException is caught too, so null text also gives null rather than throwing.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The moment of a yyyy-MM-dd HH:mm:ss text; null when unreadable. */
    public static Date parseDateTime(String text) {
        try {
            // Text with a date but no time fails to parse and gives null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        // The clip label is null, and null text is copied as "". A toast confirms the copy and
        // replaces any toast already showing.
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
        // Looks up the app's own package. A NameNotFoundException gives 0 here and "" in
        // getVersionName.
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
