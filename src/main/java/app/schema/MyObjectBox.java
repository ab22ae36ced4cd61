package app.schema;

import io.objectbox.BoxStoreBuilder;

/**
 * Entry point to the ObjectBox store: a builder that holds the model and the entity infos that
 * ConnectSchemaBuilder describes. ObjectBox.init sets context and size on it and builds the store.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        return ConnectSchemaBuilder.registerEntities();
    }
}
