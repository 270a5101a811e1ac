/*
 * Starts a deferred network request. When run, it points NetManager at the parent's targetClass,
 * queues and starts the request, then clears targetClass so a later request does not reuse it.
 */
package com.obvavik.client.fragment;

import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;

class PendingRequestRunnable implements Runnable {
    final FragmentParent parent;
    final BaseRequest request;

    PendingRequestRunnable(FragmentParent parent, BaseRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void run() {
        NetManager netManager = NetManager.getInstance(this.parent.getActivity());
        netManager.setTargetClass(((FragmentParent) this.parent).targetClass);
        netManager.addRequest(this.request);
        netManager.start(this.request);
        ((FragmentParent) this.parent).targetClass = null;
    }
}
