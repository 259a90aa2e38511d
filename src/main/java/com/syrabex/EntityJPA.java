/*
 * Base for serializable JPA entities whose identifier has type T, with shared constants.
 */
package com.syrabex;

import java.io.Serializable;

public abstract class EntityJPA<T> implements Serializable {

    public static final int DEFAULT_STRING_LENGTH = 50;

    public static final String ENTITY_NAME = null;

    public static final String ID = "id";

    public abstract T getId();

    public abstract void setId(T id);

}
