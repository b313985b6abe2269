/*
 * Process-wide event bus. register adds an object, and post finds that object's public methods
 * marked @KyzhSubscribe whose single parameter accepts the event, then invokes them on the main
 * thread. The login flow posts Nav objects as JSON strings, so those subscribers take a String or
 * one of its supertypes.
 */
package com.prinoren.sdk.utils.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息总线: post调用已注册对象中参数可接收该消息的@KyzhSubscribe方法, 在主线程执行
 */

public class EventBus {
    private static final EventBus instance = new EventBus();
    /**
     * The list is copy-on-write, so a subscriber may register or unregister during delivery
     * without breaking the loop; the change takes effect from the next post.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // A second registration of the same object is ignored, so it gets each event once.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        // Posts from other threads are re-queued on the main looper, so they are delivered later
        // and the caller is not blocked.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(event);
                }
            });
            return;
        }
        for (Object subscriber : subscribers) {
            // getMethods sees only public methods, inherited ones included, so private handlers
            // are never called; the annotation's runtime retention is what lets
            // isAnnotationPresent see it.
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(KyzhSubscribe.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
