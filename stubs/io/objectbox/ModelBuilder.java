// Stand-in for ObjectBox's io.objectbox.ModelBuilder: records the model of the generated MyObjectBox
// (entities, properties with their flags, relations). build() writes entity names with their property
// names and flags, which the in-memory BoxStore reads for the unique properties.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    /**
     * Like the other id, uid, entity flag, relation and index setters here, this ignores its
     * arguments, while ObjectBox's ModelBuilder writes them into the model.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (EntityBuilder e : entities) {
                out.writeUTF(e.name);
                out.writeInt(e.properties.size());
                for (PropertyBuilder p : e.properties) {
                    out.writeUTF(p.name);
                    out.writeInt(p.flags);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        /**
         * The type, target entity name and virtual target are dropped, and only the name and any
         * later flags are kept.
         */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            PropertyBuilder p = new PropertyBuilder(name);
            properties.add(p);
            return p;
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            return this;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String name;
        int flags;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
