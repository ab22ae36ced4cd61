// Stand-in for ObjectBox's io.objectbox.Transaction: handed to the generated cursors; the in-memory
// store keeps its transactions in BoxStore.runInTx/callInTx.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    @Override
    public void close() {
    }
}
