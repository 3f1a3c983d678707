/*
 * Reads every stored log through EventDatabase.readLogs and posts them as one UTF-8 JSON array to
 * CAAgent's upload address. Only a 200 answer deletes the rows up to the last id read. Any other
 * status or an IOException leaves the rows to be sent with later ones.
 */
package com.cocos.analytics.upload;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts the stored events to the upload address as one JSON array and deletes them once the server answers 200. */
final class UploadTask implements Runnable {
    UploadTask(EventBuffer buffer) {
    }

    @Override
    public void run() {
        StringBuilder body = new StringBuilder();
        long lastId = EventDatabase.readLogs(body);
        // With nothing stored, no request is made.
        if (lastId < 0) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CAAgent.sharedInstance().getUploadUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode waits for the server's answer, and the code is read before
            // disconnect.
            int code = connection.getResponseCode();
            connection.disconnect();
            // Any other status, for example 500, keeps the rows for the next upload.
            if (code == HttpURLConnection.HTTP_OK) {
                EventDatabase.deleteUpTo(lastId);
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
}
