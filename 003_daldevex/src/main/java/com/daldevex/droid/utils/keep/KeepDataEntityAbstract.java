/*
 * Gives any bean subclass the KeepDataEntity behaviour through reflection and Gson. The storage
 * key is the value of the first field marked KeepId. save puts the whole entity as JSON under that
 * key in a KeepDataEntityParamMap, and load parses that JSON into a fresh instance and copies
 * every non-static field back onto this one. The key field must be set before save or load,
 * because both look up the key first. index is plain state that callers set and read.
 */
package com.daldevex.droid.utils.keep;

import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The {@link KeepDataEntity} methods for a plain bean: its key is the field marked
 * {@link KeepId}, and it is kept as its JSON text.
 */
public abstract class KeepDataEntityAbstract<T> implements KeepDataEntity<T> {

    private Long index;

    /** Puts this entity's JSON under its storage key. */
    @Override
    public void save(KeepDataEntityParamMap param) {
        // With no KeepId field, or a null key value, the JSON goes in under a null key, which
        // HashMap accepts.
        param.put(getStorageKey(), convertForRendering());
    }

    /** Fills this entity's fields from the JSON under its storage key. */
    @Override
    public void load(KeepDataEntityParamMap param) {
        Object json = param.get(getStorageKey());
        if (json == null) {
            return;
        }
        // Gson builds a separate instance of the runtime class. Copying its fields onto this
        // object keeps the caller's reference valid instead of replacing the object.
        Object loaded = new Gson().fromJson(json.toString(), getClass());
        // The walk goes up to Object, so superclass fields, index among them, are overwritten too.
        // A field the JSON lacks takes whatever value the freshly built instance holds.
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        field.set(this, field.get(loaded));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** True when the content holds this entity's storage key. */
    @Override
    public boolean foundThis(String content) {
        String key = getStorageKey();
        // A plain substring test: a key of "12" is also found in content that holds "123".
        return content != null && key != null && content.contains(key);
    }

    /** The value of the {@link KeepId} field, or null when there is none. */
    @Override
    public String getStorageKey() {
        Field field = keyField();
        if (field == null) {
            return null;
        }
        try {
            Object value = field.get(this);
            return value == null ? null : value.toString();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean hasKeyAnnotation() {
        return keyField() != null;
    }

    private Field keyField() {
        // The subclass is searched before its superclasses, and the first KeepId field found wins.
        // setAccessible lets a private key field be read.
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(KeepId.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getThis() {
        return (T) this;
    }

    /** The fields as name=value pairs between fieldsStarter and fieldsEnder, split by delim. */
    @Override
    public String convertForTransport(String delim, String fieldsStarter, String fieldsEnder) {
        StringBuilder buf = new StringBuilder(fieldsStarter);
        // sep starts empty, so the delimiter goes only between pairs: fields a=1 and b=x with ",",
        // "[" and "]" give "[a=1,b=x]". A null value prints as "null".
        String sep = "";
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    buf.append(sep).append(field.getName()).append('=').append(field.get(this));
                    sep = delim;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return buf.append(fieldsEnder).toString();
    }

    /** The entity as JSON. */
    @Override
    public String convertForRendering() {
        return new Gson().toJson(this);
    }

    @Override
    public void setIndex(Long ind) {
        this.index = ind;
    }

    @Override
    public Long getIndex() {
        return index;
    }

    @Override
    public boolean isSingleEntity() {
        // Always false for beans built on this class, unless a subclass overrides it.
        return false;
    }
}
