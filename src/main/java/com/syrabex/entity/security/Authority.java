/*
 * Maps a named authority that Spring Security can grant, with a unique required name as its
 * identity and as its sort key. Ordering, equality and hashing all use that name.
 */
package com.syrabex.entity.security;

import com.syrabex.EntityJPA;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.springframework.security.GrantedAuthority;

/**
 * Une autorisation (par ex: ROLE_ADMIN) accordée aux membres d'un groupe.
 */
@Entity
@Table(name = "authorities")
public class Authority extends EntityJPA<Long> implements GrantedAuthority {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Unique, so each authority name exists once and groups share the same row.
     */
    @Column(unique = true, nullable = false, length = DEFAULT_STRING_LENGTH)
    private String authority;

    protected Authority() {
    }

    public Authority(String authority) {
        this.authority = authority;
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
    public String getAuthority() {
        return authority;
    }

    /**
     * Ordre alphabétique du nom de l'autorisation.
     */
    @Override
    public int compareTo(Object o) {
        // Compares against any GrantedAuthority by string, not only another Authority; for example
        // ROLE_ADMIN sorts before ROLE_USER. An argument that is not a GrantedAuthority throws
        // ClassCastException.
        return authority.compareTo(((GrantedAuthority) o).getAuthority());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Authority)) {
            return false;
        }
        // Equality needs an Authority with the same name; a different GrantedAuthority type
        // holding the same string is not equal.
        return new EqualsBuilder().append(this.authority, ((Authority) obj).authority).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.authority).toHashCode();
    }
}
