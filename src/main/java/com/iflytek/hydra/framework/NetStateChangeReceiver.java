/*
 * Keeps one process-wide broadcast receiver that watches connectivity changes and passes them on
 * to registered observers. Every static method works on the single instance in InstanceHolder,
 * whose list holds at most one observer per class. Once registerReceiver attaches that instance to
 * a Context, each connectivity broadcast reads the current network type name. Observers are called
 * only when that name differs from the last one seen: "NONE" is reported as a disconnect, and any
 * other name as a connect with that name.
 */
package com.iflytek.hydra.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class NetStateChangeReceiver extends BroadcastReceiver {

	private static final String TAG = NetStateChangeReceiver.class.getSimpleName();
	
    public interface NetStateChangeObserver
    {
        void onNetConnected(String netWorkType);

        void onNetDisconnected();
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first used, which happens on the
     * first call to one of the static methods.
     */
    public static class InstanceHolder{
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

        private InstanceHolder()
        {
        }
    }
    
    /**
     * Last network type name seen; it starts null, so the first non-null name always counts as a
     * change.
     */
    private String mNetworkType;

    private List<NetStateChangeObserver> mObservers = new ArrayList<NetStateChangeObserver>();

    private void notifyObservers(String networkType)
    {
        if ("NONE".equals(networkType))
        {
        	for (NetStateChangeObserver observer : mObservers)
        	{
        		observer.onNetDisconnected();
        	}
        }
        else
        {
        	for (NetStateChangeObserver observer : mObservers)
        	{
        		observer.onNetConnected(networkType);
        	}
        }
    }

    public static void registerObserver(NetStateChangeObserver observer)
    {
        if(observer == null)
        {
            return;
        }
        
        // Observers are matched by canonical class name, so registering a second object of the
        // same class replaces the earlier one in its slot instead of adding it; two plugin objects
        // of one class leave only the newer one registered.
        ListIterator<NetStateChangeObserver> iterator = InstanceHolder.INSTANCE.mObservers.listIterator();
        while (iterator.hasNext()) {
        	NetStateChangeObserver item = iterator.next();
            if (observer.getClass().getCanonicalName().equals(item.getClass().getCanonicalName())) {
                iterator.set(observer);
                return;
            }
        }
        InstanceHolder.INSTANCE.mObservers.add(observer);
    }

    public static void registerReceiver(Context context)
    {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    public static void unRegisterObserver(NetStateChangeObserver observer)
    {
    	if(observer == null)
    	{
    		return;
    	}
    	if (InstanceHolder.INSTANCE.mObservers == null)
    	{
    		return;
    	}
    	InstanceHolder.INSTANCE.mObservers.remove(observer);
    }

    public static void unRegisterObservers()
    {
    	if (InstanceHolder.INSTANCE.mObservers == null)
    	{
    		return;
    	}
    	InstanceHolder.INSTANCE.mObservers.clear();
    }

    public static void unRegisterReceiver(Context context)
    {
    	try
    	{
    		// unregisterReceiver throws IllegalArgumentException when the receiver is not
    		// registered, for example on a second call, and that case is only logged.
    		context.unregisterReceiver(InstanceHolder.INSTANCE);
    	}
    	catch (IllegalArgumentException e)
    	{
    		AppLog.w(TAG, e.getMessage());
    	}
    }

	@Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            String netWorkState = NetworkState.getNetworkTypeName(context);
            // 接口回调通知执行注册观察者
            // 优化逻辑，只有前后网络类型状态发生改变，才去通知观察者，避免无网络状态改变时，去通知观察者执行onNetConnected方法
            if(!netWorkState.equals(mNetworkType))
            {
                notifyObservers(netWorkState);
            }
            // Stored after the check whether or not observers were called, so the next broadcast
            // compares against this value.
            mNetworkType = netWorkState;
        }

    }
}
