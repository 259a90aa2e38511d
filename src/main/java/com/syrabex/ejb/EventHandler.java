/*
 * Stateless bean that appends EventData records and lists those with one code recorded after a
 * given moment, optionally limited to a set of plugins; both lists share the since helper, which
 * binds the code and moment and sorts oldest first.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.EventHandlerLocal;
import com.syrabex.ejb.remote.EventHandlerRemote;
import com.syrabex.entity.event.EventData;
import com.syrabex.entity.security.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;

/**
 * Event history. The second argument of both queries is the event code (IEventManager).
 */
@Stateless
@Local(EventHandlerLocal.class)
@Remote(EventHandlerRemote.class)
public class EventHandler implements EventHandlerLocal, EventHandlerRemote {

    /**
     * The comparison is strict, so an event recorded exactly at the given moment is left out.
     */
    private static final String SINCE = "SELECT e FROM EventData e WHERE e.code = :code"
            + " AND e.dateRecordInternal > :since";

    @PersistenceContext
    private EntityManager em;

    @Override
    public List<EventData> getEventSince(Date moment, String code) {
        return since(SINCE, moment, code).getResultList();
    }

    /**
     * @param plugins plugin codes, separated by ","
     */
    @Override
    public List<EventData> getEventforPluginSince(Date since, String code, String plugins) {
        List<String> pluginList = new ArrayList<>();
        // "a, b" yields [a, b]; trailing empty entries are dropped by split, but "a,,b" keeps an
        // empty code in the list.
        for (String plugin : plugins.split(",")) {
            pluginList.add(plugin.trim());
        }
        // The IN clause is appended before since adds ORDER BY, which keeps the JPQL in valid
        // order.
        return since(SINCE + " AND e.plugin IN :plugins", since, code)
                .setParameter("plugins", pluginList).getResultList();
    }

    private TypedQuery<EventData> since(String query, Date moment, String code) {
        GregorianCalendar calendar = new GregorianCalendar();
        // The Date is wrapped in a GregorianCalendar so it binds as a TIMESTAMP Calendar
        // parameter.
        calendar.setTime(moment);
        return em.createQuery(query + " ORDER BY e.dateRecordInternal", EventData.class)
                .setParameter("code", code).setParameter("since", calendar, TemporalType.TIMESTAMP);
    }

    @Override
    public void addEvent(String entityName, String entityId, String code, String plugin, User auteur) {
        em.persist(new EventData(entityName, entityId, code, plugin, auteur));
    }
}
