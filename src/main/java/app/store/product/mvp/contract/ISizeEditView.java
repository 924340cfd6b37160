/*
 * Callbacks the size editor screen gets from SizeEditPresenter and QuerySizeCallback: the loaded
 * sizes, a row added, updated or removed by adapter position, and loading and error display.
 */
package app.store.product.mvp.contract;

import com.suke.entry.properties.GoodsProperties;

import java.util.List;

public interface ISizeEditView {

    void showNotice(String message);

    void showSizes(List<GoodsProperties> list);

    void addSize(GoodsProperties item);

    void removeSize(int position);

    void notifyItemUpdated(int position);

    void dismissLoading();

    void showSizeError(String msg);

    void showSizeLoading();

    void showTip(String text);

    void showSizeInfo(String msg);
}
