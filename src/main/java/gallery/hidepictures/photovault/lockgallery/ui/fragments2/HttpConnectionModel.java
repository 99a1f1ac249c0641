/*
 * Lifecycle-aware helper for form-style HTTP exchanges that also delivers results on the main
 * thread. writeParams encodes a map as key=value pairs joined by & and writes them as UTF-8.
 * readStream collects a response body as text. postMessage passes a code and a message to a
 * DeferredAction on the main looper. The listener field holds the current screen's callback and is
 * cleared when the observed lifecycle is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks3.ListenerHub;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpConnectionModel implements DefaultLifecycleObserver {
    /**
     * The handler is bound to the main looper, so posted results run on the UI thread whichever
     * thread calls postMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ListenerHub listener;

    public final void postMessage(final int code, final String message) {
        handler.post(new DeferredAction(this, code, message));
    }

    public static String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // Every line, including the last one, gets a trailing newline: a body "ok" with no
            // final newline comes back as "ok\n".
            while((line = reader.readLine()) != null) {
                response.append(line);
                response.append("\n");
            }
        } catch(IOException e) {
            // A read error is swallowed, and the text read up to that point is returned.
            e.getMessage();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return response.toString();
    }


    public static String encode(String s) {
        try {
            // API 33 and later use the Charset overload; older levels use the charset-name form,
            // whose checked exception makes the method return the raw string.
            return (Build.VERSION.SDK_INT >= 33) ? URLEncoder.encode(s, StandardCharsets.UTF_8) : URLEncoder.encode(s, "UTF-8");
        } catch(UnsupportedEncodingException e) {
            e.getMessage();
            return s;
        }
    }


    public static void writeParams(OutputStream out, HashMap params) throws IOException {
        BufferedWriter bw = null;
        try {
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry> entries = params.entrySet();
            for(Map.Entry item : entries) {
                // An & goes before every pair except the first, so {a=1, b=2} gives "a=1&b=2", in
                // HashMap iteration order.
                if(!TextUtils.isEmpty(sb)) {
                    sb.append("&");
                }
                sb.append(encode((String) item.getKey()));
                sb.append("=");
                sb.append(encode((String) item.getValue()));
            }
            bw = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
            bw.write(sb.toString());
            bw.flush();

        } catch (IOException e) {
            throw e;
        } finally {
            if(bw != null) {
                try {
                    // Closing the writer also closes the given stream.
                    bw.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        listener = null;
    }
}
