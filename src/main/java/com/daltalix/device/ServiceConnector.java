/*
 * Starts, binds, unbinds and stops BluetoothService, and hands binding events to
 * ServiceConnectionHandler, which fills the shared service field. It also remembers the last
 * device name so callers can tell whether a new name needs a different codec family. startService
 * must run before stopService, because stopService reuses its intent.
 */
package com.daltalix.device;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.daltalix.coreservice.BluetoothService;
import com.daltalix.coreservice.ServiceCallback;

public class ServiceConnector {
    private Context context;
    private Intent svcIntent;
    private ServiceConnection srvCon;
    ServiceCallback cb;
    ServiceStateListener listener;
    public BluetoothService service;
    public boolean bound = false;
    private String nm;

    public ServiceConnector(Context ctx, ServiceCallback callback, ServiceStateListener listener) {
        srvCon = new ServiceConnectionHandler(this);
        this.context = ctx;
        this.cb = callback;
        this.listener = listener;
    }

    public void startService() {
        svcIntent = new Intent(context, BluetoothService.class);
        context.startService(svcIntent);
    }

    public void setDeviceName(String devName) {
        this.nm = devName;
    }

    public void stopService() {
        context.stopService(svcIntent);
    }

    /**
     * For example, "JPD100" counts, while "JPD300A" and "JPD300A2" do not; name must not be null.
     */
    public static boolean isJpdDevice(String name) {
        return name.startsWith("JPD") && !name.startsWith("JPD300A");
    }

    /**
     * True when both names are known and fall on the same side of isJpdDevice: "JPD300A" matches
     * "ABC" but not "JPD100". Returns false when either name is null.
     */
    public boolean matchesDeviceName(String name) {
        if(nm != null && name != null) {
            if(nm.equals(name))
                return true;

            if(isJpdDevice(nm) && isJpdDevice(name)) {
                return true;
            }

            if(!isJpdDevice(nm) && !isJpdDevice(name)) {
                return true;
            }
        }
        return false;
    }

    public void bindService() {
        Intent intent = new Intent(context, BluetoothService.class);
        context.bindService(intent, srvCon, Context.BIND_AUTO_CREATE);
        // bound is set as soon as the request is made, before onServiceConnected runs.
        bound = true;
    }

    public void unbindService() {
        if (bound) {
            context.unbindService(srvCon);
            service = null;
            bound = false;
        }
    }
}
