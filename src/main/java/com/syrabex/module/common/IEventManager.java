package com.syrabex.module.common;

import com.syrabex.exception.EvasionException;
import com.syrabex.module.common.entity.IEventData;

import java.util.Date;
import java.util.List;

public interface IEventManager {

    /**
     * Returns events of the given code recorded after the reference date, across all plugins.
     */
    List<? extends IEventData> getEventSince(Date date, String code);
    
    /**
     * 
     * @param date date de reference
     * @param code code des events recherches
     * @param plugin code des plugins recherches, separes par ","
     */
    List<? extends IEventData> getEventforPluginSince(Date date, String code, String plugin);

    /**
     * Records an event; the plugin code is what getEventforPluginSince filters on.
     */
    void addEvent(String eventCode, String entityId, String entityName, String plugin) throws EvasionException;
    
}
