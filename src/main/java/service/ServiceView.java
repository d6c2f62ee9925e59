/*
 * Service screen callback for the QR image address read from storage.
 */
package service;

import app.dialog.MessageView;

public interface ServiceView extends MessageView {
    void showQrCode(String qrCodeUrl);
}
