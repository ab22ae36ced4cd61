/*
 * Keeps two process-wide ObjectBox stores in static fields behind the INSTANCE singleton.
 * init(context) builds the main store, which getBoxStore() returns, and initBackupBoxStore builds
 * a backup store named after a user id. init must run before getBoxStore().
 */
package com.syrodex.innovation.connect.base;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.schema.MyObjectBox;

import io.objectbox.BoxStore;

public final class ObjectBox {
    public static final ObjectBox INSTANCE = new ObjectBox();

    private static  BoxStore backupBoxStore;

    public static  BoxStore boxStore;

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context keeps shorter-lived contexts from being held. 2097152 KB caps
        // the store at 2 GiB.
        BoxStore store = MyObjectBox.builder()
                .androidContext(context.getApplicationContext())
                .maxSizeInKByte(2097152L)
                .build();
        Intrinsics.checkNotNullExpressionValue(store, "{\n            MyObjectBo…       .build()\n        }");
        setBoxStore(store);
    }

    public final void initBackupBoxStore(Context context, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Builds only once, so later calls, even with another userId, keep the first store until
        // setBackupBoxStore replaces it.
        if (backupBoxStore == null) {
            backupBoxStore = MyObjectBox.builder()
                    .androidContext(context.getApplicationContext())
                    .name(userId)
                    .build();
        }
    }

    public final BoxStore getBackupBoxStore() {
        return backupBoxStore;
    }

    public final BoxStore getBoxStore() {
        BoxStore box = boxStore;
        if (box != null) {
            return box;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
        return null;
    }

    public final void setBackupBoxStore(BoxStore boxStore) {
        backupBoxStore = boxStore;
    }

    public final void setBoxStore(BoxStore boxStore) {
        Intrinsics.checkNotNullParameter(boxStore, "<set-?>");
        ObjectBox.boxStore = boxStore;
    }
}
