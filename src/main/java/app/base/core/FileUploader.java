/*
 * Sends the file as a multipart part named file to file/upload through the shared ApiManager
 * instance, and hands the answer to the given callback, which unwraps the envelope or reports the
 * error.
 */
package app.base.core;

import java.io.File;

import app.framework.http.ApiManager;
import app.framework.http.ApiResult;
import app.framework.http.ResultCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads an image file; the callback gets the file's URL on the server.
 */
public class FileUploader {

    public interface UploadApi {
        @Multipart
        @POST("file/upload")
        Call<ApiResult<String>> upload(@Part MultipartBody.Part file);
    }

    public void upload(File file, ResultCallback<String> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(UploadApi.class).upload(part), callback);
    }
}
