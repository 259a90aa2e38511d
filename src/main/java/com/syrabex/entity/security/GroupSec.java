package com.syrabex.entity.security;

import com.syrabex.EntityJPA;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Représente les groupes par ex:(Administrateurs,utilisateurs,modérateurs)
 *
 *
 */
@Entity
@Table(name = "groups")
public class GroupSec extends EntityJPA<Long> {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id du groupe
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Nom du groupe
     */
    @Column(unique = true, length = DEFAULT_STRING_LENGTH)
    private String groupName;

    /**
     * Autorisations du groupe
     */
    @OneToMany
    private Collection<Authority> authoritiesInternal;

    /**
     * Utilisateurs du groupe
     */
    @ManyToMany(mappedBy="groupsInternal")
    private Collection<User> users;

    /**
     * Constructeur par défaut, requis par jpa
     */
    protected GroupSec() {

    }

    /**
     * Constructeur qui ne définit que le groupName
     *
     * @param name
     */
    public GroupSec(final String name) {
        // Authorities and users start empty; their collections are created on first access.
        this.groupName = name;
    }

    /**
     * Constructeur d'évasion
     *
     * @param groupName
     * @param authorities
     * @param users
     */
    public GroupSec(String groupName, Collection<Authority> authorities, Set<User> users) {
        this.groupName = groupName;
        // The caller's collections are kept as given rather than copied, so later changes to them
        // show up in the group.
        this.authoritiesInternal = authorities;
        this.users = users;
    }

    /**
     * Récupérer la valeur du champs authorities
     * @return
     */
    protected Collection<Authority> getAuthoritiesInternal() {
        // A null collection is replaced with an empty HashSet, so duplicate authorities are
        // ignored even when the field type is Collection.
        if (authoritiesInternal == null) {
            authoritiesInternal = new HashSet<Authority>();
        }
        return authoritiesInternal;
    }

    /**
     * Changer la valeur des autorisations
     * @param authorities
     */
    protected void setAuthoritiesInternal(Collection<Authority> authorities) {
        this.authoritiesInternal = authorities;
    }

    /**
     * Point d'accès aux autorisations
     *
     * @return
     */
    public Collection<Authority> getAuthorities() {
        // Read-only view backed by the live collection.
        return Collections.unmodifiableCollection(getAuthoritiesInternal());
    }

    /**
     * Ajout d'un ensemble d'authority
     *
     * @param authorities
     * @return
     */
    public boolean addAllAuthorities(Collection<Authority> authorities) {
        // A null argument throws NullPointerException; returns true if at least one authority was
        // added.
        return getAuthoritiesInternal().addAll(authorities);
    }

    /**
     * Ajout d'une autorisation
     *
     * @param auth
     * @return
     */
    public boolean addAuthoritie(Authority auth) {
        return getAuthoritiesInternal().add(auth);
    }

    /**
     * getter du groupName
     *
     * @return
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Setter du groupName
     *
     * @param groupName
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Point d'accès à l'identifiant
     *
     * @return
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Changer la valeur de l'identifiant
     *
     * @param id
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accès dans le groupe des utilisateurs
     *
     * @return
     */
    protected Collection<User> getUsersInternal() {
        // Lazy creation ensures getUsers never returns null.
        if (users == null) {
            users = new HashSet<User>();
        }
        return users;
    }

    /**
     * Changer les valeurs des utilisateurs
     *
     * @param users
     */
    protected void setUsersInternal(Set<User> users) {
        this.users = users;
    }

    /**
     * Point d'accès en lecture seul au valeurs des utilisateurs
     *
     * @return
     */
    public Collection<User> getUsers() {
        return Collections.unmodifiableCollection(getUsersInternal());
    }

    /**
     * Ajouter un utilisateur
     *
     * @param user
     * @return
     */
    public boolean addUser(User user) {
        // Only the inverse side changes here; the User owns the relation through groupsInternal,
        // so the user's groups must also be updated for the change to be saved.
        return getUsersInternal().add(user);
    }

    /**
     * Ajouter a l'ensemble des utilisateurs
     *
     * @param users
     * @return
     */
    public boolean addAllUser(Set<User> users) {
        return getUsersInternal().addAll(users);
    }

    /**
     * Equality depends only on groupName, which is unique in the table.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (!(obj instanceof GroupSec))
            return false;

        GroupSec rhs = (GroupSec) obj;
        return new EqualsBuilder().append(this.groupName, rhs.groupName).isEquals();
    }

    @Override
    public int hashCode() {
        // Same field as equals; a null groupName gives a constant hash.
        return new HashCodeBuilder(17, 37). //
                append(this.groupName). //
                toHashCode();
    }
}
