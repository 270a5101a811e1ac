package com.obvavik.client.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ViewUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the requests NetManager2 builds. Each one is posted as JSON on a background thread; the
 * answer {"code": 0, "message": "...", fields of the answer class} is parsed and reported to the
 * request's listener on the main thread. A code other than 0 (104: session expired) reports the
 * server's message through onText.
 */
public class NetManager extends HttpHelper {

    private static NetManager2 instance;

    private final Gson gson = new Gson();

    /**
     * Answer class of each built request, used when the caller sets no target class.
     */
    final Map<BaseRequest, Class<?>> answerTypes = new WeakHashMap<>();

    /**
     * Requests added and not yet answered, with the target class set for each (null when none).
     * cancelAll empties it, so answers still on the way are dropped.
     */
    private final Map<BaseRequest, Class<?>> pending = new HashMap<>();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private Class<?> targetClass;

    Context context;

    /**
     * The one manager of the app. Each call keeps the latest application context and reads the
     * server URL setting again.
     */
    public static synchronized NetManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new NetManager2();
        }
        instance.context = context.getApplicationContext();
        NetManager2.baseUrl = System.getProperty("server.url",
                instance.context.getString(R.string.server_url));
        NetManager2.OFTEN_QUESTION_URL = NetManager2.baseUrl + "question.jsp";
        return instance;
    }

    /**
     * The class the next added request's answer is parsed into. Such answers go to onData; the
     * others are parsed into the class NetManager2 gave the request and go to onResponse.
     */
    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void addRequest(BaseRequest request) {
        synchronized (pending) {
            pending.put(request, targetClass);
            targetClass = null;
        }
    }

    /**
     * Sends an added request with the logged-in user's session.
     */
    public void start(final BaseRequest request) {
        final Class<?> target;
        synchronized (pending) {
            target = pending.get(request);
        }
        final Class<?> answerType = target != null ? target : answerTypes.get(request);
        final String sessionId = ((JkxApp) context).getDataStore().sessionId;
        request.listener.onStatus(request.resultCode);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request, answerType, target != null, sessionId);
            }
        });
    }

    /**
     * Drops every pending answer and takes the loading overlay down, since no answer will.
     */
    public void cancelAll() {
        synchronized (pending) {
            pending.clear();
        }
        ViewUtils.dismissLoading();
    }

    private void execute(final BaseRequest request, Class<?> answerType, final boolean asData,
            String sessionId) {
        final int code = request.resultCode;
        final ResponseListener listener = request.listener;
        try {
            JsonObject body = request.params == null ? new JsonObject()
                    : gson.toJsonTree(request.params).getAsJsonObject();
            if (request.extraParams != null) {
                for (Map.Entry<String, String> e : request.extraParams.entrySet()) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            }
            if (request instanceof BodyRequest && ((BodyRequest) request).body != null) {
                ((BodyRequest) request).body.writeTo(body);
            }
            JsonObject answer = JsonParser.parseString(HttpHelper.post(request.url, body.toString(),
                    sessionId)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                final String message = answer.get("message").getAsString();
                report(request, new Runnable() {
                    @Override
                    public void run() {
                        listener.onText(code, message);
                    }
                });
                return;
            }
            final Object result = gson.fromJson(answer, answerType);
            report(request, new Runnable() {
                @Override
                public void run() {
                    if (asData) {
                        listener.onData(code, result);
                    } else {
                        listener.onResponse(code, (JkxResponseBase) result);
                    }
                }
            });
        } catch (IOException | JsonParseException | IllegalStateException e) {
            report(request, new Runnable() {
                @Override
                public void run() {
                    listener.onText(code, "网络通讯异常，请稍后再试");
                }
            });
        }
    }

    /**
     * Runs the callback on the main thread unless the request was cancelled meanwhile.
     */
    private void report(final BaseRequest request, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    if (!pending.containsKey(request)) {
                        return;
                    }
                    pending.remove(request);
                }
                callback.run();
            }
        });
    }
}
