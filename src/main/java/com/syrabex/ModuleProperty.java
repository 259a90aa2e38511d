package com.syrabex;

import java.io.Serializable;

/**
 * One configurable property of a module: its key in the parameter store, its current value and the
 * value written when the current one is empty.
 */
public class ModuleProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;

    /**
     * The only mutable field; key and defaultValue stay as constructed.
     */
    private String value;

    private final String defaultValue;

    /**
     * Arguments are kept as given, nulls included; this class never puts defaultValue in place of
     * an empty value itself.
     */
    public ModuleProperty(final String key, final String value, final String defaultValue) {
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
