package app.framework.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the envelope of an answer: its data goes to onSuccess, a server error code, an HTTP error
 * or a failed connection to onError. ApiManager calls it on the main thread.
 */
public abstract class ResultCallback<T> implements Callback<ApiResult<T>> {

    public static final String NETWORK_ERROR_MESSAGE = "网络连接失败，请检查网络";

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
        ApiResult<T> result = response.body();
        if (!response.isSuccessful() || result == null) {
            onError(response.code(), "服务器错误(" + response.code() + ")");
        } else if (result.isSuccess()) {
            onSuccess(result.data);
        } else {
            onError(result.code, result.message);
        }
    }

    @Override
    public void onFailure(Call<ApiResult<T>> call, Throwable t) {
        onError(ApiResult.NETWORK_ERROR, NETWORK_ERROR_MESSAGE);
    }
}
