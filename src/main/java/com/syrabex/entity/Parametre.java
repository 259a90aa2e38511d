/*
 * Stores one key-value setting, with the key itself as the primary key in column cle and the value
 * in column valeur.
 */
package com.syrabex.entity;

import com.syrabex.EntityJPA;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Une entrée du magasin de paramètres : une clé unique et sa valeur.
 */
@Entity(name = Parametre.ENTITY_NAME)
@Table(name = Parametre.ENTITY_NAME)
public class Parametre extends EntityJPA<String> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "COM_PARAMETRE";

    @Id
    @Column(name = "cle")
    private String id;

    /**
     * Values longer than 1024 characters do not fit this column.
     */
    @Column(name = "valeur", length = 1024)
    private String valeur;

    /**
     * Left for the persistence provider, which fills the fields itself when loading a row.
     */
    protected Parametre() {
    }

    public Parametre(String cle, String valeur) {
        this.id = cle;
        this.valeur = valeur;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }
}
