package com.syrabex.entity.event;

import com.syrabex.EntityJPA;
import com.syrabex.entity.security.User;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * classe stocker dans une base de donnees contenant l'historique des
 * evenements.
 * 
 */
@Entity
@Table(name = "eventData")
public class EventData extends EntityJPA<Long> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Calendar dateRecordInternal;

	@Column(nullable = false)
	private String entityName;

	@Column(nullable = false)
	private String entityId;

	@Column(nullable = false)
	private String code;

	@Column(nullable = false)
	private String plugin;

	@ManyToOne
	private User auteur;

	/** constructeur vide */
	protected EventData() {

	}

	/**
	 * constructeur d'initialisation. Aucune verification n'est faite sur les
	 * donnees entrantes. La date sera prise comme etant la date de creation de
	 * l'objet
	 * 
	 * @param entityName
	 *            nom de l'entite. par exemple le nom de la contribution
	 * @param entityId
	 *            id de l'entite
	 * @param code
	 *            code a attribuer a cette ecriture
	 * @param plugin
	 *            l'identifiant du plugin a l'origine de l'evenement
	 * @param auteur
	 *            l'auteur de la generation de cette trace
	 */
	public EventData(String entityName, String entityId, String code, String plugin, User auteur) {
		this.entityName = entityName;
		this.entityId = entityId;
		this.code = code;
		this.plugin = plugin;
		this.auteur = auteur;
		// The record date is taken when the object is built, not when it is stored.
		this.dateRecordInternal = new GregorianCalendar();
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	/* **************** Calendar **************** */
	/**
	 * La date de creation de la ligne.
	 * 
	 * @return <code>Calendar</code>
	 */
	protected Calendar getDateRecordInternal() {
		// A row loaded without a date gets the current time on first read and keeps it, so later
		// reads agree.
		if (dateRecordInternal == null) {
			// check if "date" is undefined.
			dateRecordInternal = new GregorianCalendar();
		}
		return dateRecordInternal;
	}

	protected void setDateRecordInternal(Calendar calendar) {
		this.dateRecordInternal = calendar;
	}

	public Date getDateRecord() {
		// Goes through the getter so a null date never reaches getTime.
		return getDateRecordInternal().getTime();
	}

	/* **************** Autres **************** */

	public User getAuteur() {
		return auteur;
	}

	public String getPlugin() {
		return plugin;
	}

	/* **************** Egalite **************** */
	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof EventData)) {
			return false;
		}

		EventData rhs = (EventData) obj;

		// The generated id is left out, so two events with the same date, plugin, entity, code and
		// author are equal even before or after persisting.
		return new EqualsBuilder().append(dateRecordInternal, rhs.dateRecordInternal).append(plugin, rhs.plugin).append(entityId, rhs.entityId).append(entityName, rhs.entityName).append(code, rhs.code).append(auteur, rhs.auteur).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, in the same order, so equal events hash alike.
		return new HashCodeBuilder().append(dateRecordInternal).append(plugin).append(entityId).append(entityName).append(code).append(auteur).toHashCode();
	}

	/* **************** GUI **************** */
	@Override
	public String toString() {
		// Only id, date and code are printed; author and entity fields are left out.
		return new ToStringBuilder(this).append(EventData.class.getName()).append("[").append("id", id).append("dateRecordInternal", dateRecordInternal).append("code", code).append("]").toString();

	}

}
