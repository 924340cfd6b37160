package e.app.member.data.remote;

/**
 * The server's answer to the last SMS request made with it.
 */
public class RequestCallback {

    public Object result;
}
