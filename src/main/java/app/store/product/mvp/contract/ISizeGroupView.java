/*
 * Receives a loaded page of size groups, or the failure message.
 */
package app.store.product.mvp.contract;

import com.suke.entry.properties.GoodsProperties;

import java.util.List;

public interface ISizeGroupView {

    void showGroups(List<GoodsProperties> data);

    void showSizeGroupError(String msg);
}
