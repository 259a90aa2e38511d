/*
 * JPA entity for a named group that holds a set of authority strings and the users that belong to
 * it. Both collections are created lazily by the internal getters. Public getters expose them only
 * as unmodifiable views, so changes go through the add methods. The users side is the inverse of a
 * many-to-many mapped by the User's groups field. Equality and hashing use only the group name.
 */
package com.syrabex.entity.security;

import com.syrabex.EntityJPA;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Entidade pojo que representa um grupo do sistema.
 * 
 */
@Entity
@Table(name = "groups")
@NamedQuery(name="findAllGroups", query="SELECT b FROM Group b")
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    
    @Column(unique = true, length = EntityJPA.DEFAULT_STRING_LENGTH)
    private String groupName;
    
    /**
     * Lista de permissão (autoridades) de determinado grupo.
     */
    @ElementCollection
    @CollectionTable(name = "group_authorities")
    @Column(name = "authority", nullable = false, length = EntityJPA.DEFAULT_STRING_LENGTH)
    private Set<String> authorities;
    
    /* Relacionamento do tipo * para * */
    @ManyToMany(mappedBy="groups")
    private Set<User> users;
    
    
    /**
     * JPA needs a no-argument constructor; making it protected keeps application code on the
     * public constructors.
     */
    protected Group() {}
    
    public Group(String name){
        
        this.groupName = name;
    }

    /**
     * The given sets are stored as they are, not copied, so later changes the caller makes to them
     * show up in this group.
     */
    public Group(String group_name, Set<String> authorities, Set<User> users) {
        
        this.groupName = group_name;
        this.authorities = authorities;
        this.users = users;
    }
    
    /**
     * Creating an empty HashSet on first access means callers never see null, even when
     * Group(String) left the field unset.
     */
    protected Set<String> getAuthoritiesInternal() {
	if (this.authorities == null) {
	    this.authorities = new HashSet<String>();
	}
        
	return this.authorities;
    }
    
    protected void setAuthoritiesInternal(Set<String> authorities) {
        this.authorities = authorities;
    }
    
    /**
     * The view is read-only but live, so it reflects later calls to addAuthoritie or
     * addAllAuthorities.
     */
    public Set<String> getAuthorities() {
        return Collections.unmodifiableSet(getAuthoritiesInternal());
    }
    
    /**
     * Returns true only if the set changed, and duplicates are dropped: adding ["A", "A"] to an
     * empty set stores one element and returns true.
     */
    public boolean addAllAuthorities(Collection<String> authorities) {
        return getAuthoritiesInternal().addAll(authorities);
    }
    
    public boolean addAuthoritie(String auth){
        return getAuthoritiesInternal().add(auth);
    }
    
    public String getGroup_name() {
        return groupName;
    }

    public void setGroup_name(String group_name) {
        this.groupName = group_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    protected Set<User> getUsersInternal() {
        if(this.users == null){
            this.users = new HashSet<User>();
        }
        
        return users;
    }
    
    protected void setUsersInternal(Set<User> users) {
	this.users = users;
    }

    public Set<User> getUsers() {
        return Collections.unmodifiableSet(getUsersInternal());
    }
    
    /**
     * Because the mapping uses mappedBy, JPA writes join rows from the User side, so that user's
     * groups must also be updated for the link to persist.
     */
    public boolean addUser(User user) {
	return getUsersInternal().add(user);
    }
    
    public boolean addAllUser(Set<User> users) {
	return getUsersInternal().addAll(users);
    }
    
    /**
     * Compara o nome do grupo dessa instância com o de outro Group.
     * 
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {
	if (obj == null) { return false; }
        
	if (obj == this) { return true; }
        
	if (!(obj instanceof Group)) {
            return false;
	} else {
            Group rhs = (Group) obj;
                
            // Two groups with null names compare equal, because EqualsBuilder treats two nulls as
            // equal.
            return new EqualsBuilder()
            .append(this.groupName, rhs.groupName)
            .isEquals();
	}
    }
        
    @Override
    public int hashCode() {
	// Hashes only groupName, which keeps it consistent with equals.
	return new HashCodeBuilder(17, 37)
	.append(this.groupName)
	.toHashCode();
    }
}
