package app.store.product.mvp.model;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;

import app.framework.http.ResultCallback;

/**
 * Size groups are sizes at the top level (pid "0").
 */
public class SizeGroupModel extends GoodsPropertiesModel {

    public void addGroup(AddGoodsPropertiesParams params, ResultCallback<GoodsProperties> callback) {
        addProperties(params, callback);
    }
}
