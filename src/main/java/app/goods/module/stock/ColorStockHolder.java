/*
 * Keeps the colour list of goods being created and builds their per-size stock rows. load reads
 * the device info that createSizeStock needs for the store and company ids. Colour images set with
 * setColorImage are copied to the colour's existing size rows. buildStocks later reads a colour's
 * image so new rows start with it.
 */
package app.goods.module.stock;

import android.text.TextUtils;

import com.suke.entry.DeviceInfo;
import com.suke.entry.properties.GoodsProperties;
import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.ArrayList;
import java.util.List;

import e.p.c.AppDataManager;

/**
 * The colours of a goods being created, each with its size stock rows in this device's store.
 */
public class ColorStockHolder {

    public List<GoodsColorStock> colorStocks = new ArrayList<>();
    public DeviceInfo deviceInfo;

    /** Reads the device (for the store); the colour list starts empty. */
    public void load() {
        deviceInfo = AppDataManager.getInstance().getDeviceInfo();
        // Only refills a null list; load does not clear colours already held.
        if (colorStocks == null) {
            colorStocks = new ArrayList<>();
        }
    }

    public void setColorStocks(List<GoodsColorStock> colors) {
        // A null argument becomes an empty list, so the loops below never see null.
        colorStocks = colors == null ? new ArrayList<>() : colors;
    }

    /** The image of the colour and of all its size rows. */
    public void setColorImage(String colorId, String url) {
        // Every colour with a matching id is updated, so duplicate ids all get the image; an
        // unknown id changes nothing.
        for (GoodsColorStock color : colorStocks) {
            if (TextUtils.equals(color.getColorId(), colorId)) {
                color.setImages(url);
                if (color.getStocks() != null) {
                    for (GoodsSizeStock stock : color.getStocks()) {
                        stock.setImages(url);
                    }
                }
            }
        }
    }

    public GoodsSizeStock createSizeStock(String colorId, String colorName, String sizeId, String sizeName, String images, int number) {
        GoodsSizeStock stock = new GoodsSizeStock();
        stock.setColorId(colorId);
        stock.setColorName(colorName);
        stock.setSizeId(sizeId);
        stock.setSizeName(sizeName);
        stock.setImages(images);
        stock.setExistingNumber(number);
        // Before load() has run, deviceInfo is null and rows get no store or company id.
        if (deviceInfo != null) {
            stock.setStoreId(deviceInfo.getStoreId());
            stock.setCompanyId(deviceInfo.getCompanyId());
        }
        return stock;
    }

    /** One row per size, stock 0, carrying the colour's image. */
    public List<GoodsSizeStock> buildStocks(String colorId, String colorName, List<GoodsProperties> sizes) {
        String images = null;
        // The loop does not stop at a match, so with duplicate ids the last colour's image wins;
        // with no match, rows get a null image.
        for (GoodsColorStock color : colorStocks) {
            if (TextUtils.equals(color.getColorId(), colorId)) {
                images = color.getImages();
            }
        }
        List<GoodsSizeStock> stocks = new ArrayList<>();
        // Null sizes give an empty list, not null.
        if (sizes != null) {
            for (GoodsProperties size : sizes) {
                GoodsSizeStock stock = createSizeStock(colorId, colorName, size.getId(), size.getValue(), images, 0);
                stock.setSizePid(size.getPid());
                stock.setOrderNo(size.getOrderNo());
                stocks.add(stock);
            }
        }
        return stocks;
    }
}
