/*
 * Binding callbacks for ServiceConnector: they write the bound BluetoothService into the
 * connector's shared service field and notify its ServiceStateListener, passing null and false on
 * disconnect.
 */
package com.daltalix.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.daltalix.coreservice.ServiceBinder;

class ServiceConnectionHandler implements ServiceConnection {
    private final ServiceConnector owner;

    ServiceConnectionHandler(ServiceConnector host) {
        this.owner = host;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        owner.service = ((ServiceBinder) binder).getService();
        if (owner.listener != null) {
            owner.listener.onServiceStateChanged(owner.service, true);
        }
        // Runs after the listener, so the connector's callback is installed last, after any attach
        // the listener performed.
        owner.service.setCallback(owner.cb);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.service = null;
        if (owner.listener != null) {
            owner.listener.onServiceStateChanged(owner.service, false);
        }
    }
}
