/*
 * Declares event-history operations: recording an event for an entity name and id, code, plugin
 * and author, and querying events since a date by code or plugins.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.event.EventData;
import com.syrabex.entity.security.User;

import java.util.Date;
import java.util.List;

public interface EventHandlerLocal {

	List<EventData> getEventSince(Date moment, String code);

	List<EventData> getEventforPluginSince(Date since, String code, String plugins);

	void addEvent(String entityName, String entityId, String code, String plugin, User auteur);

}
