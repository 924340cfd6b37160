package core.business.mvp.model;

import core.business.mvp.presenter.SystemSettingCallback;
import modules.sales.mvp.model.SalesModel;

/**
 * A page of system settings matching the JSON query {pageNum, pageSize, obj: {type, companyId}}.
 */
public class SystemSettingRequest {

    public void query(String json, SystemSettingCallback callback) {
        new SalesModel().getSystemSettings(json, callback);
    }
}
