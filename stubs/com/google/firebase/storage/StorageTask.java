// Stand-in for Firebase Storage's StorageTask: only its snapshots' error view.
package com.google.firebase.storage;

public abstract class StorageTask {
    public interface ProvideError {
        Exception getError();
    }
}
