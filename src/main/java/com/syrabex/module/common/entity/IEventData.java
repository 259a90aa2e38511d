package com.syrabex.module.common.entity;

import java.util.Date;

/**
 * Read-only view of a recorded event tied to one persisted entity by id and class name.
 */
public interface IEventData {

    public Long getId();
    
    public String getCode();

    public String getEntityId();

    /**
     * Represente la classe de l'entite persistable concernee
     * @return nom de la classe de l'entite persistee
     */
    public String getEntityName();

    public Date getDateRecord();

    public String getAuteur();

    public String getPlugin();
    
}
