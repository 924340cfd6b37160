package internal.feature.member.mvp.model;

/**
 * The content of the member QR code the server gave last.
 */
public class QrCodeHolder {

    public String content;
}
