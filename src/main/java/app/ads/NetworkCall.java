package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One GET of a URL, made off the main thread; its result reaches the callback on the main thread.
 */
public class NetworkCall {

    public interface Callback {
        /** The body of a successful response. */
        void onSuccess(String result);

        /** The status of a response that was not successful. */
        void onResponseCode(int code);

        /** The call could not be made, or its URL is not one. */
        void onError(String cause);
    }

    /**
     * One client is shared by every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public final Context context;
    public final String url;
    public final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkCall(Context context, String url, Callback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.onError(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into "null" rather than passing null.
                mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on both branches, releasing the connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        // The body is read here on the worker thread; only the text is posted,
                        // since the body is closed afterwards.
                        String text = body != null ? body.string() : null;
                        mainHandler.post(() -> callback.onSuccess(text));
                    } else {
                        int code = response.code();
                        mainHandler.post(() -> callback.onResponseCode(code));
                    }
                }
            }
        });
    }
}
