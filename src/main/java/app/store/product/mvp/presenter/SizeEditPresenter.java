/*
 * Adds, renames and deletes the sizes of one size group through GoodsPropertiesModel. Each action
 * first shows the view's loading state, then sends the request with an Answer whose onAnswer
 * applies the result to the view. Answer closes the loading state and calls onAnswer only while a
 * view is attached, and reports failures through showSizeError.
 */
package app.store.product.mvp.presenter;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.params.AddGoodsPropertiesParams;

import app.framework.http.ResultCallback;
import app.store.product.mvp.contract.ISizeEditPresenter;
import app.store.product.mvp.contract.ISizeEditView;
import app.store.product.mvp.model.GoodsPropertiesModel;
import app.store.product.ui.properties.PropertiesType;

/**
 * The sizes of one size group: add, rename, delete; each answer goes to the view while attached.
 */
public class SizeEditPresenter extends ISizeEditPresenter {

    public GoodsPropertiesModel model = new GoodsPropertiesModel();

    @Override
    public void addSize(GoodsProperties group, String name) {
        AddGoodsPropertiesParams params = new AddGoodsPropertiesParams();
        // A size is a SIZE property whose parent is the group, so pid is the group's id.
        params.setTypeId(PropertiesType.SIZE.getTypeId());
        params.setPid(group.getId());
        params.setValue(name);
        showLoading();
        model.addProperties(params, new Answer<GoodsProperties>() {
            @Override
            void onAnswer(ISizeEditView view, GoodsProperties size) {
                view.addSize(size);
            }
        });
    }

    @Override
    public void updateSize(GoodsProperties size, String name, int position) {
        // Only the id and the new value are sent; the caller's object is left untouched until the
        // server accepts.
        GoodsProperties changed = new GoodsProperties();
        changed.setId(size.getId());
        changed.setValue(name);
        showLoading();
        model.updateProperties(changed, new Answer<GoodsProperties>() {
            @Override
            void onAnswer(ISizeEditView view, GoodsProperties stored) {
                // The local row takes the typed name, not the server's stored value, and then that
                // adapter position is redrawn.
                size.setValue(name);
                view.notifyItemUpdated(position);
            }
        });
    }

    @Override
    public void deleteSize(String id, int position) {
        showLoading();
        model.deleteProperties(id, new Answer<Boolean>() {
            @Override
            void onAnswer(ISizeEditView view, Boolean deleted) {
                // The position is the one given at call time; it is not looked up again when the
                // answer comes.
                view.removeSize(position);
            }
        });
    }

    /**
     * Skipped when no view is attached; the request is still sent.
     */
    private void showLoading() {
        if (getView() != null) {
            getView().showSizeLoading();
        }
    }

    /** Closes the loading tip, then passes the answer or shows the error. */
    abstract class Answer<T> extends ResultCallback<T> {

        abstract void onAnswer(ISizeEditView view, T data);

        @Override
        public void onSuccess(T data) {
            ISizeEditView view = getView();
            if (view != null) {
                view.dismissLoading();
                onAnswer(view, data);
            }
        }

        @Override
        public void onError(int code, String message) {
            ISizeEditView view = getView();
            if (view != null) {
                view.showSizeError(message);
            }
        }
    }
}
