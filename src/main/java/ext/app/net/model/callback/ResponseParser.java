package ext.app.net.model.callback;

import com.suke.entry.stock.GoodsSizeStock;

/**
 * Keeps the stock row the last colour-image update answered.
 */
public class ResponseParser {

    public GoodsSizeStock result;
}
