/*
 * Provides named LiveData channels through one shared instance, so senders and observers meet by
 * channel name. BusMutableLiveData keeps a new observer from getting the value set before it
 * registered. observe syncs the observer's version by reflection on LiveData's private fields.
 * observeForever registers an ObserverWrapper that drops calls made from inside
 * LiveData.observeForever. postValue goes through a main-thread Handler to setValue, and the
 * Direct methods keep the stock sticky delivery.
 */
package com.welvivio.kaoyan.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 轻量级消息订阅/分发
 *
 */

public class LiveDataBus {
    /**
     * Entries are created on first request and never removed here, so a channel object lasts as
     * long as the bus.
     */
    private final Map<String, BusMutableLiveData<Object>> channels;

    private static class SingletonHolder {
        private static final LiveDataBus instance = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return SingletonHolder.instance;
    }

    private LiveDataBus() {
        this.channels = new HashMap<>();
    }

    /**
     * 获取普通事件通道。
     */
    public BusMutableLiveData<Object> getChannel(String channelName) {
        return getChannelOfType(channelName, Object.class);
    }

    /**
     * 获取指定类型的事件通道，同名通道返回同一个实例。
     */
    public synchronized <T> BusMutableLiveData<T> getChannelOfType(String channelName, Class<T> eventType) {
        // Synchronized, so two threads asking for a new name at once get the same channel. One
        // name fetched with two types returns one object, cast to each type.
        if (!channels.containsKey(channelName)) {
            channels.put(channelName, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) channels.get(channelName);
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private Map<Observer, Observer> observerMap = new HashMap<>();
        /**
         * Bound to the main looper, so postValue may be called from any thread while setValue
         * still runs on the main thread, as LiveData requires.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * 通过反射把该 Observer 对应包装对象的 mLastVersion 设为 LiveData 的 mVersion，
         * 使新注册的观察者不会收到注册前已发送的事件。
         */
        private void syncVersion(@NonNull Observer<? super T> observer) throws Exception {
            // Finds this observer's wrapper through get on LiveData's private mObservers map. It
            // then copies LiveData's mVersion into mLastVersion on the wrapper's superclass.
            // LiveData delivers only when an observer's last version is below the current one.
            // Example: after three setValue calls mVersion is 3, and a fresh wrapper would get the
            // third value; set to 3, it waits for the fourth.
            Field mObserverFiled = LiveData.class.getDeclaredField("mObservers");
            mObserverFiled.setAccessible(true);
            Object mObserver = mObserverFiled.get(this);
            Method getMethod = mObserver.getClass().getDeclaredMethod("get", Object.class);
            getMethod.setAccessible(true);
            Object entry = getMethod.invoke(mObserver, observer);
            Object wrapper = null;
            if (entry instanceof Map.Entry) {
                wrapper = ((Map.Entry)entry).getValue();
            }
            Objects.requireNonNull(wrapper, "Wrapper can not be bull!");
            Field mLastVersionField = wrapper.getClass().getSuperclass().getDeclaredField("mLastVersion");
            mLastVersionField.setAccessible(true);
            Field mVersionField = LiveData.class.getDeclaredField("mVersion");
            mVersionField.setAccessible(true);
            //获取到LiveData的mVersion的值，并把值赋予ObserverWrapper的mLastVersion
            Object mVersionFieldValue = mVersionField.get(this);
            mLastVersionField.set(wrapper, mVersionFieldValue);
        }

        /**
         * 直接调用父类的 observe，不修改版本值，会收到粘性事件。
         */
        public void observeDirect(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, observer);
        }

        /**
         * 直接调用父类的 observeForever，不做包装，会收到粘性事件。
         */
        public void observeForeverDirect(@NonNull Observer<? super T> observer){
            super.observeForever(observer);
        }

        /**
         * 注册后同步版本号，使观察者只接收注册之后的事件。
         * @param owner 当前 Observer 视图的宿主。
         * @param observer 观察者。
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // super must run first so the wrapper exists in mObservers before syncVersion looks it
            // up. If any reflective step throws, the trace is printed and the observer stays
            // registered with its version unchanged.
            super.observe(owner, observer);
            try {
                syncVersion(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 用 ObserverWrapper 包装观察者后注册，包装对象会忽略注册过程中分发的粘性事件。
         * @param observer 观察者
         */
        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            // Registering the same observer again reuses its stored wrapper, and removeObserver
            // finds the wrapper through this map.
            if (!observerMap.containsKey(observer)) {
                observerMap.put(observer, new ObserverWrapper<>(observer));
            }
            super.observeForever(observerMap.get(observer));
        }

        /**
         * 通过主线程 Handler 调用 {@link MutableLiveData#setValue(Object)} 分发事件。
         * @param event 需要转发的事件对象。
         */
        @Override
        public void postValue(T event) {
            // Each event becomes its own Runnable. The stock postValue keeps only the latest
            // pending value, but here two quick posts give two setValue calls, in order.
            mainHandler.post(new PostValueTask(event));
        }

        /**
         * 移除 Observer，若该观察者被包装过则移除对应的包装对象。
         * @param observer 需要移除的观察者。
         */
        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // A wrapped observer is taken out of the map and its wrapper is passed to LiveData. An
            // observer that was never wrapped, such as one from observe, is removed as given.
            super.removeObserver(observerMap.containsKey(observer) ? observerMap.remove(observer) : observer);
        }

        //数据post 任务。
        private class PostValueTask implements Runnable {
            private Object event;
            public PostValueTask(@NonNull Object event){
                this.event = event;
            }
            @Override
            public void run() {
                setValue((T) event);
            }
        }
    }

    private static class ObserverWrapper<T> implements Observer<T> {
        private Observer<T> delegate;

        public ObserverWrapper(Observer<T> delegate) {
            this.delegate = delegate;
        }

        /**
         * 判断当前调用是否来自 LiveData.observeForever，若是则不接收粘性事件。
         */
        private boolean isFromObserveForever() {
            //1、获取堆栈数据组；
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            if (elements != null && elements.length > 0) {
                //2、遍历查看在LiveData中是否存在调用observeForever的请求；
                for (StackTraceElement item : elements) {
                    if ("androidx.lifecycle.LiveData".equals(item.getClassName()) &&
                            "observeForever".equals(item.getMethodName())) {
                        //若存在，跳过
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (delegate != null) {
                // LiveData hands the current value to a new forever observer while still inside
                // observeForever, so only that first delivery finds the frame. Later setValue
                // dispatches reach the delegate.
                if (isFromObserveForever()) {
                    return;
                }
                delegate.onChanged(t);
            }
        }
    }

}
