package lib.product.stock.mvp.contract;

import com.jzw.mvp.core.presenter.BasePresenter;
import com.suke.entry.stock.GoodsSizeStock;

import java.util.List;

public abstract class ColorSizeAddPresenter extends BasePresenter<ColorSizeAddView> {

    /** Adds the colour/size rows to the goods. */
    public abstract void addStocks(List<GoodsSizeStock> stocks);
}
