// Stand-in for com.google.android.gms.gcm.GcmListenerService: a started service handing a delivered message to its hooks.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    public void onSendError(String msgId, String error) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The message comes as the intent's extras; "message_type" tells deleted messages and send errors apart. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String type = data.getString("message_type");
        if ("deleted_messages".equals(type))
            onDeletedMessages();
        else if ("send_error".equals(type))
            onSendError(data.getString("google.message_id"), data.getString("error"));
        else if (intent != null)
            onMessageReceived(data.getString("from"), data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
