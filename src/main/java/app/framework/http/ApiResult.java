package app.framework.http;

/**
 * The envelope of every answer of the server: {"code": 200, "message": "...", "data": ...}.
 * code 200 is success; any other code is the server's error with its message.
 */
public class ApiResult<T> {

    public static final int SUCCESS = 200;
    /** Set by ResultCallback when no answer came (no connection, timeout). */
    public static final int NETWORK_ERROR = -1;

    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
