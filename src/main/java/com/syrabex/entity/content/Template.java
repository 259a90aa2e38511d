/*
 * Maps a named template in one language, with an optional subject and required content, and a
 * lookup query by name and language. The table's unique constraint on nom and langue makes that
 * pair a natural key, which equals and hashCode mirror, so the named query returns at most one
 * row.
 */
package com.syrabex.entity.content;

import com.syrabex.EntityJPA;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Un modèle Velocity, identifié par son nom et sa langue ; un modèle d'email a aussi un sujet.
 */
@Entity(name = Template.ENTITY_NAME)
@Table(name = Template.ENTITY_NAME, uniqueConstraints = @UniqueConstraint(columnNames = {"nom", "langue"}))
@NamedQuery(name = Template.FIND_BY_NAME_AND_LOCALE,
        query = "SELECT t FROM CMS_TEMPLATE t WHERE t.nom = :nom AND t.langue = :langue")
public class Template extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "CMS_TEMPLATE";
    // Query name to pass to createNamedQuery, with parameters nom and langue both bound.
    public static final String FIND_BY_NAME_AND_LOCALE = "findTemplateByNameAndLocale";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(nullable = false, length = 150)
    private String nom;

    /**
     * La forme texte de la Locale (par ex: fr_FR).
     */
    @Column(nullable = false, length = 20)
    private String langue;

    private String sujet;

    // Not set by the constructor; setContenu must supply a value before persisting, since the
    // column is not nullable.
    @Lob
    @Column(nullable = false)
    private String contenu;

    protected Template() {
    }

    // Leaves subject and content null; nom and langue have no setters, so the natural key is fixed
    // here.
    public Template(String nom, String langue) {
        this.nom = nom;
        this.langue = langue;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getSujet() {
        return sujet;
    }

    public void setSujet(String sujet) {
        this.sujet = sujet;
    }

    public String getContenu() {
        return contenu;
    }

    public void setContenu(String contenu) {
        this.contenu = contenu;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Template)) {
            return false;
        }
        Template rhs = (Template) obj;
        // Compares the same two columns as the unique constraint; the id is ignored, so a new
        // template equals a stored one with the same name and language.
        return new EqualsBuilder().append(this.nom, rhs.nom).append(this.langue, rhs.langue).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.nom).append(this.langue).toHashCode();
    }
}
