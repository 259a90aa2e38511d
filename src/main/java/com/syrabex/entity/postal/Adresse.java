package com.syrabex.entity.postal;

import com.syrabex.EntityJPA;
import com.syrabex.entity.geolocation.Country;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Address entity; street and city are required, while district, state, country and postcode are
 * optional.
 */
@Entity
public class Adresse extends EntityJPA<Long> {

    /**
     * numero de serie
     */
    private static final long serialVersionUID = 1L;


    /**
     * Identifiant de l'adresse
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Rue et numero de residence
     */
    @Column(nullable = false, length = 512)
    private String rue;

    /**
     * nom du quartier
     */
    @Column(nullable = true, length = 255)
    private String quartier;

    /**
     * Nom de la ville
     */
    @Column(nullable = false, length = 255)
    private String ville;


    /**
     * La région: Qui se réfère à l'état, par exemple:Washington ou Cameroun-Douala
     */
    private String etat;
    /**
     * Le pays
     */
    @ManyToOne
    private Country country;

    /**
     * Identifiant postal
     */
    private String postCode;

    /**
     * Implémentation requise par 'EntityJPA'
     *
     * @return
     */
    @Override
    public Long getId() {

        // Null until the provider assigns a generated value on persist.
        return id;
    }

    /**
     * Implémentation requise par 'EntityJPA'
     *
     * @param id
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }
}
