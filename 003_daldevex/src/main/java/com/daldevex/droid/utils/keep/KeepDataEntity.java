/*
 * Contract for a storable record typed by its own class T. DataStorage names each entity's table
 * after the implementing class's simple name.
 */
package com.daldevex.droid.utils.keep;

import java.io.Serializable;

public interface KeepDataEntity<T> extends Serializable {

    public void save(KeepDataEntityParamMap param);

    public void load(KeepDataEntityParamMap param);

    public boolean foundThis(String content);

    /**
     * DataStorage uses this value as the key when it looks up the entity's value in its table.
     */
    public String getStorageKey();

    public boolean hasKeyAnnotation();

    public T getThis();

    public String convertForTransport(String delim, String fieldsStarter, String fieldsEnder);

    public String convertForRendering();

    public void setIndex(Long ind);

    public Long getIndex();
    
    public boolean isSingleEntity();
}
