package app.module.member.mvp.callback;

/**
 * The server's answer to the last request made with it.
 */
public class RequestState {

    public Object result;
}
