/*
 * Handler callback that matches an incoming Message to its pending request by the id in arg1. It
 * removes the request from the queue's map under the queue lock and lets the queue move on. It
 * then completes the request outside the lock.
 */
package messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;

public final class ReplyCallback implements Handler.Callback {
    public final MediaAdapterEvent client;

    public ReplyCallback(MediaAdapterEvent messengerIpcClient) {
        this.client = messengerIpcClient;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int arg1 = message.arg1;
        Log.isLoggable("MessengerIpcClient", 3);
        MediaAdapterEvent queue = client;
        MessengerRequest messengerRequest;
        synchronized (queue) {
            messengerRequest = (MessengerRequest) queue.requests.get(arg1);
            if (messengerRequest == null) {
                // A reply for an unknown or already handled id is consumed and ignored.
                return true;
            }
            MediaAdapterEvent queue2 = queue;
            queue.requests.remove(arg1);
            queue2.processNext();
        }
        Bundle data = message.getData();
        // An "unsupported" flag fails the request with code 4 instead of passing the data to
        // handleResponse.
        if (data.getBoolean("unsupported", false)) {
            messengerRequest.fail(new zzt(4, "Not supported by GmsCore", null));
        } else {
            messengerRequest.handleResponse(data);
        }
        return true;
    }
}
