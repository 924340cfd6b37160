package app.platform.core.base.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the app's ARouter services; ARouter calls init(Context) once when it first hands one out.
 */
public interface IBaseService extends IProvider {
}
