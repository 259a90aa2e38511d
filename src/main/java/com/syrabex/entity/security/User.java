/*
 * Maps a login user whose permissions come from its groups rather than being stored on the user.
 * The username and password feed Spring Security's UserDetails contract; getAuthorities walks
 * every group and merges their authorities, so the groups and their authorities must be loadable
 * when it is called. Callers change membership through addGroup, which also updates the group
 * side.
 */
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
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;

/**
 * Un utilisateur : ses autorisations sont celles de tous ses groupes.
 */
@Entity
@Table(name = "users")
@NamedQuery(name = User.FIND_BY_USERNAME, query = "SELECT u FROM User u WHERE u.username = :username")
public class User extends EntityJPA<Long> implements UserDetails {

    private static final long serialVersionUID = 1L;
    public static final String FIND_BY_USERNAME = "findUserByUsername";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(unique = true, nullable = false, length = DEFAULT_STRING_LENGTH)
    private String username;

    private String password;

    /**
     * Côté propriétaire de la relation avec les groupes.
     */
    @ManyToMany
    private Set<GroupSec> groupsInternal;

    protected User() {
    }

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Creates the set on first use, so a user whose set was never assigned yields an empty set
     * instead of null.
     */
    protected Set<GroupSec> getGroupsInternal() {
        if (groupsInternal == null) {
            groupsInternal = new HashSet<GroupSec>();
        }
        return groupsInternal;
    }

    public Collection<GroupSec> getGroups() {
        // A read-only view over the live set: later additions show through, while add or remove on
        // it throw UnsupportedOperationException.
        return Collections.unmodifiableSet(getGroupsInternal());
    }

    /**
     * Ajoute l'utilisateur au groupe, des deux côtés de la relation.
     */
    public boolean addGroup(GroupSec group) {
        // Called before the local add, and even when the group is already present; the return
        // value is true only when the group was new to this user's set.
        group.addUser(this);
        return getGroupsInternal().add(group);
    }

    /**
     * Les autorisations de tous les groupes, sans doublon.
     */
    @Override
    public GrantedAuthority[] getAuthorities() {
        // The HashSet removes repeats through Authority.equals, which compares names: groups
        // holding ROLE_ADMIN, ROLE_USER and ROLE_USER give a two-element array, in no fixed order.
        // A user with no groups gets an empty array.
        Set<GrantedAuthority> authorities = new HashSet<GrantedAuthority>();
        for (GroupSec group : getGroupsInternal()) {
            authorities.addAll(group.getAuthorities());
        }
        return authorities.toArray(new GrantedAuthority[authorities.size()]);
    }

    @Override
    public boolean isAccountNonExpired() {
        // All four status flags are constant true, so no expiry, lock or disable state is kept for
        // a user.
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        return new EqualsBuilder().append(this.username, ((User) obj).username).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.username).toHashCode();
    }
}
