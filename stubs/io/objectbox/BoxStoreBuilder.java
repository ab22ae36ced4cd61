// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder: takes the model and the entity infos (from
// the generated MyObjectBox) and builds the in-memory BoxStore. Context, name and size are accepted as
// the real builder takes them; each build() makes a new, empty store.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private Object context;
    private String name;
    private long maxSizeInKByte;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) throw new IllegalArgumentException("Model may not be null");
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        this.context = context;
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) {
        this.maxSizeInKByte = maxSizeInKByte;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, entityInfos);
    }
}
