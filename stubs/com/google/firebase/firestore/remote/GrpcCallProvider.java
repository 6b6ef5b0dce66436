// Stand-in for Firestore's GrpcCallProvider: the channel is its target address, a call the method's address on it.
package com.google.firebase.firestore.remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import unnamed.CallDescriptor;

public class GrpcCallProvider {
    public static Task f(GrpcCallProvider provider, CallDescriptor descriptor, Task channelTask) {
        return Tasks.forResult(channelTask.getResult() + "/" + descriptor.fullMethodName);
    }
}
